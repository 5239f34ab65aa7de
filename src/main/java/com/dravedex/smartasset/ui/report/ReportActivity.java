/*
 * Activity whose creation only runs the base SAActivity setup and then shows the report layout.
 */
package com.dravedex.smartasset.ui.report;

import android.os.Bundle;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.base.SAActivity;

public class ReportActivity extends SAActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
    }
}
