/*
 * Holds ad settings, unpacking an int flag mask into two booleans using the flag numbers from
 * AdFlags.
 */
package com.appbrain.ads;

import java.io.Serializable;

public final class AdSettings implements Serializable{
  final boolean allowed;
  final String packageName;
  final String clickUrl;
  final String trackingId;

  final boolean flagOne;
  final boolean flagTwo;

  AdSettings(boolean allowed, String packageName, String clickUrl, String trackingId, int flags) {
    this.allowed = allowed;
    this.packageName = packageName;
    this.clickUrl = clickUrl;
    this.trackingId = trackingId;
    
    flagOne = hasFlag(flags, AdFlags.FLAG_ONE);
    flagTwo = hasFlag(flags, AdFlags.FLAG_TWO);
  }
  private static boolean hasFlag(int mask, int flag) {
    // Flag numbers are 1-based, so flag 2 tests bit 1: mask 3 (binary 11) has it, mask 1 does not.
    int realMask = 1 << (flag - 1);
    return (mask & realMask) == realMask;
  }
}
