/*
 * Lookup tables that turn Industry and UseCategory ordinals into small case numbers, filled once
 * in the static initializer. Each array has the length of its enum's values(), and every listed
 * constant gets a number from 1 to 10 in the order shown. The slot of any constant not listed
 * stays 0. Each store sits in its own try, so a constant missing at run time throws
 * NoSuchFieldError; the error is caught, that slot stays 0, and the remaining entries are still
 * filled.
 */
package unnamed;

public abstract class SwitchMapHolder2 {
    public static final int[] $SwitchMap$unnamed$Industry;
    public static final int[] $SwitchMap$unnamed$UseCategory;

    static {
        // For example, RETAIL maps to 1 and HOSPITALITY to 10 whatever their ordinals are, so code
        // switching on these numbers keeps working if the enum is reordered.
        int[] industries = new int[Industry.values().length];
        try {
            industries[Industry.RETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.MANUFACTURING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.EDUCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.LOGISTICS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.NON_PROFIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.IT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.HEALTH_CARE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.MEDIA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.REAL_ESTATE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            industries[Industry.HOSPITALITY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Industry = industries;
        // UseCategory uses the same scheme, from IT as 1 to PERSONAL as 10. IT, EDUCATION and
        // NON_PROFIT appear in both enums but get different numbers in each table.
        int[] categories = new int[UseCategory.values().length];
        try {
            categories[UseCategory.IT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.SALES_MARKET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.EDUCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.FINANCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.CUSTOMER_SUPPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.PROJECT_MANAGEMENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.HR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.NON_PROFIT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            categories[UseCategory.PERSONAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$UseCategory = categories;
    }
}
