/*
 * Builds one row of JButtons from an array of labels inside a GridBagLayout. It can give each
 * button a tool tip and wire either one shared ActionListener or one listener per button. Each
 * button's action command is its label, so a shared listener can tell buttons apart by command.
 * The index-based methods then act on the stored button array, which exists only after init has
 * run with non-null labels.
 */
package com.adventnet.utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 *
 * This is a utility class that makes JButton creation easy.
 */
public class ButtonPanel extends JPanel {
  public boolean drawBorder = true;
  /**
   * Filled by init in label order, so index i in the methods below refers to the button made from
   * theLabels[i].
   */
  JButton[] buttons = null;
  public ButtonPanel(String[] theLabels, ActionListener theListener ) {
    init(theLabels, null, null, theListener );
  }
  public ButtonPanel(String[] theLabels, ActionListener [] theListener) {
    init(theLabels, null, theListener, null);
  }

  public ButtonPanel(String[] theLabels, String[] theToolTips) {
    init(theLabels, theToolTips, null, null);
  }

  public ButtonPanel(String[] theLabels, String[] theToolTips, ActionListener theListener) {
    init(theLabels, theToolTips, null, theListener);
  }

  public ButtonPanel(String[] theLabels, String[] theToolTips, ActionListener [] theListeners) {
    init(theLabels, theToolTips, theListeners, null);
  }

  private void init(String[] theLabels, String[] theToolTips, ActionListener [] theListeners,
                    ActionListener theListener) {
    if(theLabels==null) return;

    GridBagLayout thisLayout = new GridBagLayout();
    GridBagConstraints thisConstraints = new GridBagConstraints();
    // Each button gets an equal share of extra width and stretches to fill its cell; the default
    // relative gridx puts them side by side in one row.
    thisConstraints.weightx=1.0;
    thisConstraints.fill=GridBagConstraints.HORIZONTAL;
    this.setLayout(thisLayout);

    buttons = new JButton[theLabels.length];

    for (int i=0; i<theLabels.length; ++i) {
      buttons[i]= new JButton(theLabels[i]);
      // Constraints are registered before thisLayout adds the button, and the same constraints
      // object serves every button.
      thisLayout.setConstraints(buttons[i],thisConstraints);
      buttons[i].setActionCommand(theLabels[i]);
    }

    // initialize tool tips
    if(theToolTips!=null){
      // The tool tip array must be at least as long as the label array.
      for (int i=0; i<theLabels.length; ++i){
        buttons[i].setToolTipText(theToolTips[i]);
      }
    }

    //initialize listeners
    if (theListeners!=null && theListeners.length==buttons.length){
      // A per-button listener array is used only when its length equals the button count; any
      // other length is ignored without error.
      for (int i=0; i<theLabels.length; ++i){
        buttons[i].addActionListener(theListeners[i]);
      }
    }

    if (theListener!=null) {
      for (int i=0; i<theLabels.length; ++i){
        buttons[i].addActionListener(theListener);
      }
    }

    thisLayout();
  }

  public boolean isEnabledIndex( int theIndex){
    // The index must be non-negative; an index at or past the button count gives false instead of
    // an exception.
    if (theIndex <buttons.length) return buttons[theIndex].isEnabled();
    return false;
  }
  public void paint(Graphics theGraphics) {
    super.paint(theGraphics);
    if (drawBorder) {
      int width= this.getSize().width;
      int height= this.getSize().height;
      theGraphics.setColor(Color.white);

      theGraphics.setColor(Color.gray);
    }
  }

  public void setEnabledButtons(boolean theFlag){
    for (int i =0; i<buttons.length; ++i) {
      buttons[i].setEnabled(theFlag);
    }
  }

  public void setEnabledIndex( int theIndex, boolean theFlag){
    if (theIndex < buttons.length) buttons[theIndex].setEnabled(theFlag);
  }

  public void setTextIndex( int theIndex, String theString){
    if (theIndex < buttons.length) {
       buttons[theIndex].setText(theString);
       // The action command changes along with the text so it keeps matching the visible label.
       buttons[theIndex].setActionCommand(theString);
    }
  }

  void thisLayout() {
    int i;

    for(i =0; i<buttons.length; ++i) {
      add(buttons[i]);
    }
  }

  private void toDo() {
  }
}
