/*
 * Stand-in for the ad service's view: an empty view that shows no ads, so that MaiMenu runs
 * without the service.
 */
package com.google.ads;

import android.content.Context;
import android.view.View;

public class GoogleAdView extends View
{
	public GoogleAdView(Context context)
	{
		super(context);
	}

	public void showAds(AdSenseSpec spec)
	{
	}
}
