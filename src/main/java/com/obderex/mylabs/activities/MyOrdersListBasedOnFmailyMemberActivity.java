/*
 * Lists the bookings of one family member. The member id comes from the intent extra "memberId" (0
 * when absent) and is combined with the signed-in user's register id in a GetBillNumbersOnPatid
 * SOAP request. The reply is handled by an anonymous GetBookingListTask that overrides
 * isCompleted, so the parsing code lives inside getBookingList and writes into the fields onCreate
 * set up. The adapter wraps the same bookingList that the handler fills, and it is notified once
 * after all rows are added.
 */
package com.obderex.mylabs.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.BookingListAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.BookingModel;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetBookingListTask;
import com.obderex.mylabs.servercalls.XMLParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MyOrdersListBasedOnFmailyMemberActivity extends AppCompatActivity {
    /**
     * Shared with BookingListAdapter by reference; isCompleted appends to it and then notifies the
     * adapter.
     */
    private ArrayList<BookingModel> bookingList;
    private RecyclerView recyclerView;
    private BookingListAdapter adapter;
    /**
     * The family member whose bookings are fetched; it is 0 when the intent has no memberId extra,
     * and that 0 is sent to the server as is.
     */
    private int familyMemberId;
    private XMLParser parser;
    private User user;
    private Toolbar toolbar;
    private TextView lblNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_members_orders);
        lblNoData=(TextView)findViewById(R.id.idNoData);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        bookingList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Must be read before getBookingList runs, since the request embeds this value.
        familyMemberId = getIntent().getIntExtra("memberId", 0);
        adapter = new BookingListAdapter(this, bookingList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        parser = new XMLParser();
        PrefManager prefManager = new PrefManager(AppController.getInstance().getApplicationContext());
        // The user must be non-null, because its register id becomes the Patientid in the request.
        user = prefManager.getUser();
        if (ConnectivityReceiver.isConnected()) {
            getBookingList();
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

    private void getBookingList() {
        // Both ids go in as element text: Patientid is the user's register id and FamilyMemId is
        // the intent value, e.g. 0 when no member id was passed.
        String param = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetBillNumbersOnPatid xmlns=\"http://tempuri.org/\">\n" +
                "<Patientid>" + user.getRegisterId() + "</Patientid>\n" +
                "<FamilyMemId>" + familyMemberId + "</FamilyMemId>\n" +
                "    </GetBillNumbersOnPatid>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // Overriding isCompleted on an anonymous subclass is how this task delivers its parsed
        // Document, and the override uses the activity's parser, bookingList and views.
        GetBookingListTask bookingListTask = new GetBookingListTask(this, parser, param) {
            @Override
            public void isCompleted(Document doc) {
                // Each TestList element becomes one booking row; a reply with none shows the
                // no-data label.
                NodeList nodeList = doc.getElementsByTagName("TestList");
                for (int i = 0; i < nodeList.getLength(); i++) {
                    BookingModel model = new BookingModel();
                    Element element = (Element) nodeList.item(i);
                    String billNumber = parser.getValue(element, "BillNumber");
                    String billDate = parser.getValue(element, "BillDate");
                    String billStatus = parser.getValue(element, "Billstatus");
                    String billId = parser.getValue(element, "BillId");
                    String amount = parser.getValue(element, "TestAmount");
                    String testId = parser.getValue(element, "Testid");
                    String testName = parser.getValue(element, "TestName");
                    model.setBookingNumber(billNumber);
                    model.setBookingDate(billDate);
                    model.setBookingStatus(billStatus);
                    // BillId and Testid go through Integer.parseInt and TestAmount through
                    // Float.parseFloat, so each must be numeric text, e.g. "250.50" becomes
                    // 250.5f; otherwise NumberFormatException stops the loop.
                    model.setBookingId(Integer.parseInt(billId));
                    model.setTestAmount(Float.parseFloat(amount));
                    model.setTestId(Integer.parseInt(testId));
                    model.setTestName(testName);
                    bookingList.add(model);
                }
                // The view switches only after the whole reply is parsed, so a single notify
                // covers every added row.
                if (bookingList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    lblNoData.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                } else {
                    lblNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        };
        // execute runs only after the handler is defined, with this operation's endpoint.
        bookingListTask.execute("https://admin.reports-service.example:85/Webservices/MobileAppServices.asmx?op=GetBillNumbersOnPatid");
    }
}
