/*
 * Renders tree rows using the icons and colors from each EmsTreeNode's description, and paints a
 * colored strip behind the icon when the description supplies a status color. One renderer
 * instance draws every row, so the look-and-feel defaults captured at construction are restored
 * before each row is configured.
 */
package com.zaldatro.nms.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class EmsTreeCellRenderer extends DefaultTreeCellRenderer {
    /**
     * Status color for the row being rendered; null means no strip is painted.
     */
    private Color iconStatusColor = null;
    /**
     * Defaults captured when the renderer is built, used for rows without a description.
     */
    private final Icon defaultOpenIcon = getOpenIcon();
    private final Icon defaultClosedIcon = getClosedIcon();
    private final Icon defaultLeafIcon = getLeafIcon();
    private final Color defaultBackgroundNonSelectionColor = getBackgroundNonSelectionColor();
    private final Color defaultTextNonSelectionColor = getTextNonSelectionColor();
    
    public EmsTreeCellRenderer() {
        // Fixes each row's preferred size at 700 by 20 pixels.
        setPreferredSize(new Dimension(700, 20));
    }
    
    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf,
            int row, boolean hasFocus) {
        // Reset first, because values left from the previous row would otherwise carry over.
        openIcon = defaultOpenIcon;
        closedIcon = defaultClosedIcon;
        leafIcon = defaultLeafIcon;
        backgroundNonSelectionColor = defaultBackgroundNonSelectionColor;
        textNonSelectionColor = defaultTextNonSelectionColor;
        iconStatusColor = null;
        if (value instanceof EmsTreeNode) {
            EmsTreeNode treeNode = (EmsTreeNode) value;
            TreeNodeDescription treeNodeDescr = treeNode.getDescription();
            if (treeNodeDescr != null) {
                // These fields are shared by every row; they are reset to the defaults above
                // for a node with no description.
                openIcon = treeNodeDescr.getOpenIcon();
                closedIcon = treeNodeDescr.getCloseIcon();
                leafIcon = treeNodeDescr.getLeafIcon();
                backgroundNonSelectionColor = treeNodeDescr.getBackgroundNonSelectionColor();
                textNonSelectionColor = treeNodeDescr.getTextNonSelectionColor();
                iconStatusColor = treeNodeDescr.getIconColor();
            }
        }
        // The superclass applies the text, selection state and the icon fields set above.
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        return this;
    }
    
    @Override
    public void paint(Graphics g) {
        // The strip runs from x = 0 to two thirds of the icon width, at full height, and is drawn
        // before super.paint so the icon and text appear on top. Example: a 16-pixel icon gives 16
        // * 2 / 3 = 10 pixels with integer division, and a missing icon gives width 0.
        if (iconStatusColor != null) {
            Icon icon = getIcon();
            g.setColor(iconStatusColor);
            int iconOffset = icon == null ? 0 : icon.getIconWidth() * 2 / 3;
            g.fillRect(0, 0, iconOffset, getHeight());
        }
        super.paint(g);
    }
}
