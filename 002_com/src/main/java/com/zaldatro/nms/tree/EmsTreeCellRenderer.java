/*
 * Draws tree cells from each EmsTreeNode's description. The description's icon is used for open,
 * closed and leaf states, and its colors replace the non-selected background and text colors. A
 * non-null icon color is painted as a filled block under the icon before normal painting.
 */
package com.zaldatro.nms.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

@SuppressWarnings("serial")
public class EmsTreeCellRenderer extends DefaultTreeCellRenderer {

	private Color iconColor;
	
	public EmsTreeCellRenderer() {
		// Every cell gets a preferred size of 1300 by 20 pixels, whatever its text.
		setPreferredSize(new Dimension(1300, 20));
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		if (value instanceof EmsTreeNode) {
			TreeNodeDescription descr = ((EmsTreeNode)value).getDescription();
			if (descr != null) {
				Icon icon = descr.getIcon();
				openIcon = icon;
				closedIcon = icon;
				leafIcon = icon;
				backgroundNonSelectionColor = descr.getBackgroundNonSelectionColor();
				textNonSelectionColor = descr.getTextNonSelectionColor();
				iconColor = descr.getIconColor();
			}
		}
		// The renderer keeps these values in fields, so a value without a description reuses the
		// icon and colors of the previously rendered cell.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		return this;
	}
	
	public void paint(Graphics g) {
		if (iconColor != null) {
			Icon icon = getIcon();
			if (icon != null) {
				g.setColor(iconColor);
				// Centers the block vertically; for example, cell height 20 and icon height 16
				// give y = 10 - 8 = 2.
				int y = getHeight()/2 - icon.getIconHeight()/2;
				g.fillRect(0,y,icon.getIconWidth(),icon.getIconHeight());
			}
		}
		super.paint(g);
	}

}
