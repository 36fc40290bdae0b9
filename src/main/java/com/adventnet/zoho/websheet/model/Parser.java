package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.ZSStore;

public class Parser {

    /**
     * Creates a Parser Object for handling the parse of loaded documents.
     *
     */
    public Parser(String inputType) {
        // Both branches are empty, so the constructor keeps no state whatever the input type is.
        String inputTypeLoaded = inputType;
        if (ZSStore.FileExtn.ODS.toString().toLowerCase().equals(inputTypeLoaded)) {
        } else if (ZSStore.FileExtn.XLSX.toString().toLowerCase().equals(inputTypeLoaded)) {
        }
    }

}
