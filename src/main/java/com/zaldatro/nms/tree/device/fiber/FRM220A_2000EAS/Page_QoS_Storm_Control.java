/*
 * Builds a storm policer table with one row per frame type index, binding a frame type display, an
 * enable checkbox, a rate field and an fps/kfps unit choice to the matching iStormControl
 * parameters. The constructor registers the parameter names before StormPanel is created, and
 * StormPanel looks them up by index when it lays out its rows. Before a write, checkInput checks
 * each row's rate against a limit that depends on the chosen unit. getInput then turns each row
 * into a rate, unit, rate sequence.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_QoS_Storm_Control extends MibConfigPagePanel2 {

	public Page_QoS_Storm_Control(int device, String name) {
		super(device, name);
		
		ArrayList<String> ls = new ArrayList<String>();
		// Indexes 1 to 3 give 12 names, four per row, e.g. iStormControlRate.2 for the second
		// row's rate.
		for (int i = 1; i <= 3; i++) {
			ls.add("iStormControlFrameType." + i);
			ls.add("iStormControlEnabled." + i);
			ls.add("iStormControlRate." + i);
			ls.add("iStormControlUnit." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		
		this.add(new StormPanel(), gc);
	}
	
	private class StormPanel extends TablePanel {

		public StormPanel() {
			JLabel labTitle = new TableTitleLabel("Storm Policer Configuration");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labRate = new TableHeaderLabel("Rate");
			JLabel labUnit = new TableHeaderLabel("Unit");
			
			setPrefferedWidth(labRate, 100);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			
			this.add(labTitle, gc);
			
			gc.gridwidth = 1;
			this.add(labType, gc);
			this.add(labEnable, gc);
			this.add(labRate, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labUnit, gc);
			
			// Rows come from the indexes reported for iStormControlFrameType. Type codes 1, 2 and
			// 3 show as Unicast, Multicast and Broadcast.
			for (String index: getMibParamIndexes("iStormControlFrameType")) {
				JTextField compType = new MibLabelTextFieldLeading("iStormControlFrameType", index, new OptionItem[] {
						new OptionItem("1", "Unicast"),
						new OptionItem("2", "Multicast"),
						new OptionItem("3", "Broadcast") });
				JCheckBox compEnable = new MibCheckBox("iStormControlEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// The label joins the type field's text with the header text, e.g. "Unicast Rate"
				// when the type text is Unicast.
				JTextField compRate = new MibTextFieldTrailing("iStormControlRate", index, compType.getText() + " " + labRate.getText());
				JComboBox<OptionItem> compUnit = new MibComboBox("iStormControlUnit", index, null, new OptionItem[] {
						new OptionItem("1", "fps"),
						new OptionItem("2", "kfps") });
				
				gc.gridwidth = 1;
				this.add(compType, gc);
				this.add(compEnable, gc);
				this.add(compRate, gc);
				
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(compUnit, gc);
			}
		}
		
		/**
		 * Stops at the first row that fails. The rate must be non-empty, then lie in 1..1024000
		 * for unit 1 (fps) or 1..1024 for unit 2 (kfps), so 2000 passes as fps but fails as kfps.
		 * Both caps come to 1024000 frames per second. A unit other than 1 or 2 gets only the
		 * empty check.
		 */
		@Override
		protected boolean checkInput() {
			for (String index: getParamIndexes("iStormControlEnabled")) {
				Parameter paramRate = getParameter("iStormControlRate", index);
				Parameter paramUnit = getParameter("iStormControlUnit", index);
				
				String rate = paramRate.getValue();
				String unit = paramUnit.getValue();
				
				if (!InputChecker.checkStringEmpty(getRootPane(), paramRate.getLabel(), rate)) {
					return false;
				}
				
				if (unit.equals("1")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024000))
						return false;
				} else if (unit.equals("2")) {
					if (!InputChecker.checkNumberRange(getRootPane(), paramRate.getLabel(), rate, 1, 1024))
						return false;
				}
			}
			return true;
		}
		
		/**
		 * Clears the configurable flag on each row's bound rate and unit parameters and returns
		 * new Parameter objects instead, three per row in the order rate 1, unit, entered rate.
		 * Three rows give nine entries.
		 */
		@Override
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for (String index: getParamIndexes("iStormControlEnabled")) {
				Parameter paramRate = getParameter("iStormControlRate", index);
				Parameter paramUnit = getParameter("iStormControlUnit", index);
				
				paramRate.setConfiguable(false);
				paramUnit.setConfiguable(false);
				
				// rate is first set to 1 so the unit change is accepted before the real rate is written
				ls.add(new Parameter("iStormControlRate", index, "1"));
				ls.add(new Parameter("iStormControlUnit", index, paramUnit.getValue()));
				ls.add(new Parameter("iStormControlRate", index, paramRate.getValue()));
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
