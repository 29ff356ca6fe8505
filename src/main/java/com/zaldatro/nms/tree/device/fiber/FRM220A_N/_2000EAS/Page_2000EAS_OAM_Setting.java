/*
 * Builds an OAM settings page for a fiber card from three panels stacked top to bottom: a per-port
 * table of OAM flags, a port selector, and a link-event table of window and threshold values for
 * one selected port. The constructor first registers every MIB parameter name with the base class;
 * the panels then find their values by those names and indexes. The selected port comes from the
 * card's OAM_PORT property, and the selector reports changes back through the card's
 * PropertyItemListener. EventPanel's checkInput validates the six event values and stops at the
 * first one that fails.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_OAM_Setting extends MibConfigPagePanel2
{
	private Card_2000EAS card;
	
	private String port;
	/**
	 * Index for the six link-event parameters: the page index plus the selected port, so "1.3"
	 * with port "2" gives "1.3.2". Only that port's event settings are shown.
	 */
	private String index1;
	/**
	 * Port count read from the card. It bounds both the per-port parameter loop and the entries in
	 * the port selector.
	 */
	private int ports;
	
	private ButtonPanel panButton;

	public Page_2000EAS_OAM_Setting(Card_2000EAS card, int device, String index, String name) 
	{
		super(device, name);
		
		// "1" is passed as the fallback port for when OAM_PORT has no stored value.
		port = card.getProperty(DeviceNode.Property.OAM_PORT, "1");
		index1 = index + "." + port;
		this.card = card;
		
		ports = card.getPorts();
		
		ArrayList<String> ls = new ArrayList<String>();

		// Each port adds six names, so with ports = 2 the loop adds 12 names. The six event names
		// below bring the total to 18.
		for (int i = 1; i <= ports; i++)
		{
			ls.add("i2000easOAMEnable." + index + "." + i);
			ls.add("i2000easOAMMode." + index + "." + i);
			ls.add("i2000easLoopback." + index + "." + i);
			ls.add("i2000easLinkMonitor." + index + "." + i);
			ls.add("i2000easMIBRetrieval." + index + "." + i);
			ls.add("i2000easLoopbackOp." + index + "." + i);
		}
		
		ls.add("i2000easOAMEFEWindow." + index1);
		ls.add("i2000easOAMEFEThreshold." + index1);
		ls.add("i2000easOAMSPEEWindow." + index1);
		ls.add("i2000easOAMSPEEThreshold." + index1);
		ls.add("i2000easOAMSSEWindow." + index1);
		ls.add("i2000easOAMSSEThreshold." + index1);
		
		// Registration must come before the panels are built, because their constructors look
		// parameters up by these names and indexes.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		panButton = new ButtonPanel();
		JPanel panEvent = new EventPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the three panels stack vertically with a
		// 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		add(panConfig, gc);
		add(panButton, gc);
		add(panEvent, gc);
	}
	
	// OAM配置表面板
	private class ConfigPanel extends TablePanel
	{
		/**
		 * The header spans two rows. Port, OAM, Mode and the last Loopback column each span both
		 * rows. Support spans columns 3 to 5 of the first header row, with its three sub-headers
		 * placed beneath it.
		 */
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("OAM");
			JLabel labMode = new TableHeaderLabel("Mode");
			
			// 支持功能
			JLabel labSupport = new TableHeaderLabel("Support");
			JLabel labLoopback1 = new TableHeaderLabel("Loopback");
			JLabel labMonitor = new TableHeaderLabel("Link Monitor");
			JLabel labMib = new TableHeaderLabel("MIB Retrieval");			
			JLabel labLoopback2 = new TableHeaderLabel("Loopback");			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			gc.gridheight = 2;
			add(labPort, gc);
			add(labEnable, gc);
			add(labMode, gc);
			gc.gridwidth = 3;
			gc.gridheight = 1;
			add(labSupport, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			gc.gridheight = 2;
			add(labLoopback2, gc);
			
			// The title sits in row 0 and the header starts in row 1, so the sub-headers go in row
			// 2, starting under Support at column 3.
			gc.gridy = 2;
			gc.gridx = 3;
			gc.gridwidth = 1;
			gc.gridheight = 1;
			add(labLoopback1, gc);
			gc.gridx = GridBagConstraints.RELATIVE;
			add(labMonitor, gc);
			add(labMib, gc);			
			
			// The fourth dot-separated field of each index is read as the port number. An index
			// with fewer fields, or a non-numeric field, throws here.
			for (String index : getMibParamIndexes("i2000easOAMEnable"))
			{
				int port = Integer.parseInt(index.split("\\.")[3]);
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JCheckBox ckEnable = new MibCheckBox("i2000easOAMEnable", index, null, BooleanItem.BOOL_2_1);
				JComboBox<OptionItem> cbMode = new MibComboBox("i2000easOAMMode", index, null,
					new OptionItem[] {
						new OptionItem("1", "Passive"),
						new OptionItem("2", "Active")});				
				JCheckBox ckLoopback1 = new MibCheckBox("i2000easLoopback", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMonitor = new MibCheckBox("i2000easLinkMonitor", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckMib = new MibCheckBox("i2000easMIBRetrieval", index, null, BooleanItem.BOOL_2_1);
				JCheckBox ckLoopback2 = new MibCheckBox("i2000easLoopbackOp", index, null, BooleanItem.BOOL_2_1);
				
				// Starting from gridy 2, the first port row lands in row 3, below both header
				// rows.
				gc.gridy++;
				gc.gridx = 0;
				add(txtPort, gc);
				gc.gridx = GridBagConstraints.RELATIVE;
				add(ckEnable, gc);
				add(cbMode, gc);
				add(ckLoopback1, gc);
				add(ckMonitor, gc);
				add(ckMib, gc);
				add(ckLoopback2, gc);
				
				// When getSide() is 2 or more, the OAM enable, mode and loopback-operation
				// controls are disabled. The three support checkboxes stay editable.
				if (card.getSide() >= 2)
				{
					ckEnable.setEnabled(false);
					cbMode.setEnabled(false);
					ckLoopback2.setEnabled(false);
				}
			}
		}
	}
	
	private class ButtonPanel extends JPanel
	{
		/**
		 * Each option's value is the port number as text and its label reads "Port n", so
		 * setComboBoxSelection can match the stored port string.
		 */
		private ButtonPanel()
		{
			JLabel labPort = new JLabel("Port:");
			
			JComboBox<OptionItem> cbPorts = new JComboBox<OptionItem>();
			
			for (int i = 1; i <= ports; i++)
				cbPorts.addItem(new OptionItem(i+"", "Port " + i));
			
			// The initial selection is made before the listener is attached, so setting it does
			// not notify the card.
			setComboBoxSelection(cbPorts, port);

			cbPorts.addItemListener(card.new PropertyItemListener(DeviceNode.Property.OAM_PORT));
			
			add(labPort);
			add(cbPorts);
		}
	}
	
	/**
	 * 链路事件表面板
	 */
	private class EventPanel extends TablePanel
	{
		/**
		 * Three rows, frame, symbol period and seconds summary, each hold a leading name plus
		 * window and threshold fields bound to index1. Each field's third argument joins the row
		 * and column text, such as "Error Frame Error Window".
		 */
		public EventPanel()
		{
			JLabel labTitle = new TableTitleLabel("Link Event Configuration");
			JLabel labName = new TableHeaderLabel("Event Name");
			JLabel labWindow = new TableHeaderLabel("Error Window");
			JLabel labThreshold = new TableHeaderLabel("Error Threshold");
			
			JTextField txtFrame = new TableLabelTextFieldLeading("Error Frame");
			JTextField txtPeriod = new TableLabelTextFieldLeading("Symbol Period Error");
			JTextField txtSecond = new TableLabelTextFieldLeading("Seconds Summary");

			JTextField txtWindowFrame = new MibTextField("i2000easOAMEFEWindow", index1, txtFrame.getText() + " " + labWindow.getText());
			JTextField txtThresholdFrame = new MibTextField("i2000easOAMEFEThreshold", index1, txtFrame.getText() + " " + labThreshold.getText());
			JTextField txtWindowPeriod = new MibTextField("i2000easOAMSPEEWindow", index1, txtPeriod.getText() + " " + labWindow.getText());
			JTextField txtThresholdPeriod = new MibTextField("i2000easOAMSPEEThreshold", index1, txtPeriod.getText() + " " + labThreshold.getText());
			JTextField txtWindowSecond = new MibTextField("i2000easOAMSSEWindow", index1, txtSecond.getText() + " " + labWindow.getText());
			JTextField txtThresholdSecond = new MibTextField("i2000easOAMSSEThreshold", index1, txtSecond.getText() + " " + labThreshold.getText());

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// Each row ends when the threshold column is added with REMAINDER, which starts the
			// next row at column 0.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labName, gc);
			add(labWindow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labThreshold, gc);
			gc.gridwidth = 1;
			add(txtFrame, gc);
			add(txtWindowFrame, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdFrame, gc);
			gc.gridwidth = 1;
			add(txtPeriod, gc);
			add(txtWindowPeriod, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdPeriod, gc);
			gc.gridwidth = 1;
			add(txtSecond, gc);
			add(txtWindowSecond, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThresholdSecond, gc);
		}
		
		/**
		 * Checks run in display order and return false at the first failure, so later fields are
		 * not checked. Because || short-circuits, a value's number check runs only after it passes
		 * the empty check.
		 */
		@Override
		protected boolean checkInput()
		{
			Parameter paramWindowFrame = getParameter("i2000easOAMEFEWindow", index1);
			Parameter paramThresholdFrame = getParameter("i2000easOAMEFEThreshold", index1);
			Parameter paramWindowPeriod = getParameter("i2000easOAMSPEEWindow", index1);
			Parameter paramThresholdPeriod = getParameter("i2000easOAMSPEEThreshold", index1);
			Parameter paramWindowSecond = getParameter("i2000easOAMSSEWindow", index1);
			Parameter paramThresholdSecond = getParameter("i2000easOAMSSEThreshold", index1);
			
			// Windows for error frames and symbol period errors must be 1 to 60.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowFrame.getLabel(), paramWindowFrame.getValue())
				|| !InputChecker.checkNumberRange(getRootPane(), paramWindowFrame.getLabel(), paramWindowFrame.getValue(), 1, 60))
				return false;
			
			// Thresholds only need to be 0 or more, with no upper bound.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdFrame.getLabel(), paramThresholdFrame.getValue())
				|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdFrame.getLabel(), paramThresholdFrame.getValue(), 0))
				return false;
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowPeriod.getLabel(), paramWindowPeriod.getValue())
				|| !InputChecker.checkNumberRange(getRootPane(), paramWindowPeriod.getLabel(), paramWindowPeriod.getValue(), 1, 60))
				return false;
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdPeriod.getLabel(), paramThresholdPeriod.getValue())
				|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdPeriod.getLabel(), paramThresholdPeriod.getValue(), 0))
				return false;
			
			// The seconds-summary window has its own range, 10 to 900, so a value of 5 that would
			// pass the frame window check fails here.
			if (!InputChecker.checkStringEmpty(getRootPane(), paramWindowSecond.getLabel(), paramWindowSecond.getValue())
				|| !InputChecker.checkNumberRange(getRootPane(), paramWindowSecond.getLabel(), paramWindowSecond.getValue(), 10, 900))
				return false;
			
			if (!InputChecker.checkStringEmpty(getRootPane(), paramThresholdSecond.getLabel(), paramThresholdSecond.getValue())
				|| !InputChecker.checkNumberMin(getRootPane(), paramThresholdSecond.getLabel(), paramThresholdSecond.getValue(), 0))
				return false;
			
			return true;
		}
	}
}
