package com.zoho.desk.asap.asap_community.databinders;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.R;
import com.zoho.desk.asap.common.utils.ZDPCommonUtil;

import unnamed.AbstractFunctionBase;
import unnamed.UnaryFunction;
import unnamed.UnitValue;

/**
 * On a failed topic save, switches the empty state to the locked category error, then forwards the
 * exception to onFail.
 */
public final class LockedCategoryErrorHandler extends AbstractFunctionBase implements UnaryFunction {

    public final AddEditTopicBinder binder;
    public final UnaryFunction onFail;

    public LockedCategoryErrorHandler(AddEditTopicBinder binder, UnaryFunction onFail) {
        super(1);
        this.binder = binder;
        this.onFail = onFail;
    }

    @Override
    public final Object invoke(Object p1) {
        ZDPortalException ex = (ZDPortalException) p1;
        AddEditTopicBinder addEditTopicBinder = this.binder;
        String string = addEditTopicBinder.getDeskCommonUtil().getString(addEditTopicBinder.getContext(), R.string.DeskPortal_Label_locked_category_error_description);
        addEditTopicBinder.setNoDataErrorDesc(string);
        addEditTopicBinder.setNoDataErrorRes(R.string.DeskPortal_Label_locked_category_error_label);
        addEditTopicBinder.setNoDataErrorImg(R.drawable.zdp_ic_locked_category_error);
        addEditTopicBinder.setNoDataErrorImgDark(R.drawable.zdp_ic_locked_category_error_night);
        // The error text and images are set before the failure is forwarded, so whatever onFail
        // triggers already sees them.
        ZDPCommonUtil.Companion.getInstance(this.binder.getContext()).invokeOnFail(this.onFail, ex, Boolean.FALSE);
        return UnitValue.INSTANCE;
    }

}
