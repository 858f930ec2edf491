/*
 * Binds UpdateVersionActivity's annotated views by id, found under the activity's decor view or
 * under a given root. It also routes confirm-button clicks to onViewClick through a debouncing
 * listener. Each lookup fails with an error naming the field when its view is missing. unbind
 * undoes all of this once and throws if it is called again.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.util.CircularProgressView;

public class UpdateVersionActivity_ViewBinding implements Unbinder {
  private UpdateVersionActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View btConfirmView;

  @UiThread
  public UpdateVersionActivity_ViewBinding(UpdateVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVersionActivity_ViewBinding(final UpdateVersionActivity target, View source) {
    this.target = target;

    View view;
    target.ivRocket = Utils.findRequiredViewAsType(source, R.id.iv_rocket, "field 'ivRocket'", ImageView.class);
    target.progressCircular = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progressCircular'", CircularProgressView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", RelativeLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // Found once, then used both for the btConfirm field and as the view that receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRocket = null;
    target.progressCircular = null;
    target.tvProgress = null;
    target.layoutProgress = null;
    target.tvTip = null;
    target.tvContent = null;
    target.btConfirm = null;

    // Removing the listener drops its reference to the activity, in addition to clearing the view
    // fields above.
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
