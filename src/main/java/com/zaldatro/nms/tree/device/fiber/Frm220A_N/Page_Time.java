/*
 * Builds a configuration page that shows and edits a device's time zone and its acronym through
 * two MIB values. The constructor registers iTimezone.0 and iTimezoneAcronym.0 with the base page
 * and then places one inner table panel on it. That panel binds a combo box to iTimezone and a
 * text field to iTimezoneAcronym. Each widget is addressed by the object name plus the instance
 * suffix "0", which together match the registered names. Its checkInput override runs the acronym
 * through a maximum-length check of 16 before reporting the page input as valid.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Has no fields of its own; the values it shows come from the two MIB parameters registered in the
 * constructor and the widgets bound to them.
 */
public class Page_Time extends MibConfigPagePanel2
{
	/**
	 * The device number and page name go straight to the base page. Registration comes first, and
	 * the panel whose widgets name the same two objects with instance "0" is built after it.
	 */
	public Page_Time(int device, String name)
	{
		super(device, name);

		// Names here carry the ".0" instance, while the widgets below pass the object name and "0"
		// as separate arguments, so both forms have to be kept in step if an object is renamed.
		addMibParameters(new String[] { "iTimezone.0", "iTimezoneAcronym.0"  });

		//==== Section ==========================
		JPanel panZone = new TimeZonePanel();

		//=== Compose =========================
		setLayout(new GridBagLayout());
		// The panel is the only cell: WEST keeps it on the left, the 10-pixel bottom inset leaves
		// space under the table, and REMAINDER makes it end its row.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panZone, gc);
	}
	
	/**
	 * Table with a full-width title row and then two label/value rows, laid out with GridBagLayout
	 * so each label sits in the first column and each field closes its row.
	 */
	private class TimeZonePanel extends TablePanel
	{
		/**
		 * All widgets are created first and then added in row order, since GridBagLayout with
		 * REMAINDER places components by the order of the add calls.
		 */
		public TimeZonePanel()
		{
			//=== Components ========================
			JLabel labTitle = new TableTitleLabel("Time Zone Configuration");
			
			// Header texts are read back with getText() and handed to the MIB widgets as their
			// labels, so changing a header text also changes the label given to that widget.
			JLabel labZone = new TableHeaderLabelLeading("Time Zone");
			JLabel labAcronym = new TableHeaderLabelLeading("Acronym");

			// Combo box bound to iTimezone, instance "0". Each OptionItem pairs the value written
			// to the device with the text shown. Entries that share one GMT offset get consecutive
			// codes, such as -4800 and -4801 for the two GMT-08:00 rows, so each city group writes
			// its own value. "0" selects None. After None, the list runs from the most negative
			// offset to the most positive.
			JComboBox cboxZone = new MibComboBox("iTimezone", "0", labZone.getText(),
					new OptionItem[]
		            {
		                new OptionItem("0","None"),
		                new OptionItem("-7200","(GMT-12:00) International Date Line West"),
		                new OptionItem("-6600","(GMT-11:00) Midway Island, Samoa"),
		                new OptionItem("-6000","(GMT-10:00) Hawaii"),
		                new OptionItem("-5400","(GMT-09:00) Alaska"),
		                new OptionItem("-4800","(GMT-08:00) Pacific Time (US and Canada)"),
		                new OptionItem("-4801","(GMT-08:00) Tijuana, Baja California"),
		                new OptionItem("-4200","(GMT-07:00) Arizona"),
		                new OptionItem("-4201","(GMT-07:00) Chihuahua, La Paz, Mazatlan - New"),
		                new OptionItem("-4202","(GMT-07:00) Chihuahua, La Paz, Mazatlan - Old"),
		                new OptionItem("-4203","(GMT-07:00) Mountain Time (US and Canada)"),
		                new OptionItem("-3600","(GMT-06:00) Central America"),
		                new OptionItem("-3601","(GMT-06:00) Central Time (US and Canada)"),
		                new OptionItem("-3602","(GMT-06:00) Guadalajara, Mexico City, Monterrey - New"),
		                new OptionItem("-3603","(GMT-06:00) Guadalajara, Mexico City, Monterrey - Old"),
		                new OptionItem("-3604","(GMT-06:00) Saskatchewan"),
		                new OptionItem("-3000","(GMT-05:00) Bogota, Lima, Quito, Rio Branco"),
		                new OptionItem("-3001","(GMT-05:00) Eastern Time (US and Canada)"),
		                new OptionItem("-3002","(GMT-05:00) Indiana (East)"),
		                new OptionItem("-2700","(GMT-04:30) Caracas"),
		                new OptionItem("-2400","(GMT-04:00) Atlantic Time (Canada)"),
		                new OptionItem("-2401","(GMT-04:00) La Paz"),
		                new OptionItem("-2402","(GMT-04:00) Manaus"),
		                new OptionItem("-2403","(GMT-04:00) Santiago"),
		                new OptionItem("-2100","(GMT-03:30) Newfoundland"),
		                new OptionItem("-1800","(GMT-03:00) Brasilia"),
		                new OptionItem("-1801","(GMT-03:00) Buenos Aires"),
		                new OptionItem("-1802","(GMT-03:00) Georgetown"),
		                new OptionItem("-1803","(GMT-03:00) Greenland"),
		                new OptionItem("-1804","(GMT-03:00) Montevideo"),
		                new OptionItem("-1200","(GMT-02:00) Mid-Atlantic"),
		                new OptionItem("-600","(GMT-01:00) Azores"),
		                new OptionItem("-601","(GMT-01:00) Cape Verde Is."),
		                new OptionItem("1","(GMT) Casablanca"),
		                new OptionItem("2","(GMT) Greenwich Mean Time : Dublin, Edinburgh, Lisbon, London"),
		                new OptionItem("3","(GMT) Monrovia, Reykjavik"),
		                new OptionItem("600","(GMT+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna"),
		                new OptionItem("601","(GMT+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague"),
		                new OptionItem("602","(GMT+01:00) Brussels, Copenhagen, Madrid, Paris"),
		                new OptionItem("603","(GMT+01:00) Sarajevo, Skopje, Warsaw, Zagreb"),
		                new OptionItem("604","(GMT+01:00) West Central Africa"),
		                new OptionItem("1200","(GMT+02:00) Amman"),
		                new OptionItem("1201","(GMT+02:00) Athens, Bucharest, Istanbul"),
		                new OptionItem("1202","(GMT+02:00) Beirut"),
		                new OptionItem("1203","(GMT+02:00) Cairo"),
		                new OptionItem("1204","(GMT+02:00) Harare, Pretoria"),
		                new OptionItem("1205","(GMT+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius"),
		                new OptionItem("1206","(GMT+02:00) Jerusalem"),
		                new OptionItem("1207","(GMT+02:00) Minsk"),
		                new OptionItem("1208","(GMT+02:00) Windhoek"),
		                new OptionItem("1800","(GMT+03:00) Baghdad"),
		                new OptionItem("1801","(GMT+03:00) Kuwait, Riyadh"),
		                new OptionItem("1802","(GMT+03:00) Moscow, St. Petersburg, Volgograd"),
		                new OptionItem("1803","(GMT+03:00) Nairobi"),
		                new OptionItem("1804","(GMT+03:00) Tbilisi"),
		                new OptionItem("2100","(GMT+03:30) Tehran"),
		                new OptionItem("2400","(GMT+04:00) Abu Dhabi, Muscat"),
		                new OptionItem("2401","(GMT+04:00) Baku"),
		                new OptionItem("2402","(GMT+04:00) Caucasus Standard Time"),
		                new OptionItem("2403","(GMT+04:00) Port Louis"),
		                new OptionItem("2404","(GMT+04:00) Yerevan"),
		                new OptionItem("2700","(GMT+04:30) Kabul"),
		                new OptionItem("3000","(GMT+05:00) Ekaterinburg"),
		                new OptionItem("3001","(GMT+05:00) Islamabad, Karachi"),
		                new OptionItem("3002","(GMT+05:00) Tashkent"),
		                new OptionItem("3300","(GMT+05:30) Chennai, Kolkata, Mumbai, New Delhi"),
		                new OptionItem("3301","(GMT+05:30) Sri Jayawardenapura"),
		                new OptionItem("3455","(GMT+05:45) Kathmandu"),
		                new OptionItem("3600","(GMT+06:00) Almaty, Novosibirsk"),
		                new OptionItem("3601","(GMT+06:00) Astana, Dhaka"),
		                new OptionItem("3900","(GMT+06:30) Yangon (Rangoon)"),
		                new OptionItem("4200","(GMT+07:00) Bangkok, Hanoi, Jakarta"),
		                new OptionItem("4201","(GMT+07:00) Krasnoyarsk"),
		                new OptionItem("4800","(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumqi"),
		                new OptionItem("4801","(GMT+08:00) Irkutsk, Ulaan Bataar"),
		                new OptionItem("4802","(GMT+08:00) Kuala Lumpur, Singapore"),
		                new OptionItem("4803","(GMT+08:00) Perth"),
		                new OptionItem("4804","(GMT+08:00) Taipei"),
		                new OptionItem("5400","(GMT+09:00) Osaka, Sapporo, Tokyo"),
		                new OptionItem("5401","(GMT+09:00) Seoul"),
		                new OptionItem("5402","(GMT+09:00) Yakutsk"),
		                new OptionItem("5700","(GMT+09:30) Adelaide"),
		                new OptionItem("5701","(GMT+09:30) Darwin"),
		                new OptionItem("6000","(GMT+10:00) Brisbane"),
		                new OptionItem("6001","(GMT+10:00) Canberra, Melbourne, Sydney"),
		                new OptionItem("6002","(GMT+10:00) Guam, Port Moresby"),
		                new OptionItem("6003","(GMT+10:00) Hobart"),
		                new OptionItem("6004","(GMT+10:00) Vladivostok"),
		                new OptionItem("6600","(GMT+11:00) Magadan, Solomon Is., New Caledonia"),
		                new OptionItem("7200","(GMT+12:00) Auckland, Wellington"),
		                new OptionItem("7201","(GMT+12:00) Fiji, Kamchatka, Marshall Is.")
		            }
		        );
			
			// Free-text acronym bound to iTimezoneAcronym, instance "0"; its length is checked in
			// checkInput.
			JTextField txtAcronym = new MibTextFieldLeading("iTimezoneAcronym", "0", labAcronym.getText());

			//=== Layout ==========================
			setPrefferedWidth(txtAcronym, 150);
			
			// Fill BOTH stretches labels and fields to fill their grid cells so the rows line up
			// as a table, and the 1-pixel insets leave thin gaps between cells.
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans the whole first row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);

			// gridwidth alternates between 1 for each label and REMAINDER for its field, which
			// closes the row. If it were left at REMAINDER, every component would stack in its own
			// row instead of forming label/value pairs.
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
		 * Validation hook for this table. It looks up the acronym parameter and returns false when
		 * InputChecker.checkStringMax rejects the value against the limit of 16. The root pane and
		 * the parameter label are passed along to that check. The time zone value is not checked
		 * here.
		 */
		@Override
		public boolean checkInput()
		{
			// Looked up with the same object name and instance that were used to build the acronym
			// text field.
			Parameter param = getParameter("iTimezoneAcronym", "0");
			if(!InputChecker.checkStringMax(getRootPane(), param.getLabel(), param.getValue(), 16))
				return false;

			// Reached only when the length check passes.
			return true;
		}
	}
}
