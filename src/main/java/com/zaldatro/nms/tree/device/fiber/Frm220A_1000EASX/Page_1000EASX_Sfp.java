/*
 * Shows SFP module details for up to two fiber ports of one device. The constructor registers
 * thirteen MIB object names per port, each built from a per-port stem, the suffix and ".0". It
 * then adds a ConfigPanel, placed side by side, for each port whose DD flag reads as set. Each
 * ConfigPanel reads its port's values through the inherited parameter lookups. It adds a second
 * wavelength row only for vendors whose name starts with "CTC", and a diagnostic section only when
 * the port's ddStatus flag is set.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_1000EASX_Sfp extends MibConfigPagePanel2
{
	/**
	 * Appended after the per-port stem of every object name, so port 1 with suffix "A" gives
	 * "x1ddVendorA". It is assigned before any ConfigPanel is built, because those panels read it
	 * while constructing.
	 */
	private String suffix;

	public Page_1000EASX_Sfp(int device, int side, String suffix, String name)
	{
		super(device, name);
		this.suffix = suffix;

		// Registers the objects for both ports up front, so port 2 with suffix "B" starts with
		// "x2DDB.0". Later lookups pass the stem plus suffix and the instance "0" separately, so
		// they name these same objects.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 2; i++)
		{
			ls.add(String.format("x%sDD", i) + suffix + ".0");
			ls.add(String.format("x%sddStatus", i) + suffix + ".0");
			ls.add(String.format("x%sddVendor", i) + suffix + ".0");
			ls.add(String.format("x%sddPartNo", i) + suffix + ".0");
			ls.add(String.format("x%sddFiberType", i) + suffix + ".0");
			ls.add(String.format("x%sddWaveLen", i) + suffix + ".0");
			ls.add(String.format("x%sddWaveLen2", i) + suffix + ".0");
			ls.add(String.format("x%sddTxPWR", i) + suffix + ".0");
			ls.add(String.format("x%sddRxPWR", i) + suffix + ".0");
			ls.add(String.format("x%sddRxSens", i) + suffix + ".0");
			ls.add(String.format("x%sddTemp", i) + suffix + ".0");
			ls.add(String.format("x%sddLinkLen", i) + suffix + ".0");
			ls.add(String.format("x%sddLenUnit", i) + suffix + ".0");
		}

		this.addMibParameters(ls.toArray(new String[0]));

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// Uses a 10-pixel bottom gap. After the first panel is added, the left inset becomes 5, so
		// a second port's panel sits 5 pixels to the right of the first.
		gc.insets = new Insets(0, 0, 10, 0);

		for (int i = 1; i <= 2; i++)
		{
			// The DD flag is read at instance "0" and compared against "1". Ports without it get
			// no panel, so the page can hold zero, one or two panels.
			boolean dd = this.getMibParamBoolean(String.format("x%sDD", i) + suffix, "0", "1");
			if (dd == false)
				continue;

			JPanel panConfig = new ConfigPanel(i);
			add(panConfig, gc);
			gc.insets.left = 5;
		}
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel(int port)
		{
			// The port's ddStatus flag, compared against "1", decides whether the Digital
			// Diagnostic rows below are added.
			boolean dd = getMibParamBoolean(String.format("x%sddStatus" + suffix, port), "0", "1");

			JLabel labTitle = new TableTitleLabel("Fiber " + port);

			JLabel labSfp = new TableHeaderLabel("Small Form Pluggable");
			JLabel labDD = new TableHeaderLabel("Digital Diagnostic");

			JLabel labName = new TableHeaderLabelLeading("Vendor Name");
			JLabel labPart = new TableHeaderLabelLeading("Vendor Part Number");
			JLabel labType = new TableHeaderLabelLeading("Fiber Type");
			JLabel labWave = new TableHeaderLabelLeading("Wave Length");
			JLabel labWave2 = new TableHeaderLabelLeading("Wave Length 2 ");
			JLabel labLink = new TableHeaderLabelLeading("Link Length");
			JLabel labTxPower = new TableHeaderLabelLeading("TX Power");
			JLabel labRxPower = new TableHeaderLabelLeading("RX Power");
			JLabel labSens = new TableHeaderLabelLeading("RX Sensitivity");
			JLabel labTemp = new TableHeaderLabelLeading("Temperature");

			JTextField txtName = new MibLabelTextFieldLeading(String.format("x%sddVendor", port) + suffix, "0");
			JTextField txtPart = new MibLabelTextFieldLeading(String.format("x%sddPartNo", port) + suffix, "0");

			// Shows fiber-type codes as text: "0" is Unknown, "1" is Single and "2" is Multi.
			OptionItem[] options = { new OptionItem("0", "Unknown"), new OptionItem("1", "Single"), new OptionItem("2", "Multi") };
			JTextField txtType = new MibLabelTextFieldLeading(String.format("x%sddFiberType", port) + suffix, "0", options);

			JTextField txtWave = new MibLabelTextFieldLeading(String.format("x%sddWaveLen", port) + suffix, "0", "nm");
			JTextField txtWave2 = new MibLabelTextFieldLeading(String.format("x%sddWaveLen2", port) + suffix, "0", "nm");
			// Link length comes from two objects, value and unit, combined by getLinkLength, so it
			// uses a plain table field instead of a MIB-bound one.
			JTextField txtLink = new TableLabelTextFieldLeading(getLinkLength(port));
			JTextField txtTxPower = new MibLabelTextFieldLeading(String.format("x%sddTxPWR", port) + suffix, "0", "dBm");
			JTextField txtRxPower = new MibLabelTextFieldLeading(String.format("x%sddRxPWR", port) + suffix, "0", "dBm");
			JTextField txtSens = new MibLabelTextFieldLeading(String.format("x%sddRxSens", port) + suffix, "0", "dBm");
			JTextField txtTemp = new MibLabelTextFieldLeading(String.format("x%sddTemp", port) + suffix, "0", "\u2103");

			setPrefferedWidth(txtName, 150);

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			// A gridwidth of 0 (REMAINDER) ends the row, so each label at width 1 followed by its
			// field at 0 forms a two-column row.
			gc.gridwidth = 0;
			add(labTitle, gc);

			add(labSfp, gc);
			gc.gridwidth = 1;
			add(labName, gc);
			gc.gridwidth = 0;
			add(txtName, gc);

			gc.gridwidth = 1;
			add(labPart, gc);
			gc.gridwidth = 0;
			add(txtPart, gc);

			gc.gridwidth = 1;
			add(labType, gc);
			gc.gridwidth = 0;
			add(txtType, gc);

			gc.gridwidth = 1;
			add(labWave, gc);
			gc.gridwidth = 0;
			add(txtWave, gc);

			// The second wavelength row is added only when isCtc finds a vendor name starting with
			// "CTC".
			if (isCtc(port))
			{
				gc.gridwidth = 1;
				add(labWave2, gc);
				gc.gridwidth = 0;
				add(txtWave2, gc);
			}

			gc.gridwidth = 1;
			add(labLink, gc);
			gc.gridwidth = 0;
			add(txtLink, gc);
			
			if (dd)
			{
				gc.gridwidth = 0;
				add(labDD, gc);

				gc.gridwidth = 1;
				add(labTxPower, gc);
				gc.gridwidth = 0;
				add(txtTxPower, gc);

				gc.gridwidth = 1;
				add(labRxPower, gc);
				gc.gridwidth = 0;
				add(txtRxPower, gc);

				gc.gridwidth = 1;
				add(labSens, gc);
				gc.gridwidth = 0;
				add(txtSens, gc);

				gc.gridwidth = 1;
				add(labTemp, gc);
				gc.gridwidth = 0;
				add(txtTemp, gc);
			}
		}

		/**
		 * Returns false when the vendor object cannot be found. Otherwise it is true only if the
		 * value starts with "CTC", and the check is case-sensitive.
		 */
		private boolean isCtc(int port)
		{
			MibParameter param = getMibParameter(String.format("x%sddVendor", port) + suffix, "0");
			if (param == null)
				return false;

			return param.getValue().startsWith("CTC");
		}

		/**
		 * Joins the length and unit with a space. For example, length "10" with unit "0" gives "10
		 * km", and with unit "1" gives "10 m". It returns null when either object is missing.
		 */
		private String getLinkLength(int port)
		{
			MibParameter paramLength = getMibParameter(String.format("x%sddLinkLen", port) + suffix, "0");
			MibParameter paramUnit = getMibParameter(String.format("x%sddLenUnit", port) + suffix, "0");

			if (paramLength == null || paramUnit == null)
				return null;

			String length = paramLength.getValue();
			String unit = paramUnit.getValue();

			String txt = null;

			if (unit.equals("0"))
				txt = "km";
			else if (unit.equals("1"))
				txt = "m";

			return length + " " + txt;
		}
	}
}
