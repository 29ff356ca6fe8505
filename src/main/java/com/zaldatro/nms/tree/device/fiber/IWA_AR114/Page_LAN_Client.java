/*
 * Shows a paged, read-only table of LAN clients read from the device's lanClientListStatus MIB
 * columns, with a start-ID field and First, Next and Refresh buttons. Each button goes through
 * OptionPanel, which picks a start index and calls updateMibParameter. That method fetches a block
 * of rows and drops clients whose IP address is 0.0.0.0. It then hands the remaining indexes to
 * OptionPanel, which keeps the page bounds, and to ClientPanel, which rebuilds the rows.
 * OptionPanel's firstIndex, lastIndex and count describe the page last shown and steer what Next
 * does.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LAN_Client extends MibConfigPagePanel2 {

    private OptionPanel panOption = new OptionPanel();
    private ClientPanel panClient = new ClientPanel();

    public Page_LAN_Client(int device, String name) {
        super(device, name);
        setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER puts the option bar and the table on separate rows, both aligned left.
        add(panOption, gc);
        add(panClient, gc);
        // Loads the first page with no start index.
        updateMibParameter(null, false);
    }

    /**
     * Fetches the six client columns starting at index (null for the first page) and redraws the
     * page. With changed set, index is the last row already shown, so the start row is dropped
     * again and only the rows after it remain.
     */
    private void updateMibParameter(String index, boolean changed) {

        String[] mibNames = new String[]{
            "lanClientListStatusInterface", "lanClientListStatusType", "lanClientListStatusIPAddress",
            "lanClientListStatusHostName", "lanClientListStatusMACAddress", "lanClientListStatusRemainingLeaseTime"
        };
        // The third argument is 11 for a Next fetch and 10 otherwise; the extra one makes room for
        // the start row that is removed below.
        updateMibTableParameters(mibNames, index, changed ? 11 : 10);
        ArrayList<String> ls = new ArrayList<String>();
        int fetched = 0;
        for (String makeIndex : getMibParamIndexes("lanClientListStatusIPAddress")) {
            if (!changed || !makeIndex.equals(index)) {
                fetched++;
            }
            if (!getMibParameter("lanClientListStatusIPAddress", makeIndex).getValue().equals("0.0.0.0")) {
                ls.add(makeIndex);
            }
        }
        if (changed) {
            // Example: rows 1 to 10 are shown and Next fetches from "10"; if "10" is the first
            // kept index it is removed, leaving only newer rows.
            if (ls.size() != 0 && ls.get(0).equals(index)) {
                ls.remove(0);
            }
            // Nothing after the last row: returning before any refresh keeps the current page, its
            // bounds and the ID field as they were.
            if (ls.size() == 0) {
                return;
            }
        }
        String[] indexes = ls.toArray(new String[0]);
        panOption.refresh(indexes);
        // Overwrites the count that refresh took from the visible rows, so a page whose rows were
        // hidden by the IP filter can still count as full in nextPage.
        panOption.count = fetched;
        panClient.refresh(indexes);
    }

    private class OptionPanel extends JPanel {

        /**
         * First and last indexes shown on the current page; both are null when the page is empty.
         */
        private String firstIndex;
        private String lastIndex;
        /**
         * Rows fetched for the current page, set by updateMibParameter; nextPage compares it with
         * 10.
         */
        private int count;
        private JTextField txtId;

        public OptionPanel() {
            JLabel labId = new JLabel("Start from ID:");
            txtId = new JTextField("1", 5);
            JButton btFirst = new JButton("|<<");
            JButton btNext = new JButton(">>");
            JButton btRefresh = new JButton("Refresh");
            // The label text doubles as the field name passed to the InputChecker calls.
            txtId.setName(labId.getText());
            btFirst.addActionListener(new FirstListener());
            btNext.addActionListener(new NextListener());
            btRefresh.addActionListener(new RefreshListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(0, 2, 0, 2);
            add(labId, gc);
            add(txtId, gc);
            gc.insets.left = 10;
            add(btFirst, gc);
            gc.insets.left = 2;
            add(btNext, gc);
            add(btRefresh, gc);
        }

        private void refresh(String[] indexes) {
            count = indexes.length;
            firstIndex = indexes.length == 0 ? null : indexes[0];
            lastIndex = indexes.length == 0 ? null : indexes[indexes.length - 1];
            // An empty page leaves the ID field unchanged.
            if (firstIndex != null) {
                txtId.setText(firstIndex);
            }
        }

        /**
         * Returns the typed start ID, or null when it is empty or below 1, so callers skip the
         * fetch.
         */
        private String getIndex() {
            if (!InputChecker.checkStringEmpty(getRootPane(), txtId.getName(), txtId.getText())
                    || !InputChecker.checkNumberMin(getRootPane(), txtId.getName(), txtId.getText(), 1)) {
                return null;
            }
            return txtId.getText();
        }

        private void firstPage() {
            updateMibParameter(null, false);
        }

        private void nextPage() {
            String index = getIndex();
            if (index == null) {
                return;
            }
            // A typed ID other than the page's first one is a jump, fetched the same way Refresh
            // does.
            if (!index.equals(firstIndex)) {
                updateMibParameter(index, false);
            } else if (count < 10) {
                updateMibParameter(firstIndex, false);
            } else {
                // A full page: continue after its last row.
                updateMibParameter(lastIndex, true);
            }
        }

        private void refreshPage() {
            String index = getIndex();
            if (index == null) {
                return;
            }
            updateMibParameter(index, false);
        }
    }

    private class ClientPanel extends TablePanel {

        private void refresh(String[] indexes) {

            // Removes the old header and rows so each refresh rebuilds the whole table; the
            // revalidate at the end lays out the new components.
            removeAll();
            JLabel labTitle = new TableTitleLabel("LAN Client");
            JLabel labId = new TableHeaderLabel("ID");
            JLabel labInf = new TableHeaderLabel("LAN Interface");
            JLabel labType = new TableHeaderLabel("Type");
            JLabel labIp = new TableHeaderLabel("IP Address");
            JLabel labHost = new TableHeaderLabel("Host Name");
            JLabel labMac = new TableHeaderLabel("MAC Address");
            JLabel labTime = new TableHeaderLabel("Remaining Lease Time");

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            add(labId, gc);
            add(labInf, gc);
            add(labType, gc);
            add(labIp, gc);
            add(labHost, gc);
            add(labMac, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTime, gc);

            for (String index : indexes) {
                JTextField txtId = new TableLabelTextField(index);
                // Interface codes 0 and 1 are shown as Ethernet and WiFi.
                JTextField txtInf = new MibLabelTextField("lanClientListStatusInterface", index,
                        new OptionItem[]{new OptionItem("0", "Ethernet"),
                        new OptionItem("1", "WiFi")});
                JTextField txtType = new MibLabelTextField("lanClientListStatusType", index);
                JTextField txtIp = new MibLabelTextFieldLeading("lanClientListStatusIPAddress", index);
                // Host name and lease time are formatted by the helpers below rather than bound to
                // a MIB field.
                JTextField txtHost = new TableLabelTextField(getHost(index));
                JTextField txtMac = new MibLabelTextFieldLeading("lanClientListStatusMACAddress", index);
                JTextField txtTime = new TableLabelTextField(getTime(index));

                gc.gridwidth = 1;
                add(txtId, gc);
                add(txtInf, gc);
                add(txtType, gc);
                add(txtIp, gc);
                add(txtHost, gc);
                add(txtMac, gc);
                gc.gridwidth = GridBagConstraints.REMAINDER;
                add(txtTime, gc);
            }
            revalidate();
        }

        /**
         * Returns "--" when the host name parameter is missing or its value is empty.
         */
        private String getHost(String index) {

            MibParameter param = getMibParameter("lanClientListStatusHostName", index);
            if (param == null) {
                return "--";
            }
            String host = param.getValue();
            if (host.length() == 0) {
                return "--";
            }
            return host;
        }

        private String getTime(String index) {

            MibParameter param = getMibParameter("lanClientListStatusRemainingLeaseTime", index);
            if (param == null) {
                return "--";
            }
            int time = Integer.parseInt(param.getValue());
            // A negative lease time shows as "--"; other values are formatted by
            // TimeHelper.toDuration.
            if (time < 0) {
                return "--";
            }
            return TimeHelper.toDuration(time);
        }
    }

    /**
     * This and the two listeners below only forward button clicks to the matching OptionPanel
     * action.
     */
    private class FirstListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            panOption.firstPage();
        }
    }

    private class NextListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            panOption.nextPage();
        }
    }

    private class RefreshListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            panOption.refreshPage();
        }
    }
}
