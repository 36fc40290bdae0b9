/*
 * Validates reply or comment text as it is typed. It stores the text on the binder, then drives
 * two error states on the same description field. One error covers empty text and the other covers
 * text that is too long.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.text.TextUtils;

import com.zoho.desk.asap.common.R;


public final class ReplyContentValidator extends Lambda implements Function1 {

    public final ZDPortalReplyBaseBinder binder;

    @Override
    public final Object invoke(Object o) {
        String str = (String)o;
        this.binder.setTypedContent(str);
        // Conversation type 1 selects the comment-empty message, and any other type selects the
        // reply-empty message. The third argument is true only when the text is non-empty.
        this.binder.enableDisableError(this.binder.getDescId(), this.binder.getDeskCommonUtil().getString(this.binder.getContext(), this.binder.getConversationType() == 1 ? R.string.DeskPortal_Errormsg_comment_empty : R.string.DeskPortal_Errormsg_reply_content_empty), !TextUtils.isEmpty(str));
        // The condition is true only below the maximum length. With a maximum of 100, for example,
        // 99 characters give true and 100 give false.
        this.binder.enableDisableError(this.binder.getDescId(), this.binder.getDeskCommonUtil().getString(this.binder.getContext(), R.string.DeskPortal_Errormsg_content_length_exceeds), str.length() < this.binder.getMaxLength());
        return Unit.INSTANCE;
    }

    public ReplyContentValidator(ZDPortalReplyBaseBinder theBinder) {
        super(1);
        this.binder = theBinder;
    }

}
