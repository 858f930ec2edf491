/*
 * Turns an IDefaultRecyclerAdapter into a BaseQuickAdapter: the constructor takes the item layout
 * from bindItemView, and convert passes each item to convertItem.
 */
package com.zalvorix.library.contract;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;

/**
 * 默认的Adapter，封装于BaseQuickAdapter
 */
public class DefaultRecyclerAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

	private IDefaultRecyclerAdapter<T> adapter;

	public DefaultRecyclerAdapter(IDefaultRecyclerAdapter<T> adapter) {

		super(adapter.bindItemView());
		this.adapter = adapter;
	}

	@Override
	protected void convert(BaseViewHolder helper, T item) {

		adapter.convertItem(helper, item);
	}
}
