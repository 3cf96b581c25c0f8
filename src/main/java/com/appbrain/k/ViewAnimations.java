/*
 * Runs 200 ms layout animations on single views: collapsing a view's width until it is hidden,
 * expanding it from one pixel to its natural width, and moving its four margins to new values.
 * Each frame rewrites the view's layout params and requests a layout, so the parent actually
 * reflows instead of only drawing a transform. Each method does nothing while the view still has
 * an animation that has not ended, so repeated calls do not stack.
 */
package com.appbrain.k;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class ViewAnimations {
    private ViewGroup parent;

    public ViewAnimations(ViewGroup viewGroup) {
        this.parent = viewGroup;
    }

    /**
     * Shrinks the view's width from its measured width to zero over 200 ms. It then hides the view
     * and puts the width back to wrap content.
     */
    public final void collapseWidth(final View view) {
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            // measure(0, 0) passes unspecified specs, so the measured width is the view's natural
            // width rather than its current one.
            view.measure(0, 0);
            final int measuredWidth = view.getMeasuredWidth();
            Animation animation = new Animation() {
                @Override
                protected final void applyTransformation(float f, Transformation transformation) {
                    if (f >= 1.0f) {
                        // Resetting to wrap content lets a later expand or plain show measure the
                        // view normally.
                        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setVisibility(View.GONE);
                        return;
                    }
                    // Example: a 300-pixel view at f = 0.5 gets width 150; once truncation yields
                    // 0 the view is hidden early instead of being laid out at zero width.
                    int i = (int) (((float) measuredWidth) * (1.0f - f));
                    if (i == 0) {
                        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        view.setVisibility(View.GONE);
                        return;
                    }
                    view.getLayoutParams().width = i;
                    view.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            view.setVisibility(View.VISIBLE);
            animation.setDuration(200);
            view.startAnimation(animation);
        }
    }

    public final void expandWidth(final View view) {
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            view.measure(0, 0);
            final int measuredWidth = view.getMeasuredWidth();
            Animation animation = new Animation() {
                @Override
                protected final void applyTransformation(float f, Transformation transformation) {
                    view.setVisibility(View.VISIBLE);
                    if (f >= 1.0f) {
                        view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else {
                        // Example: a 300-pixel natural width at f = 0.1 gives 30; the max keeps
                        // the width at 1 or more while f is near 0.
                        view.getLayoutParams().width = Math.max(1, (int) (((float) measuredWidth) * f));
                    }
                    view.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            view.setVisibility(View.VISIBLE);
            // Set to 1 before the first frame so the view does not show at its old width before
            // the animation starts.
            view.getLayoutParams().width = 1;
            view.requestLayout();
            animation.setDuration(200);
            view.startAnimation(animation);
        }
    }

    public final void animateMargins(final View view, final int left, final int top, final int right,
            final int bottom, Animation.AnimationListener animationListener) {
        if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
            // The view's layout params must be margin params, or this cast throws
            // ClassCastException.
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            final int startLeft = marginLayoutParams.leftMargin;
            final int startRight = marginLayoutParams.rightMargin;
            final int startTop = marginLayoutParams.topMargin;
            final int startBottom = marginLayoutParams.bottomMargin;
            // Deltas are taken once from the starting margins, and each frame adds delta × f; e.g.
            // left going from 10 to 50 at f = 0.25 gives 20.
            final int deltaLeft = left - startLeft;
            final int deltaTop = top - startTop;
            final int deltaRight = right - startRight;
            final int deltaBottom = bottom - startBottom;
            Animation animation = new Animation() {
                @Override
                protected final void applyTransformation(float f, Transformation transformation) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view
                            .getLayoutParams();
                    if (f >= 1.0f) {
                        marginLayoutParams.leftMargin = left;
                        marginLayoutParams.rightMargin = right;
                        marginLayoutParams.topMargin = top;
                        marginLayoutParams.bottomMargin = bottom;
                    } else {
                        marginLayoutParams.leftMargin = startLeft + ((int) (((float) deltaLeft) * f));
                        marginLayoutParams.rightMargin = startRight + ((int) (((float) deltaRight) * f));
                        marginLayoutParams.topMargin = startTop + ((int) (((float) deltaTop) * f));
                        marginLayoutParams.bottomMargin = startBottom + ((int) (((float) deltaBottom) * f));
                    }
                    view.requestLayout();
                }

                @Override
                public final boolean willChangeBounds() {
                    return true;
                }
            };
            animation.setDuration(200);
            // The listener is optional; null leaves the animation without callbacks.
            if (animationListener != null) {
                animation.setAnimationListener(animationListener);
            }
            view.startAnimation(animation);
        }
    }
}
