/*
 * Renders tree cells with the icons and colors from each EmsTreeNode's description. When the
 * description gives an icon color, it also paints a colored block behind the icon.
 * getTreeCellRendererComponent stores per-cell state in fields that paint reads afterward, so for
 * each cell the first must run before the second.
 */
package com.zaldatro.nms.tree;

import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EmsTreeCellRenderer extends DefaultTreeCellRenderer{

	private Color iconColor;
	private boolean deviceIcon;
	/**
	 * Field initializers run after the DefaultTreeCellRenderer constructor, so these hold the
	 * look-and-feel icons and colors it installed, and they are restored for each cell.
	 */
	private final Icon defaultOpenIcon = getOpenIcon();
	private final Icon defaultClosedIcon = getClosedIcon();
	private final Icon defaultLeafIcon = getLeafIcon();
	private final Color defaultBackgroundNonSelectionColor = getBackgroundNonSelectionColor();
	private final Color defaultTextNonSelectionColor = getTextNonSelectionColor();

	public EmsTreeCellRenderer(){
		// Sets each cell's preferred size to 1300 by 20 pixels, whatever its text.
		setPreferredSize(new Dimension(1300, 20));
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		// The shared renderer is reset to the default icons and colors for any value that is not
		// an EmsTreeNode or that has no description.
		openIcon = defaultOpenIcon;
		closedIcon = defaultClosedIcon;
		leafIcon = defaultLeafIcon;
		backgroundNonSelectionColor = defaultBackgroundNonSelectionColor;
		textNonSelectionColor = defaultTextNonSelectionColor;
		iconColor = null;
		deviceIcon = false;
		if (value instanceof EmsTreeNode) {
			// Device nodes that are not agent nodes get the full-height strip in paint; agent
			// nodes get the centered block.
			deviceIcon = value instanceof DeviceNode && !(value instanceof AgentNode);
			EmsTreeNode treeNode = (EmsTreeNode) value;
			TreeNodeDescription treeNodeDescr = treeNode.getDescription();
			if(treeNodeDescr != null){
				Icon icon = treeNodeDescr.getIcon();
				// One icon serves all three states, so expanded and collapsed nodes look the same.
				openIcon = closedIcon = leafIcon = icon;
				backgroundNonSelectionColor = treeNodeDescr.getBackgroundNonSelectionColor();
				textNonSelectionColor = treeNodeDescr.getTextNonSelectionColor();
				iconColor = treeNodeDescr.getIconColor();
			}
		}

		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);

		return this;
	}

	@Override
	public void paint(Graphics g) {
		if(iconColor != null){
			Icon icon = getIcon();
			if(icon != null){
				g.setColor(iconColor);
				
				// The fill is drawn before super.paint, so the icon and label appear on top of it.
				// Example: a 16x16 icon in a 20-pixel-high cell gives a strip 10 wide and 20 high
				// for device nodes, and otherwise a 16x16 block starting at y = 2.
				if(deviceIcon){
					g.fillRect(0, 0, icon.getIconWidth() * 2 / 3, getHeight());
				}else{
					int y = getHeight() / 2 - icon.getIconHeight() / 2;
					g.fillRect(0, y, icon.getIconWidth(), icon.getIconHeight());
				}
			}
		}
		super.paint(g);
	}
}
