/*
 * Title panel for one card, with three columns: side, card type and version. The MIB suffix chosen
 * by Slot is appended to every version object name, so the same code reads the local or either
 * remote card. The four objects are registered before ConfigPanel is built, because its getVersion
 * reads them during construction. Slot places this panel above its configuration tabs.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title_Card extends MibConfigPagePanel2 {

	private int side;
	private String name;
	private String suffix;

	public Page_Title_Card(int dbId, int side, String name, String suffix) {
		super(dbId, null);

		this.side = side;
		this.name = name;
		this.suffix = suffix;

		// For example, suffix "RemoteB" registers "cardFWVerRemoteB.0" and the matching hardware,
		// CPLD and FPGA objects.
		addDeviceMibParameters(new String[] { "cardFWVer" + this.suffix + ".0", "cardHWVer" + this.suffix + ".0",
				"cardCPLDVer" + this.suffix + ".0", "cardFPGAVer" + this.suffix + ".0" });

		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);

			JTextField txtSide = new TableLabelTextField(Slot.getSideName(side));
			JTextField txtType = new TableLabelTextField(name);
			JTextField txtVersion = new TableLabelTextField(getVersion());

			// Sets the preferred column widths to 100, 200 and 200 pixels.
			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			// Three header cells, with the third closing the row, then three value cells laid out
			// the same way.
			gc.gridwidth = 1;
			add(labSide, gc);
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			gc.gridwidth = 1;
			add(txtSide, gc);
			add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}

		/**
		 * Reads the objects by the same suffix used at registration and joins them as
		 * hardware-firmware-CPLD-FPGA; returns null if any one is missing.
		 */
		private String getVersion() {
			MibParameter paramHw = getMibParameter("cardHWVer" + suffix, "0");
			MibParameter paramFw = getMibParameter("cardFWVer" + suffix, "0");
			MibParameter paramCpld = getMibParameter("cardCPLDVer" + suffix, "0");
			MibParameter paramFpga = getMibParameter("cardFPGAVer" + suffix, "0");

			if (paramHw != null && paramFw != null && paramCpld != null && paramFpga != null) {
				String hw = paramHw.getValue();
				String fw = paramFw.getValue();
				String cpld = paramCpld.getValue();
				String fpga = paramFpga.getValue();

				return String.format("%s-%s-%s-%s", hw, fw, cpld, fpga);
			}

			return null;
		}
	}
}
