// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope: only the SOAP version constant the app uses.
package org.ksoap2;

/**
 * Constants only; the library's class also holds the envelope's body and header fields.
 */
public class SoapEnvelope {

    public static final int VER11 = 110;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
}
