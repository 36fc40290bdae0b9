/*
 * Chooses a view type for each component and the renderer that draws it. getViewType maps a
 * component to a type code, and getRenderer turns that code into one of the renderers taken from
 * the callback in the constructor. Both methods log unknown input and fall back to 0 or null. The
 * constructor also reads the theme's text colour from the context and checks whether the theme is
 * dark.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;

import java.util.HashMap;

public final class ComponentViewFactory {
    public final Context context;
    public final ToolbarOptions session;
    /**
     * Filled in the constructor: codes 1 and 2 map to 11, and codes 3 to 6 map to 31 to 34, the
     * reverse of componentViewTypes.
     */
    public final HashMap typeToViewType;
    public final ViewHolderDelegate primaryRenderer;
    public final SecondaryRenderer secondaryRenderer;
    public final TertiaryRenderer tertiaryRenderer;
    public final BindingCallback footerRenderer;
    public final HeaderRenderer headerRenderer;
    public final int themeStyle;
    /**
     * Holds the isDarkTheme result for the context, not an orientation.
     */
    public final boolean isLandscape;
    /**
     * Maps a MappedComponent code of 31 to 34 onto view types 3 to 6; for example, code 33 gives
     * type 5.
     */
    public final HashMap componentViewTypes;

    public ComponentViewFactory(Context context, ToolbarOptions session, BaseFragmentProvider callback) {
        // Each argument is dereferenced up front, so a null fails here with a NullPointerException
        // instead of later.
        context.getClass();
        session.getClass();
        callback.getClass();
        this.context = context;
        this.session = session;
        this.typeToViewType = new HashMap();
        this.primaryRenderer = callback.getPrimaryRenderer(session);
        this.secondaryRenderer = new SecondaryRenderer();
        this.tertiaryRenderer = callback.getTertiaryRenderer(session);
        this.footerRenderer = callback.getFooterRenderer();
        this.headerRenderer = callback.getHeaderRenderer();
        ZCAndroidTheme themeFindTheme = ContextExtensionsKt.findTheme(context);
        themeFindTheme.getClass();
        this.themeStyle = themeFindTheme.textColor;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        this.isLandscape = ZCBaseUtilKt.isDarkTheme(context);
        HashMap map = new HashMap();
        map.put(31, 3);
        map.put(32, 4);
        map.put(33, 5);
        map.put(34, 6);
        this.componentViewTypes = map;
        this.typeToViewType.put(2, 11);
        this.typeToViewType.put(1, 11);
        this.typeToViewType.put(3, 31);
        this.typeToViewType.put(4, 32);
        this.typeToViewType.put(5, 33);
        this.typeToViewType.put(6, 34);
    }

    public final ViewHolderDelegate getRenderer(int i) {
        ViewHolderDelegate viewHolderDelegate;
        // Types 1 and 2 fall through to the primary renderer and types 3 to 6 share the single
        // secondary renderer. Anything else is logged and returns null, so callers must handle a
        // null renderer.
        if (i != 1) {
            if (i != 2) {
                switch (i) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        viewHolderDelegate = this.secondaryRenderer;
                        viewHolderDelegate.getClass();
                        return viewHolderDelegate;
                    default:
                        Logger8.report(StringFormatter.concat(i, "Unknown component found while building the UI ::: ViewType ::: "));
                        return null;
                }
            }
        }
        viewHolderDelegate = this.primaryRenderer;
        viewHolderDelegate.getClass();
        return viewHolderDelegate;
    }

    public final int getViewType(ChannelConfig componentInfo) {
        componentInfo.getClass();
        if (componentInfo instanceof ViewComponent) {
            return 2;
        }
        if (componentInfo instanceof ApprovalComponent) {
            return 1;
        }
        if (!(componentInfo instanceof MappedComponent)) {
            Logger8.report("Unknown component");
            return 0;
        }
        // A MappedComponent's code is looked up in componentViewTypes, so only codes 31 to 34 have
        // a type there.
        Number num = (Number) StringFormatter.requireValue(componentInfo.code, this.componentViewTypes);
        return num.intValue();
    }
}
