/*
 * Builds a per-port configuration table for one switch device page. The constructor registers
 * eleven MIB parameter names for each port under indexes of the form 1000NNN, then adds a
 * ConfigPanel. The panel's constructor reads those values and turns them into one table row of
 * widgets per index, using getCurrent, getSpeed, isAdvertised and getPFC. Item listeners keep the
 * advertise checkboxes and the PFC priority field consistent with the speed and PFC selections.
 * checkInput validates the edited rows, and getInput converts the widget values back into raw MIB
 * values through getConfigSpeed, getConfigAdvertise and BitHelper.bitValue.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IntegerHelper;
import com.zaldatro.nms.util.TextHelper;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Page panel whose MIB parameter set and layout depend on the port count passed in.
 */
public class Page_Ports_Configuration extends MibConfigPagePanel2 {

    // Ports Configuration
    public Page_Ports_Configuration(int device, int ports, String name) {
        super(device, name);

        ArrayList<String> ls = new ArrayList<>();
        for (int i = 1; i <= ports; i++) {
            // Each port's index is "1000" plus a three-digit port number, so port 5 becomes
            // "1000005" and port 12 becomes "1000012". The panel recovers the port number with
            // Integer.parseInt(index) % 1000, which only round-trips for ports up to 999.
            ls.add("PortStatusInformationLink." + String.format("1000%03d", i));
            ls.add("PortStatusInformationFdx." + String.format("1000%03d", i));
            ls.add("PortStatusInformationSpeed." +  String.format("1000%03d", i));

            ls.add("PortConfigShutdown." + String.format("1000%03d", i));
            ls.add("PortConfigSpeed." +  String.format("1000%03d", i));
            ls.add("PortConfigAdvertiseDisabled." +  String.format("1000%03d", i));
            ls.add("PortConfigFC." +  String.format("1000%03d", i));

            ls.add("PortConfigPFC." +  String.format("1000%03d", i));
            ls.add("PortConfigMTU." +  String.format("1000%03d", i));

            ls.add("PortConfigExcessiveRestart." +  String.format("1000%03d", i));
            ls.add("PortConfigFrameLengthCheck." +  String.format("1000%03d", i));
        }

        // Registration must come before the ConfigPanel is built, because its constructor
        // immediately queries indexes and values of these names.
        addMibParameters(ls.toArray(new String[0]));

        JPanel panConfig = new ConfigPanel();

        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        // The 10-pixel bottom inset leaves a gap below the table, and REMAINDER keeps the table
        // alone on its row.
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panConfig, gc);
    }

    private class ConfigPanel extends TablePanel {
        /**
         * These strings are both the combo box items and the keys that getSpeed, getConfigSpeed
         * and getInput compare against, so a displayed text and its code mapping change together.
         */
        private final String SPEED_disable  = "Disabled";
        private final String SPEED_auto     = "Auto";
        private final String SPEED_10_hdx   = "10Mbps HDX";
        private final String SPEED_10_fdx   = "10Mbps FDX";
        private final String SPEED_100_hdx  = "100Mbps HDX";
        private final String SPEED_100_fdx  = "100Mbps FDX";
        private final String SPEED_1g_fdx   = "1Gbps FDX";
        private final String SPEED_2g5_fdx  = "2.5Gbps FDX";
        private final String SPEED_10g_fdx  = "10Gbps FDX";

        public ConfigPanel() {
            JLabel labTitle = new TableTitleLabel("Port Configuration");
            JLabel labPort = new TableHeaderLabel("Port");
            JLabel labLink = new TableHeaderLabel("Link");
            JLabel labSpeed = new TableHeaderLabel("Speed");
            JLabel labAdvDuplex = new TableHeaderLabel("Advertise Duplex");
            JLabel labAdvSpeed = new TableHeaderLabel("Advertise speed");

            JLabel labFlowControl = new TableHeaderLabel("Flow Control");
            JLabel labPriorityFC = new TableHeaderLabel("PFC");
            JLabel labMaxFrame = new TableHeaderLabel("<HTML>Maximum <BR>Frame Size");
            JLabel labCollision = new TableHeaderLabel("<HTML>Excessive <BR>Collision Mode");
            JLabel labFrameCheck = new TableHeaderLabel("<HTML>Frame <BR>Length Check");

            JLabel labCurrent = new TableHeaderLabel("Current");
            JLabel labConfigure = new TableHeaderLabel("Configured");

            JLabel labAdvFdx = new TableHeaderLabel("Fdx");
            JLabel labAdvHdx = new TableHeaderLabel("Hdx");
            JLabel labAdv10 = new TableHeaderLabel("10M");
            JLabel labAdv100 = new TableHeaderLabel("100M");
            JLabel labAdv1000 = new TableHeaderLabel("1G");
            JLabel labEnable = new TableHeaderLabel("Enable");
            JLabel labPriority = new TableHeaderLabel("Priority");

            setPrefferedWidth(labAdvFdx, 70);
            setPrefferedWidth(labAdvHdx, 70);
            setPrefferedWidth(labAdv10, 50);
            setPrefferedWidth(labAdv100, 50);
            setPrefferedWidth(labAdv1000, 50);
            setPrefferedWidth(labPriority, 100);

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);

            // Title
            gc.gridwidth = GridBagConstraints.REMAINDER;
            // REMAINDER makes the title span every column and pushes the headers to the next grid
            // row.
            add(labTitle, gc);

            // Ethernet Ports
            gc.gridwidth = 1;
            // Port and Link are two header rows tall, so the second header row can start at column
            // 2.
            gc.gridheight = 2;
            add(labPort, gc);
            add(labLink, gc);

            // Speed and Advertise Duplex each cover two sub-columns (Current/Configured, Fdx/Hdx).
            // Advertise speed covers three (10M/100M/1G), which puts those headers at columns 2-3,
            // 4-5 and 6-8.
            gc.gridwidth = 2;
            gc.gridheight = 1;
            add(labSpeed, gc);
            add(labAdvDuplex, gc);
            gc.gridwidth = 3;
            add(labAdvSpeed, gc);

            gc.gridwidth = 1;
            gc.gridheight = 2;
            // Flow Control is a single column (9) that fills both header rows.
            add(labFlowControl, gc);

            gc.gridwidth = 2;
            gc.gridheight = 1;
            // PFC spans columns 10-11, which hold the Enable and Priority sub-headers.
            add(labPriorityFC, gc);

            gc.gridwidth = 1;
            gc.gridheight = 2;
            add(labMaxFrame, gc);
            add(labCollision, gc);
            // The remaining two-row headers take columns 12-14, and REMAINDER closes the first
            // header row.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labFrameCheck, gc);

            // The sub-header row is placed explicitly at grid row 2, starting at column 2 under
            // Speed, because columns 0-1 are still occupied by Port and Link.
            gc.gridy = 2;
            gc.gridx = 2;
            gc.gridwidth = 1;
            gc.gridheight = 1;
            add(labCurrent, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labConfigure, gc);

            add(labAdvFdx, gc);
            add(labAdvHdx, gc);
            add(labAdv10, gc);
            add(labAdv100, gc);
            add(labAdv1000, gc);

            // Column 9 is skipped because the two-row Flow Control header already fills it.
            gc.gridx = 10;
            add(labEnable, gc);
            gc.gridx = GridBagConstraints.RELATIVE;
            add(labPriority, gc);

            // Each index yields one table row. gc.gridy is still 2 from the sub-headers and is
            // incremented before each row is added.
            for (String index: getMibParamIndexes("PortStatusInformationLink")) {
                int port = Integer.parseInt(index) % 1000;
                String portName = "Port " + port;
                int pfc = getPFC(index);

                // Ports 5 and 6 are labelled as SFP. Elsewhere, ports above 4 are treated as
                // non-copper.
                JTextField txtPort = new TableLabelTextField((port) + (port == 5 || port == 6 ? " (SFP)" : ""));
                JTextField txtSpeed = new TableLabelTextField(getCurrent(index));

                // A link value of "1" shows the green icon and "2" the red one, matching
                // getCurrent's up and down codes.
                JLabel iconLink = new MibImageLabel("PortStatusInformationLink", index,
                        new ImageItem("1", UIFormatter.URL_ICON_LINK_GREEN),
                        new ImageItem("2", UIFormatter.URL_ICON_LINK_RED));

                // The selectable speeds depend on the port type. The initial selection is the
                // configured speed, or Disabled when the port is shut down.
                JComboBox<String> cboxSpeed = new ParamComboBox("speed", index, portName + " " + labSpeed.getText(),
                        getSpeedOption(port), getSpeed(index));

                // The bit numbers match getConfigAdvertise: Hdx is bit 0, Fdx bit 1, 1G bit 4,
                // 100M bit 6 and 10M bit 7 of the advertise-disabled mask.
                JCheckBox ckboxAdvFdx = new ParamCheckBox("advFdx", index, null, isAdvertised(index, 1));
                JCheckBox ckboxAdvHdx = new ParamCheckBox("advHdx", index, null, isAdvertised(index, 0));
                JCheckBox ckboxAdv10 = new ParamCheckBox("adv10", index, null, isAdvertised(index, 7));
                JCheckBox ckboxAdv100 = new ParamCheckBox("adv100", index, null, isAdvertised(index, 6));
                JCheckBox ckboxAdv1000 = new ParamCheckBox("adv1000", index, null, isAdvertised(index, 4));

                // Flow control binds straight to its MIB value with 1/0 semantics. PFC Enable and
                // Priority are local parameters that getInput later folds into PortConfigPFC.
                JCheckBox ckboxFlowContrl = new MibCheckBox("PortConfigFC", index, portName + " " + labFlowControl.getText(), BooleanItem.BOOL_1_0);
                JCheckBox ckboxPfc = new ParamCheckBox("pfc", index, portName + " " + labPriorityFC.getText(), pfc != 0);
                // The priority text is the PFC value rendered by BitHelper.toBitList, and getInput
                // converts it back with BitHelper.bitValue.
                JTextField txtPriority = new ParamTextFieldTrailing("pfcPriority", index, portName + " " + labPriorityFC.getText(), BitHelper.toBitList(pfc));

                JTextField txtMaxFrame = new MibTextFieldTrailing("PortConfigMTU", index, TextHelper.removeHtml(portName + " " + labMaxFrame.getText()));

                JComboBox<OptionItem> cboxCollision = new MibComboBox("PortConfigExcessiveRestart", index, TextHelper.removeHtml(labCollision.getText()),
                        new OptionItem("1", "Restart"), new OptionItem("2", "Discard"));

                JCheckBox ckboxFrameCheck = new MibCheckBox("PortConfigFrameLengthCheck", index, TextHelper.removeHtml(portName + " " + labFrameCheck.getText()), BooleanItem.TRUTHVLAUE);

                // Advertise options only apply to copper ports
                if (port <= 4) {
                    // Only ports 1-4 get a speed listener, so advertise checkboxes follow the
                    // speed choice only on those ports.
                    cboxSpeed.addItemListener(new SpeedListener(SPEED_auto, new JCheckBox[] {ckboxAdvFdx, ckboxAdvHdx, ckboxAdv10, ckboxAdv100, ckboxAdv1000}));
                    // Replaying the current selection through the listener sets the initial
                    // enabled state. If the starting speed is not Auto, this also forces every
                    // advertise box checked, overriding the values read by isAdvertised.
                    cboxSpeed.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxSpeed, -1, cboxSpeed.getSelectedItem(), ItemEvent.SELECTED));
                } else {
                    // On SFP ports the advertise boxes keep their read values but cannot be
                    // edited, so getInput writes the mask back unchanged.
                    ckboxAdvFdx.setEnabled(false);
                    ckboxAdvHdx.setEnabled(false);
                    ckboxAdv10.setEnabled(false);
                    ckboxAdv100.setEnabled(false);
                    ckboxAdv1000.setEnabled(false);
                }

                ckboxPfc.addItemListener(new PfcListener(txtPriority));
                // The synthetic event mirrors the checkbox's initial state. When PFC starts off,
                // this clears and disables the priority field before the user sees it.
                ckboxPfc.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxPfc, -1, null, ckboxPfc.isSelected() ? ItemEvent.SELECTED : ItemEvent.DESELECTED));

                // A new grid row is started for each port, and gridx is reset to 0 so the row's
                // cells then fill columns left to right.
                gc.gridy++;
                gc.gridx = 0;
                add(txtPort, gc);
                gc.gridx = GridBagConstraints.RELATIVE;
                add(iconLink, gc);

                add(txtSpeed, gc);
                add(cboxSpeed, gc);

                add(ckboxAdvFdx, gc);
                add(ckboxAdvHdx, gc);
                add(ckboxAdv10, gc);
                add(ckboxAdv100, gc);
                add(ckboxAdv1000, gc);

                add(ckboxFlowContrl, gc);
                add(ckboxPfc, gc);
                add(txtPriority, gc);

                add(txtMaxFrame, gc);

                // Ports above 4 get an empty placeholder instead of the collision combo so the
                // Frame Length Check cell stays in column 14.
                if (port <= 4)
                    add(cboxCollision, gc);
                else
                    add(new TableLabelTextField(""), gc);

                add(ckboxFrameCheck, gc);
            }
        }

        /**
         * Enables the advertise checkboxes only while the given auto value is selected.
         */
        private class SpeedListener implements ItemListener {
            private String auto;
            private Component[] components;

            public SpeedListener(String auto, Component[] components) {
                this.auto = auto;
                this.components = components;
            }

            public void itemStateChanged(ItemEvent e) {
                // DESELECTED events are ignored, because the item-state change that carries the
                // newly chosen item is reported as SELECTED.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    boolean isAuto = e.getItem().equals(auto);
                    for (Component comp:components)
                        comp.setEnabled(isAuto);
                    // With a fixed speed, every box is checked and disabled, so getConfigAdvertise
                    // returns 0 (nothing disabled). Each component must be a JCheckBox or the cast
                    // throws.
                    if (!isAuto) {
                        for (Component comp:components) {
                            JCheckBox ckbox = (JCheckBox) comp;
                            ckbox.setSelected(true);
                        }
                    }
                }
            }
        }

        /**
         * Ties the PFC Enable checkbox to the editability and content of its priority field.
         */
        private class PfcListener implements ItemListener {
            private JTextField priority;

            public PfcListener(JTextField priority) {
                this.priority = priority;
            }

            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Enabling PFC with an empty field fills in the full range "0-7", which keeps
                    // the non-empty rule in checkInput satisfied by default.
                    if (priority.getText().length() == 0) {
                        priority.setText("0-7");
                    }
                    priority.setEnabled(true);
                } else {
                    // Disabling clears the text, so getInput then passes empty text to
                    // BitHelper.bitValue for that port.
                    priority.setText(null);
                    priority.setEnabled(false);
                }
            }
        }

        /**
         * Returns null when any status value is missing, or when link is neither "1" nor "2". For
         * link "1", the speed code indexes the table, so speed "3" with fdx "1" gives "1G fdx". A
         * speed code of 8 or more yields null, and a non-numeric code makes parseInt throw.
         */
        private String getCurrent(String index) {
            MibParameter nodeLink = getMibParameter("PortStatusInformationLink", index);
            MibParameter nodeFdx = getMibParameter("PortStatusInformationFdx", index);
            MibParameter nodeSpeed = getMibParameter("PortStatusInformationSpeed", index);
            if (nodeLink == null || nodeFdx == null || nodeSpeed == null) return null;

            String link = nodeLink.getValue();
            String fdx = nodeFdx.getValue();
            String speed = nodeSpeed.getValue();
            if (link.equals("1")) {
                String[] speeds = {"None", "10M", "100M", "1G", "2.5G", "5G", "10G", "12G"};
                if (Integer.parseInt(speed) < speeds.length)
                    return speeds[Integer.parseInt(speed)] + " " + (fdx.equals("1") ? "fdx" : "hdx");
            } else if (link.equals("2"))
                return "Down";
            return null;
        }

        /**
         * Disabled is always the first choice. Copper ports (1-4) offer Auto and 10/100 half/full
         * plus 1G full duplex, while other ports offer only Auto, 100M full and 1G full.
         */
        private String[] getSpeedOption(int port) {
            ArrayList<String> ls = new ArrayList<>();
            ls.add(SPEED_disable);
            if (port <= 4) {
                ls.add(SPEED_auto);
                ls.add(SPEED_10_hdx);
                ls.add(SPEED_10_fdx);
                ls.add(SPEED_100_hdx);
                ls.add(SPEED_100_fdx);
                ls.add(SPEED_1g_fdx);
            } else {
                ls.add(SPEED_auto);
                ls.add(SPEED_100_fdx);
                ls.add(SPEED_1g_fdx);
            }
            return ls.toArray(new String[0]);
        }

        /**
         * A shutdown value of "1" yields Disabled whatever the speed code is. Speed codes other
         * than 0-6 and 8 (for example "7") return null.
         */
        private String getSpeed(String index) {
            MibParameter nodeShutdown = getMibParameter("PortConfigShutdown", index);
            MibParameter nodeSpeed = getMibParameter("PortConfigSpeed", index);
            if (nodeShutdown == null || nodeSpeed == null) return null;

            String shutdown = nodeShutdown.getValue();
            String speed = nodeSpeed.getValue();
            if (shutdown.equals("1")) return SPEED_disable;

            if (speed.equals("5")) return SPEED_auto;

            else if (speed.equals("0")) return SPEED_10_fdx;
            else if (speed.equals("1")) return SPEED_10_hdx;
            else if (speed.equals("2")) return SPEED_100_fdx;
            else if (speed.equals("3")) return SPEED_100_hdx;
            else if (speed.equals("4")) return SPEED_1g_fdx;

            else if (speed.equals("6")) return SPEED_2g5_fdx;

            else if (speed.equals("8")) return SPEED_10g_fdx;

            return null;
        }

        /**
         * The MIB value is an advertise-disabled mask, so a set bit means the box starts
         * unchecked. For example, a value of 3 clears Hdx and Fdx and leaves the speeds checked. A
         * missing parameter also gives unchecked.
         */
        private boolean isAdvertised(String index, int bit) {
            MibParameter node = getMibParameter("PortConfigAdvertiseDisabled", index);
            if (node == null) return false;

            return !IntegerHelper.isOneBit(Integer.parseInt(node.getValue()), bit);
        }

        /**
         * A missing PFC value counts as 0, which leaves PFC Enable unchecked and the priority list
         * empty.
         */
        private int getPFC(String index) {
            MibParameter node = getMibParameter("PortConfigPFC", index);
            if (node == null) return 0;

            return Integer.parseInt(node.getValue());
        }

        /**
         * Inverse of getSpeed's code table. Disabled and any unknown text map to -1, but getInput
         * never passes Disabled here.
         */
        private int getConfigSpeed(String speed) {
            if (speed.equals(SPEED_auto)) return 5;

            else if (speed.equals(SPEED_10_hdx)) return 1;
            else if (speed.equals(SPEED_10_fdx)) return 0;
            else if (speed.equals(SPEED_100_hdx)) return 3;
            else if (speed.equals(SPEED_100_fdx)) return 2;

            else if (speed.equals(SPEED_1g_fdx)) return 4;

            else if (speed.equals(SPEED_2g5_fdx)) return 6;

            else if (speed.equals(SPEED_10g_fdx)) return 8;

            return -1;
        }

        /**
         * Builds the disabled mask from the current checkbox states by setting one bit per
         * unchecked box. For example, only 10M unchecked gives bit 7, value 128, and all boxes
         * checked gives 0.
         */
        private int getConfigAdvertise(String index) {
            Parameter paramAdvFdx = getParameter("advFdx", index);
            Parameter paramAdvHdx = getParameter("advHdx", index);
            Parameter paramAdv10 = getParameter("adv10", index);
            Parameter paramAdv100 = getParameter("adv100", index);
            Parameter paramAdv1000 = getParameter("adv1000", index);

            boolean advFdx = paramAdvFdx.getBooleanTrueFalse();
            boolean advHdx = paramAdvHdx.getBooleanTrueFalse();
            boolean adv10 = paramAdv10.getBooleanTrueFalse();
            boolean adv100 = paramAdv100.getBooleanTrueFalse();
            boolean adv1000 = paramAdv1000.getBooleanTrueFalse();

            int i = 0;
            if (!advHdx)
                i = IntegerHelper.setOneBit(i, 0);
            if (!advFdx)
                i = IntegerHelper.setOneBit(i, 1);
            if (!adv1000)
                i = IntegerHelper.setOneBit(i, 4);
            if (!adv100)
                i = IntegerHelper.setOneBit(i, 6);
            if (!adv10)
                i = IntegerHelper.setOneBit(i, 7);

            return i;
        }

        /**
         * Assembles only the derived values (shutdown, speed, advertise mask and PFC). The
         * MIB-bound widgets for flow control, MTU, collision mode and frame length check are not
         * added to this list.
         */
        protected Parameter[] getInput() {
            ArrayList<Parameter> ls = new ArrayList<>();

            for (String index:getParamIndexes("PortStatusInformationLink")) {

                Parameter paramSpeed = getParameter("speed", index);
                Parameter ParamPfcPriority = getParameter("pfcPriority", index);

                String speed = paramSpeed.getValue();
                String pfcPriority = ParamPfcPriority.getValue();

                // A Disabled port writes shutdown "1" and leaves PortConfigSpeed out, so the
                // stored speed code is kept. Any other choice writes shutdown "2" together with
                // the speed code.
                if (speed.equals(SPEED_disable))
                    ls.add(new Parameter("PortConfigShutdown", index, "1"));
                else {
                    ls.add(new Parameter("PortConfigShutdown", index, "2"));
                    ls.add(new Parameter("PortConfigSpeed", index, getConfigSpeed(speed) + ""));
                }
                ls.add(new Parameter("PortConfigAdvertiseDisabled", index, getConfigAdvertise(index) + ""));

                // The priority list is packed back into the PFC value, so an empty list (PFC
                // disabled) is written through BitHelper.bitValue as well.
                ls.add(new Parameter("PortConfigPFC", index, BitHelper.bitValue(pfcPriority) + ""));
            }
            return ls.toArray(new Parameter[0]);
        }

        /**
         * Validates rows in index order and stops at the first failure, after its InputChecker or
         * UIMessage dialog has been shown.
         */
        public boolean checkInput() {
            for (String index:getParamIndexes("PortStatusInformationLink")) {
                int port = Integer.parseInt(index) % 1000;
                String portName = "Port " + port;

                Parameter ParamFc = getParameter("PortConfigFC", index);
                Parameter ParamPfc = getParameter("pfc", index);
                Parameter ParamPfcPriority = getParameter("pfcPriority", index);
                Parameter ParamMaxFrame = getParameter("PortConfigMTU", index);

                boolean fc = ParamFc.getBoolean1_0();
                boolean pfc = ParamPfc.getBooleanTrueFalse();
                String pfcPriority = ParamPfcPriority.getValue();
                String maxFrame = ParamMaxFrame.getValue();

                // Flow control and PFC cannot both be on for the same port. The error names the
                // offending port.
                if (fc && pfc) {
                    String msg = String.format("%s\n%s", Language.Msg255, portName);
                    UIMessage.showErrorMsg(getRootPane(), msg);
                    return false;
                }

                // The priority text must parse as a bit list with entries from 0 to 7. This runs
                // even when PFC is off and the field is empty.
                if (!InputChecker.checkBitList(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority) || !InputChecker.checkBitListRange(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority, 0, 7))
                    return false;
                // With PFC enabled, the priority list must be non-empty.
                if (pfc && !InputChecker.checkStringEmpty(getRootPane(), ParamPfcPriority.getLabel(), pfcPriority))
                    return false;

                // The maximum frame size must fall between 1518 and 10240.
                if (!InputChecker.checkNumberRange(getRootPane(), ParamMaxFrame.getLabel(), maxFrame, 1518, 10240))
                    return false;
            }
            return true;
        }
    }
}
