/*
 * Fragment counterpart of the list base activity. A BaseRecyclerContract handles adapter setup,
 * refreshing and paging, and its callbacks forward to this fragment's loadData, mContext,
 * bindRecyclerView, loadMoreEnable and bindRefreshLayout. The contract is built in
 * onActivityCreated after the superclass has set mContext. Subclasses must therefore call
 * initRecycler and the paging methods only after super.onActivityCreated returns.
 */
package com.zalvorix.library.base;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.chad.recycler.divider.RecycleViewDivider;
import com.zalvorix.library.bean.PageList;
import com.zalvorix.library.contract.BaseRecyclerContract;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;

import java.util.List;

public abstract class BaseRecyclerFragment<T> extends BaseFragment {

    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    protected BaseRecyclerContract<T> recyclerContract;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built after super.onActivityCreated, so the getContext override returns the mContext
        // just assigned rather than null.
        recyclerContract = new BaseRecyclerContract<T>() {
            @Override
            public void loadingData() {
                BaseRecyclerFragment.this.loadData();
            }

            @Override
            public Context getContext() {
                return BaseRecyclerFragment.this.mContext;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return BaseRecyclerFragment.this.bindRecyclerView();
            }

            @Override
            protected boolean pullUpLoadMoreEnable() {
                return BaseRecyclerFragment.this.loadMoreEnable();
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return BaseRecyclerFragment.this.bindRefreshLayout();
            }
        };

    }

    /**
     * The only overload taking an explicit layout manager and item decoration. Like the others, it
     * records the adapter in mAdapter before handing it to the contract.
     */
    protected void initRecycler(RecyclerView.LayoutManager layoutManager, RecycleViewDivider itemDecoration, BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter) {
        mAdapter = baseQuickAdapter;
        recyclerContract.initRecycler(mAdapter, layoutManager, itemDecoration);
    }

    /**
     * Hands the contract the adapter already held in mAdapter, so one must have been assigned
     * earlier.
     */
    protected void initRecycler(boolean divider) {
        recyclerContract.initRecycler(mAdapter);
    }

    protected void initRecycler(BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter) {
        mAdapter = baseQuickAdapter;
        recyclerContract.initRecycler(mAdapter);
    }

    protected void initRecycler(BaseQuickAdapter<T, BaseViewHolder> baseQuickAdapter, boolean divider) {
        mAdapter = baseQuickAdapter;
        recyclerContract.initRecycler(mAdapter, divider);
    }

    /**
     * The contract's getAdapter turns the IDefaultRecyclerAdapter into the BaseQuickAdapter kept
     * in mAdapter.
     */
    protected void initRecycler(IDefaultRecyclerAdapter<T> simpleRecyclerAdapter) {
        mAdapter = recyclerContract.getAdapter(simpleRecyclerAdapter);
        recyclerContract.initRecycler(mAdapter);
    }

    protected void initRecycler(IDefaultRecyclerAdapter<T> simpleRecyclerAdapter, boolean divider) {
        mAdapter = recyclerContract.getAdapter(simpleRecyclerAdapter);
        recyclerContract.initRecycler(mAdapter, divider);
    }

    protected void refreshData(){
        recyclerContract.refreshData();
    }

    /**
     * Subclasses report the outcome of a load here, passing the success flag and the loaded page
     * or list to the contract.
     */
    protected void loadPageFinish(boolean isSuccess, PageList<T> pageList) {
        recyclerContract.loadPageFinish(isSuccess, pageList);
    }

    protected void loadListFinish(boolean isSuccess, List<T> list) {
        recyclerContract.loadListFinish(isSuccess, list);
    }

    public int getPage() {
        return recyclerContract.getPage();
    }

    public void lastPage() {
        recyclerContract.lastPage();
    }

    /**
     * Named nextPage here but delegates to the contract's loadMore.
     */
    public void nextPage() {
        recyclerContract.loadMore();
    }

    public abstract RecyclerView bindRecyclerView();

    /**
     * 如果使用下拉刷新功能 请 返回 SwipeRefreshLayout对象
     */
    protected SwipeRefreshLayout bindRefreshLayout() {
        // Returning null, the default, supplies no refresh layout to the contract.
        return null;
    }

    /**
     * 是否开启上拉加载更多
     */
    protected boolean loadMoreEnable() {
        // Defaults to false; forwarded to the contract as pullUpLoadMoreEnable.
        return false;
    }

    /**
     * Does nothing by default; the contract reaches it through loadingData.
     */
    protected void loadData() {
    }

}
