/*
 * Exercises the family, orders and reports screens from the home screen of a newly registered,
 * logged-in patient. Data is seeded straight through the service: addMember inserts a family
 * member and checkOut books services for one. The screens then only need to show that data.
 * Screens are reached by clicking through from home. They are read by flattening every visible
 * text into one string joined by |, or by finding the list row that contains a text.
 */
package com.obderex.mylabs;

import static com.obderex.mylabs.TestSupport.call;
import static com.obderex.mylabs.TestSupport.follow;
import static com.obderex.mylabs.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obderex.mylabs.activities.AddMemberActivity;
import com.obderex.mylabs.activities.BookingInfoActivity;
import com.obderex.mylabs.activities.FamilyMembersListActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.activities.MyOrdersActivity;
import com.obderex.mylabs.activities.MyOrdersListBasedOnFmailyMemberActivity;
import com.obderex.mylabs.activities.OrderDetailsActivity;
import com.obderex.mylabs.activities.OrdersListActivity;
import com.obderex.mylabs.activities.ReportsBasedOnUserActivity;
import com.obderex.mylabs.activities.ReportsListMemberActivity;
import com.obderex.mylabs.adapters.BookingListAdapter;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.BookingModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FamilyOrdersReportsTest {

    /**
     * home is the screen each test navigates from, and regId is the account id that the seeding
     * calls send.
     */
    private MainActivity home;
    private int regId;

    @Before
    public void setUp() {
        TestSupport.startService();
        home = TestSupport.logIn(TestSupport.registerPatient("Asha Rao", "secret1"), "secret1");
        regId = new PrefManager(RuntimeEnvironment.getApplication()).getUser().getRegisterId();
    }

    @Test
    public void familyMembersListAndAddValidatesInOrder() {
        addMember("Ravi Rao", 1);
        FamilyMembersListActivity list = open(R.id.idBtnFamilyMembers, FamilyMembersListActivity.class);
        assertTrue(shown(list).contains("Ravi Rao"));
        list.findViewById(R.id.idBtnMember).performClick();
        AddMemberActivity add = follow(list, AddMemberActivity.class);
        assertAddToast(add, "Please select relation type");
        ((Spinner) add.findViewById(R.id.spinner)).setSelection(2);
        assertAddToast(add, "Please select salutation type ");
        ((Spinner) add.findViewById(R.id.spsalutation)).setSelection(3);
        assertAddToast(add, "Please enter name");
        ((EditText) add.findViewById(R.id.etRegisterUserName)).setText("Mira Rao");
        ((EditText) add.findViewById(R.id.etRegisterMobile)).setText("98765");
        assertAddToast(add, "Please enter valid mobile number");
        ((EditText) add.findViewById(R.id.etRegisterMobile)).setText(TestSupport.newMobile());
        assertAddToast(add, "Please enter age");
        ((EditText) add.findViewById(R.id.etAge)).setText("0");
        // Age 0 is refused as invalid, not as missing.
        assertAddToast(add, "Please enter valid age");
        ((EditText) add.findViewById(R.id.etAge)).setText("12");
        assertAddToast(add, "Please select your gender");
        add.findViewById(R.id.femaleRadioBtn).performClick();
        add.findViewById(R.id.addMemberBtn).performClick();
        waitFor(add::isFinishing);
        assertEquals("Family member added successfully", ShadowToast.getTextOfLatestToast());
        FamilyMembersListActivity updated = follow(add, FamilyMembersListActivity.class);
        // The list reloads from the server, so the test waits for its dialog before reading.
        settle();
        assertTrue(shown(updated).contains("Ravi Rao|Mira Rao"));
    }

    @Test
    public void myOrdersShowBookingsWithStatusAndServices() {
        addMember("Ravi Rao", 1);
        checkOut(1, "<ServiceID>101</ServiceID><ServiceAmount>350</ServiceAmount><serviceDiscount>35</serviceDiscount>"
                + "<totalAmnt>315</totalAmnt>", "<ServiceID>102</ServiceID><ServiceAmount>600</ServiceAmount>"
                + "<serviceDiscount>60</serviceDiscount><totalAmnt>540</totalAmnt>");
        MyOrdersActivity orders = open(R.id.idBtnMyOrders, MyOrdersActivity.class);
        // Self is listed before the seeded members.
        assertTrue(shown(orders).contains("Self|Ravi Rao"));
        row(orders, "Ravi Rao").findViewById(R.id.idOrdersMemberLayout).performClick();
        MyOrdersListBasedOnFmailyMemberActivity bookings = follow(orders, MyOrdersListBasedOnFmailyMemberActivity.class);
        settle();
        View booking = row(bookings, "Booking No MYL");
        TextView status = booking.findViewById(R.id.idBookingStatus);
        assertEquals("Booked", status.getText().toString());
        // A Booked status is drawn in the dot_dark_screen4 colour.
        assertEquals(ContextCompat.getColor(bookings, R.color.dot_dark_screen4), status.getCurrentTextColor());
        booking.findViewById(R.id.idBtnView).performClick();
        BookingInfoActivity info = follow(bookings, BookingInfoActivity.class);
        settle();
        // Each service row shows gross, discount and total with one decimal.
        assertTrue(shown(info).contains("Complete Blood Count (CBC)|Gross Amount:  ₹ 350.0|Discount:  ₹ 35.0|Total:  ₹ 315.0"));
        assertTrue(shown(info).contains("Lipid Profile"));
        assertEquals("Total:  ₹ 855.0", ((TextView) info.findViewById(R.id.totalprice)).getText().toString());
        // The orders screen is still alive, so clicking Self opens the patient's own bookings,
        // which are empty because checkOut booked only for member 1.
        row(orders, "Self").findViewById(R.id.idOrdersMemberLayout).performClick();
        MyOrdersListBasedOnFmailyMemberActivity none = follow(orders, MyOrdersListBasedOnFmailyMemberActivity.class);
        settle();
        assertEquals(View.VISIBLE, none.findViewById(R.id.idNoData).getVisibility());
    }

    @Test
    public void reportsLeadFromMemberToOrderToTestToReportImage() {
        addMember("Ravi Rao", 1);
        checkOut(1, "<ServiceID>103</ServiceID><ServiceAmount>550</ServiceAmount><serviceDiscount>55</serviceDiscount>"
                + "<totalAmnt>495</totalAmnt>");
        ReportsListMemberActivity members = open(R.id.idBtnReports, ReportsListMemberActivity.class);
        assertTrue(shown(members).contains("Self|Ravi Rao"));
        row(members, "Ravi Rao").findViewById(R.id.idReportLayout).performClick();
        ReportsBasedOnUserActivity reports = follow(members, ReportsBasedOnUserActivity.class);
        settle();
        assertEquals("Ravi Rao", ((TextView) reports.findViewById(R.id.idName)).getText().toString());
        row(reports, "Order No MYL").findViewById(R.id.idBtnViewOrderDetails).performClick();
        OrdersListActivity tests = follow(reports, OrdersListActivity.class);
        settle();
        row(tests, "Thyroid Profile (T3, T4, TSH)").findViewById(R.id.idBtnView).performClick();
        final OrderDetailsActivity report = follow(tests, OrderDetailsActivity.class);
        final ImageView image = report.findViewById(R.id.idImagePath);
        // The report image arrives after the screen opens, so the test waits until the view has a
        // drawable.
        waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, report.findViewById(R.id.idNoData).getVisibility());
        row(members, "Self").findViewById(R.id.idReportLayout).performClick();
        ReportsBasedOnUserActivity selfReports = follow(members, ReportsBasedOnUserActivity.class);
        settle();
        assertEquals(View.VISIBLE, selfReports.findViewById(R.id.idNoData).getVisibility());
        OrderDetailsActivity unknown = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("redId", 999999)).setup().get();
        settle();
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.idNoData).getVisibility());
    }

    @Test
    public void otherBookingStatusesGetTheirColours() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ArrayList<BookingModel> bookings = new ArrayList<>();
        for (String status : Arrays.asList("Completed", "Cancelled")) {
            BookingModel model = new BookingModel();
            model.setBookingStatus(status);
            bookings.add(model);
        }
        BookingListAdapter adapter = new BookingListAdapter(activity, bookings);
        int[] colours = {R.color.colorPrimaryDark, R.color.colorSecondaryText};
        for (int i = 0; i < colours.length; i++) {
            // A FrameLayout serves as the parent the holder is inflated against, and each holder
            // is bound to position i.
            BookingListAdapter.BookingHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            TextView status = holder.itemView.findViewById(R.id.idBookingStatus);
            // The status text is the assertion message, so a failure names the status that got the
            // wrong colour.
            assertEquals(bookings.get(i).getBookingStatus(), ContextCompat.getColor(activity, colours[i]),
                    status.getCurrentTextColor());
        }
    }

    /**
     * Uses fixed salutation, age and gender but a new mobile, so each call adds a distinct member.
     */
    private void addMember(String name, int relationId) {
        call("insertFamilyDetails", "<regId>" + regId + "</regId><Name>" + name + "</Name><relationId>" + relationId
                + "</relationId><SalutationId>1</SalutationId><Age>12</Age><Genderid>1</Genderid><MobileNo>"
                + TestSupport.newMobile() + "</MobileNo>");
    }

    /**
     * Wraps each service fragment in GetData inside billingarray. The answer must contain MYL, the
     * prefix the screens show in booking and order numbers.
     */
    private void checkOut(int memberId, String... services) {
        StringBuilder lines = new StringBuilder();
        for (String service : services) {
            lines.append("<GetData>").append(service).append("</GetData>");
        }
        assertTrue(call("CheckOut", "<regId>" + regId + "</regId><labId>1</labId><FamilyMemId>" + memberId
                + "</FamilyMemId><billingarray>" + lines + "</billingarray><RetMsg></RetMsg>").contains("MYL"));
    }

    /**
     * Clicks a home button, follows the intent it started and waits for the new screen's loading
     * dialog.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        home.findViewById(button).performClick();
        T activity = follow(home, screen);
        settle();
        return activity;
    }

    /**
     * Clears earlier toasts so the toast read comes from this click.
     */
    private static void assertAddToast(AddMemberActivity add, String toast) {
        ShadowToast.reset();
        add.findViewById(R.id.addMemberBtn).performClick();
        assertEquals(toast, TestSupport.awaitToast());
    }

    /** Waits until the screen's loading dialog is gone. */
    private static void settle() {
        // A null latest dialog counts as settled, for screens that show none.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog == null || !dialog.isShowing();
        });
    }

    /** The row of the screen's list that shows the text. */
    private static View row(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates its child rows only when laid out, so without this the loop would
        // find no children.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shown(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // fail throws, so the null return is never reached.
        fail("no row shows " + text + " in " + shown(list));
        return null;
    }

    private static String shown(Activity activity) {
        View root = activity.findViewById(android.R.id.content);
        // The content root is laid out first so that lists inside it have rows to read.
        layOut(root);
        return shown(root);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The texts of the visible views, joined by "|". */
    private static String shown(View view) {
        // Hidden or gone views add nothing, so the string matches what a user sees.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView subclasses such as buttons and edit texts stop the descent with their own text.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        // Views that are neither text nor groups, such as images, add nothing.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
