/*
 * Command that holds one FindReplaceResponseBean and, when executed, passes it to a
 * ReplaceAllCountGenerator, which writes the replace-all count into the response; the bean is its
 * only state.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.generators.ReplaceAllCountGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ReplaceAllCountCommandImpl implements Command {
    /**
     * Caller's bean reference kept without copying, so whatever the bean holds at execute time is
     * what gets reported.
     */
    private FindReplaceResponseBean findReplaceResponseBean;
    
    public ReplaceAllCountCommandImpl(FindReplaceResponseBean findReplaceResponseBean) {
        this.findReplaceResponseBean = findReplaceResponseBean;
    }
    
    /**
     * The generator must be a ReplaceAllCountGenerator, or the cast throws ClassCastException
     * before generateReplaceAllCount runs.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ReplaceAllCountGenerator) generator).generateReplaceAllCount(findReplaceResponseBean);
    }
    
    /**
     * Fixed label used in logs and debug output.
     */
    @Override
    public String toString() {
    	return "ReplaceAllCountCommand" ;
    }

   
}
