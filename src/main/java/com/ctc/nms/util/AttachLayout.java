package com.ctc.nms.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the components out one under the other, each attached to the one above at its preferred
 * height and stretched to the width of the container; hgap keeps them off the left and right
 * edges, vgap apart from each other.
 */
public class AttachLayout implements LayoutManager {
  private int hgap;
  private int vgap;

  public AttachLayout() {
    this(2, 2);
  }

  public AttachLayout(int hgap, int vgap) {
    this.hgap = hgap;
    this.vgap = vgap;
  }

  /**
   * No constraints are kept; the components are read from the parent at each layout.
   */
  public void addLayoutComponent(String name, Component comp) {
  }

  public void removeLayoutComponent(Component comp) {
  }

  public Dimension preferredLayoutSize(Container parent) {
    return layoutSize(parent, true);
  }

  public Dimension minimumLayoutSize(Container parent) {
    return layoutSize(parent, false);
  }

  private Dimension layoutSize(Container parent, boolean preferred) {
    // The tree lock keeps the component list from changing while sizes are summed.
    synchronized (parent.getTreeLock()) {
      int width = 0;
      int height = 0;
      int count = 0;
      for (Component c : parent.getComponents()) {
        // Hidden components take no space and no gap.
        if (!c.isVisible()) continue;
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        width = Math.max(width, d.width);
        height += d.height;
        count++;
      }
      Insets in = parent.getInsets();
      // There are count - 1 gaps between components. E.g. three components 20 high with vgap 2
      // give 64 plus insets; hgap is added on both sides.
      return new Dimension(in.left + in.right + width + 2 * hgap,
          in.top + in.bottom + height + Math.max(0, count - 1) * vgap);
    }
  }

  public void layoutContainer(Container parent) {
    synchronized (parent.getTreeLock()) {
      Insets in = parent.getInsets();
      int width = parent.getWidth() - in.left - in.right - 2 * hgap;
      int y = in.top;
      for (Component c : parent.getComponents()) {
        if (!c.isVisible()) continue;
        // Always the preferred height, even when only the minimum size fits. Components are never
        // shrunk and may run past the bottom.
        int h = c.getPreferredSize().height;
        c.setBounds(in.left + hgap, y, width, h);
        y += h + vgap;
      }
    }
  }
}
