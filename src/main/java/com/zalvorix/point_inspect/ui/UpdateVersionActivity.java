/*
 * Shows the release notes for a new version, downloads the installer into the app's external cache
 * directory and starts installing it. onInit parses the version JSON passed under key p0 into
 * result. The confirm button asks for storage permissions, then runs an OkDownload task whose
 * listener switches the screen to a progress view and calls installApkO when the download
 * completes. installApkO records the downloaded path so onResume can try the install again: once
 * after the user comes back from the unknown-sources settings screen, or on every resume when
 * result.status is 1, in which case back navigation is also blocked.
 */
package com.zalvorix.point_inspect.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.zalvorix.library.base.BaseTitleActivity;
import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.PermissionUtil;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.Version;
import com.zalvorix.point_inspect.util.CircularProgressView;

import java.io.File;

/**
 * 更新
 */
public class UpdateVersionActivity extends BaseTitleActivity {
    private boolean isForce;
    /**
     * Set by onActivityResult after the settings screen, so the next onResume installs exactly
     * once; it is cleared before that install.
     */
    private boolean isFirst;
    /**
     * Path of the finished download. It stays empty until a download finishes, so onResume does
     * nothing before then.
     */
    private String successDownloadApkPath;
    @BindView(R.id.iv_rocket)
    ImageView ivRocket;
    @BindView(R.id.progress_circular)
    CircularProgressView progressCircular;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.layout_progress)
    RelativeLayout layoutProgress;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    /**
     * Parsed update info. It stays null when the extra is missing or cannot be parsed, which is
     * why onBackPressed checks for null.
     */
    private Version result;
    /**
     * Raw JSON string, saved in onSaveInstanceState so result can be parsed again after the
     * activity is recreated.
     */
    private String versionStr;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("p0", versionStr);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_update_version);
        ButterKnife.bind(this);
        setTitleBarColor(Color.WHITE);
        setUpIcon(null);
        setTitleTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
        setTitle("更新");
        if (savedInstanceState == null) {
            versionStr = getIntent().getStringExtra("p0");
        } else {
            versionStr = savedInstanceState.getString("p0");
        }
        // On missing or bad data the screen stays open with empty content, and result remains
        // null.
        if (TextUtils.isEmpty(versionStr)) {
            showShortToast("更新信息错误");
            return;
        }
        result = JSON.parseObject(versionStr, Version.class);
        if (result == null) {
            showShortToast("更新信息错误");
            return;
        }
        tvContent.setText(result.content);
    }

    /**
     * 安装apk，8.0(O)及以上需先获取安装未知来源应用的权限
     */
    private void installApkO(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        // Stored before the permission check so that a later onResume can try again with the same
        // file.
        successDownloadApkPath = apkPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {//有权限，开始安装应用程序
                LogUtil.i("8.0手机已经拥有安装未知来源应用的权限，直接安装！");
                AppUtil.installApk(context, apkPath);
            } else {//没有权限，跳转设置权限界面
                // The dialog sends the user to the unknown-sources settings page for this package.
                // 10086 is only the request code that onActivityResult checks for.
                new CautionDialog(context,
                        "安装应用需要打开安装未知来源应用权限，请去设置中开启权限",
                        new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        Uri packageUri = Uri.parse("package:" + AppUtil.getAppPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                        startActivityForResult(intent, 10086);
                    }
                }).show();
            }
        } else {//8.0以下，不需要适配
            AppUtil.installApk(context, apkPath);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //安装未知来源应用
        if (requestCode == 10086) {
            LogUtil.i("设置了安装未知应用后的回调。。。");
            // 随后的onResume安装一次
            isFirst = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(successDownloadApkPath)) {
            return;
        }
        // Installs once after the user returns from settings, or on every resume for a forced
        // update (status 1), so leaving the installer without installing brings it back.
        if (isFirst || result.status == 1) {
            // Cleared before the install call so the next resume does not repeat it unless the
            // update is forced.
            isFirst = false;
            installApkO(mContext, successDownloadApkPath);
        }
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Read and write storage permissions are requested first; nothing happens if they
                // are denied.
                checkPermission(new PermissionUtil.OnPermissionCallback() {
                                    @Override
                                    public void onGranted() {
                                        String path = getExternalCacheDir().getAbsolutePath() + "/";
                                        // The file name joins the package name and the target
                                        // version, for example packagename_2.0.apk for version
                                        // 2.0. Any earlier file with that name is deleted so the
                                        // download starts fresh.
                                        String fileName = getPackageName() + "_" + result.appVersion + ".apk";
                                        String apkFilePath = path + "/" + fileName;
                                        File oldFile = new File(apkFilePath);
                                        if (oldFile.exists()) {
                                            if (oldFile.delete()) {
                                                LogUtil.e("删除" + fileName + "成功");
                                            } else {
                                                LogUtil.e("删除" + fileName + "失败");
                                            }
                                        }

                                        // The task is tagged download_apk, and save() stores it.
                                        // The folder and file name are then set to the cache
                                        // directory and the name built above, before start().
                                        DownloadTask task = OkDownload.request("download_apk", OkGo.<File>get(result.url));
                                        task.register(new DownloadListener("download_apk") {
                                            @Override
                                            public void onStart(Progress progress) {
                                                btConfirm.setVisibility(View.GONE);
                                                ivRocket.setVisibility(View.GONE);
                                                layoutProgress.setVisibility(View.VISIBLE);
                                                tvTip.setText("新版本更新中");
                                                tvContent.setText("正在更新，请稍等");
                                            }

                                            @Override
                                            public void onProgress(Progress progress) {
                                                // fraction runs from 0 to 1 and is truncated to a
                                                // whole percent, for example 0.457 becomes 45.
                                                int pro = (int) (progress.fraction * 100);
                                                progressCircular.setProgress(pro);
                                                tvProgress.setText(String.valueOf(pro));
                                                LogUtil.e("onProgress:" + pro);
                                            }

                                            @Override
                                            public void onError(Progress progress) {
                                                LogUtil.e("onError");
                                                // On failure the confirm button is shown again so
                                                // the user can retry. The rocket image stays hidden
                                                // and the progress view stays visible.
                                                tvTip.setText("更新失败");
                                                tvContent.setText("安装包下载失败");
                                                btConfirm.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onFinish(File file, Progress progress) {
                                                LogUtil.e("onFinish");
                                                // Installs from the path the downloader reports, not
                                                // from the path built above.
                                                installApkO(mContext,progress.filePath);
                                                //progress.filePath 文件的绝对路径
                                            }

                                            @Override
                                            public void onRemove(Progress progress) {
                                                LogUtil.e("onRemove");
                                            }
                                        }).save();
                                        task.folder(getExternalCacheDir().getAbsolutePath());
                                        task.fileName(fileName);
                                        task.start();
                                    }

                                    @Override
                                    public void onDenied(String permission, int requestCode) {

                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 强制更新时按返回不做处理
        if (result != null && result.status == 1) {
            return;
        }
        super.onBackPressed();
    }
}
