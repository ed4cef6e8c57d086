package com;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.scope.Scope;

public final class KoinViewModelFactory implements androidx.lifecycle.u640.u2bc {
    public final ViewModelParams parameters;
    public final Scope scope;

    public KoinViewModelFactory(Scope scope, ViewModelParams viewModelParams) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(viewModelParams, "parameters");
        this.scope = scope;
        this.parameters = viewModelParams;
    }

    @Override
    public ViewModel ʻ(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (ViewModel) this.scope.ˈ(this.parameters.getClazz(), this.parameters.getQualifier(), this.parameters.getExtras());
    }

    @Override
    public ViewModel ʼ(Class cls, KeyedRegistry2 extras) {
        // The overload that takes extras defers to the shared helper.
        return ViewModelFactories.create(this, cls, extras);
    }
}
