/*
 * Shows a searchable list of tests, each with a price, an add/remove toggle and a details button,
 * and reports cart changes over the default EventBus. Each toggle tap writes the new state into
 * the TestDetailsModel itself and posts an EventTestAddRemoveModel. Tapping the title posts an
 * EventBusPackageDetails. Because testsList and testsListFilter share the same model objects, the
 * cart flag survives searches and row recycling, and onBindViewHolder redraws the toggle from that
 * flag on every bind.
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
import com.obderex.mylabs.model.EventBusPackageDetails;
import com.obderex.mylabs.model.EventTestAddRemoveModel;
import com.obderex.mylabs.model.TestDetailsModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PackagesListAdapter extends RecyclerView.Adapter<PackagesListAdapter.TestItemHolder> implements Filterable {
    private Context context;
    private ArrayList<TestDetailsModel> testsList;
    /**
     * Points at testsList until a search publishes a new list; rows and the item count are read
     * from here.
     */
    private ArrayList<TestDetailsModel> testsListFilter;
    private Activity activity;

    public PackagesListAdapter(Context applicationContext, ArrayList<TestDetailsModel> testsList, Activity activity){
        this.context = applicationContext;
        this.testsList = testsList;
        this.activity = activity;
        this.testsListFilter = testsList;
    }

    @NonNull
    @Override
    public TestItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.test_item, parent, false);
        return new TestItemHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TestItemHolder testItemHolder, int position) {
        final TestDetailsModel testDetailsModel = testsListFilter.get(position);

        testItemHolder.lblTitle.setText(testDetailsModel.getTestName());
        // An amount of 450 renders as "₹ 450".
        testItemHolder.lblPrice.setText("₹ " + String.valueOf(testDetailsModel.getTestAmount()));
        // Both branches set the checked state and the colour because a recycled holder keeps the
        // previous row's toggle state.
        if(testDetailsModel.isTestAddedToCart())
        {
            testItemHolder.toggleBtnAddRemove.setChecked(true);
            testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context,R.color.colorAppGreen));
        }
        else
        {
            testItemHolder.toggleBtnAddRemove.setChecked(false);
            testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context,R.color.colorAppBlue));
        }

        testItemHolder.toggleBtnAddRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before calling the click listener, so
                // isChecked here is the state the user just chose.
                if(testItemHolder.toggleBtnAddRemove.isChecked())
                {
                    // Storing the flag on the model lets a later rebind show the same state after
                    // the row scrolls away and back.
                    testDetailsModel.setTestAddedToCart(true);
                    testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context,R.color.colorAppGreen));

                    // Subscribers receive the model with true for an add; the else branch posts
                    // false for a remove.
                    EventBus.getDefault().post(new EventTestAddRemoveModel(testDetailsModel, true));
                }
                else
                {
                    testDetailsModel.setTestAddedToCart(false);
                    EventBus.getDefault().post(new EventTestAddRemoveModel(testDetailsModel, false));
                    testItemHolder.toggleBtnAddRemove.setBackgroundColor(ContextCompat.getColor(context,R.color.colorAppBlue));

                }
            }
        });

        testItemHolder.lblTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter only posts the model; whatever opens the package details must
                // subscribe to this event.
                EventBus.getDefault().post(new EventBusPackageDetails(testDetailsModel));
            }
        });

        testItemHolder.btnDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new full-screen translucent dialog from the Activity passed
                // in, since a Dialog needs an Activity window rather than the application context.
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(R.layout.test_info_dialog);

                TextView titleTv = (TextView) dialog.findViewById(R.id.testInfoTv);
                TextView amountTv = (TextView) dialog.findViewById(R.id.amount);
                TextView descTv = (TextView) dialog.findViewById(R.id.testDesc);
                TextView prerequisiteTv = (TextView) dialog.findViewById(R.id.prerequisite);
                TextView availabilityTv = (TextView) dialog.findViewById(R.id.availability);

                titleTv.setText(testDetailsModel.getTestName());
                descTv.setText(testDetailsModel.getTestDesc());
                prerequisiteTv.setText(testDetailsModel.getPrerequisite());
                availabilityTv.setText(testDetailsModel.getAvailability());
                amountTv.setText("₹ " + String.valueOf(testDetailsModel.getTestAmount()));

                Button okBtn = (Button) dialog.findViewById(R.id.okBtn);

                // Dismissing is the only action, and the dialog holds no state to keep.
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<TestDetailsModel> filtered;
                // An empty query brings back the original list object, including any cart flags
                // set while the list was filtered.
                if (charString.isEmpty()) {
                    filtered = testsList;
                } else {
                    ArrayList<TestDetailsModel> filteredList = new ArrayList<>();
                    for (TestDetailsModel row : testsList) {

                       // Matches on test name only, ignoring case: query "sug" keeps "Blood
                       // Sugar".
                       if (row.getTestName().toLowerCase().contains(charString.toLowerCase())){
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapped on the UI thread; the cast holds because performFiltering always stores
                // an ArrayList.
                testsListFilter = (ArrayList<TestDetailsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class TestItemHolder extends RecyclerView.ViewHolder {
        TextView lblTitle;
        TextView lblPrice;
        Button btnDetails;
        ToggleButton toggleBtnAddRemove;
        public TestItemHolder(@NonNull View itemView) {
            super(itemView);
            lblTitle = (TextView) itemView.findViewById(R.id.title);
            lblPrice = (TextView) itemView.findViewById(R.id.price);
            btnDetails = (Button) itemView.findViewById(R.id.idBtnDetails);
            toggleBtnAddRemove = (ToggleButton) itemView.findViewById(R.id.togglebutton);
        }
    }
}
