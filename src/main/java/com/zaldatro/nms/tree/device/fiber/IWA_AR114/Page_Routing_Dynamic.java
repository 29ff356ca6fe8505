/*
 * Configuration page with one combo box for the RIP mode, bound to routingDynamicRoutingRIPEnable
 * at index "0", with values 0 Disable, 1 RIP v1 and 2 RIP v2. The constructor registers that
 * parameter and places ConfigPanel. The panel's getInput supplies one extra Parameter for
 * routingDynamicRoutingApply.
 */
package com.zaldatro.nms.tree.device.fiber.IWA_AR114;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_Routing_Dynamic extends MibConfigPagePanel2{
	public Page_Routing_Dynamic(int device, String pageName){
		super(device, pageName);
		// Passes 20 to the base class's apply delay; its unit and effect are defined there.
		setApplyDelay(20);
		
		//更新参数
		ArrayList<String> ls=new ArrayList<String>();
		ls.add("routingDynamicRoutingRIPEnable.0");
		// The parameter name carries the ".0" suffix that matches the "0" index given to the combo
		// box below.
		addMibParameters(ls.toArray(new String[0]));
		
		//初始化界面
		JPanel panConfig;
		panConfig=new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		gc.gridwidth=GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	private class ConfigPanel extends TablePanel{
		public ConfigPanel(){
			JLabel labTitle, labEnable;
			JComboBox<OptionItem> cbEnable;
			
			labTitle=new TableTitleLabel("RIP Configuration");
			labEnable=new TableHeaderLabel("RIP Enable");
			cbEnable=new MibComboBox("routingDynamicRoutingRIPEnable", "0", labEnable.getText(), new OptionItem[]{
					new OptionItem("0", "Disable"),
					new OptionItem("1", "RIP v1"),
					new OptionItem("2", "RIP v2")
					});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			gc.gridwidth=1;
			add(labEnable, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			add(cbEnable, gc);
		}

		/**
		 * Built from routingDynamicRoutingApply, "0" and "1", the same name-then-index pattern the
		 * combo box uses.
		 */
		protected Parameter[] getInput(){
			return new Parameter[]{
					new Parameter("routingDynamicRoutingApply", "0", "1"),
					};
		}
	}
}
