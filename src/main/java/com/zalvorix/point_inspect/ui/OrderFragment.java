/*
 * Shows work orders from the local database in four tabs and keeps that database in step with the
 * server. A sync runs uploadOrderInfo, which sends each pending order and, once every callback has
 * answered, calls downloadData. downloadData clears the table except for pending orders, then
 * loadOrderData fetches pages one after another, and initData finally reloads the four lists into
 * the adapter. The isUploading and isDownloading flags stop a second sync from overlapping a
 * running one. Syncs start when the activity is created, on the sync button and on a connectivity
 * event; create and save events only reload from the database.
 */
package com.zalvorix.point_inspect.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.zalvorix.library.utils.NetworkUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.OrderInfo;
import com.zalvorix.point_inspect.bean.OrderListInfo;
import com.zalvorix.point_inspect.bean.PageInfo;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class OrderFragment extends BaseRecyclerFragment<OrderInfo> implements IDefaultRecyclerAdapter<OrderInfo> {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tab_untreated)
    LinearLayout tabUntreated;
    @BindView(R.id.tab_delay)
    LinearLayout tabDelay;
    @BindView(R.id.tab_mine)
    LinearLayout tabMine;
    @BindView(R.id.tab_close)
    LinearLayout tabClose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_untreated)
    TextView tvUntreated;
    @BindView(R.id.tv_delay)
    TextView tvDelay;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_untreated_count)
    TextView tvUntreatedCount;
    @BindView(R.id.tv_delay_count)
    TextView tvDelayCount;
    @BindView(R.id.tv_close_count)
    TextView tvColseCount;
    @BindView(R.id.tv_mine_count)
    TextView tvMineCount;
    @BindView(R.id.v_line_1)
    View viewLine1;
    @BindView(R.id.v_line_2)
    View viewLine2;
    @BindView(R.id.v_line_3)
    View viewLine3;
    @BindView(R.id.download_progress)
    ProgressBar downloadProgress;
    @BindView(R.id.upload_progress)
    ProgressBar uploadProgress;
    @BindView(R.id.tv_upload_progress)
    TextView tvUploadProgress;
    @BindView(R.id.tv_download_progress)
    TextView tvDownloadProgress;
    @BindView(R.id.tv_download_result)
    TextView tvDownloadResult;
    @BindView(R.id.tv_upload_result)
    TextView tvUploadResult;

    /**
     * True from showDownloadView until hideDownloadView; while set, downloadData returns at once,
     * so a second call cannot clear the table during paging.
     */
    private boolean isDownloading;
    /**
     * True between showUploadView and hideUploadView, which runs only after the last upload
     * callback of a batch; uploadOrderInfo returns early while it is set.
     */
    private boolean isUploading;
    /**
     * Selected tab, 0 to 3, in the order untreated, delay, close, mine; only selectTab changes it,
     * and initData and handleTabChange use it to pick which list the adapter shows.
     */
    private int tabIndex;

    /**
     * initData replaces all four lists from the database; handleTabChange hands one of them to the
     * adapter without reading the database again.
     */
    private List<OrderInfo> unDoOrderList = new ArrayList<>();
    private List<OrderInfo> delayOrderList = new ArrayList<>();
    private List<OrderInfo> closeOrderList = new ArrayList<>();
    private List<OrderInfo> submitOrderList = new ArrayList<>();

    /**
     * Largest totalPages among the four lists in the latest page response; it is recomputed on
     * every page and decides when paging stops.
     */
    private int mMaxPage;

    @Override
    public int bindItemView() {
        return R.layout.item_order;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Binding here fills every @BindView field; until it runs they are null, so no other
        // method may touch the views earlier.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The recycler and adapter are set up before the sync starts, because the sync chain ends
        // in initData, which fills the list through loadListFinish.
        initRecycler();

        tvTitle.setText(SPUtil.getString("company"));
        // Each time the activity is created a full sync runs: upload of pending orders first, then
        // download.
        uploadOrderInfo();
    }

    @Override
    protected boolean eventBusEnable() {
        // Needed so onEventBus receives the connectivity and order-saved events handled at the end
        // of this class.
        return true;
    }

    private void uploadOrderInfo() {
        // Offline, the else branch still calls downloadData, which itself falls back to initData,
        // so the local orders are shown without any request.
        if (NetworkUtil.isConnected()) {
            if (isUploading) {
                return;
            }
            // An empty result skips the upload view and goes straight to downloading, so
            // handleUpLoadData is never reached with a batch size of zero.
            final List<OrderInfo> orderList = DBUtil.queryNeedUploadOrderList();
            if (orderList.isEmpty()) {
                Log.e("whj", "无可上传的数据");
                downloadData();
            } else {
                showUploadView();
                // Each order's callback adds to either the success or the failure count. The
                // callback that brings their sum up to maxUpLoadSize hides the progress and starts
                // the download. Both counts start again at zero for each batch.
                maxUpLoadSize = orderList.size();
                hasUploadSize = 0;
                hasUploadFailSize = 0;
                for (final OrderInfo info : orderList) {
                    // isCreate orders go through createOrder; all others are sent with
                    // saveHandleOrder.
                    if (info.isCreate) {
                        HttpUtil.createOrder(info, new HttpCallBack<OrderInfo>() {
                            @Override
                            public void onSucceed(OrderInfo orderInfo) {
                                // After a create succeeds the local row is always removed and the
                                // server's returned copy, if any, is stored in its place, so the
                                // pending local entry is not kept alongside the server's record.
                                DBUtil.deleteOrderInfo(info);
                                if (orderInfo != null) {
                                    DBUtil.insertOrReplaceOrderInfo(orderInfo);
                                }
                                hasUploadSize++;
                                handleUpLoadData();
                            }

                            @Override
                            public void onFailed(String message) {
                                // A failed order is left untouched in the database, so it still
                                // counts as pending, survives the wipe in downloadData and is sent
                                // again on the next sync.
                                hasUploadFailSize++;
                                handleUpLoadData();
                            }
                        });
                    } else {
                        HttpUtil.saveHandleOrder(info, new HttpCallBack<OrderInfo>() {
                            @Override
                            public void onSucceed(OrderInfo orderInfo) {
                                // For an edit, a returned record replaces the local one; with no
                                // body the local row is deleted instead.
                                if (orderInfo != null) {
                                    DBUtil.insertOrReplaceOrderInfo(orderInfo);
                                } else {
                                    DBUtil.deleteOrderInfo(info);
                                }
                                hasUploadSize++;
                                handleUpLoadData();
                            }

                            @Override
                            public void onFailed(String message) {
                                hasUploadFailSize++;
                                handleUpLoadData();
                            }
                        });
                    }
                }
            }
        } else {
            showShortToast("无网络");
            downloadData();
        }
    }

    /**
     * Batch counters shared by all upload callbacks; uploadOrderInfo resets them before any
     * request is sent.
     */
    int maxUpLoadSize = 0;
    int hasUploadSize = 0;
    int hasUploadFailSize = 0;

    /**
     * Called once per finished upload, whether it succeeded or failed. Example with 3 orders, 2
     * succeeding and 1 failing: progress goes 1/3, 2/3, 3/3, the label shows 33%, 66%, 100%
     * because the int cast truncates 66.67, and the result text ends as 2 succeeded, 1 failed.
     */
    private void handleUpLoadData() {
        uploadProgress.setMax(maxUpLoadSize);
        uploadProgress.setProgress(hasUploadSize+hasUploadFailSize);
        tvUploadProgress.setText("上传"+ (int) ((double) (hasUploadSize+hasUploadFailSize) / maxUpLoadSize * 100.0)+"%");

        // The failure count is added to the result text only when at least one upload failed.
        if (hasUploadFailSize <=0) {
            tvUploadResult.setText("上传成功" + hasUploadSize + "条");
        } else {
            tvUploadResult.setText("上传成功" + hasUploadSize + "条" + "失败" + hasUploadFailSize + "条");
        }

        // once every order has answered, successfully or not, fetch fresh data
        if ((hasUploadSize + hasUploadFailSize) >= maxUpLoadSize) {
            hideUploadView();
            downloadData();
        }

    }

    private void initRecycler() {
        initRecycler(this, false);
        // A divider footer leaves space below the last order; a tap on an order opens
        // OrderInfoActivity with that order's id.
        mAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_divider_space, recycler, false));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderInfo info = mAdapter.getItem(position);
                advance(OrderInfoActivity.class, info.id);
            }
        });
    }

    @Override
    protected void loadData() {
        // Runs the base class's loading first, then rebuilds the tabs from the local database
        // only; no network request is made here.
        super.loadData();
        initData();
    }

    /**
     * Wipes the local order table before fetching page 1, all but the orders still waiting for
     * upload, so after paging the table holds what the server returned and the orders that failed
     * to upload. That is why uploadOrderInfo sends pending local orders before calling this. The
     * isDownloading flag keeps a second call from clearing the table while paging is under way.
     */
    private void downloadData() {
        if (isDownloading) {
            return;
        }
        Log.e("whj", "downloadData");
        if (NetworkUtil.isConnected()) {
            // Reading the pending orders before deleteAllOrderInfo is what lets them survive;
            // swapping these two calls would lose every unsent change.
            List<OrderInfo> failedOrderList = DBUtil.queryNeedUploadOrderList();
            DBUtil.deleteAllOrderInfo();
            DBUtil.insertOrders(failedOrderList);
            showDownloadView();
            loadOrderData(1);
        } else {
            // Offline, the table is left as it is and simply shown again.
            initData();
        }
    }

    /**
     * Pages are fetched strictly one after another: paging starts at page 1, and each success
     * requests page + 1 from inside its callback.
     */
    private void loadOrderData(final int page) {
        Log.e("whj", "page=====" + page);
        HttpUtil.queryOrder(page, new HttpCallBack<OrderListInfo>() {
            @Override
            public void onSucceed(OrderListInfo orderListInfo) {
                // An empty response ends paging early; the pages already stored are what initData
                // shows.
                if (orderListInfo == null) {
                    hideDownloadView();
                    initData();
                    return;
                }
                PageInfo unDoPageInfo = orderListInfo.unDoList;
                PageInfo delayPageInfo = orderListInfo.delayList;
                PageInfo closePageInfo = orderListInfo.closeList;
                PageInfo submitPageInfo = orderListInfo.submitList;

                // the largest page count of the four lists decides how many pages are fetched
                List<Integer> maxPageList = new ArrayList<>();
                // Example: totals 3, 1, 5 and 2 sort to 1, 2, 3, 5, so mMaxPage is 5; on page 2
                // the bar shows 2 of 5 and the label 40%.
                maxPageList.add(unDoPageInfo.totalPages);
                maxPageList.add(delayPageInfo.totalPages);
                maxPageList.add(closePageInfo.totalPages);
                maxPageList.add(submitPageInfo.totalPages);
                Collections.sort(maxPageList);
                mMaxPage = maxPageList.get(maxPageList.size() - 1);
                downloadProgress.setMax(mMaxPage);
                downloadProgress.setProgress(page);
                tvDownloadProgress.setText("下载"+(int)((double) page / mMaxPage * 100.0)+"%");
                Log.e("whj", "totalpage" + unDoPageInfo.totalPages + "==" + delayPageInfo.totalPages + "==" + closePageInfo.totalPages + "==" + submitPageInfo.totalPages);
                Log.e("whj", "maxpage" + mMaxPage);
                // All four lists of a page go into the same table; initData later separates them
                // again by querying each list on its own.
                DBUtil.insertOrders(unDoPageInfo.content);
                DBUtil.insertOrders(delayPageInfo.content);
                DBUtil.insertOrders(closePageInfo.content);
                DBUtil.insertOrders(submitPageInfo.content);

                // Paging stops only when page reaches the largest count, so the same page number
                // is requested for all four lists even after a shorter one has run out.
                if (page >= mMaxPage) {
                    hideDownloadView();
                    showShortToast("数据已下载完成");
                    initData();
                } else {
                    loadOrderData(page + 1);
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed page stops paging; the table then holds the pending orders and every
                // page stored so far, and that is what initData shows.
                hideDownloadView();
                showShortToast(message);
                initData();
            }
        });
    }

    private void showUploadView() {
        tvUploadProgress.setVisibility(View.VISIBLE);
        uploadProgress.setVisibility(View.VISIBLE);
        tvUploadResult.setVisibility(View.VISIBLE);
        // The flag is set here, before any request goes out, so uploadOrderInfo ignores a second
        // sync tap during the batch.
        isUploading = true;
    }

    private void hideUploadView() {
        tvUploadProgress.setVisibility(View.GONE);
        uploadProgress.setVisibility(View.GONE);
        tvUploadResult.setVisibility(View.GONE);
        isUploading = false;
    }

    private void showDownloadView() {
        tvDownloadProgress.setVisibility(View.VISIBLE);
        downloadProgress.setVisibility(View.VISIBLE);
        isDownloading = true;
    }

    private void hideDownloadView() {
        tvDownloadProgress.setVisibility(View.GONE);
        downloadProgress.setVisibility(View.GONE);
        tvDownloadResult.setVisibility(View.GONE);
        // Clearing the flag lets the next sync download again; every end of paging, whether
        // success, null response or failure, goes through here.
        isDownloading = false;
    }

    private void initData() {
        // The four lists are queried again on every call, so counts and the shown tab reflect the
        // table after any upload, download or local save.
        unDoOrderList = DBUtil.queryUnDoOrderList();
        delayOrderList = DBUtil.queryDelayOrderList();
        closeOrderList = DBUtil.queryCloseOrderList();
        submitOrderList = DBUtil.querySubmitOrderList();

        // Only the selected tab's list goes to the adapter; the others wait in memory for
        // handleTabChange.
        if (tabIndex == 0) {
            loadListFinish(true, unDoOrderList);
        } else if (tabIndex == 1) {
            loadListFinish(true, delayOrderList);
        } else if (tabIndex == 2) {
            loadListFinish(true, closeOrderList);
        } else if (tabIndex == 3) {
            loadListFinish(true, submitOrderList);
        }
        initOrderCount();
    }

    private void initOrderCount() {
        // The empty-string prefix turns each size into text; passing the int alone to setText
        // would be taken as a string resource id.
        tvUntreatedCount.setText("" + unDoOrderList.size());
        tvDelayCount.setText("" + delayOrderList.size());
        tvColseCount.setText("" + closeOrderList.size());
        tvMineCount.setText("" + submitOrderList.size());
    }

    /**
     * Swaps the adapter to the in-memory list of the new tab without reading the database; the
     * lists are as fresh as the last initData.
     */
    private void handleTabChange() {
        if (tabIndex == 0) {
            mAdapter.setNewData(unDoOrderList);
        } else if (tabIndex == 1) {
            mAdapter.setNewData(delayOrderList);
        } else if (tabIndex == 2) {
            mAdapter.setNewData(closeOrderList);
        } else if (tabIndex == 3) {
            mAdapter.setNewData(submitOrderList);
        }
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
    protected boolean loadMoreEnable() {
        return false;
    }

    /**
     * Splits a duration in milliseconds into hours and minutes, dropping seconds. Example:
     * 5,430,000 ms gives 1 hour, then (5,430,000 − 3,600,000) / 60,000 = 30 minutes after
     * truncation, so the result is 1时30分.
     */
    public String getGapTime(long differ) {
        long hours = differ / (60 * 60 * 1000);
        long minutes = (differ - hours * (60 * 60 * 1000)) / (60 * 1000);
        return hours + "时" + minutes + "分";
    }

    @Override
    public void convertItem(BaseViewHolder holder, OrderInfo item) {
        holder.setText(R.id.tv_order_sn, item.sn);
        // Status codes 5 and 9 both show the untreated label, 7 the delayed one and 11 the closed
        // one; any other code shows the fallback label.
        if (item.status == 5) {
            holder.setText(R.id.tv_order_status, "未处理");
        } else if (item.status == 7) {
            holder.setText(R.id.tv_order_status, "已推迟");
        } else if (item.status == 9) {
            holder.setText(R.id.tv_order_status, "未处理");
        } else if (item.status == 11) {
            holder.setText(R.id.tv_order_status, "已关闭");
        } else {
            holder.setText(R.id.tv_order_status, "其他");
        }
        // Type codes 1, 2, 4 and 5 each have a label; 3 and every other code get the generic order
        // label.
        if (item.type == 1) {
            holder.setText(R.id.tv_order_type, "点巡检工单: ");
        } else if (item.type == 2) {
            holder.setText(R.id.tv_order_type, "更换工单: ");
        } else if (item.type == 4) {
            holder.setText(R.id.tv_order_type, "维修工单: ");
        } else if (item.type == 5) {
            holder.setText(R.id.tv_order_type, "预警工单: ");
        } else {
            holder.setText(R.id.tv_order_type, "其他工单: ");
        }
        // Priority sets text, outline and text colour together; an unknown priority uses the same
        // outline and colour as priority 1.
        if (item.priority == 1) {
            holder.setText(R.id.tv_order_priority, "一般");
            holder.setBackgroundRes(R.id.tv_order_priority, R.drawable.round_login_line_theme);
            holder.setTextColor(R.id.tv_order_priority, getResources().getColor(R.color.colorPrimaryLight));
        } else if (item.priority == 2) {
            holder.setText(R.id.tv_order_priority, "重要");
            holder.setBackgroundRes(R.id.tv_order_priority, R.drawable.round_yellow_line);
            holder.setTextColor(R.id.tv_order_priority, getResources().getColor(R.color.colorYellow));
        } else if (item.priority == 3) {
            holder.setText(R.id.tv_order_priority, "紧急");
            holder.setBackgroundRes(R.id.tv_order_priority, R.drawable.round_red_line);
            holder.setTextColor(R.id.tv_order_priority, getResources().getColor(R.color.colorRed));
        } else {
            holder.setText(R.id.tv_order_priority, "其他");
            holder.setBackgroundRes(R.id.tv_order_priority, R.drawable.round_login_line_theme);
            holder.setTextColor(R.id.tv_order_priority, getResources().getColor(R.color.colorPrimaryLight));
        }
        // The upload marker is shown for orders still waiting to be sent, so failed uploads stay
        // visible in the list.
        holder.setVisible(R.id.ll_upload_status, item.isNeedUpload);
        holder.setText(R.id.tv_order_desc, item.description);
        holder.setText(R.id.tv_person, item.operatorName);
        Date date = new Date();
        // Closed orders, status 11, show their update time; all others show their creation time.
        if (item.status == 11) {
            date.setTime(item.updateTime);
        } else {
            date.setTime(item.createTime);
        }
        holder.setText(R.id.tv_time, DateTimeUtils.getString_YMD_HMS(date));
    }

    @OnClick({R.id.tab_untreated, R.id.tab_delay, R.id.tv_sync, R.id.tab_close, R.id.tab_mine, R.id.iv_create_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            // A manual sync follows the same upload-then-download path as the startup sync and is
            // ignored while an upload batch is running.
            case R.id.tv_sync:
                uploadOrderInfo();
                break;
            case R.id.iv_create_order:
                advance(OrderCreateActivity.class);
                break;
            case R.id.tab_untreated:
                selectTab(0);
                break;
            case R.id.tab_delay:
                selectTab(1);
                break;
            case R.id.tab_close:
                selectTab(2);
                break;
            case R.id.tab_mine:
                selectTab(3);
                break;
        }
    }

    private void selectTab(int index) {
        // Tapping the selected tab again does nothing, so the adapter data is not reset.
        if (tabIndex == index) {
            return;
        } else if (index == 0) {
            tabUntreated.setBackgroundResource(R.drawable.rect_gradient_theme);
            tvUntreated.setTextColor(getResources().getColor(R.color.colorLight));
            tvUntreatedCount.setTextColor(getResources().getColor(R.color.colorLight));
            viewLine1.setVisibility(View.GONE);

            tabDelay.setBackgroundResource(R.color.colorLight);
            tvDelay.setTextColor(getResources().getColor(R.color.colorDark));
            tvDelayCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine2.setVisibility(View.VISIBLE);

            tabClose.setBackgroundResource(R.color.colorLight);
            tvClose.setTextColor(getResources().getColor(R.color.colorDark));
            tvColseCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine3.setVisibility(View.VISIBLE);

            tabMine.setBackgroundResource(R.color.colorLight);
            tvMine.setTextColor(getResources().getColor(R.color.colorDark));
            tvMineCount.setTextColor(getResources().getColor(R.color.colorDark));
        } else if (index == 1) {
            tabUntreated.setBackgroundResource(R.color.colorLight);
            tvUntreated.setTextColor(getResources().getColor(R.color.colorDark));
            tvUntreatedCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine1.setVisibility(View.GONE);

            tabDelay.setBackgroundResource(R.drawable.rect_gradient_theme);
            tvDelay.setTextColor(getResources().getColor(R.color.colorLight));
            tvDelayCount.setTextColor(getResources().getColor(R.color.colorLight));
            viewLine2.setVisibility(View.GONE);

            tabClose.setBackgroundResource(R.color.colorLight);
            tvClose.setTextColor(getResources().getColor(R.color.colorDark));
            tvColseCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine3.setVisibility(View.VISIBLE);

            tabMine.setBackgroundResource(R.color.colorLight);
            tvMine.setTextColor(getResources().getColor(R.color.colorDark));
            tvMineCount.setTextColor(getResources().getColor(R.color.colorDark));
        } else if (index == 2) {
            tabUntreated.setBackgroundResource(R.color.colorLight);
            tvUntreated.setTextColor(getResources().getColor(R.color.colorDark));
            tvUntreatedCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine1.setVisibility(View.VISIBLE);

            tabDelay.setBackgroundResource(R.color.colorLight);
            tvDelay.setTextColor(getResources().getColor(R.color.colorDark));
            tvDelayCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine2.setVisibility(View.GONE);

            tabClose.setBackgroundResource(R.drawable.rect_gradient_theme);
            tvClose.setTextColor(getResources().getColor(R.color.colorLight));
            tvColseCount.setTextColor(getResources().getColor(R.color.colorLight));
            viewLine3.setVisibility(View.GONE);

            tabMine.setBackgroundResource(R.color.colorLight);
            tvMine.setTextColor(getResources().getColor(R.color.colorDark));
            tvMineCount.setTextColor(getResources().getColor(R.color.colorDark));
        } else if (index == 3) {
            tabUntreated.setBackgroundResource(R.color.colorLight);
            tvUntreated.setTextColor(getResources().getColor(R.color.colorDark));
            tvUntreatedCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine1.setVisibility(View.VISIBLE);

            tabDelay.setBackgroundResource(R.color.colorLight);
            tvDelay.setTextColor(getResources().getColor(R.color.colorDark));
            tvDelayCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine2.setVisibility(View.VISIBLE);

            tabClose.setBackgroundResource(R.color.colorLight);
            tvClose.setTextColor(getResources().getColor(R.color.colorDark));
            tvColseCount.setTextColor(getResources().getColor(R.color.colorDark));
            viewLine3.setVisibility(View.GONE);

            tabMine.setBackgroundResource(R.drawable.rect_gradient_theme);
            tvMine.setTextColor(getResources().getColor(R.color.colorLight));
            tvMineCount.setTextColor(getResources().getColor(R.color.colorLight));
        }
        // handleTabChange reads tabIndex, so the index must be stored before it is called.
        tabIndex = index;
        handleTabChange();
    }

    @Override
    protected void onEventBus(Event event) {
        super.onEventBus(event);
        switch (event.name) {
            case "android.net.conn.CONNECTIVITY_CHANGE":
                // The connectivity event carries a Boolean; only a true value starts a sync, which
                // uploads anything saved while offline.
                if ((Boolean) event.object) {
                    uploadOrderInfo();
                }
                break;
            // After an order is created or saved, the lists and counts are reloaded from the local
            // database only; no upload is started here.
            case "/app/workSheet/createWorkSheet":
            case "/app/workSheet/saveWorkSheetHandle":
                initData();
                break;
        }
    }
}
