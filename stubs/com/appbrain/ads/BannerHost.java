/* Stand-in for the ad SDK's banner host type (the ad SDK is served by no registry; this is a plain stand-in): the view that a BannerAdView drives. */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface BannerHost {
	Context getHostContext();

	boolean isEditMode();

	boolean isHostVisible();

	int getAdWidth();

	int getAdHeight();

	void setAdView(View view, ViewGroup.LayoutParams params);

	void applyMeasureSpecs(int widthMeasureSpec, int heightMeasureSpec);

	void postTask(Runnable task);
}
