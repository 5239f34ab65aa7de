/*
 * Gives ReportBugFragment a screen: it inflates the layout, installs the toolbar as the action bar
 * with a close icon, and places the fragment in frame_content on first creation only. Menu items
 * are inflated here, and only the home item is handled; every other item passes through super so
 * the fragment's own handler receives it.
 */
package com.dravedex.smartasset.ui.about;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.base.SAActivity;

/**
 * Hosts ReportBugFragment and shows a close icon in place of the up arrow. The toolbar's attach
 * and send items are handled by the fragment itself.
 */
public class ReportBugActivity extends SAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupActionBar looks up the toolbar inside this layout, so the content view has to be
        // set first.
        setContentView(R.layout.activity_report_bug);
        setupActionBar();

        // On recreation the fragment manager restores the retained fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_content, ReportBugFragment.newInstance(), ReportBugFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource holds the attach and send items that the fragment reacts to.
        getMenuInflater().inflate(R.menu.toolbar_report_bug_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The close icon behaves exactly like the back button.
                onBackPressed();
                return true;
            default:
                // toolbar_report_add_photo and toolbar_report_send go on to ReportBugFragment.
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        setSupportActionBar(toolbar);
        // Set after setSupportActionBar so the title is shown on the toolbar that just became the
        // action bar.
        setTitle(getString(R.string.title_report_bug));

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can be null, for example if no toolbar was installed, so the close
        // icon is only set when it exists.
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_close_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
