/*
 * Builds an NTP settings page holding one table with a mode selector and a text field per server
 * address. The constructor registers iNtpMode.0 and iNtpServerAddress.1 to .5 before creating the
 * table, which reads them while it is built. checkInput then validates the server entries.
 */
package com.zaldatro.nms.tree.device.fiber.Frm220A_N;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.IpHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_NTP extends MibConfigPagePanel2{
	
	
	public Page_NTP(int deviceIp, String deviceLocation) {
		super(deviceIp,deviceLocation);

		ArrayList<String> ls = new ArrayList<String>();
		ls.add("iNtpMode.0");
		for(int i=1;i<=5;i++)ls.add("iNtpServerAddress."+i);
		this.addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig = new ConfigPanel();
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}

	private class ConfigPanel extends TablePanel{
		public ConfigPanel(){
			super();
			
			JLabel labTitle = new TableTitleLabel("NTP Configuration");
			JLabel labMode=new TableHeaderLabelLeading("Mode");
			// Device value "1" shows as Enabled and "2" as Disabled.
			MibComboBox cboxMode = new MibComboBox("iNtpMode","0", null, new OptionItem[]{
					new OptionItem("1","Enabled"),
					new OptionItem("2","Disabled")	});	
			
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
			
			// Adds one row per index that getMibParamIndexes returns for the server address. The
			// label text, for example "Server 3", is also passed to the field, and checkInput
			// reads it back through getLabel.
			for(String index:getMibParamIndexes("iNtpServerAddress")){
				JLabel labServer=new TableHeaderLabelLeading("Server "+index);
				JTextField txtServer=new MibTextFieldLeading("iNtpServerAddress",index,labServer.getText());
				setPrefferedWidth(txtServer, 200);
				gc.gridwidth = 1;
				add(labServer, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtServer, gc);
			}
		}
		
		@Override
		public boolean checkInput() {
			// Only values that IpHelper.isDigitAddress classes as numeric are passed to
			// InputChecker.checkIpAddress, and other values skip the check. The first failing
			// server returns false and ends the loop, so later entries are not checked.
			for(String index:getParamIndexes("iNtpServerAddress")){
				Parameter paramServer=getParameter("iNtpServerAddress",index);
				if(IpHelper.isDigitAddress(paramServer.getValue())){
					if(!InputChecker.checkIpAddress(getRootPane(),paramServer.getLabel(),paramServer.getValue())){
						return false;
					}
				}
			}					
			// Returns true when no numeric entry failed, including when there are no server
			// indexes.
			return true;
		}
	}
}
