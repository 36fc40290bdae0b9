/*
 * Command that holds a list of ImportBean objects and, when executed, passes them to an
 * ImportInfoGenerator, which writes the import information into the response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.generators.ImportInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ImportCommandImpl implements Command {
    
    /**
     * The empty list set here is always overwritten by the constructor, so the field ends up as
     * the caller's reference, which may be null.
     */
    private List<ImportBean> importBeans = new ArrayList<>();
    
    public ImportCommandImpl(List<ImportBean> importBeans) {
        this.importBeans = importBeans;
    }
    
    /**
     * Only works with an ImportInfoGenerator; any other generator type fails the cast with
     * ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ImportInfoGenerator) generator).generateImportInfo(importBeans);
    }
    
    /**
     * Fixed label used when the command appears in logs or debug output.
     */
    @Override
    public String toString() {
    	return "ImportCommand" ;
    }

}
