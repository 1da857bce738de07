/*
 * Fills Splash's progress-bar field from its layout and clears it again. The single-argument
 * constructor searches the window's decor view, and a missing or mistyped view throws with the
 * field named.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class Splash_ViewBinding implements Unbinder {
  public Splash target;

  @UiThread
  public Splash_ViewBinding(Splash target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Splash_ViewBinding(Splash target, View source) {
    this.target = target;

    target.splashProgressBar = Utils.findRequiredViewAsType(source, R.id.splash_progress_bar, "field 'splashProgressBar'", ContentLoadingProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Splash target = this.target;
    // Unbinding twice throws, since the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashProgressBar = null;
  }
}
