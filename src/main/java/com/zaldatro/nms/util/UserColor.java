/*
 * Named colours built from fixed RGB triplets, each a UserColor stored as a Color constant and
 * usable anywhere a Color is expected.
 */
package com.zaldatro.nms.util;

import java.awt.Color;

public class UserColor extends Color {

	/**
	 * Forwards to Color's RGB constructor, which requires each component to be in the range 0 to
	 * 255 with full opacity.
	 */
	public UserColor(int r, int g, int b) {
		super(r, g, b);
	}

	/**
	 * Each constant is built once when the class loads and is shared by all its users.
	 */
	public final static Color Lavender = new UserColor(230, 230, 250);
	public final static Color OldLace = new UserColor(253, 245, 230);
	public final static Color AliceBlue = new UserColor(240, 248, 255);
	public final static Color CornflowerBlue = new UserColor(100, 149, 237);
	public final static Color LightBlue = new UserColor(128, 128, 255);
	public final static Color LightBlue1 = new UserColor(171,189,203);
	public final static Color LightBlue2 = new UserColor(200,221,242);
	public final static Color LightSkyBlue = new UserColor(135, 206, 250);
	public final static Color PowderBlue = new UserColor(176, 224, 230);
	public final static Color SteelBlue = new UserColor(70, 130, 180);
	public final static Color LightCoral = new UserColor(240, 128, 128);
	
}
