/*
 * Builds the alarm-history filter bar for a device with local and remote sides, adding a location
 * chooser to the severity, acknowledgement and period filters. The base panel gets the bar through
 * initOptionPanel, which also stores it in panOption so the outer listener and getOption can reach
 * it. Changing the location rewrites the model label and then calls refresh. getOption turns the
 * 1-based side id of the chosen item into a 0-based side, keeping -1 for all sides.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmHistory_1000EASX extends AlarmHistoryPanel {

	private Option1Panel panOption;
	
	public AlarmHistory_1000EASX(DeviceNode dn) {
		super(dn);
	}
	
	@Override
	protected OptionPanel initOptionPanel() {
		// panOption is set only after the Option1Panel constructor returns, so nothing that runs
		// inside that constructor may go through panOption.
		return panOption = new Option1Panel();
	}
	
	/**
	 * Only SELECTED events act, so the DESELECTED event that comes with each switch does not
	 * refresh a second time; the model label is updated before refresh runs.
	 */
	private class LocationListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				panOption.refreshModel();
				refresh();
			}
		}
	}
	
	private class Option1Panel extends OptionPanel {
		
		private JComboBox<OptionItem> cbSide, cbSeverity, cbAcknowledge, cbPeriod;
		private JLabel labModel1;
		
		public Option1Panel() {
			JLabel labModel = new JLabel(Language.Model + ":");
			JLabel labLocation = new JLabel(Language.Location + ":");
			JLabel labSeverity = new JLabel(Language.Severity + ":");
			JLabel labAcknowledge = new JLabel(Language.Ack + ":");
			JLabel labPeriod = new JLabel(Language.Period + ":");
			
			labModel1 = new JLabel();
			cbSide = new JComboBox<OptionItem>(getSideItems());
			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
			cbPeriod = new JComboBox<OptionItem>(getPeriodItems());
			
			// Initial selections are made before any listener is attached, so building the panel
			// causes no refresh; refreshModel must come after setLocation because it reads the
			// selected side.
			setLocation();
			refreshModel();
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);
			
			cbSide.addItemListener(new LocationListener());
			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());
			cbPeriod.addItemListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labModel, gc);
			add(labModel1, gc);
			gc.insets.left = 10;
			add(labSeverity, gc);
			gc.insets.left = 2;
			add(cbSeverity, gc);
			gc.insets.left = 10;
			add(labAcknowledge, gc);
			gc.insets.left = 2;
			add(cbAcknowledge, gc);
			gc.insets.left = 10;
			add(labPeriod, gc);
			gc.insets.left = 2;
			add(cbPeriod, gc);
			// With REMAINDER the glue takes all spare width and ends the first row, so the
			// location label and combo start a second row.
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(cbSide, gc);
		}
		
		@Override
		protected Option getOption() {
			
			int side = panOption.getSelectedSide();
			Option op = new Option();
			op.rack = -1;
			op.slot = -1;
			// Item ids run 1 to 3, so RemoteA (2) becomes side 1, while -1 (All) is passed through
			// unchanged.
			op.side = side == -1 ? -1 : side - 1;
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			op.period = panOption.getSelectedPriod();
			return op;
		}

		@Override
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[] {
					String.format("%s: %s", Language.Device, agent.getName()),
					String.format("%s: %s", Language.IP, agent.getIp()),
					String.format("%s: %s", Language.Mode, labModel1.getText()),
					String.format("%s: %s", Language.Location, ((OptionItem) cbSide.getSelectedItem()).name),
					String.format("%s: %s", Language.Period, ((OptionItem) cbPeriod.getSelectedItem()).name)
				};
		}
		
		/**
		 * With side -1 the list is All (-1) followed by Local, RemoteA and RemoteB (1 to 3); with
		 * side 3 it holds only RemoteB; any other value gives an empty list.
		 */
		private OptionItem[] getSideItems() {
			int side = deviceNode.getSide();
			String[] names = new String[] {
					Language.Local, Language.RemoteA, Language.RemoteB
			};
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			if (side == -1)
				ls.add(new OptionItem(-1, Language.All));
			for (int i = 1; i <= 3; i++) {
				if (side == -1 || i == side) {
					ls.add(new OptionItem(i, names[i - 1]));
				}
			}
			return ls.toArray(new OptionItem[0]);
		}
		
		private void setLocation() {
			int side = deviceNode.getSide();
			setComboBoxSelection(cbSide, side);
		}
		
		private void refreshModel() {
			AgentNode agent = deviceNode.getAgentNode();
			String name = null;
			int side = getSelectedSide();
			// All sides shows the device type name; a single side asks the agent for that side's
			// model with a 0-based index, so RemoteB (3) calls getModelName(0, 2, 0, 0). A null
			// name is shown as dashes.
			if (side == -1) {
				name = NMSAgentImpl.getDeviceTypeName(agent.getType());
			} else {
				name = agent.getModelName(0, side - 1, 0, 0);
			}
			if (name == null)
				name = "-----";
			labModel1.setText(name);
		}
		
		private int getSelectedSide() {
			return ((OptionItem) cbSide.getSelectedItem()).id;
		}
		
		private int getSelectedSeverity() {
			return ((OptionItem) cbSeverity.getSelectedItem()).id;
		}
		
		private int getSelectedAckownledge() {
			return ((OptionItem) cbAcknowledge.getSelectedItem()).id;
		}
		
		private int getSelectedPriod() {
			return ((OptionItem) cbPeriod.getSelectedItem()).id;
		}
	}
}
