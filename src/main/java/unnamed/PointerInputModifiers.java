/*
 * Adds pointer-input handling to a modifier chain. Each pointerInput overload appends a new
 * PointerInputModifierImpl after the given modifier via then, keyed by one or two objects, with
 * the unused key slots passed as null.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public abstract class PointerInputModifiers {

    /**
     * Shared default built from an empty list and a null second argument.
     */
    public static final CallbackList defaultModifier = new CallbackList(
            EmptyList.INSTANCE, null);

    public static final UiModifier pointerInput(UiModifier modifier,
                                               Object key1,
                                               PointerInputEventHandler block) {
        return modifier.then(
                new PointerInputModifierImpl(key1, null, null, block, 6));
    }

    public static final UiModifier pointerInput(UiModifier modifier,
                                               Object key1,
                                               Object key2,
                                               PointerInputEventHandler block) {
        return modifier.then(
                new PointerInputModifierImpl(key1, key2, null, block, 4));
    }
}
