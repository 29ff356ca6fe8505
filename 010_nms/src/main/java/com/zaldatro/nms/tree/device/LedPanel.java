/*
 * Abstract Swing panel that shows a device's LEDs as icon labels; subclasses build the labels in
 * initPanel from the shared static icons and from LED_NAME constants, which supply display text
 * and port numbers. The DeviceNode constructors store the agent node, device node and structure
 * id, which refreshPanel and the blink thread read, so they must be set before initPanel or
 * refreshPanel(false) runs. LedAncestorListener starts a daemon thread each time the panel joins a
 * displayed hierarchy; the thread toggles isFlashLed and repaints until the panel is removed.
 * LedMouseListener swaps the border of the hovered component and the panel's cursor.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.fiber.FRM220.SiteFRM220;
import com.zaldatro.nms.tree.device.fiber.FRM220R4.SiteFRM220R4;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * This abstract class implements a led panel that draws devices' led status.<br>
 * To use this class, you must implement the <b>initPanel</b> method. The special requirement before
 * using <tt>initPanel</tt> method is that <tt>agentNode, deviceNode</tt> and <tt>equipStructureId</tt>
 * must be not null.
 */
public abstract class LedPanel extends JPanel {

  /**
   * Each constant's name drives both its label text (toString) and its port number
   * (getInterfaceIndex), so renaming a constant changes what is shown and which index is parsed.
   */
  public static enum LED_NAME {
    //oneMore A
    NEXT_GROUP, NEXT_GROUP1, NEXT_GROUP2, NEXT_GROUP3,
    NEXT_LINE,

    //NetWork agents A-Z
    ACT, ActslashAlarm, Active, AIS, Alarm, ALM, ALM1, ALM2, Auto,
    CDR,
    CH1,CH2,CH3,CH4,CH5,CH6,CH7,CH8,CH9,CH10,CH11,CH12,CH13,CH14,CH15,CH16,
    CH1_Link,CH2_Link,CH3_Link,CH4_Link,
    CH1_SigLoss, CH2_SigLoss, CH1_SyncLoss, CH2_SyncLoss,
    CH1_Test, CH2_Test, CH3_Test, CH4_Test,
    CH1_1, CH1_2, CH2_3, CH2_4,
    Client_1, Client_2, Client_Alarm, Client_CDR, Client_LBT, Client_Link, Client_Test, Coax_Link,
    CPU_ACT, CTS,
    DCD, DI,DO,
    E1_Mode, E1_Signal, E1_Sync, E1_AIS, E1_Alarm, E1T1_Link, E1T1_Sig,
    E1T1_Test, ERR,
    FAN, FAN1, FAN2, FAN3, FAN4,
    FAN1a, FAN1b, FAN2a, FAN2b,
    Failure, Fault, FEF,
    Fiber1, Fiber2, Fiber3,Fiber4,Fiber5,Fiber6,Fiber7,Fiber8, Fiber9,
    Fiber10,Fiber11,Fiber12,Fiber13,Fiber14,Fiber15,Fiber16, Fiber17, Fiber18,
    Fiber19,Fiber20,Fiber21,Fiber22,Fiber23,Fiber24,Fiber25,Fiber26,
    Fiber27, Fiber28,
    Fiber_Link, Fiber_SD, Fiber_Speed, Fiber1_Link, Fiber2_Link, Fiber3_Link,
    Fiber1_Speed, Fiber2_Speed, Fiber3_Speed, Fiber5_Speed,
    Fiber6_Speed, Fiber7_Speed, Fiber8_Speed, Fiber9_Speed, Fiber10_Speed, Fiber11_Speed,
    FX_FEF, FX_Link, FX1_Link, FX2_Link, FX3_Link, FX4_Link,
    FX1_Tx_Fail, FX2_Tx_Fail, FX3_Tx_Fail,
    FX1_Tx_LBT, FX2_Tx_LBT, FX3_Tx_LBT,
    FX_Speed,
    LAN_100, LAN_Link, LAN_Speed, LAN1_Link, LAN2_Link, LAN3_Link, LAN4_Link,
    LAN1_100, LAN2_100, LAN3_100, LAN4_100,
    LAN1_1000, LAN2_1000, LAN3_1000, LAN4_1000,
    LB_Test, LBT, LFP, Loop,
    Line_1, Line_2, Line_Alarm, Line_CDR, Line_LBT, Line_Link, Line_Test, Link,
    LOS, LOF,
    Major, MGMT, MGT, Minor,
    Mode, Mode_2CH, 
    Online_Pri, Online_Sec, OP1_Link, OP2_Link,
    Phone, Power, POWER1, POWER2, POWER3,
    Pri_Alarm, Pri_Link, Pri_WKG,
    PWR1, PWR2,
    RD, RDI, RESV,
    Ring_Master, RPF,
    RS232_Active, RS232_Test,RTS,
    SD, Sec_Alarm, Sec_Link, Sec_WKG, Semi,
    SigLoss, SNMP, STK,
    Sync, SyncLoss, SYS, System,
    T1_Signal, T1_Sync, T1_AIS, T1_Alarm,
    TD, Test, TX_100, TX_Full, TX_Link, TX1_100, TX1_Link, TX2_100, TX2_Link,
    UTP1, UTP2, UTP3, UTP4, UTP5, UTP6,UTP7,UTP8,UTP9,UTP10,UTP11,UTP12,UTP13,
    UTP14, UTP15, UTP16,
    UTP21, UTP22, UTP23,UTP24,
    UTP_10, UTP_100, UTP_1000, UTP_Duplex, UTP_FDX, UTP_Full, UTP_Link, UTP_Speed,
    UTP1_100, UTP1_Link, UTP2_100, UTP2_Link,
    UTP3_100, UTP3_1000, UTP3_Link,
    UTP4_100, UTP4_1000, UTP4_Link,
    UTP1_Speed, UTP2_Speed, UTP3_Speed, UTP4_Speed,
    UTP5_Speed, UTP6_Speed, UTP7_Speed, UTP8_Speed, UTP9_Speed, UTP10_Speed,
    PoE1, PoE2, PoE3, PoE4, PoE5, PoE6, PoE7, PoE8,
    VLAN;

    public String toString(){
      switch(this){
        //_ becomes -
        case CH1_1: case CH1_2: case CH2_3: case CH2_4:
          return this.name().replace("_", "-");
        //_ becomes a space
        case Client_1:case Client_2:case Line_1: case Line_2:
          return this.name().replace("_", " ");
        //with / 
        case ActslashAlarm:
          return this.name().replace("_", " ").replace("slash", " / ");
        //normal
        default:
          return this.name().replace("_", " ");
      }
    }

    /*
     *FX1_Speed -----> return 1
     *PoE1 -----> return 1
     * */
    public int getInterfaceIndex(){
      // Reads a single trailing digit: FX1_Link gives "FX1", then "1". Fiber10_Speed would give
      // "0" here, so two-digit ports need getInterfaceIndex(2).
      return getInterfaceIndex(1);
    }

    /**
     * Keeps only the part before the first underscore, then parses its last `digits` characters.
     * For example, UTP12 with 2 gives 12, and CH2_3 gives "CH2", then 2. A prefix ending in
     * letters (LAN_Link gives "LAN") throws NumberFormatException, and a digits value longer than
     * the prefix throws StringIndexOutOfBoundsException.
     */
    public int getInterfaceIndex(int digits){
      String name = this.name();
      int indexSplit = name.indexOf("_");
      if(indexSplit != -1) name = name.substring(0, indexSplit);
      String index = name.substring(name.length()- digits);
      return Integer.parseInt(index);
    }

  }

  /**
   * Icons are loaded once when the class initialises and are shared by every panel instance and
   * subclass.
   */
  public static final ImageIcon LED_BLACK	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlack);
  public static final ImageIcon LED_GREEN	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreen);
  public static final ImageIcon LED_GREENB= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedGreenBlink);
  public static final ImageIcon LED_RED		= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRed);
  public static final ImageIcon LED_REDB	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRedBlink);
  public static final ImageIcon LED_ORANGE= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrange);
  public static final ImageIcon LED_ORANGEB=UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedOrangeBlink);
  public static final ImageIcon LED_BLUE	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedBlue);
  public static final ImageIcon LED_YELLOW= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedYellow);
  public static final ImageIcon LED_YELLOWB=UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedYellowBlink);
  public static final ImageIcon LED_RectBLACK 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectBLACK);
  public static final ImageIcon LED_RectGREEN 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectGreen);
  public static final ImageIcon LED_RectORANGE  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LedRectOrange);

  public static final ImageIcon LED_IGS803_F_100M   = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_100M);
  public static final ImageIcon LED_IGS803_F_1G     = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_1G);
  public static final ImageIcon LED_IGS803_F_2_5G   = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_2_5G);
  public static final ImageIcon LED_IGS803_F_DWN    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DWN);
  public static final ImageIcon LED_IGS803_F_DIS    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_F_DIS);
  public static final ImageIcon LED_IGS803_FAULT_ON = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_FAULT_ON);
  public static final ImageIcon LED_IGS803_RING_ON  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_RING_ON);

  public static final ImageIcon LED_IGS803_U_100M 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_100M);
  public static final ImageIcon LED_IGS803_U_1G 	  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_1G);
  public static final ImageIcon LED_IGS803_U_DWN    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DWN);
  public static final ImageIcon LED_IGS803_U_DIS    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS803_U_DIS);

  public static final ImageIcon LED_IGS402_U_100M_TOP = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_100M_TOP);
  public static final ImageIcon LED_IGS402_U_1G_TOP   = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_1G_TOP);
  public static final ImageIcon LED_IGS402_U_DWN_TOP  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DWN_TOP);
  public static final ImageIcon LED_IGS402_U_DIS_TOP  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_IGS402_U_DIS_TOP);

  public static final ImageIcon LED_ITP_F_100M 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_100M);
  public static final ImageIcon LED_ITP_F_1G 		= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_1G);
  public static final ImageIcon LED_ITP_F_DWN 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DWN);
  public static final ImageIcon LED_ITP_F_DIS 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_F_DIS);
    
  public static final ImageIcon LED_ITP_U_100M 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_100M);
  public static final ImageIcon LED_ITP_U_1G 		= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_1G);
  public static final ImageIcon LED_ITP_U_DWN 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DWN);
  public static final ImageIcon LED_ITP_U_DIS 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ITP_U_DIS);

  public static final ImageIcon LED_ICSG24S4X_F_1G_DIS 	   = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DIS);
  public static final ImageIcon LED_ICSG24S4X_F_1G_UP 	 = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_UP);
  public static final ImageIcon LED_ICSG24S4X_F_1G_DWN 	 = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_1G_DWN);
  public static final ImageIcon LED_ICSG24S4X_F_10G_DIS  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DIS);
  public static final ImageIcon LED_ICSG24S4X_F_10G_UP 	 = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_UP);
  public static final ImageIcon LED_ICSG24S4X_F_10G_DWN  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_F_10G_DWN);
  public static final ImageIcon LED_ICSG24S4X_UTOP_DIS 	  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DIS);
  public static final ImageIcon LED_ICSG24S4X_UTOP_UP 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_UP);
  public static final ImageIcon LED_ICSG24S4X_UTOP_DWN  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UTOP_DWN);
  public static final ImageIcon LED_ICSG24S4X_UBTM_DIS 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DIS);
  public static final ImageIcon LED_ICSG24S4X_UBTM_UP 	= UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_UP);
  public static final ImageIcon LED_ICSG24S4X_UBTM_DWN  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_ICSG24S4X_UBTM_DWN);

  public static final ImageIcon LED_FMUX160UTP_GREEN_BOT  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_BOT);
  public static final ImageIcon LED_FMUX160UTP_ORANGE_BOT = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_ORANGE_BOT);
  public static final ImageIcon LED_FMUX160UTP_OFF_BOT    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_BOT);
  public static final ImageIcon LED_FMUX160UTP_WHITE_BOT  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_BOT);
  public static final ImageIcon LED_FMUX160UTP_GREEN_TOP  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_GREEN_TOP);
  public static final ImageIcon LED_FMUX160UTP_OFF_TOP    = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_OFF_TOP);
  public static final ImageIcon LED_FMUX160UTP_WHITE_TOP  = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160UTP_WHITE_TOP);
  public static final ImageIcon LED_FMUX160SFP_ON         = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_ON);
  public static final ImageIcon LED_FMUX160SFP_OFF        = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160SFP_OFF);
  public static final ImageIcon LED_FMUX1601x9_ON         = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_ON);
  public static final ImageIcon LED_FMUX1601x9_OFF        = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX1601x9_OFF);
  public static final ImageIcon LED_FMUX160RELAY_ON       = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_ON);
  public static final ImageIcon LED_FMUX160RELAY_OFF      = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160RELAY_OFF);
  public static final ImageIcon LED_FMUX160OW_ON          = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_ON);
  public static final ImageIcon LED_FMUX160OW_OFF         = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160OW_OFF);
  public static final ImageIcon LED_FMUX160DB9            = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DB9);
  public static final ImageIcon LED_FMUX160AC_ON          = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_ON);
  public static final ImageIcon LED_FMUX160AC_OFF         = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160AC_OFF);
  public static final ImageIcon LED_FMUX160DC_ON          = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_ON);
  public static final ImageIcon LED_FMUX160DC_OFF         = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160DC_OFF);
  public static final ImageIcon LED_FMUX160BNC_GREEN      = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_GREEN);
  public static final ImageIcon LED_FMUX160BNC_ORANGE     = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_ORANGE);
  public static final ImageIcon LED_FMUX160BNC_BLACK      = UIFormatter.getIconFromResource(UIFormatter.URL_ICON_FMUX160BNC_BLACK);

  /**
   * Pixel width of the outer line border that LedMouseListener draws on hover and on exit.
   */
  protected final int thickness = 3;
  /**
   * Agent owning the device; refreshPanel(false) looks the equipment up through it by
   * equipStructureId.
   */
  protected AgentNode agentNode;
  protected DeviceNode deviceNode;

  /**Current on/off state of flashing leds*/
  protected boolean isFlashLed;
  /**The equip equipStructureId in the device which contains me*/
  protected String equipStructureId;

  /**
   * Milliseconds the blink thread sleeps between ticks; for FRM220 sites it is also the divisor
   * base in the 800/flashfrequency toggle test.
   */
  protected int flashfrequency;
  /**System counter to change led status*/
  protected int flashCounter;

  /**
   * Leaves agentNode, deviceNode and equipStructureId null and flashfrequency 0, so a subclass
   * using this constructor must fill them before initPanel, refreshPanel or the blink thread uses
   * them.
   */
  public LedPanel(){super();}
  /**
   * Uses an 800 ms tick; the counter starts at 0, so the first tick's modulus test passes.
   */
  public LedPanel(final DeviceNode deviceNode){
    super();
    this.agentNode = deviceNode.getAgentNode();
    this.equipStructureId = deviceNode.getEquipStructureId();
    this.deviceNode = deviceNode;
    this.flashfrequency = 800; this.flashCounter = 0;
  }
  /**
   * Same as the one-argument constructor but with a caller-chosen tick length in milliseconds.
   */
  public LedPanel(DeviceNode deviceNode, int frq){
    super();
    this.agentNode = deviceNode.getAgentNode();
    this.equipStructureId = deviceNode.getEquipStructureId();
    this.deviceNode = deviceNode;
    this.flashfrequency = frq; this.flashCounter = 0;
  }

  //************************* ABSTRACT  ***************************
  protected abstract void initPanel();
  //************************* ABSTRACT  ***************************

  protected int getDrawStringPositionX(String drawString, JLabel label) {
    // Computes the x offset that centres drawString inside the label, shifted right by a 6 px gap.
    // For example, a 66 px label leaves 60 px; a 40 px-wide string gives (60-40)/2+6 = 16. A
    // string at least 60 px wide, or a label not yet laid out (width 0 gives -6), falls back to 6.
    int positionX = 0;   int iconGapX = 6;
    int width = label.getWidth()-iconGapX;
    JLabel tmpLab = new JLabel(drawString);
      // The measured width depends on this size rule: more than 12 characters gives 9 pt, 11–12
      // gives 11 pt, otherwise 12 pt. The text must be drawn with the same rule for the centring
      // to hold.
      tmpLab.setFont(drawString.length()>12?
                     UIFormatter.FONT_Plain9 : drawString.length()>10?UIFormatter.FONT_Plain11:UIFormatter.FONT_Plain12);
    Dimension dimension = tmpLab.getPreferredSize();
    if (dimension.getWidth() >= width){
      positionX = iconGapX;
    }else{
      positionX = (width-dimension.width)/2 + iconGapX;
    }

    return positionX;
  }

  /**
   * [re]Draw self panel according to the input parameters.<br>
   * @param isLabelClickable If it's true, hard refresh by [remove - init - revalidate - repaint].<br>
   * If it's false, call network panel to focus on the device tree selected node.
   */
  protected void refreshPanel(final boolean isLabelClickable) {
    // removeAll must come before initPanel, or the rebuilt labels are added beside the old ones;
    // revalidate then repaint lays out and redraws the new children.
    if (isLabelClickable) {
      /** refresh his interface */
      this.removeAll(); this.initPanel();
      this.revalidate(); this.repaint();
    } else {
      //select the device in the tree
      DeviceNode deviceNode = agentNode.getEquipment(equipStructureId);
      ClientFrame.getNetworkPanel().setTreeSelectedNode(deviceNode);
    }
  }

  /**
   * Toggles the flashing leds and repaints the panel while it is shown.
   */
  public class LedAncestorListener implements AncestorListener {

    /**
     * Holds only the thread from the latest ancestorAdded; ancestorRemoved stops that one and
     * needs ancestorAdded to have run first, or this is null.
     */
    private DaemonThread thread;

    @Override
    public void ancestorAdded(AncestorEvent event) {

      /** start the led repaint thread **/
      thread = new DaemonThread(SysParam.ThreadConfig.THREAD_LedRepaint){
        public void run() {
          // Loops until the DaemonThread's isThreadEnabled flag turns false; each pass is one
          // tick.
          while (isThreadEnabled) {
              // FRM220 and FRM220R4 sites report their own flash frequency, queried on every tick
              // so changes on the device take effect while shown.
              if(deviceNode instanceof SiteFRM220 || deviceNode instanceof SiteFRM220R4){
                  int newFrq = deviceNode instanceof SiteFRM220
                          ? ((SiteFRM220)deviceNode).checkLedFlashFrequency()
                          : ((SiteFRM220R4)deviceNode).checkLedFlashFrequency();

                  // Restarting the counter at 1 on a change keeps the modulus test below from
                  // reusing a count built up under the old divisor.
                  if(flashfrequency != newFrq){
                      flashCounter = 1;
                      flashfrequency = newFrq;
                  }

                  // Toggles once every 800/flashfrequency ticks. For example, at 200 ms the
                  // divisor is 4, so it toggles every 4×200 = 800 ms; at 800 ms the divisor is 1
                  // and it toggles on every tick. At 300 ms the divisor is 2, giving 600 ms.
                  // Frequencies above 800, or 0, make the divisor 0 and throw ArithmeticException.
                  if(flashCounter%(800/flashfrequency) == 0){
                      isFlashLed = !isFlashLed;
                  }
              } else {
                  // Other devices toggle on every tick, i.e. every flashfrequency milliseconds.
                  isFlashLed = !isFlashLed;
              }

            try {
              // repaint only queues a paint request on the event thread, so it can be called from
              // this background thread.
              repaint();
              // Keeps the counter within 1..256: a multiple of 256 (including the initial 0)
              // resets it to 1, otherwise it increments after this tick's test.
              if(flashCounter%256 == 0) flashCounter = 1; else flashCounter ++;
              // Sleeping after the frequency check means a newly reported frequency sets the
              // length of this very tick.
              Thread.sleep(flashfrequency);
            } catch (InterruptedException e) {
              // An interrupt is only reported; the loop keeps running and exits solely through
              // isThreadEnabled.
              UIMessage.printServerErrorMsg(e.getMessage());
            }
          }
        }
      };
      thread.start();
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
      // Ends the blink loop started by the matching ancestorAdded when the panel leaves the
      // displayed hierarchy.
      thread.stopThread();
    }

    /**
     * Moving the panel does not affect blinking, so nothing is done.
     */
    @Override
    public void ancestorMoved(AncestorEvent event) {
    }
  }

  /**
   * Mouse Listener that highlights a led block and changes the cursor while the mouse is over it.
   */
  public class LedMouseListener implements MouseListener{

    /**
     * A non-static inner class, so each instance is bound to an enclosing LedPanel whose cursor it
     * changes.
     */
    protected LedMouseListener(){}

    /**
     * Clicks are not handled by this listener; subclasses may override this public method.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
      // The listener assumes it is attached to a JComponent; any other source throws
      // ClassCastException.
      JComponent source = (JComponent)e.getSource();
      // Green outer line with an inner lowered etched border. mouseExited builds the same compound
      // border in light gray, so the insets stay equal and the component does not resize on hover.
      Border borderOut = BorderFactory.createLineBorder(UserColor.GREEN, thickness);
      Border borderIn  = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
      source.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
      // The highlight is applied to disabled components too, but only enabled ones get the hand
      // cursor. The cursor is set on the whole LedPanel, not on the hovered component.
      if(source.isEnabled()) {
          if(LedPanel.this.getCursor().getType() != Cursor.HAND_CURSOR) {
              LedPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
          }
      }
    }

    @Override
    public void mouseExited(MouseEvent e) {
      JComponent source = (JComponent)e.getSource();
      Border borderOut = BorderFactory.createLineBorder(UserColor.LIGHT_GRAY, thickness);
      Border borderIn  = BorderFactory.createEtchedBorder(EtchedBorder.LOWERED);
      source.setBorder(BorderFactory.createCompoundBorder(borderOut, borderIn));
      // Restores the default cursor whether or not the source is enabled, and skips the call when
      // it is already default.
      if(LedPanel.this.getCursor().getType() != Cursor.DEFAULT_CURSOR) {
          LedPanel.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }
  }
}
