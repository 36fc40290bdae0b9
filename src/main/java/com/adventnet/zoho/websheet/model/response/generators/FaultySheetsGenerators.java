/*
 * Takes a set of faulty sheet names as strings, plus one boolean flag.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import java.util.HashSet;

public interface FaultySheetsGenerators extends ResponseGenerator {
    void generateFaultySheets(HashSet<String> allFaultySheets, boolean isNotDuplicateSheets);
}
