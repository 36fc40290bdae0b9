/*
 * Two-mode composable body for a page fragment, with the mode chosen by constructor argument
 * order. The order (state, actions, fragment, onAction) gives mode 0, and (fragment, state,
 * actions, onAction) gives mode 1. Mode 1 reads the fragment's view model, wraps a new mode-0
 * instance in a composable lambda and renders it through the theme utility's applyTheme with the
 * app details. Mode 0 provides the renderer state and actions as composition values and hosts the
 * page content. Both modes skip the group when the composer declines to compose, and both return
 * UnitValue.INSTANCE.
 */
package unnamed;

import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;
import com.zoho.creator.ui.page.ZMLPageFragment;

public final class PageContentLambda implements TwoArgFunction
{
    public final int mode;
    public final ZMLPageFragment fragment;
    public final ZmlComponentRenderer state;
    public final AsyncPropertiesLauncher actions;
    public final JsBridgeHost onAction;

    public PageContentLambda(final ZmlComponentRenderer state, final AsyncPropertiesLauncher actions, final ZMLPageFragment fragment, final JsBridgeHost onAction) {
        this.mode = 0;
        this.state = state;
        this.actions = actions;
        this.fragment = fragment;
        this.onAction = onAction;
    }

    public PageContentLambda(final ZMLPageFragment fragment, final ZmlComponentRenderer state, final AsyncPropertiesLauncher actions, final JsBridgeHost onAction) {
        this.mode = 1;
        this.fragment = fragment;
        this.state = state;
        this.actions = actions;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int mode = this.mode;
        final UnitValue instance = UnitValue.INSTANCE;
        final JsBridgeHost onAction = this.onAction;
        final AsyncPropertiesLauncher actions = this.actions;
        final ZmlComponentRenderer state = this.state;
        final ZMLPageFragment fragment = this.fragment;
        final ComposeContext composeContext = (ComposeContext) o;
        final int n = (Integer) o2;
        switch (mode) {
            case 0: {
                final boolean b = (n & 0x3) != 0x2;
                final ComposeContextImpl composer = (ComposeContextImpl) composeContext;
                if (composer.shouldCompose(n & 0x1, b)) {
                    ApiRequestHelper.ItemsHostComposable(new ValueProvider3[] { SharedConfig.defaultOptions.provide(state), SharedCacheHolder.sharedCache.provide(actions) }, ComposableLambdaFactory.create(-1735817794, new ZMLPageApp(29, fragment, onAction), composer), composer, 48);
                } else {
                    composer.skipGroup();
                }
                return instance;
            }
            default: {
                final boolean b2 = (n & 0x3) != 0x2;
                final ComposeContextImpl composer = (ComposeContextImpl) composeContext;
                if (composer.shouldCompose(n & 0x1, b2)) {
                    final PageViewModel viewModel = fragment.viewModel;
                    // An uninitialised viewModel ends composition with the exception from
                    // throwUninitialized; throw null only marks that the branch cannot continue.
                    if (viewModel == null) {
                        MediaUtils2.throwUninitialized("viewModel");
                        throw null;
                    }
                    final AppDetails appDetails = viewModel.getZcComponent().appDetails;
                    // The inner content is a fresh mode-0 instance carrying the same four
                    // references, so the themed wrapper and the page content share one renderer
                    // state.
                    final ComposableLambda3 content = ComposableLambdaFactory.create(1973146238, new PageContentLambda(state, actions, fragment, onAction), composer);
                    ZCThemeUtil.instance.applyTheme(appDetails, content, composer, 432);
                }
                else {
                    composer.skipGroup();
                }
                return instance;
            }
        }
    }
}
