/*
 * Robolectric tests of the shopping rules behind the lab screens: the search filters of the city,
 * lab, test and package adapters, carting from a filtered test list, the discard dialog on back,
 * the cart's discount and totals, and a checkout the service refuses. Screens are opened, searched
 * and read through ShoppingJobsTest's static helpers. Waits go through TestSupport.waitFor, which
 * keeps running the main looper until a condition holds. Every test begins with setUp, which
 * starts the lab service; the start happens once per JVM.
 */
package com.obderex.mylabs;

import static com.obderex.mylabs.ShoppingJobsTest.awaitRows;
import static com.obderex.mylabs.ShoppingJobsTest.cartOf;
import static com.obderex.mylabs.ShoppingJobsTest.list;
import static com.obderex.mylabs.ShoppingJobsTest.open;
import static com.obderex.mylabs.ShoppingJobsTest.row;
import static com.obderex.mylabs.ShoppingJobsTest.search;
import static com.obderex.mylabs.ShoppingJobsTest.test;
import static com.obderex.mylabs.ShoppingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;

import com.obderex.mylabs.activities.CartActivity;
import com.obderex.mylabs.activities.PackagesListActivity;
import com.obderex.mylabs.activities.TestListsActivity;
import com.obderex.mylabs.adapters.CityAdapter;
import com.obderex.mylabs.adapters.LabsDetailsAdapter;
import com.obderex.mylabs.adapters.PackagesListAdapter;
import com.obderex.mylabs.adapters.TestAdapter;
import com.obderex.mylabs.model.CityModel;
import com.obderex.mylabs.model.LabDetailsModel;
import com.obderex.mylabs.model.TestDetailsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the shopping jobs rest on: search filters, the cart's events, its discount and totals. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingRulesTest {

    @Before
    public void setUp() {
        TestSupport.startService();
    }

    @After
    public void closeScreens() {
        ShoppingJobsTest.closeAll();
    }

    /**
     * Runs a query through the adapter's own Filter and returns, in adapter order, the text under
     * textId of every row left afterwards. Rows are bound by hand, so no RecyclerView or layout
     * pass is needed.
     */
    private static List<String> filter(RecyclerView.Adapter adapter, String query, int textId) throws Exception {
        // the worker thread's step alone (Robolectric runs filters at once): it leaves the rows that
        // the list shows to publishResults, on the UI thread
        Filter filter = ((Filterable) adapter).getFilter();
        int before = adapter.getItemCount();
        // performFiltering is protected in Filter, so it is looked up on Filter.class and opened
        // with setAccessible; the query String passes as its CharSequence argument.
        Method performFiltering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        performFiltering.setAccessible(true);
        performFiltering.invoke(filter, query);
        // A count that has already changed here means the adapter swapped its rows during the
        // worker step.
        assertEquals(before, adapter.getItemCount());
        // A one-element array, because the anonymous listener may capture only effectively final
        // locals yet must flip the flag that waitFor polls.
        final boolean[] done = {false};
        filter.filter(query, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done[0] = true;
            }
        });
        // onFilterComplete arrives through the main looper, which waitFor idles between checks.
        TestSupport.waitFor(() -> done[0]);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row gets a fresh holder of view type 0 in a throwaway FrameLayout parent;
            // binding it at position i fills itemView as the list would show row i.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.bindViewHolder(holder, i);
            shown.add(text(holder.itemView, textId));
        }
        return shown;
    }

    /**
     * Only area, name and address are set. The lab filter below matches on name and address, yet
     * each row shows the area.
     */
    private static LabDetailsModel lab(String area, String name, String address) {
        LabDetailsModel lab = new LabDetailsModel();
        lab.setAreaName(area);
        lab.setLabname(name);
        lab.setLabaddress(address);
        return lab;
    }

    /**
     * Both list screens get the same extras; only the target class differs.
     */
    private static Intent labScreen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("areaId", 1).putExtra("discount", 10)
                .putExtra("labName", "MyLabs City Centre");
    }

    /**
     * Searches the window's whole decor view, so any id on the screen can be read, not just one
     * inside a list row.
     */
    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void searchFiltersIgnoreCaseMatchInsideNamesAndAnEmptyQueryRestores() throws Exception {
        CityAdapter cities = new CityAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new CityModel(1, "Hyderabad"), new CityModel(5, "New Delhi"), new CityModel(6, "Pune")), null);
        // "DEL" finds only "New Delhi": case is ignored and a match may start mid-name. The empty
        // query then brings back all three cities.
        assertEquals(Arrays.asList("New Delhi"), filter(cities, "DEL", R.id.locationTxt));
        assertEquals(3, filter(cities, "", R.id.locationTxt).size());

        LabsDetailsAdapter labs = new LabsDetailsAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(
                lab("City Centre", "MyLabs City Centre", "12 Main Road"),
                lab("North Road", "MyLabs North Road", "45 North Road, Near Bus Depot"),
                lab("Lake View", "Lakeside Diagnostics", "7 Lake View Colony")), null);
        // "depot" occurs only in North Road's address, and "DIAGNOSTICS" only in the name Lakeside
        // Diagnostics. Both results are still read as area names.
        assertEquals(Arrays.asList("North Road"), filter(labs, "depot", R.id.locationTxt));
        assertEquals(Arrays.asList("Lake View"), filter(labs, "DIAGNOSTICS", R.id.locationTxt));
        // "Road" hits City Centre through 12 Main Road and North Road through all three fields;
        // each shows once, in the list's own order.
        assertEquals(Arrays.asList("City Centre", "North Road"), filter(labs, "Road", R.id.locationTxt));
        assertEquals(3, filter(labs, "", R.id.locationTxt).size());

        TestAdapter tests = new TestAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(
                test(101, "Complete Blood Count (CBC)", 350f), test(106, "Fasting Blood Sugar", 100f),
                test(104, "HbA1c", 450f))), null);
        assertEquals(Arrays.asList("Fasting Blood Sugar"), filter(tests, "SUGAR", R.id.title));
        // "sugar x" matches nothing, so the whole query is one substring and is not split into
        // words. "blood" then finds CBC and Fasting Blood Sugar.
        assertEquals(0, filter(tests, "sugar x", R.id.title).size());
        assertEquals(2, filter(tests, "blood", R.id.title).size());
        assertEquals(3, filter(tests, "", R.id.title).size());

        PackagesListAdapter packages = new PackagesListAdapter(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(test(151, "Basic Health Checkup", 900f),
                        test(251, "Diabetes Care Package", 850f), test(152, "Full Body Checkup", 2200f))), null);
        // Diabetes Care Package lacks "checkup", so two of the three packages remain.
        assertEquals(Arrays.asList("Basic Health Checkup", "Full Body Checkup"), filter(packages, "CHECKUP", R.id.title));
        assertEquals(3, filter(packages, "", R.id.title).size());
    }

    @Test
    public void aTestAddedInAFilteredListIsTheOneCarted() {
        TestListsActivity tests = open(TestListsActivity.class, labScreen(TestListsActivity.class));
        // Waits for the six rows this lab's test list holds before searching.
        awaitRows(list(tests), 6);
        // After filtering, row 0 holds HbA1c. The cart must get that test and not whatever sits at
        // position 0 of the full list.
        search(tests, "hba1c", 1);
        row(list(tests), 0).findViewById(R.id.togglebutton).performClick();
        // The search is cleared before View Cart, so the carted item has to survive the list going
        // back to all six rows.
        search(tests, "", 6);
        tests.findViewById(R.id.idBtnViewCart).performClick();
        // Reads the Intent the button started without opening the cart screen; its cartList extra
        // is the carted list.
        Intent cart = shadowOf(tests).getNextStartedActivity();
        ArrayList<?> carted = (ArrayList<?>) cart.getSerializableExtra("cartList");
        assertEquals(1, carted.size());
        assertEquals("HbA1c", ((TestDetailsModel) carted.get(0)).getTestName());
    }

    @Test
    public void backLeavesTestsOrPackagesOnlyOnceTheCartIsEmpty() {
        for (Class<? extends Activity> type : Arrays.asList(TestListsActivity.class, PackagesListActivity.class)) {
            Activity screen = open(type, labScreen(type));
            // Any row count will do, since only row 0 is carted.
            TestSupport.waitFor(() -> list(screen).getAdapter().getItemCount() > 0);
            View viewCart = screen.findViewById(R.id.idBtnViewCart);
            row(list(screen), 0).findViewById(R.id.togglebutton).performClick();
            // With one item carted, back asks first; Cancel keeps the item, the View Cart button
            // and the screen.
            screen.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.idBtnCancel).performClick();
            assertEquals(View.VISIBLE, viewCart.getVisibility());
            assertFalse(screen.isFinishing());
            // The second back chooses Discard, which empties the cart and hides View Cart. Only
            // the third back, with nothing carted, finishes the screen.
            screen.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.idBtnDiscard).performClick();
            assertEquals(View.GONE, viewCart.getVisibility());
            screen.onBackPressed();
            // The class name labels the failure, telling which of the two screens did not finish.
            assertTrue(type.getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void cartDiscountKeepsFractionsAndTotalsFollowEachRemoval() {
        // A fresh patient logs in through the login screen before the cart opens. newMobile gives
        // each run a number no other test uses.
        TestSupport.logIn(TestSupport.registerPatient("Totals User", "pass123"), "pass123");
        // A discount of 15 on 350 + 600 + 450 = 1400 takes 210 off and leaves 1190, as the first
        // check reads.
        CartActivity cart = open(CartActivity.class, cartOf(1, 15, test(101, "Complete Blood Count (CBC)", 350f),
                test(102, "Lipid Profile", 600f), test(104, "HbA1c", 450f)));
        assertEquals("₹1400.0 ₹210.0 ₹1190.0",
                shown(cart, R.id.idSubTotal) + " " + shown(cart, R.id.idDiscount) + " " + shown(cart, R.id.idTotal));
        // Removing row 1 (Lipid Profile, 600) leaves 800; 15 percent of that is 120, so 680 is
        // due.
        row(list(cart), 1).findViewById(R.id.idBtnRemove).performClick();
        assertEquals("₹800.0 ₹120.0 ₹680.0",
                shown(cart, R.id.idSubTotal) + " " + shown(cart, R.id.idDiscount) + " " + shown(cart, R.id.idTotal));
        // Row 1 is now HbA1c. Once it goes, 350 less 52.5 is 297.5, so the discount keeps its half
        // rupee instead of rounding.
        row(list(cart), 1).findViewById(R.id.idBtnRemove).performClick();
        assertEquals("₹350.0 ₹52.5 ₹297.5",
                shown(cart, R.id.idSubTotal) + " " + shown(cart, R.id.idDiscount) + " " + shown(cart, R.id.idTotal));
        // The one row left is CBC, so each Remove took the row it was clicked in.
        assertEquals("Complete Blood Count (CBC)", text(row(list(cart), 0), R.id.title));
    }

    @Test
    public void aCheckoutTheServiceRefusesShowsItsMessageAndStays() {
        TestSupport.logIn(TestSupport.registerPatient("Refused User", "pass123"), "pass123");
        // Lab 2 with discount 0 and service 101; the expected toast is the service's refusal of
        // that pair.
        CartActivity cart = open(CartActivity.class, cartOf(2, 0, test(101, "Complete Blood Count (CBC)", 350f)));
        // Clears earlier toasts so awaitToast cannot return one shown before this checkout.
        ShadowToast.reset();
        cart.findViewById(R.id.idBtnCheckout).performClick();
        assertEquals("Unknown service 101 for lab 2", TestSupport.awaitToast());
        // On refusal the cart neither finishes nor starts another screen.
        assertFalse(cart.isFinishing());
        assertNull(shadowOf(cart).getNextStartedActivity());
    }
}
