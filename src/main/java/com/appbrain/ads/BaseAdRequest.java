package com.appbrain.ads;

import android.support.annotation.WorkerThread;

import com.appbrain.proto.DeviceRequest;

/**
 * Abstract class that builds com.appbrain.mediation.MediationRequest messages.
 * Subclasses set the properties of the app data.
 */
public abstract class BaseAdRequest {
  /**
   * Both request methods share this provider and differ only in which device info they ask it for.
   */
  private final DeviceInfoBuilder provider = DeviceInfoBuilder.create();

  /**
   * Create a com.appbrain.mediation.MediationRequest builder using the fast device info.
   * This should be run  in a background thread.
   */
  public final com.appbrain.mediation.MediationRequestBuilder getRequest(
      com.appbrain.message.DataMessage appData, String packageName) {
    return buildRequest(appData, packageName, provider.getRequestFast());
  }
  
  /**
   * Like getRequest(), but uses the device info from the provider's getRequest().
   */
  public final com.appbrain.mediation.MediationRequestBuilder getFallbackRequest(
      com.appbrain.message.DataMessage appData, String packageName) {
    return buildRequest(appData, packageName, provider.getRequest());
  }
  
  /**
   * Both public request methods end here, so they too belong off the main thread.
   */
  @WorkerThread
  private com.appbrain.mediation.MediationRequestBuilder buildRequest(
      com.appbrain.message.DataMessage  appData, String packageName, DeviceRequest di) {
    com.appbrain.message.DataMessageBuilder tr = appData.toBuilder();
    // configure runs before the build, so its changes are part of the serialized app data.
    configure(tr, di);
    com.appbrain.mediation.MediationRequestBuilder r =
        com.appbrain.mediation.MediationRequest.newBuilder();
    // App data is sent as raw serialized bytes rather than as a nested message.
    r.setAppData(com.appbrain.message.ByteBlock.copyFrom(tr.build().toByteArray()));
    r.setPackageName(packageName);
    return r;
  }

  /**
   * Set the various properties on tr using the given DeviceInfo.
   */
  public abstract void configure(com.appbrain.message.DataMessageBuilder tr, DeviceRequest di);
}
