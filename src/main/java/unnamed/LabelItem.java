/*
 * LabelItemBase subclass built from a packet; it adds mutable text and count fields that start as
 * null and 0.
 */
package unnamed;

public final class LabelItem extends LabelItemBase {
    public String text;
    public int count;

    public LabelItem(Object packet) {
        super(packet);
    }
}
