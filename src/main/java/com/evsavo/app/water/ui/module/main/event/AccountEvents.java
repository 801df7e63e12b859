/*
 * Two nested static marker classes, so subscribers can tell login from logout only by the event's
 * type.
 */
package com.evsavo.app.water.ui.module.main.event;

import com.evsavo.app.water.bean.response.personal.RespUserInfo;

/**
 * Groups the login and logout events; none of them keeps any state.
 */
public class AccountEvents {

    public static class LogoutEvent {

    }

    public static class LoginEvent {
        public LoginEvent(RespUserInfo respUserInfo) {

        }
    }


}
