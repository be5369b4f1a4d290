/*
 * Shows the tests on one booking bill and their combined price. onCreate reads billId from the
 * launching intent, binds the empty bookingTestList to the RecyclerView through
 * BookingTestListAdapter, and calls getBookingsList only when ConnectivityReceiver reports a
 * connection; otherwise it shows a toast. getBookingsList sends a hand-built SOAP envelope through
 * GetBookingListTask. Its isCompleted callback turns each GetData element into a
 * BookingTestDetailModel, appends it to the list the adapter shares, adds to totalprice, and
 * notifies the adapter.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.obderex.mylabs.adapters.BookingTestListAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.BookingTestDetailModel;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetBookingListTask;
import com.obderex.mylabs.servercalls.XMLParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BookingInfoActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private User user;
    private XMLParser parser;
    /**
     * The adapter holds this same list, so rows are added in place and must be followed by
     * notifyDataSetChanged to appear.
     */
    private ArrayList<BookingTestDetailModel> bookingTestList;
    private BookingTestListAdapter adapter;
    private RecyclerView recyclerView;
    private int billId;
    /**
     * Starts at zero for each activity instance and only grows as rows are parsed.
     */
    public float totalprice = 0.00f;
    public TextView lblTotal;

    String TAG = "BookingInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_info);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);

        lblTotal = (TextView) findViewById(R.id.totalprice);
        bookingTestList = new ArrayList<>();
        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // Defaults to 0 when the extra is missing, and that value is sent to the service as is.
        billId = getIntent().getIntExtra("billId", 0);

        Log.d(TAG, "onCreate: " + billId);

        adapter = new BookingTestListAdapter(this, bookingTestList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        parser = new XMLParser();

        user = new PrefManager(AppController.getInstance().getApplicationContext()).getUser();

        if(ConnectivityReceiver.isConnected()){

            getBookingsList();
        }else{
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    private void getBookingsList() {

        // billId is an int, so concatenating it into the XML needs no escaping.
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetServiceDataOnBillNumber xmlns=\"http://tempuri.org/\">\n" +
                "     <BillId>"+  billId  +"</BillId>\n" +
                "    </GetServiceDataOnBillNumber>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // The anonymous subclass supplies isCompleted as the result handler. The string passed to
        // execute is the endpoint URL. The shared parser is the same instance used to read values
        // below.
        new GetBookingListTask(BookingInfoActivity.this, parser, xml) {


            @SuppressLint("SetTextI18n")
            @Override
            public void isCompleted(Document result) {

                NodeList tablelist = result.getElementsByTagName("GetData");
                for (int i = 0; i < tablelist.getLength(); i++) {
                    BookingTestDetailModel testDetail = new BookingTestDetailModel();
                    Element table_ele = (Element) tablelist.item(i);

                    // Every row must carry numeric ServiceID, ServiceAmount, serviceDiscount and
                    // TotalAmount values; the lowercase s in serviceDiscount is the tag name as
                    // read here.
                    testDetail.setSerivceId(Integer.parseInt(parser.getValue(table_ele, "ServiceID")));
                    testDetail.setServiceAmount(Float.parseFloat(parser.getValue(table_ele, "ServiceAmount")));
                    testDetail.setServiceName(parser.getValue(table_ele, "ServiceName"));
                    testDetail.setServiceDiscount(Float.parseFloat(parser.getValue(table_ele, "serviceDiscount")));
                    testDetail.setServiceTotal(Float.parseFloat(parser.getValue(table_ele, "TotalAmount")));

                    bookingTestList.add(testDetail);


                    // The running total uses amount minus discount, not the TotalAmount field.
                    // Example: amount 500 with discount 50 adds 450.
                    float serviceTotal = testDetail.getServiceAmount() - testDetail.getServiceDiscount();
                    totalprice = totalprice + serviceTotal;
                }
                // The label is only filled and made visible when at least one row was parsed.
                if(bookingTestList.size() > 0) {
                    lblTotal.setText("Total:  ₹ " + totalprice);
                    lblTotal.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute("https://soap.service.example:85/Webservices/MobileAppServices.asmx?op=GetResultEntryServicesDataByBillNumber");

    }

}
