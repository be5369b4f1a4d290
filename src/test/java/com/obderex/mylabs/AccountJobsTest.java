/*
 * Drives the account screens under Robolectric against the test service, which is started before
 * each test. Each test builds real activities, types into their fields and clicks buttons. It then
 * reads back toasts, started intents or the User that PrefManager stored. Registration and OTP
 * sending often go straight to the service through TestSupport.call, so a test exercises only the
 * screen it is about. The helpers at the bottom read a toast by clearing ShadowToast before the
 * click and waiting for the next one. They wait on server-backed screens until their progress
 * dialog closes.
 */
package com.obderex.mylabs;

import static com.obderex.mylabs.TestSupport.awaitToast;
import static com.obderex.mylabs.TestSupport.call;
import static com.obderex.mylabs.TestSupport.capturedOtp;
import static com.obderex.mylabs.TestSupport.follow;
import static com.obderex.mylabs.TestSupport.logIn;
import static com.obderex.mylabs.TestSupport.newMobile;
import static com.obderex.mylabs.TestSupport.registerPatient;
import static com.obderex.mylabs.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.obderex.mylabs.activities.ForgotPasswordActivity;
import com.obderex.mylabs.activities.LoginActivity;
import com.obderex.mylabs.activities.MainActivity;
import com.obderex.mylabs.activities.PrivacyPolicyActivity;
import com.obderex.mylabs.activities.RegistrationActivity;
import com.obderex.mylabs.activities.ResetPasswordActivity;
import com.obderex.mylabs.activities.ValidateMobileOTPActivity;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** The account jobs: launch, log in, remember me, show password, register, privacy policy, password reset by OTP. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void setUp() {
        // Every screen below makes server calls, so the service must be up first.
        TestSupport.startService();
    }

    @Test
    public void launchShowsTheLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.obderex.mylabs");
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertFalse(login.isFinishing());
        assertTrue(login.findViewById(R.id.et_Username).isShown());
        assertTrue(login.findViewById(R.id.et_password).isShown());
        assertTrue(login.findViewById(R.id.bt_login).isShown());
    }

    @Test
    public void logInStoresTheUserAndOpensHome() {
        String mobile = registerPatient("Asha", "pw2");
        logIn(mobile, "pw2");
        User user = new PrefManager(RuntimeEnvironment.getApplication()).getUser();
        assertEquals(mobile + " Asha null 01/01/1990 36 1 1 " + mobile + "@mail.example",
                user.getMobile() + " " + user.getName() + " " + user.getPassword() + " " + user.getDob() + " "
                        + user.getAge() + " " + user.getGender() + " " + user.getSalutation() + " " + user.getEmail());
        // The register id is assigned by the service, so only its sign is checked.
        assertTrue(user.getRegisterId() > 0);
    }

    @Test
    public void logInRefusalsShowTheirToasts() {
        String mobile = registerPatient("Bina", "right");
        assertEquals("Please enter your User Name ", toastOf(typedLogin("", "right"), R.id.bt_login));
        assertEquals("Please enter your password ", toastOf(typedLogin(mobile, ""), R.id.bt_login));
        LoginActivity wrong = typedLogin(mobile, "wrong");
        assertEquals("Invalid password", toastOf(wrong, R.id.bt_login));
        assertFalse(wrong.isFinishing());
        String noGender = newMobile();
        // A patient inserted with an empty Genderid gets a login answer the screen reports as a
        // slow connection, and the screen stays open instead of moving to home.
        call("InsertpatientdetailsbyMobile", "<Name>Ila</Name><Genderid></Genderid><MobileNo>" + noGender
                + "</MobileNo><password>p</password><confirmPassword>p</confirmPassword>");
        LoginActivity unreadable = typedLogin(noGender, "p");
        assertEquals("Slow internet connection", toastOf(unreadable, R.id.bt_login));
        assertFalse(unreadable.isFinishing());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected active network makes ConnectivityReceiver.isConnected false, so the
        // screen refuses before any server call and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        LoginActivity offline = typedLogin(mobile, "right");
        assertEquals("Please Check Internet Connection ", toastOf(offline, R.id.bt_login));
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void rememberMeSkipsTheFormOnNextLaunch() {
        String mobile = registerPatient("Chitra", "pw3");
        logIn(mobile, "pw3");
        // After a login without remember me, a fresh login screen still shows its form even though
        // a user is stored.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
        LoginActivity login = typedLogin(mobile, "pw3");
        CheckBox remember = login.findViewById(R.id.ch_rememberme);
        remember.performClick();
        assertTrue(remember.isChecked());
        // Clicking the box on, off and on again proves each click flips it; the third click leaves
        // it ticked for the login below.
        remember.performClick();
        assertFalse(remember.isChecked());
        remember.performClick();
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        follow(login, MainActivity.class);
        // With remember me ticked, a new launch skips the form: the screen finishes itself and
        // starts MainActivity.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(next.isFinishing());
        follow(next, MainActivity.class);
    }

    @Test
    public void eyeIconsShowAndHidePasswords() {
        assertEyeToggles(Robolectric.buildActivity(LoginActivity.class).setup().get(), R.id.et_password);
        assertEyeToggles(openRegistration(), R.id.etRegisterPassword);
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.bt_register).performClick();
        RegistrationActivity form = loaded(follow(login, RegistrationActivity.class));
        Spinner occupations = form.findViewById(R.id.spinnerOccupation);
        // Position 0 is a prompt, so real occupation choices start at position 1.
        assertEquals("Select occupation Type", occupations.getItemAtPosition(0));
        assertEquals("Salaried", occupations.getItemAtPosition(1));
        String mobile = newMobile();
        fillRegistration(form, mobile);
        String age = String.valueOf(Period.between(LocalDate.of(1990, 1, 15), LocalDate.now()).getYears());
        assertEquals("15/01/1990", text(form, R.id.btnAppoinmentdate));
        assertEquals(age, text(form, R.id.etAge));
        assertTrue(form.findViewById(R.id.rl_occupation_type).isShown());
        assertEquals("Registered successfully", toastOf(form, R.id.registration_button));
        waitFor(form::isFinishing);
        follow(form, LoginActivity.class);
        logIn(mobile, "pw5");
        User user = new PrefManager(RuntimeEnvironment.getApplication()).getUser();
        // Occupation position 1 chosen in the form is stored as occtype 11.
        assertEquals("Dev 15/01/1990 " + age + " 1 1 11", user.getName() + " " + user.getDob() + " "
                + user.getAge() + " " + user.getSalutation() + " " + user.getGender() + " " + user.getOcctype());
        // Registering the same mobile again must be refused, and the form must stay open.
        RegistrationActivity again = openRegistration();
        fillRegistration(again, mobile);
        assertEquals("Mobile number already registered", toastOf(again, R.id.registration_button));
        assertFalse(again.isFinishing());
    }

    @Test
    public void registrationChecksItsFieldsInOrder() {
        RegistrationActivity form = openRegistration();
        assertEquals("Please Select salutation Type ", toastOf(form, R.id.registration_button));
        select(form, R.id.spsalutation, 2);
        assertEquals("Please enter  name", toastOf(form, R.id.registration_button));
        setText(form, R.id.etRegisterUserName, "Esha");
        assertEquals("Please select your gender", toastOf(form, R.id.registration_button));
        form.findViewById(R.id.RBFemale).performClick();
        assertEquals("Please enter age", toastOf(form, R.id.registration_button));
        setText(form, R.id.etAge, "0");
        // Age 0 is refused as invalid, not as missing.
        assertEquals("Please enter valid age", toastOf(form, R.id.registration_button));
        setText(form, R.id.etAge, "30");
        setText(form, R.id.etRegisterMobile, "98765");
        // A five-digit mobile is refused as invalid.
        assertEquals("Please enter your valid mobile number", toastOf(form, R.id.registration_button));
        setText(form, R.id.etRegisterMobile, newMobile());
        assertEquals("Please enter password", toastOf(form, R.id.registration_button));
        setText(form, R.id.etRegisterPassword, "pw6");
        assertEquals("Please enter confirm password", toastOf(form, R.id.registration_button));
        setText(form, R.id.etRegisterConfirmPassword, "pw6");
        setText(form, R.id.etRegisterEmail, "not-an-email");
        // Email is optional: a malformed one is refused, but clearing it lets the checks move on
        // to occupation.
        assertEquals("Please enter your valid email", toastOf(form, R.id.registration_button));
        setText(form, R.id.etRegisterEmail, "");
        assertEquals("Please Select occupation Type ", toastOf(form, R.id.registration_button));
        select(form, R.id.spinnerOccupation, 7);
        // Position 7 hides the extra occupation field, which position 1 in registerThenLogIn
        // leaves visible.
        assertFalse(form.findViewById(R.id.rl_occupation_type).isShown());
        assertEquals("Please accept privacy policy", toastOf(form, R.id.registration_button));
    }

    @Test
    public void viewPrivacyShowsThePolicy() {
        RegistrationActivity form = openRegistration();
        form.findViewById(R.id.viewPrivacy).performClick();
        PrivacyPolicyActivity policy = follow(form, PrivacyPolicyActivity.class);
        TextView text = policy.findViewById(R.id.idPolicyText);
        assertTrue(text.isShown());
        // The policy screen must show the privacy_policy_text string resource unchanged.
        assertEquals(policy.getString(R.string.privacy_policy_text), text.getText().toString());
    }

    @Test
    public void forgotPasswordSendsAnOtp() {
        final String mobile = registerPatient("Farah", "pw7");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.forgotpassword).performClick();
        final ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        setText(forgot, R.id.et_Username, "12345");
        assertEquals("Please enter valid mobile number", toastOf(forgot, R.id.btn_reset_password));
        setText(forgot, R.id.et_Username, newMobile());
        // An unregistered mobile needs a server round trip, so the test waits for the progress
        // dialog to close before checking that nothing started.
        clickAndSettle(forgot, R.id.btn_reset_password);
        assertNull(shadowOf(forgot).getNextStartedActivity());
        setText(forgot, R.id.et_Username, mobile);
        capturedOtp(mobile, () -> {
            forgot.findViewById(R.id.btn_reset_password).performClick();
            waitFor(forgot::isFinishing);
        });
        assertEquals(mobile, text(follow(forgot, ValidateMobileOTPActivity.class), R.id.et_Username));
    }

    @Test
    public void rightOtpOpensResetPassword() {
        String mobile = registerPatient("Gita", "pw8");
        String otp = sendOtp(mobile);
        ValidateMobileOTPActivity validate = start(ValidateMobileOTPActivity.class, mobile);
        assertEquals("Please enter your otp", toastOf(validate, R.id.btn_reset_password));
        setText(validate, R.id.et_otp, "000000");
        clickAndSettle(validate, R.id.btn_reset_password);
        assertNull(shadowOf(validate).getNextStartedActivity());
        setText(validate, R.id.et_otp, otp);
        validate.findViewById(R.id.btn_reset_password).performClick();
        waitFor(validate::isFinishing);
        assertEquals(mobile, follow(validate, ResetPasswordActivity.class).getIntent().getStringExtra("mobile"));
    }

    @Test
    public void resetPasswordReplacesTheOldOne() {
        String mobile = registerPatient("Hema", "old9");
        // The OTP is sent and validated directly through the service before the reset screen is
        // started with the mobile extra.
        call("IsLoginValidthroughOtp", "<UserName>" + mobile + "</UserName><OTP>" + sendOtp(mobile) + "</OTP>");
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, mobile);
        assertEquals("Please enter your passwords.", toastOf(reset, R.id.btnSubmit));
        setText(reset, R.id.idInputNewPassword, "new9");
        setText(reset, R.id.idInputConfirmPassword, "other");
        assertEquals("Given passwords not matching..", toastOf(reset, R.id.btnSubmit));
        setText(reset, R.id.idInputConfirmPassword, "new9");
        assertEquals("Password Updated.", toastOf(reset, R.id.btnSubmit));
        waitFor(reset::isFinishing);
        follow(reset, LoginActivity.class);
        // After the update the old password must be refused and the new one must log in.
        assertEquals("Invalid password", toastOf(typedLogin(mobile, "old9"), R.id.bt_login));
        logIn(mobile, "new9");
    }

    /**
     * Builds a fresh login screen with both fields typed but not submitted, so callers decide when
     * to click.
     */
    private static LoginActivity typedLogin(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        setText(login, R.id.et_Username, mobile);
        setText(login, R.id.et_password, password);
        return login;
    }

    private static RegistrationActivity openRegistration() {
        return loaded(Robolectric.buildActivity(RegistrationActivity.class).setup().get());
    }

    /**
     * Registration loads its occupation list behind a progress dialog. Waiting for the adapter and
     * for the dialog to close keeps selections from hitting an empty spinner.
     */
    private static RegistrationActivity loaded(RegistrationActivity form) {
        final Spinner occupations = form.findViewById(R.id.spinnerOccupation);
        waitFor(() -> occupations.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    private static void fillRegistration(RegistrationActivity form, String mobile) {
        select(form, R.id.spsalutation, 1);
        setText(form, R.id.etRegisterUserName, "Dev");
        form.findViewById(R.id.RBmale).performClick();
        form.findViewById(R.id.btnAppoinmentdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (1990, 0, 15) is 15 January 1990, which the form
        // shows as 15/01/1990.
        picker.updateDate(1990, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        setText(form, R.id.etRegisterMobile, mobile);
        setText(form, R.id.etRegisterPassword, "pw5");
        setText(form, R.id.etRegisterConfirmPassword, "pw5");
        select(form, R.id.spinnerOccupation, 1);
        form.findViewById(R.id.cbPrivacyPolicy).performClick();
    }

    /**
     * Both screens use the ivUnseenPassword and ivSeenPassword ids. The first switches the field
     * to plain text and shows the second; the second masks the field again and brings the first
     * back.
     */
    private static void assertEyeToggles(Activity screen, int field) {
        EditText password = screen.findViewById(field);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        screen.findViewById(R.id.ivUnseenPassword).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        View hide = screen.findViewById(R.id.ivSeenPassword);
        assertTrue(hide.isShown());
        hide.performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(screen.findViewById(R.id.ivUnseenPassword).isShown());
    }

    /**
     * Starts the screen the way the previous screen would, with the mobile in the mobile extra.
     */
    private static <T extends Activity> T start(Class<T> type, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("mobile", mobile);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Asks the service to send an OTP and returns the code that TestSupport captures for that
     * mobile.
     */
    private static String sendOtp(String mobile) {
        return capturedOtp(mobile, () -> call("checkValidateUser", "<usename>" + mobile + "</usename>"));
    }

    private static String toastOf(Activity screen, int button) {
        // Clearing earlier toasts first makes sure the toast returned is the one this click
        // produced.
        ShadowToast.reset();
        screen.findViewById(button).performClick();
        return awaitToast();
    }

    /**
     * For clicks that lead to a server call, waits until the latest dialog stops showing.
     */
    private static void clickAndSettle(Activity screen, int button) {
        screen.findViewById(button).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Idling the main looper delivers the spinner's selection callback before the next click
        // reads the choice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setText(Activity screen, int field, String value) {
        ((EditText) screen.findViewById(field)).setText(value);
    }

    private static String text(Activity screen, int view) {
        return ((TextView) screen.findViewById(view)).getText().toString();
    }
}
