/*
 * Shows per-port LACP status as a table. The outer constructor registers six parameters for each
 * port index from 1 to agent.getPorts(), then ConfigPanel builds a two-level header and one row
 * per index reported for the enabled-state parameter. The LACP cell is bound to its parameter by
 * name and index. Key, Aggr ID and the three partner cells get strings computed once at
 * construction by the private helpers, which turn placeholder values into "--" and return null
 * when the parameter is absent. Aggr ID and the partner cells are filled only when isAggrId finds
 * a positive aggregation ID.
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
 *@描述：FRM220A_2000EAS的 Aggregate="LACP" Page="Status" 页
 */
public class Page_Aggregate_LACP_Port_Status extends MibConfigPagePanel2{

	public Page_Aggregate_LACP_Port_Status(AgentFRM220A_2000EAS agent,int deviceType, String pageName) {
		super(deviceType, pageName);
		
		// For ports=3 the loop registers 18 names, six per port with suffixes .1 to .3, and a
		// count of 0 registers none.
		int ports=agent.getPorts();
		ArrayList<String> ls=new ArrayList<String>();
		for(int i=1;i<=ports;i++){
			ls.add("iLacpPortEnabledState."+i);
			ls.add("iLacpPortKeyState."+i);
			ls.add("iLacpPortAggrID."+i);
			ls.add("iLacpPortPartnerSystemID."+i);
			ls.add("iLacpPortPartnerPort."+i);
			ls.add("iLacpPortPartnerPriority."+i);
		}
		//注册所有的MIB参数
		addMibParameters(ls.toArray(new String[0]));
		
		//添加配置面板
		JPanel panConfig=new ConfigPanel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panConfig,gc);
	}
	
	//以表格形式显示各端口的LACP状态
	private class ConfigPanel extends TablePanel{
		
		public ConfigPanel(){
			//创建组件
			JLabel labTitle=new TableTitleLabel("LACP Status");
			JLabel  labPort=new TableHeaderLabel("Port");
			JLabel  labLacp=new TableHeaderLabel("LACP");
			JLabel  labKey=new TableHeaderLabel("Key");
			JLabel  labId=new TableHeaderLabel("Aggr ID");
			JLabel  labParner=new TableHeaderLabel("Partner");
			JLabel  labPartId=new TableHeaderLabel("System ID");
			JLabel  labPartPort=new TableHeaderLabel("Port");
			JLabel  labPartPrior=new TableHeaderLabel("Priority");
			
			setPrefferedWidth(labKey,80);
			setPrefferedWidth(labId,80);
			setPrefferedWidth(labPartPort,80);
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1,1,1,1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle,gc);
			// Port, LACP, Key and Aggr ID each span both header rows, and Partner takes the rest
			// of the first row, so System ID, Port and Priority land beneath it in the second row.
			gc.gridwidth=1;
			gc.gridheight=2;
			this.add(labPort,gc);
			this.add(labLacp,gc);
			this.add(labKey,gc);
			this.add(labId,gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			gc.gridheight=1;
			this.add(labParner,gc);
			gc.gridwidth=1;
			this.add(labPartId,gc);
			this.add(labPartPort,gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labPartPrior,gc);
			
			for(String index:getMibParamIndexes("iLacpPortEnabledState")){
				// Computed once per row. When false, Aggr ID and the three partner columns show
				// "--" whatever their values, while Key is still read through getKey.
				boolean aggred=isAggrId(index);
				JTextField txtPort=new TableLabelTextField(index);
				JTextField txtLacp=new MibLabelTextField("iLacpPortEnabledState", index, 
						new OptionItem[]{
						new OptionItem("1", "No"),
						new OptionItem("2","Yes"),
						new OptionItem("3","Standby"),
				});
				JTextField txtKey=new TableLabelTextField(getKey(index));
				JTextField txtId=new TableLabelTextField( aggred?getAggrId(index):"--");
				JTextField txtPartId=new TableLabelTextField( aggred?getPartnerId(index):"--" );
				JTextField txtPartPort=new TableLabelTextField( aggred?getPartnerPort(index):"--" );
				JTextField txtPartPrior=new TableLabelTextField( aggred?getPartnerPriority(index):"--" );
				// Seven cells per row match the seven leaf columns, and the final REMAINDER add
				// starts the next index on a new row.
				gc.gridwidth=1;
				this.add(txtPort,gc);
				this.add(txtLacp,gc);
				this.add(txtKey,gc);
				this.add(txtId,gc);
				this.add(txtPartId,gc);
				this.add(txtPartPort,gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(txtPartPrior,gc);
			}
			
		}
		//这个端口是否进行了Aggr ID 的聚合（即是否加入了AggrID小组）
		private boolean isAggrId(String portIndex){
			// An absent parameter counts as not aggregated. Otherwise the value is parsed as an
			// integer, so "4" gives true while "0" or "-1" give false.
			MibParameter param=getMibParameter("iLacpPortAggrID", portIndex);
			if(param!=null){
				int aggrID=Integer.parseInt(param.getValue());
				if(aggrID<=0)
					return false;
				else
					return true;
			}else
				return false;
		}
		//对端口的 Key 进行处理：  Key为0时，表示这个端口还没有 Key，此时显示为 “--”
		private String getKey(String portIndex){
			// Only the exact string "0" maps to "--" and other values pass through unchanged,
			// while a missing parameter yields null rather than a placeholder.
			MibParameter param=getMibParameter("iLacpPortKeyState", portIndex);
			if(param!=null){
				String value=param.getValue();
				if(value.equals("0"))
					return "--";
				else
					return value;
			}else
				return null;
		}
		//对端口的 Aggr ID 进行处理：  当Aggr ID <=0 时，表示这个端口还没有加入 聚合组，此时显示为 “--”
		private String getAggrId(String portIndex){
			MibParameter param=getMibParameter("iLacpPortAggrID", portIndex);
			if(param!=null){
				String value=param.getValue();
				// This is a numeric comparison, unlike the string checks in the other helpers, so
				// "00" and "-1" also become "--".
				int aggrID=Integer.parseInt(value);
				if(aggrID<=0)
					return "--";
				else
					return value;
			}else
				return null;
		}
		//对 这个端口对应的Partner的 system ID  进行处理：当  System ID == “----” 时，显示为“--”
		private String getPartnerId(String portIndex){
			MibParameter param=getMibParameter("iLacpPortPartnerSystemID", portIndex);
			if(param!=null){
				String value=param.getValue();
				// Only the literal four-dash value is replaced, and a missing parameter gives
				// null.
				if(value.equals("----"))
					return "--";
				else
					return value;
			}else
				return null;
		}
		//对  Partner的 Port 进行处理：  当 Port =0 时 ，显示为 “--”
		private String getPartnerPort(String portIndex){
			MibParameter param=getMibParameter("iLacpPortPartnerPort", portIndex);
			if(param!=null){
				String value=param.getValue();
				if(value.equals("0"))
					return "--";
				else
					return value;
			}else
				return null;
		}
		//对 Partner的 Priority 进行处理：  当 Priority= 0 时 ，显示为 “--”
		private String getPartnerPriority(String portIndex){
			MibParameter param=getMibParameter("iLacpPortPartnerPriority", portIndex);
			if(param!=null){
				String value=param.getValue();
				if(value.equals("0"))
					return "--";
				else
					return value;
			}else
				return null;
		}
	}

}
