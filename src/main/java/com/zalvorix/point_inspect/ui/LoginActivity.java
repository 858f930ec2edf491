/*
 * Logs in with an account and password: the typed pair goes to HttpUtil.login while a loading
 * dialog shows. On success, saveUser writes the user into SPUtil and fires three follow-up
 * requests whose answers fill SPUtil and MyApplication statics; the screen then opens MainActivity
 * and closes itself. On failure the screen only toasts the message. saveUser is static, so another
 * screen can run the same post-login steps with its own password value.
 */
package com.zalvorix.point_inspect.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalvorix.library.base.BaseTitleActivity;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.library.utils.ToastUtil;
import com.zalvorix.library.view.dialog.LoginLoadingDialog;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.MyApplication;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.Leader;
import com.zalvorix.point_inspect.bean.ResponseItem;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.util.HttpUtil;

import java.util.List;

/**
 * 说明：账号密码登录（启动页）。tv_qr_login 打开 QrLoginActivity，其 tv_qr_code 关闭后回到这里。
 */
public class LoginActivity extends BaseTitleActivity {

    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_login);
        hideTitleBar();
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        // Both clicks go to this activity's onClick, so any other id falls through to the base
        // class there.
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.tv_qr_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.tv_qr_login:
                advance(QrLoginActivity.class);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    private void login() {
        // The password is read once before the request, so the value later stored by saveUser is
        // the one that was sent, even if the field changes while waiting.
        final String password = etPassword.getText().toString();
        final LoginLoadingDialog dialog = new LoginLoadingDialog(mContext);
        dialog.show();
        HttpUtil.login(etAccount.getText().toString(), password, new HttpCallBack<User>() {
            @Override
            public void onSucceed(User user) {
                // The dialog is dismissed on both paths; finish() after advance ends this screen,
                // so only MainActivity remains from the login flow.
                dialog.dismiss();
                saveUser(user, password);
                advance(MainActivity.class);
                finish();
            }

            @Override
            public void onFailed(String errorMsg) {
                dialog.dismiss();
                // 显示服务端返回的信息
                ToastUtil.showShort(errorMsg);
            }
        });
    }

    /**
     * 保存登录用户，并发起登录后的三个请求（与 QrLoginActivity 登录成功时相同）。扫码登录不知道密码，传 ""。
     */
    static void saveUser(User user, String password) {
        // These keys are read back elsewhere: MineFragment shows company, account, userName and
        // phone, and token holds the session id.
        SPUtil.put("userId", user.id);
        SPUtil.put("phone", user.phone);
        SPUtil.put("password", password);
        SPUtil.put("userName", user.name);
        SPUtil.put("token", user.sessionId);
        SPUtil.put("company", user.orgName);
        SPUtil.put("account", user.account);

        // 不等待结果，回调可能在页面关闭后到达
        HttpUtil.listResponse(new HttpCallBack<List<ResponseItem>>() {
            @Override
            public void onSucceed(List<ResponseItem> responseItems) {
                MyApplication.setResponseItems(responseItems);
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });

        HttpUtil.getSyncTime(new HttpCallBack<String>() {
            @Override
            public void onSucceed(String s) {
                // The reply is stored as an int, so an answer of "30" becomes 30.
                SPUtil.put("sync_time", Integer.parseInt(s));
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });

        HttpUtil.getResponseLeader(new HttpCallBack<Leader>() {
            @Override
            public void onSucceed(Leader leader) {
                // A null leader leaves any earlier leaderId and leaderName in place.
                if (leader == null) {
                    return;
                }
                // These are kept in static fields rather than SPUtil, so they last only as long as
                // the process.
                MyApplication.leaderId = leader.getId();
                MyApplication.leaderName = leader.getName();
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
        // 重新登录后下载时间清零
        SPUtil.put("download_time", 0L);
    }
}
