/*
 * Interface that adds key matching and key name and value accessors to Kotlin
 * declaration-container and annotated roles.
 */
package com;

public interface CompositeKeyHolder extends kotlin.reflect.KDeclarationContainer, Annotated {
    @Override
    int hashCode();

    boolean matchesKey(Object obj);

    String getKeyName();

    String getKeyValue();
}
