/*
 * Builds the loop-protection configuration page for one card index. The constructor first
 * registers the MIB parameter names: three global ones, plus nine for each port from 1 to
 * card.getPorts(). It then stacks three panels, each on its own row. ConfigPanel edits the global
 * settings and checks their ranges. PortPanel edits the per-port settings, and StatusPanel shows
 * read-only per-port state. Both per-port panels create one row for each index that
 * getMibParamIndexes returns, using the parameter names registered here.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_LoopProtect extends MibConfigPagePanel2 {
	/**
	 * Card index used as the suffix of every MIB name; the inner panels read it as well.
	 */
	private String index;
	
	public Page_2000EAS_LoopProtect(Card_2000EAS card,int device, String index, String name) {
		super(device, name);
		this.index=index;
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("i2000easLoopProtectionEnable."+index);
		ls.add("i2000easLoopProtectionTxTime."+index);
		ls.add("i2000easLoopProtectionShutdownTime."+index);
		// Ports are numbered from 1 up to getPorts() inclusive. With card index "3", port 2
		// registers "i2000easLoopProtectionPortEnabled.3.2". If getPorts() is zero, only the three
		// global names are registered.
		for(int i=1;i<=card.getPorts();i++){
			ls.add("i2000easLoopProtectionPortEnabled."+index+"."+i);
			ls.add("i2000easLoopProtectionPortAction."+index+"."+i);
			ls.add("i2000easLoopProtectionPortTxMode."+index+"."+i);
			
			// These six per-port names are the ones StatusPanel displays, and it only reads them.
			ls.add("i2000easLoopProtectionPortActionState."+index+"."+i);
			ls.add("i2000easLoopProtectionPortTransmit."+index+"."+i);
			ls.add("i2000easLoopProtectionPortLoops."+index+"."+i);
			ls.add("i2000easLoopProtectionPortStatus."+index+"."+i);
			ls.add("i2000easLoopProtectionPortLoop."+index+"."+i);
			ls.add("i2000easLoopProtectionPortLastLoop."+index+"."+i);
		}
		// The panels below are built after this call, so the names they list with
		// getMibParamIndexes are already registered.
		addMibParameters(ls.toArray(new String[0]));
		
		
		JPanel panConfig = new ConfigPanel();	
		JPanel panPort = new PortPanel();
		JPanel panStatus = new StatusPanel();
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the grid row after each panel, so the three panels stack vertically with
		// a bottom gap of 10.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panConfig,gc);
		add(panPort,gc);
		add(panStatus,gc);
	}


	private class ConfigPanel extends TablePanel{
		public ConfigPanel(){
			JLabel labTitle = new TableTitleLabel("Global Configuration");
			JLabel labEnable = new TableHeaderLabelLeading("Enable Loop Protection");
			JLabel labTransmit = new TableHeaderLabelLeading("Transmission Time");
			JLabel labShutdown = new TableHeaderLabelLeading("Shutdown Time");
			
			// Option "1" is shown as Enable and "2" as Disable. The header label's text is passed
			// along as the field's label.
			JComboBox<OptionItem> cboxEnable = new MibComboBox("i2000easLoopProtectionEnable", index, labEnable.getText(), new OptionItem("1","Enable"),new OptionItem("2","Disable"));
			JTextField txtTransmit = new MibTextFieldLeading("i2000easLoopProtectionTxTime", index, labTransmit.getText());
			JTextField txtShutdown = new MibTextFieldLeading("i2000easLoopProtectionShutdownTime", index, labShutdown.getText());
			JLabel labSec1 = new TableLabel("Seconds");
			JLabel labSec2 = new TableLabel("Seconds");	
			
			setPrefferedWidth(txtTransmit, 80);
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Each row's last cell uses REMAINDER to end the row. Every other cell takes width 1.
			// The resulting rows are title, then enable, then transmit with "Seconds", then
			// shutdown with "Seconds".
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labEnable,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(cboxEnable,gc);
			gc.gridwidth = 1;
			add(labTransmit,gc);
			add(txtTransmit,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec1,gc);
			gc.gridwidth = 1;
			add(labShutdown,gc);
			add(txtShutdown,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labSec2,gc);
		}

		/**
		 * Reads the current values of the two numeric parameters and returns false at the first
		 * one out of range. The transmission time must be 1 to 10. The shutdown time must be 0 to
		 * 604800, which is 7 × 24 × 3600 seconds. The enable value is not checked because the
		 * combo box offers only its two options.
		 */
		@Override
		public boolean checkInput() {
			Parameter paramTransmit = getParameter("i2000easLoopProtectionTxTime",index);
			Parameter paramShutdown = getParameter("i2000easLoopProtectionShutdownTime",index);
			String transmit = paramTransmit.getValue();
			String shutdown = paramShutdown.getValue();
			
			if(!InputChecker.checkNumberRange(getRootPane(), paramTransmit.getLabel(), transmit, 1, 10))return false;	
			if(!InputChecker.checkNumberRange(getRootPane(), paramShutdown.getLabel(), shutdown, 0, 604800))return false;	
			
			return true;
		}
	}
	private class PortPanel extends TablePanel{
		public PortPanel(){
			JLabel labTitle = new TableTitleLabel("Port Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labEnable = new TableHeaderLabel("Enable");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labMode = new TableHeaderLabel("Tx Mode");
			
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labPort,gc);
			add(labEnable,gc);
			add(labAction,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labMode,gc);
			
			
			
			// The loop variable shadows the index field. Each entry has the form card.port, so
			// splitting "3.2" on the dot and taking element [1] gives the port column text "2".
			for(String index:getMibParamIndexes("i2000easLoopProtectionPortEnabled")){
				String port = index.split("\\.")[1];
				JTextField txtPort = new TableLabelTextField(port);
				JCheckBox ckEnable = new MibCheckBox("i2000easLoopProtectionPortEnabled", index, null, BooleanItem.TRUTHVLAUE);
				// Action codes 1, 2 and 3 map to shutdown, shutdown with log, and log only. The
				// null label means the field gets no label text of its own.
				JComboBox<OptionItem> cbAction = new MibComboBox("i2000easLoopProtectionPortAction", index, null, new OptionItem("1","Shutdown Port"),new OptionItem("2","Shutdown Port and Log"),new OptionItem("3","Log Only"));
				JComboBox<OptionItem> cbMode = new MibComboBox("i2000easLoopProtectionPortTxMode", index, null, new OptionItem("1","Enable"),new OptionItem("2","Disable"));
				
				// Each port row has four cells. The Tx Mode combo ends the row with REMAINDER.
				gc.gridwidth = 1;
				add(txtPort,gc);
				add(ckEnable,gc);
				add(cbAction,gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(cbMode,gc);
			}
		}
	}
	
	/**
	 * Read-only status table. Its rows come from the indexes registered for
	 * i2000easLoopProtectionPortActionState.
	 */
	private class StatusPanel extends TablePanel{
		public StatusPanel(){
			JLabel labTitle = new TableTitleLabel("Loop Protection Status");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labAction = new TableHeaderLabel("Action");
			JLabel labTransmit = new TableHeaderLabel("Transmit");
			JLabel labLoops = new TableHeaderLabel("Loops");
			JLabel labStatus = new TableHeaderLabel("Status");
			JLabel labLoop = new TableHeaderLabel("Loop");
			
			// The three right-hand header columns get a fixed preferred width of 80.
			setPrefferedWidth(labLoops, 80);
			setPrefferedWidth(labStatus, 80);
			setPrefferedWidth(labLoop, 80);
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			gc.gridwidth = 1;
			add(labPort,gc);
			add(labAction,gc);
			add(labTransmit,gc);
			add(labLoops,gc);
			add(labStatus,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labLoop,gc);
			
			
			
			for(String index:getMibParamIndexes("i2000easLoopProtectionPortActionState")){
				String port = index.split("\\.")[1];
				JTextField txtPort = new TableLabelTextField(port);
				// Each OptionItem maps a numeric value to display text. For example, an action
				// state of "2" is shown as "Shutdown+Log". Loops has no options, so its raw value
				// is shown.
				JTextField txtAction = new MibLabelTextFieldLeading("i2000easLoopProtectionPortActionState",index,new OptionItem("1","Shutdown"),new OptionItem("2","Shutdown+Log"),new OptionItem("3","Log Only"));
				JTextField txtTrasmit = new MibLabelTextField("i2000easLoopProtectionPortTransmit",index,new OptionItem("1","Disabled"),new OptionItem("2","Enabled"));
				JTextField txtLoops = new MibLabelTextFieldTrailing("i2000easLoopProtectionPortLoops",index);
				JTextField txtStatus = new MibLabelTextFieldTrailing("i2000easLoopProtectionPortStatus",index,new OptionItem("1","Up"),new OptionItem("2","Down"),new OptionItem("3","Disabled"));
				JTextField txtLoop = new MibLabelTextField("i2000easLoopProtectionPortLoop",index,new OptionItem("1","Loop"),new OptionItem("2","--"));
				
				// Six cells per status row. The Loop field closes the row with REMAINDER.
				gc.gridwidth = 1;
				add(txtPort,gc);
				add(txtAction,gc);
				add(txtTrasmit,gc);
				add(txtLoops,gc);
				add(txtStatus,gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(txtLoop,gc);
			}
		}
	}
	

}
