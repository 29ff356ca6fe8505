/*
 * Holds classpath-relative paths to toolbar images under one theme folder and turns such a path
 * into a Swing icon on demand. The constants are plain strings, so no image is loaded until
 * getIcon is called with one of them.
 */
package com.zaldatro.nms.util;

import javax.swing.ImageIcon;

public class IconHelper 
{
	public final static String ICON_TOOL_ALARM = "images/theme/default/ToolBar/alarm.png";
	public final static String ICON_TOOL_ALARM1 = "images/theme/default/ToolBar/alarm1.png";
	
	public final static String ICON_TOOL_CONFIGURATION = "images/theme/default/ToolBar/config.png";
	public final static String ICON_TOOL_CONFIGURATION1 = "images/theme/default/ToolBar/config1.png";
	
	public final static String ICON_TOOL_NODE = "images/theme/default/ToolBar/node.gif";
	public final static String ICON_TOOL_NODE1 = "images/theme/default/ToolBar/node1.gif";
	
	public final static String ICON_TOOL_NODE2 = "images/theme/default/ToolBar/node2.png";
	public final static String ICON_TOOL_NODE3 = "images/theme/default/ToolBar/node3.png";
	public final static String ICON_TOOL_NODE4 = "images/theme/default/ToolBar/node4.png";
	
	public final static String ICON_TOOL_PARAMETER = "images/theme/default/ToolBar/parameter.png";
	public final static String ICON_TOOL_PERFORMANCE = "images/theme/default/ToolBar/performance.png";
	public final static String ICON_TOOL_PERFORMANCE1 = "images/theme/default/ToolBar/performance1.png";
	public final static String ICON_TOOL_TIME = "images/theme/default/ToolBar/time.png";
	
	public final static String ICON_TOOL_TOPOLOGY = "images/theme/default/ToolBar/topology.png";
	public final static String ICON_TOOL_TREE = "images/theme/default/ToolBar/tree.gif";
	public final static String ICON_TOOL_TREE1 = "images/theme/default/ToolBar/tree1.gif";
	public final static String ICON_TOOL_TREE2 = "images/theme/default/ToolBar/tree2.gif";
	public final static String ICON_TOOL_UPGRADE = "images/theme/default/ToolBar/upgrade.png";
	

	/**
	 * The path is resolved through the system class loader, so it must be relative to the
	 * classpath root with no leading slash. If the resource is not found, getSystemResource
	 * returns null and the ImageIcon constructor throws rather than giving an empty icon.
	 */
	public static ImageIcon getIcon(String path) {return new ImageIcon(ClassLoader.getSystemResource(path));}
}
