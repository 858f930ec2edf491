/*
 * A plain dialog using the dialog_message layout; the two-argument constructor also replaces the
 * text of its tv_message view.
 */
package com.zalvorix.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalvorix.library.R;

public class LoginLoadingDialog extends Dialog implements View.OnClickListener {

    /**
     * Shows value in place of dialog_message's default text.
     */
    public LoginLoadingDialog(Context context, String value) {
        // Chains to the theme constructor first so the layout exists before tv_message is looked
        // up.
        this(context);
        ((TextView) findViewById(R.id.tv_message)).setText(value);
    }

    public LoginLoadingDialog(Context context) {
        this(context, R.style.Dialog_Apply);
    }

    public LoginLoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_message);
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog when a view that this listener is set on is clicked.
        this.dismiss();
    }
}
