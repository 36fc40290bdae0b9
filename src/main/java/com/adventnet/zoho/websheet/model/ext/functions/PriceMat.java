/*
 * Supplies the price-at-maturity calculation to SecurityMaturity, which calls getResult with
 * parsed settlement, maturity and issue dates, rate, yield and basis. Only argument position 4 is
 * reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.Date;

public class PriceMat extends SecurityMaturity{
    
    public PriceMat(){
        super(); 
        numberOfParameters = -1; 
    }
    
    @Override
    public double getResult(Date settlement, Date maturity, Date issue, double rate, double yield, int basis){
        return getPriceMat (settlement, maturity, issue, rate, yield, basis);
    }
    
    @Override
    public boolean isNonExclusiveArgument(int indexArg, int totalArgs) {
        return indexArg == 4; 
    }
}
