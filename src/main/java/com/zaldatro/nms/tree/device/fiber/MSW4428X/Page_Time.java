/*
 * Builds a page for editing the device time zone, with a combo box for the offset and a text field
 * for the acronym. Each widget is bound to one of the two MIB parameters registered in the
 * constructor. ConfigPanel binds the widgets by name and index. Its checkInput override reads the
 * acronym back through getParameter and returns false when the InputChecker length test fails.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Time extends MibConfigPagePanel2
{
	public Page_Time(int type, String name)
	{
		//初始化
		super(type, name);
		
		//添加参数
		addMibParameters(new String[]{"DaylightSavingConfigGlobalsTimeZoneOffset.0",
				"DaylightSavingConfigGlobalsTimeZoneAcronym.0"});
		
		// The outer placement matches the other pages: one full-width cell with a gap of 10 below
		// it.
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//初始化标题
			JLabel labTitle = new TableTitleLabel("Time Zone Configuration");
			
			//初始化参数
			JLabel labZone = new TableHeaderLabelLeading("Time Zone");
			JLabel labAcronym = new TableHeaderLabelLeading("Acronym");
			// Each option pairs the value for the device, an offset in minutes, with its display
			// text. For example, 330 is 5*60+30, shown as UTC+05:30, and -570 is -(9*60+30), shown
			// as UTC-09:30.
			JComboBox<OptionItem> cboxZone = new MibComboBox("DaylightSavingConfigGlobalsTimeZoneOffset", "0", labZone.getText(),
					new OptionItem[]{
						new OptionItem("-720", "UTC-12:00"),
						new OptionItem("-660", "UTC-11:00"),
						new OptionItem("-600", "UTC-10:00"),
						new OptionItem("-570", "UTC-09:30"),
						new OptionItem("-540", "UTC-09:00"),
						new OptionItem("-480", "UTC-08:00"),
						new OptionItem("-420", "UTC-07:00"),
						new OptionItem("-360", "UTC-06:00"),
						new OptionItem("-300", "UTC-05:00"),
						new OptionItem("-240", "UTC-04:00"),
						new OptionItem("-210", "UTC-03:30"),
						new OptionItem("-180", "UTC-03:00"),
						new OptionItem("-120", "UTC-02:00"),
						new OptionItem("-60", "UTC-01:00"),
						new OptionItem("0", "UTC"),
						new OptionItem("60", "UTC+01:00"),
						new OptionItem("120", "UTC+02:00"),
						new OptionItem("180", "UTC+03:00"),
						new OptionItem("210", "UTC+03:30"),
						new OptionItem("240", "UTC+04:00"),
						new OptionItem("270", "UTC+04:30"),
						new OptionItem("300", "UTC+05:00"),
						new OptionItem("330", "UTC+05:30"),
						new OptionItem("345", "UTC+05:45"),
						new OptionItem("360", "UTC+06:00"),
						new OptionItem("390", "UTC+06:30"),
						new OptionItem("420", "UTC+07:00"),
						new OptionItem("480", "UTC+08:00"),
						new OptionItem("510", "UTC+08:30"),
						new OptionItem("525", "UTC+08:45"),
						new OptionItem("540", "UTC+09:00"),
						new OptionItem("570", "UTC+09:30"),
						new OptionItem("600", "UTC+10:00"),
						new OptionItem("630", "UTC+10:30"),
						new OptionItem("660", "UTC+11:00"),
						new OptionItem("720", "UTC+12:00"),
						new OptionItem("765", "UTC+12:45"),
						new OptionItem("780", "UTC+13:00"),
						new OptionItem("840", "UTC+14:00")});
			JTextField txtAcronym = new MibTextFieldLeading("DaylightSavingConfigGlobalsTimeZoneAcronym", "0", labAcronym.getText());
			
			//初始化
			setPrefferedWidth(txtAcronym, 150);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans the row. Each field row puts the label in a one-column cell and the
			// control in the rest of the row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labZone, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxZone, gc);
			gc.gridwidth = 1;
			add(labAcronym, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtAcronym, gc);
		}

		/**
		 * Only the acronym is checked here; the time zone offset is not.
		 */
		@Override
		public boolean checkInput()
		{
			//初始化
			Parameter paramAcronym = getParameter("DaylightSavingConfigGlobalsTimeZoneAcronym", "0");
			// The value is read from the parameter object rather than from txtAcronym. It is
			// passed with the parameter's label and a limit of 16 to checkStringMax, and a false
			// result makes checkInput return false.
			String acronym = paramAcronym.getValue();
			
			//检查
			if (!InputChecker.checkStringMax(getRootPane(), paramAcronym.getLabel(), acronym, 16))
			{
				return false;
			}
			return true;
		}
	}
}
