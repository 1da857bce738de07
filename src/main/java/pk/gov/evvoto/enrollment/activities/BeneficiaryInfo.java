/*
 * Shows a beneficiary's screen as two tabs, "Basic Information" and "Children Details", backed by
 * a ViewPager whose fragments come from TabPagerAdapter. onCreate builds the tabs and the pager
 * and links them both ways, so tapping a tab and swiping a page stay in step. It then opens on the
 * second tab. The options menu offers three actions: an information dialog filled from
 * SessionPrefs, a browser view of the privacy policy, and a confirmed logout that hands the shared
 * progress dialog to LogoutRunnable after a delay. The menu handlers use the activity, userProfile
 * and progressDialog fields, which are set in onCreate.
 */
package pk.gov.evvoto.enrollment.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;

import app.enrollment.client.core.adapter.TabPagerAdapter;
import app.data.prefs.SessionPrefs;
import app.enrollment.client.core.tasks.LogoutRunnable;
import app.enrollment.util.PermissionActivity;

import pk.gov.evvoto.enrollment.R;
import pk.gov.evvoto.enrollment.helper.Utility;

public class BeneficiaryInfo extends PermissionActivity implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout; // 2 tabs in Tab Layout
    public ViewPager viewPager;// Pager based view
    public ProgressDialog progressDialog;
    public Activity activity;
    public Utility utility;
    public SessionPrefs userProfile;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab's position is used directly as the page index, which works because the tabs are
        // added in the same order as the adapter's pages.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beneficiary_info);
        setupToolbar();
        //initialize
        utility = new Utility();
        activity = this;
        userProfile = new SessionPrefs(this);
        progressDialog = new ProgressDialog(this);
        //initialzie Tab-Layout View
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        //Add in tab to view with its corresponding title
        tabLayout.addTab(tabLayout.newTab().setText("Basic Information"));
        tabLayout.addTab(tabLayout.newTab().setText("Children Details"));
        //initialzie pager view
        viewPager = (ViewPager) findViewById(R.id.pager);
        //-----------------------------------------------------------------------------
        // get instance of Tab- Pager Adapter having fragment's to populate in each tab
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        //assign adapter to pager view
        viewPager.setAdapter(adapter);
        //assign tab change listener
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        //assign page change Listener
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // Index 1 is "Children Details". This call comes after both listeners are attached, so the
        // tab indicator moves to match the page.
        viewPager.setCurrentItem(1);
        //-----------------------------------------------------------------------------
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.option_menu, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // about
            case R.id.about:
                showAppInfo();
                break;
            // privacy policy
            case R.id.privacy_policy: {
                try {
                    String url = "https://enrollment.example/privacy_policy/policy.html";
                    // If no app can handle ACTION_VIEW for this URL, startActivity throws. The
                    // catch below turns that into a toast instead of a crash.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Browser can't be opened.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            //logout: beneficiary
            case R.id.logout:
                AlertDialog.Builder builder = new
                        AlertDialog.Builder(this);
                // Because the dialog is not cancelable, the user must pick Yes or No. No has a
                // null listener, so it only closes the dialog.
                builder.setTitle("Exit!").setCancelable
                        (false).setMessage("Are you sure you want to logout?").setPositiveButton("Yes", (dialog, which) -> {

                    // The progress dialog is shown first, and LogoutRunnable receives that same
                    // instance when it runs 2000 ms later on this thread's Handler.
                    Utility.showProgress("Please Wait...", progressDialog);
                    new Handler().postDelayed(
                            new LogoutRunnable(this, progressDialog), 2000);

                }).setNegativeButton("No", null).show();
                break;

        }
        // Every item, including the handled ones, also passes to the superclass, and its return
        // value is what gets reported.
        return super.onOptionsItemSelected(item);
    }

    // shows the application and user information dialog
    public void showAppInfo() {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            LayoutInflater inflater = getLayoutInflater();
            View customView = inflater.inflate(R.layout.dialog_app_info, null);
            dialog.setView(customView);
            dialog.setTitle("Application Information");
            dialog.setCancelable(false);

            TextView tvUserCNICValue = customView.findViewById(R.id.tvUserCNICValue);
            TextView tvUserNameValue = customView.findViewById(R.id.tvUserNameValue);
            TextView tvUserMobileValue = customView.findViewById(R.id.tvUserMobileValue);
            TextView tvVersionNumber = customView.findViewById(R.id.tvVersionNumberValue);
            TextView tvTimeValue = customView.findViewById(R.id.tvCurrentTimeValue);
            TextView tvTimeZoneIdValue = customView.findViewById(R.id.tvTimeZoneIdValue);
            TextView tvTimeZoneDisplayNameValue = customView.findViewById(R.id.tvTimeZoneDisplayNameValue);

            // The user name and CNIC fields are filled from the mother's name and CNIC stored in
            // the session.
            tvUserNameValue.setText(userProfile.getMotherName());
            tvUserCNICValue.setText(userProfile.getMotherCnic());
            tvUserMobileValue.setText(userProfile.getMobileNumber());
            tvVersionNumber.setText("1.8");
            // Replacing "T" with a space and keeping 16 characters turns a value shaped like
            // yyyy-MM-ddTHH:mm:ss into yyyy-MM-dd HH:mm. A string shorter than 16 characters
            // throws, and the catch below then leaves the dialog unshown.
            String dateTime = Utility.currentTimestamp().replace("T", " ").substring(0, 16);
            tvTimeValue.setText(dateTime);
            tvTimeZoneIdValue.setText(Utility.getTimeZoneId());
            tvTimeZoneDisplayNameValue.setText(Utility.getTimeZoneName());

            // Since the dialog is not cancelable, back presses do not close it, so OK is the only
            // way out.
            dialog.setPositiveButton("OK", (dialog1, which) -> dialog1.cancel());
            dialog.create().show();
        } catch (Exception ex) {
            // Any failure while building the dialog is only logged, and no dialog is shown.
            ex.printStackTrace();
        }
    }
}
