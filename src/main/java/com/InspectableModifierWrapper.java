/*
 * Compose Modifier element that carries inspector info and owns an inner NodeHolder, which is a
 * second Modifier.Element. Both classes forward any, foldIn and then to the Modifier.Element
 * defaults.
 */
package com;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InspectableModifierWrapper extends androidx.compose.ui.platform.InspectorValueInfo implements Modifier.Element {
   /**
    * Each wrapper makes its NodeHolder once, at construction. As an inner class, the holder keeps
    * a reference to this wrapper.
    */
   public final InspectableModifierWrapper.NodeHolder holder = this.new NodeHolder();

   public InspectableModifierWrapper(Function1 inspectorInfo) {
      super(inspectorInfo);
      // A null argument is rejected here, after the superclass constructor has already received
      // it.
      Intrinsics.checkNotNullParameter(inspectorInfo, "inspectorInfo");
   }

   @Override
   public boolean any(Function1 predicate) {
      return Modifier.Element.DefaultImpls.any(this, predicate);
   }

   public final InspectableModifierWrapper.NodeHolder getHolder() {
      return this.holder;
   }

   @Override
   public Object foldIn(Object initial, kotlin.jvm.functions.Function2 operation) {
      return Modifier.Element.DefaultImpls.foldIn(this, initial, operation);
   }

   @Override
   public Modifier then(Modifier other) {
      return Modifier.Element.DefaultImpls.then(this, other);
   }

   /**
    * Reached through getHolder. It behaves as its own single element with the same default any,
    * foldIn and then.
    */
   public final class NodeHolder implements Modifier.Element {
      @Override
      public Object foldIn(Object initial, kotlin.jvm.functions.Function2 operation) {
         return Modifier.Element.DefaultImpls.foldIn(this, initial, operation);
      }

      @Override
      public boolean any(Function1 predicate) {
         return Modifier.Element.DefaultImpls.any(this, predicate);
      }

      @Override
      public Modifier then(Modifier other) {
         return Modifier.Element.DefaultImpls.then(this, other);
      }
   }
}
