/*
 * Offers a static init hook whose body does nothing at all.
 */
package com;

public abstract class Initializer {
  public static void init() {
    // Intentionally empty.
  }
}
