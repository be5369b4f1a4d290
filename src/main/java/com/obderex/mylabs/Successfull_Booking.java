/*
 * Screen opened by the confirm button of the booking confirmation; it only shows its layout and
 * wires no controls in code.
 */
package com.obderex.mylabs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Successfull_Booking extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_successfull__booking);
    }



}
