/*
 * Builds a component from a Context and lists the initializers it needs.
 */
package com;

import android.content.Context;

import java.util.List;

public interface ComponentInitializer {
   Object create(Context context);

   List dependencies();
}
