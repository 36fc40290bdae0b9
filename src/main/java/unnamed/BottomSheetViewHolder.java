/*
 * Holds a bottom sheet's title view, top-right action view and fragment container, plus the sheet
 * itself, once bindViews has looked them up. bindViews picks one of two sets of view ids,
 * depending on whether the context yields theme details, and installs a window-insets listener on
 * the container. dismissSheet and the two top-right setters read the stored fields and report an
 * uninitialized property through MediaUtils2 if bindViews has not run first.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.WeakHashMap;

public final class BottomSheetViewHolder implements ColumnsListener {
    public ZCCustomTextView titleTextView;
    public ZCCustomTextView topRightTextView;
    public FrameLayout fragmentContainer;
    public ZCSecureBottomSheetDialogFragment bottomSheet;

    public final void bindViews(Context context, View view, ZCSecureBottomSheetDialogFragment bottomSheet) {
        Object findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        // With theme details the basic action sheet ids are used; without them the report layout's
        // title, done and container ids are used. The given view must contain the chosen set,
        // since findViewById returns null for an id it lacks.
        if (findThemeDetails != null) {
            View findViewById = view.findViewById(R.id.basic_action_bottom_sheet_title_textview);
            this.titleTextView = (ZCCustomTextView) findViewById;
            ZCCustomTextView cancelTextView = (ZCCustomTextView) view.findViewById(R.id.basic_action_bottom_sheet_top_left_action_textview);
            View findViewById2 = view.findViewById(R.id.basic_action_bottom_sheet_top_right_action_textview);
            this.topRightTextView = (ZCCustomTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.basic_action_bottom_sheet_fragment_container);
            this.fragmentContainer = (FrameLayout) findViewById3;
        } else {
            View findViewById4 = view.findViewById(com.zoho.creator.ui.report.base.R.id.title_text_view);
            this.titleTextView = (ZCCustomTextView) findViewById4;
            ZCCustomTextView cancelTextView2 = (ZCCustomTextView) view.findViewById(com.zoho.creator.ui.report.base.R.id.cancel_text_view);
            View findViewById5 = view.findViewById(com.zoho.creator.ui.report.base.R.id.done_text_view);
            this.topRightTextView = (ZCCustomTextView) findViewById5;
            View findViewById6 = view.findViewById(com.zoho.creator.ui.report.base.R.id.container_layout);
            this.fragmentContainer = (FrameLayout) findViewById6;
        }
        this.bottomSheet = bottomSheet;
        FrameLayout frameLayout = this.fragmentContainer;
        // The container is checked here because the insets listener needs a real view; the
        // top-right view is checked only later, when a setter uses it.
        if (frameLayout == null) {
            MediaUtils2.throwUninitializedProperty("fragmentContainer");
            throw null;
        }
        TooltipLogger insetsListener = new TooltipLogger(7);
        WeakHashMap views = ViewRegistry.views;
        WindowInsetsSupport.setOnApplyWindowInsetsListener(frameLayout, insetsListener);
    }

    /**
     * Requires bindViews to have stored the sheet first; it then delegates to the dialog
     * fragment's dismiss.
     */
    public final void dismissSheet() {
        CustomDialogFragment customDialogFragment = this.bottomSheet;
        if (customDialogFragment != null) {
            customDialogFragment.dismiss();
        } else {
            MediaUtils2.throwUninitializedProperty("exportBottomSheet");
            throw null;
        }
    }

    /**
     * Both top-right setters act on whichever view bindViews picked, so they behave the same on
     * either theme path.
     */
    public final void setTopRightEnabled(boolean enabled) {
        ZCCustomTextView zCCustomTextView = this.topRightTextView;
        if (zCCustomTextView != null) {
            zCCustomTextView.setEnabled(enabled);
        } else {
            MediaUtils2.throwUninitializedProperty("topRightButton");
            throw null;
        }
    }

    public final void setTopRightTextColor(int color) {
        ZCCustomTextView zCCustomTextView = this.topRightTextView;
        if (zCCustomTextView != null) {
            zCCustomTextView.setTextColor(color);
        } else {
            MediaUtils2.throwUninitializedProperty("topRightButton");
            throw null;
        }
    }
}
