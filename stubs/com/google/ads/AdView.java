package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view, which is not part of this project: an empty view
 * that layouts can inflate. It fetches and shows no ads.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing in this stub, unlike the library's AdView, which requests an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
