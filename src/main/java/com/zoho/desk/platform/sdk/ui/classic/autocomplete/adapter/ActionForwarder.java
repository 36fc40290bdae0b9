/*
 * Adapts a two-argument callback so that an action raised inside a suggestion row reaches the
 * host's onAction handler, paired with that row's pattern data. PatternBinder creates one for each
 * rendered pattern and puts it into the copied config as its action callback.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


/** Forwards an item action to the host together with the suggestion's pattern data. */
public final class ActionForwarder extends Lambda implements Function2 {
    public final AutoSuggestionPopUpAdapter adapter;
    public final ZPlatformContentPatternData patternData;

    public ActionForwarder(AutoSuggestionPopUpAdapter autoSuggestionPopUpAdapter, ZPlatformContentPatternData zPlatformContentPatternData) {
        super(2);
        this.adapter = autoSuggestionPopUpAdapter;
        this.patternData = zPlatformContentPatternData;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) o;
        // The second argument is ignored and the stored pattern data is sent in its place. Nothing
        // happens when the host has no onAction handler.
        Function2 invoke = this.adapter.host.onAction;
        if (invoke != null) {
            invoke.invoke(zPAction, this.patternData);
        }
        return Unit.INSTANCE;
    }
}
