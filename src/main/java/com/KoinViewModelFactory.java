package com;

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
    public BaseViewModel ʻ(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return (BaseViewModel) this.scope.ˈ(this.parameters.getClazz(), this.parameters.getQualifier(), this.parameters.getExtras());
    }

    @Override
    public BaseViewModel ʼ(Class cls, KeyedRegistry2 extras) {
        // The overload that takes extras defers to the shared helper.
        return ViewModelFactories.create(this, cls, extras);
    }
}
