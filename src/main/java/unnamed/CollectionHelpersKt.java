/*
 * Joins list elements into one string, using a bit mask to choose which defaults apply, and offers
 * two helpers that always throw.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class CollectionHelpersKt {
    public static String joinToString(int i, String str, List list, ToystoreItem transform) {
        // Bit 1 picks ", " over str, bit 2 drops the "[\n\t" prefix, bit 4 drops the "\n]"
        // postfix, and bit 32 ignores transform. For example, i=7 with [a, b] gives "a, b", while
        // i=0 with str " | " gives "[\n\ta | b\n]".
        String separator = (i & 1) != 0 ? ", " : str;
        String prefix = (i & 2) != 0 ? "" : "[\n\t";
        String postfix = (i & 4) != 0 ? "" : "\n]";
        if ((i & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) prefix);
        int size = list.size();
        int count = 0;
        for (int index = 0; index < size; index++) {
            Object obj = list.get(index);
            count++;
            // The separator goes before every element except the first, so an empty list gives
            // just prefix plus postfix.
            if (count > 1) {
                sb.append((CharSequence) separator);
            }
            if (transform != null) {
                sb.append((CharSequence) ((CharSequence) transform.invoke(obj)));
            } else {
                if (obj == null || obj instanceof CharSequence) {
                    // A null element is appended as the text "null", which is what StringBuilder
                    // does with a null CharSequence.
                    sb.append((CharSequence) obj);
                } else if (obj instanceof Character) {
                    sb.append(((Character) obj).charValue());
                } else {
                    sb.append((CharSequence) obj.toString());
                }
            }
        }
        sb.append((CharSequence) postfix);
        return sb.toString();
    }

    public static final Void throwNoSuchElement(String str) {
        throw new NoSuchElementException(str);
    }

    public static final void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
