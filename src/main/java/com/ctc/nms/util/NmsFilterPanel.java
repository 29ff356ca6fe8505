/*
 * Builds a filter form with labelled fields for start time, end time, agent name and text
 * fragment, plus a bottom button titled action_name. The constructor hands all four fields to the
 * given listener and only then registers it on the button. Pressing the button makes the listener
 * read the fields' current text.
 */
package com.ctc.nms.util;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NmsFilterPanel extends JPanel {
  JTextField jf_from_systime;
  public NmsFilterPanel(String action_name, NmsFilterActionListener nfal) {
    JPanel jp_filter = new JPanel();
    // Three columns fill left to right. After the first row's label, field and button, the later
    // label and field pairs wrap across rows instead of lining up.
    jp_filter.setLayout(new GridLayout(0,3));

    jp_filter.add(new JLabel("from system time:"));
    jf_from_systime = new JTextField();
    jp_filter.add(jf_from_systime);
    JButton jb_from_systime = new JButton();
    jb_from_systime.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
      }
    });
    jp_filter.add(jb_from_systime);

    jp_filter.add(new JLabel("to system time:"));
    JTextField jf_to_systime = new JTextField();
    jp_filter.add(jf_to_systime);

    jp_filter.add(new JLabel("agent name:"));
    JTextField jf_agent_name = new JTextField();
    jp_filter.add(jf_agent_name);

    jp_filter.add(new JLabel("text fragment:"));
    JTextField jf_text_fragment = new JTextField();
    jp_filter.add(jf_text_fragment);

    this.setLayout(new BorderLayout());
    this.add("Center",jp_filter);
    JButton jButton = new JButton();
    jButton.setText(action_name);
    // The fields are set before the listener is attached, so a press on this panel's button always
    // finds all four fields present.
    nfal.setFromSystemTime(jf_from_systime);
    nfal.setToSystemTime(jf_to_systime);
    nfal.setAgentName(jf_agent_name);
    nfal.setTextFragment(jf_text_fragment);
    jButton.addActionListener(nfal);
    this.add("South",jButton);
  }
}
