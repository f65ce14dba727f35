/*
 * Checks the help screen under Robolectric, with each test building a fresh HelpActivity and
 * inspecting its views. The tests expect seven help texts rendered from HTML strings, each with
 * one bold part, and a bold asset font on the headers. They also expect three expandable sections
 * with at most one open, and a get-more button that opens a store search whether or not the
 * interstitial ad has loaded.
 */
package com.elnebex.aircalladnmediaaccept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	private HelpActivity help;

	@Before
	public void open() {
		help = Robolectric.buildActivity(HelpActivity.class).setup().get();
	}

	@Test
	public void helpTextsShowTheirSentenceWithABoldPartInTheAssetFont() {
		// texts and sentences are parallel arrays, so index i pairs a view with the string
		// resource it should show.
		int[] texts = { R.id.tvCallHelp1, R.id.tvCallHelp2, R.id.tvMediaHelp1,
				R.id.tvMediaHelp2, R.id.tvMediaHelp3, R.id.tvGalleryHelp1,
				R.id.tvGalleryHelp2 };
		int[] sentences = { R.string.help_call_1, R.string.help_call_2,
				R.string.help_media_1, R.string.help_media_2, R.string.help_media_3,
				R.string.help_gallery_1, R.string.help_gallery_2 };
		for (int i = 0; i < texts.length; i++) {
			TextView text = help.findViewById(texts[i]);
			String html = help.getString(sentences[i]);
			// Takes the text between the first <b> and the first </b>, so each string must hold
			// one bold part; "Tap <b>here</b> now" gives "here".
			String bold = html.substring(html.indexOf("<b>") + 3, html.indexOf("</b>"));
			Spanned shown = (Spanned) text.getText();
			// Stripping every tag turns "Tap <b>here</b> now" into "Tap here now", which must
			// equal the text on screen.
			assertEquals(html.replaceAll("<[^>]+>", ""), shown.toString());
			// Exactly one StyleSpan is allowed, and it must be bold and cover just the bold part.
			StyleSpan[] spans = shown.getSpans(0, shown.length(), StyleSpan.class);
			assertEquals(1, spans.length);
			assertEquals(Typeface.BOLD, spans[0].getStyle());
			assertEquals(bold, shown.subSequence(shown.getSpanStart(spans[0]),
					shown.getSpanEnd(spans[0])).toString());
		}
		for (int id : new int[] { R.id.tvHelpHeader, R.id.tvToAcceptCall,
				R.id.tvToPlayPauseTrack, R.id.tvGalleryHelp2, R.id.tvGalleryExpander }) {
			TextView text = help.findViewById(id);
			// Robolectric's typeface shadow records the asset path the font was made from, so the
			// family name is compared with the path constant.
			assertEquals(Prefrences.CONTENT_BOLD_FONT_PATH, shadowOf(text.getTypeface())
					.getFontDescription().getFamilyName());
		}
	}

	@Test
	public void openingASectionClosesTheOthers() {
		// After setup only the call section is open.
		assertOpen(R.id.tvCallExpander, R.id.llHelpCall);
		assertClosed(R.id.tvMediaExpander, R.id.llHelpMedia);
		assertClosed(R.id.tvGalleryExpander, R.id.llHelpGallery);

		help.findViewById(R.id.tvMediaExpander).performClick();
		assertClosed(R.id.tvCallExpander, R.id.llHelpCall);
		assertOpen(R.id.tvMediaExpander, R.id.llHelpMedia);
		assertClosed(R.id.tvGalleryExpander, R.id.llHelpGallery);

		help.findViewById(R.id.tvGalleryExpander).performClick();
		assertClosed(R.id.tvMediaExpander, R.id.llHelpMedia);
		assertOpen(R.id.tvGalleryExpander, R.id.llHelpGallery);

		// rpCallExpander toggles the call section just as its text expander would, and opening it
		// closes the gallery section.
		help.findViewById(R.id.rpCallExpander).performClick();
		assertOpen(R.id.tvCallExpander, R.id.llHelpCall);
		assertClosed(R.id.tvGalleryExpander, R.id.llHelpGallery);
	}

	@Test
	public void closingTheOpenSectionOpensNoOther() {
		// The call section starts open, so this first click closes it.
		help.findViewById(R.id.rpCallExpander).performClick();
		assertClosed(R.id.tvCallExpander, R.id.llHelpCall);
		assertClosed(R.id.tvMediaExpander, R.id.llHelpMedia);
		assertClosed(R.id.tvGalleryExpander, R.id.llHelpGallery);

		// A closed section opens again on the next click.
		help.findViewById(R.id.rpCallExpander).performClick();
		assertOpen(R.id.tvCallExpander, R.id.llHelpCall);

		// Opening media closes the call section, and closing media again must not reopen it.
		help.findViewById(R.id.tvMediaExpander).performClick();
		help.findViewById(R.id.tvMediaExpander).performClick();
		assertClosed(R.id.tvMediaExpander, R.id.llHelpMedia);
		assertClosed(R.id.tvCallExpander, R.id.llHelpCall);
	}

	@Test
	public void getMoreOpensTheStoreAfterTheAd() {
		// InterstitialAd marks itself loaded 1000 ms after loadAd, so one second of clock is
		// enough; the test expects the activity to request the ad during setup.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(help.interstitial.isLoaded());
		help.findViewById(R.id.ivGet_More).performClick();
		assertStore();
	}

	@Test
	public void getMoreOpensTheStoreWhenNoAdIsLoadedYet() {
		// No clock has run yet, so the ad is still unloaded and the click must go straight to the
		// store.
		assertFalse(help.interstitial.isLoaded());
		help.findViewById(R.id.ivGet_More).performClick();
		assertStore();
	}

	private void assertStore() {
		// Pops the intent of the next started activity; if the click started none, this is null
		// and the next line fails.
		Intent intent = shadowOf(help).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
	}

	private void assertOpen(int expander, int section) {
		assertSection(expander, section, true, View.VISIBLE, R.drawable.arrow_open);
	}

	private void assertClosed(int expander, int section) {
		assertSection(expander, section, false, View.GONE, R.drawable.arrow_close);
	}

	private void assertSection(int expander, int section, boolean selected, int visibility,
			int arrow) {
		TextView text = help.findViewById(expander);
		assertEquals(selected, text.isSelected());
		assertEquals(visibility, help.findViewById(section).getVisibility());
		// Index 2 of the compound drawables is the right-hand one, the arrow, and the shadow tells
		// which resource it was made from.
		assertEquals(arrow, shadowOf(text.getCompoundDrawables()[2]).getCreatedFromResId());
	}
}
