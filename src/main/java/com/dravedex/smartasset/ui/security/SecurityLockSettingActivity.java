/*
 * Hosts the security lock settings screen. It sets up a toolbar as the action bar, with a close
 * icon as the up indicator, and on a fresh start places SecurityLockSettingFragment into
 * frame_content under that fragment's TAG. The toolbar's home button goes through the normal back
 * handling, which closes the activity because the fragment is not put on a back stack.
 */
package com.dravedex.smartasset.ui.security;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.base.SAActivity;

public class SecurityLockSettingActivity extends SAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_security_lock_setting);
        this.setupActionBar();

        // Only on a fresh start, because after recreation the fragment manager restores the
        // retained fragment, and replacing it here would swap in a new instance.
        if (savedInstanceState == null) {
            SecurityLockSettingFragment securityLockSettingFragment =
                    SecurityLockSettingFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_content, securityLockSettingFragment,
                            SecurityLockSettingFragment.TAG).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The close icon set in setupActionBar reports this home id.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.layout_toolbar);
        this.setSupportActionBar(toolbar);
        this.setTitle(getString(R.string.title_activity_security_lock));

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.icon_close_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
