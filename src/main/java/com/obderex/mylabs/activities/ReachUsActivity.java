/*
 * Shows a static contact screen from activity_reach_us with a titled toolbar. Although the
 * navigation icon is a home icon, tapping it calls onBackPressed and returns to the screen that
 * opened this one.
 */
package com.obderex.mylabs.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obderex.mylabs.R;

public class ReachUsActivity extends AppCompatActivity {
    private Toolbar toolbar;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reach_us);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Reach us");
        toolbar.setNavigationIcon(R.drawable.ic_home_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
}
