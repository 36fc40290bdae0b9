package unnamed;

import android.view.View;

/**
 * Creates a {@link DecoratedView} for a {@link View}.
 */
public interface ViewDecorator {
    /**
     * Whether {@link #decorate(View, DensityConverter)} can be used.
     *
     * @return true if available, false otherwise.
     */
    boolean canDecorate();

    /**
     * Creates the DecoratedView for the given {@link View}.
     *
     * @param view  that needs decoration
     * @param style applied
     * @return the decoration for {@link View}
     */
    DecoratedView decorate(View view, DensityConverter style);
}
