/*
 * Receives a HashMap whose string keys each map to a set of strings, in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import java.util.HashMap;
import java.util.Set;

public interface NewlyCreatedStylesGenerator extends ResponseGenerator {
    void generateNewlyCreatedStyles(HashMap<String, Set<String>> newlyCreatedStylesCoveredRangeMap);
}
