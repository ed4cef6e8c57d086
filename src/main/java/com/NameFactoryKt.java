package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class NameFactoryKt {
   public static final NamedKey createName(String name) {
      // A null name is rejected before a NamedKey is created.
      Intrinsics.checkNotNullParameter(name, "name");
      return new NamedKey(name);
   }
}
