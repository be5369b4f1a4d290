// Stand-in for ksoap2-android's org.ksoap2.serialization.SoapSerializationEnvelope: writes the request
// SoapObject as a SOAP 1.1 envelope and reads the answer's body into SoapObjects, SoapPrimitives or a SoapFault.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SoapSerializationEnvelope extends SoapEnvelope {

    public boolean dotNet;
    public Object bodyIn;

    private final Map<String, Class> mappings = new HashMap<String, Class>();
    private SoapObject bodyOut;

    /** Only SOAP 1.1 (VER11) is written. */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Stored but never consulted: parse always builds SoapObject and SoapPrimitive, where the
     * library builds the registered classes from these mappings.
     */
    public void addMapping(String namespace, String name, Class type) {
        mappings.put(namespace + name, type);
    }

    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        if (body.getPropertyCount() == 0) {
            return null;
        }
        if (body.getPropertyCount() == 1) {
            return body.getProperty(0);
        }
        Vector<Object> values = new Vector<Object>();
        for (int i = 0; i < body.getPropertyCount(); i++) {
            values.add(body.getProperty(i));
        }
        return values;
    }

    /** The request as SOAP 1.1 XML. */
    public String toXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        out.append("<soap:Envelope xmlns:soap=\"").append(ENV)
                .append("\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"")
                .append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        out.append('<').append(bodyOut.name);
        if (bodyOut.namespace != null) {
            out.append(" xmlns=\"").append(escape(bodyOut.namespace)).append('"');
        }
        out.append('>');
        for (PropertyInfo info : bodyOut.properties) {
            // Only names and values are written, unlike the library, which adds xsi:type to each
            // element by default.
            writeElement(out, info.name, info.value, dotNet ? "" : " xmlns=\"\"");
        }
        out.append("</").append(bodyOut.name).append("></soap:Body></soap:Envelope>");
        return out.toString();
    }

    private void writeElement(StringBuilder out, String name, Object value, String attributes) {
        out.append('<').append(name).append(attributes);
        if (value == null) {
            out.append(" xsi:nil=\"true\" />");
            return;
        }
        out.append('>');
        if (value instanceof SoapObject) {
            for (PropertyInfo info : ((SoapObject) value).properties) {
                writeElement(out, info.name, info.value, "");
            }
        } else if (value instanceof KvmSerializable) {
            KvmSerializable object = (KvmSerializable) value;
            for (int i = 0; i < object.getPropertyCount(); i++) {
                PropertyInfo info = new PropertyInfo();
                object.getPropertyInfo(i, null, info);
                writeElement(out, info.name, object.getProperty(i), "");
            }
        } else {
            out.append(escape(value.toString()));
        }
        out.append("</").append(name).append('>');
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads an answer: the first element inside soap:Body becomes bodyIn. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        // Anything before soap:Body, a Header included, is skipped; the library reads the header
        // into headerIn.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        while (!(parser.next() == XmlPullParser.START_TAG
                && ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName()))) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("no soap:Body in the answer");
            }
        }
        parser.nextTag();
        boolean fault = ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName());
        SoapObject body = (SoapObject) readElement(parser, true);
        if (fault) {
            SoapFault soapFault = new SoapFault();
            for (PropertyInfo info : body.properties) {
                if ("faultcode".equals(info.name)) {
                    soapFault.faultcode = info.value.toString();
                } else if ("faultstring".equals(info.name)) {
                    soapFault.faultstring = info.value.toString();
                }
            }
            bodyIn = soapFault;
        } else {
            bodyIn = body;
        }
    }

    /** At a start tag: a SoapObject when the element has child elements (or is the body's), else a SoapPrimitive. */
    private Object readElement(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
        // Attributes are never read. An xsi:nil element therefore becomes an empty SoapPrimitive
        // instead of the library's null, and typed values such as xsd:int stay text.
        SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.START_TAG) {
                String childName = parser.getName();
                object.addProperty(childName, readElement(parser, false));
            } else if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (asObject || object.getPropertyCount() > 0) {
            return object;
        }
        return new SoapPrimitive(object.namespace, object.name, text.toString());
    }
}
