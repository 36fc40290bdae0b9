/*
 * Holds an OpenUrlUtil.BaseUrlInfo as a UrlHandler; the LinkScheme constructor argument is not
 * kept.
 */
package unnamed;

import com.zoho.creator.ui.base.OpenUrlUtil;

public final class UrlInfoHolder implements UrlHandler {
    public final OpenUrlUtil.BaseUrlInfo urlInfo;

    public UrlInfoHolder(LinkScheme linkScheme, OpenUrlUtil.BaseUrlInfo baseUrlInfo) {
        this.urlInfo = baseUrlInfo;
    }
}
