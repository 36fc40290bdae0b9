/*
 * Holds settings state, with a name and description that start empty, an enabled flag, a count and
 * a chunks value that starts at 600.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsState extends TextStateHolder {
    public int chunks = 600;
    public int count;
    public boolean enabled;
    public String name;
    public String description;

    public SettingsState() {
        super(6);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>(0);
        new ArrayList<>(0);
        name = "";
        description = "";
    }

    public static void clampToPositive(int value) {
        Math.max(1, value);
    }
}
