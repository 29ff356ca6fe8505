/*
 * Shows one LACP system status table. The constructor registers six system-level parameter names
 * without index suffixes. ConfigPanel then lays out a two-level header and adds one data row per
 * index reported for iLacpAggrID, with each cell bound to its parameter by name and index. Unlike
 * the per-port tables, rows here are placed with explicit gridy values rather than ended with
 * REMAINDER.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *@描述：FRM220A_2000EAS的   Aggregate="LACP" Page="System Status"  页
 */
public class Page_Aggregate_LACP_System_Status extends MibConfigPagePanel2{

	public Page_Aggregate_LACP_System_Status(int deviceType, String pageName) {
		super(deviceType,pageName);
		
		//注册所有的MIB参数
		ArrayList<String> ls=new ArrayList<String>();
		ls.add("iLacpAggrID");
		ls.add("iLacpPartnerSystemID");
		ls.add("iLacpPartnerKey");
		ls.add("iLacpPartnerSystemPrio");
		ls.add("iLacpLastChangedTime");
		ls.add("iLacpLocalPorts");
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panConfig=new ConfigPanel();
		//添加配置面板panConfig到本页面
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panConfig,gc);
	}
	
	private class ConfigPanel extends TablePanel{
		
		public ConfigPanel(){
			JLabel labTitle=new TableTitleLabel("LACP System Status");
			JLabel labId=new TableHeaderLabel("Aggr ID");
			JLabel labPartner=new TableHeaderLabel("Partner");
			JLabel labPartId=new TableHeaderLabel("System ID");
			JLabel labPartKey=new TableHeaderLabel("Key");
			JLabel labPartPrior=new TableHeaderLabel("Priority");
			JLabel labChange=new TableHeaderLabel("Last Changed");
			JLabel labPorts=new TableHeaderLabel("Local Ports");
			setPrefferedWidth(labPartKey,80);

			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle,gc);
			gc.gridwidth=1;
			// Aggr ID, Last Changed and Local Ports span both header rows, and Partner spans three
			// columns in the first header row, which is grid row 1 under the title at row 0.
			gc.gridheight=2;
			this.add(labId,gc);
			gc.gridwidth=3;
			gc.gridheight=1;
			this.add(labPartner,gc);
			gc.gridwidth=1;
			gc.gridheight=2;
			this.add(labChange,gc);
			this.add(labPorts,gc);
			// The partner sub-headers are placed explicitly at column 1, row 2, because the first
			// header row never ended with REMAINDER. Resetting gridx to RELATIVE afterwards puts
			// Key and Priority to the right of System ID.
			gc.gridx=1;
			gc.gridy=2;
			gc.gridwidth=1;
			gc.gridheight=1;
			this.add(labPartId,gc);
			gc.gridx=GridBagConstraints.RELATIVE;
			this.add(labPartKey,gc);
			this.add(labPartPrior,gc);

			for(String index:getMibParamIndexes("iLacpAggrID")){
				JTextField txtId=new MibLabelTextField("iLacpAggrID", index);
				JTextField txtPartId=new MibLabelTextField("iLacpPartnerSystemID", index);
				JTextField txtPartKey=new MibLabelTextFieldTrailing("iLacpPartnerKey", index);
				JTextField txtPartPrior=new MibLabelTextFieldTrailing("iLacpPartnerSystemPrio", index);
				JTextField txtChange=new MibLabelTextFieldTrailing("iLacpLastChangedTime", index);
				JTextField txtPorts=new MibLabelTextFieldTrailing("iLacpLocalPorts", index);
				// gridy keeps its value of 2 from the sub-headers, so the first data row lands on
				// grid row 3 and each further index one row lower. With gridx RELATIVE, the six
				// cells fill that row from left to right.
				gc.gridy++;
				this.add(txtId,gc);
				this.add(txtPartId,gc);
				this.add(txtPartKey,gc);
				this.add(txtPartPrior,gc);
				this.add(txtChange,gc);
				this.add(txtPorts,gc);
			}
		}
	}
}
