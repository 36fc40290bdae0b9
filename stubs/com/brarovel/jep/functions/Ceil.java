/* Stand-in for the outside Jep core (not served by any registry): CEILING(number; significance
   [; mode]). Arguments are read as FLOOR reads them; a positive number rounds up to a multiple
   of the significance, a negative one towards zero, or away from zero when the mode is not 0. */
package com.brarovel.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;

public class Ceil extends Floor {

    /** FLOOR's argument handling ends here; CEILING rounds the other way. */
    @Override
    public double getFloor(double num1, double num2, double num3) throws IllegalArgumentException {
        return getCeil(num1, num2, (int) num3);
    }

    public double getCeil(double num, double significance, int mode) throws IllegalArgumentException {
        if (num > 0 && significance < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (significance == 0 || num == 0) {
            return 0;
        }
        double r = Modulus.modulus(num, significance);
        if (r == 0) {
            return num;
        }
        double step = Math.abs(significance);
        if (num > 0) {
            return num - r + step;
        }
        return mode != 0 ? num - r - step : num - r;
    }
}
