/*
 * Builds a card's link aggregation settings page: which fields feed the hash code, which ports
 * form static groups, per-port LACP settings, and a read-only LACP status table. The constructor
 * registers every MIB name, suffixed with the card index and a group or port number, before it
 * creates the four panels, because the panel constructors look those names up. Each editable panel
 * validates in checkInput and supplies values in getInput. GroupPanel and LacpPanel both check
 * that no port is a static group member and LACP-enabled at once. LacpKeyListener calls back into
 * panLacp to switch each port's key field.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_N._2000EAS;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_N.Card_2000EAS;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_Aggregation extends MibConfigPagePanel2
{
	/**
	 * Card index appended to every MIB name on this page, e.g. "i2000easAggrHashSA."+index.
	 */
	private String index;
	/**
	 * Port count from the card; every per-port loop runs 1..ports.
	 */
	private int ports;
	/**
	 * Aggregation group count from the card; group rows and member parameters are numbered
	 * 1..groups.
	 */
	private int groups;

	/**
	 * Kept as a field so LacpKeyListener can reach setKey.
	 */
	private LacpPanel panLacp;
	
	public Page_2000EAS_Aggregation(Card_2000EAS card, int device, String index, String name)
	{
		super(device, name);
		this.index=index;
		ports=card.getPorts();
		groups=card.getAggregateGroups();
		

		// With groups=2 the group loop adds "i2000easAggrMemberPort."+index+".1" and "...2", one
		// member parameter per group.
		ArrayList<String> ls=new ArrayList<String>();
		//config
		ls.add("i2000easAggrHashSA."+index);
		ls.add("i2000easAggrHashDA."+index);
		ls.add("i2000easAggrHashIP."+index);
		ls.add("i2000easAggrHashPortNumber."+index);
		//group
		for(int i=1; i<=this.groups; i++)
		{
			ls.add("i2000easAggrMemberPort."+index+"."+i);
		}
		//LACP
		for(int i=1; i<=this.ports; i++)
		{
			// Eleven names per port: five LACP settings that can be edited, followed by six status
			// values shown in LacpStatusPanel.
			ls.add("i2000easLacpPortEnabled."+index+"."+i);
			ls.add("i2000easLacpKey."+index+"."+i);
			ls.add("i2000easLacpRole."+index+"."+i);
			ls.add("i2000easLacpTimeout."+index+"."+i);
			ls.add("i2000easLacpPriority."+index+"."+i);
			ls.add("i2000easLacpPortEnabledState."+index+"."+i);
			ls.add("i2000easLacpPortKeyState."+index+"."+i);
			ls.add("i2000easLacpPortAggrID."+index+"."+i);
			ls.add("i2000easLacpPortPartnerSystemID."+index+"."+i);
			ls.add("i2000easLacpPortPartnerPort."+index+"."+i);
			ls.add("i2000easLacpPortPartnerPriority."+index+"."+i);
		}
		{
			this.addMibParameters(ls.toArray(new String[0]));
		}
		
		JPanel panConfig=new ConfigPanel();
		JPanel panGroup=new GroupPanel();
		this.panLacp=new LacpPanel();
		JPanel panStatus=new LacpStatusPanel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		// REMAINDER puts each panel on its own row, and the 10-pixel bottom inset separates the
		// stacked panels.
		gc.insets=new Insets(0, 0, 10, 0);
		{
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(panConfig, gc);
			this.add(panGroup, gc);
			this.add(panLacp, gc);
			this.add(panStatus, gc);
		}
	}
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			super();
			JLabel labTitle=new TableTitleLabel("Hash Code Contributors");
			JLabel labSource=new TableHeaderLabelLeading("Source MAC Address");
			JLabel labDest=new TableHeaderLabelLeading("Destination MAC Address");
			JLabel labAddr=new TableHeaderLabelLeading("IP Address");
			JLabel labPort=new TableHeaderLabelLeading("TCP/UDP Port Number");
			JCheckBox ckboxSource=new MibCheckBox("i2000easAggrHashSA", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxDest=new MibCheckBox("i2000easAggrHashDA", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxAddr=new MibCheckBox("i2000easAggrHashIP", index, null, BooleanItem.TRUTHVLAUE);
			JCheckBox ckboxPort=new MibCheckBox("i2000easAggrHashPortNumber", index, null, BooleanItem.TRUTHVLAUE);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			{
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labTitle, gc);
				
				//一行一个选择
				gc.gridwidth=1;
				this.add(labSource, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(ckboxSource, gc);
				
				gc.gridwidth=1;
				this.add(labDest, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(ckboxDest, gc);
				
				gc.gridwidth=1;
				this.add(labAddr, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(ckboxAddr, gc);
				
				gc.gridwidth=1;
				this.add(labPort, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(ckboxPort, gc);
			}
		}
		/**
		 * Returns true at the first hash contributor that is set; if none of the four is ticked it
		 * shows an error and refuses the input.
		 */
		@Override
		protected boolean checkInput()
		{
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			ls.add(getParameter("i2000easAggrHashSA", index));
			ls.add(getParameter("i2000easAggrHashDA", index));
			ls.add(getParameter("i2000easAggrHashIP", index));
			ls.add(getParameter("i2000easAggrHashPortNumber", index));
			for(Parameter param : ls)
			{
				if(param.getBooleanTruthValue()==true)
				{
					return true;
				}
			}
			
			//提示错误信息
			String msg="At least one hash code must be chosen.";
			UIMessage.showErrorMsg(getRootPane(), msg);
			return false;
		}
	}
	
	/**
	 * Grid with one column per port: a "Normal" row, then one row per group, where each port
	 * column shares one ButtonGroup across all rows.
	 */
	private class GroupPanel extends TablePanel
	{
		public GroupPanel()
		{
			super();
			// One ButtonGroup per port (index j-1), so at most one row can be selected for each
			// port at a time.
			ButtonGroup[] bgroups=new ButtonGroup[ports];
			for(int i=0; i<ports; i++)
			{
				bgroups[i]=new ButtonGroup();
			}
			
			JLabel labMembers=new TableTitleLabel("Port Members");
			JLabel labId=new TableHeaderLabel("Group ID");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			{
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labMembers, gc);
				
				gc.gridwidth=1;
				this.add(labId, gc);
				for(int i=1; i<=ports; i++)
				{
					gc.gridwidth=i==ports ? GridBagConstraints.REMAINDER : 1;
					this.add(new TableHeaderLabel(i+""), gc);
				}
				
				gc.gridwidth=1;
				this.add(new TableLabelTextField("Normal"), gc);
				//未绑定的端口，只选一个机会
				for(int i=1; i<=ports; i++)
				{
					// Buttons in the "Normal" row get no parameter name, so checkInput and
					// getInput only ever read the group rows.
					ParamRadioButton btPort=new ParamRadioButton(null, null, null, true);
					bgroups[i-1].add(btPort);
					
					gc.gridwidth=i==ports ? GridBagConstraints.REMAINDER : 1;
					this.add(btPort, gc);
				}
				
				//显示已绑定的端口，让用户调整
				for(int i=1; i<=groups; i++)
				{
					String groupName="Group "+i;			
					// The trailing comment shows the raw member value for group 2 of card 1;
					// getMember turns such a value into port numbers.
					List<Integer> lsMembers=Arrays.asList(getMember(index+"."+i));//i2000easAggrMemberPort.1.2 = OCTET STRING: (6) 5,6
					JTextField txtId=new TableLabelTextField(i+"");
					gc.gridwidth=1;
					this.add(txtId, gc);
										
					
					for(int j=1; j<=ports; j++)
					{
						// Parameter index is "group.port", e.g. group 2, port 3 gives "2.3" under
						// the name "port".
						String param=i+"."+j;
						ParamRadioButton btPort=new ParamRadioButton("port", param, groupName+" Port "+j);
						bgroups[j-1].add(btPort);
						
						// Pre-selects a port only when its number is in this group's stored member
						// list.
						btPort.setSelected(lsMembers.contains(j));
						
						gc.gridwidth= j==ports ? GridBagConstraints.REMAINDER : 1;
						this.add(btPort, gc);
					}
				}
			}
		}
		/**
		 * With no stored member value it returns an empty array, so no port in that row starts
		 * selected; otherwise BitHelper.toBitArray converts the value into port numbers.
		 */
		private Integer[] getMember(String index)
		{
			//2000easAggrMemberPort = OCTET STRING: ('3c'h) 3-6
			//    2000easAggrMemberPort = OCTET STRING: (6) 3-6
			MibParameter param=getMibParameter("i2000easAggrMemberPort", index);
			if(param==null)
				return new Integer[0];
			
			String value=param.getValue();			
			return BitHelper.toBitArray(value);
		}
		/**
		 * Checks each group from the radio buttons currently selected. A selected port whose LACP
		 * checkbox is ticked fails at once. An empty group is allowed, and a group that has
		 * members must have at least two.
		 */
		@Override
		protected boolean checkInput()
		{
			for(int i=1; i<=groups; i++)
			{
				int count=0;
				for(int j=1; j<=ports; j++)
				{
					Parameter paramPort=getParameter("port", i+"."+j);
					if(paramPort.getBooleanTrueFalse())
					{
						//检查端口的LACP选项
						Parameter paramLacp=getParameter("i2000easLacpPortEnabled", index+"."+j);
						// The LACP checkbox parameter is looked up by card index and port, so it
						// reads the on-screen LACP state; a missing parameter counts as not
						// enabled.
						if(paramLacp!=null && paramLacp.getBooleanTruthValue())
						{
							// The message gives the label of the radio button that failed, e.g.
							// "Group 2 Port 3".
							String msg=String.format("%s\n%s", Language.Msg257, paramPort.getLabel());
							UIMessage.showErrorMsg(this.getRootPane(), msg);
							return false;
						}
						count++;
					}
				}
				if(count==0)
				{
					continue;
				}
				//一个组至少有2个成员，最多不超过端口数
				if(count<2 || count>ports)
				{
					// The group-size message depends on whether the card has exactly five ports.
					String msg=ports==5 ? Language.Msg322 : Language.Msg325;
					msg=String.format("%s\n%s", msg, "Group "+i);
					UIMessage.showErrorMsg(this.getRootPane(), msg);
					return false;
				}
			}
			
			return true;
		}
		/**
		 * Sends one member value per group, every group included. With ports 3 and 5 selected it
		 * builds "3,5", and with no ports selected it sends "None".
		 */
		@Override
		protected Parameter[] getInput()
		{
			//(3-6)
			ArrayList<Parameter> ls=new ArrayList<Parameter>();
			for(int i=1; i<=groups; i++)
			{
				String member="";
				for(int j=1; j<=ports; j++)
				{
					Parameter param=getParameter("port", i+"."+j);
					if(param.getBooleanTrueFalse())
					{
						member+=(member.length()==0 ? "" : ",")+j;
					}
				}
				ls.add(new Parameter("i2000easAggrMemberPort", index+"."+i, member.length()==0 ? "None" : member));
			}
			return ls.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * One row per index found for i2000easLacpPortEnabled, holding the LACP enable flag, key mode
	 * and value, role, timeout and priority.
	 */
	private class LacpPanel extends TablePanel
	{
		public LacpPanel()
		{
			super();
			JLabel labTitle=new TableTitleLabel("Port Configuration");
			JLabel labPort=new TableHeaderLabel("Port");
			JLabel labLacp=new TableHeaderLabel("LACP");
			JLabel labKey=new TableHeaderLabel("Key");
			JLabel labRole=new TableHeaderLabel("Role");
			JLabel labTimeout=new TableHeaderLabel("Timeout");
			JLabel labPrior=new TableHeaderLabel("Priority");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			{
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labTitle, gc);
				
				gc.gridwidth=1;
				this.add(labPort, gc);
				this.add(labLacp, gc);
				// The Key header spans two columns, over both the mode combo and the key text
				// field.
				gc.gridwidth=2;
				this.add(labKey, gc);			
				gc.gridwidth=1;
				this.add(labRole, gc);
				this.add(labTimeout, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labPrior, gc);
				
				//data
				for(String s : getMibParamIndexes("i2000easLacpPortEnabled"))
				{
					// The port number is the fourth dot-separated field of the parameter index s.
					String index2=s.split("\\.")[3];				
					String portName="Port "+index2;
					JTextField txtPort=new TableLabelTextField(index2);
					JCheckBox ckLacp=new MibCheckBox("i2000easLacpPortEnabled", s, portName+" "+labLacp.getText(), BooleanItem.TRUTHVLAUE);
					String[] kItems={
						"Auto",
						"Specific"
					};
					
					// The key is tested against "0"; when it matches, the mode combo starts on
					// Auto, otherwise on Specific.
					boolean isAuto=getMibParamBoolean("i2000easLacpKey", s, "0");
					// "key" is a page-only parameter rather than a MIB name; checkInput reads it
					// to decide whether the key must be validated.
					JComboBox<String> cbKey=new ParamComboBox("key", s, null, kItems, isAuto ? kItems[0] : kItems[1]);
					JTextField txtKey=new MibTextFieldLeading("i2000easLacpKey", s, portName+" "+labKey.getText());
					OptionItem[] roleItems={
						new OptionItem("2", "Passive"),
						new OptionItem("1", "Active")
					};
					// The option values "2" and "1" are what gets stored; the text is only shown
					// on screen.
					JComboBox<OptionItem> cbRole=new MibComboBox("i2000easLacpRole",s, null, roleItems);
					OptionItem[] timeoutItems={
						new OptionItem("2", "Fast"),
						new OptionItem("1", "Slow")
					};
					JComboBox<OptionItem> cbTimeout=new MibComboBox("i2000easLacpTimeout", s, null, timeoutItems);
					JTextField txtPrior=new MibTextFieldLeading("i2000easLacpPriority", s, portName+" "+labPrior.getText());
					
					// Applies the starting mode before the listener is attached, so Auto rows open
					// with a blank, disabled key field.
					this.setKey((String)cbKey.getSelectedItem(), txtKey);
					cbKey.addItemListener(new LacpKeyListener(txtKey));
					
					setPrefferedWidth(txtKey, 80);
					
					gc.gridwidth=1;
					this.add(txtPort, gc);
					this.add(ckLacp, gc);
					this.add(cbKey, gc);
					this.add(txtKey, gc);
					this.add(cbRole, gc);
					this.add(cbTimeout, gc);
					gc.gridwidth=GridBagConstraints.REMAINDER;
					this.add(txtPrior, gc);
				}
			}
		}
		/**
		 * Auto clears and disables the key field, which leaves an empty value for getInput to turn
		 * into "0". Specific only enables the field, so any text in it is kept.
		 */
		private void setKey(String keyValue, JTextField keyField)
		{
			if(keyValue.equals("Auto"))
			{
				keyField.setText("");
				keyField.setEnabled(false);
			}
			else
			{
				keyField.setEnabled(true);
			}
		}
		
		/**
		 * Checks each port and stops at the first failure. An LACP-enabled port must not appear in
		 * any group's stored member value (the MIB value, not the radio buttons on screen). A
		 * Specific key must be present and in 1..65535, and the priority must always be present
		 * and in 1..65535.
		 */
		@Override
		public boolean checkInput()
		{
			for(String s : getParamIndexes("i2000easLacpPortEnabled"))
			{
				Parameter paramEnable=getParameter("i2000easLacpPortEnabled", s);
				Parameter paramKeyMode=getParameter("key", s);
				Parameter paramKey=getParameter("i2000easLacpKey", s);
				Parameter paramPrior=getParameter("i2000easLacpPriority", s);
				String keyMode=paramKeyMode.getValue();
				//如果选择了LACP，这个端口就不能是端口绑定组的成员
				String port=s.split("\\.")[3];
				if(paramEnable.getBooleanTruthValue())
				{
					for(int i=1; i<=groups; i++)
					{
						//i2000easAggrMemberPort = OCTET STRING: (3c)
						//i2000easAggrMemberPort = OCTET STRING: (3c) 5-6
						MibParameter paramMember=getMibParameter("i2000easAggrMemberPort", index+"."+i);
						// A group with no member parameter is skipped rather than treated as a
						// conflict.
						if(paramMember==null)
							continue;
						List<Integer> ls=Arrays.asList(BitHelper.toBitArray(paramMember.getValue()));
						if(ls.contains(Integer.parseInt(port)))
						{
							String msg=String.format("%s\n%s", Language.Msg257, paramEnable.getLabel());
							UIMessage.showErrorMsg(getRootPane(), msg);
							return false;
						}
					}
				}
				
				//specific时，检查key
				if(keyMode.equals("Specific"))
				{
					//检查不为空
					if(!InputChecker.checkStringEmpty(getRootPane(), paramKey.getLabel(), paramKey.getValue()))
					{
						return false;
					}
					//范围
					if(!InputChecker.checkNumberRange(getRootPane(), paramKey.getLabel(), paramKey.getValue(), 1, 65535))
					{
						return false;
					}
				}
				
				//检查优先级
				//检查不为空
				if(!InputChecker.checkStringEmpty(getRootPane(), paramPrior.getLabel(), paramPrior.getValue()))
				{
					return false;
				}
				//范围
				if(!InputChecker.checkNumberRange(getRootPane(), paramPrior.getLabel(), paramPrior.getValue(), 1, 65535))
				{
					return false;
				}
			}
			return true;
		}
	
		/**
		 * Replaces an empty key with "0" on the existing parameter object, e.g. an Auto row's
		 * cleared field becomes "0". It adds no parameters of its own and returns an empty array.
		 */
		@Override
		protected Parameter[] getInput()
		{
			for(String s : getParamIndexes("i2000easLacpPortEnabled"))
			{
				Parameter paramKey=getParameter("i2000easLacpKey", s);
				String key=paramKey.getValue();
				if(key.length()==0)
					paramKey.setValue("0");
			}
			return new Parameter[0];
		}
	}
	/**
	 * 监听key模式改变事件改变文本框状态
	 *
	 */
	private class LacpKeyListener implements ItemListener
	{
		/**
		 * The key text field of the single row this listener serves.
		 */
		private JTextField key;
		public LacpKeyListener(JTextField key)
		{
			this.key=key;
		}

		@Override
		public void itemStateChanged(ItemEvent e)
		{
			// Acts only on SELECTED; changing the combo also fires DESELECTED for the old item,
			// which is ignored. e.getItem() is the newly chosen mode text.
			if(e.getStateChange()==ItemEvent.SELECTED)
			{
				panLacp.setKey((String)e.getItem(), key);
			}
		}
	}
	
	/**
	 * Read-only table with one row per port that has an i2000easLacpPortEnabledState entry. The
	 * aggregation ID and partner columns show "--" unless the port is aggregated.
	 */
	private class LacpStatusPanel extends TablePanel
	{
		public LacpStatusPanel()
		{
			super();
			JLabel labTitle=new TableTitleLabel("LACP Status");
			JLabel labPort=new TableHeaderLabel("Port");
			JLabel labLacp=new TableHeaderLabel("LACP");
			JLabel labKey=new TableHeaderLabel("Key");
			JLabel labId=new TableHeaderLabel("Aggr ID");
			JLabel labParner=new TableHeaderLabel("Partner");
			JLabel labPartId=new TableHeaderLabel("System ID");
			JLabel labPartPort=new TableHeaderLabel("Port");
			JLabel labPartPrior=new TableHeaderLabel("Priority");
			
			setPrefferedWidth(labKey, 80);
			setPrefferedWidth(labId, 80);
			setPrefferedWidth(labPartPort, 80);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			{
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labTitle, gc);
				
				gc.gridwidth=1;
				// The first four headers span two rows, so "Partner" can sit above the three
				// partner sub-headers on the second header row.
				gc.gridheight=2;
				this.add(labPort, gc);
				this.add(labLacp, gc);
				this.add(labKey, gc);
				this.add(labId, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				gc.gridheight=1;
				this.add(labParner, gc);
				gc.gridwidth=1;
				this.add(labPartId, gc);
				this.add(labPartPort, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(labPartPrior, gc);
				
				//data
				for(String s : getMibParamIndexes("i2000easLacpPortEnabledState"))
				{
					String index2=s.split("\\.")[3];
					
					// Gates the ID and partner columns; the port, LACP state and key columns are
					// filled either way.
					boolean aggred=isAggrId(s);
					JTextField txtPort=new TableLabelTextField(index2);
					// Shows the stored state 1, 2 or 3 as No, Yes or Standby.
					JTextField txtLacp=new MibLabelTextField("i2000easLacpPortEnabledState", s, new OptionItem[]{new OptionItem("1", "No"), new OptionItem("2", "Yes"), new OptionItem("3", "Standby")});
					JTextField txtKey=new TableLabelTextField(getKey(s));
					JTextField txtId=new TableLabelTextField(aggred ? getAggrId(s) : "--");
					JTextField txtPartId=new TableLabelTextField(aggred ? getPartnerId(s) : "--");
					JTextField txtPartPort=new TableLabelTextField(aggred ? getPartnerPort(s) : "--");
					JTextField txtPartPrior=new TableLabelTextField(aggred ? getPartnerPriority(s) : "--");
					
					gc.gridwidth=1;
					this.add(txtPort, gc);
					this.add(txtLacp, gc);
					this.add(txtKey, gc);
					this.add(txtId, gc);
					this.add(txtPartId, gc);
					this.add(txtPartPort, gc);
					gc.gridwidth=GridBagConstraints.REMAINDER;
					this.add(txtPartPrior, gc);			
				}
			}
		}
		/**
		 * A missing ID counts as not aggregated; otherwise any parsed value above 0 means
		 * aggregated. A value that is not numeric throws NumberFormatException.
		 */
		private boolean isAggrId(String s)
		{
			//i2000easLacpPortAggrID
			//0 表示未加入聚合组
			MibParameter param=getMibParameter("i2000easLacpPortAggrID", s);
			if(param==null)
			{
				return false;
			}
			String value=param.getValue();
			return Integer.parseInt(value)>0;
		}
		/**
		 * Returns null when the parameter is missing; "0" is shown as "--", and any other value is
		 * shown as it is.
		 */
		private String getKey(String s)
		{
			//0 表示未启动状态
			MibParameter param=getMibParameter("i2000easLacpPortKeyState", s);
			if(param==null)
			{
				return null;
			}
			String value=param.getValue();
			return value.equals("0") ? "--" : value;
		}
		/**
		 * Adds a prefix to a positive ID, e.g. "3" becomes "LLAG3"; zero or a negative value gives
		 * "--", and a missing parameter gives null.
		 */
		private String getAggrId(String s)
		{
			//i2000easLacpPortAggrID
			//0 表示未加入聚合组
			MibParameter param=getMibParameter("i2000easLacpPortAggrID", s);
			if(param==null)
			{
				return null;
			}
			String value=param.getValue();
			return Integer.parseInt(value)<=0 ? "--" : "LLAG"+value;
		}
		/**
		 * Shows the partner's system ID text as it is, except "none", which becomes "--".
		 */
		private String getPartnerId(String s)
		{
			//i2000easLacpPortPartnerSystemID = STRING: none
			//i2000easLacpPortPartnerSystemID = STRING: 00000000000000ffddee00000000000000000002
			MibParameter param=getMibParameter("i2000easLacpPortPartnerSystemID", s);
			if(param==null)
			{
				return null;
			}
			String value=param.getValue();
			return value.equals("none") ? "--" : value;
		}
		/**
		 * Shows the partner's port number, except "0", which becomes "--"; a missing parameter
		 * gives null.
		 */
		private String getPartnerPort(String s)
		{
			//0 means not partner port
			MibParameter param=getMibParameter("i2000easLacpPortPartnerPort", s);
			if(param==null)
			{
				return null;
			}
			String value=param.getValue();
			return value.equals("0") ? "--" : value;
		}
		/**
		 * Shows the partner's priority, except "0", which becomes "--"; a missing parameter gives
		 * null.
		 */
		private String getPartnerPriority(String s)
		{
			MibParameter param=getMibParameter("i2000easLacpPortPartnerPriority", s);
			if(param==null)
			{
				return null;
			}
			String value=param.getValue();
			return value.equals("0") ? "--" : value;
		}
		
	}
}
