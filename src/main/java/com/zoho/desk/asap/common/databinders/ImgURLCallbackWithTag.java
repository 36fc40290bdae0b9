/*
 * Adapts an image URL callback to a two-argument Kotlin function. When the Glide URL has been
 * built, it passes that URL together with the tag fixed at construction. This lets the receiver
 * tell which request the URL belongs to.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.jvm.functions.Function2;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import com.bumptech.glide.load.model.GlideUrl;

public final class ImgURLCallbackWithTag extends DeskCommonUtil.ImgURLCallback {

    public final Function2 action;
    public final String tag;

    @Override
    public final void onImgURLConstructed(GlideUrl imgURL) {
        action.invoke(imgURL, tag);
    }

    public ImgURLCallbackWithTag(String theTag, Function2 theAction) {
        super();
        action = theAction;
        tag = theTag;
    }
}
