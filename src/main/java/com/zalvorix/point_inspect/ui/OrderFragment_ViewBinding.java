/*
 * Binds the order list screen's views from an inflated layout into fields of an OrderFragment, and
 * routes six clickable views to that fragment's onViewClick. The constructor does every lookup at
 * once and fails on the first missing or mistyped view, so the layout must contain every id used
 * here. The wrapper keeps its own references to the clickable views so that unbind can detach
 * their listeners after it has already nulled the fragment's fields. unbind is meant to run once,
 * after the fragment is done with its views; a second call throws.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being populated. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrderFragment target;

  /**
   * Raw handles kept only for removing listeners. The four tab views are also stored in the
   * fragment, but unbind clears those fields first, and the sync and create-order views have no
   * fragment field at all.
   */
  private View tabUntreatedView;
  private View tabDelayView;
  private View tabCloseView;
  private View tabMineView;
  private View syncView;
  private View createOrderView;

  /**
   * source is the view tree searched for each id. Lookups run in the order below, so a missing id
   * aborts binding with the fields above it already set and those below it still null.
   */
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One local is reused for each clickable view: it is fetched untyped, cast separately into the
    // fragment field, saved in the matching private handle, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tab_untreated, "field 'tabUntreated' and method 'onViewClick'");
    target.tabUntreated = Utils.castView(view, R.id.tab_untreated, "field 'tabUntreated'", LinearLayout.class);
    tabUntreatedView = view;
    // Each listener is a ButterKnife debouncing listener. A tap that arrives before the previous
    // click's re-enable step has run on the main thread is ignored, so a quick double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvUntreatedCount = Utils.findRequiredViewAsType(source, R.id.tv_untreated_count, "field 'tvUntreatedCount'", TextView.class);
    target.tvUntreated = Utils.findRequiredViewAsType(source, R.id.tv_untreated, "field 'tvUntreated'", TextView.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'viewLine1'");
    view = Utils.findRequiredView(source, R.id.tab_delay, "field 'tabDelay' and method 'onViewClick'");
    target.tabDelay = Utils.castView(view, R.id.tab_delay, "field 'tabDelay'", LinearLayout.class);
    tabDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvDelayCount = Utils.findRequiredViewAsType(source, R.id.tv_delay_count, "field 'tvDelayCount'", TextView.class);
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'viewLine2'");
    view = Utils.findRequiredView(source, R.id.tab_close, "field 'tabClose' and method 'onViewClick'");
    target.tabClose = Utils.castView(view, R.id.tab_close, "field 'tabClose'", LinearLayout.class);
    tabCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvColseCount = Utils.findRequiredViewAsType(source, R.id.tv_close_count, "field 'tvColseCount'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.viewLine3 = Utils.findRequiredView(source, R.id.v_line_3, "field 'viewLine3'");
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'tabMine' and method 'onViewClick'");
    target.tabMine = Utils.castView(view, R.id.tab_mine, "field 'tabMine'", LinearLayout.class);
    tabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvMineCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_count, "field 'tvMineCount'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.tvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tvDownloadResult = Utils.findRequiredViewAsType(source, R.id.tv_download_result, "field 'tvDownloadResult'", TextView.class);
    target.tvUploadProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'tvUploadProgress'", TextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
    target.tvUploadResult = Utils.findRequiredViewAsType(source, R.id.tv_upload_result, "field 'tvUploadResult'", TextView.class);
    // The sync control must exist in the layout, but only its click is wired. The fragment gets no
    // field for it, so its view is reachable here only through syncView.
    view = Utils.findRequiredView(source, R.id.tv_sync, "method 'onViewClick'");
    syncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_create_order, "method 'onViewClick'");
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing this.target. The rest of the method still works on
    // the local, while any later call sees null and throws.
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tabUntreated = null;
    target.tvUntreatedCount = null;
    target.tvUntreated = null;
    target.viewLine1 = null;
    target.tabDelay = null;
    target.tvDelayCount = null;
    target.tvDelay = null;
    target.viewLine2 = null;
    target.tabClose = null;
    target.tvColseCount = null;
    target.tvClose = null;
    target.viewLine3 = null;
    target.tabMine = null;
    target.tvMineCount = null;
    target.tvMine = null;
    target.tvDownloadProgress = null;
    target.downloadProgress = null;
    target.tvDownloadResult = null;
    target.tvUploadProgress = null;
    target.uploadProgress = null;
    target.tvUploadResult = null;

    // Detaching the listeners drops the anonymous classes that capture target, so views that
    // outlive the binding no longer point back at the fragment.
    tabUntreatedView.setOnClickListener(null);
    tabUntreatedView = null;
    tabDelayView.setOnClickListener(null);
    tabDelayView = null;
    tabCloseView.setOnClickListener(null);
    tabCloseView = null;
    tabMineView.setOnClickListener(null);
    tabMineView = null;
    syncView.setOnClickListener(null);
    syncView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
  }
}
