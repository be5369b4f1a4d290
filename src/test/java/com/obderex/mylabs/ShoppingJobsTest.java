/*
 * Walks the purchase path under Robolectric: city list, the labs of a city, a lab's tests or
 * packages, the cart and checkout, and on to a family member's orders. Each screen is either built
 * from a prepared Intent or followed from the Intent the previous screen started. Screens built
 * through open or next are kept in OPENED, and closeAll tears them down after each test. Lists are
 * read only after awaitRows, since their rows may arrive after setup returns. Rows are fetched
 * through row, which lays the list out first.
 */
package com.obderex.mylabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nex3z.flowlayout.FlowLayout;
import com.obderex.mylabs.activities.CartActivity;
import com.obderex.mylabs.activities.CityListActivity;
import com.obderex.mylabs.activities.LabsListActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.activities.MyOrdersActivity;
import com.obderex.mylabs.activities.MyOrdersListBasedOnFmailyMemberActivity;
import com.obderex.mylabs.activities.PackagesListActivity;
import com.obderex.mylabs.activities.PaymentStatusActivity;
import com.obderex.mylabs.activities.TestListsActivity;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.TestDetailsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Choosing a city and a lab, its tests and packages, the cart and checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingJobsTest {

    /**
     * Static and shared by every test, so closeAll must empty it after each one; otherwise the
     * next test would try to tear down screens again.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startService();
    }

    @After
    public void closeScreens() {
        closeAll();
    }

    static void closeAll() {
        // Takes each kept screen through pause, stop and destroy in lifecycle order, so none stays
        // registered into the next test.
        for (ActivityController<?> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    /** Like TestSupport.follow, but keeps the screen to take it through stop (it listens on EventBus). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the queued Intent off the queue, so call it once per started screen. The class
        // check fails early when the click opened a different screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the controller is kept so closeAll can finish the
        // lifecycle.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    static Intent labsOf(int cityId, boolean isFromBookTest) {
        // cityName is the same whatever cityId is passed.
        return new Intent(RuntimeEnvironment.getApplication(), LabsListActivity.class)
                .putExtra("cityId", cityId).putExtra("cityName", "Hyderabad").putExtra("isFromBookTest", isFromBookTest);
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    static void awaitRows(final RecyclerView list, final int count) {
        // Holds only when the adapter has exactly count rows, so a list that settles at any other
        // count never satisfies the wait.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out. Only rows that
        // fit in the 5000-pixel height get a holder; a position beyond them returns null and the
        // itemView read throws. Laying out again on every call also picks up adapter changes such
        // as a removed row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void search(Activity screen, String query, int rows) {
        ((SearchView) screen.findViewById(R.id.searchView)).setQuery(query, false);
        awaitRows(list(screen), rows);
    }

    static TestDetailsModel test(int id, String name, float amount) {
        TestDetailsModel test = new TestDetailsModel();
        test.setTestId(id);
        test.setTestName(name);
        test.setTestAmount(amount);
        return test;
    }

    static Intent cartOf(int labId, int discount, TestDetailsModel... tests) {
        ArrayList<TestDetailsModel> cart = new ArrayList<>();
        for (TestDetailsModel t : tests) {
            cart.add(t);
        }
        // The ArrayList goes in as a Serializable extra, next to the discount and the lab id, the
        // way the cart screen reads them.
        return new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)
                .putExtra("cartList", cart).putExtra("discount", discount).putExtra("labId", labId);
    }

    @Test
    public void cityListFiltersAndOpensTheLabsOfTheTappedCity() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.idBtnHealthPackages).performClick();
        CityListActivity cities = TestSupport.follow(home, CityListActivity.class);
        // Seven cities before filtering. The query "gal" must leave exactly one row, which is then
        // identified by its text.
        assertEquals(7, list(cities).getAdapter().getItemCount());
        search(cities, "gal", 1);
        View bengaluru = row(list(cities), 0);
        assertEquals("Bengaluru", text(bengaluru, R.id.locationTxt));
        bengaluru.performClick();
        Intent intent = shadowOf(cities).getNextStartedActivity();
        // The tapped row passes on its city id and keeps the false packages flag it arrived with
        // from Health Packages.
        assertEquals(2, intent.getIntExtra("cityId", 0));
        assertFalse(intent.getBooleanExtra("isFromBookTest", true));
        // Built without open, so it is not in OPENED and closeAll never stops it.
        LabsListActivity labs = Robolectric.buildActivity(LabsListActivity.class, intent).setup().get();
        awaitRows(list(labs), 1);
        assertEquals("Lake View", text(row(list(labs), 0), R.id.locationTxt));
    }

    @Test
    public void labsOfACityFilterAndOpenTheTappedLabsTests() {
        LabsListActivity labs = Robolectric.buildActivity(LabsListActivity.class, labsOf(1, true)).setup().get();
        awaitRows(list(labs), 2);
        assertEquals("12 Main Road, City Centre", text(row(list(labs), 0), R.id.labadressTxt));
        search(labs, "north", 1);
        row(list(labs), 0).performClick();
        TestListsActivity tests = next(labs, TestListsActivity.class);
        // The discount comes from the lab row left by the "north" search, which is the one tapped.
        assertEquals(15, tests.getIntent().getIntExtra("discount", 0));
        awaitRows(list(tests), 6);
        assertEquals("Vitamin D (25-OH)", text(row(list(tests), 3), R.id.title));
    }

    @Test
    public void labTestsSearchShowDetailsAndFillTheCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestListsActivity.class)
                .putExtra("areaId", 1).putExtra("discount", 10).putExtra("labName", "MyLabs City Centre");
        TestListsActivity tests = open(TestListsActivity.class, intent);
        RecyclerView list = list(tests);
        awaitRows(list, 6);
        search(tests, "lipid", 1);
        assertEquals("Lipid Profile", text(row(list, 0), R.id.title));
        // An empty query brings back all six rows, so positions 0 to 2 below refer to the
        // unfiltered list again.
        search(tests, "", 6);

        row(list, 0).findViewById(R.id.idBtnDetails).performClick();
        // getLatestDialog returns the most recently shown dialog, so each read must follow the
        // click that shows it.
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals("No preparation needed", text(details.getWindow().getDecorView(), R.id.prerequisite));
        // The amount is formatted from a float, which is why it ends in .0.
        assertEquals("₹ 350.0", text(details.getWindow().getDecorView(), R.id.amount));
        details.findViewById(R.id.okBtn).performClick();

        View viewCart = tests.findViewById(R.id.idBtnViewCart);
        // Selecting a test shows View Cart, and clearing the same test hides it again, so the
        // button tracks whether anything is selected.
        row(list, 0).findViewById(R.id.togglebutton).performClick();
        assertEquals(View.VISIBLE, viewCart.getVisibility());
        row(list, 0).findViewById(R.id.togglebutton).performClick();
        assertEquals(View.GONE, viewCart.getVisibility());

        row(list, 1).findViewById(R.id.togglebutton).performClick();
        // Back with a selection opens a dialog. Discard clears the selection, which hides View
        // Cart and unchecks the row's toggle.
        tests.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.idBtnDiscard).performClick();
        assertEquals(View.GONE, viewCart.getVisibility());
        assertFalse(((CompoundButton) row(list, 1).findViewById(R.id.togglebutton)).isChecked());

        // Only row 2 is selected when View Cart is pressed, so the cart must hold exactly that one
        // test.
        row(list, 2).findViewById(R.id.togglebutton).performClick();
        viewCart.performClick();
        Intent cart = shadowOf(tests).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        ArrayList<?> cartList = (ArrayList<?>) cart.getSerializableExtra("cartList");
        assertEquals(1, cartList.size());
        assertEquals("Thyroid Profile (T3, T4, TSH)", ((TestDetailsModel) cartList.get(0)).getTestName());
        assertEquals(1, cart.getIntExtra("labId", 0));
    }

    @Test
    public void healthPackagesShowTheLabAndThePackageTestsAndFillTheCart() {
        LabsListActivity labs = Robolectric.buildActivity(LabsListActivity.class, labsOf(1, false)).setup().get();
        awaitRows(list(labs), 2);
        row(list(labs), 0).performClick();
        PackagesListActivity packages = next(labs, PackagesListActivity.class);
        FlowLayout labels = packages.findViewById(R.id.flowLayout);
        // The flow layout's first label is the name of the lab that was tapped.
        assertEquals("MyLabs City Centre", ((TextView) labels.getChildAt(0)).getText().toString());
        RecyclerView list = list(packages);
        awaitRows(list, 2);

        row(list, 0).findViewById(R.id.title).performClick();
        // The package's test list may appear after the click, so the wait is for the dialog's
        // RecyclerView to exist before its rows are read.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewTestList) != null);
        RecyclerView packageTests = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerViewTestList);
        assertEquals(3, packageTests.getAdapter().getItemCount());
        assertEquals("Fasting Blood Sugar", text(row(packageTests, 2), R.id.title));

        row(list, 1).findViewById(R.id.togglebutton).performClick();
        packages.findViewById(R.id.idBtnViewCart).performClick();
        Intent cart = shadowOf(packages).getNextStartedActivity();
        // A package is marked by the ifFromPackages extra and goes into cartList as a single
        // TestDetailsModel.
        assertTrue(cart.getBooleanExtra("ifFromPackages", false));
        assertEquals("Full Body Checkup",
                ((TestDetailsModel) ((ArrayList<?>) cart.getSerializableExtra("cartList")).get(0)).getTestName());
    }

    @Test
    public void cartShowsTotalsRemovesRowsAndChecksOutForSelf() {
        // Logs in first so the member list has the user's own Self row.
        TestSupport.logIn(TestSupport.registerPatient("Cart User", "pass123"), "pass123");
        CartActivity cart = open(CartActivity.class, cartOf(1, 10,
                test(101, "Complete Blood Count (CBC)", 350f), test(102, "Lipid Profile", 600f)));
        RecyclerView members = cart.findViewById(R.id.recyclerViewMembers);
        awaitRows(members, 1);
        assertEquals("Self", text(row(members, 0), R.id.idCheckBox));
        // Worked totals: subtotal 350 + 600 = 950, discount 10 percent = 95, total 950 − 95 = 855.
        // After the 350 test is removed: 600 − 60 = 540.
        assertEquals("₹950.0", text(cart.getWindow().getDecorView(), R.id.idSubTotal));
        assertEquals("₹95.0", text(cart.getWindow().getDecorView(), R.id.idDiscount));
        assertEquals("₹855.0", text(cart.getWindow().getDecorView(), R.id.idTotal));

        // Removing row 0 moves the remaining test up to position 0 and recomputes the total.
        row(list(cart), 0).findViewById(R.id.idBtnRemove).performClick();
        assertEquals(1, list(cart).getAdapter().getItemCount());
        assertEquals("Lipid Profile", text(row(list(cart), 0), R.id.title));
        row(list(cart), 0).findViewById(R.id.idBtnDetails).performClick();
        assertEquals("Lipid Profile", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.testInfoTv));
        assertEquals("₹540.0", text(cart.getWindow().getDecorView(), R.id.idTotal));

        cart.findViewById(R.id.idBtnCheckout).performClick();
        // The cart may finish only after some delay, so the test waits for that before it reads
        // the Intent the cart started.
        TestSupport.waitFor(cart::isFinishing);
        PaymentStatusActivity status = TestSupport.follow(cart, PaymentStatusActivity.class);
        assertTrue(text(status.getWindow().getDecorView(), R.id.idRegNumber).startsWith("MYL"));
        status.findViewById(R.id.idViewOrders).performClick();
        TestSupport.follow(status, MyOrdersActivity.class);
    }

    @Test
    public void aTestBoughtForAMemberIsFoundUnderThatMembersOrders() {
        MainActivity home = TestSupport.logIn(TestSupport.registerPatient("New User", "pass123"), "pass123");
        int regId = new PrefManager(RuntimeEnvironment.getApplication()).getUser().getRegisterId();
        // Adds a family member through the service call with the new user's register id, without
        // using the family members screen. relationId, SalutationId and Genderid are sent as
        // given.
        assertNotNull(TestSupport.call("insertFamilyDetails", "<regId>" + regId + "</regId><Name>Asha</Name>"
                + "<relationId>3</relationId><SalutationId>2</SalutationId><Age>30</Age><Genderid>2</Genderid>"
                + "<MobileNo>" + TestSupport.newMobile() + "</MobileNo>"));

        home.findViewById(R.id.idBtnBookTest).performClick();
        CityListActivity cities = TestSupport.follow(home, CityListActivity.class);
        // The first city is followed without checking its name; it must show two labs, and the
        // first lab must show six tests.
        row(list(cities), 0).performClick();
        LabsListActivity labs = TestSupport.follow(cities, LabsListActivity.class);
        awaitRows(list(labs), 2);
        row(list(labs), 0).performClick();
        TestListsActivity tests = next(labs, TestListsActivity.class);
        awaitRows(list(tests), 6);
        row(list(tests), 3).findViewById(R.id.togglebutton).performClick();
        tests.findViewById(R.id.idBtnViewCart).performClick();
        CartActivity cart = next(tests, CartActivity.class);
        RecyclerView members = cart.findViewById(R.id.recyclerViewMembers);
        // Two member rows: the user and the added member. Tapping row 1 books the selected test
        // for the member.
        awaitRows(members, 2);
        row(members, 1).performClick();
        cart.findViewById(R.id.idBtnCheckout).performClick();
        TestSupport.waitFor(cart::isFinishing);
        PaymentStatusActivity status = TestSupport.follow(cart, PaymentStatusActivity.class);
        // Kept so it can be matched against the booking listed under the member's orders.
        String bill = text(status.getWindow().getDecorView(), R.id.idRegNumber);

        status.findViewById(R.id.idViewOrders).performClick();
        MyOrdersActivity orders = TestSupport.follow(status, MyOrdersActivity.class);
        // The orders screen shows one row per person, and row 1 must be the added member. Opening
        // that row lists only the member's bookings, and its single entry must carry the same bill
        // number and the Booked status.
        awaitRows(list(orders), 2);
        View asha = row(list(orders), 1);
        assertEquals("Asha", text(asha, R.id.idNameProfile));
        asha.findViewById(R.id.idOrdersMemberLayout).performClick();
        MyOrdersListBasedOnFmailyMemberActivity bookings =
                TestSupport.follow(orders, MyOrdersListBasedOnFmailyMemberActivity.class);
        awaitRows(list(bookings), 1);
        assertEquals("Booking No " + bill, text(row(list(bookings), 0), R.id.idBookingName));
        assertEquals("Booked", text(row(list(bookings), 0), R.id.idBookingStatus));
    }
}
