/*
 * Shows the alarm option bar for one FRM220R4 slot: a model label, severity and acknowledge combo
 * boxes, and a rack/slot/side location line. The model name, model id and side name all come from
 * the agent node and the slot's remote-link data. A change in either combo box goes to
 * RefreshListener. getOption passes the selected ids back to the base panel, and getOptionTexts
 * gives the header lines used for a report.
 */
package com.zaldatro.nms.client.alarm;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SlotFRM220R4;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;

public class AlarmActive_FRM220R4 extends AlarmActivePanel {
	/**
	 * Declared without an initializer, so a value that initOptionPanel assigns while the
	 * superclass constructor is still running is not reset once that constructor returns.
	 */
	private Option1Panel panOption;
	
	public AlarmActive_FRM220R4(DeviceNode deviceNode) {
		super(deviceNode);
	}

	/**
	 * Stores the new panel in panOption as well as returning it, because the inner getOption reads
	 * the selections through that outer field.
	 */
	protected OptionPanel initOptionPanel() {
		return panOption = new Option1Panel();
	}
	
	/**
	 * deviceNode must be a SlotFRM220R4, or the cast throws ClassCastException. The agent lookup
	 * takes side before slot, unlike the order the values are read.
	 */
	protected int getTemplateModel() {
		int rack = deviceNode.getRack();
		int slot = deviceNode.getSlot();
		int side = deviceNode.getSide();
		int remoteLink = ((SlotFRM220R4)deviceNode).getRemoteLink();
		return deviceNode.getAgentNode().getModelId(rack, side, slot, remoteLink);
	}
	
	private class Option1Panel extends OptionPanel {
		private JLabel labRack;
		private JLabel labSlot;
		private JLabel labSide;
		private JComboBox<OptionItem> cbSeverity;
		private JComboBox<OptionItem> cbAcknowledge;
		private JLabel labModel;
		
		public Option1Panel() {
			super();
			JLabel labModel = new JLabel(Language.Model+":");
			JLabel labLocation = new JLabel(Language.Location+":");
			JLabel labSeverity = new JLabel(Language.Severity+":");
			JLabel labAcknowledge = new JLabel(Language.Ack+":");
			this.labModel = new JLabel();
			this.labRack = new JLabel();
			this.labSlot = new JLabel();
			this.labSide = new JLabel();
			cbSeverity = new JComboBox<OptionItem>(getSeverityItems());
			cbAcknowledge = new JComboBox<OptionItem>(getAcknowledgeItems());
			
			// Both boxes start on the item whose id is -1, if one exists. This happens before the
			// item listeners are attached, so the initial selection does not trigger a refresh.
			setComboBoxSelection(cbSeverity, -1);
			setComboBoxSelection(cbAcknowledge, -1);
			
			setLocation();
			
			cbSeverity.addItemListener(new RefreshListener());
			cbAcknowledge.addItemListener(new RefreshListener());
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			gc.anchor = GridBagConstraints.WEST;
			gc.insets = new Insets(2, 2, 2, 2);
			gc.gridwidth = 1;
			add(labModel, gc);
			gc.gridwidth = 3;
			add(this.labModel, gc);
			gc.gridwidth = 1;
			gc.insets.left = 10;
			add(labSeverity, gc);
			gc.insets.left = 2;
			add(cbSeverity, gc);
			gc.insets.left = 10;
			add(labAcknowledge, gc);
			gc.insets.left = 2;
			add(cbAcknowledge, gc);
			// The glue takes the spare width and, through REMAINDER, ends the first row, so the
			// location labels start a second row.
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(Box.createGlue(), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			gc.insets.left = 2;
			add(labLocation, gc);
			add(this.labRack, gc);
			add(this.labSlot, gc);
			add(this.labSide, gc);
		}

		/**
		 * Only severity and ack are filled in; the other Option fields keep whatever default the
		 * Option class gives them.
		 */
		protected AlarmActivePanel.Option getOption() {
			Option op = new Option();
			op.severity = panOption.getSelectedSeverity();
			op.ack = panOption.getSelectedAckownledge();
			return op;
		}
		
		/**
		 * Builds four "name: value" lines from the agent and from the label texts that setLocation
		 * filled in.
		 */
		protected String[] getOptionTexts() {
			AgentNode agent = deviceNode.getAgentNode();
			return new String[]{
				String.format("%s: %s", Language.Device, agent.getName()),
				String.format("%s: %s", Language.IP, agent.getIp()),
				String.format("%s: %s", Language.Mode, labModel.getText()),
				String.format("%s: %s", Language.Location, labRack.getText()+" "+labSlot.getText()+" "+labSide.getText())
			};
		}
		
		private int getSelectedSeverity() {
			return ((OptionItem)cbSeverity.getSelectedItem()).id;
		}
		
		private int getSelectedAckownledge() {
			return ((OptionItem)cbAcknowledge.getSelectedItem()).id;
		}
		
		/**
		 * Runs once from the constructor, so the labels show the slot as it was when the panel was
		 * built.
		 */
		private void setLocation() {
			AgentNode agent = deviceNode.getAgentNode();
			int rack = deviceNode.getRack();
			int slot = deviceNode.getSlot();
			int side = deviceNode.getSide();
			int remoteLink = ((SlotFRM220R4)deviceNode).getRemoteLink();
			String model = agent.getModelName(rack, side, slot, remoteLink);
			String[] names = new String[]{
				Language.Local,
				Language.RemoteA,
				Language.RemoteB,
				Language.RemoteC,
				Language.RemoteD
			};
			// Side selects the name directly, for example side 0 gives Local. On a remote
			// multi-link slot the remote link is added: side 1 with remoteLink 2 gives index 3,
			// RemoteC.
			int index = side;
			boolean isRemoteMultiLink = ((SlotFRM220R4)deviceNode).isRemoteMultiLinkSlot();
			if(isRemoteMultiLink)
				index = side + remoteLink;
			String name = names[index];
			// The agent may return no model name; a row of dashes is shown instead.
			labModel.setText(model==null?"-----":model);
			labRack.setText(Language.Rack+":"+rack);
			labSlot.setText(Language.Slot+":"+slot);
			labSide.setText(name);
		}
	}
}
