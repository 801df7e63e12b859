/*
 * Plain event holders for the personal module: each nested class wraps one payload in public
 * fields set by its constructor, and subscribers read those fields directly. A contact check
 * carries a boolean flag, while a leader check carries an int.
 */
package com.evsavo.app.water.ui.module.personal.event;

import com.evsavo.app.water.bean.response.personal.RespContacts;
import com.evsavo.app.water.bean.response.personal.RespSecondRiverLeaderInfo;
import com.evsavo.app.water.bean.response.personal.RespSupervise;

public class PersonalEvents {

    public static class MessageEvent {

        public String message;

        public MessageEvent(String msg) {
            message = msg;
        }
    }

    /**
     * Pairs a contact with whether it is now ticked; the constructor stores the reference it is
     * given, so the subscriber sees the sender's own object.
     */
    public static class ContactCheckEvent {
        public boolean selected;
        public RespContacts contact;

        public ContactCheckEvent(RespContacts contacts,boolean isSelected) {
            contact = contacts;
            selected = isSelected;
        }
    }

    //checked=0，未选中；其他值，选中
    public static class LeaderCheckEvent {
        public int checked;
        public RespSecondRiverLeaderInfo leader;

        public LeaderCheckEvent(int check, RespSecondRiverLeaderInfo info) {
            checked = check;
            leader = info;
        }
    }

    /**
     * Carries a single supervise record by reference.
     */
    public static class SuperviseEvent {
        public RespSupervise supervise;

        public SuperviseEvent(RespSupervise info) {
            supervise = info;
        }
    }
}
