/*
 * Represents a font weight as an integer from 1 to 1000, with equality, hashing and ordering all
 * based on that integer alone. The static block creates nine shared instances for 100 through 900
 * and points each named constant at one of them, so alias constants are the very same objects as
 * their primary names. All lists those nine instances in ascending order.
 */
package unnamed;

import java.util.List;

public final class FontWeight implements Comparable {
    public static final FontWeight Bold;
    public static final FontWeight Black;
    public static final List All;
    public static final FontWeight ExtraBold;
    public static final FontWeight ExtraLight;
    public static final FontWeight Light;
    public static final FontWeight Medium;
    public static final FontWeight MediumAlias;
    public static final FontWeight Normal;
    public static final FontWeight RegularAlias;
    public static final FontWeight SemiBold;
    public static final FontWeight SemiBoldAlias;
    public static final FontWeight Thin;
    public final int weight;

    static {
        FontWeight fontWeight = new FontWeight(100);
        FontWeight fontWeight2 = new FontWeight(200);
        FontWeight fontWeight3 = new FontWeight(300);
        FontWeight fontWeight4 = new FontWeight(400);
        Normal = fontWeight4;
        FontWeight fontWeight5 = new FontWeight(500);
        Medium = fontWeight5;
        FontWeight fontWeight6 = new FontWeight(600);
        SemiBold = fontWeight6;
        FontWeight fontWeight7 = new FontWeight(700);
        FontWeight fontWeight8 = new FontWeight(800);
        FontWeight fontWeight9 = new FontWeight(900);
        Thin = fontWeight;
        ExtraLight = fontWeight2;
        Light = fontWeight3;
        // RegularAlias, MediumAlias and SemiBoldAlias reuse the 400, 500 and 600 objects, so
        // RegularAlias == Normal holds by reference.
        RegularAlias = fontWeight4;
        MediumAlias = fontWeight5;
        SemiBoldAlias = fontWeight6;
        Bold = fontWeight7;
        ExtraBold = fontWeight8;
        Black = fontWeight9;
        All = ListUtils4.listOf(new FontWeight[]{fontWeight, fontWeight2, fontWeight3, fontWeight4, fontWeight5, fontWeight6, fontWeight7, fontWeight8, fontWeight9});
    }

    public FontWeight(int i) {
        this.weight = i;
        // Accepts 1 through 1000 inclusive: 1000 passes because 1000 < 1001, while 0 or 1001 reach
        // checkArgument with the rejected value in the message; the field is assigned before this
        // check runs.
        if (!(1 <= i && i < 1001)) {
            PreconditionsKt.checkArgument("Font weight can be in range [1, 1000]. Current value: " + i);
        }
    }

    public final int compareTo(FontWeight fontWeight) {
        return MediaUtils2.compareInts(this.weight, fontWeight.weight);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Bridge for raw Comparable use; an argument that is not a FontWeight fails the cast with
        // ClassCastException.
        return compareTo((FontWeight) obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof FontWeight) && this.weight == ((FontWeight) obj).weight);
    }

    @Override
    public final int hashCode() {
        // Returning the weight keeps hashCode consistent with equals, which also compares only the
        // weight.
        return this.weight;
    }

    @Override
    public final String toString() {
        return StringFormatter.concatIntAndTwo(this.weight, "FontWeight(weight=", ")");
    }
}
