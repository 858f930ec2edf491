package com.zalvorix.library.contract;

import com.chad.recycler.BaseViewHolder;

/**
 * 默认的Adapter，封装于BaseQuickAdapter
 */
public interface IDefaultRecyclerAdapter<T> {

	/**
	 * 绑定item布局
	 */
	int bindItemView();

	/**
	 * 设置item数据
	 */
	void convertItem(BaseViewHolder helper, T item);
}
