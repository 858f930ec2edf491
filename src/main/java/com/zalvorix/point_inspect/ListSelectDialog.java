/*
 * A single-choice list dialog, 80% of the screen wide, that marks the chosen row with a check
 * icon. The private constructor inflates dialog_list_select and builds a BaseRecyclerContract that
 * loads the items with load-more disabled, with the dialog itself as the row adapter. The public
 * constructors add a row-tap handler that records selectIndex, redraws the rows and then calls the
 * listener if one is set. setSelectItem and setSelectIndex preset the choice.
 */
package com.zalvorix.point_inspect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.contract.BaseRecyclerContract;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;
import com.zalvorix.library.utils.ScreenUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 功能说明：单选列表弹出框
 */
public class ListSelectDialog extends Dialog implements IDefaultRecyclerAdapter<String> {

    RecyclerView recycler;

    //用于初始化数据
    private BaseRecyclerContract<String> recyclerContract;
    //选中第几个
    int selectIndex = -1;

    public ListSelectDialog(Context context, String[] items, OnListItemClickListener click) {
        this(context, Arrays.asList(items), click);
    }

    public ListSelectDialog(Context context, String[] items) {
        // A null listener still keeps selection tracking; taps are simply reported to no one.
        this(context, Arrays.asList(items), null);
    }

    public ListSelectDialog(Context context, List<String> items, final OnListItemClickListener listener) {
        this(context, R.style.Dialog_Apply, items);
        // Installed after the private constructor, so recyclerContract and its adapter already
        // exist.
        recyclerContract.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectIndex = position;
                // Refreshes every row, so the previously checked row loses its check while the
                // tapped row gains one.
                recyclerContract.mAdapter.notifyDataSetChanged();
                if (listener != null)
                    listener.onItemClick(ListSelectDialog.this, (String) adapter.getItem(position), position);
            }
        });
    }

    private ListSelectDialog(Context context, int themeResId, List<String> items) {
        super(context, themeResId);
        setContentView(R.layout.dialog_list_select);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }

        recycler = findViewById(R.id.recycler);

        recyclerContract = new BaseRecyclerContract<String>() {
            @Override
            public void loadingData() {
                mAdapter.setNewData(items);
            }

            @Override
            public Context getContext() {
                return ListSelectDialog.this.getContext();
            }

            @Override
            public RecyclerView getRecyclerView() {
                return recycler;
            }

            @Override
            protected boolean pullUpLoadMoreEnable() {
                return false;
            }
        };
        recyclerContract.initRecycler(this, false);
    }


    @Override
    public void convertItem(BaseViewHolder holder, String item) {
        // A row is checked only when its layout position equals selectIndex, so with -1 no row is
        // checked.
        holder.setText(R.id.tv_text, item)
                .setImageResource(R.id.iv_check,
                        selectIndex == holder.getLayoutPosition() ?
                                R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    public ListSelectDialog setSelectItem(String selectItem) {
        // indexOf returns the first matching entry, or -1 when the text is absent, which leaves no
        // row checked.
        this.selectIndex = recyclerContract.mAdapter.getData().indexOf(selectItem);
        return this;
    }

    public ListSelectDialog setSelectIndex(int selectIndex) {
        // Neither setter refreshes the rows, so a value set after the list is drawn shows only
        // when rows are bound again.
        this.selectIndex = selectIndex;
        return this;
    }

    @Override
    public int bindItemView() {
        return R.layout.item_select;
    }

    public interface OnListItemClickListener {
        void onItemClick(ListSelectDialog c, String itemText, int position);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(ListSelectDialog c);
    }
}
