/*
 * A dialog that shows one maintenance step and collects an answer, with the input chosen by the
 * step type passed in the arguments. onCreateView reads the arguments and the subsidiary id and
 * wires the buttons. generateStepInput then adds a text field, a yes/no spinner, checkboxes built
 * from step_choices, a choice spinner or a checkpoint box to the container. The widget is
 * remembered in inputView, or the choices in their lists. On confirm, getStepAnswer reads the
 * answer back through the same type switch and posts it on RxBusMaintenanceStep before dismissing;
 * cancel only dismisses. The posted object is a String, an Integer, a list, a
 * StepChoiceSingleAnswer or a Boolean depending on the type, so receivers must check its type.
 */
package com.dravedex.smartasset.ui.asset.maintenance;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.helper.PreferenceHelper;
import com.dravedex.smartasset.common.util.SystemUtils;
import com.dravedex.smartasset.eventbus.RxBusMaintenanceStep;
import com.dravedex.smartasset.ui.MainApplication;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceStepDialogFragment extends DialogFragment {

    /**
     * These argument keys are written by newInstance and read back in onCreateView.
     */
    public static final String ARG_STEP = "Step";
    public static final String ARG_STEP_ID = "StepId";
    public static final String ARG_STEP_TYPE_ID = "StepTypeId";

    private Context mContext;
    private CompositeDisposable mDisposable;
    private String mStep = "";
    private int mStepId = 0, mStepTypeId = 0;
    private LayoutInflater mLayoutInflater;
    /**
     * Set by the loaders for types 1, 2, 4 and 5. Each getter casts it to the widget its matching
     * loader stored. Type 3 uses mStepChoiceMultipleAnswer instead.
     */
    private View inputView;
    private LinearLayout mLinearLayout;
    private long mSubsidiaryId = 0;

    /**
     * Each entry keeps its live CheckBox, so the checked state is read from the widget by whoever
     * receives the list.
     */
    private List<StepChoiceMultipleAnswer> mStepChoiceMultipleAnswer = new ArrayList<>();
    /**
     * Entry 0 is the placeholder with id -1. After it comes one entry per choice, holding that
     * choice's spinner position.
     */
    private List<StepChoiceSingleAnswer> mStepChoiceSingleAnswer = new ArrayList<>();

    /**
     * The values go into the arguments bundle, so they are still available if the system recreates
     * the fragment through the empty constructor.
     */
    public static MaintenanceStepDialogFragment newInstance(int stepId, int stepTypeId, String step) {
        MaintenanceStepDialogFragment fragment = new MaintenanceStepDialogFragment();

        // Supply the step details as arguments.
        Bundle args = new Bundle();
        args.putString(ARG_STEP, step);
        args.putInt(ARG_STEP_ID, stepId);
        args.putInt(ARG_STEP_TYPE_ID, stepTypeId);
        fragment.setArguments(args);

        return fragment;
    }

    public MaintenanceStepDialogFragment() {
        // Empty constructor is required for DialogFragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This must run before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // Without arguments the title stays empty and the ids stay 0. Type 0 falls to the default
        // branches, so no input is added and the answer is "".
        if (getArguments() != null) {
            mStep = getArguments().getString(ARG_STEP);
            mStepId = getArguments().getInt(ARG_STEP_ID);
            mStepTypeId = getArguments().getInt(ARG_STEP_TYPE_ID);
        }

        View view = inflater.inflate(R.layout.dialog_fragment_maintenance_step, container, false);

        mContext = getContext();
        mDisposable = new CompositeDisposable();

        SharedPreferences preferences = PreferenceHelper.getSharedPreferences(mContext, getString(R.string.pref_name_user));
        mSubsidiaryId = PreferenceHelper.getLong(R.string.pref_key_subsidiary_id, 0, mContext, preferences);

        mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLinearLayout = (LinearLayout) view.findViewById(R.id.linearlayout_maintenancestep);
        TextView textViewTitle = (TextView) view.findViewById(R.id.text_maintenancestep_title);
        Button buttonNegative = (Button) view.findViewById(R.id.button_negative);
        Button buttonPositive = (Button) view.findViewById(R.id.button_positive);

        mDisposable.add(RxView.clicks(buttonNegative).subscribe(aVoid -> {
            SystemUtils.hideSoftKeyboardForced(getActivity());
            getDialog().dismiss();
        }));

        // The answer is read before dismissing, while the input views still exist.
        mDisposable.add(RxView.clicks(buttonPositive).subscribe(aVoid -> {
            SystemUtils.hideSoftKeyboardForced(getActivity());
            RxBusMaintenanceStep.getInstance().sendStepAnswer(getStepAnswer());
            getDialog().dismiss();
        }));

        textViewTitle.setText(mStep);

        // This runs after mLayoutInflater, mLinearLayout and mSubsidiaryId are set, because the
        // loaders use all three.
        generateStepInput();

        return view;
    }

    private void generateStepInput() {

        // 1: Open Ended, 2: Yes/No, 3: Multiple Choice - Multiple Answer, 4: Multiple Choice - Single Answer, 5: Checkpoint
        switch (mStepTypeId) {
            case 1:
                loadOpenEndedStepInput();
                break;
            case 2:
                loadYesNoStepInput();
                break;
            case 3:
                loadMultipleChoiceMultipleAnswerStepInput();
                break;
            case 4:
                loadMultipleChoiceSingleAnswerStepInput();
                break;
            case 5:
                loadCheckpointStepInput();
                break;
            // An unknown type adds no input widget.
            default:
            break;
        }
    }

    private Object getStepAnswer() {
        // 1: Open Ended, 2: Yes/No, 3: Multiple Choice - Multiple Answer, 4: Multiple Choice - Single Answer, 5: Checkpoint
        switch (mStepTypeId) {
            case 1:
                return getOpenEndedStepAnswer();
            case 2:
                return getYesNoStepAnswer();
            case 3:
                return getMultipleChoiceMultipleAnswerStepAnswer();
            case 4:
                return getMultipleChoiceSingleAnswerStepAnswer();
            case 5:
                return getCheckpointStepAnswer();
            default:
                // An unknown type yields an empty string.
                return "";
        }
    }

    private String getOpenEndedStepAnswer() {
        EditText editText = (EditText) inputView;
        return editText.getText().toString();
    }

    private int getYesNoStepAnswer() {
        Spinner spinner = (Spinner) inputView;
        // The position follows the adapter order: 0 is "please select", 1 is yes and 2 is no.
        return spinner.getSelectedItemPosition();
    }

    private List<StepChoiceMultipleAnswer> getMultipleChoiceMultipleAnswerStepAnswer() {
        // Returns the list itself, including the checkbox references, rather than a snapshot of
        // the checked states.
        return mStepChoiceMultipleAnswer;
    }

    private StepChoiceSingleAnswer getMultipleChoiceSingleAnswerStepAnswer() {
        Spinner spinner = (Spinner) inputView;
        StepChoiceSingleAnswer stepChoiceSingleAnswer = new StepChoiceSingleAnswer();

        // Scans every entry and the last match wins. Position 0 returns the placeholder with id
        // -1. With no match, a fresh object with zero fields is returned.
        for (StepChoiceSingleAnswer answer : mStepChoiceSingleAnswer) {
            if (spinner.getSelectedItemPosition() == answer.spinnerPosition) {
                stepChoiceSingleAnswer = answer;
            }
        }
        return stepChoiceSingleAnswer;
    }

    private boolean getCheckpointStepAnswer() {
        CheckBox checkBox = (CheckBox) inputView;
        return checkBox.isChecked();
    }

    private void loadOpenEndedStepInput() {

        View viewEditText = mLayoutInflater.inflate(R.layout.layout_step_edittext, null);
        EditText editText = (EditText) viewEditText.findViewById(R.id.edittext_maintenancestep);
        mLinearLayout.addView(viewEditText);
        inputView = editText;

        // The keyboard is raised so text can be typed right away.
        SystemUtils.showSoftKeyboardForced(getActivity());
    }

    private void loadYesNoStepInput() {

        // Please select, Yes or No
        View viewSpinner = mLayoutInflater.inflate(R.layout.layout_step_spinner, null);
        Spinner spinner = (Spinner) viewSpinner.findViewById(R.id.spinner_maintenancestep);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.add(getString(R.string.spinner_please_select));
        dataAdapter.add(getString(R.string.spinner_yes));
        dataAdapter.add(getString(R.string.spinner_no));

        spinner.setAdapter(dataAdapter);
        mLinearLayout.addView(viewSpinner);
        inputView = spinner;
    }

    private void loadMultipleChoiceMultipleAnswerStepInput() {

        // Only choices for this step within the stored subsidiary are loaded.
        String sql = "SELECT * FROM step_choices" +
                " WHERE subsidiary_id = " + mSubsidiaryId + " AND " +
                "step_id = " + mStepId;

        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);

        if (cursor != null) {
            int stepChoiceId;
            String choice;

            while (cursor.moveToNext()) {
                stepChoiceId = cursor.getInt(cursor.getColumnIndex("_id"));
                choice = cursor.getString(cursor.getColumnIndex("choice"));

                // One checkbox is added per choice row, in cursor order.
                View viewCheckBox = mLayoutInflater.inflate(R.layout.layout_step_checkbox, null);
                CheckBox checkBox = (CheckBox) viewCheckBox.findViewById(R.id.checkbox_maintenancestep);
                checkBox.setText(choice);
                mLinearLayout.addView(viewCheckBox);

                StepChoiceMultipleAnswer stepChoiceMultipleAnswer = new StepChoiceMultipleAnswer();
                stepChoiceMultipleAnswer.stepChoiceId = stepChoiceId;
                stepChoiceMultipleAnswer.choice = choice;
                stepChoiceMultipleAnswer.checkBox = checkBox;
                mStepChoiceMultipleAnswer.add(stepChoiceMultipleAnswer);
            }
        }

        assert cursor != null;
        if (!cursor.isClosed()) cursor.close();
    }

    private void loadMultipleChoiceSingleAnswerStepInput() {
        View viewSpinner = mLayoutInflater.inflate(R.layout.layout_step_spinner, null);
        Spinner spinner = (Spinner) viewSpinner.findViewById(R.id.spinner_maintenancestep);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.add(getString(R.string.spinner_please_select));

        StepChoiceSingleAnswer stepChoiceSingleAnswer = new StepChoiceSingleAnswer();
        stepChoiceSingleAnswer.stepChoiceId = -1;
        stepChoiceSingleAnswer.choice = getString(R.string.spinner_please_select);
        // The placeholder is the first adapter item, so its position is 0.
        stepChoiceSingleAnswer.spinnerPosition = dataAdapter.getPosition(getString(R.string.spinner_please_select));
        mStepChoiceSingleAnswer.add(stepChoiceSingleAnswer);

        String sql = "SELECT * FROM step_choices" +
                " WHERE subsidiary_id = " + mSubsidiaryId + " AND " +
                "step_id = " + mStepId;

        Cursor cursor = MainApplication.briteDatabaseAsset.query(sql);

        if (cursor != null) {

            int stepChoiceId;
            String choice;

            while (cursor.moveToNext()) {
                stepChoiceId = cursor.getInt(cursor.getColumnIndex("_id"));
                choice = cursor.getString(cursor.getColumnIndex("choice"));
                dataAdapter.add(choice);

                StepChoiceSingleAnswer stepChoiceSingleAnswer1 = new StepChoiceSingleAnswer();
                stepChoiceSingleAnswer1.stepChoiceId = stepChoiceId;
                stepChoiceSingleAnswer1.choice = choice;
                // ArrayAdapter.getPosition returns the first item equal to the text, so duplicate
                // choice texts share a position. For example, choices A, B, A get positions 1, 2,
                // 1.
                stepChoiceSingleAnswer1.spinnerPosition = dataAdapter.getPosition(choice);
                mStepChoiceSingleAnswer.add(stepChoiceSingleAnswer1);
            }
        }

        assert cursor != null;
        if (!cursor.isClosed()) cursor.close();

        // The adapter is attached after every choice has been added.
        spinner.setAdapter(dataAdapter);
        mLinearLayout.addView(viewSpinner);
        inputView = spinner;
    }

    private void loadCheckpointStepInput() {
        View viewCheckBox = mLayoutInflater.inflate(R.layout.layout_step_checkbox, null);
        CheckBox checkBox = (CheckBox) viewCheckBox.findViewById(R.id.checkbox_maintenancestep);
        checkBox.setText(getString(R.string.maintenancestep_checkboxoncecompleted));
        mLinearLayout.addView(viewCheckBox);
        inputView = checkBox;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes the button click subscriptions.
        if (!mDisposable.isDisposed()) mDisposable.dispose();
    }

    /**
     * One checkbox choice: its step_choices _id, its text and the widget that holds its checked
     * state.
     */
    public class StepChoiceMultipleAnswer {
        public int stepChoiceId;
        public String choice;
        public CheckBox checkBox;
    }

    /**
     * One spinner choice: its step_choices _id, or -1 for the placeholder, and its position in the
     * adapter.
     */
    public class StepChoiceSingleAnswer {
        public int stepChoiceId;
        public int spinnerPosition;
        public String choice;
    }
}
