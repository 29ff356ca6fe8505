/*
 * Provides the backup and restore option panels for one device type and turns the user's choices
 * into the two target strings used for a transfer. getTargets reads the panels created by
 * initBackupPanel and initRestorePanel, so both must run first or it dereferences a null field.
 * The backup target is the chosen file id. The restore target is the file id plus, for
 * running-config only, a "merge:replace" pair of 0/1 flags. A listener on the restore combo box
 * shows those checkboxes only while running-config is selected.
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

public class Parameter_IGS803 extends ParameterPanel{

	private BackupPanel panBackup;
	private RestorePanel panRestore;
	
	public Parameter_IGS803(DeviceNode device) {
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

	/**
	 * Returns {target1, target2}, and any mode other than 1 or 2 gives {null, null}. For example,
	 * restoring running-config with Merge ticked and Replace IP unticked gives {"1", "1:0"}, while
	 * restoring startup-config gives {"2", null}.
	 */
	@Override
	protected String[] getTargets(int mode) {
		String target1 = null;
		String target2 = null;
		// 1 = backup, 2 = restore
		if (mode == 1)
			target1 = panBackup.getSelectedFile()+"";
		else if (mode == 2)
		{
			int file = panRestore.getSelectedFile();
			target1 = file+"";
			if (file == 1)
			{
				int merge = panRestore.getSelectedMerge();
				int replace = panRestore.getSelectedRelaceIp();
				target2 = merge+":"+replace;
			}
		}
		return new String[] {target1,target2};
	}
	
	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		return String.format("%s_%s_%s", target,ip,
				new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}
	
	private class BackupPanel extends JPanel
	{
		private JComboBox<OptionItem> cbFile;
		
		public BackupPanel()
		{
			JLabel labFile = new JLabel(Language.Filename+":");
			cbFile = new JComboBox<OptionItem>(getFileItems());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2,2,2,2);
			
			gc.insets.left = 10;
			add(labFile,gc);
			gc.insets.left = 2;
			add(cbFile,gc);
		}
		
		/**
		 * The backup ids differ from the restore ids: here 2 is default-config and 3 is
		 * startup-config.
		 */
		private OptionItem[] getFileItems()
		{
			ArrayList<OptionItem> ls = new ArrayList<>();
			ls.add(new OptionItem(1, "running-config"));
			ls.add(new OptionItem(2, "default-config"));
			ls.add(new OptionItem(3, "startup-config"));
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * The cast never sees null in practice, because a combo box built from a non-empty array
		 * starts with its first item selected.
		 */
		private int getSelectedFile()
		{
			return ((OptionItem) cbFile.getSelectedItem()).id;
		}
	}
	
	private class RestorePanel extends JPanel
	{
		private JComboBox<OptionItem> cbFile;
		private JCheckBox ckMerge;
		private JCheckBox ckIp;
		
		public RestorePanel()
		{
			JLabel labFile = new JLabel(Language.Filename+":");
			cbFile = new JComboBox<OptionItem>(getFileItems());
			ckMerge = new JCheckBox(Language.Merge);
			ckIp = new JCheckBox(Language.ReplaceIP);
			
			cbFile.addItemListener(new FileListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2,2,2,2);
			
			gc.insets.left = 10;
			add(labFile,gc);
			gc.insets.left = 2;
			add(cbFile,gc);
			add(ckMerge,gc);
			add(ckIp,gc);
		}
		
		/**
		 * Id 1 must stay running-config, because setFile and getTargets both test for file == 1.
		 */
		private OptionItem[] getFileItems()
		{
			ArrayList<OptionItem> ls = new ArrayList<>();
			ls.add(new OptionItem(1, "running-config"));
			ls.add(new OptionItem(2, "startup-config"));
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Swing fires itemStateChanged for both the deselect and the select, and this method gives
		 * the same result each time. It is not called at construction, but the first item,
		 * running-config, already matches the checkboxes being visible.
		 */
		private void setFile()
		{
			boolean running = getSelectedFile() == 1;
			ckMerge.setVisible(running);
			ckIp.setVisible(running);
		}
		
		private int getSelectedFile()
		{
			return ((OptionItem) cbFile.getSelectedItem()).id;
		}
		
		private int getSelectedMerge()
		{
			return ckMerge.isSelected() ? 1 : 0;
		}
		
		private int getSelectedRelaceIp()
		{
			return ckIp.isSelected() ? 1 : 0;
		}
	}
	
	private class FileListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e) {
			panRestore.setFile();
		}
		
	}
}
