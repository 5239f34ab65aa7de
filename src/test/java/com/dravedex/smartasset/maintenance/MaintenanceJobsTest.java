/*
 * Runs the maintenance jobs end to end under Robolectric. Each test signs in through the shared
 * rule, opens the schedule from the drawer with openSchedule, then clicks views, answers step
 * dialogs and checks both the screen and the local database through count. Helpers in the lower
 * half fall into two groups: user steps (carryOut, answer, pick, takePhoto, scan, save) and screen
 * readers (rows, row, answers, layout). Lists are measured and laid out by hand before view
 * holders are read. Tests that change server rows do so before openSchedule.
 */
package com.dravedex.smartasset.maintenance;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.count;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.common.util.DateUtils;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceAddActivity;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceAddFragment;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceProcedureListFragment;
import com.dravedex.smartasset.ui.asset.maintenance.MaintenanceStepDialogFragment;
import com.dravedex.smartasset.ui.barcode.BarcodeScanActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 23-24: the maintenance schedule by date, carrying out a scheduled checklist, and its upload
 * by the next synchronization, from the app's start against the replacement web service.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceJobsTest {

    /**
     * Gives every test the app context, the server store, sign-in with a subsidiary choice, camera
     * answers and external file lookup.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    @Test
    public void scheduleOpensOnTodayAndMovesBetweenScheduledDatesBySearchButtonsAndPicker() {
        // Subsidiary 0 is the one whose assets carry the HLG codes.
        MainActivity main = openSchedule(0);
        TextView date = main.findViewById(R.id.textview_maintenanceschedule_date);
        // label gives the date text in the same format the schedule header uses, so the screen
        // opens on today.
        assertEquals(label(0), date.getText().toString());
        awaitRows(main, "HLG-0001", "HLG-0002");

        ((android.support.v7.widget.SearchView) main.findViewById(R.id.searchview_maintenanceschedule)).setQuery("spare", false);
        awaitRows(main, "HLG-0002");

        // The buttons step through the scheduled dates (yesterday, today, tomorrow, in a week) and stop at the ends.
        main.findViewById(R.id.imagebutton_maintenanceschedule_previousdate).performClick();
        // From today, the previous button goes to yesterday, the first scheduled date.
        assertEquals(label(-1), date.getText().toString());
        awaitRows(main, "HLG-0001");
        main.findViewById(R.id.imagebutton_maintenanceschedule_previousdate).performClick();
        // A second tap at the first date leaves the label unchanged, which shows that the button
        // stops at the lower end.
        assertEquals(label(-1), date.getText().toString());
        // Expected rows for each next tap from yesterday: today shows both (the earlier query no
        // longer narrows them), tomorrow, in a week, and then in a week again because the button
        // stops at the last date.
        String[][] next = {{"HLG-0001", "HLG-0002"}, {"HLG-0001"}, {"HLG-0002"}, {"HLG-0002"}};
        for (String[] codes : next) {
            main.findViewById(R.id.imagebutton_maintenanceschedule_nextdate).performClick();
            awaitRows(main, codes);
        }
        assertEquals(label(7), date.getText().toString());

        // The picker offers only the scheduled dates; the user taps tomorrow and confirms.
        date.performClick();
        // The picker dialog is added through the fragment manager, and it can only be found after
        // the main looper has run.
        idle();
        // Found through the platform fragment manager, not the support one, under the tag string
        // the test passes.
        DatePickerDialog picker = (DatePickerDialog) main.getFragmentManager().findFragmentByTag("DatePickerDialog");
        LocalDate tomorrow = LocalDate.now().plusDays(1), unscheduled = LocalDate.now().plusDays(2);
        // The picker takes zero-based months, as Calendar does, so every LocalDate month is
        // lowered by one.
        assertTrue(picker.isOutOfRange(unscheduled.getYear(), unscheduled.getMonthValue() - 1, unscheduled.getDayOfMonth()));
        assertFalse(picker.isOutOfRange(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth()));
        // Four selectable days match the four scheduled dates: yesterday, today, tomorrow and in a
        // week.
        assertEquals(4, picker.getSelectableDays().length);
        // Selecting the day alone changes nothing on the screen; the OK button has to be pressed
        // to apply it.
        picker.onDayOfMonthSelected(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        assertEquals(label(1), date.getText().toString());
        awaitRows(main, "HLG-0001");

        // Two quick taps show yesterday's rows once; so does a change to the time table.
        main.findViewById(R.id.imagebutton_maintenanceschedule_previousdate).performClick();
        // The two taps go from tomorrow to today and then to yesterday with no idle between them;
        // awaitRows compares the whole list, so rows listed twice would fail the check.
        main.findViewById(R.id.imagebutton_maintenanceschedule_previousdate).performClick();
        awaitRows(main, "HLG-0001");
        // Written straight into the local time table with no synchronization, so the list has to
        // react to the table change on its own.
        ContentValues entry = new ContentValues();
        entry.put("schedule_id", 301);
        entry.put("subsidiary_id", 1);
        entry.put("user_id", 21);
        entry.put("asset_id", 1003);
        entry.put("date", LocalDate.now().minusDays(1).toString());
        MainApplication.briteDatabaseAsset.insert("time_tables", entry);
        // The new row comes after the existing one for yesterday.
        awaitRows(main, "HLG-0001", "HLG-0003");

        // An asset that is not on the device is listed without a code and left out by a search.
        entry.put("asset_id", 1999);
        MainApplication.briteDatabaseAsset.insert("time_tables", entry);
        // Only the count is checked, because this row has no code to compare.
        await("the row without an asset", () -> rows(main).size() == 3);
        ((android.support.v7.widget.SearchView) main.findViewById(R.id.searchview_maintenanceschedule)).setQuery("HLG-0003", false);
        // Searching for a code drops the row without an asset and keeps only the matching one.
        awaitRows(main, "HLG-0003");
    }

    @Test
    public void dayWithNothingScheduledShowsTheEmptyStateAndOnlyTodaysRowsOpenTheChecklist() {
        // The server moves the second subsidiary's tractor check from today to the day after tomorrow.
        app.server.store().putRow("TimeTables", "AssetId", json("{ScheduleId: 401, AssetId: 2001, UserId: 35, SubsidiaryId: 2, Date: '"
                + LocalDate.now().plusDays(2) + "'}"));
        // Subsidiary 1 has nothing scheduled today after the change, so the schedule opens on an
        // empty day.
        MainActivity main = openSchedule(1);
        assertEquals(label(0), ((TextView) main.findViewById(R.id.textview_maintenanceschedule_date)).getText().toString());
        await("the empty state", () -> main.findViewById(R.id.textview_maintenanceschedule_emptystate).isShown());
        // The empty state is shown in place of rows, and the list holds none.
        assertEquals(0, rows(main).size());

        main.findViewById(R.id.imagebutton_maintenanceschedule_nextdate).performClick();
        awaitRows(main, "UPF-0001");
        assertFalse(main.findViewById(R.id.textview_maintenanceschedule_emptystate).isShown());
        // Clears what was started so far, so the assertNull below sees only what the row tap
        // started.
        shadowOf(main).clearNextStartedActivities();
        row(main, "UPF-0001").performClick();
        idle();
        // A row on a day other than today gives a toast and does not open the checklist.
        assertEquals(main.getString(R.string.assetmaintenancerecyclerview_nomaintenancerequiredtoday), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        scan(main, "UPF-0001");
        // These messages are compared as literal text, not through string resources.
        assertEquals("No maintenance required today for this asset", ShadowToast.getTextOfLatestToast());
        scan(main, "HLG-0001");
        // HLG-0001 belongs to subsidiary 0, so scanning it while subsidiary 1 is chosen finds no
        // scheduled asset.
        assertEquals("There is no such asset scheduled", ShadowToast.getTextOfLatestToast());
        // scan clears the scanner's own start, so a null here means neither result opened the
        // checklist.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void carryingOutTodaysChecklistSavesEveryAnswerAndReopensReadOnly() throws Exception {
        MainActivity main = openSchedule(0);
        // HLG-0001 has a single procedure, so its row opens the checklist straight away, with no
        // procedure list in between.
        row(main, "HLG-0001").performClick();
        idle();
        MaintenanceAddActivity add = startedActivity(main, MaintenanceAddActivity.class);
        // With optional steps answered, every step of the laptop service gets an answer before
        // saving.
        carryOut(add, true);
        // A successful save finishes the checklist activity.
        assertTrue(add.isFinishing());

        // One header row carrying the procedure, schedule, asset, chosen zone and condition, the
        // remark and the code.
        assertEquals(1, count("SELECT COUNT(*) FROM asset_maintenances WHERE procedure_id = 181 AND schedule_id = 301 AND asset_id = 1001"
                + " AND document_status_id = 1 AND asset_condition_id = 122 AND zone_id = 164 AND remarks = 'Fan noisy' AND code = 'HLG-0001'"));
        // Each entry is step id, choice id or empty, and answer. The multi-choice step gets one
        // row per ticked box, so six step ids give seven rows, and one row has neither a choice
        // nor an answer.
        String[][] details = {{"182", "", "Screen dim"}, {"183", "", "1"}, {"184", "401", "401"}, {"184", "403", "403"},
                {"185", "405", "405"}, {"186", "", "1"}, {"187", "", ""}};
        assertEquals(details.length, count("SELECT COUNT(*) FROM asset_maintenance_details"));
        // IFNULL(... || '', '') turns the numeric choice id into text and null into an empty
        // string, so each array can be bound as string arguments; Arrays.toString labels the
        // failing row.
        for (String[] d : details)
            assertEquals(Arrays.toString(d), 1, count("SELECT COUNT(*) FROM asset_maintenance_details WHERE step_id = ?"
                    + " AND IFNULL(step_choice_id || '', '') = ? AND IFNULL(answer, '') = ?", d));
        // The photo row has to join to a saved header, so it is linked to this maintenance.
        assertEquals(1, count("SELECT COUNT(*) FROM asset_maintenance_images I JOIN asset_maintenances M"
                + " ON M.asset_maintenance_id = I.asset_maintenance_id"));
        // photoFile also asserts that exactly one file is in the maintenance photo folder.
        File photo = photoFile();
        assertTrue(photo.exists());

        // Before the upload, the same asset and procedure open read-only with what was saved.
        row(main, "HLG-0001").performClick();
        idle();
        // The same row now opens the saved record instead of a blank checklist, because it has not
        // been uploaded yet.
        MaintenanceAddActivity again = startedActivity(main, MaintenanceAddActivity.class);
        Spinner zone = again.findViewById(R.id.spinner_maintenanceadd_zone);
        // The spinner is filled from the database after the screen opens, so the test waits for
        // the saved zone before checking the rest.
        await("the saved zone", () -> "Room 102".equals(zone.getSelectedItem()));
        assertFalse(zone.isEnabled());
        assertEquals("Damaged", ((Spinner) again.findViewById(R.id.spinner_maintenanceadd_condition)).getSelectedItem());
        assertEquals("Fan noisy", ((EditText) again.findViewById(R.id.edittext_maintenanceadd_remark)).getText().toString());
        // Read-only mode hides the save item and the add-photo button.
        assertFalse(shadowOf(again).getOptionsMenu().findItem(R.id.toolbar_save).isVisible());
        assertEquals(View.GONE, again.findViewById(R.id.imagebutton_maintenanceadd_addimage).getVisibility());
        // Position 0 has no visible answer. The multi-choice answer shows each ticked box as a "-
        // " line, and the checkbox step shows Completed.
        assertEquals(Arrays.asList(null, "Screen dim", "Yes", "- USB\n- Ethernet\n", "Worn", "Completed"), answers(again));
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.recyclerview_maintenanceadd_image)).getAdapter().getItemCount());
        // In read-only mode, tapping a step opens no answer dialog.
        steps(again).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(MaintenanceStepDialogFragment.class.getSimpleName()));
    }

    @Test
    public void scannedAssetWithSeveralProceduresOpensTheListAndAnUnansweredChecklistIsNotSaved() {
        // Both server rows are put before sign-in: a second procedure linked to schedule 302 gives
        // the scanned asset two procedures to choose from.
        app.server.store().putRow("Procedures", "ProcedureId", json("{ProcedureId: 188, Title: 'Battery swap', SubsidiaryId: 1, IsDeleted: false}"));
        app.server.store().putRow("ScheduleProcedures", "ScheduleProcedureId",
                json("{ScheduleProcedureId: 343, ScheduleId: 302, ProcedureId: 188, SubsidiaryId: 1, IsDeleted: false}"));
        MainActivity main = openSchedule(0);
        scan(main, "HLG-0002");
        MaintenanceAddActivity add = startedActivity(main, MaintenanceAddActivity.class);
        // With more than one procedure, the scan opens the procedure list instead of the
        // checklist.
        assertTrue(current(add) instanceof MaintenanceProcedureListFragment);
        assertEquals("HLG-0002", ((TextView) add.findViewById(R.id.textview_maintenanceprocedurelist_assetcode)).getText().toString());
        RecyclerView procedures = add.findViewById(R.id.recyclerview_maintenanceprocedurelist);
        await("the procedures", () -> procedures.getAdapter().getItemCount() == 2);
        // The adapter count is reached before the rows are bound, so the list is laid out before
        // its second holder is read.
        layout(procedures);
        assertEquals("Battery swap", ((TextView) procedures.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.textview_maintenanceprocedurelist_proceduretitle)).getText().toString());
        procedures.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(current(add) instanceof MaintenanceAddFragment);
        assertEquals("Laptop service", ((TextView) add.findViewById(R.id.textview_maintenanceadd_proceduretitle)).getText().toString());

        // Saving with only the battery answered marks the other required steps, the condition and the zone.
        await("the zone list", () -> ((Spinner) add.findViewById(R.id.spinner_maintenanceadd_zone)).getCount() == 1);
        // Position 2 is the battery step, answered here with its spinner.
        answer(add, 2, dialog -> pick(dialog.findViewById(R.id.spinner_maintenancestep), "No"));
        save(add);
        // shows matches any view whose text contains the error string.
        assertTrue(shows(add, add.getString(R.string.error_fill_required_field)));
        assertEquals(View.VISIBLE, add.findViewById(R.id.textview_maintenanceadd_errortext_condition).getVisibility());
        // The zone's error text follows its spinner (the step rows reuse the id for theirs).
        Spinner zone = add.findViewById(R.id.spinner_maintenanceadd_zone);
        // The zone error is found as the view right after the spinner in the same parent, not by
        // id, because step rows use the same id.
        assertEquals(View.VISIBLE, ((ViewGroup) zone.getParent()).getChildAt(((ViewGroup) zone.getParent()).indexOfChild(zone) + 1).getVisibility());
        RecyclerView steps = steps(add);
        List<Boolean> marked = new ArrayList<>();
        for (int i = 0; i < steps.getAdapter().getItemCount(); i++)
            marked.add(steps.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textview_maintenanceadd_errortext_zone).isShown());
        // Steps: safety notice (no input), description, battery, ports (optional), keyboard, diagnostics (optional).
        assertEquals(Arrays.asList(false, true, false, false, true, false), marked);
        // The rows, bound anew, show the one answer under its own step only.
        assertEquals(Arrays.asList(null, null, "No", null, null, null), answers(add));
        // A failed check keeps the activity open and writes no header.
        assertFalse(add.isFinishing());
        assertEquals(0, count("SELECT COUNT(*) FROM asset_maintenances"));

        // Back from the checklist returns to the procedure list.
        add.onBackPressed();
        idle();
        assertTrue(current(add) instanceof MaintenanceProcedureListFragment);
    }

    @Test
    public void nextSynchronizationUploadsTheMaintenanceAndItsPhoto() throws Exception {
        MainActivity main = openSchedule(0);
        row(main, "HLG-0001").performClick();
        idle();
        // Without optional steps, the ports and diagnostics steps stay unanswered, which a save
        // allows.
        carryOut(startedActivity(main, MaintenanceAddActivity.class), false);
        File photo = photoFile();

        // The synchronize item belongs to the home screen's toolbar, so the drawer switches there
        // first.
        selectDrawerItem(main, R.id.navigation_home);
        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        // All three tables must be flagged; an image counts only when both its row and its file
        // are marked uploaded.
        await("the maintenance and its photo to be flagged as uploaded", () ->
                count("SELECT COUNT(*) FROM asset_maintenances WHERE is_uploaded = 1") == 1
                        && count("SELECT COUNT(*) FROM asset_maintenance_details WHERE is_uploaded = 0") == 0
                        && count("SELECT COUNT(*) FROM asset_maintenance_images WHERE is_uploaded = 1 AND is_image_uploaded = 1") == 1);
        // Waiting for the run to end ensures the server store has every record before it is read.
        await("the synchronization to end", () -> !Synchronizer.with(app.context).isSynchronizing());

        JsonObject header = app.server.store().records("maintenances:headers").get(0);
        // The uploaded header keeps the local maintenance id, so the two can be matched.
        assertEquals(1, count("SELECT COUNT(*) FROM asset_maintenances WHERE asset_maintenance_id = ?", header.get("AssetMaintenanceId").getAsString()));
        assertEquals("181", header.get("ProcedureId").getAsString());
        assertEquals("164", header.get("ZoneId").getAsString());
        // Every local detail row arrives on the server, one record each.
        assertEquals(count("SELECT COUNT(*) FROM asset_maintenance_details"), app.server.store().records("maintenances:details").size());
        JsonObject image = app.server.store().records("maintenances:images").get(0);
        // The local photo file is named from the uploaded id and file name joined by "_".
        assertEquals(photo.getName(), image.get("ImageUniqueId").getAsString() + "_" + image.get("FileName").getAsString());
        // The server kept a non-empty copy of the photo file.
        assertTrue(app.server.store().file("maintenances", photo.getName()).toFile().length() > 0);

        // Once uploaded, the asset's checklist can be carried out again.
        selectDrawerItem(main, R.id.navigation_asset_maintenance);
        row(main, "HLG-0001").performClick();
        idle();
        MaintenanceAddActivity again = startedActivity(main, MaintenanceAddActivity.class);
        // After the upload the checklist opens editable again, with save visible, in place of the
        // read-only copy.
        assertTrue(shadowOf(again).getOptionsMenu().findItem(R.id.toolbar_save).isVisible());
    }

    // ---- the user's steps ----

    /** Signs in, chooses the subsidiary and opens the schedule from the drawer. */
    private MainActivity openSchedule(int subsidiary) {
        // The index selects which subsidiary is chosen after signing in.
        MainActivity main = app.signInAndChooseSubsidiary(subsidiary);
        selectDrawerItem(main, R.id.navigation_asset_maintenance);
        return main;
    }

    /** Answers every step of the laptop service by its type, chooses condition and zone, adds a photo and saves. */
    private void carryOut(MaintenanceAddActivity add, boolean optionalSteps) throws Exception {
        // Position 0 is skipped: it has no input. Positions 1 to 5 are answered by their input
        // type.
        answer(add, 1, dialog -> ((EditText) dialog.findViewById(R.id.edittext_maintenancestep)).setText("Screen dim"));
        answer(add, 2, dialog -> pick(dialog.findViewById(R.id.spinner_maintenancestep), "Yes"));
        if (optionalSteps)
            answer(add, 3, dialog -> {
                ViewGroup choices = dialog.findViewById(R.id.linearlayout_maintenancestep);
                for (int i = 0; i < choices.getChildCount(); i++) {
                    CheckBox box = choices.getChildAt(i).findViewById(R.id.checkbox_maintenancestep);
                    // Ticks every box except HDMI, so two choices are saved for this step.
                    box.setChecked(!box.getText().toString().equals("HDMI"));
                }
            });
        answer(add, 4, dialog -> pick(dialog.findViewById(R.id.spinner_maintenancestep), "Worn"));
        if (optionalSteps)
            answer(add, 5, dialog -> ((CheckBox) dialog.findViewById(R.id.checkbox_maintenancestep)).setChecked(true));
        pick(add.findViewById(R.id.spinner_maintenanceadd_condition), "Damaged");
        // Site and location are picked before the zone; pick waits for each item, so a list that
        // only fills after the previous choice is still handled.
        pick(add.findViewById(R.id.spinner_maintenanceadd_site), "Head office");
        pick(add.findViewById(R.id.spinner_maintenanceadd_location), "Level 1");
        pick(add.findViewById(R.id.spinner_maintenanceadd_zone), "Room 102");
        ((EditText) add.findViewById(R.id.edittext_maintenanceadd_remark)).setText("Fan noisy");
        takePhoto(add);
        save(add);
    }

    /** Taps a step, gives the answer in its dialog and confirms. */
    private static void answer(MaintenanceAddActivity add, int position, java.util.function.Consumer<View> input) {
        // Tapping the row opens the step's dialog fragment; the idle lets the fragment transaction
        // run before the lookup.
        steps(add).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        View dialog = ((MaintenanceStepDialogFragment) add.getSupportFragmentManager()
                .findFragmentByTag(MaintenanceStepDialogFragment.class.getSimpleName())).getView();
        input.accept(dialog);
        // The positive button confirms the answer, and the idle lets the row show it before the
        // next step.
        dialog.findViewById(R.id.button_positive).performClick();
        idle();
    }

    /** Chooses the item with the given text once the spinner offers it. */
    private static void pick(Spinner spinner, String item) {
        // Polls until the spinner offers the item and selects it as soon as it is there; await
        // fails with the given text if it never appears.
        await(item + " to be offered", () -> {
            for (int i = 0; i < spinner.getCount(); i++)
                if (item.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            return false;
        });
        // Runs the selection's listeners before the caller goes on.
        idle();
    }

    /** Taps the photo button; the device's camera takes the picture. */
    private void takePhoto(MaintenanceAddActivity add) {
        add.findViewById(R.id.imagebutton_maintenanceadd_addimage).performClick();
        // The rule answers the camera request with RESULT_OK, so a photo file is written for the
        // checklist.
        app.answerCamera(add, Activity.RESULT_OK);
    }

    /** Scans a barcode: the scanner screen is started and hands the value back. */
    private static void scan(MainActivity main, String barcode) {
        main.findViewById(R.id.imagebutton_maintenanceschedule_barcodescan).performClick();
        // Asserts that the scan button started the scanner for a result.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The scanner's start is cleared so later checks for started activities see only what the
        // result caused.
        shadowOf(main).clearNextStartedActivities();
        // The scanned value is returned under the "barcode" extra, the same way the scanner hands
        // it back.
        shadowOf(main).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", barcode));
        idle();
    }

    private static void save(Activity activity) {
        // Taps save and then confirms with the positive button of the latest dialog; each step is
        // followed by idle so the app's work runs before the caller asserts.
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---- what the screens show ----

    private static String label(int days) {
        // Converts the ISO date that LocalDate prints to "EEE, d MMM yyyy", the format the
        // schedule header shows.
        return DateUtils.convertDateTimeFormat(LocalDate.now().plusDays(days).toString(), "yyyy-MM-dd", "EEE, d MMM yyyy");
    }

    private static List<String> rows(MainActivity main) {
        // The idle comes first so pending database updates reach the adapter before the rows are
        // read.
        idle();
        RecyclerView list = layout(main.findViewById(R.id.recyclerview_maintenanceschedule));
        List<String> codes = new ArrayList<>();
        // Reads the code text of every row in adapter order; this relies on layout having bound
        // all of them.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            codes.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(R.id.textview_maintenanceschedule_assetcode)).getText().toString());
        return codes;
    }

    private static void awaitRows(MainActivity main, String... codes) {
        // Requires the exact codes in the same order, so an extra, missing or repeated row fails
        // after the wait.
        await(Arrays.toString(codes) + " in the schedule", () -> rows(main).equals(Arrays.asList(codes)));
    }

    private static View row(MainActivity main, String code) {
        // Waits for the code, then reads the rows again to find its position.
        await(code + " in the schedule", () -> rows(main).contains(code));
        RecyclerView list = main.findViewById(R.id.recyclerview_maintenanceschedule);
        return list.findViewHolderForAdapterPosition(rows(main).indexOf(code)).itemView;
    }

    private static RecyclerView steps(Activity activity) {
        // Laid out first so every step row has a holder.
        return layout(activity.findViewById(R.id.recyclerview_maintenanceadd_step));
    }

    private static List<String> answers(Activity activity) {
        RecyclerView steps = steps(activity);
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < steps.getAdapter().getItemCount(); i++) {
            TextView answer = steps.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textview_maintenanceadd_stepanswer);
            // A hidden answer gives null, which tells an unanswered step apart from one with empty
            // text.
            answers.add(answer.isShown() ? answer.getText().toString() : null);
        }
        return answers;
    }

    private static RecyclerView layout(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED with no size, and the 1000 by 4000 layout is large
        // enough that every row is bound and findViewHolderForAdapterPosition finds it.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    private static Fragment current(MaintenanceAddActivity add) {
        // The checklist activity swaps its fragments in frame_content, so this returns the one on
        // screen.
        return add.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private File photoFile() {
        File[] photos = app.externalFile("ASSETS/MAINTENANCES").listFiles();
        // Exactly one photo is expected in the folder, so a second saved file fails the test.
        assertEquals(1, photos.length);
        return photos[0];
    }

    private static JsonObject json(String text) {
        // The parser is lenient, which lets the tests write unquoted keys and single-quoted
        // strings.
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
