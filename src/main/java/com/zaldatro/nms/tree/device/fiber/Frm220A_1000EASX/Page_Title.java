/*
 * Header panel that shows the device model name and a combined version string for the local card.
 * The constructor registers four local version MIB objects before it builds ConfigPanel, because
 * getVersion reads them while that panel is being constructed. The table has a Model column and a
 * Version column.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2 {
	/**
	 * Device type code, used to look up the model name shown in the table.
	 */
	private int type;

	public Page_Title(int dbId, int deviceType) {
		super(dbId, null);
		type = deviceType;

		addDeviceMibParameters(new String[] { "cardFWVerLocal.0", "cardHWVerLocal.0", "cardCPLDVerLocal.0",
				"cardFPGAVerLocal.0" });

		JPanel panConfig = new ConfigPanel();

		setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	/**
	 * GridBagConstraints.REMAINDER ends each row, giving a header row and then a value row.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labMode = new TableHeaderLabel("Model");
			JLabel labVersion = new TableHeaderLabel("Version");

			JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtVersion = new TableLabelTextField(getVersion());

			setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			gc.gridwidth = 1;
			add(txtMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}

		/**
		 * Joins the values in hardware, firmware, CPLD, FPGA order; for example "1.0", "2.3", "A",
		 * "B" gives "1.0-2.3-A-B". It returns null if any one of the four is missing.
		 */
		private String getVersion() {
			MibParameter paramHw = getMibParameter("cardHWVerLocal", "0");
			MibParameter paramFw = getMibParameter("cardFWVerLocal", "0");
			MibParameter paramCpld = getMibParameter("cardCPLDVerLocal", "0");
			MibParameter paramFpga = getMibParameter("cardFPGAVerLocal", "0");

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
