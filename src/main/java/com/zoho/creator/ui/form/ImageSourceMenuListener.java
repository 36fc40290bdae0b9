/*
 * Handles a tap in the image source menu dialog, matching the tapped row's key to choose gallery,
 * camera or typed-link input for the owning FormFieldView. Gallery and camera are handed to
 * picking and capture helpers, with callbacks bound to the owner. The link option swaps the
 * options panel for the link panel and focuses its text field. The dialog is dismissed whenever
 * the method returns normally.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCCustomEditText;

import unnamed.ActionHandler3;
import unnamed.AlertDialogHolder;
import unnamed.DelayedRunnable;
import unnamed.EditableMessageState;
import unnamed.FieldValue;
import unnamed.HostActivity;
import unnamed.ImageCaptureCallback;
import unnamed.ImageFieldHandler;
import unnamed.KeyValuePair;
import unnamed.MediaUtils;
import unnamed.MultiImageIntentBuilder;
import unnamed.PermissionRequester;

public final class ImageSourceMenuListener implements AdapterView.OnItemClickListener {
    public final AlertDialogHolder dialog;
    public final AlphaAnimation fadeIn;
    public final ZCCustomEditText linkEditText;
    public final RelativeLayout linkPanel;
    public final FormFieldView owner;
    public final RelativeLayout optionsPanel;

    public ImageSourceMenuListener(FormFieldView formFieldView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, AlphaAnimation alphaAnimation, ZCCustomEditText zCCustomEditText, AlertDialogHolder alertDialogHolder) {
        this.owner = formFieldView;
        this.linkPanel = relativeLayout;
        this.optionsPanel = relativeLayout2;
        this.fadeIn = alphaAnimation;
        this.linkEditText = zCCustomEditText;
        this.dialog = alertDialogHolder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // fragmentContext is read once; if it is null, each branch calls
        // MediaUtils.throwUninitializedProperty and then throw null, so the dismiss call is never
        // reached.
        Context fragmentContext = this.owner.fragmentContext;
        // Each getClass() call on a value throws NullPointerException when that value is null.
        adapterView.getClass();
        view.getClass();
        // Taps from any other adapter skip option handling and only dismiss the dialog.
        if (adapterView.getAdapter() != null && (adapterView.getAdapter() instanceof SelectionAdapter)) {
            Adapter adapter = adapterView.getAdapter();
            adapter.getClass();
            Object item = ((SelectionAdapter) adapter).getItem(i);
            item.getClass();
            // Options are matched by comparing this key with localized string resources, so the
            // menu keys must be built from those same resources.
            String str = ((KeyValuePair) item).key;
            if (fragmentContext != null) {
                if (str.equals(fragmentContext.getString(R.string.form_label_uploadphoto))) {
                    HostActivity mActivity = this.owner.getMActivity();
                    mActivity.getClass();
                    PermissionRequester.pickFromGallery(mActivity, this.owner.getFragment(), new ActionHandler3(this.owner, this.owner, 2));
                } else {
                    if (fragmentContext != null) {
                        if (str.equals(fragmentContext.getString(R.string.form_label_takephoto))) {
                            ImageFieldHandler imageFieldHandler = this.owner.getFragment().imageFieldHandler;
                            imageFieldHandler.getClass();
                            FieldValue fieldValue = this.owner.getRecValue();
                            fieldValue.getClass();
                            // The record value is cast to EditableMessageState, which throws
                            // ClassCastException if the field holds another FieldValue type.
                            imageFieldHandler.startCamera(MultiImageIntentBuilder.buildCaptureOptions((EditableMessageState) fieldValue, false), new ImageCaptureCallback(this.owner));
                        } else {
                            if (fragmentContext != null) {
                                if (str.equals(fragmentContext.getString(R.string.form_urlfield_label_link))) {
                                    // 0 is View.VISIBLE and 8 is View.GONE: the link panel appears
                                    // and the options panel is removed from the layout.
                                    this.linkPanel.setVisibility(0);
                                    this.optionsPanel.setAnimation(this.fadeIn);
                                    this.linkEditText.requestFocus();
                                    // A DelayedRunnable carrying the edit text runs on the owner
                                    // view 100 ms after focus is requested.
                                    this.owner.postDelayed(new DelayedRunnable(24, this.owner, this.linkEditText), 100L);
                                    this.optionsPanel.setVisibility(8);
                                }
                            } else {
                                MediaUtils.throwUninitializedProperty("fragmentContext");
                                throw null;
                            }
                        }
                    } else {
                        MediaUtils.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                }
            } else {
                MediaUtils.throwUninitializedProperty("fragmentContext");
                throw null;
            }
        }
        // Runs on every path that does not throw, including keys that match no option.
        this.dialog.dismiss();
    }
}
