/*
 * Single-argument callback that writes its argument, or a value derived from it, into a
 * MutableState and returns UnitValue.INSTANCE, with id choosing the behaviour. Many ids store a
 * non-null String or View as is. Others filter by length, ignore nulls, toggle set membership, or
 * derive positions and sizes from layout coordinates. Ids 15 and 20 only read the state and return
 * a packed pixel offset.
 */
package unnamed;

import android.view.View;

import java.util.List;
import java.util.Set;

public final class ValueSetter implements UnaryFunction {
    public final int id;
    public final MutableState target;

    public ValueSetter(MutableState mutablestate, int i)
    {
        this.id = i;
        target = mutablestate;
    }


    @Override
    public Object invoke(Object val) {
        @SuppressWarnings({"rawtypes", "unchecked"})
        Object v = val;
        switch(this.id) {
            case 0: {
                String s = (String) v;
                // getClass() rejects a null argument with a NullPointerException, a check repeated
                // in most branches.
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 1: {
                String s = (String) v;
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 2: {
                String s = (String) v;
                s.getClass();
                // Strings longer than 15 characters are dropped and the state stays as it was; for
                // example, a 16-character string is ignored, so the stored text never exceeds 15
                // characters.
                if(s.length() <= 15) {
                    this.target.setValue(s);
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                String s = (String) v;
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 4: {
                String s = (String) v;
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 5: {
                LayoutCoordinates coordinates = (LayoutCoordinates) v;
                coordinates.getClass();
                MutableState mutableState = this.target;
                // The position is obtained with a zero offset and stored wrapped in ColorScheme.
                long rootPos = coordinates.getPosition(0L);
                mutableState.setValue(new ColorScheme(rootPos));
                return UnitValue.INSTANCE;
            }
            case 6: {
                SelectionValue item = (SelectionValue) v;
                // A null selection is ignored, so the previous selection stays.
                if (item != null) {
                    this.target.setValue(item);
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                Integer it = (Integer) v;
                // Unboxing throws on a null Integer before anything is stored.
                it.intValue();
                this.target.setValue(it);
                return UnitValue.INSTANCE;
            }
            case 8: {
                Integer i = (Integer) v;
                i.intValue();
                this.target.setValue(i);
                return UnitValue.INSTANCE;
            }
            case 9: {
                View view = (View) v;
                view.getClass();
                this.target.setValue(view);
                return UnitValue.INSTANCE;
            }
            case 10: {
                List profileNames = (List) v;
                profileNames.getClass();
                this.target.setValue(profileNames);
                return UnitValue.INSTANCE;
            }
            case 11: {
                View it = (View) v;
                it.getClass();
                this.target.setValue(it);
                return UnitValue.INSTANCE;
            }
            case 12: {
                View it = (View) v;
                it.getClass();
                this.target.setValue(it);
                return UnitValue.INSTANCE;
            }
            case 13: {
                String item = (String) v;
                item.getClass();
                // Toggles membership: a present item is removed and an absent one added, and
                // AccountLookup's result replaces the state. For example, {a, b} with "a" gives
                // {b}, and with "c" gives {a, b, c}.
                this.target.setValue(((Set) this.target.getValue()).contains(item)?
                        AccountLookup.removeFromSet((Set) this.target.getValue(), item) :
                        AccountLookup.addToSet((Set) this.target.getValue(), item));
                return UnitValue.INSTANCE;
            }
            case 14: {
                LayoutCoordinates coords = (LayoutCoordinates) v;
                coords.getClass();
                // The helper chosen by forCoordinates resolves a value for these coordinates with
                // true as the flag, and that value is stored.
                this.target.setValue(AbstractSuspendTask.forCoordinates(coords).resolve(coords, true));
                return UnitValue.INSTANCE;
            }
            case 15: {
                DensityConverter density = (DensityConverter) v;
                density.getClass();
                // Converts the dp offset held in state to whole pixels and repacks it, with x in
                // the high 32 bits and y masked into the low 32 bits so a negative y cannot
                // overwrite x. For example, x = 10 and y = -2 pack as 0x0000000AFFFFFFFE.
                int px = density.roundDpToPx(PackedDpOffset.unpackX(((PackedDpOffset) this.target.getValue()).packedValue));
                long packedDpPos = ((long) px << 32) | (density.roundDpToPx(PackedDpOffset.unpackY(((PackedDpOffset) this.target.getValue()).packedValue)) & 0xFFFFFFFFL);
                return new LongValue(packedDpPos);
            }
            case 16: {
                LayoutCoordinates coords = (LayoutCoordinates) v;
                coords.getClass();
                // The packed size is stored wrapped in PackedSize.
                long size = coords.getPackedSize();
                this.target.setValue(new PackedSize(size));
                return UnitValue.INSTANCE;
            }
            case 17: {
                LayoutCoordinates child = (LayoutCoordinates) v;
                child.getClass();
                LayoutCoordinates parent = child.getParentCoordinates();
                // The child's position within its parent is stored; coordinates with no parent
                // store 0.
                long outerPos = parent != null ? parent.localPositionOf(child, 0L) : 0L;
                this.target.setValue(new ColorScheme(outerPos));
                return UnitValue.INSTANCE;
            }
            case 18: {
                LayoutCoordinates coords = (LayoutCoordinates) v;
                coords.getClass();
                long size = coords.getPackedSize();
                this.target.setValue(new PackedSize(size));
                return UnitValue.INSTANCE;
            }
            case 19: {
                LayoutCoordinates coords = (LayoutCoordinates) v;
                coords.getClass();
                // Same as id 14.
                this.target.setValue(AbstractSuspendTask.forCoordinates(coords).resolve(coords, true));
                return UnitValue.INSTANCE;
            }
            case 20: {
                DensityConverter density = (DensityConverter) v;
                density.getClass();
                int px = density.roundDpToPx(PackedDpOffset.unpackX(((PackedDpOffset) this.target.getValue()).packedValue));
                // Same as id 15: it reads the state and returns pixels without storing anything.
                long packedDpPos = ((long) px << 32) | (density.roundDpToPx(PackedDpOffset.unpackY(((PackedDpOffset) this.target.getValue()).packedValue)) & 0xFFFFFFFFL);
                return new LongValue(packedDpPos);
            }
            case 21:
                // No null check, so a null argument is stored as is.
                this.target.setValue((LayoutCoordinates) v);
                return UnitValue.INSTANCE;
            case 22: {
                EditorHost view = (EditorHost) v;
                view.getClass();
                this.target.setValue(view);
                // Reads the stored editor back and attaches a FocusListener, built from the editor
                // and 11, to its web view.
                WebViewHost editorView3 = (EditorHost) this.target.getValue();
                if (editorView3 != null) {
                    editorView3.getWebView().setOnFocusChangeListener(new FocusListener(editorView3, 11));
                }
                return UnitValue.INSTANCE;
            }
            case 23: {
                String item = (String) v;
                item.getClass();
                this.target.setValue(item);
                return UnitValue.INSTANCE;
            }
            case 24: {
                String i = (String) v;
                i.getClass();
                this.target.setValue(i);
                return UnitValue.INSTANCE;
            }
            case 25: {
                String s = (String) v;
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 26: {
                String s = (String) v;
                s.getClass();
                this.target.setValue(s);
                return UnitValue.INSTANCE;
            }
            case 27: {
                String i = (String) v;
                i.getClass();
                this.target.setValue(i);
                return UnitValue.INSTANCE;
            }
            case 28: {
                String i = (String) v;
                i.getClass();
                this.target.setValue(i);
                return UnitValue.INSTANCE;
            }
            default: {
                String i = (String) v;
                i.getClass();
                this.target.setValue(i);
                return UnitValue.INSTANCE;
            }
        }
    }
}
