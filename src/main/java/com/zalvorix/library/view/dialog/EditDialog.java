/*
 * A centered dialog with a title, one text field and cancel and confirm buttons, 85% of the screen
 * wide. The theme constructor inflates the layout, looks up the views and wires both buttons. The
 * four-argument constructor then fills in the title, hint, starting text and listener. Cancel
 * dismisses, while confirm only hands the dialog and the current text to the listener, so the
 * listener decides whether to close it. setInputType and setMaxLength return the dialog for
 * chaining.
 */
package com.zalvorix.library.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvorix.library.R;
import com.zalvorix.library.utils.ScreenUtil;

public class EditDialog extends Dialog {

    TextView tvTitle;
    EditText et;
    Button btCancel;
    Button btConfirm;
    private EditTextClickListener editTextClickListener;

    public EditDialog(Context context, String title, String defValue, EditTextClickListener editTextClickListener) {
        this(context, R.style.Dialog_Apply);
        tvTitle.setText(title);
        et.setText(defValue);
        // Places the cursor after the default text so typing appends to it.
        et.setSelection(et.length());
        et.setHint(title);
        // Set after the chained constructor has wired the confirm button; that works because the
        // click handler reads this field at click time.
        this.editTextClickListener = editTextClickListener;
    }

    public EditDialog setInputType(int type) {
        et.setInputType(type);
        return this;
    }

    public EditDialog setMaxLength(int maxLength) {
        // Replaces every existing filter with this single length limit.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    public EditDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_edit);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080-pixel-wide screen gives 918 pixels; the cast drops any fraction.
            params.width = (int) (ScreenUtil.getScreenWidth() * 0.85);
            params.gravity = Gravity.CENTER;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
            window.setAttributes(window.getAttributes());
        }

        tvTitle = findViewById(R.id.tv_title);
        et = findViewById(R.id.et);
        btCancel = findViewById(R.id.bt_cancel);
        btConfirm = findViewById(R.id.bt_confirm);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the confirm button does nothing and the dialog stays open.
                if (editTextClickListener != null)
                    editTextClickListener.onConfirmClick(EditDialog.this
                            , et.getText().toString());
            }
        });
    }

    public interface EditTextClickListener {
        void onConfirmClick(EditDialog c, String content);
    }
}
