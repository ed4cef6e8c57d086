/*
 * Wraps a Resources object so drawable lookups go through DrawableResourceManager while the owning
 * Context is still reachable, and through the base lookup after that. A static flag can be set and
 * read.
 */
package com;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class ContextAwareResources extends ResourcesWrapper {
   /**
    * A weak reference, so this wrapper alone does not keep the Context from being garbage
    * collected.
    */
   public final WeakReference contextRef;
   public static boolean enabled;

   public ContextAwareResources(Context context, Resources base) {
      super(base);
      this.contextRef = new WeakReference(context);
   }

   @Override
   public Drawable getDrawable(int id) {
      Context context = (Context)this.contextRef.get();
      // A null referent means the Context was collected, so the wrapped Resources supplies the
      // drawable.
      return context != null ? DrawableResourceManager.get().getDrawable(context, this, id) : getBaseDrawable(id);
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static void setEnabled(boolean value) {
      enabled = value;
   }

   // Reads the flag but always reports false.
   public static boolean shouldUse() {
      isEnabled();
      return false;
   }
}
