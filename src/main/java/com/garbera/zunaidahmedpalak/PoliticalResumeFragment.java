/*
 * Shows a fixed list of resume entries with a scale-in animation. onActivityCreated builds the
 * entries from the political_resume string array, then wraps a PoliticalResumeAdapter in
 * ScaleInAnimationAdapter and sets it on the list view cached by onCreateView.
 */
package com.garbera.zunaidahmedpalak;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garbera.adapter.PoliticalResumeAdapter;
import com.garbera.model.PolitcalResume;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import java.util.ArrayList;

public class PoliticalResumeFragment extends Fragment{
	
	private PoliticalResumeAdapter adapter;
	private ListView lvPolicalResume;
	private ArrayList<PolitcalResume> pList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View root = inflater.inflate(R.layout.political_resume_fragment, container,  false);
		lvPolicalResume = (ListView)root.findViewById(R.id.lvPolicalResume);
		return root;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);
		
		PopulateList();
		adapter = new PoliticalResumeAdapter(getActivity(), pList);
		
		ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter);
		scaleAdapter.setAbsListView(lvPolicalResume);
		
		lvPolicalResume.setAdapter(scaleAdapter);
	}
	
	/**
	 * Each array item is split on "##" into three trimmed fields, so "A ## B ## C" becomes A, B
	 * and C; an item with fewer than two separators throws ArrayIndexOutOfBoundsException, and any
	 * fields after the third are ignored.
	 */
	private void PopulateList(){
		pList = new ArrayList<PolitcalResume>();
		String[] res = getActivity().getResources().getStringArray(R.array.political_resume);
		
		for(int i =0; i<res.length;i++){
			String[] pol = res[i].split("##");
			PolitcalResume r = new PolitcalResume(pol[0].trim(),pol[1].trim(),pol[2].trim());
			pList.add(r);
		}
	}
}
