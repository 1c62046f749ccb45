/*
 * Answers graph requests in process from JSON data loaded once per process. The graph is never
 * contacted. Reads copy objects out, so callers cannot change the stored graph. Writes change the
 * loaded JSON directly, which lasts only as long as the process.
 */
package com.facebook;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the Facebook SDK 3.x stand-in: the small in-process graph that Request answers from in
 * place of graph.facebook.com. It is loaded from the JSON file named by the system property
 * "facebook.graph":
 * {"me": id, "objects": {id: object, ...}, "edges": {"id/edge": [id or inline object, ...], ...}}.
 * Times are Unix seconds (date_format=U, the only format the app asks for). Posts, photos, comments
 * and likes the app sends are kept in memory, so later reads return them.
 */
final class LocalGraph {
	static final String DATA_PROPERTY = "facebook.graph";
	private static final int DEFAULT_LIMIT = 25;
	private static final int DEFAULT_DISTANCE = 1000;
	private static LocalGraph instance;

	private final String meId;
	private final JSONObject objects;
	private final JSONObject edges;
	private long lastId;

	private LocalGraph(JSONObject data) {
		meId = data.optString("me", null);
		objects = data.has("objects") ? data.optJSONObject("objects") : new JSONObject();
		edges = data.has("edges") ? data.optJSONObject("edges") : new JSONObject();
	}

	static synchronized LocalGraph get() {
		if (instance == null) {
			JSONObject data = new JSONObject();
			String file = System.getProperty(DATA_PROPERTY);
			if (file != null) {
				try {
					data = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
				} catch (IOException | JSONException e) {
					throw new IllegalStateException("cannot read the graph data file " + file, e);
				}
			}
			instance = new LocalGraph(data);
		}
		return instance;
	}

	boolean hasMe() {
		return meId != null && objects.has(meId);
	}

	synchronized JSONObject answer(HttpMethod method, String path, Bundle params) {
		try {
			String[] parts = path.replaceFirst("^/", "").split("/");
			String id = "me".equals(parts[0]) ? meId : parts[0];
			String edge = parts.length > 1 ? parts[1] : null;
			if (method == HttpMethod.GET) {
				if ("search".equals(id)) {
					return searchPlaces(params);
				}
				return edge == null ? read(node(id), params.getString("fields")) : readEdge(id + "/" + edge, params);
			} else if (method == HttpMethod.POST && "likes".equals(edge)) {
				return like(node(id), true);
			} else if (method == HttpMethod.DELETE && "likes".equals(edge)) {
				return like(node(id), false);
			} else if (method == HttpMethod.POST && "comments".equals(edge)) {
				return comment(node(id), params.getString("message"));
			} else if (method == HttpMethod.POST && id.equals(meId) && ("feed".equals(edge) || "photos".equals(edge))) {
				return post(edge, params);
			}
			// Only reads, place search, likes, comments and posts to the user's own feed or photos
			// are answered here. Every other request throws, whereas the real Graph API serves
			// many more.
			throw new FacebookException("unsupported " + method + " request: " + path);
		} catch (JSONException e) {
			throw new FacebookException(e.getMessage());
		}
	}

	private JSONObject node(String id) {
		JSONObject node = objects.optJSONObject(id);
		if (node == null) {
			throw new FacebookException("no such object: " + id);
		}
		return node;
	}

	private static JSONObject copy(JSONObject object) throws JSONException {
		return new JSONObject(object.toString());
	}

	/** The object, or its id and the comma-separated fields it has. */
	private static JSONObject read(JSONObject node, String fields) throws JSONException {
		if (fields == null) {
			return copy(node);
		}
		JSONObject result = new JSONObject().put("id", node.get("id"));
		for (String field : fields.split(",")) {
			if (node.has(field.trim())) {
				result.put(field.trim(), node.get(field.trim()));
			}
		}
		return copy(result);
	}

	/**
	 * An edge newest first: at most "limit" entries created at or before "until". While a page is not
	 * empty, paging.next asks for the entries older than its last one.
	 */
	private JSONObject readEdge(String key, Bundle params) throws JSONException {
		List<JSONObject> entries = entries(key);
		long until = params.containsKey("until") ? Long.parseLong(params.getString("until")) : Long.MAX_VALUE;
		int limit = params.containsKey("limit") ? Integer.parseInt(params.getString("limit")) : DEFAULT_LIMIT;
		JSONArray data = new JSONArray();
		long last = 0;
		for (JSONObject entry : entries) {
			long created = entry.optLong("created_time");
			if (created <= until && data.length() < limit) {
				data.put(copy(entry));
				last = created;
			}
		}
		JSONObject result = new JSONObject().put("data", data);
		if (data.length() > 0) {
			result.put("paging", new JSONObject().put("next", "https://graph.facebook.com/" + key
					+ "?limit=" + limit + "&until=" + (last - 1)));
		}
		return result;
	}

	private List<JSONObject> entries(String key) throws JSONException {
		List<JSONObject> entries = new ArrayList<JSONObject>();
		JSONArray list = edges.optJSONArray(key);
		for (int i = 0; list != null && i < list.length(); i++) {
			Object entry = list.get(i);
			entries.add(entry instanceof JSONObject ? (JSONObject) entry : node(entry.toString()));
		}
		Collections.sort(entries, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.compare(b.optLong("created_time"), a.optLong("created_time"));
			}
		});
		return entries;
	}

	/** Places whose location lies within "distance" metres of "center" ("lat,lng"), nearest first. */
	private JSONObject searchPlaces(Bundle params) throws JSONException {
		String[] center = params.getString("center", "0,0").split(",");
		final Location here = location(Double.parseDouble(center[0]), Double.parseDouble(center[1]));
		int distance = params.containsKey("distance") ? Integer.parseInt(params.getString("distance")) : DEFAULT_DISTANCE;
		List<JSONObject> places = new ArrayList<JSONObject>();
		for (Iterator<String> ids = objects.keys(); ids.hasNext();) {
			JSONObject object = objects.getJSONObject(ids.next());
			JSONObject at = object.optJSONObject("location");
			if (at != null && at.has("latitude") && here.distanceTo(location(at)) <= distance) {
				places.add(object);
			}
		}
		Collections.sort(places, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Float.compare(here.distanceTo(location(a.optJSONObject("location"))),
						here.distanceTo(location(b.optJSONObject("location"))));
			}
		});
		JSONArray data = new JSONArray();
		for (JSONObject place : places) {
			data.put(copy(place));
		}
		return new JSONObject().put("data", data);
	}

	private static Location location(JSONObject at) {
		return location(at.optDouble("latitude"), at.optDouble("longitude"));
	}

	private static Location location(double latitude, double longitude) {
		Location location = new Location("graph");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	private JSONObject me() throws JSONException {
		JSONObject me = node(meId);
		return new JSONObject().put("id", me.get("id")).put("name", me.optString("name"));
	}

	private static JSONArray list(JSONObject node, String connection) throws JSONException {
		if (!node.has(connection)) {
			node.put(connection, new JSONObject().put("data", new JSONArray()));
		}
		return node.getJSONObject(connection).getJSONArray("data");
	}

	private JSONObject like(JSONObject node, boolean like) throws JSONException {
		JSONArray likes = list(node, "likes");
		int found = -1;
		for (int i = 0; i < likes.length(); i++) {
			if (meId.equals(likes.getJSONObject(i).optString("id"))) {
				found = i;
			}
		}
		if (like && found < 0) {
			likes.put(me());
		} else if (!like && found >= 0) {
			likes.remove(found);
		}
		return new JSONObject().put("success", true);
	}

	private JSONObject comment(JSONObject node, String message) throws JSONException {
		if (message == null || message.trim().isEmpty()) {
			throw new FacebookException("a comment needs a message");
		}
		JSONObject comment = new JSONObject().put("id", node.get("id") + "_" + newId()).put("from", me())
				.put("message", message).put("created_time", now());
		list(node, "comments").put(comment);
		return new JSONObject().put("id", comment.get("id"));
	}

	/**
	 * A status update (feed) or a photo (photos) of the local user, put first on its feed and home
	 * edges. A photo's picture is written as a PNG file, which its post links to.
	 */
	private JSONObject post(String edge, Bundle params) throws JSONException {
		String postId = meId + "_" + newId();
		JSONObject post = new JSONObject().put("id", postId).put("from", me()).put("created_time", now());
		if (params.getString("message") != null) {
			post.put("message", params.getString("message"));
		}
		if (params.getString("place") != null) {
			JSONObject place = node(params.getString("place"));
			post.put("place", new JSONObject().put("id", place.get("id")).put("name", place.optString("name")));
		}
		if (params.getString("tags") != null) {
			JSONArray with = new JSONArray();
			for (String tag : params.getString("tags").split(",")) {
				with.put(new JSONObject().put("id", tag).put("name", node(tag).optString("name")));
			}
			post.put("with_tags", new JSONObject().put("data", with));
		}
		JSONObject result = new JSONObject();
		if ("photos".equals(edge)) {
			Object picture = params.get("picture");
			if (!(picture instanceof Bitmap)) {
				throw new FacebookException("a photo needs a picture");
			}
			String photoId = String.valueOf(newId());
			String url = savePicture(photoId, (Bitmap) picture);
			JSONObject photo = new JSONObject().put("id", photoId).put("from", me()).put("picture", url)
					.put("created_time", post.get("created_time"));
			objects.put(photoId, photo);
			prepend(meId + "/photos", photoId);
			post.put("type", "photo").put("status_type", "added_photos").put("picture", url).put("object_id", photoId);
			result.put("id", photoId).put("post_id", postId);
		} else {
			post.put("type", "status").put("status_type", "mobile_status_update");
			result.put("id", postId);
		}
		objects.put(postId, post);
		prepend(meId + "/feed", postId);
		prepend(meId + "/home", postId);
		return result;
	}

	private void prepend(String key, String id) throws JSONException {
		JSONArray old = edges.optJSONArray(key);
		JSONArray list = new JSONArray().put(id);
		for (int i = 0; old != null && i < old.length(); i++) {
			list.put(old.get(i));
		}
		edges.put(key, list);
	}

	private static String savePicture(String photoId, Bitmap picture) {
		File dir = new File(System.getProperty("java.io.tmpdir"), "facebook-graph-photos");
		File file = new File(dir, photoId + ".png");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new FacebookException("cannot store the picture: " + e.getMessage());
		}
		return "file://" + file.getAbsolutePath();
	}

	private long newId() {
		// Ids come from the clock, each one above the last, rather than being issued by the real
		// service.
		lastId = Math.max(lastId + 1, System.currentTimeMillis());
		return lastId;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}
}
