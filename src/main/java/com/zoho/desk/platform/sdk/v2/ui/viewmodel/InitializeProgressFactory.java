/*
 * Builds a new InitializeProgressLambda bound to the captured ScreenViewModel each time invoke
 * runs. ScreenViewModel wraps this factory in gjf to back its initializeProgressState field.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


// Lazily supplies the initialize progress callback for the view model.
public final class InitializeProgressFactory extends Lambda implements Function0 {
    public final ScreenViewModel viewModel;

    @Override
    public final Object invoke() {
        return new InitializeProgressLambda(viewModel);
    }

    public InitializeProgressFactory(ScreenViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
