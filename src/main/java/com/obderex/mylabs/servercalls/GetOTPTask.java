/*
 * Abstract request task: a progress dialog shows before the work, XMLParser performs the network
 * call in the background, and once the dialog is dismissed the parsed Document goes to the
 * subclass's isCompleted. Subclasses provide isCompleted and pass URLs to execute.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.w3c.dom.Document;

public abstract class GetOTPTask extends AsyncTask<String, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private XMLParser xmlParser;
    private ProgressDialog pDialog;

    /**
     * Null means each URL is fetched with GET; a non-null string is sent as the POST body.
     */
    private String requestData = null;

    public GetOTPTask(Context context, XMLParser xmlParser, String requestData) {
       this.context = context;
       this.xmlParser = xmlParser;
       this.requestData =requestData;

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
        // Dismissed before the empty check, so the dialog closes even when the reply is null or
        // empty and isCompleted is skipped.
        pDialog.dismiss();

        if (!TextUtils.isEmpty(s)) {
            Document document = xmlParser.getDomElement(s);

            isCompleted(document);
        }

    }



    public abstract void isCompleted(Document document);
}
