/*
 * Lists the tests offered by one lab branch, with live search, and builds a cart from them.
 * onCreate reads the lab, area, city and discount values from the launching intent and requests
 * GetServicesDetails. callBack fills the shared test list, and updateList then connects the search
 * box to the adapter's filter. Add and remove events arrive over EventBus only between onStart and
 * onStop, and they keep cartListArrayList and the View Cart button in step. Pressing back with a
 * non-empty cart asks whether to discard it. View Cart hands the cart, discount and lab id to
 * CartActivity and closes this screen.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.TestAdapter;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.EventTestAddRemoveModel;
import com.obderex.mylabs.model.TestDetailsModel;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.XMLParser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TestListsActivity extends AppCompatActivity implements ServerCallBack {
    private Button btnViewCart;
    private Toolbar toolbar;
    private SearchView searchView;
    private RecyclerView recyclerView;
    /**
     * Filled from the "areaId" extra and sent as the branchid of the request.
     */
    private int labId;
    /**
     * Because the field still holds its int default when read, the fallback for a missing
     * "discount" extra is 0.
     */
    private int discount;
    private String labName;
    private String areaName;
    /**
     * Holds the same TestDetailsModel objects that appear in testDetailsModelList. Removal uses
     * ArrayList.remove, which deletes the first element equal to the event's model.
     */
    private ArrayList<TestDetailsModel> cartListArrayList;
    private ArrayList<TestDetailsModel> testDetailsModelList;
    private TestAdapter adapter;
    private XMLParser parser;
    private GetXMLTask xmlTask;
    private int cityId;
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lab_test);
        // getExtras returns null when the intent carries no extras, and the next line would then
        // throw.
        Bundle bundle = getIntent().getExtras();
        labId = bundle.getInt("areaId");
        areaName = bundle.getString("areaName");
        cityId = bundle.getInt("cityId");
        cityName = bundle.getString("cityName");
        discount = getIntent().getIntExtra("discount", discount);
        labName = getIntent().getStringExtra("labName");
        recyclerView = findViewById(R.id.recyclerView);
        btnViewCart = findViewById(R.id.idBtnViewCart);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint("Search By Test");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        parser = new XMLParser();
        testDetailsModelList = new ArrayList<>();
        cartListArrayList = new ArrayList<>();
        // The adapter is given both the shared test list and this activity.
        adapter = new TestAdapter(TestListsActivity.this, testDetailsModelList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(TestListsActivity.this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        btnViewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty cart the click does nothing.
                if (cartListArrayList.size() > 0) {
                    Intent i = new Intent(TestListsActivity.this, CartActivity.class);
                    i.putExtra("discount", discount);
                    i.putExtra("cartList", cartListArrayList);
                    i.putExtra("labId", labId);
                    startActivity(i);
                    // Finishing here means leaving CartActivity does not return to this list.
                    finish();
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (ConnectivityReceiver.isConnected()) {
            getLabTestsData();
        } else {
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is tied to the visible lifetime, so isTestAddRemoved only receives events
        // while this screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancel only closes the dialog. Discard empties the cart, hides View Cart and clears every
     * test's added flag so the rows redraw as not added. The screen stays open, and a second back
     * press then exits because the cart is empty.
     */
    private void showDiscardCartDialog() {
        final Dialog dialog = new Dialog(TestListsActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_discard_cart);
        Button btnCancel = dialog.findViewById(R.id.idBtnCancel);
        Button btnDiscard = dialog.findViewById(R.id.idBtnDiscard);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnDiscard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cartListArrayList.clear();
                btnViewCart.setVisibility(View.GONE);
                // Flags are reset over the full test list rather than just the rows the current
                // search shows.
                for (TestDetailsModel model : testDetailsModelList) {
                    model.setTestAddedToCart(false);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void getLabTestsData() {
        String soapReq = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetServicesDetails xmlns=\"http://tempuri.org/\">\n" +
                "<branchid>" + labId + "</branchid>\n" +
                "    </GetServicesDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        String url = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?op=GetServicesDetails";
        xmlTask = new GetXMLTask(TestListsActivity.this, parser, soapReq, this);
        xmlTask.execute(url);
    }

    @Override
    public void callBack(Document doc) {
        // Each TestList element becomes one row. A missing or non-numeric Testid or TestAmount
        // throws from parseInt or parseFloat, and the rows parsed before it are never shown.
        NodeList nodes = doc.getElementsByTagName("TestList");
        for (int i = 0; i < nodes.getLength(); i++) {
            TestDetailsModel testDetailsModel = new TestDetailsModel();
            Element e = (Element) nodes.item(i);
            testDetailsModel.setTestName(parser.getValue(e, "TestName"));
            testDetailsModel.setTestId(Integer.parseInt(parser.getValue(e, "Testid")));
            testDetailsModel.setTestAmount(Float.parseFloat(parser.getValue(e, "TestAmount")));
            testDetailsModel.setTestDesc(parser.getValue(e, "description"));
            testDetailsModel.setAvailability(parser.getValue(e, "availability"));
            testDetailsModel.setPrerequisite(parser.getValue(e, "prerequisite"));
            testDetailsModelList.add(testDetailsModel);
        }
        // An empty response skips updateList, so the adapter is not refreshed and the search box
        // gets no listener.
        if (testDetailsModelList.size() > 0) {
            updateList();
        }

    }

    private void updateList() {
        adapter.notifyDataSetChanged();
        searchView.setActivated(true);
        // The search box is expanded and then unfocused, so it shows open without its query field
        // holding focus.
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // Submitting adds nothing, because filtering already follows each change in the
                // text.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-runs the adapter's Filter on the new text. For example,
                // clearing the text passes an empty string.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    /**
     * Delivered on the main thread, so the button visibility and the adapter can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void isTestAddRemoved(EventTestAddRemoveModel eventTestAddRemoveModel) {
        if (eventTestAddRemoveModel.isAdded()) {
            // ArrayList allows duplicates, so two add events for one model put it in the cart
            // twice, and each remove event drops only one copy.
            cartListArrayList.add(eventTestAddRemoveModel.getTestDetailsModel());
        } else {
            cartListArrayList.remove(eventTestAddRemoveModel.getTestDetailsModel());
        }
        // The button is shown exactly while at least one test is in the cart.
        if (cartListArrayList.size() > 0) {
            btnViewCart.setVisibility(View.VISIBLE);
        } else {
            btnViewCart.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // A null or non-empty cart shows the discard dialog instead of leaving.
        if (cartListArrayList == null || cartListArrayList.size() != 0) {
            showDiscardCartDialog();
        } else {
            super.onBackPressed();
        }
    }
}
