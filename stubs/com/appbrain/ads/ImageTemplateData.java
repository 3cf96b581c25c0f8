/* Stand-in for the ad SDK's image banner content (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.ads;

final class ImageTemplateData {
	final TemplateData content;
	final String image;

	ImageTemplateData(TemplateData content, String image) {
		this.content = content;
		this.image = image;
	}
}
