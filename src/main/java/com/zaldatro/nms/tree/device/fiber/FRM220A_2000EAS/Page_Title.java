/*
 * Builds a read-only header page showing the device model and version. The constructor stores the
 * device type and registers iHardWareVersion.0 and iSoftWareVersion.0 as device parameters before
 * creating ConfigPanel. That order matters because the panel's constructor reads both the type and
 * the parameters at once. The result is a two-by-two table: Model and Version headers, then the
 * model name and a combined version string.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2
{
	private int type;

	public Page_Title(int id, int type)
	{
		super(id, null);

		this.type = type;

		this.addDeviceMibParameters(new String[] { "iHardWareVersion.0", "iSoftWareVersion.0" });

		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;

		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labMode = new TableHeaderLabel("Model");
			JLabel labVersion = new TableHeaderLabel("Version");

			JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtVersion = new TableLabelTextField(getVersion());

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;

			gc.gridwidth = 1;
			this.add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labVersion, gc);

			gc.gridwidth = 1;
			this.add(txtMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVersion, gc);
		}

		/**
		 * Joins the two values as hardware-firmware; for example, "1.2" and "3.4" give "1.2-3.4".
		 * It returns null when either parameter is not found, and that null is what the version
		 * cell receives.
		 */
		private String getVersion()
		{
			MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
			MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");
			if (paramHw == null || paramFw == null) return null;

			String hw = paramHw.getValue();
			String fw = paramFw.getValue();

			return String.format("%s-%s", hw, fw);
		}
	}
}
