/*
 * Shows a searchable list of lab locations in a RecyclerView and opens a follow-up screen when a
 * row's header is tapped. The filter from getFilter narrows the full list into
 * labDetailsModelListFiltered, which both onBindViewHolder and getItemCount read, so every
 * position indexes the filtered list. setCityDetails and setFromBookTest store state that the
 * click listener reads only at tap time. That listener opens TestListsActivity when the flag is
 * true and PackagesListActivity otherwise.
 */
package com.obderex.mylabs.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.activities.PackagesListActivity;
import com.obderex.mylabs.activities.TestListsActivity;
import com.obderex.mylabs.model.LabDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class LabsDetailsAdapter extends RecyclerView.Adapter<LabsDetailsAdapter.AreaHolder> implements Filterable {
    private Context context;
    private List<LabDetailsModel> labDetailsModelList;
    /**
     * Starts as the same list object as labDetailsModelList. publishResults replaces it whole and
     * never edits it in place, so the source list stays intact across searches.
     */
    private List<LabDetailsModel> labDetailsModelListFiltered;
    private Activity activity;
    private int cityId;
    private String cityName;
    /**
     * Defaults to false, so rows open PackagesListActivity unless setFromBookTest(true) is called.
     */
    private boolean isFromBookTest = false;
    public LabsDetailsAdapter(Context applicationContext, List<LabDetailsModel> labDetailsModelList, Activity activity) {
        this.context = applicationContext;
        this.labDetailsModelList = labDetailsModelList;
        this.activity = activity;
        this.labDetailsModelListFiltered = labDetailsModelList;
    }

    @NonNull
    @Override
    public AreaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item, parent, false);
        return new AreaHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AreaHolder holder, int position) {
        // Reads from the filtered list to match getItemCount; indexing the full list here would
        // show the wrong rows after a search.
        final LabDetailsModel labDetailsModel = labDetailsModelListFiltered.get(position);

        holder.locationTxt.setText(labDetailsModel.getAreaName());
        // The lab name label is the same fixed text on every row; the model's lab name travels
        // only as an intent extra.
        holder.labnameTxt.setText("MyLabs");
        holder.labadressTxt.setText(labDetailsModel.getLabaddress());

        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cityId, cityName and isFromBookTest are read when the tap happens, not when the
                // row is bound, so setters called after binding still take effect without a
                // rebind. If setCityDetails was never called, cityId is sent as 0 and cityName as
                // null.
                if(isFromBookTest)
                {
                    Intent intent = new Intent(context, TestListsActivity.class);
                    intent.putExtra("cityId",cityId);
                    intent.putExtra("cityName",cityName);
                    intent.putExtra("labName",labDetailsModel.getLabname());
                    intent.putExtra("areaId",labDetailsModel.getAreaId());
                    intent.putExtra("areaName",labDetailsModel.getAreaName());
                    intent.putExtra("discount",labDetailsModel.getLabOffers());
                    activity.startActivity(intent);
                }
                else
                {
                    // Carries the same six extras as the other branch and differs only in the
                    // target screen, so both receiving activities must read the same keys.
                    Intent intent = new Intent(context, PackagesListActivity.class);
                    intent.putExtra("cityId",cityId);
                    intent.putExtra("cityName",cityName);
                    intent.putExtra("labName",labDetailsModel.getLabname());
                    intent.putExtra("areaId",labDetailsModel.getAreaId());
                    intent.putExtra("areaName",labDetailsModel.getAreaName());
                    intent.putExtra("discount",labDetailsModel.getLabOffers());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return labDetailsModelListFiltered.size();
    }

    /**
     * Supplies the city sent with every row tap; call it before the user can tap a row.
     */
    public void setCityDetails(int cityId, String cityName)
    {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public void setFromBookTest(boolean isFromBookTest)
    {
        this.isFromBookTest = isFromBookTest;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter worker thread, and publishResults runs later on the UI
                // thread, which is why the adapter's list is swapped only there.
                String charString = charSequence.toString();
                List<LabDetailsModel> filtered;

                // An empty query restores the original list object itself rather than a copy.
                if (charString.isEmpty()) {
                    filtered = labDetailsModelList;
                } else {
                    List<LabDetailsModel> filteredList = new ArrayList<>();
                    // Case-insensitive substring match on any of three fields, and each row is
                    // added at most once. For example, query "NAG" keeps a row whose area name is
                    // "Ganganagar", since "ganganagar" contains "nag".
                    for (LabDetailsModel row : labDetailsModelList) {
                        // match on lab name, area name or lab address
                        if (row.getLabname().toLowerCase().contains(charString.toLowerCase()) || row.getAreaName().toLowerCase().contains(charString.toLowerCase())
                                || row.getLabaddress().toLowerCase().contains(charString.toLowerCase())) {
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
                labDetailsModelListFiltered = (List<LabDetailsModel>) filterResults.values;
                // A full refresh is used because the whole backing list can change in size and
                // order.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Caches the row's views once per inflated item, so binding does no repeated lookups.
     */
    public class AreaHolder extends RecyclerView.ViewHolder {
        TextView locationTxt;
        TextView labnameTxt;
        TextView labadressTxt;
        LinearLayout headerLayout;
        public AreaHolder(@NonNull View itemView) {
            super(itemView);
            locationTxt = (TextView) itemView.findViewById(R.id.locationTxt);
            labnameTxt = (TextView) itemView.findViewById(R.id.labnameTxt);
            labadressTxt = (TextView) itemView.findViewById(R.id.labadressTxt);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.idHeader);
        }
    }
}
