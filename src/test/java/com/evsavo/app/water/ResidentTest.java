package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.FeedbackActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Issue 11: the resident's feedback and own complaints, from the personal centre. */
public class ResidentTest extends AppTestCase {

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        MainActivity main = residentCentre();
        click(main.findViewById(R.id.tv_personal_center_feedback));
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_contact_info)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.et_contact_people)).setText("张小民");
        click(feedback.findViewById(R.id.bt_commit));
        assertEquals("请描述您的问题和意见", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stub.table("feedbacks").size());

        ((EditText) feedback.findViewById(R.id.et_problem_and_opinion)).setText("地图加载有点慢");
        click(feedback.findViewById(R.id.bt_commit));
        waitUntil(() -> "已反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonArray stored = stub.table("feedbacks");
        assertEquals(1, stored.size());
        JsonObject row = stored.get(0).getAsJsonObject();
        assertEquals("地图加载有点慢", row.get("content").getAsString());
        assertEquals("13800000001", row.get("contactInfo").getAsString());
        assertEquals("张小民", row.get("contactName").getAsString());
        assertEquals(1, row.get("userId").getAsInt());
    }

    @Test
    public void myComplaintsListOwnOnesAndOpenDetail() {
        MainActivity main = residentCentre();
        click(main.findViewById(R.id.tv_my_complain_suggestion));
        final MyComplainSuggestActivity mine = next(main, MyComplainSuggestActivity.class);
        final RecyclerView list = mine.findViewById(R.id.mRv);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && shows(mine, "河水发黑发臭"));
        assertTrue(shows(mine, "建议沿河增设垃圾桶") && shows(mine, "河面漂浮垃圾较多"));
        assertFalse(shows(mine, "岸边疑似有排污口"));

        click(row(list, "河水发黑发臭").findViewById(R.id.rl_cell_river_info_bottom));
        final ComplainSolutionInfoShowActivity detail = next(mine, ComplainSolutionInfoShowActivity.class);
        waitUntil(() -> shows(detail, "TS202506020004") && shows(detail, "河水发黑发臭"));
    }

    /** The resident's personal centre, reached by logging in from the personal tab. */
    private static MainActivity residentCentre() {
        final MainActivity main = startApp();
        login(main, 2, "13800000001", "123456");
        waitUntil(() -> main.findViewById(R.id.tv_my_complain_suggestion) != null
                && main.findViewById(R.id.tv_my_complain_suggestion).isShown());
        ShadowToast.reset();
        return main;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_complain_suggestion_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }
}
