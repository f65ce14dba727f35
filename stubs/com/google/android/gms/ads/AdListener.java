package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: there is no ad network here. InterstitialAd calls
 * onAdClosed when its ad is dismissed.
 */
public abstract class AdListener {

	public void onAdClosed() {
	}
}
