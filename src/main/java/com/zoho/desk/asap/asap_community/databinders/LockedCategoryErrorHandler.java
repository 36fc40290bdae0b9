/*
 * Failure callback for adding or editing a topic. On a portal exception it sets the binder's
 * no-data error description, label, and light and dark images to the locked-category variants. It
 * then passes the exception and onFail to the shared failure routine with a false flag.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;


public final class LockedCategoryErrorHandler extends Lambda implements Function1 {

    public final AddEditTopicBinder binder;
    public final Function1 onFail;

    public LockedCategoryErrorHandler(AddEditTopicBinder binder, Function1 onFail) {
        super(1);
        this.binder = binder;
        this.onFail = onFail;
    }

    @Override
    public final Object invoke(Object p1) {
        ZDPortalException ex = (ZDPortalException) p1;
        AddEditTopicBinder addEditTopicBinder = this.binder;
        String string = addEditTopicBinder.getDeskCommonUtil().getString(addEditTopicBinder.getContext(), R.string.DeskPortal_Label_locked_category_error_description);
        // These four setters all run before invokeOnFail, so the error fields already hold the
        // locked-category values when the failure is forwarded.
        addEditTopicBinder.setNoDataErrorDesc(string);
        addEditTopicBinder.setNoDataErrorRes(R.string.DeskPortal_Label_locked_category_error_label);
        addEditTopicBinder.setNoDataErrorImg(R.drawable.zdp_ic_locked_category_error);
        addEditTopicBinder.setNoDataErrorImgDark(R.drawable.zdp_ic_locked_category_error_night);
        ZDPCommonUtil.Companion.getInstance(this.binder.getContext()).invokeOnFail(this.onFail, ex, Boolean.FALSE);
        return Unit.INSTANCE;
    }

}
