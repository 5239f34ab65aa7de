/*
 * Drives CheckAddActivity through Robolectric the way a user would. signIn opens MainActivity with
 * the first subsidiary chosen, and startCheck opens a fresh check form. The camera and spinner
 * helpers fill the form, and save taps the toolbar and then answers the confirmation dialog. The
 * outcome is then read from the asset database with count, from the photo folder on external
 * storage, from the drawer's list, or from the test server's store. Lists and spinners fill
 * asynchronously, so the tests wait with await, and idle runs pending main-thread work after each
 * selection or dialog answer.
 */
package com.dravedex.smartasset.check;

import static com.dravedex.smartasset.AppTestSupport.await;
import static com.dravedex.smartasset.AppTestSupport.count;
import static com.dravedex.smartasset.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dravedex.smartasset.AppTestSupport;
import com.dravedex.smartasset.R;
import com.dravedex.smartasset.database.contract.AssetCheckContract.AssetCheckEntry;
import com.dravedex.smartasset.ui.MainActivity;
import com.dravedex.smartasset.ui.asset.check.CheckAddActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * Checking an asset from the drawer's check list (jobs 20-22 of the app map): the check with its
 * photo, transfer target and write-off mark, the asset's details tab, the past checks with search
 * and read-only opening, their upload by the next synchronization, and the content provider that
 * offers them to callers; then the form's rules.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetCheckJobsTest {

    /**
     * The rule is the test's handle to the context, the test server's store, external files,
     * camera answers and sign-in, all used below.
     */
    @Rule
    public AppTestSupport app = new AppTestSupport();

    /**
     * Every drawer selection, toolbar lookup and list lookup goes through this activity, and each
     * CheckAddActivity is started from it.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        // Index 0 picks the first subsidiary offered; the first test expects its stored check to
        // carry subsidiary_id = 1.
        main = app.signInAndChooseSubsidiary(0);
    }

    @Test
    public void checkingAnAssetWithPhotoTransferAndWriteOffStoresItAndTheListShowsIt() {
        // HLG-0001 is an existing asset, so the form comes up with its description already filled,
        // which is asserted before anything is changed.
        CheckAddActivity check = startCheck("HLG-0001");
        assertEquals("Laptop, finance desk", text(check, R.id.edit_asset_description));
        takePhoto(check);
        chooseCondition(check, "Damaged");
        // The write-off box is clicked exactly once so it ends ticked; a second click would clear
        // it and mark_for_write_off = 1 would fail.
        check.findViewById(R.id.checkbox_asset_write_off).performClick();
        // chooseTransferZone ticks the transfer box only if it is not ticked yet, which
        // mark_for_transfer = 1 below relies on.
        chooseTransferZone(check, "Room 102");
        save(check);

        // Every column sits in one WHERE clause, so a count of 1 proves that all the fields landed
        // in the same row; is_uploaded is still 0 because no synchronization has run.
        assertEquals(1, count("SELECT count(*) FROM asset_checks WHERE code = 'HLG-0001' AND asset_id = 1001"
                + " AND subsidiary_id = 1 AND user_id = 21 AND quantity = 1 AND asset_condition_id = 122 AND zone_id = 164"
                + " AND mark_for_transfer = 1 AND mark_for_write_off = 1 AND is_uploaded = 0"));
        // The join counts only images whose asset_check_unique_id matches a stored check, so an
        // image row without its check would not be counted.
        assertEquals(1, count("SELECT count(*) FROM asset_check_images I JOIN asset_checks C"
                + " ON C.asset_check_unique_id = I.asset_check_unique_id"));
        // list() gives the file names in the photo folder; exactly one means the single shot
        // produced exactly one file.
        String[] photos = app.externalFile("ASSETS/CHECKS").list();
        assertEquals(1, photos.length);
        // The SQL rebuilds the file name as image_unique_id, an underscore, then image_name, tying
        // the image row to the file on disk.
        assertEquals(1, count("SELECT count(*) FROM asset_check_images WHERE image_unique_id || '_' || image_name = ?", photos[0]));
        // Back at the barcode step for the next asset; leaving shows the list with the check.
        assertEquals(View.VISIBLE, check.findViewById(R.id.frame_content).getVisibility());
        // Pressing back at the barcode step finishes the activity instead of returning to the
        // form.
        check.onBackPressed();
        assertTrue(check.isFinishing());
        // checkList measures and lays out the list first, so a view holder exists for position 0.
        RecyclerView list = checkList();
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("HLG-0001", text(card, R.id.text_barcode));
        // The barcode is shown at once but the condition text arrives later, so it is awaited
        // rather than asserted directly.
        await("the card's condition", () -> "Damaged".equals(text(card, R.id.text_condition)));
    }

    @Test
    public void detailsTabShowsTheAssetsMasterData() {
        CheckAddActivity check = startCheck("HLG-0002");

        String[] details = {"Head office", "Level 1", "Room 102", "IT equipment", "Laptops", "Northstar",
                "Northstar 14", "Not yet tagged", "No", "No"};
        // rows[i] must show details[i]: both arrays keep the same length and order, from the first
        // detail row to the tenth.
        int[] rows = {R.id.tvDescriptionRow1, R.id.tvDescriptionRow2, R.id.tvDescriptionRow3, R.id.tvDescriptionRow4,
                R.id.tvDescriptionRow5, R.id.tvDescriptionRow6, R.id.tvDescriptionRow7, R.id.tvDescriptionRow8,
                R.id.tvDescriptionRow9, R.id.tvDescriptionRow10};
        for (int row = 0; row < rows.length; row++)
            assertEquals(details[row], text(check, rows[row]));
        // The tenth row's label is checked as well as its value; for this asset it reads
        // Registered with the value No.
        assertEquals("Registered", text(check, R.id.tvNameRow10));
    }

    @Test
    public void pastChecksAreSearchedAndOpenReadOnly() {
        // Two checks with different conditions give the list two cards, so the search below has
        // something to filter out.
        checkAsset("HLG-0001", "Good");
        checkAsset("HLG-0004", "Damaged");
        RecyclerView list = checkList();
        assertEquals(2, list.getAdapter().getItemCount());

        Toolbar toolbar = main.findViewById(R.id.layout_toolbar);
        // The SearchView exists only once its menu item has been expanded, so the item is expanded
        // before the view is fetched.
        toolbar.getMenu().findItem(R.id.toolbar_search).expandActionView();
        ((SearchView) toolbar.getMenu().findItem(R.id.toolbar_search).getActionView()).setQuery("CABLE", false);
        // Only HLG-0004 remains, whose description is Patch cables, so the upper-case query must
        // still match the lower-case text.
        assertEquals(1, list.getAdapter().getItemCount());
        // The filtered list is measured and laid out again so that the holder at position 0 is the
        // remaining card.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // Tapping a card starts the same CheckAddActivity, here filled from the stored check
        // instead of opening a blank form.
        CheckAddActivity view = AppTestSupport.startedActivity(main, CheckAddActivity.class);
        // The stored values load asynchronously, so the barcode is awaited before any other field
        // is read.
        await("the stored check", () -> "HLG-0004".equals(text(view, R.id.edit_asset_barcode)));
        assertEquals("Patch cables", text(view, R.id.edit_asset_description));
        assertEquals("Damaged", ((Spinner) view.findViewById(R.id.spinner_asset_condition)).getSelectedItem());
        // Read-only shows in three ways: the description is disabled, the photo button is hidden,
        // and save is missing from the toolbar.
        assertFalse(view.findViewById(R.id.edit_asset_description).isEnabled());
        assertFalse(view.findViewById(R.id.button_add_image).isShown());
        assertFalse(((Toolbar) view.findViewById(R.id.layout_toolbar)).getMenu().findItem(R.id.toolbar_save).isVisible());
    }

    @Test
    public void nextSynchronizationUploadsTheChecksAndTheirPhotos() {
        CheckAddActivity check = startCheck("HLG-0001");
        takePhoto(check);
        chooseCondition(check, "Good");
        save(check);
        // The local file name is kept before leaving because the server's record and its file are
        // compared against it below.
        String photo = app.externalFile("ASSETS/CHECKS").list()[0];
        check.onBackPressed();

        // The synchronize action sits on the home screen's toolbar, so the drawer switches to home
        // first.
        AppTestSupport.selectDrawerItem(main, R.id.navigation_home);
        ((Toolbar) main.findViewById(R.id.layout_toolbar)).getMenu().performIdentifierAction(R.id.toolbar_synchronize, 0);
        // Both flags must flip: the check row, and the image row's own upload flag together with
        // is_image_uploaded, which stands for the file itself.
        await("the check and its photo to be uploaded", () ->
                count("SELECT count(*) FROM asset_checks WHERE is_uploaded = 1") == 1
                        && count("SELECT count(*) FROM asset_check_images WHERE is_uploaded = 1 AND is_image_uploaded = 1") == 1);

        assertEquals(1, app.server.store().records("checks:checks").size());
        assertEquals("HLG-0001", app.server.store().records("checks:checks").get(0).get("Code").getAsString());
        assertEquals("121", app.server.store().records("checks:checks").get(0).get("AssetConditionId").getAsString());
        // The server receives the name without its unique prefix, that is everything after the
        // first underscore of the local file name.
        assertEquals(photo.substring(photo.indexOf('_') + 1),
                app.server.store().records("checks:images").get(0).get("FileName").getAsString());
        // The uploaded file is stored on the server under the full local name, prefix included.
        assertTrue(app.server.store().file("checks", photo).toFile().isFile());
    }

    @Test
    public void theContentProviderOffersTheStoredChecksByTheContractsUris() {
        checkAsset("HLG-0001", "Good");
        checkAsset("HLG-0004", "Damaged");
        // The column order fixes the indexes used below: 0 is the row id, 1 the asset code and 2
        // the asset id.
        String[] columns = {AssetCheckEntry.COLUMN_ID, AssetCheckEntry.COLUMN_ASSET_CODE, AssetCheckEntry.COLUMN_ASSET_ID};

        // The rows are sorted by asset code, so after moveToLast the cursor stands on HLG-0004.
        try (Cursor all = app.context.getContentResolver().query(AssetCheckEntry.CONTENT_URI, columns, null, null,
                AssetCheckEntry.COLUMN_ASSET_CODE)) {
            assertEquals(2, all.getCount());
            all.moveToLast();
            assertEquals("HLG-0004", all.getString(1));
            assertEquals(1004, all.getLong(2));
            // The single-row URI is built from the id read at index 0, and the query must return
            // just that check.
            try (Cursor one = app.context.getContentResolver().query(AssetCheckEntry.buildCallplanUri(all.getLong(0)),
                    columns, null, null, null)) {
                assertEquals(1, one.getCount());
                one.moveToFirst();
                assertEquals("HLG-0004", one.getString(1));
            }
        }
        // An id that no stored check has gives an empty cursor rather than an error.
        try (Cursor none = app.context.getContentResolver().query(AssetCheckEntry.buildCallplanUri(99), columns, null, null, null)) {
            assertEquals(0, none.getCount());
        }
    }

    @Test
    public void anIncompleteCheckIsRefusedUntilItsRequiredFieldsAreFilled() {
        // A code that no asset has: a free entry, whose description and quantity the user gives.
        CheckAddActivity check = startCheck("NEW-0001");
        EditText quantity = check.findViewById(R.id.edit_asset_quantity);
        EditText description = check.findViewById(R.id.edit_asset_description);
        // The serialized box is clicked once here, and the row stored at the end has serialized =
        // 0.
        check.findViewById(R.id.checkbox_asset_serialized).performClick();
        // A quantity of 0 is refused with error_quantity_invalid, and the description left empty
        // gets its own error.
        quantity.setText("0");
        // Ticking transfer without choosing a zone is another missing field that the later saves
        // must get past.
        check.findViewById(R.id.checkbox_asset_transfer).performClick();
        save(check);

        assertEquals(0, count("SELECT count(*) FROM asset_checks"));
        assertEquals(check.getString(R.string.error_quantity_invalid), String.valueOf(quantity.getError()));
        assertEquals(check.getString(R.string.error_description_empty), String.valueOf(description.getError()));
        // frame_content stays GONE, so the refused save did not move the form back to the barcode
        // step as a successful save does.
        assertEquals(View.GONE, check.findViewById(R.id.frame_content).getVisibility());

        // The condition and the transfer zone are still missing.
        quantity.setText("3");
        description.setText("Cable drum");
        // Quantity and description are now valid, but this save still stores nothing because no
        // condition has been chosen.
        save(check);
        chooseCondition(check, "Good");
        // With the condition chosen, the ticked transfer box without a zone still blocks the save.
        save(check);
        assertEquals(0, count("SELECT count(*) FROM asset_checks"));

        chooseTransferZone(check, "Room 101");
        save(check);
        // asset_id IS NULL because no asset carries this code, and the typed description and
        // quantity are what get stored.
        assertEquals(1, count("SELECT count(*) FROM asset_checks WHERE code = 'NEW-0001' AND asset_id IS NULL"
                + " AND description = 'Cable drum' AND serialized = 0 AND quantity = 3 AND zone_id = 163 AND mark_for_write_off = 0"));
    }

    @Test
    public void aWrittenOffAssetCanBeMarkedNeitherForWriteOffNorForTransfer() {
        CheckAddActivity check = startCheck("HLG-0003");

        assertFalse(check.findViewById(R.id.checkbox_asset_write_off).isEnabled());
        assertFalse(check.findViewById(R.id.checkbox_asset_transfer).isEnabled());
        // The ninth detail row reads Yes for this asset, where HLG-0002 showed No, and that is
        // when both boxes are disabled.
        assertEquals("Yes", text(check, R.id.tvDescriptionRow9));
    }

    @Test
    public void aCancelledShotAndAClearedFormLeaveNoPhoto() {
        CheckAddActivity check = startCheck("HLG-0001");
        // A cancelled camera result leaves no file at the path the app asked the camera to write.
        assertFalse(shoot(check, Activity.RESULT_CANCELED).exists());
        takePhoto(check);
        assertEquals(1, app.externalFile("ASSETS/CHECKS").list().length);

        ((Toolbar) check.findViewById(R.id.layout_toolbar)).getMenu().performIdentifierAction(R.id.toolbar_clear, 0);
        // Clearing the form asks for confirmation first, and confirm answers that dialog.
        confirm();
        // The file is removed asynchronously, so the empty folder is awaited.
        await("the photo to be deleted", () -> app.externalFile("ASSETS/CHECKS").list().length == 0);
        // Clearing also empties the photo preview list, not only the folder.
        assertEquals(0, ((RecyclerView) check.findViewById(R.id.recycler_image_preview)).getAdapter().getItemCount());
    }

    /** Opens a new check from the drawer's check list and validates the barcode as typed. */
    private CheckAddActivity startCheck(String barcode) {
        // New checks start from the drawer's check list, whose floating button opens the form.
        AppTestSupport.selectDrawerItem(main, R.id.navigation_asset_check);
        main.findViewById(R.id.fab_create).performClick();
        CheckAddActivity check = AppTestSupport.startedActivity(main, CheckAddActivity.class);
        SearchView search = check.findViewById(R.id.barcode_searchview);
        // The query is set without submitting and the go button is then tapped, so the barcode is
        // validated through the same path as a typed entry.
        search.setQuery(barcode, false);
        search.findViewById(R.id.search_go_btn).performClick();
        // idle runs the pending lookup before the site spinner is polled.
        idle();
        Spinner site = check.findViewById(R.id.spinner_site);
        // The site spinner holding two entries is the sign that the form's data has loaded.
        await("the check form", () -> site.getCount() == 2);
        return check;
    }

    /** Checks an asset with only its condition chosen, and goes back to the list. */
    private void checkAsset(String barcode, String condition) {
        CheckAddActivity check = startCheck(barcode);
        chooseCondition(check, condition);
        save(check);
        check.onBackPressed();
        // Finished activities are destroyed before the next check starts from main.
        AppTestSupport.destroyFinished();
    }

    private RecyclerView checkList() {
        RecyclerView list = main.findViewById(R.id.recycler_check_list);
        // Laying the list out at 1000 by 1000 pixels gives its adapter positions view holders that
        // findViewHolderForAdapterPosition can return.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    /** The device's camera takes the photo the app asks for. */
    private void takePhoto(CheckAddActivity check) {
        assertTrue(shoot(check, Activity.RESULT_OK).exists());
    }

    /** Taps the photo button; the camera takes the picture and returns the result. Gives the file. */
    private File shoot(CheckAddActivity check, int result) {
        check.findViewById(R.id.button_add_image).performClick();
        // The last path segment of the Uri answered to the camera request is the file name, which
        // is then looked up in the app's photo folder.
        return app.externalFile("ASSETS/CHECKS/" + app.answerCamera(check, result).getLastPathSegment());
    }

    private static void chooseCondition(CheckAddActivity check, String condition) {
        Spinner spinner = check.findViewById(R.id.spinner_asset_condition);
        // Waits until all three conditions are offered, since choose fails on an item that is not
        // there yet.
        await("the conditions", () -> spinner.getCount() == 3);
        choose(spinner, condition);
    }

    /** Ticks the transfer box and chooses the site, its location and the zone. */
    private static void chooseTransferZone(CheckAddActivity check, String zone) {
        Spinner sites = check.findViewById(R.id.spinner_site);
        Spinner locations = check.findViewById(R.id.spinner_location);
        Spinner zones = check.findViewById(R.id.spinner_zone);
        // A click toggles the box, so it is clicked only when unticked; a second call would
        // otherwise untick it.
        if (!((CheckBox) check.findViewById(R.id.checkbox_asset_transfer)).isChecked())
            check.findViewById(R.id.checkbox_asset_transfer).performClick();
        choose(sites, "Head office");
        // Each choice loads the next spinner's items, so site, location and zone are chosen in
        // that order, each after a wait.
        await("the site's locations", () -> locations.getCount() == 2);
        choose(locations, "Level 1");
        await("the location's zones", () -> zones.getCount() == 3);
        choose(zones, zone);
    }

    private static void choose(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are compared by equals with the offered objects, so the text must match
            // exactly.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // A missing item fails the test loudly instead of leaving the previous selection in place.
        throw new AssertionError(item + " is not offered");
    }

    /** Taps the toolbar's save and confirms. */
    private static void save(CheckAddActivity check) {
        ((Toolbar) check.findViewById(R.id.layout_toolbar)).getMenu().performIdentifierAction(R.id.toolbar_save, 0);
        confirm();
    }

    private static void confirm() {
        // Answers only the latest dialog, so it must directly follow the action that opened that
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        // Gives the text as a String for equals comparisons; a null text becomes the string
        // "null".
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }
}
