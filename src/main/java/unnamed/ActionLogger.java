/*
 * Stores a fixed set of view-styling values and renders them as a "Style{...}" string. The
 * constructor reads each value once from an ActionLoggerBuilder, so the builder must be fully set
 * up before this object is created. Later changes to the builder's int fields do not reach this
 * object. toString also lists several attributes for which the class has no fields (drawable,
 * tile, text size and shadow, dimension resource ids); they appear as fixed zero, false or null
 * text.
 */
package unnamed;

import android.widget.ImageView;

public final class ActionLogger {
    public final int backgroundColorResourceId;
    public final int backgroundColorValue;
    public final int textColorResourceId;
    public final int heightInPixels;
    public final int widthInPixels;
    public final int gravity;
    public final ImageView.ScaleType imageScaleType;
    public final RetryConfig2 config;
    public final int paddingInPixels;

    static {
        RetryConfig2 defaultConfig = RetryConfig2.DEFAULT;
        ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
        RetryConfig2 defaultConfig1 = RetryConfig2.DEFAULT;
        ImageView.ScaleType scaleType1 = ImageView.ScaleType.FIT_XY;
        RetryConfig2 defaultConfig2 = RetryConfig2.DEFAULT;
        ImageView.ScaleType scaleType2 = ImageView.ScaleType.FIT_XY;
    }

    /**
     * The builder's configuration and imageScaleType are held under general types and cast here. A
     * builder holding any other types fails with ClassCastException before any field is set.
     */
    public ActionLogger(ActionLoggerBuilder builder) {
        this.config = (RetryConfig2) builder.configuration;
        this.backgroundColorResourceId = builder.backgroundColorResourceId;
        this.textColorResourceId = builder.textColorResourceId;
        this.heightInPixels = builder.heightInPixels;
        this.widthInPixels = builder.widthInPixels;
        this.gravity = builder.gravity;
        this.imageScaleType = (ImageView.ScaleType) builder.imageScaleType;
        this.paddingInPixels = builder.paddingInPixels;
        this.backgroundColorValue = builder.backgroundColorValue;
    }

    @Override
    public final String toString() {
        // Field order in the output is fixed by these appends, and the literal segments supply the
        // attributes that have no backing field.
        StringBuilder builder = new StringBuilder("Style{configuration=").append(config)
                .append(", backgroundColorResourceId=").append(backgroundColorResourceId)
                .append(", backgroundDrawableResourceId=0, backgroundColorValue=").append(backgroundColorValue)
                .append(", isTileEnabled=false, textColorResourceId=").append(textColorResourceId)
                .append(", heightInPixels=").append(heightInPixels)
                .append(", heightDimensionResId=0, widthInPixels=").append(widthInPixels)
                .append(", widthDimensionResId=0, gravity=").append(gravity)
                .append(", imageDrawable=null, imageResId=0, imageScaleType=").append(imageScaleType)
                .append(", textSize=0, textShadowColorResId=0, textShadowRadius=0.0, textShadowDy=0.0, textShadowDx=0.0, textAppearanceResId=0, paddingInPixels=");
        // The last value (padding) and the closing text go to ErrorMessages.appendAndBuild
        // together with the builder to produce the final string.
        return ErrorMessages.appendAndBuild(paddingInPixels, ", paddingDimensionResId=0}", builder);
    }
}
