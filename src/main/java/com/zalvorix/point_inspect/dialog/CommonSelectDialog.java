/*
 * Shows a centred single-choice list of SelectInfo items. The private constructor sizes the window
 * and sets up a BaseRecyclerContract whose loadingData hands the given list to the adapter. This
 * dialog supplies the row layout and row binding, and the public constructor then adds the click
 * handler. A click stores the row position in selectIndex, redraws the rows so only that row shows
 * the checked icon, and passes the item to the listener.
 */
package com.zalvorix.point_inspect.dialog;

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
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.SelectInfo;

import java.util.List;

public class CommonSelectDialog extends Dialog implements IDefaultRecyclerAdapter<SelectInfo> {
    RecyclerView recycler;
    private BaseRecyclerContract<SelectInfo> recyclerContract;

    int selectIndex = -1;


    private CommonSelectDialog(final Context context, int theme, List<SelectInfo> list) {
        super(context, theme);
        setContentView(R.layout.dialog_list_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth();
            // Width is 80% of the screen, truncated to an int; a 1080-pixel-wide screen gives 864.
            params.width = (int) (screenWidth * 0.8);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6F;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }
        recycler = findViewById(R.id.recycler);
        recyclerContract = new BaseRecyclerContract<SelectInfo>() {

            @Override
            public void loadingData() {
                mAdapter.setNewData(list);
            }

            @Override
            public Context getContext() {
                return CommonSelectDialog.this.getContext();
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
        // this is passed as the IDefaultRecyclerAdapter, whose bindItemView and convertItem supply
        // the row layout and the per-row binding.
        recyclerContract.initRecycler(this, false);
    }


    public CommonSelectDialog(final Context context, List<SelectInfo> list, OnListItemClickListener onListItemClickListener) {
        // Delegating first ensures recyclerContract and its adapter exist before the click
        // listener is attached to them.
        this(context, R.style.Dialog_Apply, list);
        recyclerContract.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectIndex = position;
                // convertItem picks the icon from selectIndex alone, so redrawing every row is
                // what clears the check on the previously chosen row.
                recyclerContract.mAdapter.notifyDataSetChanged();
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemClick(CommonSelectDialog.this,
                            (SelectInfo) adapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    public int bindItemView() {
        return R.layout.item_select;
    }

    @Override
    public void convertItem(BaseViewHolder helper, SelectInfo item) {
        // The initial selectIndex of -1 matches no position, so no row is checked until a choice
        // is made.
        helper.setText(R.id.tv_text, item.name)
                .setImageResource(R.id.iv_check, selectIndex == helper.getLayoutPosition() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    public interface OnListItemClickListener {
        void onItemClick(CommonSelectDialog dialog, SelectInfo selectInfo, int position);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(CommonSelectDialog dialog);
    }

    /**
     * indexOf uses equals, which SelectInfo does not override, so only the same instance taken
     * from the list is found; any other object gives -1 and no row is checked. Neither setter
     * redraws rows, so the change shows when rows are next bound.
     */
    public CommonSelectDialog setSelectItem(SelectInfo selectInfo) {
        selectIndex = recyclerContract.mAdapter.getData().indexOf(selectInfo);
        return this;
    }

    public CommonSelectDialog setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        return this;
    }
}
