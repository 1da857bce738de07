/*
 * Binds the views of a ChildRegistration screen into the activity's public fields and clears them
 * on unbind. The two-argument constructor resolves each id under a root view, casts it to the
 * declared widget class and stores it on the target. unbind nulls those same fields and forgets
 * the target. This only works after the layout with these ids has been set, and unbind must not be
 * called twice on one instance.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * One binder per ChildRegistration instance. The Unbinder interface lets the holder release the
 * views without knowing which fields exist.
 */
public class ChildRegistration_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to reject a second
   * call.
   */
  public ChildRegistration target;

  /**
   * Uses the decor view, the root of the activity's window, as the search root, so views anywhere
   * in the inflated layout are found.
   */
  @UiThread
  public ChildRegistration_ViewBinding(ChildRegistration target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Sets target before any lookup, then assigns fields one by one. A failing lookup throws and
   * leaves the fields after it unassigned.
   */
  @UiThread
  public ChildRegistration_ViewBinding(ChildRegistration target, View source) {
    this.target = target;

    // Each call throws IllegalStateException naming the quoted field if the id is not under source
    // or the view cannot be cast to the given class. A layout change that drops or retypes any of
    // these ids therefore fails at bind time rather than later.
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
    target.surveyForm = Utils.findRequiredViewAsType(source, R.id.surveyForm, "field 'surveyForm'", LinearLayout.class);
    target.rowBtnResetChild = Utils.findRequiredViewAsType(source, R.id.row_btn_reset_child, "field 'rowBtnResetChild'", TableRow.class);
    target.btnResetChild = Utils.findRequiredViewAsType(source, R.id.btn_reset_child, "field 'btnResetChild'", Button.class);
    target.rowTvBformCnicNo = Utils.findRequiredViewAsType(source, R.id.row_tv_bform_cnic_no, "field 'rowTvBformCnicNo'", TableRow.class);
    target.rowEtBformCnicNo = Utils.findRequiredViewAsType(source, R.id.row_et_bform_cnic_no, "field 'rowEtBformCnicNo'", TableRow.class);
    target.layoutEtBformCnicNo = Utils.findRequiredViewAsType(source, R.id.layout_et_bform_cnic_no, "field 'layoutEtBformCnicNo'", LinearLayout.class);
    // The CNIC entry and its confirmation field are bound as separate inputs, each with its own
    // row and wrapper layout, so they can be compared or shown and hidden independently.
    target.etBformCnicNo = Utils.findRequiredViewAsType(source, R.id.et_bform_cnic_no, "field 'etBformCnicNo'", AppCompatEditText.class);
    target.rowTvConfirmBformCnicNo = Utils.findRequiredViewAsType(source, R.id.row_tv_confirm_bform_cnic_no, "field 'rowTvConfirmBformCnicNo'", TableRow.class);
    target.rowEtConfirmBformCnicNo = Utils.findRequiredViewAsType(source, R.id.row_et_confirm_bform_cnic_no, "field 'rowEtConfirmBformCnicNo'", TableRow.class);
    target.layoutEtConfirmBformCnicNo = Utils.findRequiredViewAsType(source, R.id.layout_et_confirm_bform_cnic_no, "field 'layoutEtConfirmBformCnicNo'", LinearLayout.class);
    target.etConfirmBformCnicNo = Utils.findRequiredViewAsType(source, R.id.et_confirm_bform_cnic_no, "field 'etConfirmBformCnicNo'", AppCompatEditText.class);
    target.rowBtnSearchNadra = Utils.findRequiredViewAsType(source, R.id.row_btn_search_nadra, "field 'rowBtnSearchNadra'", TableRow.class);
    target.btnSearchNadra = Utils.findRequiredViewAsType(source, R.id.btn_search_nadra, "field 'btnSearchNadra'", Button.class);
    target.llChildDetails = Utils.findRequiredViewAsType(source, R.id.ll_child_details, "field 'llChildDetails'", LinearLayout.class);
    target.rowTvFullName = Utils.findRequiredViewAsType(source, R.id.row_tv_full_name, "field 'rowTvFullName'", TableRow.class);
    target.rowEtFullName = Utils.findRequiredViewAsType(source, R.id.row_et_full_name, "field 'rowEtFullName'", TableRow.class);
    target.layoutEtFullName = Utils.findRequiredViewAsType(source, R.id.layout_et_full_name, "field 'layoutEtFullName'", LinearLayout.class);
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_full_name, "field 'etFullName'", AppCompatEditText.class);
    target.rowTvDob = Utils.findRequiredViewAsType(source, R.id.row_tv_dob, "field 'rowTvDob'", TableRow.class);
    target.rowEtDob = Utils.findRequiredViewAsType(source, R.id.row_et_dob, "field 'rowEtDob'", TableRow.class);
    target.layoutEtDob = Utils.findRequiredViewAsType(source, R.id.layout_et_dob, "field 'layoutEtDob'", LinearLayout.class);
    target.etDob = Utils.findRequiredViewAsType(source, R.id.et_dob, "field 'etDob'", AppCompatEditText.class);
    // The date-of-birth trigger is an ImageView, not a Button, so the layout view at this id must
    // be an ImageView or a subclass.
    target.btnDateOfBirth = Utils.findRequiredViewAsType(source, R.id.btn_date_of_birth, "field 'btnDateOfBirth'", ImageView.class);
    target.rowTvCalculatedAge = Utils.findRequiredViewAsType(source, R.id.row_tv_calculated_age, "field 'rowTvCalculatedAge'", TableRow.class);
    // Age is bound as a read-only TextView, unlike the editable date of birth above.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rowTvGender = Utils.findRequiredViewAsType(source, R.id.row_tv_gender, "field 'rowTvGender'", TableRow.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.rowSpnGender = Utils.findRequiredViewAsType(source, R.id.row_spn_gender, "field 'rowSpnGender'", TableRow.class);
    target.layoutSpnGender = Utils.findRequiredViewAsType(source, R.id.layout_spn_gender, "field 'layoutSpnGender'", LinearLayout.class);
    // Gender and disability use Spinners, each wrapped in a TableRow and a LinearLayout that are
    // also bound.
    target.spnGender = Utils.findRequiredViewAsType(source, R.id.spn_gender, "field 'spnGender'", Spinner.class);
    target.rowTvDisability = Utils.findRequiredViewAsType(source, R.id.row_tv_disability, "field 'rowTvDisability'", TableRow.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.rowSpnDisability = Utils.findRequiredViewAsType(source, R.id.row_spn_disability, "field 'rowSpnDisability'", TableRow.class);
    target.layoutSpnDisability = Utils.findRequiredViewAsType(source, R.id.layout_spn_disability, "field 'layoutSpnDisability'", LinearLayout.class);
    target.spnDisability = Utils.findRequiredViewAsType(source, R.id.spn_disability, "field 'spnDisability'", Spinner.class);
    target.tvImgStar = Utils.findRequiredViewAsType(source, R.id.tv_img_star, "field 'tvImgStar'", TextView.class);
    target.tvImgCaption = Utils.findRequiredViewAsType(source, R.id.tv_img_caption, "field 'tvImgCaption'", TextView.class);
    // image1 is bound as a plain ImageView; its star and caption TextViews are bound just above
    // it.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.llSubmit = Utils.findRequiredViewAsType(source, R.id.ll_submit, "field 'llSubmit'", LinearLayout.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  /**
   * Copies target to a local, nulls the field, then clears each bound view on the activity.
   * Nulling first means a repeated call hits the null check and throws instead of clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChildRegistration target = this.target;
    // Thrown on any second call, since the field was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. A view added there without a matching null here
    // stays referenced by the activity after unbind.
    target.parentScroll = null;
    target.surveyForm = null;
    target.rowBtnResetChild = null;
    target.btnResetChild = null;
    target.rowTvBformCnicNo = null;
    target.rowEtBformCnicNo = null;
    target.layoutEtBformCnicNo = null;
    target.etBformCnicNo = null;
    target.rowTvConfirmBformCnicNo = null;
    target.rowEtConfirmBformCnicNo = null;
    target.layoutEtConfirmBformCnicNo = null;
    target.etConfirmBformCnicNo = null;
    target.rowBtnSearchNadra = null;
    target.btnSearchNadra = null;
    target.llChildDetails = null;
    target.rowTvFullName = null;
    target.rowEtFullName = null;
    target.layoutEtFullName = null;
    target.etFullName = null;
    target.rowTvDob = null;
    target.rowEtDob = null;
    target.layoutEtDob = null;
    target.etDob = null;
    target.btnDateOfBirth = null;
    target.rowTvCalculatedAge = null;
    target.tvAge = null;
    target.rowTvGender = null;
    target.tvGender = null;
    target.rowSpnGender = null;
    target.layoutSpnGender = null;
    target.spnGender = null;
    target.rowTvDisability = null;
    target.tvCategory = null;
    target.rowSpnDisability = null;
    target.layoutSpnDisability = null;
    target.spnDisability = null;
    target.tvImgStar = null;
    target.tvImgCaption = null;
    target.image1 = null;
    target.llSubmit = null;
    target.btnSave = null;
  }
}
