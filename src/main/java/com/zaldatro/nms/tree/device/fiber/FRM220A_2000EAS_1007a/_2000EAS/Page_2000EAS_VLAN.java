/*
 * Builds a Swing page that edits one card's VLAN settings through MIB parameters: one card-wide
 * panel and one table with a row per port. The constructor first registers every parameter name.
 * It then builds both panels, whose widgets bind to those parameters by name and index. In each
 * port row, the mode and port-type combo boxes get listeners that call back into the port panel,
 * through the shared panPort field, to enable, disable or reset the row's other controls. Before
 * values are sent, checkInput validates them and getInput adjusts which parameters are
 * configurable, depending on each port's mode.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007a._2000EAS;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.Card_2000EAS;
import com.zaldatro.nms.util.BitHelper;
import com.zaldatro.nms.util.InputChecker;
import com.zaldatro.nms.util.UIMessage;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_2000EAS_VLAN extends MibConfigPagePanel2{
	
	/**
	 * Card index, used as the MIB index for the two card-wide fields in GlobalPanel.
	 */
	private String index;
	/**
	 * Kept as a field so the listener inner classes can reach PortPanel's private setMode and
	 * setMode2.
	 */
	private PortPanel panPort;

	public Page_2000EAS_VLAN(Card_2000EAS card, int deviceID, String cardIndex, String title) {
		super(deviceID, title);
		this.index = cardIndex;
		
		ArrayList<String> names=new ArrayList<String>();
		// The card-wide names end with a trailing dot and no port number, unlike the per-port
		// names below.
		names.add(String.format("i2000easVlanAllowedAccessVLANs.%s.", cardIndex));
		names.add(String.format("i2000easVlanEthertype.%s.", cardIndex));
		
		// Twelve names are registered per port, for ports 1 through getPorts(). For example,
		// cardIndex "3" and port 2 give "i2000easVlanConfMode.3.2". If getPorts() returns 0, only
		// the two card-wide names are registered.
		for(int i=1; i<=card.getPorts(); i++){
			names.add(String.format("i2000easVlanConfMode.%s.%d",cardIndex, i));
			names.add(String.format("i2000easVlanConfVlanID.%s.%d", cardIndex, i));
			names.add(String.format("i2000easVlanConfPortType.%s.%d",cardIndex, i));
			
			names.add(String.format("i2000easVlanConfRxFiltering.%s.%d", cardIndex, i));
			names.add(String.format("i2000easVlanConfRxAccept.%s.%d",cardIndex, i));
			names.add(String.format("i2000easVlanConfTxtag.%s.%d", cardIndex, i));
			
			names.add(String.format("i2000easVlanConfTxUntaggedVLANs.%s.%d",cardIndex, i));
			names.add(String.format("i2000easVlanConfTxCtaggedVLANs.%s.%d", cardIndex, i));
			names.add(String.format("i2000easVlanConfTxStaggedVLANs.%s.%d",cardIndex, i));
			names.add(String.format("i2000easVlanConfTxSCtaggedVLANs.%s.%d", cardIndex, i));
			
			names.add(String.format("i2000easVlanConfAllowVLANs.%s.%d", cardIndex, i));
			names.add(String.format("i2000easVlanConfPopCount.%s.%d", cardIndex, i));
		}
		
		// Registration comes before the panels are built, because PortPanel makes its rows from
		// the registered indexes of i2000easVlanConfMode.
		super.addMibParameters(names.toArray(new String[0]));
		
		JPanel panGlobal = new GlobalPanel();
		panPort=new PortPanel();
		
		super.setLayout(new GridBagLayout());
		
		GridBagConstraints gc=new GridBagConstraints();
		gc.anchor=GridBagConstraints.WEST;
		gc.insets=new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each panel, so the global panel sits above the port table
		// with a 10-pixel gap below each.
		gc.gridwidth=GridBagConstraints.REMAINDER;
		this.add(panGlobal, gc);
		this.add(panPort, gc);
	}
	
	/**
	 * Card-wide panel with two text fields, for allowed access VLANs and the custom S-port
	 * ethertype.
	 */
	private class GlobalPanel extends TablePanel{

		public GlobalPanel() {
			
			JLabel labTitle=new TableTitleLabel("Global VLAN Configuration");
			JLabel labAllow=new TableHeaderLabelLeading("Allowed Access VLANs");
			JLabel labType=new TableHeaderLabelLeading("Ethertype for Custom S-ports"); 
			
			JTextField txtVlan = new MibTextFieldLeading("i2000easVlanAllowedAccessVLANs", index, labAllow.getText());
			JTextField txtType = new MibTextFieldLeading("i2000easVlanEthertype", index, labType.getText());
			
			setPrefferedWidth(txtVlan, 300);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc=new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			
			// The title spans the whole row; each label then takes one cell and its field ends the
			// row.
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridwidth=1;
			this.add(labAllow, gc);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(txtVlan, gc);
			
			gc.gridwidth=1;
			this.add(labType, gc);
			
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(txtType, gc);
			
		}

		@Override
		public boolean checkInput() {
			// Both values are required. Allowed VLANs must be a list within 1 to 4095, and the
			// ethertype must be hex within 1536 to 65535. The method returns false at the first
			// failing check, so later checks are not run.
			Parameter paramAllow = getParameter("i2000easVlanAllowedAccessVLANs", index);
			Parameter paramType = getParameter("i2000easVlanEthertype", index);
			
			String allow = paramAllow.getValue();
			String type = paramType.getValue();
			
			if(!InputChecker.checkStringEmpty(this.getRootPane(), paramAllow.getLabel(), allow))
				return false;
			if(!InputChecker.checkBitListRange(this.getRootPane(), paramAllow.getLabel(), allow, 1, 4095))
				return false;
			
			if(!InputChecker.checkStringEmpty(this.getRootPane(), paramType.getLabel(), type))
				return false;
			if(!InputChecker.checkHexNumberRange(this.getRootPane(), paramType.getLabel(), type, 1536, 65535))
				return false;
			
			return true;
		}
	}
	
	/**
	 * Port table: two header rows, then one row of controls per port. It also decides which
	 * controls are enabled for each mode.
	 */
	private class PortPanel extends TablePanel{

		public PortPanel() {
			
			JLabel labTitle = new TableTitleLabel("Port VLAN Configuration");
			JLabel labPort = new TableHeaderLabel("Port");
			JLabel labMode = new TableHeaderLabel("Mode");
			JLabel labPortVlan = new TableHeaderLabel("Port VLAN");
			JLabel labType = new TableHeaderLabel("Port Type");
			JLabel labPop = new TableHeaderLabel("<html>Ingress Tag<br>Pop Count</html>");
			
			JLabel labFilter = new TableHeaderLabel("<html>Ingress<br>Filtering</html>");
			JLabel labAccept = new TableHeaderLabel("Ingress Acceptance");
			
			JLabel labTagging = new TableHeaderLabel("Egress Tagging");
			JLabel labEgressSpec = new TableHeaderLabel("Egress Tagged specifically");
			JLabel labEgressUntag = new TableHeaderLabel("Untag");
			JLabel labEgressCtag = new TableHeaderLabel("C-Tag");
			JLabel labEgressStag = new TableHeaderLabel("S-Tag");
			JLabel labEgressCustom = new TableHeaderLabel("Custom S-Tag");
			
			JLabel labAllow = new TableHeaderLabel("Allowed VLANs");
			
			setPrefferedWidth(labEgressUntag, 100);
			setPrefferedWidth(labEgressCtag, 100);
			setPrefferedWidth(labEgressStag, 100);
			setPrefferedWidth(labEgressCustom, 100);
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc =new GridBagConstraints();
			gc.anchor=GridBagConstraints.WEST;
			gc.fill=GridBagConstraints.BOTH;
			gc.insets=new Insets(1, 1, 1, 1);
			
			// Most headers span grid rows 2 and 3 (gridheight 2). "Egress Tagged specifically"
			// spans four columns on row 2, and its four sub-headers sit beneath it on row 3.
			gc.gridy=1;
			gc.gridx=1;
			gc.gridwidth=GridBagConstraints.REMAINDER;
			this.add(labTitle, gc);
			
			gc.gridy++;
			gc.gridx=1;
			gc.gridwidth=1;
			gc.gridheight=2;
			this.add(labPort, gc);
			gc.gridx=GridBagConstraints.RELATIVE;
			this.add(labMode, gc);
			this.add(labPortVlan, gc);
			this.add(labAllow, gc);
			this.add(labType, gc);
			this.add(labPop, gc);
			this.add(labFilter, gc);
			this.add(labAccept, gc);
			this.add(labTagging, gc);
			gc.gridwidth=4;
			gc.gridheight=1;
			this.add(labEgressSpec, gc);
			gc.gridwidth=GridBagConstraints.REMAINDER;
			gc.gridheight=2;
			// labAllow is added a second time here. Adding a component that is already in the
			// container moves it to the end of the component order, so with RELATIVE placement the
			// columns become: Port 1, Mode 2, Port VLAN 3, Type 4, Pop 5, Filter 6, Accept 7,
			// Tagging 8, the egress group 9 to 12, Allowed VLANs 13. This is why the sub-headers
			// start at gridx 9.
			this.add(labAllow, gc);
			
			gc.gridy++;
			gc.gridx=9;
			gc.gridwidth=1;
			gc.gridheight=1;
			this.add(labEgressUntag, gc);
			gc.gridx=GridBagConstraints.RELATIVE;
			this.add(labEgressCtag, gc);
			this.add(labEgressStag, gc);
			this.add(labEgressCustom, gc);
			
			// Each registered index of the mode parameter becomes one row. The index is split on
			// dots, and its second field is used as the port number shown in the row and in the
			// field labels.
			for(String index : getMibParamIndexes("i2000easVlanConfMode")){
				String port = index.split("\\.")[1];
				String portName= "Port "+port;
				JTextField txtPort = new TableLabelTextField(port+"");
				
				// Option ids are the values stored in the parameter; the text is only what the
				// combo box shows.
				JComboBox<OptionItem> cboxMode = new MibComboBox(
						"i2000easVlanConfMode",
						index,
						null, 
						new OptionItem("1", "Access"), 
						new OptionItem("2", "Trunk"),
						new OptionItem("3", "Hybrid")
						);
				
				JTextField txtPortVlan = new MibTextField("i2000easVlanConfVlanID", index, portName+" "+labPortVlan.getText());
				
				JComboBox<OptionItem>  cboxType = new MibComboBox(
						"i2000easVlanConfPortType",
						index,
						null, 
						new OptionItem("1", "Unaware"), 
						new OptionItem("2", "C-Port"),
						new OptionItem("3", "S-Port"),
						new OptionItem("4", "S-Custom-Port")
						);
				
				// Ids 1 to 3 show pop counts 0 to 2, so id "1" means no tags are popped.
				JComboBox<OptionItem>  cboxPop = new MibComboBox(
						"i2000easVlanConfPopCount",
						index,
						null, 
						new OptionItem("1", "0"), 
						new OptionItem("2", "1"),
						new OptionItem("3", "2")
						);
				
				JCheckBox ckboxFilter = new MibCheckBox("i2000easVlanConfRxFiltering", index, null, BooleanItem.TRUTHVLAUE);
				
				JComboBox<OptionItem>  cboxAccept = new MibComboBox(
						"i2000easVlanConfRxAccept",
						index,
						null, 
						new OptionItem("1", "Tagged and Untagged"),
						new OptionItem("2", "Tagged Only"),
						new OptionItem("3", "Untagged Only")
						);
				
				// Options depend on the port's mode when the row is built: see getTagging.
				JComboBox<OptionItem>  cboxTagging = new MibComboBox(
						"i2000easVlanConfTxtag",
						index,
						null, 
						getTagging(index)
						);
				
				JTextField txtEgressUntag = new MibTextFieldLeading("i2000easVlanConfTxUntaggedVLANs", index, portName+" "+labEgressUntag.getText());
				JTextField txtEgressCtag =new MibTextFieldLeading("i2000easVlanConfTxCtaggedVLANs", index, portName+" "+labEgressCtag.getText());
				JTextField txtEgressStag=new MibTextFieldLeading("i2000easVlanConfTxStaggedVLANs", index, portName+" "+labEgressStag.getText());
				JTextField txtEgressCustom=new MibTextFieldLeading("i2000easVlanConfTxSCtaggedVLANs", index, portName+" "+labEgressCustom.getText());
				JTextField txtAllow = new MibTextFieldLeading("i2000easVlanConfAllowVLANs", index, portName+" "+labAllow.getText());
				
				//init mode
				setMode(
						((OptionItem)cboxMode.getSelectedItem()).id,
						cboxType, 
						cboxPop, 
						ckboxFilter, 
						cboxAccept, 
						cboxTagging,
						txtEgressUntag,
						txtEgressCtag,
						txtEgressStag,
						txtEgressCustom,
						txtAllow
						);
				
				//set mode event
				cboxMode.addItemListener(
						new ModeListener(
								cboxMode, 
								cboxType, 
								cboxPop, 
								ckboxFilter, 
								cboxAccept, 
								cboxTagging,
								txtEgressUntag,
								txtEgressCtag,
								txtEgressStag,
								txtEgressCustom,
								txtAllow
								)
						);
				
				//set port type events
				cboxType.addItemListener(
						new ModeListener(
								cboxMode, 
								cboxType, 
								cboxPop, 
								ckboxFilter, 
								cboxAccept, 
								cboxTagging,
								txtEgressUntag,
								txtEgressCtag,
								txtEgressStag,
								txtEgressCustom,
								txtAllow
								)
						);
				
				// The type box has two listeners. ModeListener re-runs setMode, so pop is enabled
				// again according to the new type. Mode2Listener resets pop when a Hybrid port
				// becomes Unaware.
				cboxType.addItemListener(
						new Mode2Listener(
								cboxMode, 
								cboxType, 
								cboxPop 
								)
						);
				
				// Each port takes the next grid row, starting at column 1, and follows the same
				// column order as the headers.
				gc.gridy++;
				gc.gridx=1;
				gc.gridwidth=1;
				
				this.add(txtPort, gc);
				gc.gridx=GridBagConstraints.RELATIVE;
				this.add(cboxMode, gc);
				this.add(txtPortVlan, gc);
				this.add(cboxType, gc);
				this.add(cboxPop, gc);
				this.add(ckboxFilter, gc);
				this.add(cboxAccept, gc);
				this.add(cboxTagging, gc);
				this.add(txtEgressUntag, gc);
				this.add(txtEgressCtag, gc);
				this.add(txtEgressStag, gc);
				this.add(txtEgressCustom, gc);
				gc.gridwidth=GridBagConstraints.REMAINDER;
				this.add(txtAllow, gc);
			}
		}
		
		/**
		 * Returns an empty array if no mode parameter is registered for the index. Otherwise it
		 * returns two options, plus "Untag All" when the mode is "1" (Access) or "3" (Hybrid). For
		 * example, mode "2" yields only "UnTag Port VLAN" and "Tag All".
		 */
		private OptionItem[] getTagging(String index){
			MibParameter param = getMibParameter("i2000easVlanConfMode", index);
			
			if(param==null)	return new OptionItem[0];
			
			String mode = param.getValue();
			
			ArrayList<OptionItem> options = new ArrayList<OptionItem>();
			options.add(new OptionItem("1", "UnTag Port VLAN"));
			options.add(new OptionItem("2", "Tag All"));
			
			if(mode.equals("1") || mode.equals("3"))
				options.add(new OptionItem("3", "Untag All"));
			
			return options.toArray(new OptionItem[0]);
		}
		
		/**
		 * Sets the enabled state of one row's controls from the mode id. The mode box and the port
		 * VLAN field are never touched, so they stay editable in every mode. Access disables
		 * everything else. Trunk leaves only tagging and allowed VLANs enabled. Hybrid enables all
		 * of them. Any other id changes nothing.
		 */
		private void setMode(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop,
				JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging,
				JTextField untag, JTextField ctag, JTextField stag, JTextField custom, JTextField allow){
			
			if(mode.equals("1")){// Access
				type.setEnabled(false);
				pop.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				tagging.setEnabled(false);
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(false);
			}
			else if(mode.equals("2")){// Trunk
				type.setEnabled(false);
				pop.setEnabled(false);
				filter.setEnabled(false);
				accept.setEnabled(false);
				
				tagging.setEnabled(true);
				// The selection is moved to the first option before "Untag All" (index 2) is
				// removed, so the box does not keep a removed item selected.
				if(tagging.getSelectedIndex()==2)tagging.setSelectedIndex(0);
				if(tagging.getItemCount()==3)tagging.removeItemAt(2);
				
				untag.setEnabled(false);
				ctag.setEnabled(false);
				stag.setEnabled(false);
				custom.setEnabled(false);
				allow.setEnabled(true);
			}
			else if(mode.equals("3")){// Hybrid
				type.setEnabled(true);
				// Pop count is editable only when the port type is not Unaware (id "1"). For
				// example, S-Port (id "3") enables it.
				pop.setEnabled(!( (OptionItem)type.getSelectedItem()).id.equals("1")  );
				filter.setEnabled(true);
				accept.setEnabled(true);
				
				tagging.setEnabled(true);
				// A count of 2 means "Untag All" was removed by Trunk or was never added by
				// getTagging, so it is added back for Hybrid.
				if(tagging.getItemCount()==2)tagging.addItem(new OptionItem("3", "Untag All"));
				
				untag.setEnabled(true);
				ctag.setEnabled(true);
				stag.setEnabled(true);
				custom.setEnabled(true);
				allow.setEnabled(true);
			}
		}
		
		/**
		 * Only for Hybrid with an Unaware type: pop is forced to its first option (id "1", shown
		 * as 0). In all other cases the selection is left alone.
		 */
		private void setMode2(String mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop){
			if(mode.equals("3") && ( (OptionItem)type.getSelectedItem()).id.equals("1")   ){
				pop.setSelectedIndex(0);
			}
		}
		
		@Override
		protected boolean checkInput() {
			
			// Checks every port in turn and returns false at the first error, so only one message
			// appears per call.
			for(String index : getParamIndexes("i2000easVlanConfMode")){	
				Parameter paramPortVlan = getParameter("i2000easVlanConfVlanID", index);
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntaggedVLANs", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtaggedVLANs", index);
				Parameter paramStag = getParameter("i2000easVlanConfTxStaggedVLANs", index);
				Parameter paramCustom = getParameter("i2000easVlanConfTxSCtaggedVLANs", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
				
				// Port VLAN is required and must be within 1 to 4095. The five list fields may be
				// empty and are range-checked only when they are not.
				if(!InputChecker.checkStringEmpty(this.getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue()))
					return false;
				if(!InputChecker.checkNumberRange(this.getRootPane(), paramPortVlan.getLabel(), paramPortVlan.getValue(), 1, 4095))
					return false;
				
				if(paramUntag.getValue().length()!=0 && !InputChecker.checkBitListRange(this.getRootPane(), paramUntag.getLabel(), paramUntag.getValue(), 1, 4095))
					return false;
				if(paramCtag.getValue().length()!=0 && !InputChecker.checkBitListRange(this.getRootPane(), paramCtag.getLabel(), paramCtag.getValue(), 1, 4095))
					return false;
				if(paramStag.getValue().length()!=0 && !InputChecker.checkBitListRange(this.getRootPane(), paramStag.getLabel(), paramStag.getValue(), 1, 4095))
					return false;
				if(paramCustom.getValue().length()!=0 && !InputChecker.checkBitListRange(this.getRootPane(), paramCustom.getLabel(), paramCustom.getValue(), 1, 4095))
					return false;
				if(paramAllow.getValue().length()!=0 && !InputChecker.checkBitListRange(this.getRootPane(), paramAllow.getLabel(), paramAllow.getValue(), 1, 4095))
					return false;
				
				// Check Port Egress rule
				
				ArrayList<Integer> tags=new ArrayList<Integer>();
				// Across the four egress lists of one port, VIDs must be unique and number at most
				// 4 in total. For example, 10 in Untag and 10 in C-Tag fails on the second 10.
				// Five distinct VIDs fail when the fifth is added. The list starts empty for each
				// port.
				for(Parameter paramSpec: new Parameter[]{paramUntag, paramCtag, paramStag, paramCustom}){
					for(Integer tag : BitHelper.toBitArray(paramSpec.getValue())){
						if(tags.contains(tag))	{
							String msg = String.format("VID %s duplicated in the egress tagged specific", tag);
							UIMessage.showErrorMsg(this.getRootPane(), msg);
							return false;
						}
						
						tags.add(tag);
						
						// The check runs after the add, so it trips on the fifth VID, not the
						// fourth.
						if(tags.size()>4){
							String msg = "The maximum number of VIDs in the egress tagged specific is 4";
							UIMessage.showErrorMsg(this.getRootPane(), msg);
							return false;
						}
					}
				}
			}
			return true;
		}
		
		@Override
		protected Parameter[] getInput() {
			// Rather than listing every value, this marks the page's own parameters as not
			// configurable according to each port's mode. It returns new parameters only for
			// Hybrid ports. Mode and port VLAN are never marked.
			ArrayList<Parameter> parameters=new ArrayList<Parameter>();
			
			for(String index : getParamIndexes("i2000easVlanConfMode")){
				Parameter paramMode = getParameter("i2000easVlanConfMode", index);
				Parameter paramType = getParameter("i2000easVlanConfPortType", index);
				Parameter paramPop = getParameter("i2000easVlanConfPopCount", index);
				
				Parameter paramFilter = getParameter("i2000easVlanConfRxFiltering", index);
				Parameter paramAccept = getParameter("i2000easVlanConfRxAccept", index);
				
				Parameter paramTag = getParameter("i2000easVlanConfTxtag", index);
				
				Parameter paramUntag = getParameter("i2000easVlanConfTxUntaggedVLANs", index);
				Parameter paramCtag = getParameter("i2000easVlanConfTxCtaggedVLANs", index);
				Parameter paramStag=getParameter("i2000easVlanConfTxStaggedVLANs", index);
				Parameter paramCustom=getParameter("i2000easVlanConfTxSCtaggedVLANs", index);
				Parameter paramAllow = getParameter("i2000easVlanConfAllowVLANs", index);
				
				String mode =paramMode.getValue();
				
				// Access marks every other port setting as not configurable; Trunk below keeps
				// tagging and allowed VLANs configurable.
				if(mode.equals("1")){// Access
					paramType.setConfiguable(false);
					paramPop.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramTag.setConfiguable(false);
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
					paramAllow.setConfiguable(false);
				}
				else if(mode.equals("2")){// Trunk
					paramType.setConfiguable(false);
					paramPop.setConfiguable(false);
					paramFilter.setConfiguable(false);
					paramAccept.setConfiguable(false);
					paramUntag.setConfiguable(false);
					paramCtag.setConfiguable(false);
					paramStag.setConfiguable(false);
					paramCustom.setConfiguable(false);
				}
				
				if(mode.equals("3")){// Hybrid
					// clear the specific egress lists, then send their values as extra parameters
					
					String untag = paramUntag.getValue();
					String ctag = paramCtag.getValue();
					String stag = paramStag.getValue();
					String custom = paramCustom.getValue();
					
					// The four values were read into locals above, before this clearing, so they
					// survive into the parameters added below.
					paramUntag.setValue("");
					paramCtag.setValue("");
					paramStag.setValue("");
					paramCustom.setValue("");
					
					// The added parameters reuse the same MIB name and port index as the cleared
					// ones.
					parameters.add(new Parameter("i2000easVlanConfTxUntaggedVLANs", index, untag));
					parameters.add(new Parameter("i2000easVlanConfTxCtaggedVLANs", index, ctag));
					parameters.add(new Parameter("i2000easVlanConfTxStaggedVLANs", index, stag));
					parameters.add(new Parameter("i2000easVlanConfTxSCtaggedVLANs", index, custom));
				}
			}
			// The array is empty when no port is in Hybrid mode.
			return parameters.toArray(new Parameter[0]);
		}
		
	}
	
	/**
	 * Holds one row's controls. Separate instances are attached to the row's mode box and type
	 * box.
	 */
	private class ModeListener implements ItemListener{
		private JComboBox<OptionItem> mode;
		private JComboBox<OptionItem> type; 
		private JComboBox<OptionItem> pop;
		private JCheckBox filter;
		private JComboBox<OptionItem> accept;
		private JComboBox<OptionItem> tagging;		
		
		private JTextField untag, ctag, stag, custom, allow;
		
		public ModeListener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop,
				JCheckBox filter, JComboBox<OptionItem> accept, JComboBox<OptionItem> tagging,
				JTextField untag, JTextField ctag, JTextField stag, JTextField custom,
				JTextField allow) {
			
			this.mode=mode;
			this.type=type;
			this.pop=pop;
			this.filter=filter;
			this.accept=accept;
			this.tagging=tagging;
			
			this.untag=untag;
			this.ctag=ctag;
			this.stag=stag;
			this.custom=custom;
			this.allow=allow;
			
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo box fires DESELECTED for the old item and SELECTED for the new one, so
			// reacting only to SELECTED runs setMode once per change. The mode is read from the
			// mode box even when the type box fired, so a type change reapplies the current mode's
			// rules.
			if(e.getStateChange()==ItemEvent.SELECTED){
				String modeId=((OptionItem)mode.getSelectedItem()).id;
				
				panPort.setMode(modeId, type, pop, filter, accept, tagging, untag, ctag, stag, custom, allow);
			}
		}
		
	}
	
	/**
	 * Holds one row's mode, type and pop boxes, and is attached only to the type box.
	 */
	private class Mode2Listener implements ItemListener{
		private JComboBox<OptionItem> mode;
		private JComboBox<OptionItem> type; 
		private JComboBox<OptionItem> pop;
		
		public Mode2Listener(JComboBox<OptionItem> mode, JComboBox<OptionItem> type, JComboBox<OptionItem> pop) {
			
			this.mode=mode;
			this.type=type;
			this.pop=pop;
		}

		@Override
		public void itemStateChanged(ItemEvent e) {
			// As in ModeListener, only SELECTED events count. The current mode id is passed to
			// setMode2, which acts only for Hybrid.
			if(e.getStateChange()==ItemEvent.SELECTED){
				String modeId=((OptionItem)mode.getSelectedItem()).id;
				
				panPort.setMode2(modeId, type, pop);
			}
		}
		
	}

}
