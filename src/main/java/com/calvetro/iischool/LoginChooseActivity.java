/*
 * Serves as the login entry screen. It either logs in automatically from credentials passed in the
 * launching intent, or shows a two-page pager: page 0 is the account-number login fragment and
 * page 1 is the standalone trace-class login fragment. A typed login reaches login(String,
 * String), which stores the credentials, resolves server addresses from the account-number prefix,
 * applies notification settings and calls the chat client's login. Its success listener derives
 * the user identity and opens a main screen through startMainActivity. The cached "loginMode"
 * value, written by the two independent-login methods, chooses the starting page and the fragment
 * role on the next launch.
 */
package com.calvetro.iischool;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.WindowManager;

import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.chat.LiteChat;
import com.welridex.core.chat.listener.OnLoginListener;
import com.welridex.core.chat.manager.NotifysManager;
import com.welridex.core.platform.Platform;
import com.welridex.model.platform.PlatfromItem;
import com.welridex.model.result.login.ChildrenInfo;
import com.welridex.model.result.login.LoginResult;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.compat.StringCompat;
import com.calvetro.fast.HomeActivity;
import com.calvetro.fast.QuickHomeActivity;
import com.calvetro.iischool.db.LoginData;
import com.calvetro.iischool.db.ServerInfoData;
import com.calvetro.iischool.db.SetData;
import com.calvetro.iischool.ui.MainTabActivity;
import com.calvetro.im.service.HttpService;
import com.calvetro.lib_tools.Des3;
import com.calvetro.traceclass.activity.TraceClassActivity;
import com.calvetro.traceclass.db.ServerInfo;
import com.calvetro.traceclass.tool.ToastUtils;
import com.calvetro.traceclass.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity; its broadcast hooks addReceiverFilter and processNetWorkData get empty
 * bodies here.
 */
public class LoginChooseActivity extends BaseActivity {

    private FragmentManager fm;
    /**
     * Page 0 of the pager. It is created only in initViewPager and is also the target of forwarded
     * activity results.
     */
    private IIschoolLoginFragment IIschoolLoginFragment;
    /**
     * Cached "loginMode" read in onCreate. In initViewPager, null or "independent_student" selects
     * the student role, and any other value selects the teacher role.
     */
    private String chooseStr;
    private ArrayList<Fragment> fragmentList;
    private MyFragmentPagerAdapter myFragmentAdapter;
    private NoScrollViewPager viewPager;
    /**
     * Page 1 of the pager, built with the role "student" or "teacher" taken from chooseStr.
     */
    private TraceclassLoginFragment independentLoginFragment;
    /**
     * Student name forwarded by independentSudentLogin as the "studentName" extra; it is set from
     * outside through setUidStr.
     */
    private String uidStr;
    private String iiNumber;
    private String psw;
    private String sl;
    /**
     * Non-null when the launching intent carries "independTraceClass"; it forces page 1 and locks
     * swiping in initView.
     */
    private String independTraceClass;
    /**
     * True only after login(String, String). It makes a successful login open the main screen and
     * a failed one show a toast, whereas the intent-driven auto-login finishes the activity in
     * both cases.
     */
    private boolean typedLogin;
    /**
     * Request code whose RESULT_OK results are forwarded to the login fragment in
     * onActivityResult.
     */
    final int REQUEST_CODE = 1;

    public void setUidStr(String uidStr) {
        this.uidStr = uidStr;
    }

    @Override
    public void addReceiverFilter(IntentFilter filter) {
    }

    @Override
    public void processNetWorkData(Intent intent) {
    }


    /**
     * Chooses a path. Intent credentials with sl "schoolLauncher" start the external home activity
     * and log in at once, and other intent credentials show page 0 with the credentials prefilled.
     * Without credentials, an "independTraceClass" extra shows page 1; otherwise the cached login
     * mode decides. An "integrate" mode with a logged-in chat client and a cached platform skips
     * the UI entirely and opens the main screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 退出前面所有的activity
        sendBroadcast(new Intent("android.intent.action.ActivityFinish"));

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_choose_login);
        fm = getSupportFragmentManager();

        // The image loader is a shared singleton, so it is initialised here only when no earlier
        // screen has already done so.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }

        iiNumber = getIntent().getStringExtra("iiNumber");
        psw = getIntent().getStringExtra("psw");
        sl = getIntent().getStringExtra("sl");

        // The auto-login path needs both the account number and the password; if either is
        // missing, control falls through to the cached-mode path.
        if (iiNumber != null && psw != null) {

            // 切换为横屏启动
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // Records in the table cache that the app was started from outside with credentials.
            Lite.tableCache.saveString("launcher", "true");

            if (sl != null && sl.equals("schoolLauncher")) {
                Intent intentIchat = new Intent();
                intentIchat.setClassName("com.calvetro.launcher", "com.calvetro.launcher.HomeActivity");
                intentIchat.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentIchat);
                // On this path the pager is never built, so login() runs with typedLogin false and
                // the activity finishes once the chat login reports success or failure.
                login();
            } else {
                initViewPager();
                initView(0);
            }
        } else {
            // Written as "independent_student" or "independent_teacher" by the independent-login
            // methods in an earlier session; "integrate" is also checked below.
            chooseStr = Lite.tableCache.readString("loginMode");
            independTraceClass = getIntent().getStringExtra("independTraceClass");
            if (independTraceClass != null) {
                initViewPager();
                initView(1);
            } else {
                if (chooseStr == null) {
                    initViewPager();
                    initView(0);
                } else if (chooseStr.equals("integrate")) {
                    // IM已登录时直接进入主界面
                    if (LiteChat.chatclient != null && LiteChat.chatclient.islogin()) {

                        // The saved platform prefix is used to point HttpService at the right
                        // servers before entering the main screen; without it the user is sent to
                        // the login page instead.
                        String _accountPlatForm = Lite.tableCache.readString(AccountKey.KEY_ACCOUNT_PLATFORM);
                        if (StringCompat.notEmpty(_accountPlatForm)) {
                            Platform<PlatfromItem, Context> _platformManager = Platform.getInstance();
                            // When no platform matches, the URLs are not reinitialised, but the
                            // main screen still opens.
                            final PlatfromItem _matchingPlatform = _platformManager.matchingPlatform(_accountPlatForm, null);
                            if (_matchingPlatform != null) {
                                Lite.logger.i("LoginActivity", "Iiprefix: " + _matchingPlatform.getIiprefix());
                                HttpService.initUrl(_matchingPlatform);
                            }
                            startMainActivity();
                        } else {
                            initViewPager();
                            initView(0);
                        }
                    } else {
                        initViewPager();
                        initView(0);
                    }

                } else {
                    // Any other cached mode, such as the two independent ones, opens directly on
                    // the trace-class page.
                    initViewPager();
                    initView(1);
                }

            }
        }

    }

    /**
     * Must run after initViewPager, because it installs myFragmentAdapter, which is null before
     * then.
     */
    private void initView(int currentItem) {
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // Swiping is disabled only when the screen is opened for standalone trace-class use, which
        // keeps the user on page 1.
        if (independTraceClass != null) {
            viewPager.setNoScroll(true);
        }
        viewPager.setAdapter(myFragmentAdapter);
        viewPager.setCurrentItem(currentItem);
    }

    /**
     * Builds the two fragments and the adapter in a fixed order. Index 0 is the account-number
     * login and index 1 is the trace-class login, matching the currentItem values passed to
     * initView.
     */
    private void initViewPager() {
        if (chooseStr != null) {
            if (chooseStr.equals("independent_student")) {
                independentLoginFragment = new TraceclassLoginFragment("student");
            } else {
                independentLoginFragment = new TraceclassLoginFragment("teacher");
            }
        } else {
            independentLoginFragment = new TraceclassLoginFragment("student");
        }
        fragmentList = new ArrayList<Fragment>();
        IIschoolLoginFragment = new IIschoolLoginFragment();

        // Prefills the account fragment when the credentials came from the intent; sl is passed on
        // only when it equals "contact".
        if (iiNumber != null && psw != null) {//外部启动自动登录
            IIschoolLoginFragment.setIiNum(iiNumber);
            IIschoolLoginFragment.setPassword(psw);
            if (sl != null && sl.equals("contact")) {
                IIschoolLoginFragment.setSl(sl);
            }
        }
        fragmentList.add(IIschoolLoginFragment);
        fragmentList.add(independentLoginFragment);
        myFragmentAdapter = new MyFragmentPagerAdapter(fm, fragmentList);
    }

    /**
     * Rebuilds UserType from the cached identity and login result, then routes to one of three
     * home activities. It finishes this screen afterwards so that Back does not return to login.
     */
    public void startMainActivity() {
        String identity = Lite.tableCache.readString(AccountKey.KEY_IDENTITY);
        String userFunctionList = "";
        String iip = "";
        List<ChildrenInfo> childrenInfoList = new ArrayList<>();
        // If no login result is cached, the feature list and the children list stay empty, and
        // UserType is still initialised with just the identity and the prefix.
        LoginResult loginResult = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
        PlatfromItem mPlatfromItem = PlatfromCompat.data();
        if (mPlatfromItem != null) {
            iip = mPlatfromItem.getIiprefix();
        }
        // Only parents carry a children list; an identity outside the four known values leaves the
        // feature list empty.
        if (loginResult != null) {
            if ("teacher".equals(identity)) {
                userFunctionList = loginResult.getFeatures_t();
            } else if ("student".equals(identity)) {
                userFunctionList = loginResult.getFeatures_s();
            } else if ("parent".equals(identity)) {
                userFunctionList = loginResult.getFeatures_p();
                childrenInfoList = loginResult.getChildrenTaocan();
            } else if ("member".equals(identity)) {
                userFunctionList = loginResult.getFeatures_u();
            }
        }
        UserType.getInstance().init(identity, userFunctionList, iip, childrenInfoList);

        Intent intent = new Intent();
        // Feature type 0 opens MainTabActivity and type 1 opens HomeActivity. Type 2 opens
        // HomeActivity for members and QuickHomeActivity for everyone else; for example, a parent
        // with type 2 lands in QuickHomeActivity.
        if (UserType.getInstance().getUserFunctionType(0) == 0) {
            intent.setClass(LoginChooseActivity.this, MainTabActivity.class);
        } else if (UserType.getInstance().getUserFunctionType(0) == 1) {
            intent.setClass(LoginChooseActivity.this, HomeActivity.class);
        } else if (UserType.getInstance().getUserFunctionType(0) == 2) {
            if ("member".equals(identity)) {
                intent.setClass(LoginChooseActivity.this, HomeActivity.class);
            } else {
                intent.setClass(LoginChooseActivity.this, QuickHomeActivity.class);
            }
        }
        // These platform prefixes override the choice above and always go to QuickHomeActivity,
        // whatever the feature type.
        if ("836".equals(UserType.getInstance().getIip()) || "9836".equals(UserType.getInstance().getIip()) || "925".equals(UserType.getInstance().getIip())) {
            intent.setClass(LoginChooseActivity.this, QuickHomeActivity.class);
        }
        // Set on every call, both for the cached-session path in onCreate and after a successful
        // typed login.
        intent.putExtra("isAutoLogin", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE with RESULT_OK reach the login fragment; cancellations and
        // other request codes are dropped.
        switch (requestCode) {
            case REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        IIschoolLoginFragment.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        break;
                }
        }
    }

    /**
     * Serves pages straight from the list given to the two-argument constructor, which is the only
     * constructor this activity uses.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragmentList;

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }


        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 登录页上输入的账号登录：成功进入主界面，失败提示服务器的原因
     */
    public void login(String iiNumber, String psw) {
        // Overwrites any intent-supplied credentials so that the shared login() path uses what the
        // user typed.
        this.iiNumber = iiNumber;
        this.psw = psw;
        // Set before calling login() so that its listener shows errors as a toast instead of
        // silently finishing.
        typedLogin = true;
        login();
    }

    /**
     * Shared by auto-login and typed login. iiNumber and psw must be non-null, since the length
     * call below dereferences the number. Before any server contact, the credentials are stored in
     * plain form in LoginData and, encoded with Des3, in the table cache.
     */
    public void login() {
        // 登陆处理逻辑
        LoginData.getInstance().setStringValue(this, "username", iiNumber);
        LoginData.getInstance().setStringValue(this, "pwd", psw);

        String enUser = null;
        try {
            enUser = Des3.encode(iiNumber);
            String enPwd = Des3.encode(psw);
            Lite.tableCache.saveString(AccountKey.KEY_ACCOUNT_USERNAME_SAVE, enUser);
            Lite.tableCache.saveString(AccountKey.KEY_ACCOUNT_PASSWORD_SAVE, enPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Numbers longer than nine characters carry a platform prefix, which is everything before
        // the last nine characters. For example, the twelve-character number "123456789012" yields
        // the prefix "123". A number of nine characters or fewer skips platform matching and keeps
        // whatever server settings are already stored.
        int length = iiNumber.length();
        String _version = IISchoolApplication.getInstance().getPlatformNum();
        if (length > 9) {
            String platformStr = iiNumber.substring(0, length - 9);
            Platform<PlatfromItem, Context> _platformManager = Platform.getInstance();
            // If encoding failed above, the login stops here without calling the chat client; this
            // check applies only to prefixed numbers.
            if (enUser == null) {
                return;
            }
            PlatfromItem _matchingPlatform;
            // Phone-number style accounts also pass the application's platform number to the
            // matcher; other accounts pass null.
            if (StringCompat.matchPhoneNumber(iiNumber)) {
                _matchingPlatform = _platformManager.matchingPlatform(platformStr, _version);
            } else {
                _matchingPlatform = _platformManager.matchingPlatform(platformStr, null);
            }
            // A matched platform supplies every server address: IM, upload, download, and three
            // HTTP interfaces built by appending fixed server paths to the Java interface base
            // URL. HttpService is then reinitialised from the same item.
            if (_matchingPlatform != null) {
                Lite.tableCache.saveString(AccountKey.KEY_ACCOUNT_PLATFORM, _matchingPlatform.getIiprefix());
                Lite.logger.e("LoginActivity", "matchingPlatform OK,Iiprefix=" + _matchingPlatform.getIiprefix());
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.IMSERVER, _matchingPlatform.getIm());
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.FILEUPDATEADDRESS, _matchingPlatform.getRes_upload());
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.RESOURCEURL, _matchingPlatform.getRes_download());
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.HTTPINTERFACE_SERVER_APP, _matchingPlatform.getInterfaceurl_java() + "/TSB_ISCHOOL_APP_SERVER"); //App服务器地址
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.HTTPINTERFACE_SERVER_LCS, _matchingPlatform.getInterfaceurl_java() + "/TSB_ISCHOOL_LCS_SERVER"); //LCS服务器地址
                ServerInfoData.getInstance(this).setStringValue(this, ServerInfoData.HTTPINTERFACE_SERVER_MOOC, _matchingPlatform.getInterfaceurl_java() + "/TSB_ISCHOOL_MOOC_SERVER"); //MOOC服务器地址
                HttpService.initUrl(_matchingPlatform);
            } else {
                Lite.logger.e("LoginActivity", "matchingPlatform NULL....");
            }

        }
        // Applies the saved bell and vibration choices to the chat client's notifier before login
        // is attempted.
        LoginChooseActivity.importSettings(this);
        // Passes the platform number together with the unencoded credentials; the listener below
        // handles both outcomes.
        LiteChat.chatclient.login(_version, iiNumber, psw,
                30000, new OnLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        // Announces success by broadcast so that components listening for this
                        // action can react.
                        Intent sendintent = new Intent("android.intent.action.LiteImServiceLoginSucess");
                        sendBroadcast(sendintent);
                        LoginResult loginResult = (LoginResult) Lite.tableCache.readObject(AccountKey.KEY_LOGINUSER);
                        // sid is captured as final for the child-info task posted below. If no
                        // login result was cached, nothing further happens and the activity stays
                        // open.
                        final String sid = loginResult != null ? loginResult.getSid() : null;
                        if (loginResult != null) {
                            String occupations = loginResult.getOccupations();
                            if (StringCompat.isNull(occupations)) {
                                occupations = "";
                            }
                            String identity = "";
                            String userFunctionList = "";
                            String iip = "";
                            PlatfromItem mPlatfromItem = PlatfromCompat.data();
                            if (mPlatfromItem != null) {
                                iip = mPlatfromItem.getIiprefix();
                            }
                            // Identity comes from the occupations string first. Any value starting
                            // with "1" means teacher, "0100" means student and "0010" means
                            // parent. A value that StringCompat treats as null falls back to the
                            // numeric occupation, and anything else means member. For example,
                            // "1010" gives teacher and "0110" gives member.
                            List<ChildrenInfo> childrenInfoList = new ArrayList<>();
                            //老师双重身份
                            if (occupations.startsWith("1")) {//只要包含1000（老师）角色就认为是老师
                                identity = "teacher";
                                userFunctionList = loginResult.getFeatures_t();
                            } else if (occupations.equals("1000")) {
                                identity = "teacher";
                                userFunctionList = loginResult.getFeatures_t();
                            } else if (occupations.equals("0100")) {
                                identity = "student";
                                userFunctionList = loginResult.getFeatures_s();
                            } else if (occupations.equals("0010")) {

                                identity = "parent";
                                userFunctionList = loginResult.getFeatures_p();
                                childrenInfoList = loginResult.getChildrenTaocan();

                                // Parents also trigger a background fetch of child details using
                                // the session id.
                                Lite.tasks.postRunnable(new Runnable() {

                                    @Override
                                    public void run() {
                                        LiteChat.chatclient.getChildInfo(sid);
                                    }
                                });

                            }  //occupations 为空时按 occupation 判断
                            else if (StringCompat.isNull(occupations)) {

                                // Occupation 11 gives parent, 9 or 10 gives teacher, and 8 or
                                // below gives student; any other value leaves the identity and the
                                // features empty.
                                int occ = loginResult.getOccupation();
                                if (occ == 11) {
                                    identity = "parent";
                                    userFunctionList = loginResult.getFeatures_p();
                                    childrenInfoList = loginResult.getChildrenTaocan();

                                    Lite.tasks.postRunnable(new Runnable() {

                                        @Override
                                        public void run() {
                                            LiteChat.chatclient.getChildInfo(sid);
                                        }
                                    });
                                } else if (occ == 9 || occ == 10) {
                                    identity = "teacher";
                                    userFunctionList = loginResult.getFeatures_t();
                                } else if (occ <= 8) {
                                    identity = "student";
                                    userFunctionList = loginResult.getFeatures_s();
                                }
                            } else {
                                identity = "member";
                                userFunctionList = loginResult.getFeatures_u();
                            }
                            // startMainActivity reads this saved identity back on this launch and
                            // on later ones.
                            Lite.tableCache.saveString(AccountKey.KEY_IDENTITY, identity);
                            UserType.getInstance().init(identity, userFunctionList, iip, childrenInfoList);

                            // Auto-login from the intent only needs the session to be established,
                            // so it closes this screen rather than opening the main one.
                            if (typedLogin) {
                                startMainActivity();
                            } else {
                                LoginChooseActivity.this.finish();
                            }
                        }
                    }

                    @Override
                    public void onLoginFail(int errorCode, String errorMsg) {
                        // Failure is broadcast in both modes; the server's message is shown only
                        // for a typed login.
                        Intent sendintent = new Intent("android.intent.action.LiteImServiceLoginFail");
                        sendBroadcast(sendintent);
                        if (typedLogin) {
                            ToastUtils.showToast(LoginChooseActivity.this, errorMsg);
                        } else {
                            LoginChooseActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Static, so it can be called with any context; it uses the application context for SetData
     * and for the app name.
     */
    public final static void importSettings(Context ctx) {
        //启动相关配置参数
        Context _appContext = ctx.getApplicationContext();
        SetData _setData = SetData.getInstance(_appContext);
        //消息提醒响铃
        String sysBell = _setData.getStringValue(_appContext, "sysbell");
        // Only the exact stored value "sysbell_open" enables the bell, and null or any other value
        // disables it; vibration follows the same rule with "sysvibrate_open".
        boolean audio = false;
        if (sysBell != null && sysBell.equals("sysbell_open")) {
            audio = true;
        }
        //消息震动提醒
        String sysvibrate = _setData.getStringValue(_appContext, "sysvibrate");
        boolean vibrate = false;
        if (sysvibrate != null && sysvibrate.equals("sysvibrate_open")) {
            vibrate = true;
        }
        // With no notifier available, the settings are read but not applied.
        NotifysManager notifysManager = LiteChat.chatclient.getNotifysManager();
        if (notifysManager != null) {
            String _appName = _appContext.getString(R.string.iiSchool_easemob_app_name);
            notifysManager.setNotifyLink(_appName, R.drawable.ic_launcher_icon, "com.calvetro.im.show.main");
            //设置提醒响铃
            notifysManager.setBell(audio);
            //设置是否震动提醒
            notifysManager.setVibrate(vibrate);
        }
    }

    /**
     * Saves the student mode so that the next onCreate starts on page 1 with a student fragment,
     * then opens TraceClassActivity and finishes. With isQR true, the scanned ServerInfo travels
     * as the "QRServerBean" extra.
     */
    public void independentSudentLogin(boolean isQR, ServerInfo serverInfo) {
        Lite.tableCache.saveString("loginMode", "independent_student");
        Intent it = new Intent(LoginChooseActivity.this,
                TraceClassActivity.class);
        if (isQR) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("QRServerBean", serverInfo);
            it.putExtras(mBundle);
            it.putExtra("isQR", true);
        } else {
            it.putExtra("isQR", false);
        }
        // uidStr is null unless setUidStr was called first.
        it.putExtra("studentName", uidStr);
        it.putExtra("independentLogin", "independentLogin");
        startActivity(it);
        finish();
    }

    /**
     * Works like the student variant, but stores the teacher mode and sends no student name.
     */
    public void independentTeacherLogin(boolean isQR, ServerInfo serverInfo) {
        Lite.tableCache.saveString("loginMode", "independent_teacher");
        Intent it = new Intent(LoginChooseActivity.this,
                TraceClassActivity.class);
        if (isQR) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("QRServerBean", serverInfo);
            it.putExtras(mBundle);
            it.putExtra("isQR", true);
        } else {
            it.putExtra("isQR", false);
        }
        startActivity(it);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Turns a JSON string into a ServerInfo. Null input returns null, while malformed JSON or a
     * missing key among the nine read below throws JSONException. "pmode" must be numeric, and
     * "pip" becomes the host.
     */
    public static ServerInfo parsejson(String msg) throws JSONException {
        ServerInfo serverInfo;
        if (msg == null) {
            serverInfo = null;
        } else {
            JSONObject jsonObject = new JSONObject(msg);
            String pip = jsonObject.getString("pip");
            String pservername = jsonObject.getString("pservername");
            String pserverid = jsonObject.getString("pserverid");
            String piinum = jsonObject.getString("piinum");
            String pteacherid = jsonObject.getString("pteacherid");
            String pteachername = jsonObject.getString("pteachername");
            String pclassname = jsonObject.getString("pclassname");
            String pclassid = jsonObject.getString("pclassid");
            int pmode = jsonObject.getInt("pmode");
            serverInfo = new ServerInfo();
            serverInfo.setHost(pip);
            serverInfo.setPclassid(pclassid);
            serverInfo.setPclassname(pclassname);
            serverInfo.setPservername(pservername);
            serverInfo.setPmode(pmode);
            serverInfo.setPserverid(pserverid);
            serverInfo.setPiinum(piinum);
            serverInfo.setPteacherid(pteacherid);
            serverInfo.setPteachername(pteachername);
        }
        return serverInfo;
    }

}
