/*
 * When the application id ends in ".direct", onCreate replaces the bridge config with the one
 * built by direct() before super.onCreate runs. direct() reads the bundled capacitor.config.json,
 * adds a user agent suffix, writes the result to a "direct" folder in the cache and loads it back
 * from there. Any failure makes direct() return null. WebAuth is registered before super.onCreate
 * as well.
 */
package app.zalrerio;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.CapConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class MainActivity extends BridgeActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    if (BuildConfig.APPLICATION_ID.endsWith(".direct")) {
      config = direct();
    }
    registerPlugin(WebAuth.class);
    super.onCreate(savedInstanceState);
  }

  // Copies the bundled config into the cache with an extra user agent suffix and loads it from there.
  private CapConfig direct() {
    try (InputStream is = getAssets().open("capacitor.config.json")) {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      byte[] chunk = new byte[8192]; int n;
      while ((n = is.read(chunk)) > 0) buf.write(chunk, 0, n);
      JSONObject o = new JSONObject(buf.toString("UTF-8"));
      // optString yields "" for a missing key, so the value then becomes " ZalreRioDirect/2" with
      // a leading space.
      o.put("appendUserAgent", o.optString("appendUserAgent") + " ZalreRioDirect/2");
      File dir = new File(getCacheDir(), "direct");
      // Gives up with null if the folder is missing and cannot be created.
      if (!dir.isDirectory() && !dir.mkdirs()) return null;
      try (OutputStream os = new FileOutputStream(new File(dir, "capacitor.config.json"))) {
        os.write(o.toString().getBytes("UTF-8"));
      }
      return CapConfig.loadFromFile(this, dir.getPath());
    } catch (Exception e) {
      return null;
    }
  }
}
