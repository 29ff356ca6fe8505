/*
 * Builds a read-only chassis status page with three stacked tables: two power supplies, four fans
 * and four board temperatures. The constructor first registers each parameter name with its ".0"
 * instance suffix, then builds the inner panels. Those panels refer to the same names without the
 * suffix and pass the index "0" separately. Each inner panel lays out a title row and label/value
 * rows in its own GridBagLayout, and the outer page stacks the panels in one column.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Chassis_Monitor extends MibConfigPagePanel2 {
	public Page_Chassis_Monitor(int device, String name)
	{
		super(device, name);
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("pwrType1.0"); ls.add("pwrType2.0");
		ls.add("pwrSts1.0"); ls.add("pwrSts2.0");
		ls.add("fanRPM1.0"); ls.add("fanRPM2.0"); ls.add("fanRPM3.0"); ls.add("fanRPM4.0");
		ls.add("localTemp.0"); ls.add("chipTemp.0"); ls.add("t2Temp.0"); ls.add("t3Temp.0");
		// The list is registered before any inner panel is built, because TemperaturePanel reads
		// parameter values through getMibParameter inside its own constructor.
		addMibParameters(ls.toArray(new String[0]));
		JPanel panPower = new PowerPanel();
		JPanel panFan = new FanPanel();
		JPanel panTemp = new TemperaturePanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER makes each added panel end its row, so the three tables stack vertically with
		// a 10-pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panPower, gc);
		add(panFan, gc);
		add(panTemp, gc);
	}
	
	private class PowerPanel extends TablePanel {
		
		public PowerPanel()
		{
			JLabel labTitle = new TableTitleLabel("Power Status");
			JLabel labPower = new TableHeaderLabel("Power");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labStatus = new TableHeaderLabel("Status");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labPower, gc);
			add(labType, gc);
			gc.gridwidth	= GridBagConstraints.REMAINDER;
			add(labStatus, gc);
			
			// There is one row per power supply; for i = 2 the cells use pwrType2 and pwrSts2 with
			// index "0", matching the registered "pwrType2.0" and "pwrSts2.0".
			for (int i = 1; i <= 2; i++) {
				JTextField txtId = new TableLabelTextField(i + "");
				JTextField txtType = new MibLabelTextField("pwrType" + i, "0");
				// The status cell maps the value "1" to Off and "2" to On.
				JTextField txtStatus = new MibLabelTextField("pwrSts" + i, "0", new OptionItem[] {
						new OptionItem("1", "Off"),
						new OptionItem("2", "On"),
				});
				gc.gridwidth = 1;
				add(txtId, gc);
				add(txtType, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}
		}
		
	}
	
	private class FanPanel extends TablePanel {
		
		public FanPanel()
		{
			JLabel labTitle = new TableTitleLabel("FAN Status");
			setPrefferedWidth(labTitle, 150);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			// These are the display labels for the four fans in order; index i - 1 pairs
			// fanRPM1..4 with 1a, 1b, 2a and 2b, so i = 3 shows "FAN 2a" beside fanRPM3.
			String[] names = new String[] {"1a", "1b", "2a", "2b"};
			
			for (int i = 1; i <= 4; i++) {
				JTextField txtId = new TableLabelTextField("FAN " + names[i - 1]);
				JTextField txtRpm = new MibLabelTextFieldTrailing("fanRPM" + i, "0", "rpm");
				// Each row takes two cells: gridwidth 1 for the label, then REMAINDER for the rpm
				// value, which closes the row.
				gc.gridwidth = 1;
				add(txtId, gc);
				gc.gridwidth	= GridBagConstraints.REMAINDER;
				add(txtRpm, gc);
			}
		}
		
	}
	
	private class TemperaturePanel extends TablePanel {
		
		public TemperaturePanel()
		{
			JLabel labTitle = new TableTitleLabel("Board Temperature");
			JTextField txtLocal = new TableLabelTextField("Local");
			JTextField txtChip = new TableLabelTextField("Chip");
			JTextField txtT2 = new TableLabelTextField("T2");
			JTextField txtT3 = new TableLabelTextField("T3");
			// The temperature text is computed once here, while the panel is built, and passed to
			// the field as a fixed string; a missing parameter yields null.
			JTextField txtLocal2 = new TableLabelTextField(getTemperature("localTemp", "0"));
			JTextField txtChip2 = new TableLabelTextField(getTemperature("chipTemp", "0"));
			JTextField txtT22 = new TableLabelTextField(getTemperature("t2Temp", "0"));
			JTextField txtT32 = new TableLabelTextField(getTemperature("t3Temp", "0"));
			setPrefferedWidth(labTitle, 150);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth	= 1;
			add(txtLocal, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtLocal2, gc);
			gc.gridwidth	= 1;
			add(txtChip, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtChip2, gc);
			gc.gridwidth	= 1;
			add(txtT2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtT22, gc);
			gc.gridwidth	= 1;
			add(txtT3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtT32, gc);
		}
		
		/**
		 * Returns the first space-separated token of the parameter value followed by the degree
		 * Celsius sign, so "42 C" becomes "42" plus that sign. Returns null when getMibParameter
		 * finds nothing for the name and index.
		 */
		private String getTemperature(String name, String index) {
			MibParameter param = getMibParameter(name, index);
			if (param == null) {
				return null;
			}
			return param.getValue().split(" ")[0] + " \u2103";
		}
		
	}
}
