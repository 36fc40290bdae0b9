package com.zoho.desk.asap.common.databinders;

import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import unnamed.ImageUrl;
import unnamed.TwoArgFunction;

/**
 * Passes a constructed image URL to the action together with the tag captured at construction.
 */
public final class ImgURLCallbackWithTagAlt extends DeskCommonUtil.ImgURLCallback {

    public final TwoArgFunction action;
    public final String tag;

    @Override
    public final void onImgURLConstructed(ImageUrl imgURL) {
        action.invoke(imgURL, tag);
    }

    public ImgURLCallbackWithTagAlt(String theTag, TwoArgFunction theAction) {
        super();
        action = theAction;
        tag = theTag;
    }
}
