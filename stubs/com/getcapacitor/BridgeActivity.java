// Capacitor stand-in.
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class BridgeActivity extends Activity {

  protected CapConfig config;
  final ArrayList<Plugin> plugins = new ArrayList<>();
  private Bridge bridge;

  public void registerPlugin(Class<? extends Plugin> plugin) {
    try {
      Plugin p = plugin.getDeclaredConstructor().newInstance();
      p.activity = this;
      plugins.add(p);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bridge is not built from Capacitor's layout: a new WebView becomes the whole content
    // view.
    bridge = new Bridge(this);
    setContentView(bridge.getWebView());
  }

  public Bridge getBridge() {
    return bridge;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    for (Plugin p : plugins) p.handleOnNewIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    for (Plugin p : plugins) p.handleOnPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    for (Plugin p : plugins) p.handleOnResume();
  }
}
