/*
 * Activity base that sets the status bar colour to the background_other resource and does not
 * follow the system dark mode setting.
 */
package ru.belrolia.reader5.ui.activity;

import africa.sputniknews.R;

import ria.ui.views.base.BaseRiaActivity;

public class AnimationOverriddenActivityBase extends BaseRiaActivity {
  public static final int $stable = 0;

  @Override
  public int getStatusBarColorId() {
    return R.color.background_other;
  }

  @Override
  public boolean darkModeFollowSystem() {
    return false;
  }
}
