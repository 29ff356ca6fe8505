/*
 * Shows the SNTP mode and the server addresses, and checks typed-in numeric addresses before input
 * is accepted. The constructor registers the mode at index 0 and server addresses 1 to 5, builds
 * the form, and adds a sync button tied to iNtpSyncWithServer with index 0 and value 1.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_SNTP extends MibConfigPagePanel2
{
	public Page_SNTP(int deviceId, String deviceType)
	{
		super(deviceId, deviceType);
		
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iNtpMode.0");
		for (int i=1;i<=5;i++)
			ls.add("iNtpServerAddress."+i);
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		JButton btSync = new MibButton("iNtpSyncWithServer", "0", "1", "Sync. with Server");
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0,0,10,0);
		gc.gridwidth=0;
		add(panConfig, gc);
		add(btSync, gc);
	}

	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("SNTP Configuration");
			JLabel labMode = new TableHeaderLabelLeading("Mode");
			
			// A stored value of 1 is shown as Enabled and 2 as Disabled.
			MibComboBox cboxMode = new MibComboBox("iNtpMode", "0", null, new OptionItem[]{
					new OptionItem("1","Enabled"),
					new OptionItem("2","Disabled")});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth=0;
			add(labTitle,gc);
			
			gc.gridwidth=1;
			add(labMode,gc);
			gc.gridwidth=0;
			add(cboxMode,gc);
			
			String[] ss = getMibParamIndexes("iNtpServerAddress");
			for (String index : ss)
			{
				JLabel labServer = new TableHeaderLabelLeading("Server " + index);
				// The label text, for example "Server 3", is passed to the field along with the
				// parameter name and index.
				JTextField txtServer = new MibTextFieldLeading("iNtpServerAddress", index, labServer.getText());
				Page_SNTP.this.setPrefferedWidth(txtServer,200);
				gc.gridwidth=1;
				add(labServer,gc);
				gc.gridwidth=0;
				add(txtServer,gc);
			}
		}

		@Override
		public boolean checkInput()
		{
			String[] ss = Page_SNTP.this.getParamIndexes("iNtpServerAddress");
			for (String index : ss)
			{
				Parameter paramServer = Page_SNTP.this.getParameter("iNtpServerAddress", index);
				// The root pane and the parameter's label are passed to InputChecker together with
				// the value being checked.
				if (IpHelper.isDigitAddress(paramServer.getValue()) && !InputChecker.checkIpAddress(this.getRootPane(), paramServer.getLabel(), paramServer.getValue()))
					return false;
			}
			return true;
		}
	}
}
