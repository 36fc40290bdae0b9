/*
 * Receives chart placeholders as a list of ChartBean in a single void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ChartBean;

import java.util.List;

public interface ChartInfoGenerator extends ResponseGenerator {
    void generateChartInfo(List<ChartBean> chartPlaceHolderList);
}
