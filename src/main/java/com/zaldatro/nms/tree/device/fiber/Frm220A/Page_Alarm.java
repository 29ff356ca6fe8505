/*
 * Shows the device's two alarm outputs and sets what triggers them. The constructor registers the
 * status and mode value for each alarm, plus ten user-defined trigger flags for each of two define
 * sets. It then stacks four table panels: StatusPanel shows the read-only alarm states, AlarmPanel
 * picks each alarm's mode, and two UserPanels tick the flags for define sets 1 and 2. Each widget
 * is created with a MIB name and index that must match a string registered here, for example
 * "userDefineFan1" with index "2" against "userDefineFan1.2".
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Alarm extends MibConfigPagePanel2
{

    //-----------------------------------------------------
    public Page_Alarm(int device, String name)
    {
        super(device, name);

        ArrayList<String> ls = new ArrayList<String>();

        // Status values are only shown, never edited; the mode values just below are edited.
        ls.add("alarm1Status.0");
        ls.add("alarm2Status.0");

        ls.add("alarm1Mode.0");
        ls.add("alarm2Mode.0");

        // i is the define set, 1 or 2; this registers ten flags per set, twenty in all, and
        // String.format gives names such as "userDefineUtpRemote.2".
        for (int i = 1; i <= 2; i++)
        {
            ls.add(String.format("userDefinePower1.%s", i));
            ls.add(String.format("userDefinePower2.%s", i));
            ls.add(String.format("userDefineFan1.%s", i));
            ls.add(String.format("userDefineFan2.%s", i));

            ls.add(String.format("userDefineUtpLocal.%s", i));
            ls.add(String.format("userDefineFxLocal.%s", i));
            ls.add(String.format("userDefineFefLocal.%s", i));

            ls.add(String.format("userDefineRemotePwrLocal.%s", i));
            ls.add(String.format("userDefineUtpRemote.%s", i));
            ls.add(String.format("userDefineFxRemote.%s", i));
        }

        addMibParameters(ls.toArray(new String[0]));

        //---------------------

        JPanel panStatus = new StatusPanel();
        JPanel panAlarm = new AlarmPanel();
        // The same panel class is built once for each define set, and the index passed in picks
        // which registered flags its checkboxes bind to.
        JPanel panUser1 = new UserPanel(1);
        JPanel panUser2 = new UserPanel(2);

        //---------------------

        this.setLayout(new GridBagLayout());

        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.insets = new Insets(0, 0, 10, 0);
        gc.gridwidth = GridBagConstraints.REMAINDER;
        // With REMAINDER, each panel takes a whole row, so the four panels stack top to bottom
        // with a 10-pixel gap under each.
        add(panStatus, gc);
        add(panAlarm, gc);
        add(panUser1, gc);
        add(panUser2, gc);
    }

    //-----------------------------------------------------
    private class StatusPanel extends TablePanel
    {

        //-----------------------------------------------------
        public StatusPanel()
        {
            JLabel labTitle = new TableTitleLabel("Alarm Status");
            JLabel labAlarm1 = new TableHeaderLabelLeading("Alarm 1");
            JLabel labAlarm2 = new TableHeaderLabelLeading("Alarm 2");

            // Both status fields share this mapping: a value of "1" is shown as Inactive and "2"
            // as Active.
            final OptionItem[] status = new OptionItem[] {
                    new OptionItem("1", "Inactive"),
                    new OptionItem("2", "Active")
            };

            JTextField txtAlarm1 = new MibLabelTextField("alarm1Status", "0", status);
            JTextField txtAlarm2 = new MibLabelTextField("alarm2Status", "0", status);

            //---------------------

            this.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            // The grid has three rows: the title across the full width, the two header labels, and
            // then the two values below them.
            gc.gridwidth = 1;
            add(labAlarm1, gc);

            // labAlarm2 ends the header row, so txtAlarm1 starts the next row under labAlarm1.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labAlarm2, gc);

            gc.gridwidth = 1;
            add(txtAlarm1, gc);
            add(txtAlarm2, gc);
        }
    }

    //-----------------------------------------------------
    private class AlarmPanel extends TablePanel
    {

        //-----------------------------------------------------
        public AlarmPanel()
        {
            JLabel labTitle = new TableTitleLabel("Alarm Configuration");
            JLabel labAlarm1 = new TableHeaderLabelLeading("Alarm 1 Mode");
            JLabel labAlarm2 = new TableHeaderLabelLeading("Alarm 2 Mode");

            // Both alarms send codes 1 to 4; they differ only in option 2, which reads By Power
            // here and By Fan for Alarm 2. Options 3 and 4 are labelled after the two Define sets
            // shown in the UserPanels.
            JComboBox<OptionItem> cbAlarm1 = new MibComboBox("alarm1Mode", "0", null, new OptionItem[] {
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "By Power"),
                    new OptionItem("3", "By Define 1"),
                    new OptionItem("4", "By Define 2")
            });
            JComboBox<OptionItem> cbAlarm2 = new MibComboBox("alarm2Mode", "0", null, new OptionItem[] {
                    new OptionItem("1", "Disable"),
                    new OptionItem("2", "By Fan"),
                    new OptionItem("3", "By Define 1"),
                    new OptionItem("4", "By Define 2")
            });

            //---------------------

            this.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(labTitle, gc);

            // Each label and combo box shares one row: gridwidth 1 for the label, then REMAINDER
            // for the box.
            gc.gridwidth = 1;
            add(labAlarm1, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbAlarm1, gc);

            gc.gridwidth = 1;
            add(labAlarm2, gc);

            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(cbAlarm2, gc);
        }
    }

    //-----------------------------------------------------
    private class UserPanel extends TablePanel
    {

        //-----------------------------------------------------
        public UserPanel(int defineIndex)
        {
            JLabel labTitle = new TableTitleLabel("User Define Configuration");
            JLabel labDefine = new TableHeaderLabelLeading("Define " + defineIndex);
            JLabel labChassis = new TableHeaderLabelLeading("Chassis");
            JLabel labLocal = new TableHeaderLabelLeading("Local");
            JLabel labRemote = new TableHeaderLabelLeading("Remote");

            //---------------------

            JCheckBox ckPower1 = new MibCheckBoxLeading("userDefinePower1", defineIndex + "", null, BooleanItem.BOOL_2_1, "Power 1 Status");
            JCheckBox ckPower2 = new MibCheckBoxLeading("userDefinePower2", defineIndex + "", null, BooleanItem.BOOL_2_1, "Power 2 Status");
            JCheckBox ckFan1 = new MibCheckBoxLeading("userDefineFan1", defineIndex + "", null, BooleanItem.BOOL_2_1, "Fan 1 Status");
            JCheckBox ckFan2 = new MibCheckBoxLeading("userDefineFan2", defineIndex + "", null, BooleanItem.BOOL_2_1, "Fan 2 Status");

            JCheckBox ckUtp = new MibCheckBoxLeading("userDefineUtpLocal", defineIndex + "", null, BooleanItem.BOOL_2_1, "UTP Link Status");
            JCheckBox ckFiber = new MibCheckBoxLeading("userDefineFxLocal", defineIndex + "", null, BooleanItem.BOOL_2_1, "FX Link Status");
            JCheckBox ckFef = new MibCheckBoxLeading("userDefineFefLocal", defineIndex + "", null, BooleanItem.BOOL_2_1, "FEF Detection");
            JCheckBox ckRemote = new MibCheckBoxLeading("userDefineRemotePwrLocal", defineIndex + "", null, BooleanItem.BOOL_2_1, "Remote Power Status");

            // These reuse the local UTP and FX labels; only the Remote row header tells them apart
            // in the grid.
            JCheckBox ckUtpRemote = new MibCheckBoxLeading("userDefineUtpRemote", defineIndex + "", null, BooleanItem.BOOL_2_1, "UTP Link Status");
            JCheckBox ckFiberRemote = new MibCheckBoxLeading("userDefineFxRemote", defineIndex + "", null, BooleanItem.BOOL_2_1, "FX Link Status");

            //---------------------

            this.setLayout(new GridBagLayout());

            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = GridBagConstraints.REMAINDER;

            // Only the first panel shows the title, so the panel for define 2, placed right under
            // it, reads as a continuation of the same table.
            if (defineIndex == 1) {
                add(labTitle, gc);
            }

            gc.gridwidth = 1;
            // The Define label spans six rows, matching the three section labels below, each two
            // rows high.
            gc.gridheight = 6;
            add(labDefine, gc);
            gc.gridheight = 2;
            // Chassis covers two rows: the two power flags, then the two fan flags.
            add(labChassis, gc);

            gc.gridheight = 1;
            add(ckPower1, gc);
            // The second checkbox of each pair ends the row, so the next component starts a new
            // row.
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckPower2, gc);

            gc.gridwidth = 1;
            add(ckFan1, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckFan2, gc);

            gc.gridwidth = 1;
            gc.gridheight = 2;
            // Local covers two rows: UTP and FX link status, then FEF detection and remote power.
            add(labLocal, gc);
            gc.gridheight = 1;
            add(ckUtp, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckFiber, gc);

            gc.gridwidth = 1;
            add(ckFef, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckRemote, gc);

            gc.gridwidth = 1;
            // Remote is also given two rows, which keeps the three sections equal to the six-row
            // span of the Define label.
            gc.gridheight = 2;
            add(labRemote, gc);
            gc.gridheight = 1;
            add(ckUtpRemote, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            add(ckFiberRemote, gc);
        }
    }
}
