/*
 * Tags a persistent scroll view with the screen component data passed in, the scroll-view
 * counterpart of ButtonTagSetter and ListViewTagSetter.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.scrollview.PersistentScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


public final class ScrollViewTagSetter extends Lambda implements Function1 {
    public final PersistentScrollView scrollView;

    @Override
    public final Object invoke(Object o) {
        ScreenComponentData componentListener = (ScreenComponentData) o;
        // getClass() throws NullPointerException for null, so the tag is only ever set to a
        // non-null value.
        componentListener.getClass();
        scrollView.setTag(componentListener);
        return Unit.INSTANCE;
    }

    public ScrollViewTagSetter(PersistentScrollView scrollView) {
        super(1);
        this.scrollView = scrollView;
    }
}
