/*
 * Carries SOAP traffic over HTTP. postRequest writes an XML body and getRequest fetches a URL, and
 * both hand the connection to readBody, which drains it into a UTF-8 string. The caller passes
 * that string to getDomElement and reads fields out of elements with getValue. Network and parse
 * failures are logged and turned into null, so callers must check for null before each next step.
 */
package com.obderex.mylabs.servercalls;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Sends the hand-written SOAP envelopes over HTTP and reads values out of the answers.
 */
public class XMLParser {

    private static final String TAG = "XMLParser";

    /**
     * GETs the url and returns the response body, or null when the request fails.
     */
    public String getRequest(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            return readBody(connection);
        } catch (IOException e) {
            Log.e(TAG, "getRequest: " + e.getMessage());
            return null;
        }
    }

    /**
     * POSTs the XML body to the url and returns the response body, or null when the request fails.
     */
    public String postRequest(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput must come before getOutputStream, or the connection will not take a
            // request body.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // The body is encoded as UTF-8 to match the charset declared in Content-Type.
            out.write(body.getBytes("UTF-8"));
            out.close();
            return readBody(connection);
        } catch (IOException e) {
            Log.e(TAG, "postRequest: " + e.getMessage());
            return null;
        }
    }

    private String readBody(HttpURLConnection connection) throws IOException {
        // HttpURLConnection throws IOException here for 4xx and 5xx statuses, so such answers
        // reach the caller as null rather than as a body.
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        in.close();
        connection.disconnect();
        // Bytes are decoded only after all are read, so a multi-byte character split across two
        // 4096-byte reads stays intact.
        return bytes.toString("UTF-8");
    }

    /**
     * Parses an XML string into a DOM document, or returns null when it is not well-formed.
     */
    public Document getDomElement(String xml) {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            Log.e(TAG, "getDomElement: " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the text of the first element named tag inside item, or "" when there is none.
     */
    public String getValue(Element item, String tag) {
        NodeList nodes = item.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            // An empty string cannot be told apart from an element that is present with empty
            // text.
            return "";
        }
        return nodes.item(0).getTextContent();
    }
}
