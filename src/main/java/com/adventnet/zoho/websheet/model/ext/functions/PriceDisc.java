/*
 * Supplies the discounted-security price calculation to SecurityDiscount, which handles the
 * arguments and calls getResult with parsed dates, discount, redemption and basis. Argument
 * positions 2 and 3 are reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import java.util.Date;

public class PriceDisc extends SecurityDiscount{
    
    public PriceDisc(){
        super(); 
        numberOfParameters = -1; 
    }
    
    @Override
    public double getResult(Date settlement, Date maturity, double discount, double redemption, int basis){
        // The parameters are passed to getPriceDisc in the order SecurityDiscount supplies them.
        return getPriceDisc(settlement, maturity, discount, redemption, basis); 
    }
    
    @Override
    public boolean isNonExclusiveArgument(int indexArg, int totalArgs) {
        return indexArg == 2 || indexArg == 3; 
    }
 
}
