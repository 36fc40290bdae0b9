/*
 * Mode 0 builds an indeterminate CustomProgressBar from a Context. Any other mode updates a bar
 * passed in and returns UnitValue. Both apply the colour the same way.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.CustomProgressBar;

public final class ProgressBarConfigurator implements UnaryFunction {
    public final int mode;
    public final Color2 progressColor;

    public ProgressBarConfigurator(Color2 color2, int mode) {
        this.mode = mode;
        this.progressColor = color2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0: {
                Context context = (Context) obj;
                CustomProgressBar customProgressBar = new CustomProgressBar(context);
                customProgressBar.setIndeterminate(true);
                // A null colour leaves the bar's default colour. Otherwise custom colouring is
                // switched on before the ARGB value converted from the colour is set.
                if (this.progressColor != null) {
                    customProgressBar.setCustomColor(true);
                    customProgressBar.setProgressColor(ColorConversions.toArgb(this.progressColor.value));
                }
                return customProgressBar;
            }
            default: {
                CustomProgressBar customProgressBar = (CustomProgressBar) obj;
                if (this.progressColor != null) {
                    customProgressBar.setCustomColor(true);
                    customProgressBar.setProgressColor(ColorConversions.toArgb(this.progressColor.value));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
