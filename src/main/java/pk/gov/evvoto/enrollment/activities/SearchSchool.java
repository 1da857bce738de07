/*
 * Lets the user find a school either by EMIS code or by tehsil, depending on the "search_type"
 * extra. "emis" shows a code field; any other value loads the tehsils of the cached household's
 * district into a spinner. A search sends a bearer token, the search type and an id through
 * SchoolViewModel.loadSchools. observeResults parses the reply with Gson and shows the schools in
 * a filterable dialog list. Tapping a row's button returns that school to the caller and closes
 * the screen. An unauthorized reply to either request redirects to login.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mobsandgeeks.saripaar.Validator;

import app.enrollment.util.ApiConstants;
import app.enrollment.util.PermissionActivity;
import app.api.school.Location2;
import app.api.school.LocationResponse;
import app.api.school.School;
import app.api.school.SchoolResponse;
import app.data.prefs.SessionPrefs;
import app.ui.viewmodel.SchoolViewModel;

import java.util.ArrayList;
import java.util.List;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.application.MyApplication;
import pk.gov.evvoto.enrollment.helper.Utility;

public class SearchSchool extends PermissionActivity {

    @BindView(R.id.tv_tehsil)
    public TextView tvTehsil;
    @BindView(R.id.spn_tehsil)
    public Spinner spnTehsil;
    @BindView(R.id.et_emis)
    public AppCompatEditText etEmis;
    @BindView(R.id.btn_search)
    public Button btnSearch;
    @BindView(R.id.surveyForm)
    public LinearLayout surveyForm;
    @BindView(R.id.parent_scroll)
    public ScrollView parentScroll;

    @BindView(R.id.row_tv_emis)
    public TableRow rowTvEmis;
    @BindView(R.id.layout_et_emis)
    public LinearLayout layoutEtEmis;
    @BindView(R.id.row_tv_tehsil)
    public TableRow rowTvTehsil;
    @BindView(R.id.layout_spn_tehsil)
    public LinearLayout layoutSpnTehsil;
    @BindView(R.id.row_et_emis)
    public TableRow rowEtEmis;
    @BindView(R.id.row_spn_tehsil)
    public TableRow rowSpnTehsil;

    public Context context;
    /**
     * Shown before each request and dismissed at the start of each observer callback.
     */
    public ProgressDialog progressDialog;
    public Validator validator;
    public Utility utility;

    public Gson gson;
    public GsonBuilder factory;

    public SessionPrefs sessionManager;
    /**
     * Holds the current school-list dialog, so the close view and the row buttons can dismiss it.
     */
    public AlertDialog dialog;

    /**
     * Replaced with a new adapter each time a school list is shown.
     */
    public SchoolListAdapter schoolAdapter;
    /**
     * Set from the launching intent in onCreate, kept across recreation through the instance-state
     * methods, and sent unchanged as the search type of the request.
     */
    public String searchType;
    public SchoolViewModel viewModel;
    public ViewModelProvider.AndroidViewModelFactory viewModelFactory;

    /**
     * The school goes into a Bundle under "school_data", and that Bundle into the extra
     * "BundleData", so the caller must unwrap both levels. The result code is
     * ApiConstants.SEARCH_SCHOOL_REQUEST_CODE, and the caller has to test for that value.
     */
    private void returnSchool(School school) {
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("school_data", school);
        returnIntent.putExtra("BundleData", bundle);
        this.setResult(ApiConstants.SEARCH_SCHOOL_REQUEST_CODE, returnIntent);
        this.finish();
    }

    /**
     * The id is either the trimmed EMIS text or the selected tehsil's location id as a string, as
     * chosen in performSearch.
     */
    private void searchSchools(String id) {
        Utility.showProgress("Please Wait...", progressDialog);
        String bearer = "Bearer " + sessionManager.getToken();
        viewModel.loadSchools(bearer, searchType, id);
    }

    /**
     * filtered is a copy that the adapter displays, and schools stays untouched as the source for
     * every filter pass. The dialog is not cancelable, so back presses and outside touches do not
     * close it; only the close view or a row's button does.
     */
    private void showSchoolList(ArrayList<School> schools) {
        ArrayList<School> filtered = new ArrayList<>();
        filtered.addAll(schools);
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppTheme);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.school_list_details_recylerview, null);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            final RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.meetingRecyclerview);
            final EditText searchEditText = (EditText) dialogView.findViewById(R.id.et_search);
            TextView closeView = (TextView) dialogView.findViewById(R.id.close);

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Touches are ignored while another window covers the list.
            recyclerView.setFilterTouchesWhenObscured(true);

            try {
                schoolAdapter = new SchoolListAdapter(context, filtered);
                recyclerView.setAdapter(schoolAdapter);
                schoolAdapter.notifyDataSetChanged();

                searchEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            // Each change to the text rebuilds filtered from the full list with
                            // case-insensitive substring matching on name, on the EMIS value as
                            // text, or on the address. Because && binds tighter than ||, the null
                            // check applies only to the address test. For example, typing "12"
                            // keeps a school with EMIS 31200, because "31200" contains "12". Empty
                            // text matches every name, so clearing the box brings the full list
                            // back.
                            filtered.clear();
                            for (int i = 0; i < schools.size(); i++) {
                                if (schools.get(i).getSchoolName().toLowerCase().contains(s.toString().toLowerCase()) ||
                                        String.valueOf(schools.get(i).getEmis()).toLowerCase().contains(s.toString().toLowerCase()) ||
                                        schools.get(i).getAddress() != null && schools.get(i).getAddress().toLowerCase().contains(s.toString().toLowerCase())) {
                                    filtered.add(schools.get(i));
                                }
                            }
                            schoolAdapter.notifyDataSetChanged();
                            if (filtered.size() == 0) {
                                // This toast appears on every keystroke that leaves no matches.
                                Toast.makeText(getBaseContext(), "No record found", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            Toast.makeText(context, "Exception: Cannot filter school list", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The dialog is created only after the builder is fully set up and is stored in the
            // field, so the close listener and the row buttons act on this instance.
            dialog = dialogBuilder.create();
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception ex) {
            Toast.makeText(context, "Exception", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only starts the request; the tehsil list arrives through the getTehsilsResponse observer.
     */
    private void loadTehsils(int districtId) {
        try {
            //check internet
            if (Utility.isNetworkAvailable(this)) {
                Utility.showProgress("Please Wait...", progressDialog);
                viewModel.fetchTehsils("Bearer " + sessionManager.getToken(), districtId);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void initViewModel() {
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this.getApplication());
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SchoolViewModel.class);
    }

    /**
     * Both observers are registered once, in onCreate. Each starts with a generic failure message,
     * replaces it in the matching branch, and shows it as an alert at the end unless a branch
     * returns early. A null response, or a success whose body parses to null, keeps the generic
     * text.
     */
    private void observeResults() {
        viewModel.getSchoolsResult().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            String message = "Request failed, try again later.";
            if (response != null) {
                if (response.getCode() == ApiConstants.STATUS_OK) {
                    // The reply's raw value is parsed as JSON into SchoolResponse.
                    SchoolResponse schoolResponse = gson.fromJson(response.getValue(), SchoolResponse.class);
                    if (schoolResponse != null) {
                        if (schoolResponse.getSchools() != null && schoolResponse.getSchools().size() > 0) {
                            showSchoolList(schoolResponse.getSchools());
                            return;
                        } else {
                            // A success with a null or empty school list ends in this fixed
                            // message.
                            message = "\u0633\u06a9\u0648\u0644 \u0633\u0633\u0679\u0645 \u0645\u06cc\u06ba \u0646\u06c1\u06cc\u06ba \u06c1\u06d2\u060c \u062a\u062d\u0635\u06cc\u0644 \u0622\u0641\u0633 \u0633\u06d2 \u0631\u0627\u0628\u0637\u06c1 \u06a9\u0631\u06cc\u06ba\u06d4";
                        }
                    }
                } else if (response.getCode() == ApiConstants.STATUS_UNAUTHORIZED) {
                    // Returns so that no alert is shown after the redirect.
                    PermissionActivity.redirectToLogin(this, sessionManager);
                    return;
                } else {
                    message = "Data fetching failed, check your internet connection.";
                }
            } 
            Utility.showAlert(context, message, "Alert!");
        });

        viewModel.getTehsilsResponse().observe(this, response -> {
            Utility.dismissDialog(progressDialog);
            String message = "Request failed, try again later.";
            if (response != null) {
                if (response.getCode() ==  ApiConstants.STATUS_OK) {
                    LocationResponse locationResponse = gson.fromJson(response.getValue(), LocationResponse.class);
                    if (locationResponse != null) {
                        if (locationResponse.getLocations() != null && locationResponse.getLocations().size() > 0) {
                            List<Location2> locations = new ArrayList<>();
                            // The placeholder with id 0 fills position 0, so real tehsils start at
                            // position 1. With three tehsils the spinner holds four items and only
                            // positions 1 to 3 pass performSearch.
                            locations.add(new Location2(0, getResources().getString(R.string.please_select_an_option), 0));
                            locations.addAll(locationResponse.getLocations());
                            ArrayAdapter<Location2> dataAdapter = new ArrayAdapter<Location2>(this, R.layout.simple_spinner_item, locations);
                            dataAdapter.setDropDownViewResource(R.layout.spinner_item_drop_down);
                            //remove data from spinner
                            spnTehsil.setAdapter(null);
                            spnTehsil.setAdapter(dataAdapter);
                            return;
                        } else {
                            message = "No data available";
                        }
                    }
                } else if (response.getCode() ==  ApiConstants.STATUS_UNAUTHORIZED) {
                    PermissionActivity.redirectToLogin(this, sessionManager);
                    return;
                } else {
                    message = "Data fetching failed, check your internet connection.";
                }
            }
            Utility.showAlert(context, message, "Alert!");
        });
    }

    /**
     * In EMIS mode the trimmed text must be non-empty and not exactly "0". The comparison is on
     * strings, so "00" passes. In tehsil mode a real spinner entry must be selected.
     */
    private void performSearch() {
        try {
            Utility.hideKeyboard(this);
            //check internet
            if (Utility.isNetworkAvailable(this)) {
                String id;
                if (searchType.equalsIgnoreCase("emis")) {
                    if (etEmis.getText().toString().trim().equalsIgnoreCase("")) {
                        Utility.showToast(context, "EMIS Code cannot be empty");
                        return;
                    } else if (etEmis.getText().toString().trim().equalsIgnoreCase("0")) {
                        Utility.showToast(context, "Please enter valid EMIS Code");
                        return;
                    }
                    id = etEmis.getText().toString().trim();
                } else {
                    // Position 0 is the placeholder; -1 means no tehsil list was loaded.
                    if (spnTehsil.getSelectedItemPosition() <= 0) {
                        Utility.showToast(context, "Please select relevant 'Tehsil'");
                        return;
                    }
                    // The spinner's items come from the tehsil adapter, so the selected item is a
                    // Location2 whose id becomes the search id.
                    id = String.valueOf(((Location2) spnTehsil.getSelectedItem()).getLocationId());
                }
                searchSchools(id);
            } else {
                Utility.showAlert(context, "Please make sure you are connected to the internet and try again.", "No Internet!");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_school);
        setupToolbar();
        ButterKnife.bind(this);

        //create props objects
        utility = new Utility();
        context = this;
        validator = new Validator(this);
        validator.setValidationListener(this);
        progressDialog = new ProgressDialog(this);
        // Supplies the token for every request's bearer header.
        sessionManager =  new SessionPrefs(this);
        factory =  new GsonBuilder();
        // A single Gson instance parses the replies in both observers.
        gson = factory.create();

        initViewModel();

        // Observers are registered before loadTehsils below can start a request.
        observeResults();

        Intent intent = getIntent();
        if (intent != null) {
            // Compared case-insensitively with "emis"; any other value selects tehsil mode.
            searchType = intent.getExtras().getString("search_type");

            if (searchType.equalsIgnoreCase("emis")) {
                rowEtEmis.setVisibility(View.VISIBLE);
                rowTvEmis.setVisibility(View.VISIBLE);

                rowTvTehsil.setVisibility(View.GONE);
                rowSpnTehsil.setVisibility(View.GONE);

            } else {
                // The tehsils of the cached household's district; its id is narrowed to int.
                loadTehsils((int) MyApplication.getHouseholdCache().getContactDetails().getDistrictId());

                rowEtEmis.setVisibility(View.GONE);
                rowTvEmis.setVisibility(View.GONE);

                rowTvTehsil.setVisibility(View.VISIBLE);
                rowSpnTehsil.setVisibility(View.VISIBLE);
            }
        }
        btnSearch.setOnClickListener(view -> performSearch());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // Runs after onCreate, so the saved value replaces the one read from the intent.
            searchType = savedInstanceState.getString("search_type");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            savedInstanceState.putString("search_type", searchType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the list it is given rather than a copy. The text watcher can therefore clear and
     * refill filtered, call notifyDataSetChanged, and the rows follow.
     */
    public class SchoolListAdapter extends RecyclerView.Adapter<SchoolListAdapter.MyViewHolder> {

        public Context context;
        public ArrayList<School> schools;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView schoolNameView, emisCodeView, addressView;
            public Button uploadButton;

            public MyViewHolder(View view) {
                super(view);
                try {
                    schoolNameView = (TextView) view.findViewById(R.id.tv_school_name);
                    emisCodeView = (TextView) view.findViewById(R.id.tv_emis_code);
                    addressView = (TextView) view.findViewById(R.id.tv_address);
                    uploadButton = (Button) view.findViewById(R.id.btn_upload_data);
                    // The dialog is cancelled before the chosen school is returned and the
                    // activity finishes.
                    uploadButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Utility.hideKeyboard(SearchSchool.this);
                                if (dialog != null) dialog.cancel();
                                // getAdapterPosition is the row's current index in the filtered
                                // list, so the school returned is the one shown on that row.
                                returnSchool(schools.get(getAdapterPosition()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }


        public SchoolListAdapter(Context context, ArrayList<School> schools) {
            this.context = context;
            this.schools = schools;
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of an exception.
            return schools != null ? schools.size() : 0;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                School work = schools.get(position);
                // From API level O the overload with HTML mode flags is used; older versions use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    holder.schoolNameView.setText(Html.fromHtml("<strong>School Name: </strong><font color='black'>" + work.getSchoolName() + "</font>", Html.FROM_HTML_MODE_COMPACT));
                    holder.emisCodeView.setText(Html.fromHtml("<strong>EMIS Code: </strong><font color='black'>" + work.getEmis() + "</font>", Html.FROM_HTML_MODE_COMPACT));
                    holder.addressView.setText(Html.fromHtml("<strong>Address: </strong><font color='black'>" + work.getAddress() + "</font>", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.schoolNameView.setText(Html.fromHtml("<strong>School Name: </strong><font color='black'>" + work.getSchoolName() + "</font>"));
                    holder.emisCodeView.setText(Html.fromHtml("<strong>EMIS Code: </strong><font color='black'>" + work.getEmis() + "</font>"));
                    holder.addressView.setText(Html.fromHtml("<strong>Address: </strong><font color='black'>" + work.getAddress() + "</font>"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but without attaching gives the item the RecyclerView's
            // layout parameters and leaves attaching to the RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_card_school_details, parent, false);

            return new MyViewHolder(itemView);
        }
    }
}
