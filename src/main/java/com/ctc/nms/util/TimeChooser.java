package com.ctc.nms.util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.UIManager;

/**
 * Date and time picker for a text field: opens at the time in the field (or now when the field
 * holds none) and on OK writes the chosen time back as yyyy-MM-dd HH:mm:ss, the form the query
 * panels put in their SQL. A modal chooser returns only when closed.
 */
public class TimeChooser extends JDialog {

  private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

  public TimeChooser(Frame owner, boolean modal, final JTextField txtField) {
    super(owner, modal);
    Date time = new Date();
    try {
      // SimpleDateFormat is lenient and ignores trailing text, so a value like month 13 rolls into
      // the next year instead of failing.
      time = new SimpleDateFormat(FORMAT).parse(txtField.getText().trim());
    } catch (ParseException e) {
      // an empty or unreadable field starts at the current time
    }
    // No lower or upper limit; the arrows step by minute by default.
    final SpinnerDateModel model = new SpinnerDateModel(time, null, null, Calendar.MINUTE);
    JSpinner spinner = new JSpinner(model);
    spinner.setEditor(new JSpinner.DateEditor(spinner, FORMAT));

    // Button texts come from the look and feel, so they follow its language.
    JButton btOk = new JButton(UIManager.getString("OptionPane.okButtonText"));
    btOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A new SimpleDateFormat each time, as one instance is not safe to share.
        txtField.setText(new SimpleDateFormat(FORMAT).format(model.getDate()));
        dispose();
      }
    });
    JButton btCancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
    btCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dispose();
      }
    });

    JPanel panButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
    panButtons.add(btOk);
    panButtons.add(btCancel);
    JPanel panel = new JPanel(new BorderLayout(5, 5));
    panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
    panel.add(spinner, BorderLayout.CENTER);
    panel.add(panButtons, BorderLayout.SOUTH);
    setContentPane(panel);
    // Enter presses OK.
    getRootPane().setDefaultButton(btOk);
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    pack();
    setLocationRelativeTo(owner != null ? owner : txtField);
    // Made visible last, after layout. For a modal dialog this blocks, so the constructor returns
    // only after OK, Cancel or close.
    setVisible(true);
  }
}
