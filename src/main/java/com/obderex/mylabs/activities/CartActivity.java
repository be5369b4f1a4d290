/*
 * Shows a cart of TestDetailsModel rows passed in the start intent, works out each row's discount
 * from the lab's percentage, and lets the user choose who the booking is for from a list that
 * starts with Self and is extended by a SOAP GetFamilyDetails call. The fields carry shared state:
 * cartList shrinks when remove events arrive, cartServiceModels is rebuilt from it by
 * updateTotals, and bookingFor is swapped by selection events. Checkout turns cartServiceModels
 * into a SOAP CheckOut request, and checkoutCall either opens the payment screen or shows the
 * server's message. Events are received only between onStart and onStop.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.adapters.CartAdapter;
import com.obderex.mylabs.adapters.FamilyMembersListAdapter;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.config.Endpoints;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.interfaces.CheckoutCallBack;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.CartServiceModel;
import com.obderex.mylabs.model.EventBusRemoveProductFromCart;
import com.obderex.mylabs.model.EventBusSelectBookingForModel;
import com.obderex.mylabs.model.FamilyMemberModel;
import com.obderex.mylabs.model.TestDetailsModel;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.CheckoutTask;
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

/**
 * The cart of one lab: its tests or packages with the lab's discount, who the booking is for, and
 * Checkout, which stores the bill and opens PaymentStatusActivity with its number.
 */
public class CartActivity extends AppCompatActivity implements ServerCallBack, CheckoutCallBack {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewMembers;
    private TextView lblSubTotal, lblDiscount, lblTotal;
    private Button btnCheckout;
    /**
     * Comes from the start intent, and CartAdapter is built on this same list, so removals made
     * here show in the adapter after notifyDataSetChanged.
     */
    private ArrayList<TestDetailsModel> cartList;
    /**
     * Derived from cartList by updateTotals and read by checkout; it has to be rebuilt after every
     * change to cartList, or checkout would send rows that are no longer in the cart.
     */
    private ArrayList<CartServiceModel> cartServiceModels;
    private ArrayList<FamilyMemberModel> familyMemberModels;
    /**
     * Starts as the Self entry and is replaced whenever an EventBusSelectBookingForModel event
     * arrives; checkout sends its relation id.
     */
    private FamilyMemberModel bookingFor;
    private CartAdapter adapter;
    private FamilyMembersListAdapter membersListAdapter;
    /**
     * A whole-number percentage from the start intent; it is 0 when the extra is absent, and then
     * every total equals its subtotal.
     */
    private int discount;
    private int labId;
    private User user;
    private XMLParser parser;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        // The caller must put an ArrayList of TestDetailsModel under cartList, because both the
        // adapter and updateTotals iterate it directly.
        cartList = (ArrayList<TestDetailsModel>) getIntent().getSerializableExtra("cartList");
        discount = getIntent().getIntExtra("discount", 0);
        labId = getIntent().getIntExtra("labId", 0);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Cart");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewMembers = findViewById(R.id.recyclerViewMembers);
        lblSubTotal = findViewById(R.id.idSubTotal);
        lblDiscount = findViewById(R.id.idDiscount);
        lblTotal = findViewById(R.id.idTotal);
        btnCheckout = findViewById(R.id.idBtnCheckout);

        adapter = new CartAdapter(CartActivity.this, cartList, CartActivity.this);
        // The extra is read under the key ifFromPackages exactly as written; a caller that uses
        // any other key gets false.
        adapter.setIsFromBookPackage(getIntent().getBooleanExtra("ifFromPackages", false));
        recyclerView.setLayoutManager(new LinearLayoutManager(CartActivity.this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The booking is for the patient unless a family member is ticked.
        familyMemberModels = new ArrayList<>();
        FamilyMemberModel selfModel = new FamilyMemberModel();
        selfModel.setName("Self");
        selfModel.setRegId(0);
        familyMemberModels.add(selfModel);
        bookingFor = selfModel;
        membersListAdapter = new FamilyMembersListAdapter(CartActivity.this, familyMemberModels);
        recyclerViewMembers.setLayoutManager(new LinearLayoutManager(CartActivity.this));
        recyclerViewMembers.setAdapter(membersListAdapter);

        // Must exist before updateTotals runs, because that method clears it and then fills it.
        cartServiceModels = new ArrayList<>();
        // Totals are shown before any network call, so the labels are filled even when there is no
        // connection.
        updateTotals();

        parser = new XMLParser();
        // user must be loaded before getFamilyMembers or checkout run, since both put its register
        // id into the request.
        user = new PrefManager(AppController.getInstance().getApplicationContext()).getUser();

        btnCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on every tap, not only once when the screen opens.
                if (ConnectivityReceiver.isConnected()) {
                    checkout();
                } else {
                    Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();
                }
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without a connection at start, the member list holds only Self and nothing retries the
        // request later.
        if (ConnectivityReceiver.isConnected()) {
            getFamilyMembers();
        } else {
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events posted while the screen
        // is stopped never reach this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilds one CartServiceModel per cart row with the lab's discount, and shows the sums.
     */
    @SuppressLint("SetTextI18n")
    private void updateTotals() {
        // Clearing first keeps exactly one service per cart row; without it, every call after a
        // removal would add duplicate rows.
        cartServiceModels.clear();
        float subTotal = 0;
        float discountTotal = 0;
        float total = 0;
        for (TestDetailsModel test : cartList) {
            CartServiceModel service = new CartServiceModel();
            service.setServiceId(test.getTestId());
            service.setServiceName(test.getTestName());
            service.setServiceAmount(test.getTestAmount());
            // The multiplication happens before the division: an amount of 500 with a discount of
            // 10 gives 500*10/100 = 50, so the row total is 450.
            service.setServiceDiscountAmount(test.getTestAmount() * discount / 100);
            service.setTotalAmount(service.getServiceAmount() - service.getServiceDiscountAmount());
            cartServiceModels.add(service);
            // The three sums are built from the stored per-row values, so the shown total always
            // equals subtotal minus discount over the same rows.
            subTotal += service.getServiceAmount();
            discountTotal += service.getServiceDiscountAmount();
            total += service.getTotalAmount();
        }
        // With an empty cart the float sums stay at zero, so all three labels read the rupee sign
        // followed by 0.0.
        lblSubTotal.setText("\u20B9" + subTotal);
        lblDiscount.setText("\u20B9" + discountTotal);
        lblTotal.setText("\u20B9" + total);
    }

    private void getFamilyMembers() {
        // The register id is written straight into the XML text. This activity is passed to
        // GetXMLTask as the ServerCallBack, and its callBack receives the parsed response.
        String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <GetFamilyDetails xmlns=\"http://tempuri.org/\">\n" +
                "<registerID>" + user.getRegisterId() + "</registerID>\n" +
                "    </GetFamilyDetails>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        GetXMLTask xmlTask = new GetXMLTask(CartActivity.this, parser, soapRequest, this);
        xmlTask.execute(Endpoints.URL_GET_FAMILY_LIST);
    }

    @Override
    public void callBack(Document doc) {
        // Each FamilyRegistrationDetails element becomes one member added after Self; a second
        // response would add the same members again.
        NodeList nodes = doc.getElementsByTagName("FamilyRegistrationDetails");
        for (int i = 0; i < nodes.getLength(); i++) {
            FamilyMemberModel model = new FamilyMemberModel();
            Element e = (Element) nodes.item(i);
            model.setName(parser.getValue(e, "Name"));
            // regId and relationId must be whole-number text, because Integer.parseInt throws
            // NumberFormatException on anything else and that ends the loop.
            model.setRegId(Integer.parseInt(parser.getValue(e, "regId")));
            model.setRelationId(Integer.parseInt(parser.getValue(e, "relationId")));
            familyMemberModels.add(model);
        }
        // The list is refreshed once after all members are added, not once per member.
        membersListAdapter.notifyDataSetChanged();
    }

    private void checkout() {
        // Builds one GetData block per cart row in cart order; an empty cart gives an empty
        // billingarray.
        StringBuilder billing = new StringBuilder();
        for (CartServiceModel service : cartServiceModels) {
            billing.append("<GetData>\n")
                    .append("<ServiceID>").append(service.getServiceId()).append("</ServiceID>\n")
                    .append("<ServiceAmount>").append(service.getServiceAmount()).append("</ServiceAmount>\n")
                    .append("<serviceDiscount>").append(service.getServiceDiscountAmount()).append("</serviceDiscount>\n")
                    .append("<totalAmnt>").append(service.getTotalAmount()).append("</totalAmnt>\n")
                    .append("</GetData>\n");
        }
        // The member is sent by its relation id, as the order and report screens ask for it; Self is 0.
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <CheckOut xmlns=\"http://tempuri.org/\">\n" +
                "<regId>" + user.getRegisterId() + "</regId>\n" +
                "<labId>" + labId + "</labId>\n" +
                "<FamilyMemId>" + bookingFor.getRelationId() + "</FamilyMemId>\n" +
                "<billingarray>\n" + billing + "</billingarray>\n" +
                "<RetMsg></RetMsg>\n" +
                "    </CheckOut>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        // This activity is passed as the CheckoutCallBack, and its checkoutCall handles the reply
        // Document.
        CheckoutTask task = new CheckoutTask(CartActivity.this, parser, envelope, this);
        task.execute(Endpoints.URL_POST_TESTS_CHCEKOUT);
    }

    @Override
    public void checkoutCall(Document document) {
        // Only the first CheckOutResult element in the reply is read.
        NodeList nodes = document.getElementsByTagName("CheckOutResult");
        Element result = (Element) nodes.item(0);
        String billNumber = parser.getValue(result, "BillNumber");
        // A non-empty BillNumber is treated as success; otherwise the server's RetMsg is shown as
        // an error toast and the cart stays open.
        if (!TextUtils.isEmpty(billNumber)) {
            Intent intent = new Intent(CartActivity.this, PaymentStatusActivity.class);
            intent.putExtra("regNumber", billNumber);
            // The bill number is sent under the key regNumber, and PaymentStatusActivity has to
            // read that key.
            startActivity(intent);
            // Finishing removes the cart from the back stack, so Back from the payment screen does
            // not return to a cart that was already checked out.
            finish();
        } else {
            Toasty.error(getApplicationContext(), parser.getValue(result, "RetMsg"), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeProductFromCart(EventBusRemoveProductFromCart event) {
        // Uses the position exactly as the event carries it. The list, the adapter and then the
        // totals are updated in that order, so a later checkout sends only the rows that remain.
        cartList.remove(event.getPosition());
        // A full refresh is used because every row after the removed one moves up by one position.
        adapter.notifyDataSetChanged();
        updateTotals();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBookingFor(EventBusSelectBookingForModel event) {
        // Only the reference is stored here; the member list and its adapter are left unchanged.
        bookingFor = event.getFamilyMemberModel();
    }
}
