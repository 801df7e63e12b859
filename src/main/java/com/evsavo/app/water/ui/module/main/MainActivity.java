/*
 * Hosts five bottom tabs and shows one fragment at a time in fl_main_container. Taps on the tab
 * frames, the first selection in initViews, and login and logout events from EventBus all go
 * through selectTab. selectTab reads the account type from AccountManager, updates which tab
 * frames look selected, and asks the FragmentSwitcher for the matching fragment. The switcher is
 * created in onPreCreate and must exist before selectTab first runs. currentTab holds the tab now
 * shown, so a repeated selection does nothing.
 */
package com.evsavo.app.water.ui.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseActivity;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.navigation.FragmentSwitcher;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.ui.module.index.fragment.IndexFragment;
import com.evsavo.app.water.ui.module.main.event.AccountEvents;
import com.evsavo.app.water.ui.module.news.fragment.NewsFragment;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.personal.fragment.PersonalCenterNormalFragment;
import com.evsavo.app.water.ui.module.personal.fragment.PersonalCenterRiverFragment;
import com.evsavo.app.water.ui.module.ranklist.fragment.RankListFragment;
import com.evsavo.app.water.ui.module.riverinfo.fragment.RiverInfoContainerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class MainActivity extends BaseActivity {

    @BindView(R.id.fl_news)
    FrameLayout mFlNews;

    @BindView(R.id.fl_river_info)
    FrameLayout mFlRiver;
    @BindView(R.id.fl_rank_list)
    FrameLayout mFlRankList;

    @BindView(R.id.fl_index)
    FrameLayout mFlIndex;

    @BindView(R.id.fl_personal_center)
    FrameLayout mFlPersonal;

    @BindView(R.id.tv_river_info)
    TextView mTvRiverInfo;

    /**
     * 当前选择的类型
     */
    private int currentTab = -1;

    /**
     * Fragment切换器
     */
    private FragmentSwitcher fragmentSwitcher;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onPreCreate(Bundle savedInstanceState) {
        super.onPreCreate(savedInstanceState);
        // Fragments for every tab are placed into fl_main_container through the support fragment
        // manager.
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.fl_main_container);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Launch shows tab 2, the IndexFragment.
        selectTab(2);
    }

    @OnClick({R.id.fl_news, R.id.fl_river_info, R.id.fl_index, R.id.fl_rank_list, R.id.fl_personal_center})
    public void onTabSelected(View view) {
        // Maps each frame to a tab index: news 0, river info 1, index 2, rank list 3, personal
        // center 4. selectTab relies on these numbers.
        switch (view.getId()) {
            case R.id.fl_news:
                selectTab(0);
                break;

            case R.id.fl_river_info:
                selectTab(1);
                break;

            case R.id.fl_index:
                selectTab(2);
                break;

            case R.id.fl_rank_list:
                selectTab(3);
                break;

            case R.id.fl_personal_center:
                selectTab(4);
                break;
        }
    }

    private void selectTab(int tab) {
        int accountType = AccountManager.getInstance().getAccountType();
        // An account type of -1 means nobody is logged in. Below, type 0 selects the normal
        // personal center and any other logged-in type selects the river one.
        boolean isLogined = accountType == -1 ? false : true;

        //未登录时不允许进入个人中心
        if (!isLogined && tab == 4) {
            //启动登录页面
            Bundle bundle = new Bundle();
            // The login screen gets KEY_ACCOUNT_TYPE 0. Because the method returns here,
            // currentTab and the highlights stay as they were, and the previous tab stays on
            // screen.
            bundle.putInt("KEY_ACCOUNT_TYPE", 0);
            ActivityStarter.startActivity(activity, LoginActivity.class, bundle);
            return;
        }

        // currentTab starts at -1, so the first call with any tab 0 to 3 always switches.
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        mFlNews.setSelected(tab == 0);
        mFlRiver.setSelected(tab == 1);
        mFlIndex.setSelected(tab == 2);
        mFlRankList.setSelected(tab == 3);
        // The personal frame's highlight is only touched while logged in. logoutEvents clears it
        // separately after switching to tab 2.
        if (isLogined) {
            mFlPersonal.setSelected(tab == 4);
        }

        // Example: a logged-in user with account type 3 taps the personal frame. That gives tab 4,
        // which passes the login check, and case 4 shows PersonalCenterRiverFragment.
        switch (tab) {
            case 0:
                //切换到NewsFragment
                fragmentSwitcher.switchTo(NewsFragment.class);
                break;

            case 1:
                //切换到RiverInfoContainerFragment
                fragmentSwitcher.switchTo(RiverInfoContainerFragment.class);
                break;

            case 2:
                //切换到IndexFragment
                fragmentSwitcher.switchTo(IndexFragment.class);
                break;

            case 3:
                //切换到RankListFragment
                fragmentSwitcher.switchTo(RankListFragment.class);
                break;

            case 4:
                //切换到个人中心
                //判断是什么用户，来选择具体显示哪一个个人中心
                if (accountType == 0) {
                    //普通用户的个人中心
                    fragmentSwitcher.switchTo(PersonalCenterNormalFragment.class);
                }else {
                    //其他类型用户的个人中心
                    fragmentSwitcher.switchTo(PersonalCenterRiverFragment.class);
                }
                break;
        }
    }


    /**
     * 退出登录的时候调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logoutEvents(AccountEvents.LogoutEvent event) {
        //切换到首页
        selectTab(2);
        //首页设置个人中心变灰
        mFlPersonal.setSelected(false);
    }

    /**
     * 登录的时候调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvents(AccountEvents.LoginEvent event) {
        //切换到个人中心
        selectTab(4);
    }
}
