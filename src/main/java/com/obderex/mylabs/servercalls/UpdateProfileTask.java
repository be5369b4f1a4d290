/*
 * Abstract request task for a subclass to complete: the reply text from XMLParser is parsed into a
 * Document and delivered to isCompleted after the progress dialog closes. Subclasses implement
 * isCompleted and start the task with one or more URLs.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import org.w3c.dom.Document;

public abstract class UpdateProfileTask extends AsyncTask<String, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private XMLParser xmlParser;
    private ProgressDialog pDialog;

    private String requestData = null;

    public UpdateProfileTask(Context context, XMLParser xmlParser, String requestData) {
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
        // Null requestData means GET, otherwise POST; only the reply for the last URL is kept.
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



    /**
     * Called on the UI thread with the parsed reply, and skipped when the reply is null or empty.
     */
    public abstract void isCompleted(Document document);
}
