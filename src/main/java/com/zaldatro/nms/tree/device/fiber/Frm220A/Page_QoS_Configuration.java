/*
 * Builds an editable QoS table for ports 1 to 28. The constructor registers eight settings per
 * port with addMibParameters, then builds ConfigPanel. ConfigPanel makes one row per registered
 * index of qosDefClass and binds a MibComboBox to each setting for that index. The option lists
 * come from fixed arrays or from three helper methods, and each combo box receives its own freshly
 * built array.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_QoS_Configuration extends MibConfigPagePanel2
{
	/**
	 * Table with two header rows over data rows nine columns wide; five single columns, then four
	 * weight columns grouped under one header.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Port QoS Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labClass = new TableHeaderLabel("Default Class");
			JLabel labQcl = new TableHeaderLabel("QCL #");
			JLabel labPrior = new TableHeaderLabel("User Priority");
			JLabel labMode = new TableHeaderLabel("Queuing Mode");
			JLabel labWeight = new TableHeaderLabel("Queue Weighted");
			JLabel labLow = new TableHeaderLabel("Low");
			JLabel labNormal = new TableHeaderLabel("Normal");
			JLabel labMedium = new TableHeaderLabel("Medium");
			JLabel labHigh = new TableHeaderLabel("High");
			// Only the four weight sub-headers get a preferred width of 80.
			setPrefferedWidth(labLow, 80);
			setPrefferedWidth(labNormal, 80);
			setPrefferedWidth(labMedium, 80);
			setPrefferedWidth(labHigh, 80);
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			// The first five headers are two rows tall, so in the second header row columns 0 to 4
			// are taken.
			gc.gridheight = 2;
			add(labPort, gc);
			add(labClass, gc);
			add(labQcl, gc);
			add(labPrior, gc);
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			// Queue Weighted is one row high and, as the last cell of the row, spans the four
			// remaining columns.
			gc.gridheight = 1;
			add(labWeight, gc);
			// Low, Normal, Medium and High land in columns 5 to 8 under Queue Weighted.
			gc.gridwidth = 1;
			add(labLow, gc);
			add(labNormal, gc);
			add(labMedium, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labHigh, gc);
			// Rows come only from indexes of qosDefClass; the other seven boxes reuse each index.
			for (String index : getMibParamIndexes("qosDefClass"))
			{
				// The escaped dot splits an index such as 0.12 into 0 and 12, so the port cell
				// shows 12.
				JTextField txtPort = new TableLabelTextField(index.split("\\.")[1]);
				// Default class pairs 1 to 4 with Low, Normal, Medium and High, in that order.
				JComboBox<OptionItem> cbClass = new MibComboBox("qosDefClass", index, null, new OptionItem[] { new OptionItem("1", "Low"), new OptionItem("2", "Normal"), new OptionItem("3", "Medium"), new OptionItem("4", "High") });
				JComboBox<OptionItem> cbQcl = new MibComboBox("qosQCL", index, null, getQcl());
				JComboBox<OptionItem> cbPrior = new MibComboBox("qosPriority", index, null, getPriority());
				JComboBox<OptionItem> cbMode = new MibComboBox("qosQueuingMode", index, null, new OptionItem[] { new OptionItem("1", "Strict Priority"), new OptionItem("2", "Weighted") });
				JComboBox<OptionItem> cbLow = new MibComboBox("qosWeightedLow", index, null, getWeight());
				JComboBox<OptionItem> cbNormal = new MibComboBox("qosWeightedNormal", index, null, getWeight());
				JComboBox<OptionItem> cbMedium = new MibComboBox("qosWeightedMedium", index, null, getWeight());
				JComboBox<OptionItem> cbHigh = new MibComboBox("qosWeightedHigh", index, null, getWeight());
				// Reset needed because the previous row ended with REMAINDER.
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(cbClass, gc);
				add(cbQcl, gc);
				add(cbPrior, gc);
				add(cbMode, gc);
				add(cbLow, gc);
				add(cbNormal, gc);
				add(cbMedium, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbHigh, gc);
			}
		}

		@SuppressWarnings("unchecked")
		private OptionItem[] getQcl()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 28; i++)
			{
				ls.add(new OptionItem(i + "", i + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		@SuppressWarnings("unchecked")
		private OptionItem[] getPriority()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			for (int i = 1; i <= 8; i++)
			{
				ls.add(new OptionItem(i + "", (i - 1) + ""));
			}
			return ls.toArray(new OptionItem[0]);
		}

		@SuppressWarnings("unchecked")
		private OptionItem[] getWeight()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			ls.add(new OptionItem("1", "1"));
			ls.add(new OptionItem("2", "2"));
			ls.add(new OptionItem("3", "4"));
			ls.add(new OptionItem("4", "8"));
			return ls.toArray(new OptionItem[0]);
		}
	}

	public Page_QoS_Configuration(int device, String name)
	{
		super(device, name);
		// Eight settings for each of 28 ports give 224 names, each written as name.0.port.
		ArrayList<String> ls = new ArrayList<String>();
		for (int i = 1; i <= 28; i++)
		{
			ls.add("qosDefClass.0." + i);
			ls.add("qosQCL.0." + i);
			ls.add("qosPriority.0." + i);
			ls.add("qosQueuingMode.0." + i);
			ls.add("qosWeightedLow.0." + i);
			ls.add("qosWeightedNormal.0." + i);
			ls.add("qosWeightedMedium.0." + i);
			ls.add("qosWeightedHigh.0." + i);
		}
		addMibParameters(ls.toArray(new String[0]));
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// A 10-pixel bottom inset below the table; unlike the two counter pages, this one adds no
		// button.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
}
