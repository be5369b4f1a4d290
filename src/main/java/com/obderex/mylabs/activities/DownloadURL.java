/*
 * Fetches a URL over HttpURLConnection and returns the whole response body as one string. Errors
 * are logged and rethrown to the caller, and the stream and connection are released either way.
 * Because it blocks on the network, the caller must invoke readUrl from a background thread.
 */
package com.obderex.mylabs.activities;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadURL {

    public String readUrl(String mapsApiDirectionsUrl) throws IOException {

        String response = "";
        URL url = null;
        HttpURLConnection urlConnection = null;
        InputStream iStream = null;
        try {
            url = new URL(mapsApiDirectionsUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();
            iStream = urlConnection.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line;
            // readLine strips line endings and the lines are joined without separators, so a
            // multi-line body comes back as a single line.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            response = sb.toString();
            Log.d("downloadUrl", response);
            br.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        Log.d("data downlaod", response);
        return response;
    }
}
