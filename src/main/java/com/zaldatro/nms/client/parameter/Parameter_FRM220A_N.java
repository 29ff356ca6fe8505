/*
 * Supplies backup and restore panels for an FRM220A_N device, where the choice is a named
 * configuration file rather than a card, and maps those choices to the target strings returned by
 * getTargets. Backup offers three files. Restore offers running-config and startup-config plus a
 * merge check box, which a listener on the file combo shows only for running-config. The panels
 * live in fields set by the init methods, and both getTargets and the listener read them.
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

public class Parameter_FRM220A_N extends ParameterPanel{

	private class FileListener implements ItemListener{

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Runs on both SELECTED and DESELECTED events; setFile reads the current selection, so
			// the repeated call gives the same result.
			panRestore.setFile();
		}
		
	}
	
	private class BackupPanel extends JPanel{
		private JComboBox<OptionItem> cbFile;
		
		public BackupPanel(){
			JLabel labFile = new JLabel(Language.Filename+":");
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
		
		private OptionItem[] getFileItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, "running-config"));
			ls.add(new OptionItem(2, "default-config"));
			ls.add(new OptionItem(3, "startup-config"));
			return ls.toArray(new OptionItem[0]);
		}
		
		private int getSelectedFile(){
			return ((OptionItem)(cbFile.getSelectedItem())).id;
		}
	}
	
	private class RestorePanel extends JPanel{
		private JComboBox<OptionItem> cbFile;
		private JCheckBox ckMerge;
		
		/**
		 * setFile is not called here. The check box starts visible, which matches the combo's
		 * initial first entry, running-config.
		 */
		public RestorePanel(){
			JLabel labFile = new JLabel(Language.Filename+":");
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
		
		/**
		 * Restore ids differ from backup ids: here startup-config is 2, while in BackupPanel it is
		 * 3, so target1 must be read with the mode in mind.
		 */
		private OptionItem[] getFileItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, "running-config"));
			ls.add(new OptionItem(2, "startup-config"));
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setFile(){
			boolean running = getSelectedFile()==1;
			ckMerge.setVisible(running);
		}

		private int getSelectedFile(){
			return ((OptionItem)(cbFile.getSelectedItem())).id;
		}
		
		/**
		 * Converts the check box state to 1 or 0 for use as a target string.
		 */
		private int getSelectedMerge(){
			return ckMerge.isSelected()? 1 : 0;
		}
	}
	
	private BackupPanel panBackup;
	private RestorePanel panRestore;
	
	public Parameter_FRM220A_N(DeviceNode device) {
		super(device);
	}

	@Override
	protected JPanel initBackupPanel() {
		panBackup = new BackupPanel();
		return panBackup;
	}

	@Override
	protected JPanel initRestorePanel() {
		panRestore = new RestorePanel();
		return panRestore;
	}

	@Override
	protected String[] getTargets(int mode) {
		String target1 = null;
		String target2 = null;
		
		// Backup sends only the file id. For example, startup-config gives {"3", null}.
		if (mode==1){ //Backup
			int file = panBackup.getSelectedFile();
			target1 = file + "";			
		}else if (mode==2){ //Restore
			int file = panRestore.getSelectedFile();
			target1 = file + "";
			// The merge flag is sent only for running-config; with merge ticked this gives {"1",
			// "1"}, while startup-config gives {"2", null}.
			if (file==1){ //running-config
				target2 = panRestore.getSelectedMerge() + "";
			}
		}
		
		return new String[]{target1, target2};
	}

	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		// No extension is appended; the name is target_ip_yyyyMMdd_HHmmss, with the date parsed
		// from the time string by TimeHelper.
		return String.format("%s_%s_%s", target, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}

}
