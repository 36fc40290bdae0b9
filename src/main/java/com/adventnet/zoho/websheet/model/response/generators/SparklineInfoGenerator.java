/*
 * Receives one SparklineBean, some of whose list fields may be null, through a public void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.SparklineBean;

public interface SparklineInfoGenerator extends ResponseGenerator {
    public void generateSparklineInfo(SparklineBean sparklineBean);
}
