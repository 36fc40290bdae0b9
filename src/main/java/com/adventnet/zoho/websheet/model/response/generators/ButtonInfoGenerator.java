/*
 * Receives the modified buttons as ButtonBean objects in one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ButtonBean;

import java.util.List;

public interface ButtonInfoGenerator extends ResponseGenerator {
    void generateButtonInfo(List<ButtonBean> modifiedButtonList);
}
