package unnamed;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.openurl.AbstractOpenURLInterceptor;
import com.zoho.creator.ui.page.EmbedPageHelper;

import java.util.List;

/**
 * Drops open-URL requests that the embedded page can handle itself, so they are not opened outside
 * it.
 */
public final class PageOpenUrlInterceptor extends AbstractOpenURLInterceptor {
    public final NestedComponentFragment pageView;
    public final ZcComponentViewModel pageHolder;

    public PageOpenUrlInterceptor(ZCBaseActivity activity, NestedComponentFragment pageView, ZcComponentViewModel pageHolder) {
        super(activity, pageView);
        pageHolder.getClass();
        this.pageView = pageView;
        this.pageHolder = pageHolder;
    }

    @Override
    public final List removeBlockedRequests(List pendingRequests) {
        pendingRequests.getClass();
        super.removeBlockedRequests(pendingRequests);
        int i = 0;
        // The loop index only advances when the request is kept, because removal shifts later
        // elements down into slot i.
        while (i < pendingRequests.size()) {
            int next = i + 1;
            ParcelableInstruction request = (ParcelableInstruction) pendingRequests.get(i);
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
    public final boolean shouldBlock(ParcelableInstruction request) {
        request.getClass();
        // Blocks only requests the base class lets through and that the page can handle in place.
        return !super.shouldBlock(request) && isLinkHandledInPage(request);
    }

    @Override
    public final List filterResults(List pendingRequests) {
        List requests = super.filterResults(pendingRequests);
        int i = 0;
        while (i < requests.size()) {
            int next = i + 1;
            ParcelableInstruction request = (ParcelableInstruction) requests.get(i);
            if (isLinkHandledInPage(request)) {
                // As in removeBlockedRequests, the index stays put after a removal so the next
                // element is not skipped.
                requests.remove(request);
                continue;
            }
            i = next;
        }
        return requests;
    }

    @Override
    public final AccountInfo2 getRequestContext() {
        ZcComponentViewModel holder = this.pageHolder;
        // Yields null while no component has been loaded, instead of calling the getter.
        return holder.zcComponent != null ? holder.getZcComponent() : null;
    }

    @Override
    public final AppDetails getNavigationTarget() {
        ZcComponentViewModel holder = this.pageHolder;
        ChannelConfig root = holder.zcComponent != null ? holder.getZcComponent() : null;
        if (root != null) {
            return root.type;
        }
        return null;
    }

    @Override
    public final boolean isConfirmRequest(CacheEntry2 schedule, int resultCode) {
        // Only result code 50000 counts as a confirm request; the schedule is ignored.
        return resultCode == 50000;
    }

    @Override
    public final void handleCompletion(List actions, boolean isCancelled) {
        // A cancelled completion goes to the base class; otherwise the page component processes
        // the actions and the view is then notified, in that order.
        if (!isCancelled) {
            this.pageHolder.getZcComponent().processActions(actions);
            this.pageView.onActionsProcessed();
        } else {
            super.handleCompletion(actions, isCancelled);
        }
    }

    @Override
    public final String getPageName() {
        return this.pageView.getPageName();
    }

    /**
     * Returns false when there is no root component, so every request falls through to normal
     * handling.
     */
    public final boolean isLinkHandledInPage(ParcelableInstruction request) {
        NestedComponentFragment pageView = this.pageView;
        pageView.getClass();
        NestedComponentFragment root = NestedComponentFragment.getRootComponent(pageView);
        if (root == null) {
            return false;
        }
        List list = EmbedPageHelper.componentPrefixes;
        OpenTarget openType = request.kind;
        String iframeName = request.options;
        openType.getClass();
        // Same-window and parent-window links count as handled when they carry an embed id that
        // validates against the root.
        if (openType == OpenTarget.SAME_WINDOW || openType == OpenTarget.PARENT_WINDOW) {
            String id = EmbedPageHelper.extractEmbedId(request.text);
            if (id != null && EmbedPageHelper.validateFieldValue(root, null, id, request.text, true)) {
                return true;
            }
        }
        // Otherwise only iframe requests with a non-blank frame name are checked, against that
        // frame name rather than an embed id.
        if (OpenTarget.IFRAME != request.kind || StringUtils.isNullOrBlank(iframeName)) {
            return false;
        }
        return EmbedPageHelper.validateFieldValue(root, RenderTarget.IFRAME, iframeName, request.text, false);
    }
}
