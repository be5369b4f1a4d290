/*
 * Abstract task that requests XML for the URLs passed to execute and gives the parsed reply to the
 * subclass through isCompleted. It shows a progress dialog while it runs and performs a GET or
 * POST through XMLParser in doInBackground. In onPostExecute it closes the dialog before deciding
 * whether to call isCompleted.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.w3c.dom.Document;

public abstract class PackagesTestListDetailsTask extends AsyncTask<String, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private XMLParser xmlParser;
    private ProgressDialog pDialog;

    private String requestData = null;

    public PackagesTestListDetailsTask(Context context, XMLParser xmlParser, String requestData) {
        this.context = context;
        this.xmlParser = xmlParser;
        this.requestData = requestData;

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
        // requestData decides the method for every URL alike; each reply replaces the previous
        // one, and an empty URL list returns null.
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
        pDialog.dismiss();

        if (!TextUtils.isEmpty(s)) {
            Document document = xmlParser.getDomElement(s);

            isCompleted(document);
        }

    }



    public abstract void isCompleted(Document document);
}
