/*
 * Shows a searchable list of cities; tapping a name opens LabsListActivity for that city. Two
 * lists are kept: cityModelList is the full source, and cityModelListFiltered is what binding and
 * counting read. The Filter from getFilter keeps cities whose names contain the query, ignoring
 * case, and publishResults swaps that result in and redraws all rows. fromBookTest is passed to
 * the next screen as "isFromBookTest".
 */
package com.obderex.mylabs.adapters;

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
import android.widget.TextView;

import com.obderex.mylabs.R;
import com.obderex.mylabs.activities.LabsListActivity;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.model.CityModel;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.LocationHolder> implements Filterable {

    private Context context;
    private List<CityModel> cityModelList;
    /**
     * Starts as the same list object as cityModelList, so until a filter runs both fields refer to
     * one list.
     */
    private List<CityModel> cityModelListFiltered;
    private Activity activity;
    private boolean fromBookTest;

    public CityAdapter(Context context, List<CityModel> cityModelList, Activity activity) {
        this.context = context;
        this.cityModelList = cityModelList;
        this.cityModelListFiltered = cityModelList;
        this.activity = activity;

    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.city_item, viewGroup, false);
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder locationHolder, int i) {
       // Binding reads the filtered list, so a position refers to the current search result, not
       // the full list.
       final CityModel cityModel = cityModelListFiltered.get(i);
        locationHolder.locationTxt.setText(cityModel.getCityName());

        locationHolder.locationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built from the application context but started through the
                // activity, so the new screen opens on top of the activity's task.
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(), LabsListActivity.class);
                intent.putExtra("cityId" , cityModel.getCityId());
                intent.putExtra("cityName", cityModel.getCityName());
                // Sends the flag as it was when the city was tapped, so setFromBookTest must be
                // called before the user taps.
                intent.putExtra("isFromBookTest", fromBookTest);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cityModelListFiltered.size();
    }

    public void setFromBookTest(boolean flag){
        this.fromBookTest = flag;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                List<CityModel> filtered;
                // An empty query gives back the full list object itself, not a copy.
                if (charString.isEmpty()) {
                    filtered = cityModelList;
                } else {

                    List<CityModel> filteredList = new ArrayList<>();
                    for (CityModel row : cityModelList) {
                        // Both sides are lowercased, so the query "PUR" matches "Jaipur" and
                        // "Nagpur".
                        if (row.getCityName().toLowerCase().contains(charString.toLowerCase())) {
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
                // Android runs this on the UI thread after performFiltering; the whole list is
                // replaced, so every row is redrawn rather than only changed items.
                cityModelListFiltered = (List<CityModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class LocationHolder extends RecyclerView.ViewHolder{
        TextView locationTxt;

        public LocationHolder(@NonNull View itemView) {
            super(itemView);

            locationTxt = itemView.findViewById(R.id.locationTxt);
        }
    }
}
