package com.zoho.desk.asap.common.databinders;

import com.zoho.desk.asap.common.utils.DeskCommonUtil;

import unnamed.ImageUrl;
import unnamed.TwoArgFunction;

/**
 * Passes a constructed image URL to the action together with the tag that was captured when the
 * callback was created.
 */
public final class ImgURLCallbackWithTag extends DeskCommonUtil.ImgURLCallback {

    public final TwoArgFunction action;
    public final String tag;

    @Override
    public final void onImgURLConstructed(ImageUrl imgURL) {
        action.invoke(imgURL, tag);
    }

    public ImgURLCallbackWithTag(String theTag, TwoArgFunction theAction) {
        super();
        action = theAction;
        tag = theTag;
    }
}
