/*
 * Lays out a header label followed by a row of mutually exclusive radio buttons, one per label. It
 * wires either one shared listener or one listener per button. Index-based methods then select,
 * enable or query the buttons in label order. getSelectedIndex gives -1 until a button is chosen.
 */
package com.adventnet.utils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class RadioGroupPanel extends JPanel {

  JRadioButton[] radiobuttons = null;
  public RadioGroupPanel(String theHeader, String[] theLabels ) {
    init( theHeader,theLabels, null, null );
  }

  public RadioGroupPanel(String theHeader, String[] theLabels,
                    ActionListener theListener) {
    init( theHeader,theLabels, null, theListener);
  }

  public RadioGroupPanel(String theHeader, String[] theLabels,
                    ActionListener [] theListener) {
    init( theHeader,theLabels, theListener, null);
  }

  public int getSelectedIndex() {
    for (int i = 0; i< radiobuttons.length; ++i) {
       if (radiobuttons[i].isSelected()) return i;
    }
    // No button starts selected, so this is the result until the user or setSelectedIndex picks
    // one.
    return -1;
  }
  private void init(String theHeader,String[] theLabels, ActionListener [] theListeners,
                    ActionListener theListener) {
    GridBagLayout thisLayout = new GridBagLayout();
    GridBagConstraints thisConstraints = new GridBagConstraints();
    this.setLayout( thisLayout);
    // Because every button is in one ButtonGroup, selecting one clears the others.
    ButtonGroup  bg = new ButtonGroup();
    radiobuttons = new JRadioButton[theLabels.length];
    for (int i = 0; i< theLabels.length; ++i) {
       radiobuttons[i] = new JRadioButton(theLabels[i]);
       bg.add( radiobuttons[i] );
    }
    //Initialize the header.
    add(new JLabel(theHeader));
    for (int i = 0; i< theLabels.length; ++i) {
       // The header is added with default constraints and takes the first column, so the button
       // for label i goes in column i+1.
       thisConstraints.gridx = i+1;
       thisLayout.setConstraints( radiobuttons[i],thisConstraints);

       add( radiobuttons[i]);
    }
    //Initialize the ActionListeners.
    if (theListeners != null) {
      // A listener array whose length differs from the label count is ignored.
      if ((theListeners.length == theLabels.length )) {
         for (int i = 0; i< theLabels.length; ++i) {
           radiobuttons[i].addActionListener( theListeners[i]);
        }
      }
    }
    if (theListener != null) {
      for (int i = 0; i< theLabels.length; ++i) {
         radiobuttons[i].addActionListener( theListener);
      }
    }
  }
  public void isEnabled(int theIndex) {
    if (theIndex < radiobuttons.length) radiobuttons[theIndex].isEnabled();
  }
  public void setEnabledIndex(int theIndex, boolean theValue) {
    if (theIndex < radiobuttons.length) radiobuttons[theIndex].setEnabled( theValue);
  }
  public void setSelectedIndex(int theIndex) {
    // Through the group, this also deselects the previous choice; an index at or past the count
    // does nothing.
    if (theIndex < radiobuttons.length) radiobuttons[theIndex].setSelected(true);
  }
}
