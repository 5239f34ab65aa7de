/*
 * Drives the audit screens through their UI, using the audits and assets that sign-in's
 * synchronization loads. openAudit leaves AuditAddActivity on its audited-asset list, and
 * fab_create moves it to the barcode step. From there type submits a code and opens the asset
 * form, while openNote opens the tagging-note form instead. save confirms either form and returns
 * to the barcode step. Each helper idles the main looper after its step, and await polls
 * conditions that background loads fulfil later. Results are read back through count on the asset
 * database and through the fake server's store. The main field is shared so the upload test can go
 * back to the home screen after leaving the audit.
 */
package com.dravedex.smartasset.audit;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.count;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static com.dravedex.smartasset.AppTestSupport.selectDrawerItem;
import static com.dravedex.smartasset.AppTestSupport.startedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.network.Synchronizer;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.audit.AuditAddActivity;
import com.dravedex.smartasset.ui.asset.audit.AuditAddFragment;
import com.dravedex.smartasset.ui.asset.audit.AuditNoteFragment;
import com.dravedex.smartasset.ui.asset.audit.AuditPendingFragment;
import com.dravedex.smartasset.ui.asset.audit.AuditedAssetListFragment;
import com.dravedex.smartasset.ui.barcode.BarcodeScanActivity;
import com.dravedex.smartasset.ui.barcode.BarcodeValidateFragment;
import com.dravedex.smartasset.ui.barcode.NonSerializedAssetDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The audit jobs, from the drawer's navigation_asset_audit, on the data that sign-in's
 * synchronization brings down: open audit 171 of zone Room 101, which holds HLG-0001 (serialized
 * laptop) and HLG-0004 (non-serialized patch cables); audit 172 is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditJobsTest {

    /**
     * The rule gives each test a fresh app, fake server and device storage.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Set by openAudit, or directly by the list test, and used by the upload test after the audit
     * activity has finished.
     */
    private MainActivity main;

    @Test
    public void theAuditListShowsTheOpenAuditAndOpensItWithItsZone() {
        main = app.signInAndChooseSubsidiary(0);
        selectDrawerItem(main, R.id.navigation_asset_audit);
        // The closed audit and the other subsidiary's audit are not listed.
        RecyclerView audits = awaitRows(main.findViewById(R.id.recycler_audit_list), 1);
        View card = audits.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quarterly audit", text(card, R.id.text_remarks));
        // These three texts fill in after the row is bound, so they are polled while the remarks
        // are checked at once.
        await("the audit's site, location and zone", () -> "Head office Level 1 Room 101".equals(
                text(card, R.id.text_site) + " " + text(card, R.id.text_location) + " " + text(card, R.id.text_zone)));

        card.performClick();
        idle();
        AuditAddActivity audit = startedActivity(main, AuditAddActivity.class);
        // An opened audit starts on its list of audited assets, not on the barcode step.
        assertTrue(current(audit) instanceof AuditedAssetListFragment);
        assertEquals(app.context.getString(R.string.title_audit), audit.getTitle().toString());
        // The zone handed over as text reaches the audit form.
        audit.findViewById(R.id.fab_create).performClick();
        idle();
        // HLG-0002 is not among the audit's assets, yet the form still opens and shows the audit's
        // zone.
        type(audit, "HLG-0002");
        assertTrue(current(audit) instanceof AuditAddFragment);
        awaitText(audit, R.id.text_zone_name, "Room 101");
    }

    @Test
    public void recordAnAuditedAssetThenAddToANonSerializedOne() throws Exception {
        AuditAddActivity audit = openAudit();
        audit.findViewById(R.id.fab_create).performClick();
        idle();

        // Scanned with the camera scanner.
        audit.findViewById(R.id.button_barcode_scan).performClick();
        // The scan button starts the scanner for a result. The test answers with the "barcode"
        // extra that a scan would return.
        ShadowActivity.IntentForResult scanner = shadowOf(audit).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(audit).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("barcode", "HLG-0001"));
        idle();
        awaitLaptopForm(audit);
        choose(audit, R.id.spinner_asset_condition, "Good");
        takePhoto(audit);
        // A confirmed save stores the rows and returns to the barcode step, as checked next.
        save(audit);

        assertTrue(current(audit) instanceof BarcodeValidateFragment);
        // Besides the audit and the asset, the row must carry the audit's zone, the Good
        // condition, the serialized flag, and is_uploaded = 0 until a synchronization.
        assertEquals(1, count("SELECT COUNT(*) FROM asset_audits WHERE audit_id = 171 AND zone_id = 163"
                + " AND asset_id = 1001 AND serialized = 1 AND asset_condition_id = 121 AND is_uploaded = 0"));
        // The four user-defined fields of the laptops' sub-class, and the photo renamed to its row.
        assertEquals(4, count("SELECT COUNT(*) FROM asset_audit_udfs JOIN asset_audits USING (asset_audit_unique_id)"));
        assertTrue(photo("ASSETS/AUDITS", "asset_audit_images JOIN asset_audits USING (asset_audit_unique_id)").exists());

        // A non-serialized asset, typed: a new line of quantity 2.
        type(audit, "HLG-0004");
        // A known non-serialized code fills its description from the master data, so only
        // condition and quantity are typed.
        awaitText(audit, R.id.edit_asset_description, "Patch cables");
        choose(audit, R.id.spinner_asset_condition, "Good");
        ((EditText) audit.findViewById(R.id.edit_asset_quantity)).setText("2");
        save(audit);
        // The same asset again, picked from the search list: the quantity dialog in its audit mode.
        SearchView search = audit.findViewById(R.id.barcode_searchview);
        // The query is set again on every poll because the search list may load after the first
        // attempt. One row means only HLG-0004 matches.
        await("HLG-0004 in the search list", () -> {
            search.setQuery("HLG-0004", false);
            return layout(audit.findViewById(R.id.recycler_search_result)).getAdapter().getItemCount() == 1;
        });
        ((RecyclerView) audit.findViewById(R.id.recycler_search_result)).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // Tapping an already audited non-serialized asset opens this dialog instead of the form.
        DialogFragment dialog = (DialogFragment) audit.getSupportFragmentManager().findFragmentByTag(NonSerializedAssetDialogFragment.TAG);
        assertEquals(app.context.getString(R.string.dialog_message_nonserialized_audit), text(dialog.getView(), R.id.text_dialog_message));
        // The current quantity is the 2 just saved. Adding 3 should update that same row to 5 and
        // leave two rows in total: the laptop and the cables.
        assertEquals("2", text(dialog.getView(), R.id.text_value_asset_current_quantity));
        ((EditText) dialog.getView().findViewById(R.id.edit_text_value_asset_added_quantity)).setText("3");
        dialog.getView().findViewById(R.id.button_positive).performClick();
        idle();
        assertEquals(5, count("SELECT quantity FROM asset_audits WHERE asset_id = 1004"));
        assertEquals(2, count("SELECT COUNT(*) FROM asset_audits"));

        // Back from the barcode step, the audited list now shows both saved lines.
        audit.onBackPressed();
        idle();
        awaitRows(audit.findViewById(R.id.recycler_audited_asset_list), 2);
    }

    @Test
    public void writeAnAuditTaggingNoteWithItsPhoto() throws Exception {
        AuditAddActivity audit = openAudit();
        audit.findViewById(R.id.fab_create).performClick();
        idle();
        // An empty code is allowed on the note step, but an empty note is not, as checked next.
        openNote(audit, "");
        save(audit);
        // An empty note is refused.
        assertTrue(current(audit) instanceof AuditNoteFragment);
        assertEquals(app.context.getString(R.string.error_issue_note_empty),
                String.valueOf(((EditText) audit.findViewById(R.id.edit_note)).getError()));
        // The refused note writes nothing.
        assertEquals(0, count("SELECT COUNT(*) FROM audit_tagging_notes"));

        ((EditText) audit.findViewById(R.id.edit_note)).setText("Label torn off");
        takePhoto(audit);
        save(audit);
        assertTrue(current(audit) instanceof BarcodeValidateFragment);
        // An empty barcode is noted as "No Label".
        assertEquals(1, count("SELECT COUNT(*) FROM audit_tagging_notes WHERE audit_id = 171 AND code = 'No Label'"
                + " AND notes = 'Label torn off' AND is_uploaded = 0"));
        // Note photos are kept in their own TAGGING_NOTE subfolder, named after their image row
        // like the asset photos.
        assertTrue(photo("ASSETS/AUDITS/TAGGING_NOTE",
                "audit_tagging_notes_images JOIN audit_tagging_notes USING (audit_tagging_note_unique_id)").exists());
    }

    @Test
    public void browseAuditedAssetsAndNotesAndThePendingAssetsPerZone() throws Exception {
        AuditAddActivity audit = openAudit();
        audit.findViewById(R.id.fab_create).performClick();
        idle();
        // The form that opens later is read-only and must show Silver and 32, which come from
        // these edited audit rows rather than from the laptop's master values.
        recordLaptop(audit);
        // Recorded values that differ from the laptop's master ones (Black, 16).
        MainApplication.briteDatabaseAsset.execute("UPDATE asset_audit_udfs SET value = '156' WHERE udf_id = 151");
        MainApplication.briteDatabaseAsset.execute("UPDATE asset_audit_udfs SET value = '32' WHERE udf_id = 153");
        openNote(audit, "HLG-0009");
        ((EditText) audit.findViewById(R.id.edit_note)).setText("Unknown label");
        save(audit);
        audit.onBackPressed();
        idle();
        // The tagging note is kept apart, so only the laptop is listed.
        RecyclerView list = awaitRows(audit.findViewById(R.id.recycler_audited_asset_list), 1);

        MenuItem search = menu(audit).findItem(R.id.toolbar_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("cable", false);
        // Only the laptop is audited, so "cable" matches nothing. "DESK" matches its description
        // "Laptop, finance desk", which shows that the search ignores case.
        assertEquals(0, list.getAdapter().getItemCount());
        ((SearchView) search.getActionView()).setQuery("DESK", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.collapseActionView();

        // The notes, and one opened read-only.
        shadowOf(audit).clickMenuItem(R.id.toolbar_tagging_note);
        // After the tagging-note menu item, the same list shows notes; its one row is the HLG-0009
        // note.
        awaitRows(list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(current(audit) instanceof AuditNoteFragment);
        awaitText(audit, R.id.edit_note, "Unknown label");
        assertEquals("HLG-0009", text(audit, R.id.text_value_barcode));
        // A stored note opens with its input disabled, so it cannot be edited.
        assertFalse(audit.findViewById(R.id.edit_note).isEnabled());
        audit.onBackPressed();
        idle();

        // Back on the list: the audited assets, one opened read-only with its photo and recorded
        // values.
        list = audit.findViewById(R.id.recycler_audited_asset_list);
        // This menu item switches the list back from notes to audited assets.
        shadowOf(audit).clickMenuItem(R.id.toolbar_scanned_item);
        View card = awaitRows(list, 1).findViewHolderForAdapterPosition(0).itemView;
        await("the card's class and sub-class", () -> "IT equipment Laptops".equals(
                text(card, R.id.text_class) + " " + text(card, R.id.text_sub_class)));
        card.performClick();
        idle();
        assertTrue(current(audit) instanceof AuditAddFragment);
        awaitText(audit, R.id.edit_asset_description, "Laptop, finance desk");
        // udf reads the value shown next to each field's title.
        await("the recorded user-defined values", () -> "Silver 32".equals(udf(audit, "Colour") + " " + udf(audit, "Memory (GB)")));
        await("the condition chosen", () -> "Good".equals(((Spinner) audit.findViewById(R.id.spinner_asset_condition)).getSelectedItem()));
        await("the photo", () -> ((RecyclerView) audit.findViewById(R.id.recycler_image_preview)).getAdapter() != null);
        assertEquals(1, ((RecyclerView) audit.findViewById(R.id.recycler_image_preview)).getAdapter().getItemCount());
        assertFalse(audit.findViewById(R.id.edit_asset_description).isEnabled());
        // A read-only form hides its save action.
        assertFalse(menu(audit).findItem(R.id.toolbar_save).isVisible());
        audit.onBackPressed();
        idle();

        // Pending: only the zone of the open audit, with what is left to audit there.
        shadowOf(audit).clickMenuItem(R.id.toolbar_pending);
        idle();
        // The zone holds the laptop and the patch cables. Only the laptop has been audited, so one
        // asset is pending, and the zone's row reads "Room 101 1".
        awaitText(audit, R.id.text_value_audit_pending_total, "1");
        RecyclerView zones = awaitRows(audit.findViewById(R.id.recycler_audit_pending_active_zone), 1);
        View zone = zones.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Room 101 1", text(zone, R.id.text_active_zone_name) + " " + text(zone, R.id.text_active_zone_pending));
        zone.performClick();
        idle();
        assertTrue(current(audit) instanceof AuditPendingFragment);
        assertEquals("Room 101", text(audit, R.id.text_title_audit_pending_zone));
        // Scanned 1 is the laptop and pending 1 is the cables.
        awaitText(audit, R.id.text_value_audit_scanned, "1");
        awaitText(audit, R.id.text_value_audit_pending, "1");
    }

    @Test
    public void theNextSynchronizationUploadsTheAuditsNotesAndPhotos() throws Exception {
        AuditAddActivity audit = openAudit();
        audit.findViewById(R.id.fab_create).performClick();
        idle();
        recordLaptop(audit);
        openNote(audit, "HLG-0009");
        ((EditText) audit.findViewById(R.id.edit_note)).setText("Unknown label");
        takePhoto(audit);
        save(audit);
        // Finishing the audit leaves the main activity, kept in the main field, in front for the
        // synchronization.
        audit.finish();

        selectDrawerItem(main, R.id.navigation_home);
        shadowOf(main).clickMenuItem(R.id.toolbar_synchronize);
        // The expected total is 1 audit + 1 image + 4 user-defined values + 1 note + 1 note image
        // = 8. An image row counts only when its record and its file are both flagged, which makes
        // the two flags sum to 2.
        await("the audit records to be flagged as uploaded", () -> count("SELECT"
                + " (SELECT COUNT(*) FROM asset_audits WHERE is_uploaded = 1)"
                + " + (SELECT COUNT(*) FROM asset_audit_images WHERE is_uploaded + is_image_uploaded = 2)"
                + " + (SELECT COUNT(*) FROM asset_audit_udfs WHERE is_uploaded = 1)"
                + " + (SELECT COUNT(*) FROM audit_tagging_notes WHERE is_uploaded = 1)"
                + " + (SELECT COUNT(*) FROM audit_tagging_notes_images WHERE is_uploaded + is_image_uploaded = 2)") == 8);
        // The store is read only after the synchronizer has stopped, since rows can be flagged
        // before it finishes.
        await("the synchronization to end", () -> !Synchronizer.with(app.context).isSynchronizing());

        JsonObject record = app.server.store().records("audits:audits").get(0);
        assertEquals("171 HLG-0001 1001", record.get("AuditId").getAsString() + " " + record.get("Code").getAsString()
                + " " + record.get("AssetId").getAsString());
        assertEquals(4, app.server.store().records("audits:udfs").size());
        JsonObject image = app.server.store().records("audits:images").get(0);
        // Uploaded photos are stored under "ImageUniqueId_FileName", as with the bug reports.
        assertTrue(Files.exists(app.server.store().file("audits",
                image.get("ImageUniqueId").getAsString() + "_" + image.get("FileName").getAsString())));
        JsonObject note = app.server.store().records("audits/notes:audittaggingnotes").get(0);
        assertEquals("171 HLG-0009 Unknown label", note.get("AuditId").getAsString() + " " + note.get("Code").getAsString()
                + " " + note.get("Note").getAsString());
        JsonObject noteImage = app.server.store().records("audits/notes:images").get(0);
        assertTrue(Files.exists(app.server.store().file("audits/notes",
                noteImage.get("ImageUniqueId").getAsString() + "_" + noteImage.get("FileName").getAsString())));
    }

    @Test
    public void incompleteAuditFormsAndAnEmptyAddedQuantityAreRefused() {
        AuditAddActivity audit = openAudit();
        audit.findViewById(R.id.fab_create).performClick();
        idle();
        // An unknown code: a new asset with nothing filled in.
        type(audit, "NEW-0001");
        ((EditText) audit.findViewById(R.id.edit_asset_quantity)).setText("");
        // An unknown code opens an empty form. Both missing fields are reported in one save, and
        // no row is written.
        save(audit);
        assertTrue(current(audit) instanceof AuditAddFragment);
        assertEquals(app.context.getString(R.string.error_description_empty),
                String.valueOf(((EditText) audit.findViewById(R.id.edit_asset_description)).getError()));
        assertEquals(app.context.getString(R.string.error_quantity_empty),
                String.valueOf(((EditText) audit.findViewById(R.id.edit_asset_quantity)).getError()));
        assertEquals(0, count("SELECT COUNT(*) FROM asset_audits"));

        ((CheckBox) audit.findViewById(R.id.checkbox_asset_serialized)).setChecked(false);
        ((EditText) audit.findViewById(R.id.edit_asset_quantity)).setText("0");
        ((EditText) audit.findViewById(R.id.edit_asset_description)).setText("Desk lamp");
        choose(audit, R.id.spinner_asset_condition, "Good");
        choose(audit, R.id.spinner_class, "IT equipment");
        choose(audit, R.id.spinner_sub_class, "Cables");
        // Quantity 0 is rejected as invalid, a different error from the empty quantity.
        save(audit);
        assertEquals(app.context.getString(R.string.error_quantity_invalid),
                String.valueOf(((EditText) audit.findViewById(R.id.edit_asset_quantity)).getError()));
        assertEquals(0, count("SELECT COUNT(*) FROM asset_audits"));

        ((EditText) audit.findViewById(R.id.edit_asset_quantity)).setText("6");
        save(audit);
        // A new code is stored with no asset id, the new flag set, and the sub-class chosen from
        // the drop-down.
        assertEquals(1, count("SELECT COUNT(*) FROM asset_audits WHERE code = 'NEW-0001' AND asset_id IS NULL"
                + " AND new = 1 AND quantity = 6 AND asset_sub_class_id = 143"));

        // The same new code again opens the quantity dialog, which refuses an empty quantity.
        type(audit, "NEW-0001");
        // For a code already saved as non-serialized, the quantity dialog opens instead of the
        // form.
        DialogFragment dialog = (DialogFragment) audit.getSupportFragmentManager().findFragmentByTag(NonSerializedAssetDialogFragment.TAG);
        dialog.getView().findViewById(R.id.button_positive).performClick();
        idle();
        assertEquals(app.context.getString(R.string.dialog_message_nonserialized_quantity_is_empty), ShadowToast.getTextOfLatestToast());
        // With no added quantity, the dialog stays open and the stored quantity stays at 6.
        assertTrue(dialog.getShowsDialog() && dialog.getDialog().isShowing());
        assertEquals(6, count("SELECT quantity FROM asset_audits"));
    }

    // ---- steps ----

    /** Signs in, opens the audit list from the drawer and taps the open audit. */
    private AuditAddActivity openAudit() {
        // This sets the shared main field, which later steps of the same test use.
        main = app.signInAndChooseSubsidiary(0);
        selectDrawerItem(main, R.id.navigation_asset_audit);
        // The list holds only the open audit, so its first row is audit 171.
        awaitRows(main.findViewById(R.id.recycler_audit_list), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        return startedActivity(main, AuditAddActivity.class);
    }

    /** From the barcode step: audits the laptop HLG-0001 in good condition with a photo. */
    private void recordLaptop(AuditAddActivity audit) throws Exception {
        type(audit, "HLG-0001");
        awaitLaptopForm(audit);
        choose(audit, R.id.spinner_asset_condition, "Good");
        takePhoto(audit);
        save(audit);
    }

    /** Waits for the laptop's details and the user-defined fields of its sub-class in the form. */
    private static void awaitLaptopForm(AuditAddActivity audit) {
        awaitText(audit, R.id.edit_asset_description, "Laptop, finance desk");
        // "Last inspection" is the title of one of the sub-class's fields; once it is on screen,
        // the fields have been built.
        await("the user-defined fields", () -> {
            ArrayList<View> found = new ArrayList<>();
            audit.getWindow().getDecorView().findViewsWithText(found, "Last inspection", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    /** From the barcode step: turns the notes switch on and submits the code with the search button. */
    private static void openNote(AuditAddActivity audit, String code) {
        ((SwitchCompat) audit.findViewById(R.id.switch_tagging_notes)).setChecked(true);
        // Lets the switch's change reach the barcode step before the code is entered.
        idle();
        SearchView search = audit.findViewById(R.id.barcode_searchview);
        search.setQuery(code, false);
        // The go button is clicked directly instead of submitting through setQuery, so the empty
        // code used by one test is sent the same way as a filled one.
        search.findViewById(R.id.search_go_btn).performClick();
        idle();
    }

    /** Types a code into the barcode step and submits it. */
    private static void type(AuditAddActivity audit, String code) {
        ((SearchView) audit.findViewById(R.id.barcode_searchview)).setQuery(code, true);
        // Lets the submitted code open its form or dialog before the caller goes on.
        idle();
    }

    /** Saves the shown form and confirms. */
    private static void save(Activity activity) {
        // The save action only asks for confirmation; the row is written after the dialog's
        // positive button is pressed.
        shadowOf(activity).clickMenuItem(R.id.toolbar_save);
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the save and the return to the barcode step finish.
        idle();
    }

    /** Taps the photo button; the device's camera takes the picture. */
    private void takePhoto(Activity activity) {
        activity.findViewById(R.id.button_add_image).performClick();
        // The app rule answers the camera request that the photo button started.
        app.answerCamera(activity, Activity.RESULT_OK);
    }

    /** Chooses the item with the given label once the drop-down lists it. */
    private static void choose(Activity activity, int id, String label) {
        Spinner spinner = activity.findViewById(id);
        // The drop-down's items may load later, so this polls until one equals the label. Only a
        // String item equal to the label can match.
        await(label + " in the drop-down", () -> {
            for (int i = 0; i < spinner.getCount(); i++)
                if (label.equals(spinner.getItemAtPosition(i))) {
                    spinner.setSelection(i);
                    return true;
                }
            return false;
        });
        // Lets the selection's listener run, for example filling the sub-classes after a class is
        // chosen.
        idle();
    }

    /** The file of the first photo row of the given tables, as the app names it: "<image_unique_id>_<image_name>". */
    private File photo(String folder, String tables) {
        // tables may be a join, so the caller picks which photo rows are meant. Only the first row
        // is used, and a missing row fails the test.
        try (Cursor image = MainApplication.briteDatabaseAsset.query("SELECT image_unique_id || '_' || image_name FROM " + tables)) {
            assertTrue(image.moveToFirst());
            return app.externalFile(folder + "/" + image.getString(0));
        }
    }

    /** What the form shows after a user-defined field's title: the chosen item or the text. */
    private static String udf(Activity activity, String title) {
        // The title's view and its input are expected to sit side by side in the same parent, with
        // the input right after the title. This returns null when no view shows the title.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) return null;
        ViewGroup grid = (ViewGroup) found.get(0).getParent();
        View input = grid.getChildAt(grid.indexOfChild(found.get(0)) + 1);
        // A drop-down gives its selected item and a text field its text. A null selection becomes
        // "null".
        return String.valueOf(input instanceof Spinner ? ((Spinner) input).getSelectedItem() : ((TextView) input).getText());
    }

    private static Fragment current(AuditAddActivity audit) {
        // frame_content holds the fragment of the audit's current step.
        return audit.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static Menu menu(AuditAddActivity audit) {
        // The toolbar's own menu is read, so visibility changes made by the shown fragment are
        // seen.
        return ((Toolbar) audit.findViewById(R.id.layout_toolbar)).getMenu();
    }

    private static void awaitText(Activity activity, int id, String expected) {
        // Compares the whole text, so a partial match does not pass.
        await(expected + " shown", () -> expected.equals(text(activity, id)));
    }

    private static RecyclerView awaitRows(RecyclerView list, int rows) {
        // The list is laid out first so that view holders for its rows exist once the count
        // matches.
        await(rows + " rows listed", () -> layout(list).getAdapter().getItemCount() == rows);
        return list;
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView layout(RecyclerView list) {
        // Robolectric does not lay out views by itself. An unspecified measure followed by a 1000
        // by 2000 layout makes the RecyclerView bind its visible rows, which
        // findViewHolderForAdapterPosition needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }
}
