/*
 * Drives the home screen under Robolectric and checks, from the Intent each click records, which
 * screen every home entry starts. It also checks the banner pager, the URL the about page loads
 * and the targets on the contact screen. tap is the shared step that clicks a view and takes the
 * started Intent, and assertOpens compares only the target class. Logout is checked last because
 * it clears the stored user and finishes the home screen.
 */
package com.obderex.mylabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.obderex.mylabs.activities.AboutUsActivity;
import com.obderex.mylabs.activities.CityListActivity;
import com.obderex.mylabs.activities.ContactUsActivity;
import com.obderex.mylabs.activities.FamilyMembersListActivity;
import com.obderex.mylabs.activities.LoginActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.activities.MyOrdersActivity;
import com.obderex.mylabs.activities.ReachUsActivity;
import com.obderex.mylabs.activities.ReportsListMemberActivity;
import com.obderex.mylabs.helper.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen, its banner, about us and contact us. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        // Runs before every test method, so each test calls TestSupport.startService before it
        // builds any screen.
        TestSupport.startService();
    }

    /**
     * A click runs synchronously under Robolectric, so the Intent is already queued when
     * performClick returns. getNextStartedActivity also removes it from the queue, so back-to-back
     * taps each see only their own Intent.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /**
     * Compares class names because the Intent carries only the component name, not a Class object.
     */
    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(activity, id).getComponent().getClassName());
    }

    @Test
    public void homeEntriesOpenTheirScreensAndLogoutEndsTheSession() {
        MainActivity home = TestSupport.logIn(TestSupport.registerPatient("Home User", "pass123"), "pass123");
        // Book Test and Health Packages both open CityListActivity and differ only in
        // isFromBookTest. Each check passes the default that would make a missing extra fail:
        // false here, true for packages.
        Intent bookTest = tap(home, R.id.idBtnBookTest);
        assertEquals(CityListActivity.class.getName(), bookTest.getComponent().getClassName());
        assertTrue(bookTest.getBooleanExtra("isFromBookTest", false));
        Intent packages = tap(home, R.id.idBtnHealthPackages);
        assertEquals(CityListActivity.class.getName(), packages.getComponent().getClassName());
        assertFalse(packages.getBooleanExtra("isFromBookTest", true));
        assertOpens(home, R.id.idBtnFamilyMembers, FamilyMembersListActivity.class);
        assertOpens(home, R.id.idBtnMyOrders, MyOrdersActivity.class);
        assertOpens(home, R.id.idBtnReports, ReportsListMemberActivity.class);
        assertOpens(home, R.id.idBtnAboutUs, AboutUsActivity.class);
        assertOpens(home, R.id.idBtnContactUs, ContactUsActivity.class);
        assertOpens(home, R.id.idBtnReachUs, ReachUsActivity.class);

        // A new PrefManager over the application must see what the login stored: a user before
        // logout and null after it.
        PrefManager prefs = new PrefManager(RuntimeEnvironment.getApplication());
        assertNotNull(prefs.getUser());
        // Logout has to do three things: start LoginActivity, clear the stored user and finish the
        // home screen so it does not stay under the login screen.
        assertOpens(home, R.id.idBtnLogout, LoginActivity.class);
        assertNull(prefs.getUser());
        assertTrue(home.isFinishing());
    }

    @Test
    public void bannerPagesThroughItsImages() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.pager);
        int[] images = {R.drawable.banner_1, R.drawable.banner_2, R.drawable.banner_3};
        assertEquals(images.length, pager.getAdapter().getCount());
        for (int page = 0; page < images.length; page++) {
            // With smoothScroll false the page changes at once, so no animation time is needed.
            pager.setCurrentItem(page, false);
            assertEquals(page, pager.getCurrentItem());
            boolean shown = false;
            // ViewPager keeps neighbouring pages attached as children, so the current image can be
            // any child. The page passes if any child came from the expected resource. For
            // example, on page 1 the children may hold banner_1 and banner_2, and only the
            // banner_2 match sets shown.
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView image = (ImageView) pager.getChildAt(i);
                shown |= shadowOf(image.getDrawable()).getCreatedFromResId() == images[page];
            }
            assertTrue("page " + page, shown);
        }
    }

    @Test
    public void aboutUsAsksForTheClinicsPage() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.idBtnAboutUs).performClick();
        AboutUsActivity about = TestSupport.follow(home, AboutUsActivity.class);
        WebView web = about.findViewById(R.id.webview);
        // The shadow records the URL given to the last load call; no page is fetched.
        assertEquals("http://clinic.example/about-us/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void contactUsStartsEachTarget() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.idBtnContactUs).performClick();
        ContactUsActivity contact = TestSupport.follow(home, ContactUsActivity.class);
        // Phone entries are checked through the full tel: data string, including any spaces and
        // dashes.
        assertEquals("tel:000-0000 0000", tap(contact, R.id.idPhone1).getDataString());
        assertEquals("tel:9000000001", tap(contact, R.id.idPhone2).getDataString());
        assertEquals(ContactUsActivity.FACEBOOK_URL, tap(contact, R.id.img_fb).getDataString());
        Intent whatsApp = tap(contact, R.id.img_whats);
        // The chat target names an activity class in another app and passes the contact in the jid
        // extra, so it has no data string to check.
        assertEquals("com.whatsapp.Conversation", whatsApp.getComponent().getClassName());
        assertEquals("910000000002@s.whatsapp.net", whatsApp.getStringExtra("jid"));
        // Only the prefix is checked, so any query the mail Intent appends is not pinned down.
        assertTrue(tap(contact, R.id.img_google).getDataString().startsWith("mailto:support@contact.example"));
        assertEquals("https://www.linkedin.com/in/sample-member-10000001",
                tap(contact, R.id.img_linkedin).getDataString());
        // This icon is expected to start nothing, so a null next Intent is the passing result.
        contact.findViewById(R.id.img_twit).performClick();
        assertNull(shadowOf(contact).getNextStartedActivity());
    }
}
