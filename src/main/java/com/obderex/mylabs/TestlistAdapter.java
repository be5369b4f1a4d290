/*
 * Binds a list of TestListData, owned by the caller, to rows inflated from testlist_item. The
 * adapter keeps that list by reference, so the caller's changes show after a notify call.
 * Selection lives on each TestListData rather than in the views, so a test keeps its state when
 * its row is recycled.
 */
package com.obderex.mylabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of lab tests, each with its name, its amount and a check box. Ticking a box flips the
 * test's selection and hands the test to the LabTestSelectionCallback.
 */
public class TestlistAdapter extends RecyclerView.Adapter<TestlistAdapter.TestHolder> {

    private Context context;
    private ArrayList<TestListData> testList;
    private LabTestSelectionCallback callback;

    public TestlistAdapter(Context context, ArrayList<TestListData> testList, LabTestSelectionCallback callback) {
        this.context = context;
        this.testList = testList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public TestHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.testlist_item, viewGroup, false);
        return new TestHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TestHolder testHolder, int i) {
        final TestListData testData = testList.get(i);
        testHolder.lblTestName.setText(testData.getTestName());
        // The rupee sign is put before the amount exactly as the getter returns it, with no number
        // formatting.
        testHolder.lblTestAmount.setText("\u20B9" + testData.getTestAmount());
        // A recycled holder keeps the check state of whatever row it last showed, so the state
        // must be set from the model on every bind.
        testHolder.cbTest.setChecked(testData.getItemSelected());

        // Each bind sets a new listener that replaces the old one and captures this bind's
        // testData, so a recycled row never flips a test it no longer shows.
        testHolder.cbTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CheckBox toggles itself before onClick runs, so the model is flipped here to
                // match; the callback then receives the test already holding its new state.
                testData.setItemSelected(!testData.getItemSelected());
                callback.onLabTestItemSelected(testData);
            }
        });
    }

    @Override
    public int getItemCount() {
        return testList.size();
    }

    public class TestHolder extends RecyclerView.ViewHolder {
        TextView lblTestName;
        TextView lblTestAmount;
        CheckBox cbTest;

        public TestHolder(@NonNull View itemView) {
            super(itemView);
            lblTestName = itemView.findViewById(R.id.idTestName);
            lblTestAmount = itemView.findViewById(R.id.idTestAmount);
            cbTest = itemView.findViewById(R.id.idCheckTest);
        }
    }
}
