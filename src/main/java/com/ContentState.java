/*
 * Declares a broad contract that mixes item checks and updates, lifecycle and observer calls, and
 * accessors for Compose runtime objects such as a composition, an applier, recompose scopes and a
 * coroutine context. It also exposes a shared sentinel holder as EMPTY.
 */
package com;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.tooling.CompositionData;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface ContentState {

    /**
     * Interface fields are implicitly public static final, so every implementer and every caller
     * sees the same EmptyHolder instance.
     */
    EmptyHolder EMPTY = EmptyHolder.instance;

    boolean setFlag(boolean cond);

    boolean containsItem(Object item);

    boolean setScale(float scale);

    void clearAll();

    void reset();

    void release();

    boolean hasIndex(int index);

    void setItem(int index, Object item);

    boolean hasId(long id);

    void clearItems();

    void setListener(RecomposeScope listener);

    Object resolve(ValueResolver resolver);

    boolean isReady();

    boolean isClosed();

    void setVisible(boolean c);

    void refresh();

    ContentState getChild(int id);

    ControlledComposition getLayout();

    boolean isEmpty();

    int size();

    ContentRenderer getRenderer();

    boolean removeItem(Object item);

    CompositionData getSource();

    void invalidate();

    void flush();

    void addObserver(Function0 contentStateObserver);

    void bindItem(Object item, Function2 view);

    void unbind();

    CoroutineContext getCoroutineContext();

    void pause();

    Object getValue();

    void setItems(ProvidedValue[] items);

    Applier getHandler();

    void setTag(Object tag);

    void removeObserver(Function0 contentStateObserver);

    void start();

    void stop();

    void canLoad();

    RecomposeScope getSettings();

    void detach();

    void setMode(int mode);


    final class EmptyHolder {

        public static final EmptyHolder instance = new EmptyHolder();
        /**
         * A plain Object that serves as an identity sentinel and has meaning only through ==
         * comparison. Its toString returns Empty, so it reads clearly in logs and string output.
         */
        public static final Object emptyObject = new Object() {

            @Override
            public String toString() {
                return "Empty";
            }
        };

        /**
         * Returns the same static object on every call, whichever EmptyHolder instance it is
         * called on.
         */
        public final Object getEmpty() {
            return emptyObject;
        }
    }
}
