/*
 * Exposes three command executors filled by response analysis: a general one, a constrained one,
 * and a user-specific one.
 */
package com.adventnet.zoho.websheet.model.response.analyzer;

import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;

public interface ResponseAnalyzer {
    
    CommandExecutor getCommandExecutor();
    
    CommandExecutor getConstraintCommandExecutor();
    
    CommandExecutor getUserSpecificCommandExecutor();
}
