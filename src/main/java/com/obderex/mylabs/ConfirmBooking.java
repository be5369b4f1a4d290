/*
 * Booking confirmation screen that replaces the default action bar with its own toolbar and wires
 * three controls to other screens. The confirm button opens the success screen, the test-booking
 * text opens the test booking screen, and the change-login text opens the login screen. Each view
 * is looked up after setContentView, so these lookups depend on that order.
 */
package com.obderex.mylabs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obderex.mylabs.activities.BookTestActivity;
import com.obderex.mylabs.activities.LoginActivity;

public class ConfirmBooking extends AppCompatActivity{

    private Toolbar toolbar;
    Button bt_confirm;
    TextView tv_testbooking,tv_changelogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm_booking);

        // The default action bar is hidden so the layout's own toolbar is the only title bar.
        getSupportActionBar().hide();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Confirm booking");
        toolbar.setNavigationIcon(R.drawable.ic_home_black_24dp);
        // The home icon acts like the back key, returning to whichever screen started this one.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bt_confirm = findViewById(R.id.bt_confirm);


        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click starts a new activity without finishing this one, so pressing back
                // returns here.
                startActivity(new Intent(ConfirmBooking.this, Successfull_Booking.class));
            }
        });



        tv_testbooking = findViewById(R.id.tv_testbooking);
        tv_testbooking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfirmBooking.this,BookTestActivity.class));
            }
        });


        tv_changelogin = findViewById(R.id.tv_changelogin);
        tv_changelogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ConfirmBooking.this,LoginActivity.class));
            }
        });
    }


}
