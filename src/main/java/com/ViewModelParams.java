/*
 * Immutable bundle of the inputs for looking up a view model. It holds the class, an optional Koin
 * qualifier, optional factory and extras suppliers, the ViewModelStore and a
 * SavedStateRegistryOwner. The constructor checks only clazz and viewModelStore for null. The
 * other four may therefore be null, and the getters return every value as stored.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelParams {
    public final kotlin.reflect.KClass clazz;
    public final kotlin.jvm.functions.Function0 factory;
    public final kotlin.jvm.functions.Function0 extras;
    public final org.koin.core.qualifier.Qualifier qualifier;
    /**
     * Held as a SavedStateRegistryOwner and not null-checked, so getScope may return null.
     */
    public final androidx.savedstate.SavedStateRegistryOwner scope;
    public final androidx.lifecycle.ViewModelStore viewModelStore;

    /**
     * The parameter order is clazz, qualifier, factory, extras, store, scope, which differs from
     * the field order. factory and extras are both Function0, so swapping them at a call site
     * still compiles.
     */
    public ViewModelParams(kotlin.reflect.KClass clazz, org.koin.core.qualifier.Qualifier qualifier, kotlin.jvm.functions.Function0 factory, kotlin.jvm.functions.Function0 extras, androidx.lifecycle.ViewModelStore viewModelStore, androidx.savedstate.SavedStateRegistryOwner scope) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // clazz and viewModelStore are the only required inputs; a null for either throws before
        // any field is set.
        Intrinsics.checkNotNullParameter(viewModelStore, "viewModelStore");
        this.clazz = clazz;
        this.qualifier = qualifier;
        this.factory = factory;
        this.extras = extras;
        this.viewModelStore = viewModelStore;
        this.scope = scope;
    }

    public final kotlin.reflect.KClass getClazz() {
        return this.clazz;
    }

    public final kotlin.jvm.functions.Function0 getExtras() {
        return this.extras;
    }

    public final org.koin.core.qualifier.Qualifier getQualifier() {
        return this.qualifier;
    }

    public final androidx.savedstate.SavedStateRegistryOwner getScope() {
        return this.scope;
    }

    public final kotlin.jvm.functions.Function0 getFactory() {
        return this.factory;
    }

    public final androidx.lifecycle.ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
