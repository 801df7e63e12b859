/*
 * Drives a river chief's handling of resident feedback from start to finish through the app's
 * screens, with the stub backend behind them. The first test fills in and commits the handling
 * form with one photo and checks what the stub stored in its "advices" table. It then reopens the
 * same item read-only, logs out, and checks that the account that filed the item sees the result
 * in its own list. The second test checks that each blank required field, and a photo whose upload
 * failed, keeps the form open and writes nothing. Both reach the form through openAdvice.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.ComplainSuggestSoluteActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;
import com.evsavo.app.water.ui.module.personal.activity.SoluteComplainForMyRiverPutActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The river chief handles the complaints and suggestions on his rivers. */
public class ComplaintHandlingTest extends AppTestCase {

    @Test
    public void chiefHandlesSuggestionWithPhotoAndResidentSeesResult() throws Exception {
        MainActivity main = chiefCentre();
        SoluteComplainForMyRiverPutActivity form = openAdvice(main, "建议沿河增设垃圾桶");
        // The item's number only shows once its detail has arrived after the screen opened, so the
        // status and river checks wait for it.
        waitUntil(() -> shows(form, "JY202505120002"));
        assertTrue(shows(form, "未处理") && shows(form, "清溪河"));

        // The commit waits for the cell to show "上传成功", because the second test shows that a photo
        // which is not uploaded blocks the commit.
        pickPhotos(form, photo("deal.png", 8));
        waitForPhotos(form, "上传成功");
        type(form, R.id.et_complain_solution_result_person_detail, "王建国");
        type(form, R.id.et_complain_solution_result_person_phone_detail, "13900000002");
        type(form, R.id.et_complain_solution_result_content_detail, "已在步道沿线增设十个垃圾桶。");
        click(form.findViewById(R.id.bt_commit));
        waitUntil(form::isFinishing);

        // Index 1 of the stub's advices table is the item opened above. Its stored dealImages
        // entry must equal the stub's base URL, then "img/", then the name the stub recorded for
        // the first upload.
        JsonObject advice = stub.table("advices").get(1).getAsJsonObject();
        assertEquals("已在步道沿线增设十个垃圾桶。", advice.get("dealContent").getAsString());
        assertEquals(stub.baseUrl() + "img/" + stub.uploadedImages().get(0), advice.getAsJsonArray("dealImages").get(0).getAsString());

        // Reopening the handled item must show the saved content, hide the commit button and list
        // exactly the one handling photo.
        SoluteComplainForMyRiverPutActivity done = openAdvice(main, "建议沿河增设垃圾桶");
        waitUntil(() -> "已在步道沿线增设十个垃圾桶。".contentEquals(
                ((TextView) done.findViewById(R.id.et_complain_solution_result_content_detail)).getText()));
        assertEquals(View.GONE, done.findViewById(R.id.bt_commit).getVisibility());
        assertEquals(1, ((RecyclerView) done.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());

        // Switches accounts through centre and opens that account's own complaint list, where the
        // handled item must show the content, the handler and the handled status.
        logOut(main);
        MyComplainSuggestActivity mine = open(centre(main, 2, "13800000001"), R.id.tv_my_complain_suggestion, MyComplainSuggestActivity.class);
        ComplainSolutionInfoShowActivity info = openRow(mine, "建议沿河增设垃圾桶", ComplainSolutionInfoShowActivity.class);
        waitUntil(() -> shows(info, "已在步道沿线增设十个垃圾桶。"));
        assertTrue(shows(info, "王建国") && shows(info, "已处理"));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void missingFieldsOrAFailedPhotoAreRefused() throws Exception {
        SoluteComplainForMyRiverPutActivity form = openAdvice(chiefCentre(), "夜间有人电鱼");
        waitUntil(() -> shows(form, "TS202506150006"));
        // Each row gives the three field values, in the order of the id array, and then the toast
        // expected. Each row leaves a different field blank, and a value of only spaces is refused
        // like an empty one.
        assertRefusals(form, new int[]{R.id.et_complain_solution_result_person_detail,
                R.id.et_complain_solution_result_person_phone_detail, R.id.et_complain_solution_result_content_detail},
                new String[]{" ", "13900000002", "已联系渔政部门夜间巡查。", "请输入处理人信息"},
                new String[]{"王建国", "", "已联系渔政部门夜间巡查。", "请输入处理人电话"},
                new String[]{"王建国", "13900000002", "  ", "请输入处理内容"});

        // A photo whose upload failed stops the commit until it is uploaded again.
        type(form, R.id.et_complain_solution_result_content_detail, "已联系渔政部门夜间巡查。");
        // The file is never created here, so its upload fails and its cell shows the retry label
        // "点我重传".
        pickPhotos(form, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"));
        waitForPhotos(form, "点我重传");
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请点击上传图片", ShadowToast.getTextOfLatestToast());
        // Gives any request time to run before checking that the form stayed open and that item 5
        // in the stub gained no dealTime.
        runFor(500);
        assertFalse(form.isFinishing());
        assertFalse(stub.table("advices").get(5).getAsJsonObject().has("dealTime"));
    }

    /**
     * Goes from the chief's centre to the handling list, then into the row whose title matches;
     * the caller waits for the row's detail itself.
     */
    private static SoluteComplainForMyRiverPutActivity openAdvice(MainActivity main, String title) {
        return openRow(open(main, R.id.fl_complain_solution, ComplainSuggestSoluteActivity.class), title,
                SoluteComplainForMyRiverPutActivity.class);
    }
}
