/*
 * Chip list binder for an article's tags. A tag click stores the tag, records a tag-click event,
 * and navigates on with a bundle carrying the tag and the category id given at construction.
 */
package com.zoho.desk.asap.kb.databinders;

import android.content.Context;
import android.os.Bundle;

import com.zoho.desk.asap.common.databinders.ZDPChipListBaseBinder;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import java.util.List;

public final class TagChipBinder extends ZDPChipListBaseBinder {
    public final String categoryId;

    @Override
    public final void doPerform(String key, ZPlatformPatternData data) {
        // Only "zpTagClicked" is handled, and any other key is not passed to the base class. The
        // clicked pattern's data is cast to a String and taken as the tag.
        if (key.equals("zpTagClicked")) {
            setSelectedTag((String) ((ZPlatformContentPatternData) data).getData());
            triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_TAG_CLICK, ZDPEvents.EventScreen.ARTICLE_DETAIL,
                    null, getSelectedTag());
            ZPlatformOnNavigationHandler navHandler = getNavHandler();
            if (navHandler != null) {
                ZPlatformNavigationData.Companion companion = ZPlatformNavigationData.Companion;
                ZPlatformNavigationData.Builder builder = companion.invoke().add();
                Bundle bundle = getBundle(key);
                navHandler.startNavigation(builder.passData(bundle).build());
                return;
            }

        }
    }

    public TagChipBinder(Context context, String categoryId, List list) {
        super(context, list);

        this.categoryId = categoryId;
    }

    @Override
    public final Bundle getBundle(String action) {

        Bundle ret = super.getBundle(action);
        // The tag, side-menu flag and category id are added only once a tag is selected; otherwise
        // the base bundle is returned as is.
        String selectedTag = getSelectedTag();
        if (selectedTag != null) {
            ret.putString("selectedTag", selectedTag);
            ret.putBoolean("isHideSideMenu", this.isHideSideMenu());
            ret.putString("categoryId", this.categoryId);
        }
        return ret;
    }
}
