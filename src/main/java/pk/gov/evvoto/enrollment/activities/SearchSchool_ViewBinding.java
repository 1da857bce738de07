/*
 * Connects the search-school screen's fields to the views in its layout, and clears them again.
 * The constructor looks up each view by id under a root view, checks its type and stores it in the
 * matching SearchSchool field. unbind drops the activity reference, nulls those same fields, and
 * can run only once per binding.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

public class SearchSchool_ViewBinding implements Unbinder {
  public SearchSchool target;

  @UiThread
  public SearchSchool_ViewBinding(SearchSchool target) {
    // The window's decor view is the lookup root, so the activity's content must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSchool_ViewBinding(SearchSchool target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field, for example field 'parentScroll'.
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
    target.surveyForm = Utils.findRequiredViewAsType(source, R.id.surveyForm, "field 'surveyForm'", LinearLayout.class);
    target.rowTvEmis = Utils.findRequiredViewAsType(source, R.id.row_tv_emis, "field 'rowTvEmis'", TableRow.class);
    target.rowEtEmis = Utils.findRequiredViewAsType(source, R.id.row_et_emis, "field 'rowEtEmis'", TableRow.class);
    target.layoutEtEmis = Utils.findRequiredViewAsType(source, R.id.layout_et_emis, "field 'layoutEtEmis'", LinearLayout.class);
    target.etEmis = Utils.findRequiredViewAsType(source, R.id.et_emis, "field 'etEmis'", AppCompatEditText.class);
    target.rowTvTehsil = Utils.findRequiredViewAsType(source, R.id.row_tv_tehsil, "field 'rowTvTehsil'", TableRow.class);
    target.tvTehsil = Utils.findRequiredViewAsType(source, R.id.tv_tehsil, "field 'tvTehsil'", TextView.class);
    target.rowSpnTehsil = Utils.findRequiredViewAsType(source, R.id.row_spn_tehsil, "field 'rowSpnTehsil'", TableRow.class);
    target.layoutSpnTehsil = Utils.findRequiredViewAsType(source, R.id.layout_spn_tehsil, "field 'layoutSpnTehsil'", LinearLayout.class);
    target.spnTehsil = Utils.findRequiredViewAsType(source, R.id.spn_tehsil, "field 'spnTehsil'", Spinner.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSchool target = this.target;
    // A second unbind finds the reference already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object itself lives on.
    target.parentScroll = null;
    target.surveyForm = null;
    target.rowTvEmis = null;
    target.rowEtEmis = null;
    target.layoutEtEmis = null;
    target.etEmis = null;
    target.rowTvTehsil = null;
    target.tvTehsil = null;
    target.rowSpnTehsil = null;
    target.layoutSpnTehsil = null;
    target.spnTehsil = null;
    target.btnSearch = null;
  }
}
