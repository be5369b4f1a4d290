/*
 * Checks a one-time password for a mobile number before a password reset. The number arrives as
 * the "mobile" extra and pre-fills an editable field. On a connected tap the click handler
 * requires a non-empty OTP and a ten-digit number, then calls validateOtp. validateOtp sends an
 * IsLoginValidthroughOtp SOAP request through GetOTPTask. Only a result of "1" opens
 * ResetPasswordActivity with the number and closes this screen.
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

public class ValidateMobileOTPActivity extends AppCompatActivity {
    private Button btnRestPassword;
    private EditText etInputMobile;
    private EditText etInputOTP;
    private XMLParser parser;
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_moblie_otp);
        btnRestPassword = findViewById(R.id.btn_reset_password);
        etInputMobile = findViewById(R.id.et_Username);
        etInputOTP = findViewById(R.id.et_otp);
        parser = new XMLParser();
        mobile = getIntent().getStringExtra("mobile");
        // The field can be edited, and the trimmed field text, not this extra, is what gets
        // validated and sent.
        etInputMobile.setText(mobile);
        btnRestPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    // This local variable shadows the field, so later edits to the input are what
                    // count.
                    String mobile = etInputMobile.getText().toString().trim();
                    String otp = etInputOTP.getText().toString().trim();
                    // The OTP is checked before the number, so a blank OTP is reported even when
                    // the number is also invalid.
                    if (TextUtils.isEmpty(otp)) {
                        Toast.makeText(AppController.getInstance().getApplicationContext(), "Please enter your otp", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!isValidPhoneNumber(mobile)) {
                        Toast.makeText(AppController.getInstance().getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        validateOtp(mobile, otp);
                    }
                }
            }
        });
    }



    /**
     * Both parameters are final so the anonymous task can capture them for the intent extras.
     */
    private void validateOtp(final String mobile,final String otp) {
        // TextUtils.htmlEncode keeps XML special characters in either value from breaking the
        // envelope.
        String soapReq = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <IsLoginValidthroughOtp xmlns=\"http://tempuri.org/\">\n" +
                "     <UserName>" + TextUtils.htmlEncode(mobile) + "</UserName>\n" +
                "     <OTP>" + TextUtils.htmlEncode(otp) + "</OTP>\n" +
                "    </IsLoginValidthroughOtp>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        String validateOtpUrl = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?op=IsLoginValidthroughOtp";
        new GetOTPTask(ValidateMobileOTPActivity.this, parser, soapReq) {
            @Override
            public void isCompleted(Document doc) {
                if (doc != null) {
                    // A missing IsLoginValidthroughOtpResult element makes item(0) null, and the
                    // resulting exception is only printed here, so the user sees no change.
                    try {
                        String value = doc.getElementsByTagName("IsLoginValidthroughOtpResult").item(0).getTextContent();
                        if (TextUtils.isEmpty(value)) {
                            return;
                        } else {
                            // Any result other than exactly "1" returns without a message.
                            if (value.equals("1")) {
                                Intent i = new Intent(ValidateMobileOTPActivity.this, ResetPasswordActivity.class);
                                // ResetPasswordActivity reads this "mobile" extra as the user name
                                // for the new password.
                                i.putExtra("mobile", mobile);
                                i.putExtra("otp", otp);
                                startActivity(i);
                                finish();
                            } else{
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }.execute(validateOtpUrl);
    }

    /**
     * Accepts exactly ten ASCII digits and nothing else. For example, "9876543210" passes, while
     * "+919876543210" fails on its plus sign and length. The caller trims first, so surrounding
     * spaces do not count, and a null argument would throw.
     */
    public static boolean isValidPhoneNumber(String phone) {
        String regEx = "^[0-9]{10}$";
        return phone.matches(regEx);
    }
}
