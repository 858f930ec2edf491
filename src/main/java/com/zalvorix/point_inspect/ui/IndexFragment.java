/*
 * Shows the signed-in user's inspection tasks from the local database in two tabs and keeps that
 * database in step with the server. A download asks for one page at a time with HttpUtil.pageTask,
 * starting the next request from the previous callback. Before saving each page it merges in the
 * clock-in and submit state already held locally. An upload sends waiting tasks one by one, then
 * pending clock-in records, and both feed one shared progress bar. The downloading and uploading
 * flags stop runs from overlapping, while total and uploadTotal are the denominators for the
 * progress percentages.
 */
package com.zalvorix.point_inspect.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.base.BaseRecyclerFragment;
import com.zalvorix.library.bean.Event;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.DateTimeUtils;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.NetworkUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.PageInfo;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexFragment extends BaseRecyclerFragment<PointTask> implements IDefaultRecyclerAdapter<PointTask> {

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.layout_tab)
    LinearLayout layoutTab;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.card_head)
    CardView cardHead;
    @BindView(R.id.card_login)
    CardView cardLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.tv_execute)
    TextView tvExecute;
    @BindView(R.id.tv_completed)
    TextView tvCompleted;

    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.download_progress)
    ProgressBar downloadProgress;
    @BindView(R.id.tv_download_result)
    TextView tvDownloadResult;
    @BindView(R.id.tv_upload_progress)
    TextView tvUploadProgress;
    @BindView(R.id.tv_upload_result)
    TextView tvUploadResult;
    @BindView(R.id.upload_progress)
    ProgressBar uploadProgress;

    /**
     * 0 selects the can-execute tab and 1 the completed tab; it picks the status queried, the
     * screen opened on click and how each row is drawn.
     */
    private int tabIndex;
    /**
     * Delay in milliseconds before the progress views are hidden, so the final state stays visible
     * briefly.
     */
    private int loadingTime = 1500;
    /**
     * Set when a download chain starts and cleared only by its final success or failure callback;
     * a sync tap during that time just shows a toast.
     */
    private boolean downloading;
    private boolean uploading;
    /**
     * Download percentage denominator; reset to 0 at the start of each download and fixed when the
     * first page arrives.
     */
    private int total;
    /**
     * Upload progress maximum: waiting tasks plus pending clock records, counted before the upload
     * starts.
     */
    private int uploadTotal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must happen here, before onActivityCreated, which uses these views.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before downloadData, because downloadData clears the list through
        // loadListFinish.
        initRecycler();
        tvTitle.setText(SPUtil.getString("company"));
        downloadData();
        // Passes an empty user id here, while the sync button passes the stored userId.
        uploadData("");
        tvLoginName.setText(String.format("当前登录人员：%s", SPUtil.getString("userName")));
    }

    //初始化列表
    private void initRecycler() {
        initRecycler(this, false);
        // The footer adds spacing below the last row.
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_divider_space, recycler, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PointTask item = mAdapter.getItem(position);
                // The same row opens a different screen depending on the active tab, and both
                // screens receive the task id.
                if (tabIndex == 0) {
                    advance(ExecuteActivity.class, item.id);
                } else {
                    advance(CompletedActivity.class, item.id);
                }
            }
        });
    }

    //上传数据
    private void uploadData(String userId) {
        // Returns silently when offline, unlike downloadData, which shows a toast.
        if (!NetworkUtil.isConnected()) {
            return;
        }
        if (uploading) {
            showShortToast("数据正在上传中...");
            return;
        }
        long count = DBUtil.queryItemsWaitUploadCount(userId);
        LogUtil.e("有" + count + "任务需要上传");
        long clockCount = DBUtil.queryItemClockCount(userId);
        LogUtil.e("有" + clockCount + "打卡记录需要上传");
        // Task and clock counts are summed into one bar; for example, 3 tasks and 2 clock records
        // give a maximum of 5.
        uploadTotal = (int) (count + clockCount);
        if (uploadTotal == 0) {
            LogUtil.e("没有数据需要上传");
            return;
        }
        // The flag is set before the asynchronous chain starts and is cleared only in its last
        // success or failure callback.
        uploading = true;
        uploadProgress.setMax(uploadTotal);
        tvUploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);
        tvUploadResult.setVisibility(View.VISIBLE);
        LogUtil.e("共有" + uploadTotal + "需要上传");
        List<PointTask> tasks = DBUtil.queryItemsWaitUpload(userId);
        if (tasks.size() > 0) {
            uploadTask(0, tasks, userId);
        } else {
            // With no tasks to send, the chain goes straight to clock records with an offset of 0.
            uploadClock(0, userId);
        }
    }

    //上传任务
    private void uploadTask(int index, List<PointTask> taskList, String userId) {
        // Past the last task, index equals the task count, so it becomes the progress offset for
        // the clock records.
        if (index >= taskList.size()) {
            if (tabIndex == 1) {
                loadListFinish(true, DBUtil.queryItemsByStatus(getPage(), getCurrentStatus()));
            }
            uploadClock(index, userId);
            return;
        }
        PointTask item = taskList.get(index);
        HttpUtil.submitPointTask(item, new HttpCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                item.syncType = Constant.UPLOAD_YES;
                // Marks the task as uploaded and saves it, so later waiting-upload queries no
                // longer return it.
                DBUtil.insertOrReplace(item);
                if (tabIndex == 1) {
                    loadListFinish(true, DBUtil.queryItemsByStatus(getPage(), getCurrentStatus()));
                }
                // The first success puts back the primary color and drawable, undoing the accent
                // look left by an earlier failed run.
                if (index == 0) {
                    uploadProgress.setMax(uploadTotal);
                    tvUploadProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    uploadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_theme));
                }
                uploadResult(index, true);
                if (index == taskList.size()) {
                    uploadClock(index, userId);
                } else {
                    // Each request starts only after the previous one succeeds; once index reaches
                    // the list size, the guard at the top hands off to uploadClock.
                    uploadTask(index + 1, taskList, userId);
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failure stops the chain: later tasks and all clock records wait for the next
                // trigger, and clearing the flag lets that trigger run.
                uploadResult(index, false);
                uploading = false;
                tvUploadProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                uploadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_accent));
                showShortToast(msg);
                hideUploadView();
            }
        });
    }

    //上传打卡记录
    private void uploadClock(int taskCount, String userId) {
        // The count is read from the database again at this point.
        long count = DBUtil.queryItemClockCount(userId);
        if (count == 0) {
            uploading = false;
            showShortToast("数据已上传完成");
            uploadResult(uploadTotal, true);
            hideUploadView();
        } else {
            List<PointTask> taskList = DBUtil.queryItemsClock(userId);
            // taskCount offsets clock progress so the bar carries on after the tasks; with 3
            // tasks, clock record 0 is reported at position 3.
            uploadClockCircle(0, taskCount, taskList);
        }
    }

    //循环上传打卡记录
    private void uploadClockCircle(int index, int taskCount, List<PointTask> taskList) {
        if (index >= taskList.size()) {
            return;
        }
        PointTask item = taskList.get(index);
        Date date = new Date();
        // The clock-in time is kept in milliseconds and turned into a Date only to format it for
        // the request.
        date.setTime(item.getIcCardClockTimeMillis());
        HttpUtil.submitClock(item.id, DateTimeUtils.getString_YMD_HMS(date), new HttpCallBack<String>() {
            @Override
            public void onSucceed(String data) {
                item.syncClockType = Constant.UPLOAD_YES;
                DBUtil.insertOrReplace(item);
                uploadResult(index + taskCount, true);
                // Only the last record ends the run; the others start the next request from this
                // callback.
                if (index == taskList.size() - 1) {
                    uploading = false;
                    showShortToast("数据已上传完成");
                    uploadResult(uploadTotal, true);
                    hideUploadView();
                } else {
                    uploadClockCircle(index + 1, taskCount, taskList);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Failure stops at this record and leaves the rest pending for a later upload.
                uploadResult(index + taskCount, false);
                uploading = false;
                tvUploadProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                uploadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_accent));
                showShortToast(msg);
                hideUploadView();
            }
        });
    }

    //上传结果
    private void uploadResult(int index, boolean result) {
        // The bar shows index + 1 while the text uses index / uploadTotal; index 2 of 5 gives bar
        // 3 and 40%. The final call with uploadTotal shows 100%, and ProgressBar clamps the bar to
        // its maximum.
        uploadProgress.setProgress(index + 1);
        tvUploadProgress.setText("上传" + (uploadTotal > 0 && index > 0 ? (int) ((index * 1.0 / uploadTotal) * 100) : 0) + "%");
        tvUploadResult.setText(result ? "上传" + index + "条" : "剩余数据未上传成功");
    }

    //隐藏上传进度
    private void hideUploadView() {
        // Posting with a delay lets the user see the final figure before the views disappear.
        tvUploadResult.postDelayed(new Runnable() {
            @Override
            public void run() {
                uploadProgress.setVisibility(View.GONE);
                tvUploadProgress.setVisibility(View.GONE);
                tvUploadResult.setVisibility(View.GONE);
            }
        }, loadingTime);
    }

    //下载数据
    private void downloadData() {
        if (!NetworkUtil.isConnected()) {
            showShortToast("网络连接失败，请检查网络！");
            return;
        }
        if (downloading) {
            showShortToast("正在同步中...");
            return;
        }
        // Skips the download when the last finished download is more recent than the sync
        // interval.
        long lastDownloadTime = SPUtil.getLong("download_time");
        int syncTime = SPUtil.getInt("sync_time");
        // sync_time is in minutes and defaults to 60 when not positive; 30 gives 1,800,000 ms, so
        // a download 10 minutes earlier skips this one.
        long time = syncTime > 0 ? 60 * 1000L * syncTime : 60 * 60 * 1000L;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastDownloadTime) < time) {
            showShortToast("数据已下载完成");
            return;
        }
        // Clears waiting-to-execute tasks and task card records before fetching, so the server
        // copy replaces them.
        DBUtil.deleteWaitExecute();
        DBUtil.deletePointTaskCards();
        List<PointTask> pointTasks = DBUtil.queryUserAllTask();
        List<PointTask> removeList = new ArrayList<>();
        for (PointTask pointTask : pointTasks) {
            boolean execute = false;
            // A task inside its time window is removed only when neither its clock-in time nor its
            // submit time falls inside that window.
            if (currentTime >= pointTask.startTime && currentTime <= pointTask.endTime) {//任务正在执行中，判断是否需要删除
                long resultTime = pointTask.getIcCardClockTimeMillis();
                boolean cardTimeExpired = resultTime < pointTask.startTime || resultTime > pointTask.endTime;
                long submitTime = pointTask.submitTime;
                boolean submitTimeExpired = submitTime <= 0 || submitTime < pointTask.startTime || submitTime > pointTask.endTime;
                if (cardTimeExpired && submitTimeExpired) execute = true;
            } else {
                // Any task outside its window is removed; for example, a task from 08:00 to 10:00
                // checked at 11:00 goes.
                execute = true;
            }
            if (execute) {
                removeList.add(pointTask);
            }
        }
        if (removeList.size() > 0) {
            DBUtil.deleteTasks(removeList);
        }
        tvDownloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        tvDownloadResult.setVisibility(View.VISIBLE);
        downloading = true;
        total = 0;
        // Passing null empties the list while the new pages download.
        loadListFinish(true, null);
        loadPageData(1);
    }

    //下载每页任务
    private void loadPageData(int page) {
        HttpUtil.pageTask(page, new HttpCallBack<PageInfo<PointTask>>() {
            @Override
            public void onSucceed(PageInfo<PointTask> data) {
                // An empty page, or a page past totalPages, ends the download as a success, but
                // download_time is not saved in this branch.
                if (data == null || data.getList() == null || data.getList().size() == 0 || page > data.totalPages) {
                    downloading = false;
                    downloadResult(true);
                    hideDownloadView();
                    return;
                }
                if (total <= 0) {
                    int currentCount = DBUtil.getCurrentUserCount();//当前下载的条数
                    // Fixed once: local rows plus the server's totalElements, so 4 existing rows
                    // and 20 on the server give 24.
                    total = currentCount + data.totalElements;
                }
                for (PointTask task : data.getList()) {//需要保存的任务
                    // Every fetched task is tagged with the stored user id and starts with a
                    // normal result.
                    task.userId = SPUtil.getString("userId");
                    //默认为通过
                    task.checkResult = Constant.INSPECT_RESULT_NORMAL;
                    task.checkResultName = "正常";
                    //查看数据库是否有任务存在
                    PointTask item = DBUtil.queryItemById(task.id);
                    if (item != null) {
                        // A local clock-in state other than not-clocked replaces the server's;
                        // syncClockType is kept only for has-clock-in, otherwise the record is
                        // marked not uploaded.
                        if (!Constant.STATUS_NOT_CLOCK_IN.equals(item.getRealClockStatus())) {//本地任务打卡状态不是未打卡的情况下
                            task.clockStatus = item.getRealClockStatus();
                            task.icCardClockTime = String.valueOf(item.getIcCardClockTimeMillis());
                            task.syncClockType = Constant.STATUS_HAS_CLOCK_IN.equals(task.clockStatus) ? item.syncClockType : Constant.UPLOAD_NO;//处理打卡的情况下
                        }
                        // The local inspection result carries over only when its submit time falls
                        // strictly inside the new task's window.
                        if (item.submitTime > task.startTime && item.submitTime < task.endTime) {
                            task.checkResult = item.checkResult;
                            task.checkResultName = item.checkResultName;
                            task.checkSubmitContent = item.checkSubmitContent;
                            task.pictureList = item.pictureList;
                            task.isReport = item.isReport;
                            task.leaderId = item.leaderId;
                            task.leaderName = item.leaderName;
                            task.workSheetPriority = item.workSheetPriority;
                            task.workSheetPriorityName = item.workSheetPriorityName;
                            task.description = item.description;
                            task.submitTime = item.submitTime;
                            task.operatorName = item.operatorName;
                            task.syncType = item.syncType;
                        }
                    }
                    // A submit time from the server wins and marks the task synced; Long.parseLong
                    // throws on text that is not a number.
                    if (task.checkSubmitTime != null && !TextUtils.isEmpty(task.getCheckSubmitTime())) {
                        task.submitTime = Long.parseLong(task.checkSubmitTime);
                        task.syncType = Constant.UPLOAD_YES;
                    }
                }
                // The whole merged page is saved in one call.
                DBUtil.insertOrReplace(data.getList());
                if (data.first) {
                    // The first page sets the bar maximum, falling back to 100 when total is not
                    // positive.
                    downloadProgress.setMax(total > 0 ? total : 100);
                    tvDownloadProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_theme));
                }
                downloadResult(true);
                // On the last page the bar is set to the real row count, and saving download_time
                // starts the throttle window.
                if (page >= data.totalPages) {
                    downloading = false;
                    int currentCount = DBUtil.getCurrentUserCount();//当前下载的条数
                    downloadProgress.setMax(currentCount);
                    downloadProgress.setProgress(currentCount);
                    hideDownloadView();
                    showShortToast("数据已下载完成");
                    SPUtil.put("download_time", System.currentTimeMillis());
                } else {
                    loadPageData(page + 1);
                }
            }

            @Override
            public void onFailed(String msg) {
                // Pages saved before a failure stay in the database; only the rest is missing.
                showLongToast(msg);
                downloadResult(false);
                downloading = false;
                tvDownloadProgress.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                downloadProgress.setProgressDrawable(getResources().getDrawable(R.drawable.progress_accent));
                showShortToast(msg);
                hideDownloadView();
            }
        });
    }

    //隐藏下载进度
    private void hideDownloadView() {
        // The list and counts reload at once; only hiding the views is delayed.
        loadData();
        tvDownloadProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvDownloadProgress.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                tvDownloadResult.setVisibility(View.GONE);
            }
        }, loadingTime);
    }

    //下载结果
    private void downloadResult(boolean result) {
        // Progress counts the user's local rows rather than pages, which matches total including
        // the rows present before the download; 14 of 24 shows 58%.
        int currentCount = DBUtil.getCurrentUserCount();//当前下载的条数
        downloadProgress.setProgress(currentCount);
        tvDownloadProgress.setText("下载" + (total > 0 && currentCount > 0 ? (int) ((currentCount * 1.0 / total) * 100) : 0) + "%");
        tvDownloadResult.setText(result ? "下载" + currentCount + "条" : "剩余数据未下载成功");
        initCount();
    }

    //初始化数量
    private void initCount() {
        // Both counts cover the whole database whatever tab is selected.
        int count = DBUtil.queryCountByStatus(Constant.TASK_STATUS_CAN_EXECUTE);
        tvExecute.setText(String.format("可执行%d", count));
        int statusCompleted = DBUtil.queryCountByStatus(Constant.TASK_STATUS_EXECUTED_NORMAL);
        tvCompleted.setText(String.format("已完成%d", statusCompleted));
    }

    //当前选中的状态
    private int getCurrentStatus() {
        return tabIndex == 0 ? Constant.TASK_STATUS_CAN_EXECUTE : Constant.TASK_STATUS_EXECUTED_NORMAL;
    }

    @OnClick({R.id.tv_sync, R.id.tv_execute, R.id.tv_completed, R.id.tv_logout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sync:
                downloadData();
                // The sync button passes the stored userId, while automatic uploads pass an empty
                // id.
                uploadData(SPUtil.getString("userId"));
                break;
            case R.id.tv_execute://可执行
                selectTab(0);
                break;
            case R.id.tv_completed://已完成
                selectTab(1);
                break;
            case R.id.tv_logout://退出
                // Leaving for the login screen happens only after the dialog is confirmed.
                new CautionDialog(mContext, "您真的要退出当前登录吗？", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog materialDialog) {
                        materialDialog.dismiss();
                        advance(LoginActivity.class);
                    }
                }).show();
                break;
        }
    }

    //选中标签切换
    private void selectTab(int index) {
        // Tapping the active tab again does nothing, which avoids a reload.
        if (tabIndex == index) return;
        switch (index) {
            case 0:
                tvExecute.setTextColor(Color.WHITE);
                tvExecute.setBackgroundResource(R.drawable.rect_gradient_theme);
                tvCompleted.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
                tvCompleted.setBackgroundResource(R.drawable.rect_line_theme);
                break;
            case 1:
                tvCompleted.setTextColor(Color.WHITE);
                tvCompleted.setBackgroundResource(R.drawable.rect_gradient_theme);
                tvExecute.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
                tvExecute.setBackgroundResource(R.drawable.rect_line_theme);
                break;
        }
        // tabIndex is set before refreshData, so any reload that reads getCurrentStatus sees the
        // new tab.
        tabIndex = index;
        refreshData();
    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Override
    protected void onEventBus(Event event) {
        super.onEventBus(event);
        switch (event.name) {
            case "android.net.conn.CONNECTIVITY_CHANGE"://网络变化实现上传
            case "/app/checkTaskRecord/submitClock"://打卡成功刷新列表
                LogUtil.e("接受到通知：" + event.name);
                uploadData("");
                //如果在可执行界面
                if (getCurrentStatus() == Constant.TASK_STATUS_CAN_EXECUTE) loadData();
                break;
            case "/app/checkTaskRecord/submit"://提交成功直接刷新数量
                initCount();
                loadData();
                uploadData("");
                break;
        }
    }

    @Override
    protected boolean loadMoreEnable() {
        return true;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Reads the current page for the active status from the local database only; no network
        // call is made.
        loadListFinish(true, DBUtil.queryItemsByStatus(getPage(), getCurrentStatus()));
        initCount();
    }

    @Override
    protected SwipeRefreshLayout bindRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public RecyclerView bindRecyclerView() {
        return recycler;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_index;
    }

    //时间差
    public String getGapTime(long time) {
        // Splits milliseconds into hours and minutes with integer division; 5,400,000 gives 1 hour
        // and 30 minutes, while a negative value, once the end has passed, gives negative parts.
        long hours = time / (1000 * 60 * 60);
        long minutes = (time - hours * (1000 * 60 * 60)) / (1000 * 60);
        return hours + "时" + minutes + "分";
    }

    @Override
    public void convertItem(BaseViewHolder helper, PointTask item) {
        String status = "";
        boolean upload = false;
        if (tabIndex == 0) {
            int workStatus = 0;
            // The clock-in label appears only when icCardClockPeriod is positive; otherwise the
            // state text stays empty and shows red.
            if (item.icCardClockPeriod > 0) {
                switch (item.getRealClockStatus()) {
                    case Constant.STATUS_HAS_CLOCK_IN:
                        workStatus = 2;
                        break;
                    case Constant.STATUS_EXPIRED:
                        workStatus = 3;
                        break;
                    case Constant.STATUS_NOT_CLOCK_IN:
                        workStatus = 1;
                        break;
                }
                String timeStatus;
                // A status that matches no case leaves workStatus at 0 and is labelled as not
                // clocked in.
                if (workStatus == 2) {
                    timeStatus = "已打卡";
                } else {
                    if (workStatus == 3) {
                        timeStatus = "已过期";
                    } else {
                        timeStatus = "未打卡";
                    }
                }
                status = timeStatus;
                upload = workStatus == 2;
            }
            helper.setText(R.id.tv_time, "时间：剩余" + getGapTime(item.endTime - System.currentTimeMillis()))
                    .setGone(R.id.tv_person, false)
                    .setText(R.id.tv_state, status);
        } else {
            // The completed tab shows sync state, submit time and operator instead of the time
            // left.
            upload = item.syncType == Constant.UPLOAD_YES;
            status = upload ? "已同步" : "未同步";
            helper.setText(R.id.tv_time, "提交时间：" + DateTimeUtils.getString_YMD_HM(item.submitTime))
                    .setGone(R.id.tv_person, true)
                    .setText(R.id.tv_person, "操作人：" + item.operatorName)
                    .setText(R.id.tv_state, status);
        }
        helper.setVisible(R.id.tv_device, true);
        // status is reused for the name line; the default case shows the unknown label and does
        // not set the device text.
        switch (item.checkType) {
            case Constant.CHECK_TYPE_DEPARTMENT:
                status = "部门：" + item.departmentName;
                helper.setText(R.id.tv_device, item.checkContent);
                break;
            case Constant.CHECK_TYPE_DEVICE:
                status = "设备：" + item.deviceName;
                helper.setText(R.id.tv_device, item.checkContent);
                break;
            case Constant.CHECK_TYPE_COMPONENT:
                status = "部件：" + item.componentName + "[" + item.deviceName + "]";
                helper.setText(R.id.tv_device, item.checkContent);
                break;
            default:
                status = "未知";
                break;
        }
        // Green marks clocked-in or synced rows, and red marks everything else.
        helper.setText(R.id.tv_name, status)
                .setTextColor(R.id.tv_state, ContextCompat.getColor(mContext, upload ? R.color.colorGreen : R.color.colorRed));
    }
}
