/*
 * Stand-in for the ad SDK's server banner (the ad SDK is served by no registry; this is a plain stand-in): from the ad list answer it picks an app
 * through AdCache and builds that app's banner with the server designs; no answer, or no app to
 * pick, hands on null.
 */
package com.appbrain.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.appbrain.proto.AdListResponse;
import com.appbrain.util.Callback;

final class ServerAdViewFactory {
	static Callback createCallback(final Callback adLoaded, final Context context, final BannerOptions options) {
		return new Callback() {
			@Override
			public void onResult(Object result) {
				AdListResponse response = (AdListResponse) result;
				int index = response == null ? -1 : AdCache.getInstance().pickAd(response);
				adLoaded.onResult(index < 0 ? null : new ServerBannerAd(context, response, index));
			}
		};
	}

	static final class ServerBannerAd extends BannerAd {
		private final Context context;
		private final AppBannerSpec.App app;
		private final String token;

		ServerBannerAd(Context context, AdListResponse response, int index) {
			this.context = context;
			final String packageName = response.getPackageName(index);
			this.token = packageName;
			this.app = new AppBannerSpec.App(response.getTitle(index), response.getImage(index), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AdServerClient.getInstance().receive("click", packageName);
				}
			});
		}

		/** Tall sizes get the image design, banners without an image the text design. */
		@Override
		public AdViewHolder createView(int width, int height) {
			if (classifySize(width, height) == SizeClass.TOO_SMALL) {
				return null;
			}
			String button = LocalizedText.get(4, context.getResources().getConfiguration().locale.getLanguage());
			AppBannerSpec spec = new AppBannerSpec(app, button, new BannerStyle(), width, height);
			View view;
			if (height > width) {
				view = new ImageBannerFactory().createView(context, spec);
			} else if (app.image == null) {
				view = new TextBannerFactory(Typeface.DEFAULT, 0.3f, 1, 4).createView(context, spec);
			} else {
				view = new CompactBannerFactory().createView(context, spec);
			}
			return new AdViewHolder(view, token);
		}
	}
}
