/*
 * Holds a fixed palette of named RGB colours as shared static constants. Each one is built through
 * the single constructor, which hands the three 0–255 components to java.awt.Color, so every
 * UserColor constant is fully opaque.
 */
package com.zaldatro.nms.userUI;

import java.awt.Color;

@SuppressWarnings("serial")
public class UserColor extends Color {

	public final static Color Lavender = new UserColor(230,230,250);
	public final static Color OldLace = new UserColor(253, 245, 230);
    public final static Color AliceBlue = new UserColor(240, 248, 255);
    public final static Color CornflowerBlue = new UserColor(100, 149, 237);
    public final static Color LightBlue = new UserColor(128, 128, 255);
    public final static Color LightBlue1 = new UserColor(171, 189, 203);
    public final static Color LightBlue2 = new UserColor(200, 221, 242);
    public final static Color LightSkyBlue = new UserColor(135, 206, 250);
    public final static Color LightSkyBlue2 = new UserColor(159, 223, 255);
    public final static Color PowderBlue = new UserColor(176, 224, 230);
    public final static Color SteelBlue = new UserColor(70, 130, 180);
    public final static Color LightGray230 = new UserColor(230, 230, 230);
    public final static Color LightGray227 = new UserColor(227, 227, 227);
    public final static Color LightGray210 = new UserColor(210, 210, 210);
    public final static Color LightCoral = new UserColor(240, 128, 128);
	public final static Color DefaultCriticalAlmColor = new UserColor(243, 92, 221);
	public final static Color DefaultMajorAlmColor = new UserColor(255, 125, 135);
	public final static Color DefaultMinorAlmColor = new UserColor(255, 205, 5);
	/**
	 * Uses the same components as OldLace, so the two compare equal under Color.equals.
	 */
	public final static Color DefaultWarningAlmColor = new UserColor(253, 245, 230); 
	/**
	 * Unlike the other constants, this is the stock Color.CYAN instance, not a UserColor.
	 */
	public final static Color DefaultTestingAlmColor = Color.CYAN;
	public final static Color DefaultJTableBorderClicked = new UserColor(0, 153, 125);
	
	/**
	 * Components outside 0–255 make the Color constructor throw IllegalArgumentException.
	 */
	public UserColor(int r, int g, int b) {
		super(r, g, b);
	}

}
