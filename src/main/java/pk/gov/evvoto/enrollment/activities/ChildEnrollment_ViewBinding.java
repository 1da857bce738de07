/*
 * Binds the views of a ChildEnrollment screen into the activity's public fields and later clears
 * them again. The constructor looks up each view by resource id under a root view and assigns it,
 * type-checked, to the matching field on the target. unbind sets every one of those fields back to
 * null and drops the link to the target. Binding must come after the layout holding these ids is
 * inflated, and unbind may run only once per instance.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import pk.gov.evvoto.enrollment.R;

/**
 * Implements ButterKnife's Unbinder so whoever holds this object can release the views it bound;
 * each instance serves exactly one target activity.
 */
public class ChildEnrollment_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound until unbind runs; it is null afterwards, which is how a second
   * unbind is detected.
   */
  public ChildEnrollment target;

  /**
   * Convenience constructor: the window's decor view is the search root, so any view in the
   * activity's whole hierarchy can be found. Called before setContentView, the ids are absent and
   * the first lookup throws.
   */
  @UiThread
  public ChildEnrollment_ViewBinding(ChildEnrollment target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target first, then writes each view straight into the activity's fields, which is
   * why those fields must not be private.
   */
  @UiThread
  public ChildEnrollment_ViewBinding(ChildEnrollment target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class. If
    // the id is missing or the view has another type, it throws IllegalStateException whose
    // message includes the quoted field description. Binding then stops at that line and the
    // fields after it stay unset.
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
    target.surveyForm = Utils.findRequiredViewAsType(source, R.id.surveyForm, "field 'surveyForm'", LinearLayout.class);
    target.llEnrollmentHeader = Utils.findRequiredViewAsType(source, R.id.ll_enrollment_header, "field 'llEnrollmentHeader'", LinearLayout.class);
    target.llSchoolSearch = Utils.findRequiredViewAsType(source, R.id.ll_school_search, "field 'llSchoolSearch'", LinearLayout.class);
    target.tvChildName = Utils.findRequiredViewAsType(source, R.id.tv_child_name, "field 'tvChildName'", TextView.class);
    target.rowBtnResetSchool = Utils.findRequiredViewAsType(source, R.id.row_btn_reset_school, "field 'rowBtnResetSchool'", TableRow.class);
    target.btnResetSchool = Utils.findRequiredViewAsType(source, R.id.btn_reset_school, "field 'btnResetSchool'", Button.class);
    target.rowTvSchoolSearchType = Utils.findRequiredViewAsType(source, R.id.row_tv_school_search_type, "field 'rowTvSchoolSearchType'", TableRow.class);
    target.rowEtSearchType = Utils.findRequiredViewAsType(source, R.id.row_et_search_type, "field 'rowEtSearchType'", TableRow.class);
    target.layoutEtSearchType = Utils.findRequiredViewAsType(source, R.id.layout_et_search_type, "field 'layoutEtSearchType'", LinearLayout.class);
    // The radio group and both of its buttons are bound separately, so the activity can read
    // either the group's checked id or each button's state.
    target.rgCodeType = Utils.findRequiredViewAsType(source, R.id.rg_code_type, "field 'rgCodeType'", RadioGroup.class);
    target.rbEmis = Utils.findRequiredViewAsType(source, R.id.rb_emis, "field 'rbEmis'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, R.id.rb_other, "field 'rbOther'", RadioButton.class);
    // Bound as an ImageView rather than a Button, so the layout's view at this id must be an
    // ImageView or a subclass for the cast to pass.
    target.btnSearchSchool = Utils.findRequiredViewAsType(source, R.id.btn_search_school, "field 'btnSearchSchool'", ImageView.class);
    target.llEnrollmentDetails = Utils.findRequiredViewAsType(source, R.id.ll_enrollment_details, "field 'llEnrollmentDetails'", LinearLayout.class);
    target.rowTvEmis = Utils.findRequiredViewAsType(source, R.id.row_tv_emis, "field 'rowTvEmis'", TableRow.class);
    target.rowEtEmis = Utils.findRequiredViewAsType(source, R.id.row_et_emis, "field 'rowEtEmis'", TableRow.class);
    target.layoutEtEmis = Utils.findRequiredViewAsType(source, R.id.layout_et_emis, "field 'layoutEtEmis'", LinearLayout.class);
    target.etEmis = Utils.findRequiredViewAsType(source, R.id.et_emis, "field 'etEmis'", AppCompatEditText.class);
    target.rowTvWet = Utils.findRequiredViewAsType(source, R.id.row_tv_wet, "field 'rowTvWet'", TableRow.class);
    target.rowEtWet = Utils.findRequiredViewAsType(source, R.id.row_et_wet, "field 'rowEtWet'", TableRow.class);
    target.layoutEtWet = Utils.findRequiredViewAsType(source, R.id.layout_et_wet, "field 'layoutEtWet'", LinearLayout.class);
    target.etWet = Utils.findRequiredViewAsType(source, R.id.et_wet, "field 'etWet'", AppCompatEditText.class);
    target.rowTvSchoolName = Utils.findRequiredViewAsType(source, R.id.row_tv_school_name, "field 'rowTvSchoolName'", TableRow.class);
    target.rowEtSchoolName = Utils.findRequiredViewAsType(source, R.id.row_et_school_name, "field 'rowEtSchoolName'", TableRow.class);
    target.layoutEtSchoolName = Utils.findRequiredViewAsType(source, R.id.layout_et_school_name, "field 'layoutEtSchoolName'", LinearLayout.class);
    target.etSchoolName = Utils.findRequiredViewAsType(source, R.id.et_school_name, "field 'etSchoolName'", AppCompatEditText.class);
    target.rowTvAddress = Utils.findRequiredViewAsType(source, R.id.row_tv_address, "field 'rowTvAddress'", TableRow.class);
    target.rowEtAddress = Utils.findRequiredViewAsType(source, R.id.row_et_address, "field 'rowEtAddress'", TableRow.class);
    target.layoutEtAddress = Utils.findRequiredViewAsType(source, R.id.layout_et_address, "field 'layoutEtAddress'", LinearLayout.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    target.rowTvClass = Utils.findRequiredViewAsType(source, R.id.row_tv_class, "field 'rowTvClass'", TableRow.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    target.rowSpnClass = Utils.findRequiredViewAsType(source, R.id.row_spn_class, "field 'rowSpnClass'", TableRow.class);
    target.layoutSpnClass = Utils.findRequiredViewAsType(source, R.id.layout_spn_class, "field 'layoutSpnClass'", LinearLayout.class);
    // The class picker is a Spinner; its row and wrapper layout are bound separately above so the
    // whole row can be handled apart from the spinner.
    target.spnClass = Utils.findRequiredViewAsType(source, R.id.spn_class, "field 'spnClass'", Spinner.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  /**
   * Releases the views so the activity stops referencing them. The target is copied to a local and
   * the field is nulled before clearing, so a second call sees null and throws instead of clearing
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildEnrollment target = this.target;
    // A repeated unbind fails loudly here; the exception message is the only signal that the
    // bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order. A field added to the constructor
    // needs a matching line here, or it keeps its view after unbind.
    target.parentScroll = null;
    target.surveyForm = null;
    target.llEnrollmentHeader = null;
    target.llSchoolSearch = null;
    target.tvChildName = null;
    target.rowBtnResetSchool = null;
    target.btnResetSchool = null;
    target.rowTvSchoolSearchType = null;
    target.rowEtSearchType = null;
    target.layoutEtSearchType = null;
    target.rgCodeType = null;
    target.rbEmis = null;
    target.rbOther = null;
    target.btnSearchSchool = null;
    target.llEnrollmentDetails = null;
    target.rowTvEmis = null;
    target.rowEtEmis = null;
    target.layoutEtEmis = null;
    target.etEmis = null;
    target.rowTvWet = null;
    target.rowEtWet = null;
    target.layoutEtWet = null;
    target.etWet = null;
    target.rowTvSchoolName = null;
    target.rowEtSchoolName = null;
    target.layoutEtSchoolName = null;
    target.etSchoolName = null;
    target.rowTvAddress = null;
    target.rowEtAddress = null;
    target.layoutEtAddress = null;
    target.etAddress = null;
    target.rowTvClass = null;
    target.tvClass = null;
    target.rowSpnClass = null;
    target.layoutSpnClass = null;
    target.spnClass = null;
    target.llSubmit = null;
    target.btnSave = null;
  }
}
