/*
 * Defines a palette of named RGB colors as shared static constants for the UI classes. Each
 * constant is built once, when the class initializes, through the constructor below, which passes
 * the components to java.awt.Color, so every color is fully opaque.
 */
package com.zaldatro.nms.userUI;

import java.awt.Color;

public class UserColor extends Color {
	// 背景【淡紫色】，如Table Row
	public static final Color Lavender = new UserColor(230, 230, 250);
	// 背景【绝味色】，如JPanel Border
	public static final Color OldLace = new UserColor(253, 245, 230);
	// 背景【淡蓝色】，如Table Header
	public static final Color AliceBlue = new UserColor(240, 248, 255);
	// 背景【谷花蓝】，如颜色标尺
	public static final Color CornflowerBlue = new UserColor(100, 149, 237);
	// 背景【淡天蓝】，如长度选择器
	public static final Color LightBlue = new UserColor(128, 128, 255);
	// 背景【淡灰蓝】，如TableHeader
	public static final Color LightBlue1 = new UserColor(171, 189, 203);
	// 背景【淡雅蓝】
	public static final Color LightBlue2 = new UserColor(200, 221, 242);
	// 前景【淡天蓝】，如搜索结果
	public static final Color LightSkyBlue = new UserColor(135, 206, 250);
	// 背景【淡天蓝2】，如列表标签MouseClicked
	public static final Color LightSkyBlue2 = new UserColor(159, 223, 255);
	// 背景【舒睦蓝】
	public static final Color PowderBlue = new UserColor(176, 224, 230);
	// 背景【钢青蓝】，如TreeHeader
	public static final Color SteelBlue = new UserColor(70, 130, 180);
	// 背景【淡珊瑚色】，如复选框，按钮MouseClicked
	public static final Color LightCoral = new UserColor(240, 128, 128);
	
	/**
	 * Each component must lie in 0 to 255. java.awt.Color rejects other values with an
	 * IllegalArgumentException, which here would abort the class's static initialization.
	 */
	public UserColor(int r, int g, int b) {
		super(r, g, b);
	}

}
