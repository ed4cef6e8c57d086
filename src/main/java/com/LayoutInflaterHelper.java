/*
 * Installs a Factory2 on the given LayoutInflater through setFactory2.
 */
package com;

import android.view.LayoutInflater;

public abstract class LayoutInflaterHelper {
  public static void setFactory(LayoutInflater layoutInflater, LayoutInflater.Factory2 factory2) {
    layoutInflater.setFactory2(factory2);
  }

}
