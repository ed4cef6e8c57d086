package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable bundle of inputs for resolving a view model.
 */
public final class ViewModelParams {
    public final CompositeKeyHolder clazz;
    public final DefaultValueFactory factory;
    public final DefaultValueFactory extras;
    public final ViewModelQualifier qualifier;
    public final ViewModelScopeOwner scope;
    public final ViewModelStoreHolder viewModelStore;

    /**
     * Only clazz and viewModelStore are checked for null. Qualifier, factory, extras and scope may
     * be null and are stored as given.
     */
    public ViewModelParams(CompositeKeyHolder clazz, ViewModelQualifier qualifier, DefaultValueFactory factory, DefaultValueFactory extras, ViewModelStoreHolder viewModelStore, ViewModelScopeOwner scope) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.factory = factory;
        this.extras = extras;
        this.viewModelStore = viewModelStore;
        this.scope = scope;
    }

    public final CompositeKeyHolder getClazz() {
        return this.clazz;
    }

    public final DefaultValueFactory getExtras() {
        return this.extras;
    }

    public final ViewModelQualifier getQualifier() {
        return this.qualifier;
    }

    public final ViewModelScopeOwner getScope() {
        return this.scope;
    }

    public final DefaultValueFactory getFactory() {
        return this.factory;
    }

    public final ViewModelStoreHolder getViewModelStore() {
        return this.viewModelStore;
    }
}
