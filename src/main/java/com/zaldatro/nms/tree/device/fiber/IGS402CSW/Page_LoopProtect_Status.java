/*
 * Builds a read-only loop-protection status table. The constructor registers the global enable
 * flag, the time-zone offset and eight per-port parameters, then adds one table panel. The panel's
 * rows come from getIndexes, which keeps only ports with protection switched on both globally and
 * per port. Most cells map stored values through option lists. The Status cell comes from
 * getStatus, which combines the disabled flag with the link state, and the last-loop cell comes
 * from getLastTime, which converts the stored timestamp using the registered offset.
 */
package com.zaldatro.nms.tree.device.fiber.IGS402CSW;

import com.zaldatro.nms.mib.Mib_IGS402CSW;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LoopProtect_Status extends MibConfigPagePanel2 {

	public Page_LoopProtect_Status(int ctcuDeviceType, int portCount, String pageName) {

		super(ctcuDeviceType, pageName);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("LoopProtectionConfigGlobalsEnabled.0");
		// The offset is registered only so that getLastTime can read it.
		ls.add("DaylightSavingConfigGlobalsTimeZoneOffset.0");
		// interface index is 1000 followed by the three-digit port number
		for (int i = 1; i <= portCount; i++) {
			ls.add("LoopProtectionConfigInterfaceParamEnabled."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionStatusInterfaceDisabled."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionConfigInterfaceParamAction."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionConfigInterfaceParamTransmit."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionStatusInterfaceLoopCount."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionStatusInterfaceLoopDetected."
					+ String.format("1000%03d", i));
			ls.add("LoopProtectionStatusInterfaceLastLoop."
					+ String.format("1000%03d", i));
			ls.add("PortStatusInformationLink."
					+ String.format("1000%03d", i));
		}
		this.addMibParameters(ls.toArray(new String[0]));

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);

	}

	private class ConfigPanel extends TablePanel {

		public ConfigPanel() {

			super();

			JLabel labTitle = new TableTitleLabel("Loop Protection Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labLoops = new TableHeaderLabel("Loops");
			JLabel labStatus = new TableHeaderLabel("Status");
			JLabel labLoop = new TableHeaderLabel("Loop");
			JLabel labLast = new TableHeaderLabel("Time of Last Loop");

			// These three narrow columns get a fixed preferred width of 80.
			setPrefferedWidth(labLoops, 80);
			setPrefferedWidth(labStatus, 80);
			setPrefferedWidth(labLoop, 80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labPort, gc);
			this.add(labAction, gc);
			this.add(labTransmit, gc);
			this.add(labLoops, gc);
			this.add(labStatus, gc);
			this.add(labLoop, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labLast, gc);

			// When getIndexes returns an empty array, the panel shows only the title and header
			// rows.
			for (String index : getIndexes()) {
				int portIndex = Integer.parseInt(index) % 1000;
				JTextField txtPort = new TableLabelTextField(portIndex + " "
						+ (portIndex == 5 || portIndex == 6 ? " (SFP)" : ""));
				// Same values as the configuration page's action box, with shorter display text.
				JTextField txtAction = new MibLabelTextFieldLeading(
						"LoopProtectionConfigInterfaceParamAction", index, new OptionItem[] {
								new OptionItem("0", "Shutdown"),
								new OptionItem("1", "Shutdown+Log"),
								new OptionItem("2", "Log Only") });
				JTextField txtTrasmit = new MibLabelTextField(
						"LoopProtectionConfigInterfaceParamTransmit", index, new OptionItem[] {
								new OptionItem("1", "Enable"), new OptionItem("2", "Disable") });
				JTextField txtLoops = new MibLabelTextFieldTrailing(
						"LoopProtectionStatusInterfaceLoopCount", index);
				// getStatus can return null when either parameter it needs is missing.
				JTextField txtStatus = new TableLabelTextField(getStatus(index));
				JTextField txtLoop = new MibLabelTextField(
						"LoopProtectionStatusInterfaceLoopDetected", index, new OptionItem[] {
								new OptionItem("1", "Loop"), new OptionItem("2", "--") });
				// getLastTime returns "--" when no loop has been counted, or null when a value is
				// missing or fails to parse.
				JTextField txtLast = new TableLabelTextField(getLastTime(index));
				gc.gridwidth = 1;
				this.add(txtPort, gc);
				this.add(txtAction, gc);
				this.add(txtTrasmit, gc);
				this.add(txtLoops, gc);
				this.add(txtStatus, gc);
				this.add(txtLoop, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtLast, gc);

			}

		}

		/**
		 * Returns no indexes when the global flag is missing or not "1". Otherwise it collects the
		 * ports whose per-port enabled flag is true, then walks the disabled-status indexes and
		 * keeps those also in that set, in the disabled list's order. For example, enabled
		 * {1000001, 1000003} and disabled indexes {1000001, 1000002, 1000003} give {1000001,
		 * 1000003}.
		 */
		private String[] getIndexes() {

			MibParameter paramEnabled = getMibParameter(
					"LoopProtectionConfigGlobalsEnabled", "0");
			if (paramEnabled == null) {
				return new String[0];
			}
			boolean enabled = paramEnabled.getValue().equals("1");
			if (!enabled) {
				return new String[0];
			}

			ArrayList<String> enabledIndexes = new ArrayList<String>();
			for (String index : getMibParamIndexes("LoopProtectionConfigInterfaceParamEnabled")) {
				// The index comes from the same name's own index list, and the result is used
				// without a null check.
				if (getMibParameter("LoopProtectionConfigInterfaceParamEnabled",
						index).getBooleanTruthValue()) {
					enabledIndexes.add(index);
				}
			}

			ArrayList<String> matchIndexes = new ArrayList<String>();
			// A port needs both an enabled flag and a disabled-status entry to appear.
			for (String index : getMibParamIndexes("LoopProtectionStatusInterfaceDisabled")) {
				if (enabledIndexes.contains(index)) {
					matchIndexes.add(index);
				}
			}
			return matchIndexes.toArray(new String[0]);

		}

		/**
		 * Returns null if either parameter is missing. A true disabled flag wins over the link
		 * state, so a disabled port shows "Disabled" even when its link is up; otherwise the link
		 * decides between "Up" and "Down".
		 */
		private String getStatus(String index) {

			MibParameter paramDisabled = getMibParameter(
					"LoopProtectionStatusInterfaceDisabled", index);
			MibParameter paramLink = getMibParameter("PortStatusInformationLink", index);
			if (paramDisabled == null || paramLink == null) {
				return null;
			}
			boolean disabled = paramDisabled.getBooleanTruthValue();
			boolean link = paramLink.getBooleanTruthValue();
			if (disabled) {
				return "Disabled";
			} else {
				return link ? "Up" : "Down";
			}

		}

		/**
		 * Returns null if the count, the last-loop time or the offset is missing. A count of
		 * exactly "0" gives "--" without reading the timestamp.
		 */
		private String getLastTime(String index) {

			MibParameter paramCount = getMibParameter("LoopProtectionStatusInterfaceLoopCount",
					index);
			MibParameter paramLast = getMibParameter("LoopProtectionStatusInterfaceLastLoop",
					index);
			MibParameter paramOffset = getMibParameter(
					"DaylightSavingConfigGlobalsTimeZoneOffset", "0");
			if (paramCount == null || paramLast == null || paramOffset == null) {
				return null;
			}
			if (paramCount.getValue().equals("0")) {
				// not loop
				return "--";
			} else {
				long time = 0;
				int offset = 0;
				try {
					// The 64-bit value is read from the parameter's bytes as a string and parsed
					// into a long. A string outside the long range or a non-numeric offset throws,
					// and the catch turns that into null.
					time = Long.parseLong(Mib_IGS402CSW.getCTCUnsigned64(paramLast.getBytes()));
					offset = Integer.parseInt(paramOffset.getValue());
				} catch (Exception e) {
					return null;
				}
				// The parsed time and offset are both handed to getTime, which produces the
				// displayed text.
				return Mib_IGS402CSW.getTime(time, offset);
			}

		}

	}

}
