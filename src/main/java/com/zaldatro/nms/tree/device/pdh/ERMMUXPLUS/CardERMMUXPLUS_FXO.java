/*
 * Builds the views for one card in a slot: a Channel configuration page, an empty function panel,
 * and LED icons read from MIB properties. For the page, each channel's property name is built from
 * the table name, the channel number and the index values. Both loops on the page run from 1 to
 * the card type's data-channel count. The LED list, by contrast, is fixed at Power, Alarm and six
 * channels. Each LED icon is worked out separately on every call from the current condition of its
 * MIB property.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.LedPanel.LED_NAME;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_FXO extends SlotERMMUXPLUS
{

    public CardERMMUXPLUS_FXO(DeviceNode deviceNode,int slotNo,EmsAgent_ERMMUXPLUS.CardType cardType) {
        super(deviceNode,slotNo,cardType);
    }

    /**
     * The returned vector always holds one panel: if building the channel page throws, an empty
     * MIB page with the same Channel title takes its place.
     */
    protected Vector<MibConfigPanel> getPropertiesPanels(String sTableName,String sIndexValues)
    {
        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
        try{
            MibConfigPanel panelChannel = getPropPanelChannel(Language.Channel, sTableName, sIndexValues);
            vtPanels.add(panelChannel);
        }catch(Exception e){
            vtPanels.add(agentNode.getEmptyMIBPage( Language.Channel ));
        }
        return vtPanels;
    }

    private MibConfigPanel getPropPanelChannel(String panName, String sTableName,String sIndexValues){

        // This count drives both loops below. Zero gives an empty status row and a table with no
        // rows.
        int dataChannel = this.getCardType().getInterfaceNumDataChannel();

        MibConfigPanel panel = new MibConfigPanel(panName);
        // status
        JPanel panStatus = panel.getMibHorizonPanel(Language.Status4);
        for (int i = 1; i <= dataChannel; i++) {
            // For channel 2 the property name is sTableName + "Ch2InterfaceStatus" + sIndexValues.
            MibProperty prop = agentNode.getMibProperty(sTableName+"Ch"+i+"InterfaceStatus"+sIndexValues,Language.CH+i);
            panStatus.add(prop.getMibForm());
        }

        // setting
        Vector<String> rowNameStatus = new Vector<String>();
        Vector<Vector<MibPropertyForm>> vtDataStatus = new Vector<Vector<MibPropertyForm>>();
        for (int i=1; i<=dataChannel; i++) {
            rowNameStatus.add(Language.CH+i);
            Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
            // This overload passes the channel number as the argument for the %s placeholder
            // instead of joining it into the name.
            vtRowData.add(agentNode.getMibProperty("Ch%sConnE1Ts", sTableName, sIndexValues, new Object[]{i}, " *").getMibColumn());
            vtDataStatus.add(vtRowData);
        }
        JPanel panSetting = panel.getMibHorizonTable(Language.Setting, rowNameStatus, vtDataStatus);

        // layout
        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // With REMAINDER each added component ends its row, so status, setting and the message
        // label stack vertically.
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(panStatus,consts);
        panConfig.add(panSetting,consts);
        panConfig.add(UIFormatter.getLabel(Language.Msg29, 3),consts);
        // Only the trailing glue gets vertical weight, so spare height collects below the content
        // and the rows stay at the top.
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(),consts);

        return panel;
    }

    protected MibFunctionPanel getFunctionPanel(String sTableName,String sIndexValues)
    {
        // No global buttons are supplied, so the function panel is empty.
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        return new MibFunctionPanel(vtGlobalButtons);
    }

    protected LED_NAME[] getLedNames()
    {
        // Six channel LEDs are always listed, whatever the card type's data-channel count.
        LED_NAME[] ledNames = new LED_NAME[]{ LED_NAME.Power, LED_NAME.Alarm , LED_NAME.CH1, LED_NAME.CH2, LED_NAME.CH3, LED_NAME.CH4, LED_NAME.CH5, LED_NAME.CH6};
        return ledNames;
    }

    protected ImageIcon getLedIcon(String sTableName,String sIndexValues,LED_NAME ledName,boolean isFlashLed)
    {
        switch(ledName)
        {
            case Power:
                return LedPanel.LED_GREEN;

            case Alarm:
                // The alarm LED is red only in the "alarm" condition; otherwise the break falls
                // through to black.
                boolean isAlarmOn = agentNode.isMibPropertyInCondition(sTableName+"CardAlarm"+sIndexValues, "alarm");
                if(isAlarmOn)
                    return LedPanel.LED_RED;
                break;

            case CH1:
            case CH2:
            case CH3:
            case CH4:
            case CH5:
            case CH6:
            {
                int chIndex = ledName.getInterfaceIndex();
                // The LED's interface index picks which channel's status property is read.
                boolean isActive = agentNode.isMibPropertyInCondition(sTableName+"Ch"+chIndex+"InterfaceStatus"+sIndexValues, "active");
                boolean isAlarm = agentNode.isMibPropertyInCondition(sTableName+"Ch"+chIndex+"InterfaceStatus"+sIndexValues, "alarm");
                // An active channel is steady green. An alarmed one is green only when isFlashLed
                // is true and black otherwise.
                if(isActive || (isAlarm && isFlashLed))
                    return LedPanel.LED_GREEN;
                break;
            }
        }
        return LedPanel.LED_BLACK;
    }

}
