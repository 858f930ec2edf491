/*
 * Binds ExecuteActivity's view fields to views looked up by id under a root view, and sends clicks
 * on five of those views to target.onViewClick, then undoes both in unbind. The constructor fills
 * each field, and for the clickable views it also stores the view in a view7f... field and
 * attaches a listener. unbind reads those stored views to detach the listeners and nulls every
 * bound field. It may run only once per binding: a second call throws IllegalStateException.
 */
package com.zalvorix.point_inspect.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvorix.point_inspect.R;

public class ExecuteActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind; null here means the bindings were already cleared.
	 */
	private ExecuteActivity target;

	/**
	 * Each of these five fields keeps a view that was given a click listener, so unbind can remove
	 * it without going back through the target's fields.
	 */
	private View view7f0800cf;
	private View view7f0800c7;
	private View view7f0800d6;
	private View view7f0800d3;
	private View view7f080051;

	public ExecuteActivity_ViewBinding(ExecuteActivity target) {
		// Uses the window's decor view as the lookup root, so the activity's layout must already
		// be set when this runs, or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	public ExecuteActivity_ViewBinding(final ExecuteActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType finds and casts in one step, and the quoted text only names the
		// field in the error raised when the view is missing or of the wrong type.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ivArrowSpread = Utils.findRequiredViewAsType(source, R.id.iv_arrow_spread, "field 'ivArrowSpread'", ImageView.class);
		target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
		target.tvInspectResult = Utils.findRequiredViewAsType(source, R.id.tv_inspect_result, "field 'tvInspectResult'", TextView.class);
		// Clickable views are found and cast in separate steps so that one View reference both
		// fills the field and receives the listener.
		view = Utils.findRequiredView(source, R.id.layout_inspect_result, "field 'layoutInspectResult' and method 'onViewClick'");
		target.layoutInspectResult = Utils.castView(view, R.id.layout_inspect_result, "field 'layoutInspectResult'", LinearLayout.class);
		view7f0800cf = view;
		// Only the clicked view v is passed on. It is the only thing that tells onViewClick which
		// of the five sources fired.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.etInspectDescribe = Utils.findRequiredViewAsType(source, R.id.et_inspect_describe, "field 'etInspectDescribe'", EditText.class);
		target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onViewClick'");
		target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
		view7f0800c7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.layoutReport = Utils.findRequiredViewAsType(source, R.id.layout_report, "field 'layoutReport'", LinearLayout.class);
		target.tvResponsible = Utils.findRequiredViewAsType(source, R.id.tv_responsible, "field 'tvResponsible'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_responsible, "field 'layoutResponsible' and method 'onViewClick'");
		target.layoutResponsible = Utils.castView(view, R.id.layout_responsible, "field 'layoutResponsible'", LinearLayout.class);
		view7f0800d6 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.tvPriority = Utils.findRequiredViewAsType(source, R.id.tv_priority, "field 'tvPriority'", TextView.class);
		view = Utils.findRequiredView(source, R.id.layout_priority, "field 'layoutPriority' and method 'onViewClick'");
		target.layoutPriority = Utils.castView(view, R.id.layout_priority, "field 'layoutPriority'", LinearLayout.class);
		view7f0800d3 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.etOrderDescribe = Utils.findRequiredViewAsType(source, R.id.et_order_describe, "field 'etOrderDescribe'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClick'");
		target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
		view7f080051 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
		// The id revProblem and the field recProblem are spelled differently, so a rename on one
		// side must be matched by hand on the other.
		target.recProblem = Utils.findRequiredViewAsType(source, R.id.revProblem, "field 'recProblem'", RecyclerView.class);
		target.llProblem = Utils.findRequiredViewAsType(source, R.id.llProblem, "field 'llProblem'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		// Reads target into a local and nulls the field before clearing anything, so a repeated
		// call reaches the throw instead of clearing twice.
		ExecuteActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each bound field lets the activity drop its references to the view hierarchy.
		target.tvName = null;
		target.ivArrowSpread = null;
		target.layoutTop = null;
		target.tvInspectResult = null;
		target.layoutInspectResult = null;
		target.etInspectDescribe = null;
		target.recycler = null;
		target.ivReport = null;
		target.layoutReport = null;
		target.tvResponsible = null;
		target.layoutResponsible = null;
		target.tvPriority = null;
		target.layoutPriority = null;
		target.etOrderDescribe = null;
		target.btSubmit = null;
		target.tvDevice = null;
		target.recProblem = null;
		target.llProblem = null;

		// Removing each listener drops the anonymous listener's reference to target, and nulling
		// the cached view releases the binding's own reference to it.
		view7f0800cf.setOnClickListener(null);
		view7f0800cf = null;
		view7f0800c7.setOnClickListener(null);
		view7f0800c7 = null;
		view7f0800d6.setOnClickListener(null);
		view7f0800d6 = null;
		view7f0800d3.setOnClickListener(null);
		view7f0800d3 = null;
		view7f080051.setOnClickListener(null);
		view7f080051 = null;
	}
}
