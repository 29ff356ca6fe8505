/*
 * Builds a per-port LACP statistics table and a Clear button below it. The outer constructor
 * registers four counter parameters for each port index from 1 to ports, then creates ConfigPanel.
 * ConfigPanel lays out a two-level header and adds one row per index reported for the received
 * counter, with each counter cell bound to its parameter by name and index. Registration has to
 * come first because the panel's constructor looks up those registered names to build its rows.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 *@描述：FRM220A_2000EAS的   Aggregate="LACP" Page="Statistics"   页
 */
public class Page_Aggregate_LACP_Port_Statistics extends MibConfigPagePanel2{

	/**
	 * Takes the port count from the agent and delegates, so both constructors register the same
	 * parameters.
	 */
	public Page_Aggregate_LACP_Port_Statistics(AgentFRM220A_2000EAS agent, int deviceType, String pageName) {
		this(deviceType, agent.getPorts(), pageName);
	}

	public Page_Aggregate_LACP_Port_Statistics(int deviceType, int ports, String pageName) {
		super(deviceType, pageName);
		
		//注册所有的MIB参数
		ArrayList<String> ls=new ArrayList<String>();
		// Indexes run from 1 to ports inclusive, so ports=2 registers eight names,
		// iLacpPortReceived.1 through iLacpPortIllegalDiscarded.2, and a port count of 0 registers
		// none.
		for(int i=1;i<=ports;i++){
			ls.add("iLacpPortReceived."+i);
			ls.add("iLacpPortTransmitted."+i);
			ls.add("iLacpPortUnknownDiscarded."+i);
			ls.add("iLacpPortIllegalDiscarded."+i);
		}
		addMibParameters(ls.toArray(new String[0]));
		//添加 配置面板   和   “清除”    按钮
		ConfigPanel panConfig=new ConfigPanel();
		JButton btClear=new MibButton("iLacpPortStatisticsClear", "0", "1", "Clear");
		
		//添加 配置面板和按钮 到本页面
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each add, so the table and the button stack vertically,
		// left-aligned, with a 10-pixel gap below each.
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panConfig,gc);
		this.add(btClear,gc);
	}
	
	private class ConfigPanel extends TablePanel{

		public ConfigPanel(){
			//创建组件
			JLabel labTitle=new TableTitleLabel("LACP Statistics");
			JLabel labPort=new TableHeaderLabel("Port");
			JLabel labLacp=new TableHeaderLabel("LACP");
			JLabel labDiscard=new TableHeaderLabel("Discarded");
			JLabel labRx=new TableHeaderLabel("Received");
			JLabel labTx=new TableHeaderLabel("Transmitted");
			JLabel labUnknow=new TableHeaderLabel("Unknown");
			JLabel labIllegal=new TableHeaderLabel("Illegal");
			
			setPrefferedWidth(labRx,100);
			setPrefferedWidth(labTx,100);
			setPrefferedWidth(labUnknow,100);
			setPrefferedWidth(labIllegal,100);
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle,gc);
			// Port spans both header rows and LACP spans two columns, and Discarded then takes the
			// rest of the first header row. This leaves Received and Transmitted under LACP, and
			// Unknown and Illegal under Discarded, in the second header row.
			gc.gridwidth=1;
			gc.gridheight=2;
			this.add(labPort,gc);
			gc.gridwidth=2;
			gc.gridheight=1;
			this.add(labLacp,gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labDiscard,gc);
			gc.gridwidth=1;
			this.add(labRx,gc);
			this.add(labTx,gc);
			this.add(labUnknow,gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labIllegal,gc);
			
			//添加表格内容
			for(String index:getMibParamIndexes("iLacpPortReceived")){
				JTextField txtPort=new TableLabelTextField(index);
				JTextField txtRx=new MibLabelTextFieldTrailing("iLacpPortReceived", index);
				JTextField txtTx=new MibLabelTextFieldTrailing("iLacpPortTransmitted", index);
				JTextField txtUnknow=new MibLabelTextFieldTrailing("iLacpPortUnknownDiscarded", index);
				JTextField txtIllegal=new MibLabelTextFieldTrailing("iLacpPortIllegalDiscarded", index);
				// Each data row has five cells to match the five leaf columns, and the last add
				// uses REMAINDER so the next index starts a new row.
				gc.gridwidth=1;
				this.add(txtPort,gc);
				this.add(txtRx,gc);
				this.add(txtTx,gc);
				this.add(txtUnknow,gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(txtIllegal,gc);
			}
		}
	}
}
