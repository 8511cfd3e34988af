/*
 * A VideoView with only the layout inflation constructor and no added behaviour.
 */
package com.garbera.zunaidahmedpalak;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class ZapVedioPlayer extends VideoView {

	public ZapVedioPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
