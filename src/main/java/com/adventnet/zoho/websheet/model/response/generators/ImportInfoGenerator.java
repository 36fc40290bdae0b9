/*
 * Receives import results as a list of ImportBean objects in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ImportBean;

import java.util.List;

public interface ImportInfoGenerator extends ResponseGenerator {
    void generateImportInfo(List<ImportBean> importInfoResponseList);
}
