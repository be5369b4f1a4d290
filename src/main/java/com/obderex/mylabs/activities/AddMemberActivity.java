/*
 * Collects a family member's relation, salutation, name, mobile number, age and gender, and checks
 * them in a fixed order. It then sends them to a SOAP service on a background task. The spinner
 * and radio-group listeners write the chosen IDs into fields, and validateData copies the text
 * inputs into fields. AddFamilyMembers then reads all of these, plus the stored user's register
 * id, to build the request. A value of 0 in any selection field means nothing has been chosen yet.
 * A status of 1 from the service opens the family list and closes this screen; anything else shows
 * an error toast.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.Registrationparams;
import com.obderex.mylabs.app.AppController;
import com.obderex.mylabs.helper.PrefManager;
import com.obderex.mylabs.model.User;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AddMemberActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etRegisterUserName;
    private EditText etAge;
    private EditText etRegisterMobile;
    private RadioGroup radioGroup;
    private RadioButton maleRadioBtn;
    private RadioButton femaleRadioBtn;
    private RadioButton othersRadioBtn;
    private Button addMemberBtn;
    private String name;
    private int salutation;
    private String mobileno;
    private String age;
    private ProgressDialog dialog;
    /**
     * 0 means no gender chosen; the radio-group listener sets 1, 2 or 3, and validateData rejects
     * 0.
     */
    private int gender = 0;
    private Toolbar toolbar;
    private ArrayAdapter<String> adapterRelation;
    private ArrayAdapter<String> adapterSalutatioin;
    private User user;
    /**
     * One PropertyInfo reference is replaced with a new object for every request parameter in
     * doInBackground.
     */
    PropertyInfo pi;
    /**
     * doInBackground always returns this value unchanged; the real outcome travels in the task's
     * message and insertFamilyDetailsResult fields.
     */
    String soapresult = "0";
    /**
     * Each position matches the same index in reationValues; for example, "Daughter" at position 2
     * sends relation ID 2. Position 0 is the hint and maps to 0.
     */
    private String[] relationsArray = {"Relation Type", "Son", "Daughter", "Father", "Mother", "Brother", "Sister", "Others"};
    private int[] reationValues = {0, 1, 2, 3, 4, 5, 6, 7};
    Spinner spinner;
    private int reationType;
    /**
     * Indexed in step with salutationValue, so "Miss." at position 3 becomes salutation ID 3.
     * Position 0 is the hint.
     */
    private String[] salutationArray = {"Select salutation Type", "Mr.", "Mrs.", "Miss.", "Baby.", "Master."};
    private int[] salutationValue = {0, 1, 2, 3, 4, 5};
    private Spinner spinnerSalutation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        etRegisterUserName = (EditText) findViewById(R.id.etRegisterUserName);
        etAge = (EditText) findViewById(R.id.etAge);
        etRegisterMobile = (EditText) findViewById(R.id.etRegisterMobile);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        maleRadioBtn = (RadioButton) findViewById(R.id.maleRadioBtn);
        femaleRadioBtn = (RadioButton) findViewById(R.id.femaleRadioBtn);
        othersRadioBtn = (RadioButton) findViewById(R.id.othersRadioBtn);
        addMemberBtn = (Button) findViewById(R.id.addMemberBtn);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerSalutation = (Spinner) findViewById(R.id.spsalutation);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Add Family");
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        // These listeners go to this class's onClick, which is empty; gender is set by the radio
        // group's checked-change listener below.
        maleRadioBtn.setOnClickListener(this);
        femaleRadioBtn.setOnClickListener(this);
        othersRadioBtn.setOnClickListener(this);
        // The user is loaded from preferences once; its register id is sent as regId when the task
        // runs.
        user = new PrefManager(AppController.getInstance().getApplicationContext()).getUser();
        ArrayList<String> spinner_relation_type = new ArrayList<>(Arrays.asList(relationsArray));
        // Greys out position 0 and disables it so the hint cannot be picked from the dropdown. The
        // spinner still starts on position 0, so reationType stays 0 until the user chooses a real
        // relation.
        adapterRelation = new ArrayAdapter<String>(this, R.layout.spinner_item, spinner_relation_type) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    //Disable the first item from the Spinner
                    return false;
                } else {
                    return true;
                }
            }


        };
        adapterRelation.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapterRelation);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // pos indexes straight into reationValues, so both arrays must keep the same
                // length and order as relationsArray.
                reationType = reationValues[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Salutation Spinner

        adapterSalutatioin = new ArrayAdapter<>(getApplicationContext(), R.layout.listview, salutationArray);
        // The plain adapter set here is replaced by the customised adapter passed to setAdapter
        // below, so the dropdown the user sees comes from the later one.
        adapterSalutatioin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalutation.setAdapter(adapterSalutatioin);
        ArrayList<String> salutationList = new ArrayList<>(Arrays.asList(salutationArray));
        adapterSalutatioin = new ArrayAdapter<String>(this, R.layout.spinner_item, salutationList) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    //Disable the first item from the Spinner
                    return false;
                } else {
                    return true;
                }
            }


        };
        adapterSalutatioin.setDropDownViewResource(R.layout.spinner_item);
        spinnerSalutation.setAdapter(adapterSalutatioin);
        spinnerSalutation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Selecting the hint at position 0 would store 0, which validateData reports as no
                // salutation chosen.
                salutation = salutationValue[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        //Salutation Spinner
        dialog = new ProgressDialog(AddMemberActivity.this);
        dialog.setTitle("Please Wait");
        dialog.setMessage("Adding details..");
        addMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateData();
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio IDs map to gender codes 1, 2 and 3; any other ID leaves gender unchanged.
                switch (checkedId) {
                    case R.id.maleRadioBtn:
                        gender = 1;
                        break;
                    case R.id.femaleRadioBtn:
                        gender = 2;
                        break;
                    case R.id.othersRadioBtn:
                        gender = 3;
                        break;
                }
            }
        });

    }

    /**
     * Checks run in order and stop at the first failure, showing only that message. For example,
     * with a relation chosen, salutation still 0 and the name empty, only the salutation warning
     * appears. The task starts only when every check passes.
     */
    private void validateData() {
        name = etRegisterUserName.getText().toString().trim();
        mobileno = etRegisterMobile.getText().toString().trim();
        age = etAge.getText().toString().trim();
        if (reationType == 0) {
            Toasty.warning(getApplicationContext(), "Please select relation type", Toast.LENGTH_LONG).show();
            return;
        } else if (salutation == 0) {
            Toasty.warning(getApplicationContext(), "Please select salutation type ", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(name)) {
            Toasty.warning(AppController.getInstance().getApplicationContext(), "Please enter name", Toast.LENGTH_SHORT).show();
            return;
        } else if (!isValidPhoneNumber(mobileno)) {
            Toast.makeText(AppController.getInstance().getApplicationContext(), "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(age)) {
            Toasty.warning(getApplicationContext(), "Please enter age", Toast.LENGTH_LONG).show();
            return;
        } else if ((Float.parseFloat(age) < 0) || Float.parseFloat(age) == 0) {
            Toasty.warning(getApplicationContext(), "Please enter valid age", Toast.LENGTH_LONG).show();
            return;
        } else if (gender == 0) {
            Toasty.warning(getApplicationContext(), "Please select your gender", Toast.LENGTH_LONG).show();
            return;
        }
        // AsyncTask.execute must be called on the main thread; since validateData runs from a
        // click, the runnable is executed straight away.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AddFamilyMembers().execute();
            }
        });
    }

    /**
     * Requires exactly ten digits and nothing else: "9876543210" passes, while "+919876543210" and
     * "98765 43210" fail.
     */
    public static boolean isValidPhoneNumber(String str) {
        return str.matches("^[0-9]{10}$");
    }

    @Override
    public void onClick(View view) {

    }


    @SuppressLint("StaticFieldLeak")
    class AddFamilyMembers extends AsyncTask<Void, Void, String> {
        /**
         * Both fields keep their defaults, null and 0, if the call throws, so onPostExecute then
         * treats the attempt as a failure with the fallback message.
         */
        private String message;
        private int insertFamilyDetailsResult;

        @Override
        protected void onPreExecute() {
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... voids) {
            // The namespace and operation name must match the service contract and the SOAP action
            // used in call below.
            SoapObject userRequest = new SoapObject("http://tempuri.org/", "insertFamilyDetails");
            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("regId");
            pi.setValue(user.getRegisterId());
            // setType writes the same type field assigned on the line before, so it is the later
            // call that decides the declared type; regId is declared as Integer.
            pi.setType(Integer.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Name");
            pi.setValue(name);
            pi.setType(String.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("relationId");
            pi.setValue(reationType);
            pi.setType(Integer.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("SalutationId");
            pi.setValue(salutation);
            pi.setType(Integer.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Age");
            pi.setValue(age);
            pi.setType(String.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Genderid");
            pi.setValue(gender);
            pi.setType(Integer.class);
            userRequest.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("MobileNo");
            pi.setValue(mobileno);
            pi.setType(String.class);
            userRequest.addProperty(pi);


            // SOAP 1.1 envelope; the dotNet flag makes ksoap2 encode the parameters in the style
            // ASP.NET web services expect.
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(userRequest);
            // The mapping lets response elements named Registrationparams in this namespace
            // deserialize into that class.
            envelope.addMapping("http://tempuri.org/", "Registrationparams", Registrationparams.class);
            // The second argument is the connection timeout in milliseconds, here 6000.
            HttpTransportSE httpTransportSE = new HttpTransportSE("https://admin.clinic.example:85/Webservices/MobileAppServices.asmx?WSDL", 6000);
            // With debug on, the transport keeps the raw request and response XML for inspection.
            httpTransportSE.debug = true;
            try {
                System.out.println("Request:" + userRequest);
                httpTransportSE.call("http://tempuri.org/insertFamilyDetails", envelope);
                // On a SOAP fault, message takes the fault text and insertFamilyDetailsResult
                // stays 0, so that text is shown as an error.
                if (envelope.bodyIn instanceof SoapFault) {
                    message = ((SoapFault) envelope.bodyIn).faultstring;
                    Log.e("here", "+" + message);
                } else {
                    // The response is read by position: property 0 is the status code and property
                    // 1 is the message. Because message is read first, a status that fails to
                    // parse still leaves the server's message shown in the error toast.
                    SoapObject response = (SoapObject) envelope.bodyIn;
                    message = response.getProperty(1).toString();
                    insertFamilyDetailsResult = Integer.parseInt(response.getProperty(0).toString());

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return soapresult;
        }

        @Override
        protected void onPostExecute(String response) {
            // The dialog is dismissed before the outcome is shown, whichever way the call ended.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Only status 1 counts as success. Calling finish after opening the list means back
            // does not return to the filled-in form.
            if (insertFamilyDetailsResult == 1) {
                Toasty.success(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                startActivity(new Intent(AddMemberActivity.this, FamilyMembersListActivity.class));
                finish();
            } else {
                // message is null when the call threw before any response or fault arrived, so the
                // generic text is used instead.
                Toasty.error(getApplicationContext(), message != null ? message : "Please try later", Toast.LENGTH_LONG).show();
            }
        }
    }
}
