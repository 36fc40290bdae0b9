/*
 * Bottom sheet telling the user that a usage limit has been reached. onCreate stores the host
 * activity, onCreateDialog keeps the sheet dialog, and onCreateView picks the message and contact
 * text from the user type, the cancelable flag and the app's environment. onDismiss then wipes the
 * limit data. Without limit data, the sheet dismisses itself and fills nothing in.
 */
package com.zoho.creator.ui.form;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.util.extensions.BottomSheetExtensionsKt;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment;

import unnamed.AppEnvironment;
import unnamed.AppModel;
import unnamed.BaseAppCompatActivity;
import unnamed.BottomSheetShowListener;
import unnamed.SheetDialog;
import unnamed.TextUtil;
import unnamed.UsageLimitData;
import unnamed.ViewClickListener;

public final class UsageLimitBottomSheet extends ZCComponentBasedUIContainerBottomSheetDialogFragment {
    public final UsageLimitData usageLimitData;
    public View fragmentView;
    public ZCBaseActivity mActivity;
    public SheetDialog bottomSheetDialog;
    public ZCCustomTextView usageLimitTextView;
    public ZCCustomTextView contactTextView;
    public ZCCustomTextView pricingTextView;
    public ZCCustomTextView cancelTextView;

    public UsageLimitBottomSheet(UsageLimitData usageLimitData) {
        this.usageLimitData = usageLimitData;
    }

    /** Used when the system recreates the sheet: it has no limit data then, and closes. */
    public UsageLimitBottomSheet() {
        this(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = requireContext();
        // The bottom sheet is set up after super.onCreate, once the fragment has a context.
        BottomSheetExtensionsKt.initBottomSheet(this, context);
        FragmentActivity activity = getActivity();
        // The host activity must be a ZCBaseActivity, or this cast throws. onCreateView reads
        // string resources through mActivity, so it depends on this step running first.
        this.mActivity = (ZCBaseActivity) activity;
        float density = mActivity.getResources().getDisplayMetrics().density;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // The dialog from the superclass is cast to SheetDialog and kept in bottomSheetDialog.
        SheetDialog dialog = (SheetDialog) onCreateDialog;
        this.bottomSheetDialog = dialog;
        // The show listener is attached before the dialog is returned, so it is in place when the
        // sheet first appears.
        dialog.setOnShowListener(new BottomSheetShowListener());
        SheetDialog createdDialog = this.bottomSheetDialog;
        return createdDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view.
        this.fragmentView = layoutInflater.inflate(R.layout.zia_usage_limit_bottom_sheet_layout, viewGroup, false);
        // Returning early leaves every view field unset and skips all the reads of usageLimitData
        // below.
        if (this.usageLimitData == null) {
            dismiss();
            return this.fragmentView;
        }
        View usageLimitView = fragmentView.findViewById(R.id.usage_limit_text_view);
        this.usageLimitTextView = (ZCCustomTextView) usageLimitView;
        View contactRoot = this.fragmentView;
        View contactView = contactRoot.findViewById(R.id.contact_text_view);
        this.contactTextView = (ZCCustomTextView) contactView;
        View pricingRoot = this.fragmentView;
        View pricingView = pricingRoot.findViewById(R.id.pricing_text_view);
        this.pricingTextView = (ZCCustomTextView) pricingView;
        View infoRoot = this.fragmentView;
        View infoView = infoRoot.findViewById(R.id.info_textview);
        ZCCustomTextView infoTextView = (ZCCustomTextView) infoView;
        View developmentRoot = this.fragmentView;
        View developmentView = developmentRoot.findViewById(R.id.development_message);
        LinearLayout developmentMessageLayout = (LinearLayout) developmentView;
        View cancelRoot = this.fragmentView;
        View cancelView = cancelRoot.findViewById(R.id.cancel_text_view);
        this.cancelTextView = (ZCCustomTextView) cancelView;
        TextView contactMovementView = this.contactTextView;
        // LinkMovementMethod together with setLinksClickable lets link spans from the HTML text
        // react to taps. The pricing view gets the same setup, but its text comes from the layout
        // because it is never set here.
        contactMovementView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView contactClickableView = this.contactTextView;
        contactClickableView.setLinksClickable(true);
        TextView contactColorView = this.contactTextView;
        contactColorView.setLinkTextColor(getResources().getColor(R.color.zia_field_pricing_link_text_color));
        TextView pricingMovementView = this.pricingTextView;
        pricingMovementView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView pricingClickableView = this.pricingTextView;
        pricingClickableView.setLinksClickable(true);
        TextView pricingColorView = this.pricingTextView;
        pricingColorView.setLinkTextColor(getResources().getColor(R.color.zia_field_pricing_link_text_color));
        AppModel application = this.usageLimitData.application;
        // Any environment other than PRODUCTION falls through to the development message.
        boolean isProduction = application.environment == AppEnvironment.PRODUCTION;
        // This branch comes before the environment check. A production admin whose data has
        // isCancelable false still sees the shared-user texts.
        if (ZCBaseUtil.isSharedUser(getContext()) || !this.usageLimitData.isCancelable) {
            TextView limitView = this.usageLimitTextView;
            BaseAppCompatActivity limitActivity = this.mActivity;
            limitView.setText(limitActivity.getResources().getString(R.string.zia_field_usage_limit_shareduser));
            TextView contactDetailsView = this.contactTextView;
            BaseAppCompatActivity contactActivity = this.mActivity;
            // Html.fromHtml turns the resource's markup into spans, so the contact text can hold
            // links.
            contactDetailsView.setText(Html.fromHtml(contactActivity.getResources().getString(R.string.zia_field_contact_details_shareduser)));
        } else if (isProduction) {
            TextView limitView = this.usageLimitTextView;
            BaseAppCompatActivity limitActivity = this.mActivity;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = this.usageLimitData.actionLabel;
            // The production string takes a single format argument, the action label.
            limitView.setText(limitActivity.getResources().getString(R.string.zia_field_usage_limit_admin_production, formatArgs));
            TextView contactDetailsView = this.contactTextView;
            BaseAppCompatActivity contactActivity = this.mActivity;
            contactDetailsView.setText(Html.fromHtml(contactActivity.getResources().getString(R.string.zia_field_contact_details_admin_production)));
        } else {
            TextView limitView = this.usageLimitTextView;
            BaseAppCompatActivity limitActivity = this.mActivity;
            Object[] formatArgs = new Object[2];
            // The development string takes two arguments. The first is footerText combined with
            // "%" by TextUtil.append, and the second is the action label.
            formatArgs[0] = TextUtil.append(this.usageLimitData.footerText, "%");
            formatArgs[1] = this.usageLimitData.actionLabel;
            limitView.setText(limitActivity.getResources().getString(R.string.zia_field_usage_limit_admin_development, formatArgs));
            TextView contactDetailsView = this.contactTextView;
            BaseAppCompatActivity contactActivity = this.mActivity;
            contactDetailsView.setText(Html.fromHtml(contactActivity.getResources().getString(R.string.zia_field_contact_details_admin_development)));
        }
        ZCCustomTextView contactLinkView = this.contactTextView;
        // Link styling runs after every branch has set the contact text, so the styling applies to
        // whichever message was chosen.
        FormViewUtil.styleLinks(contactLinkView);
        ZCCustomTextView pricingLinkView = this.pricingTextView;
        FormViewUtil.styleLinks(pricingLinkView);

        ZCCustomTextView cancelButton = this.cancelTextView;
        // The cancel view gets a ViewClickListener that is built with this sheet.
        cancelButton.setOnClickListener(new ViewClickListener(this, 4));

        View root = this.fragmentView;
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // The same null guard as in onCreateView, because nothing was filled in and there is no
        // data to reset.
        if (this.usageLimitData == null) {
            return;
        }
        // The shared data object is reset in place. If it is shown again, isCancelable is false,
        // so onCreateView takes the shared-user branch, and footerText and actionLabel are empty.
        this.usageLimitData.isEditable = false;
        this.usageLimitData.isCancelable = false;
        this.usageLimitData.footerText = "";
        this.usageLimitData.actionLabel = "";
    }
}
