/*
 * Holds the default text layout alignment, ALIGN_NORMAL, which places text at the start edge of
 * its paragraph direction.
 */
package unnamed;

import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

public abstract class TextLayoutDefaults {
  public static final Layout.Alignment DEFAULT_ALIGNMENT;

  static {
    DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL;
    TextDirectionHeuristic heuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR;
  }
}
