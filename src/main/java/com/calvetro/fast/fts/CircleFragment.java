/*
 * Hosts the circle feed pages (teaching-research, club and friend circles) in a tabbed pager and
 * launches the activities that publish posts and comments for them. onViewCreated picks the role
 * from UserType, fills mFragments and mTabEntities in step so each page's index matches its tab,
 * and wires tab taps to the pager. Tab taps update currentIndex, which onClick reads together with
 * ROLE and the platform prefix to pick a publish screen and a request code. onActivityResult maps
 * that request code back to the sub-fragment to refresh or to send a comment to.
 */
package com.calvetro.fast.fts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.welridex.core.Lite;
import com.welridex.model.platform.PlatfromItem;
import com.calvetro.UserType;
import com.calvetro.compat.PlatfromCompat;
import com.calvetro.fast.adapter.FastHomeAdapter;
import com.calvetro.fast.entity.TabEntity;
import com.calvetro.gshxy.R;
import com.calvetro.iischool.ui.AddClubActivity;
import com.calvetro.iischool.ui.PublishActivity;
import com.calvetro.iischool.ui.cirle.CircleFriendsFragment;
import com.calvetro.iischool.ui.cirle.ClubCirleFragment;
import com.calvetro.iischool.ui.cirle.FastCirleBaseFragment;
import com.calvetro.iischool.ui.cirle.TeachingResearchFragment;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.FriendCirleFragment;
import com.calvetro.iischool.ui.cirle.friendcirle.ui.PushFriendCrileActivity;
import com.calvetro.iischool.ui.teachingresearchcirle.TeachingPublishActivity;
import com.calvetro.traceclass.tool.ToastUtils;
import com.calvetro.traceclass.view.NoScrollViewPager;

import java.util.ArrayList;

public class CircleFragment extends FastCirleBaseFragment  {

    FriendCirleFragment friendCirleFragment;
    ClubCirleFragment clubCirleFragment;

    TeachingResearchFragment teachingResearchFragment;
    /**
     * Comment request codes are public and numbered 3 to 5, apart from the plus codes 0 to 2, so
     * onActivityResult can tell every launched activity apart by its request code.
     */
    public static final int TEACHING_COMMENT_CODE = 5;
    public static final int CLUBCIRLE_COMMENT_CODE = 4;
    public static final int FRIENDCIRLE_COMMENT_CODE = 3;
    static final int FRIENDCIRLE_PLUS_CODE = 1;
    static final int CLUBCIRLE_PLUS_CODE = 2;
    static final int TEACHING_PLUS_CODE = 0;
    String TAG="CircleFragment";
    CircleFriendsFragment circleFriendsFragment;
    /**
     * Pager position of the selected tab; it stays 0 until a tab is tapped, so onClick and
     * onResume treat the first page as current until then.
     */
    int currentIndex;


    /**
     * Holds the pages in tab order; each page's setPageIndex is set to the list size just before
     * it is added, so page index and tab position always match.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private String[] mTitles = {"教研圈", "社团圈", "朋友圈"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    FastHomeAdapter mFastHomeAdapter;
    RelativeLayout layoutPlus;
    RelativeLayout layoutAddClub;
    NoScrollViewPager mViewPager;
    CommonTabLayout mCommonTabLayout;
    /**
     * Read once in onViewCreated; while it is null, isNewCire and the prefix checks in onClick all
     * take their non-matching branch.
     */
    PlatfromItem platfromItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Lite.logger.v(TAG,"onCreateView");
        return inflater.inflate(R.layout.fast_fragment_circlehome, container, false);
    }

    final int ROLE_TERARCH=1;
    final int ROLE_STUDENT=2;
    final int ROLE_UNKNOWN=0;

    /**
     * Stays -1 until onViewCreated picks a role; with -1 the plus button's click does nothing and
     * onResume leaves the add-club button alone.
     */
    int ROLE=-1;

    /**
     * True only when this fragment reports isShow and the pager's current item equals the
     * sub-fragment's page index; before the pager is found it returns false.
     */
    public final boolean isShowSubFragment(FastCirleBaseFragment subFragment){
        boolean isshow=false;
        if(this.isShow()&&mViewPager!=null){
            int subItem=mViewPager.getCurrentItem();
            if(subItem==subFragment.getPageIndex()){
                isshow=true;
            }
        }
        return isshow;
    }
    /**
     * Order matters here: initView must run before the role branches, because it creates the
     * sub-fragments and finds layoutAddClub, which those branches use.
     */
    @Override

    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Lite.logger.v(TAG,"onCreateView");
        platfromItem= PlatfromCompat.data();
        RelativeLayout layoutback=(RelativeLayout)view.findViewById(R.id.layoutback);

        // When user function type 0 equals 2, the back bar is shown and a tap on the root view
        // finishes the host activity.
        if(UserType.getInstance().getUserFunctionType(0)==2)
        {
            layoutback.setVisibility(View.VISIBLE);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }else {

            layoutback.setVisibility(View.GONE);
        }
        mViewPager=(NoScrollViewPager)view.findViewById(R.id.container_circle);
        mCommonTabLayout=(CommonTabLayout)view.findViewById(R.id.fast_circle_tabbar);
        mViewPager.setNoScroll(true);
        // Keeps up to two pages on each side of the current one alive, which covers every page
        // built here.
        mViewPager.setOffscreenPageLimit(2);
        // The fields outlive the view, so both lists are cleared before they are refilled;
        // otherwise a recreated view would add duplicate tabs and pages.
        mTabEntities.clear();
        mFragments.clear();
        initView(view);
        if(UserType.getInstance().isStudent()){
            ROLE=ROLE_STUDENT;
            clubCirleFragment.setLoginResult(getLoginResult());

            // The new FriendCirleFragment or the older CircleFriendsFragment fills the friend tab,
            // decided by the platform prefix; onActivityResult uses the same test to refresh the
            // right one.
            if(isNewCire()){
                friendCirleFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                friendCirleFragment.setPageIndex(mFragments.size());
                mFragments.add(friendCirleFragment);
            }else{
                circleFriendsFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                circleFriendsFragment.setPageIndex(mFragments.size());
                mFragments.add(circleFriendsFragment);
            }

            layoutAddClub.setVisibility(View.GONE);


       }else if(UserType.getInstance().isTeacher()){
            // Example: a teacher with function type 25 nonzero gets the friend page at index 0 and
            // the teaching page at index 1; with type 25 equal to 0, only the friend page is
            // built.
            ROLE=ROLE_TERARCH;
            teachingResearchFragment.setLoginResult(getLoginResult());
            if(isNewCire()){
                friendCirleFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                friendCirleFragment.setPageIndex(mFragments.size());
                mFragments.add(friendCirleFragment);
            }else{
                circleFriendsFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                circleFriendsFragment.setPageIndex(mFragments.size());
                mFragments.add(circleFriendsFragment);
            }
            if (UserType.getInstance().getUserFunctionType(25)!=0){
                mTabEntities.add(new TabEntity(mTitles[0], 0,0));
                teachingResearchFragment.setPageIndex(mFragments.size());
                mFragments.add(teachingResearchFragment);
            }
            layoutAddClub.setVisibility(View.GONE);
        }else {
           ROLE=ROLE_UNKNOWN;
            if(isNewCire()){
                friendCirleFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                friendCirleFragment.setPageIndex(mFragments.size());
                mFragments.add(friendCirleFragment);
            }else{
                circleFriendsFragment.setLoginResult(getLoginResult());
                mTabEntities.add(new TabEntity(mTitles[2], 0,0));
                circleFriendsFragment.setPageIndex(mFragments.size());
                mFragments.add(circleFriendsFragment);
            }
            layoutAddClub.setVisibility(View.GONE);

        }
        // The adapter gets all three titles even when fewer pages were added; the tab bar takes
        // its labels from mTabEntities.
        mFastHomeAdapter = new FastHomeAdapter(getChildFragmentManager(), mFragments, mTitles);
        mCommonTabLayout.setTabData(mTabEntities);

        mViewPager.setAdapter(mFastHomeAdapter);
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The false argument switches pages without a smooth-scroll animation.
                mViewPager.setCurrentItem(position,false);
                currentIndex=position;
                // Only a student on position 1 sees the add-club button; each other tab hides it.
                if(ROLE==ROLE_STUDENT&&position==1){
                    layoutAddClub.setVisibility(View.VISIBLE);
                }else {
                    layoutAddClub.setVisibility(View.GONE);
                }

                // The plus button shows on position 0; on other positions teachers see it and a
                // free school package hides it; in any other case its visibility is left as it
                // was.
                if(position==0){
                    layoutPlus.setVisibility(View.VISIBLE);

                }else{
                    if (UserType.getInstance().isTeacher()){
                        layoutPlus.setVisibility(View.VISIBLE);
                    }else if(UserType.getInstance().isSchoolTaocanFree(getLoginResult().getSchoolTaocan())){
                        layoutPlus.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

   // Platforms that use the new friend circle pages
   private boolean isNewCire(){
       // True only when platfromItem is present and its prefix is one of the four listed values;
       // any other prefix, or no platform data, selects the older friend circle page.
       if( platfromItem!=null&&(platfromItem.getIiprefix().equals("198")
               ||platfromItem.getIiprefix().equals("815")
       ||  platfromItem.getIiprefix().equals("836")
       ||  platfromItem.getIiprefix().equals("9836")))
       {
           return true;
       }else {
           return false;
       }

   }
    @Override
    public void initView(View view) {



        // Registers this fragment as click handler, so both buttons reach onClick.
        layoutPlus=(RelativeLayout)view.findViewById(R.id.layoutPlus);
        layoutPlus.setOnClickListener(this);
        layoutAddClub=(RelativeLayout)view.findViewById(R.id.layoutAddClub);
        layoutAddClub.setOnClickListener(this);
        // An existing teaching page is reused, but the other three pages are created anew on each
        // call.
        if(teachingResearchFragment==null){
            teachingResearchFragment=new TeachingResearchFragment();
        }
        clubCirleFragment=new ClubCirleFragment();
        circleFriendsFragment=new CircleFriendsFragment();
        friendCirleFragment=new FriendCirleFragment();
        // Each page gets a back-reference to this host, which it can use to call
        // isShowSubFragment.
        teachingResearchFragment.setCircleFragment(this);
        clubCirleFragment.setCircleFragment(this);
        circleFriendsFragment.setCircleFragment(this);
        friendCirleFragment.setCircleFragment(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.layoutPlus:
                // Picks a publish screen from ROLE and currentIndex; for a teacher, index 1 is the
                // teaching page and needs a club id, or a toast is shown and nothing starts.
                if(ROLE==ROLE_TERARCH){
                    if(currentIndex==1){
                        if(teachingResearchFragment.getClubId()!=null)
                        {
                            Intent intent=new Intent(getActivity(), TeachingPublishActivity.class);
                            intent.putExtra("clubId",teachingResearchFragment.getClubId());
                            startActivityForResult(intent, TEACHING_PLUS_CODE);
                        }else{
                            ToastUtils.showToast(getActivity(),getResources().getString(R.string.frement_noteachingcircle));
                        }
                    }else if(currentIndex==0){


                        // This prefix list differs from isNewCire: it adds two values and leaves
                        // out one, so the publish screen and the refreshed page can come from
                        // different tests.
                        if( platfromItem!=null&&(platfromItem.getIiprefix().equals("198")
                        ||  platfromItem.getIiprefix().equals("836")
                        ||  platfromItem.getIiprefix().equals("9836")
                        ||platfromItem.getIiprefix().equals("25")
                        ||platfromItem.getIiprefix().equals("925"))){
                            Intent intent=new Intent(getActivity(), PushFriendCrileActivity.class);
                            startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                        }else {
                            Intent intent=new Intent(getActivity(), PublishActivity.class);
                            startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                        }

                    }
                }else if(ROLE==ROLE_STUDENT){


                    // For a student, index 1 opens PublishActivity with the club page's id under
                    // the same "clubId" key and CLUBCIRLE_PLUS_CODE as its request code.
                    if(currentIndex==1){
                        Intent intent=new Intent(getActivity(), PublishActivity.class);
                        intent.putExtra("clubId",clubCirleFragment.getClubid());
                        startActivityForResult(intent, CLUBCIRLE_PLUS_CODE);
                    }else if(currentIndex==0){
                        if( platfromItem!=null&&(platfromItem.getIiprefix().equals("198")
                                ||  platfromItem.getIiprefix().equals("836")
                                ||  platfromItem.getIiprefix().equals("9836")
                                ||platfromItem.getIiprefix().equals("25")
                                ||platfromItem.getIiprefix().equals("925"))){
                            Intent intent=new Intent(getActivity(), PushFriendCrileActivity.class);
                            startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                        }else {
                            Intent intent=new Intent(getActivity(), PublishActivity.class);
                            startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                        }


                    }
                }else if(ROLE==ROLE_UNKNOWN){
                    // With no known role, the tab index is not checked and every plus tap starts a
                    // friend-circle publish screen.
                    if( platfromItem!=null&&(platfromItem.getIiprefix().equals("198")
                            ||  platfromItem.getIiprefix().equals("836")
                            ||  platfromItem.getIiprefix().equals("9836")
                            ||platfromItem.getIiprefix().equals("25")
                            ||platfromItem.getIiprefix().equals("925"))){
                        Intent intent=new Intent(getActivity(), PushFriendCrileActivity.class);
                        startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                    }else
                    {
                        Intent intent=new Intent(getActivity(), PublishActivity.class);
                        startActivityForResult(intent, FRIENDCIRLE_PLUS_CODE);
                    }

                }
                break;
            // Both ids start AddClubActivity with startActivity, so no result comes back to
            // onActivityResult.
            case R.id.layoutAddClub:
            case R.id.addClub:
                Intent addClubIntent=new Intent(getActivity(), AddClubActivity.class);
                startActivity(addClubIntent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Teaching publish refreshes on Activity.RESULT_OK, while friend and club publish refresh
        // only when the result code is 200.
        switch (requestCode)
        {
            case TEACHING_PLUS_CODE:
                if(resultCode==Activity.RESULT_OK){
                    teachingResearchFragment.OnRefresh();
                }
                break;
            case FRIENDCIRLE_PLUS_CODE:
                if(resultCode==200){
                    if(isNewCire()){
                        friendCirleFragment.OnRefresh();
                    }else{
                        circleFriendsFragment.OnRefresh();
                    }
                }
                break;
            case CLUBCIRLE_PLUS_CODE:
                if(resultCode==200){
                    clubCirleFragment.OnRefresh();
                }
                break;

            case FRIENDCIRLE_COMMENT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the comment text comes from the "content" extra and goes to the
                    // page that owns this request code.
                    String content=data.getStringExtra("content");

                    Lite.logger.v(TAG,"评论"+content);
                    if(isNewCire()){
                        friendCirleFragment.submitComment(content);
                    }else {
                        circleFriendsFragment.submitComment(content);
                    }

                }
                break;
            case CLUBCIRLE_COMMENT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String content=data.getStringExtra("content");

                    Lite.logger.v(TAG,"评论"+content);
                    clubCirleFragment.RequestNetworkComments(content);
                }
                break;
            case TEACHING_COMMENT_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    String content=data.getStringExtra("content");

                    Lite.logger.v(TAG,"评论"+content);
                    teachingResearchFragment.RequestNetworkComments(content);
                }
                break;


        }
        // super is called after the switch for every request code, including ones not handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the add-club button again for a student on position 1 when resuming; it is never
        // hidden here, so the tab listener keeps control of hiding it.
        if(ROLE==ROLE_STUDENT){
            if(currentIndex==1){
                layoutAddClub.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only logs the hint before passing it to the base class.
        Lite.logger.v(TAG, "setUserVisibleHint: "+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }
}
