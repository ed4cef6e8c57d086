/*
 * Publishes the two AriaModel helpers as public static methods; each passes its receiver unchanged
 * to the package-private implementation and returns that result.
 */
package ru.belrolia.reader5.util;

import ru.belrolia.reader5.data.aria.AriaModel;

public final class AriaModelExtention {
  public static final String getParams(AriaModel $this$getParams) {
    return AriaModelExtention__AriaModelExtentionKt.getParams($this$getParams);
  }

  public static final boolean isValid(AriaModel $this$isValid) {
    return AriaModelExtention__AriaModelExtentionKt.isValid($this$isValid);
  }
}
