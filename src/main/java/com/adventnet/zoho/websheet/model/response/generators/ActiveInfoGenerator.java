/*
 * Adds one void step that takes an ActiveInfoBean to the ResponseGenerator contract.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;

public interface ActiveInfoGenerator extends ResponseGenerator {
    void generateActiveInfo(ActiveInfoBean activeInfoBean);
}
