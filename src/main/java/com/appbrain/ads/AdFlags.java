/*
 * Flag numbers that AdSettings turns into bit positions.
 */
package com.appbrain.ads;

final class AdFlags {
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  private static final int ALL_FLAGS[] = {
      FLAG_ONE, FLAG_TWO
  };
  
}
