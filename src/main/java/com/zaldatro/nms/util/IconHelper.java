/*
 * Holds classpath resource names for the default theme's toolbar icons and loads them as
 * ImageIcons; callers pass one of these constants to getIcon.
 */
package com.zaldatro.nms.util;

import javax.swing.ImageIcon;

public class IconHelper {
	/**
	 * Each constant is a path relative to the classpath root; the numbered variants name separate
	 * image files, and the formats mix GIF and PNG, so each extension must match the stored file.
	 */
	public static final String ICON_TOOL_NODE = "images/theme/default/ToolBar/node.gif";
	public static final String ICON_TOOL_NODE1 = "images/theme/default/ToolBar/node1.gif";
	public static final String ICON_TOOL_NODE2 = "images/theme/default/ToolBar/node2.png";
	public static final String ICON_TOOL_NODE3 = "images/theme/default/ToolBar/node3.png";
	public static final String ICON_TOOL_NODE4 = "images/theme/default/ToolBar/node4.png";
	
	public static final String ICON_TOOL_CONFIGURATION = "images/theme/default/ToolBar/config.png";
	public static final String ICON_TOOL_CONFIGURATION1 = "images/theme/default/ToolBar/config1.png";
	
	public static final String ICON_TOOL_PERFORMANCE = "images/theme/default/ToolBar/performance.png";
	public static final String ICON_TOOL_PERFORMANCE1 = "images/theme/default/ToolBar/performance1.png";
	
	public static final String ICON_TOOL_PARAMETER = "images/theme/default/ToolBar/parameter.png";
	
	public static final String ICON_TOOL_ALARM = "images/theme/default/ToolBar/alarm.png";
	public static final String ICON_TOOL_ALARM1 = "images/theme/default/ToolBar/alarm1.png";
	
	public static final String ICON_TOOL_UPGRADE = "images/theme/default/ToolBar/upgrade.png";
	public static final String ICON_TOOL_TOPOLOGY = "images/theme/default/ToolBar/topology.png";
	public static final String ICON_TOOL_TRAP = "images/theme/default/ToolBar/trap.png";
	public static final String ICON_TOOL_LIST = "images/theme/default/ToolBar/list.png";
	public static final String ICON_TOOL_TREE = "images/theme/default/ToolBar/tree.png";
	public static final String ICON_TOOL_TREE1 = "images/theme/default/ToolBar/tree1.png";
	public static final String ICON_TOOL_TREE2 = "images/theme/default/ToolBar/tree2.gif";
	public static final String ICON_TOOL_TIME = "images/theme/default/ToolBar/time.png";
	
	/**
	 * Looks the name up through the system class loader, so the image must be on the application
	 * classpath; a new ImageIcon is built on every call, with no caching.
	 */
	public static ImageIcon getIcon(String name) {	
		return new ImageIcon(ClassLoader.getSystemResource(name));
	}
}
