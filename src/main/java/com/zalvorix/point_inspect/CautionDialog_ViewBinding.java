/*
 * Binds CautionDialog's four view fields by id and clears them on unbind; the one-argument
 * constructor searches the dialog window's decor view.
 */
package com.zalvorix.point_inspect;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CautionDialog_ViewBinding implements Unbinder {
  private CautionDialog target;

  public CautionDialog_ViewBinding(CautionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CautionDialog_ViewBinding(CautionDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of the wrong type, and names the field
    // in the message.
    target.tvCaution = Utils.findRequiredViewAsType(source, R.id.tv_caution, "field 'tvCaution'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    CautionDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaution = null;
    target.tvMessage = null;
    target.btCancel = null;
    target.btConfirm = null;
  }
}
