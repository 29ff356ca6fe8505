/*
 * Builds a read-only header showing the device model and a combined hardware-software version. The
 * constructor stores the device type and registers the two version objects before creating
 * ConfigPanel. ConfigPanel's constructor reads both: the type for the model name and the objects
 * for the version string.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// 机壳的标题页面，显示设备各种属性
public class Page_Title extends MibConfigPagePanel2 {

	/**
	 * Device type code, handed to NMSAgentImpl.getDeviceTypeName for the Model cell. It must be
	 * assigned before ConfigPanel is created.
	 */
	private int type;
	
	public Page_Title(int deviceID, int type) {
		super(deviceID, null);
		
		this.type = type;
		
		addDeviceMibParameters(new String[]{
			"iHardWareVersion.0",
			"iSoftWareVersion.0"
		});
		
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
			// Two-column table: the header row "Model | Version", with the value row below it.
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
		 * Joins the two values as hardware-software, so "1.2" and "3.4" give "1.2-3.4". It returns
		 * null when either object cannot be found. It is called only from the constructor, so the
		 * text shows the values at construction time.
		 */
		private String getVersion() {
			MibParameter paramHw = getMibParameter("iHardWareVersion", "0");
			MibParameter paramFw = getMibParameter("iSoftWareVersion", "0");
			if (paramHw == null || paramFw == null) {
				return null;
			}
			else {
				String hw = paramHw.getValue();
				String fw = paramFw.getValue();
				return String.format("%s-%s", hw, fw);
			}
		}
	};
}
