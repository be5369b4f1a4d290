/*
 * Result screen after a payment. It shows the registration number passed as the "regNumber" extra
 * and offers a button that leads to the orders list.
 */
package com.obderex.mylabs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderex.mylabs.R;

public class PaymentStatusActivity extends AppCompatActivity {


    private String mobile;
    private TextView lblRegNumber;
    private String regNumber;
    LinearLayout backHomeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        Button btnViewOrders = (Button)findViewById(R.id.idViewOrders);
        lblRegNumber = findViewById(R.id.idRegNumber);
        regNumber = getIntent().getStringExtra("regNumber");

        // When the extra is missing or empty, the label keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(regNumber)) {
            lblRegNumber.setText(regNumber);
        }

        // Opens MyOrdersActivity and finishes this one, so Back from the orders list does not
        // return to the payment result.
        btnViewOrders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(PaymentStatusActivity.this, MyOrdersActivity.class));
                finish();
            }
        });
    }






}
