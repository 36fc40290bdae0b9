/*
 * Defines five button kinds, each with an integer type code. The static block indexes every kind
 * by its code, so a kind can be found from its code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum ButtonKind {
 BUTTON(61),
 SUBMIT(62),
 RESET(63),
 CANCEL(64),
 DRAFT(65);

 private int buttonType;
 private static Map<Integer, ButtonKind> typeMap = new HashMap<>();

 ButtonKind(int buttonType) {
 this.buttonType = buttonType;
 }

 static {
 for (ButtonKind kind : ButtonKind.values()) {
 typeMap.put(kind.buttonType, kind);
 }
 }

 public static Map<Integer, ButtonKind> getTypeMap() {
 return typeMap;
 }

    @Override
    public final String toString() {
        // Formats the numeric code through ChildViews.format rather than returning the constant's
        // name.
        return ChildViews.format(this.buttonType);
    }

    private static final EntryList ENTRIES = new EntryListImpl(values());

    public static final ButtonKindCompanion Companion = new ButtonKindCompanion();
}
