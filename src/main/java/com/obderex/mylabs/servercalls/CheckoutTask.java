/*
 * Sends one request for each URL passed to execute, off the UI thread, then hands the parsed reply
 * to a CheckoutCallBack. onPreExecute shows a progress dialog. doInBackground does a GET or a POST
 * through XMLParser, depending on requestData. onPostExecute dismisses the dialog and calls back
 * only when the reply text is non-empty.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.obderex.mylabs.interfaces.CheckoutCallBack;

import org.w3c.dom.Document;

public class CheckoutTask extends AsyncTask<String, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private ProgressDialog pDialog;
    private CheckoutCallBack checkoutCallBack;
    private XMLParser xmlParser;
    /**
     * Null selects GET; any other value is posted unchanged as the body to every URL.
     */
    private String requestData = null;

    public CheckoutTask(Context context, XMLParser xmlParser, String requestData,  CheckoutCallBack checkoutCallBack) {
       this.context = context;
       this.xmlParser = xmlParser;
       this.requestData =requestData;
       this.checkoutCallBack=checkoutCallBack;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        pDialog = new ProgressDialog(this.context);
        pDialog.setMessage("Loading...");
         pDialog.show();
    }

    @Override
    protected String doInBackground(String... strings) {

        String responseXml=null;

        // Each URL overwrites responseXml, so only the last reply survives; with no URLs the task
        // returns null.
        for(String url : strings){
            if (requestData == null) {
                responseXml = xmlParser.getRequest(url);
            }else {
                responseXml = xmlParser.postRequest(url, requestData);
            }
        }

        return responseXml;
    }

    @Override
    protected void onPostExecute(String s) {
        this.pDialog.dismiss();

        if (!TextUtils.isEmpty(s)) {
            Document document = xmlParser.getDomElement(s);
            checkoutCallBack.checkoutCall(document);
        }
    }
}
