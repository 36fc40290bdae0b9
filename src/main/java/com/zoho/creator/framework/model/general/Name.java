package com.zoho.creator.framework.model.general;

/** A name field's value in a report: prefix, first name, last name and suffix. */
public class Name {

    private final String prefix;
    private final String firstName;
    private final String lastName;
    private final String suffix;

    public Name(String prefix, String firstName, String lastName, String suffix) {
        this.prefix = prefix;
        this.firstName = firstName;
        this.lastName = lastName;
        this.suffix = suffix;
    }

    public String getPrefix() { return prefix; }

    public String getFirstName() { return firstName; }

    public String getLastName() { return lastName; }

    public String getSuffix() { return suffix; }

    /** The non-empty parts joined by spaces, e.g. "Dr. Ann Lee". */
    public String getDisplayValue() {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{prefix, firstName, lastName, suffix}) {
            if (part != null && !part.isEmpty()) {
                if (builder.length() > 0) builder.append(' ');
                builder.append(part);
            }
        }
        return builder.toString();
    }

    /** The display text of a name made of the given parts. */
    public static String getDisplayValue(String prefix, String firstName, String lastName, String suffix) {
        return new Name(prefix, firstName, lastName, suffix).getDisplayValue();
    }
}
