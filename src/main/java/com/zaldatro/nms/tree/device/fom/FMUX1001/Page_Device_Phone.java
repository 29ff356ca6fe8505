/*
 * Builds a configuration page for one device's phone card at a given index. It passes three
 * suffixed MIB names to addMibParameters, then checks wireType. When that check is true, the page
 * holds only a fixed "Empty" card panel. Otherwise it stacks a read-only status table above a
 * one-row settings table.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Device_Phone extends MibConfigPagePanel2 {

	/**
	 * Shared with the inner panels, which read it when they are constructed, so it is assigned
	 * before any of them is built.
	 */
	private String index;

	public Page_Device_Phone(int device, String index, String name) {
		super(device, name);
		this.index = index;

		// With index "2" the names become "wireType.2", "phoneRing.2" and "orderActive.2".
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("wireType." + index);
		ls.add("phoneRing." + index);
		ls.add("orderActive." + index);
		this.addMibParameters(ls.toArray(new String[0]));
		
		// wireType "1" means no phone card is fitted
		boolean empty = this.getMibParamBoolean("wireType", index, "1");
		// The early return skips the GridBagLayout setup and never builds StatusPanel or
		// ConfigPanel, so phoneRing and orderActive have no widgets on an empty slot.
		if (empty) {
			this.add(new EmptyPanel());
			return;
		}

		JPanel panStatus = new StatusPanel();
		JPanel panConfig = new ConfigPanel();

		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);
		this.add(panConfig, gc);
	}

	/**
	 * Both cells use REMAINDER, so the header sits above a fixed "Empty" text that is not bound to
	 * any MIB name.
	 */
	private class EmptyPanel extends TablePanel {
		public EmptyPanel() {
			super();
			JLabel labType = new TableHeaderLabel("Card Type");
			JTextField labType2 = new TableLabelTextField("Empty");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labType, gc);
			this.add(labType2, gc);
		}
	}

	/**
	 * Header row over a value row: card type maps codes "1", "2" and "3" to empty, 2-Wire and
	 * 4-Wires, and ring maps "1" to None and "2" to Ring.
	 */
	private class StatusPanel extends TablePanel {
		public StatusPanel() {
			super();
			JLabel labType = new TableHeaderLabel("Card Type");
			JLabel labRing = new TableHeaderLabel("Phone Ring");
			JTextField txtType = new MibLabelTextField("wireType", index,
					new OptionItem("1", "empty"), new OptionItem("2", "2-Wire"),
					new OptionItem("3", "4-Wires"));
			JTextField txtRing = new MibLabelTextField("phoneRing", index,
					new OptionItem("1", "None"), new OptionItem("2", "Ring"));

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = 1;
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labRing, gc);
			gc.gridwidth = 1;
			this.add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtRing, gc);
		}
	}

	/**
	 * Single row: a header label followed by a combo box that writes "1" for Disabled or "2" for
	 * Enabled to orderActive.
	 */
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			super();
			JLabel labActive = new TableHeaderLabel("Active");
			MibComboBox cboxActive = new MibComboBox("orderActive", index,
					null, new OptionItem("1", "Disabled"), new OptionItem("2",
							"Enabled"));

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = 1;
			this.add(labActive, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxActive, gc);
		}
	}

}
