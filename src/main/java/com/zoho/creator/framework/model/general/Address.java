/*
 * Holds an address value's six text parts, fixed at construction, plus latitude and longitude,
 * which can be changed later through their setters. The instance method builds the text shown for
 * the address from the six text parts, and the static helper gives the same text without needing
 * an Address first: it builds a throwaway instance with no coordinates and asks it. The
 * coordinates play no part in the display text.
 */
package com.zoho.creator.framework.model.general;

/** An address field's value in a report: its lines, city, state, postal code, country and coordinates. */
public class Address {

    private final String line1;
    private final String line2;
    private final String districtOrCity;
    private final String stateOrProvince;
    private final String postalCode;
    private final String country;
    /**
     * Latitude and longitude are the only non-final fields: they can be set after construction and
     * never change what getDisplayValue returns.
     */
    private String latitude;
    private String longitude;

    public Address(String line1, String line2, String districtOrCity, String stateOrProvince, String postalCode,
                   String country, String latitude, String longitude) {
        this.line1 = line1;
        this.line2 = line2;
        this.districtOrCity = districtOrCity;
        this.stateOrProvince = stateOrProvince;
        this.postalCode = postalCode;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLine1() { return line1; }

    public String getLine2() { return line2; }

    public String getDistrictOrCity() { return districtOrCity; }

    public String getStateOrProvince() { return stateOrProvince; }

    public String getPostalCode() { return postalCode; }

    public String getCountry() { return country; }

    public String getLatitude() { return latitude; }

    public void setLatitude(String latitude) { this.latitude = latitude; }

    public String getLongitude() { return longitude; }

    public void setLongitude(String longitude) { this.longitude = longitude; }

    /** The non-empty parts joined by ", ". */
    public String getDisplayValue() {
        StringBuilder builder = new StringBuilder();
        // The parts are taken in a fixed order, and a null or empty part is skipped. For example,
        // line1 "12 Main St", line2 null, city "Springfield", an empty state and postal code, and
        // country "US" give "12 Main St, Springfield, US".
        for (String part : new String[]{line1, line2, districtOrCity, stateOrProvince, postalCode, country}) {
            if (part != null && !part.isEmpty()) {
                // The separator goes in only before the second and later kept parts, so there is
                // never a leading or trailing ", ". If all six parts are null or empty, the result
                // is "".
                if (builder.length() > 0) builder.append(", ");
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** The display text of an address made of the given parts. */
    public static String getDisplayValue(String line1, String line2, String districtOrCity, String stateOrProvince,
                                         String postalCode, String country) {
        // The coordinates are passed as null because the display text never reads them.
        return new Address(line1, line2, districtOrCity, stateOrProvince, postalCode, country, null, null).getDisplayValue();
    }
}
