/*
 * Background loader that fetches a JSON array from a fixed URL and turns each object's img, txt
 * and link fields into a Social item. loadInBackground returns null when the HTTP status is not OK
 * or the request throws HttpRequestException, and otherwise returns what GetSocialStream parsed.
 */
package com.garbera.zunaidahmedpalak;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.util.Log;

import com.garbera.model.Social;
import com.github.kevinsawicki.http.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialStreamLoader extends AsyncTaskLoader<ArrayList<Social>>{

	private static final String WEB_URL = "http://portal.example/stream.php";
	
	public SocialStreamLoader(Context context) {
		super(context);
	}

	@Override
	public ArrayList<Social> loadInBackground() {

		String res = null;
		ArrayList<Social> sList = null ;
		
		try{
			HttpRequest request = HttpRequest.get(WEB_URL);
			if(!request.ok()){
				return null;	
			}	 
			res = request.body();
			Log.d("RES",res);
    		sList = GetSocialStream(res);
		}catch(HttpRequest.HttpRequestException e){
			e.printStackTrace();
		}
		return sList;
	}
	
	
	/**
	 * Parsing stops at the first bad element and keeps what came before it: if the element at
	 * index 2 lacks "link", only the two before it are returned; a body that is not a JSON array
	 * gives an empty list.
	 */
	private ArrayList<Social> GetSocialStream(String json){
		
		ArrayList<Social> socialList = new ArrayList<Social>();
		
		JSONArray arr = null;
		
		try {
			arr = new JSONArray(json);
			
			for(int i = 0 ; i < arr.length(); i++){
				
				JSONObject js = arr.getJSONObject(i);
				Social s = new Social();
				s.setImage(js.getString("img"));
				s.setText(js.getString("txt"));
				s.setUrl(js.getString("link"));
				socialList.add(s);
			}
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return socialList;	
	}
}
