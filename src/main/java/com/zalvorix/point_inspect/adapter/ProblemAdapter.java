/*
 * Lists problems, each with a switch that marks it as resolved. The ids of resolved problems are
 * collected in resolveWorkSheetIdList, which the caller reads back through
 * getResolveWorkSheetIdList. A list passed to the constructor is kept and changed directly, while
 * null is replaced by a new empty list.
 */
package com.zalvorix.point_inspect.adapter;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.Problem;

import java.util.ArrayList;
import java.util.List;

public class ProblemAdapter extends BaseQuickAdapter<Problem, BaseViewHolder> {

    List<Integer> resolveWorkSheetIdList;

    public ProblemAdapter(int layoutResId, List<Problem> data, List<Integer> resolveWorkSheetIdList) {
        super(layoutResId, data);
        this.resolveWorkSheetIdList = resolveWorkSheetIdList == null ? new ArrayList<Integer>() : resolveWorkSheetIdList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Problem item) {
        // The switch state comes from the shared id list rather than from the Problem itself, so
        // it survives when rows are recycled.
        boolean isResolve = resolveWorkSheetIdList.contains(Integer.valueOf(item.id));
        helper.setText(R.id.tvProblemName, item.description)
                .setText(R.id.tvStatus, item.handleTypeName)
                .setText(R.id.tvDate, item.createTimeStr);
        SwitchCompat switchCompat = helper.itemView.findViewById(R.id.scResolve);
        // The old listener is removed first, so setChecked on a recycled row does not fire it and
        // change another problem's entry in the list.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(isResolve);
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    resolveWorkSheetIdList.add(Integer.valueOf(item.id));
                    helper.setText(R.id.tvStatus, "已解决");
                } else {
                    // The argument is boxed with Integer.valueOf, so remove(Object) runs and
                    // removes the id itself, not the element at that index.
                    resolveWorkSheetIdList.remove(Integer.valueOf(item.id));
                    helper.setText(R.id.tvStatus, item.handleTypeName);
                }
            }
        });
    }

    public List<Integer> getResolveWorkSheetIdList() {
        return resolveWorkSheetIdList;
    }

}
