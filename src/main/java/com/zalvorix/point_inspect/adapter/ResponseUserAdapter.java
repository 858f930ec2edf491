package com.zalvorix.point_inspect.adapter;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.Person;

/**
 * People of one response group; the person whose id equals checkId is shown checked.
 */
public class ResponseUserAdapter extends BaseQuickAdapter<Person, BaseViewHolder> {
    private String checkId;

    public ResponseUserAdapter() {
        super(R.layout.item_response_user);
    }

    /**
     * Marks the person with this id and redraws the rows.
     */
    public void setCheckId(String checkId) {
        this.checkId = checkId;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Person item) {
        helper.setText(R.id.tv_name, item.name)
                .setImageResource(R.id.iv_check, item.id != null && item.id.equals(checkId) ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }
}
