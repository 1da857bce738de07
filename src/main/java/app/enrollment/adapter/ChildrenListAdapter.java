/*
 * Binds household members to rows of row_enrolled_child. Each bind fills the name, the date part
 * of the birth date, the gender and the registration status. Every row's enrol button gets the one
 * listener the caller supplied. That listener tells rows apart only by the button's tag, which
 * holds the adapter position at bind time.
 */
package app.enrollment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.household.HouseholdMember;
import pk.gov.evvoto.enrollment.R;

/**
 * The household's children, a row each, with an enrol button tagged with the row's position.
 */
public class ChildrenListAdapter extends RecyclerView.Adapter<ChildrenListAdapter.ChildHolder> {

    public Activity activity;
    public List<HouseholdMember> children;
    /**
     * One instance serves every row; the clicked view's tag, an Integer, is its only clue to which
     * row was tapped.
     */
    public View.OnClickListener onClick;

    public ChildrenListAdapter(Activity activity, List<HouseholdMember> children, View.OnClickListener onClick) {
        this.activity = activity;
        // The list is kept by reference, so its size and order drive getItemCount and
        // onBindViewHolder, and changes to it need a notify call before they show.
        this.children = children;
        this.onClick = onClick;
    }

    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // still passed so the row's layout params are made for it.
        return new ChildHolder(LayoutInflater.from(activity).inflate(R.layout.row_enrolled_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder holder, int position) {
        HouseholdMember child = children.get(position);
        holder.tvName.setText(child.getFullName());
        // The date of birth arrives as yyyy-MM-ddTHH:mm:ss; the date part is shown.
        holder.tvDob.setText(child.getDob().split("T")[0]);
        holder.tvGender.setText(child.getGender());
        holder.tvStatus.setText(child.getRegistrationStatus());
        // The tag is set on every bind because holders are recycled: without this, a reused button
        // would carry the position of the row it showed last.
        holder.btnEnroll.setTag(position);
        holder.btnEnroll.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView tvName, tvDob, tvGender, tvStatus;
        final Button btnEnroll;

        ChildHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_child_name);
            tvDob = view.findViewById(R.id.tv_child_dob);
            tvGender = view.findViewById(R.id.tv_child_gender);
            tvStatus = view.findViewById(R.id.tv_child_status);
            btnEnroll = view.findViewById(R.id.btn_enroll_child);
        }
    }
}
