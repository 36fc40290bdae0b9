/*
 * An Editable factory: once editableClass is set, each new text is wrapped in a
 * WatcherAwareEditable built from that class, and while it is null, creation falls back to the
 * platform default.
 */
package unnamed;

import android.text.Editable;

public final class EditableFactory extends Editable.Factory {
    public static volatile EditableFactory instance;
    public static Class editableClass;
    public static final Object lock = new Object();

    @Override // android.text.Editable.Factory
    public final Editable newEditable(CharSequence charSequence) {
        Class cls = editableClass;
        return cls != null ? new WatcherAwareEditable(cls, charSequence) : super.newEditable(charSequence);
    }
}
