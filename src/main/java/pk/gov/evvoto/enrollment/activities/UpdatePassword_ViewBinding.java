/*
 * Binds UpdatePassword's seven view fields to its layout and clears them again. The constructor
 * resolves each id under a root view, by default the window's decor view, checks its type and
 * assigns the field. unbind nulls the same fields once and rejects a second call.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class UpdatePassword_ViewBinding implements Unbinder {
  public UpdatePassword target;

  @UiThread
  public UpdatePassword_ViewBinding(UpdatePassword target) {
    // The activity's content view must already be set, since the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassword_ViewBinding(UpdatePassword target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws an exception naming the field, for example field
    // 'etCode'.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", AppCompatEditText.class);
    target.tvResendCode = Utils.findRequiredViewAsType(source, R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassword target = this.target;
    // This null check makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.tvResendCode = null;
    target.tvTimer = null;
    target.btnSubmit = null;
    target.tvFooter = null;
  }
}
