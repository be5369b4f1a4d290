/*
 * Only inflates activity_detail_report; it has no logic of its own.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.obderex.mylabs.R;

public class DetailReportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_report);
    }
}
