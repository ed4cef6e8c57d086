/*
 * Implements the overridden kotlin.random.Random methods by calling the java.util.Random that
 * subclasses supply through getDelegate(). getDelegate() is called on every draw, so the
 * delegate's seeding and state decide every result.
 */
package com;

import kotlin.random.RandomKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

/**
 * Adapter for [java.util.Random] to extend [kotlin.random.Random] for compatibility.
 */
public abstract class RandomAdapter extends Random {
  public abstract java.util.Random getDelegate();

  @Override
  public int nextBits(int bitCount) {
    // Keeps the upper bitCount bits of a fresh 32-bit int, so bitCount 8 yields a value from 0 to
    // 255.
    return RandomKt.takeUpperBits(getDelegate().nextInt(), bitCount);
  }

  @Override
  public int nextInt() {
    return getDelegate().nextInt();
  }

  @Override
  public int nextInt(int until) {
    return getDelegate().nextInt(until);
  }

  @Override
  public long nextLong() {
    return getDelegate().nextLong();
  }

  @Override
  public boolean nextBoolean() {
    return getDelegate().nextBoolean();
  }

  @Override
  public double nextDouble() {
    return getDelegate().nextDouble();
  }

  @Override
  public float nextFloat() {
    return getDelegate().nextFloat();
  }

  @Override
  public byte[] nextBytes(byte[] array) {
    Intrinsics.checkNotNullParameter(array, "array");
    // Fills the caller's array in place and returns that same array.
    getDelegate().nextBytes(array);
    return array;
  }
}
