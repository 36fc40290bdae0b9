/*
 * Holds mutable flags, a length limit and text for a fixed owner id. Text starts empty and index
 * starts at 0.
 */
package unnamed;

public final class FieldState {
    public boolean hasLabel;
    public boolean isEnabled;
    public boolean isRequired;
    public int maxLength;
    public final int ownerId;
    public int index = 0;
    public String text = "";

    public FieldState(int ownerId) {
        this.ownerId = ownerId;
    }
}
