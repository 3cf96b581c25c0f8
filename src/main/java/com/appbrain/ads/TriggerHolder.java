/*
 * Holds the one ActivityEventTrigger, created when this class is first initialized.
 */
package com.appbrain.ads;

final class TriggerHolder {
  static final ActivityEventTrigger instance = new ActivityEventTrigger();
}
