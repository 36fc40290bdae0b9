/*
 * Drives the loader and the form's response during a CRM scope upgrade: onScopeRequired shows a
 * loader once and keeps it in scopeHolder, and onScopeResult or onScopeCancelled dismisses it and
 * then either exits the form or shows an error message.
 */
package com.zoho.creator.ui.form;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;

import unnamed.AlertDialogHolder;
import unnamed.CrmScopeStatus;
import kotlin.jvm.internal.Ref;
import unnamed.ScopeListener;

/**
 * Reacts to the outcome of a CRM scope request; the loader stored in scopeHolder.element is shared
 * by all three callbacks.
 */
public final class CrmScopeHandler implements ScopeListener {
    public final Ref.ObjectRef<Object> scopeHolder;
    public final FormFragment fragment;

    public CrmScopeHandler(Ref.ObjectRef<Object> result, FormFragment fragment) {
        this.scopeHolder = result;
        this.fragment = fragment;
    }

    @Override // unnamed.ScopeListener
    public final void onScopeResult(CrmScopeStatus status) {
        // Dismisses first, so the loader is gone on every path, including the early return.
        ZCBaseUtil.dismissDialogSafely((AlertDialogHolder) this.scopeHolder.element);
        // When the scope is already enhanced there is nothing to report, so the form exits
        // directly.
        if (status == CrmScopeStatus.SCOPE_ALREADY_ENHANCED) {
            this.fragment.confirmExit();
            return;
        }
        String message = "";
        switch (status) {
            case NETWORK_ERROR:
            case NETWORK_ON_MAIN_THREAD:
                String string = this.fragment.getResources().getString(R.string.commonerror_nonetwork);
                message = string;
                break;
            case USER_CANCELLED:
            case ACCESS_DENIED:
                String string2 = this.fragment.getResources().getString(R.string.form_message_crmpermissionneeded);
                message = string2;
                break;
            // Any other status shows the access-denied message and also toasts the status's own
            // message; like every fragmentContext read here, it throws if that lateinit context is
            // unset.
            default:
                String string3 = this.fragment.getResources().getString(R.string.form_message_crmaccessdenied);
                message = string3;
                Context context = this.fragment.fragmentContext;
                if (context == null) {
                    throw new kotlin.UninitializedPropertyAccessException("lateinit property fragmentContext has not been initialized");
                }
                ZCToast.makeText(context, status.getMessage(), 0).show();
                break;
        }
        this.fragment.showNetworkError(message);
    }

    @Override // unnamed.ScopeListener
    public final void onScopeRequired() {
        // Runs only when no loader is stored, so repeated requests do not open a second loader;
        // the static ZCBaseUtil fields are set before showLoaderOnView, and loaderDialog is read
        // after it.
        if (this.scopeHolder.element == null) {
            ZCBaseUtil.defaultDisplayMode = 999;
            ZCBaseUtil.showLoader = true;
            Context context = this.fragment.fragmentContext;
            if (context == null) {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property fragmentContext has not been initialized");
            }
            // The loader text is the enhance-scope string followed by an ellipsis.
            ZCBaseUtil.sessionId = context.getResources().getString(R.string.form_message_enhancecrmscope) + "...";
            Context context2 = this.fragment.fragmentContext;
            if (context2 == null) {
                throw new kotlin.UninitializedPropertyAccessException("lateinit property fragmentContext has not been initialized");
            }
            ZCBaseUtil.showLoaderOnView(context2, null);
            this.scopeHolder.element = ZCBaseUtil.loaderDialog;
        }
    }

    @Override // unnamed.ScopeListener
    public final void onScopeCancelled() {
        // Cancelling just dismisses the loader and exits the form without a message.
        ZCBaseUtil.dismissDialogSafely((AlertDialogHolder) this.scopeHolder.element);
        this.fragment.confirmExit();
    }
}
