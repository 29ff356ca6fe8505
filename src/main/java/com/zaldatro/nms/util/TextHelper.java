package com.zaldatro.nms.util;

public class TextHelper {
	/**
	 * Label text without its HTML tags, e.g. "<HTML>Maximum <BR>Frame Size" gives "Maximum Frame Size",
	 * for use as the field name in input messages.
	 */
	public static String removeHtml(String text) {
		// Everything from '<' to the next '>' is removed; a '<' with no closing '>' stays.
		return text.replaceAll("<[^>]*>", "").trim();
	}
}
