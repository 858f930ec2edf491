/*
 * Tests inspection at a point for zhangsan. An NFC tag or a scanned code leads from MainActivity
 * to the task list, and the execute screen records a result, photos, a responsible person, a
 * priority and solved problems before submitting. Every test except the adapter test logs in
 * through main, which waits until the user list, the response items and the leader id have loaded.
 * Screens are chained by building each activity from the intent the previous one started. Results
 * are checked in the local database, on screen and, once uploads drain, in the tasks the server
 * holds.
 */
package com.zalvorix.point_inspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.fastjson.JSON;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.point_inspect.adapter.ProblemAdapter;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.Problem;
import com.zalvorix.point_inspect.ui.ExecuteListActivity;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.ui.TaskActivity;
import com.zalvorix.point_inspect.util.DBUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * At the point: NFC card clock-in, QR scan, the task list (TaskActivity) and batch execution
 * (ExecuteListActivity), for zhangsan logged in through the login screen with his tasks downloaded.
 */
public class PointTest extends AppTest {
    @Test
    public void tappingACardClocksInItsTasksAndListsThemByPoint() {
        ActivityController<MainActivity> main = main();
        main.newIntent(tag(0xA1, 0xB2, 0xC3, 0xD4));
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        // The tag id is read back to front as lowercase hex: bytes A1 B2 C3 D4 give card d4c3b2a1.
        assertEquals("d4c3b2a1", next.getStringExtra("p0"));
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        // The card's tasks are grouped under a department row and a device row, each showing its
        // task count.
        assertEquals("部门：一车间 任务1个", rowText(task, 0));
        assertEquals("设备：1号空压机 任务2个", rowText(task, 1));
        // The tap clocks the card's tasks in and uploads the clock-ins. Once none is pending, the
        // server shows 5003 clocked while 5007 stays unclocked.
        waitFor(() -> DBUtil.queryItemClockCount("") == 0);
        Map<String, PointTask> server = serverTasks();
        assertEquals("1", server.get("5003").clockStatus);
        assertEquals("0", server.get("5007").clockStatus);
    }

    @Test
    public void cardsWithoutOpenTasksOrWithShortIdsAreTurnedAway() {
        ActivityController<MainActivity> main = main();
        // an unknown seven-byte tag: the card number is the tail, then the first three bytes reversed
        main.newIntent(tag(0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6));
        // Following that rule, the tag bytes 04 A1 B2 C3 D4 E5 F6 become c3d4e5f6 followed by
        // b2a104.
        assertCaution("c3d4e5f6b2a104", "射频卡未读取出任务");
        // Setting a submit time on every task of card 88776655 leaves that card with no open task.
        for (PointTask t : DBUtil.queryTaskByCardNumber("88776655")) {
            t.submitTime = System.currentTimeMillis();
            DBUtil.insertOrReplace(t);
        }
        main.newIntent(tag(0x55, 0x66, 0x77, 0x88));
        assertCaution("88776655", "任务已经执行完毕");
        main.newIntent(tag(0xA1, 0xB2, 0xC3));
        // A three-byte id is turned away with a toast. No screen opens, and task 5011 stays
        // unclocked.
        assertEquals("射频卡不可用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals("0", DBUtil.queryItemById("5011").clockStatus);
    }

    @Test
    public void scanningAPointCodeListsThatDevicesTasks() {
        MainActivity main = main().get();
        // The scanned link's state parameter selects the device. 102 lists the two tasks of 2号空压机,
        // while 999 matches nothing and shows a caution instead.
        scan(main, "https://portal.test/auth?appid=1&state=102#wechat_redirect");
        Intent next = shadowOf(main).getNextStartedActivity();
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, next).setup().get();
        assertEquals("设备：2号空压机 任务2个", rowText(task, 0));
        scan(main, "https://portal.test/auth?appid=1&state=999#wechat_redirect");
        assertCaution("提醒", "扫码未读取出任务");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void executingATaskSavesItAndUploadsItWithItsPhotoOrderAndSolvedProblem() throws Exception {
        ActivityController<MainActivity> main = main();
        main.newIntent(tag(0xA1, 0xB2, 0xC3, 0xD4));
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        waitFor(() -> DBUtil.queryItemClockCount("") == 0); // the clock upload is done, the task upload can start
        // Tapping the device row's top expands it; tapping its bottom then opens batch execution
        // for its tasks.
        row(task, 1).findViewById(R.id.layout_top).performClick();
        row(task, 1).findViewById(R.id.layout_bottom).performClick();
        ExecuteListActivity ex = Robolectric.buildActivity(ExecuteListActivity.class, shadowOf(task).getNextStartedActivity()).setup().get();
        assertEquals("设备：1号空压机", text(row(ex, 0), R.id.tv_name));
        result(ex, 1);
        addPhoto(ex, row(row(ex, 0), 0));
        row(ex, 0).findViewById(R.id.layout_responsible).performClick();
        row(dialog(), 1).findViewById(R.id.layout_parent).performClick(); // 设备部
        row(row(dialog(), 1), 0).performClick(); // 赵六
        row(ex, 0).findViewById(R.id.layout_priority).performClick();
        pick(2);
        // Priority index 2 shows as 紧急 and reaches the server as workSheetPriority 3.
        assertEquals("赵六 紧急", text(row(ex, 0), R.id.tv_responsible) + " " + text(row(ex, 0), R.id.tv_priority));
        ((SwitchCompat) row(find(row(ex, 0), R.id.revProblem), 0).findViewById(R.id.scResolve)).setChecked(true);
        ((EditText) row(ex, 0).findViewById(R.id.et_inspect_describe)).setText("运行声音异常");
        row(ex, 0).findViewById(R.id.bt_submit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(DBUtil.queryItemById("5002").submitTime > 0);
        // The submitted task leaves the device row, so its count drops from 2 to 1.
        assertEquals("设备：1号空压机 任务1个", rowText(task, 1));
        waitFor(() -> DBUtil.queryItemsWaitUploadCount("") == 0);
        PointTask done = serverTasks().get("5002");
        // On the server the task has status 7, plus the new work order with its leader, its
        // priority and the one photo.
        assertEquals(7, done.status);
        assertEquals("赵六 3", done.leaderName + " " + done.workSheetPriority);
        assertNotNull(done.workSheetId);
        assertEquals(1, com.alibaba.fastjson.JSON.parseArray(done.pictureList).size());
        assertEquals(done.workSheetId, done.unsolvedWorkSheetList.get(0).id); // only the new order: 9001 was solved
        assertEquals(1, done.unsolvedWorkSheetList.size());
    }

    @Test
    public void theResultSetsTheOrderPriorityAndLeader() {
        main();
        for (PointTask t : DBUtil.queryItemByDeviceIdLimit("102")) { // no result chosen yet, rows kept in order
            // Clearing checkResult makes each row start with no result chosen.
            t.checkResult = null;
            DBUtil.insertOrReplace(t);
        }
        ExecuteListActivity ex = execute("102");
        PointTask task = DBUtil.queryItemById("5004"); // the row's own object (greenDAO's identity scope)
        row(ex, 0).findViewById(R.id.iv_report).performClick();
        // Reporting alone sets isReport but leaves the priority and its name empty.
        assertEquals("true  ", task.isReport + " " + task.workSheetPriority + " " + task.workSheetPriorityName);
        // Result index i sets leader 王五 and priority i with its name for i from 1 to 3; index 0
        // leaves them blank. For example, index 2 gives "王五 2 重要".
        String[] expected = {"  ", "王五 1 一般", "王五 2 重要", "王五 3 紧急"};
        for (int i = 0; i < 4; i++) {
            result(ex, i);
            assertEquals(expected[i], task.leaderName + " " + task.workSheetPriority + " " + task.workSheetPriorityName);
        }
        assertEquals("王五", text(row(ex, 0), R.id.tv_responsible));
        row(ex, 0).findViewById(R.id.iv_report).performClick();
        // Toggling the report off clears the shown priority. Toggling it back on restores the last
        // priority, 紧急.
        assertEquals("", text(row(ex, 0), R.id.tv_priority));
        row(ex, 0).findViewById(R.id.iv_report).performClick();
        assertEquals("紧急", text(row(ex, 0), R.id.tv_priority));
    }

    @Test
    public void submitNeedsClockInPhotosAndADescription() throws Exception {
        main();
        ExecuteListActivity unclocked = execute("101");
        // The task on device 101 is not clocked in, so its submit button reads 需打卡 and a caution
        // blocks the submit.
        assertEquals("需打卡", text(row(unclocked, 0), R.id.bt_submit));
        row(unclocked, 0).findViewById(R.id.bt_submit).performClick();
        assertCaution("提醒", "需打卡才能执行");
        assertEquals(0, DBUtil.queryItemById("5002").submitTime);

        ExecuteListActivity ex = execute("102"); // 5004 may skip photos when normal, 5005 may not
        result(ex, 1);
        // Result index 1 requires a photo, while index 0 lets 5004 through without one.
        assertSubmit(ex, "请上传图片");
        result(ex, 0);
        assertSubmit(ex, "提交成功");
        // After that submit the first row is 5005. It needs a photo even with result 0, and then a
        // description once a photo is added.
        assertEquals("检查2号空压机油位", text(row(ex, 0), R.id.tv_device));
        assertSubmit(ex, "请上传图片");
        result(ex, 1);
        addPhoto(ex, row(row(ex, 0), 0));
        assertSubmit(ex, "输入点巡检描述");
        assertEquals(0, DBUtil.queryItemById("5005").submitTime);
    }

    @Test
    public void eachTaskKeepsItsOwnSolvedProblems() {
        main();
        ExecuteListActivity ex = execute("104"); // two tasks at the point of the open order 9005
        PointTask first = DBUtil.queryItemByDeviceIdLimit("104").get(0); // the row's own object
        ((SwitchCompat) row(find(row(ex, 0), R.id.revProblem), 0).findViewById(R.id.scResolve)).setChecked(true);
        result(ex, 0);
        // Choosing a result redraws the row without losing the resolve switch's state.
        assertTrue(((SwitchCompat) row(find(row(ex, 0), R.id.revProblem), 0).findViewById(R.id.scResolve)).isChecked());
        assertSubmit(ex, "提交成功");
        // Only the first task's solved list gains 9005.
        assertEquals(Arrays.asList(9005), first.resolveWorkSheetIdList);
    }

    @Test
    public void aDeletedPhotoLeavesTheTasksPictures() throws Exception {
        main();
        ExecuteListActivity ex = execute("102");
        addPhoto(ex, row(row(ex, 0), 0));
        addPhoto(ex, row(row(ex, 0), 0));
        // Row 0 of the image list is the add slot, as in OrderTest, so row 2 is the second photo.
        // Deleting it leaves one picture in 5004's list.
        click(row(row(ex, 0), 2).findViewById(R.id.iv_delete));
        assertEquals(1, JSON.parseArray(DBUtil.queryItemById("5004").pictureList).size());
    }

    @Test
    public void aRecycledProblemRowLeavesTheSolvedIds() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Problem solved = new Problem(), open = new Problem();
        solved.id = "9001";
        open.id = "9002";
        List<Integer> ids = new ArrayList<>(Arrays.asList(9001));
        ProblemAdapter adapter = new ProblemAdapter(R.layout.item_problem, Arrays.asList(solved, open), ids);
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(row, 0);
        // Rebinding the same holder to the open problem must not remove 9001 from the shared
        // solved list.
        adapter.onBindViewHolder(row, 1); // the row recycled for the next problem
        assertEquals(Arrays.asList(9001), ids);
    }

    /** Logs zhangsan in on the login screen and waits until MainActivity has his tasks and the people list. */
    private ActivityController<MainActivity> main() {
        LoginActivity login = typeLogin(null, "zhangsan", "123456");
        waitFor(login::isFinishing);
        ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        // Twelve stored users, loaded response items and leader id 1003 mark the end of the
        // downloads started after login.
        waitFor(() -> DBUtil.getCurrentUserCount() == 12 && MyApplication.getResponseItems() != null
                && "1003".equals(MyApplication.leaderId));
        return main;
    }

    private static Intent tag(int... bytes) {
        byte[] id = new byte[bytes.length];
        for (int i = 0; i < id.length; i++) {
            // Taking ints lets hex literals above 0x7F be passed; the cast keeps their low eight
            // bits.
            id[i] = (byte) bytes[i];
        }
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_TAG, Tag.createMockTag(id, new int[0], new Bundle[0], 0L));
    }

    private static void scan(MainActivity main, String contents) {
        main.findViewById(R.id.layout_scan).performClick();
        // The scanner activity started by the click is answered directly, with a SCAN_RESULT extra
        // as from a completed scan.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", contents));
    }

    /** ExecuteListActivity for a device without a card, as TaskActivity opens it after a scan. */
    private static ExecuteListActivity execute(String deviceId) {
        // p0 is 2, p1 is the device id and p2 is an empty card number.
        Intent intent = new Intent().putExtra("p0", 2).putExtra("p1", deviceId).putExtra("p2", "");
        return Robolectric.buildActivity(ExecuteListActivity.class, intent).setup().get();
    }

    private static void result(ExecuteListActivity ex, int position) {
        row(ex, 0).findViewById(R.id.layout_inspect_result).performClick();
        pick(position);
    }

    private static void assertSubmit(ExecuteListActivity ex, String toast) {
        row(ex, 0).findViewById(R.id.bt_submit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    private static void assertCaution(String title, String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title + " " + message, text(dialog, R.id.tv_caution) + " " + text(dialog, R.id.tv_message));
        // Confirming dismisses the caution, so the next check reads a fresh dialog.
        dialog.findViewById(R.id.bt_confirm).performClick();
    }

    private static String rowText(Activity activity, int position) {
        return text(row(activity, position), R.id.tv_name) + " " + text(row(activity, position), R.id.tv_task_count);
    }
}
