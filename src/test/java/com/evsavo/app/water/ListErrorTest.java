package com.evsavo.app.water;

import static org.junit.Assert.assertTrue;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;

import org.junit.Test;

/** A list whose request the server refuses shows the server's reason in place of the rows. */
public class ListErrorTest extends AppTestCase {

    @Test
    public void refusedRequestShowsTheServersReason() {
        MainActivity main = startApp();
        login(main, 2, "13800000001", "123456");
        waitUntil(() -> main.findViewById(R.id.tv_my_complain_suggestion) != null);
        // The server restarts and forgets every token handed out.
        stub.reset();
        click(main.findViewById(R.id.tv_my_complain_suggestion));
        final MyComplainSuggestActivity mine = next(main, MyComplainSuggestActivity.class);
        waitUntil(() -> shows(mine, "登录已失效，请重新登录"));
        assertTrue(!shows(mine, "河面漂浮垃圾较多"));
    }
}
