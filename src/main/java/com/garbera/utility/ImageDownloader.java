package com.garbera.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.github.kevinsawicki.http.HttpRequest;

/**
 * Downloads an image off the main thread and shows it, unless its view was handed to another
 * image meanwhile (a recycled row).
 */
public class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {

	private ImageView mImage;
	private String mUrl;

	public ImageDownloader(ImageView image, String url) {
		mImage = image;
		mUrl = url;
		// The tag is set before the download so onPostExecute can tell whether the view still
		// wants this URL; clearing the bitmap hides the old image meanwhile.
		mImage.setTag(url);
		mImage.setImageBitmap(null);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		try {
			return BitmapFactory.decodeStream(HttpRequest.get(mUrl).stream());
		} catch (HttpRequest.HttpRequestException e) {
			// A failed request gives null, which onPostExecute sets, leaving the view empty.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (mUrl.equals(mImage.getTag())) {
			mImage.setImageBitmap(bitmap);
		}
	}
}
