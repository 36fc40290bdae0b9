/*
 * Registers processors by "prefix:localName" with no namespace, for namespace-unaware parsing.
 */
package com.adventnet.zoho.websheet.model.parser;

class NamespaceUnawareNodeProcessorFactory extends NodeProcessorFactory{

    void put(XmlName key, NodeProcessor value){
        mToHandleNodes.put(null, key.prefix+":"+key.lName, value);
    }
}
