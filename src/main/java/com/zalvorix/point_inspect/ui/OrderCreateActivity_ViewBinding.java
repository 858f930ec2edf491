/*
 * Binds the order-creation screen's views into fields of an OrderCreateActivity and sends clicks
 * on five row layouts and two buttons to its onViewClick. The constructor finds each view by
 * resource id under the given source view and casts it to the expected widget type. For each
 * clickable view it installs a DebouncingOnClickListener and keeps its own reference to that view.
 * Call unbind at most once after construction; it nulls the activity's view fields, removes the
 * listeners and drops the kept views, so the activity no longer holds the view tree.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class OrderCreateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private OrderCreateActivity target;

  /**
   * The click-wired views are kept here, apart from target's fields, so unbind can still detach
   * their listeners after it has cleared those fields.
   */
  private View llOrderPriorityView;

  private View llOrderDepartmentView;

  private View llOrderDeviceView;

  private View llOrderLeaderView;

  private View llOrderReceiverView;

  private View btCancelView;

  private View btSubmitView;

  public OrderCreateActivity_ViewBinding(OrderCreateActivity target) {
    // Searches from the window's decor view, so ids are found anywhere in the activity window; the
    // activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCreateActivity_ViewBinding(final OrderCreateActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderPriority = Utils.findRequiredViewAsType(source, R.id.tv_order_priority, "field 'tvOrderPriority'", TextView.class);
    // Lookup and cast are separate because the same view is both stored in a field and given a
    // listener; the message names both bindings.
    view = Utils.findRequiredView(source, R.id.ll_order_priority, "field 'llOrderPriority' and method 'onViewClick'");
    target.llOrderPriority = Utils.castView(view, R.id.ll_order_priority, "field 'llOrderPriority'", LinearLayout.class);
    llOrderPriorityView = view;
    // Suppresses a rapid repeat click, so a double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven handlers call the same onViewClick with the clicked view, so that method has
        // to tell the rows and buttons apart by the view itself.
        target.onViewClick(p0);
      }
    });
    target.tvOrderDepartment = Utils.findRequiredViewAsType(source, R.id.tv_order_department, "field 'tvOrderDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_department, "field 'llOrderDepartment' and method 'onViewClick'");
    target.llOrderDepartment = Utils.castView(view, R.id.ll_order_department, "field 'llOrderDepartment'", LinearLayout.class);
    llOrderDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvOrderDevice = Utils.findRequiredViewAsType(source, R.id.tv_order_device, "field 'tvOrderDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_device, "field 'llOrderDevice' and method 'onViewClick'");
    target.llOrderDevice = Utils.castView(view, R.id.ll_order_device, "field 'llOrderDevice'", LinearLayout.class);
    llOrderDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvOrderLeader = Utils.findRequiredViewAsType(source, R.id.tv_order_leader, "field 'tvOrderLeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_leader, "field 'llOrderLeader' and method 'onViewClick'");
    target.llOrderLeader = Utils.castView(view, R.id.ll_order_leader, "field 'llOrderLeader'", LinearLayout.class);
    llOrderLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The handler fields get no listener, so taps on that row never reach onViewClick.
    target.etOrderHandler = Utils.findRequiredViewAsType(source, R.id.et_order_handler, "field 'etOrderHandler'", TextView.class);
    target.llOrderHandler = Utils.findRequiredViewAsType(source, R.id.ll_order_handler, "field 'llOrderHandler'", LinearLayout.class);
    target.tvOrderReceiver = Utils.findRequiredViewAsType(source, R.id.tv_order_receiver, "field 'tvOrderReceiver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_receiver, "field 'llOrderReceiver' and method 'onViewClick'");
    target.llOrderReceiver = Utils.castView(view, R.id.ll_order_receiver, "field 'llOrderReceiver'", LinearLayout.class);
    llOrderReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This id must resolve to an EditText, so a layout with a plain TextView here fails at bind
    // time.
    target.tvOrderDescription = Utils.findRequiredViewAsType(source, R.id.tv_order_description, "field 'tvOrderDescription'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCreateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.tvOrderType = null;
    target.tvOrderPriority = null;
    target.llOrderPriority = null;
    target.tvOrderDepartment = null;
    target.llOrderDepartment = null;
    target.tvOrderDevice = null;
    target.llOrderDevice = null;
    target.tvOrderLeader = null;
    target.llOrderLeader = null;
    target.etOrderHandler = null;
    target.llOrderHandler = null;
    target.tvOrderReceiver = null;
    target.llOrderReceiver = null;
    target.tvOrderDescription = null;
    target.rvImages = null;
    target.btCancel = null;
    target.btSubmit = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable; the view references are then dropped from this binding too.
    llOrderPriorityView.setOnClickListener(null);
    llOrderPriorityView = null;
    llOrderDepartmentView.setOnClickListener(null);
    llOrderDepartmentView = null;
    llOrderDeviceView.setOnClickListener(null);
    llOrderDeviceView = null;
    llOrderLeaderView.setOnClickListener(null);
    llOrderLeaderView = null;
    llOrderReceiverView.setOnClickListener(null);
    llOrderReceiverView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
