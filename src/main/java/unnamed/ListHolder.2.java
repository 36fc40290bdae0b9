/*
 * Holds a mutable list behind a public static instance; both start unset.
 */
package unnamed;

import java.util.List;

public final class ListHolder {
    public static ListHolder instance;
    public List items;
}
