/*
 * ViewModelProvider factory that resolves view models from a Koin scope, using stored parameters:
 * a class, a qualifier and a parameter list.
 */
package com;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;

public final class KoinViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {
    public final org.koin.androidx.viewmodel.ViewModelParameter parameters;
    public final Scope scope;

    public KoinViewModelFactory(Scope scope, org.koin.androidx.viewmodel.ViewModelParameter viewModelParams) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(viewModelParams, "parameters");
        this.scope = scope;
        this.parameters = viewModelParams;
    }

    @Override
    public ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (ViewModel) this.scope.get(this.parameters.getClazz(), this.parameters.getQualifier(), this.parameters.getParameters());
    }

    @Override
    public ViewModel create(Class cls, androidx.lifecycle.viewmodel.CreationExtras extras) {
        // Uses the interface default, which in AndroidX lifecycle delegates to create(Class).
        return androidx.lifecycle.ViewModelProvider.Factory.super.create(cls, extras);
    }
}
