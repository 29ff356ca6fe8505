/*
 * Builds the settings page for one FXO port. The constructor registers fourteen MIB parameter
 * names, which are three status values for each of channels A to D plus ring frequency and area
 * mode. It then stacks a status table above a config table. Both inner panels are non-static and
 * read the outer port and index fields while they are built, so those fields must be set before
 * the panels are created.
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

public class Page_Port_FXO extends MibConfigPagePanel2 {

	/**
	 * Port number built into every MIB name on this page, such as "port"+3+"FXOCFGRingFreq".
	 */
	private int port;
	/**
	 * Registered names carry this as a ".index" suffix, while the widgets receive it as a separate
	 * argument.
	 */
	private String index;
	
	public Page_Port_FXO(int device,int port, String index, String name) {
		super(device,name);
		this.port = port;
		this.index = index;
		
		// Names are added per channel as Active, Ring, Hook, then the two config names; for port 2
		// and index "1" the first entry is "port2FXOFXSChASTSActive.1".
		ArrayList<String> ls = new ArrayList<String>();
		for(char ch='A';ch<='D';ch++){
			ls.add("port"+port+"FXOFXSCh"+ch+"STSActive"+"."+index);
			ls.add("port"+port+"FXOFXSCh"+ch+"STSRing"+"."+index);
			ls.add("port"+port+"FXOFXSCh"+ch+"STSHook"+"."+index);
		}
		ls.add("port"+port+"FXOCFGRingFreq"+"."+index);
		ls.add("port"+port+"FXOCFGAreaMode"+"."+index);
		
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panStatus = new StatusPanel();
		JPanel panConfig = new ConfigPanel();
		
		// Each add ends its row because gridwidth is REMAINDER, so the panels stack left-aligned
		// with 10 px below each.
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panStatus, gc);
		this.add(panConfig, gc);
	}
	
	/**
	 * Header row, then one row per channel A to D, each cell mapping code "1" or "2" to text.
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
			
			// Width 1 keeps a cell on the current row, and REMAINDER on the last cell closes it;
			// the channel loop repeats this.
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
	 * Two label/combo rows: ring frequency with four fixed ids "1" to "4", and area mode from
	 * getArea.
	 */
	private class ConfigPanel extends MibConfigPagePanel2.TablePanel{
		
		public ConfigPanel() {
			super();
			
			JLabel labFrequency = new TableHeaderLabelLeading("Ring Frequency");
			JLabel labArea = new TableHeaderLabelLeading("Area Mode");
			
			JComboBox<OptionItem> cboxFrequency = new MibComboBox("port"+port+"FXOCFGRingFreq",index,null,
					new OptionItem("1","55/50 Hz"),
					new OptionItem("2","45/40 Hz"),
					new OptionItem("3","35/30 Hz"),
					new OptionItem("4","25/20 Hz"));
			JComboBox<OptionItem> cboxArea = new MibComboBox("port" + port + "FXOCFGAreaMode",index,null,getArea());
			
			setPrefferedWidth(labFrequency, 150);
			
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
			this.add(labArea,gc);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			this.add(cboxArea,gc);
		}
	}
	
	/**
	 * Twelve options whose id is the number as text; for example, i = 5 gives id "5" shown as
	 * "Area 5".
	 */
	private OptionItem[] getArea() {
		ArrayList<OptionItem> ls = new ArrayList<OptionItem>();
		for (int i=1; i<=12; i++) {
			ls.add(new OptionItem(i+"","Area "+i));
		}
		return ls.toArray(new OptionItem[0]);
	}
}
