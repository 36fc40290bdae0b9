package unnamed;

import java.util.ArrayList;

/**
 * Mutable holder that starts disabled, with an empty label and an empty list.
 */
public final class SelectionState3 {
    public boolean enabled;
    public String label = "";
    public ArrayList items = new ArrayList();
}
