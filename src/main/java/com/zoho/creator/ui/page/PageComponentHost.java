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
    public static FrameLayout createComponentLayout(Activity activity, String str, PageSnippet pageInfo, Fragment parentFragment, EmbeddableComponentStateListener embeddableComponentStateListener) {
        activity.getClass();
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setFocusable(true);
        frameLayout.setFocusableInTouchMode(true);
        frameLayout.setScrollContainer(true);
        frameLayout.setId(PageBaseFragment.viewID++);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (pageInfo.isSingleSnippet()) {
            frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        HtmlPageFragment htmlPageFragment = new HtmlPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ZC_COMPONENT_SESSION_ID", str);
        htmlPageFragment.setArguments(bundle);
        htmlPageFragment.setStateListener(embeddableComponentStateListener);
        htmlPageFragment.setPageInfo(pageInfo);
        if (embeddableComponentStateListener != null) {
            ArrayList arrayList = htmlPageFragment.getStateListeners();
            if (arrayList != null) {
                CollectionsExtensionKt.addIfAbsent(embeddableComponentStateListener, arrayList);
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(embeddableComponentStateListener);
                htmlPageFragment.setStateListeners(arrayList2);
            }
            ArrayList arrayList3 = htmlPageFragment.getComponentListeners();
            if (arrayList3 != null) {
                CollectionsExtensionKt.addIfAbsent(embeddableComponentStateListener, arrayList3);
            } else {
                ArrayList arrayList4 = new ArrayList();
                arrayList4.add(embeddableComponentStateListener);
                htmlPageFragment.setComponentListeners(arrayList4);
            }
        }
        FragmentManager fragmentManager = (parentFragment != null ? parentFragment.getActivity() : null) != null
                ? parentFragment.getChildFragmentManager()
                : ((HostActivity) activity).getSupportFragmentManager();
        fragmentManager.getClass();
        if (frameLayout.isAttachedToWindow()) {
            if (!fragmentManager.isDestroyed()) {
                String str2 = pageInfo.isSingleSnippet() ? "SINGLE_HTML_SNIPPET_FRAGMENT" : null;
                FragmentTransaction aVar = fragmentManager.beginTransaction();
                aVar.replace(frameLayout.getId(), htmlPageFragment, str2);
                aVar.commitNowAllowingStateLoss();
            }
        } else {
            // the fragment is added once the layout gets attached
            frameLayout.addOnAttachStateChangeListener(new AttachFragmentListener(frameLayout, fragmentManager, frameLayout, htmlPageFragment, pageInfo.isSingleSnippet() ? "SINGLE_HTML_SNIPPET_FRAGMENT" : null));
        }
        frameLayout.setTag(R.id.fragment_id, Integer.valueOf(frameLayout.getId()));
        return frameLayout;
    }
}
