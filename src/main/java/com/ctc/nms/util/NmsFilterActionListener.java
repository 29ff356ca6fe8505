/*
 * Action listener that holds four text fields supplied through setters. On each action it prints
 * their current text, joined by commas. All four setters must run before an action fires, or
 * toString throws a NullPointerException on the unset field.
 */
package com.ctc.nms.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class NmsFilterActionListener implements ActionListener {

  JTextField from_systime;
  JTextField to_systime;
  JTextField agent_name;
  JTextField text_fragment;

  public void setFromSystemTime(JTextField jf_from_systime) { from_systime = jf_from_systime; }
  public void setToSystemTime(JTextField jf_to_systime) { to_systime = jf_to_systime; }
  public void setAgentName(JTextField jf_agent_name) { agent_name = jf_agent_name; }
  public void setTextFragment(JTextField jf_text_fragment) { text_fragment = jf_text_fragment; }

  public void actionPerformed(ActionEvent e) {
    System.out.println("ACTION SET E_MAIL FILTER !!! " + toString());
  }

  public String toString() {
    // Reads the fields' live text at call time, giving output such as "1, 2, host, err".
    return  from_systime.getText() + ", " + to_systime.getText() + ", " + agent_name.getText() + ", " + text_fragment.getText();
  }
}
