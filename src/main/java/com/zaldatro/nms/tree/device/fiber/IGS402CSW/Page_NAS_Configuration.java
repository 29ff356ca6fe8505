/*
 * Builds a two-table Swing page for network access server settings: one table of global options
 * and one row per port with admin mode, RADIUS and guest VLAN switches, a status text and two
 * control buttons. The constructor lists every parameter name the page needs and passes them to
 * addMibParameters before the panels are built, because the panels look those parameters up by
 * name and index. Item listeners tie the enabled state of dependent controls to a checkbox or
 * combo box, and each listener is run once by hand so the initial state matches the loaded values.
 * Each panel's checkInput vets its values before they are accepted, and the port check also reads
 * link-aggregation group membership.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_NAS_Configuration extends MibConfigPagePanel2
{	
	/**
	 * Registers 12 global names, 7 names per port and 16 aggregation-group names, so portCount 6
	 * yields 12 + 42 + 16 = 70 names before any widget is created.
	 */
	public Page_NAS_Configuration(int deviceId, int portCount, String oid)
	{
		super(deviceId, oid);
		
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("NasConfigGlobalNasMode.0");
		ls.add("NasConfigGlobalReauthenticationMode.0");
		ls.add("NasConfigGlobalReauthenticationPeriod.0");
		ls.add("NasConfigGlobalEapolTimeout.0");
		ls.add("NasConfigGlobalAgingPeriod.0");
		ls.add("NasConfigGlobalAuthFailureHoldTime.0");
		ls.add("NasConfigGlobalRadiusAssignedQosMode.0");
		ls.add("NasConfigGlobalRadiusAssignedVlanMode.0");
		ls.add("NasConfigGlobalGuestVlanMode.0");
		ls.add("NasConfigGlobalGuestVlanId.0");
		ls.add("NasConfigGlobalMaxReauthrequestsCount.0");
		ls.add("NasConfigGlobalGuestVlanAllowEapols.0");
		
		// Port indexes are "1000" followed by the port number padded to three digits, e.g. port 5
		// gives "1000005"; PortPanel later recovers the port with index % 1000, which holds for
		// ports up to 999.
		for (int portNumber=1; portNumber<=portCount; portNumber++)
		{
			ls.add("NasConfigReAuthAdminState." + String.format("1000%03d", portNumber));
			ls.add("NasConfigReAuthRadiusAssignedQosState." + String.format("1000%03d", portNumber));
			ls.add("NasConfigReAuthRadiusAssignedVlanState." + String.format("1000%03d", portNumber));
			ls.add("NasConfigReAuthGuestVlanState." + String.format("1000%03d", portNumber));
			// The three status names are only read by getState to build the per-port status text.
			ls.add("NasStatusStatus." + String.format("1000%03d", portNumber));
			ls.add("NasStatusAuthCnt." + String.format("1000%03d", portNumber));
			ls.add("NasStatusUnauthCnt." + String.format("1000%03d", portNumber));
		}
		// Aggregation groups use the "1005" prefix, e.g. group 3 gives "1005003"; only
		// PortPanel.checkInput reads them.
		for (int groupId=1; groupId<=16; groupId++)
		{
			ls.add("AggrConfigGroupPortMembers." + String.format("1005%03d", groupId));
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panSystem = new SystemPanel();
		JPanel panPort = new PortPanel();

		// Each panel takes a full row (REMAINDER) and is left-aligned, with a 10-pixel gap below
		// it.
		this.setLayout(new GridBagLayout());	
    	GridBagConstraints gc = new GridBagConstraints();
    	gc.anchor = GridBagConstraints.WEST;	
    	gc.insets = new Insets(0,0,10,0);	
    	gc.gridwidth = GridBagConstraints.REMAINDER;
    	
    	this.add(panSystem, gc);
    	this.add(panPort, gc);
	}
		
	/**
	 * Global settings table laid out as label/control pairs, with a "seconds" unit cell after each
	 * of the four time fields.
	 */
	private class SystemPanel extends TablePanel
	{
		public SystemPanel()
		{
			JLabel labTitle = new TableTitleLabel("Network Access Server Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labAuth = new TableHeaderLabelLeading("Reauthentication Enabled");
			JLabel labAuthPeriod = new TableHeaderLabelLeading("Reauthentication Period");
			JLabel labTimeout = new TableHeaderLabelLeading("EAPOL Timeout");
			JLabel labAgingPeriod = new TableHeaderLabelLeading("Aging Period");
			JLabel labHoldTime = new TableHeaderLabelLeading("Hold Time");
			JLabel labQos = new TableHeaderLabelLeading("RADIUS-Assigned QoS Enabled");
			JLabel labVlan = new TableHeaderLabelLeading("RADIUS-Assigned VLAN Enabled");
			JLabel labGuestVlan = new TableHeaderLabelLeading("Guest VLAN Enabled");
			JLabel labGuestId = new TableHeaderLabelLeading("Guest VLAN ID");
			JLabel labMaxCount = new TableHeaderLabelLeading("Max. Reauth. Count");
			JLabel labAllowGuest = new TableHeaderLabelLeading("Allow Guest VLAN if EAPOL Seen");
			
			@SuppressWarnings("unchecked")
			JComboBox<OptionItem> cboxMode = new MibComboBox("NasConfigGlobalNasMode", "0", labMode.getText(), new OptionItem [] {
					new OptionItem("1", "Enabled"),
					new OptionItem("2", "Disabled")
			});
			// Each Mib* control is bound to a parameter name and index "0", and the header label
			// text is passed in as its display label.
			JCheckBox ckboxAuth = new MibCheckBoxLeading("NasConfigGlobalReauthenticationMode", "0", labAuth.getText(), BooleanItem.TRUTHVLAUE);
			JTextField txtAuthPeriod = new MibTextFieldLeading("NasConfigGlobalReauthenticationPeriod", "0", labAuthPeriod.getText());
			JTextField txtTimeout = new MibTextFieldLeading("NasConfigGlobalEapolTimeout", "0", labTimeout.getText());
			JTextField txtAgingPeriod = new MibTextFieldLeading("NasConfigGlobalAgingPeriod", "0", labAgingPeriod.getText());
			JTextField txtHoldTime = new MibTextFieldLeading("NasConfigGlobalAuthFailureHoldTime", "0", labHoldTime.getText());
			JCheckBox ckboxQos = new MibCheckBoxLeading("NasConfigGlobalRadiusAssignedQosMode", "0", labQos.getText(), BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxVlan = new MibCheckBoxLeading("NasConfigGlobalRadiusAssignedVlanMode", "0", labVlan.getText(), BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxGuestVlan = new MibCheckBoxLeading("NasConfigGlobalGuestVlanMode", "0", labGuestVlan.getText(), BooleanItem.TRUTHVLAUE);
			JTextField txtGuestId = new MibTextFieldLeading("NasConfigGlobalGuestVlanId", "0", labGuestId.getText());
			JTextField txtMaxCount = new MibTextFieldLeading("NasConfigGlobalMaxReauthrequestsCount", "0", labMaxCount.getText());
			JCheckBox ckboxAllowGuest = new MibCheckBoxLeading("NasConfigGlobalGuestVlanAllowEapols", "0", labAllowGuest.getText(), BooleanItem.TRUTHVLAUE);
			JTextField txtSecond1 = new TableLabelTextField("seconds");
			JTextField txtSecond2 = new TableLabelTextField("seconds");
			JTextField txtSecond3 = new TableLabelTextField("seconds");
			JTextField txtSecond4 = new TableLabelTextField("seconds");
			
			// Runs the listener at once with a synthetic event (id -1) that carries the checkbox's
			// current state, so the period field starts enabled only if reauthentication is
			// already on; AuthListener reads only getStateChange, so the other event fields do not
			// matter.
			ckboxAuth.addItemListener(new AuthListener(txtAuthPeriod));
			ckboxAuth.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxAuth, -1, null, ckboxAuth.isSelected() ? ItemEvent.SELECTED:ItemEvent.DESELECTED));
			// Guest VLAN ID, max reauth count and the allow-guest checkbox are switched together
			// by the guest VLAN checkbox, then synced once the same way as above.
			ckboxGuestVlan.addItemListener(new GuestVlanListener(new Component[] {txtGuestId, txtMaxCount, ckboxAllowGuest}));
			ckboxGuestVlan.getItemListeners()[0].itemStateChanged(new ItemEvent(ckboxGuestVlan, -1, null, ckboxGuestVlan.isSelected() ? ItemEvent.SELECTED:ItemEvent.DESELECTED));
			
			setPrefferedWidth(txtAuthPeriod, 80);
		
			this.setLayout(new GridBagLayout());	
	    	GridBagConstraints gc = new GridBagConstraints();	

    	    gc.anchor = GridBagConstraints.WEST;
    	    gc.fill = GridBagConstraints.BOTH;
    	    gc.insets = new Insets(1,1,1,1);
    	    
    	    // row1	    	
    	    gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(labTitle, gc);
		    
	    	// row2
	    	gc.gridwidth = 1;
	    	this.add(labMode, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(cboxMode, gc);

	    	// row3
	    	gc.gridwidth = 1;
	    	this.add(labAuth, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(ckboxAuth, gc);
	    	
	    	// row4
	    	gc.gridwidth = 1;
	    	this.add(labAuthPeriod, gc); 
	    	this.add(txtAuthPeriod, gc);
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtSecond1, gc); 
	    	
	    	// row5
	    	gc.gridwidth = 1;
	    	this.add(labTimeout, gc); 
	    	this.add(txtTimeout, gc);
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtSecond2, gc); 
	    	
	    	// row6
	    	gc.gridwidth = 1;
	    	this.add(labAgingPeriod, gc); 
	    	this.add(txtAgingPeriod, gc);
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtSecond3, gc); 
	    	
	    	// row7
	    	gc.gridwidth = 1;
	    	this.add(labHoldTime, gc); 
	    	this.add(txtHoldTime, gc);
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtSecond4, gc); 
	    	
	    	// row8
	    	gc.gridwidth = 1;
	    	this.add(labQos, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(ckboxQos, gc); 
	    	
	    	// row9
	    	gc.gridwidth = 1;
	    	this.add(labVlan, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(ckboxVlan, gc); 
	    	
	    	// row10
	    	gc.gridwidth = 1;
	    	this.add(labGuestVlan, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(ckboxGuestVlan, gc);
	    	
	    	// row11
	    	gc.gridwidth = 1;
	    	this.add(labGuestId, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtGuestId, gc);
	    	
	    	// row12
	    	gc.gridwidth = 1;
	    	this.add(labMaxCount, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(txtMaxCount, gc);
	    	
	    	// row13
	    	gc.gridwidth = 1;
	    	this.add(labAllowGuest, gc); 
	    	
	    	gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(ckboxAllowGuest, gc);

		}
		
		/**
		 * Checks each numeric field in order and returns false at the first out-of-range value
		 * without checking the rest; e.g. an EAPOL timeout of 0 fails the 1..65535 range.
		 */
		@Override
		public boolean checkInput() 
		{
			Parameter paramAuthPeriod = getParameter("NasConfigGlobalReauthenticationPeriod", "0");
			Parameter paramTimeout = getParameter("NasConfigGlobalEapolTimeout", "0");
			Parameter paramAgingPeriod = getParameter("NasConfigGlobalAgingPeriod", "0");
			Parameter paramHoldTime = getParameter("NasConfigGlobalAuthFailureHoldTime", "0");
			Parameter paramGuestId = getParameter("NasConfigGlobalGuestVlanId", "0");
			Parameter paramMaxCount = getParameter("NasConfigGlobalMaxReauthrequestsCount", "0");
			
			String authPeriod = paramAuthPeriod.getValue();
			String timeout = paramTimeout.getValue();
			String agingPeriod = paramAgingPeriod.getValue();
			String holdTime = paramHoldTime.getValue();
			String guestId = paramGuestId.getValue();
			String maxCount = paramMaxCount.getValue();
			
			// Limits: period 1..3600, timeout 1..65535, aging and hold time 10..1000000, guest
			// VLAN ID 1..4095, max reauth count 1..255.
			if (! InputChecker.checkNumberRange(getRootPane(), paramAuthPeriod.getLabel(), authPeriod, 1, 3600)) return false;
			if (! InputChecker.checkNumberRange(getRootPane(), paramTimeout.getLabel(), timeout, 1, 65535)) return false;
			if (! InputChecker.checkNumberRange(getRootPane(), paramAgingPeriod.getLabel(), agingPeriod, 10, 1000000)) return false;
			if (! InputChecker.checkNumberRange(getRootPane(), paramHoldTime.getLabel(), holdTime, 10, 1000000)) return false;
			if (! InputChecker.checkNumberRange(getRootPane(), paramGuestId.getLabel(), guestId, 1, 4095)) return false;
			if (! InputChecker.checkNumberRange(getRootPane(), paramMaxCount.getLabel(), maxCount, 1, 255)) return false;

			return true;
		}
	}
	
	/**
	 * Per-port table: a header row of seven column labels, then one row per registered port with
	 * the admin mode, three RADIUS/guest checkboxes, a status text and Reauthenticate/Reinitialize
	 * buttons.
	 */
	private class PortPanel extends TablePanel
	{
		public PortPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAdmin = new TableHeaderLabel("Admin State");
			JLabel labQos = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>QoS Enabled");
			JLabel labVlan = new TableHeaderLabel("<HTML>RADIUS-Assigned <BR>VLAN Enabled");
			JLabel labGuestVlan = new TableHeaderLabel("<HTML>Guest <BR>VLAN Enabled");
			JLabel labState = new TableHeaderLabel("Port State");
			JLabel labRestart = new TableHeaderLabel("Restart");
			
			setPrefferedHeigh(labPort, 50);
			
			this.setLayout(new GridBagLayout());	
	    	GridBagConstraints gc = new GridBagConstraints();	

    	    gc.anchor = GridBagConstraints.WEST;
    	    gc.fill = GridBagConstraints.BOTH;
    	    gc.insets = new Insets(1,1,1,1);
    	    
    	    // row1	    	
    	    gc.gridwidth = GridBagConstraints.REMAINDER;
	    	this.add(labTitle, gc); 
	    	
	    	// row2	    
	    	gc.gridwidth = 1;
			this.add(labPort, gc);
			
			this.add(labAdmin, gc);
			
			this.add(labQos, gc);
			
			this.add(labVlan, gc);
			
			this.add(labGuestVlan, gc);
			
			this.add(labState, gc);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labRestart, gc);

		    // row3			
			String[] indexes = getMibParamIndexes("NasConfigReAuthAdminState");
			// One row is built for each index returned for the admin-state parameter, so rows
			// follow the indexes registered in the constructor.
			for (String index:indexes)
			{
				// Strips the "1000" prefix, e.g. "1000012" % 1000 gives port 12.
				int port = Integer.parseInt(index) % 1000;
				
				String portName = "Port " + port;
				
				// Ports 5 and 6 get an "(SFP)" suffix in the port cell.
				JTextField txtPort = new TableLabelTextField(port + ((port == 5 || port == 6) ? " (SFP)" : ""));
				@SuppressWarnings("unchecked")
				JComboBox<OptionItem> cboxAdmin = new MibComboBox("NasConfigReAuthAdminState", index, portName + " " + labAdmin.getText(), new OptionItem [] {
						new OptionItem("1", "Force Authorized"),
						new OptionItem("3", "Force Unauthorized"),
						new OptionItem("2", "Port-base 802.1X"),
						new OptionItem("5", "Single 802.1X"),
						new OptionItem("6", "Multi 802.1X"),
						new OptionItem("4", "MAC-based Auth."),
				});
				// Drops the HTML tags so the control's label reads, e.g., "Port 3 RADIUS-Assigned
				// QoS Enabled" instead of the two-line header markup.
				JCheckBox ckboxQos = new MibCheckBox("NasConfigReAuthRadiusAssignedQosState", index, portName + " " + 
						labQos.getText().replace("<HTML>", "").replace("<BR>", ""), BooleanItem.TRUTHVLAUE);
				JCheckBox ckboxVlan = new MibCheckBox("NasConfigReAuthRadiusAssignedVlanState", index, portName + " " +
						labVlan.getText().replace("<HTML>", "").replace("<BR>", ""), BooleanItem.TRUTHVLAUE);
				JCheckBox ckboxGuestVlan = new MibCheckBox("NasConfigReAuthGuestVlanState", index, portName + " " +
						labGuestVlan.getText().replace("<HTML>", "").replace("<BR>", ""), BooleanItem.TRUTHVLAUE);
				// Status text is computed once, when the row is built, from the values present at
				// that point.
				JTextField txtState = new TableLabelTextField(getState(index));
				// Both buttons use the same parameter name and index, differing only in the value
				// passed: "1" for reauthenticate, "2" for reinitialize.
				JButton btReAuth = new MibButton("NasControlPortNow", index, "1", "Reauthenticate", false);
				JButton btReInit = new MibButton("NasControlPortNow", index, "2", "Reinitialize", false);
				
				// Feeds the combo box's current selection through AdminListener straight away so
				// the row's checkboxes and buttons start enabled or disabled to match the loaded
				// admin mode.
				cboxAdmin.addItemListener(new AdminListener(ckboxQos, ckboxVlan, ckboxGuestVlan, btReAuth, btReInit));
				cboxAdmin.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxAdmin, -1, cboxAdmin.getSelectedItem(), ItemEvent.SELECTED));
				
				// Seven cells take gridwidth 1 and the last button takes REMAINDER, closing the
				// port's row.
				gc.gridwidth = 1;
				this.add(txtPort, gc);

				this.add(cboxAdmin,  gc);
				
				this.add(ckboxQos,  gc);
				
				this.add(ckboxVlan,  gc);
				
				this.add(ckboxGuestVlan,  gc);
				
				this.add(txtState, gc);
				
				this.add(btReAuth, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(btReInit, gc);
			}
		}

		/**
		 * Returns null if any of the three status parameters is missing for the index; codes 0 to
		 * 3 map to fixed text, and any other code shows the counters, e.g. code 4 with counts 2
		 * and 1 gives "2 Auth/1 Unauth".
		 */
		private String getState(String index)
		{
			MibParameter paramState = getMibParameter("NasStatusStatus", index);
			MibParameter paramAuthCount = getMibParameter("NasStatusAuthCnt", index);
			MibParameter paramUnauthCount = getMibParameter("NasStatusUnauthCnt", index);
			
			if (paramState == null || paramAuthCount == null || paramUnauthCount == null) return null;
			
			String state = paramState.getValue();
			 
			if (state.equals("0")) return "Link Down";
			if (state.equals("1")) return "Authorized";
			if (state.equals("2")) return "Unauthorized";
			if (state.equals("3")) return "Globally Disabled";
			
			return String.format("%s Auth/%s Unauth", paramAuthCount.getValue(), paramUnauthCount.getValue());
		}

		/**
		 * A port that belongs to any aggregation group must have admin state "1" (Force
		 * Authorized); the first port that breaks this shows Language.Msg258 with the port name
		 * and makes the check fail.
		 */
		@Override
		protected boolean checkInput() 
		{
			// Collects the bit positions set in every group's member bytes into one set, which is
			// then matched against port numbers; ports found in several groups appear only once.
			HashSet<Integer> hmGroups = new HashSet<Integer>();
			for (String index:getMibParamIndexes("AggrConfigGroupPortMembers"))
			{
				byte[] member = getMibParameter("AggrConfigGroupPortMembers", index).getBytes();
				
				hmGroups.addAll(Arrays.asList(BitHelper.toBitArray(member)));
			}
			
			// Ports are checked in the order of the indexes returned, so only the first offending
			// port is reported.
			for (String index:getParamIndexes("NasConfigReAuthAdminState"))
			{
				String admin = getParameter("NasConfigReAuthAdminState", index).getValue();
				
				int port = Integer.parseInt(index) % 1000;
				if (hmGroups.contains(port) && !admin.equals("1"))
				{
					String msg = String.format("%s\n%s", Language.Msg258, "Port " + port);
					UIMessage.showErrorMsg(getRootPane(), msg);
					
					return false;
				}
			}
			
			return true;
		}
	}
	
	/**
	 * Enables the reauthentication period field only while its checkbox is selected.
	 */
	private class AuthListener implements ItemListener
	{
		private JTextField period;
		
		public AuthListener(JTextField period)
		{
			this.period = period;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			period.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
		}
	}
	
	/**
	 * Enables or disables every component in its array together, following the checkbox state.
	 */
	private class GuestVlanListener implements ItemListener
	{
		private Component[] components;
		
		public GuestVlanListener(Component[] components)
		{
			this.components = components;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			for (Component comp:components)
			{
				comp.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
			}
		}
	}
	
	/**
	 * Maps the admin-mode option id to the enabled state of the row's controls.
	 */
	private class AdminListener implements ItemListener
	{
		private JCheckBox qos;
		private JCheckBox vlan;
		private JCheckBox guestVlan;
		private JButton reauth;
		private JButton reinit;
		
		public AdminListener(JCheckBox qos, JCheckBox vlan, JCheckBox guestVlan, JButton reauth, JButton reinit)
		{
			this.qos = qos;
			this.vlan = vlan;
			this.guestVlan = guestVlan;
			this.reauth = reauth;
			this.reinit = reinit;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) 
		{
			// The cast assumes the event item is an OptionItem, which the constructor's manual
			// call supplies from getSelectedItem.
			String id = ((OptionItem)e.getItem()).id;
			
			// Deselection events are ignored, so only the event for the newly chosen option sets
			// the controls' state.
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				boolean portBase = id.equals("2");
				boolean single = id.equals("5");
				boolean multi = id.equals("6");
				boolean macBase = id.equals("4");
				
				// Outcome per id: "2" and "5" enable all five controls; "6" enables guest VLAN and
				// both buttons but not QoS or VLAN; "4" enables only the buttons; "1" and "3"
				// disable all of them.
				qos.setEnabled(portBase || single);
				vlan.setEnabled(portBase || single);
				guestVlan.setEnabled(portBase || single || multi);
				reauth.setEnabled(portBase || single || multi | macBase);
				reinit.setEnabled(portBase || single || multi | macBase);
			}
		}
	}
}
