/*
 * Screen that shows the checkout layout and, on creation, starts the background SOAP checkout
 * request.
 */
package com.obderex.mylabs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CheckOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_check_out);


        // The task gets this activity as the context for its progress dialog and toasts.
        GetXmlTaskWithKsoap2 getXMLTask = new GetXmlTaskWithKsoap2(this);
        getXMLTask.execute();

    }
}
