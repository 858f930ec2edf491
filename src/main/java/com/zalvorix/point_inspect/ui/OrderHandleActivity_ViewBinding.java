/*
 * Binds the work-order handling form of an OrderHandleActivity: an image list, the selector rows,
 * the text inputs, the title rows, and the cancel and submit buttons. Seven views (five selector
 * rows and the two buttons) forward clicks to the activity's single onViewClick, which receives
 * the tapped view. The constructor looks up every id in order and throws on the first one that is
 * missing or of the wrong type. unbind then nulls the activity fields and detaches the listeners,
 * and may be called only once.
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

public class OrderHandleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being populated. unbind sets it to null, which turns a second unbind into an
   * IllegalStateException.
   */
  private OrderHandleActivity target;

  /**
   * Raw handles to the seven clickable views. They are kept separately because unbind clears the
   * activity's fields before it removes the listeners.
   */
  private View llHandleTypeView;
  private View llHandleLeaderView;
  private View llHandleOverhaulFlagView;
  private View llHandleSparePartsPrepareView;
  private View llHandleDelayReasonTypeView;
  private View btCancelView;
  private View btSubmitView;

  /**
   * Convenience form for an activity. It searches the window's decor view, so it must run after
   * the content view is set; otherwise the first required lookup throws.
   */
  public OrderHandleActivity_ViewBinding(OrderHandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. Because lookups go top to bottom, a failure partway
   * leaves earlier fields set and later ones null, and no listener below that point is attached.
   */
  public OrderHandleActivity_ViewBinding(final OrderHandleActivity target, View source) {
    this.target = target;

    // Required and typed: a view that is missing, or that cannot be cast to RecyclerView, throws
    // IllegalStateException with a message naming the field, here "field 'mRvImageList'".
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'mRvImageList'", RecyclerView.class);
    target.tvHandleType = Utils.findRequiredViewAsType(source, R.id.tv_handle_type, "field 'tvHandleType'", TextView.class);
    // Reused for each clickable view: it is fetched untyped, cast into the activity field,
    // remembered in the private handle, and then given a listener. The message names both the
    // field and onViewClick, so a failure says which binding needed the view.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_handle_type, "field 'llHandleType' and method 'onViewClick'");
    target.llHandleType = Utils.castView(view, R.id.ll_handle_type, "field 'llHandleType'", LinearLayout.class);
    llHandleTypeView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous click's
    // re-enable step has run on the main thread, so a quick double tap on a row reaches
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvHandleLeader = Utils.findRequiredViewAsType(source, R.id.tv_handle_leader, "field 'tvHandleLeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_handle_leader, "field 'llHandleLeader' and method 'onViewClick'");
    target.llHandleLeader = Utils.castView(view, R.id.ll_handle_leader, "field 'llHandleLeader'", LinearLayout.class);
    llHandleLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvHandleOverhaulFlag = Utils.findRequiredViewAsType(source, R.id.tv_handle_overhaulFlag, "field 'tvHandleOverhaulFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_handle_overhaulFlag, "field 'llHandleOverhaulFlag' and method 'onViewClick'");
    target.llHandleOverhaulFlag = Utils.castView(view, R.id.ll_handle_overhaulFlag, "field 'llHandleOverhaulFlag'", LinearLayout.class);
    llHandleOverhaulFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Plain fields with no listener, bound by typed lookup only, so a wrong widget type in the
    // layout fails here rather than later inside the activity.
    target.llHandleOverhaulDaysTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulDays_title, "field 'llHandleOverhaulDaysTitle'", LinearLayout.class);
    target.etHandleOverhaulDays = Utils.findRequiredViewAsType(source, R.id.et_handle_overhaulDays, "field 'etHandleOverhaulDays'", EditText.class);
    target.etHandleOverhaulDuration = Utils.findRequiredViewAsType(source, R.id.et_handle_overhaulDuration, "field 'etHandleOverhaulDuration'", EditText.class);
    target.llHandleOverhaulDuration = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulDuration, "field 'llHandleOverhaulDuration'", LinearLayout.class);
    target.tvHandleSparePartsPrepare = Utils.findRequiredViewAsType(source, R.id.tv_handle_sparePartsPrepare, "field 'tvHandleSparePartsPrepare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_handle_sparePartsPrepare, "field 'llHandleSparePartsPrepare' and method 'onViewClick'");
    target.llHandleSparePartsPrepare = Utils.castView(view, R.id.ll_handle_sparePartsPrepare, "field 'llHandleSparePartsPrepare'", LinearLayout.class);
    llHandleSparePartsPrepareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound as TextView, so any TextView subclass in the layout, including an EditText, satisfies
    // the cast.
    target.etHandleOverhaulMan = Utils.findRequiredViewAsType(source, R.id.et_handle_overhaulMan, "field 'etHandleOverhaulMan'", TextView.class);
    target.etHandleOverhaulContent = Utils.findRequiredViewAsType(source, R.id.et_handle_overhaulContent, "field 'etHandleOverhaulContent'", EditText.class);
    target.tvHandleDelayReasonType = Utils.findRequiredViewAsType(source, R.id.tv_handle_delayReasonType, "field 'tvHandleDelayReasonType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_handle_delayReasonType, "field 'llHandleDelayReasonType' and method 'onViewClick'");
    target.llHandleDelayReasonType = Utils.castView(view, R.id.ll_handle_delayReasonType, "field 'llHandleDelayReasonType'", LinearLayout.class);
    llHandleDelayReasonTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etHandleDescription = Utils.findRequiredViewAsType(source, R.id.et_handle_description, "field 'etHandleDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClick'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", TextView.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Submit and cancel share onViewClick with the selector rows; the view passed in is the only
    // thing that tells the handler which one was pressed.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", TextView.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These title rows are looked up last. Like every lookup here they are required, so removing
    // one from the layout breaks binding even though nothing here listens to it.
    target.llHandleLeaderTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_leader_title, "field 'llHandleLeaderTitle'", LinearLayout.class);
    target.tvHandleLeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_handle_leader_title, "field 'tvHandleLeaderTitle'", TextView.class);
    target.llHandleOverhaulFlagTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulFlag_title, "field 'llHandleOverhaulFlagTitle'", LinearLayout.class);
    target.llHandleOverhaulDurationTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulDuration_title, "field 'llHandleOverhaulDurationTitle'", LinearLayout.class);
    target.llHandleSparePartsPrepareTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_sparePartsPrepare_title, "field 'llHandleSparePartsPrepareTitle'", LinearLayout.class);
    target.llHandleOverhaulManTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulMan_title, "field 'llHandleOverhaulManTitle'", LinearLayout.class);
    target.llHandleOverhaulContentTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_overhaulContent_title, "field 'llHandleOverhaulContentTitle'", LinearLayout.class);
    target.llHandleDelayReasonTypeTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_delayReasonType_title, "field 'llHandleDelayReasonTypeTitle'", LinearLayout.class);
    target.llHandleDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.ll_handle_description_title, "field 'llHandleDescriptionTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before nulling the field, so the method can still clear the
    // activity while a repeated call fails the null check.
    OrderHandleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no view references once
    // the binding is released.
    target.mRvImageList = null;
    target.tvHandleType = null;
    target.llHandleType = null;
    target.tvHandleLeader = null;
    target.llHandleLeader = null;
    target.tvHandleOverhaulFlag = null;
    target.llHandleOverhaulFlag = null;
    target.llHandleOverhaulDaysTitle = null;
    target.etHandleOverhaulDays = null;
    target.etHandleOverhaulDuration = null;
    target.llHandleOverhaulDuration = null;
    target.tvHandleSparePartsPrepare = null;
    target.llHandleSparePartsPrepare = null;
    target.etHandleOverhaulMan = null;
    target.etHandleOverhaulContent = null;
    target.tvHandleDelayReasonType = null;
    target.llHandleDelayReasonType = null;
    target.etHandleDescription = null;
    target.btCancel = null;
    target.btSubmit = null;
    target.llHandleLeaderTitle = null;
    target.tvHandleLeaderTitle = null;
    target.llHandleOverhaulFlagTitle = null;
    target.llHandleOverhaulDurationTitle = null;
    target.llHandleSparePartsPrepareTitle = null;
    target.llHandleOverhaulManTitle = null;
    target.llHandleOverhaulContentTitle = null;
    target.llHandleDelayReasonTypeTitle = null;
    target.llHandleDescriptionTitle = null;

    // Removing the listeners drops the anonymous classes that capture target, so a view that
    // outlives the binding can no longer call into the activity.
    llHandleTypeView.setOnClickListener(null);
    llHandleTypeView = null;
    llHandleLeaderView.setOnClickListener(null);
    llHandleLeaderView = null;
    llHandleOverhaulFlagView.setOnClickListener(null);
    llHandleOverhaulFlagView = null;
    llHandleSparePartsPrepareView.setOnClickListener(null);
    llHandleSparePartsPrepareView = null;
    llHandleDelayReasonTypeView.setOnClickListener(null);
    llHandleDelayReasonTypeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
