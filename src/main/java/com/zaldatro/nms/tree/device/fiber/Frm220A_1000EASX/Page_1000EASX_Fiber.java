/*
 * Builds the configuration page for one fiber port of a device. It registers the port's MIB object
 * names and then stacks three table panels: read-only status, editable settings, and link-loss
 * forwarding events. Every name comes from the port number plus a suffix, and port 1 versus any
 * other port selects the OAM channel letter A or B and the sensitivity/threshold prefix.
 * ConfigPanel disables controls based on the side and the current OAM mode, and ModeListener
 * re-enables the remote loopback control only when mode "2" is selected. checkInput validates
 * sensitivity and threshold, and getInput adjusts the fetched parameters before submission.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Fiber extends MibConfigPagePanel2
{
	/**
	 * side controls which settings are offered: side 1 gets an extra OAM "Disable" option, and any
	 * side above 1 has Active and Speed locked. port picks the per-port name segment, with 1
	 * giving channel A and any other value giving B.
	 */
	private int side, port;
	/**
	 * Appended to every MIB object name just before the instance part, so each control below must
	 * build its name the same way to match the registered list.
	 */
	private String suffix;
	/**
	 * Held as a field rather than a local so ModeListener can reach setMode on this panel after
	 * construction.
	 */
	private ConfigPanel panConfig;
	
	public Page_1000EASX_Fiber(int device, int side, int port, String suffix, String name)
	{
		super(device, name);
		
		this.side = side;
		this.port = port;
		this.suffix = suffix;
		
		// MIB Object 1
		ArrayList<String> ls = new ArrayList<String>();
		// Names follow "x" + port + object + suffix + ".0"; for example port 2 with suffix "S"
		// gives "x2LinkS.0".
		ls.add(String.format("x%sLink", port) + suffix + ".0");
		ls.add(String.format("x%sRemoPWRAb", port) + suffix + ".0");
		ls.add(String.format("x%sLBStatus", port) + suffix + ".0");
		ls.add(String.format("x%sLooped", port) + suffix + ".0");
		ls.add(String.format("x%sDD", port) + suffix + ".0");
		ls.add(String.format("x%sddStatus", port) + suffix + ".0");
		ls.add(String.format("x%sFEFStatus", port) + suffix + ".0");
		ls.add(String.format("x%sActive", port) + suffix + ".0");
		ls.add(String.format("x%sSpeed", port) + suffix + ".0");
		// The outer format gets no arguments, so it returns the inner result unchanged; port 1
		// yields "oamChAMode", every other port "oamChBMode".
		ls.add(String.format(String.format("oamCh%sMode", port == 1 ? "A" : "B")) + suffix + ".0");
		ls.add(String.format("x%sALS", port) + suffix + ".0");
		ls.add(String.format("x%sRemoteLBTest", port) + suffix + ".0");
		// Port 1 uses the bare name "sensitivity", while any other port uses the "x2" prefix. So
		// port 3 would also map to "x2sensitivity".
		ls.add(String.format("%ssensitivity", port == 1 ? "" : "x2") + suffix + ".0");
		ls.add(String.format("%sthreshold", port == 1 ? "" : "x2") + suffix + ".0");
		ls.add(String.format("x%sIngressRateLimit", port) + suffix + ".0");
		ls.add(String.format("x%sEgressRateLimit", port) + suffix + ".0");
		// Unlike the other objects, CoS is addressed by the port number as its instance instead of
		// ".0"; port 2 gives "defaultPortCos" + suffix + ".2". The combo box in ConfigPanel uses
		// the same instance.
		ls.add("defaultPortCos" + suffix + "." + port);
		ls.add(String.format("x%sLLFLogic", port) + suffix + ".0");
		ls.add(String.format("x%sLLFMode1", port) + suffix + ".0");
		ls.add(String.format("x%sLLFMode2", port) + suffix + ".0");
		ls.add(String.format("x%sLLFMode3", port) + suffix + ".0");
		// The panels' controls and the refresh/getInput lookups name these same objects and
		// instances, so adding a control means adding its name here too.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panStatus = new StatusPanel();
		panConfig = new ConfigPanel();
		JPanel panLlf = new LlfPanel();

		// Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		// REMAINDER ends the row after each add, so the three panels stack vertically,
		// left-aligned, with 10 pixels below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panConfig, gc);
		add(panLlf, gc);
	}

	private class StatusPanel extends TablePanel
	{
		public StatusPanel()
		{
			// Status table: a full-width title row, one header row of seven labels, then one row
			// of seven read-only value fields in the same column order.
			JLabel labTitle = new TableTitleLabel(String.format("Fiber%s Status and Configuration", port));
			JLabel labLink = new TableHeaderLabel("Link");
			JLabel labPower = new TableHeaderLabel(String.format("Remote %s POWER", port == 1 ? "A" : "B")); 
			JLabel labLoopback = new TableHeaderLabel("OAM RLB");
			JLabel labLoop = new TableHeaderLabel("OAM Looped");
			JLabel labSfp = new TableHeaderLabel("SFP");
			JLabel labDd = new TableHeaderLabel("D/D");
			JLabel labFef = new TableHeaderLabel("FEF");
			
			// Each OptionItem pairs the raw MIB value with the text shown for it; the second
			// argument is the instance, matching the ".0" used at registration.
			JTextField txtLink = new MibLabelTextField(String.format("x%sLink",
					port) + suffix, "0",
					new OptionItem("0", "Down"), new OptionItem("1", "Up"), new OptionItem("2", "Redundant"));
			JTextField txtPower = new MibLabelTextField(String.format("x%sRemoPWRAb",
					port) + suffix, "0",
					new OptionItem("0", "None"), new OptionItem("1", "OK"), new OptionItem("2", "Abnormal"));
			JTextField txtLoopback = new MibLabelTextField(String.format("x%sLBStatus",
					port) + suffix, "0",
					new OptionItem("0", "Off"), new OptionItem("1", "OK"), new OptionItem("2", "Fail"));
			JTextField txtLoop = new MibLabelTextField(String.format("x%sLooped",
					port) + suffix, "0",
					new OptionItem("0", "Off"), new OptionItem("1", "On")); 
			JTextField txtSfp = new MibLabelTextField(String.format("x%sDD",
					port) + suffix, "0",
					new OptionItem("0", "No"), new OptionItem("1", "Yes"));
			JTextField txtDD = new MibLabelTextField(String.format("x%sddStatus",
					port) + suffix, "0",
					new OptionItem("0", "No"), new OptionItem("1", "Yes"));
			JTextField txtFef = new MibLabelTextField(String.format("x%sFEFStatus",
					port) + suffix, "0",
					new OptionItem("0", "None"), new OptionItem("1", "Detected"), new OptionItem("2", "Off"));
			
			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labLink, gc);
			add(labPower, gc);
			add(labLoopback, gc);
			add(labLoop, gc);
			add(labSfp, gc);
			add(labDd, gc);
			// FEF is the last header, so REMAINDER here closes the header row and the value fields
			// that follow start a new row beneath it.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labFef, gc);
			gc.gridwidth = 1;
			add(txtLink, gc);
			add(txtPower, gc);
			add(txtLoopback, gc);
			add(txtLoop, gc);
			add(txtSfp, gc);
			add(txtDD, gc);
			add(txtFef, gc);
		}
	}

	private class ConfigPanel extends TablePanel
	{
		/**
		 * Kept as fields because refresh, setMode and the listener change their enabled state
		 * after the constructor has built them.
		 */
		private JComboBox<OptionItem> cbActive, cbSpeed, cbMode, cbLoopback;
		
		public ConfigPanel()
		{
			JLabel labActive = new TableHeaderLabelLeading("Port Active");
			JLabel labSpeed = new TableHeaderLabelLeading("Fiber Speed");
			JLabel labMode = new TableHeaderLabelLeading(String.format("802.3 OAM Channel %s Mode", port == 1 ? "A" : "B"));
			JLabel labAls = new TableHeaderLabelLeading("Auto Laser Shutdown(ALS)");
			JLabel labLoopback = new TableHeaderLabelLeading("Remote Loopback Test");
			JLabel labSensitivity = new TableHeaderLabelLeading("Sensitivity");
			JLabel labThreshold = new TableHeaderLabelLeading("Threshold");
			JLabel labIngress = new TableHeaderLabelLeading("Ingress Rate Limit(64k ~ 990M)");
			JLabel labEgress = new TableHeaderLabelLeading("Egress Rate Limit(64k ~ 990M)");
			JLabel labCos = new TableHeaderLabelLeading("Default Port CoS");

			cbActive = new MibComboBox(
					String.format("x%sActive", port) + suffix, "0",
					labActive.getText(),
					new OptionItem("0", "Disable"), new OptionItem("1", "Enable"));
			cbSpeed = new MibComboBox(
					String.format("x%sSpeed", port) + suffix, "0",
					labSpeed.getText(),
					new OptionItem("0", "1000FDX"), new OptionItem("2", "100FDX"));
			// The option list depends on side (see getMode), so side 1 shows three modes and other
			// sides only two.
			cbMode = new MibComboBox(String.format("oamCh%sMode", port == 1 ? "A" : "B") + suffix, "0",
					labMode.getText(),
					getMode());
			JComboBox<OptionItem> cbAls = new MibComboBox(String.format("x%sALS", port) + suffix, "0",
					labAls.getText(),
					new OptionItem("0", "Disable"),  new OptionItem("1", "Enable"));
			cbLoopback = new MibComboBox(String.format("x%sRemoteLBTest", port) + suffix, "0",
					labLoopback.getText(),
					new OptionItem("0", "Disable"), new OptionItem("1", "Enable"));
			JTextField txtSensitivity = new MibTextFieldLeading(String.format("%ssensitivity", port == 1 ? "" : "x2") + suffix, "0",
					labSensitivity.getText());
			JTextField txtThreshold = new MibTextFieldLeading(String.format("%sthreshold", port == 1 ? "" : "x2") + suffix, "0",
					labThreshold.getText());
			JTextField txtIngress = new MibTextFieldLeading(String.format("x%sIngressRateLimit", port) + suffix, "0",
					labIngress.getText());
			JTextField txtEgress = new MibTextFieldLeading(String.format("x%sEgressRateLimit", port) + suffix, "0",
					labEgress.getText());
			// Instance is the port number, not "0", matching the "defaultPortCos" entry registered
			// by the outer constructor.
			JComboBox<OptionItem> cbCos = new MibComboBox("defaultPortCos" + suffix, port + "",
					labCos.getText(),
					getCos());
			
			// Initialize enable/disable status.
			refresh();
			
			// Event Registration
			cbMode.addItemListener(new ModeListener());
			
			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			// Each setting takes one row: a label in a one-cell column, then its control with
			// REMAINDER to end the row.
			gc.gridwidth = 1;
			add(labActive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbActive, gc);
			gc.gridwidth = 1;
			add(labSpeed, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbSpeed, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMode, gc);
			gc.gridwidth = 1;
			add(labAls, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbAls, gc);
			gc.gridwidth = 1;
			add(labLoopback, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbLoopback, gc);
			gc.gridwidth = 1;
			add(labSensitivity, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSensitivity, gc);
			gc.gridwidth = 1;
			add(labThreshold, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtThreshold, gc);
			gc.gridwidth = 1;
			add(labIngress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtIngress, gc);
			gc.gridwidth = 1;
			add(labEgress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtEgress, gc);
			gc.gridwidth = 1;
			add(labCos, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbCos, gc);
		}

		/**
		 * Side 1 yields Disable(0), Passive(1), Active(2); any other side yields only Passive and
		 * Active, so mode 0 cannot be chosen there.
		 */
		private OptionItem[] getMode()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			
			if (side == 1)
				ls.add(new OptionItem("0", "Disable"));
			ls.add(new OptionItem("1", "Passive"));
			ls.add(new OptionItem("2", "Active"));

			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Builds the eight CoS levels 0 through 7, each item using the same string as id and
		 * display text.
		 */
		private OptionItem[] getCos()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 0; i <= 7; i++)
				ls.add(new OptionItem(i + "", i + ""));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Runs once in the constructor before ModeListener is registered, so it reflects the
		 * values loaded at that point. It only ever disables: Active and Speed when side exceeds
		 * 1, and the loopback test unless the OAM mode currently reads "2" (Active).
		 */
		private void refresh()
		{
			if (side > 1)
			{
				cbActive.setEnabled(false);
				cbSpeed.setEnabled(false);
			}
			
			boolean oamActive = getMibParamBoolean(
					String.format("oamCh%sMode", port == 1 ? "A" : "B") + suffix, "0", "2");
			if (!oamActive)
				cbLoopback.setEnabled(false);
		}
		
		/**
		 * Called from ModeListener with the selected item's id; only "2" enables the loopback
		 * test, so "0" or "1" disable it, unlike refresh this can re-enable the control.
		 */
		private void setMode(String mode)
		{
			boolean enabled = mode.equals("2");
			cbLoopback.setEnabled(enabled);
		}

		 @Override
		protected boolean checkInput()
		{
			// Each field is checked for emptiness before its range, and the method returns at the
			// first failure so only one problem is reported per attempt. Sensitivity must lie in
			// -60..0 and threshold in 0..60; for example "-70" fails the first range and "61" the
			// second.
			Parameter paramSensitivity = getParameter(
					String.format("%ssensitivity", port == 1 ? "" : "x2") + suffix, "0");
			Parameter paramThreshold = getParameter(
					String.format("%sthreshold", port == 1 ? "" : "x2") + suffix, "0");
			
			if (!InputChecker.checkStringEmpty(getRootPane(),
					paramSensitivity.getLabel(),
					paramSensitivity.getValue()))
			{
				return false;
			}
			
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramSensitivity.getLabel(),
					paramSensitivity.getValue(),
					-60, 0))
			{
				return false;
			}

			if (!InputChecker.checkStringEmpty(getRootPane(),
					paramThreshold.getLabel(),
					paramThreshold.getValue()))
			{
				return false;
			}
			
			if (!InputChecker.checkNumberRange(getRootPane(),
					paramThreshold.getLabel(),
					paramThreshold.getValue(),
					0, 60))
			{
				return false;
			}
			
			return true;
		}

		 @Override
		protected Parameter[] getInput()
		{
			// The OAM mode is read from the stored MIB parameter, so the loopback decision below
			// follows the selected mode value.
			MibParameter paramOam = getMibParameter(
					String.format("oamCh%sMode", port == 1 ? "A" : "B") + suffix, "0");
			Parameter paramActive = getParameter(
					String.format("x%sActive", port) + suffix, "0");
			Parameter paramSpeed = getParameter(
					String.format("x%sSpeed", port) + suffix, "0");
			Parameter paramLoopback = getParameter(
					String.format("x%sRemoteLBTest", port) + suffix, "0");
			Parameter paramIrl = getParameter(
					String.format("x%sIngressRateLimit", port) + suffix,
					"0");
			Parameter paramErl = getParameter(
					String.format("x%sEgressRateLimit", port) + suffix,
					"0");
			
			String oam = paramOam.getValue();
			String irl = paramIrl.getValue(), erl = paramErl.getValue();
			
			// Mirrors refresh: on sides above 1, Active and Speed are marked not configurable,
			// just as their controls were disabled.
			if (side > 1)
			{
				paramActive.setConfiguable(false);
				paramSpeed.setConfiguable(false);
			}
			
			// Matches setMode, which disables the loopback test for any mode but "2", so the
			// loopback value is excluded for Disable and Passive.
			if (oam.equals("0") || oam.equals("1"))
			{
				paramLoopback.setConfiguable(false);
			}

			// Both "Unlimited" and an empty field are turned into "0"; any other text, such as
			// "64k", is left as typed.
			if (irl.equals("Unlimited") || irl.length() == 0)
				paramIrl.setValue("0");

			if (erl.equals("Unlimited") || erl.length() == 0)
				paramErl.setValue("0");
						
			return new Parameter[0];
		}
	}

	/**
	 * Link-loss forwarding table: a title row, a header row of four labels, then the logic combo
	 * box and three check boxes in matching columns. The fiber column names the other fiber: port
	 * 1 shows "Fiber 2", any other port "Fiber 1".
	 */
	private class LlfPanel extends TablePanel
	{
		public LlfPanel()
		{
			JLabel labTitle = new TableTitleLabel("Link Loss Forwarding Event(Fiber Power OFF)");
			JLabel labLogic = new TableHeaderLabel("Logic");
			JLabel labFiber = new TableHeaderLabel(String.format("Fiber %s Link Loss", port == 1 ? "2" : "1"));
			JLabel labUtp3 = new TableHeaderLabel("UTP 3 Link Loss");
			JLabel labUtp4 = new TableHeaderLabel("UTP 4 Link Loss");

			// LLFMode1..3 map to the other fiber, UTP 3 and UTP 4 in that order; the logic value 0
			// (And) or 1 (Or) combines the selected events.
			JComboBox<OptionItem> cbLogic = new MibComboBox(String.format("x%sLLFLogic", port) + suffix, "0",
					labLogic.getText(),
					new OptionItem("0", "And"), new OptionItem("1", "Or"));
			JCheckBox ckFiber = new MibCheckBox(String.format("x%sLLFMode1", port) + suffix, "0",
					labFiber.getText(), BooleanItem.BOOL_1_0);
			JCheckBox ckUtp3 = new MibCheckBox(String.format("x%sLLFMode2", port) + suffix, "0",
					labUtp3.getText(), BooleanItem.BOOL_1_0);
			JCheckBox ckUtp4 = new MibCheckBox(String.format("x%sLLFMode3", port) + suffix, "0",
					labUtp4.getText(), BooleanItem.BOOL_1_0);

			// Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labLogic, gc);
			add(labFiber, gc);
			add(labUtp3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labUtp4, gc);
			gc.gridwidth = 1;
			add(cbLogic, gc);
			add(ckFiber, gc);
			add(ckUtp3, gc);
			add(ckUtp4, gc);
		}
	}
	
	// Event Handlers ///////////////////////////////////////////////////////////////
	
	private class ModeListener implements ItemListener
	{
		 /**
		  * A combo box change fires events for both the deselected and the newly selected item, so
		  * only SELECTED is acted on, passing the new item's id to setMode.
		  */
		 @Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				OptionItem item = (OptionItem)e.getItem();
				panConfig.setMode(item.id);
			}
		}

	}
}
