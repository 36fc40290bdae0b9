/*
 * Packs several small callbacks into one Function0: the kind chosen at construction picks the
 * branch invoke runs, target is the object it acts on, and value is its int argument. The two
 * constructors set the same fields and differ only in argument order. Any kind outside 0 to 6
 * takes the default branch, so target must then be a Context. Branches run only for their side
 * effects return Unit.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.NewThemeSearchOperatorsFragment;
import com.zoho.creator.ui.base.NewThemeSearchViewModel;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.form.FormFragment;

import androidx.fragment.app.Fragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DispatchFunction0 implements Function0 {
    public final int kind;
    public final int value;
    public final Object target;

    public DispatchFunction0(int value, Object target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    public DispatchFunction0(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        int value = this.value;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                Object obj = null;
                // Linear scan of the current state's steps; the first step whose id equals value
                // wins, and a missing step yields progress 0.
                Iterator iterator = ((FlowState) target).currentState().steps.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    int id = ((FlowStep) next).id;
                    if (id == value) {
                        obj = next;
                        break;
                    }
                }
                FlowStep step = (FlowStep) obj;
                return step != null ? step.progress : 0;
            case 1:
                ChoiceList choicesList = ((ChatAgentViewModel) target).choices;
                // An index outside the list is ignored rather than throwing; value 5 on a
                // three-item list removes nothing.
                if (value >= 0 && value < choicesList.size()) {
                    choicesList.remove(value);
                }
                return unit;
            case 2:
                ((MutableState) target).setValue(Integer.valueOf(value));
                return unit;
            case 3:
                Counter4 observableInt = ((FormFragment) target).binding;
                // Increments only when the counter still equals value: with counter 3, value 3
                // gives 4, while value 2 leaves it at 3.
                if (observableInt.getValue() == value) {
                    observableInt.setValue(observableInt.getValue() + 1);
                }
                return unit;
            case 4:
                NewThemeSearchOperatorsFragment fragment = (NewThemeSearchOperatorsFragment) target;
                NewThemeSearchViewModel viewModel = fragment.viewModel;
                // The operator at index value is paired with the selected field name and pushed
                // into the search state before the parent sheet is dismissed; a null view model
                // ends in an uninitialized-property error.
                if (viewModel != null) {
                    List list = fragment.getOperators();
                    Pair3 pair = new Pair3(fragment.selectedFieldName, list.get(value));
                    viewModel.searchState.setValue(pair);
                    Fragment parentFragment = fragment.getParentFragment();
                    // The parent fragment must exist and be the search bottom sheet, or the null
                    // check or the cast throws.
                    parentFragment.getClass();
                    ((NewThemeSearchBottomSheetFragment) parentFragment).dismiss();
                    return unit;
                }
                MediaUtils2.throwUninitializedProperty("viewModel");
                throw null;
            case 5:
                Function0 runnable = (Function0) target;
                return new CoroutineScope2(value, 0.0f, runnable);
            case 6:
                RowAccessor rowAccessor = (RowAccessor) target;
                TextLayoutResult layoutResult = ((TextLayoutInfo) rowAccessor.layout).result;
                return layoutResult.d(value);
            default: {
                Context context = (Context) target;
                Integer num = (Integer) ColorPalette.COLORS.get(value);
                // A value with no palette entry falls back to a fixed color, so the dialog still
                // has a palette to describe.
                LinkedHashMap<String, Integer> colors = BaseAuthHandler.buildPalette(num != null ? num.intValue() : -11009829);
                StringBuilder sb = new StringBuilder("");
                for (Map.Entry<String, Integer> entry2 : colors.entrySet()) {
                    String name = entry2.getKey();
                    int color = entry2.getValue().intValue();
                    float[] array = new float[3];
                    ColorUtils2.colorToHsl(color, array);
                    // Hue is rounded as is, while saturation and lightness are fractions scaled by
                    // 100 first, so a saturation of 0.5 prints as 50%; one line is written per
                    // palette name.
                    sb.append(name + ": hsl(" + FloatRounding.round(array[0]) + ", " + FloatRounding.round(array[1] * 100.0f) + "%, " + FloatRounding.round(array[2] * 100.0f) + "%)\n");
                }
                String str = sb.toString();
                BaseUtilHolder holder = ZCBaseUtil.holder;
                AlertDialogUtil.showAlertDialog(context, str, "", false);
                return unit;
            }
        }
    }
}
