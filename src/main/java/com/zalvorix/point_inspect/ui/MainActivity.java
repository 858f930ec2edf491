/*
 * Runs the home screen: three tabs (index, order, mine) share one container, and NFC tag taps and
 * scanned QR codes are turned into local task lookups that lead to TaskActivity. On start it binds
 * views, restores any fragments a recreation kept, shows the saved tab, prepares NFC and asks the
 * server for its version, opening UpdateVersionActivity unless the local version is higher. NFC
 * setup in onInit is paired with NFCUtil.onResume/onPause and released in onDestroy. currentIndex
 * links selectTab, the "p0" saved-state key and the restore path. Event bus messages drive update
 * prompts, forced re-login and rebuilding after a text size change.
 */
package com.zalvorix.point_inspect.ui;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalvorix.library.base.BaseTitleActivity;
import com.zalvorix.library.bean.Event;
import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.LogUtil;
import com.zalvorix.library.utils.ToastUtil;
import com.zalvorix.okgo.callback.HttpCallBack;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.Constant;
import com.zalvorix.point_inspect.MyApplication;
import com.zalvorix.point_inspect.MyUpdateService;
import com.zalvorix.point_inspect.R;
import com.zalvorix.point_inspect.bean.PointTask;
import com.zalvorix.point_inspect.bean.Version;
import com.zalvorix.point_inspect.util.DBUtil;
import com.zalvorix.point_inspect.util.HttpUtil;
import com.zalvorix.point_inspect.util.NFCUtil;
import com.zalvorix.zxing.BarcodeUtil;

import java.util.List;

public class MainActivity extends BaseTitleActivity {
    /**
     * Tab on show: 0 index, 1 order, 2 mine. It is saved under "p0" so a recreated activity
     * reopens the same tab, and it is 0 on a fresh start.
     */
    int currentIndex;

    @BindView(R.id.id_content)
    FrameLayout idContent;
    @BindView(R.id.iv_index)
    ImageView ivIndex;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.layout_index)
    LinearLayout rlIndex;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.layout_mine)
    LinearLayout rlMine;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.layout_order)
    LinearLayout rlOrder;

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    /**
     * Each fragment is created by selectTab the first time its tab opens; null means it has not
     * been added yet.
     */
    private IndexFragment indexFragment;
    private OrderFragment orderFragment;
    private MineFragment mineFragment;


    @Override
    protected void onInit(Bundle savedInstanceState) {
        bindContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.exitOtherActivity(this);
        hideTitleBar();
        // After recreation the fragment manager brings back the fragments itself, so they are
        // fetched by the tags selectTab used; otherwise selectTab would add a second copy over the
        // restored one.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("p0");
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index");
            orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("order");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        }
        selectTab(currentIndex);
        NFCUtil.init(getApplicationContext());
        // Only a fresh launch starts the update service, so recreating the activity (for example
        // on "text_size") does not start it again; the version check below still runs on every
        // onInit.
        if (savedInstanceState == null) {
            startService(new Intent(this, MyUpdateService.class));
        }

        // 检查更新
        HttpUtil.getCheckUpdateVersion(new HttpCallBack<Version>() {
            @Override
            public void onSucceed(Version result) {
                if (result == null)
                    return;
                // Runs only when both strings differ, and compares at most three dot-separated
                // parts as integers, stopping on the first local part that is higher. Example:
                // local 1.10.0 and server 1.9.5 give 1 = 1, then 10 > 9, so no prompt; local 1.2
                // and server 1.3 give 2 < 3 and fall through to the update screen.
                String locVersion = AppUtil.getVersionName();
                String appVersion = result.appVersion;
                if (!TextUtils.isEmpty(appVersion)) {
                    if (!locVersion.equals(appVersion)) {
                        // 本地版本高于服务器不提示更新
                        String[] locStr = locVersion.split("\\.");
                        String[] appStr = appVersion.split("\\.");
                        if (appStr.length > 0) {
                            Integer loc1 = Integer.parseInt(locStr[0]);
                            Integer app1 = Integer.parseInt(appStr[0]);
                            // A lower local part matches neither branch, so the check falls
                            // through to the update screen. Example: local 1.x against server 2.x.
                            if (loc1 > app1) {
                                return;
                            } else if (loc1.equals(app1) && appStr.length > 1 && locStr.length > 1) {
                                Integer loc2 = Integer.parseInt(locStr[1]);
                                Integer app2 = Integer.parseInt(appStr[1]);
                                if (loc2 > app2) {
                                    return;
                                } else if (loc2.equals(app2) && appStr.length > 2 && locStr.length > 2) {
                                    Integer loc3 = Integer.parseInt(locStr[2]);
                                    Integer app3 = Integer.parseInt(appStr[2]);
                                    if (loc3 > app3) {
                                        return;
                                    }
                                }
                            }
                        }

                        // Reached when the server version is higher or equal on every part both
                        // versions have. The Version travels to UpdateVersionActivity as JSON.
                        advance(UpdateVersionActivity.class, JSON.toJSONString(result));
                    }
                }
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_TAG_DISCOVERED intents are handled; any other new intent is logged and
        // ignored.
        boolean isDiscovered = false;
        if (intent != null) {
            String action = intent.getAction();
            LogUtil.e("onNewIntent:" + intent.getAction());
            if (!TextUtils.isEmpty(action) && action.equals(NfcAdapter.ACTION_TAG_DISCOVERED)) {
                isDiscovered = true;
            }
        }
        if (isDiscovered) {
            NFCUtil.getNdefMsg(intent);
            String tagId = NFCUtil.getTagId(intent);
            LogUtil.e("NFC tagId:" + tagId);
            // Ids under 8 characters get a toast and nothing else happens.
            if (TextUtils.isEmpty(tagId) || tagId.length() < 8) {
                showShortToast("射频卡不可用");
                return;
            } else {
                // Swaps the order of the first three two-character pairs and moves the rest to the
                // front, then lowercases, so the id matches the card numbers in the database.
                // Example: "A1B2C3D4" becomes "d4c3b2a1". A longer id keeps everything from index
                // 6 as one block: "0102030405" becomes "0405030201".
                String s4 = tagId.substring(6);
                String s3 = tagId.substring(4, 6);
                String s2 = tagId.substring(2, 4);
                String s1 = tagId.substring(0, 2);
                tagId = s4 + s3 + s2 + s1;
                tagId = tagId.toLowerCase();
            }
            LogUtil.e("NFC data:" + tagId);
            // Pending tasks for the card come from the first query, already-submitted ones from
            // the second; together they decide which of the three outcomes below applies.
            List<PointTask> list = DBUtil.queryTaskByCardNumber(tagId);
            List<PointTask> submitList = DBUtil.querySubmitTaskByCardNumber(tagId);
            // && binds tighter than ||, so this dialog shows when the pending list is null, or
            // when it is empty and no submitted task exists for the card.
            if (list == null || list.size() == 0 && (submitList == null || submitList.size() <= 0)) {
                new CautionDialog(mContext, tagId, "射频卡未读取出任务", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCancelButtonVisible(false).setConfirmButtonText("知道了").show();
                return;
            } else if (list == null || (list.size() == 0 && submitList != null && submitList.size() > 0)) {
                new CautionDialog(mContext, tagId, "任务已经执行完毕", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCancelButtonVisible(false).setConfirmButtonText("知道了").show();
                return;
            }
            // Every pending task for the card is marked clocked in and stamped with the current
            // time in epoch milliseconds, as a string.
            for (PointTask item : list) {
                item.clockStatus = Constant.STATUS_HAS_CLOCK_IN;
                item.icCardClockTime = String.valueOf(System.currentTimeMillis());
            }
            DBUtil.insertOrReplace(list);
            // The post comes after the write, so anything reacting to it finds the clocked-in
            // rows; TaskActivity then opens with the normalized card id.
            EventBusUtil.post("/app/checkTaskRecord/submitClock");
            advance(TaskActivity.class, tagId);
        }
    }

    @Override
    protected void onResume() {
        // Any exception from the base onResume or from NFC setup is printed and swallowed, so
        // resuming does not crash on it.
        try {
            super.onResume();
            NFCUtil.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches NFCUtil.onResume above, so NFC handling runs only while this screen is in the
        // foreground.
        NFCUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NFCUtil.free();
    }

    @OnClick({R.id.layout_index, R.id.layout_order, R.id.layout_mine, R.id.layout_scan})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_index:
                selectTab(0);
                break;
            case R.id.layout_order:
                selectTab(1);
                break;
            case R.id.layout_mine:
                selectTab(2);
                break;
            // The scanner's answer arrives in onActivityResult, not here.
            case R.id.layout_scan:
                // 扫描点位二维码
                BarcodeUtil.goScan(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not the scanner's; those results
        // and empty scans go to the base class.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && !TextUtils.isEmpty(result.getContents())) {
            String barcode = result.getContents();
            LogUtil.e("扫码：" + barcode);
            // Takes the text between "state=" and "#wechat_redirect". For example,
            // "...&state=AB12#wechat_redirect" gives "AB12". If either marker is absent, or the end
            // lies before start, the code is empty.
            int start = barcode.indexOf("state=") + 6;
            int end = barcode.lastIndexOf("#wechat_redirect");
            String code = (start >= 6 && end >= 0 && end >= start) ? barcode.substring(start, end) : "";
            LogUtil.e("扫码：" + code);
            // The extracted code is used as a device id; an empty code is queried like any other
            // and usually yields the no-task dialog.
            List<PointTask> list = DBUtil.queryItemByDeviceId(code);
            if (list == null || list.size() == 0) {
                new CautionDialog(mContext, "扫码未读取出任务", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog mDialog) {
                        mDialog.dismiss();
                    }
                }).setCancelButtonVisible(false).setConfirmButtonText("知道了").show();
                return;
            }
            // Unlike the NFC path this passes an extra argument 1 along with the code.
            advance(TaskActivity.class, code, 1);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hides the other two fragments, then adds the chosen one under its tag on first use or shows
     * it again, all in one committed transaction. An index other than 0 to 2 still sets
     * currentIndex but changes no fragment or tab style.
     */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        currentIndex = index;
        setSelectView(index);
        switch (index) {
            case 0:
                if (mineFragment != null) {
                    fragmentTransaction.hide(mineFragment);
                }
                if (orderFragment != null) {
                    fragmentTransaction.hide(orderFragment);
                }
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    fragmentTransaction.add(R.id.id_content, indexFragment, "index");
                } else {
                    fragmentTransaction.show(indexFragment);
                }
                break;
            case 1:
                if (indexFragment != null) {
                    fragmentTransaction.hide(indexFragment);
                }
                if (mineFragment != null) {
                    fragmentTransaction.hide(mineFragment);
                }
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    fragmentTransaction.add(R.id.id_content, orderFragment, "order");
                } else {
                    fragmentTransaction.show(orderFragment);
                }
                break;
            case 2:
                if (indexFragment != null) {
                    fragmentTransaction.hide(indexFragment);
                }
                if (orderFragment != null) {
                    fragmentTransaction.hide(orderFragment);
                }
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.id_content, mineFragment, "mine");
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * The chosen tab's icon switches to its checked image and its label to colorDark; the other
     * two get unchecked images and colorGray.
     */
    private void setSelectView(int index) {
        int lightColor = ContextCompat.getColor(mContext, R.color.colorDark);
        int unlightColor = ContextCompat.getColor(mContext, R.color.colorGray);
        switch (index) {
            case 0:
                ivIndex.setImageResource(R.mipmap.ic_tab_home_check);
                tvIndex.setTextColor(lightColor);

                ivOrder.setImageResource(R.mipmap.ic_tab_order_uncheck);
                tvOrder.setTextColor(unlightColor);

                ivMine.setImageResource(R.mipmap.ic_tab_mine_uncheck);
                tvMine.setTextColor(unlightColor);
                break;
            case 1:
                ivIndex.setImageResource(R.mipmap.ic_tab_home_uncheck);
                tvIndex.setTextColor(unlightColor);

                ivOrder.setImageResource(R.mipmap.ic_tab_order_check);
                tvOrder.setTextColor(lightColor);

                ivMine.setImageResource(R.mipmap.ic_tab_mine_uncheck);
                tvMine.setTextColor(unlightColor);

                break;
            case 2:
                ivIndex.setImageResource(R.mipmap.ic_tab_home_uncheck);
                tvIndex.setTextColor(unlightColor);

                ivOrder.setImageResource(R.mipmap.ic_tab_order_uncheck);
                tvOrder.setTextColor(unlightColor);

                ivMine.setImageResource(R.mipmap.ic_tab_mine_check);
                tvMine.setTextColor(lightColor);
                break;
        }
    }

    @Override
    protected void onEventBus(Event event) {
        super.onEventBus(event);
        switch (event.name) {
            case "/app/user/getAppVersion":
                // The cancel button shows only when status is 0, so any other status leaves just
                // the confirm button. Confirming posts "download" with the same Version object.
                final Version result = (Version) event.object;
                new CautionDialog(mActivity, "更新提醒", result.content, new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog cautionDialog) {
                        cautionDialog.dismiss();
                        EventBusUtil.post("download", result);
                    }
                }).setCancelButtonVisible(result.status == 0).setConfirmButtonText("立即更新").show();
                break;
            case "/app/user/login":
                // A login from another device toasts and opens LoginActivity.
                showLongToast("账号已经在其他设备登录，请重新登录");
                advance(LoginActivity.class);
                break;
            case "text_size":
                // Rebuilding goes through onSaveInstanceState, so the same tab returns and the
                // restored fragments are reused.
                recreate();
                break;
            default:
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("p0", currentIndex);
    }

    @Override
    public void up() {

    }

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches the base class, so the default back handling does not run;
        // exit() decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Two presses within 2000 ms end the process. Example: presses at t and t+1500 exit; a
        // second press at t+2500 shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }
}
