/*
 * Does not extend ResponseGenerator; it takes one FindReplaceResponseBean in a void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;

public interface ReplaceAllCountGenerator {
    void generateReplaceAllCount(FindReplaceResponseBean findReplaceResponseBean);
}
