/*
 * Shows the dashboard screen by inflating activity_dashboard; SAActivity supplies everything else,
 * and the layout supplies the visible content.
 */
package com.dravedex.smartasset.ui.dashboard;

import android.os.Bundle;

import com.dravedex.smartasset.R;
import com.dravedex.smartasset.ui.base.SAActivity;

/**
 * DashboardActivity Class
 *
 * Dashboard activity like "Home Page"
 *
 */

public class DashboardActivity extends SAActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
    }

}
