/*
 * Supplies a page fragment's theme, typography, placeholder and image resolver to composable
 * rendering, and renders a single UI element in renderItem. renderItem first looks up a label by
 * element id; if one is found, it builds that component with the fragment's page renderer.
 * Otherwise it looks up a component state by the same id and renders it as a report view, an HTML
 * page fragment or a built component view. fragment.mBuilder, mHelper and viewModel must be
 * initialized before the paths that read them run.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.designstudio.image.DesignStudioImageRequestResolver;
import com.zoho.creator.ui.page.HtmlPageFragment;
import com.zoho.creator.ui.page.PageFragmentUtil;
import com.zoho.creator.ui.page.ZMLPageFragment;
import com.zoho.creator.zml.android.ZMLPageRenderer;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import kotlin.Triple;

public final class ZmlComponentRenderer implements ComponentRenderer {
    /**
     * Maps element id to label. An entry here wins over componentsById, so an id present in both
     * is rendered from its label.
     */
    public final Map labelsById;
    public final ZMLPageFragment fragment;
    /**
     * Maps element id to ComponentState; renderItem consults it only when labelsById has no entry
     * for the id.
     */
    public final ValueCache componentsById;
    public final Triple theme;
    public final ReportPrintState typography;

    public ZmlComponentRenderer(final Map labelsById, final ZMLPageFragment fragment, final ValueCache componentsById, final Triple theme, final ReportPrintState typography) {
        this.labelsById = labelsById;
        this.fragment = fragment;
        this.componentsById = componentsById;
        this.theme = theme;
        this.typography = typography;
    }

    @Override
    public final Triple getTheme() {
        return this.theme;
    }

    @Override
    public final ReportPrintState getTypography() {
        return this.typography;
    }

    @Override
    public final Predicate2 createPlaceholder() {
        // Every call returns a new FragmentActionLambda bound to the same fragment.
        return new FragmentActionLambda(fragment, 25);
    }

    @Override
    public final boolean renderItem(final ComposeModifier composeModifier, final Composer composer, final int i) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        // Group keys differ per branch so the composer can tell which branch ran in the previous
        // composition.
        composerImpl.startReplaceGroup(242442086);
        final UiElement uiElement = composeModifier.uiElement;
        final String label = (String) this.labelsById.get(uiElement.elementId);
        final Object empty = Composer.Companion.Empty;
        final ZMLPageFragment fragment = this.fragment;
        if (label != null) {
            composerImpl.startReplaceGroup(-1542592859);
            final ZMLPageRenderer mBuilder = fragment.mBuilder;
            if (mBuilder != null) {
                // The component is rebuilt from the label on every pass. The remembered
                // ViewContextSupplier is replaced only when the built instance is not the same
                // object as before.
                final PageNode buildComponent = mBuilder.layoutBuilder.buildComponent(mBuilder.context, label, null);
                composerImpl.startReplaceGroup(-1542484824);
                final boolean changed = composerImpl.changedInstance(buildComponent);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == empty) {
                    rememberedValue = new ViewContextSupplier(buildComponent, 0);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                // The element's styled modifier is centred with align. i & 0xE keeps bits 1 to 3
                // of the incoming mask and combines them with STABLE_FLAGS.
                ButtonContent.render((UnaryFunction)rememberedValue, DpSizeBuilder.align(FormUtils.resolveStyledModifier(composeModifier, composerImpl, ComposeModifier.STABLE_FLAGS | (i & 0xE)), ComposeHelpers.CENTER_ALIGN, 2), null, composerImpl, 0, 4);
                StringFormatter.finish(composerImpl, false, false, false);
                return true;
            }
            // A null mBuilder ends in throwUninitializedProperty instead of rendering the labelled
            // component.
            MediaUtils2.throwUninitializedProperty("mBuilder");
            throw null;
        }
        else {
            composerImpl.startReplaceGroup(-1542140228);
            // This empty group records that the label branch was not taken before the state
            // lookup.
            composerImpl.end(false);
            final ComponentState value = (ComponentState) this.componentsById.get(uiElement.elementId);
            if (value != null) {
                composerImpl.startReplaceGroup(-1541791168);
                if (value instanceof ReportComponentState) {
                    composerImpl.startReplaceGroup(-1541850967);
                    Object generateViewId;
                    // The view id is generated once and remembered, so the hosted view keeps the
                    // same id across recompositions.
                    if ((generateViewId = composerImpl.rememberedValue()) == empty) {
                        generateViewId = View.generateViewId();
                        composerImpl.updateRememberedValue(generateViewId);
                    }
                    final int intValue = ((Number) generateViewId).intValue();
                    Object rememberedState;
                    if ((rememberedState = composerImpl.rememberedValue()) == empty) {
                        // Remembered state that starts at null and is handed to the
                        // MultiActionLambda update function below.
                        rememberedState = RememberHelper2.mutableStateOf(null);
                        composerImpl.updateRememberedValue(rememberedState);
                    }
                    final MutableState mutableState = (MutableState)rememberedState;
                    final ThemeConstants themeConstants = uiElement.element.size.dimension;
                    int dimensionPx;
                    // Size comes from the element dimension. An explicit value is converted with
                    // dpToPxInt, a default size on a "report" kind uses 70% of
                    // getMaxScreenDimension (2000 gives 1400), and anything else gives -1.
                    if (themeConstants instanceof DimensionValue) {
                        dimensionPx = ZCBaseUtil.dpToPxInt(fragment.requireActivity(), (int)((DimensionValue)themeConstants).value);
                    }
                    else if (themeConstants instanceof DefaultInstance && MediaUtils2.areEqual(((ReportComponentState)value).kind, "report")) {
                        dimensionPx = (int)(ZCBaseUtil.getMaxScreenDimension(fragment.requireActivity()) * 0.7f);
                    }
                    else {
                        dimensionPx = -1;
                    }
                    Modifier then = FormUtils.resolveStyledModifier(composeModifier, composerImpl, ComposeModifier.STABLE_FLAGS | (i & 0xE));
                    if (MediaUtils2.areEqual(((ReportComponentState)value).kind, "report")) {
                        final List pageItems = PageFragmentUtil.items;
                        final FragmentActivity requireActivity = fragment.requireActivity();
                        final int maxHeight = (int)(ZCBaseUtil.getMaxScreenDimension(requireActivity) * 0.7f);
                        // "report" kinds also get a PxValue cap of the same 70% figure applied on
                        // SizeConstraint.Both.
                        then = CoroutineLauncher.then(then, new PxValue(maxHeight), SizeConstraint.Both);
                    }
                    final Modifier applyRemembered = CursorUtils.applyRemembered(then, MediaUtils2.rememberState(composerImpl), null);
                    final boolean changed2 = composerImpl.changed(dimensionPx);
                    Object rememberedValue2 = composerImpl.rememberedValue();
                    if (changed2 || rememberedValue2 == empty) {
                        // ModifierLambda pairs the remembered view id with dimensionPx and is
                        // rebuilt only when dimensionPx changes.
                        rememberedValue2 = new ModifierLambda(intValue, dimensionPx, 1);
                        composerImpl.updateRememberedValue(rememberedValue2);
                    }
                    final UnaryFunction unaryFunction = (UnaryFunction)rememberedValue2;
                    final boolean changed3 = composerImpl.changedInstance(value);
                    final boolean changed4 = composerImpl.changedInstance(fragment);
                    Object rememberedValue3 = composerImpl.rememberedValue();
                    // The update function is rebuilt when either the component state or the
                    // fragment is a different instance.
                    if ((changed3 | changed4) || rememberedValue3 == empty) {
                        rememberedValue3 = new MultiActionLambda(value, fragment, mutableState, 22);
                        composerImpl.updateRememberedValue(rememberedValue3);
                    }
                    ButtonContent.render(unaryFunction, applyRemembered, (UnaryFunction)rememberedValue3, composerImpl, 0, 0);
                    StringFormatter.finish(composerImpl, false, false, false);
                    return true;
                }
                if (value instanceof PageComponentState) {
                    composerImpl.startReplaceGroup(-1537940658);
                    final String componentSessionId = fragment.getComponentSessionId();
                    final PageComponentState pageComponentState = (PageComponentState)value;
                    // mHelper is only checked here; if it is uninitialized this branch stops with
                    // an uninitialized-property error before creating the fragment.
                    if (fragment.mHelper == null) {
                        MediaUtils2.throwUninitializedProperty("mHelper");
                        throw null;
                    }
                    // A new HtmlPageFragment is created on every pass through this branch. It
                    // carries the component session id in its arguments and the page state, so
                    // changedInstance on it below is true each time and the SwitchedFunction2 is
                    // rebuilt.
                    final HtmlPageFragment htmlPageFragment = new HtmlPageFragment();
                    final Bundle arguments = new Bundle();
                    arguments.putString("ZC_COMPONENT_SESSION_ID", componentSessionId);
                    htmlPageFragment.setArguments(arguments);
                    htmlPageFragment.stateListener = null;
                    htmlPageFragment.pageInfo = pageComponentState;
                    Object generateViewId2;
                    if ((generateViewId2 = composerImpl.rememberedValue()) == empty) {
                        generateViewId2 = View.generateViewId();
                        composerImpl.updateRememberedValue(generateViewId2);
                    }
                    final int intValue2 = ((Number) generateViewId2).intValue();
                    final Modifier applyRemembered2 = CursorUtils.applyRemembered(FormUtils.resolveStyledModifier(composeModifier, composerImpl, ComposeModifier.STABLE_FLAGS | (i & 0xE)), MediaUtils2.rememberState(composerImpl), null);
                    Object rememberedValue4;
                    if ((rememberedValue4 = composerImpl.rememberedValue()) == empty) {
                        // IdLambda depends only on the remembered view id, so it is created once
                        // and never replaced.
                        rememberedValue4 = new IdLambda(intValue2, 18);
                        composerImpl.updateRememberedValue(rememberedValue4);
                    }
                    final UnaryFunction unaryFunction2 = (UnaryFunction)rememberedValue4;
                    final boolean changed5 = composerImpl.changedInstance(fragment);
                    final boolean changed6 = composerImpl.changedInstance(htmlPageFragment);
                    Object rememberedValue5 = composerImpl.rememberedValue();
                    if ((changed5 | changed6) || rememberedValue5 == empty) {
                        rememberedValue5 = new SwitchedFunction2(15, fragment, htmlPageFragment);
                        composerImpl.updateRememberedValue(rememberedValue5);
                    }
                    ButtonContent.render(unaryFunction2, applyRemembered2, (UnaryFunction)rememberedValue5, composerImpl, 6, 0);
                    StringFormatter.finish(composerImpl, false, false, false);
                    return true;
                }
                composerImpl.startReplaceGroup(-1536593677);
                // Other states render inside a movable group keyed by the state object, so their
                // slots follow that object if items move.
                composerImpl.startMovableGroup(1058819772, value);
                final ZMLPageRenderer mBuilder2 = fragment.mBuilder;
                if (mBuilder2 != null) {
                    final RenderedComponent component = mBuilder2.layoutBuilder.buildComponentView(null, value);
                    View view2;
                    // Only a View result is rendered. A non-View result draws nothing, yet
                    // renderItem still returns true.
                    if (component instanceof View) {
                        view2 = (View) component;
                    }
                    else {
                        view2 = null;
                    }
                    if (view2 != null) {
                        // The built view's own background is removed and nested scrolling is
                        // turned on before it is embedded.
                        view2.setBackground(null);
                    }
                    if (view2 != null) {
                        composerImpl.startReplaceGroup(-1536120586);
                        final WeakHashMap tagMap = ViewCompat.a;
                        view2.setNestedScrollingEnabled(true);
                        // A SettingsState also binds a remembered SuspendTaskRunner2 over
                        // fragment, state and view through ErrorDataHolder.bind, together with its
                        // title. The runner is rebuilt when any of the three instances changes.
                        if (value instanceof SettingsState) {
                            composerImpl.startReplaceGroup(-1535986325);
                            final String title = ((SettingsState)value).title;
                            final boolean changed7 = composerImpl.changedInstance(fragment);
                            final boolean changed8 = composerImpl.changedInstance(value);
                            final boolean changed9 = composerImpl.changedInstance(view2);
                            Object rememberedValue6 = composerImpl.rememberedValue();
                            if ((changed7 | changed8 | changed9) || rememberedValue6 == empty) {
                                rememberedValue6 = new SuspendTaskRunner2(fragment, value, view2, null, 7);
                                composerImpl.updateRememberedValue(rememberedValue6);
                            }
                            ErrorDataHolder.bind(composerImpl, (TwoArgFunction)rememberedValue6, title);
                            composerImpl.end(false);
                        }
                        else {
                            composerImpl.startReplaceGroup(-1534985924);
                            composerImpl.end(false);
                        }
                        final boolean changed10 = composerImpl.changedInstance(view2);
                        Object rememberedValue7 = composerImpl.rememberedValue();
                        if (changed10 || rememberedValue7 == empty) {
                            // The remembered ViewContextSupplier is replaced only when the built
                            // view is a different instance.
                            rememberedValue7 = new ViewContextSupplier(view2, 1);
                            composerImpl.updateRememberedValue(rememberedValue7);
                        }
                        ButtonContent.render((UnaryFunction)rememberedValue7, CursorUtils.applyRemembered(FormUtils.resolveStyledModifier(composeModifier, composerImpl, ComposeModifier.STABLE_FLAGS | (i & 0xE)), MediaUtils2.rememberState(composerImpl), null), null, composerImpl, 0, 4);
                        composerImpl.end(false);
                    }
                    else {
                        composerImpl.startReplaceGroup(-1534607972);
                        composerImpl.end(false);
                    }
                    ChildViews.finish(composerImpl, false, false, false, false);
                    return true;
                }
                MediaUtils2.throwUninitializedProperty("mBuilder");
                throw null;
            }
            else {
                // With neither a label nor a state, nothing is drawn. The second end closes the
                // outer group opened at the top, and false tells the caller the element was not
                // handled.
                composerImpl.startReplaceGroup(-1534506788);
                composerImpl.end(false);
                composerImpl.end(false);
                return false;
            }
        }
    }

    @Override
    public final ResultResolver createImageResolver() {
        ZcComponentViewModel viewModel;
        // Wraps the view model's component in a new DesignStudioImageRequestResolver on each call;
        // an uninitialized viewModel ends in an uninitialized-property error.
        if ((viewModel = fragment.viewModel) != null) {
            return new DesignStudioImageRequestResolver(viewModel.getZcComponent());
        }
        MediaUtils2.throwUninitializedProperty("viewModel");
        throw null;
    }
}
