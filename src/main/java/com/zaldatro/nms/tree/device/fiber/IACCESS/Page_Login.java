/*
 * Shows the device access log as a paged table, with controls to set the page size, go to the
 * first page, step forward, reload or clear. All loading goes through updateMibParameter, which
 * fetches the ID, time and message columns for a block of rows. It hands the resulting row indexes
 * to OptionPanel, which keeps the first and last index and the row count for paging, and to
 * LogPanel, which rebuilds its table rows. Button listeners call OptionPanel, which validates the
 * row count before it requests a page. The constructor shows the first 10 rows.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Login extends MibConfigPagePanel2
{
    /**
     * Field initializers run after super(...) and before the constructor body, so both panels
     * exist by the time the constructor's first load refreshes them.
     */
    private OptionPanel panOption = new OptionPanel();
    private LogPanel panLog = new LogPanel();

    public Page_Login(int device, String name)
    {
        super(device, name);
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panOption, gc);
        add(panLog, gc);
        // Initial load with a null index for the start of the log and 10 rows, which matches the
        // default value in the entries field.
        updateMibParameter(null, 10, false);
    }

    /**
     * Loads a page of log rows starting at {@code index}. When {@code changed} is set,
     * one extra row is fetched and the leading row equal to {@code index} is dropped,
     * so paging forward does not repeat the last row shown.
     */
    private void updateMibParameter(String index, int count, boolean changed)
    {
        // Worked case: with count 10 and changed set, 11 rows are requested, and dropping the
        // already-shown start row leaves up to 10 new ones.
        updateMibTableParameters(new String[]{
                "iAccessLogMessageID",
                "iAccessLogMessageTime",
                "iAccessLogMessage"
        }, index, changed ? count + 1 : count);
        // The indexes returned for the ID column define the rows. They are copied into an
        // ArrayList because the list from Arrays.asList does not support remove.
        ArrayList<String> ls = new ArrayList<String>(Arrays.asList(getMibParamIndexes("iAccessLogMessageID")));
        if (changed)
        {
            if (ls.size() != 0 && ls.get(0).equals(index))
            {
                ls.remove(0);
            }
            // If nothing lies beyond the last shown row, the method returns without refreshing.
            // The current page and OptionPanel's first and last indexes stay unchanged.
            if (ls.size() == 0)
            {
                return;
            }
        }
        String[] indexes = ls.toArray(new String[0]);
        panOption.refresh(indexes);
        panLog.refresh(indexes);
    }

    private class OptionPanel extends JPanel
    {
        /**
         * State from the last refresh: the first and last row index shown (both null when the page
         * was empty) and how many rows that page held.
         */
        private String firstIndex;
        private String lastIndex;
        private int count;
        private JTextField txtRows;

        public OptionPanel()
        {
            JLabel labRows = new JLabel("Enteries:");
            txtRows = new JTextField("10", 5);
            JButton btFirst = new JButton("|<<");
            JButton btNext = new JButton(">>");
            JButton btRefresh = new JButton("Refresh");
            JButton btClear = new Page_Login.MibButton(
                    "iSystemLogClear",
                    "0", "1",
                    "Clear");
            // The label text becomes the field's name, which getRow passes to InputChecker as the
            // field name in both checks.
            txtRows.setName(labRows.getText());
            btFirst.addActionListener(new FirstListener());
            btNext.addActionListener(new NextListener());
            btRefresh.addActionListener(new RefreshListener());
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(0, 2, 0, 2);
            gc.insets.left = 10;
            add(labRows, gc);
            gc.insets.left = 2;
            add(txtRows, gc);
            gc.insets.left = 10;
            add(btFirst, gc);
            gc.insets.left = 2;
            add(btNext, gc);
            add(btRefresh, gc);
            add(btClear, gc);
        }

        private void refresh(String[] indexes)
        {
            count = indexes.length;
            firstIndex = indexes.length == 0 ? null : indexes[0];
            lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
        }

        /**
         * Returns the entries value, or -1 when the field is empty or fails checkNumberRange for
         * 10 to 1000. parseInt runs only after both checks pass.
         */
        private int getRow()
        {
            if (!InputChecker.checkStringEmpty(getRootPane(), txtRows.getName(), txtRows.getText())
                    || !InputChecker.checkNumberRange(getRootPane(), txtRows.getName(), txtRows.getText(), 10, 1000))
            {
                return -1;
            }
            return Integer.parseInt(txtRows.getText());
        }

        private void firstPage()
        {
            int rows = getRow();
            if (rows == -1)
            {
                return;
            }
            updateMibParameter(null, rows, false);
        }

        private void nextPage()
        {
            int rows = getRow();
            if (rows == -1)
            {
                return;
            }
            // A page shorter than the requested size is treated as the end of the log, so Next
            // reloads from firstIndex instead of moving on. A full page continues from lastIndex
            // and drops the overlapping row. For example, 7 rows shown with size 10 reloads the
            // same start.
            if (count < rows)
            {
                updateMibParameter(firstIndex, rows, false);
            }
            else
            {
                updateMibParameter(lastIndex, rows, true);
            }
        }

        private void refreshPage()
        {
            int rows = getRow();
            if (rows == -1)
            {
                return;
            }
            // Reloads from the first row shown. After an empty page firstIndex is null, so this
            // loads from the start, as firstPage does.
            updateMibParameter(firstIndex, rows, false);
        }
    }

    private class LogPanel extends TablePanel
    {
        private LogPanel()
        {
        }

        /**
         * Rebuilds the whole table on each call: removeAll clears the old rows and headers, then
         * one row is added per index. revalidate and repaint are needed because the set of
         * components changes after the panel is displayed.
         */
        public void refresh(String[] indexes)
        {
            removeAll();
            JLabel labTitle = new TableTitleLabel("Access Log Information");
            JLabel labId = new TableHeaderLabel("ID");
            JLabel labTime = new TableHeaderLabel("Time");
            JLabel labMessage = new TableHeaderLabel("Message");
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labId, gc);
            add(labTime, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labMessage, gc);
            for (String index : indexes)
            {
                // The ID column shows the row index itself rather than a fetched value.
                JTextField txtId = new TableLabelTextField(index);
                JTextField txtTime = new MibLabelTextFieldLeading("iAccessLogMessageTime", index);
                JTextField txtMessage = new MibLabelTextFieldLeading("iAccessLogMessage", index);
                gc.gridwidth = 1;
                add(txtId, gc);
                add(txtTime, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtMessage, gc);
            }
            revalidate();
            repaint();
        }
    }

    /**
     * Button listeners only forward to panOption, so row-count validation and paging state stay in
     * one place.
     */
    private class FirstListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            panOption.firstPage();
        }
    }

    private class NextListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            panOption.nextPage();
        }
    }

    private class RefreshListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            panOption.refreshPage();
        }
    }
}
