/* Stand-in for the ad SDK's banner options (the ad SDK is served by no registry; this is a plain stand-in): keeps what is set on it. */
package com.appbrain.ads;

import com.appbrain.AdInfo;
import com.appbrain.AdSize;

import java.util.Map;

public class BannerOptions {
	public CustomAdType customAdType;
	public Variant variant;
	public String adKey;
	public boolean mediation;
	public AdSize widthSize = AdSize.STANDARD;
	public AdSize heightSize = AdSize.STANDARD;
	public int design;
	public int colorScheme;
	public int titleIndex;
	public int buttonIndex;
	public AdInfo adInfo;
	public Map<String, String> extras;
	/** What the loads reported, and the clicks. */
	public Boolean lastLoadResult;
	public int clicks;

	public boolean hasCustomAdType() {
		return customAdType != null;
	}

	public CustomAdType getCustomAdType() {
		return customAdType;
	}

	public Variant getVariant() {
		return variant;
	}

	public String getAdKey() {
		return adKey;
	}

	public boolean isMediation() {
		return mediation;
	}

	public AdSize getWidthSize() {
		return widthSize;
	}

	public AdSize getHeightSize() {
		return heightSize;
	}

	public int getDesign() {
		return design;
	}

	public int getColorScheme() {
		return colorScheme;
	}

	public int getTitleIndex() {
		return titleIndex;
	}

	public int getButtonIndex() {
		return buttonIndex;
	}

	public AdInfo getAdInfo() {
		return adInfo;
	}

	public Map<String, String> getExtras() {
		return extras;
	}

	public void onLoadFinished(boolean loaded) {
		lastLoadResult = loaded;
	}

	public void onClicked() {
		clicks++;
	}

	public static class CustomAdType {
		private final com.appbrain.proto.AdType adType;

		public CustomAdType(com.appbrain.proto.AdType adType) {
			this.adType = adType;
		}

		public com.appbrain.proto.AdType getAdType() {
			return adType;
		}
	}

	public static class Variant {
		private final Integer id;

		public Variant(Integer id) {
			this.id = id;
		}

		public Integer getId() {
			return id;
		}
	}
}
