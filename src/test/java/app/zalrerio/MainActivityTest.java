/*
 * Robolectric tests that drive the WebAuth plugin as the page would: a JSON message goes into the
 * androidBridge interface, and the answer is read back as the last script the WebView evaluated.
 * The field initialisers build a fresh activity for each test method. The sign-in test is one
 * ordered script, and its later checks depend on the calls made before them.
 */
package app.zalrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.getcapacitor.Bridge;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
  private final ShadowWebView webView = shadowOf(app.get().getBridge().getWebView());

  // Calls WebAuth.open as the page does.
  private void open(String id, String url) {
    ((Bridge) webView.getJavascriptInterface("androidBridge")).postMessage(
        ("{'pluginId':'WebAuth','methodName':'open','callbackId':'" + id + "','options':{'url':'" + url + "'}}").replace('\'', '"'));
  }

  // Checks the page's last answer; ' stands for ".
  private void answered(String part) {
    assertTrue(webView.getLastEvaluatedJavascript().replace('"', '\'').contains(part));
  }

  @Test
  public void startsWithTheDirectConfig() {
    // The suffix comes from the config's appendUserAgent.
    assertTrue(app.get().getBridge().getWebView().getSettings().getUserAgentString().endsWith("ZalreRioDirect/2"));
    assertEquals("https://localhost/", webView.getLastLoadedUrl());
  }

  @Test
  public void signsInThroughTheRedirectOrRejects() {
    open("1", "https://a/");
    assertEquals("https://a/", shadowOf(app.get()).getNextStartedActivity().getDataString());
    // Only the last URI should finish call 1; the first two must leave it pending.
    for (String url : new String[] {"https://oauth/", "zalrerio://a", "zalrerio://oauth?code=2"}) {
      app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    // org.json escapes each slash as \/ when it quotes the URL.
    answered("'1','success':true,'data':{'url':'zalrerio:\\/\\/oauth?code=2'}");
    open("2", "http://a/");
    // This rejection has no code, and putting a null value drops that key, so only the message
    // appears.
    answered("{'message':'bad url'}");
    open("3", "https://a/");
    open("4", "https://a/");
    // Opening call 4 cancels the still pending call 3 at once, without a code.
    answered("'3','success':false,'error':{'message':'canceled'");
    app.pause().resume();
    // After the pause and resume, call 4 is still unanswered at 499 ms, so the last script still
    // names call 3; one more millisecond cancels call 4.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
    answered("'3'");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    answered("'4','success':false,'error':{'message':'canceled','code':'canceled'}");
    // Robolectric now throws ActivityNotFoundException when no activity matches a started intent,
    // so opening the browser fails.
    shadowOf(app.get().getApplication()).checkActivities(true);
    open("5", "https://a/");
    answered("{'message':'no browser','code':'failed'}");
  }
}
