/*
 * Shows each Social of a list as a social_row with its text and an image fetched in the background
 * by ImageDownloader. Rows are reused, so the image view's tag records which address it shows or
 * is loading, and a download starts only when that differs from the item's.
 */
package com.garbera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garbera.model.Social;
import com.garbera.utility.ImageDownloader;
import com.garbera.zunaidahmedpalak.R;

import java.util.ArrayList;

public class SocialStreamAdapter extends ArrayAdapter<Social> {

	public SocialStreamAdapter(Context context, ArrayList<Social> list) {
		super(context, R.layout.social_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.social_row, parent, false);
		}
		Social s = getItem(position);
		((TextView) convertView.findViewById(R.id.txtSocial)).setText(s.getText());
		ImageView img = (ImageView) convertView.findViewById(R.id.imgSocial);
		// A row already showing or loading this image keeps it.
		if (!s.getImage().equals(img.getTag())) {
			// The downloader's constructor tags the view with this address and clears the old
			// picture before fetching, so a recycled row never shows the previous item's image.
			new ImageDownloader(img, s.getImage()).execute();
		}
		return convertView;
	}
}
