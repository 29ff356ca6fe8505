/*
 * Builds the property tabs, function buttons and LED colours for FRM220 10G slot cards from MIB
 * values read through agentNode. getPropertiesPanels always yields Device, Fiber and BERT tabs,
 * and adds Rx Power, Tunable and SFP tabs only when per-fiber MIB flags read "yes". Each tab comes
 * from one private builder that fills a MibConfigPanel's GridBag configuration panel with forms,
 * tables and a trailing glue. The fiber count of the EmsAgent_FRM220.Card sets how many rows and
 * boxes each builder makes. getLedNames picks which LEDs exist for the card type, and getLedIcon
 * computes each one's colour from current MIB values.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Slot card for the FRM220 10G cards; builds its property tabs, function buttons and LED states
 * from MIB values read through agentNode.
 */
public class CardCHTFRM220_10G extends SlotFRM220{
	/**
	 * Passes everything to SlotFRM220 and keeps no state of its own; the other methods read the
	 * card type back through getCardType.
	 */
	public CardCHTFRM220_10G(DeviceNode parentNode,int slotIndex,int ipPath,EmsAgent_FRM220.Card cardType) {
		super(parentNode,slotIndex,ipPath,cardType);
	}
	
	/**
	 * REGEX and OIDInstance are handed to every builder as prefix and suffix, so a MIB name is
	 * read as REGEX + name + OIDInstance.
	 */
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String REGEX,String OIDInstance){
		EmsAgent_FRM220.Card cardType=getCardType();
		int fiberNum=cardType.getInterfaceNumFiber();
		Vector<MibConfigPanel>vtPanels=new Vector<MibConfigPanel>();
		
		//Device
		try{
			// Each builder runs in its own try, so an exception in one still lets the rest be
			// built; the catch adds an empty page under the same title, so the tab is kept rather
			// than dropped.
			vtPanels.add(getPropPanelDevice(Language.Device,cardType,REGEX,OIDInstance));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));
		}
		
		//Fiber
		try{
			vtPanels.add(getPropPanelFiber(Language.Fiber,cardType,REGEX,OIDInstance));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage(Language.Fiber));
		}
		
		//BERT
		try{
			vtPanels.add(getPropPanelBit("BERT",cardType,REGEX,OIDInstance));
		}catch(Exception e){
			vtPanels.add(agentNode.getEmptyMIBPage("BERT"));
		}
		
		//Rx Power
		for(int i=1;i<=fiberNum;i++){
			// Adds the Rx Power tab at most once, as soon as any fiber reports DDStatus "yes"; the
			// break stops a second tab. With three fibers and only Fx3DDStatus "yes", the loop
			// reaches i=3 and adds one tab.
			if(agentNode.getMibPropertyValue(REGEX+"Fx"+i+"DDStatus"+OIDInstance).equalsIgnoreCase("yes")){
				try{
					vtPanels.add(getPropPanelRxPower(Language.RxPower2,cardType,REGEX,OIDInstance));
				}catch(Exception e){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.RxPower2));
				}
				break;
			}
		}
		
		//Tunable
		for(int i=2;i<=fiberNum;i++){
			// Starts at fiber 2 because fiber 1 is never checked for a tunable module; a fiber
			// must report both DD and TunableXFP as "yes" to trigger the single Tunable tab.
			if(
				agentNode.getMibPropertyValue(REGEX+"Fx"+i+"DD"+OIDInstance).equalsIgnoreCase("yes") &&
				agentNode.getMibPropertyValue(REGEX+"TunableXFP"+i+OIDInstance).equalsIgnoreCase("yes")
			){
				try{
					vtPanels.add(getPropPanelTunable(Language.TunableXFP,cardType,REGEX,OIDInstance));
				}catch(Exception e){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.TunableXFP));
				}
				break;
			}
		}
		
		//SFP
		for(int i=1;i<=fiberNum;i++){
			// One SFP tab is added if any fiber has DD "yes"; the builder then decides per fiber
			// which boxes to show.
			if(agentNode.getMibPropertyValue(REGEX+"Fx"+i+"DD"+OIDInstance).equalsIgnoreCase("yes")){
				try{
					vtPanels.add(getPropPanelSFP(Language.SFP,cardType,REGEX,OIDInstance));
				}catch(Exception e){
					vtPanels.add(agentNode.getEmptyMIBPage(Language.SFP));
				}
				break;
			}
		}
		
		// Tabs come back in build order: Device, Fiber, BERT, then whichever of Rx Power, Tunable
		// and SFP passed their checks.
		return vtPanels;
	}
	
	/**
	 * Builds the Device tab as one vertical Setting panel placed top-left, followed by glue.
	 */
	private MibConfigPanel getPropPanelDevice(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Setting
		JPanel panSetting = panel.getMibVerticalPanel(Language.Setting);
		// The three-argument form takes the name, prefix and suffix as separate pieces, while the
		// form used for LbEnable takes the full name already joined with a display label.
		panSetting.add(agentNode.getMibProperty("DeviceActive",prefix,suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty("BaudRate",prefix,suffix).getMibForm());
		panSetting.add(agentNode.getMibProperty(prefix+"LbEnable"+suffix,Language.LoopbackAll).getMibForm());
		// Operation mode and active path exist only for the SXX card, which has line, primary and
		// secondary fibers.
		if(cardType==EmsAgent_FRM220.Card.CARD_10G_SXX){
			panSetting.add(agentNode.getMibProperty(prefix+"OpticFxPro"+suffix,Language.OperationMode).getMibForm());
			panSetting.add(agentNode.getMibProperty("ActivePath",prefix,suffix).getMibForm(true,true,true));
		}
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		// Width 1 leaves the rest of the row for the glue added next with REMAINDER.
		consts.gridwidth=1;
		panConfig.add(panSetting,consts);
		// The glue takes all spare vertical weight, keeping the panels above it packed at the top.
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the Fiber tab: a status table and a setting table, each with one row per fiber, plus
	 * SXX-only loss propagation forms.
	 */
	private MibConfigPanel getPropPanelFiber(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		int fiberNum=cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Status
		Vector<String> rowName= new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtData= new Vector<Vector<MibPropertyForm>>();
		// Rows run from 1 to the card's fiber count; the columns are link, CDR lock, DD and
		// DDStatus, in that order.
		for(int i=1;i<=fiberNum;i++){
			rowName.add(Language.Fiber+" "+cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
			// The "%s" in each name is filled with the fiber index, e.g. i=2 gives "Fx2Link".
			vtRowData.add(agentNode.getMibProperty("Fx%sLink",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sCDRLocked",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtData.add(vtRowData);
		}
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4,rowName,vtData);
		
		//Setting
		Vector<String> rowNameSetting= new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting= new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=fiberNum;i++){
			rowNameSetting.add(Language.Fiber+" "+cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sLbsetting",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sAlsMode",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sLinkAlarm",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		// This table is made without a title; the Setting title comes from the ConfigPanel that
		// wraps it below.
		JPanel panTable=panel.getMibHorizonTable(rowNameSetting,vtDataSetting);
		
		//Panel Fiber multiple
		JPanel panSetting = panel.new ConfigPanel(Language.Setting,new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.NORTHWEST;
		// REMAINDER ends the row after every add, so the table, the strut and the two loss
		// propagation forms stack top to bottom.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		panSetting.add(panTable,gc);
		
		// The two loss propagation settings name Fx1, Fx2 and Fx3 directly, so they are shown only
		// for the SXX card.
		if(cardType==EmsAgent_FRM220.Card.CARD_10G_SXX){
			//Loss propagation for line and for primary/secondary
			panSetting.add(Box.createVerticalStrut(10), gc);
			panSetting.add(agentNode.getMibProperty(prefix+"Fx1LossPropagation"+suffix,"Line "+Language.LossPropagation).getMibForm(),gc);
			panSetting.add(agentNode.getMibProperty(prefix+"Fx2andFx3LossPropagation"+suffix,"Pri/Sec "+Language.LossPropagation).getMibForm(),gc);
		}
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		// The status table takes a full row; the setting panel below gets width 1 so the glue can
		// close that second row.
		consts.gridwidth=GridBagConstraints.REMAINDER;			
		panConfig.add(panStatus,consts);			
		consts.gridwidth=1;		
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the BERT tab with Status and Setting tables of exactly two rows each, Line and
	 * Client, read through a prefix that includes the side.
	 */
	private MibConfigPanel getPropPanelBit(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		Vector<String>rowName;
		Vector<Vector<MibPropertyForm>> vtData;
		
		//Status
		rowName= new Vector<String>();
		vtData= new Vector<Vector<MibPropertyForm>>();
		// BERT always has exactly two rows, index 1 being "Line" and 2 being "Client", whatever
		// the fiber count; the side becomes part of the prefix, e.g. prefix+"BertLine".
		for(int i=1;i<=2;i++){
			String side=(i==1)?"Line":"Client";
			rowName.add(Language.Fiber+" "+side);
			Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("RxPatternStatus",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxErrorCounter",prefix+"Bert"+side,suffix).getMibColumn());
			// The counter clear is added as a button cell instead of a value column, so the status
			// row holds two values and one action.
			vtRowData.add(agentNode.getMibProperty("ClrErrorCounter",prefix+"Bert"+side,suffix).getMibButton());
			vtData.add(vtRowData);
		}
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4,rowName,vtData);
		
		//Setting
		Vector<String>rowNameSetting= new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataSetting= new Vector<Vector<MibPropertyForm>>();
		for(int i=1;i<=2;i++){
			String side=(i==1)?"Line":"Client";
			rowNameSetting.add(Language.Fiber+" "+side);
			Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("TxMode",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPattern",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("TxPolarity",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxMode",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPattern",prefix+"Bert"+side,suffix).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("RxPolarity",prefix+"Bert"+side,suffix).getMibColumn());
			vtDataSetting.add(vtRowData);
		}
		// The settings hold transmit and receive mode, pattern and polarity for each side, six
		// columns per row.
		JPanel panSetting=panel.getMibHorizonTable(Language.Setting,rowNameSetting,vtDataSetting);
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;			
		panConfig.add(panStatus,consts);
			
		// Same layout as the Fiber tab: status on its own row, settings with width 1, glue closing
		// the row.
		consts.gridwidth=1;		
		panConfig.add(panSetting,consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the Rx Power tab with one box of thresholds and alarms for each fiber whose DDStatus
	 * is "yes", plus footnote labels.
	 */
	private MibConfigPanel getPropPanelRxPower(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		int fiberNum=cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panFiberInfo=new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo=new GridBagConstraints();
		gcFiberInfo.fill=GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor=GridBagConstraints.NORTHWEST;
		// Fibers without DDStatus "yes" get no box; with fibers 1 and 3 qualifying, two boxes are
		// built, read with the "Line" and "Sec" prefixes.
		for(int i=1;i<=fiberNum;i++){
			if(agentNode.getMibPropertyValue(prefix+"Fx"+i+"DDStatus"+suffix).equalsIgnoreCase("yes")){
				String fiberName=Language.Fiber+" "+cardType.getInterfaceNameFiber(i);
				
				// Maps fiber index to the property prefix: 1 gives "Line", 2 gives "Pri", and any
				// higher index gives "Sec".
				String PriSec="";
				if(i==1){
					PriSec="Line";
				}else if(i==2){
					PriSec="Pri";
				}else{
					PriSec="Sec";
				}
				
				// GridLayout(0,1) gives one column with as many rows as items, so the four items
				// stack inside the box.
				JPanel panSFPInfo=panel.new ConfigPanel(fiberName,new GridLayout(0,1));
				// The "*" and "**" marks on these items match the footnote labels added below the
				// fiber boxes.
				panSFPInfo.add(agentNode.getMibProperty("RxPowerWarningThreshold",prefix+PriSec,suffix,null,"*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerAlarmThreshold",prefix+PriSec,suffix,null,"*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("RxPowerStatusAlarm",prefix+PriSec,suffix).getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("LosAssertAlarm",prefix+PriSec,suffix,null,"**").getMibItem());
				
				// gcFiberInfo keeps the default width of 1 and fills horizontally, so the fiber
				// boxes are laid out side by side in one row.
				panFiberInfo.add(panSFPInfo,gcFiberInfo);
			}
		}
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;			
		panConfig.add(panFiberInfo,consts);
		
		consts.gridwidth=GridBagConstraints.REMAINDER;
		// These HTML labels each take a row of their own under the boxes, explaining the red
		// marks.
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg172+"</HTML>"),consts);
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp**</FONT> "+Language.Msg8+"</HTML>"),consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the Tunable tab with a wavelength and temperature-alarm box for each fiber from 2
	 * upward that reports TunableXFP "yes".
	 */
	private MibConfigPanel getPropPanelTunable(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		int fiberNum=cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		JPanel panFiberInfo=new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo=new GridBagConstraints();
		gcFiberInfo.fill=GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor=GridBagConstraints.NORTHWEST;
		// Boxes are added only for fibers whose TunableXFP value is "yes"; fibers without one get
		// nothing.
		for(int i=2;i<=fiberNum;i++){//Fiber1: line --> No Tunable SFP and no wavelength/temperature status
			if(agentNode.getMibPropertyValue(prefix+"TunableXFP"+i+suffix).equalsIgnoreCase("yes")){
				String fiberName=Language.Fiber+" "+cardType.getInterfaceNameFiber(i);
				JPanel panSFPInfo=panel.new ConfigPanel(fiberName,new GridLayout(0,1));
				// Here "%s" sits inside the name as well as after a prefix, so fiber 2 reads
				// "TunableXFP2Wavelength"; the "*" mark ties the wavelength to the footnote added
				// below.
				panSFPInfo.add(agentNode.getMibProperty("TunableXFP%sWavelength",prefix,suffix,new Object[]{i},"*").getMibItem());
				panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperaturAlarm",prefix,suffix,new Object[]{i},null).getMibItem());
				panFiberInfo.add(panSFPInfo,gcFiberInfo);
			}
		}
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;			
		// Fiber boxes take a full row, then one footnote row, then the glue with all spare height.
		panConfig.add(panFiberInfo,consts);
		
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(new JLabel("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> "+Language.Msg173+"</HTML>"),consts);
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}
	
	/**
	 * Builds the SFP tab: a DD and DDStatus table for every fiber, then a module box for each
	 * fiber with DD "yes", extended with diagnostics when DDStatus is also "yes".
	 */
	private MibConfigPanel getPropPanelSFP(String panName,EmsAgent_FRM220.Card cardType,String prefix,String suffix){
		int fiberNum=cardType.getInterfaceNumFiber();
		MibConfigPanel panel = new MibConfigPanel(panName);
		
		//Status
		Vector<String> rowNameStatus= new Vector<String>();
		Vector<Vector<MibPropertyForm>> vtDataStatus= new Vector<Vector<MibPropertyForm>>();
		// This table lists every fiber, including those without a module, so their DD and DDStatus
		// values stay visible.
		for(int i=1;i<=fiberNum;i++){
			rowNameStatus.add(Language.Fiber+" "+cardType.getInterfaceNameFiber(i));
			Vector<MibPropertyForm> vtRowData= new Vector<MibPropertyForm>();
			vtRowData.add(agentNode.getMibProperty("Fx%sDD",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtRowData.add(agentNode.getMibProperty("Fx%sDDStatus",prefix,suffix,new Object[]{i},null).getMibColumn());
			vtDataStatus.add(vtRowData);
		}
		JPanel panStatus=panel.getMibHorizonTable(Language.Status4,rowNameStatus,vtDataStatus);
		
		JPanel panFiberInfo=new JPanel(new GridBagLayout());
		GridBagConstraints gcFiberInfo=new GridBagConstraints();
		gcFiberInfo.fill=GridBagConstraints.HORIZONTAL;
		gcFiberInfo.anchor=GridBagConstraints.NORTHWEST;
		for(int i=1;i<=fiberNum;i++){
			String fiberName=Language.Fiber+" "+cardType.getInterfaceNameFiber(i);
			// The vendor and module info box is shown only for fibers with DD "yes"; digital
			// diagnostic readings need DDStatus "yes" as well.
			if(agentNode.getMibPropertyValue(prefix+"Fx"+i+"DD"+suffix).equalsIgnoreCase("yes")){
				// The box title adds the SFP info label to the fiber name, and every item in it is
				// a form built with argument 2.
				JPanel panSFPInfo=panel.new ConfigPanel(fiberName+" "+Language.SFPInfo,new GridLayout(0,1));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDVendor",prefix,suffix,new Object[]{i},null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPartNo",prefix,suffix,new Object[]{i},null).getMibForm(2));		
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDFiberType",prefix,suffix,new Object[]{i},null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen",prefix,suffix,new Object[]{i},null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDWaveLen2",prefix,suffix,new Object[]{i},null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLinkLen",prefix,suffix,new Object[]{i},null).getMibForm(2));
				panSFPInfo.add(agentNode.getMibProperty("Fx%sDDLenUnit",prefix,suffix,new Object[]{i},null).getMibForm(2));
				
				// Diagnostic rows are appended to the same box after a centred heading label, so a
				// fiber with both flags shows one longer box instead of two.
				if(agentNode.getMibPropertyValue(prefix+"Fx"+i+"DDStatus"+suffix).equalsIgnoreCase("yes")){
					// Same index mapping as the Rx Power tab, so RxPowerStatus here reads the same
					// Line, Pri or Sec prefix.
					String LinePriSec="";
					if(i==1){
						LinePriSec="Line";
					}else if(i==2){
						LinePriSec="Pri";
					}else{
						LinePriSec="Sec";
					}
					
					panSFPInfo.add(new JLabel(Language.DigitalDiagnostic,SwingConstants.CENTER));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTxPWR",prefix,suffix,new Object[]{i},null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxPWR",prefix,suffix,new Object[]{i},null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDRxSens",prefix,suffix,new Object[]{i},null).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDPWRMargin",prefix,suffix,new Object[]{i},null).getMibForm(2));
					// RxPowerStatus is the one entry here named by the Line, Pri or Sec prefix
					// rather than by fiber index; fiber 3 reads
					// prefix+"Sec"+"RxPowerStatus"+suffix.
					panSFPInfo.add(agentNode.getMibProperty("RxPowerStatus",prefix+LinePriSec,suffix).getMibForm(2));
					panSFPInfo.add(agentNode.getMibProperty("Fx%sDDTemp",prefix,suffix,new Object[]{i},null).getMibForm(2));
										
					// The i>1 test skips the line fiber, matching the Tunable tab, which never
					// checks fiber 1.
					if(i>1 && agentNode.getMibPropertyValue(prefix+"TunableXFP"+i+suffix).equalsIgnoreCase("yes")){
						panSFPInfo.add(agentNode.getMibProperty("XFP%sWaveLengthStatus",prefix,suffix,new Object[]{i},null).getMibForm(2));
						panSFPInfo.add(agentNode.getMibProperty("XFP%sTemperatureStatus",prefix,suffix,new Object[]{i},null).getMibForm(2));
					}
				}
				// The add sits inside the DD check, so fibers without a module add nothing to the
				// row of boxes.
				panFiberInfo.add(panSFPInfo,gcFiberInfo);
			}
		}
		
		//Main panel
		JPanel panConfig=panel.getConfigurationPanel();
		GridBagConstraints consts=panel.getDefaultGridBagConstraints();
		consts.gridwidth=GridBagConstraints.REMAINDER;			
		panConfig.add(panStatus,consts);
		// Both panels use REMAINDER, so status and fiber info stack one above the other in the
		// first column.
		panConfig.add(panFiberInfo,consts);
		// The glue takes all spare height so the status table and fiber boxes stay at the top.
		consts.weighty=1;
		consts.gridwidth=GridBagConstraints.REMAINDER;
		panConfig.add(Box.createGlue(), consts);
		
		return panel;
	}

	/**
	 * The function panel holds two card-wide buttons, port reset and set default, in that order.
	 */
	@Override
	protected MibFunctionPanel getFunctionPanel(String prefix, String suffix) {
		Vector<JPanel> vtGlobalButtons =new Vector<JPanel>();
			
		//Global functions
		vtGlobalButtons.add(agentNode.getMibProperty("PortReset",prefix,suffix).getMibButton(true));
		vtGlobalButtons.add(agentNode.getMibProperty("SetDefault",prefix,suffix).getMibButton(true));
		
		return new MibFunctionPanel(vtGlobalButtons);
	}

	/**
	 * Only the SXX card has LEDs; any other card type gets an empty array and so no LED names at
	 * all.
	 */
	@Override
	protected LED_NAME[] getLedNames() {
		EmsAgent_FRM220.Card cardType=getCardType();
		switch(cardType){
			case CARD_10G_SXX:
				return new LED_NAME[]{LED_NAME.Power,LED_NAME.System,LED_NAME.CDR,LED_NAME.LBT,LED_NAME.FX3_Link,LED_NAME.FX2_Link,LED_NAME.FX1_Link};
			default:
				return new LED_NAME[]{};
		}
	}

	/**
	 * Returns the icon for one LED; fiberNum is used only by the loopback case.
	 */
	@Override
	protected ImageIcon getLedIcon(String prefix, String suffix,LED_NAME ledName, boolean isFlashLed) {
		// Every LED starts black and changes only when its condition holds.
		int fiberNum = getCardType().getInterfaceNumFiber();
		
		ImageIcon icon=LedPanel.LED_BLACK;
		switch(ledName){
			// If SystemOK is not "ok" the LED stays black.
			case System:
				// Only a SystemOK value matching "ok" turns the LED green.
				boolean isSysOK=agentNode.isMibPropertyInCondition(prefix+"SystemOK"+suffix,"ok");
				if(isSysOK){
					icon=LedPanel.LED_GREEN;
					break;
				}
				break;
			case CDR:
				// Each fiber's CDR state is read as its own MIB value matched against "locked";
				// Fx1 locked with Fx3 locked but Fx2 not still gives green.
				boolean isLockedClient=agentNode.isMibPropertyInCondition(prefix+"Fx1CDRLocked"+suffix,"locked");
				boolean isLockedPri=agentNode.isMibPropertyInCondition(prefix+"Fx2CDRLocked"+suffix,"locked");
				boolean isLockedSec=agentNode.isMibPropertyInCondition(prefix+"Fx3CDRLocked"+suffix,"locked");
				// Green needs the line fiber locked plus at least one of primary or secondary; Fx1
				// to Fx3 are read by fixed name regardless of the card's fiber count.
				if(isLockedClient && (isLockedPri||isLockedSec))
					icon=LedPanel.LED_GREEN;
				
				break;
			case FX1_Link:
			case FX2_Link:
			case FX3_Link:
				// Maps each link LED to its fiber index; the value 0 is never used because only
				// these three cases reach here.
				int fiberIndex=0;
				switch(ledName){
					case FX1_Link:
						fiberIndex=1;
						break;
					case FX2_Link:
						fiberIndex=2;
						break;
					case FX3_Link:
						fiberIndex=3;
						break;
				}
				// The name is built from the index, so FX2_Link reads prefix+"Fx2Link"+suffix and
				// is green only when it matches "up".
				boolean isFxLink=agentNode.isMibPropertyInCondition(prefix+"Fx"+fiberIndex+"Link"+suffix,"up");
				if(isFxLink){
					icon=LedPanel.LED_GREEN;
				}
				break;
			case LBT:
				//Loop back in one of two operations.
				boolean isLBAll=agentNode.isMibPropertyInCondition(prefix+"LbEnable"+suffix,"enable");
				boolean isLB=false;
				// The scan stops at the first fiber whose loopback setting is "on"; with three
				// fibers and only Fx2 on, i=2 sets isLB and the loop ends. The LED turns red, not
				// green, when either the card-wide or any per-fiber loopback is active.
				for(int i=1;i<=fiberNum;i++){
					if(agentNode.isMibPropertyInCondition(prefix+"Fx"+i+"Lbsetting"+suffix,"on")){
						isLB=true;
						break;
					}
				}
				if(isLBAll || isLB){
					icon=LedPanel.LED_RED;
				}
				break;
			// Power has no MIB check, so it is green whenever the LED is drawn.
			case Power:
				//always be green.
				icon=LedPanel.LED_GREEN;
		}
		
		// Any LED name not handled by a case keeps the black icon set at the start.
		return icon;
	}
}
