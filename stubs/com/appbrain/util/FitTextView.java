/* Stand-in for the ad SDK's text view that shrinks its text until it fits its lines (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class FitTextView extends TextView {
	public FitTextView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		while (getLayout() != null && getLineCount() > getMaxLines() && getTextSize() > 6) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
