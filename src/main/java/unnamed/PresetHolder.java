/*
 * Four shared FieldSetting presets, pairing either null or ApiCalls.MODE_EIGHT with a false or
 * true flag.
 */
package unnamed;

public abstract class PresetHolder {
    public static final FieldSetting DEFAULT_LIGHT = new FieldSetting(null, false);
    public static final FieldSetting DEFAULT_DARK = new FieldSetting(null, true);
    public static final FieldSetting CUSTOM_LIGHT = new FieldSetting(ApiCalls.MODE_EIGHT, false);
    public static final FieldSetting CUSTOM_DARK = new FieldSetting(ApiCalls.MODE_EIGHT, true);
}
