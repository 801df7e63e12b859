package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;
import com.evsavo.app.water.ui.module.index.activity.ComplainSolutionInfoShowActivity;
import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.ComplainSuggestSoluteActivity;
import com.evsavo.app.water.ui.module.personal.activity.MyComplainSuggestActivity;
import com.evsavo.app.water.ui.module.personal.activity.SettingActivity;
import com.evsavo.app.water.ui.module.personal.activity.SoluteComplainForMyRiverPutActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 1 of issue 13: the river chief handles the complaints and suggestions on his rivers. */
public class ComplaintHandlingTest extends AppTestCase {

    @Test
    public void chiefHandlesSuggestionWithPhotoAndResidentSeesResult() throws Exception {
        MainActivity main = startApp();
        login(main, 1, "hz001", "123456");
        SoluteComplainForMyRiverPutActivity form = openAdvice(main, "建议沿河增设垃圾桶");
        waitUntil(() -> shows(form, "JY202505120002"));
        assertTrue(shows(form, "未处理") && shows(form, "清溪河"));

        pickPhoto(form, photo("deal.png"), "上传成功");
        type(form, R.id.et_complain_solution_result_person_detail, "王建国");
        type(form, R.id.et_complain_solution_result_person_phone_detail, "13900000002");
        type(form, R.id.et_complain_solution_result_content_detail, "已在步道沿线增设十个垃圾桶。");
        click(form.findViewById(R.id.bt_commit));
        waitUntil(form::isFinishing);

        JsonObject advice = stub.table("advices").get(1).getAsJsonObject();
        assertEquals("已在步道沿线增设十个垃圾桶。", advice.get("dealContent").getAsString());
        assertEquals(stub.baseUrl() + "img/" + stub.uploadedImages().get(0), advice.getAsJsonArray("dealImages").get(0).getAsString());

        // The chief's list now shows it handled, and its form is read-only with the result.
        SoluteComplainForMyRiverPutActivity done = openAdvice(main, "建议沿河增设垃圾桶");
        waitUntil(() -> "已在步道沿线增设十个垃圾桶。".contentEquals(
                ((TextView) done.findViewById(R.id.et_complain_solution_result_content_detail)).getText()));
        assertEquals(View.GONE, done.findViewById(R.id.bt_commit).getVisibility());
        assertEquals(1, ((RecyclerView) done.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());

        // The resident who filed it sees the handling result.
        logOut(main);
        login(main, 2, "13800000001", "123456");
        waitUntil(() -> main.findViewById(R.id.tv_my_complain_suggestion) != null);
        click(main.findViewById(R.id.tv_my_complain_suggestion));
        MyComplainSuggestActivity mine = next(main, MyComplainSuggestActivity.class);
        ComplainSolutionInfoShowActivity info = clickRow(mine, "建议沿河增设垃圾桶", ComplainSolutionInfoShowActivity.class);
        waitUntil(() -> shows(info, "已在步道沿线增设十个垃圾桶。"));
        assertTrue(shows(info, "王建国") && shows(info, "已处理"));
        assertEquals(1, ((RecyclerView) info.findViewById(R.id.images_recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void missingFieldsOrAFailedPhotoAreRefused() throws Exception {
        MainActivity main = startApp();
        login(main, 1, "hz001", "123456");
        SoluteComplainForMyRiverPutActivity form = openAdvice(main, "夜间有人电鱼");
        waitUntil(() -> shows(form, "TS202506150006"));
        String[][] cases = {
                {" ", "13900000002", "已联系渔政部门夜间巡查。", "请输入处理人信息"},
                {"王建国", "", "已联系渔政部门夜间巡查。", "请输入处理人电话"},
                {"王建国", "13900000002", "  ", "请输入处理内容"}};
        for (String[] c : cases) {
            type(form, R.id.et_complain_solution_result_person_detail, c[0]);
            type(form, R.id.et_complain_solution_result_person_phone_detail, c[1]);
            type(form, R.id.et_complain_solution_result_content_detail, c[2]);
            click(form.findViewById(R.id.bt_commit));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // A photo whose upload failed stops the commit until it is uploaded again.
        type(form, R.id.et_complain_solution_result_content_detail, "已联系渔政部门夜间巡查。");
        pickPhoto(form, new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.png"), "点我重传");
        click(form.findViewById(R.id.bt_commit));
        assertEquals("请点击上传图片", ShadowToast.getTextOfLatestToast());
        runFor(500);
        assertFalse(form.isFinishing());
        assertFalse(stub.table("advices").get(5).getAsJsonObject().has("dealTime"));
    }

    private static SoluteComplainForMyRiverPutActivity openAdvice(MainActivity main, String title) {
        waitUntil(() -> main.findViewById(R.id.fl_complain_solution) != null);
        click(main.findViewById(R.id.fl_complain_solution));
        ComplainSuggestSoluteActivity list = next(main, ComplainSuggestSoluteActivity.class);
        return clickRow(list, title, SoluteComplainForMyRiverPutActivity.class);
    }

    /** Waits for the row showing the text, taps it and builds the screen it opens. */
    private static <T extends Activity> T clickRow(Activity list, String text, Class<T> opens) {
        waitUntil(() -> find(list.getWindow().getDecorView(), text) != null);
        View row = find(list.getWindow().getDecorView(), text);
        while (row.getId() != R.id.rl_cell_river_info_bottom) {
            row = (View) row.getParent();
        }
        click(row);
        return next(list, opens);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps the grid's add cell, hands the file back from the picker as the app's picker does and
     * waits until the photo's cell shows the upload's outcome.
     */
    private static void pickPhoto(Activity form, File photo, String status) {
        GridView grid = (GridView) form.findViewById(R.id.grid_view_images);
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_photo));
        Intent request = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), request.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        shadowOf(form).receiveResult(request, 1, new Intent().putStringArrayListExtra("select_result", paths));
        waitUntil(() -> {
            runFor(20); // a frame lays the grid out again
            return status.contentEquals(((TextView) grid.getChildAt(0).findViewById(R.id.tv_status)).getText());
        });
    }

    private static File photo(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    private static void logOut(MainActivity main) {
        click(main.findViewById(R.id.fl_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.bt_login_out));
        shadowOf(setting).getNextStartedActivity();
        waitUntil(() -> main.findViewById(R.id.fl_index).isSelected());
    }
}
