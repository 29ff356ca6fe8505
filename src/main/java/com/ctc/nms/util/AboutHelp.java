/*
 * Dialog that shows three fixed text labels in a grid, with OK and Cancel buttons at the bottom.
 * The constructor passes the title to jbInit, which builds the whole layout. If jbInit throws, the
 * exception is only printed and the dialog stays partly built. Each button stores the user's
 * choice in ok and then disposes the dialog. A caller can therefore read ok after a modal show
 * returns.
 */
package com.ctc.nms.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutHelp extends JDialog {
  /**
   * Result flag. It starts true, so closing the window without pressing either button leaves it
   * reading as OK.
   */
  boolean ok=true;
  JPanel panel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JButton jButtonOK = new JButton();
  JButton jButtonCancel = new JButton();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel7 = new JLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JPanel jPanel2 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();

  public AboutHelp(Frame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit(title);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public AboutHelp() {
    // Builds a dialog with no owner, an empty title and no modality.
    this(null, "", false);
  }
  void jbInit(String title) throws Exception {
    // The later setSize call replaces this one, so the dialog ends up 500 by 158 pixels.
    this.setSize(500,165);
    panel1.setLayout(borderLayout1);
    this.setTitle(title);
    this.setSize(new Dimension(500, 158));
    jLabel1.setText("ETU01A: 21");
    jLabel2.setText("ERM01 : 22");
    jLabel3.setText("Fmux01: 30");
    // These labels, and jLabel7, hold no text but still occupy grid cells. Their insets still
    // reserve space, which shapes the spacing of the grid.
    jLabel4.setText("");
    jLabel5.setText("");
    jLabel6.setText("");
    jButtonOK.setMnemonic('O');
    jButtonOK.setText("OK");
    jButtonOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonOK_actionPerformed(e);
      }
    });
    jButtonCancel.setMnemonic('C');
    jButtonCancel.setText("Cancel");
    jButtonCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButtonCancel_actionPerformed(e);
      }
    });
    jPanel1.setLayout(gridBagLayout1);
    jPanel1.setBorder(BorderFactory.createEtchedBorder());
    jPanel2.setLayout(flowLayout1);
    this.getContentPane().add(panel1);
    // Only grid columns 0, 1, 3 and 5 hold components. GridBagLayout gives the empty columns 2 and
    // 4 zero width, so the horizontal gaps come only from the insets.
    jPanel1.add(jLabel7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 16, 0, 0), 0, 0));
    jPanel1.add(jLabel5, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 17, 15, 0), 0, 0));
    jPanel1.add(jLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 16, 13, 0), 0, 0));
    jPanel1.add(jLabel2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 18, 13, 0), 0, 0));
    jPanel1.add(jLabel3, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 23, 13, 11), 0, 0));
    jPanel1.add(jLabel4, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 16, 15, 0), 0, 0));
    jPanel1.add(jLabel6, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 13, 15, 0), 0, 0));
    // The button row sits in the south region, and the etched label grid fills the center.
    panel1.add(jPanel2, BorderLayout.SOUTH);
    jPanel2.add(jButtonOK, null);
    jPanel2.add(jButtonCancel, null);
    panel1.add(jPanel1, BorderLayout.CENTER);
  }

  /**
   * Both handlers set ok before calling dispose, so the value is already in place when a blocking
   * modal setVisible returns to the caller.
   */
  void jButtonOK_actionPerformed(ActionEvent e) {
    ok = true;
    dispose();
  }

  void jButtonCancel_actionPerformed(ActionEvent e) {
    ok = false;
    dispose();
  }
}
