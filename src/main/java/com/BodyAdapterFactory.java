/*
 * Gson calls create for every type it meets. Only the exact baseType gets this adapter. On write
 * it turns to the adapter of the value's runtime class, which for an interface base type is never
 * this one.
 */
package com;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson adapter for a polymorphic base type (the body item interface): an item is written with
 * the adapter of its own class. Reading is left to the deserializer registered for the base type;
 * a value reaching this adapter is skipped and read as null.
 */
public final class BodyAdapterFactory implements TypeAdapterFactory {

    private final Class<?> baseType;

    private BodyAdapterFactory(Class<?> baseType) {
        this.baseType = baseType;
    }

    public static BodyAdapterFactory createFor(Class<?> baseType) {
        return new BodyAdapterFactory(baseType);
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, TypeToken<T> type) {
        // The != check on the raw type matches baseType itself and not its subtypes. Returning
        // null lets Gson try its other factories.
        if (type.getRawType() != baseType) return null;
        return new TypeAdapter<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, T value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                ((TypeAdapter<T>) gson.getAdapter(value.getClass())).write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                // skipValue consumes the whole value, nested objects included, so the reader moves
                // on to the next token.
                in.skipValue();
                return null;
            }
        };
    }
}
