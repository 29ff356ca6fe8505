/*
 * Builds the UPnP settings page: mode and IP addressing mode as combo boxes, advertising duration
 * and static interface ID as text fields, and TTL as a disabled field that only shows its value.
 * The constructor registers the five parameters, then ConfigPanel binds each widget to one of them
 * by name and index. checkInput validates the two free-text numbers by range and returns false at
 * the first one that fails.
 */
package com.zaldatro.nms.tree.device.fiber.MSW4428X;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_UPnP extends MibConfigPagePanel2
{
	public Page_UPnP(int type, String name)
	{
		super(type, name);
		
		//添加参数
		addMibParameters(new String[]{"UpnpConfigGlobalsMode.0", "UpnpConfigGlobalsTtl.0", "UpnpConfigGlobalsAdvertisingDuration.0",
				"UpnpConfigGlobalsIpAddressingMode.0", "UpnpConfigGlobalsStaticIpInterfaceId.0"});
		
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			//标题
			JLabel labTitle = new TableTitleLabel("UPnP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			JLabel labTTL = new TableHeaderLabelLeading("TTL");
			JLabel labDuration = new TableHeaderLabelLeading("Advertising Duration");
			JLabel labIp = new TableHeaderLabelLeading("IP Addressing Mode");
			JLabel labVlan = new TableHeaderLabelLeading("Static VLAN Interface ID");
			
			//设置
			JComboBox<OptionItem> cboxMode = new MibComboBox("UpnpConfigGlobalsMode", "0", labMode.getText(),
					new OptionItem[]{new OptionItem("1", "Enable"), new OptionItem("2", "Disable")});
			// TTL uses the label-style field also used for status values, with no label text. It
			// is disabled below and is not part of checkInput.
			JTextField txtTTL = new MibLabelTextFieldLeading("UpnpConfigGlobalsTtl", "0");
			JTextField txtDuration = new MibTextFieldLeading("UpnpConfigGlobalsAdvertisingDuration", "0", labDuration.getText());
			JComboBox<OptionItem> cboxIp = new MibComboBox("UpnpConfigGlobalsIpAddressingMode", "0", labIp.getText(),
					new OptionItem[]{new OptionItem("0", "Dynamic"), new OptionItem("1", "Static")});
			JTextField txtVlan = new MibTextFieldLeading("UpnpConfigGlobalsStaticIpInterfaceId", "0", labVlan.getText());
			
			//设置
			txtTTL.setEnabled(false);
			
			//添加
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);

			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth = 1;
			add(labMode, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxMode, gc);
			gc.gridwidth = 1;
			add(labTTL, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtTTL, gc);
			gc.gridwidth = 1;
			add(labDuration, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtDuration, gc);
			gc.gridwidth = 1;
			add(labIp, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxIp, gc);
			gc.gridwidth = 1;
			add(labVlan, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(txtVlan, gc);
		}

		@Override
		public boolean checkInput()
		{
			// Both values are read from their parameters as strings. The ranges are 100 to 86400
			// for duration and 1 to 4095 for the interface ID.
			Parameter paramDuration = getParameter("UpnpConfigGlobalsAdvertisingDuration", "0");
			Parameter paramVlan = getParameter("UpnpConfigGlobalsStaticIpInterfaceId", "0");
			
			String duration = paramDuration.getValue();
			String vlan = paramVlan.getValue();
			// Duration is tested first. For example, duration 50 with ID 5000 returns false on the
			// duration alone, and the ID is never checked.
			if (!InputChecker.checkNumberRange(getRootPane(), paramDuration.getLabel(), duration, 100, 86400))
			{
				return false;
			}
			if (!InputChecker.checkNumberRange(getRootPane(), paramVlan.getLabel(), vlan, 1, 4095))
			{
				return false;
			}
			return true;
		}
	}
}
