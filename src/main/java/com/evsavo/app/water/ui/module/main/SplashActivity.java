/*
 * Splash screen that shows the version name from NetworkUtil.getVersionName. 1500 ms after
 * initData runs, it finishes itself and opens MainActivity. The delay is posted through a Handler
 * bound to the thread calling initData.
 */
package com.evsavo.app.water.ui.module.main;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.activity.NetworkUtil;
import com.evsavo.app.water.R;
import com.evsavo.app.water.base.AppActivity;

/**
 * 引导页面
 */

public class SplashActivity extends AppActivity {

    @BindView(R.id.tv_version_name)
    TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        super.initData();
        mTvVersion.setText("版本" + NetworkUtil.getVersionName(activity));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Finishing removes the splash from the back stack, so going back from
                // MainActivity does not return here.
                finish();
                ActivityStarter.startActivity(activity,MainActivity.class);
            }
        }, 1500);
    }
}
