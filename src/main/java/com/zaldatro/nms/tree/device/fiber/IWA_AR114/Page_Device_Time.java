/*
 * Builds a device configuration page for the system clock: the outer panel registers the nine MIB
 * values it reads, then stacks a configuration table above a synchronize button. The table's
 * synchronization-method combo box drives the rest of the page. Its listener passes the chosen
 * option id to refresh, which rebuilds the table rows and shows the button only for the
 * time-server option. When applying, checkInput validates the manual date and time, and getInput
 * turns that single text field back into six MIB values plus an apply flag. The button field must
 * exist before the table is built, because refresh touches it.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.TimeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class Page_Device_Time extends MibConfigPagePanel2
{
	/**
	 * Table rebuilt by MethodListener on every method change; it is kept as a field so the
	 * listener can reach it.
	 */
	private ConfigPanel panConfig;
	/**
	 * Shown only when refresh is given method "0"; refresh toggles its visibility directly.
	 */
	private JButton btSync;
	
	public Page_Device_Time(int device, String name)
	{
		super(device, name);
		
		// These names, with the ".0" index, are the values the page reads. ConfigPanel later looks
		// them up by name and index "0", and getTime returns null when any of the six date and
		// time values is absent.
		addMibParameters(new String[] {
			"systimeSystemTimeConfSynchronizationmethod.0",
			"systimeTimeServerTimeZone.0",
			"systimeTimeServerServer.0",
			"systimeSetDateTimeManuallyYear.0",
			"systimeSetDateTimeManuallyMonth.0",
			"systimeSetDateTimeManuallyDay.0",
			"systimeSetDateTimeManuallyHour.0",
			"systimeSetDateTimeManuallyMinute.0",
			"systimeSetDateTimeManuallySecond.0"
		});
		
		// Must be assigned before ConfigPanel is constructed. That constructor calls refresh,
		// which calls btSync.setVisible and would throw NullPointerException on a null field.
		btSync = new MibButton("systimeTimeServerSynchronizeimmediately", "0", "1", "Synchronize", false);
		panConfig = new ConfigPanel();
		
	    setLayout(new GridBagLayout());
	    GridBagConstraints gc = new GridBagConstraints();
		
	    gc.anchor = GridBagConstraints.WEST;
	    gc.insets = new Insets(0, 0, 10, 0);
	    // REMAINDER ends the row after each component, so the table and the button stack in one
	    // column with 10 pixels below each.
	    gc.gridwidth = GridBagConstraints.REMAINDER;
	    add(panConfig, gc);
	    add(btSync, gc);
	}
	
	/**
	 * Rows change with the selected method, so the whole table is cleared and rebuilt rather than
	 * having its pieces shown and hidden.
	 */
	private class ConfigPanel extends TablePanel
	{
		private JComboBox<OptionItem> cboxMethod;
		
		public ConfigPanel()
		{
			// Created once and re-added on each refresh, unlike the other widgets, so its
			// selection and its single listener survive the rebuild.
			cboxMethod = new MibComboBox("systimeSystemTimeConfSynchronizationmethod", "0", null, new OptionItem[] {
				new OptionItem("0", "Time Server"),
				new OptionItem("1", "Manual"),
				new OptionItem("2", "PC")
			});
			
			// Registered once here; refresh() runs on every method change
			cboxMethod.addItemListener(new MethodListener());
			
			// A missing method value falls back to "0", so the first layout shows the time-server
			// rows.
			MibParameter paramMethod = getMibParameter("systimeSystemTimeConfSynchronizationmethod", "0");
			String method = paramMethod == null ? "0" : paramMethod.getValue();
			
			refresh(method);
		}
		
		public void refresh(String method)
		{
			// removeAll drops the previous rows. cboxMethod is added again below, while the
			// labels, the zone combo box and the text fields are new objects each time.
			removeAll();
			    
		    JLabel labTitle = new TableTitleLabel("System Time Configuration");
		    JLabel labMethod = new TableHeaderLabelLeading("Synchronization method");
		    JLabel labZone = new TableHeaderLabelLeading("Time Zone");
		    JComboBox<OptionItem> cboxZone = new MibComboBox("systimeTimeServerTimeZone", "0", labZone.getText(), new OptionItem[] {
				new OptionItem("1", "Manual"),
				new OptionItem("10000", "(GMT-12:00) International Date Line West"),
				new OptionItem("11000", "(GMT-11:00) Midway Island, Samoa"),
				new OptionItem("12000", "(GMT-10:00) Hawaii"),
				new OptionItem("13000", "(GMT-09:00) Alaska"),
				new OptionItem("14000", "(GMT-08:00) Pacific Time (US & Canada)"),
				new OptionItem("14001", "(GMT-08:00) Tijuana"),
				new OptionItem("15000", "(GMT-07:00) Arizona"),
				new OptionItem("15001", "(GMT-07:00) Chihuahua, La Paz, Mazatlan"),
				new OptionItem("15002", "(GMT-07:00) Mountain Time (US & Canada"),
				new OptionItem("16000", "(GMT-06:00) Central America"),
				new OptionItem("16001", "(GMT-06:00) Central Time (US & Canada)"),
				new OptionItem("16002", "(GMT-06:00) Guadalajara, Mexico City, Monterrey"),
				new OptionItem("16003", "(GMT-06:00) Saskatchewan"),
				new OptionItem("17000", "(GMT-05:00) Bogota, Lima, Quito"),
				new OptionItem("17001", "(GMT-05:00) Eastern Time (US & Canada)"),
				new OptionItem("17002", "(GMT-05:00) Indiana (East)"),
				new OptionItem("18000", "(GMT-04:00) Atlantic Time (Canada)"),
				new OptionItem("18001", "(GMT-04:00) Caracas, La Paz"),
				new OptionItem("18002", "(GMT-04:00) Santiago"),
				new OptionItem("18500", "(GMT-03:30) Newfoundland "),
				new OptionItem("19000", "(GMT-03:00) Brasilia"),
				new OptionItem("19001", "(GMT-03:00) Buenos Aires, Georgetown"),
				new OptionItem("19002", "(GMT-03:00) Greenland"),
				new OptionItem("20000", "(GMT-02:00) Mid-Atlantic"),
				new OptionItem("21000", "(GMT-01:00) Azores"),
				new OptionItem("21001", "(GMT-01:00) Cape Verde Is."),
				new OptionItem("22000", "(GMT+00:00) Greenwich Mean Time: Dublin, Edinbur"),
				new OptionItem("22001", "(GMT+00:00) Casablanca, Monrovia"),
				new OptionItem("23000", "(GMT+01:00) Amsterdam, Berlin, Bern, Rome, Stock"),
				new OptionItem("23001", "(GMT+01:00) Belgrade, Bratislava, Budapest, Ljub"),
				new OptionItem("23002", "(GMT+01:00) Brussels, Copenhagen, Madrid, Paris"),
				new OptionItem("23003", "(GMT+01:00) Sarajevo, Skopje, Warsaw, Zagreb"),
				new OptionItem("23004", "(GMT+01:00) West Central Africa"),
				new OptionItem("24000", "(GMT+02:00) Athens, Beirut, Istanbul, Minsk"),
				new OptionItem("24001", "(GMT+02:00) Bucharest"),
				new OptionItem("24002", "(GMT+02:00) Cairo"),
				new OptionItem("24003", "(GMT+02:00) Harare, Pretoria"),
				new OptionItem("24004", "(GMT+02:00) Helsinki, Kyiv, Riga, Sofia, Tallinn"),
				new OptionItem("24005", "(GMT+02:00) Jerusalem (2007 only)"),
				new OptionItem("25000", "(GMT+03:00) Baghdad"),
				new OptionItem("25001", "(GMT+03:00) Kuwait, Riyadh"),
				new OptionItem("25002", "(GMT+03:00) Moscow, St. Petersburg, Volgograd"),
				new OptionItem("25003", "(GMT+03:00) Nairobi"),
				new OptionItem("25500", "(GMT+03:30) Tehran"),
				new OptionItem("26000", "(GMT+04:00) Abu Dhabi, Muscat"),
				new OptionItem("26001", "(GMT+04:00) Baku"),
				new OptionItem("26002", "(GMT+04:00) Tbilisi"),
				new OptionItem("26003", "(GMT+04:00) Yerevan"),
				new OptionItem("26500", "(GMT+04:30) Kabul"),
				new OptionItem("27001", "(GMT+05:00) Islamabad, Karachi, Tashkent"),
				new OptionItem("27000", "(GMT+05:00) Ekaterinburg"),
				new OptionItem("27500", "(GMT+05:30) Chennai, Kolkata, Mumbai, New Delhi"),
				new OptionItem("27700", "(GMT+05:45) Kathmandu"),
				new OptionItem("28000", "(GMT+06:00) Almaty (Kazakhstan)"),
				new OptionItem("28001", "(GMT+06:00) Astana, Dhaka"),
				new OptionItem("28002", "(GMT+06:00) Sri Jayawardenepura"),
				new OptionItem("28500", "(GMT+06:30) Rangoon"),
				new OptionItem("29000", "(GMT+07:00) Bangkok, Hanoi, Jakarta"),
				new OptionItem("29001", "(GMT+07:00) Krasnoyarsk"),
				new OptionItem("30004", "(GMT+08:00) Taipei"),
				new OptionItem("30000", "(GMT+08:00) Beijing, Chongqing, Hong Kong, Urumq"),
				new OptionItem("30001", "(GMT+08:00) Irkutsk"),
				new OptionItem("30002", "(GMT+08:00) Kuala Lumpur, Singapore"),
				new OptionItem("30003", "(GMT+08:00) Perth, Western Australia"),
				new OptionItem("30005", "(GMT+08:00) Ulaan Bataar"),
				new OptionItem("31000", "(GMT+09:00) Osaka, Sapporo, Tokyo"),
				new OptionItem("31001", "(GMT+09:00) Seoul"),
				new OptionItem("31002", "(GMT+09:00) Yakutsk"),
				new OptionItem("31500", "(GMT+09:30) Adelaide"),
				new OptionItem("31501", "(GMT+09:30) Darwin"),
				new OptionItem("32000", "(GMT+10:00) Brisbane"),
				new OptionItem("32001", "(GMT+10:00) Canberra, Melbourne, Sydney"),
				new OptionItem("32002", "(GMT+10:00) Guam, Port Moresby"),
				new OptionItem("32003", "(GMT+10:00) Hobart"),
				new OptionItem("32004", "(GMT+10:00) Vladivostok"),
				new OptionItem("33000", "(GMT+12:00) Magadan, Solomon Is., New Caledonia"),
				new OptionItem("34000", "(GMT+12:00) Auckland, Wellington"),
				new OptionItem("34001", "(GMT+12:00) Fiji, Kamchatka, Marshall Is."),
				new OptionItem("35000", "(GMT+13:00) Nuku'alofa")
			});
		    
		    setLayout(new GridBagLayout());
		    GridBagConstraints gc = new GridBagConstraints();
		    
		    gc.anchor = GridBagConstraints.WEST;
		    gc.fill = GridBagConstraints.BOTH;
		    gc.insets = new Insets(1, 1, 1, 1);
		    // The title spans the whole row; each later pair puts a label in one cell and its
		    // editor in the rest of the row.
		    gc.gridwidth = GridBagConstraints.REMAINDER;
		    add(labTitle, gc);
		    
		    gc.gridwidth = 1;
		    add(labMethod, gc);
		    gc.gridwidth = GridBagConstraints.REMAINDER;
		    add(cboxMethod, gc);

		    // The time zone row applies to both server and manual modes; for "2", or any other id,
		    // only the method row remains.
		    if (method.equals("0") || method.equals("1"))
		    {
			    gc.gridwidth = 1;
			    add(labZone, gc);
			    gc.gridwidth = GridBagConstraints.REMAINDER;
			    add(cboxZone, gc);
		    }

		    // Example: selecting "Manual" calls refresh("1"), which adds the zone row and then the
		    // date and time row, and hides the sync button.
		    if (method.equals("0"))
		    {
		    	initServer(gc);
		    	btSync.setVisible(true);
		    }
		    else if (method.equals("1"))
		    {
		    	initManual(gc);
		    	btSync.setVisible(false);
		    }
		    else
		    	btSync.setVisible(false);
		    
		    // Components were added after the panel was laid out, so revalidate recomputes the
		    // layout and repaint shows it.
		    revalidate();
		    repaint();
		}
	
		private void initServer(GridBagConstraints gc)
		{
		    JLabel labServer = new TableHeaderLabelLeading("Time Server");
		    JTextField txtServer = new MibTextFieldLeading("systimeTimeServerServer", "0", labServer.getText());
		    
		    gc.gridwidth = 1;
		    add(labServer, gc);
		    gc.gridwidth = GridBagConstraints.REMAINDER;
		    add(txtServer, gc);
		}
	
		private void initManual(GridBagConstraints gc)
		{
		    JLabel labTime = new TableHeaderLabelLeading("Date & Time");
		    // The field starts with getTime's text, which is null when any of the six stored
		    // values is missing.
		    JTextField txtTime = new ParamTextFieldLeading("time", "0", labTime.getText(), getTime());

		    gc.gridwidth = 1;
		    add(labTime, gc);
		    gc.gridwidth = GridBagConstraints.REMAINDER;
		    add(txtTime, gc);
		}
	
		/**
		 * Joins the six stored date and time values into one "year-month-day hour:minute:second"
		 * string, the same shape getInput splits apart. Values are used as stored, with no zero
		 * padding added.
		 */
		private String getTime()
		{
			MibParameter paramYear = getMibParameter("systimeSetDateTimeManuallyYear", "0");
			MibParameter paramMonth = getMibParameter("systimeSetDateTimeManuallyMonth", "0");
			MibParameter paramDay = getMibParameter("systimeSetDateTimeManuallyDay", "0");
			MibParameter paramHour = getMibParameter("systimeSetDateTimeManuallyHour", "0");
			MibParameter paramMinute = getMibParameter("systimeSetDateTimeManuallyMinute", "0");
			MibParameter paramSecond = getMibParameter("systimeSetDateTimeManuallySecond", "0");
			
			if (paramYear == null || paramMonth == null || paramDay == null || paramHour == null || paramMinute == null || paramSecond == null)
				return null;

			String year = paramYear.getValue();
			String month = paramMonth.getValue();
			String day = paramDay.getValue();
			String hour = paramHour.getValue();
			String minute = paramMinute.getValue();
			String second = paramSecond.getValue();
			
			// An empty year is read as no stored manual time, so the field is seeded with
			// TimeHelper's current time instead.
			if (year.length() == 0)
				return TimeHelper.getCurrentTime();
			else
				return String.format("%s-%s-%s %s:%s:%s", year, month, day, hour, minute, second);
		}

		/**
		 * Only the manual method has typed text to check; other methods pass. The two checks run
		 * in order and stop at the first failure, each given the root pane and the field label.
		 */
		@Override
		protected boolean checkInput()
		{
			// The method is read from the page's current parameter, not from the value loaded at
			// construction.
			String method = getParameter("systimeSystemTimeConfSynchronizationmethod", "0").getValue();
			if (method.equals("1"))
			{
				Parameter paramTime = getParameter("time", "0");
				String time = paramTime.getValue();
				
				if (!InputChecker.checkStringEmpty(getRootPane(), paramTime.getLabel(), time))
					return false;
				
				if (!InputChecker.checkTime(getRootPane(), paramTime.getLabel(), time))
					return false;
			}
			
			return true;
		}

		/**
		 * Returns the values to write: the six date and time parts when the method is manual, and
		 * in every case the apply flag last.
		 */
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			
			String method = getParameter("systimeSystemTimeConfSynchronizationmethod", "0").getValue();
			
			if (method.equals("1"))
			{
				String time = getParameter("time", "0").getValue();
				// Splits on any single '-', ':' or space, so "Y-M-D h:m:s" yields six pieces in
				// that order. Indexes 0 to 5 are read, so fewer pieces throw
				// ArrayIndexOutOfBoundsException.
				String[] e = time.split("[-: ]");
				
				ls.add(new Parameter("systimeSetDateTimeManuallyYear", "0", e[0]));
				ls.add(new Parameter("systimeSetDateTimeManuallyMonth", "0", e[1]));
				ls.add(new Parameter("systimeSetDateTimeManuallyDay", "0", e[2]));
				ls.add(new Parameter("systimeSetDateTimeManuallyHour", "0", e[3]));
				ls.add(new Parameter("systimeSetDateTimeManuallyMinute", "0", e[4]));
				ls.add(new Parameter("systimeSetDateTimeManuallySecond", "0", e[5]));
			}
			
			// Appended after the date and time parts, whatever the method.
			ls.add(new Parameter("systimeSystemTimeConfApply", "0", "1"));
			
			return ls.toArray(new Parameter[0]);
		}
	}
	
	private class MethodListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// A combo box change also fires DESELECTED for the old item; acting only on SELECTED
			// rebuilds the table once per change.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				// The id, not the shown text, is passed on, matching the "0", "1" and "2" values
				// refresh compares against.
				String method = ((OptionItem)e.getItem()).id;
				panConfig.refresh(method);
			}
		}
	}
}
