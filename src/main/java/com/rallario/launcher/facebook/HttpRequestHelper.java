/*
 * Small blocking HTTP client built on HttpURLConnection, with network work done on the calling
 * thread. Every doGet and doPost overload funnels into send. send puts params into the query
 * string for GET or into the body for POST, adds any headers, and returns the whole response body
 * as a string. A separate static method returns a raw response stream requesting protobuf content.
 */
package com.rallario.launcher.facebook;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;

public class HttpRequestHelper {

	// http connection timeout
	private static int HTTP_CONNECTION_TIMEOUT = 10 * 1000;

	public String doPost(String reqUrl) throws IOException {
		return send(reqUrl, "POST", null, null);
	}

	public String doPost(String reqUrl, Map<String, String> params) throws IOException {
		return send(reqUrl, "POST", params, null);
	}

	public String doPost(String reqUrl, Map<String, String> params, Map<String, String> headers)
			throws IOException {
		return send(reqUrl, "POST", params, headers);
	}

	public String doGet(String reqUrl) throws IOException {
		return send(reqUrl, "GET", null, null);
	}

	public String doGet(String reqUrl, Map<String, String> params) throws IOException {
		return send(reqUrl, "GET", params, null);
	}

	public String doGet(String reqUrl, Map<String, String> params, Map<String, String> headers)
			throws IOException {
		return send(reqUrl, "GET", params, headers);
	}

	private String send(String reqUrl, String reqMethod, Map<String, String> params,
			Map<String, String> headers) throws IOException {

		// For GET with params {a=1, b=2} and url "/x", the url becomes "/x?a=1&b=2" in map
		// iteration order, with keys and values appended as they stand.
		if (reqMethod.equalsIgnoreCase("GET") && params != null) {
			StringBuffer paramStr = new StringBuffer();
			int pos = 0;
			for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext();) {
				String key = iterator.next();
				if (pos == 0) {
					paramStr.append("?");
				} else {
					paramStr.append("&");
				}
				paramStr.append(key).append("=").append(params.get(key));
				pos++;
			}
			reqUrl += paramStr;
		}

		URL url = new URL(reqUrl);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();

		// Both timeouts use HTTP_CONNECTION_TIMEOUT, 10 seconds.
		conn.setConnectTimeout(HTTP_CONNECTION_TIMEOUT);
		conn.setReadTimeout(HTTP_CONNECTION_TIMEOUT);
		conn.setRequestMethod(reqMethod);
		// Output is enabled only for POST, because writing a request body requires doOutput.
		conn.setDoOutput(reqMethod.equalsIgnoreCase("POST"));
		conn.setDoInput(true);
		conn.setUseCaches(false);

		if (headers != null) {
			for (Iterator<String> iterator = headers.keySet().iterator(); iterator.hasNext();) {
				String key = iterator.next();
				conn.addRequestProperty(key, headers.get(key));
			}
		}

		// Each pair is written preceded by "&", and the bytes use the platform default charset.
		if (reqMethod.equalsIgnoreCase("POST") && params != null) {
			StringBuffer paramStr = new StringBuffer();
			for (Iterator<String> iterator = params.keySet().iterator(); iterator.hasNext();) {
				String key = iterator.next();
				paramStr.append("&");
				paramStr.append(key).append("=").append(params.get(key));
			}
			conn.getOutputStream().write(paramStr.toString().getBytes());
			conn.getOutputStream().flush();
			conn.getOutputStream().close();
		}
		// getInputStream throws an IOException for error status codes, so failed responses reach
		// the caller as exceptions.
		InputStream in = conn.getInputStream();
		try {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		int len = 0;
		char[] buf = new char[1024];
		StringBuffer sb = new StringBuffer();
		// Reads in 1024-char chunks until read returns -1 at end of stream.
		while (true) {
			len = reader.read(buf, 0, buf.length);
			if (len > 0) {
				sb.append(new String(buf, 0, len));
			}
			if (len == -1) {
				break;
			}
		}
		reader.close();
		in.close();

		String result = sb.toString();
		return result;
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	/**
	 * Plain Java entry point that issues one fixed GET request and prints the body.
	 */
	public static void main(String[] args) throws IOException {
		String json = new HttpRequestHelper().doGet("https://maps.googleapis.com/maps/api/geocode/json?latlng=31.27789455,31.27789455&sensor=false&language=en");
		System.out.println(json);
	}

	/**
	 * Unlike send, this sets no read timeout and leaves the stream open, so the caller must close
	 * it.
	 */
	public static InputStream doGetProtobufInputStream(String reqUrl)throws IOException {
		URL url = new URL(reqUrl);
		URLConnection conn = url.openConnection();
		conn.setConnectTimeout(HTTP_CONNECTION_TIMEOUT);
		conn.setDoInput(true);
		conn.setRequestProperty("Accept", "application/x-protobuf");

		return conn.getInputStream();
	}

}
