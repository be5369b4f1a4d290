/*
 * Shows the tests contained in a package as a plain RecyclerView list of names, with no clicks or
 * filtering. It binds straight from the list given to the constructor, so positions match that
 * list and any change to it needs a notify call from the owner.
 */
package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.model.PackageTestDetailsModel;

import java.util.ArrayList;

public class PackeageTestListAdapter extends RecyclerView.Adapter<PackeageTestListAdapter.TestItemHolder> {
    private ArrayList<PackageTestDetailsModel> testsList;
    private Activity activity;

    public PackeageTestListAdapter(ArrayList<PackageTestDetailsModel> testsList, Activity activity){
        this.testsList = testsList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public TestItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_test_item, parent, false);
        return new TestItemHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull TestItemHolder testItemHolder, int position) {
        // Only the name is bound; each row's price view keeps whatever text the package_test_item
        // layout gives it.
        final PackageTestDetailsModel testDetailsModel = testsList.get(position);
        testItemHolder.lblTitle.setText(testDetailsModel.getTestName());
    }

    @Override
    public int getItemCount() {
        return testsList.size();
    }


    /**
     * Looks up the title and price views once, when the row is inflated.
     */
    public class TestItemHolder extends RecyclerView.ViewHolder {
        TextView lblTitle;
        TextView lblPrice;
        public TestItemHolder(@NonNull View itemView) {
            super(itemView);
            lblTitle = (TextView) itemView.findViewById(R.id.title);
            lblPrice = (TextView) itemView.findViewById(R.id.price);
        }
    }
}
