/*
 * Sends WebView chrome callbacks to DebugLog and to the host's loading view. The threshold is read
 * once from ConfigHolder when the client is built.
 */
package com.appbrain.ads;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.appbrain.util.AndroidUtils;

/**
 * Logs JS console messages and alerts, and hides the loading view once the load progress
 * passes a configured threshold.
 */
final class ProgressChromeClient extends WebChromeClient {
  final WebAdHost host;
  private int loadingThreshold;
  
  ProgressChromeClient(WebAdHost host) {
    this.host = host;
    // 20 is the fallback value passed to getInt for the "ophs" setting.
    loadingThreshold = ConfigHolder.instance.getInt("ophs", 20);
  }
  
  @Override
  public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
    DebugLog.log("JS console message: " + consoleMessage.sourceId() + ":"
        + consoleMessage.lineNumber() + " - " + consoleMessage.message());
    // Returning true marks the message as handled by this client.
    return true;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    DebugLog.log("JS alert: " + message);
    // Confirming at once lets the page continue without a dialog being shown.
    result.confirm();
    return true;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // Every update above the threshold posts another hide request to the UI thread, because
    // WebView runs this callback off that thread.
    if (newProgress > loadingThreshold) {
      DebugLog.log("Hide loading view with progress " + newProgress);
      AndroidUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          host.hideLoadingView();
        }
      });
    }

    super.onProgressChanged(view, newProgress);
  }
}
