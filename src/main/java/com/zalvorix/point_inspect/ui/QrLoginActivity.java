/*
 * Logs in by QR code. It builds a scan-login address carrying a random 12-character sign, shows it
 * as a QR image, and polls the server with that sign on two timers. One timer asks whether the
 * code has been scanned and stops once it has. The other asks for the logged-in user and, on
 * success, stores the user, opens MainActivity and closes this screen. If the login timer runs
 * out, the screen asks for a refresh, which cancels both timers and starts again with a new sign;
 * both timers are also cancelled on destroy.
 */
package com.zalvorix.point_inspect.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvorix.library.base.BaseTitleActivity;
import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.ScreenUtil;
import com.zalvorix.library.view.RatioImageView;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.User;
import com.zalvorix.point_inspect.util.HttpUtil;
import com.zalvorix.zxing.BarcodeUtil;

import java.security.SecureRandom;
import java.util.Random;

public class QrLoginActivity extends BaseTitleActivity {
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.iv_qr_code)
    RatioImageView ivQrCode;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_qr_code)
    TextView tvQrCode;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.tv_login_success)
    TextView tvLoginSuccess;

    /**
     * Polls the scan endpoint. It is cancelled once a scan is reported, on login, on refresh and
     * on destroy.
     */
    private CountDownTimer scanTimer;
    /**
     * Polls for the logged-in user. Its onFinish is the only place that shows the refresh prompt.
     */
    private CountDownTimer loginTimer;
    /**
     * The sign shared by the QR content and both polling calls. It is replaced on every call to
     * init.
     */
    private String appSign;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_qr_login);
        ButterKnife.bind(this);
        hideTitleBar();
        init();
    }

    private void init() {
        // The address ends with "appSign=" so the sign can be appended directly. Debug builds use
        // a test address in its place.
        String str = "https://portal.example/#/ScanCodeLogin?ssoDomain=https%3A%2F%2Fsso.example&appSign=";
        if (AppUtil.isDebug()) {
            str = "http://portal-test.example//#/ScanCodeLogin?ssoDomain=http%3A%2F%2Fsso-test.example&appSign=";
        }
        // Twelve characters from a 62-character set give 62^12, about 3.2 × 10^21, possible signs.
        appSign = getRandomString(12);
        createQrCode(str + appSign + "&scanLoginType=1");
        // Twenty seconds at a two-second interval: onTick fires at start and then about every two
        // seconds, giving roughly ten requests. onFinish does nothing, so an unscanned code simply
        // stops being polled here.
        scanTimer = new CountDownTimer(20 * 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                HttpUtil.scanCode(appSign, new HttpCallBack<String>() {
                    @Override
                    public void onSucceed(String s) {
                        // Only the text and its visibility change. Polling for the login itself
                        // continues on loginTimer.
                        tvLoginSuccess.setText("扫码成功");
                        tvLoginSuccess.setVisibility(View.VISIBLE);
                        scanTimer.cancel();
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }

            @Override
            public void onFinish() {
            }
        };
        scanTimer.start();
        loginTimer = new CountDownTimer(20 * 1000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
                HttpUtil.codeLogin(appSign, new HttpCallBack<User>() {
                    @Override
                    public void onSucceed(User user) {
                        // A success with no user counts as no result yet, so polling continues.
                        if (user == null) {
                            return;
                        }
                        // Both timers stop before navigation so that no more requests are started
                        // from this screen.
                        scanTimer.cancel();
                        loginTimer.cancel();
                        ivCenter.setImageResource(R.mipmap.ic_login_success);
                        tvLoginSuccess.setText("登录成功");
                        tvLoginSuccess.setVisibility(View.VISIBLE);
                        LoginActivity.saveUser(user, "");
                        advance(MainActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailed(String errorMsg) {

                    }
                });
            }

            @Override
            public void onFinish() {
                tvLoginSuccess.setText("请刷新");
                tvLoginSuccess.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                tvLoginSuccess.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.GONE);
            }
        };
        loginTimer.start();
    }

    public static String getRandomString(int len) {
        Random r = new SecureRandom();
        // 定义一个字符串（A-Z，a-z，0-9）即62位；
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // 由Random生成随机数
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            // 长度为几就循环几次
            sb.append(str.charAt(r.nextInt(62)));// 从62个的数字或字母中选
        }
        return sb.toString();
    }

    private void createQrCode(String content) {
        // The bitmap is three quarters of the screen width. On a 1080-pixel-wide screen that is
        // 810 pixels.
        ivQrCode.setImageBitmap(BarcodeUtil.createQrcodeBitmap(content, (int) (ScreenUtil.getScreenWidth() * 0.75)));
    }

    @OnClick({R.id.tv_refresh, R.id.tv_qr_code})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Refresh restores the centre logo and the text colour, stops the running timers,
                // then init makes a new sign, a new code and new timers.
                scanTimer.cancel();
                loginTimer.cancel();
                ivCenter.setVisibility(View.VISIBLE);
                ivCenter.setImageResource(R.mipmap.logo_just);
                tvLoginSuccess.setTextColor(ContextCompat.getColor(mContext, R.color.colorDark));
                tvLoginSuccess.setVisibility(View.GONE);
                init();
                break;
            // Tapping this text closes the screen without logging in.
            case R.id.tv_qr_code:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops the pending ticks, so no further polling requests start after the
        // activity is destroyed.
        scanTimer.cancel();
        loginTimer.cancel();
    }
}
