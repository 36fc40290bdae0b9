/*
 * Builds the FrameLayout that holds one page snippet and an HtmlPageFragment to render it, then
 * places the fragment into that layout. The fragment gets the component session id as an argument,
 * the page info, and the optional state listener in both its state and component listener lists.
 * The fragment manager is the parent fragment's child manager when that fragment is attached to an
 * activity, and otherwise the activity's own. The fragment is added right away if the layout is
 * already in a window, or else once the layout gets attached.
 */
package com.zoho.creator.ui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zoho.creator.ui.base.common.CollectionsExtensionKt;
import com.zoho.creator.ui.base.interfaces.EmbeddableComponentStateListener;

import java.util.ArrayList;

import unnamed.AttachFragmentListener;
import unnamed.HostActivity;
import com.zoho.creator.zml.android.model.PageSnippet;

public abstract class PageComponentHost {
    public static FrameLayout createComponentLayout(Activity activity, String componentSessionId, PageSnippet pageInfo, Fragment parentFragment, EmbeddableComponentStateListener embeddableComponentStateListener) {
        activity.getClass();
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setScrollContainer(true);
        // Takes the next value of the counter shared through PageBaseFragment, which gives the
        // replace() below this layout's id as its target.
        frameLayout.setId(PageBaseFragment.viewID++);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A single snippet fills its parent's height; otherwise the layout wraps its content.
        if (pageInfo.isSingleSnippet()) {
            frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        HtmlPageFragment htmlPageFragment = new HtmlPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ZC_COMPONENT_SESSION_ID", componentSessionId);
        htmlPageFragment.setArguments(bundle);
        htmlPageFragment.setStateListener(embeddableComponentStateListener);
        htmlPageFragment.setPageInfo(pageInfo);
        // The listener is added to both lists; addIfAbsent keeps it from being added twice, and a
        // missing list is replaced by a new one holding only this listener.
        if (embeddableComponentStateListener != null) {
            ArrayList stateListeners = htmlPageFragment.getStateListeners();
            if (stateListeners != null) {
                CollectionsExtensionKt.addIfAbsent(embeddableComponentStateListener, stateListeners);
            } else {
                ArrayList newStateListeners = new ArrayList();
                newStateListeners.add(embeddableComponentStateListener);
                htmlPageFragment.setStateListeners(newStateListeners);
            }
            ArrayList componentListeners = htmlPageFragment.getComponentListeners();
            if (componentListeners != null) {
                CollectionsExtensionKt.addIfAbsent(embeddableComponentStateListener, componentListeners);
            } else {
                ArrayList newComponentListeners = new ArrayList();
                newComponentListeners.add(embeddableComponentStateListener);
                htmlPageFragment.setComponentListeners(newComponentListeners);
            }
        }
        // Without a parent fragment attached to an activity, the activity is cast to HostActivity,
        // so any other activity type throws ClassCastException here.
        FragmentManager fragmentManager = (parentFragment != null ? parentFragment.getActivity() : null) != null
                ? parentFragment.getChildFragmentManager()
                : ((HostActivity) activity).getSupportFragmentManager();
        fragmentManager.getClass();
        // A destroyed manager gets no transaction; commitNowAllowingStateLoss runs the replace
        // synchronously and does not throw if the state was already saved.
        if (frameLayout.isAttachedToWindow()) {
            if (!fragmentManager.isDestroyed()) {
                String fragmentTag = pageInfo.isSingleSnippet() ? "SINGLE_HTML_SNIPPET_FRAGMENT" : null;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(frameLayout.getId(), htmlPageFragment, fragmentTag);
                transaction.commitNowAllowingStateLoss();
            }
        } else {
            // the fragment is added once the layout gets attached
            frameLayout.addOnAttachStateChangeListener(new AttachFragmentListener(frameLayout, fragmentManager, frameLayout, htmlPageFragment, pageInfo.isSingleSnippet() ? "SINGLE_HTML_SNIPPET_FRAGMENT" : null));
        }
        // The layout's id is also stored as a tag under R.id.fragment_id.
        frameLayout.setTag(R.id.fragment_id, Integer.valueOf(frameLayout.getId()));
        return frameLayout;
    }
}
