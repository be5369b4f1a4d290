/*
 * Loads the bookable tests from a SOAP service, lists them in a RecyclerView, and keeps a running
 * price total of the tests the user toggles. onCreate sets up the views and starts
 * GetServicesDetails. That task calls the service in doInBackground, posts the list building and
 * adapter binding to the UI thread, and dismisses its progress dialog in onPostExecute.
 * TestlistAdapter gets this activity as its LabTestSelectionCallback, so taps arrive in
 * onLabTestItemSelected. That method toggles entries in selectedLabTestsMap and recomputes the
 * total shown in totalprice.
 */
package com.obderex.mylabs.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obderex.mylabs.Bean;
import com.obderex.mylabs.LabTestSelectionCallback;
import com.obderex.mylabs.R;
import com.obderex.mylabs.TestListData;
import com.obderex.mylabs.TestlistAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class BookTestActivity extends AppCompatActivity implements LabTestSelectionCallback {

    CharSequence values[] = {"Self", "Family"};
    RecyclerView.LayoutManager layoutManager;
    RecyclerView rvTestsList;
    public TextView test_checkout, totalprice;
    TextView testprice;
    TestlistAdapter testlistadapter;
    Toolbar toolbar;
    /**
     * Replaced with a new list each time a response is parsed, so the adapter is built on the list
     * from the latest response.
     */
    ArrayList<TestListData> arraylist = new ArrayList<>();
    TextView texttitle;
    /**
     * Holds the response's string form after a successful call; keeps "0" if the call fails before
     * that point.
     */
    String soapresult = "0";
    AlertDialog.Builder mBuilder;
    private int selected;


    /**
     * Keyed by test id: a test counts as selected exactly while its id is a key. It is created in
     * onCreate, so onLabTestItemSelected depends on onCreate having run first.
     */
    private Map<Integer, TestListData> selectedLabTestsMap;
    private Boolean isSelected = true;
    EditText inputSearch;
    Button btn_clear;

    @SuppressLint("UseSparseArrays")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_test);
        removePhoneKeypad();
        totalprice = (TextView) findViewById(R.id.totalprice);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_home_black_24dp);


        selectedLabTestsMap = new HashMap<>();
        rvTestsList = (RecyclerView) findViewById(R.id.lv_testdata);
        rvTestsList.setLayoutManager(new LinearLayoutManager(this));
        rvTestsList.setHasFixedSize(true);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookTestActivity.this.onBackPressed();
            }
        });


        // The task is started once per onCreate, so every recreation of the activity fetches the
        // list again.
        GetServicesDetails bookTest = new GetServicesDetails();
        bookTest.execute();

    }

    /**
     * Hides the keyboard for whichever view has focus, if any view has focus and a window token.
     * It then sets the window's soft input mode to always hidden, so the keyboard is not shown
     * when the window gains focus. When nothing has focus, only the mode change takes effect.
     */
    public void removePhoneKeypad() {

        if (this.getCurrentFocus() != null) {

            if (this.getCurrentFocus().getWindowToken() != null) {
                System.out.println("getCurrentFocus() in frag");
                InputMethodManager inputManager = (InputMethodManager)
                        this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow((null == this.getCurrentFocus()) ? null :
                                this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @SuppressLint({"StaticFieldLeak", "SetTextI18n"})
    class GetServicesDetails extends AsyncTask<Void, Void, Void> {
        // Created with the activity as context, shown in onPreExecute and dismissed in
        // onPostExecute. Because doInBackground catches every exception and returns null, the
        // dismiss runs whether or not the call succeeded.
        private final ProgressDialog dialog = new ProgressDialog(BookTestActivity.this);

        @Override
        protected void onPreExecute() {

            dialog.setTitle("Please Wait..");
            dialog.setMessage(" Viewing bookTest details.......");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            final String NAMESPACE = "http://tempuri.org/";
            final String METHOD_NAME = "GetServicesDetails";
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            Bean bean = new Bean();
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            // Makes ksoap2 encode the request in the form .NET ASMX services expect.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(NAMESPACE, "Bean", Bean.class);
            // The second argument is the connection timeout in milliseconds (6 seconds).
            final HttpTransportSE androidHttpTransport = new HttpTransportSE("https://soap.service.example:85/Webservices/MobileAppServices.asmx?WSDL", 6000);
            androidHttpTransport.debug = true;

            try {
                System.out.println("response" + request);
                // The SOAPAction header is the namespace followed by the method name and must
                // match the operation on the service.
                String action = "http://tempuri.org/" + METHOD_NAME;
                androidHttpTransport.call(action, envelope);

                final SoapObject response;
                // getResponse returns the body's result element. The cast expects a complex
                // object; any other type throws and lands in the final catch.
                response = (SoapObject) envelope.getResponse();
                Log.i("BookTestActivity", response.toString());
                soapresult = response.toString();
                envelope.addMapping(NAMESPACE, "Bean", Bean.class);

                // The list is built and bound on the UI thread
                BookTestActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // This array is used only for its length, which is the number of child
                        // entries. Each child must be a SoapObject carrying TestName, TestAmount
                        // and Testid.
                        SoapObject response_service_list_soapobj[] = new SoapObject[response.getPropertyCount()];
                        arraylist = new ArrayList<TestListData>();


                        for (int i = 0; i < response_service_list_soapobj.length; i++) {

                            SoapObject response_service_soapobj = (SoapObject) response.getProperty(i);

                            TestListData testdata = new TestListData();

                            testdata.setTestName(response_service_soapobj.getProperty("TestName").toString());
                            testdata.setTestAmount(response_service_soapobj.getProperty("TestAmount").toString());
                            // Testid becomes the key that onLabTestItemSelected uses to track
                            // selection.
                            testdata.setTestid(Integer.parseInt(response_service_soapobj.getProperty("Testid").toString()));

                            arraylist.add(testdata);

                            Log.i("mylabs", "TestName: " + response_service_soapobj.getProperty("TestName").toString());

                        }


                        // The activity is passed twice, once as the context and once as the
                        // callback that receives item taps.
                        testlistadapter = new TestlistAdapter(BookTestActivity.this, arraylist, BookTestActivity.this);
                        rvTestsList.setAdapter(testlistadapter);
                    }

                });

            } catch (IOException e) {

                // Failures are only printed. The list stays unbound and the dialog is still
                // dismissed in onPostExecute.
                e.printStackTrace();
            } catch (XmlPullParserException ee) {

                ee.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void unused) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLabTestItemSelected(TestListData selectedTest) {

        // A null selection changes neither the map nor the total.
        if (selectedTest != null) {
            // First tap on an id adds it, a second tap removes it. Example: selecting id 5 ("250")
            // and then id 7 ("100") gives 350.0; tapping id 5 again leaves 100.0.
            if (selectedLabTestsMap.containsKey(selectedTest.getTestid()) == false) {
                selectedLabTestsMap.put(selectedTest.getTestid(), selectedTest);
            } else {
                selectedLabTestsMap.remove(selectedTest.getTestid());
            }

            // The total is rebuilt from every selected amount on each tap instead of being
            // adjusted, so adds and removes cannot drift apart. Each amount string must parse as a
            // double.
            double total = 0.0;

            Collection<TestListData> objects = selectedLabTestsMap.values();
            for(TestListData data : objects){
                total += Double.parseDouble(data.getTestAmount());
            }
            totalprice.setText("\u20B9" + String.valueOf(total));
        }
    }

}
