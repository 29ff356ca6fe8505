/*
 * Builds a per-port rate limit table for ports 1 to 28, with a policer group and a shaper group on
 * each row, each holding an enable check box, a rate field and a kbps/Mbps choice. The device
 * stores each rate as one string: a number followed by K or M. The ConfigPanel helpers split that
 * string into number and unit for display. checkInput then tests the edited number against a range
 * picked by the chosen unit, and getInput joins number and suffix back into the two rate MIB
 * values per port.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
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

public class Page_RateLimit extends MibConfigPagePanel2 {
	public Page_RateLimit(int device, String item) {
		super(device, item);
		
		// add MIB parameters
		ArrayList<String> ls = new ArrayList<String>();
		// Registers four MIB values per port, indexed 0.1 through 0.28, so 112 names in all; the
		// table rows below are built from the registered qosPolicerEnabled indexes.
		for (int i = 1; i <= 28; i++) {
			ls.add("qosPolicerEnabled.0." + i);
			ls.add("qosPolicerRate.0." + i);
			ls.add("qosShaperEnabled.0." + i);
			ls.add("qosShaperRate.0." + i);
		}
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labTitle = new TableTitleLabel("Rate Limit Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labPolicer = new TableHeaderLabel("Policer");
			JLabel labShaper = new TableHeaderLabel("Shaper");
			JLabel labEnable1 = new TableHeaderLabel("Enabled");
			JLabel labRate1 = new TableHeaderLabel("Rate");
			JLabel labUnit1 = new TableHeaderLabel("Unit");
			JLabel labEnable2 = new TableHeaderLabel("Enabled");
			JLabel labRate2 = new TableHeaderLabel("Rate");
			JLabel labUnit2 = new TableHeaderLabel("Unit");
			
			// Widens the two Rate header cells to 80, which sets the width of the rate columns
			// under them.
			setPrefferedWidth(labRate1, 80);
			setPrefferedWidth(labRate2, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			// Port spans both header rows, so the second header row starts in the column after it.
			gc.gridheight = 2;
			this.add(labPort, gc);
			// Policer covers its three sub-columns Enabled, Rate and Unit; Shaper then takes the
			// rest of the first header row.
			gc.gridwidth = 3;
			gc.gridheight = 1;
			this.add(labPolicer, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labShaper, gc);
			gc.gridwidth = 1;
			this.add(labEnable1, gc);
			this.add(labRate1, gc);
			this.add(labUnit1, gc);
			this.add(labEnable2, gc);
			this.add(labRate2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUnit2, gc);
			for (String index : getMibParamIndexes("qosPolicerEnabled")) {
				// An index such as 0.5 splits to port 5, which labels the row.
				String port = index.split("\\.")[1];
				String portName = "Port " + port;
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable1 = new MibCheckBox("qosPolicerEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The third argument becomes, for example, Port 5 Policer Rate, the text that
				// checkInput reads back through getLabel when it reports a bad value.
				JTextField txtRate1 = new ParamTextFieldTrailing("policerRate", index, portName + " " + labPolicer.getText() + " " + labRate1.getText(), getPolicerRate(index));
				JComboBox<String> cbUnit1 = new ParamComboBox("policerUnit", index, null, new String[]{"kbps", "Mbps"}, getPolicerUnit(index));
				JCheckBox ckEnable2 = new MibCheckBox("qosShaperEnabled", index, null, BooleanItem.TRUTHVLAUE);
				JTextField txtRate2 = new ParamTextFieldTrailing("shaperRate", index, portName + " " + labShaper.getText() + " " + labRate2.getText(), getShaperRate(index));
				JComboBox<String> cbUnit2 = new ParamComboBox("shaperUnit", index, null, new String[]{"kbps", "Mbps"}, getShaperUnit(index));
				
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(ckEnable1, gc);
				this.add(txtRate1, gc);
				this.add(cbUnit1, gc);
				this.add(ckEnable2, gc);
				this.add(txtRate2, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(cbUnit2, gc);
			}
		}
		
		/**
		 * Returns the rate number without its unit suffix, e.g. 500K gives 500 and 10M gives 10.
		 * Returns null when no qosPolicerRate value is registered for the index. Every K and M in
		 * the string is removed, not only a trailing one.
		 */
		private String getPolicerRate(String index) {
			MibParameter param = getMibParameter("qosPolicerRate", index);
			if(param == null) {
				return null;
			}else{
				String rate = param.getValue();
				return rate.replaceAll("[KM]", "");
			}
		}
		
		/**
		 * Reads the unit from the same stored string: a value ending in K gives kbps, and anything
		 * else gives Mbps, including a value with no suffix.
		 */
		private String getPolicerUnit(String index) {
			MibParameter param = getMibParameter("qosPolicerRate", index);
			if(param == null) {
				return null;
			}else{
				return param.getValue().endsWith("K") ? "kbps" : "Mbps";
			}
		}
		
		/**
		 * Same split as getPolicerRate, applied to the shaper rate string.
		 */
		private String getShaperRate(String index) {
			MibParameter param = getMibParameter("qosShaperRate", index);
			if(param == null) {
				return null;
			}else{
				String rate = param.getValue();
				return rate.replaceAll("[KM]", "");
			}
		}
		
		private String getShaperUnit(String index) {
			MibParameter param = getMibParameter("qosShaperRate", index);
			if(param == null) {
				return null;
			}else{
				return param.getValue().endsWith("K") ? "kbps" : "Mbps";
			}
		}
		
		@Override
		protected boolean checkInput() {
			// Walks every row and stops at the first invalid field, so only one message is shown
			// at a time; the policer rate of a port is checked before its shaper rate.
			for (String index : getParamIndexes("policerRate")) {
				Parameter paramPolicerRate = getParameter("policerRate", index);
				Parameter paramShaperRate = getParameter("shaperRate", index);
				
				// policer 速率检测
				int min1 = getParamBoolean("policerUnit", index, "kbps") ? 500 : 1;
				int max1 = getParamBoolean("policerUnit", index, "kbps") ? 1000000 : 1000;
				if(
					!InputChecker.checkStringEmpty(getRootPane(), paramPolicerRate.getLabel(), paramPolicerRate.getValue()) ||
					!InputChecker.checkNumberRange(getRootPane(), paramPolicerRate.getLabel(), paramPolicerRate.getValue(), min1, max1)
				) {
					return false;
				}
				
				// shaper 速率检测
				int min2 = getParamBoolean("shaperUnit", index, "kbps") ? 500 : 1;
				int max2 = getParamBoolean("shaperUnit", index, "kbps") ? 1000000 : 1000;
				if(
					!InputChecker.checkStringEmpty(getRootPane(), paramShaperRate.getLabel(), paramShaperRate.getValue()) ||
					!InputChecker.checkNumberRange(getRootPane(), paramShaperRate.getLabel(), paramShaperRate.getValue(), min2, max2)
				) {
					return false;
				}
			}
			return true;
		}

		@Override
		protected Parameter[] getInput() {
			// Sends only the two rate values per port, each rebuilt from the edited number and the
			// selected unit, e.g. 20 with Mbps becomes 20M and 800 with kbps becomes 800K. The
			// number is appended as typed, without trimming or conversion.
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index : getParamIndexes("policerRate")) {
				Parameter paramPolicerRate = getParameter("policerRate", index);
				boolean policerKbps = getParamBoolean("policerUnit", index, "kbps");
				Parameter paramShaperRate = getParameter("shaperRate", index);
				boolean shaperKbps = getParamBoolean("shaperUnit", index, "kbps");
				
				String policerRate = paramPolicerRate.getValue();
				String shaperRate = paramShaperRate.getValue();
				
				ls.add(new Parameter("qosPolicerRate", index, policerRate + (policerKbps ? "K" : "M")));
				ls.add(new Parameter("qosShaperRate", index, shaperRate + (shaperKbps ? "K" : "M")));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
}
