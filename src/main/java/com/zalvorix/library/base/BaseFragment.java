/*
 * Base fragment mirroring the base activity. It offers optional EventBus registration from
 * onCreate to onDetach, a lazily built loading dialog dismissed in onDestroyView, toast helpers,
 * and navigation helpers that pass varargs as Serializable extras p0, p1 and so on. mContext and
 * mActivity are filled only in onActivityCreated, so helpers that use them need that step first.
 * newInstance offers a second way to pass values, as typed Bundle arguments under the same p-index
 * keys.
 */
package com.zalvorix.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.ToastUtil;

import java.io.Serializable;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseFragment extends Fragment {
    private ProgressDialog mypDialog;
    protected Context mContext;
    protected Activity mActivity;

    /**
     * Only Integer, Long, Boolean, Double and String values are stored. Any other type is skipped
     * but still uses up its index, so newInstance(3, 'x', "s") sets p0 = 3 and p2 = "s" with no
     * p1. Null or empty varargs set no arguments, and the result is always a plain BaseFragment.
     */
    public static BaseFragment newInstance(Object... params) {
        BaseFragment fragment = new BaseFragment();
        if (params != null && params.length > 0) {
            Bundle args = new Bundle();
            for (int i = 0; i < params.length; i++) {
                Object obj = params[i];
                String key = "p" + i;
                if (obj instanceof Integer) {
                    args.putInt(key, (Integer) obj);
                } else if (obj instanceof Long) {
                    args.putLong(key, (Long) obj);
                } else if (obj instanceof Boolean) {
                    args.putBoolean(key, (Boolean) obj);
                } else if (obj instanceof Double) {
                    args.putDouble(key, (Double) obj);
                } else if (obj instanceof String) {
                    args.putString(key, (String) obj);
                }
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Registers when eventBusEnable is true; onDetach unregisters, so the method should give the
     * same answer at both points.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (eventBusEnable()) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Context and activity are taken here rather than in onAttach, so they stay null until this
     * callback runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getContext();
        mActivity = getActivity();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        onEventBus(event);
    }

    protected void onEventBus(Event event){
        //为其他界面提供实现，免去写@Subscribe(threadMode = ThreadMode.MAIN)
    }

    protected boolean eventBusEnable() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is dismissed when the view goes, before the fragment itself is
        // destroyed.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Creates the dialog once with mContext and reuses it; calling this before onActivityCreated
     * passes a null context.
     */
    protected void showLoading() {
        if (mypDialog == null) {
            mypDialog = new ProgressDialog(mContext);
            mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置进度条
            mypDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            mypDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
            mypDialog.setMessage("loading...");
        }
        mypDialog.show();
    }

    protected void hideLoading() {
        if (mypDialog != null) {
            mypDialog.dismiss();
        }
    }

    protected void showLongToast(String content) {
        ToastUtil.showLong(content);
    }

    protected void showShortToast(String content) {
        ToastUtil.showShort(content);
    }

    /**
     * 前进  页面跳转
     */
    public void advance(Class<?> cls, Object... params) {
        advance(getAdvanceIntent(cls, params));
    }

    public void advance(String className, Object... params) {
        advance(getAdvanceIntent(className, params));
    }

    public void advance(Intent intent) {
        startActivity(intent);
        setStartActivityAnim();
    }

    /**
     * 前进 页面跳转 有返回值
     */
    public void advanceForResult(Class<?> cls, int requestCode, Object... params) {
        advanceForResult(getAdvanceIntent(cls, params), requestCode);
    }

    public void advanceForResult(String className, int requestCode, Object... params) {
        advanceForResult(getAdvanceIntent(className, params), requestCode);
    }

    /**
     * Started from the fragment, so the result is delivered to this fragment's onActivityResult.
     */
    public void advanceForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        setStartActivityAnim();
    }

    /**
     * requireNonNull throws NullPointerException when the fragment has no context.
     */
    private Intent getAdvanceIntent(Class<?> cls, Object... params) {
        Intent intent = new Intent();
        intent.setClass(Objects.requireNonNull(getContext()), cls);
        return putParams(intent, params);
    }

    private Intent getAdvanceIntent(String className, Object... params) {
        Intent intent = new Intent();
        intent.setClassName(Objects.requireNonNull(getContext()), className);
        return putParams(intent, params);
    }

    /**
     * Same packing as the activity version: each argument becomes a Serializable extra named "p"
     * plus its index, and a non-Serializable argument throws ClassCastException.
     */
    private Intent putParams(Intent intent, Object... params) {
        if (intent != null && params != null && params.length > 0) {
            for (int i = 0; i < params.length; i++) {
                intent.putExtra("p" + i, (Serializable) params[i]);
            }
        }
        return intent;
    }

    private void setStartActivityAnim() {
    }
}
