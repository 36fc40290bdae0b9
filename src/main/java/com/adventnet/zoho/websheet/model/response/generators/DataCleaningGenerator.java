/*
 * Receives a DataCleaningBean in one void step added to the ResponseGenerator contract.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;

public interface DataCleaningGenerator extends ResponseGenerator {
    void generateDataCleaningInfo(DataCleaningBean dataCleaningBean);
}
