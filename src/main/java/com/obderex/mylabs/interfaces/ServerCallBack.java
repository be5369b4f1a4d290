/*
 * Receives a parsed reply Document; GetXMLTask and GetXmlTaskWithKsoap2 invoke it after a request.
 */
package com.obderex.mylabs.interfaces;

import org.w3c.dom.Document;

public interface ServerCallBack {
    void callBack(Document document);
}
