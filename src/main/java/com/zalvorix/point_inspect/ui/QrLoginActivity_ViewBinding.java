/*
 * Binds QrLoginActivity's six annotated views and sends clicks on the refresh and tv_qr_code views
 * to onViewClick, which tells them apart by id. unbind clears every field and detaches both
 * listeners.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.point_inspect.R;

public class QrLoginActivity_ViewBinding implements Unbinder {
  private QrLoginActivity target;

  /**
   * Kept so that unbind can detach the listener set on the refresh view.
   */
  private View tvRefreshView;

  /**
   * Kept so that unbind can detach the listener set on the tv_qr_code view.
   */
  private View tvQrCodeView;

  public QrLoginActivity_ViewBinding(QrLoginActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public QrLoginActivity_ViewBinding(final QrLoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", RatioImageView.class);
    // Refresh and tv_qr_code share onViewClick, but each gets its own debouncing listener. Rapid
    // repeat taps on refresh are therefore less likely to restart the timers twice.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr_code, "field 'tvQrCode' and method 'onViewClick'");
    target.tvQrCode = Utils.castView(view, R.id.tv_qr_code, "field 'tvQrCode'", TextView.class);
    tvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.tvLoginSuccess = Utils.findRequiredViewAsType(source, R.id.tv_login_success, "field 'tvLoginSuccess'", TextView.class);
  }

  @Override
  public void unbind() {
    QrLoginActivity target = this.target;
    // Throws on a second call, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.ivQrCode = null;
    target.tvRefresh = null;
    target.tvQrCode = null;
    target.ivCenter = null;
    target.tvLoginSuccess = null;

    // Detaching the listeners drops their hold on the target activity.
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvQrCodeView.setOnClickListener(null);
    tvQrCodeView = null;
  }
}
