/*
 * Holds the ServerAddress constants the ads code connects to, each built from a comma-separated
 * default host list, a port, and key names for host and path. Derived addresses use toBuilder, so
 * they keep their base address's hosts and port and only add a path.
 */
package com.appbrain.ads;

import com.appbrain.util.ServerAddress;

public final class ServerUrls {

  static final ServerAddress mainServer = ServerAddress.newBuilder(
      "http://sdk.adhub.example,http://sdk-b.adcloud.example").hostKey("pserver").path(
      "/api/pb?action=").pathKey("ppath").port(8086).build();

  static final ServerAddress adServer = ServerAddress.newBuilder(
      "https://lift-a.adcloud.example,https://lift-b.adcloud.example")
      .hostKey("adserver").noPath().port(8092).build();

  static final ServerAddress adServerApi = adServer.toBuilder().path("/api/pb?action=")
      .pathKey("ppath").build();

  // main offer wall server
  private static final ServerAddress owServer = ServerAddress
      .newBuilder("https://lift-a.adcloud.example")
      .hostKey("owserver").noPath().port(8092).build();

  /**
   * The only public address here; the rest are package-private or private.
   */
  public static final ServerAddress offerWallUrl = owServer.toBuilder().path("/offerwall/")
      .pathKey("offer_url").build();
  static final ServerAddress noPlayUrl = owServer.toBuilder().path("/no-google-play")
      .pathKey("noplaypath").build();

  // mediation server
  static final ServerAddress mediationServer = ServerAddress
      .newBuilder("http://mediation1.adcloud.example").hostKey("medserver")
      .path("/api/mediation?action=").port(8113).build();
}
