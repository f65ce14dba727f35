package com.elnebex.aircalladnmediaaccept;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Shows the splash for 2000 ms, then opens the help screen.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(SplashScreenActivity.this, HelpActivity.class));
				// Finishing removes the splash, so Back does not return to it.
				finish();
			}
		}, 2000);
	}
}
