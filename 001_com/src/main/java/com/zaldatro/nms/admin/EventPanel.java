/*
 * Shows two settings sections, one for SNMP trap forwarding and one for syslog forwarding, stacked
 * in a scroll pane above an Apply/Cancel button row. Each section's refresh copies values from the
 * system property store (AdminFrame.getDbDriver().getSysProperty()) into its controls. Its apply
 * validates the inputs, writes its own keys through updateSysProperty and broadcasts
 * ADMIN_SYSPROPERTY_CHANGED. Apply saves the trap section first and the syslog section only if the
 * trap section succeeded, then reloads both. Cancel just reloads, dropping unsaved edits. An
 * enable checkbox in each section greys out the rest of that section through EnableListener.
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

public class EventPanel extends AdminPanel {
	private TrapPanel panTrapEvent;
	private SysLogPanel panSyslog;
	/**
	 * Facility and severity combos live on the outer class but are created and read only inside
	 * SysLogPanel; each row (login, logout, config parameter) has its own pair.
	 */
	private JComboBox cboxFac_Login, cboxFac_Logout, cboxFac_ConfigParam;
	private JComboBox cboxSev_Login, cboxSev_Logout, cboxSev_ConfigParam;
	JPanel panUserLog, panActionLog;

	public EventPanel(String panelName) {
		super(panelName);

		// Zero rows and one column stacks the two sections vertically, each given the same height
		// by GridLayout.
		JPanel pan = new JPanel(new GridLayout(0, 1));
		pan.add(panTrapEvent = new TrapPanel());
		pan.add(panSyslog = new SysLogPanel());
		JScrollPane jspC = new JScrollPane(pan);
		jspC.setBorder(null);

		setLayout(new BorderLayout());
		add(jspC, BorderLayout.CENTER);
		add(new ButtonPanel(), BorderLayout.SOUTH);

		// Each section already ran refresh at the end of its own init, so this is a second load
		// from the store.
		refreshTabPanel();
	}

	/**
	 * Reloads both sections from the property store; used at construction, after a successful
	 * Apply and by Cancel, so whatever the store holds always wins over unsaved edits.
	 */
	public void refreshTabPanel() {
		panTrapEvent.refresh();
		panSyslog.refresh();
	}

	private class TrapPanel extends JPanel {
		private JCheckBox ckboxEnable;
		private JLabel labIp, labPort, labCommunity;
		private JTextField txtIp, txtPort, txtCommunity;
		private JCheckBox ckboxAddDeviceName, ckboxDeviceDisconnect, ckboxTrapForwarding;

		public TrapPanel() {
			init();
		}

		private void init() {
			// Starts selected, and the listener is attached before refresh, so a stored "0" loaded
			// later fires the listener and greys the section out.
			ckboxEnable = new JCheckBox(Language.EnableTrapEvent, true);
			ckboxEnable.addItemListener(new EnableListener());

			labIp = new JLabel(Language.TrapReceiverIP + ":");
			labPort = new JLabel(Language.Port1 + ":");
			labCommunity = new JLabel(Language.CommunityString + ":");
			txtIp = new JTextField(10);
			txtPort = new JTextField(5);
			txtCommunity = new JTextField(10);

			ckboxAddDeviceName = new JCheckBox(Language.Msg166);
			ckboxDeviceDisconnect = new JCheckBox(Language.DeviceDisconnect);
			ckboxTrapForwarding = new JCheckBox(Language.TrapForwarding);
			Box boxType = new Box(BoxLayout.X_AXIS);
			boxType.add(ckboxTrapForwarding);
			boxType.add(Box.createHorizontalStrut(20));
			boxType.add(ckboxDeviceDisconnect);

			setBorder(UIFormatter.getTitleBorder("Trap", 2));

			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			Insets inset1 = new Insets(5, 5, 5, 5);
			// inset2 indents the enable checkbox by 50 pixels and inset3 indents the field labels
			// by 80, so the fields sit visually under the checkbox.
			Insets inset2 = new Insets(0, 50, 0, 0);
			Insets inset3 = new Insets(0, 80, 0, 0);
			gc.insets = inset2;
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxEnable, gc);

			gc.insets = inset3;
			gc.weightx = 0.0;
			gc.gridwidth = 1;
			add(labIp, gc);
			gc.insets = inset1;
			add(txtIp, gc);
			add(Box.createHorizontalStrut(10), gc);
			add(labPort, gc);
			// REMAINDER closes the grid row, so the next add starts a new line; the row here is IP
			// label, IP field, a 10-pixel strut, port label, port field.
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

			refresh();
		}

		/**
		 * Returns false and stops at the first failed check, leaving the store untouched; each
		 * InputChecker call is passed the root pane, presumably to show its own message, since
		 * none is shown here. The IP, port and community fields are required even when the enable
		 * box is cleared.
		 */
		private boolean apply() {
			String ipAddr = txtIp.getText();
			String port = txtPort.getText();
			String community = txtCommunity.getText();

			if (!InputChecker.checkEmptyInput(getRootPane(), labIp.getText(), ipAddr))
				return false;

			// Unlike the other checks, checkIpFormat signals failure with a null result rather
			// than false.
			if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null)
				return false;

			if (!InputChecker.checkEmptyInput(getRootPane(), labPort.getText(), port))
				return false;

			if (!InputChecker.checkNumberServicePort(getRootPane(), port))
				return false;

			if (!InputChecker.checkEmptyInput(getRootPane(), labCommunity.getText(), community))
				return false;

			if (!InputChecker.checkNameFormat(getRootPane(), community, 16))
				return false;

			// With trapping enabled, at least one event type (forwarding or device disconnect)
			// must be ticked; with it disabled, both may be cleared.
			if (ckboxEnable.isSelected() && !ckboxDeviceDisconnect.isSelected() && !ckboxTrapForwarding.isSelected()) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg164);
				return false;
			}

			// Only these seven trap keys are put in the new Properties, so updateSysProperty
			// receives none of the syslog keys from this call.
			Properties sysProps = new Properties();
			// Checkbox states are stored as "1" or "0"; refresh reads them back by comparing
			// against "0".
			sysProps.setProperty("trapEnable", (ckboxEnable.isSelected() ? "1" : "0"));
			sysProps.setProperty("trapReceiverIP", ipAddr);
			sysProps.setProperty("trapPort", port);
			sysProps.setProperty("trapCommunity", community);
			sysProps.setProperty("trapDeviceName", (ckboxAddDeviceName.isSelected() ? "1" : "0"));
			sysProps.setProperty("trapDeviceDisconnect", (ckboxDeviceDisconnect.isSelected() ? "1" : "0"));
			sysProps.setProperty("trapForwarding", (ckboxTrapForwarding.isSelected() ? "1" : "0"));
			AdminFrame.getDbDriver().updateSysProperty(sysProps);

			// Sent only after the store was updated, so listeners of this message see the new
			// values.
			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
			return true;
		}

		/**
		 * If the store returns null, every control keeps its current value; likewise each
		 * individual key that is absent leaves its control unchanged.
		 */
		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null)
				return;

			Object isEnable = sysProps.get("trapEnable");
			Object receiverIp = sysProps.get("trapReceiverIP");
			Object port = sysProps.get("trapPort");
			Object community = sysProps.get("trapCommunity");
			Object deviceName = sysProps.get("trapDeviceName");
			Object deviceDisc = sysProps.get("trapDeviceDisconnect");
			Object forwarding = sysProps.get("trapForwarding");

			if (isEnable != null)
				ckboxEnable.setSelected(!isEnable.equals("0"));
			if (receiverIp != null)
				txtIp.setText(receiverIp.toString());
			if (port != null)
				txtPort.setText(port.toString());
			if (community != null)
				txtCommunity.setText(community.toString());
			if (deviceName != null)
				ckboxAddDeviceName.setSelected(!deviceName.equals("0"));
			if (deviceDisc != null)
				ckboxDeviceDisconnect.setSelected(!deviceDisc.equals("0"));
			if (forwarding != null)
				ckboxTrapForwarding.setSelected(!forwarding.equals("0"));
		}
	}

	/**
	 * Same structure as TrapPanel but without a community string, and with a per-event-type
	 * facility and severity choice.
	 */
	private class SysLogPanel extends JPanel {
		private JCheckBox ckboxEnable;
		private JLabel labIp, labPort;
		private JTextField txtIp, txtPort;
		private JCheckBox ckboxLogin, ckboxLogout, ckboxConfigParam;

		public SysLogPanel() {
			init();
		}

		private void init() {
			ckboxEnable = new JCheckBox(Language.EnableSyslogEvent, true);
			ckboxEnable.addItemListener(new EnableListener());

			labIp = new JLabel(Language.SyslogServerIP + ":");
			labPort = new JLabel(Language.Port1 + ":");
			txtIp = new JTextField(10);
			txtPort = new JTextField(5);

			ckboxLogin = new JCheckBox(Language.ClientActClassifyLogin.langName);
			ckboxLogout = new JCheckBox(Language.ClientActClassifyLogout.langName);
			ckboxConfigParam = new JCheckBox(Language.ClientActCodeConfigParam.langName);
			// Each combo gets a fresh item array from its own ComboBoxItem, so no two combos share
			// item objects.
			cboxFac_Login = new JComboBox(new ComboBoxItem().getFacilityItems());
			cboxFac_Logout = new JComboBox(new ComboBoxItem().getFacilityItems());
			cboxFac_ConfigParam = new JComboBox(new ComboBoxItem().getFacilityItems());
			cboxSev_Login = new JComboBox(new ComboBoxItem().getSeverityItems());
			cboxSev_Logout = new JComboBox(new ComboBoxItem().getSeverityItems());
			cboxSev_ConfigParam = new JComboBox(new ComboBoxItem().getSeverityItems());

			// A three-column grid: a header row of labels, then one row per event type holding its
			// checkbox, facility combo and severity combo.
			JPanel panType = new JPanel(new GridBagLayout());
			GridBagConstraints gcType = new GridBagConstraints();
			gcType.insets = new Insets(5, 5, 5, 5);
			gcType.anchor = GridBagConstraints.CENTER;
			// first row
			gcType.gridwidth = 1;
			panType.add(new JLabel(Language.Type3), gcType);
			panType.add(new JLabel(Language.Facility), gcType);
			gcType.gridwidth = GridBagConstraints.REMAINDER;
			panType.add(new JLabel(Language.Severity), gcType);
			// second row
			gcType.anchor = GridBagConstraints.WEST;
			gcType.gridwidth = 1;
			panType.add(ckboxLogin, gcType);
			panType.add(cboxFac_Login, gcType);
			gcType.gridwidth = GridBagConstraints.REMAINDER;
			panType.add(cboxSev_Login, gcType);
			// the third row
			gcType.gridwidth = 1;
			panType.add(ckboxLogout, gcType);
			panType.add(cboxFac_Logout, gcType);
			gcType.gridwidth = GridBagConstraints.REMAINDER;
			panType.add(cboxSev_Logout, gcType);
			// the forth row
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
			gc.weightx = 1.0;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckboxEnable, gc);

			gc.insets = new Insets(0, 80, 0, 0);
			gc.weightx = 0.0;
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
			gc.insets = new Insets(0, 120, 0, 0);
			add(panType, gc);

			refresh();
		}

		/**
		 * Same validation sequence as the trap section minus the community checks; IP and port are
		 * required even when syslog is disabled.
		 */
		private boolean apply() {
			String ipAddr = txtIp.getText();
			String port = txtPort.getText();

			if (!InputChecker.checkEmptyInput(getRootPane(), labIp.getText(), ipAddr))
				return false;

			if (InputChecker.checkIpFormat(getRootPane(), ipAddr) == null)
				return false;

			if (!InputChecker.checkEmptyInput(getRootPane(), labPort.getText(), port))
				return false;

			if (!InputChecker.checkNumberServicePort(getRootPane(), port))
				return false;

			// With syslog enabled, at least one of login, logout or config parameter must be
			// ticked.
			if (ckboxEnable.isSelected() && !ckboxLogin.isSelected() && !ckboxLogout.isSelected() && !ckboxConfigParam.isSelected()) {
				UIMessage.showErrorMsg(getRootPane(), Language.Msg165);
				return false;
			}

			Properties sysProps = new Properties();
			sysProps.setProperty("syslogEnable", (ckboxEnable.isSelected() ? "1" : "0"));
			sysProps.setProperty("syslogAddress", ipAddr);
			sysProps.setProperty("syslogPort", port);
			sysProps.setProperty("syslogLogin", (ckboxLogin.isSelected() ? "1" : "0"));
			sysProps.setProperty("syslogLogout", (ckboxLogout.isSelected() ? "1" : "0"));
			sysProps.setProperty("syslogConfigParam", (ckboxConfigParam.isSelected() ? "1" : "0"));
			// The combo's selected index is stored, not the item's id; the two match because each
			// item array lists ids 0, 1, 2 and so on in order, so index 16 stores "16" for the
			// "local use 0" facility.
			sysProps.setProperty("syslogFacLogin", cboxFac_Login.getSelectedIndex() + "");
			sysProps.setProperty("syslogFacLogout", cboxFac_Logout.getSelectedIndex() + "");
			sysProps.setProperty("syslogFacConfigParam", cboxFac_ConfigParam.getSelectedIndex() + "");
			sysProps.setProperty("syslogSevLogin", cboxSev_Login.getSelectedIndex() + "");
			sysProps.setProperty("syslogSevLogout", cboxSev_Logout.getSelectedIndex() + "");
			sysProps.setProperty("syslogSevConfigParam", cboxSev_ConfigParam.getSelectedIndex() + "");
			AdminFrame.getDbDriver().updateSysProperty(sysProps);

			newMessage(new NMSMessageImpl(NMSMessageImpl.TYPE.ADMIN_SYSPROPERTY_CHANGED));
			return true;
		}

		/**
		 * Reads back the same twelve keys apply writes; combo keys hold the selected indexes as
		 * decimal strings.
		 */
		private void refresh() {
			Properties sysProps = AdminFrame.getDbDriver().getSysProperty();
			if (sysProps == null)
				return;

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

			if (enable != null)
				ckboxEnable.setSelected(!enable.equals("0"));
			if (address != null)
				txtIp.setText(address.toString());
			if (port != null)
				txtPort.setText(port.toString());
			if (Login != null)
				ckboxLogin.setSelected(!Login.equals("0"));
			if (Logout != null)
				ckboxLogout.setSelected(!Logout.equals("0"));
			if (ConfigParam != null)
				ckboxConfigParam.setSelected(!ConfigParam.equals("0"));
			// A stored value that is not a decimal integer makes Integer.parseInt throw
			// NumberFormatException, and an index outside the combo's range (for example 8 for
			// severity) makes setSelectedIndex throw IllegalArgumentException, so later controls
			// stay unset.
			if ((facLogin != null))
				cboxFac_Login.setSelectedIndex(Integer.parseInt(facLogin.toString()));
			if ((facLogout != null))
				cboxFac_Logout.setSelectedIndex(Integer.parseInt(facLogout.toString()));
			if ((facConfigParam != null))
				cboxFac_ConfigParam.setSelectedIndex(Integer.parseInt(facConfigParam.toString()));
			if ((sevLogin != null))
				cboxSev_Login.setSelectedIndex(Integer.parseInt(sevLogin.toString()));
			if ((sevLogout != null))
				cboxSev_Logout.setSelectedIndex(Integer.parseInt(sevLogout.toString()));
			if ((sevConfigParam != null))
				cboxSev_ConfigParam.setSelectedIndex(Integer.parseInt(sevConfigParam.toString()));
		}

		/**
		 * Pairs a numeric id with a display label; the combo shows the label through toString.
		 */
		private class ComboBoxItem {
			private String name;
			private int id;

			/**
			 * The no-argument form leaves name null and serves only as a receiver for the two item
			 * factories.
			 */
			public ComboBoxItem() {
			}

			private ComboBoxItem(int id, String name) {
				this.id = id;
				this.name = name;
			}

			@Override
			public String toString() {
				return name;
			}

			/**
			 * Twenty-four facility entries, ids 0 to 23, each at the array index equal to its id.
			 */
			private ComboBoxItem[] getFacilityItems() {
				return (new ComboBoxItem[] { new ComboBoxItem(0, "0: kernel messages"), new ComboBoxItem(1, "1: user-level messages"),
						new ComboBoxItem(2, "2: mail system"), new ComboBoxItem(3, "3: system daemons"), new ComboBoxItem(4, "4: security/authorization messages"),
						new ComboBoxItem(5, "5: messages generated internally by syslogd"), new ComboBoxItem(6, "6: line printer subsystem"),
						new ComboBoxItem(7, "7: network news subsystem"), new ComboBoxItem(8, "8: UUCP subsystem"), new ComboBoxItem(9, "9: clock daemon"),
						new ComboBoxItem(10, "10: security/authorization messages"), new ComboBoxItem(11, "11: FTP daemon"), new ComboBoxItem(12, "12: NTP subsystem"),
						new ComboBoxItem(13, "13: log audit"), new ComboBoxItem(14, "14: log alert"), new ComboBoxItem(15, "15: clock daemon"),
						new ComboBoxItem(16, "16: local use 0"), new ComboBoxItem(17, "17: local use 1"), new ComboBoxItem(18, "18: local use 2"),
						new ComboBoxItem(19, "19: local use 3"), new ComboBoxItem(20, "20: local use 4"), new ComboBoxItem(21, "21: local use 5"),
						new ComboBoxItem(22, "22: local use 6"), new ComboBoxItem(23, "23: local use 7") });
			}

			/**
			 * Eight severity entries, ids 0 to 7, each at the array index equal to its id.
			 */
			private ComboBoxItem[] getSeverityItems() {
				return (new ComboBoxItem[] { new ComboBoxItem(0, "0: Emergency"), new ComboBoxItem(1, "1: Alert"), new ComboBoxItem(2, "2: Critical"),
						new ComboBoxItem(3, "3: Error"), new ComboBoxItem(4, "4: Warning"), new ComboBoxItem(5, "5: Notice"),
						new ComboBoxItem(6, "6: Informational"), new ComboBoxItem(7, "7: Debug") });
			}
		}
	}

	/**
	 * btAgentAdd is the Apply button and btAgentEdit is the Cancel button; both are given a width
	 * of 80 and aligned to the trailing edge.
	 */
	private class ButtonPanel extends JPanel {
		public ButtonPanel() {
			JButton btAgentAdd = new JButton(Language.Apply1);
			JButton btAgentEdit = new JButton(Language.Cancel);
			btAgentAdd.addActionListener(new ApplySetActionListener());
			btAgentEdit.addActionListener(new CancelSetActionListener());
			UIFormatter.formatComponentSize(btAgentAdd, 80);
			UIFormatter.formatComponentSize(btAgentEdit, 80);

			setLayout(new FlowLayout(FlowLayout.TRAILING));
			add(btAgentAdd);
			add(btAgentEdit);
		}

		private class ApplySetActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The trap section is saved before the syslog section is validated, so a syslog
				// validation error leaves the trap values already stored and skips the reload,
				// keeping the user's edits on screen.
				if (!panTrapEvent.apply())
					return;
				if (!panSyslog.apply())
					return;
				// Reached only when both sections saved, so the controls now show the stored
				// values.
				refreshTabPanel();
			}
		}

		private class CancelSetActionListener implements ActionListener {
			@Override
			public void actionPerformed(ActionEvent e) {
				refreshTabPanel();
			}
		}
	}

	/** Enables or disables every component in the checkbox's panel, keeping the checkbox itself enabled. */
	private class EnableListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			// The cast relies on this listener being registered only on JCheckBox instances, as
			// both sections do.
			JCheckBox ckbox = (JCheckBox) e.getSource();
			boolean isEnable = ckbox.isSelected();

			// The vector works as a breadth-first queue: it grows while the loop walks it by
			// index, so children of each JComponent are visited after their parent without
			// recursion.
			Vector<Component> vtComponets = new Vector<Component>();
			vtComponets.add(ckbox.getParent());
			for (int i = 0; i < vtComponets.size(); i++) {
				Component comp = (Component) vtComponets.get(i);
				if (comp instanceof JComponent)
					for (Component c : ((JComponent) comp).getComponents())
						vtComponets.add(c);
				// The starting panel itself is included, so the whole section, its nested type
				// panel and the checkbox are all switched.
				comp.setEnabled(isEnable);
			}
			// The checkbox was switched along with everything else in the walk, so it is turned
			// back on here to let the user re-enable the section.
			ckbox.setEnabled(true);
		}
	}
}
