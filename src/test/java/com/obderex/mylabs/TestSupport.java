/*
 * Helpers that drive the screen tests. The main one is a wait that keeps running the main looper,
 * with a 15-second limit; the toast, intent and login steps are built on it. The class also makes
 * direct SOAP calls to the lab service through the app's XMLParser. registerPatient builds its
 * request with call and takes its mobile number from newMobile, whose counter is the only state
 * shared between tests. logIn drives LoginActivity and follows it to MainActivity; tests call
 * startService first, as ShoppingRulesTest does in its @Before.
 */
package com.obderex.mylabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obderex.mylabs.activities.LoginActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.servercalls.XMLParser;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the screen tests: the service stand-in, waiting for tasks, following intents. */
public final class TestSupport {

    /**
     * call appends ?op= and the operation name to this endpoint.
     */
    private static final String SERVICE =
            "https://admin.service.example:85/Webservices/MobileAppServices.asmx";
    /**
     * Seeded from the clock so each JVM starts at a different number; with a non-negative nanoTime
     * it lies between 0 and 89,999,999.
     */
    private static int lastMobile = (int) (System.nanoTime() % 90000000);

    private TestSupport() {
    }

    /** Starts the lab's service stand-in once per JVM. */
    public static void startService() {
        labservice.LabService.startOnce();
    }

    /** Runs the main looper while background tasks work, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        // Polls every 20 ms until a 15-second deadline. Idling the main looper first runs whatever
        // background work has posted there, so the check sees it.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // A checked exception from the condition or the sleep ends the wait at once. It is
            // rethrown unchecked, so callers need no throws clause.
            throw new AssertionError(e);
        }
        // Reached only when the deadline passes with the condition still false.
        fail("timed out waiting");
    }

    /** Waits until a toast shows and returns its text. */
    public static String awaitToast() {
        // The latest toast counts even if it appeared before this call, so callers reset
        // ShadowToast first when that matters.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the activity that {@code from} asked for, checking that it is of the given class. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each follow consumes one
        // started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The same intent is passed on, so the new screen sees the extras it was started with;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A 10-digit mobile number no other test uses. */
    public static synchronized String newMobile() {
        // For example, lastMobile 12345677 becomes 12345678, padded to nine digits, giving
        // 9012345678. The method is synchronized, so two threads never share an increment.
        return "9" + String.format("%09d", ++lastMobile);
    }

    /** Calls one operation of the service directly, as the app's hand-written envelopes do. */
    public static String call(String operation, String fields) {
        // fields go in as raw XML without escaping, so any values placed in them must not contain
        // < or &.
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + operation + " xmlns=\"http://tempuri.org/\">" + fields + "</" + operation + ">"
                + "</soap:Body></soap:Envelope>";
        // Returns whatever XMLParser.postRequest answers; registerPatient treats null as no
        // answer.
        return new XMLParser().postRequest(SERVICE + "?op=" + operation, envelope);
    }

    /** Runs the action and returns the OTP that the service's SMS stand-in printed for the mobile. */
    public static String capturedOtp(String mobile, Runnable action) {
        // System.out is swapped for a buffer while the action runs and restored in finally, even
        // if the action throws.
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(original);
        }
        // The mobile goes into the regex as it is, which holds for digits. find takes the first
        // six-digit OTP printed for that mobile.
        Matcher m = Pattern.compile("OTP for " + mobile + ": (\\d{6})").matcher(printed.toString());
        if (!m.find()) {
            fail("no OTP sent to " + mobile);
        }
        return m.group(1);
    }

    /** Registers a patient through the service's own operation; returns the mobile number. */
    public static String registerPatient(String name, String password) {
        String mobile = newMobile();
        // All details are fixed apart from name, password and a mobile-based email; the same
        // password fills both password fields.
        String answer = call("InsertpatientdetailsbyMobile", "<RetMsg></RetMsg><Salutation>1</Salutation>"
                + "<Name>" + name + "</Name><Emailid>" + mobile + "@mail.example</Emailid><Genderid>1</Genderid>"
                + "<AadharNo></AadharNo><MobileNo>" + mobile + "</MobileNo><Dob>01/01/1990</Dob>"
                + "<RegDate>01/01/2026</RegDate><Age>36</Age><password>" + password + "</password>"
                + "<confirmPassword>" + password + "</confirmPassword><occupationType>11</occupationType>"
                + "<occupation></occupation>");
        // Only checks that an answer came back, not what it says.
        assertNotNull("service did not answer", answer);
        return mobile;
    }

    /** Logs in on the login screen as a user would and returns the home screen it opens. */
    public static MainActivity logIn(String mobile, String password) {
        // The login screen is built without an intent, and the credentials are typed into its
        // fields as a user would.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_Username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        // A login that never finishes the screen ends in waitFor's timeout instead of reaching
        // follow.
        waitFor(login::isFinishing);
        return follow(login, MainActivity.class);
    }
}
