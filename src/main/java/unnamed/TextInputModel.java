/*
 * A text state that passes 14 to its base class. name and description start empty and title starts
 * null.
 */
package unnamed;

public final class TextInputModel extends TextStateHolder {

    public String name = "";
    public String title;
    public String description = "";

    public TextInputModel() {
        super(14);
    }
}
