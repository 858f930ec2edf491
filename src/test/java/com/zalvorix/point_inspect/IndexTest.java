package com.zalvorix.point_inspect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.bean.PageList;
import com.zalvorix.library.contract.BaseRecyclerContract;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.ui.CompletedActivity;
import com.zalvorix.point_inspect.ui.ExecuteActivity;
import com.zalvorix.point_inspect.ui.ImageActivity;
import com.zalvorix.point_inspect.ui.LoginActivity;
import com.zalvorix.point_inspect.ui.MainActivity;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (IndexFragment in MainActivity) and the task screens it opens, against the stand-in.
 */
public class IndexTest extends AppTest {
    /**
     * The MainActivity built by openIndex; later text() and click() calls read from it.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        login("zhangsan");
    }

    /**
     * One minute in milliseconds, 60 000; the task windows below are built from multiples of it.
     */
    private static final long MIN = 60 * 1000L;

    /** Opens MainActivity (the index tab first) and waits until its download has finished. */
    private RecyclerView openIndex() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once a download has written download_time; a test that already set it
        // returns at once.
        waitFor(() -> SPUtil.getLong("download_time") > 0);
        return main.findViewById(R.id.recycler);
    }

    private static List<PointTask> rows(RecyclerView list) {
        // The adapter's own list, so later reads see rows that loading has added or replaced.
        return ((BaseQuickAdapter<PointTask, ?>) list.getAdapter()).getData();
    }

    private static int indexOf(RecyclerView list, String id) {
        for (int i = 0; i < rows(list).size(); i++) {
            if (rows(list).get(i).id.equals(id)) return i;
        }
        // Fails with the id when the task is not among the loaded rows, e.g. when it is still on a
        // later page.
        throw new AssertionError(id + " not listed");
    }

    /** The activity `from` started last, checked and built. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent the previous screen started and checks its target class before building
        // that class from it, so extras arrive as the app set them.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A task of zhangsan's stored locally, with the window start..end. */
    private static PointTask local(String id, long start, long end) {
        // Only id, user id, check type and window are set; every other field keeps its default.
        PointTask t = new PointTask();
        t.id = id;
        t.userId = "1001";
        t.checkType = 2;
        t.startTime = start;
        t.endTime = end;
        return t;
    }

    @Test
    public void indexTabDownloadsAndListsExecutableTasksOncePerSyncTime() {
        RecyclerView list = openIndex();
        assertEquals(12, DBUtil.getCurrentUserCount());
        assertEquals("可执行12", text(main, R.id.tv_execute));
        assertEquals("已完成0", text(main, R.id.tv_completed));
        assertEquals(10, rows(list).size()); // the first page of the list
        ShadowToast.reset();
        click(main.findViewById(R.id.tv_sync));
        // Within the sync time, a second sync only reports that the data is already downloaded.
        assertEquals("数据已下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(list).size()); // a download would have emptied the list first
    }

    @Test
    public void executedTaskIsSubmittedUploadedAndShownSynced() throws Exception {
        RecyclerView list = openIndex();
        // Opens task 5005 from its row, wherever that row lies in the list.
        click(row(list, indexOf(list, "5005")));
        ExecuteActivity execute = next(main, ExecuteActivity.class);
        // Row 0 of the execute screen is the add-picture cell; the returned file path is what
        // pictureList must then contain.
        String photo = addPhoto(execute, row(execute, 0)).getPath();
        click(execute.findViewById(R.id.bt_submit));
        assertTrue(ShadowToast.showedToast("提交成功"));
        assertTrue(execute.isFinishing());
        assertTrue(DBUtil.queryItemById("5005").pictureList.contains(photo));
        // syncType turns 1 only after the upload is answered, so it is polled rather than checked
        // once.
        waitFor(() -> DBUtil.queryItemById("5005").syncType == 1);
        assertEquals("已完成1", text(main, R.id.tv_completed));
        click(main.findViewById(R.id.tv_completed));
        assertEquals("已同步", text(row(list, 0), R.id.tv_state));
        assertEquals(7, serverTasks().get("5005").status);
    }

    @Test
    public void abnormalResultNeedsADescriptionAndItsWorkOrderAResponsiblePerson() throws Exception {
        long now = System.currentTimeMillis();
        // The window opened a minute ago and closes in 60 minutes, so 5004 can be executed now.
        DBUtil.insertOrReplace(local("5004", now - MIN, now + 60 * MIN));
        ExecuteActivity execute = Robolectric.buildActivity(ExecuteActivity.class,
                new Intent().putExtra("p0", "5004")).setup().get();
        click(execute.findViewById(R.id.iv_report)); // the work order switch, before any result
        addPhoto(execute, row(execute, 0));
        click(execute.findViewById(R.id.layout_inspect_result));
        pick(1); // 轻度
        click(execute.findViewById(R.id.bt_submit));
        // An abnormal result is refused without a description.
        assertEquals("输入点巡检描述", ShadowToast.getTextOfLatestToast());
        ((EditText) execute.findViewById(R.id.et_inspect_describe)).setText("漏油");
        click(execute.findViewById(R.id.bt_submit));
        // With a description, the enabled work order still needs a responsible person.
        assertEquals("请选择工单负责人", ShadowToast.getTextOfLatestToast());
        // submitTime is still 0, so neither refused submit saved the task.
        assertEquals(0, DBUtil.queryItemById("5004").submitTime);
    }

    @Test
    public void completedTaskShowsItsResultAndOpensItsPicture() {
        long now = System.currentTimeMillis();
        PointTask done = local("5004", now - MIN, now + 60 * MIN);
        done.submitTime = now;
        done.checkResult = "3";
        done.checkResultName = "中等";
        done.checkSubmitContent = "漏油";
        done.pictureList = "[\"/sdcard/a.jpg\"]";
        done.syncType = 1;
        DBUtil.insertOrReplace(done);
        // A current download_time lets openIndex return at once, with the inserted row under the
        // completed tab.
        SPUtil.put("download_time", now);
        RecyclerView list = openIndex();
        click(main.findViewById(R.id.tv_completed));
        // Row 0 of the completed tab is 5004, the only submitted task.
        click(row(list, 0));
        CompletedActivity completed = next(main, CompletedActivity.class);
        assertEquals("中等", text(completed, R.id.tv_result));
        assertEquals("漏油", text(completed, R.id.tv_describe));
        click(row(completed, 0));
        ImageActivity image = next(completed, ImageActivity.class);
        // One stored picture, so the viewer shows 1 of 1.
        assertEquals("1/1", text(image, R.id.tv_index));
    }

    @Test
    public void aFailedLaterPageIsAskedForAgain() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        List<Integer> asked = new ArrayList<>();
        BaseRecyclerContract<String> pages = new BaseRecyclerContract<String>() {
            // Records each page number asked for instead of loading it.
            @Override public void loadingData() { asked.add(page); }
            @Override public Context getContext() { return a; }
            @Override public RecyclerView getRecyclerView() { return list; }
        };
        pages.initRecycler(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_index) {
            @Override protected void convert(BaseViewHolder helper, String item) { }
        });
        // A full page of PageList.limit items, so another page may follow.
        pages.loadListFinish(true, Collections.nCopies(PageList.limit, "任务"));
        pages.loadMore();
        pages.loadListFinish(false, null);
        pages.loadMore(); // the retry
        // Page 1 comes from initRecycler's first load, page 2 from loadMore, and page 2 again
        // after the failed load, not page 3.
        assertEquals(Arrays.asList(1, 2, 2), asked);
    }

    @Test
    public void logoutAsksFirstThenReturnsToLogin() {
        // A current download_time keeps openIndex from waiting on a download.
        SPUtil.put("download_time", System.currentTimeMillis());
        openIndex();
        click(main.findViewById(R.id.tv_logout));
        Dialog dialog = dialog();
        assertEquals("您真的要退出当前登录吗？", text(dialog, R.id.tv_message));
        // Nothing starts until the dialog is confirmed.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialog.findViewById(R.id.bt_confirm).performClick();
        // Confirming starts LoginActivity; next fails if any other class was started.
        next(main, LoginActivity.class);
    }

    @Test
    public void downloadKeepsLocalClockAndResultsOfTheCurrentWindowAndTakesTheServersSubmit() {
        long now = System.currentTimeMillis();
        // The window runs from an hour ago to eight hours ahead, and the submit a minute ago falls
        // inside it.
        PointTask submitted = local("5002", now - 60 * MIN, now + 480 * MIN);
        submitted.submitTime = now - MIN;
        submitted.checkResult = "3";
        submitted.checkSubmitContent = "漏油";
        submitted.syncType = 1;
        PointTask clocked = local("5003", now - 60 * MIN, now + 480 * MIN);
        clocked.clockStatus = "1";
        clocked.icCardClockTime = String.valueOf(now - MIN);
        clocked.syncClockType = 1;
        clocked.submitTime = now - 120 * MIN; // in an earlier window
        clocked.checkResult = "4";
        clocked.syncType = 1; // marked synced so no upload runs during the download
        DBUtil.insertOrReplace(submitted);
        DBUtil.insertOrReplace(clocked);
        // The window values are unused here; the id, result and time are what gets sent.
        PointTask elsewhere = local("5004", 0, 0); // submitted from another phone
        elsewhere.submitTime = now;
        elsewhere.checkResult = "1";
        Got<String> sent = new Got<String>() {};
        HttpUtil.submitPointTask(elsewhere, sent);
        sent.get();
        openIndex();
        PointTask kept = DBUtil.queryItemById("5002");
        assertEquals("3", kept.checkResult);
        assertEquals("漏油", kept.checkSubmitContent);
        // 5002 keeps its local result, text and submit time, since it was submitted inside the
        // current window.
        assertEquals(now - MIN, kept.submitTime);
        PointTask stillClocked = DBUtil.queryItemById("5003");
        assertEquals("1", stillClocked.clockStatus);
        assertEquals(1, stillClocked.syncClockType);
        // 5003 keeps its clock-in. Its result and submit time date from before the window start at
        // now minus 60 minutes, so they give way to the server's "1" and 0.
        assertEquals("1", stillClocked.checkResult);
        assertEquals(0, stillClocked.submitTime);
        // 5004, submitted through the server, arrives marked as synced.
        assertEquals(1, DBUtil.queryItemById("5004").syncType);
        // Two tasks are completed: 5002 from this device and 5004 from the server.
        assertEquals("已完成2", text(main, R.id.tv_completed));
    }

    @Test
    public void downloadPurgesTasksOutsideTheirWindowOrNotStartedInIt() {
        long now = System.currentTimeMillis();
        // All three windows run from one minute ago to one minute ahead.
        PointTask untouched = local("8001", now - MIN, now + MIN);
        PointTask clocked = local("8002", now - MIN, now + MIN);
        clocked.clockStatus = "1";
        clocked.icCardClockTime = String.valueOf(now - 1000);
        clocked.syncClockType = 1;
        PointTask submitted = local("8003", now - MIN, now + MIN);
        submitted.submitTime = now - 1000;
        submitted.syncType = 1;
        for (PointTask t : new PointTask[]{untouched, clocked, submitted}) DBUtil.insertOrReplace(t);
        openIndex();
        // 8001, neither clocked nor submitted, is removed, while the clocked and the submitted
        // tasks stay.
        assertNull(DBUtil.queryItemById("8001"));
        assertNotNull(DBUtil.queryItemById("8002"));
        assertNotNull(DBUtil.queryItemById("8003"));
    }

    @Test
    public void uploadStopsAtTheFirstFailure() {
        long now = System.currentTimeMillis();
        PointTask unknown = local("8001", now - MIN, now + 60 * MIN);
        unknown.submitTime = now;
        PointTask clocked = local("5001", now - MIN, now + 60 * MIN);
        clocked.clockStatus = "1";
        clocked.icCardClockTime = String.valueOf(now);
        DBUtil.insertOrReplace(unknown);
        DBUtil.insertOrReplace(clocked);
        // A current download_time lets openIndex return without waiting for a download.
        SPUtil.put("download_time", now);
        openIndex();
        waitFor(() -> "剩余数据未上传成功".equals(text(main, R.id.tv_upload_result)));
        assertEquals("任务不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverTasks().get("5001").clockStatus);
    }
}
