/*
 * Handles the login screen, which has two identity tabs (0 and 1), account and password fields,
 * and links to register and forgot-password. A click is routed through setOnClick. The login
 * button checks that both fields are non-empty and then calls login(), which posts the account,
 * password and current identityType to the mobileLogin API. On a successful reply, login() stores
 * the token, an account type derived from the tab and the user info as JSON, then closes the
 * screen. Register and forgot-password both open RegisterActivity and differ only in the mType
 * extra.
 */
package com.evsavo.app.water.ui.module.personal.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.common.navigation.ActivityStarter;
import com.evsavo.app.common.util.ValidateUtils;
import com.evsavo.app.common.ui.DensityUtil;
import com.evsavo.app.common.ui.ToastUtils;
import com.evsavo.app.water.R;
import com.evsavo.app.water.app.AccountManager;
import com.evsavo.app.water.base.AppActivity;
import com.evsavo.app.water.bean.response.personal.RespUserInfo;
import com.evsavo.app.water.repository.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class LoginActivity extends AppActivity {
  @BindView(R.id.view_status_bar)
  View mStatusBar;
  @BindView(R.id.tv_login_identity_tab1)
  TextView mTvIdentityTab1;
  @BindView(R.id.tv_login_identity_tab2)
  TextView mTvIdentityTab2;
  @BindView(R.id.bt_register)
  Button mBtRegister;
  @BindView(R.id.tv_forget_password)
  TextView mTvForgetPass;
  @BindView(R.id.et_login_account)
  EditText mEtAccount;
  @BindView(R.id.et_login_password)
  EditText mEtPassword;

  /**
   * Read from the KEY_ACCOUNT_TYPE extra. Only the value 2 matters here: it makes the back button
   * log out before closing.
   */
  private int loginType;
  /**
   * 0 for the first tab and 1 for the second. The value is sent to the server as is and decides
   * which account type is saved after login.
   */
  private int identityType = 0;
  private String account;
  /**
   * account and password are captured in setOnClick just before login() runs, and login() reads
   * them from these fields.
   */
  private String password;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void onPreCreate(Bundle savedInstanceState) {
    super.onPreCreate(savedInstanceState);
    // Set in onPreCreate so the window animation is in place before the screen is shown.
    getWindow().setWindowAnimations(R.style.activityWindowAnim);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // From API 19 the spacer view is shown with the height of the system status bar. Below 19 it
    // is hidden and takes no space.
    if (Build.VERSION.SDK_INT >= 19) {
      mStatusBar.setVisibility(View.VISIBLE);
      mStatusBar.setBackgroundResource(R.drawable.status_gradient);
      RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
          DensityUtil.getStatusBarHeight(activity));
      mStatusBar.setLayoutParams(lp);
    } else {
      mStatusBar.setVisibility(View.GONE);
    }
  }

  @Override
  protected void initData() {
    super.initData();
    Bundle extras = getIntent().getExtras();
    if (null != extras) {
      // A missing key gives 0, and with no extras at all loginType keeps its default of 0, so back
      // then just closes the screen.
      loginType = extras.getInt("KEY_ACCOUNT_TYPE", 0);
    }
    // Sets the starting UI to match identityType 0: tab 1 selected, and register and
    // forgot-password hidden.
    mTvIdentityTab1.setSelected(true);
    mBtRegister.setVisibility(View.GONE);
    mTvForgetPass.setVisibility(View.GONE);
  }

  private void switchIdentity(int tab) {
    // Tapping the tab that is already selected does nothing.
    if (identityType != tab) {
      identityType = tab;
      if (identityType == 0) {
        mBtRegister.setVisibility(View.GONE);
        mTvForgetPass.setVisibility(View.GONE);
      } else {
        mBtRegister.setVisibility(View.VISIBLE);
        mTvForgetPass.setVisibility(View.VISIBLE);
      }
      mTvIdentityTab1.setSelected(identityType == 0);
      mTvIdentityTab2.setSelected(identityType == 1);
    }
  }

  @OnClick({R.id.fl_left, R.id.tv_login_identity_tab1, R.id.tv_login_identity_tab2, R.id.bt_login,
      R.id.bt_register, R.id.tv_forget_password})
  public void setOnClick(View view) {
    switch (view.getId()) {
      case R.id.fl_left:
        // Only when the screen was opened with account type 2 does leaving it also log out the
        // current account.
        if (loginType == 2) {
          AccountManager.getInstance().logout();
        }
        finish();
        break;
      case R.id.tv_login_identity_tab1:
        switchIdentity(0);
        break;
      case R.id.tv_login_identity_tab2:
        switchIdentity(1);
        break;
      case R.id.bt_login:
        // Both values are trimmed. The account is checked first, so at most one toast is shown;
        // for example, an empty account with an empty password only asks for the account.
        account = ValidateUtils.getTextTrimmed(mEtAccount);
        password = ValidateUtils.getTextTrimmed(mEtPassword);
        if (TextUtils.isEmpty(account)) {
          showToast("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
          showToast("请输入密码");
        } else {
          login();
        }
        break;
      case R.id.bt_register:// 注册
        Bundle bundles = new Bundle();
        // RegisterActivity handles both flows: mType 0 means register and mType 1 means forgot
        // password.
        bundles.putInt("mType", 0);
        ActivityStarter.startActivity(activity, RegisterActivity.class, bundles);
        break;
      case R.id.tv_forget_password:// 忘记密码
        Bundle b = new Bundle();
        b.putInt("mType", 1);
        ActivityStarter.startActivity(activity, RegisterActivity.class, b);
        break;

    }
  }


  /**
   * 登陆
   */
  private void login() {
    // Both callbacks dismiss this dialog first, so it closes whether the request succeeds or
    // fails.
    showWait("");
    ApiClient.getInstance().createApi().mobileLogin(account, password, identityType)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            dismissWaitDialog();
            // Only HTTP 200 goes on to parse the body. Any other status gets the generic failure
            // toast.
            if (response.code() == 200) {
              try {
                // The body is decoded with the platform default charset. Any parse problem from
                // here on, including a missing data, code or message key, ends in the catch below.
                String json = new String(response.body().bytes());
                JSONObject jo = new JSONObject(json);
                Object mData = jo.get("data");
                int code = jo.getInt("code");
                String message = jo.getString("message");
                Gson gson = new Gson();
                // The JSON code field is checked separately from the HTTP status; a non-200 code
                // shows the server's message.
                if (code == 200) {
                  // An empty-string data shows the server message and keeps the screen open. Data
                  // that is not an object makes getJSONObject throw, which ends in the catch.
                  if (mData == null || "".equals(mData)) {
                    showToast(message);
                  } else {
                    JSONObject jsonObject = jo.getJSONObject("data");
                    String token = jsonObject.getString("token");
                    JSONObject joUserInfo = jsonObject.getJSONObject("userInfo");
                    RespUserInfo userInfo = gson.fromJson(joUserInfo.toString(), RespUserInfo.class);
                    // An empty token is not saved, but the account type and user info below are
                    // still stored and login still counts as successful.
                    if (!TextUtils.isEmpty(token)) {
                      // 保存Token
                      AccountManager.getInstance().setAppToken(token);
                    }
                    // 保存当前账号类型
                    if (identityType == 0){
                      // The saved type is the inverse of the tab: tab 0 stores account type 1, and
                      // tab 1 stores account type 0.
                      AccountManager.getInstance().setAccountType(1);
                    }else{
                      AccountManager.getInstance().setAccountType(0);
                    }
                    // 保存用户信息
                    SharedPrefs.getInstance().putString("KEY_USER_INFO", new Gson().toJson(userInfo));
                    call.cancel();
                    showToast("登录成功");
                    finish();
                  }
                } else {
                  call.cancel();
                  showToast(message);
                }
              } catch (Exception e) {
                // Any exception from reading or parsing is logged and reported with the same
                // generic failure message.
                JLog.e(e);
                call.cancel();
                showToast("登录失败，请重试");
              }
            } else {
              showToast("登录失败，请重试");
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            dismissWaitDialog();
            call.cancel();
            // The error text comes from ToastUtils, with the generic login-failure message as the
            // fallback.
            showToast(ToastUtils.getErrorMessage(t, "登录失败，请重试"));
          }
        });
  }
}
