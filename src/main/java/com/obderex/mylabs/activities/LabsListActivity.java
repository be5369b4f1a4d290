/*
 * Loads the labs of the city named in the start intent with a SOAP GetLabDetailsBasedonCity
 * request and adds them to a list shared with LabsDetailsAdapter. The search box is wired to the
 * adapter's filter only after at least one lab has arrived. The city id, the city name and the
 * isFromBookTest flag are passed to the adapter as received. With no connection at start, nothing
 * is requested and the list stays empty.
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
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.LabsDetailsAdapter;
import com.obderex.mylabs.config.Endpoints;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.LabDetailsModel;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.XMLParser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The labs of one city, searchable. A tap opens the lab's tests or its packages, as the city list
 * was opened for.
 */
public class LabsListActivity extends AppCompatActivity implements ServerCallBack {

    private Toolbar toolbar;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so callBack adds to it and then notifies the adapter; the
     * list is never cleared, so a second response would add duplicates.
     */
    private ArrayList<LabDetailsModel> labDetailsModelList;
    private LabsDetailsAdapter adapter;
    private XMLParser parser;
    /**
     * Kept in a field, but used only to start the single request in getLabsList.
     */
    private GetXMLTask xmlTask;
    private int cityId;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_labs_list);

        // Defaults to 0 when the extra is missing, and the request is still sent with that id.
        cityId = getIntent().getIntExtra("cityId", 0);
        cityName = getIntent().getStringExtra("cityName");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint("Search By Lab or Area");
        recyclerView = findViewById(R.id.recyclerView);

        parser = new XMLParser();
        labDetailsModelList = new ArrayList<>();
        adapter = new LabsDetailsAdapter(getApplicationContext(), labDetailsModelList, LabsListActivity.this);
        adapter.setCityDetails(cityId, cityName);
        adapter.setFromBookTest(getIntent().getBooleanExtra("isFromBookTest", false));
        recyclerView.setLayoutManager(new LinearLayoutManager(LabsListActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if (ConnectivityReceiver.isConnected()) {
            getLabsList();
        } else {
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();
        }
    }

    private void getLabsList() {
        // cityId is written straight into the envelope text.
        String soapReq = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetLabDetailsBasedonCity xmlns=\"http://tempuri.org/\">\n" +
                "<cityId>" + cityId + "</cityId>\n" +
                "    </GetLabDetailsBasedonCity>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // This activity is the ServerCallBack, and its callBack receives the parsed response.
        xmlTask = new GetXMLTask(LabsListActivity.this, parser, soapReq, this);
        xmlTask.execute(Endpoints.URL_GET_LABS_LIST);
    }

    @Override
    public void callBack(Document doc) {
        // Each LabDetails element becomes one model, in the order the elements appear in the
        // document.
        NodeList nodes = doc.getElementsByTagName("LabDetails");
        for (int i = 0; i < nodes.getLength(); i++) {
            LabDetailsModel labDetailsModel = new LabDetailsModel();
            Element e = (Element) nodes.item(i);
            // areaId and labOffers are read with Integer.parseInt, so both must be whole-number
            // text; a value such as 12.5 throws NumberFormatException.
            labDetailsModel.setAreaId(Integer.parseInt(parser.getValue(e, "areaId")));
            labDetailsModel.setAreaName(parser.getValue(e, "areaName"));
            labDetailsModel.setLabname(parser.getValue(e, "labname"));
            labDetailsModel.setLabaddress(parser.getValue(e, "labaddress"));
            labDetailsModel.setLabOffers(Integer.parseInt(parser.getValue(e, "labOffers")));
            labDetailsModelList.add(labDetailsModel);
        }
        // When no lab arrives, the search view is never expanded or given a listener, so typing
        // cannot filter an empty list.
        if (labDetailsModelList.size() > 0) {
            updateList();
        }
    }

    private void updateList() {
        // The adapter is refreshed first, so the rows are shown before the search box is set up.
        adapter.notifyDataSetChanged();
        // Same order of calls as the city list: the view is expanded and ready for typing, then
        // its focus is cleared so the keyboard stays hidden.
        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change filters the adapter's rows again; submit returns false and adds
                // nothing more.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
