/*
 * Supplies getYieldMat as the result computation for the issue, settlement, maturity, rate, price
 * and basis values that SecurityMaturity prepares.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.Date;

public class YieldMat extends SecurityMaturity {

    public YieldMat() {
        numberOfParameters = -1;
    }

    @Override
    public double getResult(Date issue, Date settlement, Date maturity, double rate, double price, int basis) {
        return getYieldMat(issue, settlement, maturity, rate, price, basis);
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int noc) {
        // Only argument index 4 is flagged.
        return index == 4;
    }
}
