package com.rallario.launcher.effect;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Helpers for reading XML resources.
 */
public final class XmlParserUtils {
	private XmlParserUtils() {
	}

	/**
	 * Moves the parser to the first start tag and checks that it is the expected root element.
	 */
	public static void beginDocument(XmlPullParser parser, String firstElementName)
			throws XmlPullParserException, IOException {
		int type;
		while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
		}
		if (type != XmlPullParser.START_TAG) {
			throw new XmlPullParserException("No start tag found");
		}
		if (!parser.getName().equals(firstElementName)) {
			throw new XmlPullParserException("Unexpected start tag: found " + parser.getName() + ", expected "
					+ firstElementName);
		}
	}
}
