/*
 * Shows a loading screen, starts loading an interstitial ad, and runs a five-second countdown.
 * When the countdown ends, showInterstitial shows the ad if it has loaded, and onAdClosed then
 * starts the app. If the ad is not ready, it starts the app at once. startApp launches
 * SplashScreenActivity and finishes this activity, so it leaves the back stack.
 */
package com.elnebex.aircalladnmediaaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadingAppActivity extends Activity {

	/**
	 * Both fields refer to the same ad object, assigned in loadAd.
	 */
	private InterstitialAd mInterstitialAd;
	private InterstitialAd interstitial;
	private CountDownTimer mCountDownTimer;
	/**
	 * Set to 101 only by showInterstitial, so onAdClosed starts the app only for the ad shown
	 * after the countdown.
	 */
	private int id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apploading);
		
		loadAd();
		
		 // If the ad has not loaded within 5000 ms, the app starts without showing it.
		 createTimer(5000);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so a closed screen neither shows the ad nor starts the app.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
	
	private void loadAd() {

		interstitial = new InterstitialAd(LoadingAppActivity.this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		mInterstitialAd = interstitial;

		AdRequest adRequest1 = new AdRequest.Builder()
				.build();

		interstitial.loadAd(adRequest1);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// 101: the app should start once the ad is closed
				switch (id) {
				case 101:
					startApp();
					break;
				}
			}
		});

	}
	
	private void showInterstitial() {
	    Log.i("LOAD", "onShowInter");
	    if (mCountDownTimer != null){
	        mCountDownTimer.cancel();
	    }
	    id = 101;

	    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
	        mInterstitialAd.show();
	        Log.i("LOAD", "if show");
	    } else {
	        Log.i("LOAD", "else show");
	        startApp();
	    }
	}

	  protected void startApp(){
	      Log.i("LOAD", "onStart");
	      startActivity(new Intent(this, SplashScreenActivity.class));
	      this.finish();
	  }
	  
	 private void createTimer(long milliseconds){
	        Log.i("LOAD", "createTimer");

	        // Cancels any earlier countdown so that only one timer can reach onFinish.
	        if (mCountDownTimer != null){
	            mCountDownTimer.cancel();
	        }

	        // Ticks every 50 ms, about 100 times over 5000 ms, and the ticks only log.
	        mCountDownTimer = new CountDownTimer(milliseconds, 50){
	            @Override
	            public void onTick(long millisUnitFinished) {
	                Log.i("LOAD", "onTick " + millisUnitFinished);
	            }

	            @Override
	            public void onFinish() {
	                Log.i("LOAD", "onFinish");
	                showInterstitial();
	            }
	        };
	        mCountDownTimer.start();
	    }

}
