/*
 * Shows a fan-mode setting and a read-only status table for two power supplies, three fans and
 * four temperature sensors. The constructor registers each parameter name with its index, then
 * stacks ConfigPanel above StatusPanel. ConfigPanel ties a combo box to the fan-control value.
 * StatusPanel builds its fields on the same names and indexes, so an index changed here must be
 * changed in the panels too.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_PowerFan extends MibConfigPagePanel2
{
	public Page_PowerFan(int device,String deviceName)
	{
		super(device,deviceName);
		
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("SysutilConfigSystemfanFANControl.0");
		// The two supplies use indexes 1.1 and 1.2, which StatusPanel reads for both the
		// description and the state.
		for (int i=1;i<=2;i++)
		{
			ls.add("SysutilStatusPowerSupplyState.1."+i);
			ls.add("SysutilStatusPowerSupplyDescription.1."+i);
		}
		// Fans and temperature sensors are read at index 0.
		ls.add("SysutilStatusFanTempInfoBoardFan1.0");
		ls.add("SysutilStatusFanTempInfoBoardFan2.0");
		ls.add("SysutilStatusFanTempInfoBoardFan3.0");
		ls.add("SysutilStatusFanTempInfoBoardTemp0.0");
		ls.add("SysutilStatusFanTempInfoBoardTemp1.0");
		ls.add("SysutilStatusFanTempInfoBoardTemp2.0");
		ls.add("SysutilStatusFanTempInfoBoardTemp3.0");
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JPanel panStatus = new StatusPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig,gc);
		add(panStatus,gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
			JLabel labTitle = new TableTitleLabel("FAN Control");
			JLabel labMode = new TableHeaderLabelLeading("FAN Mode");
			// The combo box works on the value registered as SysutilConfigSystemfanFANControl.0,
			// showing 1, 2 and 3 as Auto, Full Speed and Low Speed; the mode label's text is
			// passed along with them.
			JComboBox<OptionItem> cbboxFan = new MibComboBox("SysutilConfigSystemfanFANControl","0",labMode.getText()
					,new OptionItem[]{new OptionItem("1","Auto"),new OptionItem("2","Full Speed"),new OptionItem("3","Low Speed")});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labMode,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbboxFan,gc);
		}
	}
	
	private class StatusPanel extends TablePanel
	{
		public StatusPanel()
		{
			super();
			JLabel labTitlePower = new TableTitleLabel("Power");
			JLabel labTitleFan = new TableTitleLabel("Fan");
			JLabel labTitleTemp = new TableTitleLabel("Temperature");
			
			JLabel labPower1 = new TableHeaderLabelLeading("Power 1");
			JLabel labPower2 = new TableHeaderLabelLeading("Power 2");
			JLabel labFan1 = new TableHeaderLabelLeading("Fan 1");
			JLabel labFan2 = new TableHeaderLabelLeading("Fan 2");
			JLabel labFan3 = new TableHeaderLabelLeading("Fan 3");
			JLabel labTemp0 = new TableHeaderLabelLeading("Temp 0");
			JLabel labTemp1 = new TableHeaderLabelLeading("Temp 1");
			JLabel labTemp2 = new TableHeaderLabelLeading("Temp 2");
			JLabel labTemp3 = new TableHeaderLabelLeading("Temp 3");
			
			JTextField txtPower1 = new MibLabelTextFieldLeading("SysutilStatusPowerSupplyDescription","1.1");
			JTextField txtPower2 = new MibLabelTextFieldLeading("SysutilStatusPowerSupplyDescription","1.2");
			// The state value goes through an option list, so 0 shows as Active and 1 as Inactive.
			JTextField txtState1 = new MibLabelTextFieldLeading("SysutilStatusPowerSupplyState","1.1",new OptionItem[]{new OptionItem("0","Active"),new OptionItem("1","Inactive")});
			JTextField txtState2 = new MibLabelTextFieldLeading("SysutilStatusPowerSupplyState","1.2",new OptionItem[]{new OptionItem("0","Active"),new OptionItem("1","Inactive")});
			// The third argument is the unit text: rpm for fans and °C for temperatures.
			JTextField txtFan1 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardFan1","0","rpm");
			JTextField txtFan2 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardFan2","0","rpm");
			JTextField txtFan3 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardFan3","0","rpm");
			JTextField txtTemp0 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardTemp0","0","°C");
			JTextField txtTemp1 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardTemp1","0","°C");
			JTextField txtTemp2 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardTemp2","0","°C");
			JTextField txtTemp3 = new MibLabelTextFieldLeading("SysutilStatusFanTempInfoBoardTemp3","0","°C");
			// Only the first fan field gets setPrefferedWidth 80; the fan and temperature fields
			// below it share its column.
			setPrefferedWidth(txtFan1, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitlePower,gc);
			
			// Each power row has three columns, name, description and state, with the state
			// closing the row.
			gc.gridwidth = 1;
			add(labPower1,gc);
			add(txtPower1,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtState1,gc);
			
			gc.gridwidth = 1;
			add(labPower2,gc);
			add(txtPower2,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtState2,gc);
			
			// gridwidth is still REMAINDER from the row above, so the Fan title takes a whole row
			// of its own.
			add(labTitleFan,gc);
			gc.gridwidth = 1;
			// Fan and temperature rows have two columns, a name and a value, with the value ending
			// each row.
			add(labFan1,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFan1,gc);
			gc.gridwidth = 1;
			add(labFan2,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFan2,gc);
			gc.gridwidth = 1;
			add(labFan3,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtFan3,gc);
			
			// As with the Fan title, the REMAINDER width left from the row above puts the
			// Temperature title on its own row.
			add(labTitleTemp,gc);
			gc.gridwidth = 1;
			add(labTemp0,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTemp0,gc);
			gc.gridwidth = 1;
			add(labTemp1,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTemp1,gc);
			gc.gridwidth = 1;
			add(labTemp2,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTemp2,gc);
			gc.gridwidth = 1;
			add(labTemp3,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTemp3,gc);
		}
	}
}
