/*
 * Drives a river chief through the supervise-order screens and checks both what they show and what
 * the stub's tables hold afterwards. One test completes the pending number of a two-number order,
 * then expects the order under 已处理 in read-only form. The other test enters bad dates and a blank
 * result, and expects refusals with nothing stored. Private helpers open the to-do list and an
 * order row, switch the shown number, and type the five form fields in a fixed order.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.SuperviseOrderDetailActivity;
import com.evsavo.app.water.ui.module.personal.activity.WaitDoThingsActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The river chief handles his pending supervise orders. */
public class SuperviseOrderTest extends AppTestCase {

    private static final String ORDER = "清溪桥断面溶解氧连续两月下降";

    @Test
    public void chiefCompletesPendingOrderWhichThenShowsUnderDone() {
        MainActivity main = chiefCentre();
        SuperviseOrderDetailActivity order = openOrder(openThings(main), ORDER);
        waitUntil(() -> shows(order, "查明清溪桥断面溶解氧下降原因并整改") && shows(order, "未完成"));

        // The order has two numbers: the other one is done, then pick this one again.
        pickNumber(order, "2025062");
        // Picking 2025062 must show that number's stored result and 已完成, and picking 2025061 again
        // must bring back 未完成, so the detail follows the chosen number.
        waitUntil(() -> shows(order, "已排查上游排口三处，均已登记。") && shows(order, "已完成"));
        pickNumber(order, "2025061");
        waitUntil(() -> shows(order, "未完成"));

        fill(order, "2025-06-20", "已查明为上游生活污水直排，已截污。", "市河长办", "13900000002", "持续监测一个月");
        click(order.findViewById(R.id.bt_confirm));
        waitUntil(order::isFinishing);
        assertEquals("提交督办单成功", ShadowToast.getTextOfLatestToast());
        // These assertions read the first assign of the first order row, so the seed must hold
        // this order first with 2025061 as its first assign.
        JsonObject assign = stub.table("orders").get(0).getAsJsonObject().getAsJsonArray("assigns").get(0).getAsJsonObject();
        assertEquals(2, assign.get("state").getAsInt());
        assertEquals("2025-06-20", assign.get("actual").getAsString());
        assertEquals("已查明为上游生活污水直排，已截污。", assign.get("assignResult").getAsString());

        // The stub lists an order as done only once every one of its assigns has state 2, which is
        // why the other number had to be finished already.
        WaitDoThingsActivity again = openThings(main);
        tap(again, "已处理");
        SuperviseOrderDetailActivity done = openOrder(again, ORDER);
        waitUntil(() -> shows(done, "已查明为上游生活污水直排，已截污。"));
        assertTrue(shows(done, "2025-06-20") && shows(done, "持续监测一个月") && shows(done, "已完成"));
        // A completed order is read-only: the confirm button is gone and the result field is
        // disabled.
        assertEquals(View.GONE, done.findViewById(R.id.bt_confirm).getVisibility());
        assertFalse(done.findViewById(R.id.tv_supervise_order_do_result_detail).isEnabled());
    }

    @Test
    public void malformedDateOrMissingResultIsRefused() {
        SuperviseOrderDetailActivity order = openOrder(openThings(chiefCentre()), ORDER);
        waitUntil(() -> shows(order, "未完成"));

        // Each date fails a non-lenient yyyy-MM-dd parse: the separators are wrong, February has
        // no 30th, or there are no separators. The date is passed as the assertion message so the
        // failing case is named.
        for (String date : new String[]{"2025/06/20", "2025-02-30", "20250620"}) {
            fill(order, date, "已整改", "市河长办", "13900000002", "");
            click(order.findViewById(R.id.bt_confirm));
            assertEquals(date, "实际督办时间格式不正确", ShadowToast.getTextOfLatestToast());
        }
        // A single space counts as no result, since the stub's empty check trims the text first.
        fill(order, "2025-06-20", " ", "市河长办", "13900000002", "");
        click(order.findViewById(R.id.bt_confirm));
        assertEquals("请输入督办结果", ShadowToast.getTextOfLatestToast());
        // Waiting lets any late submit land before checking that the screen stayed open and the
        // first assign is still at state 1, not the 2 a success writes.
        runFor(500);
        assertFalse(order.isFinishing());
        assertEquals(1, stub.table("orders").get(0).getAsJsonObject().getAsJsonArray("assigns")
                .get(0).getAsJsonObject().get("state").getAsInt());
    }

    private static WaitDoThingsActivity openThings(MainActivity main) {
        return open(main, R.id.fl_wait_do_things, WaitDoThingsActivity.class);
    }

    private static SuperviseOrderDetailActivity openOrder(Activity list, String text) {
        return openRow(list, text, SuperviseOrderDetailActivity.class);
    }

    /**
     * Returns only once the field shows the number and the list has closed, so callers can assert
     * on that number's detail.
     */
    private static void pickNumber(SuperviseOrderDetailActivity order, String number) {
        click(order.findViewById(R.id.tv_supervise_order_num));
        runFor(100); // the next frame lays the shown list out
        tap(order.findViewById(R.id.mRv_num), number);
        waitUntil(() -> number.equals(text(order, R.id.tv_supervise_order_num))
                && order.findViewById(R.id.mRv_num).getVisibility() == View.GONE);
    }

    private static void fill(Activity order, String date, String result, String target, String phone, String remarks) {
        type(order, R.id.tv_supervise_order_request_do_true_time_detail, date);
        type(order, R.id.tv_supervise_order_do_result_detail, result);
        type(order, R.id.tv_supervise_order_send_object_detail, target);
        type(order, R.id.et_supervise_order_contact_phone_detail, phone);
        type(order, R.id.et_supervise_order_remarks_detail, remarks);
    }
}
