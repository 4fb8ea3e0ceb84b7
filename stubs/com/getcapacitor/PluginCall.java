// Capacitor stand-in.
package com.getcapacitor;

import android.webkit.WebView;

import org.json.JSONObject;

public class PluginCall {

  private final WebView webView;
  private final JSONObject message;

  PluginCall(WebView webView, JSONObject message) {
    this.webView = webView;
    this.message = message;
  }

  public String getString(String name) {
    return message.optJSONObject("options").optString(name, null);
  }

  public void resolve(JSObject data) {
    send("true,\"data\":" + data);
  }

  public void reject(String message) {
    reject(message, null);
  }

  public void reject(String message, String code) {
    send("false,\"error\":" + new JSObject().put("message", message).put("code", code));
  }

  private void send(String result) {
    // Only callbackId, success and data or error are sent; Capacitor also sends pluginId and
    // methodName.
    webView.evaluateJavascript("window.Capacitor.fromNative({\"callbackId\":" + JSONObject.quote(message.optString("callbackId"))
        + ",\"success\":" + result + "})", null);
  }
}
