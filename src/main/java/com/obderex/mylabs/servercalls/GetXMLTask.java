/*
 * Fetches XML for each URL given to execute on a background thread and reports the parsed reply
 * through a ServerCallBack. The progress dialog is shown in onPreExecute and dismissed in
 * onPostExecute. The callback runs on the UI thread only when the reply text is non-empty, so a
 * null or empty reply produces no call at all.
 */
package com.obderex.mylabs.servercalls;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.obderex.mylabs.interfaces.ServerCallBack;

import org.w3c.dom.Document;

public class GetXMLTask extends AsyncTask<String, Void, String> {

    @SuppressLint("StaticFieldLeak")
    private Context context;
    private ProgressDialog pDialog;
    private ServerCallBack serverCallBack;
    private XMLParser xmlParser;
    private String requestData = null;

    public GetXMLTask(Context context, XMLParser xmlParser, String requestData,  ServerCallBack serverCallBack) {
       this.context = context;
       this.xmlParser = xmlParser;
       this.requestData =requestData;
       this.serverCallBack=serverCallBack;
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

        // Only the last URL's reply is returned; with no URLs the result stays null.
        for(String url : strings){
                if (requestData == null) {
                    responseXml = xmlParser.getRequest(url);
                }else {
                    responseXml = xmlParser.postRequest(url, requestData);
                    // POST replies are also written to the debug log under the tag Test; GET
                    // replies are not.
                    Log.d("Test", "doInBackground: "+responseXml);
                }
        }

        return responseXml;
    }

    @Override
    protected void onPostExecute(String s) {
        pDialog.dismiss();

        if (!TextUtils.isEmpty(s)) {
            Document document = xmlParser.getDomElement(s);
            serverCallBack.callBack(document);
        }

    }
}
