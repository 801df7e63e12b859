package com.evsavo.app.water.ui.module.main.event;

import com.evsavo.app.water.bean.response.personal.RespUserInfo;

/**
 * Groups nested cell types; none of them keeps any state.
 */
public class UserInfoHolder {

    public static class EmptyItem {

    }

    public static class UserInfoCell {
        public UserInfoCell(RespUserInfo respUserInfo) {

        }
    }


}
