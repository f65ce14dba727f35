/*
 * Shows a help screen with three collapsible sections (call, media, gallery) that work as an
 * accordion, plus a banner ad and an interstitial ad. onCreate binds the views, opens the call
 * section, fills the help text and fonts, wires the click handlers and starts ad loading, in that
 * order, because each later step reads fields that an earlier step set. onClick toggles the
 * sections and uses each header's selected flag as its open state. A tap on the get-more view
 * shows the interstitial when one is ready, and otherwise opens the store search at once; the ad's
 * close callback reads the id field to finish that action.
 */
package com.elnebex.aircalladnmediaaccept;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Help Activity used to explain about application
 */

public class HelpActivity extends Activity implements OnClickListener {

	/**
	 * Section headers: each header's selected flag records whether its section is open, and its
	 * right-hand drawable shows the matching arrow.
	 */
	TextView tvHelpCall, tvHelpMedia, tvHelpGallery;

	/**
	 * Section bodies are hidden with GONE, not INVISIBLE, so a closed section takes up no space.
	 */
	LinearLayout llCall, llMedia, llGallery;

	TextView tvCallHelp1, tvCallHelp2, tvMediaHelp1, tvMediaHelp2,
			tvMediaHelp3, tvGalleryHelp1, tvGalleryHelp2;

	/**
	 * Created in loadAd; onClick calls loadAd on it before anything else, so loadAd must run
	 * before any click is handled.
	 */
	InterstitialAd interstitial;

	/**
	 * Id of the view whose action waits for the interstitial to close; it is set only for the
	 * get-more view and read in onAdClosed.
	 */
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_layout);

		// Must run first, because init, addListener and onClick all use the fields it sets.
		bindComponent();

		init();
		addListener();
		loadAd();
	}

	/**
	 * Each cast throws ClassCastException if help_layout gives that id to a view of another type.
	 */
	private void bindComponent() {
		tvHelpCall = (TextView) findViewById(R.id.tvCallExpander);
		tvHelpMedia = (TextView) findViewById(R.id.tvMediaExpander);
		tvHelpGallery = (TextView) findViewById(R.id.tvGalleryExpander);

		llCall = (LinearLayout) findViewById(R.id.llHelpCall);
		llMedia = (LinearLayout) findViewById(R.id.llHelpMedia);
		llGallery = (LinearLayout) findViewById(R.id.llHelpGallery);

		tvCallHelp1 = (TextView) findViewById(R.id.tvCallHelp1);
		tvCallHelp2 = (TextView) findViewById(R.id.tvCallHelp2);

		tvMediaHelp1 = (TextView) findViewById(R.id.tvMediaHelp1);
		tvMediaHelp2 = (TextView) findViewById(R.id.tvMediaHelp2);
		tvMediaHelp3 = (TextView) findViewById(R.id.tvMediaHelp3);

		tvGalleryHelp1 = (TextView) findViewById(R.id.tvGalleryHelp1);
		tvGalleryHelp2 = (TextView) findViewById(R.id.tvGalleryHelp2);
	}

	/**
	 * Starting state: only the call section is open, and its header is selected with the open
	 * arrow, so the first tap on it closes it.
	 */
	private void init() {
		llCall.setVisibility(View.VISIBLE);
		llMedia.setVisibility(View.GONE);
		llGallery.setVisibility(View.GONE);

		tvHelpCall.setCompoundDrawablesWithIntrinsicBounds(null, null,
				getResources().getDrawable(R.drawable.arrow_open), null);
		tvHelpCall.setSelected(true);

		// The help strings hold HTML markup; Html.fromHtml turns it into styled spans, and
		// SPANNABLE stores the text as a Spannable buffer.
		tvCallHelp1.setText(Html.fromHtml(getString(R.string.help_call_1)),
				BufferType.SPANNABLE);
		tvCallHelp2.setText(Html.fromHtml(getString(R.string.help_call_2)),
				BufferType.SPANNABLE);

		tvMediaHelp1.setText(Html.fromHtml(getString(R.string.help_media_1)),
				BufferType.SPANNABLE);
		tvMediaHelp2.setText(Html.fromHtml(getString(R.string.help_media_2)),
				BufferType.SPANNABLE);
		tvMediaHelp3.setText(Html.fromHtml(getString(R.string.help_media_3)),
				BufferType.SPANNABLE);

		tvGalleryHelp1.setText(
				Html.fromHtml(getString(R.string.help_gallery_1)),
				BufferType.SPANNABLE);
		tvGalleryHelp2.setText(
				Html.fromHtml(getString(R.string.help_gallery_2)),
				BufferType.SPANNABLE);

		// setFont posts the typeface change to the UI thread and applies it only to views that are
		// TextViews (EditText and Button are subclasses).
		Prefrences.setFont(this,
				findViewById(R.id.tvHelpHeader),
				Prefrences.HEADER_FONT_PATH);
		Prefrences.setFont(this,
				findViewById(R.id.tvToAcceptCall),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this,
				findViewById(R.id.tvToRejectCall),
				Prefrences.CONTENT_BOLD_FONT_PATH);

		Prefrences.setFont(this,
				findViewById(R.id.tvToNextTrack),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this,
				findViewById(R.id.tvToPrevTrack),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this,
				findViewById(R.id.tvToPlayPauseTrack),
				Prefrences.CONTENT_BOLD_FONT_PATH);

		Prefrences.setFont(this,
				findViewById(R.id.tvToPrevImage),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this,
				findViewById(R.id.tvToNextImage),
				Prefrences.CONTENT_BOLD_FONT_PATH);

		Prefrences.setFont(this, findViewById(R.id.tvCallHelp1),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvCallHelp2),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvMediaHelp1),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvMediaHelp2),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvMediaHelp3),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvGalleryHelp1),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvGalleryHelp2),
				Prefrences.CONTENT_BOLD_FONT_PATH);

		Prefrences.setFont(this, findViewById(R.id.tvCallExpander),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvMediaExpander),
				Prefrences.CONTENT_BOLD_FONT_PATH);
		Prefrences.setFont(this, findViewById(R.id.tvGalleryExpander),
				Prefrences.CONTENT_BOLD_FONT_PATH);

	}

	/**
	 * The call section listens on the rpCallExpander view, while media and gallery listen on their
	 * header text views; the case labels in onClick use these same ids.
	 */
	private void addListener() {
		findViewById(R.id.rpCallExpander).setOnClickListener(this);
		findViewById(R.id.ivGet_More).setOnClickListener(this);
		tvHelpMedia.setOnClickListener(this);
		tvHelpGallery.setOnClickListener(this);
	}

	private void loadAd() {

		// The banner loads once here, while the interstitial is loaded again on every click in
		// onClick.
		AdView adView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(HelpActivity.this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));

		AdRequest adRequest1 = new AdRequest.Builder()
				.build();

		interstitial.loadAd(adRequest1);

		// Runs after the user dismisses the interstitial and continues the action recorded in id;
		// only the get-more view has a follow-up action.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// continue with the action that triggered the ad
				switch (id) {
				case R.id.ivGet_More:
					loadGetMore();
					break;
				}
			}
		});

	}

	@Override
	public void onClick(View v) {

		// Every click first requests a fresh interstitial, whichever view was tapped.
		AdRequest adRequest = new AdRequest.Builder()
		.build();

		interstitial.loadAd(adRequest);

		switch (v.getId()) {

		case R.id.ivGet_More:
			// Recorded before show so that onAdClosed knows to open the store once the ad is
			// dismissed.
			id = R.id.ivGet_More;
			// If no ad is ready yet, the store opens right away instead of waiting for one.
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else
				loadGetMore();
			break;

		case R.id.rpCallExpander:

			// isSelected still holds the state from before this tap; the toggle at the end of the
			// case flips it after the views are updated.
			if (tvHelpCall.isSelected()) {
				llCall.setVisibility(View.GONE);
				tvHelpCall.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.arrow_close),
						null);
			} else {
				// Opening one section closes the other two and clears their selected flags, so at
				// most one section is open at a time.
				llCall.setVisibility(View.VISIBLE);
				tvHelpCall.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.arrow_open), null);
				llMedia.setVisibility(View.GONE);
				tvHelpMedia.setSelected(false);
				tvHelpMedia.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources()
								.getDrawable(R.drawable.arrow_close), null);
				llGallery.setVisibility(View.GONE);
				tvHelpGallery
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								getResources().getDrawable(
										R.drawable.arrow_close), null);
				tvHelpGallery.setSelected(false);
			}
			// Flips the flag to match the new state: true after opening, false after closing.
			tvHelpCall.setSelected((tvHelpCall.isSelected() ? false : true));
			break;

		case R.id.tvMediaExpander:

			if (tvHelpMedia.isSelected()) {
				llMedia.setVisibility(View.GONE);
				tvHelpMedia.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.arrow_close),
						null);
			} else {
				// Example: with call open, a tap on media makes media VISIBLE and call and gallery
				// GONE, and leaves only media selected.
				llMedia.setVisibility(View.VISIBLE);
				tvHelpMedia.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.arrow_open), null);

				llCall.setVisibility(View.GONE);
				tvHelpCall.setSelected(false);
				llGallery.setVisibility(View.GONE);
				tvHelpGallery.setSelected(false);
				tvHelpGallery
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								getResources().getDrawable(
										R.drawable.arrow_close), null);
				tvHelpCall.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources()
								.getDrawable(R.drawable.arrow_close), null);
			}
			tvHelpMedia.setSelected((tvHelpMedia.isSelected() ? false : true));
			break;

		case R.id.tvGalleryExpander:

			// The gallery case follows the same accordion rule as the call and media cases.
			if (tvHelpGallery.isSelected()) {
				llGallery.setVisibility(View.GONE);
				tvHelpGallery
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								getResources().getDrawable(
										R.drawable.arrow_close), null);
			} else {
				llGallery.setVisibility(View.VISIBLE);
				tvHelpGallery
						.setCompoundDrawablesWithIntrinsicBounds(null, null,
								getResources()
										.getDrawable(R.drawable.arrow_open),
								null);

				llCall.setVisibility(View.GONE);
				tvHelpCall.setSelected(false);
				llMedia.setVisibility(View.GONE);
				tvHelpMedia.setSelected(false);
				tvHelpCall.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources()
								.getDrawable(R.drawable.arrow_close), null);
				tvHelpMedia.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.arrow_close),
						null);

			}
			tvHelpGallery.setSelected((tvHelpGallery.isSelected() ? false
					: true));
			break;

		// Other views get nothing beyond the interstitial reload above.
		default:
			break;
		}
	}

	/**
	 * Opens an app store search for the publisher name in Prefrences.DEV_ACC_NAME through a
	 * market: URI.
	 */
	private void loadGetMore() {
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		intentG.setData(Uri.parse("market://search?q=pub:"
				+ Prefrences.DEV_ACC_NAME));
		// When no app handles market: URIs, startActivity throws ActivityNotFoundException;
		// catching it makes the tap do nothing instead of crashing.
		try {
			startActivity(intentG);
		} catch (ActivityNotFoundException e) {
			// No app store on the device: there is nothing to open.
		}
	}
}
