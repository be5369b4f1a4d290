/*
 * Background task that sends a CheckOut SOAP request and turns network failures into toasts.
 * onPreExecute shows a progress dialog on the UI thread, doInBackground builds and sends the
 * request off that thread, and onPostExecute dismisses the dialog and picks a message. The three
 * exception flags carry the outcome from the background step to the UI step, which clears them
 * afterwards.
 */
package com.obderex.mylabs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class GetXmlTaskWithKsoap2 extends AsyncTask<Void, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private ProgressDialog pDialog;
    private String requestData = null;

    final String NAMESPACE = "http://tempuri.org/";
    final String URL = "https://labservice.example/Webservices/MobileAppServices.asmx";
    final String SOAP_ACTION = "http://tempuri.org/CheckOut";
    final String METHOD_NAME = "CheckOut";

    /**
     * At most one flag is set per call, chosen by the first matching catch, and all stay false on
     * success.
     */
    boolean timeoutexcep = false;
    boolean httpexcep = false;
    boolean genexcep = false;

    public GetXmlTaskWithKsoap2(Context context) {
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        pDialog = new ProgressDialog(context);
        pDialog.setTitle("Get Information from XML");
        pDialog.setMessage("Loading...");
        pDialog.show();
    }

    @Override
    protected String doInBackground(Void... arg0) {
        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);


        PropertyInfo pi;

        // Each parameter gets a fresh PropertyInfo, and regId and labId are both sent as the
        // integer 1.
        pi = new PropertyInfo();
        pi.setName("regId");
        pi.setValue(1);
        pi.setType(Integer.class);
        request.addProperty(pi);

        pi = new PropertyInfo();
        pi.setName("labId");
        pi.setValue(1);
        pi.setType(Integer.class);
        request.addProperty(pi);

        ArrayList al = new ArrayList();

        String[] myArguments = {"alex","sam"};

        // The two strings go into co in array order, and co is sent as the arrayData parameter.
        CustomKvmSerializable co= new CustomKvmSerializable("string", String.class);

        co.addAll(Arrays.asList(myArguments));

        PropertyInfo pi1=new PropertyInfo();
        pi1.setName("arrayData");
        pi1.setValue(co);
        pi1.setType(co.getClass());

        al.add(pi1);

        // Properties collected in al are appended after regId and labId, so arrayData is the third
        // parameter.
        for (Object obj : al) {
            PropertyInfo a = (PropertyInfo)obj;
            request.addProperty(a);
        }


        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER11);
        // The request uses a SOAP 1.1 envelope with ksoap2's .NET compatibility switched on,
        // matching the .asmx endpoint.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE androidHttpTranport = new HttpTransportSE(URL);
        androidHttpTranport.debug = true;

        String returnedData = null;
        try {
            // call blocks until the response is parsed into envelope, which is why it runs in
            // doInBackground.
            androidHttpTranport.call(SOAP_ACTION, envelope);
            // If the response is not a SoapObject the cast throws and the general catch records
            // it, leaving returnedData null.
            SoapObject response = (SoapObject) envelope.getResponse();
            returnedData = response.toString();
            Log.e("response:::", returnedData);
            response.getPropertyAsString(0);
            Log.e("response_at_index:::", returnedData);



        } catch (java.net.SocketTimeoutException e){
            // The timeout and unknown-host clauses come before the general Exception clause so
            // each gets its own flag; reordering them would route everything to genexcep.
            timeoutexcep = true;
            e.printStackTrace();

        } catch (java.net.UnknownHostException unk){
            httpexcep = true;
            unk.printStackTrace();
        }
        catch(Exception e){
            genexcep = true;
            e.printStackTrace();
        }



        // Null if the failure came before the response text was read.
        return returnedData;


    }

    @Override
    protected void onPostExecute(String result) {
        if (pDialog.isShowing())
            pDialog.dismiss();


        // The else-if chain shows one message, with timeout taking precedence over unknown host
        // and then any other error.
        if(timeoutexcep) {
            Toast.makeText(context, "Unable to connect to server, Please try again later", Toast.LENGTH_LONG).show();
        } else if(httpexcep) {
            Toast.makeText(context, "Please check your Internet connection", Toast.LENGTH_LONG).show();
        } else if(genexcep) {
            Toast.makeText(context, "Please try later", Toast.LENGTH_LONG).show();
        }
        timeoutexcep = false;
        httpexcep = false;
        genexcep = false;

    }



}
