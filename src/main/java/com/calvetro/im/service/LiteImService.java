/*
 * Android background service that creates the process-wide chat client and routes three in-app
 * broadcast actions. onCreate builds the client first and then registers CheckReceiver, and
 * onDestroy unregisters it. newChatClient is static and only does work while LiteChat.chatclient
 * is null. It reads bell, vibrate and do-not-disturb settings from SetData and configures
 * notifications so that tapping one sends the same action CheckReceiver listens for. The receiver
 * opens a chat, notice or home screen for that action, logs out and stops the service on exit, and
 * shows a confirmation dialog for the identification action.
 */
package com.calvetro.im.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import com.welridex.backends.android.chat.easemob.EasemobChatClient;
import com.welridex.core.Lite;
import com.welridex.core.account.AccountKey;
import com.welridex.core.chat.LiteChat;
import com.welridex.core.chat.manager.NotifysManager;
import com.calvetro.UserType;
import com.calvetro.app.notice.NoticeViewPageHome;
import com.calvetro.fast.HomeActivity;
import com.calvetro.fast.QuickHomeActivity;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.Manifest;
import com.calvetro.iischool.db.LoginData;
import com.calvetro.iischool.db.SetData;
import com.calvetro.iischool.ui.IMChatActivity;
import com.calvetro.iischool.ui.MainTabActivity;
import com.calvetro.view.OneSelectDialogBox;

public class LiteImService extends Service {
	private final String exit = "android.intent.action.exit";
	/**
	 * The value is used only as a broadcast action name for the receiver's filter. It is not a
	 * numeric code that is parsed anywhere here.
	 */
	private final String identificationPassing = "1070";
	/**
	 * Action broadcast outward when the identification dialog is confirmed. The receiver here does
	 * not listen for it.
	 */
	private final String identificationPassed = "android.intent.action.identificationPassed";
	private String TAG = LiteImService.class.getSimpleName();
	BroadcastReceiver mBroadcastReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service; it can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Lite.logger.i(TAG, "onCreate...");
		// Runs before the receiver is registered, so the exit branch's call to
		// LiteChat.chatclient.logout() finds a client that already exists.
		newChatClient(this.getApplicationContext());
		mBroadcastReceiver = new CheckReceiver();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("com.calvetro.im.show.main");
		filter.addAction(exit);
		filter.addAction(identificationPassing);
		// From Android 13, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Earlier
		// versions instead require the sender to hold the permission passed below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			// 只收本应用（同签名）发出的广播
			registerReceiver(mBroadcastReceiver, filter, Manifest.permission.JPUSH_MESSAGE, null);
		}

	}

	/**
	 * Only the first call while LiteChat.chatclient is null builds and configures the client.
	 * Later calls do nothing, so settings changed afterwards are not applied again here.
	 */
	public static void newChatClient(final Context ctx) {
		if (LiteChat.chatclient == null) {
			Lite.logger.i("LiteImService", "new ChatClient...");

			LiteChat.chatclient = new EasemobChatClient();
			Context _appContext = ctx.getApplicationContext();
			LiteChat.chatclient.init(_appContext);

			SetData _setData = SetData.getInstance(_appContext);
			// 校铃声开关
			String sysBell = _setData.getStringValue(_appContext,
					"sysbell");
			Boolean sysDisturb = SetData.getInstance(_appContext)
					.getBooleanValue(_appContext, "sysdisturb");
			boolean disturb = false;
			// A missing setting comes back as null and a stored false stays false; in both cases
			// do-not-disturb is off.
			if (sysDisturb != null) {
				if (sysDisturb) {
					disturb = true;
				}
			}
			boolean audio = false;
			// Sound turns on only for the exact value "sysbell_open"; a missing or any other value
			// leaves it off. Vibrate below follows the same rule with "sysvibrate_open".
			if (sysBell != null) {
				audio = sysBell.equals("sysbell_open");
			}

			// 校震动开关
			String sysvibrate = _setData.getStringValue(_appContext,
					"sysvibrate");
			boolean vibrate = false;
			if (sysvibrate != null) {
				vibrate = sysvibrate.equals("sysvibrate_open");
			}
			NotifysManager notifysManager = LiteChat.chatclient
					.getNotifysManager();
			// When the client offers no notification manager, the link, bell, vibrate and disturb
			// settings are all skipped.
			if (notifysManager != null) {
				// 点击通知调整页面路由
				String _appName = ctx.getString(R.string.iiSchool_easemob_app_name);
				// The action given here is the same one CheckReceiver handles, which is how a
				// notification tap reaches onReceive.
				notifysManager.setNotifyLink(
						_appName,
						R.drawable.ic_launcher_icon, "com.calvetro.im.show.main");
				notifysManager.setBell(audio);
				notifysManager.setVibrate(vibrate);
				notifysManager.setDisturb(disturb);

			}


		}
	}

	@Override
	public void onStart(Intent intent, int startId) {

		Lite.logger.i(TAG, "onCreate...");
		super.onStart(intent, startId);
		

	}

	@Override
	public void onTrimMemory(int level) {
		Lite.logger.i(TAG, "onTrimMemory--->level-->" + level);
		// Asks to start this service again on every trim level. Since the service is already
		// running, this delivers another onStartCommand call rather than a new instance.
		getApplication().startService(
				new Intent(LiteImService.this, LiteImService.class));
		super.onTrimMemory(level);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Lite.logger.i(TAG, "onStartCommand....");
		// Keeps the default Service return value, which for current target SDKs is START_STICKY
		// and asks the system to recreate the service after it is killed.
		return super.onStartCommand(intent,flags, startId);
	}

	@Override
	public void onDestroy() {
		Lite.logger.i(TAG, "onDestroy....");
		super.onDestroy();
		// Matches the registration in onCreate; stopSelf in the exit branch eventually leads here.
		unregisterReceiver(mBroadcastReceiver);
	}
	private class CheckReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.calvetro.im.show.main")) {
				Intent mainIntent = new Intent();
				// chatType chooses the chat screen; otherwise isnotice chooses between the notice
				// screen and a home screen. Missing extras default to false.
				boolean isChat = intent.getBooleanExtra("chatType", false);
				boolean isnotice = intent.getBooleanExtra("isnotice", false);
				if (isChat) {
					mainIntent.setClass(LiteImService.this,
							IMChatActivity.class);
					boolean isgroup = intent.getBooleanExtra("isgroup", false);
					if (!isgroup) {//单聊

						String chatUserId = intent.getStringExtra("chatUserId");
						String chatUserName = intent
								.getStringExtra("chatUserName");
						String userId = intent.getStringExtra("userId");
						// -1 is passed on when the sender gave no userType. The group branch
						// forwards at_position (default 0) in its place.
						int userType = intent.getIntExtra("userType", -1);
						mainIntent.putExtra("chatUserId", chatUserId);
						mainIntent.putExtra("chatUserName", chatUserName);
						mainIntent.putExtra("userId", userId);
						mainIntent.putExtra("groupchat", Boolean.FALSE);
						mainIntent.putExtra("userType", userType);
					} else {//群聊


						String chatUserId = intent.getStringExtra("chatUserId");
						String chatUserName = intent
								.getStringExtra("chatUserName");
						String userId = intent.getStringExtra("userId");
						int at_position = intent.getIntExtra("at_position", 0);
						mainIntent.putExtra("chatUserId", chatUserId);
						mainIntent.putExtra("chatUserName", chatUserName);
						mainIntent.putExtra("userId", userId);
						mainIntent.putExtra("groupchat", Boolean.TRUE);
						// 需要华丽一闪的未读at消息个数
						mainIntent.putExtra("at_position", at_position);

					}

				} else {
					if (isnotice) {
						mainIntent.setClass(LiteImService.this,
								NoticeViewPageHome.class);
					} else {
						// Function type 0, 1 and 2 map to three different home screens. Any other
						// value leaves the intent with no target class unless the check below sets
						// one.
						if (UserType.getInstance().getUserFunctionType(0) == 0) {
							mainIntent.setClass(LiteImService.this,
									MainTabActivity.class);
						} else if (UserType.getInstance().getUserFunctionType(
								0) == 1) {
							mainIntent.setClass(LiteImService.this,
									HomeActivity.class);
						} else if (UserType.getInstance().getUserFunctionType(
								0) == 2) {
							mainIntent.setClass(LiteImService.this,
									QuickHomeActivity.class);
						}
					}
				}

				// These three getIip values override every earlier choice, including chat and
				// notice screens, and always open QuickHomeActivity.
				if (("836").equals(UserType.getInstance().getIip())
						|| ("9836").equals(UserType.getInstance().getIip())||
						("925").equals(UserType.getInstance().getIip())) {
					mainIntent.setClass(LiteImService.this,
							QuickHomeActivity.class);
				}
				// 应用不在前台时才打开页面
				RunningAppProcessInfo _state = new RunningAppProcessInfo();
				// Fills _state with this process's current importance, which the check below
				// compares with the foreground level.
				ActivityManager.getMyMemoryState(_state);
				if (_state.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					// NEW_TASK is required to start an activity from a service context. CLEAR_TOP
					// removes any activities above an existing instance of the target.
					mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(mainIntent);

				}

			} else if (intent.getAction().equals(exit)) {
				// Clears the stored platform key and login data, logs the chat client out, then
				// stops the service. Stopping leads to onDestroy, which unregisters this receiver.
				Lite.tableCache.deleteValue(AccountKey.KEY_ACCOUNT_PLATFORM);
				LoginData.getInstance().clearData(LiteImService.this);
				LiteChat.chatclient.logout();
				LiteImService.this.stopSelf();
				Lite.logger.i(TAG, "stopSelf....");
			} else if (intent.getAction().equals(identificationPassing)) {

				String applystatus = intent.getStringExtra("applystatus");
				String applytype = intent.getStringExtra("applytype");
				String tips = intent.getStringExtra("tips");
				showIdentificationDialog(applystatus, tips,applytype);

			}

		}
	}

	/**
	 * The dialog cannot be cancelled, so only the confirm button closes it. On confirm it
	 * broadcasts identificationPassed: with "reject" when applystatus is "2", with applytype
	 * "child" when applystatus is "1", applytype is "2" and the user is a parent, and with no
	 * extras otherwise.
	 */
	private void showIdentificationDialog(final String applystatus, final String tips,final String applytype) {
		final OneSelectDialogBox oneSelectDialogBox = new OneSelectDialogBox(this, "智动校园提示",
				tips, R.style.defaultTheme);
		oneSelectDialogBox.setCancelable(false);
		oneSelectDialogBox
				.setOnConfirmButtonClickListener(new OneSelectDialogBox.OnConfirmButtonClickListener() {
					@Override
					public void onConfirmClick() {
						Intent identificationPassedIntent = new Intent();
						identificationPassedIntent.setAction(identificationPassed);
						if ("2".equals(applystatus)) {
							identificationPassedIntent.putExtra("reject", "reject");
						}else if ("1".equals(applystatus)) {
							if ("2".equals(applytype)&&UserType.getInstance().isParent()) {
								identificationPassedIntent.putExtra("applytype", "child");
							}
						}
						sendBroadcast(identificationPassedIntent);
						oneSelectDialogBox.cancel();
					}
				});
		// A service has no activity window, so the dialog needs an overlay window type:
		// TYPE_APPLICATION_OVERLAY from Android 8 and TYPE_SYSTEM_ALERT before that. Showing
		// either type requires the overlay permission.
		oneSelectDialogBox.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
				? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		oneSelectDialogBox.show();

	}

}
