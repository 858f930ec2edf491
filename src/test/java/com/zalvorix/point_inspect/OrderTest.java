package com.zalvorix.point_inspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.recycler.BaseQuickAdapter;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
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

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Work orders (issue 8): the order tab, creating, viewing and handling orders, online and offline.
 */
public class OrderTest extends AppTest {
    private MainActivity main;
    private final List<ActivityController<?>> mains = new ArrayList<>();

    /**
     * The database session, EventBus and ButterKnife's click debouncing are static and outlive a
     * test under Robolectric: start each test with empty order and pick-list tables, no
     * subscribers left by earlier tests and clicks enabled.
     */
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
        assertEquals("21/1/1/22", counts());
        assertTrue(DBUtil.queryNeedUploadOrderList().isEmpty());
        List<OrderInfo> untreated = shown();
        for (int i = 1; i < untreated.size(); i++) {
            assertTrue(untreated.get(i - 1).createTime >= untreated.get(i).createTime);
        }
        assertEquals("9001", untreated.get(20).id);

        click(tab().findViewById(R.id.tab_delay));
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, tapRow(0)).setup().get();
        assertEquals("GD9002", text(info, R.id.tv_sn));
        assertEquals("循环水泵密封渗水", text(info, R.id.tv_description));
        assertEquals("赵六", text(info, R.id.tv_receiver));
        RecyclerView history = info.findViewById(R.id.rv_handle_list);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("王五   推迟工单", text(row(history, 1), R.id.tv_handle_title));
    }

    @Test
    public void creatingAnOrderWithEveryFieldAndAPhotoSendsItToSubmitterAndLeader() throws Exception {
        login("zhangsan");
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        click(a.findViewById(R.id.ll_order_priority));
        pick(1);
        click(a.findViewById(R.id.ll_order_department));
        RecyclerView tree = dialog().findViewById(R.id.recycler);
        // the tree starts collapsed: open 生产部 and check its child 一车间
        click(row(tree, 0));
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
        File photo = addPhoto(a);
        submit(a);

        OrderInfo sent = query().submitList.content.get(0);
        assertEquals("空压机漏油", sent.description);
        assertEquals(Arrays.asList(2, "11", "101", "1003", "1004", "维修班"),
                Arrays.asList(sent.priority, sent.departmentId, sent.deviceId, sent.leader, sent.receiver, sent.handler));
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(sent.files.get(0).url).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored);
        login("wangwu");
        assertEquals(sent.id, query().unDoList.content.get(0).id);
    }

    @Test
    public void anOrderCreatedOfflineIsQueuedAndSentOnTheNextSync() {
        login("zhangsan");
        openOrderTab();
        assertEquals("1/0/0/2", counts());
        OrderCreateActivity a = Robolectric.buildActivity(OrderCreateActivity.class).setup().get();
        click(a.findViewById(R.id.ll_order_priority));
        pick(0);
        click(a.findViewById(R.id.ll_order_leader));
        pick(0);
        set(a, R.id.tv_order_description, "照明灯不亮");
        network(false);
        submit(a);
        assertEquals("创建离线成功 联网自动上传", ShadowToast.getTextOfLatestToast());
        assertEquals("1/0/0/3", counts());
        assertTrue(DBUtil.queryNeedUploadOrderList().get(0).isCreate);
        click(tab().findViewById(R.id.tab_mine));
        assertEquals(View.VISIBLE, row(tab().findViewById(R.id.recycler), 0).findViewById(R.id.ll_upload_status).getVisibility());

        network(true);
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
            assertEquals(R.drawable.red_line_bg, shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId());
        }
        assertFalse(a.isFinishing());
        assertTrue(DBUtil.queryOrderInfoList().isEmpty());
        assertEquals(2, query().submitList.content.size());
    }

    @Test
    public void leaderPostponesWithAReasonAndSolvesOrders() {
        openOrderTabAs("wangwu");
        OrderHandleActivity a = handle("9001", 3);
        click(a.findViewById(R.id.ll_handle_delayReasonType));
        pick(1);
        set(a, R.id.et_handle_overhaulDays, "3");
        submit(a);
        // 9002 is a repair order with a receiver: solved, it waits for the receiver's acceptance
        a = handle("9002", 0);
        set(a, R.id.et_handle_description, "已更换密封件");
        submit(a);

        sync();
        assertEquals("0/1/1/2", counts());
        click(tab().findViewById(R.id.tab_delay));
        assertEquals("9001", shown().get(0).id);
        assertEquals(2, shown().get(0).delayReasonType);
        login("zhaoliu");
        sync();
        assertEquals("2/0/0/1", counts());
    }

    @Test
    public void leaderEscalatesAndTransfersOrdersToAPerson() {
        openOrderTabAs("wangwu");
        cacheLeaders();
        OrderHandleActivity a = handle("9001", 1);
        click(a.findViewById(R.id.ll_handle_leader));
        pick(1);
        set(a, R.id.et_handle_description, "请设备部处理");
        submit(a);
        sync();
        assertEquals("0/1/1/2", counts());

        login("zhaoliu");
        sync();
        assertEquals(Arrays.asList("9004", "9001"), ids(shown()));
        a = handle("9001", 4);
        assertEquals("选择转办人", text(a, R.id.tv_handle_leader_title));
        click(a.findViewById(R.id.ll_handle_leader));
        pick(0);
        set(a, R.id.et_handle_description, "转王五");
        submit(a);
        login("wangwu");
        sync();
        assertEquals("1/1/1/2", counts());
    }

    @Test
    public void receiverRejectsAndAcceptsAnOrderWaitingForAcceptance() {
        openOrderTabAs("zhaoliu");
        OrderHandleActivity a = handle("9004", 1);
        set(a, R.id.et_handle_description, "限位仍失灵");
        submit(a);
        login("wangwu");
        sync();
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
        assertEquals("0/0/1/1", counts());
    }

    @Test
    public void tabsSelectOrdersByHandlerStatusAndTime() {
        SPUtil.put("userId", "1001");
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        // id, lastHandleLeader, submitter, status, createTime, updateTime
        Object[][] rows = {{"u1", "1001", "9", 5, 1000L, now}, {"u2", "1001", "9", 9, 2000L, now},
                {"other", "9", "9", 5, 3000L, now}, {"d", "1001", "9", 7, 1000L, now},
                {"c1", "1001", "9", 11, 1000L, now - 3600 * 1000L}, {"c2", "1001", "9", 11, 1000L, now - 8 * day},
                {"s1", "9", "1001", 5, 3000L, now}, {"s2", "9", "1001", 11, 5000L, now}, {"s3", "9", "1001", 5, 4000L, now}};
        for (Object[] r : rows) {
            OrderInfo o = new OrderInfo();
            o.id = (String) r[0];
            o.lastHandleLeader = (String) r[1];
            o.submitter = (String) r[2];
            o.status = (int) r[3];
            o.createTime = (long) r[4];
            o.updateTime = (long) r[5];
            DBUtil.insertOrderInfo(o);
        }
        network(false);
        openOrderTab();
        assertEquals("2/1/1/3", counts());
        assertEquals(Arrays.asList("u2", "u1"), ids(shown()));
        int[] tabs = {R.id.tab_delay, R.id.tab_close, R.id.tab_mine};
        String[][] lists = {{"d"}, {"c1"}, {"s3", "s1", "s2"}};
        for (int i = 0; i < tabs.length; i++) {
            click(tab().findViewById(tabs[i]));
            assertEquals(Arrays.asList(lists[i]), ids(shown()));
        }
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
        assertEquals(11, DBUtil.queryOrderInfoById("9001").status);
        assertEquals(5, DBUtil.queryOrderInfoById("9002").status);
        sync();
        // queued orders also show as submitted, whoever submitted them
        assertEquals("1/0/2/4", counts());
        assertEquals(2, DBUtil.queryNeedUploadOrderList().size());

        network(true);
        waitFor(() -> DBUtil.queryNeedUploadOrderList().isEmpty() && synced());
        assertEquals("0/0/2/2", counts());
        assertEquals("上传成功2条", text(tab(), R.id.tv_upload_result));
        // the next batch counts only its own orders
        queue("again");
        network(false);
        network(true);
        waitFor(() -> DBUtil.queryNeedUploadOrderList().isEmpty() && synced());
        assertEquals("上传成功1条", text(tab(), R.id.tv_upload_result));
        assertEquals("1/0/2/3", counts());
    }

    @Test
    public void handleTypeChoicesAndTheHandleButtonFollowTheOrderStatus() {
        SPUtil.put("userId", "1003");
        int[] statuses = {5, 9, 11};
        for (int s : statuses) {
            OrderInfo o = new OrderInfo();
            o.id = "s" + s;
            o.status = s;
            o.lastHandleLeader = "1003";
            DBUtil.insertOrderInfo(o);
        }
        OrderInfoActivity closed = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "s11")).setup().get();
        assertEquals(View.GONE, closed.findViewById(R.id.bt_order_handle).getVisibility());
        SPUtil.put("userId", "1004");
        OrderInfoActivity other = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", "s5")).setup().get();
        assertEquals(View.GONE, other.findViewById(R.id.bt_order_handle).getVisibility());
        SPUtil.put("userId", "1003");

        OrderHandleActivity a = handle("s9", 0);
        click(a.findViewById(R.id.ll_handle_type));
        assertEquals(Arrays.asList("验收通过", "驳回"), names(dialog()));
        a = handle("s5", 4);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_handle_leader).getVisibility());
        click(a.findViewById(R.id.ll_handle_type));
        assertEquals(Arrays.asList("解决", "上报", "驳回", "推迟处理", "转办"), names(dialog()));
        pick(3);
        assertEquals(View.GONE, a.findViewById(R.id.ll_handle_leader).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.et_handle_overhaulDays).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_handle_delayReasonType).getVisibility());
        click(a.findViewById(R.id.bt_submit));
        assertEquals(R.drawable.red_line_bg, shadowOf(a.findViewById(R.id.ll_handle_delayReasonType).getBackground()).getCreatedFromResId());
        assertFalse(a.isFinishing());
    }

    @Test
    public void aHandlingStepWithoutATimeHidesTheTime() {
        OrderInfo o = new OrderInfo();
        o.id = "h";
        o.workSheetHandleList = new ArrayList<>();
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
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        mains.add(c);
        main = c.get();
        click(main.findViewById(R.id.layout_order));
        waitFor(this::synced);
    }

    private View tab() {
        androidx.fragment.app.Fragment f = main.getSupportFragmentManager().findFragmentByTag("order");
        return f == null ? null : f.getView();
    }

    /** No upload or download running on the order tab. */
    private boolean synced() {
        View v = tab();
        return v != null && v.findViewById(R.id.download_progress).getVisibility() == View.GONE
                && v.findViewById(R.id.upload_progress).getVisibility() == View.GONE;
    }

    private void sync() {
        click(tab().findViewById(R.id.tv_sync));
        waitFor(this::synced);
    }

    private String counts() {
        View v = tab();
        return text(v, R.id.tv_untreated_count) + "/" + text(v, R.id.tv_delay_count) + "/"
                + text(v, R.id.tv_close_count) + "/" + text(v, R.id.tv_mine_count);
    }

    @SuppressWarnings("unchecked")
    private List<OrderInfo> shown() {
        RecyclerView r = tab().findViewById(R.id.recycler);
        return ((BaseQuickAdapter<OrderInfo, ?>) r.getAdapter()).getData();
    }

    private Intent tapRow(int position) {
        click(row(tab().findViewById(R.id.recycler), position));
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the order's details, taps its handle button and picks the handle type at typeIndex. */
    private OrderHandleActivity handle(String id, int typeIndex) {
        OrderInfoActivity info = Robolectric.buildActivity(OrderInfoActivity.class, new Intent().putExtra("p0", id)).setup().get();
        click(info.findViewById(R.id.bt_order_handle));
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

    private File addPhoto(Activity a) throws Exception {
        RecyclerView images = a.findViewById(R.id.rv_images);
        click(row(images, 0));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = new File(a.getCacheDir(), "leak.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        return f;
    }

    /** Clicks and lets the main looper run, which also re-enables ButterKnife's debounced clicks. */
    private static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    private static void submit(Activity a) {
        click(a.findViewById(R.id.bt_submit));
        waitFor(a::isFinishing);
    }

    private static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row at position in the dialog now showing. */
    private static void pick(int position) {
        click(row(dialog().findViewById(R.id.recycler), position));
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(Dialog d) {
        List<String> names = new ArrayList<>();
        RecyclerView r = d.findViewById(R.id.recycler);
        for (SelectInfo s : ((BaseQuickAdapter<SelectInfo, ?>) r.getAdapter()).getData()) {
            names.add(s.name);
        }
        return names;
    }

    private static View row(RecyclerView r, int position) {
        waitFor(() -> r.findViewHolderForAdapterPosition(position) != null);
        return r.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> ids(List<OrderInfo> orders) {
        List<String> ids = new ArrayList<>();
        for (OrderInfo o : orders) {
            ids.add(o.id);
        }
        return ids;
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void set(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Switches the network; a connectivity broadcast tells the app, as the system would. */
    private static void network(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);
    }

    /** The four lists the order tab downloads, page 1, for the logged-in user. */
    private static OrderListInfo query() {
        AtomicReference<OrderListInfo> result = new AtomicReference<>();
        HttpUtil.queryOrder(1, new HttpCallBack<OrderListInfo>() {
            @Override
            public void onSucceed(OrderListInfo data) {
                result.set(data);
            }

            @Override
            public void onFailed(String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
