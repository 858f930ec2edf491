/*
 * Binds MineFragment's text views, logout button and text-size label from the fragment's root
 * view, and sends clicks on the logout button and the text-size label to MineFragment.onViewClick.
 * Only one constructor exists, so a root view must always be given. unbind nulls all ten fields
 * and takes both listeners off, and it throws if called again.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means the bindings were already released.
   */
  private MineFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View logoutClickView;
  private View textSizeClickView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The logout button is both a field and a click source; the debouncing listener passes the
    // clicked view to onViewClick, which tells the two sources apart by id.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClick'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
    logoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The text-size label doubles as a click source, bound the same way as the logout button.
    view = Utils.findRequiredView(source, R.id.tv_textSize, "field 'tvTextSize' and method 'onViewClick'");
    target.tvTextSize = Utils.castView(view, R.id.tv_textSize, "field 'tvTextSize'", TextView.class);
    textSizeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv0 = null;
    target.tvUserName = null;
    target.tv1 = null;
    target.tvName = null;
    target.tv2 = null;
    target.tvPhone = null;
    target.btLogout = null;
    target.tvVersion = null;
    target.tvTextSize = null;

    // Once the listeners are cleared, clicks no longer reach the fragment after its views are
    // unbound.
    logoutClickView.setOnClickListener(null);
    logoutClickView = null;
    textSizeClickView.setOnClickListener(null);
    textSizeClickView = null;
  }
}
