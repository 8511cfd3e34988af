/*
 * Binds each PolitcalResume of a list to one political_resume_row, filling its year, title and
 * detail text views. ArrayAdapter supplies the items and their count, and the list calls getView
 * for each visible row, sometimes handing back an old row view to refill.
 */
package com.garbera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garbera.model.PolitcalResume;
import com.garbera.zunaidahmedpalak.R;

import java.util.ArrayList;

public class PoliticalResumeAdapter extends ArrayAdapter<PolitcalResume> {

	public PoliticalResumeAdapter(Context context, ArrayList<PolitcalResume> list) {
		super(context, R.layout.political_resume_row, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row arrives non-null and skips inflation, so all three fields below must be
		// set on every call or old text would show.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.political_resume_row, parent, false);
		}
		PolitcalResume r = getItem(position);
		((TextView) convertView.findViewById(R.id.txtYear)).setText(r.getYear());
		((TextView) convertView.findViewById(R.id.txtTitle)).setText(r.getTitle());
		((TextView) convertView.findViewById(R.id.txtDetail)).setText(r.getDetail());
		return convertView;
	}
}
