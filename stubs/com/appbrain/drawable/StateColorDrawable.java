/* Stand-in for the ad SDK's two-state color background (the ad SDK is served by no registry; this is a plain stand-in): one color, another while pressed. */
package com.appbrain.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class StateColorDrawable extends Drawable {
	private final int color;
	private final int pressedColor;
	private final Paint fill = new Paint();

	public StateColorDrawable(int color, int pressedColor) {
		this.color = color;
		this.pressedColor = pressedColor;
		fill.setColor(color);
	}

	@Override
	public boolean isStateful() {
		return true;
	}

	@Override
	protected boolean onStateChange(int[] state) {
		boolean pressed = false;
		for (int s : state) {
			pressed |= s == android.R.attr.state_pressed;
		}
		int now = pressed ? pressedColor : color;
		boolean changed = fill.getColor() != now;
		fill.setColor(now);
		return changed;
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(getBounds(), fill);
	}

	@Override
	public void setAlpha(int alpha) {
		fill.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) {
		fill.setColorFilter(filter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.OPAQUE;
	}
}
