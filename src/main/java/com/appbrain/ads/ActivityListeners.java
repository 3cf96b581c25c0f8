/*
 * Keeps a set of lifecycle listeners for each activity and forwards pause, resume and destroy
 * events to them. The first successful register creates the single shared instance and hooks one
 * ActivityLifecycleCallbacks into that activity's Application; later calls only add to the map.
 * Weak activity keys let the map lose an activity once nothing else holds it, and a destroyed
 * activity's set is removed after its listeners get onDestroy. The static instance and map are not
 * synchronized, so access relies on the UI thread.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.appbrain.util.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

@UiThread
public final class ActivityListeners {
  /**
   * Created by the first register call that has an activity on API 14 or later, and never reset,
   * so the callbacks are registered only once.
   */
  private static ActivityListeners instance;
  // Using a weak hash map ensures we won't leak the activity.
  WeakHashMap<Activity, Set<LifecycleListener>> listenersByActivity =
      new WeakHashMap<Activity, Set<LifecycleListener>>();

  /**
   * Registers the listener for the lifecycle events of the activity. Before
   * API 14, or without an activity, only a warning is logged.
   */
  public static LifecycleListener register(
      @Nullable Activity activity, final LifecycleListener listener) {
    // registerActivityLifecycleCallbacks exists only from API 14, so older devices only get a
    // warning and the listener is not stored.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      Log.println(Log.WARN, "AppBrain", "Can't register lifecycle listener on "
          + "Android " + Build.VERSION.RELEASE + ". Mediated ads may not work "
          + "optimally.");
    } else if (activity == null) {
      Log.println(Log.WARN, "AppBrain", "Activity not found from Context, "
          + "couldn't register lifecycle listener. Mediated ads may not work "
          + "optimally.");
    } else {
      // Only the first registration installs the callbacks; a second install would deliver every
      // event twice.
      if (instance == null) {
        instance = new ActivityListeners();
        final ActivityListeners listeners = instance;
        activity.getApplication().registerActivityLifecycleCallbacks(
            new Application.ActivityLifecycleCallbacks() {
              @Override
              public final void onActivityPaused(Activity activity) {
                Set<LifecycleListener> current =
                    listeners.listenersByActivity.get(activity);
                // Iterates a copy, so a listener that unregisters itself during onPause does not
                // change the set being looped over.
                for (LifecycleListener l : current != null
                    ? new ArrayList<LifecycleListener>(current) :
                    Collections.<LifecycleListener>emptyList()) {
                  l.onPause();
                }
              }

              @Override
              public final void onActivityResumed(Activity activity) {
                Set<LifecycleListener> current =
                    listeners.listenersByActivity.get(activity);
                for (LifecycleListener l : current != null
                    ? new ArrayList<LifecycleListener>(current) :
                    Collections.<LifecycleListener>emptyList()) {
                  l.onResume();
                }
              }

              @Override
              public final void onActivityDestroyed(Activity activity) {
                // The set is removed before notifying, so the destroyed activity is forgotten and
                // each of its listeners gets onDestroy once.
                Set<LifecycleListener> l =
                    listeners.listenersByActivity.remove(activity);
                if (l != null) {
                  for (LifecycleListener removed : l) {
                    removed.onDestroy();
                  }
                }
              }

              // Unused methods.
              @Override
              public final void onActivityCreated(
                  Activity activity, Bundle bundle) {
              }

              @Override
              public final void onActivityStarted(Activity activity) {
              }

              @Override
              public final void onActivityStopped(Activity activity) {
              }

              @Override
              public final void onActivitySaveInstanceState(
                  Activity activity, Bundle bundle) {
              }
            });
      }
      // If the activity is destroyed, makes no sense to register this.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed()) {
        // A HashSet ignores a second add of the same listener for one activity; the same listener
        // can still sit in the sets of several activities.
        Set<LifecycleListener> l = instance.listenersByActivity.get(activity);
        if (l == null) {
          l = new HashSet<LifecycleListener>();
          instance.listenersByActivity.put(activity, l);
        }
        l.add(listener);
      }
    }
    // Returns the given listener in every case, including when only a warning was logged.
    return listener;
  }

  /**
   * Tries the view's own context first, then each parent View's context in turn.
   */
  public static LifecycleListener register(View v, final LifecycleListener l) {
    // Walks up the view hierarchy until an activity is found
    while (true) {
      Activity activity = ContextUtils.findActivity(v.getContext());
      ViewParent p = v.getParent();
      // A null parent also fails the instanceof test, so reaching the root without finding an
      // activity passes null on and the activity overload logs its warning.
      if (activity != null || !(p instanceof View)) {
        return register(activity, l);
      }
      v = (View) p;
    }
  }

  /**
   * Does nothing before the first registration. Otherwise it removes the listener from the set of
   * every tracked activity and leaves any emptied sets in the map.
   */
  public static void unregister(LifecycleListener listener) {
    if (instance != null) {
      for (Set<LifecycleListener> listeners
          : instance.listenersByActivity.values()) {
        listeners.remove(listener);
      }
    }
  }
}
