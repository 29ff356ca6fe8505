/*
 * Shows a dialog that lets the user pick one entry, read line by line from a filters text file
 * into a combo box, and reports that pick (or null) after the dialog closes. The constructor
 * builds the layout in jbInit, fills the combo boxes in initValue, then shows itself, so for a
 * modal dialog it returns only after OK or Cancel disposes it. The ok flag, set by the two button
 * handlers and by closing the window, decides whether getDateTime and getDateTimeString return the
 * selection or null.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.language.Language;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 装载用户记录
 */
public class DlgLoadUser extends JDialog {

    /**
     * Relative path with backslash separators, resolved against the process working directory;
     * each line of this file becomes one item in jComboBoxYear.
     */
    private final String PATH_INSTALLDB_CONFIG = "scripts\\config\\filters.txt";
    /**
     * Starts true and is set only by the OK and Cancel handlers, so callers must read results
     * after the dialog has been closed.
     */
    boolean ok = true; //True-OK，False-Cancel
    JPanel panel1 = new JPanel();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JComboBox jComboBoxHour = new JComboBox();
    JComboBox jComboBoxMin = new JComboBox();
    JComboBox jComboBoxSec = new JComboBox();
    JComboBox jComboBoxYear = new JComboBox();
    JComboBox jComboBoxMon = new JComboBox();
    JComboBox jComboBoxDay = new JComboBox();
    JButton jButtonOK = new JButton();
    JButton jButtonCancel = new JButton();
    JPanel jPanel1 = new JPanel();
    JLabel jLabel7 = new JLabel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JPanel jPanel2 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    BorderLayout borderLayout1 = new BorderLayout();

    public DlgLoadUser(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            jbInit();
            initValue();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Closing the window through its frame is treated exactly like pressing Cancel, so ok
        // becomes false and the getters return null.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                jButtonCancel_actionPerformed(null);
            }
        });
        setSize(500, 160);
        setLocationRelativeTo(frame);
        // Called last so the combo boxes are filled before display; with modal true this call
        // blocks until dispose() runs in a button handler.
        setVisible(true);
    }

    public DlgLoadUser() {
        this(null, "", false);
    }

    void jbInit() throws Exception {
        panel1.setLayout(borderLayout1);
        this.setTitle(Language.DlgLoadUser_Title);
        jLabel1.setText(Language.DlgLoadUser_Lab);
        jLabel2.setText("");
        jLabel3.setText("");
        jLabel4.setText("");

        jLabel5.setText("");
        jLabel6.setText("");
        jButtonOK.setMnemonic('O');
        jButtonOK.setText(Language.OK);
        jButtonOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButtonOK_actionPerformed(e);
            }
        });
        jButtonCancel.setMnemonic('C');
        jButtonCancel.setText(Language.Cancel);
        jButtonCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButtonCancel_actionPerformed(e);
            }
        });
        jPanel1.setLayout(gridBagLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel2.setLayout(flowLayout1);
        this.getContentPane().add(panel1);
        // Grid row 0 holds jLabel7, jLabel1, the year combo and jLabel2 in columns 0 to 3, and
        // jLabel5 sits below in column 3 of row 1.
        jPanel1.add(jLabel7, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 16, 0, 0), 0, 0));
        jPanel1.add(jLabel5, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 17, 15, 0), 0, 0));
        jPanel1.add(jLabel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 16, 13, 0), 0, 0));
        // Weight 1.0 with HORIZONTAL fill lets this combo take the spare width, while ipadx -60
        // shrinks its preferred width by 60 pixels.
        jPanel1.add(jComboBoxYear, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(19, 15, 11, 0), -60, 0));
        jPanel1.add(jLabel2, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(19, 18, 13, 0), 0, 0));
        panel1.add(jPanel2, java.awt.BorderLayout.SOUTH);
        jPanel2.add(jButtonOK, null);
        jPanel2.add(jButtonCancel, null);
        panel1.add(jPanel1, java.awt.BorderLayout.CENTER);
    }

    void initValue() {
        //Get Date
        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so March gives 2 and the +1 yields 3, matching the
        // "1".."12" items added below.
        int mon = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);
        String result = "";
        // Holds at most 15 lines, in column 0 only; a 16th line throws
        // ArrayIndexOutOfBoundsException, which the catch below prints, leaving the first 15 lines
        // already in the combo.
        String str[][] = new String[15][15];

        //Get config file info
        try {
            FileReader fr = new FileReader(PATH_INSTALLDB_CONFIG);
            BufferedReader br = new BufferedReader(fr);
            int i = 0;

            while ((result = br.readLine()) != null) {
                str[i][0] = result;
                jComboBoxYear.addItem("".concat(String.valueOf(result)));
                i++;
            }

            int j = 0;
            for (j = 0; j < i - 1; j++) {
            }

            fr.close();
        } catch (Exception e) {
            // Any read failure, such as a missing file, only prints the message, leaving the year
            // combo empty or partly filled.
            System.out.println(e.getMessage());
        }

   
        for (int i = 1; i <= 12; i++) {
            jComboBoxMon.addItem("".concat(String.valueOf(String.valueOf(i))));
        }
        // Day items run from "0" to "31", so the current day, for example 5, is found as the
        // string "5".
        for (int i = 0; i <= 31; i++) {
            jComboBoxDay.addItem("".concat(String.valueOf(String.valueOf(i))));
        }
        for (int i = 0; i < 24; i++) {
            jComboBoxHour.addItem("".concat(String.valueOf(String.valueOf(i))));
        }
        for (int i = 0; i < 60; i++) {
            jComboBoxMin.addItem("".concat(String.valueOf(String.valueOf(i))));
            jComboBoxSec.addItem("".concat(String.valueOf(String.valueOf(i))));
        }
        try {

            // Selection matches by string equality, so the numbers are turned into the same plain
            // decimal strings used for the items, for example minute 7 selects "7".
            jComboBoxMon.setSelectedItem("".concat(String.valueOf(String.valueOf(mon))));
            jComboBoxDay.setSelectedItem("".concat(String.valueOf(String.valueOf(day))));
            jComboBoxHour.setSelectedItem("".concat(String.valueOf(String.valueOf(hour))));
            jComboBoxMin.setSelectedItem("".concat(String.valueOf(String.valueOf(min))));
            jComboBoxSec.setSelectedItem("".concat(String.valueOf(String.valueOf(sec))));
        } catch (Exception e) {
        }
    }

    /**
     * 得到选中的条目
     *
     * @return 选中的条目，取消时返回 null
     */
    public String getDateTime() {
        // When the filters file gave no lines the year combo has no selection, so this returns
        // null even after OK.
        if (ok) {
            String y = (String) jComboBoxYear.getSelectedItem();
            // These parses succeed because the numeric combos were filled only with decimal
            // strings, but their values do not affect the returned string.
            int mon = Integer.parseInt((String) jComboBoxMon.getSelectedItem());
            int day = Integer.parseInt((String) jComboBoxDay.getSelectedItem());
            int hour = Integer.parseInt((String) jComboBoxHour.getSelectedItem());
            int min = Integer.parseInt((String) jComboBoxMin.getSelectedItem());
            int sec = Integer.parseInt((String) jComboBoxSec.getSelectedItem());
            return y;
        } else {
            return null;
        }
    }

    public String getDateTimeString() {
        if (ok) {
            // Returns exactly what getDateTime returns, null on Cancel or the selected filters
            // line otherwise.
            String s = getDateTime();
            return s;
        } else {
            return null;
        }
    }

    //"确定"按钮事件
    void jButtonOK_actionPerformed(ActionEvent e) {
        ok = true;
        // dispose() ends the modal wait in the constructor, letting the caller go on to read the
        // result.
        dispose();
    }

    //"取消"按钮事件
    void jButtonCancel_actionPerformed(ActionEvent e) {
        ok = false;
        dispose();
    }
}
