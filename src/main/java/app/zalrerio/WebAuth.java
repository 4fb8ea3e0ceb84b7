package app.zalrerio;

import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "WebAuth")
public class WebAuth extends Plugin {

  private PluginCall pending;
  private boolean away;

  @PluginMethod
  public void open(PluginCall call) {
    String url = call.getString("url");
    if (url == null || !url.startsWith("https://")) {
      call.reject("bad url");
      return;
    }
    if (pending != null) pending.reject("canceled", "canceled");
    pending = call;
    // Reset so that only a pause after this launch counts as leaving for the browser.
    away = false;
    getActivity().runOnUiThread(() -> {
      try {
        new CustomTabsIntent.Builder().setShowTitle(true).build()
          .launchUrl(getActivity(), Uri.parse(url));
      } catch (Exception e) {
        // Rejects only if no newer open has replaced this call.
        if (pending == call) {
          pending = null;
          call.reject("no browser", "failed");
        }
      }
    });
  }

  @Override
  protected void handleOnNewIntent(Intent intent) {
    super.handleOnNewIntent(intent);
    Uri data = intent.getData();
    if (pending == null || data == null) return;
    if (!"zalrerio".equals(data.getScheme()) || !"oauth".equals(data.getHost())) return;
    JSObject result = new JSObject();
    result.put("url", data.toString());
    pending.resolve(result);
    pending = null;
  }

  @Override
  protected void handleOnPause() {
    super.handleOnPause();
    if (pending != null) away = true;
  }

  @Override
  protected void handleOnResume() {
    super.handleOnResume();
    PluginCall call = pending;
    // Coming back without a redirect shortly after means the user closed the browser.
    if (call != null && away) {
      getBridge().getWebView().postDelayed(() -> {
        // Does nothing if a redirect already settled the call within the 500 ms, or a newer open
        // replaced it.
        if (pending != call) return;
        pending = null;
        call.reject("canceled", "canceled");
      }, 500);
    }
  }
}
