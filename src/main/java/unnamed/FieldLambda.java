/*
 * Holds seven captured objects and an int selector, and on invoke runs one of five composable
 * bodies chosen by that selector, casting the captures to the types that body needs. Every body
 * takes the composer as the first argument and returns the shared UnitValue instance. Cases 0 and
 * 2 read change bits from the second argument and either skip the group or draw error or form
 * content, reusing callback lambdas kept in the composer's cache. Cases 1, 3 and the default
 * ignore the second argument and forward the captures to a renderer with a fixed flag value.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil;
import com.zoho.creator.ui.base.interfaces.UIProjectHelper;
import com.zoho.creator.ui.form.FormFragment;

import java.util.List;

public final class FieldLambda implements TwoArgFunction {
    /**
     * Selects the branch in invoke: 0 to 3 pick their own case, and any other value, including
     * negatives, runs the default branch.
     */
    public final int switchingField;
    public final Object capture1;
    public final Object capture0;
    public final Object capture2;
    public final Object capture3;
    public final Object capture5;
    public final Object capture4;
    public final Object capture6;

    /**
     * What each capture slot holds depends on switchingField; nothing is checked here, so a wrong
     * type only fails as a ClassCastException when invoke casts it.
     */
    public FieldLambda(final Object capture0, final Object capture1, final Object capture2, final Object capture3, final Object capture4, final Object capture5, final Object capture6, final int switchingField) {
        this.switchingField = switchingField;
        this.capture0 = capture0;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
    }

    /**
     * Stores exactly what the first constructor stores; the int before switchingField is accepted
     * and discarded.
     */
    public FieldLambda(final Object capture0, final Object capture1, final Object capture2, final Object capture3, final Object capture4, final Object capture5, final Object capture6, final int ignored, final int switchingField) {
        this.switchingField = switchingField;
        this.capture0 = capture0;
        this.capture1 = capture1;
        this.capture2 = capture2;
        this.capture3 = capture3;
        this.capture4 = capture4;
        this.capture5 = capture5;
        this.capture6 = capture6;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Marker the composer cache returns for a slot that has never been filled, compared by
        // identity below.
        CacheMarker empty = ComposeCache.EMPTY;
        UnitValue instance = UnitValue.INSTANCE;
        switch (this.switchingField) {
            case 0: {
                ApiException error = (ApiException) this.capture0;
                AsyncProperties properties = (AsyncProperties) this.capture1;
                StateHolder booleanState = (StateHolder) this.capture2;
                StateHolder textState = (StateHolder) this.capture3;
                UIProjectHelper helper = (UIProjectHelper) this.capture4;
                Context context = (Context) this.capture5;
                androidx.fragment.app.o fragment = (androidx.fragment.app.o) this.capture6;
                int changed = (Integer) o2;
                // The low two bits of the change flags decide whether the body may be skipped:
                // changed = 2 gives (2 & 3) == 2, so shouldRun is false, while changed = 3 gives 3
                // != 2, so it is true; bit 0 is passed along separately.
                boolean shouldRun = (changed & 3) != 2;
                ComposeContextImpl composer = (ComposeContextImpl) o;
                if (composer.shouldRun(changed & 1, shouldRun)) {
                    LayoutModifier modifier = LayoutModifiers.DEFAULT;
                    int icon = R.drawable.ic_new_theme_document_icon;
                    boolean booleanValue = (Boolean) booleanState.getValue();
                    String value = (String) textState.getValue();
                    // Uses | rather than || so all seven checks are evaluated on every run, even
                    // after one has already reported a change.
                    boolean invalid = composer.instanceChanged(helper) | composer.instanceChanged(context) | composer.instanceChanged(fragment)
                            | composer.instanceChanged(properties) | composer.instanceChanged(error)
                            | composer.valueChanged(booleanState) | composer.valueChanged(textState);
                    Object action = composer.getCachedValue();
                    // The error action is rebuilt when any captured input changed or the cache
                    // slot is still empty; otherwise the lambda stored on an earlier run is
                    // reused.
                    if (invalid || action == empty) {
                        action = new ErrorActionLambda(helper, context, fragment, properties, error, booleanState, textState, 2);
                        composer.setCachedValue(action);
                    }
                    NewThemeErrorUIUtil.INSTANCE.errorContent(modifier, error, icon, booleanValue, value, (NoArgFunction) action, composer, 1572870);
                } else {
                    // When the composer reports nothing to redo, the group is skipped and neither
                    // state holder is read.
                    composer.skipGroup();
                }
                return instance;
            }
            case 1: {
                ScreenModel model = (ScreenModel) this.capture0;
                ScreenStyle style = (ScreenStyle) this.capture1;
                UiModifier modifier = (UiModifier) this.capture2;
                ActionHandler handler = (ActionHandler) this.capture3;
                OneArgFunction first = (OneArgFunction) this.capture4;
                OneArgFunction second = (OneArgFunction) this.capture5;
                OneArgFunction third = (OneArgFunction) this.capture6;
                // Ignores o2 and passes the composer with a fixed flag value from
                // ComposeFlags.markChanged.
                FormSectionContent.render(model, style, modifier, handler, first, second, third, (ComposeContext) o, ComposeFlags.markChanged(3081));
                return instance;
            }
            case 2: {
                ScreenModel model = (ScreenModel) this.capture0;
                ScreenStyle style = (ScreenStyle) this.capture1;
                FormFragment fragment = (FormFragment) this.capture2;
                FieldLayoutMode mode = (FieldLayoutMode) this.capture3;
                ActionHandler firstHandler = (ActionHandler) this.capture4;
                ActionHandler secondHandler = (ActionHandler) this.capture5;
                ActionHandler thirdHandler = (ActionHandler) this.capture6;
                int changed = (Integer) o2;
                boolean shouldRun = (changed & 3) != 2;
                ComposeContextImpl composer = (ComposeContextImpl) o;
                // Same skip test as case 0, built from the same two bits of the change flags.
                if (composer.shouldRun(1 & changed, shouldRun)) {
                    UiModifier modifier = FormFragment.buildModifier(fragment, mode, composer, FieldLayoutMode.DEFAULT);
                    // Each of the three cached lambdas below is looked up and, when needed, stored
                    // before the next lookup starts; all three are rebuilt only when
                    // instanceChanged(fragment) is true or the slot is empty, and the handlers
                    // they capture are not compared.
                    boolean firstChanged = composer.instanceChanged(fragment);
                    Object first = composer.getCachedValue();
                    if (firstChanged || first == empty) {
                        // Captures the handlers in reverse order (third, second, first) along with
                        // the fragment.
                        FormActionLambda lambda = new FormActionLambda(fragment, thirdHandler, secondHandler, firstHandler, 10);
                        composer.setCachedValue(lambda);
                        first = lambda;
                    }
                    OneArgFunction firstFunction = (OneArgFunction) first;
                    boolean secondChanged = composer.instanceChanged(fragment);
                    Object second = composer.getCachedValue();
                    if (secondChanged || second == empty) {
                        second = new FormChangeLambda(fragment, secondHandler, firstHandler, 0);
                        composer.setCachedValue(second);
                    }
                    OneArgFunction secondFunction = (OneArgFunction) second;
                    boolean thirdChanged = composer.instanceChanged(fragment);
                    Object third = composer.getCachedValue();
                    if (thirdChanged || third == empty) {
                        third = new FormEventLambda(fragment, 20);
                        composer.setCachedValue(third);
                    }
                    OneArgFunction thirdFunction = (OneArgFunction) third;
                    ScreenModelCompanion companion = ScreenModel.Companion;
                    // The handlers go to the layout in first, second, third order, followed by the
                    // three cached lambdas in the order they were looked up.
                    FormSectionLayout.render(model, style, modifier, firstHandler, secondHandler, thirdHandler, firstFunction, secondFunction, thirdFunction, composer, 224264);
                } else {
                    composer.skipGroup();
                }
                return instance;
            }
            case 3: {
                ListRenderer renderer = (ListRenderer) this.capture0;
                ListSource source = (ListSource) this.capture1;
                List list = (List) this.capture2;
                ListOptions options = (ListOptions) this.capture3;
                RowBinder binder = (RowBinder) this.capture4;
                UiModifier modifier = (UiModifier) this.capture5;
                ListStyle style = (ListStyle) this.capture6;
                // Like case 1, ignores o2 and forwards the captures unchanged to the renderer.
                renderer.render(source, list, options, binder, modifier, style, (ComposeContext) o, ComposeFlags.markChanged(1597441));
                return instance;
            }
            default: {
                // Reached for every selector other than 0 to 3.
                ViewRenderer renderer = (ViewRenderer) this.capture0;
                ViewData data = (ViewData) this.capture1;
                ViewTheme theme = (ViewTheme) this.capture2;
                ViewActions actions = (ViewActions) this.capture3;
                ViewSettings settings = (ViewSettings) this.capture4;
                UiModifier modifier = (UiModifier) this.capture5;
                ViewCallbacks callbacks = (ViewCallbacks) this.capture6;
                renderer.render(data, theme, actions, settings, modifier, callbacks, (ComposeContext) o, ComposeFlags.markChanged(1602049));
                return instance;
            }
        }
    }
}
