/*
 * Builds the graph data the Facebook tests run against and publishes its file path through the
 * facebook.graph system property. install() puts users 1000 to 1002, two places and posts p1 to
 * p13 into "objects". The "edges" are keyed as "user/edge": home, friends, friend requests and
 * notifications. The helpers build the small JSON shapes these reuse.
 */
package com.rallario.launcher.facebook;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The graph the Facebook tests run against, written to a file that the SDK stand-in loads (property
 * facebook.graph, read once when the stand-in first answers). Posts p1..p13 (p12 is a link, which the
 * feed leaves out) are one page of ten and an older page; times are ints (seconds below 2^31).
 */
final class TestGraph {
	/**
	 * The number of posts; p1 is the oldest and p13 the newest.
	 */
	static final int POSTS = 13;

	static void install() throws JSONException, IOException {
		JSONObject objects = new JSONObject().put("1000", user("1000", "Sam Local")).put("1001", user("1001", "Ann Lee"))
				.put("1002", user("1002", "Ben Ortiz"))
				.put("2001", place("2001", "Harbour Cafe", 51.5072)).put("2002", place("2002", "Hill Park", 51.6));
		JSONArray home = new JSONArray();
		for (int i = 1; i <= POSTS; i++) {
			// Even posts come from Ben Ortiz and odd ones from Ann Lee. Post i is created at
			// 1400000000 + i*100, so p13 is at 1400001300.
			JSONObject from = i % 2 == 0 ? user("1002", "Ben Ortiz") : user("1001", "Ann Lee");
			objects.put("p" + i, new JSONObject().put("id", "p" + i).put("from", from).put("type", i == 12 ? "link" : "status")
					.put("message", "Post " + i).put("created_time", 1400000000 + i * 100));
			// home lists the ids oldest first, p1 to p13.
			home.put("p" + i);
		}
		// p13's single comment is dated 1400001400, after the post.
		objects.getJSONObject("p13").put("comments", list(new JSONObject().put("from", user("1002", "Ben Ortiz"))
				.put("message", "First!").put("created_time", 1400001400)));
		JSONObject me = user("1000", "Sam Local");
		// The user's friends are 1001 and 1002. There is one friend request from Ben Ortiz and two
		// notifications from Ann Lee, at 1400000300 and 1400000200.
		JSONObject edges = new JSONObject().put("1000/home", home).put("1000/friends", new JSONArray().put("1001").put("1002"))
				.put("1000/friendrequests", new JSONArray().put(new JSONObject().put("from", user("1002", "Ben Ortiz")).put("to", me)
						.put("created_time", 1400000050)))
				.put("1000/notifications", new JSONArray().put(notification("Ann Lee commented on your post.", 1400000300))
						.put(notification("Ann Lee likes your post.", 1400000200)));
		File file = new File(System.getProperty("java.io.tmpdir"), "fbjobs-graph.json");
		try (Writer out = new FileWriter(file)) {
			out.write(new JSONObject().put("me", "1000").put("objects", objects).put("edges", edges).toString());
		}
		// The property is set only after the file is fully written and closed.
		System.setProperty("facebook.graph", file.getAbsolutePath());
	}

	private static JSONObject user(String id, String name) throws JSONException {
		return new JSONObject().put("id", id).put("name", name);
	}

	private static JSONObject place(String id, String name, double latitude) throws JSONException {
		// Both places share longitude -0.1276, so only latitude tells them apart.
		return user(id, name).put("location", new JSONObject().put("latitude", latitude).put("longitude", -0.1276));
	}

	private static JSONObject list(JSONObject entry) throws JSONException {
		return new JSONObject().put("data", new JSONArray().put(entry));
	}

	/**
	 * Each notification is from Ann Lee to Sam Local.
	 */
	private static JSONObject notification(String title, int time) throws JSONException {
		return new JSONObject().put("from", user("1001", "Ann Lee")).put("to", user("1000", "Sam Local")).put("title", title)
				.put("created_time", time);
	}
}
