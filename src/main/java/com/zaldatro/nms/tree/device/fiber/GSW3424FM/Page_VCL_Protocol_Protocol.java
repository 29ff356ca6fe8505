/*
 * Builds a device page that lists protocol-to-group mappings and lets the user add or delete them
 * through MIB parameters. The nested table panel decodes each existing table index into a frame
 * type and a hex value, and shows a delete checkbox and the group name beside them. getInput turns
 * checked delete boxes into action parameters. The Add button asks the same panel for a dialog
 * whose validated input becomes an encapsulation string, a group name and two row-editor action
 * writes. Both paths return Parameter arrays to the surrounding framework and write nothing
 * themselves.
 */
package com.zaldatro.nms.tree.device.fiber.GSW3424FM;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_VCL_Protocol_Protocol extends MibConfigPagePanel
{
	public Page_VCL_Protocol_Protocol(MibConfigPanel root, AgentNode agent)
	{
		super(root, agent);
		this.init();		
	}

	@Override
	protected void addViewOids()
	{
		this.addViewOid(prefix+"VclConfigProtocolProtoProtocolGroupName");
		this.addViewOid(prefix+"VclConfigProtocolProtoAction");
	}

	private void init()
	{
		final ConfigPanel panConfig = new ConfigPanel();		
		
		// The button's parameters come from the modal dialog in getActionAdd, which is titled with
		// the button's own text; a cancelled dialog yields an empty array.
		JButton btAdd = new MibActionButton("Add")
		{
			@Override
			public Parameter[] getActionParameters()
			{
				return panConfig.getActionAdd(this.getText());
			}			
		};
		
		this.setLayout(new GridBagLayout());
		
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0, 10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(btAdd, gc);
		
	}
	
	private class ConfigPanel extends TablePanel
	{
		/**
		 * The listener and the input checks compare against these exact strings, because they
		 * serve as the combo box items and as the type text shown in each row.
		 */
		private final String TYPE_ETHERNET = "Ethernet";
		private final String TYPE_SNAP = "SNAP";
		private final String TYPE_LLC = "LLC";
		
		public ConfigPanel()
		{
			JLabel labTitle = new TableTitleLabel("Protocol to Group Mapping Table");
			JLabel labDelete = new TableHeaderLabel("Delete");
			JLabel labType = new TableHeaderLabel("Frame Type");
			JLabel labValue = new TableHeaderLabel("Value");
			JLabel labGroup = new TableHeaderLabel("Group Name");		
						
			this.setLayout(new GridBagLayout());
			
			GridBagConstraints gc = new GridBagConstraints();			
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			gc.gridwidth = 1;
			this.add(labDelete, gc);
			this.add(labType, gc);
			this.add(labValue, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labGroup, gc);
			
			// Each index holds a type code followed by decimal numbers; for example 1.2048 shows
			// as Ethernet 0800, 2.0.224.43.1 as SNAP 00-E0-2B-0001, and 3.255.255 as LLC FF-FF.
			for (String index : agent.getMibTableIndexes(prefix+"VclConfigProtocolProtoProtocolGroupName"))
			{
				String type = "";
				String value = "";
				
				String[] elements = index.split("\\.");
				// An unrecognised leading code leaves type and value empty, but a row is still
				// created for that index.
				if (elements[0].equals("1"))
				{
					type = TYPE_ETHERNET;
					value = String.format("%04X", Integer.parseInt(elements[1]));
				}
				else if (elements[0].equals("2"))
				{
					type = TYPE_SNAP;
					for (int j=1; j<elements.length; j++)
					{
						// Every element but the last is printed as two hex digits; the last, the
						// PID, takes four.
						value += (j==1?"":"-") + (String.format(j==elements.length-1?"%04X":"%02X", Integer.parseInt(elements[j])));
					}
				}
				else if (elements[0].equals("3"))
				{
					type = TYPE_LLC;
					for (int j=1; j<elements.length; j++)
					{
						value += (j==1?"":"-") + (String.format("%02X", Integer.parseInt(elements[j])));
					}
				}
				
				// Parameter names carry the full index, so getInput can map a checked delete box
				// back to its row and getActionAdd can detect a duplicate through value.<index>.
				JCheckBox ckboxDel = new ParamCheckBox("delete."+index);
				JTextField txtType = new ParamLabelTextFieldLeading("type."+index, type);
				JTextField txtValue = new ParamLabelTextFieldLeading("value."+index, value);
				JTextField txtName = new MibLabelTextFieldLeading(prefix+"VclConfigProtocolProtoProtocolGroupName."+index);
				
				gc.gridwidth = 1;
				this.add(ckboxDel, gc);
				this.add(txtType, gc);
				this.add(txtValue, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtName, gc);
			}
			
		}
		
		@Override
		protected Parameter[] getInput()
		{
			ArrayList<Parameter> ls = new ArrayList<>();
			
			// Only checked rows produce output, each as action value 1 on that row's index; when
			// nothing is ticked the result is an empty array.
			for (String index : getParameterIndexes("delete"))
			{
				Parameter paramDelete = getParameter("delete."+index);
				boolean delete = paramDelete.getBoolean();
				if (delete)
				{
					ls.add(new Parameter(prefix+"VclConfigProtocolProtoAction."+index, "1", paramDelete.getLabel(), true));
				}
			}
			
			return ls.toArray(new Parameter[]{});
		}
		
		/**
		 * Reopens the add dialog until the input passes every check or the user cancels; on
		 * success it returns four row-editor parameters, and otherwise an empty array.
		 */
		private Parameter[] getActionAdd(String text)
		{
			ArrayList<Parameter> ls = new ArrayList<>();

			JLabel labType = new JLabel("Frame Type:");
			JLabel labValue = new JLabel("Value:");	
			JLabel labName = new JLabel("Group Name:");
			
			JComboBox<String> cboxType = new JComboBox<>(new String[] {TYPE_ETHERNET, TYPE_SNAP, TYPE_LLC});
			JLabel labValue1 = new JLabel();
			JLabel labValue2 = new JLabel();
			JTextField txtValue1 = new JTextField(8);
			JTextField txtValue2 = new JTextField(8);
			
			JTextField txtName = new JTextField(20);
			
			// Swaps the value labels and default texts for the chosen frame type, and hides the
			// second field for Ethernet, which needs only one value.
			cboxType.addItemListener(new ItemListener()
			{
				@Override
				public void itemStateChanged(ItemEvent e)
				{
					if (e.getStateChange()==ItemEvent.SELECTED)
					{
						if (e.getItem().equals(TYPE_ETHERNET))
						{
							labValue1.setText("Etype: 0x");
							txtValue1.setText("0800");
							labValue2.setVisible(false);
							txtValue2.setVisible(false);
						}
						else if (e.getItem().equals(TYPE_SNAP))
						{
							labValue1.setText("OUI: 0x");
							labValue2.setText("PID: 0x");
							txtValue1.setText("00-E0-2B");
							txtValue2.setText("0001");
							labValue2.setVisible(true);
							txtValue2.setVisible(true);
						}
						else if (e.getItem().equals(TYPE_LLC))
						{
							labValue1.setText("DSAP: 0x");
							labValue2.setText("SSAP: 0x");
							txtValue1.setText("FF");
							txtValue2.setText("FF");
							labValue2.setVisible(true);
							txtValue2.setVisible(true);
						}
					}
				}
			});
						
			JPanel panel = new JPanel(new GridBagLayout());
			panel.setPreferredSize(new Dimension(450, 100));
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 2, 1, 2); 
			gc.gridwidth = 1;
			panel.add(labType, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(cboxType, gc);
			gc.gridwidth = 1;
			panel.add(labValue, gc);
			panel.add(labValue1, gc);
			panel.add(txtValue1, gc);
			panel.add(labValue2, gc);	
			panel.add(txtValue2, gc);				
			gc.weightx = 1;
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(Box.createHorizontalStrut(1), gc);
			gc.weightx = 0;
			gc.gridwidth = 1;
			panel.add(labName, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panel.add(txtName, gc);

			// fill the value fields for the initially selected type
			cboxType.getItemListeners()[0].itemStateChanged(new ItemEvent(cboxType, -1, cboxType.getSelectedItem(), ItemEvent.SELECTED));

			// Each failed check shows its message and continues, which reopens the dialog with the
			// entered values intact because the same components are reused.
			while (UIMessage.showDialogOkCanel(this.getRootPane(), text, panel))
			{
				// check input
				
				String index = "";
				if (cboxType.getSelectedItem().equals(TYPE_ETHERNET))
				{
					// Ethernet values must be hex between 0x0600 and 0xFFFF; the index uses the
					// decimal value, so 0800 gives 1.2048.
					if (!InputChecker.checkHexNumberRange(this.getRootPane(), labValue.getText(), txtValue1.getText(), 0x0600, 0xFFFF))
					{
						continue;
					}
					
					index = String.format("1.%d", Integer.parseInt(txtValue1.getText(), 16));
				}
				else if (cboxType.getSelectedItem().equals(TYPE_SNAP))
				{
					if (!InputChecker.checkStringEmpty(this.getRootPane(), labValue.getText(), txtValue1.getText()))
					{
						continue;
					}
					
					// The shape "xx-xx-xx" is checked here, with each character a hex digit, so
					// the OUI can be parsed below.
					if (!txtValue1.getText().matches("\\p{XDigit}{2}-\\p{XDigit}{2}-\\p{XDigit}{2}"))		// a custom check
					{
						String msg = String.format("%s\n%s: %s", Language.Msg266, labValue.getText().replace(":", ""), txtValue1.getText()); 
						UIMessage.showErrorMsg(this.getRootPane(), msg);
						continue;
					}
					
					if (!InputChecker.checkHexNumberRange(this.getRootPane(), labValue.getText(), txtValue2.getText(), 0, 0xFFFF))
					{
						continue;
					}
					
					// After the pattern check each OUI part parses as hex, so OUI 00-E0-2B with
					// PID 0001 gives index 2.0.224.43.1.
					String[] e = txtValue1.getText().split("-");
					index = String.format("2.%d.%d.%d.%d", Integer.parseInt(e[0], 16), Integer.parseInt(e[1], 16), Integer.parseInt(e[2], 16), Integer.parseInt(txtValue2.getText(), 16));
				}
				else if (cboxType.getSelectedItem().equals(TYPE_LLC))
				{
					// DSAP and SSAP must each be hex from 0 to 255; FF and FF give index
					// 3.255.255.
					if (!InputChecker.checkHexNumberRange(this.getRootPane(), labValue.getText(), txtValue1.getText(), 0, 255)
							|| !InputChecker.checkHexNumberRange(this.getRootPane(), labValue.getText(), txtValue2.getText(), 0, 255))
					{
						continue;
					}
					
					index = String.format("3.%d.%d", Integer.parseInt(txtValue1.getText(), 16), Integer.parseInt(txtValue2.getText(), 16));
				}
				
				// A value.<index> parameter exists only for a row already in the table, so a match
				// is a duplicate and is reported with that row's displayed value.
				if (getParameter("value."+index) != null)
				{
					String msg = String.format("%s\n%s", Language.Msg265, "Value "+getParameter("value."+index).getValue());
					UIMessage.showErrorMsg(this.getRootPane(), msg);
					continue;
				}
				
				// The group name must be non-empty, at most 16 characters long, and made only of
				// letters and digits.
				if (!InputChecker.checkStringEmpty(this.getRootPane(), labName.getText(), txtName.getText())
						|| !InputChecker.checkStringMax(this.getRootPane(), labName.getText(), txtName.getText(), 16)
						|| !InputChecker.checkStringCharater(this.getRootPane(), labName.getText(), txtName.getText(), "[a-zA-Z0-9]"))
				{
					continue;
				}
				
				// make param
				
				String encap = "";
				// The encapsulation is a type byte followed by colon-separated lower-case hex
				// bytes, high byte first; Ethernet 0800 gives i=2048, b1=08, b0=00 and so
				// 01:08:00.
				if (cboxType.getSelectedItem().equals(TYPE_ETHERNET))
				{
					int i = Integer.parseInt(txtValue1.getText(), 16);
					
					String b0 = String.format("%02x", i & 0xFF);
					String b1 = String.format("%02x", (i>>8) & 0xFF);
					
					encap = "01:"+b1+":"+b0;
				}
				else if (cboxType.getSelectedItem().equals(TYPE_SNAP))
				{
					// OUI parts are copied as typed, so 00-E0-2B with PID 0001 gives
					// 02:00:E0:2B:00:01, with only the PID bytes reformatted in lower case.
					String[] e = txtValue1.getText().split("-");
					int i = Integer.parseInt(txtValue2.getText(), 16);
					
					String b0 = String.format("%02x", i & 0xFF);
					String b1 = String.format("%02x", (i>>8) & 0xFF);
					
					encap += "02:" + e[0] + ":" + e[1] + ":" + e[2] + ":"+b1+":"+b0;					
				}
				else if (cboxType.getSelectedItem().equals(TYPE_LLC))
				{
					// LLC values go into the string exactly as typed, with no padding to two
					// digits.
					encap += "03:"+txtValue1.getText()+":"+txtValue2.getText();						
				}
				
				String name = txtName.getText();
				
				ls.add(new Parameter(prefix+"VclConfigProtocolProtoRowEditorProtocolEncapsulation.0", encap));
				ls.add(new Parameter(prefix+"VclConfigProtocolProtoRowEditorProtocolGroupName.0", name));
				// The action OID is added twice after the encapsulation and name, first with 3 and
				// then with 2, and the list keeps these four parameters in that order.
				ls.add(new Parameter(prefix+"VclConfigProtocolProtoRowEditorAction.0", "3"));
				// set again
				ls.add(new Parameter(prefix+"VclConfigProtocolProtoRowEditorAction.0", "2"));
				
				// The list is filled only at this point, after every check has passed, so it holds
				// exactly one set of four parameters.
				break;
			}
			
			return ls.toArray(new Parameter[]{});
		}
		
	}

}
