/*
 * Performs a single ksoap2 CheckOut call off the UI thread. onPreExecute shows a titled progress
 * dialog. doInBackground assembles the SoapObject tree, posts it through HttpTransportSE and keeps
 * the raw reply text. onPostExecute dismisses the dialog and forwards the parsed reply to
 * ServerCallBack. Failures inside doInBackground are caught and only set one of three flags.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.obderex.mylabs.config.Endpoints;
import com.obderex.mylabs.interfaces.ServerCallBack;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Builds a SOAP 1.1 CheckOut request with ksoap2 and returns the response as XML text, which
 * reaches the ServerCallBack parsed. It takes no execute arguments because every request value is
 * assembled inside doInBackground.
 */
public class GetXmlTaskWithKsoap2 extends AsyncTask<Void, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private ProgressDialog pDialog;
    private ServerCallBack serverCallBack;
    private XMLParser xmlParser;
    private String requestData = null;

    final String NAMESPACE = "http://tempuri.org/";
    final String URL = Endpoints.URL_POST_TESTS_CHCEKOUT;
    /**
     * SOAP_ACTION is NAMESPACE followed by METHOD_NAME, the form .NET services expect alongside
     * envelope.dotNet below.
     */
    final String SOAP_ACTION = "http://tempuri.org/CheckOut";
    final String METHOD_NAME = "CheckOut";

    /* used to identify errors if any */

    boolean timeoutexcep = false;			/* time out exception */
    boolean httpexcep = false;				/* http connection exception */
    boolean genexcep = false;				/* general exception */

    public GetXmlTaskWithKsoap2(Context context, XMLParser xmlParser, String requestData,  ServerCallBack serverCallBack) {
       this.context = context;
       this.xmlParser = xmlParser;
       this.requestData =requestData;
       this.serverCallBack=serverCallBack;
    }

    /**
     * Only sets context; serverCallBack and xmlParser stay null, so onPostExecute skips the
     * callback and the reply is not delivered.
     */
    public GetXmlTaskWithKsoap2(Context context) {
        this.context = context;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(this.context);
        pDialog.setTitle("Get Information from XML");
        pDialog.setMessage("Loading...");
         pDialog.show();
    }

    @Override
    protected String doInBackground(Void... voids) {

        SoapObject top_request_obj = new SoapObject(NAMESPACE, METHOD_NAME);

        // Root CheckOut element in the tempuri namespace, with regId and labId both fixed at 1.
        top_request_obj.addProperty("regId", 1);
        top_request_obj.addProperty("labId", 1);


        // Two identical billing entries, each with ServiceID 1, ServiceAmount 100, serviceDiscount
        // 0 and totalAmnt 100.
        List<SoapObject> myArray = new ArrayList<SoapObject>();
        SoapObject obj = new SoapObject();
        obj.addProperty("ServiceID", 1);
        obj.addProperty("ServiceAmount", 100);
        obj.addProperty("serviceDiscount", 0);
        obj.addProperty("totalAmnt", 100);

        SoapObject obj2 = new SoapObject();
        obj2.addProperty("ServiceID", 1);
        obj2.addProperty("ServiceAmount", 100);
        obj2.addProperty("serviceDiscount", 0);
        obj2.addProperty("totalAmnt", 100);

        myArray.add(obj);
        myArray.add(obj2);

        SoapObject billingarray = new SoapObject(NAMESPACE, "billingarray");

        // Every entry is added under the name GetData, so billingarray gets one GetData child per
        // list item, in list order; here that is two.
        for (int i = 0; i < myArray.size(); i++) {
            billingarray.addProperty("GetData", myArray.get(i));
        }

        top_request_obj.addSoapObject(billingarray);
        top_request_obj.addProperty("RetMsg","");


        Log.e("top_request_obj::", top_request_obj.toString());

        SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet=true;
        envelope.setOutputSoapObject(top_request_obj);
        HttpTransportSE transport=new HttpTransportSE(URL);
        // debug must be true for transport.responseDump to hold the raw reply text; without it
        // responseDump stays null and the task returns nothing.
        transport.debug=true;

        SoapObject response;
        String responsestring=null;
        try {
            // If the reply is not a SoapObject, the cast throws before responsestring is set, so
            // null is returned. A failure in getPropertyAsString(0) comes after the dump was read,
            // so the full reply is still returned.
            transport.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
            responsestring = transport.responseDump;
            Log.e("response:::", responsestring);
            response.getPropertyAsString(0);
            Log.e("response_at_index:::", responsestring);

        } catch (SocketTimeoutException e) {
            timeoutexcep = true;
            e.printStackTrace();
        } catch (UnknownHostException e) {
            httpexcep = true;
            e.printStackTrace();
        } catch (Exception e) {
            genexcep = true;
            e.printStackTrace();
        }

        return responsestring;
    }

    @Override
    protected void onPostExecute(String s) {
        pDialog.dismiss();
        if (serverCallBack != null && !TextUtils.isEmpty(s)) {
            // The callback receives the whole response envelope parsed, not just the CheckOut
            // result.
            serverCallBack.callBack(xmlParser.getDomElement(s));
        }
    }
}
