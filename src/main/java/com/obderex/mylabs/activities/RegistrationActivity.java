/*
 * Collects a new patient's registration details on one screen, checks them locally, and sends them
 * to a SOAP web service in the background. On creation it wires up the views and starts an XML
 * request for the occupation list. The parsed Document comes back through callBack, which fills
 * the occupation spinner. Listeners keep the chosen salutation, gender, date of birth and age in
 * fields. Pressing register copies every input into the str* fields and stops at the first failed
 * check with a toast; otherwise it runs InsertpatientdetailsbyMobile, which reads those same
 * fields off the UI thread. A result code of "1" from the service opens the login screen and
 * closes this one.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obderex.mylabs.R;
import com.obderex.mylabs.Registrationparams;
import com.obderex.mylabs.interfaces.ServerCallBack;
import com.obderex.mylabs.model.OccupationModel;
import com.obderex.mylabs.receivers.ConnectivityReceiver;
import com.obderex.mylabs.servercalls.GetXMLTask;
import com.obderex.mylabs.servercalls.XMLParser;

import es.dmoral.toasty.Toasty;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;

public class RegistrationActivity extends AppCompatActivity implements ServerCallBack {
    protected static final String TAG = null;
    private final String NAMESPACE = "http://tempuri.org/";
    private final String URL = "https://portal.example:85/Webservices/MobileAppServices.asmx?op=";
    private final String SOAP_ACTION_1 = "http://tempuri.org/GetOccupationDtlsforDropDown";
    private final String METHOD_NAME = "GetOccupationDtlsforDropDown";
    /**
     * Result code from the registration response. It starts as "0" and only doInBackground assigns
     * it, from a normal (non-fault) response, so a faulted or failed call leaves it unchanged and
     * onPostExecute takes the error branch.
     */
    String getresultcode = "0";
    String getresultcode1 = "0";
    int id = 0;
    NavigationView navigationView = null;
    Toolbar toolbar = null;
    /**
     * Occupations parsed in callBack that have a non-empty name, in document order. Entry i here
     * belongs to spinner position i + 1, because occupationList holds a hint label at position 0.
     */
    ArrayList<OccupationModel> occupationModels = new ArrayList<>();
    String soapresult1 = "0";
    String getdatetext;
    String getdatetext1;
    private EditText etInputName;
    private EditText etInputEmail;
    private EditText etInputAge;
    private EditText etInputMobile;
    private EditText etInputPassword;
    private EditText etInputConfirmPassword;
    private EditText etInputAdhar;
    private EditText RegisterDate;
    private Button btnRegister;
    private EditText etOccupation;
    private String strName;
    private String strEmail;
    private String strAge;
    private String strMobile;
    private String strAadar;
    private String strPassword;
    private String strConfirmPassword;
    private String strRegisterDate;
    private String strDob;
    private String strOccupation;
    private String strOccupation_type;
    private TextView viewPrivacy;
    private ImageView ivSeenPassword;
    private ImageView ivUnseenPassword;
    private CheckBox checkBoxPrivacyPolicy;
    /**
     * Set to "1", "2" or "3" by RadioButtonClicked. It stays null until a gender radio is checked,
     * and the register check rejects that case.
     */
    private String strGender;
    private int mYear, mMonth, mDay, mHour, mMinute;
    TextView btndate, btndate1, lblDateOfBirth, btnbookdate1;
    Vector<SoapObject> registrationResponse;
    Vector<SoapObject> pii;
    String Sp_Pname, state;
    PropertyInfo pi;
    RelativeLayout RLayout_spinner3_, RLayout_spinner4_, rl_occupation_type;
    String Et_mrnumber;
    /**
     * Spinner labels, paired by position with salutationValue below. Index 0 is the hint and maps
     * to code 0, which means nothing is chosen.
     */
    private String[] salutationArray = {"Select salutation Type", "Mr.", "Mrs.", "Miss.", "Baby.", "Master."};
    private int[] salutationValue = {0, 1, 2, 3, 4, 5};
    private Spinner spinnerSalutation, spinnerOccupation;
    private ArrayAdapter<String> adapterSalutatioin, adapterOccupation;
    /**
     * Selected codes; 0 means no choice and blocks registration. occupation holds the server's
     * occupationId for the chosen entry, not the spinner position.
     */
    private int salutation, occupation;
    SharedPreferences sharedPreferences;
    /**
     * Occupation spinner labels: the hint at index 0, then names in the same order as
     * occupationModels.
     */
    ArrayList<String> occupationList = new ArrayList<>();
    private XMLParser parser;
    private GetXMLTask xmlTask;
    /**
     * Request body that GetXMLTask posts to getOccupationsServiceUrl to fetch the occupation list.
     */
    private static final String inputToGetOccupations = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
            "<ArrayOfOccupation xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" " +
            "xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" " +
            "xmlns=\"http://tempuri.org/\">\n" +
            "<cityName></cityName>\n" +
            "</ArrayOfOccupation>";

    private static final String getOccupationsServiceUrl = "https://portal.example:85/webservices/mobileappservices.asmx/GetOccupationDtlsforDropDown";
    private final static String WSDL_TARGET_NAMESPACE = "http://tempuri.org/";
    private static String fahren;
    private static final String OPERATION_NAME = "GetOccupationDtlsforDropDown";
    private static final String SOAP_ADDRESS = "https://portal.example:85/Webservices/MobileAppServices.asmx?op=";
    private static final String SOAP_ACTION = "http://tempuri.org/GetOccupationDtlsforDropDown";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        etInputName = (EditText) findViewById(R.id.etRegisterUserName);
        etInputMobile = (EditText) findViewById(R.id.etRegisterMobile);
        etInputPassword = (EditText) findViewById(R.id.etRegisterPassword);
        etInputConfirmPassword = (EditText) findViewById(R.id.etRegisterConfirmPassword);
        etInputEmail = (EditText) findViewById(R.id.etRegisterEmail);
        etInputAge = (EditText) findViewById(R.id.etAge);
        RegisterDate = (EditText) findViewById(R.id.etRegDate);
        etInputAdhar = (EditText) findViewById(R.id.etAadharNo);
        etOccupation = (EditText) findViewById(R.id.etOccupation);
        checkBoxPrivacyPolicy = (CheckBox) findViewById(R.id.cbPrivacyPolicy);
        btnRegister = (Button) findViewById(R.id.registration_button);
        viewPrivacy = (TextView) findViewById(R.id.viewPrivacy);
        rl_occupation_type = findViewById(R.id.rl_occupation_type);
        // The parser must exist before getOccupationData runs, because both the task and callBack
        // use it.
        parser = new XMLParser();
        occupationList.clear();

        // Occupations are fetched only if there is a connection at creation. Otherwise the spinner
        // never gets an adapter, occupation stays 0, and the register check on occupation cannot
        // pass.
        if (ConnectivityReceiver.isConnected()) {
            Log.d(TAG, "onCreate:ConnectivityReceiver getOccupationData");
            getOccupationData();
        } else
            Toasty.warning(getApplicationContext(), "Please Check Internet Connection " , Toast.LENGTH_LONG).show();
        RLayout_spinner3_ = (RelativeLayout) findViewById(R.id.rlSalutation);
        sharedPreferences = getSharedPreferences("prefName", Context.MODE_PRIVATE);
        Et_mrnumber = sharedPreferences.getString("getuserid", null);
        Sp_Pname = sharedPreferences.getString("Pname", null);
        lblDateOfBirth = (TextView) findViewById(R.id.btnAppoinmentdate);
        btndate1 = findViewById(R.id.btndate1);
        RadioGroup GenderRG = findViewById(R.id.GenderRG);
        ivSeenPassword = findViewById(R.id.ivSeenPassword);
        ivUnseenPassword = findViewById(R.id.ivUnseenPassword);
        spinnerSalutation = (Spinner) findViewById(R.id.spsalutation);
        spinnerOccupation = findViewById(R.id.spinnerOccupation);
        // Watches the age field. Each edit phase shows a short toast and writes a log line.
        etInputAge.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                Toast.makeText(RegistrationActivity.this, s.length() + "after", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "afterTextChanged: " + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log.d(TAG, "beforeTextChanged: " + s);
                Toast.makeText(RegistrationActivity.this, s.length() + "before", Toast.LENGTH_SHORT).show();
                // s is the text before the edit. Whenever the age field already held text, the
                // date of birth label is cleared, so a typed age and an earlier picked date are
                // not both kept.
                if (s.length() != 0) {
                    lblDateOfBirth.setText("");
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Toast.makeText(RegistrationActivity.this, s.length() + "ontext", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onTextChanged: " + s);

            }
        });

        ArrayList<String> salutaionArrayList = new ArrayList<String>(Arrays.asList(salutationArray));
        adapterSalutatioin = new ArrayAdapter<String>(this,
                R.layout.spinner_item, salutaionArrayList) {
            // Position 0 is the hint. It cannot be picked from the drop-down, but the spinner
            // shows it at first, and onItemSelected maps it to code 0.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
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
        };
        adapterSalutatioin.setDropDownViewResource(R.layout.spinner_item);
        spinnerSalutation.setAdapter(adapterSalutatioin);
        spinnerSalutation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes salutationValue directly, so the two arrays must stay the same
                // length (six entries each).
                salutation = salutationValue[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        viewPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent viewIntent = new Intent(RegistrationActivity.this, PrivacyPolicyActivity.class);
                startActivity(viewIntent);
            }
        });
        // Fills the registration date with today's date as day, short month name and four-digit
        // year. The register click re-reads this field and sends it as RegDate.
        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df.format(c.getTime());
        RegisterDate.setText(formattedDate);
        getdatetext = RegisterDate.getText().toString();

        lblDateOfBirth.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the age first matters: it also clears any older date label through the
                // watcher. Later, getAge writes into an empty field, so the watcher does not wipe
                // the newly picked date.
                etInputAge.setText("");
                DatePickerDialog dialog = null;
                // The picker opens on today's year, month and day, taken from a fresh Calendar.
                if (v == lblDateOfBirth) {
                    // Process to get Current Date
                    final Calendar c = Calendar.getInstance();
                    mYear = c.get(Calendar.YEAR);
                    mMonth = c.get(Calendar.MONTH);
                    mDay = c.get(Calendar.DAY_OF_MONTH);
                    // Launch Date Picker Dialog
                    dialog = new DatePickerDialog(RegistrationActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // DatePicker months are 0-based, so 1 is added before
                                    // formatting and before computing the age.
                                    populateSetDate(year, monthOfYear + 1, dayOfMonth);
                                }

                                // month is 1-based here
                                public void populateSetDate(int year, int month,
                                                            int day) {
                                    // First builds day/MM/year with a zero-padded month. When the
                                    // day is a single digit, it rebuilds the string with a padded
                                    // day as well. For example, day 7 and month 3 give "07/03/"
                                    // followed by the year, while day 15 and month 3 give
                                    // "15/03/".
                                    if (month < 10) {
                                        strRegisterDate = day + "/"
                                                + 0 + month + "/" + year;
                                    } else {
                                        strRegisterDate = day + "/"
                                                + month + "/" + year;


                                    }
                                    if (day < 10) {
                                        strRegisterDate = "0" + day + "/"
                                                + (month < 10 ? "0" : "") + month + "/" + year;
                                    }

                                    lblDateOfBirth.setText(strRegisterDate);
                                    // Fills the age field from the picked date. strDob is later
                                    // read from this label, so the date and age sent come from the
                                    // same pick.
                                    getAge(year, month, day);
                                    Log.d("Tst", "populateSetDate: " + day + "monthOfYear + 1" + month + "1year" + year);
                                }

                            }, mYear, mMonth, mDay);
                    dialog.show();
                }
                // Runs after show() and limits choices to dates up to one second before now, so
                // future dates cannot be picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

            }
        });

        // The two icons swap visibility so only one shows at a time. This one masks the password
        // again; the other reveals it as plain text. Only the password field toggles, not the
        // confirm field.
        ivSeenPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSeenPassword.setVisibility(View.INVISIBLE);
                ivUnseenPassword.setVisibility(View.VISIBLE);
                etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
        ivUnseenPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivUnseenPassword.setVisibility(View.INVISIBLE);
                ivSeenPassword.setVisibility(View.VISIBLE);
                etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityReceiver.isConnected()) {
                    // Copies every input into fields here. The background task reads these fields,
                    // not the views, so later edits do not affect a request that is already
                    // running.
                    strName = etInputName.getText().toString().trim();
                    strEmail = etInputEmail.getText().toString().trim();
                    strAge = etInputAge.getText().toString().trim();
                    strMobile = etInputMobile.getText().toString().trim();
                    strAadar = etInputAdhar.getText().toString().trim();
                    strPassword = etInputPassword.getText().toString().trim();
                    strConfirmPassword = etInputConfirmPassword.getText().toString().trim();
                    strRegisterDate = RegisterDate.getText().toString().trim();
                    strDob = lblDateOfBirth.getText().toString().trim();
                    strOccupation = etOccupation.getText().toString().trim();
                    // Checks run in this order and stop at the first failure with a toast. Nothing
                    // is sent until all of them pass.
                    if (salutation == 0) {

                        Toasty.warning(getApplicationContext(), "Please Select salutation Type " , Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strName)) {
                        Toasty.warning(getApplicationContext(), "Please enter  name", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strGender)) {

                        Toasty.warning(getApplicationContext(), "Please select your gender", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strAge)) {

                        Toasty.warning(getApplicationContext(), "Please enter age", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Age must be greater than zero. For example, "0" and "-3" are rejected and
                    // "0.5" passes.
                    if (Float.parseFloat(strAge) < 0 || Float.parseFloat(strAge) == 0) {
                        Toasty.warning(getApplicationContext(), "Please enter valid age", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Mobile must be exactly ten digits, which also rejects an empty field.
                    if (!isValidPhoneNumber(strMobile)) {
                        Toasty.warning(getApplicationContext(), "Please enter your valid mobile number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strPassword)) {

                        Toasty.warning(getApplicationContext(), "Please enter password", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (TextUtils.isEmpty(strConfirmPassword)) {

                        Toasty.warning(getApplicationContext(), "Please enter confirm password",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Email is optional, but must be valid when given
                    if (!TextUtils.isEmpty(strEmail) && !isValidEmail(strEmail)) {

                        Toasty.error(getApplicationContext(), "Please enter your valid email", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // 0 means either the hint is selected or the occupation list never loaded.
                    if (occupation == 0) {

                        Toasty.warning(getApplicationContext(), "Please Select occupation Type ", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (!checkBoxPrivacyPolicy.isChecked()) {
                        Toasty.warning(getApplicationContext(), "Please accept privacy policy", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Runs only after every check above has passed and the privacy box is
                        // ticked.
                        new InsertpatientdetailsbyMobile().execute();
                    }
                } else {
                    Toasty.warning(getApplicationContext(), "Please Check Ur Internet Connection ",Toast.LENGTH_LONG).show();
                }

            }

        });
    }

    /**
     * Starts GetXMLTask with the request body and this activity as its ServerCallBack. The parsed
     * result reaches callBack, so the spinner fills some time after onCreate returns.
     */
    private void getOccupationData() {
        Log.d(TAG, "getOccupationData: Test");
        xmlTask = new GetXMLTask(this, parser, inputToGetOccupations, this);
        xmlTask.execute(getOccupationsServiceUrl);
        Log.d(TAG, "getOccupationData: " + xmlTask + "getOccupationsServiceUrl" + getOccupationsServiceUrl);
    }

    /**
     * Handles a gender radio button click. Only a button that is now checked sets the code: male
     * "1", female "2", others "3".
     */
    public void RadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.RBmale:
                if (checked) {
                    strGender = "1";
                }
                break;
            case R.id.RBFemale:
                if (checked) {
                    strGender = "2";
                }
                break;
            case R.id.RBOthers:
                if (checked) {
                    strGender = "3";
                }
                break;
        }
    }

    @Override
    public void callBack(Document doc) {
        Log.d(TAG, "callBack1: " + parser);
        NodeList occupationNodes = doc.getElementsByTagName("occupation");
        // The hint is added before any real entry. Spinner positions are therefore one more than
        // occupationModels indexes.
        occupationList.add("Select occupation Type");
        for (int i = 0; i < occupationNodes.getLength(); i++) {
            OccupationModel detailsModel = new OccupationModel();

            Element e = (Element) occupationNodes.item(i);

            String occupationName = parser.getValue(e, "occupationName");
            if (!TextUtils.isEmpty(occupationName)) {
                // occupationId is read only for entries with a name and is parsed as an integer
                // for the occupationType parameter.
                detailsModel.setOccId(Integer.parseInt(parser.getValue(e, "occupationId")));
                detailsModel.setOccName(occupationName);

                occupationModels.add(detailsModel);
                occupationList.add(occupationName);
            }
        }

        // The hint is always added first, so this check always passes. If no occupations came
        // back, the spinner shows only the hint.
        if (occupationList.size() > 0) {
            //setting adapter to spinner

            adapterOccupation = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, occupationList) {
                @Override
                public boolean isEnabled(int position) {
                    if (position == 0) {
                        // Disable the first item from Spinner
                        // First item will be use for hint
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public View getDropDownView(int position, View convertView,
                                            ViewGroup parent) {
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
            };
            adapterOccupation.setDropDownViewResource(R.layout.spinner_item);
            spinnerOccupation.setAdapter(adapterOccupation);
            spinnerOccupation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position p greater than 0 maps to occupationModels entry p - 1, because the
                    // hint shifts labels by one. For example, position 2 selects the id of the
                    // second named occupation, and position 0 gives 0.
                    occupation = position == 0 ? 0 : occupationModels.get(position - 1).getOccId();
                    Log.d("test", "onItemSelected: " + spinnerOccupation.getSelectedItemPosition() + occupation);
                    // The occupation type row is hidden for the hint and for a label exactly equal
                    // to "Others", and shown for any other choice.
                    if (parent.getItemAtPosition(position).toString().equals("Select occupation Type") ||
                            parent.getItemAtPosition(position).toString().equals("Others")) {
                        rl_occupation_type.setVisibility(View.GONE);
                    } else {
                        rl_occupation_type.setVisibility(View.VISIBLE);

                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

    }

    /**
     * The pattern is anchored, so the whole string must be ten ASCII digits with no spaces, plus
     * sign or country prefix. For example, a ten-digit string passes and an eleven-digit one
     * fails.
     */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        boolean check;
        String regexStr = "^[0-9]{10}$";
        if (phoneNumber.matches(regexStr)) {
            check = true;
        } else {
            check = false;
        }
        return check;
    }

    /**
     * Returns false for empty input and otherwise uses the Android email pattern. The register
     * check only calls it when an email was entered.
     */
    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // month is 1-based, Calendar months are 0-based
    private void getAge(int year, int month, int day) {
        // Subtracts the birth year from the current year, then takes one off if this year's
        // birthday has not come yet. For example, born month 8 day 20 with today month 8 day 10
        // gives the year difference minus one.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.set(year, month - 1, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        String ageS = String.valueOf(age);
        Log.d(TAG, "getAge: " + ageS);
        etInputAge.setText(ageS);
        // Keeps strAge in step with the field. The register click re-reads the field anyway before
        // sending.
        strAge = etInputAge.getText().toString().trim();
    }


    @SuppressLint("StaticFieldLeak")
    class InsertpatientdetailsbyMobile extends AsyncTask<Void, Void, String> {
        /**
         * Built with the activity as context, so the dialog belongs to this screen.
         */
        private final ProgressDialog dialog = new ProgressDialog(RegistrationActivity.this);
        private String message;

        // can use UI thread here
        @Override
        protected void onPreExecute() {
            this.dialog.setTitle("Please Wait.....");
            this.dialog.setMessage("Registration Page Loading.....");
            this.dialog.show();

        }

        @Override
        protected String doInBackground(Void... params) {
            // Each parameter is a PropertyInfo added in this order under the operation name. The
            // names are what the service receives. RetMsg goes out as an empty string.
            SoapObject Request = new SoapObject(NAMESPACE, "InsertpatientdetailsbyMobile");

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("RetMsg");
            pi.setValue("");
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Salutation");
            // Salutation, Genderid and occupationType carry numeric codes. Genderid holds the
            // string "1" to "3" set by RadioButtonClicked.
            pi.setValue(salutation);
            pi.setType(Integer.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Name");
            pi.setValue(strName);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Emailid");
            pi.setValue(strEmail);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Genderid");
            pi.setValue(strGender);
            pi.setType(Integer.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("AadharNo");
            pi.setValue(strAadar);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("MobileNo");
            pi.setValue(strMobile);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Dob");
            pi.setValue(strDob);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("RegDate");
            pi.setValue(strRegisterDate);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("Age");
            pi.setValue(strAge);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("password");
            pi.setValue(strPassword);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("confirmPassword");
            pi.setValue(strConfirmPassword);
            pi.setType(String.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("occupationType");
            // occupationType is the server occupationId from the spinner. The separate occupation
            // parameter below is the free text typed into etOccupation.
            pi.setValue(occupation);
            pi.setType(Integer.class);
            Request.addProperty(pi);

            pi = new PropertyInfo();
            pi.type = PropertyInfo.STRING_CLASS;
            pi.setName("occupation");
            pi.setValue(strOccupation);
            pi.setType(String.class);
            Request.addProperty(pi);


            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Tells ksoap2 to shape the request the way .NET ASMX services expect, with VER11
            // giving a SOAP 1.1 envelope.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(NAMESPACE, "Registrationparams", Registrationparams.class);
            // The second argument is the transport timeout in milliseconds, 6000 here.
            HttpTransportSE androidHttpTransport = new HttpTransportSE("https://portal.example:85/Webservices/MobileAppServices.asmx?WSDL", 6000);


            androidHttpTransport.debug = true;
            try {

                System.out.println("Request:" + Request.getName());
                // The SOAP action must name the same operation as the request object built above.
                androidHttpTransport.call("http://tempuri.org/InsertpatientdetailsbyMobile", envelope);
                // A fault only sets message to the fault text. getresultcode keeps its earlier
                // value, so the error toast shows the fault string.
                if (envelope.bodyIn instanceof SoapFault) {

                    String str = ((SoapFault) envelope.bodyIn).faultstring;
                    message = str;
                    Log.i("", str);
                } else {

                    // A normal response is read as a vector: the first item is the result code and
                    // the second the message text shown to the user.
                    registrationResponse = (Vector<SoapObject>) envelope.getResponse();
                    getresultcode = String.valueOf(registrationResponse.get(0));
                    message = String.valueOf(registrationResponse.get(1));
                }
            } catch (IOException e) {
                // Any exception is only printed. getresultcode and message keep their earlier
                // values, so onPostExecute takes the error branch unless a code of "1" was already
                // set.
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }


            return soapresult1;
        }

        // can use UI thread here
        @Override
        protected void onPostExecute(final String result) {
            // Dismisses only if the dialog is still showing, so a dialog that was already closed
            // is not dismissed again.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Only "1" counts as success. The server message is shown, the login screen opens, and
            // finish() removes this screen so Back does not return to it.
            if (getresultcode.equals("1")) {
                Toasty.success(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(loginIntent);
                finish();

            } else {
                Toasty.error(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

}
