package com.rallario.menu.xml;

import android.content.res.XmlResourceParser;

/**
 * Utility class that will help read Xml attributes.
 */
public class XmlAttributeReader {

	/**
	 * Reads the specified attribute's resource value.
	 * @param parser Parser to be used.
	 * @param attributeName Name of the attribute.
	 * @return Resource id, -1 otherwise.
	 */
	protected static int readResourceAttribute(
			XmlResourceParser parser, String attributeName) {
		String val = parser.getAttributeValue(
				"http://schemas.android.com/apk/res/android", // namespace URL
				attributeName);
		// Only "@" followed by a decimal id yields an id. A missing attribute or a literal value
		// gives -1, and a non-numeric tail throws NumberFormatException.
		if (val != null) {
			if (val.startsWith("@")) {
				val = val.substring(1, val.length());
				return Integer.parseInt(val);
			}
		}
		return -1;
	}
}
