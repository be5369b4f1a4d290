/*
 * Shows the packages offered by one branch, lets the user add them to a cart, and passes the cart
 * on to CartActivity. onCreate reads the branch and location extras, wires up the list, search box
 * and cart button, then sends a SOAP request whose reply arrives through callBack. callBack fills
 * testDetailsModelList and turns on filtering. Cart changes and package-detail requests arrive as
 * EventBus events while the activity is started, so cartListArrayList is the shared state behind
 * the cart button, Back and the discard dialog. A detail request runs a second SOAP call and shows
 * its tests in a dialog.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nex3z.flowlayout.FlowLayout;
import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.PackagesListAdapter;
import com.obderex.mylabs.adapters.PackeageTestListAdapter;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.EventBusPackageDetails;
import com.obderex.mylabs.model.EventTestAddRemoveModel;
import com.obderex.mylabs.model.PackageTestDetailsModel;
import com.obderex.mylabs.model.TestDetailsModel;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.PackagesTestListDetailsTask;
import com.obderex.mylabs.servercalls.XMLParser;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Serves as the ServerCallBack for the package-list request, so the GetXMLTask created in
 * getPackagesList delivers its parsed Document to callBack.
 */
public class PackagesListActivity extends AppCompatActivity implements ServerCallBack {

    /**
     * Built over testDetailsModelList and refreshed with notifyDataSetChanged after every change
     * to that list or to the flags of its items.
     */
    private PackagesListAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Every package parsed from the server reply. It is assigned once in onCreate and only
     * appended to in callBack, so the adapter built over it keeps seeing the same list.
     */
    private ArrayList<TestDetailsModel> testDetailsModelList;
    private FlowLayout flowLayout;

    private Toolbar toolbar;

    private SearchView searchView;

    private XMLParser parser;
    private GetXMLTask xmlTask;

    private String labName, cityName, areaName;


    /**
     * Branch id, read from the "areaId" extra. It is sent as branchid in the list request and
     * passed on to CartActivity.
     */
    private int labId;

    private int cityId;
    private Button btnViewCart;

    /**
     * Only passed through to CartActivity. It stays 0 when the "discount" extra is absent, because
     * the field's default value is the fallback in onCreate.
     */
    private int discount;

    /**
     * Packages the user has chosen, in the order they were added. A non-empty list shows the cart
     * button and makes Back ask before discarding.
     */
    private ArrayList<TestDetailsModel> cartListArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_package);

        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle.
        Bundle bundle = getIntent().getExtras();
        labId = bundle.getInt("areaId");
        areaName = bundle.getString("areaName");
        cityId = bundle.getInt("cityId");
        cityName = bundle.getString("cityName");

        discount = getIntent().getIntExtra("discount", discount);

        labName = getIntent().getStringExtra("labName");

        recyclerView = findViewById(R.id.recyclerView);

        btnViewCart = findViewById(R.id.idBtnViewCart);

        flowLayout = findViewById(R.id.flowLayout);
        // Must run after labName is read above, since the only chip's text comes from it.
        fillAutoSpacingLayout();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint("Search By Package");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);

        parser = new XMLParser();

        testDetailsModelList = new ArrayList<>();

        cartListArrayList = new ArrayList<>();

        adapter = new PackagesListAdapter(this, testDetailsModelList, this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // Does nothing while the cart is empty. Otherwise it sends the cart list, discount and
        // labId to CartActivity with ifFromPackages set, then finishes this activity so Back from
        // the cart does not return here.
        btnViewCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListArrayList.size() > 0) {
                    Intent i = new Intent(PackagesListActivity.this, CartActivity.class);
                    i.putExtra("discount", discount);
                    i.putExtra("cartList", cartListArrayList);
                    i.putExtra("labId", labId);
                    i.putExtra("ifFromPackages", true);
                    startActivity(i);
                    finish();
                }
            }
        });

        // Sends the toolbar arrow through onBackPressed, so a non-empty cart still brings up the
        // discard dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The list is requested once per onCreate and only when connected. Offline, only a warning
        // toast appears and the list stays empty.
        if (ConnectivityReceiver.isConnected()) {
            getPackagesList();
        } else {
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Registering in onStart and unregistering in onStop means add/remove and detail events reach
     * this activity only while it is started; events posted while it is stopped are not delivered
     * here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Lets the user confirm before emptying the cart. Cancel only closes the dialog. Discard
     * clears cartListArrayList, hides the cart button, resets every listed package's added flag
     * and redraws the list, leaving the user on this screen.
     */
    private void showDiscardCartDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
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
                // Clearing the cart alone would leave rows still marked as added, so each model's
                // flag is reset before the notify.
                for (TestDetailsModel detailsModel : testDetailsModelList) {
                    detailsModel.setTestAddedToCart(false);
                }
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Builds the GetAllTestDetails SOAP request with labId as branchid and runs it through
     * GetXMLTask, which reports back through callBack.
     */
    private void getPackagesList() {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetAllTestDetails xmlns=\"http://tempuri.org/\">\n" +
                "<branchid>" + labId + "</branchid>\n" +
                "    </GetAllTestDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        xmlTask = new GetXMLTask(PackagesListActivity.this, parser, envelope, this);
        xmlTask.execute("https://portal.example:85/Webservices/MobileAppServices.asmx?op=GetAllTestDetails");
    }

    private void fillAutoSpacingLayout() {

        // Only one chip is built, holding labName; a null labName gives an empty chip rather than
        // none.
        String[] labels = new String[]{labName};
        for (String label : labels) {
            TextView tv = buildLabel(label);
            flowLayout.addView(tv);
        }
    }

    /**
     * Makes a 16sp text chip on the label_bg drawable, padded 16dp left and right and 8dp top and
     * bottom.
     */
    private TextView buildLabel(String text) {
        final TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        view.setPadding(
                (int) dpToPx(16f), (int) dpToPx(8f),
                (int) dpToPx(16f), (int) dpToPx(8f)
        );

        view.setBackgroundResource(R.drawable.label_bg);


        return view;
    }


    /**
     * Converts dp to pixels using this screen's density. For example, at density 2.0, 16dp gives
     * 32.0, and the (int) casts in buildLabel drop any fraction.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                this.getResources().getDisplayMetrics());
    }

    /**
     * Parses each TestList element of the reply into a TestDetailsModel and appends it. Testid and
     * TestAmount go through Integer.parseInt and Float.parseFloat, which throw
     * NumberFormatException on text that is not a number, such as "12.5" for Testid. The search
     * listener is set up only when at least one package has been read.
     */
    @Override
    public void callBack(Document document) {

        NodeList nodeList = document.getElementsByTagName("TestList");

        for (int i = 0; i < nodeList.getLength(); i++) {

            TestDetailsModel testDetailsModel = new TestDetailsModel();

            Element e = (Element) nodeList.item(i);

            testDetailsModel.setTestName(parser.getValue(e, "TestName"));
            testDetailsModel.setTestId(Integer.parseInt(parser.getValue(e, "Testid")));
            testDetailsModel.setTestAmount(Float.parseFloat(parser.getValue(e, "TestAmount")));
            testDetailsModel.setTestDesc(parser.getValue(e, "description"));

            testDetailsModel.setAvailability(parser.getValue(e, "availability"));

            testDetailsModel.setPrerequisite(parser.getValue(e, "prerequisite"));
            testDetailsModelList.add(testDetailsModel);
        }

        if (testDetailsModelList.size() > 0) {
            updateList();
        }
    }

    /**
     * Refreshes the list and opens the SearchView already expanded but without focus, so it shows
     * as a text field without raising the keyboard.
     */
    private void updateList() {
        adapter.notifyDataSetChanged();
        searchView.setActivated(true);
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        // Each keystroke passes the full query to the adapter's filter. Submit returns false, so
        // the SearchView keeps its default action.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }


    /**
     * Handles add/remove events from the list rows on the main thread. Removal uses
     * List.remove(Object), which drops the first element equal to the event's model and does
     * nothing if none matches. Afterwards the cart button is shown for one or more items and
     * hidden for zero, and the rows are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void isTestAddRemoved(EventTestAddRemoveModel testAddRemoveModel) {
        if (testAddRemoveModel.isAdded()) {
            cartListArrayList.add(testAddRemoveModel.getTestDetailsModel());
        } else {
            cartListArrayList.remove(testAddRemoveModel.getTestDetailsModel());
        }
        if (cartListArrayList.size() > 0) {
            btnViewCart.setVisibility(View.VISIBLE);
        } else {
            btnViewCart.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Answers a request for a package's contents. A null model is ignored. Otherwise a
     * GetServicesDetailsBasedOnTestid SOAP call is sent with that package's test id, and the
     * reply's TestList elements become the rows of a details dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void getPackageDetails(EventBusPackageDetails eventPackagesDetails) {
        TestDetailsModel testDetailsModel = eventPackagesDetails.getTestDetailsModel();

        if (testDetailsModel != null) {
            String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                    "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                    "  <soap:Body>\n" +
                    "    <GetServicesDetailsBasedOnTestid xmlns=\"http://tempuri.org/\">\n" +
                    "<Testid>" + testDetailsModel.getTestId() + "</Testid>\n" +
                    "    </GetServicesDetailsBasedOnTestid>\n" +
                    "  </soap:Body>\n" +
                    "</soap:Envelope>";

            // The task is subclassed inline so that isCompleted can build PackageTestDetailsModel
            // items, reading values with the activity's shared parser field.
            PackagesTestListDetailsTask task = new PackagesTestListDetailsTask(PackagesListActivity.this, parser, envelope) {
                @Override
                public void isCompleted(Document document) {
                    ArrayList<PackageTestDetailsModel> packagesDetailsList = new ArrayList<>();
                    NodeList nodeList = document.getElementsByTagName("TestList");

                    for (int i = 0; i < nodeList.getLength(); i++) {

                        PackageTestDetailsModel detailsModel = new PackageTestDetailsModel();
                        Element e = (Element) nodeList.item(i);
                        detailsModel.setTestName(parser.getValue(e, "TestName"));
                        // As in callBack, a non-numeric Testid or TestAmount throws
                        // NumberFormatException here and no dialog is shown.
                        detailsModel.setTestId(Integer.parseInt(parser.getValue(e, "Testid")));
                        detailsModel.setTestAmount(Float.parseFloat(parser.getValue(e, "TestAmount")));
                        packagesDetailsList.add(detailsModel);
                    }

                    // An empty reply shows nothing, so no empty dialog ever appears.
                    if (packagesDetailsList.size() > 0) {
                        showPackageTestListDetails(packagesDetailsList);
                    }
                }
            };

            task.execute("https://portal.example:85/Webservices/MobileAppServices.asmx?op=GetServicesDetailsBasedOnTestid");
        }

    }

    /**
     * Shows the package's tests in a full-screen translucent dialog, as a vertical list separated
     * by divider lines.
     */
    private void showPackageTestListDetails(ArrayList<PackageTestDetailsModel> detailsModelArrayList) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.dialog_package_test_list_details);

        RecyclerView recyclerViewlist = (RecyclerView) dialog.findViewById(R.id.recyclerViewTestList);
        PackeageTestListAdapter packeageTestListAdapter = new PackeageTestListAdapter(detailsModelArrayList, this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewlist.setLayoutManager(mLayoutManager);
        recyclerViewlist.setItemAnimator(new DefaultItemAnimator());
        recyclerViewlist.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerViewlist.setAdapter(packeageTestListAdapter);
        dialog.show();

    }


    /**
     * Leaves only when the cart is empty. With any item in it, the discard dialog appears instead,
     * and the user stays on this screen unless they choose Discard and then press Back again.
     */
    @Override
    public void onBackPressed() {
        if (cartListArrayList != null && cartListArrayList.size() == 0) {
            super.onBackPressed();
        } else {
            showDiscardCartDialog();
        }
    }
}
