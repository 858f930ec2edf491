/*
 * A non-cancelable confirmation dialog with a caution title, a message and cancel and confirm
 * buttons, 70% of the screen wide. The theme constructor inflates dialog_caution, binds the four
 * views through ButterKnife and blocks dismissal by the back key or an outside touch. It also
 * makes cancel dismiss through onClick. The message constructors fill in the texts and attach the
 * confirm listener, and setCancelButtonVisible and setConfirmButtonText adjust the buttons and
 * return the dialog for chaining.
 */
package com.zalvorix.point_inspect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvorix.library.utils.ScreenUtil;

public class CautionDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_caution)
    TextView tvCaution;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    public CautionDialog(Context context, String message, final OnConfirmClickListener listener) {
        // Supplies a fixed default caution title.
        this(context, "提醒", message, listener);
    }

    public CautionDialog(Context context, String caution, String message, final OnConfirmClickListener listener) {
        this(context, R.style.Dialog_Apply);
        tvCaution.setText(caution);
        tvMessage.setText(message);
        // Confirm does not dismiss; the listener gets the dialog so it can close it. With a null
        // listener confirm has no handler, and only cancel can close the dialog.
        if (listener != null)
            findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirmClick(CautionDialog.this);
                }
            });
    }

    /**
     * 取消按钮是否可见
     *
     * @param visible true如果可见
     */
    public CautionDialog setCancelButtonVisible(boolean visible) {
        // GONE also frees the button's space in the layout, unlike INVISIBLE.
        btCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 确认按钮文字
     *
     * @param text 文字
     */
    public CautionDialog setConfirmButtonText(String text) {
        btConfirm.setText(text);
        return this;
    }

    public CautionDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_caution);
        // Fills tvCaution, tvMessage, btCancel and btConfirm, which the message constructors and
        // setters use afterwards.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        //禁止返回键取消dialog
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (ScreenUtil.getScreenWidth() * 0.7);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }

        tvMessage = findViewById(R.id.tv_message);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(CautionDialog c);
    }
}
