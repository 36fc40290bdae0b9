/*
 * Binds the blueprint panel's views from a root view, styles them for whichever theme the context
 * carries, and loads the blueprint data for a report listener. bindViews looks up each view,
 * applies either the new-theme colours and fonts or the resource background and text colours, then
 * hides the panel, the progress layout and the error text. observeBlueprint starts a coroutine in
 * the lifecycle owner's scope that writes into a ResultChannel, and observes that channel on the
 * same owner. The result is handed to a DispatchLambda6 along with the listener and the theme
 * flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.CoroutineTaskInvoker;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.report.base.R;

import java.util.Objects;

public final class BlueprintEventHost {
    public final Context context;
    public final FieldFormatter uiState;
    public final CalendarDataGuard resourceProvider;
    public final FormatReader lifecycleOwnerHolder;
    /**
     * bindViews requires blueprintLayout, blueprintContainerLayout, blueprintTitleText,
     * blueprintStageText, progressBarLayout and errorTextView, and throws NullPointerException if
     * the root lacks any of them. The other view fields stay null when the layout omits them,
     * unless one of the theme branches below requires that view.
     */
    public View blueprintLayout;
    public View blueprintContainerLayout;
    public View blueprintStagePanelLayout;
    public RecyclerView transitionsList;
    public FlexboxLayout transitionsLayout;
    public View divider;
    public ZCCustomTextView hyphenTextView;
    public TextView blueprintTitleText;
    public TextView blueprintStageText;
    public TextView dropdownIcon;
    public View progressBarLayout;
    public TextView errorTextView;

    public BlueprintEventHost(Context context, FieldFormatter uiState, CalendarDataGuard resourceProvider, FormatReader lifecycleOwnerHolder) {
        this.context = context;
        this.uiState = uiState;
        this.resourceProvider = resourceProvider;
        this.lifecycleOwnerHolder = lifecycleOwnerHolder;
    }

    public final void bindViews(View root) {
        View recyclerView;
        int i2;
        Context context = this.context;
        ZCAndroidTheme androidTheme = ContextExtensionsKt.getAndroidTheme(context);
        // This is the plain theme's text colour, used only in the non-new-theme branch for the
        // stage text and dropdown icon.
        int i3 = androidTheme.textColor;
        // The branch is chosen by whether a new theme object exists, not by any of its values.
        boolean z = ContextExtensionsKt.getNewTheme(context) != null;
        View findViewById = root.findViewById(R.id.blueprint_layout);
        Objects.requireNonNull(findViewById);
        this.blueprintLayout = findViewById;
        View findViewById2 = root.findViewById(R.id.blueprint_container_layout);
        Objects.requireNonNull(findViewById2);
        this.blueprintContainerLayout = findViewById2;
        this.blueprintStagePanelLayout = root.findViewById(R.id.blueprint_stage_panel_layout);
        this.transitionsList = (RecyclerView) root.findViewById(R.id.transitions_list);
        this.transitionsLayout = (FlexboxLayout) root.findViewById(R.id.blueprint_transitions_layout);
        this.divider = root.findViewById(R.id.divider);
        this.hyphenTextView = (ZCCustomTextView) root.findViewById(R.id.hyphen_Textview);
        View findViewById3 = root.findViewById(R.id.blueprint_title_textview);
        Objects.requireNonNull(findViewById3);
        this.blueprintTitleText = (TextView) findViewById3;
        View findViewById4 = root.findViewById(R.id.blueprint_stage_textview);
        Objects.requireNonNull(findViewById4);
        this.blueprintStageText = (TextView) findViewById4;
        this.dropdownIcon = (TextView) root.findViewById(R.id.dropdown_icon);
        View findViewById5 = root.findViewById(R.id.relativelayout_progressbar);
        Objects.requireNonNull(findViewById5);
        this.progressBarLayout = findViewById5;
        View findViewById6 = root.findViewById(R.id.blueprint_error_textview);
        Objects.requireNonNull(findViewById6);
        this.errorTextView = (TextView) findViewById6;
        // In the new-theme branch the title, hyphen and stage views are cast to ZCCustomTextView.
        // A layout whose views are plain TextViews would fail the cast here.
        if (z) {
            ThemeDetails themeDetails = ContextExtensionsKt.getThemeDetails(context);
            FontStyles fontStyles = (FontStyles) themeDetails.typography.fontStyles;
            ColorScheme colorScheme = themeDetails.colors;
            ColorPalette colorPalette = (ColorPalette) colorScheme.text;
            View view = this.blueprintContainerLayout;
            if (view != null) {
                // The container gets a rounded card drawn in code: the background fill colour, a 1
                // dp border in the border stroke colour, and 16 dp corners, all converted to
                // pixels for this context.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(((ColorPalette) colorScheme.background).fillColor);
                gradientDrawable.setStroke(ZCBaseUtil.dpToPxInt(context, 1), ((ColorPalette) colorScheme.border).strokeColor);
                gradientDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(context, 16));
                view.setBackground(gradientDrawable);
                TextView textView = this.blueprintTitleText;
                if (textView != null) {
                    ZCCustomTextView zCCustomTextView = (ZCCustomTextView) textView;
                    zCCustomTextView.setTextColor(colorPalette.textColor);
                    zCCustomTextView.setTextStyleForNewTheme(fontStyles.getDefaultStyle());
                    // hyphenTextView is optional in the layout generally, but this branch requires
                    // it.
                    ZCCustomTextView zCCustomTextView2 = this.hyphenTextView;
                    Objects.requireNonNull(zCCustomTextView2);
                    zCCustomTextView2.setTextColor(colorPalette.textColor);
                    zCCustomTextView2.setTextStyleForNewTheme(fontStyles.getDefaultStyle());
                    TextView textView2 = this.blueprintStageText;
                    if (textView2 != null) {
                        ZCCustomTextView zCCustomTextView3 = (ZCCustomTextView) textView2;
                        // The stage text takes the accent emphasis colour rather than the normal
                        // text colour, so it stands apart from the title.
                        zCCustomTextView3.setTextColor(((AccentPalette) themeDetails.accent.palette).emphasisColor);
                        zCCustomTextView3.setTextStyleForNewTheme(fontStyles.getDefaultStyle());
                    } else {
                        // Each else branch that names a field passes the name to
                        // RuntimeChecks.throwUninitializedProperty and then throws, so a null at
                        // that point ends bindViews.
                        RuntimeChecks.throwUninitializedProperty("blueprintStageText");
                        throw null;
                    }
                } else {
                    RuntimeChecks.throwUninitializedProperty("blueprintTitleText");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("blueprintContainerLayout");
                throw null;
            }
        } else {
            View view2 = this.blueprintContainerLayout;
            if (view2 != null) {
                // In the older theme the background comes from a drawable resource; a missing
                // resource makes requireNonNull throw.
                Drawable drawable = context.getDrawable(R.drawable.blueprint_container_bg);
                Objects.requireNonNull(drawable);
                // When FontConfig.enforced is set, the drawable is tinted with the
                // twelve_percent_white colour using SRC_OVER, which draws the tint over the
                // drawable instead of replacing it.
                if (FontConfig.enforced) {
                    drawable.setTintMode(PorterDuff.Mode.SRC_OVER);
                    drawable.setTint(context.getColor(R.color.twelve_percent_white));
                }
                view2.setBackground(drawable);
                RecyclerView recyclerView2 = this.transitionsList;
                // transitionsList is required in this branch. Only this branch gives it a
                // LinearLayoutManager here: vertical (orientation 1), not reversed.
                Objects.requireNonNull(recyclerView2);
                recyclerView2.setLayoutManager(new LinearLayoutManager(context, 1, false));
                TextView textView3 = this.blueprintStageText;
                if (textView3 != null) {
                    textView3.setTextColor(i3);
                    TextView textView4 = this.dropdownIcon;
                    // dropdownIcon is optional, so a missing icon is skipped rather than treated
                    // as an error.
                    if (textView4 != null) {
                        textView4.setTextColor(i3);
                    }
                } else {
                    RuntimeChecks.throwUninitializedProperty("blueprintStageText");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("blueprintContainerLayout");
                throw null;
            }
        }
        // The panel, the progress layout and the error text all start as GONE (8), so nothing
        // shows until the blueprint result arrives.
        View view3 = this.blueprintLayout;
        if (view3 != null) {
            view3.setVisibility(8);
            View view4 = this.progressBarLayout;
            if (view4 != null) {
                view4.setVisibility(8);
                recyclerView = this.errorTextView;
                if (recyclerView != null) {
                    i2 = 8;
                } else {
                    RuntimeChecks.throwUninitializedProperty("errorTextView");
                    throw null;
                }
            } else {
                RuntimeChecks.throwUninitializedProperty("progressBarLayout");
                throw null;
            }
        } else {
            RuntimeChecks.throwUninitializedProperty("blueprintLayout");
            throw null;
        }
        recyclerView.setVisibility(i2);
    }

    public final void observeBlueprint(CalendarReportDrawListener listener) {
        // The theme flag is read again here, not stored by bindViews, and is passed to the result
        // callback.
        boolean z = ContextExtensionsKt.getNewTheme(this.context) != null;
        // Progress display is turned off for this load, and no task invoker is attached.
        AsyncProperties asyncProperties = new AsyncProperties((CoroutineTaskInvoker) null);
        asyncProperties.showProgress = false;
        ResultChannel resultChannel = new ResultChannel();
        // listener.details must be a non-null BlueprintDetails; otherwise the cast or
        // requireNonNull throws before anything is launched.
        BlueprintDetails details = (BlueprintDetails) listener.details;
        Objects.requireNonNull(details);
        FormatReader formatReader = this.lifecycleOwnerHolder;
        // The coroutine runs in a scope tied to the owner's lifecycle. It receives this host, the
        // async settings, the channel it reports into, the details and the listener.
        CoroutineBuilders.launch(DurationFactory.coroutineScope(((LifecycleHost) formatReader.owner).getLifecycle()), null, null, new ResourceLoadCoroutine6(this, asyncProperties, resultChannel, details, listener, null), 3);
        // The channel is observed with the same lifecycle owner that scopes the coroutine, so
        // delivery of results follows that owner.
        resultChannel.observe((LifecycleHost) formatReader.owner, new ObserverAdapter2(7, new DispatchLambda6(this, z, listener, 0)));
    }
}
