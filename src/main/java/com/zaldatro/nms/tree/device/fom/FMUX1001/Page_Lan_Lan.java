/*
 * Builds a configuration page for four UTP ports and two switch-wide options, all read and written
 * as MIB variables whose names end in "." plus the index given at construction. The constructor
 * first registers every variable name, then builds a read-only status table, an editable per-port
 * table and a two-row options table, and stacks them vertically. The per-port table has no single
 * MIB variable behind its speed/duplex mode. Instead, getMode derives the shown mode from the
 * Negotiate, Speed and Duplex values, and getInput turns the chosen mode back into those three
 * values.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Lan_Lan extends MibConfigPagePanel2
{
	//field
	private String index;
	
	
	//construction
	public Page_Lan_Lan(int device, String index, String name)
	{
		super(device, name);
		this.index = index;
		// Ten names per port times four ports plus two global names gives 42 registered variables.
		// They are registered before the panels are built because the panel constructors read
		// these values (link state, mode parts).
		ArrayList<String> ls = new ArrayList<String>();
		for(int i = 1; i <= 4; i++)
		{
			ls.add("utp" + i + "Link" + "." + index);
			ls.add("utp" + i + "SpeedStatus" + "." + index);
			ls.add("utp" + i + "DuplexStatus" + "." + index);
			ls.add("utp" + i + "Service" + "." + index);
			ls.add("utp" + i + "Negotiate" + "." + index);
			ls.add("utp" + i + "Duplex" + "." + index);
			ls.add("utp" + i + "Speed" + "." + index);
			ls.add("utp" + i + "Ingress" + "." + index);
			ls.add("utp" + i + "Egress" + "." + index);
			ls.add("utp" + i + "DefaultCoS" + "." + index);
		}
		ls.add("flowControl" + "." + index);
		ls.add("jumboFrame" + "." + index);
		addMibParameters(ls.toArray(new String[0]));
		
		// Panels are inner classes, so they share the outer index field; it must be set before
		// these constructors run.
		JPanel panStatus = new StatusPanel();
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each panel, so the three panels stack in one column, with a
		// 10-pixel bottom gap between them.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panStatus, gc);
		add(panConfig, gc);
		add(panConfig2, gc);
	}
	
	/**
	 * Read-only table with a header row and one row per port: port number, link, speed and duplex.
	 */
	private class StatusPanel extends TablePanel
	{
		public StatusPanel()
		{
			JLabel labLan    = new TableHeaderLabel("LAN");
			JLabel labLink   = new TableHeaderLabel("Link");
			JLabel labSpeed  = new TableHeaderLabel("Speed");
			JLabel labDuplex = new TableHeaderLabel("Duplex");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labLan, gc);
			add(labLink, gc);
			add(labSpeed, gc);
			// REMAINDER on the last cell closes the row, giving four columns in the grid.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labDuplex, gc);
			for(int i = 1; i <= 4; i++)
			{
				JTextField txtLan = new MibLabelTextField("utp" + i + "Link", index, new OptionItem[] {new OptionItem("1", "Down"), new OptionItem("2", "Up")});
				JTextField txtSpeed = new MibLabelTextField("utp" + i + "SpeedStatus", index, new OptionItem[] {new OptionItem("1", "10"), new OptionItem("2", "100"), new OptionItem("3", "1000")});
				JTextField txtDuplex = new MibLabelTextField("utp" + i + "DuplexStatus", index, new OptionItem[] {new OptionItem("1", "Half"), new OptionItem("2", "Full")});
				// When the link value does not match "2" (the "Up" option), the speed and duplex
				// fields just built are replaced with "---" placeholders. Stale speed/duplex
				// readings are not shown for a port that is down.
				boolean linkUp = getMibParamBoolean("utp" + i + "Link", index, "2");
				if(!linkUp)
				{
					txtSpeed = new TableLabelTextField("---");
					txtDuplex = new TableLabelTextField("---");
				}
				
				gc.gridwidth = 1;
				add(new TableHeaderLabel(i + ""), gc);
				add(txtLan, gc);
				add(txtSpeed, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtDuplex, gc);
			}
		}
	}
	
	private class ConfigPanel extends TablePanel
	{
		/**
		 * Display strings for the port mode. Their order matters: getMode and getInput both index
		 * this array, and entry 0 is the autonegotiation choice.
		 */
		private final String[] modes = new String[] {"Auto Speed", "1000 Full", "100 Full", "100 Half", "10 Full", "10 Half"};
		
		public ConfigPanel()
		{
			JLabel labLan     = new TableHeaderLabel("LAN");
			JLabel labService = new TableHeaderLabel("Service");
			JLabel labMode    = new TableHeaderLabel("Mode");
			JLabel labIngress = new TableHeaderLabel("<html>Ingress Limit<br>(64k - 990M)</html>");
			JLabel labEgress  = new TableHeaderLabel("<html>Egress Limit<br>(64k - 990M)</html>");
			JLabel labCos     = new TableHeaderLabel("Default CoS");
			// Only the first header label gets a height of 50. This appears to give the row room
			// for the two-line HTML headers beside it.
			setPrefferedHeigh(labLan, 50);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labLan, gc);
			add(labService, gc);
			add(labMode, gc);
			add(labIngress, gc);
			add(labEgress, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labCos, gc);
			for(int i = 1; i <= 4; i++)
			{
				JComboBox cboxService = new MibComboBox("utp" + i + "Service", index, null, new OptionItem[] {new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
				// The mode box is bound to a page parameter named "mode" + i, not to a MIB
				// variable. Its starting selection comes from getMode, and getInput converts it
				// back.
				JComboBox cboxMode = new ParamComboBox("mode" + i, index, null, modes, getMode(i));
				// The header label text is passed to the field, presumably as its description. It
				// includes the 64k - 990M range shown in the header.
				JTextField txtIngress = new MibTextField("utp" + i + "Ingress", index, labIngress.getText());
				JTextField txtEgress = new MibTextField("utp" + i + "Egress", index, labEgress.getText());
				JComboBox cboxCos = new MibComboBox("utp" + i + "DefaultCoS", index, null, getCos());
				
				gc.gridwidth = 1;
				add(new TableHeaderLabel(i + ""), gc);
				add(cboxService, gc);
				add(cboxMode, gc);
				add(txtIngress, gc);
				add(txtEgress, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cboxCos, gc);
			}
		}
		
		/**
		 * Maps a port's Negotiate/Speed/Duplex values to a modes entry. For example, Negotiate
		 * "2", Speed "2" and Duplex "1" give "100 Half".
		 */
		private String getMode(int port)
		{
			MibParameter paramNego = getMibParameter("utp" + port + "Negotiate", index);
			MibParameter paramDuplex = getMibParameter("utp" + port + "Duplex", index);
			MibParameter paramSpeed = getMibParameter("utp" + port + "Speed", index);
			
			// If any of the three variables is missing, the result is "", which matches no entry
			// in modes.
			if(paramNego == null || paramDuplex == null || paramSpeed == null)
				return "";
			
			String nego = paramNego.getValue();
			String duplex = paramDuplex.getValue();
			String speed = paramSpeed.getValue();
			
			// Only Negotiate "2" selects a fixed mode. Any other Negotiate value, or a
			// speed/duplex pair not listed here (such as Speed "3" with Duplex "1"), falls through
			// to "Auto Speed".
			if(nego.equals("2"))
			{
				if(speed.equals("3") && duplex.equals("2"))
					return modes[1];
				else if(speed.equals("2") && duplex.equals("2"))
					return modes[2];
				else if(speed.equals("2") && duplex.equals("1"))
					return modes[3];
				else if(speed.equals("1") && duplex.equals("2"))
					return modes[4];
				else if(speed.equals("1") && duplex.equals("1"))
					return modes[5];
			}
			
			return modes[0];
		}
		
		/**
		 * Builds eight options, "0" through "7", where each option's value and label are the same
		 * digit.
		 */
		private OptionItem[] getCos()
		{
			ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
			
			for(int i = 0; i <= 7; i++)
				ls.add(new OptionItem(i + "", i + ""));
			
			return ls.toArray(new OptionItem[0]);
		}
		
		/**
		 * Prepares the port table's values for sending. Ingress/egress limits are normalised in
		 * place first. Then each port's mode choice is expanded into the MIB variables it stands
		 * for.
		 */
		protected Parameter[] getInput()
		{
			for(int i = 1; i <= 4; i++)
			{
				Parameter paramIngress = getParameter("utp" + i + "Ingress", index);
				Parameter paramEgress = getParameter("utp" + i + "Egress", index);
				
				String ingress = paramIngress.getValue();
				String egress = paramEgress.getValue();
				
				// "Unlimited" (in any case) or an empty field is rewritten to "0" on the parameter
				// object itself, not added to the returned list.
				if(ingress.equalsIgnoreCase("Unlimited") || ingress.length() == 0)
					paramIngress.setValue("0");
				if(egress.equalsIgnoreCase("Unlimited") || egress.length() == 0)
					paramEgress.setValue("0");
			}
			
			ArrayList<Parameter> parameters = new ArrayList<Parameter>();
			for(int i = 1; i <= 4; i++)
			{
				Parameter param = getParameter("mode" + i, index);
				String mode = param.getValue();
				// "Auto Speed" sends only Negotiate "1" and leaves Speed and Duplex untouched.
				// Each fixed mode sends Negotiate "2" plus its Speed and Duplex codes. A mode
				// value matching no entry adds nothing for that port.
				if(mode.equals(modes[0]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "1"));
				}
				else if(mode.equals(modes[1]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "2"));
					parameters.add(new Parameter("utp" + i + "Speed", index, "3"));
					parameters.add(new Parameter("utp" + i + "Duplex", index, "2"));
				}
				else if(mode.equals(modes[2]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "2"));
					parameters.add(new Parameter("utp" + i + "Speed", index, "2"));
					parameters.add(new Parameter("utp" + i + "Duplex", index, "2"));
				}
				else if(mode.equals(modes[3]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "2"));
					parameters.add(new Parameter("utp" + i + "Speed", index, "2"));
					parameters.add(new Parameter("utp" + i + "Duplex", index, "1"));
				}
				else if(mode.equals(modes[4]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "2"));
					parameters.add(new Parameter("utp" + i + "Speed", index, "1"));
					parameters.add(new Parameter("utp" + i + "Duplex", index, "2"));
				}
				else if(mode.equals(modes[5]))
				{
					parameters.add(new Parameter("utp" + i + "Negotiate", index, "2"));
					parameters.add(new Parameter("utp" + i + "Speed", index, "1"));
					parameters.add(new Parameter("utp" + i + "Duplex", index, "1"));
				}
			}
			return parameters.toArray(new Parameter[0]);
		}
	}
	
	/**
	 * Two label/combo rows for the switch-wide flow control and jumbo frame settings, each using 1
	 * = Disable and 2 = Enable.
	 */
	private class Config2Panel extends TablePanel
	{
		public Config2Panel()
		{
			JLabel labFlow  = new TableHeaderLabelLeading("Flow Control");
			JLabel labJumbo = new TableHeaderLabelLeading("Jumbo Frame");
			JComboBox cboxFlow = new MibComboBox("flowControl", index, null, new OptionItem[] {new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			JComboBox cboxJumbo = new MibComboBox("jumboFrame", index, null, new OptionItem[] {new OptionItem("1", "Disable"), new OptionItem("2", "Enable")});
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill   = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = 1;
			add(labFlow, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxFlow, gc);
			gc.gridwidth = 1;
			add(labJumbo, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxJumbo, gc);
		}
	}
	
}
