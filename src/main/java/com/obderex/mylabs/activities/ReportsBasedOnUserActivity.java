/*
 * Lists the bills recorded for one family member of the signed-in user. onCreate reads the
 * member's name and id from the intent and sets up an adapter in reports mode over bookingList. It
 * then loads the stored user and, when online, sends a GetBillNumbersOnPatid SOAP request. The
 * task's isCompleted turns the reply's TestList elements into BookingModel items, then shows
 * either the list or a no-data label.
 */
package com.obderex.mylabs.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nex3z.flowlayout.FlowLayout;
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

public class ReportsBasedOnUserActivity extends AppCompatActivity {

    private String memberName;
    private TextView lblNoData;
    private int familyMemberId;
    private RecyclerView recyclerView;
    private BookingListAdapter adapter;
    /**
     * Filled only in isCompleted. The adapter is built over this list, so it is appended to and
     * then notified rather than replaced.
     */
    private ArrayList<BookingModel> bookingList;

    private Toolbar toolbar;

    private XMLParser parser;
    /**
     * The stored user whose register id is sent as Patientid; it must be loaded before
     * getBookingList runs.
     */
    private User user;

    private FlowLayout flowLayout;

    String TAG ="ReportsBasedOnUserActivity";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports_based_user);

        toolbar = findViewById(R.id.toolbar);
        lblNoData = findViewById(R.id.idNoData);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);

        memberName = getIntent().getStringExtra("memberName");

        flowLayout = findViewById(R.id.flowLayout);

        TextView lblName = findViewById(R.id.idName);
        lblName.setText(memberName);
        bookingList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        // A missing "memberId" extra gives 0, which is still sent as FamilyMemId.
        familyMemberId = getIntent().getIntExtra("memberId", 0);

        Log.d(TAG, "onCreate:familyMemberId " + familyMemberId);

        adapter = new BookingListAdapter(ReportsBasedOnUserActivity.this, bookingList);

        // Switches the booking adapter into its reports mode before it is attached to the list.
        adapter.setIsFromReports(true);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(ReportsBasedOnUserActivity.this);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        parser = new XMLParser();

        // Loaded before the connectivity check, because getBookingList reads user.getRegisterId()
        // while building the envelope.
        user = new PrefManager(AppController.getInstance().getApplicationContext()).getUser();

        // Offline, only a toast is shown and the request is not retried. The list and the no-data
        // label keep the visibility set in the layout.
        if (ConnectivityReceiver.isConnected()) {
            getBookingList();
        } else {
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }

    /**
     * Builds a 16sp text chip on the label_bg drawable, padded 16dp left and right and 8dp top and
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
     * Converts dp to pixels with the display density; at density 3.0, 8dp becomes 24.0.
     */
    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                this.getResources().getDisplayMetrics());
    }

    /**
     * Builds the request from the user's register id and familyMemberId, then runs it with an
     * inline GetBookingListTask subclass whose isCompleted handles the reply.
     */
    private void getBookingList() {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetBillNumbersOnPatid xmlns=\"http://tempuri.org/\">\n" +
                "<Patientid>" + user.getRegisterId() + "</Patientid>\n" +
                "<FamilyMemId>" + familyMemberId + "</FamilyMemId>\n" +
                "    </GetBillNumbersOnPatid>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        GetBookingListTask task = new GetBookingListTask(ReportsBasedOnUserActivity.this, parser, envelope) {
            @Override
            public void isCompleted(Document document) {

                NodeList nodeList = document.getElementsByTagName("TestList");

                // Each TestList element becomes one BookingModel. BillId and Testid pass through
                // Integer.parseInt and TestAmount through Float.parseFloat, so non-numeric text in
                // any of them throws NumberFormatException and stops the parse at that element.
                for (int i = 0; i < nodeList.getLength(); i++) {

                    BookingModel booking = new BookingModel();
                    Element e = (Element) nodeList.item(i);
                    booking.setBookingNumber(parser.getValue(e, "BillNumber"));
                    booking.setBookingDate(parser.getValue(e, "BillDate"));
                    booking.setBookingId(Integer.parseInt(parser.getValue(e, "BillId")));
                    booking.setTestAmount(Float.parseFloat(parser.getValue(e, "TestAmount")));
                    booking.setTestId(Integer.parseInt(parser.getValue(e, "Testid")));
                    booking.setTestName(parser.getValue(e, "TestName"));

                    bookingList.add(booking);
                }

                Log.d("Test", "isCompleted: " + bookingList.size());

                // One or more bills show the list and hide lblNoData. Zero bills, including a
                // reply with no TestList elements, hide the list and show lblNoData.
                if (bookingList.size() > 0) {
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    lblNoData.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    lblNoData.setVisibility(View.VISIBLE);

                }
            }
        };
        task.execute("https://portal.example:85/Webservices/MobileAppServices.asmx?op=GetBillNumbersOnPatid");

    }


}
