/*
 * Attaches Registration's views to its public fields and detaches them again. The constructor
 * looks up each layout id under a root view and assigns the result to the matching field of the
 * target. It fails immediately if a view is missing or has the wrong type. unbind() nulls every
 * one of those fields and forgets the target, so it can run only once.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class Registration_ViewBinding implements Unbinder {
  public Registration target;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity layout.
   */
  @UiThread
  public Registration_ViewBinding(Registration target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Registration_ViewBinding(Registration target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name is used in that error message.
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", RelativeLayout.class);
    target.surveyForm = Utils.findRequiredViewAsType(source, R.id.surveyForm, "field 'surveyForm'", LinearLayout.class);
    target.etCnic = Utils.findRequiredViewAsType(source, R.id.et_cnic, "field 'etCnic'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", AppCompatEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", AppCompatEditText.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Registration target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the bindings are
    // cleared.
    target.layoutParent = null;
    target.surveyForm = null;
    target.etCnic = null;
    target.etName = null;
    target.etMobileNo = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnRegister = null;
    target.tvLogin = null;
    target.tvFooter = null;
  }
}
