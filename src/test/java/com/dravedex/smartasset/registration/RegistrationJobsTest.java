/*
 * Runs the registration jobs end to end under Robolectric, each test starting from the
 * registration list that the @Before method opens. barcodeStep goes through the site, location and
 * zone drop-downs to the barcode step; submit, save, menu and the photo helpers then drive the
 * form, child assets, notes and quantity dialog. Results are checked on screen and with count
 * queries against the local tables, and the last test checks the server store after synchronizing.
 * rows lays out lists by hand on each poll so view holders can be read.
 */
package com.dravedex.smartasset.registration;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.count;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.MainApplication;
import com.dravedex.smartasset.ui.asset.registration.RegistrationAddActivity;
import com.dravedex.smartasset.ui.asset.registration.RegistrationAddFragment;
import com.dravedex.smartasset.ui.asset.registration.RegistrationChildAssetInfoActivity;
import com.dravedex.smartasset.ui.asset.registration.RegistrationLocationFragment;
import com.dravedex.smartasset.ui.asset.registration.RegistrationNoteFragment;
import com.dravedex.smartasset.ui.barcode.BarcodeScanActivity;
import com.dravedex.smartasset.ui.barcode.BarcodeValidateFragment;
import com.dravedex.smartasset.ui.barcode.NonSerializedAssetDialogFragment;
import com.dravedex.smartasset.ui.viewer.image.ImageFullScreenViewerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Registering assets, from the drawer's registration list of the app as it starts, on the data the
 * first synchronization brought down from the replacement server (subsidiary "Harbor Logistics":
 * site HQ, location L1, zone Z-101 under an open audit, zone Z-102 free).
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    @Rule
    public AppTestSupport app = new AppTestSupport();

    private MainActivity main;

    @Before
    public void openRegistrations() {
        // Subsidiary 0, whose site, location and zones the helpers choose by name.
        main = app.signInAndChooseSubsidiary(0);
        AppTestSupport.selectDrawerItem(main, R.id.navigation_asset_registration);
    }

    @Test
    public void registersAnAssetWithItsUdfsAndPhoto() throws Exception {
        // Z-102 is the zone without an open audit, so the barcode step is reached.
        RegistrationAddActivity add = barcodeStep("Z-102");
        registerLaptop(add);

        try (Cursor row = MainApplication.briteDatabaseAsset.query("SELECT asset_id, zone_id, asset_sub_class_id, serialized,"
                + " new, is_uploaded, asset_registration_unique_id FROM asset_registrations WHERE code = 'HLG-0002'")) {
            assertTrue(row.moveToFirst());
            // The six columns are joined into one string so a single assertion covers them: known
            // asset id, zone, sub-class, serialized, not new and not yet uploaded.
            assertEquals("1002 164 142 1 0 0", row.getString(0) + " " + row.getString(1) + " " + row.getString(2) + " "
                    + row.getString(3) + " " + row.getString(4) + " " + row.getString(5));
            String uniqueId = row.getString(6);
            // Four UDF rows are stored for this registration, one of them with a custom value.
            assertEquals(4, count("SELECT count(*) FROM asset_registration_udfs WHERE asset_registration_unique_id = ?", uniqueId));
            assertEquals(1, count("SELECT count(*) FROM asset_registration_udfs WHERE asset_registration_unique_id = ?"
                    + " AND udf_id = 151 AND value = '0' AND custom_value = 'Dark blue'", uniqueId));
            assertEquals(1, count("SELECT count(*) FROM asset_registration_images WHERE asset_registration_unique_id = ?", uniqueId));
        }
        // photo builds the expected file name from the image row and checks the file in the
        // registrations folder.
        assertTrue(photo("ASSETS/REGISTRATIONS", "asset_registration_images").isFile());
        // After a save, the screen goes back to the barcode step for the next asset.
        assertTrue(current(add) instanceof BarcodeValidateFragment);

        add.finish();
        // Once the add screen is finished, the list waits for its single row.
        RecyclerView list = rows(main.findViewById(R.id.recycler_registration_list), 1);
        assertEquals("HLG-0002", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.text_barcode));
    }

    @Test
    public void locationAndBarcodeStepsRefuseMissingZoneAuditedZoneAndWrittenOffAsset() {
        main.findViewById(R.id.fab_create).performClick();
        idle();
        RegistrationAddActivity add = AppTestSupport.startedActivity(main, RegistrationAddActivity.class);
        // Next with nothing chosen does not move on; each of the three fields shows the selection
        // error.
        add.findViewById(R.id.fab_next).performClick();
        idle();
        for (int layout : new int[] {R.id.text_input_layout_site, R.id.text_input_layout_location, R.id.text_input_layout_zone})
            assertEquals(add.getString(R.string.error_selection_required), ((TextInputLayout) add.findViewById(layout)).getError());

        choose(add, R.id.dropdown_site, "HQ");
        choose(add, R.id.dropdown_location, "L1");
        choose(add, R.id.dropdown_zone, "Z-101");
        add.findViewById(R.id.fab_next).performClick();
        idle();
        // A zone under an open audit is refused with a toast, and the flow stays on the location
        // step.
        assertEquals(add.getString(R.string.error_active_audit_zone), ShadowToast.getTextOfLatestToast());
        assertTrue(current(add) instanceof RegistrationLocationFragment);

        choose(add, R.id.dropdown_zone, "Z-102");
        add.findViewById(R.id.fab_next).performClick();
        idle();
        // HLG-0003 is written off, so the barcode step refuses it and stays where it is.
        submit(add, "HLG-0003");
        assertEquals(add.getString(R.string.asset_written_off), ShadowToast.getTextOfLatestToast());
        assertTrue(current(add) instanceof BarcodeValidateFragment);
    }

    @Test
    public void formRefusesAnIncompleteNewAsset() {
        RegistrationAddActivity add = barcodeStep("Z-102");
        // An unknown code opens the form for a new asset, which is stored as new with no asset id.
        submit(add, "NEW-9");
        ((CheckBox) add.findViewById(R.id.checkbox_asset_serialized)).setChecked(false);
        EditText quantity = add.findViewById(R.id.edit_asset_quantity);
        quantity.setText("0");
        // Quantity 0 and an empty description are both reported from a single save.
        save(add);
        assertEquals(add.getString(R.string.error_quantity_invalid), quantity.getError());
        assertEquals(add.getString(R.string.error_description_empty), ((EditText) add.findViewById(R.id.edit_asset_description)).getError());

        quantity.setText("");
        EditText barcode = add.findViewById(R.id.edit_asset_barcode);
        barcode.setText("");
        save(add);
        // An empty quantity gets a different error from a zero one, and an empty barcode is caught
        // too.
        assertEquals(add.getString(R.string.error_quantity_empty), quantity.getError());
        assertEquals(add.getString(R.string.error_barcode_empty), barcode.getError());
        assertEquals(0, count("SELECT count(*) FROM asset_registrations"));

        barcode.setText("NEW-9");
        quantity.setText("4");
        ((EditText) add.findViewById(R.id.edit_asset_description)).setText("Whiteboard");
        select(add.findViewById(R.id.spinner_class), 1);
        select(add.findViewById(R.id.spinner_sub_class), 1);
        save(add);
        Spinner condition = add.findViewById(R.id.spinner_asset_condition);
        // A missing condition is shown by red text in the spinner's selected view, not by an error
        // message, and nothing is stored.
        assertEquals(Color.RED, ((TextView) condition.getSelectedView()).getCurrentTextColor());
        assertEquals(0, count("SELECT count(*) FROM asset_registrations"));

        chooseCondition(add);
        save(add);
        // The saved new asset is non-serialized, with the typed quantity and no asset id.
        assertEquals(1, count("SELECT count(*) FROM asset_registrations WHERE code = 'NEW-9' AND new = 1 AND serialized = 0"
                + " AND quantity = 4 AND asset_id IS NULL"));
    }

    @Test
    public void barcodeStepTakesAPickFromTheSearchListAndACameraScan() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        ((SearchView) add.findViewById(R.id.barcode_searchview)).setQuery("spare", false);
        idle();
        RecyclerView results = rows(add.findViewById(R.id.recycler_search_result), 1);
        assertEquals("Laptop, spare", text(results.findViewHolderForAdapterPosition(0).itemView, R.id.result));
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("HLG-0002", ((EditText) add.findViewById(R.id.edit_asset_barcode)).getText().toString());

        // Back twice within two seconds leaves the unsaved form.
        add.onBackPressed();
        add.onBackPressed();
        // The two quick backs leave the form, so the scan button of the barcode step is reachable.
        idle();
        add.findViewById(R.id.button_barcode_scan).performClick();
        idle();
        // The scanner reads the camera's picture; it hands the decoded code back.
        ShadowActivity.IntentForResult scan;
        // Skips started-for-result intents until it finds the scanner's; an intent without a
        // component is skipped too.
        do {
            scan = shadowOf(add).getNextStartedActivityForResult();
        } while (scan.intent.getComponent() == null
                || !BarcodeScanActivity.class.getName().equals(scan.intent.getComponent().getClassName()));
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(BarcodeScanActivity.EXTRA_BARCODE, "HLG-0004"));
        idle();
        assertEquals("HLG-0004", ((EditText) add.findViewById(R.id.edit_asset_barcode)).getText().toString());
        // The description comes from the scanned asset's data, not from typing.
        assertEquals("Patch cables", ((EditText) add.findViewById(R.id.edit_asset_description)).getText().toString());
    }

    @Test
    public void childAssetsMoveUnderTheParentWhenItIsSaved() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        submit(add, "HLG-0002");
        chooseCondition(add);
        add.findViewById(R.id.button_add_child_asset).performClick();
        idle();
        // The child code is unknown, so it is filled in as a new asset.
        submit(add, "DOCK-1");
        fillNewAsset(add, "Docking station");
        save(add);
        // A child saved before its parent goes to the cache table, and nothing is written to the
        // registrations table yet.
        assertEquals(1, count("SELECT count(*) FROM asset_registrations_cache WHERE code = 'DOCK-1'"));
        assertEquals(0, count("SELECT count(*) FROM asset_registrations"));

        menu(add, R.id.toolbar_child_asset_info);
        RegistrationChildAssetInfoActivity info = AppTestSupport.startedActivity(add, RegistrationChildAssetInfoActivity.class);
        RecyclerView children = rows(info.findViewById(R.id.recycler_registration_child_asset_info), 1);
        // The child info screen lists the cached child under the parent.
        assertEquals("DOCK-1", text(children.findViewHolderForAdapterPosition(0).itemView, R.id.text_barcode));

        add.onBackPressed();
        // Two quick backs leave the child form and return to the parent form, which still holds
        // its code.
        add.onBackPressed();
        idle();
        assertEquals("HLG-0002", ((EditText) add.findViewById(R.id.edit_asset_barcode)).getText().toString());
        save(add);
        // Saving the parent writes the child into registrations with the parent's id and code; the
        // parent has no parent of its own, and the cache is emptied.
        assertEquals(1, count("SELECT count(*) FROM asset_registrations WHERE code = 'DOCK-1'"
                + " AND parent_asset_id = 1002 AND parent_asset_code = 'HLG-0002'"));
        assertEquals(1, count("SELECT count(*) FROM asset_registrations WHERE code = 'HLG-0002' AND parent_asset_code IS NULL"));
        assertEquals(0, count("SELECT count(*) FROM asset_registrations_cache"));
    }

    @Test
    public void secondRegistrationOfANonSerializedAssetAddsItsQuantity() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        submit(add, "HLG-0004");
        chooseCondition(add);
        ((EditText) add.findViewById(R.id.edit_asset_quantity)).setText("5");
        // The first registration of this non-serialized asset stores quantity 5.
        save(add);

        submit(add, "HLG-0004");
        // The same code submitted again opens the quantity dialog instead of a new form.
        NonSerializedAssetDialogFragment dialog = (NonSerializedAssetDialogFragment)
                add.getSupportFragmentManager().findFragmentByTag(NonSerializedAssetDialogFragment.TAG);
        View view = dialog.getView();
        assertEquals("5", text(view, R.id.text_value_asset_current_quantity));
        view.findViewById(R.id.button_positive).performClick();
        idle();
        // Confirming without an added quantity gives a toast and stores nothing.
        assertEquals(add.getString(R.string.dialog_message_nonserialized_quantity_is_empty), ShadowToast.getTextOfLatestToast());

        view.findViewById(R.id.button_add_image).performClick();
        app.answerCamera(add, Activity.RESULT_OK);
        ((EditText) view.findViewById(R.id.edit_text_value_asset_added_quantity)).setText("3");
        view.findViewById(R.id.button_positive).performClick();
        idle();
        // The existing row is updated to 5 + 3 = 8 rather than a second row being added.
        assertEquals(1, count("SELECT count(*) FROM asset_registrations WHERE code = 'HLG-0004' AND quantity = 8"));
        assertEquals(1, count("SELECT count(*) FROM asset_registration_images I JOIN asset_registrations R"
                + " ON R.asset_registration_unique_id = I.asset_registration_unique_id WHERE R.code = 'HLG-0004'"));
        assertTrue(photo("ASSETS/REGISTRATIONS", "asset_registration_images").isFile());
    }

    @Test
    public void taggingNoteIsRefusedEmptyAndSavedWithItsPhoto() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        // An empty note is refused with an error on the note field, and nothing is saved.
        writeNote(add, "", false);
        EditText note = add.findViewById(R.id.edit_note);
        assertEquals(add.getString(R.string.error_issue_note_empty), note.getError());
        assertEquals(0, count("SELECT count(*) FROM registration_tagging_notes"));

        note.setText("Label missing");
        add.findViewById(R.id.button_add_image).performClick();
        app.answerCamera(add, Activity.RESULT_OK);
        save(add);
        assertEquals(add.getString(R.string.tagging_note_save_successful), ShadowToast.getTextOfLatestToast());
        // The empty submitted code is stored as 'No Label', together with the zone chosen in
        // barcodeStep.
        assertEquals(1, count("SELECT count(*) FROM registration_tagging_notes WHERE code = 'No Label' AND zone_id = 164"
                + " AND notes = 'Label missing'"));
        // The note's photo is kept in its own folder and table.
        assertTrue(photo("ASSETS/REGISTRATIONS/TAGGING_NOTE", "registration_tagging_notes_images").isFile());
        assertTrue(current(add) instanceof BarcodeValidateFragment);
    }

    @Test
    public void listSearchesSwitchesToNotesAndOpensReadOnlyWithThePhotoViewer() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        registerLaptop(add);
        writeNote(add, "Torn label", false);
        add.finish();

        RecyclerView list = rows(main.findViewById(R.id.recycler_registration_list), 1);
        MenuItem search = ((Toolbar) main.findViewById(R.id.layout_toolbar)).getMenu().findItem(R.id.toolbar_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("xyz", false);
        rows(list, 0);
        ((SearchView) search.getActionView()).setQuery("SPARE", false);
        rows(list, 1);
        search.collapseActionView();

        // The toolbar switches the list to notes; the single row now opens the saved note
        // read-only.
        menu(main, R.id.toolbar_tagging_note);
        rows(list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RegistrationAddActivity note = AppTestSupport.startedActivity(main, RegistrationAddActivity.class);
        await("the note", () -> "Torn label".equals(((EditText) note.findViewById(R.id.edit_note)).getText().toString()));
        assertFalse(note.findViewById(R.id.edit_note).isEnabled());

        // Switching back to scanned items opens the registration read-only, with save hidden.
        menu(main, R.id.toolbar_scanned_item);
        rows(list, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RegistrationAddActivity form = AppTestSupport.startedActivity(main, RegistrationAddActivity.class);
        await("the registration", () -> ((EditText) form.findViewById(R.id.edit_asset_barcode)).length() > 0);
        assertFalse(form.findViewById(R.id.edit_asset_description).isEnabled());
        assertFalse(((Toolbar) form.findViewById(R.id.layout_toolbar)).getMenu().findItem(R.id.toolbar_save).isVisible());
        RecyclerView photos = form.findViewById(R.id.recycler_image_preview);
        // The preview adapter may not be set yet, so the wait checks for null before counting.
        await("the photo", () -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 1);
        // Tapping the preview opens the full-screen viewer with the photo's path and a "1 / 1"
        // title.
        rows(photos, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_preview).performClick();
        idle();
        ImageFullScreenViewerActivity viewer = AppTestSupport.startedActivity(form, ImageFullScreenViewerActivity.class);
        assertEquals(photo("ASSETS/REGISTRATIONS", "asset_registration_images").getAbsolutePath(),
                viewer.getIntent().getStringArrayListExtra("paths").get(0));
        assertEquals("1 / 1", viewer.getTitle().toString());
    }

    @Test
    public void pendingAssetsAreListedByZone() {
        menu(main, R.id.toolbar_pending);
        RegistrationAddActivity pending = AppTestSupport.startedActivity(main, RegistrationAddActivity.class);
        RecyclerView zones = rows(pending.findViewById(R.id.recycler_registration_pending_zone), 1);
        // The total and the zone row are read from the pending screen's content view.
        assertEquals("1", text(pending.findViewById(android.R.id.content), R.id.text_value_registration_pending_total));
        assertEquals("Room 102", text(zones.findViewHolderForAdapterPosition(0).itemView, R.id.text_zone_name));
        // Tapping a zone opens the list of its pending assets.
        zones.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        RecyclerView assets = rows(pending.findViewById(R.id.recycler_registration_pending_list), 1);
        assertEquals("HLG-0002", text(assets.findViewHolderForAdapterPosition(0).itemView, R.id.text_barcode));

        // From the barcode step, the pending list of the chosen zone.
        RegistrationAddActivity add = barcodeStep("Z-102");
        // Opened from the barcode step, the pending list goes straight to the chosen zone, titled
        // with its name.
        menu(add, R.id.toolbar_pending);
        rows(add.findViewById(R.id.recycler_registration_pending_list), 1);
        assertEquals("Room 102", text(add.findViewById(android.R.id.content), R.id.text_title_registration_pending_list));
    }

    @Test
    public void nextSynchronizationUploadsRegistrationsNotesAndPhotos() throws Exception {
        RegistrationAddActivity add = barcodeStep("Z-102");
        registerLaptop(add);
        writeNote(add, "Torn label", true);
        add.finish();

        // The synchronize item is on the home screen's toolbar.
        AppTestSupport.selectDrawerItem(main, R.id.navigation_home);
        menu(main, R.id.toolbar_synchronize);
        // Both image tables must be flagged as uploaded before the server store is read.
        await("the upload", () -> count("SELECT count(*) FROM asset_registration_images WHERE is_image_uploaded = 1") == 1
                && count("SELECT count(*) FROM registration_tagging_notes_images WHERE is_image_uploaded = 1") == 1);
        assertEquals(0, count("SELECT count(*) FROM asset_registrations WHERE is_uploaded = 0"));
        assertEquals(0, count("SELECT count(*) FROM asset_registration_udfs WHERE is_uploaded = 0"));

        // Each key names an upload endpoint and the list it carried: the registration by code, the
        // four UDFs and the note text.
        assertEquals("HLG-0002", app.server.store().records("registrations:registrations").get(0).get("Code").getAsString());
        assertEquals(4, app.server.store().records("registrations:udfs").size());
        assertEquals("Torn label", app.server.store().records("registrations/notes:registrationtaggingnotes").get(0).get("Note").getAsString());
        // The server keeps both photo files under the names the device gave them.
        assertTrue(app.server.store().file("registrations", photo("ASSETS/REGISTRATIONS", "asset_registration_images").getName()).toFile().isFile());
        assertTrue(app.server.store().file("registrations/notes",
                photo("ASSETS/REGISTRATIONS/TAGGING_NOTE", "registration_tagging_notes_images").getName()).toFile().isFile());
    }

    // ---- the user's steps ----

    /** Opens a new registration from the list and goes through site HQ, location L1 and the given zone. */
    private RegistrationAddActivity barcodeStep(String zone) {
        // Starts a new registration and picks HQ and L1, then the given zone, before pressing
        // next.
        main.findViewById(R.id.fab_create).performClick();
        idle();
        RegistrationAddActivity add = AppTestSupport.startedActivity(main, RegistrationAddActivity.class);
        choose(add, R.id.dropdown_site, "HQ");
        choose(add, R.id.dropdown_location, "L1");
        choose(add, R.id.dropdown_zone, zone);
        add.findViewById(R.id.fab_next).performClick();
        idle();
        return add;
    }

    /** Registers the known laptop HLG-0002 with a condition and a photo. */
    private void registerLaptop(RegistrationAddActivity add) throws Exception {
        submit(add, "HLG-0002");
        // A known code opens the registration form.
        assertTrue(current(add) instanceof RegistrationAddFragment);
        // The sub-class spinner is set from the asset's data; waiting for it means the form has
        // finished loading.
        await("the asset's sub-class", () -> ((Spinner) add.findViewById(R.id.spinner_sub_class)).getSelectedItemPosition() > 0);
        assertEquals("Laptop, spare", ((EditText) add.findViewById(R.id.edit_asset_description)).getText().toString());
        chooseCondition(add);
        add.findViewById(R.id.button_add_image).performClick();
        app.answerCamera(add, Activity.RESULT_OK);
        save(add);
    }

    /** Turns the notes switch on, submits an empty code ("No Label") and saves the note. */
    private void writeNote(RegistrationAddActivity add, String text, boolean withPhoto) throws Exception {
        ((CompoundButton) add.findViewById(R.id.switch_tagging_notes)).setChecked(true);
        idle();
        // Submits the search view with its empty query, which the notes switch turns into a note
        // entry.
        add.findViewById(R.id.search_go_btn).performClick();
        idle();
        assertTrue(current(add) instanceof RegistrationNoteFragment);
        ((EditText) add.findViewById(R.id.edit_note)).setText(text);
        if (withPhoto) {
            add.findViewById(R.id.button_add_image).performClick();
            app.answerCamera(add, Activity.RESULT_OK);
        }
        save(add);
    }

    private static void submit(Activity add, String code) {
        ((SearchView) add.findViewById(R.id.barcode_searchview)).setQuery(code, true);
        idle();
    }

    private static void chooseCondition(Activity add) {
        // Position 0 is taken to be no choice, so position 1 is the first real condition.
        select(add.findViewById(R.id.spinner_asset_condition), 1);
    }

    private static void fillNewAsset(Activity add, String description) {
        ((EditText) add.findViewById(R.id.edit_asset_description)).setText(description);
        chooseCondition(add);
        select(add.findViewById(R.id.spinner_class), 1);
        select(add.findViewById(R.id.spinner_sub_class), 1);
    }

    private static void select(Spinner spinner, int position) {
        // Waits until the spinner has an item at the wanted position.
        await("the choices", () -> spinner.getCount() > position);
        spinner.setSelection(position);
        idle();
    }

    /** Types into the drop-down and taps the first suggestion of its list. */
    private static void choose(Activity activity, int id, String typed) {
        AutoCompleteTextView field = activity.findViewById(id);
        field.requestFocus();
        // Focus comes first, then the text is set, so the drop-down filters on the typed value.
        field.setText(typed);
        // Typed again while the list still loads: the load clears the field.
        await(typed + " suggested", () -> {
            if (field.getAdapter().getCount() == 0)
                field.setText(typed);
            return field.getAdapter().getCount() > 0;
        });
        field.showDropDown();
        // The popup is the private mPopup field of AutoCompleteTextView, read by reflection so the
        // test can click a suggestion.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        // The popup's list is measured and laid out by hand so that position 0 has a view to
        // click.
        popup.getListView().measure(0, 0);
        popup.getListView().layout(0, 0, 1000, 1000);
        // Fails if the click on the first suggestion was not handled.
        assertTrue(popup.performItemClick(0));
        idle();
    }

    private static void save(Activity activity) {
        menu(activity, R.id.toolbar_save);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void menu(Activity activity, int id) {
        // performIdentifierAction returns false when the item is not found or not handled, so a
        // missing item fails the test.
        assertTrue(((Toolbar) activity.findViewById(R.id.layout_toolbar)).getMenu().performIdentifierAction(id, 0));
        idle();
    }


    // ---- reading the screens ----

    /** The file of the first photo row of a table, as the app names it: "<image_unique_id>_<image_name>". */
    private File photo(String folder, String table) {
        // Reads only the first row of the table, with no ORDER BY, and builds the file name as
        // image_unique_id_image_name.
        try (Cursor image = MainApplication.briteDatabaseAsset.query("SELECT image_unique_id || '_' || image_name FROM " + table)) {
            assertTrue(image.moveToFirst());
            return app.externalFile(folder + "/" + image.getString(0));
        }
    }

    private static Fragment current(RegistrationAddActivity add) {
        return add.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    private static RecyclerView rows(RecyclerView list, int rows) {
        // The list is measured and laid out on each poll so holders exist as rows arrive; the wait
        // ends on an exact count.
        await(rows + " rows listed", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 3000);
            return list.getAdapter().getItemCount() == rows;
        });
        return list;
    }

    private static String text(View root, int id) {
        // Reads the text of a view found by id under the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
