/*
 * Component whose painting only draws one fixed string near its top-left corner.
 */
package com.ctc.nms.util;

import java.awt.Graphics;

import javax.swing.JComponent;

public class NmsGlassPane extends JComponent {

  public void paint(Graphics g) {
    g.drawString("asdfasdfasdf",10,10);

  }

}
