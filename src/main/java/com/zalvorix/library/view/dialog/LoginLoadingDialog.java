package com.zalvorix.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zalvorix.library.R;

public class LoginLoadingDialog extends Dialog implements View.OnClickListener {

    /**
     * The value argument is ignored. Content comes only from dialog_message.
     */
    public LoginLoadingDialog(Context context, String value) {
        this(context);
    }

    public LoginLoadingDialog(Context context) {
        // Falls back to the Dialog_Apply theme.
        this(context, R.style.Dialog_Apply);
    }

    public LoginLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_message);
    }

    @Override
    public void onClick(View v) {
        this.dismiss();
    }
}
