/*
 * Shows one FRM220 chassis card in the management UI. It builds two property pages, one with the
 * PortActive setting and one with the working path, the signal and power of the primary and
 * secondary paths, and the mode and detect-level settings. It also builds a function panel with
 * the PortReset and SetDefault buttons, and it picks the card's LED icons from MIB values. Every
 * MIB lookup goes through agentNode, using a name placed between the caller's oidPrefix and
 * oidSuffix.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.Impl.EmsAgentFRM220;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_Protection extends SlotFRM220{
    
    public CardFRM220_Protection(DeviceNode thisNode,int nodeId,int linkId,EmsAgentFRM220.CardType cardtype){
        super(thisNode,nodeId,linkId,cardtype);
    }
    
    /**
     * Returns the pages in a fixed order: Device first, then WorkMode.
     */
    protected Vector<MibConfigPanel> getPropertiesPanels(String oidPrefix,String oidSuffix){
        Vector<MibConfigPanel> vtPanels=new Vector<MibConfigPanel>();
        // Each page is built inside its own try, so a page that throws is replaced by an empty
        // page with the same title. The other page is unaffected, and the vector still holds two
        // entries.
        try{vtPanels.add(getPropPanelDevice(Language.Device,oidPrefix,oidSuffix));}catch(Exception ee){vtPanels.add(agentNode.getEmptyMIBPage(Language.Device));}
        try{vtPanels.add(getPropPanelFiber(Language.WorkMode,oidPrefix,oidSuffix));}catch(Exception ee){vtPanels.add(agentNode.getEmptyMIBPage(Language.WorkMode));}
        return vtPanels;
    }
    
    private MibConfigPanel getPropPanelDevice(String panName,String oidPrefix,String oidSuffix){  
            MibConfigPanel panel=new MibConfigPanel(panName);
            
            //setting panel
            JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
            panSetting.add(agentNode.getMibProperty("PortActive",oidPrefix,oidSuffix).getMibForm(true,true));
            
            //composite panel
            JPanel panConfig=panel.getConfigurationPanel();
            GridBagConstraints consts = panel.getDefaultGridBagConstraints();
            // With REMAINDER, the setting panel ends its row in the grid. The glue added next has
            // weighty 1.0, so its row takes the spare vertical height and the form stays packed at
            // the top.
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panConfig.add(panSetting,consts);
            consts.weighty = 1.0;
            consts.gridwidth = GridBagConstraints.REMAINDER;
            panConfig.add(Box.createGlue(),consts);
            
            return panel;
    }
    
    private MibConfigPanel getPropPanelFiber(String panName,String oidPrefix,String oidSuffix){
        MibConfigPanel panel=new MibConfigPanel(panName); 
        
        //status Panel
        JPanel panStatus=panel.getMibHorizonPanel(Language.Status4);
        panStatus.add(agentNode.getMibProperty("WorkingPath",oidPrefix,oidSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("PrimarySignal",oidPrefix,oidSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("PrimaryPower",oidPrefix,oidSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("SecondarySignal",oidPrefix,oidSuffix).getMibItemStatus());
        panStatus.add(agentNode.getMibProperty("SecondaryPower",oidPrefix,oidSuffix).getMibItemStatus());
        
        //setting panel
        JPanel panSetting=panel.getMibVerticalPanel(Language.Setting);
        panSetting.add(agentNode.getMibProperty("WorkingMode",oidPrefix,oidSuffix).getMibForm(true,true));
        panSetting.add(agentNode.getMibProperty("PrimaryDetectLevel",oidPrefix,oidSuffix).getMibForm(true,true));
        panSetting.add(agentNode.getMibProperty("SecondaryDetectLevel",oidPrefix,oidSuffix).getMibForm(true,true));
       
        JPanel panConfig=panel.getConfigurationPanel();
        GridBagConstraints consts=panel.getDefaultGridBagConstraints();
        // The status strip spans the whole first row. The settings then start a new row.
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus,consts);
        // The width is reset to one cell so the setting panel does not fill its row. The glue
        // after it closes the row with REMAINDER and, with weighty 1.0, takes up the extra height.
        consts.gridwidth = 1;
        panConfig.add(panSetting,consts);
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(),consts);
        
        return panel;
    }
    
    /**
     * Both buttons use the same oidPrefix and oidSuffix as the property pages, so they act on the
     * same card entry.
     */
    protected MibFunctionPanel getFunctionPanel(String oidPrefix,String oidSuffix){
        Vector<JPanel> vtGlobalButtons=new Vector<JPanel>();
        vtGlobalButtons.add(agentNode.getMibProperty("PortReset",oidPrefix,oidSuffix).getMibButton(true));
        vtGlobalButtons.add(agentNode.getMibProperty("SetDefault",oidPrefix,oidSuffix).getMibButton(true)); 
        return new MibFunctionPanel(vtGlobalButtons);
    }     
    
    protected void paintLedIcon(Graphics g,int startX,int startY,int sepX,int sepY,int mark_offset,boolean isOfflineDevice){
	    // Shifts the LED drawing 5 pixels left of the given start and passes every other argument
	    // unchanged.
	    super.paintLedIcon(g,startX-5,startY,sepX,sepY,mark_offset,isOfflineDevice);
    }
       
    /**
     * Six LEDs in drawing order. Every name here has its own case in getLedIcon below.
     */
    protected LedPanel.LED_NAME[] getLedNames(){
        return new LedPanel.LED_NAME[]{LedPanel.LED_NAME.Power,LedPanel.LED_NAME.System,
                              LedPanel.LED_NAME.Pri_Link,LedPanel.LED_NAME.Pri_WKG,
                              LedPanel.LED_NAME.Sec_Link,LedPanel.LED_NAME.Sec_WKG};
    }
    protected ImageIcon getLedIcon(String oidPrefix,String oidSuffix,LedPanel.LED_NAME name,boolean isOfflineDevice){
        // Power is always green. Each other LED reads its own MIB value, for example
        // oidPrefix+"SystemOkLED"+oidSuffix for System, and shows green only when that value
        // equals "on" ignoring case. Otherwise the case breaks out of the switch.
        switch(name){
            case Power:
                return LedPanel.LED_GREEN;
            case Pri_Link:
                if(agentNode.getMibPropertyValue(oidPrefix+"PrimaryPathSignalLED"+oidSuffix).equalsIgnoreCase("on"))
                   return LedPanel.LED_GREEN;
            	break;
            case Pri_WKG:
                if(agentNode.getMibPropertyValue(oidPrefix+"WorkingOnPrimaryPathLED"+oidSuffix).equalsIgnoreCase("on"))
                   return LedPanel.LED_GREEN;
            	break;
            case Sec_Link:
                if(agentNode.getMibPropertyValue(oidPrefix+"SecondaryPathSignalLED"+oidSuffix).equalsIgnoreCase("on"))
                   return LedPanel.LED_GREEN;
            	break;
            case Sec_WKG:
                if(agentNode.getMibPropertyValue(oidPrefix+"WorkingOnSecondaryPathLED"+oidSuffix).equalsIgnoreCase("on"))
                   return LedPanel.LED_GREEN;
            	break;
            case System:
                if(agentNode.getMibPropertyValue(oidPrefix+"SystemOkLED"+oidSuffix).equalsIgnoreCase("on"))
                   return LedPanel.LED_GREEN;
            	break;
            default:
                break;
        }
        // Reached by any LED whose value is not "on", and by any name that has no case in the
        // switch. The result is the unlit black icon.
        return LedPanel.LED_BLACK;
    }
    
}
