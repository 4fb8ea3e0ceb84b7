// Capacitor stand-in.
package com.getcapacitor;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.getcapacitor.annotation.CapacitorPlugin;

import org.json.JSONObject;

public class Bridge {

  private final BridgeActivity activity;
  private final WebView webView;

  Bridge(BridgeActivity activity) {
    this.activity = activity;
    webView = new WebView(activity);
    webView.getSettings().setJavaScriptEnabled(true);
    if (activity.config != null) {
      webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + activity.config.appendUserAgent);
    }
    webView.addJavascriptInterface(this, "androidBridge");
    webView.loadUrl("https://localhost/");
  }

  public WebView getWebView() {
    return webView;
  }

  @JavascriptInterface
  public void postMessage(String message) {
    activity.runOnUiThread(() -> {
      try {
        JSONObject m = new JSONObject(message);
        for (Plugin p : activity.plugins) {
          if (p.getClass().getAnnotation(CapacitorPlugin.class).name().equals(m.getString("pluginId"))) {
            // Any public method taking a PluginCall is called here with no @PluginMethod check,
            // unlike Capacitor, which calls only methods marked with it.
            p.getClass().getMethod(m.getString("methodName"), PluginCall.class).invoke(p, new PluginCall(webView, m));
          }
        }
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    });
  }
}
