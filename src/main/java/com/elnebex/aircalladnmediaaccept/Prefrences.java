package com.elnebex.aircalladnmediaaccept;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Preference class used to store application and user data
 */

public class Prefrences {

	/**
	 * These static fields live only as long as the process and are not written to preferences.
	 */
	public static boolean isAirAnswerOn = false;
	
	public static boolean isOffHook = false;
	
	public static String PHONE_STATE;

	public static final String IS_AIR_CALL_RECEIV_ON = "isAirCallReceiveOn";
	public static final String IS_AIR_MUSIC_CHANGE_ON = "isAirMusicChangeOn";

	public static final String LOG_TAG = "AIRCALLRECEIVE";

	public static final String DEV_ACC_NAME = "Sample Studio";

	public static final String HEADER_FONT_PATH = "ROBOTO-MEDIUM.TTF";
	public static final String CONTENT_BOLD_FONT_PATH = "ROBOTO-MEDIUM.TTF";

	/**
	 * return Shared Preference
	 * 
	 * @param context
	 * @return SharedPreferences
	 */
	static SharedPreferences getSharedPreferences(Context context) {
		// The app-wide default file, the same one PreferenceManager-based settings screens use.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * set Air Call Receive On/Off
	 * 
	 * @param context
	 * @param flag
	 */
	public static void setIsAirCallReceiveOn(Context context, boolean flag) {
		final SharedPreferences.Editor editor = getSharedPreferences(context)
				.edit();
		editor.putBoolean(IS_AIR_CALL_RECEIV_ON, flag);
		// commit() writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}

	/**
	 * return state of air call receive
	 * 
	 * @param context
	 * @return true = on, else Off
	 */
	public static boolean getIsAirCallReceiveOn(Context context) {
		// Defaults to true, so the feature is on until the user turns it off.
		return getSharedPreferences(context).getBoolean(IS_AIR_CALL_RECEIV_ON,
				true);
	}

	/**
	 * set Air Music Change On/Off
	 * 
	 * @param context
	 * @param flag
	 */
	public static void setIsAirMusicChangeOn(Context context, boolean flag) {
		final SharedPreferences.Editor editor = getSharedPreferences(context)
				.edit();
		editor.putBoolean(IS_AIR_MUSIC_CHANGE_ON, flag);
		editor.commit();
	}

	/**
	 * return state of air music change
	 * 
	 * @param context
	 * @return true = on, else Off
	 */
	public static boolean getIsAirMusicChangeOn(Context context) {
		// Also defaults to true.
		return getSharedPreferences(context)
				.getBoolean(IS_AIR_MUSIC_CHANGE_ON, true);
	}

	public static int dpToPx(Context mContext, int dp) {
		DisplayMetrics displayMetrics = mContext.getResources()
				.getDisplayMetrics();
		// Uses the display density (dpi / 160), as Android scales dp. Example: density 2,
		// dp 10 gives 10 * 2 = 20 px.
		return Math.round(dp * displayMetrics.density);
	}
	
	
	/**
	 * Function to apply font on a view's text, on the UI thread.
	 * @param context 			: Mandatory parameter. Activity whose view gets the font.
	 * @param v 				: Mandatory parameter. View
	 * @param fontPath 			: Mandatory parameter. Font file name in assets.
	 * 
	 */
	static public void setFont(final Context context, final View v, final String fontPath) {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A new Typeface is loaded from assets on every call. The context must be an
				// Activity because of the cast above.
				Typeface tf = Typeface.createFromAsset(context.getAssets(), fontPath);
				if (v instanceof TextView) {
					TextView text = (TextView) v;
					text.setTypeface(tf);
					// Requests a redraw so the new typeface shows.
					text.postInvalidate();
				} else if (v instanceof EditText) {
					EditText text = (EditText) v;
					text.setTypeface(tf);
					text.postInvalidate();
				} else if (v instanceof Button) {
					Button text = (Button) v;
					text.setTypeface(tf);
					text.postInvalidate();
				}
			}
		});
	}
}
