/*
 * Keys AdCache's maps by ad type, optional variant and ad key. equals and hashCode are null-safe
 * over all three fields, so keys built from equal arguments find the same entry. adType is
 * compared with ==, so two keys match only when they hold the same adType instance.
 */
package com.appbrain.ads;

final class CacheKey {
	final com.appbrain.proto.AdType adType;
	final Integer variant;
	final String adKey;

	CacheKey(com.appbrain.proto.AdType adType, Integer variant, String adKey) {
		this.adType = adType;
		this.variant = variant;
		this.adKey = adKey;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CacheKey that = (CacheKey) obj;
		return adType == that.adType
				&& (variant != null ? variant.equals(that.variant) : that.variant == null)
				&& (adKey != null ? adKey.equals(that.adKey) : that.adKey == null);
	}

	@Override
	public final int hashCode() {
		int result = (adType != null ? adType.hashCode() : 0);
		result = 31 * result + (variant != null ? variant.hashCode() : 0);
		result = 31 * result + (adKey != null ? adKey.hashCode() : 0);
		return result;
	}

}
