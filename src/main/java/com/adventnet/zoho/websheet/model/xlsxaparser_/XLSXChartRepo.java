/*
 * Collects each ZSChart that the chart parser finishes, in the order their c:chartSpace elements
 * end; setzSCharts appends and never replaces.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.zschart.ZSChart;

import java.util.ArrayList;
import java.util.List;

class XLSXChartRepo implements XLSXRepository{

    List<ZSChart> zSCharts = new ArrayList<>();

    public List<ZSChart> getzSCharts() {
        return zSCharts;
    }

    void setzSCharts(ZSChart zSCharts) {
        this.zSCharts.add(zSCharts);
    }

}
