/*
 * Login screen that checks credentials against a SOAP service and stores the returned profile.
 * onCreate first checks PrefManager for a saved-login flag and, if set, goes straight to
 * MainActivity. Otherwise it wires the views, the password-visibility toggles, and links to
 * registration, forgot password and an external site. The login button validates both fields and
 * starts GetLoginDetails. That AsyncTask calls GetPatientLoginDetails through ksoap2 in the
 * background and copies the reply's fields by position. Back on the UI thread it stores a User and
 * opens MainActivity on code "1", or shows the server message otherwise.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.Registrationparams;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.User;
import com.obderex.mylabs.receivers.ConnectivityReceiver;

import es.dmoral.toasty.Toasty;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LoginActivity extends Activity {
    EditText et_user;
    EditText inputPassword;
    private PrefManager prefManager;
    /**
     * Reused for each request property; doInBackground replaces it with a fresh PropertyInfo
     * before adding each one.
     */
    PropertyInfo pi;
    /**
     * The click handlers set both input strings before the task starts; doInBackground sends them
     * and onPostExecute stores the password.
     */
    private String strInputUserName;
    private String strInputUserPassword;
    ImageView ivSeenPassword, ivUnseenPassword;
    private ProgressDialog dialog;
    private static final String TAG = "LoginActivity";
    private CheckBox cbRemindeMe;
    TextView tv_url;

    String soapresult = "0";
    int id = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or Android throws when the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);// activity_login
        ivSeenPassword = (ImageView) findViewById(R.id.ivSeenPassword);
        ivUnseenPassword = (ImageView) findViewById(R.id.ivUnseenPassword);
        inputPassword = (EditText) findViewById(R.id.et_password);
        Button btnLogin = (Button) findViewById(R.id.bt_login);
        tv_url=(TextView) findViewById(R.id.tv_url);
        Button btnReg = (Button) findViewById(R.id.bt_register);
        TextView forgotPassword = (TextView) findViewById(R.id.forgotpassword);
        et_user = (EditText) findViewById(R.id.et_Username);
        inputPassword = (EditText) findViewById(R.id.et_password);
        cbRemindeMe = (CheckBox) findViewById(R.id.ch_rememberme);

        // PrefManager is kept in a field because onPostExecute later uses it to save the flag and
        // the user.
        prefManager = new PrefManager(AppController.getInstance().getApplicationContext());
        //If user opts for "remember me", the app will open the mainactivity without asking for the credentials
        if(prefManager.isUserSavedChecked())
        {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            LoginActivity.this.finish();
            return;
        }

        tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.vendor-site.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });


        // One dialog is created here and reused by every GetLoginDetails run; onPreExecute shows
        // it and onPostExecute dismisses it.
        dialog = new ProgressDialog(LoginActivity.this);
        dialog.setTitle("Please Wait");
        dialog.setMessage("Fetching login details");

        // Called after setContentView so the window exists when the soft input mode is set.
        removePhoneKeypad();

        TextView obderexR1 = (TextView) findViewById(R.id.obderex);
        Animation animation = AnimationUtils.loadAnimation(LoginActivity.this, R.anim.marquee);
        obderexR1.startAnimation(animation);
        // Only a warning; every button below is still wired, and the login click checks the
        // connection again.
        if (!ConnectivityReceiver.isConnected())
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection ", Toast.LENGTH_LONG).show();

        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i;
                i = new Intent(LoginActivity.this,
                        RegistrationActivity.class);
                startActivity(i);

            }
        });

        /*
         * If User clicks on the show password icon, the password will be
         * masked again in the inputPassword Prompt
         */
        ivSeenPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two icons swap visibility, so the one on screen always shows the current
                // masking state.
                ivSeenPassword.setVisibility(View.INVISIBLE);
                ivUnseenPassword.setVisibility(View.VISIBLE);
                inputPassword
                        .setTransformationMethod(PasswordTransformationMethod
                                .getInstance());
            }
        });
        /*
         * If User clicks on the Hide password icon, the password will open as
         * text in the inputPassword Prompt
         */
        ivUnseenPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivUnseenPassword.setVisibility(View.INVISIBLE);
                ivSeenPassword.setVisibility(View.VISIBLE);
                inputPassword.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());

            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Checks run in order, user name then password, and the first empty field stops
                // the click with its own toast.
                if(ConnectivityReceiver.isConnected())
                {
                    InputMethodManager inputmm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    strInputUserName = et_user.getText().toString().trim();
                    // The password is not trimmed, so leading or trailing spaces are sent as
                    // typed.
                    strInputUserPassword = inputPassword.getText().toString();
                    if (TextUtils.isEmpty(strInputUserName)) {
                        Toasty.warning(AppController.getInstance().getApplicationContext(),
                                "Please enter your User Name ",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strInputUserPassword)) {
                        Toasty.warning(AppController.getInstance().getApplicationContext(),
                                "Please enter your password ",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    // AsyncTask.execute must be called on the main thread, and click handlers
                    // already run there, so this Runnable runs at once.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new GetLoginDetails().execute();
                        }
                    });
                }
                else
                    Toasty.warning(LoginActivity.this.getApplicationContext(),
                            "Please Check Internet Connection ",
                            Toast.LENGTH_LONG).show();
            }

        });


        // If users forgot the password they will be navigated to the forgot
        //password activity
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(AppController.getInstance().getApplicationContext(),
                        ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        // Checking the box only validates the fields; the saved-login flag is written later in
        // onPostExecute, and only after a successful login.
        cbRemindeMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Unchecking the box returns at once without any validation.
                if (!cbRemindeMe.isChecked())
                    return;
                strInputUserName = et_user.getText().toString().trim();
                strInputUserPassword = inputPassword.getText().toString();
                if (TextUtils.isEmpty(strInputUserName))
                {
                    Toasty.warning(AppController.getInstance().getApplicationContext(),
                            "Please enter your User Name ",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(strInputUserPassword))
                {
                    Toasty.warning(AppController.getInstance().getApplicationContext(),
                            "Please enter your password ",
                            Toast.LENGTH_LONG).show();
                    return;
                }

                cbRemindeMe.setChecked(true);
            }
        });
    }// * / OnCreate


    /**
     * Hides the keyboard only when a focused view has a window token, then sets the window's soft
     * input to always hidden so the keyboard does not open by itself on this screen.
     */
    public void removePhoneKeypad() {

        if (getCurrentFocus() != null
                && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Back asks for confirmation instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        alertmsg();
    }

    /**
     * Yes finishes the activity; No has a null listener, so the button just dismisses the dialog.
     */
    public void alertmsg() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                LoginActivity.this);
        alertDialogBuilder.setTitle("Exit ");
        alertDialogBuilder.setMessage("Are you sure to Exit?");
        alertDialogBuilder
                .setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                finish();
                            }
                        }).setNegativeButton("No", null);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * The task is an inner class so it can use the activity's dialog, prefManager, checkbox and
     * input fields; it holds a reference to the activity while it runs.
     */
    @SuppressLint("StaticFieldLeak")
    class GetLoginDetails extends AsyncTask<Void, Void, String> {
        /**
         * These fields are filled in doInBackground and read in onPostExecute; AsyncTask makes the
         * background writes visible to the UI thread.
         */
        private String message;
        private String successResponseCode;
        private String adhar;
        private int occtype;
        private int resultCode;
        private int registerId;
        private String age;
        private String name;
        private String mobile;
        private String dob;
        private String occ;
        private String email;
        private int salutation;
        private int gender;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the progress dialog is visible
            // during the network call.
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The SOAP action sent below is NAMESPACE followed by METHOD_NAME.
            String METHOD_NAME = "GetPatientLoginDetails";
            String NAMESPACE = "http://tempuri.org/";
            SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
            // The request carries two string properties, UserName then Password, taken from the
            // fields the click handler set.
            pi = new PropertyInfo();
            pi.setType(PropertyInfo.STRING_CLASS);
            pi.setName("UserName");
            pi.setValue(strInputUserName);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.setType(PropertyInfo.STRING_CLASS);
            pi.setName("Password");
            pi.setValue(strInputUserPassword);
            pi.setType(String.class);
            Request.addProperty(pi);
            Log.d(TAG, "doInBackground: " + pi.getName());

            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Encodes the envelope the way ASP.NET web services expect.
            envelope.dotNet = true;

            envelope.setOutputSoapObject(Request);
            // Maps the Registrationparams type in this namespace to the local class so ksoap2 can
            // deserialize elements of that type.
            envelope.addMapping(NAMESPACE,
                    "Registrationparams",
                    Registrationparams.class);

            // The second argument is the connection timeout in milliseconds, six seconds here.
            HttpTransportSE androidHttpTransport = new HttpTransportSE(
                    "https://api.service-host.example:85/Webservices/MobileAppServices.asmx?WSDL",
                    6000);
            // Keeps the raw request and response dumps on the transport object.
            androidHttpTransport.debug = true;
            try {
                System.out.println("Request:" + Request.getName());
                androidHttpTransport.call(NAMESPACE + METHOD_NAME, envelope);

                // On a SOAP fault only message is set; successResponseCode stays null, so
                // onPostExecute shows the fault text as an error.
                if (envelope.bodyIn instanceof SoapFault) {
                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    message = str;
                    Log.e("here", "+" + str);
                } else {
                    //soap respond string value
                    SoapObject result = (SoapObject) envelope.bodyIn;
                    // The reply is read by position: 0 is the result code, 1 the message, 2 to 14
                    // the profile fields, so any change in the server's field order changes what
                    // is stored.
                    successResponseCode = result.getProperty(0).toString();
                    message = result.getProperty(1).toString();
                    Log.d(TAG, "doInBackground: " + result);
                    // Profile fields are parsed only for code "1"; for any other code only the
                    // message reaches onPostExecute.
                    if (successResponseCode.equals("1")) {
                        registerId = Integer.parseInt(result.getProperty(2).toString());
                        resultCode = Integer.parseInt(result.getProperty(3).toString());
                        age = result.getProperty(4).toString();
                        name = result.getProperty(5).toString();
                        gender = Integer.parseInt(result.getProperty(6).toString());

                        mobile = result.getProperty(7).toString();
                        salutation = Integer.parseInt(result.getProperty(8).toString());
                        email = result.getProperty(9).toString();
                        dob = result.getProperty(10).toString();
                        int relatinshipType = Integer.parseInt(result.getProperty(11).toString());
                        adhar = result.getProperty(12).toString();
                        occ = result.getProperty(13).toString();

                        occtype = Integer.parseInt(result.getProperty(14).toString());
                    }


                }

            } catch (IOException e) {
                // A network failure or timeout happens before message is set, so onPostExecute
                // falls through to the "Slow internet connection" toast.
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                // A reply whose fields do not parse is no login.
                successResponseCode = null;
                message = null;
                e.printStackTrace();
            }
            return soapresult;
        }

        @Override
        protected void onPostExecute(String result) {
            // The dialog is dismissed first so it is gone before any toast or screen change.
            if (dialog.isShowing())
                dialog.dismiss();
            // Success needs the exact code "1"; a null code, from a fault or an exception, falls
            // into the error branch.
            if(!TextUtils.isEmpty(successResponseCode) && successResponseCode.equals("1"))
            {
                // The saved-login flag that onCreate checks is set only here, after a successful
                // reply while the box is checked.
                if(cbRemindeMe.isChecked())
                    prefManager.setUserSaved(true);

                User user = new User();
                user.setMobile(mobile);
                user.setDob(dob);
                user.setName(name);
                user.setEmail(email);
                user.setGender(gender);
                user.setRegisterId(registerId);
                user.setSalutation(salutation);
                // The stored password is the one the user typed, not a value from the reply.
                user.setPassword(strInputUserPassword);
                user.setAge(age);
                user.setOcc(occ);
                user.setOcctype(occtype);
                user.setAdhar(adhar);

                // Stored so other screens can read it back through PrefManager.getUser, as the
                // family list does for its register ID.
                prefManager.storeUser(user);

                Toasty.success(LoginActivity.this.getApplicationContext(),
                        message,
                        Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                LoginActivity.this.startActivity(intent);
                // Finishing removes the login screen, so Back from MainActivity does not return
                // here.
                LoginActivity.this.finish();

            }
            else
            {
                // A null message from an exception and an empty message both show the
                // slow-connection text; any other text from the server is shown as given.
                if(message != null)
                {
                    if(message.equals(""))
                    {
                        Toasty.error(
                                LoginActivity.this.getApplicationContext(),
                                "Slow internet connection",
                                Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toasty.error(
                                LoginActivity.this.getApplicationContext(),
                                message,
                                Toast.LENGTH_LONG).show();
                    }
                }
                else
                {

                    Toasty.error(
                            LoginActivity.this.getApplicationContext(),
                            "Slow internet connection",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}// * Main Class
