/*
 * Lists maintenance steps with a title, an optional answer and an error line, and opens an input
 * dialog for a tapped step unless the list is view-only. Required steps get a trailing asterisk. A
 * row click first publishes the step's position on an event bus, then shows a dialog built from
 * the step's id, type id and displayed title. The context must be an AppCompatActivity, because
 * its fragment manager shows the dialog.
 */
package com.dravedex.smartasset.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.eventbus.RxBusMaintenanceStep;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceAddFragment;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceStepDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MaintenanceStepRecyclerViewAdapter extends RecyclerView.Adapter<MaintenanceStepRecyclerViewAdapter.ViewHolder> {
    private List<MaintenanceAddFragment.Step> mValues;
    /**
     * When true, rows still display but taps do nothing.
     */
    private boolean mViewOnly;
    private Context mContext;

    /**
     * Created on attach and disposed on detach.
     */
    private CompositeDisposable mDisposable;

    public MaintenanceStepRecyclerViewAdapter(Context context,
                                              List<MaintenanceAddFragment.Step> items,
                                              boolean viewOnly) {
        mContext = context;
        mValues = items;
        mViewOnly = viewOnly;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.maintenance_step_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        if (mValues.get(position).isRequired) {
            // For a required step titled "Check oil" the row shows "Check oil *", and that same
            // text is later passed to the dialog as its title.
            holder.mStep.setText(mValues.get(position).title + " *");
        } else {
            holder.mStep.setText(mValues.get(position).title);
        }

        // A null answer hides and clears the answer view, which a reused row may still show.
        if (mValues.get(position).answer != null) {
            holder.mStepAnswer.setVisibility(View.VISIBLE);
            holder.mStepAnswer.setText(mValues.get(position).answer);
        } else {
            holder.mStepAnswer.setVisibility(View.GONE);
            holder.mStepAnswer.setText("");
        }

        // Only the error line depends on this flag; both branches set visibility, so recycled rows
        // are reset.
        if (mValues.get(position).isRequiredStepNotAnswered) {
            holder.mErrorText.setVisibility(View.VISIBLE);
        } else {
            holder.mErrorText.setVisibility(View.GONE);
        }

        holder.mView.setOnClickListener(v -> {

            if (!mViewOnly) {
                // Steps with type id 6 get a short toast instead of a dialog and send nothing on
                // the bus.
                if (mValues.get(position).stepTypeId == 6) {
                    Toast.makeText(mContext, mContext.getString(R.string.maintenancesteprecyclerview_noinputrequiredforthisstep), Toast.LENGTH_SHORT).show();
                } else {
                    // Sent before the dialog is created, so the bus carries the row position of
                    // the step being opened.
                    RxBusMaintenanceStep.getInstance().sendStepPosition(position);

                    MaintenanceStepDialogFragment dialogFragment =
                            MaintenanceStepDialogFragment.newInstance(mValues.get(position).stepId,
                                    mValues.get(position).stepTypeId,
                                    holder.mStep.getText().toString());

                    // The cast throws ClassCastException if the adapter was built with any context
                    // other than an AppCompatActivity.
                    dialogFragment.show(((AppCompatActivity)mContext).getSupportFragmentManager(),
                            MaintenanceStepDialogFragment.class.getSimpleName());
                }
            }

        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        mDisposable = new CompositeDisposable();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final View mView;
        private final TextView mStep;
        private final TextView mStepAnswer;
        private final TextView mErrorText;

        private ViewHolder(View view) {
            super(view);
            mView = view;
            mStep = mView.findViewById(R.id.textview_maintenanceadd_step);
            mStepAnswer = mView.findViewById(R.id.textview_maintenanceadd_stepanswer);
            mErrorText = mView.findViewById(R.id.textview_maintenanceadd_errortext_zone);

        }

    }
}
