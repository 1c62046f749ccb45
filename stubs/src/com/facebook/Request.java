package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Android SDK 3.x Request: a graph call answered by the in-process graph
 * (LocalGraph) instead of graph.facebook.com. Requests run in order on the main thread, after the
 * caller returns, and hand their Response to the callback there.
 */
public class Request {
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters == null ? new Bundle() : parameters;
		this.httpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			@Override
			public void onCompleted(Response response) {
				GraphObject user = response.getGraphObject();
				callback.onCompleted(user == null ? null : user.cast(GraphUser.class), response);
			}
		});
	}

	public static void executeMeRequestAsync(Session session, GraphUserCallback callback) {
		newMeRequest(session, callback).executeAsync();
	}

	/**
	 * A post to the user's feed: the message, the place's id and the tagged users' ids.
	 */
	public static Request newStatusUpdateRequest(Session session, String message, GraphPlace place,
			List<GraphUser> tags, Callback callback) {
		Bundle parameters = new Bundle();
		parameters.putString("message", message);
		if (place != null) {
			parameters.putString("place", place.getId());
		}
		if (tags != null && !tags.isEmpty()) {
			List<String> ids = new ArrayList<String>();
			for (GraphUser tag : tags) {
				ids.add(tag.getId());
			}
			parameters.putString("tags", TextUtils.join(",", ids));
		}
		return new Request(session, "me/feed", parameters, HttpMethod.POST, callback);
	}

	public void executeAsync() {
		executeBatchAsync(this);
	}

	/**
	 * Unlike the SDK, whose executeAsync and executeBatchAsync return a RequestAsyncTask and run
	 * the requests off the main thread, this stub returns nothing and answers each request on the
	 * main thread, one after another, only after the posting code has returned.
	 */
	public static void executeBatchAsync(final Request... requests) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				for (Request request : requests) {
					Response response = request.execute();
					if (request.callback != null) {
						request.callback.onCompleted(response);
					}
				}
			}
		});
	}

	private Response execute() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("an open session is required"));
		}
		try {
			return new Response(GraphObject.Factory.create(
					LocalGraph.get().answer(httpMethod, graphPath, parameters)), null);
		} catch (FacebookException e) {
			return new Response(null, new FacebookRequestError(e.getMessage()));
		}
	}
}
