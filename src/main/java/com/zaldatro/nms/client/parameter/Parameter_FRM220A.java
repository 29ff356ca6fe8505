/*
 * Provides the backup and restore option panels for an FRM220A device and converts their
 * selections into the pair of target strings returned by getTargets. The backup panel offers all
 * cards, one card or the switch. A listener on its source combo shows the slot and side combos
 * only for the one-card choice. The restore panel has a single destination combo with no dependent
 * controls. Both panels are created by the init methods and kept in fields that getTargets reads,
 * so each init method must run before getTargets is called for its mode.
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

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Parameter_FRM220A extends ParameterPanel{
	
	private class BackupListener implements ItemListener{

		@Override
		public void itemStateChanged(ItemEvent e) {
			// Ignores DESELECTED events so that each source change updates visibility only once.
			if (e.getStateChange()==ItemEvent.SELECTED)
				panBackup.setSource();
		}
		
	}
	
	private class BackupPanel extends JPanel{
		
		private JComboBox<OptionItem> cbSource;
		private JComboBox<OptionItem> cbSlot;
		private JComboBox<OptionItem> cbSide;
		
		public BackupPanel(){
			JLabel labSource = new JLabel(Language.Source+":");
			cbSource = new JComboBox<OptionItem>(getSourceItems());
			cbSlot = new JComboBox<OptionItem>(getSlotItems());
			cbSide = new JComboBox<OptionItem>(getSideItems());
			// Applied before the listener is attached, so the initial All cards selection (id 1)
			// already hides slot and side.
			setSource();
			cbSource.addItemListener(new BackupListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);
			
			gc.insets.left = 10;
			add(labSource, gc);
			
			gc.insets.left = 2;
			add(cbSource, gc);
			add(cbSlot, gc);
			add(cbSide, gc);
		}
		
		private OptionItem[] getSourceItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, Language.AllCards));
			ls.add(new OptionItem(2, Language.OneCard));
			ls.add(new OptionItem(3, Language.Switch));
			return ls.toArray(new OptionItem[0]);
		}
		private OptionItem[] getSlotItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			// Slot ids and labels always run from 1 to 20, whatever the agent reports.
			for (int i=1; i<=20; i++){
				ls.add(new OptionItem(i, Language.Slot + " " + i));
			}
			return ls.toArray(new OptionItem[0]);
		}
		private OptionItem[] getSideItems(){
			// Five sides, with ids 0 to 4 matching their list positions.
			String[] names = new String[]{Language.Local, Language.RemoteA, Language.RemoteB, Language.RemoteC, Language.RemoteD};
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i=0; i<names.length; i++){
				ls.add(new OptionItem(i, names[i]));
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setSource(){
			boolean onecard = ((OptionItem)(cbSource.getSelectedItem())).id == 2;
			cbSlot.setVisible(onecard);
			cbSide.setVisible(onecard);
		}

		private int getSelectedSource(){
			return ((OptionItem)(cbSource.getSelectedItem())).id;
		}
		
		/**
		 * Both parts are combo positions, so the first slot entry (Slot 1) with Remote A gives
		 * "0:1".
		 */
		private String getSelectedCard(){
			int slot = cbSlot.getSelectedIndex();
			int side = cbSide.getSelectedIndex();
			return String.format("%s:%s", slot, side);
		}
		
	}

	private class RestorePanel extends JPanel{
		
		private JComboBox<OptionItem> cbDestination;
		
		public RestorePanel(){
			JLabel labDestination = new JLabel(Language.Destination+":");
			cbDestination = new JComboBox<OptionItem>(getDestinationItems());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(2, 2, 2, 2);

			gc.insets.left = 10;
			add(labDestination, gc);
			
			gc.insets.left = 2;
			add(cbDestination, gc);
		}
		
		private OptionItem[] getDestinationItems(){
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem(1, Language.CardWithFile));
			ls.add(new OptionItem(2, Language.CopyOneCardToAll));
			ls.add(new OptionItem(3, Language.Switch));
			return ls.toArray(new OptionItem[0]);
		}
		
		private int getSelectedDestination(){
			return ((OptionItem)(cbDestination.getSelectedItem())).id;
		}
		
	}
	
	private BackupPanel panBackup;
	private RestorePanel panRestore;
	
	public Parameter_FRM220A(DeviceNode device) {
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
		
		// Only the one-card backup fills target2. Every other backup source and every restore
		// destination leave it null, and an unknown mode leaves both null.
		if (mode==1){ //Backup
			int source = panBackup.getSelectedSource();
			target1 = source + "";
			if (source==2){ //One card
				target2 = panBackup.getSelectedCard();
			}
		}else if (mode==2){ //Restore
			int destination = panRestore.getSelectedDestination();
			target1 = destination + "";
		}
		
		return new String[]{target1, target2};
	}

	@Override
	protected String getBackupFilename(String ip, String target, String time) {
		// Builds target_ip_yyyyMMdd_HHmmss.par, formatting the date that TimeHelper parses from
		// the time string.
		return String.format("%s_%s_%s.par", target, ip, new SimpleDateFormat("yyyyMMdd_HHmmss").format(TimeHelper.toDate(time)));
	}
	
}
