/*
 * Builds an image ad as an ImageView filled through ImageLoader. The content's click listener is
 * attached only inside the load callback, whatever its result, so the view has no click listener
 * until that callback runs.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.appbrain.util.Callback;
import com.appbrain.util.ImageLoader;

final class ImageTemplate extends BaseImageTemplate {

  @Override
  public final View createView(Context context, final ImageTemplateData data) {
    final ImageView view = new ImageView(context);
    ImageLoader.getInstance().load(view, data.image, new Callback() {
      @Override
      public final void onResult(Object result) {
        view.setOnClickListener(data.content.clickListener);
      }
    });
    return view;
  }
}
