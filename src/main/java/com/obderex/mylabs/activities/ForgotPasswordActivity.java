/*
 * Starts password recovery by checking a mobile number with the server before OTP verification.
 * The reset button trims the typed number and requires exactly ten digits. It then posts a
 * checkValidateUser SOAP request through an anonymous GetOTPTask, whose isCompleted receives the
 * parsed Document. A result of "1" opens ValidateMobileOTPActivity with the number as the "mobile"
 * extra and closes this screen. Any other result, a null document or an offline device leaves the
 * user here with no message. The login button only finishes this activity, returning to the screen
 * below it.
 */
package com.obderex.mylabs.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetOTPTask;
import com.obderex.mylabs.servercalls.XMLParser;

import org.w3c.dom.Document;

public class ForgotPasswordActivity extends AppCompatActivity
{

    private Button btnNavLogin, btnRestPassword;
    private EditText etInputMobile;
    private XMLParser parser;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        btnNavLogin = (Button) findViewById(R.id.btn_nav_login);
        btnRestPassword = (Button) findViewById(R.id.btn_reset_password);
        etInputMobile = (EditText) findViewById(R.id.et_Username);
        parser = new XMLParser();


        btnRestPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // When offline the click does nothing at all, not even a toast.
                if(ConnectivityReceiver.isConnected())
                {
                    String mobile = etInputMobile.getText().toString().trim();
                    // Only ends are trimmed, so " 0123456789 " passes but "01234 56789" fails the
                    // ten-digit check.
                    if(isValidPhoneNumber(mobile))
                    {
                        getOtp(mobile);
                    }
                    else
                    {
                        Toast.makeText(AppController.getInstance().getApplicationContext(),
                                "Please enter valid mobile number",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        btnNavLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    //Service call to get the OTP
    private void getOtp(final String mobile)
    {
        // The number is written as text into the usename element; the element name must match what
        // the service reads.
        String soapRequest = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <checkValidateUser xmlns=\"http://tempuri.org/\">\n" +
                "     <usename>"+ mobile +"</usename>\n" +
                "    </checkValidateUser>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        new GetOTPTask(ForgotPasswordActivity.this, parser, soapRequest) {
            @Override
            public void isCompleted(Document doc)
            {
                if(doc != null)
                {
                    // Reads the text of the first checkValidateUserResult element in the reply.
                    String response = doc.getElementsByTagName("checkValidateUserResult").item(0).getTextContent();
                    // Only the exact text "1" moves on; a reply of "0" or an empty result keeps
                    // the user on this screen.
                    if(!TextUtils.isEmpty(response) && response.equals("1"))
                    {
                        Intent otpIntent = new Intent(ForgotPasswordActivity.this, ValidateMobileOTPActivity.class);
                        otpIntent.putExtra("mobile", mobile);
                        startActivity(otpIntent);
                        // Finishing here means Back from the OTP screen skips this one.
                        ForgotPasswordActivity.this.finish();
                    }
                }
            }
        }.execute("https://api.service-host.example:85/Webservices/MobileAppServices.asmx?op=checkValidateUser");
    }

    //Validate Mobile no.
    public static boolean isValidPhoneNumber(String phoneNumber)
    {
        // matches requires the whole string to fit, so "0123456789" passes while "+10123456789" or
        // nine digits fail.
        String regex = "^[0-9]{10}$";
        return phoneNumber.matches(regex);
    }
}
