/*
 * Shows the profile tab: it fills its text views from the SPUtil keys written at login plus the
 * app version, lets the user pick one of four text sizes, and asks for confirmation before logging
 * out. ButterKnife binds the views in onCreateView, so onActivityCreated, which runs after it, can
 * read them; clicks on the two bound ids reach onViewClick.
 */
package com.zalvorix.point_inspect.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvorix.library.base.BaseFragment;
import com.zalvorix.library.utils.AppUtil;
import com.zalvorix.library.utils.EventBusUtil;
import com.zalvorix.library.utils.SPUtil;
import com.zalvorix.point_inspect.CautionDialog;
import com.zalvorix.point_inspect.ListSelectDialog;
import com.zalvorix.point_inspect.R;

/**
 * 说明：我的。显示公司、账号、姓名、电话和版本，可选字体大小，可退出登录。
 */
public class MineFragment extends BaseFragment {

    /**
     * These views are bound by ButterKnife.bind in onCreateView and stay null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.bt_logout)
    Button btLogout;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_textSize)
    TextView tvTextSize;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The values appear as stored at login and are not refreshed while the fragment lives.
        tvTitle.setText(SPUtil.getString("company"));
        tvUserName.setText(SPUtil.getString("account"));
        tvName.setText(SPUtil.getString("userName"));
        tvPhone.setText(SPUtil.getString("phone"));
        tvVersion.setText(AppUtil.getVersionName());
    }

    @OnClick({R.id.bt_logout, R.id.tv_textSize})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_textSize:
                // 0..3 对应 BaseActivity.getResources 的字体缩放，默认 1
                new ListSelectDialog(mContext, new String[]{"小", "标准", "大", "超大"}, new ListSelectDialog.OnListItemClickListener() {
                    @Override
                    public void onItemClick(ListSelectDialog dialog, String itemText, int position) {
                        dialog.dismiss();
                        // position is the tapped row, 0 for 小 through 3 for 超大; it is saved before
                        // the event is posted, so a receiver that rereads text_size sees the new
                        // value.
                        SPUtil.put("text_size", position);
                        // MainActivity 收到后 recreate()
                        EventBusUtil.post("text_size");
                    }
                }).setSelectIndex(SPUtil.getInt("text_size", 1)).show();
                break;
            case R.id.bt_logout://退出
                new CautionDialog(mContext, "您真的要退出当前登录吗？", new CautionDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(CautionDialog materialDialog) {
                        materialDialog.dismiss();
                        // Only the screens change here; SPUtil keeps the stored user values until
                        // a later login writes over them.
                        advance(LoginActivity.class);
                        mActivity.finish();
                    }
                }).show();
                break;
        }
    }
}
