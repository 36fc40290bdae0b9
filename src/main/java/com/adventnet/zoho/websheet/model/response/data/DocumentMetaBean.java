/*
 * Holds four flags saying which document metadata groups to include: document, share, locale and
 * locked. The single constructor sets all four to the same value, so they are either all true or
 * all false, and the getters just read them.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class DocumentMetaBean {
    private boolean docInfo = false;
    private boolean shareInfo = false;
    private boolean localeInfo = false;
    private boolean lockedInfo = false;
    public DocumentMetaBean(boolean allDocMeta)
    {
        this.docInfo = allDocMeta;
        this.shareInfo = allDocMeta;
        this.localeInfo = allDocMeta;
    
        this.lockedInfo = allDocMeta;
    }
    public boolean getDocInfo()
    {
        return docInfo;
    }
    public boolean getShareInfo()
    {
        return shareInfo;
    }
    public boolean getLocaleInfo()
    {
        return localeInfo;
    }  
    public boolean getLockedInfo()
    {
        return lockedInfo;
    }
}
