/*
 * Builds the backup and restore panels for a switch whose parameter files are picked by name, and
 * maps the picks to target strings and a backup file name. The panels created in initBackupPanel
 * and initRestorePanel are also kept in panBackup and panRestore, and getTargets reads them from
 * there. For backup, ids 1 to 3 stand for running-config, default-config and startup-config. For
 * restore, ids 1 and 2 stand for running-config and startup-config, so the same id 2 means another
 * file depending on the mode.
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

public class Parameter_MSW4424A extends ParameterPanel {

    private BackupPanel panBackup;
    private RestorePanel panRestore;
    
    public Parameter_MSW4424A(DeviceNode device) {
        super(device);
    }
    
    @Override
    protected JPanel initBackupPanel() {
        return panBackup = new BackupPanel();
    }
    
    @Override
    protected JPanel initRestorePanel() {
        return panRestore = new RestorePanel();
    }
    
    @Override
    protected String[] getTargets(int mode) {
        // Backup (mode 1) sends only the file id. Restore (mode 2) adds the merge flag, "1" or
        // "0", when running-config is chosen. Other modes yield two nulls.
        String target1 = null, target2 = null;
        if (mode == 1) {
            target1 = String.valueOf(panBackup.getSelectedFile());
        } else if (mode == 2) {
            int file = panRestore.getSelectedFile();
            target1 = String.valueOf(file);
            if (file == 1) {
                target2 = String.valueOf(panRestore.getSelectedMerge());
            }
        }
        return new String[] {target1, target2};
    }
    
    @Override
    protected String getBackupFilename(String ip, String target, String time) {
        // Result is target_ip_timestamp without an extension. The time goes through TimeHelper and
        // is printed as yyyyMMdd_HHmmss.
        return String.format("%s_%s_%s", 
                target, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
    }
    
    private class RestoreListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent e) {
            // Both the DESELECTED and the SELECTED event of one change reach this listener. Each
            // call reads the current selection, so the second simply repeats the first.
            panRestore.setFile();
        }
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
            gc.insets = new Insets(2,2,2,2);
            
            gc.insets.left = 10;
            add(labFile, gc);
            gc.insets.left = 2;
            add(cbFile, gc);
        }
        
        private OptionItem[] getFileItems() {
            ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
            ls.add(new OptionItem(1, "running-config"));
            ls.add(new OptionItem(2, "default-config"));
            ls.add(new OptionItem(3, "startup-config"));
            return ls.toArray(new OptionItem[0]);
        }
        
        private int getSelectedFile() {
            return ((OptionItem) cbFile.getSelectedItem()).id;
        }
    }
    
    private class RestorePanel extends JPanel {
        
        private JComboBox<OptionItem> cbFile;
        private JCheckBox ckMerge;
        
        public RestorePanel() {
            JLabel labFile = new JLabel(Language.Filename + ":");
            cbFile = new JComboBox<OptionItem>(getFileItems());
            ckMerge = new JCheckBox(Language.Merge);
            
            // No setFile call is made here, so the merge box starts visible, which fits the
            // default choice, running-config.
            cbFile.addItemListener(new RestoreListener());
            
            setLayout(new GridBagLayout());
            GridBagConstraints gc = new GridBagConstraints();
            gc.anchor = GridBagConstraints.WEST;
            gc.fill = GridBagConstraints.BOTH;
            gc.insets = new Insets(2,2,2,2);
            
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
        
        private void setFile() {
            // Merge is offered only for running-config (id 1), the same case in which getTargets
            // sends it.
            boolean running = getSelectedFile() == 1;
            ckMerge.setVisible(running);
        }
        
        private int getSelectedFile() {
            return ((OptionItem) cbFile.getSelectedItem()).id;
        }
        
        private int getSelectedMerge() {
            // Returns 1 or 0 so that getTargets can send the flag as a string.
            return ckMerge.isSelected() ? 1 : 0;
        }

    }

}
