/*
 * Covers two screens reached from the logged-in resident's personal centre. The feedback test
 * refuses a form without a problem text, then submits one and reads back the row that stub stores
 * in its feedbacks table, including the user id. The complaints test waits for the resident's own
 * three entries and checks that another user's entry is absent. It then opens one entry's detail
 * screen and waits for its number and title. Server replies arrive asynchronously, so every check
 * after a click waits with waitUntil.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.personal.activity.FeedbackActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The resident's feedback and own complaints, from the personal centre. */
public class ResidentTest extends AppTestCase {

    @Test
    public void feedbackIsStoredAndEmptyTextRefused() {
        FeedbackActivity feedback = open(residentCentre(), R.id.tv_personal_center_feedback, FeedbackActivity.class);
        type(feedback, R.id.et_contact_info, "13800000001");
        type(feedback, R.id.et_contact_people, "张小民");
        click(feedback.findViewById(R.id.bt_commit));
        // Contact fields alone are not enough: the form is refused before anything reaches the
        // server.
        assertEquals("请描述您的问题和意见", ShadowToast.getTextOfLatestToast());
        // Nothing is stored by the refused commit.
        assertEquals(0, stub.table("feedbacks").size());

        type(feedback, R.id.et_problem_and_opinion, "地图加载有点慢");
        click(feedback.findViewById(R.id.bt_commit));
        // Submission is asynchronous, so the test waits for the success toast rather than checking
        // at once.
        waitUntil(() -> "已反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonArray stored = stub.table("feedbacks");
        assertEquals(1, stored.size());
        JsonObject row = stored.get(0).getAsJsonObject();
        assertEquals("地图加载有点慢", row.get("content").getAsString());
        assertEquals("13800000001", row.get("contactInfo").getAsString());
        assertEquals("张小民", row.get("contactName").getAsString());
        // The stored row carries userId 1 together with the three typed fields.
        assertEquals(1, row.get("userId").getAsInt());
    }

    @Test
    public void myComplaintsListOwnOnesAndOpenDetail() {
        final MyComplainSuggestActivity mine = open(residentCentre(), R.id.tv_my_complain_suggestion, MyComplainSuggestActivity.class);
        final RecyclerView list = mine.findViewById(R.id.mRv);
        // Both the item count and a title are awaited, so the check does not pass on an adapter
        // that is still empty.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && shows(mine, "河水发黑发臭"));
        assertTrue(shows(mine, "建议沿河增设垃圾桶") && shows(mine, "河面漂浮垃圾较多"));
        // This entry exists in the data but belongs to someone else, so it must not be listed.
        assertFalse(shows(mine, "岸边疑似有排污口"));

        final ComplainSolutionInfoShowActivity detail = openRow(mine, "河水发黑发臭", ComplainSolutionInfoShowActivity.class);
        // The detail screen shows the complaint's number and title once loaded.
        waitUntil(() -> shows(detail, "TS202506020004") && shows(detail, "河水发黑发臭"));
    }
}
