/*
 * Draws a front-panel picture of one side of a chassis and keeps it current. The picture has eight
 * slots on a layered pane, each showing a faceplate image and LED icons picked from polled MIB
 * values; on side 1 only, a table of power types and fan speeds is added below. updateMibParameter
 * fills the inherited MIB cache in two passes, card types first and then the OIDs each detected
 * card needs, and every label and LED builder reads that cache rather than the device. The
 * constructor loads the cache once and builds the panels; after that, an ancestor listener runs a
 * ThreadLed while the panel is shown, which reloads the cache every 3 seconds and rebuilds the
 * slot and chassis panels on the Swing event thread. The side value, shared by all of these, is
 * the last part of each card index "0.slot.side" and also picks the caption; clicking a known card
 * in slots 2 to 8 selects its node in the client's network panel.
 */
package com.zaldatro.nms.tree.device.fiber.IACCESS;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.device.Card_IAccess;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.util.TaskThread;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * 版面图界面
 *
 */
public class Page_Panel extends MibConfigPagePanel2 {

    // 图标
    private final ImageIcon CARD;           // 刀片图标
    /**
     * Faceplate images per card type; getCardIcon maps a card type to one of these and falls back
     * to the blank CARD image, whose size also fixes the slot grid in SlotPane.
     */
    private final ImageIcon CARD_12G_TP;           // 刀片图标
    private final ImageIcon CARD_NMC_R4;           // 刀片图标
    private final ImageIcon CARD_DMUX16SP;           // 刀片图标

    /**
     * LED and port images, loaded once per panel instance; the rectangle ones are rescaled to
     * 15x10 on every use through getScaleIcon, while the square LEDs and port images are returned
     * at their own size.
     */
    private final ImageIcon FAN;            // 风扇图标
    private final ImageIcon FIBER_DISABLE;  // 光口LED: 禁用状态
    private final ImageIcon FIBER_DOWN;     // 光口LED: 关闭状态
    private final ImageIcon LED_BLACK;      // 正方形LED(黑色)
    private final ImageIcon LED_GREEN;      // 正方形LED(绿色)
    private final ImageIcon LED_RED;        // 正方形LED(红色)
    private final ImageIcon POWER_AC;       // 交流电源
    private final ImageIcon POWER_DC;       // 直流电源
    private final ImageIcon RECT_BLACK;     // 长方形LED(黑色)
    private final ImageIcon RECT_GREEN;     // 长方形LED(绿色)
    private final ImageIcon RECT_GREEN_FLASH; // 长方形LED(绿色闪)
    private final ImageIcon RECT_RED;       // 长方形LED(红色)
    private final ImageIcon SFP_100;        // 光口LED: 百兆状态
    private final ImageIcon SFP_1000;       // 光口LED: 千兆状态
    private final ImageIcon SFP_DISABLE;    // 光口LED: 禁用状态
    private final ImageIcon SFP_DOWN;       // 光口LED: 关闭状态
    private final ImageIcon SFP_FLASH;      // 光口LED: 闪烁
    private final ImageIcon UTP_1000;       // 电口LED：千兆状态
    private final ImageIcon UTP_100;        // 电口LED：百兆状态
    private final ImageIcon UTP_DISABLE;    // 电口LED：禁用状态
    private final ImageIcon UTP_DOWN;       // 电口LED：关闭状态

    /**
     * Supplies the server database id to the superclass, and is cast to AgentIAccess when a card
     * label is clicked to find the tree node for that slot.
     */
    private AgentNode agent;
    /**
     * Side number: 1 is shown as Local and 2 to 5 as Remote A to D; it is the third part of every
     * card index and only side 1 gets a chassis panel.
     */
    private int side; // 区域

    // 区域/主窗口/底盘面板
    private SidePanel panSide;
    /**
     * Both panes are emptied and rebuilt on each refresh; paneChassis stays null unless side is 1,
     * so every use of it checks for null first.
     */
    private SlotPane paneSlot;       // 主窗口面板
    private ChassisPanel paneChassis; // 底盘面板

    public Page_Panel(AgentNode agent, int side) {
        super(agent.serverAgent.dbId, null);
        this.CARD = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/blank_row.png"));
        this.CARD_12G_TP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/12g_tp_row.png"));
        this.CARD_NMC_R4 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/nmc_r4_row.png"));
        this.CARD_DMUX16SP = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/Dmux16SP_panel_row.png"));
        this.FAN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif"));
        this.FIBER_DISABLE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/f_disabled_b.png"));
        this.FIBER_DOWN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/f_down_b.png"));
        this.LED_BLACK = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/d.gif"));
        this.LED_GREEN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/g.gif"));
        this.LED_RED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/r.gif"));
        this.POWER_AC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif"));
        this.POWER_DC = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif"));
        this.RECT_BLACK = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/rectangle_gb.png"));
        this.RECT_GREEN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/rectangle_g.gif"));
        this.RECT_GREEN_FLASH = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/rectangle_gbf.gif"));
        this.RECT_RED = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/rectangle_r.gif"));
        this.SFP_100 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/jack_sfp_link100_bottom.png"));
        this.SFP_1000 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/jack_sfp_link1000_bottom.png"));
        this.SFP_DISABLE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/jack_sfp_disabled_bottom.png"));
        this.SFP_DOWN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/jack_sfp_down_bottom.png"));
        this.SFP_FLASH = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/tp_gbf.gif"));
        this.UTP_1000 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/u_1g_top.png"));
        this.UTP_100 = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/u_10_100_top.png"));
        this.UTP_DISABLE = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/u_disabled_top.jpg"));
        this.UTP_DOWN = new ImageIcon(ClassLoader.getSystemResource("images/theme/default/IACCESS/u_down_top.png"));

        // Fields are set before the inner panels are created because their refresh methods read
        // side and agent through the enclosing instance.
        this.agent = agent;
        this.side = side;
        panSide = new SidePanel(); // 区域面板
        paneSlot = new SlotPane(); // 主窗口面板
        // Only the local side (1) shows power and fan status, since those OIDs are scalar chassis
        // values rather than per-side ones.
        paneChassis = (side == 1) ? new ChassisPanel() : null; // 底盘面板(仅本地)

        // 设置面板布局
        this.setLayout(new GridBagLayout());
        // One constraints object is reused: gridwidth REMAINDER puts each panel on its own row, so
        // the three stack vertically and align left.
        GridBagConstraints gc = new GridBagConstraints();
        gc.anchor = GridBagConstraints.WEST;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        this.add(panSide, gc); // 添加区域面板
        this.add(paneSlot, gc); // 添加主窗口面板
        // The 10-pixel top inset is set only now, after the first two panels were added, so it
        // spaces the chassis panel alone.
        if (paneChassis != null) {
            gc.insets.top = 10;
            this.add(paneChassis, gc); // 添加底盘面板(如果是本地)
        }

        // 读取MIB参数值
        this.updateMibParameter();

        // 刷新面板
        panSide.refresh();
        // The refreshes come after updateMibParameter so card types and LED values are already in
        // the cache; the slot pane reads them through getCard and getMibParamBoolean.
        paneSlot.refresh();
        if (paneChassis != null) {
            paneChassis.refresh();
        }

        // 添加LED事件
        this.addAncestorListener(new LedListener());
    }

    /**
     * 更新MIB参数数据
     */
    private void updateMibParameter() {
        // Two passes are needed because the second list depends on the first: cardType is loaded
        // with updateMibParameters, then getCard reads it per slot to decide which card OIDs to
        // request with addMibParameters. Slot 1 is always treated as the NMC-R4 and its OIDs are
        // always requested. This method runs both in the constructor and on the ThreadLed
        // background thread.
        java.util.ArrayList<String> ls1 = new java.util.ArrayList<String>();

        // 卡槽参数: 版面图槽位刀片信息
        ls1.add("cardType");
        // cardType is requested without an index; per-slot values are read later with
        // getMibParameter("cardType", "0.slot.side").
        this.updateMibParameters(ls1.toArray(new String[0]));

        // 配置参数
        java.util.ArrayList<String> ls2 = new java.util.ArrayList<String>();

        // NMC-R4参数
        ls2.addAll(java.util.Arrays.asList(this.getCardOids_NMC_R4()));

        // 槽位2-8刀片参数
        for (int slot = 2; slot <= 8; slot++) {
            // Builds the card index, e.g. slot 3 on side 2 gives "0.3.2".
            String index = new StringBuilder("0.").append(slot).append(".")
                    .append(side).toString();
            // A null card, meaning no cardType value for that index, adds no OIDs, so empty slots
            // are polled only for their type.
            Card_IAccess.Card card = this.getCard(index);
            if (card != null) {
                ls2.addAll(java.util.Arrays.asList(this.getCardOids(card, index)));
            }
        }

        // 添加配置参数
        this.addMibParameters(ls2.toArray(new String[0]));
    }

    /**
     * 获取刀片图标
     * @param card 刀片型号
     * @return 图标
     */
    private ImageIcon getCardIcon(Card_IAccess.Card card) {
        // NMC-R4 is not mapped here because addNmc uses CARD_NMC_R4 directly; any other type,
        // including UNKNOWN, shows the blank faceplate. Callers must not pass null, because a
        // switch on a null enum throws.
        switch (card) {
            case CARD_12G_TP: return CARD_12G_TP;
            case CARD_DMUX16SP: return CARD_DMUX16SP;
            default: return CARD;
        }
    }

    /**
     * 获取刀片相关OID
     * @param card 刀片型号
     * @param index 刀片标识(如0.2.1)
     * @return 刀片相关OID信息
     */
    private String[] getCardOids(Card_IAccess.Card card, String index) {
        // Types without a case get an empty array, so they add no OIDs beyond cardType and later
        // get no LEDs from getLed.
        switch (card) {
            case CARD_12G_TP: return this.getCardOids_12G_TP(index);
            case CARD_DMUX16SP: return this.getCardOids_DMUX16P(index);
            default: return new String[]{};
        }
    }

    /**
     * 获取NMC-R4对应信息
     * @return OID信息
     */
    private String[] getCardOids_NMC_R4() {
        // 整理OID
        java.util.ArrayList<String> ls = new java.util.ArrayList<String>();

        // 整理OID-供电
        for (int i = 1; i <= 2; i++) {
            // The NMC-R4 OIDs are chassis scalars with a ".0" suffix (e.g. "pwrSts1.0"), alarms
            // indexed "0.1" and "0.2", and ports indexed 1 to 4: 2 power status, 2 power type, 4
            // fan, 2 alarm, 12 port and 2 SFP module OIDs, 24 in all.
            ls.add(new StringBuilder("pwrSts").append(i).append(".0").toString());
        }
        for (int i = 1; i <= 2; i++) {
            ls.add(new StringBuilder("pwrType").append(i).append(".0").toString());
        }

        // 整理OID-风扇
        for (int i = 1; i <= 4; i++) {
            ls.add(new StringBuilder("fanRPM").append(i).append(".0").toString());
        }

        // 整理OID-告警
        for (int i = 1; i <= 2; i++) {
            ls.add(new StringBuilder("alarmSts.0.").append(i).toString());
        }

        // 整理OID-端口
        for (int i = 1; i <= 4; i++) {
            // Ports 1 and 2 are drawn as fiber ports and 3 and 4 as copper ports in getLed_NMC_R4,
            // which is why iSfpModule below is requested only for 1 and 2.
            ls.add(new StringBuilder("iPortLink.").append(i).toString()); // 连接状态
            ls.add(new StringBuilder("iPortSpeedCurrent.").append(i).toString()); // 当前速率
            ls.add(new StringBuilder("iPortSpeedMode.").append(i).toString()); // 速率模式
        }

        // 整理OID-光口
        for (int i = 1; i <= 2; i++) {
            ls.add(new StringBuilder("iSfpModule.").append(i).toString()); // 光模块
        }

        // 返回OID
        return ls.toArray(new String[0]);
    }

    /**
     * 获取12G-TP卡对应OID
     * @param index 索引(如0.2.1)
     * @return OID
     */
    private String[] getCardOids_12G_TP(String index) {
        // 整理OID
        java.util.ArrayList<String> ls = new java.util.ArrayList<String>();

        // 整理OID-LED
        ls.add(new StringBuilder("i12GTPPwrLED.").append(index).toString()); // 电源灯
        // Each 12G-TP OID ends with the card index, e.g. "i12GTPSysLED.0.2.1"; the list holds 8
        // LED, 4 channel and 4 per-port SFP entries, 16 in all.
        ls.add(new StringBuilder("i12GTPSysLED.").append(index).toString()); // 系统灯
        ls.add(new StringBuilder("i12GTPModeLED.").append(index).toString()); // 模式灯
        ls.add(new StringBuilder("i12GTPTestLED.").append(index).toString()); // 测试灯
        ls.add(new StringBuilder("i12GTPSfp1LED.").append(index).toString()); // 光口LED1
        ls.add(new StringBuilder("i12GTPSfp2LED.").append(index).toString()); // 光口LED2
        ls.add(new StringBuilder("i12GTPSfp3LED.").append(index).toString()); // 光口LED3
        ls.add(new StringBuilder("i12GTPSfp4LED.").append(index).toString()); // 光口LED4

        // 整理OID-通道
        ls.add(new StringBuilder("i12GTPCH1Line.").append(index).toString());
        ls.add(new StringBuilder("i12GTPCH1Client.").append(index).toString());
        ls.add(new StringBuilder("i12GTPCH2Line.").append(index).toString());
        ls.add(new StringBuilder("i12GTPCH2Client.").append(index).toString());

        // 整理OID-各端口光模块
        for (int i = 1; i <= 4; i++) {
            // Per-port SFP OIDs add the port number after the card index, e.g.
            // "i12GTPFxSFP.0.2.1.3" for port 3 of slot 2 on side 1.
            ls.add(new StringBuilder("i12GTPFxSFP.").append(index).append(".").append(i).toString());
        }

        // 返回OID
        return ls.toArray(new String[0]);
    }

    /**
     * Lists the six LED OIDs of a DMUX16SP card, each suffixed with the card index in the same way
     * as the 12G-TP OIDs.
     */
    private String[] getCardOids_DMUX16P(String index) {
        // 整理OID
        java.util.ArrayList<String> ls = new java.util.ArrayList<String>();

        // LED灯
        ls.add(new StringBuilder("iDmux16SPPwrLED.").append(index).toString());        // 电源灯
        ls.add(new StringBuilder("iDmux16SPSysLED.").append(index).toString());        // 系统灯
        ls.add(new StringBuilder("iDmux16SPPRISignalLED.").append(index).toString());    // 主信号灯
        ls.add(new StringBuilder("iDmux16SPPRIWorkingLED.").append(index).toString());    // 主工作灯
        ls.add(new StringBuilder("iDmux16SPSECSignalLED.").append(index).toString());    // 备信号灯
        ls.add(new StringBuilder("iDmux16SPSECWorkingLED.").append(index).toString());    // 备工作灯

        // 返回OID
        return ls.toArray(new String[0]);
    }

    /**
     * 创建普通标签
     * @param text 标签文本
     * @param x 标签x坐标
     * @param y 标签y坐标
     * @param font 标签字体
     * @return 标签句柄
     */
    private JLabel getLabel(String text, int x, int y, Font font) {
        // A null font falls back to FONT_Plain10. Size and location are set by hand because these
        // labels go into a JLayeredPane, which has no layout manager by default and would
        // otherwise leave them zero-sized.
        JLabel label = new JLabel(text);
        label.setForeground(Color.WHITE);
        label.setFont((font == null) ? UIFormatter.FONT_Plain10 : font);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);
        return label;
    }

    /**
     * 创建图标标签
     * @param icon 标签图标
     * @param x 标签x坐标
     * @param y 标签y坐标
     * @return 标签句柄
     */
    private JLabel getLabel(ImageIcon icon, int x, int y) {
        // Sized to its icon's preferred size and placed at absolute coordinates, for the same
        // reason as the text variant.
        JLabel label = new JLabel();
        label.setIcon(icon);
        label.setSize(label.getPreferredSize());
        label.setLocation(x, y);
        return label;
    }

    /**
     * 创建Id标签
     * @param text 标签文本
     * @param x 标签x坐标
     * @param y 标签y坐标
     * @return 标签句柄
     */
    private JLabel getIdLabel(String text, int x, int y) {
        // Builds the white bold slot number that SlotPane draws near the top-right corner of each
        // card image.
        JLabel label = getLabel(text, x, y, UIFormatter.FONT_Bold14);
        label.setForeground(Color.WHITE);
        return label;
    }

    /**
     * 创建名称标签
     * @param x 标签x坐标
     * @param y 标签y坐标
     * @param width 标签宽度
     * @return 标签句柄
     */
    private JLabel getNameLabel(int x, int y, int width) {
        // Fixed 20-pixel height with the width given by the caller (the card image width), so the
        // centred "Empty" text sits across the faceplate; addCard overrides the colour to white.
        JLabel label = new JLabel("Empty", JLabel.CENTER);
        label.setFont(UIFormatter.FONT_Bold12);
        label.setForeground(UserColor.LightSkyBlue);
        label.setSize(new Dimension(width, 20));
        label.setLocation(x, y);
        return label;
    }

    /**
     * 创建底盘标题标签
     * @param text 标签文本
     * @return 标签句柄
     */
    private JLabel getTitleLabel(String text) {
        // GridBagLayout in ChassisPanel honours the preferred size, so every header cell is
        // 120x25; setOpaque is needed because a JLabel paints no background otherwise.
        JLabel label = new JLabel(text, JLabel.CENTER);
        label.setOpaque(true);
        label.setBackground(UserColor.LightBlue1);
        label.setPreferredSize(new Dimension(120, 25));
        return label;
    }

    /**
     * 创建电源标签
     * @param index 电源索引(1或2)
     * @return 电源标签
     */
    private JLabel getPowerLabel(int index) {
        // Reads pwrType at index "0" and matches by substring: a value containing "AC" gives the
        // AC icon, one containing "DC" the DC icon, and a missing value or anything else gives
        // plain "Empty". AC is tested first, so text containing both shows AC.
        MibConfigPagePanel2.MibParameter param = this.getMibParameter("pwrType" + index, "0");
        if (param == null) return new JLabel("Empty");
        String power = param.getValue();
        if (power.contains("AC")) {
            return new JLabel("AC", POWER_AC, JLabel.CENTER);
        } else if (power.contains("DC")) {
            return new JLabel("DC", POWER_DC, JLabel.CENTER);
        } else {
            return new JLabel("Empty");
        }
    }

    /**
     * 创建风扇标签
     * @param index 风扇索引(1至4)
     * @return 风扇标签
     */
    private JLabel getFanLabel(int index) {
        // A fan whose reading is exactly "0" is shown as Empty; any other text is shown as is,
        // e.g. "3200" becomes "3200 rpm" beside the fan icon.
        MibConfigPagePanel2.MibParameter paramRpm = this.getMibParameter("fanRPM" + index, "0");
        if (paramRpm == null) return new JLabel("Empty");
        String rpm = paramRpm.getValue();
        if (!rpm.equals("0")) // 风扇运转
            return new JLabel(new StringBuilder(rpm).append(" rpm").toString(), FAN, JLabel.CENTER);
        else
            return new JLabel("Empty");

    }

    /**
     * 获取刀片类型
     * @param index 索引(如0.2.1)
     * @return 刀片类型
     */
    private Card_IAccess.Card getCard(String index) {
        // Returns null when the slot has no cardType value; a value that is not an integer makes
        // parseInt throw NumberFormatException, which the constructor does not catch and ThreadLed
        // logs before retrying.
        MibConfigPagePanel2.MibParameter param = this.getMibParameter("cardType", index);
        if (param == null) return null;
        return Card_IAccess.getCard(Integer.parseInt(param.getValue()));
    }

    /**
     * 设置图标大小
     * @param icon 图标
     * @param width 宽度
     * @param height 高度
     * @return 缩放后的图标
     */
    private ImageIcon getScaleIcon(ImageIcon icon, int width, int height) {
        // Each call makes a new smoothly scaled image, so every refresh creates fresh LED icons
        // instead of reusing the originals.
        return new ImageIcon(icon.getImage()
                .getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH));
    }

    /**
     * 创建LED灯标签
     * @param card 刀片类型
     * @param index 刀片标识
     * @param x 面板LED起始横坐标
     * @param y 面板LED起始纵坐标
     * @return 运行状态标签数组
     */
    private JLabel[] getLed(Card_IAccess.Card card, String index, int x, int y) {
        // Chooses the LED layout by card type; other types get an empty array, so only their
        // faceplate is drawn.
        switch (card) {
            case CARD_12G_TP: return this.getLed_12G_TP(index, x, y);
            case CARD_DMUX16SP: return this.getLed_DMUX16P(index, x, y);
            default: return new JLabel[]{};
        }
    }

    /**
     * 获取NMC-R4标签对应LED灯
     * @param x 面板LED起始横坐标
     * @param y 面板LED起始纵坐标
     * @return NMC-R4标签对应LED灯
     */
    private JLabel[] getLed_NMC_R4(int x, int y) {
        // Offsets are relative to the card's top-left corner. Fiber ports run right to left (port
        // 1 at +206, port 2 at +156), power and fan LEDs stack in one column at +134 with 10-pixel
        // steps matching the 10-pixel rectangle height, and the result always holds 10 labels.
        java.util.ArrayList<JLabel> ls = new java.util.ArrayList<JLabel>();

        // 添加光口LED灯
        ls.add(this.getLabel(this.getLed_NMC_R4_Fiber("1"), x + 206, y + 20)); // 端口1
        ls.add(this.getLabel(this.getLed_NMC_R4_Fiber("2"), x + 156, y + 20)); // 端口2

        // 添加电源/风扇
        ls.add(this.getLabel(this.getLed_NMC_R4_Power("1"), x + 134, y + 14)); // 电源1
        ls.add(this.getLabel(this.getLed_NMC_R4_Power("2"), x + 134, y + 24)); // 电源2
        ls.add(this.getLabel(this.getLed_NMC_R4_Fan("1"), x + 134, y + 34)); // 风扇1-2
        ls.add(this.getLabel(this.getLed_NMC_R4_Fan("2"), x + 134, y + 44)); // 风扇3-4

        // 添加电口LED灯
        ls.add(this.getLabel(this.getLed_NMC_R4_Utp("3"), x + 72, y + 6)); // 端口3
        ls.add(this.getLabel(this.getLed_NMC_R4_Utp("4"), x + 18, y + 6)); // 端口4

        // 添加告警LED灯
        ls.add(this.getLabel(this.getLed_NMC_R4_Alarm("1"), x + 136, y + 62)); // 告警1
        ls.add(this.getLabel(this.getLed_NMC_R4_Alarm("2"), x + 94, y + 62)); // 告警2

        // 返回LED灯信息
        return ls.toArray(new JLabel[0]);
    }

    /**
     * 获取12G-TP标签对应LED灯
     * @param index 刀片标识
     * @param x 面板LED起始横坐标
     * @param y 面板LED起始纵坐标
     * @return 12G-TP标签对应LED灯
     */
    private JLabel[] getLed_12G_TP(String index, int x, int y) {
        // Builds 12 labels: status LEDs in a column at +240, port LEDs in a column at +222, both
        // 10 pixels apart, and four fiber ports 50 pixels apart from +166 down to +16, right to
        // left.
        java.util.ArrayList<JLabel> ls = new java.util.ArrayList<JLabel>();

        // 添加Power/System/Mode/Test灯
        ls.add(this.getLabel(this.getLed_12G_TP_Power(index), x + 240, y + 14)); // 电源
        ls.add(this.getLabel(this.getLed_12G_TP_System(index), x + 240, y + 24)); // 系统
        ls.add(this.getLabel(this.getLed_12G_TP_Mode(index), x + 240, y + 34)); // 模式
        ls.add(this.getLabel(this.getLed_12G_TP_Test(index), x + 240, y + 44)); // 测试

        // 添加端口LED灯
        ls.add(this.getLabel(this.getLed_12G_TP_Port("1", index), x + 222, y + 14)); // 端口1
        ls.add(this.getLabel(this.getLed_12G_TP_Port("2", index), x + 222, y + 24)); // 端口2
        ls.add(this.getLabel(this.getLed_12G_TP_Port("3", index), x + 222, y + 34)); // 端口3
        ls.add(this.getLabel(this.getLed_12G_TP_Port("4", index), x + 222, y + 44)); // 端口4

        // 添加Fiber灯
        ls.add(this.getLabel(this.getLed_12G_TP_Fiber("1", index), x + 166, y + 20)); // 光纤1
        ls.add(this.getLabel(this.getLed_12G_TP_Fiber("2", index), x + 116, y + 20)); // 光纤2
        ls.add(this.getLabel(this.getLed_12G_TP_Fiber("3", index), x + 66, y + 20)); // 光纤3
        ls.add(this.getLabel(this.getLed_12G_TP_Fiber("4", index), x + 16, y + 20)); // 光纤4

        // 返回LED灯
        return ls.toArray(new JLabel[0]);
    }

    /**
     * Builds six labels in three columns: power and system at +242, primary at +80, secondary at
     * +68, with link on the +114 row and working on the +134 row.
     */
    private JLabel[] getLed_DMUX16P(String index, int x, int y) {
        java.util.ArrayList<JLabel> ls = new java.util.ArrayList<JLabel>();

        // 添加LED
        ls.add(this.getLabel(this.getLed_DMUX16P_Power(index), x + 242, y + 114));        // 电源
        ls.add(this.getLabel(this.getLed_DMUX16P_System(index), x + 242, y + 134));        // 系统
        ls.add(this.getLabel(this.getLed_DMUX16P_Primary_Link(index), x + 80, y + 114));    // 主连接
        ls.add(this.getLabel(this.getLed_DMUX16P_Primary_Work(index), x + 80, y + 134));    // 主工作
        ls.add(this.getLabel(this.getLed_DMUX16P_Secondary_Link(index), x + 68, y + 114));    // 备连接
        ls.add(this.getLabel(this.getLed_DMUX16P_Secondary_Work(index), x + 68, y + 134));    // 备工作

        // 返回标签
        return ls.toArray(new JLabel[0]);
    }

    /**
     * 获取NMC-R4对应电源标签
     * @param index 电源索引
     * @return 电源标签
     */
    private ImageIcon getLed_NMC_R4_Power(String index) {
        // The green rectangle is used when pwrSts at index "0" tests true against "2", otherwise
        // the black one.
        boolean power = this.getMibParamBoolean("pwrSts" + index, "0", "2");
        if (power) return this.getScaleIcon(RECT_GREEN, 15, 10);
        return this.getScaleIcon(RECT_BLACK, 15, 10);
    }

    /**
     * 获取NMC-R4对应风扇标签
     * @param index 风扇索引
     * @return 风扇标签
     */
    private ImageIcon getLed_NMC_R4_Fan(String index) {
        // 读取FanRPM
        MibConfigPagePanel2.MibParameter param1 = null, param2 = null;
        // Fans are paired: index "1" covers fanRPM1 and fanRPM2, any other index covers fanRPM3
        // and fanRPM4. The LED is green only when both readings exist and neither is "0"; e.g.
        // fanRPM3 "2800" with fanRPM4 "0" gives black.
        if (index.equals("1")) {
            param1 = this.getMibParameter("fanRPM1", "0");
            param2 = this.getMibParameter("fanRPM2", "0");
        } else {
            param1 = this.getMibParameter("fanRPM3", "0");
            param2 = this.getMibParameter("fanRPM4", "0");
        }

        // 获取LED灯值
        if ((param1 == null) || param1.getValue().equals("0")
                || (param2 == null) || param2.getValue().equals("0")) {
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        } else {
            return this.getScaleIcon(RECT_GREEN, 15, 10);
        }
    }

    /**
     * 获取NMC-R4对应告警标签
     * @param index 告警索引
     * @return 告警标签
     */
    private ImageIcon getLed_NMC_R4_Alarm(String index) {
        // The index is prefixed with "0." so "alarmSts" with "0.1" matches the alarmSts.0.1 OID
        // requested earlier; a match against "2" shows the red LED.
        boolean sts = this.getMibParamBoolean("alarmSts", "0." + index, "2");
        if (sts) return LED_RED;
        return LED_BLACK;
    }

    /**
     * 获取NMC-R4对应光口标签
     * @param index 光口索引
     * @return 光口标签
     */
    private ImageIcon getLed_NMC_R4_Fiber(String index) {
        // Decision order: a link of "1" picks the gigabit image for speed "6" or "7" and the 100M
        // image otherwise; without link, an SFP module of "1" picks the SFP disabled or down image
        // by whether speed mode is "1"; with no module, the bare fiber image is used the same way.
        // E.g. link "2", module "1", mode "3" gives SFP_DOWN.
        if (this.getMibParamBoolean("iPortLink", index, "1")) { // 连接正常
            if (this.getMibParamBoolean("iPortSpeedCurrent", index, new String[]{"6", "7"})) {
                return SFP_1000;
            } else {
                return SFP_100;
            }
        } else if (this.getMibParamBoolean("iSfpModule", index, "1")) {
            if (this.getMibParamBoolean("iPortSpeedMode", index, "1")) {
                return SFP_DISABLE;
            } else {
                return SFP_DOWN;
            }
        } else {
            if (this.getMibParamBoolean("iPortSpeedMode", index, "1")) {
                return FIBER_DISABLE;
            } else {
                return FIBER_DOWN;
            }
        }
    }

    /**
     * 获取NMC-R4对应电口标签
     * @param index 电口索引
     * @return 电口标签
     */
    private ImageIcon getLed_NMC_R4_Utp(String index) {
        // Copper ports have no module check, and only speed "6" counts as gigabit here, whereas
        // fiber ports also accept "7".
        if (this.getMibParamBoolean("iPortLink", index, "1")) { // 连接正常
            if (this.getMibParamBoolean("iPortSpeedCurrent", index, new String[]{"6"})) {
                return UTP_1000;
            } else {
                return UTP_100;
            }
        } else {
            if (this.getMibParamBoolean("iPortSpeedMode", index, "1")) {
                return UTP_DISABLE;
            } else {
                return UTP_DOWN;
            }
        }
    }

    /**
     * 获取12G-TP对应的电源标签
     * @param index 刀片索引
     * @return 电源标签
     */
    private ImageIcon getLed_12G_TP_Power(String index) {
        // The power LED has three states: "1" is steady green, "2" flashing green and anything
        // else or no value black. The other 12G-TP status LEDs treat "2" as lit instead.
        if (this.getMibParamBoolean("i12GTPPwrLED", index, "1")) { // 亮
            return this.getScaleIcon(RECT_GREEN, 15, 10);
        } else if (this.getMibParamBoolean("i12GTPPwrLED", index, "2")) { // 闪烁
            return this.getScaleIcon(RECT_GREEN_FLASH, 15, 10);
        } else { // 灭
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        }
    }

    /**
     * 获取12G-TP对应的系统标签
     * @param index 刀片索引
     * @return 系统标签
     */
    private ImageIcon getLed_12G_TP_System(String index) {
        // Lit green only when the system LED value tests true against "2".
        if (this.getMibParamBoolean("i12GTPSysLED", index, "2")) { // 亮
            return this.getScaleIcon(RECT_GREEN, 15, 10);
        } else { // 灭
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        }
    }

    /**
     * 获取12G-TP对应的模式标签
     * @param index 刀片索引
     * @return 模式标签
     */
    private ImageIcon getLed_12G_TP_Mode(String index) {
        if (this.getMibParamBoolean("i12GTPModeLED", index, "2")) { // 亮
            return this.getScaleIcon(RECT_GREEN, 15, 10);
        } else { // 灭
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        }
    }

    /**
     * 获取12G-TP对应的测试标签
     * @param index 刀片索引
     * @return 测试标签
     */
    private ImageIcon getLed_12G_TP_Test(String index) {
        // Unlike the other status LEDs, the test LED lights red.
        if (this.getMibParamBoolean("i12GTPTestLED", index, "2")) { // 亮
            return this.getScaleIcon(RECT_RED, 15, 10);
        } else { // 灭
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        }
    }

    /**
     * 获取12G-TP对应的端口标签
     * @param id 端口索引
     * @param index 刀片索引
     * @return 端口标签
     */
    private ImageIcon getLed_12G_TP_Port(String id, String index) {
        // The OID name is built from the port id, e.g. id "3" gives "i12GTPSfp3LED". Value "2" is
        // steady green, "3", "4" or "5" flashing, and any other value or a missing parameter
        // black.
        MibConfigPagePanel2.MibParameter param = this.getMibParameter(
                String.format("i12GTPSfp%sLED", id), index);
        if (param == null) return this.getScaleIcon(RECT_BLACK, 15, 10);
        String sfp = param.getValue();
        if (sfp.equals("2")) {
            return this.getScaleIcon(RECT_GREEN, 15, 10);
        } else if (sfp.equals("3") || sfp.equals("4") || sfp.equals("5")) {
            return this.getScaleIcon(RECT_GREEN_FLASH, 15, 10);
        } else {
            return this.getScaleIcon(RECT_BLACK, 15, 10);
        }
    }

    /**
     * 获取12G-TP对应的光纤标签
     * @param id 光纤索引
     * @param index 刀片索引
     * @return 光纤标签
     */
    private ImageIcon getLed_12G_TP_Fiber(String id, String index) {
        // 判断是否禁用
        boolean disable = false;
        // Channel 1 feeds fibers 1 and 2 and channel 2 feeds fibers 3 and 4: the odd fiber is
        // disabled by its channel's Line value "1", the even one by Line or Client "1". An id
        // outside 1 to 4 leaves disable false.
        if (id.equals("1")) {
            disable = this.getMibParamBoolean("i12GTPCH1Line", index, "1");
        } else if (id.equals("2")) {
            disable = this.getMibParamBoolean("i12GTPCH1Line", index, "1")
                    || this.getMibParamBoolean("i12GTPCH1Client", index, "1");
        } else if (id.equals("3")) {
            disable = this.getMibParamBoolean("i12GTPCH2Line", index, "1");
        } else if (id.equals("4")) {
            disable = this.getMibParamBoolean("i12GTPCH2Line", index, "1")
                    || this.getMibParamBoolean("i12GTPCH2Client", index, "1");
        }

        // 返回光纤标签信息
        if (this.getMibParamBoolean("i12GTPFxSFP", index + "." + id, "2")) { // 显示SFP图标

            if (disable) { // 禁用
                return SFP_DISABLE;
            } else { // 未禁用
                if (this.getMibParamBoolean(String.format("i12GTPSfp%sLED", id), index, "2")) { // 亮
                    return SFP_100;
                } else if (this.getMibParamBoolean(String.format("i12GTPSfp%sLED", id), index, new String[]{"3", "4", "5"})) { // 闪烁
                    // The flashing image is rescaled to 50x37 on every call, while the other SFP
                    // images are returned at their own size.
                    return new ImageIcon(SFP_FLASH.getImage()
                            .getScaledInstance(50, 37, java.awt.Image.SCALE_DEFAULT));
                } else { // 灭
                    return SFP_DOWN;
                }
            }

        } else { // 显示光纤图标

            // 返回信息
            if (disable) {
                // Without an SFP module the LED value is ignored and only disabled versus down is
                // shown.
                return FIBER_DISABLE;
            } else {
                return FIBER_DOWN;
            }
        }
    }

    /**
     * Each of the six DMUX16SP LED getters follows one rule: value "2" shows the unscaled green
     * square, anything else or no value the black one.
     */
    private ImageIcon getLed_DMUX16P_Power(String index) {
        if (this.getMibParamBoolean("iDmux16SPPwrLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    private ImageIcon getLed_DMUX16P_System(String index) {
        if (this.getMibParamBoolean("iDmux16SPSysLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    private ImageIcon getLed_DMUX16P_Primary_Link(String index) {
        if (this.getMibParamBoolean("iDmux16SPPRISignalLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    private ImageIcon getLed_DMUX16P_Secondary_Link(String index) {
        if (this.getMibParamBoolean("iDmux16SPSECSignalLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    private ImageIcon getLed_DMUX16P_Primary_Work(String index) {
        if (this.getMibParamBoolean("iDmux16SPPRIWorkingLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    private ImageIcon getLed_DMUX16P_Secondary_Work(String index) {
        if (this.getMibParamBoolean("iDmux16SPSECWorkingLED", index, "2")) { // 亮
            return LED_GREEN;
        } else { // 灭
            return LED_BLACK;
        }
    }

    /**
     * 面板显示/移除监听: 启停运行状态线程
     *
     */
    private class LedListener implements AncestorListener {

        /**
         * Holds the current polling thread. Swing calls ancestorAdded when the panel or an
         * ancestor is shown or added, and ancestorRemoved when it is hidden or removed, so polling
         * runs only while the page is on screen. Any earlier thread is told to exit before a new
         * one starts.
         */
        private ThreadLed thread;

        @Override
        public void ancestorAdded(AncestorEvent event) {
            // 重启运行状态
            if (thread != null) thread.exit();
            thread = new ThreadLed();
            thread.start();
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
            // Do Nothing
        }

        @Override
        public void ancestorRemoved(AncestorEvent event) {
            // 停止运行状态
            thread.exit();
        }
    }

    /**
     * 运行状态线程
     *
     */
    private class ThreadLed extends TaskThread {

        @Override
        public void run() {
            // Names the thread "ThreadLed" so it can be told apart in thread dumps.
            this.setName(this.getClass().getSimpleName());
            while (enabled) {
                // Each cycle reloads the MIB cache on this background thread, then posts the
                // rebuild to the event thread because Swing components must be changed there; the
                // side panel is skipped since its text depends only on side. An interrupt ends the
                // loop, while any other exception is printed and followed by the same 3-second
                // wait, so one bad read does not stop polling.
                try {
                    // 更新MIB
                    updateMibParameter();

                    // 更新UI
                    SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                            paneSlot.refresh();
                            if (paneChassis != null) paneChassis.refresh();
                        }

                    });

                    // 等待下次轮询
                    sleep(3000);
                } catch (InterruptedException ie) {
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        sleep(3000);
                    } catch (InterruptedException ex) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * 面板标签鼠标事件
     *
     */
    private class LedMouseListener implements MouseListener {

        @Override
        public void mouseEntered(MouseEvent e) {
            // getCursor and setCursor here belong to the enclosing Page_Panel, because this
            // listener is not a component; the check avoids resetting a cursor that is already in
            // place.
            if (getCursor().getType() != Cursor.HAND_CURSOR)
                setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (getCursor().getType() != Cursor.DEFAULT_CURSOR)
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // The listener is only attached to CardLabel instances in addCard, so the source cast
            // matches; slot and side come from the clicked label, not from the panel.
            CardLabel label = (CardLabel) e.getSource();
            int slot = label.slot, side = label.side;

            // 设置选中节点
            SlotIAccess node = ((AgentIAccess) agent).getCard(slot, side);
            // A null node leaves the current tree selection unchanged.
            if (node != null)
                ClientFrame.getNetworkPanel().setSelectedNode(node);
        }

        @Override
        public void mousePressed(MouseEvent e) {
            // Do Nothing
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // Do Nothing
        }
    }

    /**
     * 区域面板: 显示本地/远端区域
     *
     */
    private class SidePanel extends JPanel {

        private JLabel label;

        public SidePanel() {
            this.label = new JLabel();
            this.add(label);
        }

        /**
         * 刷新面板标签
         */
        private void refresh() {
            // Maps side 1 to the local caption and 2 to 5 to remote A to D, with " Area" appended.
            String txt = null;
            switch (side) {
                case 1:
                    txt = Language.Local;
                    break;
                case 2:
                    txt = Language.Remote + " A";
                    break;
                case 3:
                    txt = Language.Remote + " B";
                    break;
                case 4:
                    txt = Language.Remote + " C";
                    break;
                case 5:
                    txt = Language.Remote + " D";
                    break;
                default:
                    break;
            }

            label.setText(txt + " Area");
        }
    }

    /**
     * 主面板: 显示刀片
     *
     */
    private class SlotPane extends JLayeredPane {

        /**
         * 刷新面板
         */
        private void refresh() {
            // 清空之前数据
            this.removeAll();

            // 整理数据
            int gapX = 5, gapY = 10;
            // Slots fill a grid column by column: column i / 2, top row for even i, bottom row for
            // odd i. E.g. i = 5 (slot 6) gives x = 2 * (W + 5) and y = H + 20, with W and H the
            // blank card size; the bottom row ends at 2H + 20, which is exactly the preferred
            // height (H + 10) * 2.
            int x = 0, y = 0;
            ImageIcon icon = CARD;
            // The grid always uses the blank CARD size, so faceplate images of other sizes do not
            // move the slots.
            int width = icon.getIconWidth(), height = icon.getIconHeight();
            for (int i = 0; i < 8; i++) {
                x = (width + gapX) * (i / 2);
                y = (i % 2 == 0) ? gapY : gapY + height + gapY;

                // 添加刀片
                if (i == 0) this.addNmc(x, y, gapY); // 添加NMC-R4
                else this.addCard(i + 1, side, x, y, gapY); // 添加其他刀片

                // 添加ID
                this.add(getIdLabel(new StringBuilder().append(i + 1).toString(), x + width - 23, y + 7), JLayeredPane.DEFAULT_LAYER + 1, 0);
            }
            // The preferred width reserves ten card columns plus gaps, though only four columns
            // are filled.
            this.setPreferredSize(new Dimension((width + gapX) * 10, (height + gapY) * 2));
        }

        /**
         * 添加NMC-R4图标
         * @param x 刀片矩形横坐标
         * @param y 刀片矩形纵坐标
         * @param gapY 刀片矩形高低差
         */
        private void addNmc(int x, int y, int gapY) {
            // 添加图标
            JLabel labCard = new CardLabel(1, 1, CARD_NMC_R4, x, y);
            // Card images go on layer DEFAULT_LAYER + 1 and LEDs on + 2, so LEDs always draw above
            // the faceplate; position 0 puts each new component in front within its layer. This
            // label always gets slot 1 and side 1 and no mouse listener.
            this.add(labCard, JLayeredPane.DEFAULT_LAYER + 1, 0);

            // 添加LED灯
            for (JLabel led : getLed_NMC_R4(x, y)) {
                this.add(led, JLayeredPane.DEFAULT_LAYER + 2, 0);
            }
        }

        /**
         * 添加其他刀片图标
         * @param slot 刀片Slot
         * @param side 区域Side
         * @param x 刀片矩形横坐标
         * @param y 刀片矩形纵坐标
         * @param gapY 刀片矩形高低差
         */
        private void addCard(int slot, int side, int x, int y, int gapY) {
            // 判断刀片类型
            String index = "0." + slot + "." + side;
            // Same "0.slot.side" index used when the OIDs were requested, so getCard finds the
            // value cached for this slot.
            Card_IAccess.Card card = getCard(index);

            // 获得刀片图标/刀片名称标签
            ImageIcon icon = (card == null) ? CARD : getCardIcon(card);
            int y1 = 0;
            JLabel labCard = null;
            // A double card is drawn from the top row whatever row its slot is in, with the icon
            // stretched by gapY in height; e.g. slot 4 (bottom row) would still start at y = 10.
            if ((card != null) && Card_IAccess.isDoubleCard(card)) { // 双槽刀片
                y1 = gapY; // 从上排开始占两排
                labCard = new CardLabel(slot, side, getScaleIcon(icon, icon.getIconWidth(),
                        icon.getIconHeight() + gapY), x, y1);
            } else { // 单槽刀片
                y1 = y; // 刀片纵坐标
                labCard = new CardLabel(slot, side, icon, x, y1);
            }

            // 添加刀片名称标签
            JLabel labName = null;
            // Only empty or UNKNOWN slots get the "Empty" name label, drawn white; such slots also
            // get no click listener, so only recognised cards can be selected.
            if (card == null || card == Card_IAccess.Card.UNKNOWN) {
                labName = getNameLabel(x, y1 + 5, icon.getIconWidth());
                labName.setForeground(Color.WHITE);
            }

            // 添加监听事件
            if (labName == null && slot != 1)
                labCard.addMouseListener(new LedMouseListener());

            // 添加刀片标签
            this.add(labCard, JLayeredPane.DEFAULT_LAYER + 1, 0);
            if (labName != null) this.add(labName, JLayeredPane.DEFAULT_LAYER + 1, 0);

            // 添加刀片LED灯
            if (card != null) {
                // LEDs are placed from (x, y1), so a double card's LEDs follow its top-row
                // position; types without LED support return none.
                for (JLabel led : getLed(card, index, x, y1)) {
                    this.add(led, JLayeredPane.DEFAULT_LAYER + 2, 0);
                }
            }
        }
    }

    /**
     * 底盘面板
     *
     */
    private class ChassisPanel extends JPanel {

        /**
         * White background behind the header and status cells; the content is built in refresh,
         * not here.
         */
        public ChassisPanel() {
            this.setBackground(Color.WHITE);
        }

        /**
         * 刷新面板
         */
        private void refresh() {
            // 清空之前数据
            this.removeAll();

            // 创建标题
            JLabel labPower1 = getTitleLabel("Power 1"); // 供电1
            JLabel labPower2 = getTitleLabel("Power 2"); // 供电2
            JLabel labFan1a = getTitleLabel("Fan 1a"); // 风扇1
            JLabel labFan1b = getTitleLabel("Fan 1b"); // 风扇2
            JLabel labFan2a = getTitleLabel("Fan 2a"); // 风扇3
            JLabel labFan2b = getTitleLabel("Fan 2b"); // 风扇4

            // 创建运行状态
            JLabel labPowerStatus1 = getPowerLabel(1); // 供电状态1
            JLabel labPowerStatus2 = getPowerLabel(2); // 供电状态2
            JLabel labFanStatus1a = getFanLabel(1); // 风扇状态1
            JLabel labFanStatus1b = getFanLabel(2); // 风扇状态2
            JLabel labFanStatus2a = getFanLabel(3); // 风扇状态3
            JLabel labFanStatus2b = getFanLabel(4); // 风扇状态4

            // 添加面板内容
            this.setLayout(new GridBagLayout());
            // Six headers fill the first row, and the REMAINDER width on the last one ends that
            // row; the status labels form the second row in the same column order (Fan 1a to 2b
            // read fanRPM1 to 4), with 5-pixel top and bottom insets.
            GridBagConstraints gc = new GridBagConstraints();
            gc.insets = new Insets(1, 1, 1, 1);
            gc.gridwidth = 1;
            this.add(labPower1, gc);
            this.add(labPower2, gc);
            this.add(labFan1a, gc);
            this.add(labFan1b, gc);
            this.add(labFan2a, gc);
            gc.gridwidth = GridBagConstraints.REMAINDER;
            this.add(labFan2b, gc);

            gc.gridwidth = 1;
            gc.insets.top = 5;
            gc.insets.bottom = 5;
            this.add(labPowerStatus1, gc);
            this.add(labPowerStatus2, gc);
            this.add(labFanStatus1a, gc);
            this.add(labFanStatus1b, gc);
            this.add(labFanStatus2a, gc);
            this.add(labFanStatus2b, gc);

            // 刷新面板
            this.validate();
            // validate lays out the labels added after removeAll and repaint redraws them; without
            // these the old picture would stay on screen.
            this.repaint();
        }

    }

    /**
     * Faceplate label that remembers its slot and side so LedMouseListener can find the matching
     * tree node; it is sized to its icon and placed absolutely, as the layered pane has no layout
     * manager.
     */
    private class CardLabel extends JLabel {

        private int slot, side;

        public CardLabel(int slot, int side, ImageIcon icon, int x, int y) {
            this.slot = slot;
            this.side = side;
            this.setIcon(icon);
            this.setSize(this.getPreferredSize());
            this.setLocation(x, y);
        }
    }

}
