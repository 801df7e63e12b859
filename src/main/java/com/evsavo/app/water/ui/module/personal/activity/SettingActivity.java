/*
 * Settings screen that maps each tapped row to an action in one click handler: opening the
 * password or feedback screens, or logging out. Logout clears the account through AccountManager,
 * opens the login screen with an account-type extra, then finishes itself.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;

/**
 * 设置
 */
public class SettingActivity extends AppActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_river_leader_setting;
    }

    @OnClick({R.id.tv_personal_center_modify_password, R.id.tv_personal_center_version_update,
            R.id.tv_personal_center_feedback, R.id.tv_my_complain_suggestion, R.id.bt_login_out})
    public void setOnClick(View v) {
        // The ids handled here must match those listed in @OnClick; a tap on any other id falls
        // through the switch and does nothing.
        switch (v.getId()) {
            case R.id.tv_personal_center_modify_password:
                ActivityStarter.startActivity(activity, ModifyPasswordActivity.class);
                break;

            case R.id.tv_personal_center_version_update:
                break;
            case R.id.tv_personal_center_feedback:
                ActivityStarter.startActivity(activity, FeedbackActivity.class);
                break;
            case R.id.tv_my_complain_suggestion:
                break;

            case R.id.bt_login_out:
                // Logout runs before LoginActivity is started; finish then closes this screen so
                // it does not stay open behind the login screen.
                AccountManager.getInstance().logout();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ACCOUNT_TYPE", 2);
                ActivityStarter.startActivity(activity, LoginActivity.class, bundle);
                finish();
                break;
        }

    }
}
