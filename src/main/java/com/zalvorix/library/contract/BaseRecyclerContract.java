/*
 * Wires a RecyclerView, a quick adapter, an optional divider and an optional SwipeRefreshLayout
 * into a paged list that a subclass fills by implementing loadingData. Every initRecycler overload
 * funnels into the three-argument one, which stores mAdapter, routes load-more to loadMore and
 * pull-to-refresh to refreshData, then starts the first load. The shared page field drives the
 * flow: refreshData resets it to 1, and loadMore and lastPage step it before asking for data. When
 * a request ends, the subclass calls loadListFinish, loadPageFinish or loadFailed, which replace
 * or append items, show empty or error views, and roll page back when a later page fails.
 */
package com.zalvorix.library.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.chad.recycler.divider.RecycleViewDivider;
import com.zalvorix.library.R;
import com.zalvorix.library.bean.PageList;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.NetworkUtil;

import java.util.List;

/**
 * Swipe RecyclerView Adapter拥有相同处理的封装
 */
public abstract class BaseRecyclerContract<T> {

	/**
	 * Assigned only once the full initRecycler passes its null checks; the finish and failure
	 * methods use it unchecked, so they need a successful setup first.
	 */
	public BaseQuickAdapter<T, BaseViewHolder> mAdapter;
	/**
	 * 1-based; the finish methods replace the list when it is 1 and append for any other value.
	 */
	public int page = 1;

	/**
	 * 使用默认Adapter初始化RecyclerView，添加默认的分割线样式
	 *
	 * @param adapter item布局及数据绑定
	 */
	public void initRecycler(IDefaultRecyclerAdapter<T> adapter) {

		// getAdapter keeps an already set mAdapter, so on a second call this adapter is ignored.
		initRecycler(getAdapter(adapter));
	}

	/**
	 * 使用默认Adapter初始化RecyclerView
	 *
	 * @param adapter item布局及数据绑定
	 * @param divider 是否设置默认Divider
	 */
	public void initRecycler(IDefaultRecyclerAdapter<T> adapter, boolean divider) {

		initRecycler(getAdapter(adapter), divider);
	}

	/**
	 * 初始化RecyclerView及Adapter,Layout使用默认的动画效果，Divider添加默认的分割线样式
	 *
	 * @param adapter 使用可以自己动画表现形式，如不需要则可调用 {@link #initRecycler(BaseQuickAdapter, RecyclerView.LayoutManager)}方法
	 */
	public void initRecycler(BaseQuickAdapter<T, BaseViewHolder> adapter) {

		initRecycler(adapter, true);
	}

	/**
	 * 初始化RecyclerView及Adapter,Layout使用默认的动画效果，Divider添加默认的分割线样式
	 *
	 * @param adapter 使用可以自己动画表现形式，如不需要则可调用
	 *                {@link #initRecycler(BaseQuickAdapter, RecyclerView.LayoutManager, RecycleViewDivider)}方法
	 * @param divider 是否设置Divider
	 */
	public void initRecycler(BaseQuickAdapter<T, BaseViewHolder> adapter, boolean divider) {

		// A false flag passes a null divider, which the full overload treats as no decoration.
		initRecycler(adapter, getLayoutManager(), divider ? setDefaultDivider() : null);
	}

	/**
	 * 使用指定的layoutManager及默认的分割线初始化RecyclerView
	 */
	public void initRecycler(BaseQuickAdapter<T, BaseViewHolder> adapter, RecyclerView.LayoutManager layoutManager) {

		// setDefaultDivider returns null when there is no context, and then no divider is added.
		initRecycler(adapter, layoutManager, setDefaultDivider());
	}

	/**
	 * 使用默认的layoutManager及指定的分割线初始化RecyclerView
	 */
	public void initRecycler(BaseQuickAdapter<T, BaseViewHolder> adapter, RecycleViewDivider divider) {

		initRecycler(adapter, getLayoutManager(), divider);
	}

	/**
	 * 初始化RecyclerView及Adapter，
	 * 请确保mAdapter传入是符合RecyclerView布局的
	 *
	 * @param adapter 使用可以自己动画表现形式，如不需要则可调用
	 *                {@link #initRecycler(BaseQuickAdapter, RecyclerView.LayoutManager, RecycleViewDivider)}方法
	 * @param divider RecyclerView divider
	 */
	public void initRecycler(BaseQuickAdapter<T, BaseViewHolder> adapter,
								RecyclerView.LayoutManager layoutManager,
								RecycleViewDivider divider) {

		// Each guard returns before mAdapter is set, so no load is started.
		RecyclerView recyclerView = getRecyclerView();
		if (recyclerView == null) {
			LogUtil.e("recyclerView为null");
			return;
		}
		if (layoutManager == null) {
			LogUtil.e("layoutManager为null");
			return;
		}
		if (adapter == null) {
			LogUtil.e("adapter为null");
			return;
		}
		mAdapter = adapter;
		mAdapter.openLoadAnimation();

		// Load-more is on by default; subclasses turn it off through pullUpLoadMoreEnable.
		if (pullUpLoadMoreEnable()) {
			//加载更多
			mAdapter.setEnableLoadMore(true);
			//加载更多监听
			mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					loadMore();
				}
			}, recyclerView);
		}
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setAdapter(mAdapter);
		if (divider != null) {
			//设置Divider
			recyclerView.addItemDecoration(divider);
		}
		// The default returns null, so refresh wiring is skipped unless a subclass supplies a
		// layout.
		SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));
			//设置下拉刷新
			swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					refreshData();
				}
			});
		}
		// The first request uses the current page, which is 1 unless setPage ran earlier.
		loadingData();
	}

	/**
	 * 设置当前page
	 *
	 * @param pages 当前数据位置
	 */
	public void setPage(int pages) {

		this.page = pages;
	}

	public int getPage() {

		return page;
	}

	/**
	 * 刷新数据
	 */
	public void refreshData() {

		// Resetting to 1 makes the next finish call replace the list instead of appending to it.
		this.page = 1;
		loadingData();
	}

	/**
	 * 上一页（用于所有数据分在一页以上的列表请求）
	 */
	public void lastPage() {

		// No lower bound: called on page 1, this requests page 0.
		this.page--;
		loadingData();
	}

	public void loadMore() {

		// Incremented before the request; the failure paths decrement it so the next load-more
		// asks for the same page again.
		page++;
		loadingData();
	}

	/**
	 * 请求加载数据
	 */
	public abstract void loadingData();

	/**
	 * 获取上下文
	 *
	 * @return Context
	 */
	public abstract Context getContext();

	/**
	 * 获取RecyclerView控件
	 *
	 * @return RecyclerView
	 */
	public abstract RecyclerView getRecyclerView();

	/**
	 * 获取SwipeRefreshLayout
	 */
	public SwipeRefreshLayout getSwipeRefreshLayout() {

		return null;
	}

	/**
	 * 是否添加上拉加载更多
	 */
	protected boolean pullUpLoadMoreEnable() {

		return true;
	}

	/**
	 * BaseQuickAdapter加载列表结束
	 *
	 * @param isSuccess 是否成功请求到数据
	 * @param data      list数据
	 */
	public void loadListFinish(boolean isSuccess, List<T> data) {

		// Stops the refresh spinner whether the request worked or failed.
		if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
			getSwipeRefreshLayout().setRefreshing(false);
		}
		if (isSuccess) {
			// A null list counts as empty.
			int dataSize = data == null ? 0 : data.size();
			// An empty first page shows the empty view; an empty later page turns load-more off.
			if (dataSize == 0) {
				if (page == 1) {
					mAdapter.setNewData(null);
					mAdapter.setEmptyView(getEmptyView());
				} else {
					mAdapter.setEnableLoadMore(false);
				}
			} else {
				if (page == 1) {
				//设置列表数据
					mAdapter.setNewData(data);
				} else {
					mAdapter.addData(data);
				}
			}

			// A short page means no more data. With limit 10, 7 items call loadMoreEnd (true only
			// on page 1), while 10 items call loadMoreComplete so another page can be requested.
			if (dataSize < PageList.limit) {
			//加载下一页，如果本页数据数等于请求数，则请求下一页数据为更多
				mAdapter.loadMoreEnd(page == 1);
			} else {
				mAdapter.loadMoreComplete();
			}
		} else {
			// A failed first page shows the error view; a failed later page undoes loadMore's
			// increment.
			if (page == 1) {
				mAdapter.setNewData(null);
				mAdapter.setEmptyView(getErrorView());
			} else {
				page--;
				mAdapter.loadMoreFail();
			}
		}
	}

	/**
	 * BaseQuickAdapter加载列表结束
	 *
	 * @param isSuccess 是否成功请求到数据
	 * @param data      PageList<T>数据分页返回
	 */
	public void loadPageFinish(boolean isSuccess, PageList<T> data) {

		if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
			getSwipeRefreshLayout().setRefreshing(false);
		}
		if (isSuccess) {
			// A null PageList and a null list are both treated like an empty page.
			if (data == null || data.getList() == null || data.getList().size() == 0) {
				if (page == 1) {
					mAdapter.setNewData(null);
					mAdapter.setEmptyView(getEmptyView());
				} else {
					mAdapter.setEnableLoadMore(false);
				}
			} else {
				if (page == 1) {
					//设置列表数据
					mAdapter.setNewData(data.getList());
				} else {
					mAdapter.addData(data.getList());
				}
				// Uses the total count, not the page size. With count 23 and limit 10 there are 3
				// pages: page 2 calls loadMoreComplete and page 3 calls loadMoreEnd.
				int totalPages = data.getTotalPageSize();
				if (page < totalPages) {
					mAdapter.loadMoreComplete();
				} else {
					mAdapter.loadMoreEnd(page == 1);
				}
			}
		} else {
			if (page == 1) {
				mAdapter.setNewData(null);
				mAdapter.setEmptyView(getErrorView());
			} else {
				page--;
				mAdapter.loadMoreFail();
			}
		}
	}

	/**
	 * BaseQuickAdapter加载列表失败
	 */
	public void loadFailed(String msg) {

		if (getSwipeRefreshLayout() != null && getSwipeRefreshLayout().isRefreshing()) {
			getSwipeRefreshLayout().setRefreshing(false);
		}
		// Each call inflates a fresh error view.
		if (page == 1) {
			mAdapter.setNewData(null);
			View view = getErrorView();
			TextView textView = view.findViewById(R.id.tv_error_msg);
			if (textView != null) {
				// Shows the caller's message only when NetworkUtil reports a connection; otherwise
				// it shows a connectivity prompt.
				textView.setText(NetworkUtil.isConnected() ? msg : "请检查网络连接！");
			}
			mAdapter.setEmptyView(view);
		} else {
			page--;
			mAdapter.loadMoreFail();
		}
	}

	/**
	 * Wraps the callbacks in a DefaultRecyclerAdapter only when no adapter has been stored yet.
	 */
	public BaseQuickAdapter<T, BaseViewHolder> getAdapter(IDefaultRecyclerAdapter<T> iDefaultRecyclerAdapter) {

		return mAdapter == null ? new DefaultRecyclerAdapter<>(iDefaultRecyclerAdapter) : mAdapter;
	}

	/**
	 * 默认的layoutManager
	 */
	protected RecyclerView.LayoutManager getLayoutManager() {

		// A null result here makes the full initRecycler log and abort.
		if (getContext() == null) {
			LogUtil.e("mContext为null");
			return null;
		}
		return new LinearLayoutManager(getContext());
	}

	/**
	 * 默认的分隔线
	 */
	protected RecycleViewDivider setDefaultDivider() {

		if (getContext() == null) {
			return null;
		}
		// The thickness comes from a dimension resource and the colour from a colour resource.
		return new RecycleViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
				getContext().getResources().getDimensionPixelSize(R.dimen.dp_05),
				ContextCompat.getColor(getContext(), R.color.colorLineDivider));
	}

	/**
	 * R.layout.error_view
	 */
	private View getErrorView() {

		return setErrorView(R.layout.error_view);
	}

	/**
	 * R.layout.empty_view
	 */
	private View getEmptyView() {

		return setEmptyView(R.layout.empty_view);
	}

	public View setEmptyView(int res) {

		// getContext must return an Activity or this cast fails. A click on the inflated view
		// reruns loadingData with the current page.
		View view = ((Activity) getContext()).getLayoutInflater().inflate(
				res, getRecyclerView(), false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				loadingData();
			}
		});
		return view;
	}

	public View setErrorView(int res) {

		// Behaves the same as setEmptyView: inflate without attaching, and retry the load on
		// click.
		View view = ((Activity) getContext()).getLayoutInflater().inflate(
				res, getRecyclerView(), false);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				loadingData();
			}
		});
		return view;
	}
}
