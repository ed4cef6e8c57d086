/*
 * Holds one Compose LayoutNode as a root, rejecting null in the constructor and exposing it
 * through a final field and getRoot.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeHolder {
   public final LayoutNode root;

   public final LayoutNode getRoot() {
      return this.root;
   }

   public LayoutNodeHolder(LayoutNode root) {
      Intrinsics.checkNotNullParameter(root, "root");
      this.root = root;
   }
}
