package com.zoho.desk.platform.sdk.ui.animation;

import com.zoho.desk.platform.proto.ZPlatformUIProto;

import unnamed.AbstractFunctionBase;
import unnamed.Function1;

/**
 * Matches animations of type fadeOut. It is used with anyMatch to decide whether the fade-out
 * applies.
 */
public final class FadeOutPredicate extends AbstractFunctionBase implements Function1<ZPlatformUIProto.ZPAnimation,Boolean> {

    public static final FadeOutPredicate INSTANCE = new FadeOutPredicate();

    public FadeOutPredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(ZPlatformUIProto.ZPAnimation it) {
        return it.getAnimationType() == ZPlatformUIProto.ZPAnimation.ZPAnimationType.fadeOut;

    }
}
