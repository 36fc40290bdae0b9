/*
 * Supplies getYieldDisc as the result computation for the values that SecurityDiscount prepares.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.Date;

//Returns the annual yield for a discounted security.
public class YieldDisc extends SecurityDiscount {

    public YieldDisc() {
        numberOfParameters = -1;
    }

    @Override
    public double getResult(Date settlement, Date maturity, double pr, double redemption, int basis) {
        return getYieldDisc(settlement, maturity, pr, redemption, basis);
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int noc) {
        // Flags argument indices 2 and 3 only; every other index returns false.
        return index == 2 || index == 3;
    }
}
