// Stand-in for ksoap2-android's org.ksoap2.SoapFault: a soap:Fault answer, read from its faultcode and faultstring.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public String faultcode;
    public String faultstring;

    @Override
    public String getMessage() {
        return faultstring;
    }
}
