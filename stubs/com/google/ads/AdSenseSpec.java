/*
 * Stand-in for the ad service's request: it keeps nothing, as the stand-in GoogleAdView shows no
 * ads.
 */
package com.google.ads;

public class AdSenseSpec
{
	public enum AdType
	{
		TEXT
	}

	public AdSenseSpec(String clientId)
	{
	}

	public AdSenseSpec setCompanyName(String companyName)
	{
		return this;
	}

	public AdSenseSpec setAppName(String appName)
	{
		return this;
	}

	public AdSenseSpec setKeywords(String keywords)
	{
		return this;
	}

	public AdSenseSpec setAdType(AdType adType)
	{
		return this;
	}

	public AdSenseSpec setChannel(String channel)
	{
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean enabled)
	{
		return this;
	}
}
