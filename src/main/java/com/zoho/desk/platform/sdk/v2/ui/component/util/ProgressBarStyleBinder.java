/*
 * Styles a ProgressBar from a ZPItemStyle when invoked as a Kotlin Function1, reading the data
 * color and visibility from the captured ComponentData on each call. An indeterminate bar gets the
 * full shared progress styling. Otherwise only the background color id is resolved and, when it
 * yields a color, set as the bar's indeterminate tint. Visibility is applied last in both cases.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.provider.FontProvider;


public final class ProgressBarStyleBinder extends Lambda implements Function1 {
    public final ComponentData data;
    public final boolean indeterminate;
    public final ProgressBar progressBar;
    public final ScreenComponentData componentListener;

    public ProgressBarStyleBinder(ComponentData data, boolean indeterminate, ProgressBar progressBar,
            ScreenComponentData componentListener) {
        super(1);
        this.data = data;
        this.indeterminate = indeterminate;
        this.progressBar = progressBar;
        this.componentListener = componentListener;
    }

    @Override
    public final Object invoke(Object o) {
        ZPlatformUIProto.ZPItemStyle style = (ZPlatformUIProto.ZPItemStyle) o;
        // Read at call time, so a data color changed after construction is picked up; it may be
        // null.
        Integer dataColor = data.getDataColor();
        if (indeterminate) {
            ComponentUtils.applyProgressBarStyle(this.progressBar, this.componentListener, style, dataColor, false);
        } else {
            FontProvider fontHandler = this.componentListener.provider.fontProvider;
            String bgColorId = style.getBgColorId();
            Number resolveColor = fontHandler.getColor(bgColorId, dataColor);
            // When the background color id does not resolve, the tint is left as it was.
            if (resolveColor != null) {
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(resolveColor.intValue()));
            }
        }
        ComponentUtils.applyProgressVisibility(this.progressBar, data.isVisible());
        return Unit.INSTANCE;
    }
}
