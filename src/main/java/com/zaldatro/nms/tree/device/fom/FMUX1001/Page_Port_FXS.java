/*
 * Builds the settings page for one FXS port. The constructor registers the twelve channel status
 * names, which reuse the same "FXOFXSCh" names as the FXO page, and four FXS config names. It then
 * stacks a status table, a config table and a fixed cadence legend. In the config panel the
 * cadence combo controls two user cadence rows, which are shown only for cadence id "12", and
 * checkInput range-checks both values. The inner panels read the outer port and index fields, so
 * those fields are set before any panel is made.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.util.InputChecker;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Page_Port_FXS extends MibConfigPagePanel2 {

	private int port;
	/**
	 * Appended to registered names as ".index" and passed separately to each widget.
	 */
	private String index;
	
	public Page_Port_FXS(int device,int port, String index,String name) {
		super(device,name);
		this.port = port;
		this.index = index;
		
		// This gives sixteen names; for port 1 and index "2" the first is
		// "port1FXOFXSChASTSActive.2" and the last is "port1FXSCFGUserCadenceOff.2".
		ArrayList<String> ls = new ArrayList<String>();
		for(char ch='A';ch<='D';ch++){
			ls.add("port"+port+"FXOFXSCh"+ch+"STSActive"+"."+index);
			ls.add("port"+port+"FXOFXSCh"+ch+"STSRing"+"."+index);
			ls.add("port"+port+"FXOFXSCh"+ch+"STSHook"+"."+index);
		}
		
		ls.add("port"+port+"FXSCFGRingFreq"+"."+index);
		ls.add("port"+port+"FXSCFGRingCadence"+"."+index);
		ls.add("port"+port+"FXSCFGUserCadenceOn"+"."+index);
		ls.add("port"+port+"FXSCFGUserCadenceOff"+"."+index);
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);
		this.add(panConfig, gc);
		this.add(panConfig2, gc);
	}
	
	/**
	 * Same layout as the FXO status table: a header row, then channels A to D showing Active, Ring
	 * and Hook, where codes "1" and "2" are mapped to text.
	 */
	private class StatusPanel extends MibConfigPagePanel2.TablePanel{
		
		public StatusPanel() {
			super();
			
			JLabel labChannel = new TableHeaderLabel("Channel");
			JLabel labActive = new TableHeaderLabel("Active");
			JLabel labRing = new TableHeaderLabel("Ring");
			JLabel labHook = new TableHeaderLabel("Hook");
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			
			gc.gridwidth=1;
			this.add(labChannel, gc);
			this.add(labActive, gc);
			this.add(labRing, gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(labHook, gc);
			
			for(char ch = 'A';ch<='D';ch++){
				
				JTextField txtActive = new MibLabelTextField("port"+port+"FXOFXSCh"+ch+"STSActive",index,
						new OptionItem("1","No"),new OptionItem("2","Yes"));
				JTextField txtRing = new MibLabelTextField("port"+port+"FXOFXSCh"+ch+"STSRing",index,
						new OptionItem("1","No Ring"),new OptionItem("2","Ringing"));
				JTextField txtHook = new MibLabelTextField("port"+port+"FXOFXSCh"+ch+"STSHook",index,
						new OptionItem("1","On Hook"),new OptionItem("2","Off Hook"));
				
				gc.gridwidth = 1;
				this.add(new TableHeaderLabel("CH "+ch), gc);
				this.add(txtActive, gc);
				this.add(txtRing, gc);
				gc.gridwidth = GridBagConstraints.REMAINDER;
				this.add(txtHook, gc);
				
			}
		}
	}
	
	/**
	 * Four label/value rows: frequency and cadence combos, then the user cadence on and off
	 * fields.
	 */
	private class ConfigPanel extends MibConfigPagePanel2.TablePanel{
		
		public ConfigPanel() {
			super();
			
			JLabel labFrequency = new TableHeaderLabelLeading("Ring Frequency");
			JLabel labCadence = new TableHeaderLabelLeading("Ring Cadence");
			JLabel labCadenceOn = new TableHeaderLabelLeading("Ring Cadence On");
			JLabel labCadenceOff = new TableHeaderLabelLeading("Ring Cadence Off");
			
			// Frequency offers eight ids and cadence offers twelve, both built by the outer helper
			// methods.
			JComboBox<OptionItem> cboxFrequency = new MibComboBox("port"+port+"FXSCFGRingFreq",index,null, getFrequence());
			JComboBox<OptionItem> cboxCadence = new MibComboBox("port"+port+"FXSCFGRingCadence",index,null, getCadence());
			// The label text is passed in as well, so the value field and its caption share "Ring
			// Cadence On".
			JTextField txtCadenceOn = new MibTextFieldLeading("port"+port+"FXSCFGUserCadenceOn",index,labCadenceOn.getText());
			JTextField txtCadenceOff = new MibTextFieldLeading("port"+port+"FXSCFGUserCadenceOff",index,labCadenceOff.getText());
			
			setPrefferedWidth(labFrequency, 150);
			
			// user-defined cadence fields are only shown for cadence option "12" (Item B)
			boolean cadenceItemB = getMibParamBoolean("port"+port+"FXSCFGRingCadence",index,"12");
			// The hidden rows are still added to the layout below, so making them visible later
			// shows them in place without rebuilding the panel.
			if (!cadenceItemB) {
				labCadenceOn.setVisible(false);
				labCadenceOff.setVisible(false);
				txtCadenceOn.setVisible(false);
				txtCadenceOff.setVisible(false);
			}
			// The listener gets the same four components, so later selections toggle exactly
			// these.
			cboxCadence.addItemListener(new CadenceListener(labCadenceOn,labCadenceOff,txtCadenceOn,txtCadenceOff));
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			gc.gridwidth = 1;
			this.add(labFrequency,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxFrequency,gc);
			
			gc.gridwidth = 1;
			this.add(labCadence,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxCadence,gc);
			
			gc.gridwidth = 1;
			this.add(labCadenceOn,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtCadenceOn,gc);
			
			gc.gridwidth = 1;
			this.add(labCadenceOff,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(txtCadenceOff,gc);
		}
		
		/**
		 * Both user cadence values must be non-empty and between 1 and 8190, whatever cadence is
		 * chosen. The on value is checked first, and the && short-circuit skips every off check
		 * when it fails. Returns true only when all four checks pass.
		 */
		@Override
		protected boolean checkInput(){
			
			Parameter paramCadenceOn = getParameter("port"+port+"FXSCFGUserCadenceOn",index);
			Parameter paramCadenceOff = getParameter("port"+port+"FXSCFGUserCadenceOff",index);
			if(InputChecker.checkStringEmpty(this.getRootPane(), paramCadenceOn.getLabel(), paramCadenceOn.getValue())&&
					InputChecker.checkNumberRange(this.getRootPane(), paramCadenceOn.getLabel(), paramCadenceOn.getValue(), 1, 8190)){
				if(InputChecker.checkStringEmpty(this.getRootPane(), paramCadenceOff.getLabel(), paramCadenceOff.getValue())&&
						InputChecker.checkNumberRange(this.getRootPane(), paramCadenceOff.getLabel(), paramCadenceOff.getValue(), 1, 8190)){
					return true;
				}else{
					return false;
				}
			}else{
				return false;
			}
		}
	}
	
	/**
	 * Ids run "1" to "8" and the text drops 5 Hz per step: i = 1 gives 55 Hz, and i = 8 gives 55 -
	 * 5*7 = 20 Hz.
	 */
	private OptionItem[] getFrequence() {

		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int i = 1; i <= 8; i++) {
			int hz = 55 - 5 * (i - 1);
			ls.add(new OptionItem(i + "", hz + " Hz"));
		}
		return ls.toArray(new OptionItem[0]);
	
	}
	/**
	 * Each label is i-1 in uppercase hex: i = 1 gives "Item 0", i = 11 gives "Item A" and i = 12
	 * gives "Item B". So id "12" is the user-defined entry that the listener and the visibility
	 * check test for.
	 */
	private OptionItem[] getCadence(){
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for(int i = 1;i<=12;i++){
			ls.add(new OptionItem(i+"","Item "+Integer.toHexString(i-1).toUpperCase()));
		}
		return ls.toArray(new OptionItem[0]);
		
	}
	/**
	 * A plain JPanel rather than a TablePanel; every label takes gridwidth REMAINDER, so each
	 * legend line gets its own row.
	 */
	private class Config2Panel extends JPanel{
		
		public Config2Panel() {
			
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			
			for (String txt:getCadenceText()) {
				gc.gridwidth = GridBagConstraints.REMAINDER;
				add(new JLabel(txt),gc);
			}
		}
		
	}
	
	/**
	 * Lines follow the same order and naming as the getCadence labels, and the last one states the
	 * 1 to 8190 ms range that checkInput enforces.
	 */
	private List<String> getCadenceText() {
		ArrayList<String> ls = new ArrayList<String>();
		ls.add("Item 0: On:0.40s Off:0.20s");
		ls.add("Item 1: On:0.75s Off:7.50s");
		ls.add("Item 2: On:1.00s Off:3.00s");
		ls.add("Item 3: On:1.00s Off:4.00s");
		ls.add("Item 4: On:1.00s Off:5.00s");
		ls.add("Item 5: On:1.20s Off:4.70s");
		ls.add("Item 6: On:1.25s Off:3.75s");
		ls.add("Item 7: On:1.50s Off:0.50s");
		ls.add("Item 8: On:1.50s Off:3.00s");
		ls.add("Item 9: On:1.50s Off:3.50s");
		ls.add("Item A: On:1.50s Off:0.50s On:0.50s Off:0.50s On:0.50s Off:2.50s");
		ls.add("Item B: User Define (Range: 1 ms - 8190 ms)");
		return ls;
	}
	/**
	 * Shows or hides its components to follow the cadence combo's selection.
	 */
	private class CadenceListener implements ItemListener{
		
		private JComponent[] components;
		
		public CadenceListener(JComponent... components) {
			this.components = components;
		}
		
		@Override
		public void itemStateChanged(ItemEvent e) {
			// A combo selection change also fires DESELECTED for the old item; only SELECTED is
			// handled, so the new item decides visibility.
			if(e.getStateChange() == ItemEvent.SELECTED){
				// The cast holds because the cadence combo is filled only with OptionItem values
				// from getCadence.
				OptionItem item = (OptionItem) e.getItem();
				boolean enabled = item.id.equals("12");
				for (JComponent comp:components) {
					comp.setVisible(enabled);
				}
			}
		}
	}
}
