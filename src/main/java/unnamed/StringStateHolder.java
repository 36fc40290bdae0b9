/*
 * ViewModel holding a Compose string state that starts empty; writing an equal string does not
 * count as a change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

public final class StringStateHolder extends ViewModel {
    public final MutableState<String> current = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
}
