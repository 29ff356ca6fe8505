/*
 * Builds a device monitoring page that registers twelve MIB object names with its base panel and
 * shows three stacked tables for power supplies, fans and temperatures. Each inner table uses a
 * GridBagLayout in which a cell added with gridwidth REMAINDER ends its row, so every row adds
 * cells with gridwidth 1 and its last cell with REMAINDER. Fields are MibLabelTextField instances
 * named after the registered objects without their ".0" suffix. The constructor registers the
 * names first and then builds the panels.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Monitor extends MibConfigPagePanel2 {

	/**
	 * Three-column table: a title spanning the first row, then a header row, then one row per
	 * supply, for supplies 1 and 2.
	 */
	private class PowerPanel extends TablePanel {

		public PowerPanel() {
			// 标题
			JLabel labTitle = new TableTitleLabel("Power");
			JLabel labType = new TableHeaderLabel("Type");
			JLabel labStatus = new TableHeaderLabel("Status");

			// 设置标题的宽
			setPrefferedWidth(labTitle, 300);

			// 设置表头列的宽
			setPrefferedWidth(labType, 100);
			setPrefferedWidth(labStatus, 100);

			// 设置布局
			setLayout(new GridBagLayout());
			// 其他可能用到的参数
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			// 添加标题
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// 添加列头
			gc.gridwidth = 1;
			// The blank header cell sits above the row-label column so that Type and Status line
			// up over their fields.
			add(new TableHeaderLabel(""), gc);
			add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labStatus, gc);

			// 添加的每一行
			for (int i = 1; i <= 2; i++) {
				JLabel labPower = new TableHeaderLabel("Power " + i);
				// For i = 1 the name formats to "power1Type", which is the registered
				// "power1Type.0" without its suffix; codes "1" to "4" are paired with the listed
				// texts.
				JTextField txtPower = new MibLabelTextField(
						String.format("power%sType", i), "0", new OptionItem[] {
								new OptionItem("1", "Empty"),
								new OptionItem("2", "AC90-250V"),
								new OptionItem("3", "DC36-72V"),
								new OptionItem("4", "DC18-36V") });
				JTextField txtStatus = new MibLabelTextField(
						String.format("power%sStatus", i), "0", new OptionItem[] {
							new OptionItem("1", "OK"),
							new OptionItem("2", "Fail"),
							new OptionItem("3", "None")});

				// Reset to 1 because the previous row ended with REMAINDER; without this, each
				// cell of the row would take a whole row.
				gc.gridwidth = 1;
				add(labPower, gc);
				add(txtPower, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}
		}

	}

	private class FanPanel extends TablePanel {

		public FanPanel() {
			// 标题
			JLabel labTitle = new TableTitleLabel("Fan");
			JLabel labRpm = new TableHeaderLabel("RPM");
			JLabel labStatus = new TableHeaderLabel("Status");

			// 设置标题的宽
			setPrefferedWidth(labTitle, 300);

			// 设置表头列的宽
			setPrefferedWidth(labRpm, 100);
			setPrefferedWidth(labStatus, 100);

			// 设置布局
			setLayout(new GridBagLayout());
			// 其他可能用到的参数
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			// 添加标题
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// 添加列头
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""), gc);
			add(labRpm, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labStatus, gc);

			// 添加的每一行
			for (int i = 1; i <= 2; i++) {
				JLabel labFan = new TableHeaderLabel("Fan " + i);
				// The RPM field gets only a name and "0", with no option pairs, unlike the status
				// field beside it.
				JTextField txtRpm = new MibLabelTextField(
						String.format("fan%sRPM", i), "0");
				JTextField txtStatus = new MibLabelTextField(
						String.format("fan%sStatus", i), "0", new OptionItem[] {
								new OptionItem("1", "OK"),
								new OptionItem("2", "Fail") });

				gc.gridwidth = 1;
				add(labFan, gc);
				add(txtRpm, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtStatus, gc);
			}
		}

	}

	/**
	 * Two columns with no row-label column, so the header row has no blank corner cell and only
	 * one data row follows.
	 */
	private class TempPanel extends TablePanel {
		public TempPanel() {
			// 标题
			JLabel labTitle = new TableTitleLabel("Temperature");
			JLabel labCpu = new TableHeaderLabel("CPU");
			JLabel labBoard = new TableHeaderLabel("Board");
			// The third argument is the string "℃" rather than an option array.
			JTextField txtCpu = new MibLabelTextField("cpuTemperature", "0",
					"℃");
			JTextField txtBoard = new MibLabelTextField("boardTemperature",
					"0", "℃");
			// 设置标题的宽
			setPrefferedWidth(labTitle, 300);

			// 设置表头列的宽
			setPrefferedWidth(labCpu, 100);
			setPrefferedWidth(labBoard, 100);

			// 设置布局
			setLayout(new GridBagLayout());
			// 其他可能用到的参数
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.weightx = 1;
			// 添加标题
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			// 添加列头
			gc.gridwidth = 1;
			add(labCpu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labBoard, gc);

			gc.gridwidth = 1;
			add(txtCpu, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtBoard, gc);
		}
	}

	public Page_Monitor(int device, String name) {
		super(device, name);

		// Twelve names, each with the ".0" suffix, grouped as power, fan and temperature.
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("power1Type.0");
		ls.add("power2Type.0");
		ls.add("power1Status.0");
		ls.add("power2Status.0");

		ls.add("fan1RPM.0");
		ls.add("fan2RPM.0");
		ls.add("fan1Status.0");
		ls.add("fan2Status.0");

		ls.add("cpuTemperature.0");
		ls.add("boardTemperature.0");
		ls.add("cpuTempStatus.0");
		ls.add("boardTempStatus.0");

		// The list is turned into an array for addMibParameters, which runs before any panel is
		// built.
		addMibParameters(ls.toArray(new String[0]));

		JPanel panPower = new PowerPanel();
		JPanel panFan = new FanPanel();
		JPanel panTemp = new TempPanel();

		this.setLayout(new GridBagLayout());

		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		// A 10-pixel bottom inset spaces the stacked panels apart; REMAINDER puts each panel on
		// its own row, and with no fill set, WEST keeps them left-aligned.
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panPower, gc);
		this.add(panFan, gc);
		this.add(panTemp, gc);
	}

}
