/*
 * Shows a ZCToast with the image-quality message on the presenter's activity when run. create
 * makes a fresh instance bound to the same presenter and the given continuation. invoke runs that
 * new instance's invokeSuspend with vlg.a.
 */
package com.zoho.creator.ui.ar;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCToast;

import unnamed.av3;
import unnamed.h14;
import unnamed.kgf;
import unnamed.lx3;
import unnamed.q27;
import unnamed.ug8;
import unnamed.vlg;

public final class ArImageQualityToastLambda extends kgf implements q27 {
    public final ARViewerFragment presenter;

    public ArImageQualityToastLambda(ARViewerFragment presenter, av3 continuation) {
        super(2, continuation);
        this.presenter = presenter;
    }

    @Override
    public final av3 create(Object value, av3 continuation) {
        return new ArImageQualityToastLambda(this.presenter, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ArImageQualityToastLambda) create((lx3) scope, (av3) continuation)).invokeSuspend(vlg.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // h14.K receives the incoming result before the activity is read.
        h14.K(result);
        ZCBaseActivity activity = this.presenter.mActivity;
        if (activity != null) {
            ZCToast.makeText(activity, R.string.ar_info_imageinsuficientqualityerror, 1).show();
            return vlg.a;
        }
        // With mActivity null no toast is shown; ug8.j0 gets the field name and, if it returns,
        // throw null raises a NullPointerException.
        ug8.j0("mActivity");
        throw null;
    }
}
