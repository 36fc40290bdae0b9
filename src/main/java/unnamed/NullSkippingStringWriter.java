/*
 * Writes an object's toString through the TextWriter using the stored escape flag, and writes
 * nothing at all for null.
 */
package unnamed;

public final class NullSkippingStringWriter extends ComposeHelpers2 {
    public final boolean escapeFlag;

    public NullSkippingStringWriter(boolean bool) {
        this.escapeFlag = bool;
    }

    @Override // unnamed.ComposeHelpers2
    public final void bindHolder(TextWriter writer, Object obj) {
        if (obj == null) {
            return;
        }
        writer.writeValue(obj.toString(), null, escapeFlag);
    }
}
