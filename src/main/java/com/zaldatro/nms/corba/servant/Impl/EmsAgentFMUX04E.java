/*
 * Represents a two-site fibre multiplexer agent: it maps each site's model string to a card type
 * and builds that card's alarm events. checkSeverityAlarmEvent visits site 0 (local) and site 1
 * (remote). For each, getCardType reads "localModel" or "remoteModel", and getCardOidSuffix
 * supplies "Local" or "Remote" to append to every property name that is checked. Four helpers then
 * add major, minor, warning and testing events to one shared vector, looping over the interface
 * counts that CardType reports. Both template maps are static, so every instance shares them.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.db.DbData;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;

import java.util.HashMap;
import java.util.Vector;

public class EmsAgentFMUX04E extends NMSAgentImpl {
    // Template Mib Props
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidNumber = new HashMap<String, NMSMibPropImpl>();
    private static final HashMap<String, NMSMibPropImpl> hmTemplateMibPropsByOidName = new HashMap<String, NMSMibPropImpl>();

    /**
     * Empty and Unsupported report zero interfaces of every kind, so any per-interface range 1..n
     * for them would be empty. Both supported cards report 2 fiber, 3 UTP and 4 E1 interfaces.
     */
    public static enum CardType {
        Unsupported, Empty, CARD_FMUX04E, CARD_FOM04;
        
        public int getInterfaceNumFiber() {
            switch (this) {
                case CARD_FMUX04E:
                    return 2;
                case CARD_FOM04:
                    return 2;
                default:
                    return 0;
            }
        }
        
        public int getInterfaceNumUTP() {
            switch (this) {
                case CARD_FMUX04E:
                    return 3;
                case CARD_FOM04:
                    return 3;
                default:
                    return 0;
            }
        }
        
        public int getInterfaceNumE1() {
            switch (this) {
                case CARD_FMUX04E:
                    return 4;
                case CARD_FOM04:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    /**
     * The only path that hands the shared static maps to initMibTemplate.
     */
    public EmsAgentFMUX04E (DbData.DbDataAgent dataAgent) {
        super(dataAgent);
        this.initMibTemplate(hmTemplateMibPropsByOidNumber, hmTemplateMibPropsByOidName);
    }

    /**
     * Skips initMibTemplate. Template lookups on this instance still go to the same static maps.
     */
    public EmsAgentFMUX04E (NMSAgentImpl agent) {
        super(agent);
    }
    
    @Override
    public NMSMibPropImpl getMibTemplate(String oidNumber) {
        return hmTemplateMibPropsByOidNumber.get(oidNumber);
    }
    
    @Override
    public NMSMibPropImpl getMibTemplateByName(String oidName) {
        return hmTemplateMibPropsByOidName.get(oidName);
    }

    @Override
    public NMSMibPropImpl[] getMibTemplates() {
        return super.getMibTemplates(hmTemplateMibPropsByOidNumber);
    }
    
    public CardType getCardType(int siteId) {
         return this.getCardType(siteId, null);
    }

    /**
     * Site 0 reads "localModel" and site 1 reads "remoteModel". Any other siteId leaves propName
     * null and passes it to the lookup as is. The property is read from agentNode when one is
     * given, otherwise from this agent.
     */
    public CardType getCardType(int siteId, AgentNode agentNode) {
        String propName = null;
        switch (siteId) {
            case 0:
                propName = "localModel";
                break;
            case 1:
                propName = "remoteModel";
                break;
        }

        String cardType = (agentNode == null)
            ? this.getMibPropertyValue(propName)
            : agentNode.getMibPropertyValue(propName);
        // The null/empty test runs before trimming, so a whitespace-only value trims to "" and
        // falls through to Unsupported, not Empty.
        if (cardType == null || cardType.equals("")) {
            return CardType.Empty;
        }
        cardType = cardType.trim();
        if (cardType.equalsIgnoreCase("empty")) {
            return CardType.Empty;
        }
        // Matching is case-insensitive after trimming. For example, " FRM220-FOM04 " gives
        // CARD_FOM04, and "frm220-xyz" gives Unsupported.
        if (cardType.equalsIgnoreCase("frm220-fmux04e")) {
            return CardType.CARD_FMUX04E;
        }
        if (cardType.equalsIgnoreCase("frm220-fom04")) {
            return CardType.CARD_FOM04;
        }
        return CardType.Unsupported;
    }

    public String getCardOidSuffix(int siteId) {
        return this.getCardOidSuffix(siteId, null);
    }

    /**
     * agentNode is not used. The suffix is appended after each property pattern, so site 1 turns
     * "op%sLink" into "op%sLinkRemote". An unknown siteId yields "", leaving names with no site
     * suffix.
     */
    public String getCardOidSuffix(int siteId, AgentNode agentNode) {
        switch (siteId) {
            case 0:
                return "Local";
            case 1:
                return "Remote";
            default:
                return "";
        }
    }

    public boolean getCardActive(int siteId) {
        return this.getCardActive(siteId, null);
    }

    /**
     * True only for the two recognised card types. Empty and Unsupported count as inactive.
     */
    public boolean getCardActive(int siteId, AgentNode agentNode) {
        CardType cardType = this.getCardType(siteId, agentNode);
        switch (cardType) {
            case CARD_FMUX04E:
            case CARD_FOM04:
                return true;
            default:
                return false;
        }
    }
    
    public int getCardLocalLinkNum() {
        return this.getCardLocalLinkNum(null);
    }
    
    /**
     * Returns 1 whatever agentNode is.
     */
    public int getCardLocalLinkNum(AgentNode agentNode) {
        return 1;
    }
    
    @Override
    protected void checkSeverityAlarmEvent(final Vector<NMSAlarmEventImpl> vtAlarmEvents) {
        // site 0 is local, site 1 is remote
        for (int siteId = 0; siteId < 2; siteId++) {
            // Sites with no card or an unrecognised model produce no events at all, not even a
            // warning.
            final CardType cardType = this.getCardType(siteId);
            if (cardType == CardType.Empty || cardType == CardType.Unsupported) {
                continue;
            }
            
            // The location tag is the localized site id wrapped in square brackets. It stays null
            // only for a siteId outside 0 and 1, which this loop never produces.
            String location = null;
            switch (siteId) {
                case 0:
                    location = new StringBuilder()
                        .append("[").append(Language.AlarmLocationLocal.id).append("]")
                        .toString();
                    break;
                case 1:
                    location = new StringBuilder()
                        .append("[").append(Language.AlarmLocationRemote.id).append("]")
                        .toString();
                    break;
            }
            
            if (this.getCardActive(siteId) == false) {
                this.addAlarmEvent(vtAlarmEvents,
                        NMSAlarmEventImpl.SEVERITY_WARNING,
                        location,
                        Language.AlarmMsg3);
                continue;
            }
        
            final String oidSuffix = this.getCardOidSuffix(siteId);

            // The passes run in fixed order (major, minor, warning, testing), so events are
            // appended to vtAlarmEvents grouped by severity in that order.
            switch (cardType) {
                case CARD_FMUX04E:
                case CARD_FOM04:
                    this.cardFMUX04E_alarmMajor (vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MAJOR);
                    this.cardFMUX04E_alarmMinor (vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_MINOR);
                    this.cardFMUX04E_alarmWarning (vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_WARNING);
                    this.cardFMUX04E_alarmTesting (vtAlarmEvents, cardType, oidSuffix, location, NMSAlarmEventImpl.SEVERITY_TESTING);
                    break;
            }
        }
    }
    
    /**
     * Major alarms: both fibre links down, E1 channels or UTP ports that are in service with link
     * down, and the RS-232 port in service with no receive activity.
     */
    private void cardFMUX04E_alarmMajor (final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
        final int fiberNum = cardType.getInterfaceNumFiber();
        final int e1ChNum = cardType.getInterfaceNumE1();
        final int lanNum = cardType.getInterfaceNumUTP();

        // Checks "op%sLink" over indexes 1 to fiberNum (1..2 for both cards), giving a single
        // all-fibre-down event rather than one per port. Per-port link-down events come from the
        // warning pass.
        final boolean isFxAllDown = this.isMibInConditionMultiIndex(
                "op%sLink"+oidSuffix,
                "linkdown",
                1, fiberNum);
        if (isFxAllDown == true) {
            this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg68);
        }
        
        // Each row pairs a property pattern with a value. The service row and the link row
        // together describe an in-service channel whose link is down. The range 1..e1ChNum covers
        // channels 1 to 4.
        final String[][] ConditionE1CH = {
                {"e1T1Ch%sservice"+oidSuffix, "on"},
                {"e1T1Ch%slink"+oidSuffix, "linkdown"}
        };
        this.addAlarmEventMutiInterface (vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg58, 1, e1ChNum);        
        
        final String[][] conditionRS232 = {
            {"rs232Service"+oidSuffix, "on"},
            {"rs232RxActive"+oidSuffix, "off"}
        };
        this.addAlarmEvent (vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg60);
        
        final String[][] conditionLan = {
            {"utp%sservice"+oidSuffix, "on"},
            {"utp%slink"+oidSuffix, "linkdown"}
        };
        this.addAlarmEventMutiInterface (vtAlarmEvents, conditionLan, severity, location, Language.AlarmMsg76, 1, lanNum);
    }
    
    /**
     * Minor alarms: abnormal remote power, a bipolar violation on any E1 channel from 1 to 4, and
     * an ES counter that does not hold the value "0".
     */
    private void cardFMUX04E_alarmMinor (final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
        final int e1ChNum = cardType.getInterfaceNumE1();
        
        final String[][] conditionRemotePower = {
                {"fiberRemoPWR"+oidSuffix, "abnormal"}
        };
        this.addAlarmEvent (vtAlarmEvents, conditionRemotePower, severity, location, Language.AlarmMsg49);

        final String[][] conditionE1ChBVP = {
                {"e1T1Ch%sbvpError"+oidSuffix, "on"}
        };
        this.addAlarmEventMutiInterface (vtAlarmEvents, conditionE1ChBVP, severity, location, Language.AlarmMsg55, 1, e1ChNum);        

        final boolean isESError = this.isMibNotInCondition("esCounter"+oidSuffix, "0");
        if (isESError == true) {
            this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg64);
        }        
    }
    
    /**
     * Warning alarms: each fibre port whose link is down, and each E1 channel, UTP port, RS-232
     * port and phone service that is switched off. Interface ranges come from the CardType counts.
     */
    private void cardFMUX04E_alarmWarning (final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
        final int fiberNum = cardType.getInterfaceNumFiber();
        final int e1ChNum = cardType.getInterfaceNumE1();
        final int lanNum = cardType.getInterfaceNumUTP();
        
        final String[][] conditionFxLink = {
                {"op%sLink"+oidSuffix, "linkdown"}
        };
        this.addAlarmEventMutiInterface (vtAlarmEvents, conditionFxLink, severity, location, Language.AlarmMsg56, 1, fiberNum);
        
        final String[][] ConditionE1CH = {
                {"e1T1Ch%sservice"+oidSuffix, "off"}
       };
       this.addAlarmEventMutiInterface (vtAlarmEvents, ConditionE1CH, severity, location, Language.AlarmMsg7, 1, e1ChNum);        
          
        final String[][] conditionRS232 = {
                {"rs232Service"+oidSuffix, "off"}
        };
        this.addAlarmEvent (vtAlarmEvents, conditionRS232, severity, location, Language.AlarmMsg61);
        
        final String[][] conditionLan = {
                {"utp%sservice"+oidSuffix, "off"}
        };
        this.addAlarmEventMutiInterface (vtAlarmEvents, conditionLan, severity, location, Language.AlarmMsg77, 1, lanNum);

        final String[][] conditionPhone = {
                {"phoneService"+oidSuffix, "off"}
        };
        this.addAlarmEvent (vtAlarmEvents, conditionPhone, severity, location, Language.AlarmMsg73);
    }
    
    /**
     * Testing alarms: one event for each loopback that is in any state other than "disable". This
     * covers the fibre loopback, every E1 channel loopback and the RS-232 loopback.
     */
    private void cardFMUX04E_alarmTesting (final Vector<NMSAlarmEventImpl> vtAlarmEvents, final CardType cardType, final String oidSuffix, final String location, final Language.LangObject severity) {
        final int e1ChNum = cardType.getInterfaceNumE1();
        
        final boolean isFxLB = this.isMibNotInCondition("fiberLoopBack"+oidSuffix, "disable");
        if (isFxLB == true) {
            this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg21);
        }

        // Property names are built directly here, with no "%s" pattern. For channel 2 on the
        // remote site the name is "e1T1Ch2loopBackRemote". The channel number i is also passed to
        // addAlarmEvent alongside the message.
        for (int i = 1; i <= e1ChNum; i++) {
            final boolean isE1ChLB = this.isMibNotInCondition("e1T1Ch"+i+"loopBack"+oidSuffix, "disable");
            if (isE1ChLB == true) {
                this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg20, i);
            }
        }
        
        // This property is spelled "rs232Loopback" (lowercase b), unlike the E1 "loopBack" names.
        final boolean isRS232Lb = this.isMibNotInCondition("rs232Loopback"+oidSuffix, "disable");
        if(isRS232Lb == true){
        	this.addAlarmEvent(vtAlarmEvents, severity, location, Language.AlarmMsg17);
        }
        
    }
    
}
