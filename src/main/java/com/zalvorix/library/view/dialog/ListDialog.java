/*
 * A dialog that shows a list of strings in a RecyclerView, with cancel and confirm buttons. Every
 * public constructor ends in the private one, which inflates the layout and makes cancel dismiss.
 * It also builds a BaseRecyclerContract that feeds the given items to its adapter with load-more
 * disabled, while the dialog itself supplies the row layout and binding. The public constructor
 * then picks a mode: a confirm listener wires the confirm button, and an item listener hides
 * confirm and reports row taps. Neither callback dismisses the dialog; each receives it so the
 * caller can.
 */
package com.zalvorix.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.recycler.BaseQuickAdapter;
import com.chad.recycler.BaseViewHolder;
import com.zalvorix.library.R;
import com.zalvorix.library.contract.BaseRecyclerContract;
import com.zalvorix.library.contract.IDefaultRecyclerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 功能说明：列表弹出框
 */
public class ListDialog extends Dialog implements IDefaultRecyclerAdapter<String> {

    RecyclerView recycler;
    Button btCancel;
    Button btConfirm;

    //用于初始化数据
    private BaseRecyclerContract<String> recyclerContract;


    public ListDialog(Context context, String[] items) {
        // Passes a do-nothing confirm listener, so the confirm button stays visible but tapping it
        // has no effect.
        this(context, Arrays.asList(items), new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(ListDialog c) {

            }
        });
    }

    public ListDialog(Context context, List<String> items) {
        this(context, items, new OnConfirmClickListener() {
            @Override
            public void onConfirmClick(ListDialog c) {

            }
        });
    }

    public ListDialog(Context context, String[] items, OnListItemClickListener click) {
        // Arrays.asList wraps the array without copying it, so later writes to the array show
        // through the list.
        this(context, Arrays.asList(items), click);
    }

    public ListDialog(Context context, String[] items, OnConfirmClickListener click) {
        this(context, Arrays.asList(items), click);
    }

    public ListDialog(Context context, List<String> items, OnConfirmClickListener click) {
        this(context, R.style.Dialog_Apply, items);
        // A null listener leaves the confirm button without a click handler.
        if (click != null)
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onConfirmClick(ListDialog.this);
                }
            });
    }

    public ListDialog(Context context, List<String> items, OnListItemClickListener click) {
        this(context, R.style.Dialog_Apply, items);
        if (click != null) {
            // In item mode the row tap is itself the choice, so the confirm button is removed from
            // the layout.
            btConfirm.setVisibility(View.GONE);
            recyclerContract.mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is cast to String because the adapter is raw here; position is the
                    // adapter position of the tapped row.
                    click.onItemClick(ListDialog.this, (String) adapter.getItem(position), position);
                }
            });
        }
    }

    private ListDialog(Context context, int themeResId, List<String> items) {
        super(context, themeResId);
        setContentView(R.layout.dialog_list);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }

        recycler = findViewById(R.id.recycler);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The anonymous contract reads items, recycler and this dialog's context, so it is built
        // only after the views are found.
        recyclerContract = new BaseRecyclerContract<String>() {
            @Override
            public void loadingData() {
                mAdapter.setNewData(items);
            }

            @Override
            public Context getContext() {
                return ListDialog.this.getContext();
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
        // Passing this makes the dialog the row adapter through convertItem and bindItemView.
        recyclerContract.initRecycler(this, false);
    }


    @Override
    public void convertItem(BaseViewHolder holder, String item) {
        // Each row shows its string in tv_text of item_dialog_list.
        holder.setText(R.id.tv_text, item);
    }

    @Override
    public int bindItemView() {
        return R.layout.item_dialog_list;
    }

    public interface OnListItemClickListener {
        void onItemClick(ListDialog c, String itemText, int position);
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(ListDialog c);
    }
}
