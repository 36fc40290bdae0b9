/*
 * Acts as a two-argument callback that takes a segment and a ViewGroup and sets up a search
 * segment. It resolves the render for its fixed segment type through the fragment's
 * ScreenViewModel. It then passes a ZPScreenDataSource.Search wrapping a SearchSegmentRenderer,
 * with the resolved pattern key, to prepareScreenData. After that, it looks for an EditText in the
 * container using ToolbarHelper.findEditText. If one is found, it focuses that field, moves the
 * cursor to the start and calls UiUtils.showKeyboard on it.
 */
package com.zoho.desk.platform.sdk.v2.ui.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zoho.desk.platform.binder.core.data.ZPScreenDataSource;
import com.zoho.desk.platform.binder.core.util.ZPRender;
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType;
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.v2.ui.viewmodel.ScreenViewModel;


public final class SearchSetup extends Lambda implements Function2 {
    public final ScreenFragment fragment;
    public final ZPScreenSegmentType segmentType;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The segment comes first and the container second; any other types fail these casts.
        ZPlatformUIProto.ZPSegment segment = (ZPlatformUIProto.ZPSegment) obj;
        ViewGroup container = (ViewGroup) obj2;
        // Null checks that throw before the view model or the container is used.
        segment.getClass();
        container.getClass();
        // A ZPRender.Render result provides the pattern key for the renderer below; any other
        // result leaves the key null.
        ZPRender render = ((ScreenViewModel) this.fragment.viewModel.getValue()).render(new ZPRenderUIType.Screen(this.segmentType));
        ((ScreenViewModel) this.fragment.viewModel.getValue()).prepareScreenData(new ZPScreenDataSource.Search(new SearchSegmentRenderer(container, segment, this.fragment, (render instanceof ZPRender.Render ? (ZPRender.Render) render : null) != null ? ((ZPRender.Render) render).getPatternKey() : null)));
        // The text field is looked up only after the data source has been handed to the view
        // model. If the container holds no field, the focus and keyboard steps are skipped
        // entirely.
        EditText findEditText = ToolbarHelper.findEditText(container);
        if (findEditText != null) {
            // Focus is requested before the keyboard call, so the keyboard is shown for this
            // field.
            findEditText.requestFocus();
            // setSelection(0) places the cursor at the start of any text already in the field.
            findEditText.setSelection(0);
            UiUtils.showKeyboard(findEditText);
            return Unit.INSTANCE;
        }
        // With no text field the method returns null rather than Unit.
        return null;
    }

    public SearchSetup(ScreenFragment screenFragment, ZPScreenSegmentType zPScreenSegmentType) {
        // super(2) sets a two-argument arity, matching Function2.
        super(2);
        this.fragment = screenFragment;
        this.segmentType = zPScreenSegmentType;
    }
}
