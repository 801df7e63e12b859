/*
 * Registration step one screen: it shows its layout, and the binding class
 * RegisterOneActivity_ViewBinding fills the mobile and code fields and sends taps on the
 * verify-code and next-step buttons to setOnClick. In setOnClick, a tap on next-step opens
 * RegisterActivity.
 */
package com.evsavo.app.water.ui.module.login;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsavo.app.common.base.BaseActivity;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.water.R;
import com.evsavo.app.water.ui.module.personal.activity.RegisterActivity;
import com.evsavo.app.water.ui.widgets.DeleteEditText;

/**
 * 注册第一步页面
 */
public class RegisterOneActivity extends BaseActivity {
    @BindView(R.id.et_register_mobile)
    DeleteEditText mEtBobile;
    @BindView(R.id.et_register_code)
    DeleteEditText mEtCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @OnClick({R.id.bt_verify_code, R.id.bt_next_step})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_next_step:
                ActivityStarter.startActivity(activity, RegisterActivity.class);
                break;
        }
    }
}
