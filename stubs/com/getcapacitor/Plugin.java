// Capacitor stand-in.
package com.getcapacitor;

import android.content.Intent;

public class Plugin {

  BridgeActivity activity;

  public BridgeActivity getActivity() {
    return activity;
  }

  /**
   * Goes through the activity field in this stub, unlike Capacitor, where the plugin keeps its own
   * bridge.
   */
  public Bridge getBridge() {
    return activity.getBridge();
  }

  protected void handleOnNewIntent(Intent intent) {}

  protected void handleOnPause() {}

  protected void handleOnResume() {}
}
