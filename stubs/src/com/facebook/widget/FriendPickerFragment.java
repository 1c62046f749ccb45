package com.facebook.widget;

import android.widget.ListView;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x FriendPickerFragment: picks any number of the local user's
 * friends (me/friends of the in-process graph).
 */
public class FriendPickerFragment extends PickerFragment<GraphUser> {
	public FriendPickerFragment() {
		super(GraphUser.class, ListView.CHOICE_MODE_MULTIPLE);
	}

	@Override
	Request newLoadRequest(Session session, Request.Callback callback) {
		return new Request(session, "me/friends", null, HttpMethod.GET, callback);
	}

	public List<GraphUser> getSelection() {
		return getCheckedItems();
	}
}
