/*
 * Checks the booking screens and the checkout server task under Robolectric, with the test service
 * started before each test. Some tests reach a screen from home after a real login. Others start a
 * screen directly and inspect its dialog, list rows or started intents. ConfirmBooking,
 * Successfull_Booking and CheckOutActivity have no import, so they live in this test's own
 * package.
 */
package com.obderex.mylabs;

import static com.obderex.mylabs.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obderex.mylabs.activities.BookTestActivity;
import com.obderex.mylabs.activities.DetailReportActivity;
import com.obderex.mylabs.activities.LoginActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.activities.ProcessTestBookingActivity;
import com.obderex.mylabs.activities.ReachUsActivity;
import com.obderex.mylabs.servercalls.GetXmlTaskWithKsoap2;
import com.obderex.mylabs.servercalls.XMLParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BookingScreensTest {

    @Before
    public void setUp() {
        TestSupport.startService();
    }

    @Test
    public void reachUsOpensFromHomeAndGoesBack() {
        MainActivity home = TestSupport.logIn(TestSupport.registerPatient("Kiran Das", "secret2"), "secret2");
        home.findViewById(R.id.idBtnReachUs).performClick();
        ReachUsActivity reachUs = TestSupport.follow(home, ReachUsActivity.class);
        Toolbar toolbar = reachUs.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // presses up, which must finish the screen.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(reachUs.isFinishing());
    }

    @Test
    public void bookTestListsEveryTestAndTotalsTheTicked() {
        BookTestActivity book = Robolectric.setupActivity(BookTestActivity.class);
        final RecyclerView list = book.findViewById(R.id.lv_testdata);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(24, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("Complete Blood Count (CBC)", text(list.getChildAt(0), R.id.idTestName));
        assertEquals("\u20B9350.00", text(list.getChildAt(0), R.id.idTestAmount));
        TextView total = book.findViewById(R.id.totalprice);
        list.getChildAt(0).findViewById(R.id.idCheckTest).performClick();
        list.getChildAt(1).findViewById(R.id.idCheckTest).performClick();
        assertEquals("\u20B9950.0", total.getText().toString());
        list.getChildAt(0).findViewById(R.id.idCheckTest).performClick();
        assertEquals("\u20B9600.0", total.getText().toString());
    }

    @Test
    public void confirmBookingHidesItsBarAndOpensEachNextScreen() {
        // The confirm screen hides its action bar, and each of its three views starts a different
        // screen.
        ConfirmBooking confirm = Robolectric.setupActivity(ConfirmBooking.class);
        assertFalse(confirm.getSupportActionBar().isShowing());
        assertStarts(confirm, R.id.bt_confirm, Successfull_Booking.class);
        assertStarts(confirm, R.id.tv_testbooking, BookTestActivity.class);
        assertStarts(confirm, R.id.tv_changelogin, LoginActivity.class);
    }

    @Test
    public void visitTypeConfirmShowsAreas() {
        // The visit-type dialog opens on launch; its confirm button closes it and reveals the
        // areas list.
        ProcessTestBookingActivity process = Robolectric.setupActivity(ProcessTestBookingActivity.class);
        Dialog visitType = ShadowDialog.getLatestDialog();
        assertTrue(visitType.isShowing());
        visitType.findViewById(R.id.test_confirm).performClick();
        assertFalse(visitType.isShowing());
        assertEquals(View.VISIBLE, process.findViewById(R.id.ll_areas).getVisibility());
        assertEquals("Okay button is clicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkOutSendsItsCallAndShowsNoErrorToast() {
        // Checks only that the call ends, its progress dialog closes and no error toast appears.
        Robolectric.setupActivity(CheckOutActivity.class);
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverCallsCheckOutTaskHandsTheServiceAnswerToItsCallBack() {
        // A one-element array lets the lambda store the answer, because captured locals must be
        // effectively final.
        final Document[] answer = {null};
        new GetXmlTaskWithKsoap2(Robolectric.setupActivity(Activity.class), new XMLParser(), null,
                document -> answer[0] = document).execute();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The service answers with a RetMsg naming service 1 for lab 1. The test checks that this
        // answer reaches the callback as a parsed Document, with the progress dialog closed by
        // then.
        waitFor(() -> answer[0] != null);
        assertFalse(progress.isShowing());
        assertEquals("Unknown service 1 for lab 1", answer[0].getElementsByTagName("RetMsg").item(0).getTextContent());
    }

    @Test
    public void staticScreensOpenOnTheirLayouts() {
        // Each static screen must put exactly one root layout under the content view.
        for (Class<? extends Activity> screen : Arrays.asList(DetailReportActivity.class, Successfull_Booking.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        }
    }

    /**
     * getNextStartedActivity takes the oldest queued intent off the queue, so each call checks the
     * next screen started, in order.
     */
    private static void assertStarts(Activity from, int view, Class<? extends Activity> next) {
        from.findViewById(view).performClick();
        assertEquals(next.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
