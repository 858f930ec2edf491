/*
 * Shows a centred single-choice list of DeviceInfo items, half the screen high. The private
 * constructor sizes the window and sets up a BaseRecyclerContract whose loadingData hands the
 * given list to the adapter, with this dialog supplying the row layout and binding. The public
 * constructor then adds the click handler. A click records the row position in selectIndex,
 * redraws the rows so only that row shows the checked icon, and passes the clicked DeviceInfo to
 * the listener.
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
import com.zalvorix.point_inspect.bean.DeviceInfo;

import java.util.List;

/**
 * 功能描述：选择设备的弹窗
 */
public class DeviceSelectDialog extends Dialog implements IDefaultRecyclerAdapter<DeviceInfo> {
    RecyclerView recycler;
    private BaseRecyclerContract<DeviceInfo> recyclerContract;

    int selectIndex = -1;


    private DeviceSelectDialog(final Context context, int theme, List<DeviceInfo> list) {
        super(context, theme);
        setContentView(R.layout.dialog_list_select);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth();
            int screenHeight = ScreenUtil.getScreenHeight();
            // The window takes 80% of screen width and 50% of height, truncated; a 1080 by 1920
            // screen gives 864 by 960.
            params.width = (int) (screenWidth * 0.8);
            params.height = (int) (screenHeight * 0.5);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6F;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }
        recycler = findViewById(R.id.recycler);
        recyclerContract = new BaseRecyclerContract<DeviceInfo>() {

            @Override
            public void loadingData() {
                mAdapter.setNewData(list);
            }

            @Override
            public Context getContext() {
                return DeviceSelectDialog.this.getContext();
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
        // this serves as the IDefaultRecyclerAdapter, whose bindItemView and convertItem provide
        // the row layout and the per-row binding.
        recyclerContract.initRecycler(this, false);
    }


    public DeviceSelectDialog(final Context context, List<DeviceInfo> list, OnListItemClickListener onListItemClickListener) {
        // Delegating first ensures recyclerContract and its adapter exist before the click
        // listener is set on them.
        this(context, R.style.Dialog_Apply, list);
        recyclerContract.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectIndex = position;
                // convertItem decides the icon from selectIndex alone, so redrawing every row is
                // what removes the check from the previously chosen row.
                recyclerContract.mAdapter.notifyDataSetChanged();
                if (onListItemClickListener != null) {
                    onListItemClickListener.onItemClick(DeviceSelectDialog.this,
                            (DeviceInfo) adapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    public int bindItemView() {
        return R.layout.item_select;
    }

    @Override
    public void convertItem(BaseViewHolder helper, DeviceInfo item) {
        // The starting selectIndex of -1 equals no position, so no row is checked until the user
        // picks one.
        helper.setText(R.id.tv_text, item.name)
                .setImageResource(R.id.iv_check, selectIndex == helper.getLayoutPosition() ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
    }

    public interface OnListItemClickListener {
        void onItemClick(DeviceSelectDialog dialog, DeviceInfo deviceInfo, int position);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(DeviceSelectDialog dialog);
    }

    /**
     * indexOf relies on DeviceInfo's equals; a device not found gives -1, and then no row is
     * checked. Neither setter redraws rows, so the change appears when rows are next bound.
     */
    public DeviceSelectDialog setSelectItem(DeviceInfo deviceInfo) {
        selectIndex = recyclerContract.mAdapter.getData().indexOf(deviceInfo);
        return this;
    }

    public DeviceSelectDialog setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        return this;
    }
}
