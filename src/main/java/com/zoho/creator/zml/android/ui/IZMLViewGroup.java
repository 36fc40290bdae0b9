package com.zoho.creator.zml.android.ui;

import com.zoho.creator.zml.android.util.IView;

/**
 * A ZML layout item that holds other items: the View-backed ZMLElementLayout and the View-less
 * VirtualLayout it delegates to.
 */
public interface IZMLViewGroup extends IView {

    void setMeasureWithLargestChild(boolean isMeasureWithLargestChild);

    void setUsedWidthInWeightedLayout(int usedWidthInWeightedLayout);

    VirtualLayout.VirtualLayoutParams getDefaultLayoutParams();

    void addView(IView view);

    void updateChild(IView newChild, IView oldChild);

    int getInternalChildCount();

    IView getInternalChildAt(int index);

    void setPadding(int left, int top, int right, int bottom);

    void setLayoutParams(VirtualLayout.VirtualLayoutParams layoutParams);
}
