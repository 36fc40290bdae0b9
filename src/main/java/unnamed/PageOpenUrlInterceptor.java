/*
 * Extends the base open-URL interceptor so that a page consumes requests it can serve in its own
 * embedded containers instead of opening them normally. isLinkHandledInPage is the shared test,
 * and it loads the URL into the matching container as a side effect when it returns true.
 * Filtering a list therefore also performs those loads. The page fragment supplies the root page,
 * session id and reload, while the view-model holder supplies the loaded component and its
 * application.
 */
package unnamed;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCOpenUrl;
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor;
import com.zoho.creator.ui.page.EmbedPageHelper;
import com.zoho.creator.ui.page.PageBaseFragment;
import com.zoho.creator.ui.page.model.EmbedContainerType;

import java.util.List;

public final class PageOpenUrlInterceptor extends AbstractOpenURLInterceptor {
    public final PageBaseFragment pageView;
    public final ZcComponentViewModel pageHolder;

    public PageOpenUrlInterceptor(ZCBaseActivity activity, PageBaseFragment pageView, ZcComponentViewModel pageHolder) {
        super(activity, pageView);
        // The holder must be non-null; getClass throws otherwise.
        pageHolder.getClass();
        this.pageView = pageView;
        this.pageHolder = pageHolder;
    }

    @Override
    public final List<ZCOpenUrl> interceptSameWindowUrls(List<ZCOpenUrl> pendingRequests) {
        pendingRequests.getClass();
        // The base result is discarded, and the removals change the caller's list in place, which
        // is also the list returned.
        super.interceptSameWindowUrls(pendingRequests);
        int i = 0;
        while (i < pendingRequests.size()) {
            int next = i + 1;
            ZCOpenUrl request = pendingRequests.get(i);
            if (isLinkHandledInPage(request)) {
                // the following element moves into this slot, so the index stays
                pendingRequests.remove(request);
                continue;
            }
            i = next;
        }
        return pendingRequests;
    }

    @Override
    public final boolean interceptUrl(ZCOpenUrl request) {
        request.getClass();
        // Blocks requests the base class blocks, and those the page can handle in place.
        return super.interceptUrl(request) || isLinkHandledInPage(request);
    }

    @Override
    public final List<ZCOpenUrl> interceptUrls(List<? extends ZCOpenUrl> pendingRequests) {
        // Unlike the same-window variant, this copies the base result into a new list, so removals
        // here touch neither pendingRequests nor the base result.
        List<ZCOpenUrl> requests = new java.util.ArrayList<>(super.interceptUrls(pendingRequests));
        int i = 0;
        while (i < requests.size()) {
            int next = i + 1;
            ZCOpenUrl request = requests.get(i);
            if (isLinkHandledInPage(request)) {
                // As in interceptSameWindowUrls, the index stays put after a removal so the next
                // element is not skipped.
                requests.remove(request);
                continue;
            }
            i = next;
        }
        return requests;
    }

    @Override
    public final ZCComponent getCurrentLoadedComponent() {
        ZcComponentViewModel holder = this.pageHolder;
        // Returns null when the holder has no component yet, without calling the getter.
        return holder.zcComponent != null ? holder.getZcComponent() : null;
    }

    @Override
    public final ZCApplication getCurrentLoadedApplication() {
        ZcComponentViewModel holder = this.pageHolder;
        // Uses the same null guard as getCurrentLoadedComponent, since with no component there is
        // no application either.
        ZCComponent root = holder.zcComponent != null ? holder.getZcComponent() : null;
        if (root != null) {
            return root.getZcApp();
        }
        return null;
    }

    @Override
    public final boolean handleSameComponentLoading(com.zoho.creator.framework.helpermodels.appmenu.AppMenuComponentInfoModel componentInfoModel, int index) {
        // Only index 50000 is handled here; the component info is ignored.
        return index == 50000;
    }

    @Override
    public final void performReloadAction(boolean isAlreadyLoaded, List openUrlList) {
        // An already loaded page goes to the base class; otherwise the page component takes the
        // urls and the view then reloads, in that order.
        if (!isAlreadyLoaded) {
            this.pageHolder.getZcComponent().addOpenUrlList(openUrlList);
            this.pageView.reloadComponent();
        } else {
            super.performReloadAction(isAlreadyLoaded, openUrlList);
        }
    }

    @Override
    public final String getCurrentLoadedAppSessionId() {
        return this.pageView.getAppSessionId();
    }

    /**
     * Returns true only after loading the request into an embed container of the root page, and
     * with no root page nothing is handled.
     */
    public final boolean isLinkHandledInPage(ZCOpenUrl request) {
        PageBaseFragment pageView = this.pageView;
        pageView.getClass();
        PageBaseFragment root = pageView.getRootPage();
        if (root == null) {
            return false;
        }
        List list = EmbedPageHelper.componentPrefixes;
        WindowType openType = request.getOpenUrlWindowType();
        String iframeName = request.getOpenUrlWindowName();
        openType.getClass();
        // Same-window and parent-window requests are tried first by the embed id found in the URL.
        // With no id or a failed load, control falls to the iframe check, which returns false for
        // these types.
        if (openType == WindowType.SAME_WINDOW || openType == WindowType.PARENT_WINDOW) {
            String id = EmbedPageHelper.extractEmbedId(request.getOpenUrlValue());
            if (id != null && EmbedPageHelper.loadUrlInEmbedContainer(root, null, id, request.getOpenUrlValue())) {
                return true;
            }
        }
        // Iframe requests need a non-blank window name, which names the container to load into;
        // for example, an IFRAME request named "  " returns false without any load.
        if (WindowType.IFRAME != openType || iframeName == null || kotlin.text.StringsKt.isBlank(iframeName)) {
            return false;
        }
        return EmbedPageHelper.loadUrlInEmbedContainer(root, EmbedContainerType.IFRAME, iframeName, request.getOpenUrlValue());
    }
}
