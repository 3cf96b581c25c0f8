/* Stand-in for the ad SDK's device request builder (the ad SDK is served by no registry; this is a plain stand-in). */
package com.appbrain.proto;

import java.util.ArrayList;

public class DeviceRequestBuilder extends MessageBuilder<DeviceRequestBuilder> {
	public DeviceRequestBuilder setElapsedRealtime(long value) {
		return set("elapsedRealtime", value);
	}

	public DeviceRequestBuilder setCurrentTime(long value) {
		return set("currentTime", value);
	}

	public DeviceRequestBuilder setAdvertisingId(String value) {
		return set("advertisingId", value);
	}

	public DeviceRequestBuilder setDeviceId(String value) {
		return set("deviceId", value);
	}

	public DeviceRequestBuilder setDeviceIdHash(String value) {
		return set("deviceIdHash", value);
	}

	public DeviceRequestBuilder setDeviceSerial(String value) {
		return set("deviceSerial", value);
	}

	public DeviceRequestBuilder setPackageName(String value) {
		return set("packageName", value);
	}

	public DeviceRequestBuilder setVersionCode(String value) {
		return set("versionCode", value);
	}

	public DeviceRequestBuilder setVersionName(String value) {
		return set("versionName", value);
	}

	public DeviceRequestBuilder setOsVersion(String value) {
		return set("osVersion", value);
	}

	public DeviceRequestBuilder setInstaller(String value) {
		return set("installer", value);
	}

	public DeviceRequestBuilder setSessionId(String value) {
		return set("sessionId", value);
	}

	public DeviceRequestBuilder setNetworkOperator(String value) {
		return set("networkOperator", value);
	}

	public DeviceRequestBuilder setSimOperator(String value) {
		return set("simOperator", value);
	}

	public DeviceRequestBuilder setDevice(String value) {
		return set("device", value);
	}

	public DeviceRequestBuilder setProduct(String value) {
		return set("product", value);
	}

	public DeviceRequestBuilder setManufacturer(String value) {
		return set("manufacturer", value);
	}

	public DeviceRequestBuilder setModel(String value) {
		return set("model", value);
	}

	public DeviceRequestBuilder setSdkInt(int value) {
		return set("sdkInt", value);
	}

	public DeviceRequestBuilder setTimezoneOffset(int value) {
		return set("timezoneOffset", value);
	}

	public DeviceRequestBuilder setLanguage(String value) {
		return set("language", value);
	}

	public DeviceRequestBuilder setPingCount(int value) {
		return set("pingCount", value);
	}

	public DeviceRequestBuilder setInitCount(int value) {
		return set("initCount", value);
	}

	public DeviceRequestBuilder setFirstInstallTime(long value) {
		return set("firstInstallTime", value);
	}

	public DeviceRequestBuilder setScreenSize(int value) {
		return set("screenSize", value);
	}

	public DeviceRequestBuilder setCompatLevel(int value) {
		return set("compatLevel", value);
	}

	public DeviceRequestBuilder setScreenInfo(String value) {
		return set("screenInfo", value);
	}

	public DeviceRequestBuilder setNetworkType(int value) {
		return set("networkType", value);
	}

	public DeviceRequestBuilder setOfferwallImpressions(int value) {
		return set("offerwallImpressions", value);
	}

	public DeviceRequestBuilder setOfferwallClicks(int value) {
		return set("offerwallClicks", value);
	}

	public DeviceRequestBuilder setOfferwallInstalls(int value) {
		return set("offerwallInstalls", value);
	}

	public DeviceRequestBuilder setCountry(String value) {
		return set("country", value);
	}

	public DeviceRequestBuilder setDisplayLanguage(String value) {
		return set("displayLanguage", value);
	}

	public DeviceRequestBuilder setExtra(String value) {
		return set("extra", value);
	}

	public DeviceRequestBuilder setUrl(String value) {
		return set("url", value);
	}

	public DeviceRequestBuilder setScreenWidth(int value) {
		return set("screenWidth", value);
	}

	public DeviceRequestBuilder setScreenHeight(int value) {
		return set("screenHeight", value);
	}

	public DeviceRequestBuilder setSessionStart(long value) {
		return set("sessionStart", value);
	}

	public DeviceRequestBuilder setAppId(String value) {
		return set("appId", value);
	}

	public DeviceRequestBuilder setLatitude(float value) {
		return set("latitude", value);
	}

	public DeviceRequestBuilder setLongitude(float value) {
		return set("longitude", value);
	}

	public DeviceRequestBuilder setBirthDate(long value) {
		return set("birthDate", value);
	}

	public DeviceRequestBuilder setMale(boolean value) {
		return set("male", value);
	}

	public DeviceRequestBuilder setLocale(String value) {
		return set("locale", value);
	}

	public DeviceRequestBuilder setLimitAdTracking() {
		return set("limitAdTracking", true);
	}

	public DeviceRequestBuilder setTestDevice() {
		return set("testDevice", true);
	}

	public DeviceRequestBuilder setTestMode() {
		return set("testMode", true);
	}

	public DeviceRequestBuilder clearBrowserVersion() {
		fields.remove("browserVersion");
		return this;
	}

	public boolean hasLatitude() {
		return has("latitude");
	}

	@SuppressWarnings("unchecked")
	public DeviceRequestBuilder addInterest(String interest) {
		if (!has("interest")) {
			set("interest", new ArrayList<String>());
		}
		((ArrayList<String>) fields.get("interest")).add(interest);
		return this;
	}

	@Override
	public Message build() {
		return new DeviceRequest(fields);
	}
}
