/*
 * Builds the time zone settings page for this device family. The constructor registers the
 * iTimezone.0 and iTimezoneAcronym.0 MIB parameters first. It then places a single TimeZonePanel
 * holding a drop-down of zones and a free-text acronym field, each bound to one of those names.
 * Before input is accepted, TimeZonePanel.checkInput makes the page fail when the acronym check
 * fails. The zone choice itself has no check here.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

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
 * The page's only content is the time zone table; id and category go unchanged to the base page
 * constructor.
 */
public class Page_System_Time extends MibConfigPagePanel2
{

	public Page_System_Time(int id, String category)
	{
		super(id, category);

		// The parameters are registered before any widget is created. The combo box and text field
		// below refer to the same parameters by base name plus the separate instance "0".
		this.addMibParameters(new String[] { "iTimezone.0", "iTimezoneAcronym.0" });

		JPanel panZone = new TimeZonePanel();

		this.setLayout(new GridBagLayout());

		// With anchor WEST and no fill, the table keeps its preferred size at the left edge. The
		// 10-pixel bottom inset leaves a gap below it, and REMAINDER makes it the last cell of its
		// row.
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;

		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panZone, gc);
	}

	/**
	 * Created once by the page constructor. It lays out a title row followed by two label/control
	 * rows.
	 */
	private class TimeZonePanel extends TablePanel
	{
		public TimeZonePanel()
		{
			JLabel labTitle = new TableTitleLabel("Time Zone Configuration");
			JLabel labZone = new TableHeaderLabelLeading("Time Zone");
			JLabel labAcronym = new TableHeaderLabelLeading("Acronym");

			// The combo is bound to iTimezone instance 0 and reuses the header label's text, so
			// both read "Time Zone". Each OptionItem pairs a value string with the text shown.
			// Entries run in ascending order of the UTC offset in their text, and zones sharing an
			// offset, such as the five at UTC-06:00, still carry distinct values.
			JComboBox<OptionItem> cboxZone = new MibComboBox("iTimezone", "0", labZone.getText(), new OptionItem[]
			{ new OptionItem("-7200", "(UTC-12:00) International Date Line West"),
					new OptionItem("-6600", "(UTC-11:00) Coordinated Universal Time-11"),
					new OptionItem("-6000", "(UTC-10:00) Hawaii"),
					new OptionItem("-6001", "(UTC-10:00) Aleutian Island"),
					new OptionItem("-5700", "(UTC-09:30) Marquesas Islands"),
					new OptionItem("-5400", "(UTC-09:00) Alaska"),
					new OptionItem("-5401", "(UTC-09:00) Coordinated Universal Time-09"),
					new OptionItem("-4800", "(UTC-08:00) Pacific Time (US and Canada)"),
					new OptionItem("-4801", "(UTC-08:00) Tijuana, Baja California"),
					new OptionItem("-4802", "(UTC-08:00) Coordinated Universal Time-08"),
					new OptionItem("-4200", "(UTC-07:00) Arizona"),
					new OptionItem("-4201", "(UTC-07:00) Chihuahua, La Paz, Mazatlan"),
					new OptionItem("-4202", "(UTC-07:00) Mountain Time (US and Canada)"),
					new OptionItem("-3600", "(UTC-06:00) Central America"),
					new OptionItem("-3601", "(UTC-06:00) Central Time (US and Canada)"),
					new OptionItem("-3602", "(UTC-06:00) Easter Island"),
					new OptionItem("-3603", "(UTC-06:00) Guadalajara, Mexico City, Monterrey"),
					new OptionItem("-3604", "(UTC-06:00) Saskatchewan"),
					new OptionItem("-3000", "(UTC-05:00) Bogota, Lima, Quito, Rio Branco"),
					new OptionItem("-3001", "(UTC-05:00) Eastern Time (US and Canada)"),
					new OptionItem("-3002", "(UTC-05:00) Indiana (East)"),
					new OptionItem("-3003", "(UTC-05:00) Chetumal"),
					new OptionItem("-3004", "(UTC-05:00) Haiti"),
					new OptionItem("-3005", "(UTC-05:00) Havana"),
					new OptionItem("-2400", "(UTC-04:00) Atlantic Time (Canada)"),
					new OptionItem("-2401", "(UTC-04:00) Georgetown, La Paz, Manaus, San Juan"),
					new OptionItem("-2402", "(UTC-04:00) Asuncion"),
					new OptionItem("-2403", "(UTC-04:00) Santiago"),
					new OptionItem("-2404", "(UTC-04:00) Caracas"),
					new OptionItem("-2405", "(UTC-04:00) Cuiaba"),
					new OptionItem("-2406", "(UTC-04:00) Turks and Caicos"),
					new OptionItem("-2100", "(UTC-03:30) Newfoundland"),
					new OptionItem("-1800", "(UTC-03:00) Brasilia"),
					new OptionItem("-1801", "(UTC-03:00) Buenos Aires"),
					new OptionItem("-1802", "(UTC-03:00) Cayenne, Fortaleza"),
					new OptionItem("-1803", "(UTC-03:00) Greenland"),
					new OptionItem("-1804", "(UTC-03:00) Montevideo"),
					new OptionItem("-1805", "(UTC-03:00) Araguaina"),
					new OptionItem("-1806", "(UTC-03:00) Saint Pierre and Miquelon"),
					new OptionItem("-1807", "(UTC-03:00) Salvador"),
					new OptionItem("-1200", "(UTC-02:00) Coordinated Universal Time-02"),
					new OptionItem("-600", "(UTC-01:00) Azores"),
					new OptionItem("-601", "(UTC-01:00) Cape Verde Is."),
					new OptionItem("0", "(UTC) Coordinated Universal Time"),
					new OptionItem("1", "(UTC+00:00) Casablanca"),
					new OptionItem("2", "(UTC+00:00) Dublin, Edinburgh, Lisbon, London"),
					new OptionItem("3", "(UTC+00:00) Monrovia, Reykjavik"),
					new OptionItem("600", "(UTC+01:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna"),
					new OptionItem("601", "(UTC+01:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague"),
					new OptionItem("602", "(UTC+01:00) Brussels, Copenhagen, Madrid, Paris"),
					new OptionItem("603", "(UTC+01:00) Sarajevo, Skopje, Warsaw, Zagreb"),
					new OptionItem("604", "(UTC+01:00) West Central Africa"),
					new OptionItem("605", "(UTC+01:00) Windhoek"),
					new OptionItem("1200", "(UTC+02:00) Amman"),
					new OptionItem("1201", "(UTC+02:00) Athens, Bucharest, Istanbul"),
					new OptionItem("1202", "(UTC+02:00) Beirut"),
					new OptionItem("1203", "(UTC+02:00) Cairo"),
					new OptionItem("1204", "(UTC+02:00) Harare, Pretoria"),
					new OptionItem("1205", "(UTC+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn, Vilnius"),
					new OptionItem("1206", "(UTC+02:00) Jerusalem"),
					new OptionItem("1207", "(UTC+02:00) Kaliningrad"),
					new OptionItem("1208", "(UTC+02:00) Tripoli"),
					new OptionItem("1209", "(UTC+02:00) Coordinated Universal Time+09"),
					new OptionItem("1800", "(UTC+03:00) Baghdad"),
					new OptionItem("1801", "(UTC+03:00) Kuwait, Riyadh"),
					new OptionItem("1802", "(UTC+03:00) Moscow, St. Petersburg, Volgograd"),
					new OptionItem("1803", "(UTC+03:00) Nairobi"),
					new OptionItem("1804", "(UTC+03:00) Istanbul"),
					new OptionItem("1805", "(UTC+03:00) Minsk"),
					new OptionItem("2100", "(UTC+03:30) Tehran"),
					new OptionItem("2400", "(UTC+04:00) Abu Dhabi, Muscat"),
					new OptionItem("2401", "(UTC+04:00) Baku"),
					new OptionItem("2402", "(UTC+04:00) Astrakhan, Ulyanovsk"),
					new OptionItem("2403", "(UTC+04:00) Port Louis"),
					new OptionItem("2404", "(UTC+04:00) Yerevan"),
					new OptionItem("2405", "(UTC+04:00) Tbilisi"),
					new OptionItem("2406", "(UTC+04:00) Izhevsk, Samara"),
					new OptionItem("2700", "(UTC+04:30) Kabul"),
					new OptionItem("3000", "(UTC+05:00) Ekaterinburg"),
					new OptionItem("3001", "(UTC+05:00) Islamabad, Karachi"),
					new OptionItem("3002", "(UTC+05:00) Tashkent"),
					new OptionItem("3300", "(UTC+05:30) Chennai, Kolkata, Mumbai, New Delhi"),
					new OptionItem("3301", "(UTC+05:30) Sri Jayawardenapura"),
					new OptionItem("3450", "(UTC+05:45) Kathmandu"),
					new OptionItem("3600", "(UTC+06:00) Astana"),
					new OptionItem("3601", "(UTC+06:00) Dhaka"),
					new OptionItem("3602", "(UTC+06:00) Omsk"),
					new OptionItem("3900", "(UTC+06:30) Yangon (Rangoon)"),
					new OptionItem("4200", "(UTC+07:00) Bangkok, Hanoi, Jakarta"),
					new OptionItem("4201", "(UTC+07:00) Krasnoyarsk"),
					new OptionItem("4202", "(UTC+07:00) Hovd"),
					new OptionItem("4203", "(UTC+07:00) Novosibirsk"),
					new OptionItem("4204", "(UTC+07:00) Tomsk"),
					new OptionItem("4205", "(UTC+07:00) Barnaul, Gorno-Altaysk"),
					new OptionItem("4800", "(UTC+08:00) Beijing, Chongqing, Hong Kong, Urumqi"),
					new OptionItem("4801", "(UTC+08:00) Irkutsk, Ulaan Bataar"),
					new OptionItem("4802", "(UTC+08:00) Kuala Lumpur, Singapore"),
					new OptionItem("4803", "(UTC+08:00) Perth"),
					new OptionItem("4804", "(UTC+08:00) Taipei"),
					new OptionItem("4805", "(UTC+08:00) Ulaanbaatar"),
					new OptionItem("5100", "(UTC+08:30) Pyongyang"),
					new OptionItem("5250", "(UTC+08:45) Eucla"),
					new OptionItem("5400", "(UTC+09:00) Osaka, Sapporo, Tokyo"),
					new OptionItem("5401", "(UTC+09:00) Seoul"),
					new OptionItem("5402", "(UTC+09:00) Yakutsk"),
					new OptionItem("5403", "(UTC+09:00) Chita"),
					new OptionItem("5700", "(UTC+09:30) Adelaide"),
					new OptionItem("5701", "(UTC+09:30) Darwin"),
					new OptionItem("6000", "(UTC+10:00) Brisbane"),
					new OptionItem("6001", "(UTC+10:00) Canberra, Melbourne, Sydney"),
					new OptionItem("6002", "(UTC+10:00) Guam, Port Moresby"),
					new OptionItem("6003", "(UTC+10:00) Hobart"),
					new OptionItem("6004", "(UTC+10:00) Vladivostok"),
					new OptionItem("6300", "(UTC+10:30) Lord Howe Island"),
					new OptionItem("6600", "(UTC+11:00) Magadan"),
					new OptionItem("6601", "(UTC+11:00) Bougainville Island"),
					new OptionItem("6602", "(UTC+11:00) Chokurdakh"),
					new OptionItem("6603", "(UTC+11:00) Norfolk Island"),
					new OptionItem("6604", "(UTC+11:00) Sakhalin"),
					new OptionItem("6605", "(UTC+11:00) Solomon Is., New Caledonia"),
					new OptionItem("7200", "(UTC+12:00) Auckland, Wellington"),
					new OptionItem("7201", "(UTC+12:00) Fiji"),
					new OptionItem("7202", "(UTC+12:00) Coordinated Universal Time+12"),
					new OptionItem("7203", "(UTC+12:00) Anadyr, Petropavlovsk-Kamchatsky"),
					new OptionItem("7650", "(UTC+12:45) Chatham Islands"),
					new OptionItem("7800", "(UTC+13:00) Nuku'alofa"),
					new OptionItem("7801", "(UTC+13:00) Samoa"),
					new OptionItem("8400", "(UTC+14:00) Kiritimati Island"), });

			// Bound to iTimezoneAcronym instance 0 and labelled with the header's "Acronym" text.
			// Its parameter is the one checkInput reads back.
			JTextField txtAcronym = new MibTextFieldLeading("iTimezoneAcronym", "0", labAcronym.getText());

			// Sets the acronym field's preferred width to 150 through the inherited helper.
			setPrefferedWidth(txtAcronym, 150);

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			// Fill BOTH with 1-pixel insets makes each cell fill its grid area with a thin gap, so
			// labels and controls line up as table cells.
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// The title spans a whole row by itself. After it, gridwidth 1 puts a label in the
			// first column and REMAINDER ends the row with its control, giving a Time Zone row and
			// then an Acronym row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);

			gc.gridwidth = 1;
			this.add(labZone, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxZone, gc);

			gc.gridwidth = 1;
			this.add(labAcronym, gc);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtAcronym, gc);
		}

		/**
		 * Only the acronym is validated. The method returns true whenever checkStringMax accepts
		 * it.
		 */
		@Override
		public boolean checkInput()
		{
			Parameter param = getParameter("iTimezoneAcronym", "0");
			// The root pane, the field's label, its current value and the limit 16 go to
			// checkStringMax. A false result ends the check at once with false.
			if (InputChecker.checkStringMax(this.getRootPane(), param.getLabel(), param.getValue(), 16) == false)
				return false;
			return true;
		}
	}
}
