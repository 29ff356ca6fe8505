/*
 * Named RGB colors shared across the user interface, including a default color for each alarm
 * severity. Each constant is created once and reused. UserColor adds nothing to Color beyond its
 * three-int constructor.
 */
package com.zaldatro.nms.userUI;

import java.awt.Color;

public class UserColor extends Color {
	public static final Color Lavender = new UserColor(230,230,250);	// 淡紫色
	public static final Color OldLace = new UserColor(253,245,230);		// 老花色
	public static final Color AliceBlue = new UserColor(240,248,255);	// 天蓝色
	public static final Color CornflowerBlue = new UserColor(100,149,237);	// 矢车菊蓝色
	public static final Color LightBlue = new UserColor(128, 128, 255);	// 浅蓝色
	public static final Color LightBlue1 = new UserColor(171,189,203);	// 浅蓝灰01
	public static final Color LightBlue2 = new UserColor(200,221,242);	// 浅蓝灰02
	public static final Color LightBlue3 = new UserColor(219,233,245);	// 浅蓝灰03
	public static final Color LightBlue4 = new UserColor(234,248,255);	// 浅蓝灰04
	public static final Color LightSkyBlue = new UserColor(135,206,250);	// 浅天蓝色
	public static final Color LightSkyBlue2 = new UserColor(159,223,255);	// 浅天蓝色2
	public static final Color PowderBlue = new UserColor(176,224,230);	// 粉蓝色
	public static final Color SteelBlue  = new UserColor(70, 130, 180);	// 钢蓝色
	public static final Color LightGray230 = new UserColor(230, 230, 230);	// 浅灰色230
	public static final Color LightGray227 = new UserColor(227, 227, 227);	// 浅灰色227
	public static final Color LightGray210 = new UserColor(210, 210, 210); // 浅灰色210
	public static final Color LightCoral = new UserColor(240,128,128);		// 浅珊瑚色
	public static final Color LightGreen = new UserColor(6, 176, 37);		// 浅绿色
	/**
	 * Default colors per alarm severity; DefaultWarningAlmColor has the same RGB values as
	 * OldLace.
	 */
	public static final Color DefaultCriticalAlmColor = new UserColor(243, 92, 221);
	public static final Color DefaultMajorAlmColor = new UserColor(255, 125, 135);
	public static final Color DefaultMinorAlmColor = new UserColor(255, 205, 5);
	public static final Color DefaultWarningAlmColor = new UserColor(253, 245, 230);
	/**
	 * This entry is the library's own cyan, a plain Color instance rather than a UserColor.
	 */
	public static final Color DefaultTestingAlmColor = Color.CYAN;
	public static final Color DefaultNormalAlmColor = new UserColor(139, 215, 120);
	public static final Color DefaultJTableBorderClicked = new UserColor(0, 153, 125);
		
	/**
	 * Each component must lie between 0 and 255, or Color's constructor throws
	 * IllegalArgumentException; alpha is left fully opaque.
	 */
	public UserColor(int r,int g,int b) {
		super(r,g,b);
	}
}
