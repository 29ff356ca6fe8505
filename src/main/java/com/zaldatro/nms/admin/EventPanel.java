/*
 * Builds an admin tab that edits the trap receiver and syslog server settings kept as system
 * properties. Two inner panels each load their controls from
 * AdminFrame.getDbDriver().getSysProperty() in refresh(). In apply(), each validates its inputs,
 * writes them back with updateSysProperty, and passes an ADMIN_SYSPROPERTY_CHANGED message to the
 * inherited newMessage. The Apply button runs the trap panel's apply before the syslog panel's,
 * stops at the first failure, then reloads both; Cancel only reloads, discarding edits. A shared
 * EnableListener on each section's header checkbox enables or disables the rest of that section.
 */
package com.zaldatro.nms.admin;

import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * This panel is used for trap and syslog setting.
 *
 */
@SuppressWarnings("serial")
public class EventPanel extends AdminPanel
{
	/**
	 * The two section panels; refreshTabPanel and the Apply listener reach into them to call their
	 * private refresh and apply methods.
	 */
	private TrapPanel panTrapEvent;
	private SysLogPanel panSyslog;
	
	/**
	 * Facility and severity selectors for the three syslog event types, created in
	 * SysLogPanel.init; their selected index is what gets stored, so the item order must match the
	 * numeric codes.
	 */
	private JComboBox cboxFac_Login, cboxFac_Logout,cboxFac_ConfigParam;
	private JComboBox cboxSev_Login, cboxSev_Logout, cboxSev_ConfigParam;
	
	JPanel panUserLog, panActionLog;
	
	/**
	 * Create a new trap and syslog panel.
	 * @param panelName the name of the panel
	 */
	public EventPanel(String panelName)
	{
		super(panelName);		

		// A grid with zero rows and one column stacks the trap and syslog panels vertically at
		// equal heights; the scroll pane keeps both reachable when the tab is smaller than their
		// preferred size.
		JPanel pan = new JPanel(new GridLayout(0, 1));
		pan.add(panTrapEvent = new TrapPanel());
		pan.add(panSyslog = new SysLogPanel());
		
		JScrollPane jspC = new JScrollPane(pan);
		jspC.setBorder(null);
		
		setLayout(new BorderLayout());
		add(jspC, BorderLayout.CENTER);
		add(new ButtonPanel(), BorderLayout.SOUTH);
		
        refreshTabPanel();
	}
	
	/**
     * Refresh settings in all the panels.
     */
    public void refreshTabPanel()
    {
    	// Reloads both sections from the stored properties, discarding unsaved edits; Cancel
    	// relies on this, and Apply calls it after a full save so the form shows what was stored.
    	panTrapEvent.refresh();
    	panSyslog.refresh();
    }
    
    /**
     * This panel is used to configure trap event information.
     *
     */
    private class TrapPanel extends JPanel
    {
    	/**
    	 * Header checkbox that starts selected; because of that, a stored trapEnable of "0" makes
    	 * refresh change its state, which fires the EnableListener and greys out the section.
    	 */
    	private JCheckBox ckboxTrap = new JCheckBox(Language.TrapEvent, true);
    	private JLabel labIp, labPort, labCommunity;
    	private JTextField txtIp, txtPort, txtCommunity;
    	private JCheckBox ckboxAddDeviceName;
    	private JCheckBox ckboxDeviceDisconnect;
    	private JCheckBox ckboxTrapForwarding;
    	private JCheckBox ckboxDeviceAlarm;
    	
    	/**
    	 * Create a new trap event panel.
    	 */
    	public TrapPanel()
    	{
    		ckboxTrap.addItemListener(new EnableListener());

    		labIp = new JLabel(Language.TrapReceiverIP + ":");
    		labPort = new JLabel(Language.Port1 + ":");
    		labCommunity = new JLabel(Language.CommunityString + ":");
    		
    		txtIp = new JTextField(10);
    		txtPort = new JTextField(5);
    		txtCommunity = new JTextField(10);
    		ckboxAddDeviceName = new JCheckBox(Language.Msg166);
    		ckboxDeviceDisconnect = new JCheckBox(Language.DeviceDisconnect);
    		ckboxTrapForwarding = new JCheckBox(Language.TrapForwarding);
    		ckboxDeviceAlarm = new JCheckBox(Language.DeviceAlarm);
    		
    		// The three event-type checkboxes share one horizontal box so they fill a single grid
    		// cell on their own row.
    		Box boxType = new Box(BoxLayout.X_AXIS);
    		boxType.add(ckboxTrapForwarding);
    		boxType.add(Box.createHorizontalStrut(20));
    		boxType.add(ckboxDeviceDisconnect);
    		boxType.add(Box.createHorizontalStrut(20));
    		boxType.add(ckboxDeviceAlarm);
    		
    		setBorder(UIFormatter.getTitleBorder("Trap", 2));
    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
    		gc.anchor = GridBagConstraints.WEST;
    		
    		// inset2 indents the header checkbox 50 pixels, inset3 indents each row's leading
    		// label or checkbox 80 pixels, and inset1 pads the fields that follow.
    		Insets inset1 = new Insets(5, 5, 5, 5);		
    		Insets inset2 = new Insets(0, 50, 0, 0);
    		Insets inset3 = new Insets(0, 80, 0, 0);
    		
    		gc.insets = inset2;
    		
    		// Only the header row has a nonzero weightx; with no weight at all GridBagLayout would
    		// centre the whole grid, so this keeps the WEST-anchored rows at the left.
    		gc.weightx = 1;
    		// REMAINDER closes the current row after this component; later components take one
    		// cell each until another REMAINDER ends the next row.
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(ckboxTrap, gc);
    		
    		gc.insets = inset3;
    		gc.weightx = 0;
    		gc.gridwidth = 1;
    		add(labIp, gc);
    		gc.insets = inset1;
    		add(txtIp, gc);
    		add(Box.createHorizontalStrut(10), gc);	
    		add(labPort, gc);			
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(txtPort, gc);		
    		
    		gc.insets = inset3;
    		gc.gridwidth = 1;
    		add(labCommunity, gc);
    		gc.insets = inset1;
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(txtCommunity, gc);
    		
    		gc.insets = inset3;
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(ckboxAddDeviceName, gc);
    		
    		gc.insets = new Insets(20, 80, 0, 0);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(new JLabel(Language.EventType + ":"), gc);  		
    		gc.insets = new Insets(5, 120, 5, 5);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(boxType, gc);  		
    		
    		// Loads stored values only after every control exists and the header checkbox has this
    		// panel as parent, because the EnableListener it may trigger walks that parent's
    		// children.
    		refresh();
    	}
    	    	    	    	
    	private boolean apply()
    	{
    		String ipAddr = txtIp.getText();
    		String port = txtPort.getText();
    		String community = txtCommunity.getText();
    		
    		// Checks run in field order and return at the first failure, passing the root pane and
    		// the field's label text to InputChecker. They run whether or not the trap checkbox is
    		// selected, so even a disabled section needs a valid IP, port and community before
    		// anything is saved.
    		if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), ipAddr)){
    			return false;
    		}    		
    		// checkIpFormat signals rejection with null; its non-null result is not used, so the
    		// raw field text is what gets stored.
    		if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null){
    			return false;
    		}
    		
    		if (!InputChecker.checkStringEmpty(getRootPane(), labPort.getText(), port)){
    			return false;
    		}    		
    		if (!InputChecker.checkServicePort(getRootPane(),labPort.getText(), port)){
    			return false;
    		}
    		
    		if (!InputChecker.checkStringEmpty(getRootPane(), labCommunity.getText(), community)){
    			return false;
    		}
    		// Community strings over 16 characters are rejected; for example, a 17-character value
    		// returns false before anything is written.
    		if (!InputChecker.checkStringMax(getRootPane(), Language.Name, community, 16)){
    			return false;
    		}
    		
    		// An enabled trap needs at least one event type; with all three cleared Msg164 is
    		// shown and nothing is saved, while a disabled trap may have none.
    		if (ckboxTrap.isSelected() 
    				&& !ckboxDeviceDisconnect.isSelected()
    				&& !ckboxTrapForwarding.isSelected()
    				&& !ckboxDeviceAlarm.isSelected()){
    			UIMessage.showErrorMsg(getRootPane(), Language.Msg164);
    			return false;
    		}
    		
    		// Booleans are stored as "1" or "0"; refresh reads any value other than "0" as
    		// selected.
    		Properties sysProps = new Properties();
    		sysProps.setProperty("trapEnable", ckboxTrap.isSelected() ? "1" : "0");
    		sysProps.setProperty("trapReceiverIP", ipAddr);
    		sysProps.setProperty("trapPort", port);
    		sysProps.setProperty("trapCommunity", community);
    		sysProps.setProperty("trapDeviceName", ckboxAddDeviceName.isSelected() ? "1" : "0");
    		sysProps.setProperty("trapDeviceDisconnect", ckboxDeviceDisconnect.isSelected() ? "1" : "0");
    		sysProps.setProperty("trapForwarding", ckboxTrapForwarding.isSelected() ? "1" : "0");
    		sysProps.setProperty("trapDeviceAlarm", ckboxDeviceAlarm.isSelected() ? "1" : "0");
    		
    		// The write happens only after every check passed, so a false return means nothing
    		// from this panel reached the database.
    		AdminFrame.getDbDriver().updateSysProperty(sysProps);
    		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
    		
    		return true;
    	}
    	
    	private void refresh()
    	{
    		// A null property set leaves every control unchanged; each key is applied only when
    		// present, so a missing key keeps the control's current value instead of resetting it.
    		Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
    		if (sysProps == null){
    			return;
    		}
    		
    		Object isEnable = sysProps.get("trapEnable");
    		Object receiverIp = sysProps.get("trapReceiverIP");
    		Object port = sysProps.get("trapPort");
    		Object community = sysProps.get("trapCommunity");
    		Object deviceName = sysProps.get("trapDeviceName");
    		Object deviceDisc = sysProps.get("trapDeviceDisconnect");
    		Object forwarding = sysProps.get("trapForwarding");
    		Object deviceAlarm = sysProps.get("trapDeviceAlarm");
    		
    		// Only an exact String "0" clears a checkbox; "1", "true" or "" all select it.
    		if (isEnable != null){ ckboxTrap.setSelected(!isEnable.equals("0")); }
    		if (receiverIp != null){ txtIp.setText(receiverIp.toString()); }
    		if (port != null){ txtPort.setText(port.toString()); }
    		if (community != null){ txtCommunity.setText(community.toString()); }
    		if (deviceName != null){ ckboxAddDeviceName.setSelected(!deviceName.equals("0")); }
    		if (deviceDisc != null){ ckboxDeviceDisconnect.setSelected(!deviceDisc.equals("0")); }
    		if (forwarding != null){ ckboxTrapForwarding.setSelected(!forwarding.equals("0")); }
    		if (deviceAlarm != null){ ckboxDeviceAlarm.setSelected(!deviceAlarm.equals("0")); }
    	}
    }
    
    /**
     * This panel is used to configure syslog event information.
     *
     */
    private class SysLogPanel extends JPanel
    {
    	private JCheckBox ckboxSysLog;
    	private JLabel labIp;
    	private JLabel labPort;
    	private JTextField txtIp;
    	private JTextField txtPort;
    	private JCheckBox ckboxLogin;
    	private JCheckBox ckboxLogout;
    	private JCheckBox ckboxConfigParam;
    	
    	/**
    	 * Create a new syslog panel.
    	 */
    	public SysLogPanel()
    	{
    		init();
    	}
    	
    	private void init()
    	{    		
    		// Starts selected like the trap header, so a stored syslogEnable of "0" changes its
    		// state in refresh and the EnableListener disables the section.
    		ckboxSysLog = new JCheckBox(Language.SyslogEvent, true);
    		ckboxSysLog.addItemListener(new EnableListener());
    		
    		labIp = new JLabel(Language.SyslogServerIP + ":");
    		labPort = new JLabel(Language.Port1 + ":");
    		
    		txtIp = new JTextField(10);
    		txtPort = new JTextField(5);
    		
    		ckboxLogin = new JCheckBox(Language.ClientActClassifyLogin.langName);
    		ckboxLogout = new JCheckBox(Language.ClientActClassifyLogout.langName);
    		ckboxConfigParam = new JCheckBox(Language.ClientActCodeConfigParam.langName);
    		
    		// Each combo box gets its own fresh item array, built through a throwaway ComboBoxItem
    		// used only to call the item factory methods.
    		cboxFac_Login = new JComboBox(new ComboBoxItem().getFacilityItems());
    		cboxFac_Logout = new JComboBox(new ComboBoxItem().getFacilityItems());
    		cboxFac_ConfigParam = new JComboBox(new ComboBoxItem().getFacilityItems());
    		
    		cboxSev_Login = new JComboBox(new ComboBoxItem().getSeverityItems());
    		cboxSev_Logout = new JComboBox(new ComboBoxItem().getSeverityItems());
    		cboxSev_ConfigParam = new JComboBox(new ComboBoxItem().getSeverityItems());
    		    		
    		// panType is a three-column grid: a header row of type, facility and severity labels,
    		// then one row per event type holding its checkbox and two selectors, each row closed
    		// by REMAINDER on the severity cell.
    		JPanel panType = new JPanel(new GridBagLayout());
    		
    		GridBagConstraints gcType = new GridBagConstraints();
    		gcType.insets = new Insets(5,5,5,5);    		
    		gcType.anchor = GridBagConstraints.CENTER;
    		gcType.gridwidth = 1;
    		panType.add(new JLabel(Language.Type3), gcType);
    		panType.add(new JLabel(Language.Facility), gcType);
    		gcType.gridwidth = GridBagConstraints.REMAINDER;
    		panType.add(new JLabel(Language.Severity), gcType);
    		
    		gcType.anchor = GridBagConstraints.WEST;
    		gcType.gridwidth = 1;
    		panType.add(ckboxLogin, gcType);
    		panType.add(cboxFac_Login, gcType);
    		gcType.gridwidth = GridBagConstraints.REMAINDER;
    		panType.add(cboxSev_Login, gcType);
    		    		
    		gcType.gridwidth = 1;
    		panType.add(ckboxLogout, gcType);
    		panType.add(cboxFac_Logout, gcType);
    		gcType.gridwidth = GridBagConstraints.REMAINDER;
    		panType.add(cboxSev_Logout, gcType);
    		
    		gcType.gridwidth = 1;
    		panType.add(ckboxConfigParam, gcType);
    		panType.add(cboxFac_ConfigParam, gcType);
    		gcType.gridwidth = GridBagConstraints.REMAINDER;
    		panType.add(cboxSev_ConfigParam, gcType);

    		setBorder(UIFormatter.getTitleBorder("SysLog", 2));
    		setLayout(new GridBagLayout());
    		GridBagConstraints gc = new GridBagConstraints();
    		gc.anchor = GridBagConstraints.WEST;
    		
    		Insets inset1 = new Insets(5, 5, 5, 5);	    		
    		gc.insets = new Insets(0, 50, 0, 0);
    		
    		gc.weightx = 1;
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(ckboxSysLog, gc);
    		
    		gc.insets = new Insets(0, 80, 0, 0);
    		gc.weightx = 0;
    		gc.gridwidth = 1;
    		add(labIp, gc);
       		gc.insets = inset1;
    		add(txtIp, gc);
    		add(Box.createHorizontalStrut(10), gc);	
    		add(labPort, gc);			
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(txtPort, gc);		

    		gc.insets = new Insets(20, 80, 0, 0);
    		gc.gridwidth = GridBagConstraints.REMAINDER;
    		add(new JLabel(Language.EventType + ":"), gc);  		
    		// The nested panType fills a single cell here; the EnableListener still reaches its
    		// checkboxes and combo boxes because it walks children at every depth.
    		gc.insets = new Insets(0, 120, 0, 0);
    		add(panType, gc);  		
    		
    		refresh();
    	}
    	    	    	    	    	    	       	    	
    	private boolean apply()
    	{
    		String ipAddr = txtIp.getText();
    		String port = txtPort.getText();
    		
    		// Same checks and order as the trap panel without the community check; they also run
    		// when syslog is disabled.
    		if (!InputChecker.checkStringEmpty(getRootPane(), labIp.getText(), ipAddr)){
    			return false;
    		}    		
    		if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null){
    			return false;
    		}
    		
    		if (!InputChecker.checkStringEmpty(getRootPane(), labPort.getText(), port)){
    			return false;
    		}    		
    		if (!InputChecker.checkServicePort(getRootPane(),labPort.getText(), port)){
    			return false;
    		}
    		
    		// With syslog enabled at least one event type must be ticked; otherwise Msg165 is
    		// shown and nothing is stored.
    		if (ckboxSysLog.isSelected() 
    				&& !ckboxLogin.isSelected()
    				&& !ckboxLogout.isSelected()   				
    				&& !ckboxConfigParam.isSelected()){
    			UIMessage.showErrorMsg(getRootPane(), Language.Msg165);
    			return false;
    		}
    		    		
    		Properties sysProps = new Properties();
    		sysProps.setProperty("syslogEnable", ckboxSysLog.isSelected() ? "1" : "0");
    		sysProps.setProperty("syslogAddress", ipAddr);
    		sysProps.setProperty("syslogPort", port);
    		sysProps.setProperty("syslogLogin", ckboxLogin.isSelected() ? "1" : "0");
    		sysProps.setProperty("syslogLogout", ckboxLogout.isSelected() ? "1" : "0");
    		sysProps.setProperty("syslogConfigParam", ckboxConfigParam.isSelected() ? "1" : "0");

    		// Facility and severity are stored as the selected list position, which equals the
    		// item's id because the arrays list ids from 0 upward; for example, choosing "16:
    		// local use 0" stores "16".
    		sysProps.setProperty("syslogFacLogin", cboxFac_Login.getSelectedIndex()+"");
    		sysProps.setProperty("syslogFacLogout", cboxFac_Logout.getSelectedIndex()+"");   		
    		sysProps.setProperty("syslogFacConfigParam", cboxFac_ConfigParam.getSelectedIndex()+"");
    		
    		sysProps.setProperty("syslogSevLogin", cboxSev_Login.getSelectedIndex()+"");
    		sysProps.setProperty("syslogSevLogout", cboxSev_Logout.getSelectedIndex()+"");   		
    		sysProps.setProperty("syslogSevConfigParam", cboxSev_ConfigParam.getSelectedIndex()+"");   		
    		AdminFrame.getDbDriver().updateSysProperty(sysProps);
    		newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
    		
    		return true;
    	}
    	
    	private void refresh()
    	{
    		Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
    		if (sysProps == null){
    			return;
    		}
    		
    		Object enable = sysProps.get("syslogEnable");
    		Object address = sysProps.get("syslogAddress");
    		Object port = sysProps.get("syslogPort");
    		Object Login = sysProps.get("syslogLogin");
    		Object Logout = sysProps.get("syslogLogout");
    		Object ConfigParam = sysProps.get("syslogConfigParam");
    		
    		Object facLogin = sysProps.get("syslogFacLogin");
    		Object facLogout = sysProps.get("syslogFacLogout");
    		Object facConfigParam = sysProps.get("syslogFacConfigParam");
    		
    		Object sevLogin = sysProps.get("syslogSevLogin");
    		Object sevLogout = sysProps.get("syslogSevLogout");
    		Object sevConfigParam = sysProps.get("syslogSevConfigParam");
    		
    		if (enable != null){ ckboxSysLog.setSelected(!enable.equals("0")); }
    		if (address != null){ txtIp.setText(address.toString()); }
    		if (port != null){ txtPort.setText(port.toString()); }
    		
    		if (Login != null){ ckboxLogin.setSelected(!Login.equals("0")); }
    		if (Logout != null){ ckboxLogout.setSelected(!Logout.equals("0")); }
    		if (ConfigParam != null){ ckboxConfigParam.setSelected(!ConfigParam.equals("0")); }
    		
    		// Stored positions are parsed back directly. A non-numeric value throws
    		// NumberFormatException, and a position outside the list (0 to 23 for facility, 0 to 7
    		// for severity) makes setSelectedIndex throw IllegalArgumentException, leaving the
    		// later controls unset.
    		if (facLogin != null){ cboxFac_Login.setSelectedIndex(Integer.parseInt(facLogin.toString())); }
    		if (facLogout != null){ cboxFac_Logout.setSelectedIndex(Integer.parseInt(facLogout.toString())); }
    		if (facConfigParam != null){ cboxFac_ConfigParam.setSelectedIndex(Integer.parseInt(facConfigParam.toString())); }
    		
    		if (sevLogin != null){ cboxSev_Login.setSelectedIndex(Integer.parseInt(sevLogin.toString())); }
    		if (sevLogout != null){ cboxSev_Logout.setSelectedIndex(Integer.parseInt(sevLogout.toString())); }
    		if (sevConfigParam != null){ cboxSev_ConfigParam.setSelectedIndex(Integer.parseInt(sevConfigParam.toString())); }
    		
    	}
    	
    	/**
    	 * Combo box entry shown through toString; apply and refresh work with list positions,
    	 * which line up with each entry's id.
    	 */
    	private class ComboBoxItem
    	{
    		private String name;
    		private int id;
    		
    		public ComboBoxItem(){}
    		private ComboBoxItem(int id, String name) 
    		{
    			this.id = id;
    			this.name = name;
    		}
    		
			public String toString() { return name; }	
			
			/**
			 * Returns a new array of 24 facility entries with ids 0 through 23 in order.
			 */
			private ComboBoxItem[] getFacilityItems()
			{
				return new ComboBoxItem[] {
						new ComboBoxItem(0, "0: kernel messages"),
						new ComboBoxItem(1, "1: user-level messages"),
						new ComboBoxItem(2, "2: mail system"),
						new ComboBoxItem(3, "3: system daemons"),
						new ComboBoxItem(4, "4: security/authorization messages"),
						new ComboBoxItem(5, "5: messages generated internally by syslogd"),
						new ComboBoxItem(6, "6: line printer subsystem"),
						new ComboBoxItem(7, "7: network news subsystem"),
						new ComboBoxItem(8, "8: UUCP subsystem"),
						new ComboBoxItem(9, "9: clock daemon"),
						new ComboBoxItem(10, "10: security/authorization messages"),
						new ComboBoxItem(11, "11: FTP daemon"),
						new ComboBoxItem(12, "12: NTP subsystem"),
						new ComboBoxItem(13, "13: log audit"),
						new ComboBoxItem(14, "14: log alert"),
						new ComboBoxItem(15, "15: clock daemon"),
						new ComboBoxItem(16, "16: local use 0"),
						new ComboBoxItem(17, "17: local use 1"),
						new ComboBoxItem(18, "18: local use 2"),
						new ComboBoxItem(19, "19: local use 3"),
						new ComboBoxItem(20, "20: local use 4"),
						new ComboBoxItem(21, "21: local use 5"),
						new ComboBoxItem(22, "22: local use 6"),
						new ComboBoxItem(23, "23: local use 7")
				};
			}
			
			/**
			 * Returns a new array of 8 severity entries with ids 0 through 7 in order.
			 */
			private ComboBoxItem[] getSeverityItems()
			{
				return new ComboBoxItem[] {
						new ComboBoxItem(0, "0: Emergency"),
						new ComboBoxItem(1, "1: Alert"),
						new ComboBoxItem(2, "2: Critical"),
						new ComboBoxItem(3, "3: Error"),
						new ComboBoxItem(4, "4: Warning"),
						new ComboBoxItem(5, "5: Notice"),
						new ComboBoxItem(6, "6: Informational"),
						new ComboBoxItem(7, "7: Debug")						
				};
			}
    	}
    }
    
    private class ButtonPanel extends JPanel
	{
		public ButtonPanel()
		{
			JButton btAgentAdd = new JButton(Language.Apply1);
			JButton btAgentEdit = new JButton(Language.Cancel);
			
			// Despite their names, the first button applies both sections and the second cancels
			// by reloading.
			btAgentAdd.addActionListener(new ApplySetActionListener());
			btAgentEdit.addActionListener(new CancelSetActionListener());
						
			// Both buttons are sized to 80 through UIFormatter, and the TRAILING flow puts them at
			// the end edge of the row.
			UIFormatter.formatComponentSize(btAgentAdd, 80);
			UIFormatter.formatComponentSize(btAgentEdit, 80);
			
			setLayout(new FlowLayout(FlowLayout.TRAILING));
			
			add(btAgentAdd);
			add(btAgentEdit);
		}
		
		/**
		 * <code>ApplySetActionListener</code> is used to handle the action of apply button.
		 *
		 */
		private class ApplySetActionListener implements ActionListener
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    		// The trap panel is validated and saved first. If the syslog panel then fails, the
	    		// trap settings stay written and no reload happens, so the user's syslog edits
	    		// remain on screen for correction.
	    		if (!panTrapEvent.apply()){
	    			return;
	    		}
	    		if (!panSyslog.apply()){
	    			return;
	    		}
	    		// Reloading happens only after both sections saved successfully.
	    		refreshTabPanel();
	    	}
	    }
		
	    /**
	     * <code>CancelSetActionListener</code> is used to handle the action of cancel button.
	     *
	     */
	    private class CancelSetActionListener implements ActionListener
	    {
	    	public void actionPerformed(ActionEvent e)
	    	{
	    		// Discards edits by reloading both sections; enable states follow from the
	    		// checkbox changes that refresh makes.
	    		refreshTabPanel();
	    	}
	    }
	}
    
    /**
	 * <code>EnableListener</code> is used to implement the action of enabled/disable the components(mainly is textfields) that associated with it.
	 *
	 */
    private class EnableListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			// The listener is attached only to the two header checkboxes, so the source is the
			// checkbox that controls the section being toggled.
			JCheckBox ckbox = (JCheckBox)e.getSource();
			boolean isEnable = ckbox.isSelected();
			
			// The vector works as a breadth-first queue. Starting from the checkbox's parent, each
			// visited JComponent appends its children, and the loop's size check picks them up, so
			// nested panels are covered at any depth. For the syslog section it visits
			// SysLogPanel, then its labels, fields and panType, then panType's children.
			Vector<Component> vtComponets = new Vector<Component>();
			vtComponets.add(ckbox.getParent());
			
			for (int i=0; i<vtComponets.size(); i++)
			{
				Component comp = vtComponets.get(i);
				
				if (comp instanceof JComponent)
				{					
					for (Component c : ((JComponent)comp).getComponents())
					{
						vtComponets.add(c);
					}
				}
				
				// The parent panel and the header checkbox, which is one of its children, are set
				// too.
				comp.setEnabled(isEnable);
			}
			
			// Re-enables the header checkbox after the walk may have disabled it, so the section
			// can be turned back on.
			ckbox.setEnabled(true);
		}
	}
}
