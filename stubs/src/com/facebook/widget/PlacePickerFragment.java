package com.facebook.widget;

import android.location.Location;
import android.os.Bundle;
import android.widget.ListView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphPlace;

import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x PlacePickerFragment: picks one place of the in-process
 * graph within 1000 m of the given location, nearest first.
 */
public class PlacePickerFragment extends PickerFragment<GraphPlace> {
	private Location location;

	public PlacePickerFragment() {
		super(GraphPlace.class, ListView.CHOICE_MODE_SINGLE);
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	@Override
	Request newLoadRequest(Session session, Request.Callback callback) {
		Bundle parameters = new Bundle();
		parameters.putString("type", "place");
		if (location != null) {
			parameters.putString("center", location.getLatitude() + "," + location.getLongitude());
		}
		parameters.putString("distance", "1000");
		return new Request(session, "search", parameters, HttpMethod.GET, callback);
	}

	public GraphPlace getSelection() {
		List<GraphPlace> checked = getCheckedItems();
		return checked.isEmpty() ? null : checked.get(0);
	}
}
