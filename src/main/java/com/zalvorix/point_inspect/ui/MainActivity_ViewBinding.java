/*
 * Fills MainActivity's view fields from a root view and routes clicks on the index, mine, order
 * and scan areas to MainActivity.onViewClick. Each lookup is required and carries a text naming
 * the field or method it serves. unbind reverses everything: it nulls the fields and removes the
 * four click listeners, and a second call throws.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here only so unbind can take their listeners off again.
   */
  private View layoutIndexView;
  private View layoutMineView;
  private View layoutOrderView;
  private View layoutScanView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.idContent = Utils.findRequiredViewAsType(source, R.id.id_content, "field 'idContent'", FrameLayout.class);
    target.ivIndex = Utils.findRequiredViewAsType(source, R.id.iv_index, "field 'ivIndex'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    // The index area is both a field and a click source, so the one lookup serves both, and the
    // listener forwards the clicked view so onViewClick can switch on its id.
    view = Utils.findRequiredView(source, R.id.layout_index, "field 'rlIndex' and method 'onViewClick'");
    target.rlIndex = Utils.castView(view, R.id.layout_index, "field 'rlIndex'", LinearLayout.class);
    layoutIndexView = view;
    // Butter Knife's debouncing listener drops clicks that follow one another too quickly, so a
    // double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_mine, "field 'rlMine' and method 'onViewClick'");
    target.rlMine = Utils.castView(view, R.id.layout_mine, "field 'rlMine'", LinearLayout.class);
    layoutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'rlOrder' and method 'onViewClick'");
    target.rlOrder = Utils.castView(view, R.id.layout_order, "field 'rlOrder'", LinearLayout.class);
    layoutOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The scan area has no field; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.layout_scan, "method 'onViewClick'");
    layoutScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idContent = null;
    target.ivIndex = null;
    target.tvIndex = null;
    target.rlIndex = null;
    target.ivMine = null;
    target.tvMine = null;
    target.rlMine = null;
    target.rlBottom = null;
    target.ivScan = null;
    target.ivOrder = null;
    target.tvOrder = null;
    target.rlOrder = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // are gone.
    layoutIndexView.setOnClickListener(null);
    layoutIndexView = null;
    layoutMineView.setOnClickListener(null);
    layoutMineView = null;
    layoutOrderView.setOnClickListener(null);
    layoutOrderView = null;
    layoutScanView.setOnClickListener(null);
    layoutScanView = null;
  }
}
