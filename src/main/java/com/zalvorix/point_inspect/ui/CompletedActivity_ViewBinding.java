/*
 * Connects the annotated view fields of CompletedActivity to views in its layout and later
 * releases them. The constructor looks up each id in the source view, checks its type and assigns
 * the field; unbind clears the target and every field so the activity no longer holds the views.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class CompletedActivity_ViewBinding implements Unbinder {
  private CompletedActivity target;

  public CompletedActivity_ViewBinding(CompletedActivity target) {
    // Without an explicit source, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CompletedActivity_ViewBinding(CompletedActivity target, View source) {
    this.target = target;

    // A view that is missing or of another type makes the lookup throw, and the message names the
    // field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvPersonExecute = Utils.findRequiredViewAsType(source, R.id.tv_person_execute, "field 'tvPersonExecute'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
    target.tvOrderDescribe = Utils.findRequiredViewAsType(source, R.id.tv_order_describe, "field 'tvOrderDescribe'", TextView.class);
    target.tvInspect = Utils.findRequiredViewAsType(source, R.id.tv_inspect, "field 'tvInspect'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedActivity target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvType = null;
    target.tvName = null;
    target.tvSection = null;
    target.tvCode = null;
    target.tvPersonExecute = null;
    target.tvTime = null;
    target.tvResult = null;
    target.tvDescribe = null;
    target.tvPriority = null;
    target.tvOrderDescribe = null;
    target.tvInspect = null;
  }
}
