/*
 * Creates one Dispatcher through DispatcherFactory when the class initializes and returns that
 * instance on every call.
 */
package com;

public abstract class DefaultDispatcherHolder {
   public static final Dispatcher dispatcher = DispatcherFactory.create();

   public static final Dispatcher getDefaultDispatcherHolder() {
      return dispatcher;
   }
}
