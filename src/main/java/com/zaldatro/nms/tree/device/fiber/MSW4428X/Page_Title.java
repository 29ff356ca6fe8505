/*
 * Builds a summary strip for one device showing model name, MAC address and firmware version.
 * Unlike the other pages, the constructor takes a device id and type, passes null as the name, and
 * registers its two keys with addDeviceMibParameters. ConfigPanel reads the stored type and both
 * parameters while it is being built.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.mib.Mib;
import com.zaldatro.nms.mib.Mib_MSW4428X;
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
	 * Device type used for the model name; ConfigPanel reads it through the outer instance.
	 */
	private int type;
	
	public Page_Title(int deviceId, int deviceType)
	{
		super(deviceId, null);
		// This must be set before ConfigPanel is created below, because that constructor calls
		// getDeviceTypeName(type). Set any later, the call would see the default 0.
		type = deviceType;
		
		//添加参数
		addDeviceMibParameters(new String[]{"SysutilStatusBoardInfoBoardMacAddress.0",
				"FirmwareStatusSwitchVersion.1"});
		
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.fill = GridBagConstraints.BOTH;
		// weightx 1.0 with fill BOTH lets the panel take extra horizontal space.
		gc.weightx = 1.0;
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//初始化标题
			JLabel labMode = new TableHeaderLabel(Language.Model);
			JLabel labMac = new TableHeaderLabel(Language.MACAddress);
			JLabel labVersion = new TableHeaderLabel(Language.FWVersion);
			
			JTextField txtMode = new TableLabelTextField(NMSAgentImpl.getDeviceTypeName(type));
			JTextField txtMac = new TableLabelTextField(getMacAddr());
			JTextField txtVersion = new TableLabelTextField(getVersion());
			
			
			//初始化
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1.0;
			
			// The layout has two rows of three cells: headers first, then the matching values.
			// REMAINDER on the last cell ends each row.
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

		/**
		 * Both helpers return null when their parameter is absent, leaving that field with null
		 * text.
		 */
		private String getVersion()
		{
			MibParameter param = getMibParameter("FirmwareStatusSwitchVersion", "1");
			if (param == null)
			{
				return null;
			}
			return Mib_MSW4428X.getVersion(param.getValue());
		}

		private String getMacAddr()
		{
			MibParameter param = getMibParameter("SysutilStatusBoardInfoBoardMacAddress", "0");
			if (param == null)
			{
				return null;
			}
			return Mib.getMacAddress(param.getBytes());
		}
	}
}
