/*
 * Binds the registration-code screen's views to OTPRegistration's fields and routes taps on the
 * resend link and the verify button to the activity's handlers. The two clickable views are stored
 * so unbind() can remove their listeners; unbind() may run only once.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class OTPRegistration_ViewBinding implements Unbinder {
  public OTPRegistration target;

  /**
   * Kept only so unbind() can detach the verify button's listener.
   */
  public View verifyOtpView;

  /**
   * Kept only so unbind() can detach the resend link's listener.
   */
  public View resendCodeView;

  @UiThread
  public OTPRegistration_ViewBinding(OTPRegistration target) {
    // Looks up views starting from the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPRegistration_ViewBinding(final OTPRegistration target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // Looked up as a plain view because the same view is both the activity's field and the click
    // target. Lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'tvResendCode' and method 'onClickResend'");
    target.tvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
    resendCodeView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one tap repeats the registration once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_verify_otp, "field 'btnVerifyOtp' and method 'onClick'");
    target.btnVerifyOtp = Utils.castView(view, R.id.btn_verify_otp, "field 'btnVerifyOtp'", Button.class);
    verifyOtpView = view;
    // Taps reach onClick(), which validates the code before any verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPRegistration target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvResendCode = null;
    target.tvTimer = null;
    target.btnVerifyOtp = null;
    target.tvFooter = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // handlers.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
  }
}
