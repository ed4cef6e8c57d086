package com;

import org.koin.core.qualifier.StringQualifier;
import kotlin.jvm.internal.Intrinsics;

public abstract class NameFactoryKt {
   public static final StringQualifier createName(String name) {
      // A null name is rejected before a StringQualifier is created.
      Intrinsics.checkNotNullParameter(name, "name");
      return new StringQualifier(name);
   }
}
