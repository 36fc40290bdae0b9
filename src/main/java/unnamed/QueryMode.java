package unnamed;

/**
  Query modes selectable through the {@code jsoup.queryMode} system property.
 */
public enum QueryMode {
    /**
     * Names are matched case-insensitively against the property, so "web" selects Web.
     */
    Legacy,
    Web,
    Check;

    /**
     Reads the system property {@code jsoup.queryMode} to get the configured QueryMode.
     <pre>{@code java -Djsoup.queryMode=web ...}</pre>

     <p>If unset, the {@link QueryMode#Legacy} jsoup query mode is used.</p>

     @return a QueryMode, or null after reporting an invalid property value
     */
    public static QueryMode readFromSystemProperty() {
        // When the property is absent the default "legacy" matches Legacy, so null comes back only
        // for a value naming none of the modes.
        final String val = System.getProperty("jsoup.queryMode", "legacy");
        for (QueryMode mode : values()) {
            if (mode.name().equalsIgnoreCase(val))
                return mode;
        }
        Logger8.log(StringFormatter.format("Invalid jsoup.queryMode: ", val, "; expected legacy, web, or check"));
        return null;
    }
}
