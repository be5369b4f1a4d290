/*
 * Opens with a modal dialog built from custom_visittype_layout. Confirming it dismisses the
 * dialog, reveals the areas card and shows a short toast. The RecyclerView gets a vertical layout
 * manager. The dialog builder and dialog are kept in fields so the confirm handler can reach them.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.Recyclerprocesstestadapter;

import java.util.ArrayList;
import java.util.List;

public class ProcessTestBookingActivity extends AppCompatActivity {
    CardView ll_areas;
    RecyclerView.LayoutManager layoutManager;
    AlertDialog.Builder mBuilder;
    public ArrayList<List> selectedItems;
    AlertDialog dialog;
    Recyclerprocesstestadapter processtestadapter;
    RecyclerView rv_processtestbook;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_test_booking);
        ll_areas = findViewById(R.id.ll_areas);
        rv_processtestbook = findViewById(R.id.processtestrecyclerview);
        rv_processtestbook.setLayoutManager(new LinearLayoutManager(this));
        // setHasFixedSize tells RecyclerView that changes to its content will not change its own
        // size, so it can skip some layout passes.
        rv_processtestbook.setHasFixedSize(true);
        mBuilder = new AlertDialog.Builder(ProcessTestBookingActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.custom_visittype_layout, null);
        View btnConfirm = mView.findViewById(R.id.test_confirm);
        // The handler reads the dialog field, which is assigned below before the dialog is shown,
        // so the field is set by the time the button can be clicked.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The areas card becomes visible only after the user confirms.
                ll_areas.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), "Okay button is clicked", Toast.LENGTH_SHORT).show();
            }



        });
        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();

    }
}
