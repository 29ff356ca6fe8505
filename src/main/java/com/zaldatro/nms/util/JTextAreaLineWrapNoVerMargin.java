/*
 * Line-wrapping text area with no top or bottom margin, a 2-pixel left inset and the default label
 * font.
 */
package com.zaldatro.nms.util;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JTextArea;

public class JTextAreaLineWrapNoVerMargin extends JTextArea {

  public JTextAreaLineWrapNoVerMargin() {
    Insets m = new Insets(0, 2, 0, 0);
    setMargin(m);

    JLabel lab = new JLabel();
    setFont(lab.getFont());
    setLineWrap(true);
  }

}
