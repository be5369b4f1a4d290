// Stand-in for ksoap2-android's org.ksoap2.transport.HttpTransportSE: POSTs an envelope over HTTP(S) and reads the answer into it.
package org.ksoap2.transport;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpTransportSE {

    public boolean debug;
    /** With debug set, the answer's raw XML. */
    public String responseDump;

    private final String url;
    private final int timeout;

    public HttpTransportSE(String url) {
        this(url, 20000);
    }

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    /**
     * Always SOAP 1.1's content type here, whereas ksoap2 sends application/soap+xml for a version
     * 1.2 envelope.
     */
    public void call(String soapAction, SoapSerializationEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.toXml().getBytes("UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            OutputStream out = connection.getOutputStream();
            out.write(request);
            out.close();
            InputStream in;
            try {
                in = connection.getInputStream();
            } catch (IOException e) {
                // An HTTP error such as 500 still carries an envelope (a soap:Fault) in its body.
                in = connection.getErrorStream();
                if (in == null) {
                    throw e;
                }
            }
            try {
                byte[] answer = in.readAllBytes();
                // With debug set, ksoap2 also fills requestDump with the sent XML, but this stub
                // keeps only the answer.
                if (debug) {
                    responseDump = new String(answer, "UTF-8");
                }
                envelope.parse(new ByteArrayInputStream(answer));
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
