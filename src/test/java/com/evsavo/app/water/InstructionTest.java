/*
 * Exercises the chief's instruction screen: the received tab, the sent tab, and an address book in
 * which leaders are ticked before writing an instruction. The main test answers an unanswered
 * received instruction, reads a sent one, and sends one text to two ticked leaders. It then checks
 * the stub's "instructions" table and logs in as a receiver to find the text there. The other
 * tests check the guards on sending, and that a tick stays with its leader when list rows are
 * reused. openInstructions reaches the screen from the centre.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.evsavo.app.water.ui.module.main.MainActivity;
import com.evsavo.app.water.ui.module.personal.activity.InsDeliveryReceiverActivity;
import com.evsavo.app.water.ui.module.personal.activity.InstructionDetailOneActivity;
import com.evsavo.app.water.ui.module.personal.activity.InstructionDetailTwoActivity;
import com.evsavo.app.water.ui.module.personal.activity.SendInstructionActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The river chief's received and sent instructions and sending new ones. */
public class InstructionTest extends AppTestCase {

    private static final String SENT = "请在月底前完成东城段清淤方案。";

    @Test
    public void chiefAnswersReadsAndSendsInstructions() {
        MainActivity main = chiefCentre();
        InsDeliveryReceiverActivity ins = openInstructions(main);

        // Received: the unanswered one takes feedback, which is stored and then shown.
        InstructionDetailOneActivity one = openRow(ins, "东城段清淤需要市里协调设备。", InstructionDetailOneActivity.class);
        // The send button only appears once the detail has loaded and shows the instruction as
        // unanswered; both conditions are awaited before typing.
        waitUntil(() -> one.findViewById(R.id.bt_send).getVisibility() == View.VISIBLE && shows(one, "发送人：李红"));
        type(one, R.id.et_ins_feedback_content, "已协调两台清淤设备，下周进场。");
        click(one.findViewById(R.id.bt_send));
        waitUntil(one::isFinishing);
        // Index 2 of the stub's instructions table is the one answered here.
        assertEquals("已协调两台清淤设备，下周进场。", stub.table("instructions").get(2).getAsJsonObject().get("feedback").getAsString());
        // Reopening the same row must now show the stored feedback and the answered status, with
        // the send button gone.
        InstructionDetailOneActivity answered = openRow(ins, "东城段清淤需要市里协调设备。", InstructionDetailOneActivity.class);
        waitUntil(() -> shows(answered, "已协调两台清淤设备，下周进场。") && shows(answered, "已反馈"));
        assertEquals(View.GONE, answered.findViewById(R.id.bt_send).getVisibility());

        tap(ins, "已发送");
        InstructionDetailTwoActivity two = openRow(ins, "请于本周内完成东城段全线巡河并上报。", InstructionDetailTwoActivity.class);
        waitUntil(() -> shows(two, "已完成全线巡河，发现问题已上报。"));
        assertTrue(shows(two, "发送至：李红"));

        tap(ins, "通讯录");
        tap(ins, "李红");
        tap(ins, "赵敏");
        SendInstructionActivity send = open(ins, R.id.bt_send_instruction, SendInstructionActivity.class);
        assertTrue(shows(send, "李红、赵敏"));
        type(send, R.id.et_send_ins, SENT);
        click(send.findViewById(R.id.bt_send));
        waitUntil(send::isFinishing);
        JsonArray stored = stub.table("instructions");
        // The seed holds four instructions, as the next test confirms. One send to two ticked
        // leaders stores one record per leader, at indices 4 and 5.
        assertEquals(6, stored.size());
        for (int i = 4; i < 6; i++) {
            JsonObject sent = stored.get(i).getAsJsonObject();
            assertEquals(SENT, sent.get("content").getAsString());
            assertEquals(2, sent.get("fromId").getAsInt());
            // fromId 2 is the logged-in chief. The records go to toId 3 and then 4, in the order
            // the two leaders were ticked.
            assertEquals(i == 4 ? 3 : 4, sent.get("toId").getAsInt());
        }

        // A fresh screen is opened so that its sent list is loaded after the send.
        InsDeliveryReceiverActivity again = openInstructions(main);
        tap(again, "已发送");
        waitUntil(() -> find(again.getWindow().getDecorView(), SENT) != null);

        // The receiver finds it among his received ones.
        logOut(main);
        // Logs in as one of the two receivers; the new text must then appear in that account's
        // received list.
        login(main, 1, "hz002", "123456");
        InsDeliveryReceiverActivity received = openInstructions(main);
        waitUntil(() -> find(received.getWindow().getDecorView(), SENT) != null);
    }

    @Test
    public void sendingNeedsATickedLeaderAndAText() {
        InsDeliveryReceiverActivity ins = openInstructions(chiefCentre());
        tap(ins, "通讯录");
        waitUntil(() -> find(ins.getWindow().getDecorView(), "李红") != null);
        click(ins.findViewById(R.id.bt_send_instruction));
        assertEquals("请勾选要发送指令的联系人", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the compose screen never opened.
        assertEquals(null, shadowOf(ins).getNextStartedActivity());

        // Ticked and unticked again is nobody.
        tap(ins, "李红");
        tap(ins, "李红");
        // Resetting clears the earlier toast, so the next check proves a new toast was shown.
        ShadowToast.reset();
        click(ins.findViewById(R.id.bt_send_instruction));
        assertEquals("请勾选要发送指令的联系人", ShadowToast.getTextOfLatestToast());

        tap(ins, "李红");
        SendInstructionActivity send = open(ins, R.id.bt_send_instruction, SendInstructionActivity.class);
        type(send, R.id.et_send_ins, "   ");
        click(send.findViewById(R.id.bt_send));
        assertEquals("请输入指令内容", ShadowToast.getTextOfLatestToast());
        // Gives any request time to reach the stub before checking that the table still holds only
        // the four seeded rows.
        runFor(500);
        assertEquals(4, stub.table("instructions").size());
    }

    /** In a long address book, a ticked leader's row reused for another leader shows that one unticked. */
    @Test
    public void tickFollowsItsLeaderWhenRowsAreReused() throws Exception {
        // Thirty extra leaders, ids 10 to 39 on river 5, make the address book longer than the
        // screen, so rows scrolled out of view are rebound to other leaders.
        reseed(seed -> {
            for (int id = 10; id < 40; id++) {
                JsonObject leader = new JsonObject();
                leader.addProperty("id", id);
                leader.addProperty("name", "河长" + id);
                leader.addProperty("role", "leader");
                leader.addProperty("riverId", 5);
                seed.getAsJsonArray("users").add(leader);
            }
        });
        InsDeliveryReceiverActivity ins = openInstructions(chiefCentre());
        tap(ins, "通讯录");
        waitUntil(() -> find(ins.getWindow().getDecorView(), "李红") != null);
        tap(ins, "李红");
        // The address-book list is found next to the send button, because the screen holds other
        // lists with the same mRv id.
        RecyclerView list = ((View) ins.findViewById(R.id.bt_send_instruction).getParent()).findViewById(R.id.mRv);
        // At the end of the list every visible row belongs to another leader, so none may show a
        // tick.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        runFor(100);
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(((ToggleButton) list.getChildAt(i).findViewById(R.id.tb_contact_select)).isChecked());
        }
        list.scrollToPosition(0);
        runFor(100);
        // Back at the top, the ticked leader's own row must still show its tick.
        assertTrue(((ToggleButton) ((View) find(list, "李红").getParent()).findViewById(R.id.tb_contact_select)).isChecked());
    }

    private static InsDeliveryReceiverActivity openInstructions(MainActivity main) {
        return open(main, R.id.fl_instructions, InsDeliveryReceiverActivity.class);
    }
}
