/*
 * Builds a settings page for one DMUX16SP unit selected by index, showing its protection-switch
 * state and settings. The constructor registers twelve MIB names with addMibParameters, each
 * suffixed with "." and the index. It then stacks three table panels vertically: read-only status
 * fields, configuration combo boxes and link-alarm combo boxes. Each widget in the inner panels is
 * built from one of those base names plus the shared index field, so each registered name has
 * exactly one widget. Adding a widget therefore means adding its name to the list as well.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_DMUX16SP_Work extends MibConfigPagePanel2
{
    /**
     * Row suffix appended to every MIB name on this page and read by the constructors of the inner
     * panels.
     */
    private String index;

    public Page_DMUX16SP_Work(int device, String index, String name)
    {
        super(device, name);
        // Must be assigned before the inner panels are created below, because their constructors
        // read index from this instance.
        this.index = index;
        // Each name is base + "." + index; for example, index "3" gives "iDmux16SPWorkingPath.3".
        ArrayList<String> ls = new ArrayList<String>();
        ls.add("iDmux16SPWorkingPath" + "." + index);
        ls.add("iDmux16SPPrimaryReceiveLight" + "." + index);
        ls.add("iDmux16SPPrimaryPwr" + "." + index);
        ls.add("iDmux16SPSecondaryReceiveLight" + "." + index);
        ls.add("iDmux16SPSecondaryPwr" + "." + index);
        ls.add("iDmux16SPPTMode" + "." + index);
        ls.add("iDmux16SPPrimaryDetectLvl" + "." + index);
        ls.add("iDmux16SPSecondaryDetectLvl" + "." + index);
        ls.add("iDmux16SPForceWorkingPath" + "." + index);
        ls.add("iDmux16SPRestoreTimer" + "." + index);
        ls.add("iDmux16SPPrimaryLinkAlm" + "." + index);
        ls.add("iDmux16SPSecondaryLinkAlm" + "." + index);
        addMibParameters(ls.toArray(new String[0]));
        JPanel panStatus = new StatusPanel();
        JPanel panConfig = new ConfigPanel();
        JPanel panAlarm = new AlarmPanel();
        // Each sub-panel takes a full row (REMAINDER), is left-aligned, and has a 10-pixel bottom
        // inset that separates it from the next one.
        setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        add(panStatus, gc);
        add(panConfig, gc);
        add(panAlarm, gc);
    }

    /**
     * Read-only status table with a title row, two header rows and one data row of five cells
     * under the Working Path, Primary and Secondary headings.
     */
    private class StatusPanel extends TablePanel
    {
        public StatusPanel()
        {
            JLabel labTitle = new TableTitleLabel("Work Mode");
            JLabel labPath = new TableHeaderLabel("Working Path");
            JLabel labPrimary = new TableHeaderLabel("Primary");
            JLabel labSecondary = new TableHeaderLabel("Secondary");
            JLabel labReceive1 = new TableHeaderLabel("Receive Light");
            JLabel labOptical1 = new TableHeaderLabel("Optical Power");
            JLabel labReceive2 = new TableHeaderLabel("Receive Light");
            JLabel labOptical2 = new TableHeaderLabel("Optical Power");
            // The working-path and receive-light fields map the value strings "1" and "2" to
            // display text, while the two power fields take a "dBm" unit string instead.
            JTextField txtPath = new MibLabelTextField(
                    "iDmux16SPWorkingPath",
                    index,
                    new OptionItem("1", "Primary"),
                    new OptionItem("2", "Secondary")
            );
            JTextField txtReceive1 = new MibLabelTextField(
                    "iDmux16SPPrimaryReceiveLight",
                    index,
                    new OptionItem("1", "Loss"),
                    new OptionItem("2", "Normal")
            );
            JTextField txtPower1 = new MibLabelTextField(
                    "iDmux16SPPrimaryPwr",
                    index,
                    "dBm"
            );
            JTextField txtReceive2 = new MibLabelTextField(
                    "iDmux16SPSecondaryReceiveLight",
                    index,
                    new OptionItem("1", "Loss"),
                    new OptionItem("2", "Normal")
            );
            JTextField txtPower2 = new MibLabelTextField(
                    "iDmux16SPSecondaryPwr",
                    index,
                    "dBm"
            );
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);
            gc.gridwidth = 1;
            // Working Path spans two rows in column 0, so the second header row starts in column
            // 1. Primary then spans columns 1 and 2, and Secondary takes columns 3 and 4.
            gc.gridheight = 2;
            add(labPath, gc);
            gc.gridwidth = 2;
            gc.gridheight = 1;
            add(labPrimary, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labSecondary, gc);
            // Sub-headers fill columns 1 to 4 in order: receive light and power for primary, then
            // receive light and power for secondary.
            gc.gridwidth = 1;
            add(labReceive1, gc);
            add(labOptical1, gc);
            add(labReceive2, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labOptical2, gc);
            // Data row: five single-width cells line up under column 0 and the four sub-header
            // columns. The last cell needs no REMAINDER because nothing follows it.
            gc.gridwidth = 1;
            add(txtPath, gc);
            add(txtReceive1, gc);
            add(txtPower1, gc);
            add(txtReceive2, gc);
            add(txtPower2, gc);
        }
    }

    /**
     * Editable settings laid out as label and combo-box pairs, one pair per row: each label has
     * width 1 and its combo box ends the row with REMAINDER.
     */
    private class ConfigPanel extends TablePanel
    {
        public ConfigPanel()
        {
            JLabel labMode = new TableHeaderLabelLeading("Protection Mode Setting");
            JLabel labDetect1 = new TableHeaderLabelLeading("Primary Detection Level");
            JLabel labDetect2 = new TableHeaderLabelLeading("Secondary Detection Level");
            JLabel labForce = new TableHeaderLabelLeading("Force Working Path");
            JLabel labTimer = new TableHeaderLabelLeading("Restore Timer");
            JComboBox<OptionItem> cbMode = new MibComboBox(
                    "iDmux16SPPTMode",
                    index,
                    null,
                    new OptionItem("1", "Non-Revertive"),
                    new OptionItem("2", "Revertive")
            );
            // Detection-level values 1 to 16 step the threshold by 2 dB from -35 dBm, so value n
            // means (2n - 37) dBm; for example, 10 gives 20 - 37 = -17 dBm. The secondary list
            // below repeats the same sixteen entries.
            JComboBox<OptionItem> cbDetect1 = new MibComboBox(
                    "iDmux16SPPrimaryDetectLvl",
                    index,
                    null,
                    new OptionItem("1", "-35dBm"),
                    new OptionItem("2", "-33dBm"),
                    new OptionItem("3", "-31dBm"),
                    new OptionItem("4", "-29dBm"),
                    new OptionItem("5", "-27dBm"),
                    new OptionItem("6", "-25dBm"),
                    new OptionItem("7", "-23dBm"),
                    new OptionItem("8", "-21dBm"),
                    new OptionItem("9", "-19dBm"),
                    new OptionItem("10", "-17dBm"),
                    new OptionItem("11", "-15dBm"),
                    new OptionItem("12", "-13dBm"),
                    new OptionItem("13", "-11dBm"),
                    new OptionItem("14", "-9dBm"),
                    new OptionItem("15", "-7dBm"),
                    new OptionItem("16", "-5dBm")
            );
            JComboBox<OptionItem> cbDetect2 = new MibComboBox(
                    "iDmux16SPSecondaryDetectLvl",
                    index,
                    null,
                    new OptionItem("1", "-35dBm"),
                    new OptionItem("2", "-33dBm"),
                    new OptionItem("3", "-31dBm"),
                    new OptionItem("4", "-29dBm"),
                    new OptionItem("5", "-27dBm"),
                    new OptionItem("6", "-25dBm"),
                    new OptionItem("7", "-23dBm"),
                    new OptionItem("8", "-21dBm"),
                    new OptionItem("9", "-19dBm"),
                    new OptionItem("10", "-17dBm"),
                    new OptionItem("11", "-15dBm"),
                    new OptionItem("12", "-13dBm"),
                    new OptionItem("13", "-11dBm"),
                    new OptionItem("14", "-9dBm"),
                    new OptionItem("15", "-7dBm"),
                    new OptionItem("16", "-5dBm")
            );
            // Value 1 is labelled Release, while 2 and 3 force the primary or the secondary path.
            JComboBox<OptionItem> cbForce = new MibComboBox(
                    "iDmux16SPForceWorkingPath",
                    index,
                    null,
                    new OptionItem("1", "Release"),
                    new OptionItem("2", "Force PRI"),
                    new OptionItem("3", "Force SEC")
            );
            // Restore-timer codes are not linear in time: codes 1 to 8 map to 10, 30, 60, 120,
            // 180, 240, 300 and 480 seconds. A code therefore cannot be computed from a number of
            // seconds.
            JComboBox<OptionItem> cbTimer = new MibComboBox(
                    "iDmux16SPRestoreTimer",
                    index,
                    null,
                    new OptionItem("1", "10 sec"),
                    new OptionItem("2", "30 sec"),
                    new OptionItem("3", "60 sec"),
                    new OptionItem("4", "120 sec"),
                    new OptionItem("5", "180 sec"),
                    new OptionItem("6", "240 sec"),
                    new OptionItem("7", "300 sec"),
                    new OptionItem("8", "480 sec")
            );
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 1;
            add(labMode, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbMode, gc);
            gc.gridwidth = 1;
            add(labDetect1, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbDetect1, gc);
            gc.gridwidth = 1;
            add(labDetect2, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbDetect2, gc);
            gc.gridwidth = 1;
            add(labForce, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbForce, gc);
            gc.gridwidth = 1;
            add(labTimer, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbTimer, gc);
        }
    }

    /**
     * Two-by-three grid: the first row holds headers, and the Link Alarm label starts the second
     * row, followed by the primary and secondary combo boxes.
     */
    private class AlarmPanel extends TablePanel
    {
        public AlarmPanel()
        {
            JLabel labPrimary = new TableHeaderLabel("Primary");
            JLabel labSecondary = new TableHeaderLabel("Secondary");
            JLabel labAlarm = new TableHeaderLabel("Link Alarm");
            JComboBox<OptionItem> cbAlarm1 = new MibComboBox(
                    "iDmux16SPPrimaryLinkAlm",
                    index,
                    null,
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "Enable")
            );
            JComboBox<OptionItem> cbAlarm2 = new MibComboBox(
                    "iDmux16SPSecondaryLinkAlm",
                    index,
                    null,
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "Enable")
            );
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 1;
            // A blank header occupies column 0 so the Primary and Secondary titles land in columns
            // 1 and 2, above their combo boxes.
            add(new TableHeaderLabel(""), gc);
            add(labPrimary, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labSecondary, gc);
            gc.gridwidth = 1;
            add(labAlarm, gc);
            add(cbAlarm1, gc);
            add(cbAlarm2, gc);
        }
    }
}
