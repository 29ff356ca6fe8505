/*
 * Builds a read-only header for one card, with columns for side, type name and hardware-software
 * version. Unlike the chassis header, the side and display name come from the constructor
 * arguments. The side number is turned into text by Slot.getSideName, imported from the
 * Frm220A_1000EASX package. The constructor stores both fields and registers the version objects
 * before building ConfigPanel, which reads all of them.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_4F;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.Frm220A_1000EASX.Slot;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// 单板的标题页面，显示该单板的各种属性
public class Page_Title_Card extends MibConfigPagePanel2 {

	/**
	 * Both fields are read by ConfigPanel's constructor, so they are assigned before it runs.
	 */
	private int side;
	private String name;
	
	public Page_Title_Card(int deviceID, int side, String name) {
		super(deviceID, null);
		
		this.side = side;
		this.name = name;
		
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
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);
			JTextField txtSide = new TableLabelTextField(Slot.getSideName(side));
			JTextField txtType = new TableLabelTextField(name);
			JTextField txtVersion = new TableLabelTextField(getVersion());
			// Fixed preferred widths on the headers, 100 for side and 200 for type and version,
			// help set the column widths that the value row below also uses.
			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			// Three columns: Side and Type with gridwidth 1, then Version ending the row with
			// REMAINDER; the values follow in the same order on the next row.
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
		 * Same result as the chassis header: "hw-fw" built from the two version objects, or null
		 * if either one is missing.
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
