/*
 * Forwards navigation data to the view model. Each call launches a NavigationAction in the
 * ScreenViewModel's scope carrying the view model, the ActionBinding captured at construction and
 * the data, then returns Unit without waiting.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.sdk.data.ActionBinding;


public final class NavigationDataLambda extends Lambda implements Function1 {
    public final ScreenViewModel viewModel;
    /**
     * Fixed for the lifetime of this lambda, so every navigation it forwards uses the same
     * binding.
     */
    public final ActionBinding dataStore;

    @Override
    public final Object invoke(Object o) {
        ZPlatformNavigationData data = (ZPlatformNavigationData) o;
        // Null data throws here, before launch.
        data.getClass();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigationAction(viewModel, dataStore, data, null));
        return Unit.INSTANCE;
    }

    public NavigationDataLambda(ScreenViewModel viewModel, ActionBinding dataStore) {
        super(1);
        this.viewModel = viewModel;
        this.dataStore = dataStore;
    }
}
