// Capacitor stand-in.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class JSObject extends JSONObject {

  public JSObject put(String key, String value) {
    try {
      super.put(key, (Object) value);
    } catch (JSONException e) {
      // Rethrows as unchecked here, unlike Capacitor, which ignores the JSONException.
      throw new RuntimeException(e);
    }
    return this;
  }
}
