/*
 * Performs the same adaptation as ImgURLCallbackWithTag. Once the Glide URL is constructed, the
 * stored function receives that URL and the tag given at construction, in that order.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.jvm.functions.Function2;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import com.bumptech.glide.load.model.GlideUrl;

public final class ImgURLCallbackWithTagAlt extends DeskCommonUtil.ImgURLCallback {

    public final Function2 action;
    public final String tag;

    @Override
    public final void onImgURLConstructed(GlideUrl imgURL) {
        action.invoke(imgURL, tag);
    }

    public ImgURLCallbackWithTagAlt(String theTag, Function2 theAction) {
        super();
        action = theAction;
        tag = theTag;
    }
}
