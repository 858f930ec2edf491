/*
 * Shows a centred list of response groups, from MyApplication, in which the user picks one person.
 * The nested adapters post a "select" event when a person is tapped. This dialog subscribes to
 * that event and passes a changed choice to its OnListItemClickListener. Because it registers on
 * the bus in its constructor and unregisters in dismiss, each instance receives selections only
 * until it is dismissed.
 */
package com.zalvorix.point_inspect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvorix.library.bean.Event;
import com.zalvorix.library.contract.BaseRecyclerContract;
import com.zalvorix.library.utils.ScreenUtil;
import com.zalvorix.point_inspect.adapter.ResponseParentAdapter;
import com.zalvorix.point_inspect.bean.Person;
import com.zalvorix.point_inspect.bean.ResponseItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResponseDialog extends Dialog {

    /**
     * Receives the dialog itself, so the handler can dismiss it, along with the picked person's
     * name and id.
     */
    public interface OnListItemClickListener {
        void onItemClick(ResponseDialog dialog, String listName, String listContentId);
    }

    private String selectId;
    private OnListItemClickListener onListItemClickListener;

    public ResponseDialog(Context context, OnListItemClickListener onListItemClickListener) {
        this(context, R.style.Dialog_Apply);
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * Must run after construction because it uses the adapter built there; it redraws the whole
     * list so the new id is marked. It returns this so calls can be chained.
     */
    public ResponseDialog setSelectId(String selectId) {
        this.selectId = selectId;
        responseParentAdapter.setCheckId(selectId);
        responseParentAdapter.notifyDataSetChanged();
        return this;
    }

    private RecyclerView recycler;
    private BaseRecyclerContract<ResponseItem> recyclerContract;
    private ResponseParentAdapter responseParentAdapter;

    /**
     * Every public construction goes through here with the Dialog_Apply theme, so the layout, bus
     * registration and list are set up before setSelectId can be called.
     */
    private ResponseDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_list_select);
        EventBus.getDefault().register(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is 80% of the screen, for example 864 px on a 1080 px wide screen.
            layoutParams.width = (int) (0.8 * ScreenUtil.getScreenWidth());
            layoutParams.gravity = Gravity.CENTER;
            //设置dialog的透明度
            layoutParams.dimAmount = 0.6f;//背景灰色度
            window.setAttributes(layoutParams);
            window.setAttributes(window.getAttributes());
        }

        recycler = findViewById(R.id.recycler);
        // Load-more is off because loadingData fills the whole list at once from MyApplication.
        recyclerContract = new BaseRecyclerContract<ResponseItem>() {
            @Override
            protected boolean pullUpLoadMoreEnable() {
                return false;
            }

            @Override
            public void loadingData() {
                mAdapter.setNewData(MyApplication.getResponseItems());
            }

            @Override
            public Context getContext() {
                return ResponseDialog.this.getContext();
            }

            @Override
            public RecyclerView getRecyclerView() {
                return recycler;
            }
        };
        responseParentAdapter = new ResponseParentAdapter();
        responseParentAdapter.setCheckId(selectId);
        recyclerContract.initRecycler(responseParentAdapter,false);
        // 默认展开第一个选项
        if (responseParentAdapter.getItemCount() > 0){
            //noinspection ConstantConditions
            responseParentAdapter.getItem(0).spread = true;
            responseParentAdapter.notifyItemChanged(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        switch (event.name) {
            case "select":
                Person person = (Person) event.object;
                if (person == null){return;}
                // 相同选项
                if (person.id.equals(selectId)){return;}
                // 新选项
                selectId = person.id;
                if (onListItemClickListener != null){
                    onListItemClickListener.onItemClick(this,person.name,person.id);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering here stops a dismissed dialog from still reacting to "select" events.
        EventBus.getDefault().unregister(this);
    }
}
