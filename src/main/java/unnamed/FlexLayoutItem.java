/*
 * Declares the per-child layout parameters that a flex-style layout reads, such as grow and shrink
 * factors, size bounds, margins and alignment, plus two setters. Extending Parcelable lets
 * implementations be written into a Parcel.
 */
package unnamed;

import android.os.Parcelable;

public interface FlexLayoutItem extends Parcelable {
    int getOrder();

    int getFlexDirection();

    int getAlignSelf();

    float getFlexGrow();

    float getFlexShrink();

    float getFlexBasisPercent();

    void setAlignSelf(int value);

    int getMinWidth();

    int getHeight();

    int getMaxHeight();

    int getWidth();

    void setFlexBasisPercent(int value);

    boolean isWrapBefore();

    int getMinHeight();

    int getMaxWidth();

    int getMarginLeft();

    int getMarginRight();

    int getMarginTop();
}
