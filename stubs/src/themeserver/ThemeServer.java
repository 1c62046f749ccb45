/*
 * Stand-in for the theme store's server (http://themes-server.example:8888 and http://themes.example:8888,
 * one server under both names), which can't be had. It serves the paths that the loaders of
 * com.rallario.acetheme.model call, from its own data folder (themes.json, categories.json, static/):
 * featured and hot themes, the category list, a category's themes, search and package look-up, each with
 * paging, and the static images (screenshots, icons, category and built-in theme previews).
 * By hand: java -cp ~/.m2/repository/com/google/code/gson/gson/2.2.4/gson-2.2.4.jar \
 *   stubs/src/themeserver/ThemeServer.java stubs/themeserver
 * It listens on 127.0.0.1:8888; clients reach it by those names through stubs/hosts (-Djdk.net.hosts.file).
 */
package themeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

public class ThemeServer {
	public static final int PORT = 8888;

	private final File dataDir;
	private final List<JsonObject> themes = new ArrayList<JsonObject>();
	private final List<JsonObject> categories = new ArrayList<JsonObject>();
	private final HttpServer server;

	public ThemeServer(File dataDir, int port) throws IOException {
		this.dataDir = dataDir.getCanonicalFile();
		read("themes.json", themes);
		read("categories.json", categories);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/theme/", ex -> answer(ex, true));
		server.createContext("/static/", ex -> answer(ex, false));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		File dir = new File(args.length > 0 ? args[0] : "stubs/themeserver");
		new ThemeServer(dir, PORT);
		System.out.println("theme server on 127.0.0.1:" + PORT + ", data " + dir);
	}

	private void read(String name, List<JsonObject> into) throws IOException {
		try (Reader r = new InputStreamReader(new FileInputStream(new File(dataDir, name)), "UTF-8")) {
			for (JsonElement e : new JsonParser().parse(r).getAsJsonArray()) {
				into.add(e.getAsJsonObject());
			}
		}
	}

	private void answer(HttpExchange ex, boolean api) throws IOException {
		try {
			if (api) {
				String json = theme(ex);
				send(ex, json == null ? 404 : 200, "application/json; charset=UTF-8",
						(json == null ? "{\"ok\":\"not found\"}" : json).getBytes("UTF-8"));
			} else {
				// Image URLs may carry a size suffix ("=h800"); every size is served from the same file.
				String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("=h\\d+$", "");
				File f = new File(dataDir, path).getCanonicalFile();
				boolean ok = f.isFile() && f.getPath().startsWith(new File(dataDir, "static").getPath() + File.separator);
				send(ex, ok ? 200 : 404, path.endsWith(".jpg") ? "image/jpeg" : "image/png",
						ok ? Files.readAllBytes(f.toPath()) : new byte[0]);
			}
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The JSON for a /theme/... path, or null when no such path is served. */
	private String theme(HttpExchange ex) throws IOException {
		String host = "http://" + ex.getRequestHeaders().getFirst("Host");
		String[] raw = ex.getRequestURI().getRawPath().substring("/theme/".length()).split("/");
		List<String> p = new ArrayList<String>();
		for (String s : raw) {
			p.add(URLDecoder.decode(s, "UTF-8"));
		}
		int n = p.size();
		String kind = p.get(0);
		if (n == 1 && kind.equals("category")) {
			return categoryList();
		}
		if (n == 2 && kind.equals("package_name")) {
			String pkg = p.get(1);
			return page(select(t -> pkg.equals(str(t, "package_name")), null), 0, Integer.MAX_VALUE, host);
		}
		if (n < 5 || !p.get(n - 4).equals("offset") || !p.get(n - 2).equals("count")) {
			return null;
		}
		int offset = Integer.parseInt(p.get(n - 3));
		int count = Integer.parseInt(p.get(n - 1));
		List<JsonObject> list;
		if (n == 5 && kind.equals("feature")) {
			// Featured themes, newest update first.
			list = select(t -> t.get("featured").getAsBoolean(),
					Comparator.comparing((JsonObject t) -> str(t, "update_date")).reversed());
		} else if (n == 5 && kind.equals("hot")) {
			// All themes, most downloaded first.
			list = select(t -> true, Comparator.comparingLong((JsonObject t) -> -t.get("installs").getAsLong()));
		} else if (n == 6 && kind.equals("category")) {
			String id = p.get(1);
			list = select(t -> id.equals(str(t, "category")), null);
		} else if (n == 6 && kind.equals("search")) {
			String q = p.get(1).trim().toLowerCase(Locale.ROOT);
			list = select(t -> str(t, "display_name").toLowerCase(Locale.ROOT).contains(q)
					|| str(t, "name").toLowerCase(Locale.ROOT).contains(q), null);
		} else {
			return null;
		}
		return page(list, offset, count, host);
	}

	private List<JsonObject> select(Predicate<JsonObject> filter, Comparator<JsonObject> order) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject t : themes) {
			if (filter.test(t)) {
				list.add(t);
			}
		}
		if (order != null) {
			Collections.sort(list, order);
		}
		return list;
	}

	/** ThemeData: {ok, content: the themes from offset on, at most count, meta: {limit, offset, size}}. */
	private String page(List<JsonObject> list, int offset, int count, String host) {
		if (offset < 0 || count < 0) {
			throw new IllegalArgumentException("offset and count must not be negative");
		}
		JsonArray content = new JsonArray();
		for (int i = offset; i < list.size() && i - offset < count; i++) {
			content.add(expand(list.get(i), host));
		}
		JsonObject meta = new JsonObject();
		meta.addProperty("limit", count);
		meta.addProperty("offset", offset);
		meta.addProperty("size", list.size());
		JsonObject data = new JsonObject();
		data.addProperty("ok", "ok");
		data.add("content", content);
		data.add("meta", meta);
		return data.toString();
	}

	/** ThemeCategoryData: every category by position, with its number of themes. */
	private String categoryList() {
		List<JsonObject> sorted = new ArrayList<JsonObject>(categories);
		Collections.sort(sorted, Comparator.comparingInt((JsonObject c) -> c.get("position").getAsInt()));
		JsonArray content = new JsonArray();
		for (JsonObject c : sorted) {
			content.add(category(str(c, "_id")));
		}
		JsonObject data = new JsonObject();
		data.addProperty("size", sorted.size());
		data.add("content", content);
		return data.toString();
	}

	private JsonObject category(String id) {
		for (JsonObject c : categories) {
			if (id.equals(str(c, "_id"))) {
				JsonObject copy = copy(c);
				copy.addProperty("count", select(t -> id.equals(str(t, "category")), null).size());
				return copy;
			}
		}
		return null;
	}

	/** A theme as the client reads it: its category in full, and absolute image URLs on the asked host. */
	private JsonObject expand(JsonObject theme, String host) {
		JsonObject t = copy(theme);
		t.remove("featured");
		t.add("category", category(str(theme, "category")));
		t.addProperty("icon", host + str(theme, "icon"));
		JsonArray shots = new JsonArray();
		for (JsonElement s : theme.getAsJsonArray("screenshots")) {
			shots.add(new JsonPrimitive(host + s.getAsString()));
		}
		t.add("screenshots", shots);
		return t;
	}

	private static JsonObject copy(JsonObject o) {
		JsonObject c = new JsonObject();
		for (java.util.Map.Entry<String, JsonElement> e : o.entrySet()) {
			c.add(e.getKey(), e.getValue());
		}
		return c;
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}
}
