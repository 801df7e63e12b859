/*
 * Checks that a list screen shows the server's refusal message in place of rows once the session
 * token is no longer accepted. Each test logs in, resets the stub, then opens a list screen and
 * waits for the refusal text.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertTrue;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.InsDeliveryReceiverActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;

import org.junit.Test;

/** A list whose request the server refuses shows the server's reason in place of the rows. */
public class ListErrorTest extends AppTestCase {

    @Test
    public void refusedRequestShowsTheServersReason() {
        MainActivity main = residentCentre();
        // The server restarts and forgets every token handed out.
        stub.reset();
        final MyComplainSuggestActivity mine = open(main, R.id.tv_my_complain_suggestion, MyComplainSuggestActivity.class);
        waitUntil(() -> shows(mine, "登录已失效，请重新登录"));
        // The seeded complaint title must not appear, so no earlier rows are shown next to the
        // message.
        assertTrue(!shows(mine, "河面漂浮垃圾较多"));
    }

    @Test
    public void refusedRequestOfAListTabShowsTheServersReason() {
        MainActivity main = chiefCentre();
        // The same reset as above, here for a screen whose list lives in a tab.
        stub.reset();
        final InsDeliveryReceiverActivity instructions = open(main, R.id.fl_instructions, InsDeliveryReceiverActivity.class);
        waitUntil(() -> shows(instructions, "登录已失效，请重新登录"));
    }
}
