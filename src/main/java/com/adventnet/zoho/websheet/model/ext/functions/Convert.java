/*
 * Implements a spreadsheet unit-conversion function that takes a number, a source unit and a
 * target unit. evaluate reads and checks the three arguments from the formula node, then hands
 * them to convert. convert first tries the temperature converter, and only if neither unit is a
 * temperature does it search the static factor tables in list order for the first table that knows
 * either unit. Each table stores, for each unit, how many of that unit make one base unit, and a
 * one-letter metric prefix on a unit name is resolved through the shared prefix table, squared or
 * cubed for area and volume names. The static initializer fills all tables once, and the class
 * only reads them afterwards.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * Arguments are evaluated inside evaluate from the formula node, so the two unit arguments can be
 * checked for being text before any number conversion is attempted.
 */
public class Convert extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {
    /**
     * Base unit is the metre: each value is how many of that unit make one metre, so 1 m equals
     * 3.2808 ft.
     */
    private static               Hashtable<String, Double>  distance  = new Hashtable<>();
    /**
     * Base unit is the gram, with the same meaning of factor as for distance.
     */
    private static               Hashtable<String, Double>  weight;

    /**
     * Base unit is the year, so a day is 1/365.25 of it.
     */
    private static               Hashtable<String, Double>  time;

    /**
     * Base unit is the pascal, under both "Pa" and "p".
     */
    private static               Hashtable<String, Double>  pressure;

    /**
     * Base unit is the newton.
     */
    private static               Hashtable<String, Double>  force;

    /**
     * Base unit is the joule.
     */
    private static               Hashtable<String, Double>  energy;

    /**
     * Base unit is the unit stored as "HP" or "h", and a watt is 1/745.7 of it.
     */
    private static               Hashtable<String, Double>  power;

    private static               Hashtable<String, Double>  magnet;

    /**
     * Base unit is the teaspoon, so a gallon holds 1/0.00130208 = 768 teaspoons.
     */
    private static               Hashtable<String, Double>  liqMeasure;

    /**
     * Base unit is the square metre.
     */
    private static               Hashtable<String, Double>  area;

    /**
     * Base unit is metres per second.
     */
    private static               Hashtable<String, Double>  speed;

    /**
     * Search order for convert: the first table that holds either unit, directly or after its
     * prefix is stripped, decides the category, and the other unit must then be found in that same
     * table.
     */
    private static List<Hashtable>                            tables;

    /**
     * One-letter metric prefixes, keyed by the first character of a unit name. Letters such as m,
     * h, e, c and u are also full unit names, so within each table a full-name lookup is tried
     * before the prefixed reading.
     */
    private static               Hashtable<String, Double>  prefix;

    static {
        distance.put("m", new Double(1.0));
        distance.put("mi", new Double(6.21371192237e-4));
        distance.put("Nmi", new Double(5.39956803456e-4)); // nautical mile
        distance.put("in", new Double(39.3700787401575));
        distance.put("ft", new Double(3.28083989501312));
        distance.put("yd", new Double(1.09361329833771));
        distance.put("ang", new Double(1.0e10)); // angstroms
        distance.put("Pica", new Double(2834.64566929134));
        distance.put("ell", new Double(.8748906)); // ells
        distance.put("parsec", new Double(3.240779e-17));
        distance.put("lightyear", new Double(1.057e-16));
        distance.put("survey_mi", new Double(.000621369949494949));

        weight = new Hashtable<>();
        weight.put("g", new Double(1.0)); // gramm
        weight.put("sg", new Double(6.85220500053478e-05)); // slug
        weight.put("lbm", new Double(.00220462291469134)); // pounds (lbm)
        weight.put("u", new Double(6.02e23)); // U (atomic mass unit)
        weight.put("ozm", new Double(.0352739718003627)); // Ounces
        weight.put("stone", new Double(.000157473)); // stone
        weight.put("ton", new Double(1.102311e-06)); // ton
        weight.put("grain", new Double(15.43236)); // grain
        weight.put("pweight", new Double(.7054792)); // pennyweight
        weight.put("hweight", new Double(1.968413e-05)); // hundredweight
        weight.put("shweight", new Double(2.204623e-05)); // shorthundredweight
        weight.put("brton", new Double(9.842065e-07)); // British ton

        time = new Hashtable<>();
        time.put("yr", new Double(1.0)); // year
        time.put("day", new Double(365.25)); // days
        time.put("hr", new Double(8766.0)); // hours
        time.put("mn", new Double(525960.0)); // minutes
        time.put("sec", new Double(3.15576e7)); // seconds

        pressure = new Hashtable<>();
        pressure.put("Pa", new Double(1.0)); // pascal
        pressure.put("p", new Double(1.0)); // pascal
        pressure.put("atm", new Double(9.86923299998193e-06)); // atmosphere
        pressure.put("at", new Double(9.86923299998193e-06)); // atmosphere
        pressure.put("mmHg", new Double(.00750061707998627)); // mm of Hg
        pressure.put("Torr", new Double(.007500638)); // Torr
        pressure.put("psi", new Double(.0001450377)); // psi

        force = new Hashtable<>();
        force.put("N", new Double(1.0)); // newton
        force.put("dyn", new Double(100000.0));
        force.put("dy", new Double(100000.0)); // dyn
        force.put("lbf", new Double(.224808923655339)); // pound force
        force.put("pond", new Double(101.9716)); // string is "pond"

        energy = new Hashtable<>();
        energy.put("J", new Double(1.0));
        energy.put("e", new Double(1.0e7));
        energy.put("c", new Double(.239006249473467));
        energy.put("cal", new Double(.238846190642017));
        energy.put("ev", new Double(6.24e18));
        energy.put("eV", new Double(6.24e18));
        energy.put("HPh", new Double(3.7250611111111e-07)); // horsepower hours
        energy.put("hh", new Double(3.7250611111111e-07)); // horsepower hours
        energy.put("Wh", new Double(.000277777777777778)); // watt hours
        energy.put("wh", new Double(.000277777777777778)); // watt hours
        energy.put("flb", new Double(23.7304222192651)); // foot pounds
        energy.put("BTU", new Double(.000947815067349015)); // British Thermal Units
        energy.put("btu", new Double(.000947815067349015)); // British Thermal Units

        power = new Hashtable<>();
        power.put("HP", new Double(1.0));
        power.put("h", new Double(1.0));
        power.put("W", new Double(745.699921403228)); // watt
        power.put("w", new Double(745.699921403228)); // watt
        power.put("PS", new Double(1.0138700185381)); // PS (German for horsepower)

        magnet = new Hashtable<>();
        magnet.put("T", new Double(1.0)); // tesla
        magnet.put("ga", new Double(10000.0)); // gauss

        liqMeasure = new Hashtable<>();
        liqMeasure.put("tsp", new Double(1.0)); // teaspoons
        liqMeasure.put("tbs", new Double(.333333333333333)); // tablespoons
        liqMeasure.put("oz", new Double(.166666666666667)); // oz

        liqMeasure.put("cup", new Double(.0208333333333333)); // cups
        liqMeasure.put("pt", new Double(.0104166666666667)); // pints
        liqMeasure.put("us_pt", new Double(.0104166666666667)); // U. S. pints
        liqMeasure.put("uk_pt", new Double(.00867558516821958)); // U.K. pints
        liqMeasure.put("qt", new Double(.00520833333333333)); // quarts
        liqMeasure.put("gal", new Double(.00130208333333333)); // gallons
        liqMeasure.put("l", new Double(.0049299940840071)); // liters
        liqMeasure.put("L", new Double(.0049299940840071));
        liqMeasure.put("lt", new Double(.0049299940840071));
        liqMeasure.put("m3", new Double(4.9299940840071e-06)); // cubic meters
        liqMeasure.put("mi3", new Double(1.18276848047194e-15)); // cubic miles
        liqMeasure.put("Nmi3", new Double(7.76110307068682e-16)); // cubic nautical miles
        liqMeasure.put("in3", new Double(.300846697370993)); // cubic inches
        liqMeasure.put("ft3", new Double(.000174101098015621)); // cubic feet
        liqMeasure.put("yd3", new Double(6.44818881539338e-06)); // cubic yards
        liqMeasure.put("ang3", new Double(4.9299940840071e+24)); // cubic angstroms
        liqMeasure.put("Pica3", new Double(112290.428100329)); // cubic picas
        liqMeasure.put("barrel", new Double(3.10087310195228e-05)); // barrel
        liqMeasure.put("bushel", new Double(.000139901350818379)); // bushel
        liqMeasure.put("regton", new Double(1.74101114178663e-06)); // register tons
        liqMeasure.put("Schooner", new Double(0.0115999860800167));
        liqMeasure.put("Middy", new Double(0.0172982248561653));
        liqMeasure.put("Glass", new Double(0.0246499704200355));

        area = new Hashtable<>();
        area.put("m2", new Double(1.0)); // square meter
        area.put("mi2", new Double(3.86102158542446e-07)); // square miles
        area.put("Nmi2", new Double(2.91553349598123e-07)); // sq. nautical miles
        area.put("in2", new Double(1550.0031000062)); // square inches
        area.put("ft2", new Double(10.7639104167097)); // square feet
        area.put("yd2", new Double(1.19599004630108)); // square yards
        area.put("ang2", new Double(1.0e+20)); // square angstroms
        area.put("Pica2", new Double(8035216.07043214)); // square picas
        // Evaluates to 0.0004 per square metre, i.e. 2500 m2 per morgen.
        area.put("Morgen", new Double((double) 2 / (double) 5 / 1000.0)); // morgen
        // 0.01 per square metre means 100 m2 per are, and the hectare factor below of 0.0001 means
        // 10000 m2.
        area.put("ar", new Double((double) 1 / 100.0)); // are
        area.put("acre", new Double(0.0002471053815)); // acre
        area.put("ha", new Double((double) 1 / (double) 10000)); // hectare

        speed = new Hashtable<>();
        speed.put("m/s", new Double(1.0)); // meters per second
        speed.put("m/h", new Double(3600.0)); // meters per hour
        speed.put("mph", new Double(2.2369362920544)); // miles per hour
        speed.put("kn", new Double(1.9438444924406)); // knots
        speed.put("admkn", new Double(1.9438444924406)); // knots

        // The order added here is the order convert searches in.
        tables = new ArrayList<>();
        tables.add(distance);
        tables.add(weight);
        tables.add(time);
        tables.add(pressure);
        tables.add(force);
        tables.add(energy);
        tables.add(power);
        tables.add(magnet);
        tables.add(liqMeasure);
        tables.add(area);
        tables.add(speed);

        prefix = new Hashtable<>();
        prefix.put("E", new Double(1.e18));
        prefix.put("P", new Double(1.e15));
        prefix.put("T", new Double(1.e12));
        prefix.put("G", new Double(1.e9));
        prefix.put("M", new Double(1.e6));
        prefix.put("k", new Double(1.e3));
        prefix.put("h", new Double(1.e2));
        prefix.put("e", new Double(1.e1));
        prefix.put("d", new Double(1.e-1));
        prefix.put("c", new Double(1.e-2));
        prefix.put("m", new Double(1.e-3));
        prefix.put("u", new Double(1.e-6));
        prefix.put("n", new Double(1.e-9));
        prefix.put("p", new Double(1.e-12));
        prefix.put("f", new Double(1.e-15));
        prefix.put("a", new Double(1.e-18));
    }

    /**
     * Tells the parser to expect three arguments; evaluate checks the count again on the node
     * itself.
     */
    public Convert() {
        numberOfParameters = 3;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
        throws EvaluationException {

        // Stays 0.0 only when the first argument is empty, which counts as zero.
        Double  number = 0.0;
        int      children = node.jjtGetNumChildren();
        String   from = null;
        String   to = null;

        // A wrong argument count gives the NAME error rather than a conversion error.
        if (children != 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } else {
            for (int i = 0; i < children; i++) {
                Node child = node.jjtGetChild(i);
                // Each argument is evaluated in turn against the cell passed in as data.
                Object obj = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);

                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }

                // A missing number counts as 0, but a missing unit gives NA.
                if ((obj == null) || (obj instanceof ASTEmptyNode)) {
                    if (i != 0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    }
                    obj = Double.valueOf(0);
                } else if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }

                if (obj instanceof String) {
                    // Text in the first argument is parsed with the cell's function locale. If
                    // parsing yields nothing, an error or still text, the result is the VALUE
                    // error.
                    if (i == 0) { // could be date or number
                        obj = Value.getInstance((String) obj, ((Cell) data).getFunctionLocale());
                        obj = ((Value) obj).getValue();

                        if ((obj == null) || (obj instanceof Throwable) || (obj instanceof String)) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                } else {
                    // Both unit arguments must be text, so a number or any other non-text value
                    // gives NA.
                    if ((i == 1) || (i == 2)) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    }
                }

                if (i == 0) {
                    number = FunctionUtil.objectToNumber(obj).doubleValue();
                } else if (i == 1) {
                    from = obj.toString();
                } else {
                    to = obj.toString();
                }
            }
        }

        // Any unit problem surfaces here as an EvaluationException, so a result is only built for
        // a successful conversion.
        double outDouble = convert(number, from, to);

        return (
            Value.getInstance(
                Cell.Type.FLOAT,
                Double.valueOf(outDouble)));
    }


    /**
     * Left empty; the result comes from evaluate.
     */
    @Override
    public void run(Stack<Object> stack, Locale option) throws EvaluationException {
    }

    /**
     * Reads only the first character, so "km" gives 1e3 and "xm" gives NA. The caller must pass a
     * non-empty name.
     */
    private static double getPrefixValue(String s)
            throws EvaluationException {

            String prefixString = String.valueOf(s.charAt(0));

            Double multiplier = prefix.get(prefixString);
            if(multiplier == null){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
            return multiplier.doubleValue();
    }

    private static double getScaledPrefixValue(String s)
            throws EvaluationException {
        // Square and cubic units (names ending in 2 or 3) scale the prefix by the same power.
        double multiplier = getPrefixValue(s);
        // Example: "cm2" gives 1e-2 squared = 1e-4, and "mm3" gives 1e-3 cubed = 1e-9. The
        // character minus '0' yields the exponent 2 or 3.
        char last = s.charAt(s.length() - 1);
        if ((last == '2') || (last == '3')) {
            return Math.pow(multiplier, last - '0');
        }
        return multiplier;
    }

    /**
     * Result = num × to_factor / from_factor × from_prefix / to_prefix, where a prefix is 1 unless
     * the unit name was matched only after dropping its first letter.
     */
    public static double convert(double num, String from, String to) throws EvaluationException {
        // Rejecting empty names here keeps every later substring(1) and charAt(0) on a non-empty
        // string.
        if (from.isEmpty() || to.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        try {
            // IllegalArgumentException means neither unit is a temperature, so control falls
            // through to the tables. An EvaluationException, raised when exactly one unit is a
            // temperature or a prefix is unknown, is not caught and propagates.
            ConvertTemperature temp = new ConvertTemperature(from, to);

            return temp.convert(num, temp.fromUnit, temp.toUnit);
        } catch (IllegalArgumentException e) { // still units could be of a different type
        }

        Number from_factor = null;
        Number to_factor = null;

        // 1 means no prefix, which is the value the formula needs for an unprefixed unit.
        Double  from_prefix = new Double(1.f);
        Double  to_prefix = new Double(1.f);

        for (Hashtable table : tables) {
            to_factor = from_factor = null;

            from_factor = (Number) table.get(from);

            to_factor = (Number) table.get(to);

            // Neither name is in this table as written, so both are retried without their first
            // letter; if neither matches, the loop moves on to the next table.
            if ((from_factor == null) && (to_factor == null)) { // check for prefix...
                // Empty unit strings are rejected above, so substring(1) is safe here.
                from_factor = (Number) table.get(from.substring(1));

                to_factor = (Number) table.get(to.substring(1));

                // Example: "km" to "cm" both match "m" in distance, giving prefixes 1e3 and 1e-2.
                if ((from_factor != null) || (to_factor != null)) { // check if...
                    // Only one stripped name matched, e.g. "km" with "kJ", whose "J" is not in
                    // distance, so the units are of different kinds and the result is NA.
                    if ((from_factor == null) || (to_factor == null)) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                    }

                    double mul = getScaledPrefixValue(from);
                    from_prefix = mul;
                    mul = getScaledPrefixValue(to);
                    to_prefix = mul;

                    break;
                }
            } else if ((from_factor != null) && (to_factor != null)) { // ok both from and to found
                break;
            } else if (from_factor != null) { // check for prefix in 'to' string..
                to_factor = (Number) table.get(to.substring(1));

                if (to_factor == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                }

                to_prefix = getScaledPrefixValue(to);

                break;
            } else { // check for prefix in 'from' string..
                from_factor = (Number) table.get(from.substring(1));

                if (from_factor == null) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                }

                from_prefix = getScaledPrefixValue(from);

                break;
            }
        }

        // Reached with nulls when no table knew either unit, with or without a prefix.
        if ((to_factor == null) || (from_factor == null)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }

        // Example: 1 km to cm = 1 × (1/1) × (1e3/1e-2) = 100000. Example: 1 ft to m = 1 ×
        // (1/3.28084) × 1 = 0.3048.
        return ((num * ((to_factor.doubleValue())/(from_factor.doubleValue()))) * ((from_prefix.doubleValue())/(to_prefix.doubleValue())));
    }

    /**
     * Resolves both unit names to temperature scale codes 1 to 5, each with an optional metric
     * prefix, and converts by scaling the input by the source prefix, switching scales, then
     * dividing by the target prefix.
     */
    public static class ConvertTemperature {
        /**
         * Codes: C and cel are 1, F and fah are 2, K and kel are 3, Rank is 4 and Reau is 5. The
         * aliases share their code.
         */
        private static Hashtable<String, Integer> temperature = new Hashtable<>();

        /**
         * Prefix multipliers, which stay 1.0 when a unit name matched without stripping.
         */
        private double  fromMultiplier = 1.0;
        private double  toMultiplier = 1.0;
        private Integer fromUnit;
        private Integer toUnit;

        static {
            Integer type;

            temperature.put("C", type = 1);
            temperature.put("cel", type);
            temperature.put("F", type = 2);
            temperature.put("fah", type);
            temperature.put("K", type = 3);
            temperature.put("kel", type);
            temperature.put("Rank", 4); // Rankine
            temperature.put("Reau", 5); // Reaumur_conv
        }

        /**
         * Raises IllegalArgumentException when neither name is a temperature, and the NA error
         * when only one is. That lets convert tell "try other tables" apart from "mismatched
         * units".
         */
        private ConvertTemperature(String from, String to)
            throws EvaluationException {
            fromUnit = temperature.get(from);

            if (fromUnit == null) {
                // Example: "mK" is not a key, but "K" is, so fromUnit becomes 3 with multiplier
                // 1e-3. An unknown first letter there gives NA from getPrefixValue.
                fromUnit = temperature.get(from.substring(1));

                if (fromUnit != null) { // probably prefix exist...
                    fromMultiplier = getPrefixValue(from);
                }
            }

            toUnit = temperature.get(to);

            if (toUnit == null) {
                toUnit = temperature.get(to.substring(1));

                if (toUnit != null) { // probably prefix exist...
                    toMultiplier = getPrefixValue(to);
                }
            }

            if ((fromUnit == null) && (toUnit == null)) { // no matter what these are not temperature..
                throw new IllegalArgumentException("NONE OF THE UNITS ARE OF TEMPERATURE....");
            }

            if ((fromUnit == null) || (toUnit == null)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
        }

        /**
         * Example: 1 "kC" to "F" scales to 1000 °C, converts to 1000 × 1.8 + 32 = 1832, then
         * divides by 1.
         */
        double convert(double num, int from, int to) {
            num = num * fromMultiplier;

            num = internalConvert(num, from, to);
            num = num / toMultiplier;

            return num;
        }

        /**
         * Converts between scale codes. Same-code pairs fall through every branch and return the
         * input unchanged. Most other pairs chain through Celsius or Kelvin by recursion.
         */
        private double internalConvert(double num, int fromUnit, int toUnit) {
            double  result = num;

            switch (fromUnit) {
            case 1: // Celsius
                if (toUnit == 2) { // Fah from Celsius
                    result = num * 1.8 + 32;
                } else if (toUnit == 3) { // Kelvin from celsius
                    // Example: 0 °C gives 273.15 K.
                    result = num + 273.15;
                } else if (toUnit == 4) { // Rankine from Celsius
                    // Example: 0 °C gives 273.15 K, which gives 273.15 × 1.8 = 491.67 °R.
                    result = internalConvert(internalConvert(num, 1, 3), 3, 4); // first to Kelvin then to Rankine
                } else if (toUnit == 5) { // Reaumur from Celsius
                    result = num * 0.8;
                }

                break;

            case 2: // Fahrenheit
                if (toUnit == 1) { // Celsius from Fah
                    result = (num - 32) / 1.8;
                } else if (toUnit == 3) { // Kelvin from Fah
                    result = internalConvert(internalConvert(num, 2, 1), 1, 3); // first to Celsius then to Kelvin
                } else if (toUnit == 4) { // Rankine from Fah
                    result = internalConvert(internalConvert(num, 2, 3), 3, 4); // first to Kelvin then to Rankine
                } else if (toUnit == 5) { // Reaumur_conv from Fah
                    result = internalConvert(internalConvert(num, 2, 1), 1, 5); // first to Celsius then to Reaumur
                }

                break;

            case 3: // Kelvin
                if (toUnit == 1) { // Celsius
                    result = num - 273.15;
                } else if (toUnit == 2) { // Fah
                    // Example: 0 K gives -273.15 °C, which gives -273.15 × 1.8 + 32 = -459.67 °F.
                    result = internalConvert(internalConvert(num, 3, 1), 1, 2); // first to Celsius then to Fah
                } else if (toUnit == 4) { // Rankine
                    result = num * 1.8; // Multiply temperature by 1.8 to go from Kelvin to the Pre-Defined Rankine scale.
                } else if (toUnit == 5) { // Reaumur
                    result = internalConvert(internalConvert(num, 3, 1), 1, 5); // first to Celsius then to Reaumur
                }

                break;

            case 4: // Rankine
                if (toUnit == 1) { // Celsius
                    result = internalConvert(internalConvert(num, 4, 3), 3, 1); // first to Kelvin then to Celsius
                } else if (toUnit == 2) { // Fah
                    result = internalConvert(internalConvert(num, 4, 3), 3, 2); // first to Kelvin then to Fah
                } else if (toUnit == 3) { // Kelvin
                    // Inverse of the Kelvin-to-Rankine step, so 491.67 °R gives 273.15 K.
                    result = num / 1.8;
                } else if (toUnit == 5) { // Reaumur
                    result = internalConvert(internalConvert(num, 4, 1), 1, 5); // first to Celsius then to Reaumur
                }

                break;

            case 5: // Reaumur_conv
                if (toUnit == 1) { // Celsius
                    // Inverse of the Celsius-to-Reaumur step, so 80 gives 100 °C.
                    result = num / 0.8;
                } else if (toUnit == 2) { // Fah
                    result = internalConvert(internalConvert(num, 5, 1), 1, 2); // first to Celsius then to Fah
                } else if (toUnit == 3) { // Kelvin
                    result = internalConvert(internalConvert(num, 5, 1), 1, 3); // first to Celsius then to Kelvin
                } else if (toUnit == 4) { // Rankine
                    result = internalConvert(internalConvert(num, 5, 1), 1, 4); // first to Celsius then to Rankine
                }

                break;
            }

            return result;
        }
    }
}
