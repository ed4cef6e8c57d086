/*
 * Static adapters over a DivViewFacade. Image load references are registered through
 * addImageLoadReference, and state switches go to switchToState. The state-id clear, reset and
 * unbind callbacks and the release of a load reference have empty bodies. The expression resolver
 * ignores the facade and returns EMPTY.
 */
package com;

import android.view.View;

import com.yandex.div.core.DivViewFacade;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.core.state.DivStatePath;
import com.yandex.div.json.expressions.ExpressionResolver;

/**
 * Static helpers for {@link DivViewFacade}; several of them do nothing.
 */
public abstract class DivViewFacadeHelper {

  public static void releaseImageLoadReference(DivViewFacade divViewFacade, LoadReference loadReference, View view) {}

  public static void onStateIdClear(DivViewFacade divViewFacade, String stateId) {}

  public static void onStateIdReset(DivViewFacade divViewFacade, String stateId) {}

  public static void onStateUnbind(DivViewFacade divViewFacade) {}

  public static void bindImageLoadReference(DivViewFacade divViewFacade, LoadReference loadReference, View view) {
    divViewFacade.addImageLoadReference(loadReference, view);
  }

  /**
   * Switching by id always animates.
   */
  public static void switchToStateId(DivViewFacade divViewFacade, long stateId) {
    divViewFacade.switchToState(stateId, true);
  }

  public static void switchToStatePath(DivViewFacade divViewFacade, DivStatePath path, boolean animated) {
    // Only the path's top-level state id is used, so deeper parts of the path have no effect here.
    divViewFacade.switchToState(path.getTopLevelStateId(), animated);
  }

  public static ExpressionResolver getExpressionResolver(DivViewFacade divViewFacade) {
    return ExpressionResolver.EMPTY;
  }
}
