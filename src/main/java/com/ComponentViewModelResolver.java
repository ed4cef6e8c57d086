/*
 * Resolves a view model for an Android component. It adapts the component into a view-model store
 * owner and hands the class key, parameters and both factories to ViewModelResolver's defaulted
 * overload.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.ComponentCallbacks;

public abstract class ComponentViewModelResolver {
    public static final ResolvedViewModel resolveViewModel(ComponentCallbacks callbacks, ParametersDefinition parameters, CompositeKeyHolder clazz, DefaultValueFactory owner, DefaultValueFactory parametersFactory) {
        // Only the receiver, class key and owner are null-checked; parameters and
        // parametersFactory pass through unchecked.
        Intrinsics.checkNotNullParameter(callbacks, "<this>");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(owner, "owner");
        // 8 is the mask of the defaulted argument passed as null.
        return ViewModelResolver.resolveViewModel$default(ViewModelStoreOwnerAdapter.asViewModelStoreOwner(callbacks), parameters, owner, clazz, null, parametersFactory, 8, null);
    }
}
