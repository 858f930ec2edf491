/*
 * Looks up each view of the fragment's layout by id, checks its type and stores it in the matching
 * IndexFragment field. The logout, sync, executable and completed views also get a click listener
 * that forwards to target.onViewClick. unbind undoes this: it clears every field and removes the
 * four listeners, and it may run only once per binding.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

/**
 * Binds IndexFragment's view fields to views in fragment_index. Clicks on the sync, executable,
 * completed and logout views go to target.onViewClick.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null in unbind, which is how a second unbind is detected.
   */
  private IndexFragment target;

  /**
   * These four views are kept only so unbind can remove their listeners; they are the same objects
   * stored in target.tvLogout and the other click fields.
   */
  private View tvLogoutView;
  private View tvSyncView;
  private View tvExecuteView;
  private View tvCompletedView;

  /**
   * source is the fragment's inflated root; a missing id or a view of the wrong type throws while
   * binding.
   */
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name when the id is missing or the view has another type,
    // so a layout change shows up here at bind time.
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.cardHead = Utils.findRequiredViewAsType(source, R.id.card_head, "field 'cardHead'", CardView.class);
    target.cardLogin = Utils.findRequiredViewAsType(source, R.id.card_login, "field 'cardLogin'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    // Each clickable view is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The sync, executable and completed views follow the same find, cast, keep and listen steps
    // as logout.
    view = Utils.findRequiredView(source, R.id.tv_sync, "field 'tvSync' and method 'onViewClick'");
    target.tvSync = Utils.castView(view, R.id.tv_sync, "field 'tvSync'", TextView.class);
    tvSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_execute, "field 'tvExecute' and method 'onViewClick'");
    target.tvExecute = Utils.castView(view, R.id.tv_execute, "field 'tvExecute'", TextView.class);
    tvExecuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_completed, "field 'tvCompleted' and method 'onViewClick'");
    target.tvCompleted = Utils.castView(view, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    tvCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The download and upload progress views are bound without listeners; the fragment only
    // updates them.
    target.tvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'tvDownloadProgress'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'downloadProgress'", ProgressBar.class);
    target.tvDownloadResult = Utils.findRequiredViewAsType(source, R.id.tv_download_result, "field 'tvDownloadResult'", TextView.class);
    target.tvUploadProgress = Utils.findRequiredViewAsType(source, R.id.tv_upload_progress, "field 'tvUploadProgress'", TextView.class);
    target.tvUploadResult = Utils.findRequiredViewAsType(source, R.id.tv_upload_result, "field 'tvUploadResult'", TextView.class);
    target.uploadProgress = Utils.findRequiredViewAsType(source, R.id.upload_progress, "field 'uploadProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // A second call throws, since target is already null.
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a call that fails partway still counts as
    // unbound.
    this.target = null;

    // Nulling the fields lets the fragment drop its view tree while the fragment object itself
    // lives on.
    target.layoutTitle = null;
    target.layoutTab = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.cardHead = null;
    target.cardLogin = null;
    target.tvTitle = null;
    target.tvLoginName = null;
    target.tvLogout = null;
    target.tvSync = null;
    target.tvExecute = null;
    target.tvCompleted = null;
    target.tvDownloadProgress = null;
    target.downloadProgress = null;
    target.tvDownloadResult = null;
    target.tvUploadProgress = null;
    target.tvUploadResult = null;
    target.uploadProgress = null;

    // Removing the listeners drops their references to the fragment.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvSyncView.setOnClickListener(null);
    tvSyncView = null;
    tvExecuteView.setOnClickListener(null);
    tvExecuteView = null;
    tvCompletedView.setOnClickListener(null);
    tvCompletedView = null;
  }
}
