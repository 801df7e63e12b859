/*
 * Keeps the signed-in account's type, token, user info JSON and per-user collected river list in
 * SharedPrefs through one lazily created instance. Changing the account type posts a LoginEvent
 * and logout posts a LogoutEvent on the default EventBus, so other screens react to these calls.
 */
package com.evsavo.app.water.app;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evsavo.app.common.prefs.SharedPrefs;
import com.evsavo.app.water.bean.response.personal.RespUserInfo;
import com.evsavo.app.water.ui.module.main.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton that keeps the account state (type, token, user info, collected rivers) in the shared preferences.
 */
public class AccountManager {
	private AccountManager() {
	}

	public static final AccountManager getInstance() {
		// Holder delays creating the instance until the first call, and class initialization
		// creates it exactly once.
		return Holder.INSTANCE;
	}

	public int getAccountType() {
		// -1 means no account type is stored, which is also the value logout writes back.
		return SharedPrefs.getInstance().getInt("KEY_ACCOUNT_TYPE", -1);
	}

	public void setAccountType(int type) {
		SharedPrefs.getInstance().putInt("KEY_ACCOUNT_TYPE", type);
		EventBus.getDefault().post(new AccountEvents.LoginEvent(null));
	}

	public void logout() {
		setAppToken("");
		SharedPrefs.getInstance().putInt("KEY_ACCOUNT_TYPE", -1);
		// Must run before the user info is blanked, because the list key is built from the stored
		// user id; afterwards it would clear the key for id 0 instead.
		setCollectRiverList("");
		SharedPrefs.getInstance().putString("KEY_USER_INFO", "");
		EventBus.getDefault().post(new AccountEvents.LogoutEvent());
	}

	public void setAppToken(String appToken) {
		SharedPrefs.getInstance().putString("KEY_APP_TOKEN", appToken);
	}

	public void setCollectRiverList(String list) {
		String userInfo = SharedPrefs.getInstance().getString("KEY_USER_INFO", "");
		int userId = 0;
		if (!TextUtils.isEmpty(userInfo)) {
			RespUserInfo info = new Gson().fromJson(userInfo, RespUserInfo.class);
			userId = info.userId;
		}
		// Keeps one list per user, e.g. userId 42 gives key_collect_river_list_42; with no stored
		// user info the id stays 0.
		SharedPrefs.getInstance().putString("key_collect_river_list_" + userId, list);
	}

	public String getCollectRiverList() {
		String userInfo = SharedPrefs.getInstance().getString("KEY_USER_INFO", "");
		int userId = 0;
		if (!TextUtils.isEmpty(userInfo)) {
			RespUserInfo info = new Gson().fromJson(userInfo, RespUserInfo.class);
			userId = info.userId;
		}
		return SharedPrefs.getInstance().getString("key_collect_river_list_" + userId, "");
	}

	public String getAppToken() {
		return SharedPrefs.getInstance().getString("KEY_APP_TOKEN", "");
	}

	private static class Holder {
		private static final AccountManager INSTANCE = new AccountManager();
	}
}
