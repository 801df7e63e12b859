/*
 * Personal center for ordinary users. On every resume it reads the cached user info JSON from
 * SharedPrefs and shows the user name. The click handler opens the password change,
 * complaint/suggestion and feedback screens. Logging out runs AccountManager.logout and then opens
 * the login screen with account type 2.
 */
package com.evsavo.app.water.ui.module.personal.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppFragment;
import com.evsavo.app.water.bean.response.personal.RespUserInfo;
import com.evsavo.app.water.ui.module.personal.activity.FeedbackActivity;
import com.evsavo.app.water.ui.module.personal.activity.LoginActivity;
import com.evsavo.app.water.ui.module.personal.activity.ModifyPasswordActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;

/**
 * 普通用户个人中心
 */
public class PersonalCenterNormalFragment extends AppFragment {

    @BindView(R.id.iv_personal_center_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_personal_center_name)
    TextView mTvName;

    private RespUserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_center_normal;
    }

    // 从本地缓存的用户信息中显示用户名
    @Override
    public void onResume() {
        super.onResume();
        // The "" default means a missing key skips parsing and leaves whatever name was shown
        // before.
        String userInfoStr = SharedPrefs.getInstance().getString("KEY_USER_INFO", "");
        if (!TextUtils.isEmpty(userInfoStr)) {
            // The parsed object is also kept in userInfo, replaced on each resume.
            userInfo = new Gson().fromJson(userInfoStr, RespUserInfo.class);
            mTvName.setText(userInfo.userName);
        }
    }

    @OnClick({R.id.tv_personal_center_modify_password, R.id.tv_my_complain_suggestion,
            R.id.tv_personal_center_feedback, R.id.tv_personal_center_about_us,
            R.id.tv_personal_center_version_update, R.id.bt_login_out})
    public void setOnClick(View v) {
        switch (v.getId()) {
            //修改密码
            case R.id.tv_personal_center_modify_password:
                ActivityStarter.startActivity(activity, ModifyPasswordActivity.class);
                break;
            //我的投诉/建议
            case R.id.tv_my_complain_suggestion:
                ActivityStarter.startActivity(activity, MyComplainSuggestActivity.class);
                break;
            //意见反馈
            case R.id.tv_personal_center_feedback:
                ActivityStarter.startActivity(activity, FeedbackActivity.class);
                break;
            //退出登录
            case R.id.bt_login_out:
                // Logout runs before the login screen starts; this screen passes account type 2,
                // where the river leader center passes 1 to RiverInfoContainerActivity.
                AccountManager.getInstance().logout();
                Bundle bundle = new Bundle();
                bundle.putInt("KEY_ACCOUNT_TYPE", 2);
                ActivityStarter.startActivity(activity, LoginActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
