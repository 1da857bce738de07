/*
 * Binds the login-code screen's views to OTPLogin's fields and sends taps on the resend link and
 * the verify button to the activity's handlers. The two clickable views are also stored here so
 * unbind() can remove their listeners.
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

public class OTPLogin_ViewBinding implements Unbinder {
  public OTPLogin target;

  /**
   * Kept only so unbind() can detach the verify button's click listener.
   */
  public View verifyOtpView;

  /**
   * Kept only so unbind() can detach the resend link's click listener.
   */
  public View resendCodeView;

  @UiThread
  public OTPLogin_ViewBinding(OTPLogin target) {
    // Looks up views starting from the window's decor view, so the activity's layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OTPLogin_ViewBinding(final OTPLogin target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", AppCompatEditText.class);
    // Fetched as a plain view first because the same view serves both as the activity's field and
    // as the click target. Lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_resend_code, "field 'tvResendCode' and method 'onClickResend'");
    target.tvResendCode = Utils.castView(view, R.id.tv_resend_code, "field 'tvResendCode'", TextView.class);
    resendCodeView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // so one tap sends one resend request.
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
    // Taps go to onClick(), which runs validation before any verify request is sent.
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
    OTPLogin target = this.target;
    // A second unbind() finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvResendCode = null;
    target.tvTimer = null;
    target.btnVerifyOtp = null;
    target.tvFooter = null;

    // Detaching the listeners stops the views from holding the activity through the handlers that
    // call it.
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
    verifyOtpView.setOnClickListener(null);
    verifyOtpView = null;
  }
}
