/*
 * Narrows the Gson adapter for one class to a null-safe version.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory for one class (the article publisher): its adapter is Gson's own one for that class,
 * made null-safe; other types are left to the other factories.
 */
public final class PublisherAdapterFactory implements TypeAdapterFactory {
    private final Class<?> type;

    private PublisherAdapterFactory(Class<?> type) {
        this.type = type;
    }

    public static TypeAdapterFactory create(Class<?> type) {
        return new PublisherAdapterFactory(type);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Matching is by exact raw class: subclasses get null here and fall through to other
        // factories.
        if (typeToken.getRawType() != type) {
            return null;
        }
        // getDelegateAdapter skips this factory, which gives the adapter Gson would otherwise
        // choose; nullSafe maps JSON null to a null value and back.
        return gson.getDelegateAdapter(this, typeToken).nullSafe();
    }
}
