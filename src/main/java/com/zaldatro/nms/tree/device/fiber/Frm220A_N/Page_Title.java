/*
 * Builds the header table of a device page: model, MAC address and software version, shown as one
 * row of headers over one row of values. The model text comes from the device type number given to
 * the constructor, resolved through NMSAgentImpl.getDeviceTypeName. MAC and version are bound to
 * the MIB objects iBaseMacAddress and iSoftWareVersion at instance "0", which are registered with
 * addDeviceMibParameters before the inner panel is built.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title extends MibConfigPagePanel2
{
	/**
	 * Device type number; it is assigned before ConfigPanel is created because that constructor
	 * reads it for the Model cell.
	 */
	private int type;
	
	public Page_Title(int device, int type)
	{
		super(device, null);

		this.type = type;

		addDeviceMibParameters(new String[]{ "iSoftWareVersion.0", "iBaseMacAddress.0"});

		//==== Section ==========================
		JPanel panConfig = new ConfigPanel();

		//=== Compose =========================
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		gc.weightx = 1;

		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//=== Components ========================
			JLabel labMode = new TableHeaderLabel(Language.Model);
			JLabel labMac = new TableHeaderLabel(Language.MACAddress);
		    JLabel labVersion = new TableHeaderLabel(Language.SoftwareVersion);

			// The model is static text from the type number, not a MIB value, so only MAC and
			// version are registered as parameters.
			JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtMac = new MibLabelTextField("iBaseMacAddress", "0");
			JTextField txtVersion = new MibLabelTextField("iSoftWareVersion", "0");
			
			//=== Layout ==========================
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;

			// Three headers fill the first row, with REMAINDER on the last closing it. The value
			// row repeats the pattern so each value sits under its header.
			gc.gridwidth = 1;
			add(labMode, gc);
			add(labMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labVersion, gc);
			
			gc.gridwidth = 1;
			add(txtMode, gc);
			add(txtMac, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVersion, gc);
		}
	}
}
