/*
 * Builds an editable per-port LACP settings table from the agent's MIB values and turns the edits
 * back into MIB parameters. ConfigPanel creates one row for each index of the LACP mode table, and
 * its key column combines an Auto/Specific combo with a number field. checkInput rejects LACP on
 * ports that are already trunk members and range-checks the key and priority. getInput then folds
 * the combo and the number into a single admin-key value, where 0 means Auto. KeyListener keeps
 * the number field enabled only while Specific is selected.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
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
import java.util.HashSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_LACP_Configuration extends MibConfigPagePanel
{
	public Page_LACP_Configuration(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		init();
	}
	
	@Override
	protected void addViewOids()
	{
		// The admin key is the value the constructor reads to decide between Auto and Specific for
		// each row.
		addViewOid(prefix + "LacpConfigPortDot3adAggrActorAdminKey");
	}

	private void init()
	{
		JPanel panConfig = new ConfigPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
				
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig, gc);
	}
	
	/**
	 * Table with a title row, a header row and one row per port; the Key header spans two columns
	 * so it sits over both the key combo and the key number field.
	 */
	private class ConfigPanel extends TablePanel
	{
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("LACP Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labLacp = new TableHeaderLabel("LACP Enabled ");
			JLabel labKey = new TableHeaderLabel("Key");
			JLabel labRole = new TableHeaderLabel("Role");
			JLabel labTimeout = new TableHeaderLabel("Timeout");
			JLabel labPriority = new TableHeaderLabel("Priority");
			
			setPrefferedWidth(labPriority, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle, gc);
			
			gc.gridwidth = 1;
			add(labPort, gc);
			add(labLacp, gc);
			gc.gridwidth = 2;
			add(labKey, gc);
			gc.gridwidth = 1;
			add(labRole, gc);
			add(labTimeout, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labPriority, gc);
			
			// Rows follow the indexes of the LACP mode table, and the same indexes are reused for
			// every column's MIB name and parameter id.
			String[] indexes = agent.getMibTableIndexes(prefix + "LacpConfigPortDot3adAggrActorAdminMode");
			for(String index : indexes)
			{
				// The port number is the index modulo 1000, for example index "1005" gives port 5.
				int port = Integer.parseInt(index) % 1000;
				String portName = "Port " + port;
				String keyNum = agent.getMibPropertyValue(prefix + "LacpConfigPortDot3adAggrActorAdminKey." + index);
				
				JTextField txtPort = new TableLabelTextField(port + "");
				JCheckBox ckboxLacp = new MibCheckBox(prefix + "LacpConfigPortDot3adAggrActorAdminMode." + index, portName + " " + labLacp.getText(), CheckItem.TRUE_FALSE);
				// The Auto/Specific combo and the key number field are local parameters, not MIB
				// objects, so getInput must combine them into the admin-key object.
				JComboBox<String> cboxKey = new ParamComboBox("key." + index, portName + " " + labKey.getText(), new String[]{"Auto", "Specific"});
				JTextField txtKeyNum = new ParamTextFieldTrailing("keyNum." + index, portName + " " + labKey.getText());
				JComboBox<OptionItem> cboxRole = new MibComboBox(prefix + "LacpConfigPortDot3adAggrRole." + index, portName + " " + labRole.getText(), 
						new OptionItem[]{new OptionItem("true", "Active"), new OptionItem("false", "Passive")});
				JComboBox<OptionItem> cboxTimeout = new MibComboBox(prefix + "LacpConfigPortDot3adAggrTimeout." + index, portName + " " + labTimeout.getText(), 
						new OptionItem[]{new OptionItem("true", "Fast"), new OptionItem("false", "Slow")});
				JTextField txtPriority = new MibTextFieldTrailing(prefix + "LacpConfigPortDot3adAggrPortPriority." + index, portName + " " + labPriority.getText());			
								
				// A stored key of "0" is treated as Auto; any other value selects Specific and
				// shows that number.
				if(!keyNum.equals("0"))
				{
					cboxKey.setSelectedIndex(1);
					txtKeyNum.setText(keyNum);
				}
				
				cboxKey.addItemListener(new KeyListener(txtKeyNum));
				// The listener is added after the initial selection, so it is called once by hand
				// with a synthetic SELECTED event to set the field's enabled state for the
				// starting choice.
				cboxKey.getItemListeners()[0].itemStateChanged(
										new ItemEvent(cboxKey, -1, cboxKey.getSelectedItem(), ItemEvent.SELECTED));
				
				setPrefferedWidth(txtKeyNum, 80);
								
				gc.gridwidth = 1;
				add(txtPort, gc);
				add(ckboxLacp, gc);
				add(cboxKey, gc);
				add(txtKeyNum, gc);
				add(cboxRole, gc);
				add(cboxTimeout, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtPriority, gc);				
			}
		}
		
		@Override
		public boolean checkInput()
		{
			//已经加入Trunk的端口不能单独使用LACP
			HashSet<Integer> hmMembers = new HashSet<Integer>();
			// Collects the ports of every aggregation group by expanding each group's member
			// bitmap into port numbers.
			String[] indexes = agent.getMibTableIndexes(prefix + "AggrConfigGroupPortMembers");
			for(String index : indexes)
			{
				String member = agent.getMibPropertyValue(prefix + "AggrConfigGroupPortMembers." + index);
				hmMembers.addAll(Arrays.asList(BitHelper.toBitArray(member)));				
			}
			
			indexes = getParameterIndexes(prefix + "LacpConfigPortDot3adAggrActorAdminMode");
			for(String index : indexes)
			{
				Parameter paramLacp = getParameter(prefix + "LacpConfigPortDot3adAggrActorAdminMode." + index);
				Parameter paramKey = getParameter("key." + index);
				Parameter paramKeyNum = getParameter("keyNum." + index);
				Parameter paramPriority = getParameter(prefix + "LacpConfigPortDot3adAggrPortPriority." + index);
								
				boolean lacp = paramLacp.getBoolean();
				String key = paramKey.getValue();
				String keyNum = paramKeyNum.getValue();
				String priority = paramPriority.getValue();
				
				// LACP is not allowed on a port that is a trunk member; the first such port shows
				// an error and stops all further checks.
				if(lacp) //不能与trunk同时使用
				{
					int port = Integer.parseInt(index) % 1000;		
					if(hmMembers.contains(port))
					{
						String msg = String.format("%s\n%s", Language.Msg257, "Port " + port);
						UIMessage.showErrorMsg(getRootPane(), msg);
						return false;
					}
				}
				
				// The key number is range-checked only for Specific, since Auto clears and
				// disables that field.
				if(key.equals("Specific"))
				{
					if(!InputChecker.checkNumberRange(getRootPane(), paramKeyNum.getLabel(), keyNum, 1, 65535))
					{
						return false;
					}
				}			
				
				// Priority is always checked against 1 to 65535, whatever the key mode.
				if(!InputChecker.checkNumberRange(getRootPane(), paramPriority.getLabel(), priority, 1, 65535))
				{
					return false;
				}
			}
			
			return true;
		}
		
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			String[] indexes = getParameterIndexes(prefix + "LacpConfigPortDot3adAggrActorAdminMode");
			for(String index : indexes)
			{
				Parameter paramKey = getParameter("key." + index);
				Parameter paramKeyNum = getParameter("keyNum." + index);
				
				String key = paramKey.getValue();
				String keyNum = paramKeyNum.getValue();
				// Auto is written as "0", the same value the constructor reads back as Auto, so a
				// reload shows the same choice.
				String keyValue = key.equals("Auto") ? "0" : keyNum;
				ls.add(new Parameter(prefix + "LacpConfigPortDot3adAggrActorAdminKey." + index, 
						keyValue,
						paramKey.getLabel()));
			}
			
			return ls.toArray(new Parameter[]{});
		}
	}
	
	/**
	 * Enables or disables one row's key number field according to the item selected in its
	 * Auto/Specific combo.
	 */
	private class KeyListener implements ItemListener
	{
		private JTextField keyNum;
		public KeyListener(JTextField key)
		{
			keyNum = key;
		}
		
		public void itemStateChanged(ItemEvent e) 
		{
			// DESELECTED events for the old item are ignored, so the field reacts only to the
			// newly chosen item.
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				if(e.getItem().equals("Auto"))
				{
					keyNum.setEnabled(false);
					// Leaving Auto's field empty means no stale number remains shown next to Auto.
					keyNum.setText(null);
				}
				else
				{
					keyNum.setEnabled(true);
				}
			}
		}
	}
}
