/*
 * Binds ForgotPassword's username field, submit button and footer text by id into the activity,
 * and nulls them again on unbind. Each lookup throws IllegalStateException if the id is missing or
 * has the wrong type. A second unbind throws because the target has already been cleared.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class ForgotPassword_ViewBinding implements Unbinder {
  public ForgotPassword target;

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassword_ViewBinding(ForgotPassword target, View source) {
    this.target = target;

    // These three fields are the ones ForgotPassword marks with @BindView; any field added there
    // needs a lookup here and a matching null in unbind.
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", AppCompatEditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.btnSubmit = null;
    target.tvFooter = null;
  }
}
