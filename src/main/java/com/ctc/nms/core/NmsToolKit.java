/*
 * Swing panel laid out with an AttachLayout built from two zeros.
 */
package com.ctc.nms.core;

import com.ctc.nms.util.AttachLayout;

import javax.swing.JPanel;

public class NmsToolKit extends JPanel
{

  public NmsToolKit()
  {
    setLayout(new AttachLayout(0, 0));
  }
}
