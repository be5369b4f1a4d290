/*
 * Shows lab tests in a RecyclerView, each row with a name, a rupee price, an add/remove toggle and
 * a details button that opens a dialog. Toggling updates the row's TestDetailsModel and posts an
 * EventTestAddRemoveModel on the default EventBus for any subscriber. Binding, counting and
 * filtering share state: rows are always read from testsListFilter, while getFilter searches
 * testsList and replaces testsListFilter with the result before refreshing.
 */
package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.EventTestAddRemoveModel;
import com.obderex.mylabs.model.TestDetailsModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestItemHolder> implements Filterable {
    private Context context;
    /**
     * Both fields start as the same list object the caller passed. Changes the caller makes to it
     * show in the rows until a non-empty filter replaces testsListFilter with a new list.
     */
    private ArrayList<TestDetailsModel> testsList, testsListFilter;
    /**
     * The activity is used to build the details dialog, and context is used only to resolve the
     * toggle colors.
     */
    private Activity activity;

    public TestAdapter(Context context, ArrayList<TestDetailsModel> list, Activity activity) {
        this.context = context;
        this.testsList = list;
        this.testsListFilter = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public TestItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.test_item, viewGroup, false);
        return new TestItemHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final TestItemHolder testItemHolder, int i) {
        // Position i indexes the filtered list, so once a filter is published the same position
        // can refer to a different test.
        final TestDetailsModel testDetailsModel = testsListFilter.get(i);
        testItemHolder.lblTitle.setText(testDetailsModel.getTestName());
        testItemHolder.lblPrice.setText("₹ "+String.valueOf(testDetailsModel.getTestAmount()));
        // Checked state and color are set in both branches because holders are recycled; without
        // this, a reused row would keep the previous test's green or blue look.
        if (testDetailsModel.isTestAddedToCart()) {
            testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppGreen));
            testItemHolder.toggleBtnAddRemove.setChecked(true);
        } else {
            testItemHolder.toggleBtnAddRemove.setChecked(false);
            testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppBlue));
        }

        //toggle button on click listener
        testItemHolder.toggleBtnAddRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before onClick runs, so isChecked is
                // already the new state. The listener is replaced on every bind and captures this
                // row's model, so a recycled holder always acts on its current test.
                if (testItemHolder.toggleBtnAddRemove.isChecked()) {
                    testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppGreen));
                    testDetailsModel.setTestAddedToCart(true);
                    // The event is posted after the model flag is set, so a subscriber that reads
                    // the model sees the updated value.
                    EventBus.getDefault().post(new EventTestAddRemoveModel(testDetailsModel,true));
                } else {
                    testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAppBlue));
                    testDetailsModel.setTestAddedToCart(false);
                    EventBus.getDefault().post(new EventTestAddRemoveModel(testDetailsModel,false));
                }
            }
        });

        testItemHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new translucent, title-less dialog is built from the activity on every tap,
                // filled from the tapped test and closed by its OK button.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.test_info_dialog);

                TextView tvTestInfo = (TextView) dialog.findViewById(R.id.testInfoTv);
                TextView tvAmount = (TextView) dialog.findViewById(R.id.amount);
                TextView tvTestDesc = (TextView) dialog.findViewById(R.id.testDesc);
                TextView tvPrerequisite = (TextView) dialog.findViewById(R.id.prerequisite);
                TextView tvAvailability = (TextView) dialog.findViewById(R.id.availability);

                tvTestInfo.setText(testDetailsModel.getTestName());
                tvTestDesc.setText(testDetailsModel.getTestDesc());
                tvPrerequisite.setText(testDetailsModel.getPrerequisite());
                tvAvailability.setText(testDetailsModel.getAvailability());
                tvAmount.setText("₹ "+String.valueOf(testDetailsModel.getTestAmount()));

                Button btnOk = (Button) dialog.findViewById(R.id.okBtn);
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return testsListFilter.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filter runs performFiltering on a worker thread and publishResults on the main
            // thread, so this search reads testsList off the main thread.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // A null constraint would throw here. An empty query returns testsList itself
                // rather than a copy, which restores the full list.
                String charString = constraint.toString();
                ArrayList<TestDetailsModel> filtered;
                if (charString.isEmpty()) {
                    filtered = testsList;
                } else {
                    ArrayList<TestDetailsModel> filteredList = new ArrayList<>();
                    // Example: with tests "Blood Sugar" and "Lipid Profile", the query "SUG" is
                    // lowercased to "sug" and keeps only "Blood Sugar", in source order.
                    for (TestDetailsModel row : testsList) {

                        // case-insensitive match on the test name
                        if (row.getTestName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    filtered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast relies on performFiltering always storing an ArrayList of
                // TestDetailsModel. notifyDataSetChanged then rebinds every visible row against
                // the new list.
                testsListFilter = (ArrayList<TestDetailsModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Looks up the four row views once per inflated test_item layout, so binding does not repeat
     * findViewById.
     */
    public class TestItemHolder extends RecyclerView.ViewHolder {
        TextView lblTitle, lblPrice;
        Button btnDetails;
        ToggleButton toggleBtnAddRemove;

        public TestItemHolder(@NonNull View itemView) {
            super(itemView);
            lblTitle = itemView.findViewById(R.id.title);
            lblPrice = itemView.findViewById(R.id.price);
            btnDetails = itemView.findViewById(R.id.idBtnDetails);
            toggleBtnAddRemove = itemView.findViewById(R.id.togglebutton);
        }
    }
}
