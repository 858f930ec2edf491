/*
 * Base activity that fixes screen orientation and registers itself with BaseApplication, plus with
 * the default EventBus when a subclass opts in through eventBusEnable; onDestroy undoes both.
 * Every getResources call applies a font scale read from the stored "text_size" preference.
 * Navigation helpers build explicit intents whose varargs become Serializable extras named p0, p1
 * and so on. It also owns a lazily built loading dialog and a permission flow: checkPermission or
 * requestPermission stores a callback that onRequestPermissionsResult later invokes.
 */
package com.zalvorix.library.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.PermissionUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.library.utils.ToastUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog mypDialog;
    protected Context mContext;
    protected Activity mActivity;
    protected PermissionUtil.OnPermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // API level 26 leaves orientation unspecified; every other level is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // onDestroy checks eventBusEnable again to unregister, so an override should return the
        // same value both times or register and unregister will not pair up.
        if (eventBusEnable()) {
            EventBus.getDefault().register(this);
        }
        BaseApplication.addActivity(this);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        Resources res = getResources();
        super.onConfigurationChanged(config);
    }

    /**
     * Each call builds a new Configuration carrying only the chosen font scale and applies it
     * before returning the resources, so text sizing follows the preference wherever resources are
     * read.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // Stored values map to scales: 0 gives 0.85, 2 gives 1.15 and 3 gives 1.3, while the
        // default 1 and any other value give 1.0. A stored 2 therefore enlarges text by 15%.
        switch (SPUtil.getInt("text_size", 1)) {
            case 0:
                config.fontScale = 0.85f;
                break;
            case 2:
                config.fontScale = 1.15f;
                break;
            case 3:
                config.fontScale = 1.3f;
                break;
            default:
                config.fontScale = 1f;
                break;
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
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

    public void advanceForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        setStartActivityAnim();
    }

    private Intent getAdvanceIntent(Class<?> cls, Object... params) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        return putParams(intent, params);
    }

    private Intent getAdvanceIntent(String className, Object... params) {
        Intent intent = new Intent();
        intent.setClassName(this, className);
        return putParams(intent, params);
    }

    /**
     * Each argument is cast to Serializable and stored under "p" plus its index, so a
     * non-Serializable argument throws ClassCastException. advance(Detail.class, 5, "a") yields
     * extras p0 = 5 and p1 = "a"; null or empty varargs add no extras.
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


    /**
     * Builds the spinner dialog once with mContext (set in onCreate), not dismissible by back or
     * outside touch, and reuses it on later calls.
     */
    protected void showLoading() {
        if (mypDialog == null) {
            mypDialog = new ProgressDialog(mContext);
            mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mypDialog.setCancelable(false);
            mypDialog.setCanceledOnTouchOutside(false);
            mypDialog.setMessage("加载中...");
        }
        mypDialog.show();
    }

    protected void hideLoading() {
        if (mypDialog != null) {
            mypDialog.dismiss();
        }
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
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
        if (eventBusEnable()) {
            EventBus.getDefault().unregister(this);
        }
        BaseApplication.removeActivity(this);
    }

    /**
     * Checks the permissions in order. At the first one not held, it requests the whole list
     * rather than only the missing ones and returns false, leaving the answer to
     * onRequestPermissionsResult. When all are held, or the list is empty, it runs the callback's
     * onGranted at once if a callback was given, and returns true.
     */
    public boolean checkPermission(PermissionUtil.OnPermissionCallback callback, String... permissions) {
        for (String permission : permissions) {
            if (!PermissionUtil.checkPermission(this, permission)) {
                requestPermission(callback, permissions);
                return false;
            }
        }
        if (callback != null) {
            callback.onGranted();
        }
        return true;
    }
    public void requestPermission(PermissionUtil.OnPermissionCallback callback, String... permissions) {
        // Overwrites any earlier callback, so only the latest request's callback receives a
        // result.
        permissionCallback = callback;
        PermissionUtil.requestPermission(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only PermissionUtil.REQUEST_CODE is routed to the stored callback; other codes reach super only.
        if (requestCode == PermissionUtil.REQUEST_CODE) {
            // No stored callback, or an empty result array, ends handling silently. Otherwise the
            // first non-granted entry calls onDenied with that permission and its index and stops;
            // onGranted runs only when every entry is granted.
            PermissionUtil.OnPermissionCallback callback = permissionCallback;
            if (callback == null) {
                return;
            }
            if (grantResults.length == 0){
                return;
            }
            for (int i=0;i<grantResults.length;i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    callback.onDenied(permissions[i],i);
                    return;
                }
            }
            callback.onGranted();
        }
    }
}
