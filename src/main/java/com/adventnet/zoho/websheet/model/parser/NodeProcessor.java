package com.adventnet.zoho.websheet.model.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

abstract class NodeProcessor {

    public final XmlName name;

    NodeProcessor(final XmlName name) {
        this.name = name;
    }
    //processors without a specific node get an XmlName with all parts null
    NodeProcessor(){
        this.name = new XmlName(null,null,null);
    }

    abstract void processNode(ODSWorkbookParser parser) throws IOException, XmlPullParserException, Exception;
}
