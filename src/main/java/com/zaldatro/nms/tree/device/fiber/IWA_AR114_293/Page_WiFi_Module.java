/*
 * Builds a configuration page for one WiFi module's MIB values. The constructor hands fourteen
 * OIDs to addMibParameters, then stacks a band selector panel, a WiFi settings panel and a red
 * warning label. WifiPanel builds its controls from the current operation band. Choosing another
 * band in BasicPanel makes BandListener rebuild WifiPanel, so the channel and system lists match
 * that band. Channel, mode and lazy listeners show or hide rows. Before values are sent,
 * checkInput validates the remote AP MAC fields in hybrid mode, and getInput rewrites one 5G
 * system value.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114_293;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class Page_WiFi_Module extends MibConfigPagePanel2
{
	/**
	 * Kept as a field so the listener classes can reach refresh, setChannel, setMode and setLazy
	 * on the one WiFi panel.
	 */
	private WifiPanel panWifi;

	/**
	 * Create the panel.
	 */
	public Page_WiFi_Module(int device, String name)
	{
		super(device, name);

		// Get MIB Parameters
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("wifiModuleOneConfOperationBand.0");
		ls.add("wifiModuleOneConfWiFiModuleEnable.0");
		ls.add("wifiModuleOneConfChannel.0");
		ls.add("wifiModuleOneConfChannelSelect.0");
		ls.add("wifiModuleOneConfWiFiSystem.0");
		ls.add("wifiModuleOneConfWiFiOperationMode.0");
		ls.add("wifiModuleOneConfLazyMode.0");
		ls.add("wifiModuleOneConfGreenAP.0");
		ls.add("wifiModuleOneConfVAPIsolation.0");
		ls.add("wifiModuleOneConfTimeSchedule.0");
		ls.add("wifiModuleOneConfRemoteAPMAC1.0");
		ls.add("wifiModuleOneConfRemoteAPMAC2.0");
		ls.add("wifiModuleOneConfRemoteAPMAC3.0");
		ls.add("wifiModuleOneConfRemoteAPMAC4.0");
		// Registered before the getMibParameter lookup below and before the panels build their Mib
		// controls, which name these same OIDs with index "0".
		addMibParameters(ls.toArray(new String[0]));

		// GUI Component
		MibParameter paramBand = getMibParameter("wifiModuleOneConfOperationBand", "0");
		// A missing band parameter falls back to "0", so the panel starts with the 2.4G lists:
		// Auto plus channels 1 to 11, and system ids 0 to 5.
		String band = paramBand == null ? "0" : paramBand.getValue();
		JPanel panBasic = new BasicPanel();
		panWifi = new WifiPanel(band);
		JLabel labWarn = new JLabel("<HTML><FONT COLOR='red'>* " + Language.Msg320);

		// GUI Layout
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the three parts stack vertically,
		// left-aligned, with a 10 pixel gap below each.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panBasic, gc);
		add(panWifi, gc);
		add(labWarn, gc);
	}

	@SuppressWarnings("serial")
	private class BasicPanel extends TablePanel
	{
		/**
		 * One table row offers band ids "0" and "1". Any selection change goes to BandListener,
		 * which rebuilds the WiFi panel for the chosen id.
		 */
		public BasicPanel()
		{
			JLabel labTitle = new TableTitleLabel("Basic Configuration");
			JLabel labBand = new TableHeaderLabelLeading("Operation Band");
			JComboBox<OptionItem> cbBand = new MibComboBox("wifiModuleOneConfOperationBand", "0", labBand.getText(),
					new OptionItem[]
					{ new OptionItem("0", "2.4G Single Band"), new OptionItem("1", "5G Single Band") });

			// Event
			cbBand.addItemListener(new BandListener());

			// GUI Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// Each row uses the same pattern: the label takes one cell, then the control uses
			// REMAINDER to close the row.
			gc.gridwidth = 1;
			add(labBand, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbBand, gc);
		}
	}

	/**
	 * The fields hold the controls that setMode, setLazy, setChannel and checkInput change after
	 * the build. Each refresh replaces them with new instances.
	 */
	@SuppressWarnings("serial")
	private class WifiPanel extends TablePanel
	{
		// GUI Component
		private JLabel labLazy;
		private JLabel labIsolation;
		private JLabel labMac1;
		private JLabel labMac2;
		private JLabel labMac3;
		private JLabel labMac4;
		private JComboBox<OptionItem> cbChannel1;
		private JCheckBox ckLazy;
		private JCheckBox ckIsolation;
		private JTextField txtMac1;
		private JTextField txtMac2;
		private JTextField txtMac3;
		private JTextField txtMac4;

		public WifiPanel(String band)
		{
			refresh(band);
		}

		private void refresh(String band)
		{
			// Clears the previous build so a rebuild after a band change does not duplicate rows.
			// The fields below are then reassigned to the new controls.
			removeAll();

			// GUI Component
			JLabel labTitle = new TableTitleLabel("WiFi Configuration");
			JLabel labEnable = new TableHeaderLabelLeading("WiFi Module");
			JLabel labChanel = new TableHeaderLabelLeading("Channel");
			JLabel labSystem = new TableHeaderLabelLeading("WiFi System");
			JLabel labMode = new TableHeaderLabelLeading("WiFi Operation Mode");
			labLazy = new TableHeaderLabelLeading("Lazy Mode");
			JLabel labGreen = new TableHeaderLabelLeading("Green AP");
			labIsolation = new TableHeaderLabelLeading("VAP Isolation");
			JLabel labSchedule = new TableHeaderLabelLeading("Time Schedule");
			labMac1 = new TableHeaderLabelLeading("Remote AP MAC 1");
			labMac2 = new TableHeaderLabelLeading("Remote AP MAC 2");
			labMac3 = new TableHeaderLabelLeading("Remote AP MAC 3");
			labMac4 = new TableHeaderLabelLeading("Remote AP MAC 4");

			JCheckBox ckEnable = new MibCheckBoxLeading("wifiModuleOneConfWiFiModuleEnable", "0", labEnable.getText(), BooleanItem.BOOL_1_0);
			MibComboBox cbChannel = new MibComboBox("wifiModuleOneConfChannel", "0", labChanel.getText(), getChannel(band));
			cbChannel1 = new MibComboBox("wifiModuleOneConfChannelSelect", "0", labChanel.getText(), new OptionItem[]
			{ new OptionItem("0", "By AP Numbers"), new OptionItem("2", "By Less Interference") });
			MibComboBox cbSystem = new MibComboBox("wifiModuleOneConfWiFiSystem", "0", labSystem.getText(), getSystem(band));
			JComboBox<OptionItem> cbMode = new MibComboBox("wifiModuleOneConfWiFiOperationMode", "0", labMode.getText(), new OptionItem[]
			{ new OptionItem("0", "AP Router Mode"), new OptionItem("1", "WDS Only Mode"), new OptionItem("2", "WDS Hybrid Mode") });
			ckLazy = new MibCheckBoxLeading("wifiModuleOneConfLazyMode", "0", labEnable.getText(), BooleanItem.BOOL_1_0);

			JCheckBox ckGreen = new MibCheckBoxLeading("wifiModuleOneConfGreenAP", "0", labEnable.getText(), BooleanItem.BOOL_1_0);
			ckIsolation = new MibCheckBoxLeading("wifiModuleOneConfVAPIsolation", "0", labEnable.getText(), BooleanItem.BOOL_1_0);
			// Shown as plain text chosen from the schedule value, "Always" or "Scheduled", rather
			// than as an editable Mib control.
			JTextField txtSchedule = new TableLabelTextFieldLeading(getMibParamBoolean("wifiModuleOneConfTimeSchedule", "0", "0") ? "Always"
					: "Scheduled");
			txtMac1 = new MibTextFieldLeading("wifiModuleOneConfRemoteAPMAC1", "0", labMac1.getText(), "00-00-00-00-00-00");
			txtMac2 = new MibTextFieldLeading("wifiModuleOneConfRemoteAPMAC2", "0", labMac2.getText(), "00-00-00-00-00-00");
			txtMac3 = new MibTextFieldLeading("wifiModuleOneConfRemoteAPMAC3", "0", labMac3.getText(), "00-00-00-00-00-00");
			txtMac4 = new MibTextFieldLeading("wifiModuleOneConfRemoteAPMAC4", "0", labMac4.getText(), "00-00-00-00-00-00");

			// Initialize
			setChannel(((OptionItem) cbChannel.getSelectedItem()).id);
			// setMode runs only when the operation mode parameter exists, so without it every row
			// keeps its default visibility.
			if (getMibParameter("wifiModuleOneConfWiFiOperationMode", "0") != null)
			{
				setMode(getMibParameter("wifiModuleOneConfWiFiOperationMode", "0").getValue());
			}
			// Must run after setMode, because setMode hides all four MAC rows. For example, with
			// mode "2" and lazy unchecked, setMode hides them, then setLazy(false) shows them
			// again.
			if (getMibParamBoolean("wifiModuleOneConfWiFiOperationMode", "0", "2"))
			{
				setLazy(ckLazy.isSelected());
			}
			// During the first build, called from the constructor, the panel is not yet in a
			// displayed hierarchy. So this runs only on rebuilds from BandListener after the page
			// is shown.
			if (isDisplayable())
			{
				cbChannel.setExceptionValue(null);
				cbSystem.setExceptionValue(null);
			}
			// The user cannot pick a mode here. The visible rows follow the loaded mode value.
			cbMode.setEnabled(false);

			// Event
			cbChannel.addItemListener(new ChannelListener());
			cbMode.addItemListener(new ModeListener());
			ckLazy.addItemListener(new LazyListener());

			// GUI Layout
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labEnable, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckEnable, gc);
			gc.gridwidth = 1;
			add(labChanel, gc);
			add(cbChannel, gc);
			add(cbChannel1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// The glue closes the channel row, which holds label, channel combo and select combo.
			// The row keeps its shape when the select combo is hidden.
			add(Box.createGlue(), gc);
			gc.gridwidth = 1;
			add(labSystem, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbSystem, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cbMode, gc);
			gc.gridwidth = 1;
			add(labLazy, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckLazy, gc);
			gc.gridwidth = 1;
			add(labGreen, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckGreen, gc);
			gc.gridwidth = 1;
			add(labIsolation, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(ckIsolation, gc);
			gc.gridwidth = 1;
			add(labSchedule, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtSchedule, gc);
			gc.gridwidth = 1;
			add(labMac1, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac1, gc);
			gc.gridwidth = 1;
			add(labMac2, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac2, gc);
			gc.gridwidth = 1;
			add(labMac3, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac3, gc);
			gc.gridwidth = 1;
			add(labMac4, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtMac4, gc);
			// Needed because the components were replaced, possibly while the panel is already on
			// screen.
			revalidate();
		}

		/**
		 * Any band other than "0" gets the 5G list. Band "0" gives Auto plus 1 to 11, which is 12
		 * items. Otherwise the list is Auto, then 36, 40, 44, 48, then 149, 153, 157, 161, 165,
		 * which is 10 items.
		 */
		private OptionItem[] getChannel(String band)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("0", "Auto"));
			if (band.equals("0"))
			{
				for (int i = 1; i <= 11; i++)
				{
					ls.add(new OptionItem(i + "", i + ""));
				}
			}
			else
			{
				for (int i = 36; i <= 48; i += 4)
				{
					ls.add(new OptionItem(i + "", i + ""));
				}
				for (int i = 149; i <= 165; i += 4)
				{
					ls.add(new OptionItem(i + "", i + ""));
				}
			}
			return ls.toArray(new OptionItem[0]);
		}

		/**
		 * Id "2" appears in both lists. On the 5G band, getInput sends it as "6".
		 */
		private OptionItem[] getSystem(String band)
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			if (band.equals("0"))
			{
				ls.add(new OptionItem("0", "802.11b Only"));
				ls.add(new OptionItem("1", "802.11g Only"));
				ls.add(new OptionItem("2", "802.11n Only"));
				ls.add(new OptionItem("3", "802.11b/g Mixed"));
				ls.add(new OptionItem("4", "802.11g/n Mixed"));
				ls.add(new OptionItem("5", "802.11b/g/n Mixed"));
			}
			else
			{
				ls.add(new OptionItem("2", "802.11n Only"));
				ls.add(new OptionItem("7", "802.11a Only"));
				ls.add(new OptionItem("8", "802.11a/n Mixed"));
				ls.add(new OptionItem("9", "802.11a/n/ac Mixed"));
			}
			return ls.toArray(new OptionItem[0]);
		}

		private void setChannel(String channel)
		{
			cbChannel1.setVisible(channel.equals("0"));
		}

		/**
		 * Every known mode hides the four MAC rows. Mode "0" shows isolation only, "1" hides lazy
		 * and isolation too, and "2" shows both. Any other value leaves visibility unchanged.
		 */
		private void setMode(String mode)
		{
			if (mode.equals("0"))
			{
				labLazy.setVisible(false);
				ckLazy.setVisible(false);
				labIsolation.setVisible(true);
				ckIsolation.setVisible(true);
				labMac1.setVisible(false);
				txtMac1.setVisible(false);
				labMac2.setVisible(false);
				txtMac2.setVisible(false);
				labMac3.setVisible(false);
				txtMac3.setVisible(false);
				labMac4.setVisible(false);
				txtMac4.setVisible(false);
			}
			else if (mode.equals("1"))
			{
				labLazy.setVisible(false);
				ckLazy.setVisible(false);
				labIsolation.setVisible(false);
				ckIsolation.setVisible(false);
				labMac1.setVisible(false);
				txtMac1.setVisible(false);
				labMac2.setVisible(false);
				txtMac2.setVisible(false);
				labMac3.setVisible(false);
				txtMac3.setVisible(false);
				labMac4.setVisible(false);
				txtMac4.setVisible(false);
			}
			else if (mode.equals("2"))
			{
				// WDS Hybrid Mode
				labLazy.setVisible(true);
				ckLazy.setVisible(true);
				labIsolation.setVisible(true);
				ckIsolation.setVisible(true);
				labMac1.setVisible(false);
				txtMac1.setVisible(false);
				labMac2.setVisible(false);
				txtMac2.setVisible(false);
				labMac3.setVisible(false);
				txtMac3.setVisible(false);
				labMac4.setVisible(false);
				txtMac4.setVisible(false);

			}
		}

		/**
		 * MAC rows are visible exactly when lazy is off. No mode check is made here. LazyListener
		 * calls this on every toggle, but the checkbox is only shown in mode "2".
		 */
		private void setLazy(boolean lazy)
		{
			labMac1.setVisible(!lazy);
			txtMac1.setVisible(!lazy);
			labMac2.setVisible(!lazy);
			txtMac2.setVisible(!lazy);
			labMac3.setVisible(!lazy);
			txtMac3.setVisible(!lazy);
			labMac4.setVisible(!lazy);
			txtMac4.setVisible(!lazy);
		}

		@Override
		protected boolean checkInput()
		{
			Parameter paramMode = getParameter("wifiModuleOneConfWiFiOperationMode", "0");
			Parameter paramMac1 = getParameter("wifiModuleOneConfRemoteAPMAC1", "0");
			Parameter paramMac2 = getParameter("wifiModuleOneConfRemoteAPMAC2", "0");
			Parameter paramMac3 = getParameter("wifiModuleOneConfRemoteAPMAC3", "0");
			Parameter paramMac4 = getParameter("wifiModuleOneConfRemoteAPMAC4", "0");

			// MAC addresses are checked only in mode "2" with Lazy Mode unchecked. An empty field
			// is accepted, and the first invalid one stops the check with false.
			String mode = paramMode.getValue();
			if (mode.equals("2") && !ckLazy.isSelected())
			{
				// The empty-length test short-circuits, so InputChecker only sees non-empty text.
				// For example, MAC1 empty and MAC2 invalid returns false at the second test, and
				// MAC3 and MAC4 are not checked.
				if (paramMac1.getValue().length() != 0 && !InputChecker.checkMacAddress(getRootPane(), paramMac1.getLabel(), paramMac1.getValue()))
				{
					return false;
				}
				if (paramMac2.getValue().length() != 0 && !InputChecker.checkMacAddress(getRootPane(), paramMac2.getLabel(), paramMac2.getValue()))
				{
					return false;
				}
				if (paramMac3.getValue().length() != 0 && !InputChecker.checkMacAddress(getRootPane(), paramMac3.getLabel(), paramMac3.getValue()))
				{
					return false;
				}
				if (paramMac4.getValue().length() != 0 && !InputChecker.checkMacAddress(getRootPane(), paramMac4.getLabel(), paramMac4.getValue()))
				{
					return false;
				}
			}
			return true;
		}

		/**
		 * The band is read from its parameter, not from the band combo. Only band "1" with system
		 * "2" is changed. Every other pair passes through unchanged to the base getInput.
		 */
		@Override
		protected Parameter[] getInput()
		{
			Parameter paramSystem = getParameter("wifiModuleOneConfWiFiSystem", "0");
			String band = getParameter("wifiModuleOneConfOperationBand", "0").getValue();
			String system = paramSystem.getValue();
			if (band.equals("1") && system.equals("2"))
			{
				// On the 5G band, 802.11n Only is sent as system value 6
				paramSystem.setValue("6");
			}
			return super.getInput();
		}
	}

	/**
	 * Acts only on SELECTED, so the DESELECTED event for the old item does not trigger a second
	 * rebuild. The new item's id becomes the band.
	 */
	private class BandListener implements ItemListener
	{
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				panWifi.refresh(((OptionItem) e.getItem()).id);
			}
		}

	}

	/**
	 * Passes the new channel id to setChannel, which shows the select combo only for Auto.
	 */
	private class ChannelListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				String channel = ((OptionItem) e.getItem()).id;
				panWifi.setChannel(channel);
			}
		}
	}

	/**
	 * Unlike the other listeners, this one reacts to both states. Checking the box hides the MAC
	 * rows, and unchecking it shows them.
	 */
	private class LazyListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			panWifi.setLazy(e.getStateChange() == ItemEvent.SELECTED);
		}

	}

	/**
	 * Applies the newly selected mode id through setMode. Deselection events are ignored.
	 */
	private class ModeListener implements ItemListener
	{
		@Override
		public void itemStateChanged(ItemEvent e)
		{
			if (e.getStateChange() == ItemEvent.SELECTED)
			{
				String mode = ((OptionItem) e.getItem()).id;
				panWifi.setMode(mode);
			}
		}
	}
}
