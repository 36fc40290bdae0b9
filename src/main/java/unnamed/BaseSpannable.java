/*
 * Abstract base for Spannable types; it adds no members of its own.
 */
package unnamed;

import android.text.Spannable;

public abstract class BaseSpannable implements Spannable {
}
