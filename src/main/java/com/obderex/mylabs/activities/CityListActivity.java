/*
 * Builds CityModel entries from the cities string-array resource and shows them through a
 * CityAdapter whose filter is driven by the search box. The isFromBookTest flag from the start
 * intent is handed to the adapter unchanged, so the adapter alone decides where a tapped city
 * leads.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.CityAdapter;
import com.obderex.mylabs.model.CityModel;

import java.util.ArrayList;

/**
 * Searchable list of the cities; a city's id is its position in the cities array plus one.
 */
public class CityListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private ArrayList<CityModel> cityModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint("Search By City");
        recyclerView = findViewById(R.id.recyclerView);

        cityModelList = new ArrayList<>();
        String[] cities = getResources().getStringArray(R.array.cities);
        for (int i = 0; i < cities.length; i++) {
            // Ids start at 1, so the name at index 2 gets id 3; reordering the array resource
            // changes the id of every city after the change.
            cityModelList.add(new CityModel(i + 1, cities[i]));
        }

        adapter = new CityAdapter(getApplicationContext(), cityModelList, CityListActivity.this);
        adapter.setFromBookTest(getIntent().getBooleanExtra("isFromBookTest", false));
        recyclerView.setLayoutManager(new LinearLayoutManager(CityListActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // These four calls open the search view expanded and ready for typing but without focus,
        // so the keyboard does not appear when the screen opens.
        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submit to the view's default handling; filtering has
                // already been done as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every text change filters again; Filter.filter runs asynchronously and the
                // adapter publishes the result when it finishes.
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
