/*
 * Builds a banner view for a size in dp, choosing the design from the size class or from the
 * options. The title and button text come from LocalizedText in the device language, keyed by the
 * arrays here. A click opens the ad through AdUtils.show and then notifies the options. One packed
 * code describing the choices goes into both the click request and the tracking string returned
 * with the view.
 */
package com.appbrain.ads;

import android.content.Context;
import android.view.View;

import com.appbrain.AdInfo;
import com.appbrain.ClickOptions;
import com.appbrain.model.AdType;
import com.appbrain.util.AndroidUtils;

public final class AdViewFactory extends BannerAd {

  /**
   * Indexed by the options' title index; each entry is a LocalizedText key for the title.
   */
  static final int[] sizeCodes = new int[] {0, 1, 2, 3};
  
  /**
   * Indexed by the options' button index; each entry is a LocalizedText key for the button text.
   */
  static final int[] layoutCodes = new int[] {23, 4, 24};
  final Context context;
  final BannerOptions params;

  private AdViewFactory(Context context, BannerOptions params) {
    this.context = context;
    this.params = params;
  }

  public static AdViewFactory create(Context context, BannerOptions params) {
    return new AdViewFactory(context, params);
  }

  @Override
  public AdViewHolder createView(int widthDp, int heightDp) {
    int noAdReason = classifySize(widthDp, heightDp);
    Template size;
    final int sizeCode;
    // A compact size always uses the compact design with code 7 and ignores the configured design.
    if (noAdReason == SizeClass.COMPACT) {
      size = BannerDesigns.COMPACT_DESIGN;
      sizeCode = 7;
    } else if (noAdReason == SizeClass.TOO_SMALL) {
      // Sizes classed too small get no view, so callers must handle null.
      return null;
    } else {
      sizeCode = params.getDesign();
      size = BannerDesigns.DESIGNS[sizeCode];
    }
    // Example for the code below: design 2, color 3, title 1 and button 2 give 2*16 + 3 + 1*128 +
    // 2*1024 = 2211.
    final AdInfo info = params.getAdInfo();
    // Packs the design, colors, title and button choice into a single code.
    final int code = sizeCode * 16 + params.getColorScheme() + params.getTitleIndex() * 128
        + params.getButtonIndex() * 1024;
    
    View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClickOptions sq = new ClickOptions();
        sq.setAdInfo(info);
        sq.setExtras(params.getExtras());
        ClickRequest ar = new ClickRequest(new AdRequestOptions(sq), AdType.BANNER);
        ar.designCode = code;
        ar.bannerClick = true;
        AdUtils.show(AndroidUtils.getActivity((Context) context), ar);
        params.onClicked();
      }
    };
    
    String language = context.getResources().getConfiguration().locale.getLanguage();
    ColorScheme layout = BannerDesigns.COLOR_SCHEMES[params.getColorScheme()];
    String title = LocalizedText.get(sizeCodes[params.getTitleIndex()], language);
    String ctaText = LocalizedText.get(layoutCodes[params.getButtonIndex()], language);
    TemplateData vp = new TemplateData(title, ctaText, layout, widthDp, heightDp, clickListener);

    View view = size.createView(context, vp);
    TrackingInfoBuilder cs = new TrackingInfoBuilder().setCode(code);
    // Ad info and extras go into the tracking string only when the options carry ad info;
    // otherwise it holds just the code.
    if (info != null) {
      cs.setAdInfo(info.getValue());
      cs.setExtras(AdUtils.encodeExtras(params.getExtras()));
    }
    return new AdViewHolder(view, cs.toString());
  }
}
