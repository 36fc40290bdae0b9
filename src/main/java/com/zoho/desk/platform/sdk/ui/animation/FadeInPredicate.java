/*
 * Shared stateless predicate that matches animations of type fadeIn. setupTranslationAnimation
 * passes it to UiUtils.anyMatch to set its fade-in flag, which makes the start alpha percent 0.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class FadeInPredicate extends Lambda implements Function1<ZPlatformUIProto.ZPAnimation,Boolean> {

    public static final FadeInPredicate INSTANCE = new FadeInPredicate();

    public FadeInPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(ZPlatformUIProto.ZPAnimation it) {
        return it.getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeIn;

    }
}
