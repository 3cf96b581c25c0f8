package com.appbrain.ads;

import android.os.SystemClock;

import com.appbrain.util.AppContext;
import com.appbrain.util.Streams;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Date;

/**
 * Helper class for debugging.
 *
 * Intended for easier AppBrain SDK debugging.
 */
public final class DebugLog {
  private static volatile boolean enabled = false;
  /** Time when we last opened the file. */
  private static volatile long lastOpenTime;
  private static volatile boolean initialized = false;


  private static File logFile = null;

  /**
   * Turns on debug logging if it has not yet been turned on. The log is sent once the
   * file size exceeds 40k or an hour elapses since it was opened.
   */
  public static synchronized void openIfNeeded() {
    if (!enabled) {
      open(false);
    }
  }

  /**
   * Appends the specified string to the log file.
   */
  public static synchronized void log(String text) {
    open(true);
    if (enabled) {
      // Only write data if log turned on.
      try {
        long time = SystemClock.elapsedRealtime();
        String s = String.format("%s %d -- %s\n", new Date().toString(), time, text);
        append(s);
        if (System.currentTimeMillis() - lastOpenTime > 60 * 60 * 1000
            || logFile.length() > 40 * 1000) {
          uploadAndClear();
        }
      } catch (Exception e) {
        // Could not write, delete the file, and stop writing.
        logFile.delete();
        enabled = false;
      }
    }
  }

  /**
   * Open data.
   * @param fromLog Called from log()? If so will only reopen an existing file.
   */
  @SuppressWarnings("resource")
  private static void open(boolean fromLog) {
    if (fromLog && initialized) {
      return;
    }
    initialized = true;
    if (logFile == null) {
      logFile = new File(AppContext.get().getCacheDir(), "ab_debuglog");
    }
    if (logFile.exists()) {
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(
            logFile), Charset.forName("UTF-8")))) {
        lastOpenTime = Long.parseLong(reader.readLine());
        enabled = true;
        log("Had to reopen (old) output file.");
      } catch (Exception e) {
        // Couldn't open it. Delete the file and start anew.
        logFile.delete();
      }
    }
    if (!enabled && !fromLog) {
      // Only open new data if coming from outside.
      lastOpenTime = System.currentTimeMillis();
      try {
        String time = Long.toString(lastOpenTime);
        append(time + "\n");
        enabled = true;
      } catch (IOException e) {
        // Could not write file. Stop writing.
        logFile.delete();
        enabled = false;
      }
    }
  }

  /**
   * Sends the current log to the server and clears the file. After this call,
   * writing to the log is disabled.
   */
  private static synchronized void uploadAndClear() {
    if (logFile != null) {
      FileInputStream is;
      try {
        is = new FileInputStream(logFile);
        byte[] bytes = Streams.readFully(is);
        is.close();
        String text = new String(bytes, "UTF-8");
        DebugReporter.getInstance().send(text);
      } catch (Exception e) {
      }
      logFile.delete();
      enabled = false;
    }
  }

  private static void append(String text) throws IOException {
    FileOutputStream out = new FileOutputStream(logFile, true);
    out.write(text.getBytes("UTF-8"));
    out.flush();
    out.close();
  }
}
