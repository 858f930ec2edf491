/*
 * Connects OrderInfoActivity's annotated fields to the views of its layout and routes clicks on
 * the handle button to onViewClick. unbind reverses all of this. Each view is looked up by id
 * under a source view, and the lookup fails with the quoted field description if the view is
 * missing or has the wrong type.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as already released.
   */
  private OrderInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View btOrderHandleView;

  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the content view
    // must already be set. onInit does this before binding.
    this(target, target.getWindow().getDecorView());
  }

  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_deviceName, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceCode = Utils.findRequiredViewAsType(source, R.id.tv_deviceCode, "field 'tvDeviceCode'", TextView.class);
    target.tvDepartmentName = Utils.findRequiredViewAsType(source, R.id.tv_departmentName, "field 'tvDepartmentName'", TextView.class);
    target.tvLeaderName = Utils.findRequiredViewAsType(source, R.id.tv_leaderName, "field 'tvLeaderName'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.rvHandleList = Utils.findRequiredViewAsType(source, R.id.rv_handle_list, "field 'rvHandleList'", RecyclerView.class);
    target.tvHandleTitle = Utils.findRequiredViewAsType(source, R.id.tv_handle_title, "field 'tvHandleTitle'", TextView.class);
    // The button is first looked up as a plain view because it is both the field and the click
    // target for onViewClick.
    view = Utils.findRequiredView(source, R.id.bt_order_handle, "field 'btOrderHandle' and method 'onViewClick'");
    target.btOrderHandle = Utils.castView(view, R.id.bt_order_handle, "field 'btOrderHandle'", TextView.class);
    btOrderHandleView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // is less likely to open OrderHandleActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderInfoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's references to the views of its layout.
    target.tvSn = null;
    target.tvType = null;
    target.tvPriority = null;
    target.tvDeviceName = null;
    target.tvDeviceCode = null;
    target.tvDepartmentName = null;
    target.tvLeaderName = null;
    target.tvHandler = null;
    target.tvReceiver = null;
    target.tvDescription = null;
    target.rvImages = null;
    target.rvHandleList = null;
    target.tvHandleTitle = null;
    target.btOrderHandle = null;

    // The listener refers to the target, so it is removed along with the fields.
    btOrderHandleView.setOnClickListener(null);
    btOrderHandleView = null;
  }
}
