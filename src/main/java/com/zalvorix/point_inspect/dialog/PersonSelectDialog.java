/*
 * Shows a centered list dialog of department leader entries in which at most one row is marked
 * checked. The private constructor sizes the window and sets up a recycler contract that fills the
 * adapter with the given list, while the dialog itself supplies the row layout and binding through
 * bindItemView and convertItem. The public constructor adds tap handling: a tap records
 * selectIndex, redraws the rows so only that position shows the checked icon, then reports the
 * choice to the listener.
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
import com.zalvorix.point_inspect.bean.DepartmentLeaderInfo;

import java.util.List;

public class PersonSelectDialog extends Dialog implements IDefaultRecyclerAdapter<DepartmentLeaderInfo> {
    RecyclerView recycler;

    private BaseRecyclerContract<DepartmentLeaderInfo> recyclerContract;
    /**
     * Adapter position of the checked row; -1 matches no layout position, so no row is checked
     * until a tap or a setter changes it.
     */
    int selectIndex = -1;

    private PersonSelectDialog(Context context, int theme, final List<DepartmentLeaderInfo> items) {
        super(context, theme);
        setContentView(R.layout.dialog_list_select);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width and height are fractions of the screen, e.g. a 1080 by 2340 screen gives an
            // 864 by 1170 window; the int casts truncate any fraction.
            lp.width = (int) (ScreenUtil.getScreenWidth() * 0.8);
            lp.height = (int) (ScreenUtil.getScreenHeight() * 0.5);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            dialogWindow.setAttributes(lp);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
        }
        recycler = findViewById(R.id.recycler);
        recyclerContract = new BaseRecyclerContract<DepartmentLeaderInfo>() {
            @Override
            public void loadingData() {
                // The list is the whole content, because pull-up loading is switched off below.
                mAdapter.setNewData(items);
            }

            @Override
            public Context getContext() {
                return PersonSelectDialog.this.getContext();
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
        // Passing this makes the dialog's bindItemView and convertItem build each row.
        recyclerContract.initRecycler(this, false);
    }

    public PersonSelectDialog(Context context, List<DepartmentLeaderInfo> items, final OnListItemClickListener listener) {
        this(context, R.style.Dialog_Apply, items);
        recyclerContract.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectIndex = position;
                // The full refresh is needed so the previously checked row is rebound with the
                // unchecked icon; the dialog stays open, so a listener that wants to close it can
                // use the dialog argument.
                recyclerContract.mAdapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(PersonSelectDialog.this, (DepartmentLeaderInfo) adapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    public int bindItemView() {
        return R.layout.item_select;
    }

    @Override
    public void convertItem(BaseViewHolder helper, DepartmentLeaderInfo item) {
        helper.setText(R.id.tv_text, item.name)
                .setImageResource(R.id.iv_check, selectIndex == helper.getLayoutPosition() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    public PersonSelectDialog setSelectItem(DepartmentLeaderInfo item){
        // indexOf matches by equals, and an item not in the list yields -1, which leaves no row
        // checked. Neither setter refreshes the adapter, so the change appears when rows are next
        // bound.
        this.selectIndex = recyclerContract.mAdapter.getData().indexOf(item);
        return this;
    }

    public PersonSelectDialog setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(PersonSelectDialog dialog);
    }

    public interface OnListItemClickListener {
        void onItemClick(PersonSelectDialog dialog, DepartmentLeaderInfo info, int position);
    }
}
