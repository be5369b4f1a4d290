/*
 * Lists the tests under one bill. The bill id comes from the intent extra "billId" (0 if absent)
 * and is sent in a GetResultEntryServicesDataByBillNumber SOAP request. The activity passes itself
 * to GetXMLTask as the ServerCallBack. callBack then turns each GetData element into an
 * OrderDetailModel and appends it to the list that OrdersListAdapter already wraps. The user is
 * loaded from preferences, but only billId goes into the request.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.OrdersListAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.OrderDetailModel;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.XMLParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OrdersListActivity extends AppCompatActivity implements ServerCallBack {
    /**
     * Shared by reference with OrdersListAdapter; callBack appends here and then notifies the
     * adapter.
     */
    private ArrayList<OrderDetailModel> orderDetailList;
    private RecyclerView recyclerView;
    private OrdersListAdapter adapter;
    private XMLParser parser;
    private User user;
    private GetXMLTask xmlTask;
    private Toolbar toolbar;
    /**
     * The bill whose tests are listed; it is 0 when the intent has no billId extra, and it is sent
     * as is.
     */
    private int billId;
    private TextView idNoData;
    String TAG = "OrdersListActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actiivty_orders_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Tests");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        // Must be read before getOrdersListBasedOnBillId, which puts it into the request.
        billId = getIntent().getIntExtra("billId", 0);
        Log.d(TAG, "onCreate:billId "+billId);
        orderDetailList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        idNoData = (TextView) findViewById(R.id.idNoData);
        Log.d("test", "callBacksize: " + orderDetailList.size());
        // The adapter wraps the empty list now, and rows added in callBack reach it through
        // notifyDataSetChanged.
        adapter = new OrdersListAdapter(this, orderDetailList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        parser = new XMLParser();
        PrefManager prefManager = new PrefManager(AppController.getInstance().getApplicationContext());
        user = prefManager.getUser();
        // The request goes out only when a connection is reported; otherwise only a toast is
        // shown.
        if (ConnectivityReceiver.isConnected()) {
            getOrdersListBasedOnBillId();
        } else {
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void getOrdersListBasedOnBillId() {
        // The bill id goes in as element text, e.g. 301 gives <BillId>301</BillId>.
        String param = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetResultEntryServicesDataByBillNumber xmlns=\"http://tempuri.org/\">\n" +
                "     <BillId>" + billId + "</BillId>\n" +
                "    </GetResultEntryServicesDataByBillNumber>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // Passing this activity as the ServerCallBack routes the parsed reply into callBack.
        xmlTask = new GetXMLTask(this, parser, param, this);
        xmlTask.execute("https://admin.reports-service.example:85/Webservices/MobileAppServices.asmx?op=GetResultEntryServicesDataByBillNumber");
        Log.d("Test", "getOrdersListBasedOnBillId: "+xmlTask);
    }

    @Override
    public void callBack(Document doc) {
        // Each GetData element is one test row; none leaves the list empty and shows the no-data
        // label below.
        NodeList nodeList = doc.getElementsByTagName("GetData");
        Log.d("test", "NodeList: " + nodeList.getLength());
        // The label is hidden first and set again below once the row count is known.
        idNoData.setVisibility(View.GONE);
        for (int i = 0; i < nodeList.getLength(); i++) {
            OrderDetailModel model = new OrderDetailModel();
            Element element = (Element) nodeList.item(i);
            String serviceName = parser.getValue(element, "ServiceName");
            String resId = parser.getValue(element, "resId");
            String serviceId = parser.getValue(element, "ServiceID");
            model.setServiceName(serviceName);
            // resId and ServiceID must be integer text for Integer.parseInt, e.g. "42" becomes 42;
            // non-numeric text throws NumberFormatException and ends the loop.
            model.setResId(Integer.parseInt(resId));
            model.setServiceId(Integer.parseInt(serviceId));
            orderDetailList.add(model);
            // Index i points to the model just added only while the list was empty when the loop
            // began.
            Log.d("test", "callBacksize: " + orderDetailList.get(i).getServiceName() + "resId" + orderDetailList.get(i).getResId() + "ServiceID" + orderDetailList.get(i).getServiceId());
        }
        // Shows the list when any row was parsed, otherwise hides it in favour of the no-data
        // label.
        if (orderDetailList.size() > 0) {
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            idNoData.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            idNoData.setVisibility(View.VISIBLE);
        }
        // This second notify also runs in the empty branch, so the adapter is refreshed whichever
        // way the check went.
        adapter.notifyDataSetChanged();
    }
}
