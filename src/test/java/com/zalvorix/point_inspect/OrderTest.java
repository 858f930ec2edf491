/*
 * Tests the work-order tab and the create, details and handle screens against the server, both
 * online and with the network off. Each test logs an account in and opens MainActivity's order tab
 * through openOrderTab. That helper records the activity controller so closeMain can destroy it,
 * and waits until neither the upload nor the download progress bar is showing. Results are read
 * from the tab's four counters joined by counts, from the local database through DBUtil, and from
 * the server through query. The create and handle screens are driven by tapping rows and picking
 * dialog entries by index; submit then waits for the screen to finish.
 */
package com.zalvorix.point_inspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.recycler.BaseQuickAdapter;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.adapter.ImageAdapter;
import com.zalvorix.point_inspect.bean.OrderHandleInfo;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.OrderListInfo;
import com.zalvorix.point_inspect.bean.SelectInfo;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.ui.OrderCreateActivity;
import com.zalvorix.point_inspect.ui.OrderHandleActivity;
import com.zalvorix.point_inspect.ui.OrderInfoActivity;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work orders: the order tab, creating, viewing and handling orders, online and offline.
 */
public class OrderTest extends AppTest {
    /**
     * The MainActivity whose order tab the helpers read. Every openOrderTab replaces it, so the
     * helpers always see the newest one.
     */
    private MainActivity main;
    /**
     * Every MainActivity controller opened during a test, kept so each can be torn down
     * afterwards.
     */
    private final List<ActivityController<?>> mains = new ArrayList<>();

    /** Destroys the MainActivities the test opened. */
    @After
    public void closeMain() {
        for (ActivityController<?> c : mains) {
            c.pause().stop().destroy();
        }
        waitFor(() -> true);
    }

    @Test
    public void orderTabUploadsQueuedOrdersThenDownloadsEveryPageAndOpensAnOrder() {
        login("wangwu");
        // 20 orders made offline; with the seed's orders the untreated and submitted lists then
        // span two pages of 20
        for (int i = 0; i < 20; i++) {
            queue("local" + i);
        }
        openOrderTab();
        // The counters read untreated/delayed/closed/mine. Along with the seed's orders, the 20
        // uploaded orders give 21 untreated and 22 in the mine tab.
        assertEquals("21/1/1/22", counts());
        // The tab uploads the queued orders first, so none stays flagged.
        assertTrue(DBUtil.queryNeedUploadOrderList().isEmpty());
        List<OrderInfo> untreated = shown();
        // Untreated orders are listed newest first by createTime.
        for (int i = 1; i < untreated.size(); i++) {
            assertTrue(untreated.get(i - 1).createTime >= untreated.get(i).createTime);
        }
        // Index 20 lies past the first page of 20. Finding the seed's 9001 there shows that the
        // second page was fetched and appended after the newer uploaded orders.
        assertEquals("9001", untreated.get(20).id);

        click(tab().findViewById(R.id.tab_delay));
        // This opens the only delayed order. tapRow returns the details intent MainActivity
        // started, and the details screen for 9002 is built from it.
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, tapRow(0)).setup().get();
        assertEquals("GD9002", text(info, R.id.tv_sn));
        assertEquals("循环水泵密封渗水", text(info, R.id.tv_description));
        assertEquals("赵六", text(info, R.id.tv_receiver));
        RecyclerView history = info.findViewById(R.id.rv_handle_list);
        assertEquals(2, history.getAdapter().getItemCount());
        // Row 1 of the two-step history is the postponement by 王五.
        assertEquals("王五   推迟工单", text(row(history, 1), R.id.tv_handle_title));
    }

    @Test
    public void creatingAnOrderWithEveryFieldAndAPhotoSendsItToSubmitterAndLeader() throws Exception {
        login("zhangsan");
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        click(a.findViewById(R.id.ll_order_priority));
        // Priority index 1 is sent as priority 2, as the check of the sent order below shows.
        pick(1);
        click(a.findViewById(R.id.ll_order_department));
        RecyclerView tree = dialog().findViewById(R.id.recycler);
        // the tree starts collapsed: open 生产部 and check its child 一车间
        click(row(tree, 0));
        // Expanding row 0 inserts its children below it. The test waits for four rows before
        // ticking the child at row 1.
        waitFor(() -> tree.getAdapter().getItemCount() == 4);
        click(row(tree, 1).findViewById(R.id.iv_check));
        assertEquals("一车间", text(a, R.id.tv_order_department));
        click(a.findViewById(R.id.ll_order_device));
        pick(0);
        click(a.findViewById(R.id.ll_order_leader));
        pick(0);
        click(a.findViewById(R.id.ll_order_receiver));
        pick(1);
        set(a, R.id.et_order_handler, "维修班");
        set(a, R.id.tv_order_description, "空压机漏油");
        addPhoto(a, row(a.findViewById(R.id.rv_images), 0));
        submit(a);

        // The server's first submitted order for zhangsan is the new one. Each picked field
        // arrives as the id in the expected list.
        OrderInfo sent = query().submitList.content.get(0);
        assertEquals("空压机漏油", sent.description);
        assertEquals(Arrays.asList(2, "11", "101", "1003", "1004", "维修班"),
                Arrays.asList(sent.priority, sent.departmentId, sent.deviceId, sent.leader, sent.receiver, sent.handler));
        assertEquals(1, sent.files.size());
        // Logging in as wangwu shows the same order first in his untreated list.
        login("wangwu");
        assertEquals(sent.id, query().unDoList.content.get(0).id);
    }

    @Test
    public void anOrderCreatedOfflineIsQueuedAndSentOnTheNextSync() {
        login("zhangsan");
        openOrderTab();
        // The baseline before the offline create is one untreated order and two of the user's own.
        assertEquals("1/0/0/2", counts());
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        click(a.findViewById(R.id.ll_order_priority));
        pick(0);
        click(a.findViewById(R.id.ll_order_leader));
        pick(0);
        set(a, R.id.tv_order_description, "照明灯不亮");
        network(false);
        submit(a);
        // With the network off, the order is saved locally with isCreate set, and the mine counter
        // rises by one.
        assertEquals("创建离线成功 联网自动上传", ShadowToast.getTextOfLatestToast());
        assertEquals("1/0/0/3", counts());
        assertTrue(DBUtil.queryNeedUploadOrderList().get(0).isCreate);
        click(tab().findViewById(R.id.tab_mine));
        // In the mine tab the local order shows its upload-status marker until it is sent.
        assertEquals(View.VISIBLE, row(tab().findViewById(R.id.recycler), 0).findViewById(R.id.ll_upload_status).getVisibility());

        network(true);
        // Reconnecting uploads the queued order. The mine count stays at 3 after the sync, so the
        // uploaded order is counted only once.
        waitFor(() -> DBUtil.queryNeedUploadOrderList().isEmpty() && synced());
        assertEquals("1/0/0/3", counts());
        assertEquals("照明灯不亮", query().submitList.content.get(0).description);
    }

    @Test
    public void missingPriorityLeaderAndDescriptionAreOutlinedInRedAndNothingIsSent() {
        login("zhangsan");
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        click(a.findViewById(R.id.bt_submit));
        for (int id : new int[]{R.id.ll_order_priority, R.id.ll_order_leader, R.id.tv_order_description}) {
            // Each missing field's background must be built from red_line_bg, checked through the
            // drawable's source resource id.
            assertEquals(R.drawable.red_line_bg, shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId());
        }
        // Failed validation keeps the screen open and stores nothing locally. It also sends
        // nothing: the server still holds only the seed's two submitted orders.
        assertFalse(a.isFinishing());
        assertTrue(DBUtil.queryOrderInfoList().isEmpty());
        assertEquals(2, query().submitList.content.size());
    }

    @Test
    public void leaderPostponesWithAReasonAndSolvesOrders() throws Exception {
        openOrderTabAs("wangwu");
        // Handle type 3 is the postpone choice. Delay-reason index 1 is stored as delayReasonType
        // 2, which is checked below.
        OrderHandleActivity a = handle("9001", 3);
        click(a.findViewById(R.id.ll_handle_delayReasonType));
        pick(1);
        set(a, R.id.et_handle_overhaulDays, "3");
        submit(a);
        // 9002 is a repair order with a receiver: solved, it waits for the receiver's acceptance
        a = handle("9002", 0);
        set(a, R.id.et_handle_description, "已更换密封件");
        File photo = addPhoto(a, row(a.findViewById(R.id.rv_images), 0));
        // The image adapter's position 0 holds no photo; the first added photo sits at position 1.
        assertEquals(photo.getPath(), ((ImageAdapter) ((RecyclerView) a.findViewById(R.id.rv_images)).getAdapter()).getItem(1));
        submit(a);

        sync();
        // For the leader, 9001 has moved to delayed, 9002 counts as closed, and no order is left
        // untreated.
        assertEquals("0/1/1/2", counts());
        click(tab().findViewById(R.id.tab_delay));
        assertEquals("9001", shown().get(0).id);
        assertEquals(2, shown().get(0).delayReasonType);
        // postponed outside the overhaul plan: the history shows the delay
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "9001")).setup().get();
        RecyclerView history = info.findViewById(R.id.rv_handle_list);
        // The last history step joins the overhaul days and the delay reason into one text, split
        // by a line break.
        assertEquals("延迟时间3天 \n推迟原因无配件",
                text(row(history, history.getAdapter().getItemCount() - 1), R.id.tv_handle_description));
        login("zhaoliu");
        sync();
        // The receiver then has two untreated orders.
        assertEquals("2/0/0/1", counts());
    }

    @Test
    public void leaderTransfersAnOrderToAPerson() {
        openOrderTabAs("wangwu");
        cacheLeaders();
        OrderHandleActivity a = handle("9001", 4);
        // Handle type 4 is the transfer, which retitles the person picker.
        assertEquals("选择转办人", text(a, R.id.tv_handle_leader_title));
        click(a.findViewById(R.id.ll_handle_leader));
        pick(1);
        set(a, R.id.et_handle_description, "转赵六");
        submit(a);
        sync();
        assertEquals("0/1/1/2", counts());
        login("zhaoliu");
        sync();
        // The transferred 9001 joins the receiver's untreated list after 9004.
        assertEquals(Arrays.asList("9004", "9001"), ids(shown()));
    }

    @Test
    public void receiverRejectsAndAcceptsAnOrderWaitingForAcceptance() {
        openOrderTabAs("zhaoliu");
        // An order awaiting acceptance offers only accept and reject, so index 1 rejects it back
        // to the leader.
        OrderHandleActivity a = handle("9004", 1);
        set(a, R.id.et_handle_description, "限位仍失灵");
        submit(a);
        login("wangwu");
        sync();
        // The rejected 9004 returns to wangwu's untreated list, ahead of 9001.
        assertEquals(Arrays.asList("9004", "9001"), ids(shown()));
        a = handle("9004", 0);
        set(a, R.id.et_handle_description, "已重新调整");
        submit(a);

        login("zhaoliu");
        sync();
        a = handle("9004", 0);
        set(a, R.id.et_handle_description, "验收通过");
        submit(a);
        sync();
        // Once accepted, the order counts as closed and leaves the receiver's untreated list.
        assertEquals("0/0/1/1", counts());
    }

    @Test
    public void ordersHandledOfflineKeepTheirLocalStateUntilTheNextSyncSendsThem() {
        openOrderTabAs("wangwu");
        network(false);
        OrderHandleActivity a = handle("9001", 0);
        set(a, R.id.et_handle_description, "已处理");
        submit(a);
        // a solved repair order waits for acceptance, so it stays untreated until sent
        a = handle("9002", 0);
        set(a, R.id.et_handle_description, "已处理");
        submit(a);
        // Offline, handling changes only the local status. The solved 9001 becomes 11, while 9002,
        // which needs acceptance, becomes 5.
        assertEquals(11, DBUtil.queryOrderInfoById("9001").status);
        assertEquals(5, DBUtil.queryOrderInfoById("9002").status);
        sync();
        // queued orders also show as submitted, whoever submitted them
        assertEquals("1/0/2/4", counts());
        // Both handled orders stay flagged for upload until the network returns.
        assertEquals(2, DBUtil.queryNeedUploadOrderList().size());

        network(true);
        waitFor(() -> DBUtil.queryNeedUploadOrderList().isEmpty() && synced());
        // After the upload the two queued copies are gone, and the mine total drops from 4 to 2.
        assertEquals("0/0/2/2", counts());
        // The upload result gives the number of orders sent in this batch.
        assertEquals("上传成功2条", text(tab(), R.id.tv_upload_result));
        // the next batch counts only its own orders
        queue("again");
        network(false);
        // Toggling the network off and on fires the connectivity change that starts the upload,
        // the same trigger NetworkDialogTest relies on.
        network(true);
        waitFor(() -> DBUtil.queryNeedUploadOrderList().isEmpty() && synced());
        assertEquals("上传成功1条", text(tab(), R.id.tv_upload_result));
        assertEquals("1/0/2/3", counts());
        // an order the server refuses (its leader is gone) stays queued through the download
        queue("refused");
        OrderInfo refused = DBUtil.queryOrderInfoById("refused");
        // The server does not know this leader, so it refuses the order.
        refused.leader = "gone";
        DBUtil.insertOrReplaceOrderInfo(refused);
        sync();
        // A manual sync reports zero sent and one failed. The refused order alone stays queued
        // after the download.
        assertEquals("上传成功0条失败1条", text(tab(), R.id.tv_upload_result));
        assertEquals(Arrays.asList("refused"), ids(DBUtil.queryNeedUploadOrderList()));
    }

    @Test
    public void aFailedDownloadEndsTheSyncAndTheNextSyncLoadsTheOrders() throws Exception {
        openOrderTabAs("wangwu");
        String before = counts();
        // With the server stopped the download fails, and the sync ends with the unstable-network
        // toast.
        server.stop();
        sync();
        assertEquals("网络质量不稳定，请检查网络", ShadowToast.getTextOfLatestToast());
        server = StandInServer.start(0);
        // The client is pointed at the restarted server and logged in again. The next sync then
        // restores the counts read before the failure.
        HttpUtil.BASE_URL = server.baseUrl();
        login("wangwu");
        sync();
        assertEquals(before, counts());
    }

    @Test
    public void handleTypeChoicesAndTheHandleButtonFollowTheOrderStatus() {
        // The user id is written straight into preferences without a login, which makes this user
        // the last handling leader of the seeded orders.
        SPUtil.put("userId", "1003");
        int[] statuses = {5, 9, 11};
        for (int s : statuses) {
            OrderInfo o = new OrderInfo();
            o.id = "s" + s;
            o.status = s;
            o.lastHandleLeader = "1003";
            DBUtil.insertOrderInfo(o);
        }
        // A closed order, status 11, hides the handle button.
        OrderInfoActivity closed = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "s11")).setup().get();
        assertEquals(View.GONE, closed.findViewById(R.id.bt_order_handle).getVisibility());
        SPUtil.put("userId", "1004");
        // Another user gets no handle button, even on the open status-5 order.
        OrderInfoActivity other = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "s5")).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.bt_order_handle).getVisibility());
        SPUtil.put("userId", "1003");

        OrderHandleActivity a = handle("s9", 0);
        click(a.findViewById(R.id.ll_handle_type));
        assertEquals(Arrays.asList("验收通过", "驳回"), names(dialog()));
        // On a status-5 order, type 4 shows the person picker. Picking postpone (index 3) replaces
        // it with the overhaul-days and delay-reason fields.
        a = handle("s5", 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_handle_leader).getVisibility());
        click(a.findViewById(R.id.ll_handle_type));
        assertEquals(Arrays.asList("解决", "上报", "驳回", "推迟处理", "转办"), names(dialog()));
        pick(3);
        assertEquals(View.GONE, a.findViewById(R.id.ll_handle_leader).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_handle_overhaulDays).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_handle_delayReasonType).getVisibility());
        // Submitting without a delay reason outlines that field in red and leaves the screen open.
        click(a.findViewById(R.id.bt_submit));
        assertEquals(R.drawable.red_line_bg, shadowOf(a.findViewById(R.id.ll_handle_delayReasonType).getBackground()).getCreatedFromResId());
        assertFalse(a.isFinishing());
        // an order that is not stored locally closes the screen
        assertTrue(Robolectric.buildActivity(OrderHandleActivity.class, new Intent().putExtra("p0", "none")).setup().get().isFinishing());
    }

    @Test
    public void aHandlingStepWithoutATimeHidesTheTime() {
        OrderInfo o = new OrderInfo();
        o.id = "h";
        o.workSheetHandleList = new ArrayList<>();
        // The second step's time of 0 is the case under test; a time of 1000 stays visible.
        for (long time : new long[]{1000L, 0L}) {
            OrderHandleInfo h = new OrderHandleInfo();
            h.handleTime = time;
            o.workSheetHandleList.add(h);
        }
        DBUtil.insertOrderInfo(o);
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "h")).setup().get();
        RecyclerView history = info.findViewById(R.id.rv_handle_list);
        assertEquals(View.VISIBLE, row(history, 0).findViewById(R.id.tv_handle_time).getVisibility());
        assertEquals(View.GONE, row(history, 1).findViewById(R.id.tv_handle_time).getVisibility());
    }

    // ---- helpers ----

    /** A local order made offline and waiting for upload (isNeedUpload, isCreate), to leader 1003. */
    private static void queue(String id) {
        OrderInfo o = new OrderInfo();
        o.id = id;
        o.type = 4;
        o.priority = 1;
        o.leader = "1003";
        o.description = "queued " + id;
        o.isNeedUpload = o.isCreate = true;
        DBUtil.insertOrderInfo(o);
    }

    private void openOrderTabAs(String account) {
        login(account);
        openOrderTab();
    }

    private void openOrderTab() {
        // setup() takes the activity through create, start and resume. The controller is kept for
        // closeMain.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(c);
        main = c.get();
        click(main.findViewById(R.id.layout_order));
        // Clicking the tab starts its sync. Waiting here makes every test begin after the upload
        // and download have finished.
        waitFor(this::synced);
    }

    private View tab() {
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag("order");
        // This is null until the fragment tagged "order" has been added; synced treats that as not
        // yet synced.
        return f == null ? null : f.getView();
    }

    /** No upload or download running on the order tab. */
    private boolean synced() {
        View v = tab();
        return v != null && v.findViewById(R.id.download_progress).getVisibility() == View.GONE
                && v.findViewById(R.id.upload_progress).getVisibility() == View.GONE;
    }

    private void sync() {
        // Each call taps the sync control and waits for both progress bars to hide, giving one
        // full sync.
        click(tab().findViewById(R.id.tv_sync));
        waitFor(this::synced);
    }

    private String counts() {
        View v = tab();
        // The counters are joined as untreated/delayed/closed/mine, e.g. "0/1/1/2".
        return text(v, R.id.tv_untreated_count) + "/" + text(v, R.id.tv_delay_count) + "/"
                + text(v, R.id.tv_close_count) + "/" + text(v, R.id.tv_mine_count);
    }

    @SuppressWarnings("unchecked")
    private List<OrderInfo> shown() {
        RecyclerView r = tab().findViewById(R.id.recycler);
        // The list holds whichever sub-tab was clicked last.
        return ((BaseQuickAdapter<OrderInfo, ?>) r.getAdapter()).getData();
    }

    private Intent tapRow(int position) {
        click(row(tab().findViewById(R.id.recycler), position));
        // Robolectric records the activity the row tap launched but does not start it, so callers
        // build it from this intent.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the order's details, taps its handle button and picks the handle type at typeIndex. */
    private OrderHandleActivity handle(String id, int typeIndex) {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", id)).setup().get();
        click(info.findViewById(R.id.bt_order_handle));
        // The handle screen is built from the intent the details screen started, so it receives
        // whatever extras that screen passes.
        OrderHandleActivity a = Robolectric.buildActivity(OrderHandleActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        click(a.findViewById(R.id.ll_handle_type));
        pick(typeIndex);
        return a;
    }

    /** The handle screen picks persons from the local leader list, filled by the create screen. */
    private void cacheLeaders() {
        click(Robolectric.buildActivity(OrderCreateActivity.class).setup().get().findViewById(R.id.ll_order_leader));
        pick(0);
    }

    private static void submit(Activity a) {
        click(a.findViewById(R.id.bt_submit));
        // The create and handle screens finish only once they accept the input, so this wait marks
        // a successful submit.
        waitFor(a::isFinishing);
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Dialog d) {
        List<String> names = new ArrayList<>();
        RecyclerView r = d.findViewById(R.id.recycler);
        // The names of the dialog's choices are read in adapter order.
        for (SelectInfo s : ((BaseQuickAdapter<SelectInfo, ?>) r.getAdapter()).getData()) {
            names.add(s.name);
        }
        return names;
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** The four lists the order tab downloads, page 1, for the logged-in user. */
    private static OrderListInfo query() {
        // The trailing braces make an anonymous subclass, so OrderListInfo stays recorded as its
        // superclass's type argument at run time.
        Got<OrderListInfo> got = new Got<OrderListInfo>() {};
        HttpUtil.queryOrder(1, got);
        return got.get();
    }
}
