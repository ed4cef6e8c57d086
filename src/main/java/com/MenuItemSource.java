/*
 * Interface for looking up item lists by name, checking keys, and registering a Dependency
 * listener.
 */
package com;

import java.util.List;

public interface MenuItemSource {

  List getItems(String name);

  boolean contains(String key);

  void setListener(Dependency dependency);

  boolean isSupported(String key);
}
