/*
 * Sets a new password for the mobile number passed in the launching intent. The submit handler
 * checks connectivity first, then that both fields are filled and equal, and only then calls
 * resetPassword. resetPassword sends a changePasswordOtp SOAP request through ResetPasswordTask.
 * Only a result of "1" shows a success toast, opens LoginActivity and closes this screen. Every
 * other outcome leaves the screen as it is with no message.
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
import com.obderex.mylabs.servercalls.ResetPasswordTask;
import com.obderex.mylabs.servercalls.XMLParser;

import es.dmoral.toasty.Toasty;

import org.w3c.dom.Document;

public class ResetPasswordActivity extends AppCompatActivity {
    private Button btnSubmit;
    private EditText etInputNewPassowrd;
    private EditText etInputConfrimPassword;
    private XMLParser parser;
    /**
     * Filled from the "mobile" extra, which ValidateMobileOTPActivity sets after a successful OTP
     * check.
     */
    private String mobile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        btnSubmit = findViewById(R.id.btnSubmit);
        etInputNewPassowrd = findViewById(R.id.idInputNewPassword);
        etInputConfrimPassword = findViewById(R.id.idInputConfirmPassword);
        parser = new XMLParser();
        mobile = getIntent().getStringExtra("mobile");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    String newPassword = etInputNewPassowrd.getText().toString();
                    String confirmPassword = etInputConfrimPassword.getText().toString();
                    // Emptiness is tested before equality, so two blank fields get the "enter"
                    // message rather than the mismatch message.
                    if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
                        Toast.makeText(AppController.getInstance().getApplicationContext(),
                                "Please enter your passwords.", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!newPassword.equals(confirmPassword)) {
                        Toast.makeText(AppController.getInstance().getApplicationContext(),
                                "Given passwords not matching..", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Only the new password is passed on, since the confirm field has just
                        // been shown to be equal to it.
                        resetPassword(mobile, newPassword);
                    }
                } else {
                    Toast.makeText(AppController.getInstance().getApplicationContext(), "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Each value goes through TextUtils.htmlEncode, so characters such as < or & in a password do
     * not break the XML. The same password fills both the Password and the ConfirmPassword
     * elements.
     */
    private void resetPassword(String mobile, String newPassword) {
        String soapReq = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Body>\n" +
                "    <changePasswordOtp xmlns=\"http://tempuri.org/\">\n" +
                "     <UserName>" + TextUtils.htmlEncode(mobile) + "</UserName>\n" +
                "     <Password>" + TextUtils.htmlEncode(newPassword) + "</Password>\n" +
                "     <ConfirmPassword>" + TextUtils.htmlEncode(newPassword) + "</ConfirmPassword>\n" +
                "    </changePasswordOtp>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";
        String resetPasswordUrl = "https://admin.service.example:85/Webservices/MobileAppServices.asmx?op=changePasswordOtp";
        // The anonymous subclass receives the parsed response in isCompleted. A null Document
        // means nothing happens.
        new ResetPasswordTask(ResetPasswordActivity.this, parser, soapReq) {
            @Override
            public void isCompleted(Document doc) {
                if (doc != null) {
                    // If the response lacks a changePasswordOtpResult element, item(0) returns
                    // null and getTextContent throws, because no try block surrounds this call.
                    String value = doc.getElementsByTagName("changePasswordOtpResult").item(0).getTextContent();
                    if (TextUtils.isEmpty(value)) {
                        return;
                    } else {
                        // Only the exact text "1" counts as success. For example, "0" or any other
                        // value takes the silent return below.
                        if (value.equals("1")) {
                            Toasty.success(getApplicationContext(), "Password Updated.", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(ResetPasswordActivity.this, LoginActivity.class);
                            startActivity(i);
                            // Finishing removes this screen, so pressing back from login does not
                            // return to the reset form.
                            finish();
                        } else {
                            return;
                        }
                    }
                }

            }
        }.execute(resetPasswordUrl);

    }
}
