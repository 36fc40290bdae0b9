/*
 * Stores the screen data object it receives as the ProgressBar's tag, replacing any earlier tag;
 * an object of any other type fails the cast.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;


// config -> bar.tag = config
public final class ProgressTagBinder extends Lambda implements Function1 {
    public final ProgressBar bar;

    public ProgressTagBinder(ProgressBar bar) {
        super(1);
        this.bar = bar;
    }

    @Override
    public Object invoke(Object obj) {
        // A null passes the cast and clears the tag.
        ScreenComponentData config = (ScreenComponentData) obj;
        bar.setTag(config);
        return Unit.INSTANCE;
    }
}
