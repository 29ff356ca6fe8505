/*
 * Shows one ERMMUXPLUS card that has asynchronous data channels. It builds a Channel property page
 * with a status table and a setting table, an empty function panel, and a front-panel drawing with
 * Power and Alarm LEDs plus an RD/TD LED pair for each channel. The card type's data-channel count
 * sets the number of rows in both tables and of LED pairs drawn. LED colours come from checks on
 * the agent node's MIB properties, whose names are a card prefix, a property name and a card
 * suffix joined together.
 */
package com.zaldatro.nms.tree.device.pdh.ERMMUXPLUS;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_ERMMUXPLUS;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardERMMUXPLUS_ASYNC128 extends SlotERMMUXPLUS {
    public CardERMMUXPLUS_ASYNC128(DeviceNode parentNode, int slot, EmsAgent_ERMMUXPLUS.CardType cardType) {
        super(parentNode, slot, cardType);
    }

    @Override
    protected Vector<MibConfigPanel> getPropertiesPanels(String portStyle, String indexUINT16) {
        EmsAgent_ERMMUXPLUS.CardType cardType = getCardType();

        Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
        // Any exception while building the channel panel is caught and an empty page titled
        // Channel takes its place, so the returned vector always holds exactly one panel.
        try {
            vtPanels.add(getPropPanelChannel(Language.Channel, cardType, portStyle, indexUINT16));
        } catch (Exception e) {
            vtPanels.add(agentNode.getEmptyMIBPage(Language.Channel));
        }
        return vtPanels;
    }
    private MibConfigPanel getPropPanelChannel(String panName, EmsAgent_ERMMUXPLUS.CardType cardType, String portStyle, String indexUINT16){

        // The count is read from getCardType(). A count of zero or less gives tables with no rows.
        int dataChannel = getCardType().getInterfaceNumDataChannel();

        MibConfigPanel panel = new MibConfigPanel(panName);

        JPanel panStatus,panSetting;
        Vector<String> rowNameStatus;//channel号
        Vector<Vector<MibPropertyForm> > vtDataStatus;//channel的属性值
        rowNameStatus = new Vector<String>();
        vtDataStatus = new Vector<Vector<MibPropertyForm>>();

        for (int i = 1; i <= dataChannel; i++){
            rowNameStatus.add(Language.CH + i);
            Vector<MibPropertyForm> vtRowData;

            vtRowData = new Vector<MibPropertyForm>();

            // Each status row has four columns in a fixed order: RD, TD, DTR, RTS. The loop value
            // i is passed as the argument for the %s in each name template, so channel numbers run
            // from 1, not 0.
            vtRowData.add(this.agentNode.getMibProperty("Ch%sRdStatus", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());
            vtRowData.add(this.agentNode.getMibProperty("Ch%sTdStatus", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());
            vtRowData.add(this.agentNode.getMibProperty("Ch%sDtrStatus", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());
            vtRowData.add(this.agentNode.getMibProperty("Ch%sRtsStatus", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());

            vtDataStatus.add(vtRowData);
        }
        panStatus = panel.getMibHorizonTable(Language.Status4, rowNameStatus, vtDataStatus);

        Vector<String> rowNameSetting;//channel号
        Vector<Vector<MibPropertyForm> > vtDataSetting;//channel的属性值
        rowNameSetting = new Vector<String>();
        vtDataSetting = new Vector<Vector<MibPropertyForm>>();

        for (int i = 1; i <= dataChannel; i++){
            rowNameSetting.add(Language.CH + i);
            Vector<MibPropertyForm> vtRowData;

            vtRowData = new Vector<MibPropertyForm>();

            // ConnE1Ts is the only column given " *" as the last argument; every other column
            // passes null.
            vtRowData.add(this.agentNode.getMibProperty("Ch%sConnE1Ts", portStyle, indexUINT16, new Object[]{i}, " *").getMibColumn());
            vtRowData.add(this.agentNode.getMibProperty("Ch%sLoop", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());
            vtRowData.add(this.agentNode.getMibProperty("Ch%sClock", portStyle, indexUINT16, new Object[]{i}, null).getMibColumn());
            vtDataSetting.add(vtRowData);
        }
        panSetting = panel.getMibHorizonTable(Language.Setting, rowNameSetting, vtDataSetting);


        JPanel panConfig = panel.getConfigurationPanel();
        GridBagConstraints consts = panel.getDefaultGridBagConstraints();
        // With REMAINDER, each component added below takes a row of its own, so the status table,
        // setting table and message label stack top to bottom.
        consts.gridwidth = GridBagConstraints.REMAINDER;

        panConfig.add(panStatus, consts);
        panConfig.add(panSetting, consts);
        panConfig.add(UIFormatter.getLabel(Language.Msg29, 3), consts);

        // The glue gets all spare vertical space, which keeps the tables and label pinned to the
        // top of the page.
        consts.weighty = 1.0;
        consts.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), consts);
        return panel;
    }
    @Override
    protected MibFunctionPanel getFunctionPanel(String PortStyle, String IndexUint16) {
        Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
        // The card offers no global function buttons.
        return new MibFunctionPanel(vtGlobalButtons);
    }

    @Override
    protected LedPanel.LED_NAME[] getLedNames() {
        // The returned list is empty. paintLedIcon builds its own Power and Alarm list and does
        // not use this one.
        return new LedPanel.LED_NAME[0];
    }

    /** 绘制面板显示 */
    @Override
    protected void paintLedIcon(Graphics g,
                                int startX,
                                int startY,
                                int stepX,
                                int stepY,
                                int fontAdjust,
                                boolean isFlashLed) {

        int rack = getRack();
        int slot = getSlot();
        int dataChannelNum = getCardType().getInterfaceNumDataChannel();
        // Prefix and suffix are taken for this rack and slot with 0 as the middle argument.
        // getLedIcon and getLedIconCH join them around a property name to form a MIB property key.
        String portStyle = ((AgentERMMUXPLUS)agentNode).getCardOidPrefix(rack, 0, slot);
        String indexUINT16 = ((AgentERMMUXPLUS)agentNode).getCardOidSuffix(rack, 0, slot);

        // draw the axis-y position
        int ypos = startY;
        //LED "Power" "Alarm",LED photo and ledString
        Vector<LedPanel.LED_NAME> vtLedNames = new Vector<LedPanel.LED_NAME>();

        vtLedNames.add(LedPanel.LED_NAME.Power);
        vtLedNames.add(LedPanel.LED_NAME.Alarm);
       

        LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[vtLedNames.size()];
        vtLedNames.toArray(ledNames);

        for (int i = 0; i < ledNames.length; i++) {
            LedPanel.LED_NAME ledName = ledNames[i];
            ImageIcon icon = getLedIcon(portStyle, indexUINT16, ledName, isFlashLed);
            // The first LED is drawn at startY and each later one a further stepY down, so Power
            // is at startY and Alarm at startY + stepY.
            ypos += (i == 0) ? 0 : stepY;
            g.drawImage(icon.getImage(), startX, ypos, icon.getImageObserver());
            g.drawString(ledName.toString(), startX + stepX, ypos + fontAdjust);
        }

        // After the two LEDs, ypos is startY + stepY, so the RD/TD header row lands at startY +
        // 2*stepY + 5. The two columns are 20 pixels apart. With the extra 2 below, channel 1 is
        // drawn at startY + 3*stepY + 7 and each later channel one stepY lower.
        ypos += 5;
        int X_temp = 20;
        ypos += stepY;
        g.drawString("RD", startX, ypos + fontAdjust);
        
        g.drawString("TD", startX + X_temp, ypos + fontAdjust);


        ypos +=2;
        //channel 的led
        for (int i = 1; i <= dataChannelNum; i++) {
            ImageIcon icon;
            icon = getLedIconCH(portStyle, indexUINT16, 1, i, isFlashLed);
            ypos += stepY;
            g.drawImage(icon.getImage(), startX, ypos, icon.getImageObserver());

            icon = getLedIconCH(portStyle, indexUINT16, 2, i, isFlashLed);
            g.drawImage(icon.getImage(), startX + X_temp, ypos, icon.getImageObserver());

            // The channel label sits stepX to the right of the TD icon, not of the RD icon.
            g.drawString("CH" + i, startX + X_temp + stepX, ypos + fontAdjust);
        }

    }

    /** 不同 LED 显示不同颜色 */
    @Override
    protected ImageIcon getLedIcon(String portStyle, String indexUINT16, LedPanel.LED_NAME ledName, boolean isFlashLed){
        // Power is always green. Alarm is red only while the card's CardAlarm property is in the
        // "alarm" condition, and it ignores isFlashLed. In every other case the LED is black.
        switch(ledName){
        case Power:// 运行灯
            return LedPanel.LED_GREEN;
        case Alarm:
            //不闪烁
            boolean isAlarmOn=this.agentNode.isMibPropertyInCondition(portStyle+"CardAlarm"+indexUINT16,"alarm");
            if (isAlarmOn){
                return LedPanel.LED_RED;
            }
            break;
        default:
            break;
        }
        return LedPanel.LED_BLACK;
    }
    /**
     * type 1 checks the RdStatus property and type 2 checks TdStatus. "space" gives a steady
     * green. "alt" gives green only when isFlashLed is true, so it blinks across repaints that
     * switch the flag. Any other status or type value gives black.
     */
    protected ImageIcon getLedIconCH(String portStyle, String indexUINT16, int type, int channelId, boolean isFlashLed){
        switch (type){
        case 1: //RD
            boolean isRDSpace=this.agentNode.isMibPropertyInCondition(portStyle+"Ch"+channelId+"RdStatus"+indexUINT16,"space");
            boolean isRDAlt=this.agentNode.isMibPropertyInCondition(portStyle+"Ch"+channelId+"RdStatus"+indexUINT16,"alt");
            if (isRDSpace||(isRDAlt&&isFlashLed)) return LedPanel.LED_GREEN;
            break;
        case 2: //TD
            boolean isTDSpace=this.agentNode.isMibPropertyInCondition(portStyle+"Ch"+channelId+"TdStatus"+indexUINT16,"space");
            boolean isTDAlt=this.agentNode.isMibPropertyInCondition(portStyle+"Ch"+channelId+"TdStatus"+indexUINT16,"alt");
            if (isTDSpace||(isTDAlt&&isFlashLed)) return LedPanel.LED_GREEN;
            break;
        } 
        return LedPanel.LED_BLACK;
    }

}
