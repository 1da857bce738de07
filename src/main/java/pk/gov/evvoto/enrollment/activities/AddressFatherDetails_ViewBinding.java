/*
 * Wires each bound view field of AddressFatherDetails to its layout id and clears those fields
 * again on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument one searches from any root it is given. Each lookup uses findRequiredViewAsType,
 * which throws, naming the field, if the id is missing or the view is of another type. The layout
 * and the field declarations must therefore stay in step.
 */
package pk.gov.evvoto.enrollment.activities;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
 * The target is held only between construction and unbind; a null target marks the binding as
 * already cleared.
 */
public class AddressFatherDetails_ViewBinding implements Unbinder {
  public AddressFatherDetails target;

  @UiThread
  public AddressFatherDetails_ViewBinding(AddressFatherDetails target) {
    // The decor view is the window's root, so every id in the content layout can be found from it;
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressFatherDetails_ViewBinding(AddressFatherDetails target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message when a lookup fails.
    target.rowTvProvince = Utils.findRequiredViewAsType(source, R.id.row_tv_province, "field 'rowTvProvince'", TableRow.class);
    target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
    target.rowSpnProvince = Utils.findRequiredViewAsType(source, R.id.row_spn_province, "field 'rowSpnProvince'", TableRow.class);
    target.layoutSpnProvince = Utils.findRequiredViewAsType(source, R.id.layout_spn_province, "field 'layoutSpnProvince'", LinearLayout.class);
    target.spnProvince = Utils.findRequiredViewAsType(source, R.id.spn_province, "field 'spnProvince'", Spinner.class);
    target.rowTvDistrict = Utils.findRequiredViewAsType(source, R.id.row_tv_district, "field 'rowTvDistrict'", TableRow.class);
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
    target.rowSpnDistrict = Utils.findRequiredViewAsType(source, R.id.row_spn_district, "field 'rowSpnDistrict'", TableRow.class);
    target.layoutSpnDistrict = Utils.findRequiredViewAsType(source, R.id.layout_spn_district, "field 'layoutSpnDistrict'", LinearLayout.class);
    target.spnDistrict = Utils.findRequiredViewAsType(source, R.id.spn_district, "field 'spnDistrict'", Spinner.class);
    target.rowTvTehsil = Utils.findRequiredViewAsType(source, R.id.row_tv_tehsil, "field 'rowTvTehsil'", TableRow.class);
    target.tvTehsil = Utils.findRequiredViewAsType(source, R.id.tv_tehsil, "field 'tvTehsil'", TextView.class);
    target.rowSpnTehsil = Utils.findRequiredViewAsType(source, R.id.row_spn_tehsil, "field 'rowSpnTehsil'", TableRow.class);
    target.layoutSpnTehsil = Utils.findRequiredViewAsType(source, R.id.layout_spn_tehsil, "field 'layoutSpnTehsil'", LinearLayout.class);
    target.spnTehsil = Utils.findRequiredViewAsType(source, R.id.spn_tehsil, "field 'spnTehsil'", Spinner.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", AppCompatEditText.class);
    target.etFatherName = Utils.findRequiredViewAsType(source, R.id.et_father_name, "field 'etFatherName'", AppCompatEditText.class);
    target.etFatherCnicNo = Utils.findRequiredViewAsType(source, R.id.et_father_cnic_no, "field 'etFatherCnicNo'", AppCompatEditText.class);
    target.spnFatherAliveStatus = Utils.findRequiredViewAsType(source, R.id.spn_father_alive_status, "field 'spnFatherAliveStatus'", Spinner.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressFatherDetails target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no references to these views, and any later use of them finds
    // null.
    target.rowTvProvince = null;
    target.tvProvince = null;
    target.rowSpnProvince = null;
    target.layoutSpnProvince = null;
    target.spnProvince = null;
    target.rowTvDistrict = null;
    target.tvDistrict = null;
    target.rowSpnDistrict = null;
    target.layoutSpnDistrict = null;
    target.spnDistrict = null;
    target.rowTvTehsil = null;
    target.tvTehsil = null;
    target.rowSpnTehsil = null;
    target.layoutSpnTehsil = null;
    target.spnTehsil = null;
    target.etAddress = null;
    target.etFatherName = null;
    target.etFatherCnicNo = null;
    target.spnFatherAliveStatus = null;
    target.btnSubmit = null;
  }
}
