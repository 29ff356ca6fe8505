/*
 * Builds a read-only header page for one card, showing its slot side, card name and version in a
 * two-row, three-column table. All values come in through the constructor and are stored in fields
 * before ConfigPanel is created, because its constructor reads them. Nothing is read from MIB
 * parameters on this page.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Title_Card extends MibConfigPagePanel2
{
	private Slot slot;
	private String name;
	private String firmware;
	private String hardware;

	public Page_Title_Card(Slot slot, int device, String name, String firmware, String hardware)
	{
		super(device, null);

		this.slot = slot;
		this.name = name;
		this.firmware = firmware;
		this.hardware = hardware;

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
			JLabel labSide = new TableHeaderLabel(Language.Side);
			JLabel labType = new TableHeaderLabel(Language.Type3);
			JLabel labVersion = new TableHeaderLabel(Language.Version);

			JTextField txtSide = new TableLabelTextField(slot.getSideName());
			JTextField txtType = new TableLabelTextField(name);
			// The version shows hardware before firmware, although the constructor takes firmware
			// first. For example, "B1" and "2.05" give "B1-2.05", and a null part prints as
			// "null".
			JTextField txtVersion = new TableLabelTextField(String.format("%s-%s", hardware, firmware));

			setPrefferedWidth(labSide, 100);
			setPrefferedWidth(labType, 200);
			setPrefferedWidth(labVersion, 200);

			this.setLayout(new GridBagLayout());

			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;

			// The first two cells of each row use gridwidth 1 and the third uses REMAINDER to end
			// the row, so the headers and values line up in three columns.
			gc.gridwidth = 1;
			this.add(labSide, gc);
			this.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labVersion, gc);

			gc.gridwidth = 1;
			this.add(txtSide, gc);
			this.add(txtType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtVersion, gc);
		}
	}
}
