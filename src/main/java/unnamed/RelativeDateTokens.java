/*
 * Holds the keyword table and text patterns for relative date expressions, and turns a numeric
 * string into a RelativeDateToken. KEYWORDS maps twelve lowercase phrases, such as istoday or
 * innextyear, to fixed integer codes.
 */
package unnamed;

import java.util.Map;

public abstract class RelativeDateTokens {
    public static final Map KEYWORDS;
    public static final TextPattern IN_LAST_PATTERN;
    public static final TextPattern IN_NEXT_PATTERN;
    public static final TextPattern IN_AGO_PATTERN;

    /**
     * Returns null when parseIntOrNull gives null; otherwise the token stores the parsed int
     * rendered back with String.valueOf, not the input text.
     */
    public static RelativeDateToken toRelativeDate(int dfIndex, String relativeDate) {
        Number number = StringHelper.parseIntOrNull(relativeDate);
        if (number != null) {
            int intValue = number.intValue();
            return new RelativeDateToken(dfIndex, String.valueOf(intValue));
        }
        return null;
    }

    static {
        KeyValuePair[] pairs = new KeyValuePair[12];
        pairs[0] = new KeyValuePair("istoday", 32);
        pairs[1] = new KeyValuePair("istomorrow", 33);
        pairs[2] = new KeyValuePair("isyesterday", 31);
        pairs[3] = new KeyValuePair("inthisweek", 59);
        pairs[4] = new KeyValuePair("inlastweek", 60);
        pairs[5] = new KeyValuePair("innextweek", 61);
        pairs[6] = new KeyValuePair("inthismonth", 45);
        pairs[7] = new KeyValuePair("inlastmonth", 44);
        pairs[8] = new KeyValuePair("innextmonth", 46);
        pairs[9] = new KeyValuePair("inthisyear", 52);
        pairs[10] = new KeyValuePair("inlastyear", 51);
        pairs[11] = new KeyValuePair("innextyear", 53);
        KEYWORDS = MapHelper.fromPairs(pairs);
        // Each pattern string captures a digit count and a unit, so inlast7days gives 7 and days,
        // and in3weeksago gives 3 and weeks.
        IN_LAST_PATTERN = new TextPattern("inlast(\\d+)(days|weeks|months|years)");
        IN_NEXT_PATTERN = new TextPattern("innext(\\d+)(days|weeks|months|years)");
        IN_AGO_PATTERN = new TextPattern("in(\\d+)(days|weeks|months|years)ago");
    }
}
