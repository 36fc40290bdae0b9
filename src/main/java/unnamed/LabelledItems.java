/*
 * Mutable holder for a title, a subtitle and an untyped item list.
 */
package unnamed;

import java.util.ArrayList;

public final class LabelledItems {
    public String title;
    public String subtitle;
    public ArrayList items;
}
