// Capacitor stand-in.
package com.getcapacitor;

import android.content.Context;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class CapConfig {

  String appendUserAgent;

  public static CapConfig loadFromFile(Context context, String path) throws Exception {
    CapConfig config = new CapConfig();
    // Only appendUserAgent is read from the JSON; other settings are ignored.
    config.appendUserAgent = new JSONObject(Files.readString(Paths.get(path, "capacitor.config.json"))).optString("appendUserAgent");
    return config;
  }
}
