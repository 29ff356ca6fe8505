/*
 * Backup/restore panel for one device model. Backup offers three config files; restore offers two,
 * with a merge checkbox shown only for running-config. The selections become the numeric target
 * strings the base class sends. Backup file names join the target, the device IP and the device
 * time formatted as yyyyMMdd_HHmmss.
 */
package com.zaldatro.nms.client.parameter;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class Parameter_2000EAS extends ParameterPanel {
    /**
     * Set from the base constructor through the init methods. These fields have no initializer, so
     * the values assigned during super() are kept.
     */
    private BackupPanel panBackup;
    private RestorePanel panRestore;

    public Parameter_2000EAS(DeviceNode device) {
        super(device);
    }

    @Override
    protected JPanel initBackupPanel() {
        return (panBackup = new BackupPanel());
    }

    @Override
    protected JPanel initRestorePanel() {
        return (panRestore = new RestorePanel());
    }

    /**
     * Targets are numeric codes as strings. Backup gives the file id and null. Restore gives the
     * file id and, for running-config only, the merge flag. For example, restoring running-config
     * with merge ticked gives {"1", "1"}, while startup-config gives {"2", null}, which the base
     * turns into an empty target2.
     */
    @Override
    protected String[] getTargets(int mode) {
        String target1 = null;
        String target2 = null;
        if(mode == 1) {
            target1 = "" + panBackup.getSelectedFile();
        } else if(mode == 2) {
            int file = panRestore.getSelectedFile();
            target1 = "" + file;
            // merge option applies only to running-config
            if(file == 1) {
                target2 = "" + panRestore.getSelectedMerge();
            }
        }
        return new String[] { target1, target2 };
    }

    @Override
    protected String getBackupFilename(String ip, String target, String time) {
        return String.format("%s_%s_%s",
                target, ip,
                new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
    }

    private class BackupPanel extends JPanel {
        private JComboBox<OptionItem> cbFile;

        public BackupPanel() {
            JLabel labFile = new JLabel(Language.Filename + ":");
            cbFile = new JComboBox<OptionItem>(getFileItems());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.insets.left = 10;
            add(labFile, gc);
            gc.insets.left = 2;
            add(cbFile, gc);
        }

        /**
         * Backup ids are 1 running, 2 default, 3 startup. Restore uses 2 for startup, so the same
         * file has different ids in each mode.
         */
        private OptionItem[] getFileItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem(1, "running-config"));
            ls.add(new OptionItem(2, "default-config"));
            ls.add(new OptionItem(3, "startup-config"));
            return ls.toArray(new OptionItem[0]);
        }

        private int getSelectedFile() {
            return ((OptionItem)cbFile.getSelectedItem()).id;
        }
    }

    private class RestorePanel extends JPanel {
        private JComboBox<OptionItem> cbFile;
        private JCheckBox ckMerge;

        /**
         * Merge starts visible, which matches the initial running-config selection, so setFile
         * need not run here.
         */
        public RestorePanel() {
            JLabel labFile = new JLabel(Language.Filename + ":");
            cbFile = new JComboBox<OptionItem>(getFileItems());
            ckMerge = new JCheckBox(Language.Merge);
            cbFile.addItemListener(new FileListener());

            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2, 2, 2, 2);
            gc.insets.left = 10;
            add(labFile, gc);
            gc.insets.left = 2;
            add(cbFile, gc);
            add(ckMerge, gc);
        }

        private OptionItem[] getFileItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem(1, "running-config"));
            ls.add(new OptionItem(2, "startup-config"));
            return ls.toArray(new OptionItem[0]);
        }

        /**
         * Matches getTargets, which sends the merge flag only when the file id is 1.
         */
        private void setFile() {
            boolean running = (getSelectedFile() == 1);
            ckMerge.setVisible(running);
        }

        private int getSelectedFile() {
            return ((OptionItem)cbFile.getSelectedItem()).id;
        }

        /**
         * Returns the merge flag as 1 or 0 for target2.
         */
        private int getSelectedMerge() {
            return ckMerge.isSelected() ? 1 : 0;
        }
    }

    /**
     * Fires on both deselect and select events; setFile reads the current selection, so a second
     * call gives the same result.
     */
    private class FileListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent e) {
            panRestore.setFile();
        }
    }
}
