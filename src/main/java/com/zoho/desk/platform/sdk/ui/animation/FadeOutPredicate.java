/*
 * Shared stateless predicate that matches animations of type fadeOut. setupTranslationAnimation
 * passes it to UiUtils.anyMatch to set its fade-out flag, which makes the end alpha percent 0.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;


public final class FadeOutPredicate extends Lambda implements Function1<ZPlatformUIProto.ZPAnimation,Boolean> {

    public static final FadeOutPredicate INSTANCE = new FadeOutPredicate();

    public FadeOutPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(ZPlatformUIProto.ZPAnimation it) {
        return it.getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut;

    }
}
