/*
 * Gathers the client's shared Swing helpers. Classpath image URLs are resolved once at class load,
 * alongside fixed fonts and size constants, and static factories and setters build labels,
 * borders, buttons, title panels and progress dialogs. There is no instance state: the shared
 * state is the static constants plus the global UIManager defaults that setLookAndFeelSystem
 * rewrites, and those defaults only reach components whose UI is installed afterwards. The
 * file-chooser button writes the chosen path back into its text field. The table-selection and
 * progress-dialog helpers start background threads that work on the components passed in. The two
 * colour helpers convert between a Color and a comma-separated r,g,b string.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.db.DbTableColumn;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.userUI.UserColor;
import com.zaldatro.nms.userUI.UserTableColumn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.Thread.State;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.FontUIResource;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;

/**
 * 功能： 字段、标签、边框、按钮等，常用组件和方法调用
 */
public class UIFormatter {

	// ##########################ICON URL######################
	// Toolbar start
	public static final URL URL_ICON_Alarm = ClassLoader.getSystemResource("images/theme/default/ToolBar/Alarm.png");
	/**
	 * Every URL constant is resolved once, when the class is initialised, through the system class
	 * loader. A path missing from the classpath leaves the field null rather than failing, and
	 * getIconFromResource and getImageFromResource turn such a null into a null icon or image.
	 */
	public static final URL URL_ICON_CD = ClassLoader.getSystemResource("images/theme/default/Admin/CD.gif");

	/**
	 * Topology images for a single device node, one file per status colour; nothing in this class
	 * picks among them.
	 */
	public static final URL URL_ICON_DeviceBlue = ClassLoader.getSystemResource("images/theme/default/Topology/deviceB.gif");
	public static final URL URL_ICON_DeviceGray = ClassLoader.getSystemResource("images/theme/default/Topology/deviceGr.gif");
	public static final URL URL_ICON_DeviceGreen = ClassLoader.getSystemResource("images/theme/default/Topology/deviceG.gif");
	public static final URL URL_ICON_DeviceOrange = ClassLoader.getSystemResource("images/theme/default/Topology/deviceO.gif");
	public static final URL URL_ICON_DevicePurple = ClassLoader.getSystemResource("images/theme/default/Topology/devicePurple.gif");
	public static final URL URL_ICON_DeviceRed = ClassLoader.getSystemResource("images/theme/default/Topology/deviceR.gif");
	public static final URL URL_ICON_Equip = ClassLoader.getSystemResource("images/theme/default/Topology/equip.gif");
	public static final URL URL_ICON_Fan = ClassLoader.getSystemResource("images/theme/default/TreeNode/Fan.gif");

	/**
	 * Group-node counterparts of the device images above, with the same set of colours.
	 */
	public static final URL URL_ICON_GroupBlue = ClassLoader.getSystemResource("images/theme/default/Topology/groupB.gif");
	public static final URL URL_ICON_GroupGray = ClassLoader.getSystemResource("images/theme/default/Topology/groupGr.gif");
	public static final URL URL_ICON_GroupGreen = ClassLoader.getSystemResource("images/theme/default/Topology/groupG.gif");
	public static final URL URL_ICON_GroupOrange = ClassLoader.getSystemResource("images/theme/default/Topology/groupO.gif");
	public static final URL URL_ICON_GroupPurple = ClassLoader.getSystemResource("images/theme/default/Topology/groupPurple.gif");
	public static final URL URL_ICON_GroupRed = ClassLoader.getSystemResource("images/theme/default/Topology/groupR.gif");

	public static final URL URL_ICON_Help = ClassLoader.getSystemResource("images/theme/default/ToolBar/Help.gif");
	public static final URL URL_ICON_ItemWarn = ClassLoader.getSystemResource("images/theme/default/Image1/warning.png");

	/**
	 * LED images in plain, rectangular and blinking variants per colour, as separate files.
	 */
	public static final URL URL_ICON_LedBlack = ClassLoader.getSystemResource("images/theme/default/LED/b.gif");
	public static final URL URL_ICON_LedRectBLACK = ClassLoader.getSystemResource("images/theme/default/LED/b_rect.gif");
	public static final URL URL_ICON_LedBlue = ClassLoader.getSystemResource("images/theme/default/LED/bl.gif");
	public static final URL URL_ICON_LedGreen = ClassLoader.getSystemResource("images/theme/default/LED/g.gif");
	public static final URL URL_ICON_LedRectGreen = ClassLoader.getSystemResource("images/theme/default/LED/g_rect.gif");
	public static final URL URL_ICON_LedGreenBlink = ClassLoader.getSystemResource("images/theme/default/LED/gb.gif");
	public static final URL URL_ICON_LedOrange = ClassLoader.getSystemResource("images/theme/default/LED/o.gif");
	public static final URL URL_ICON_LedOrangeBlink = ClassLoader.getSystemResource("images/theme/default/LED/ob.gif");
	public static final URL URL_ICON_LedRectOrange = ClassLoader.getSystemResource("images/theme/default/LED/o_rect.gif");
	public static final URL URL_ICON_LedRed = ClassLoader.getSystemResource("images/theme/default/LED/r.gif");
	public static final URL URL_ICON_LedRedBlink = ClassLoader.getSystemResource("images/theme/default/LED/rb.gif");
	public static final URL URL_ICON_LedYellow = ClassLoader.getSystemResource("images/theme/default/LED/y.gif");
	public static final URL URL_ICON_LedYellowBlink = ClassLoader.getSystemResource("images/theme/default/LED/yb.gif");

	public static final URL URL_ICON_Logo = ClassLoader.getSystemResource("images/theme/default/Admin/IconCTCU.gif");
	public static final URL URL_ICON_Logo1 = ClassLoader.getSystemResource("images/theme/default/Admin/NonLogo.gif");
	public static final URL URL_ICON_Logo_Zelax = ClassLoader.getSystemResource("images/theme/default/Admin/Zelax.gif");
	public static final URL URL_ICON_Logo_Zelax2 = ClassLoader.getSystemResource("images/theme/default/Admin/Zelax2.gif");
	public static final URL URL_ICON_Logo2 = ClassLoader.getSystemResource("images/theme/default/Admin/Logo.gif");

	/**
	 * Arrow images held as URLs; turn them into icons through getIconFromResource.
	 */
	public static final URL URL_ICON_ArrowUpDown = ClassLoader.getSystemResource("images/theme/default/ToolBar/ArrowUpDown.png");
	public static final URL URL_ICON_ArrowLeft = ClassLoader.getSystemResource("images/theme/default/Image1/leftarrow.png");
	public static final URL URL_ICON_ArrowRight = ClassLoader.getSystemResource("images/theme/default/Image1/rightarrow.png");
	public static final URL URL_ICON_Logo3 = ClassLoader.getSystemResource("images/theme/default//Admin/LogoCTCUAnimation.gif");

	public static final URL URL_ICON_Map = ClassLoader.getSystemResource("images/theme/default/Topology/map.gif");
	/**
	 * Front-panel background and system-LED background images, one pair per device model named in
	 * the constant.
	 */
	public static final URL URL_ICON_MSW202_BG = ClassLoader.getSystemResource("images/theme/default/MSW202/sw_bg.jpg");
	public static final URL URL_ICON_MSW202_SYSLED = ClassLoader.getSystemResource("images/theme/default/MSW202/MSW202SysLedBG.gif");
	public static final URL URL_ICON_MSW404_BG = ClassLoader.getSystemResource("images/theme/default/MSW404/sw_bg_none_text.jpg");
	public static final URL URL_ICON_MSW404_SYSLED = ClassLoader.getSystemResource("images/theme/default/MSW404/MSW404SysLedBG.gif");
	public static final URL URL_ICON_MSW4424A_BG = ClassLoader.getSystemResource("images/theme/default/MSW4424A/bg.png");
	public static final URL URL_ICON_MSW4424A_SYSLED = ClassLoader.getSystemResource("images/theme/default/MSW4424A/MSW4424ASysLedBG.gif");
	/**
	 * Toolbar action images for adding, deleting, moving and finding nodes.
	 */
	public static final URL URL_ICON_NodeAdd = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeAdd.gif");
	public static final URL URL_ICON_NodeDelete = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeDelete.gif");
	public static final URL URL_ICON_NodeDown = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeDown.png");
	public static final URL URL_ICON_NodeFind = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeFind.png");
	public static final URL URL_ICON_NodeUp = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeUp.png");
	public static final URL URL_ICON_NTP = ClassLoader.getSystemResource("images/theme/default/ToolBar/NTP.png");

	public static final URL URL_ICON_PowerAC = ClassLoader.getSystemResource("images/theme/default/TreeNode/AC.gif");
	public static final URL URL_ICON_PowerDC = ClassLoader.getSystemResource("images/theme/default/TreeNode/DC.gif");

	/**
	 * Up and down arrow images named for ascending and descending sort order.
	 */
	public static final URL URL_ICON_SortAsc = ClassLoader.getSystemResource("images/theme/default/Image1/uparrow-1.png");
	public static final URL URL_ICON_SortDesc = ClassLoader.getSystemResource("images/theme/default/Image1/downarrow-1.png");

	public static final URL URL_ICON_Tree = ClassLoader.getSystemResource("images/theme/default/ToolBar/Tree.gif");
	public static final URL URL_ICON_TreeAdd = ClassLoader.getSystemResource("images/theme/default/ToolBar/TreeAdd.gif");
	public static final URL URL_ICON_TreeDelete = ClassLoader.getSystemResource("images/theme/default/ToolBar/TreeDelete.gif");

	public static final URL URL_ICON_ViewDevice = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewDevice.png");
	public static final URL URL_ICON_ViewMulti = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewMulti.png");
	public static final URL URL_ICON_ViewPerform = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewPerform.png");
	public static final URL URL_ICON_ViewPerformPDH = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewPerformPDH.png");
	public static final URL URL_ICON_ViewTopo = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewTopo.png");
	public static final URL URL_ICON_ViewUpgrade = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewUpgrade.png");
	// Toolbar end

	public static final URL URL_ICON_FRM220Card = ClassLoader.getSystemResource("images/theme/default/FRM220/Card.gif");
	public static final URL URL_ICON_FRM220Card2 = ClassLoader.getSystemResource("images/theme/default/FRM220/Card2.gif");

	public static final URL URL_ICON_PHB200Title = ClassLoader.getSystemResource("images/theme/default/PHB200/Title.gif");
	public static final URL URL_ICON_PHB200Title2 = ClassLoader.getSystemResource("images/theme/default/PHB200/Title2.gif");
	public static final URL URL_ICON_PHB200Port = ClassLoader.getSystemResource("images/theme/default/PHB200/phb200-1.gif");

	public static final URL URL_ICON_FRM220A1000EASXCard = ClassLoader.getSystemResource("images/theme/default/FRM220A-1000EASX/Card.gif");

	// FRU card image
	public static final URL URL_ICON_FMUX160UTP_GREEN_BOT = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp_g.gif");
	/**
	 * Card port images in ON/OFF or colour sets; the BOT and TOP sets are separate files, so each
	 * row position has its own picture per state.
	 */
	public static final URL URL_ICON_FMUX160UTP_ORANGE_BOT = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp_j.gif");
	public static final URL URL_ICON_FMUX160UTP_OFF_BOT = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp.gif");
	public static final URL URL_ICON_FMUX160UTP_WHITE_BOT = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp_gr.gif");

	public static final URL URL_ICON_FMUX160UTP_GREEN_TOP = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp1_g.gif");
	public static final URL URL_ICON_FMUX160UTP_OFF_TOP = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp1.gif");
	public static final URL URL_ICON_FMUX160UTP_WHITE_TOP = ClassLoader.getSystemResource("images/theme/default/FMUX160/utp1_gr.gif");

	/**
	 * ON/OFF image pairs: in every pair the _g file is the ON image and the plain file the OFF
	 * image.
	 */
	public static final URL URL_ICON_FMUX160SFP_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/sfp_g.gif");
	public static final URL URL_ICON_FMUX160SFP_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/sfp.gif");

	public static final URL URL_ICON_FMUX1601x9_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/fiber1x9_g.gif");
	public static final URL URL_ICON_FMUX1601x9_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/fiber1x9.gif");

	public static final URL URL_ICON_FMUX160RELAY_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/relay_g.gif");
	public static final URL URL_ICON_FMUX160RELAY_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/relay.gif");

	public static final URL URL_ICON_FMUX160OW_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/ow_g.gif");
	public static final URL URL_ICON_FMUX160OW_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/ow.gif");

	public static final URL URL_ICON_FMUX160DB9 = ClassLoader.getSystemResource("images/theme/default/FMUX160/db9.gif");

	public static final URL URL_ICON_FMUX160AC_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/AC.gif");
	public static final URL URL_ICON_FMUX160AC_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/AC_r.gif");

	public static final URL URL_ICON_FMUX160DC_ON = ClassLoader.getSystemResource("images/theme/default/FMUX160/DC.gif");
	public static final URL URL_ICON_FMUX160DC_OFF = ClassLoader.getSystemResource("images/theme/default/FMUX160/DC_r.gif");

	public static final URL URL_ICON_FMUX160BNC_GREEN = ClassLoader.getSystemResource("images/theme/default/FMUX160/bnc_g.gif");
	public static final URL URL_ICON_FMUX160BNC_ORANGE = ClassLoader.getSystemResource("images/theme/default/FMUX160/bnc_j.gif");
	public static final URL URL_ICON_FMUX160BNC_BLACK = ClassLoader.getSystemResource("images/theme/default/FMUX160/bnc.gif");

	// FRU card bg
	public static final URL URL_ICON_FMUX160Card8 = ClassLoader.getSystemResource("images/theme/default/FMUX160/Card8.gif");
	/**
	 * Card background images for the 8- and 16-port card layouts named in the constants.
	 */
	public static final URL URL_ICON_FMUX160Card16 = ClassLoader.getSystemResource("images/theme/default/FMUX160/Card16.gif");

	// IFS803
	public static final URL URL_ICON_IFS803_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/sw_fast_poe_bg.png");
	/**
	 * Background images per model in four flavours: POE and plain, each with an NL counterpart
	 * whose file uses the nlg_ prefix.
	 */
	public static final URL URL_ICON_IFS803_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/sw_fast_bg.png");
	public static final URL URL_ICON_IGS803_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/sw_giga_poe_bg.png");
	public static final URL URL_ICON_IGS803_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/sw_giga_bg.png");

	public static final URL URL_ICON_IFS803NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/nlg_fast_poe_bg.png");
	public static final URL URL_ICON_IFS803NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/nlg_fast_bg.png");
	public static final URL URL_ICON_IGS803NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/nlg_giga_poe_bg.png");
	public static final URL URL_ICON_IGS803NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS803/nlg_giga_bg.png");
	//IPS
	public static final URL URL_ICON_IPS_803GSM_DD    = ClassLoader.getSystemResource("images/theme/default/IPS803/sw_fastDD_bg.png");
	/**
	 * The DD and AD variants of each model point at separate background files, in the same plain
	 * and NL pairing.
	 */
	public static final URL URL_ICON_IPS_803GSM_AD    = ClassLoader.getSystemResource("images/theme/default/IPS803/sw_fastAD_bg.png");
	public static final URL URL_ICON_IPS_G803SM_DD    = ClassLoader.getSystemResource("images/theme/default/IPS803/sw_gigaDD_bg.png");
	public static final URL URL_ICON_IPS_G803SM_AD    = ClassLoader.getSystemResource("images/theme/default/IPS803/sw_gigaAD_bg.png");
	public static final URL URL_ICON_IPS_803GSM_NL_DD    = ClassLoader.getSystemResource("images/theme/default/IPS803/nlg_fastDD_bg.png");
	public static final URL URL_ICON_IPS_803GSM_NL_AD    = ClassLoader.getSystemResource("images/theme/default/IPS803/nlg_fastAD_bg.png");
	public static final URL URL_ICON_IPS_G803SM_NL_DD    = ClassLoader.getSystemResource("images/theme/default/IPS803/nlg_gigaDD_bg.png");
	public static final URL URL_ICON_IPS_G803SM_NL_AD    = ClassLoader.getSystemResource("images/theme/default/IPS803/nlg_gigaAD_bg.png");

	/**
	 * VLAN membership state images: member, non-member, forbidden and conflict.
	 */
	public static final URL URL_ICON_IPS803VLANs_Mem      = ClassLoader.getSystemResource("images/theme/default/IPS803/member.png");
	public static final URL URL_ICON_IPS803VLANs_NonMem   = ClassLoader.getSystemResource("images/theme/default/IPS803/nonMember.png");
	public static final URL URL_ICON_IPS803VLANs_Forbid   = ClassLoader.getSystemResource("images/theme/default/IPS803/forbid.png");
	public static final URL URL_ICON_IPS803VLANs_Conflict = ClassLoader.getSystemResource("images/theme/default/IPS803/conflict.png");

	// IGS804
	public static final URL URL_ICON_IFS804_BG = ClassLoader.getSystemResource("images/theme/default/IGS804/sw_fast_bg.png");
	public static final URL URL_ICON_IGS804_BG = ClassLoader.getSystemResource("images/theme/default/IGS804/sw_giga_bg.png");
	public static final URL URL_ICON_IFS804NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS804/nlg_fast_bg.png");
	public static final URL URL_ICON_IGS804NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS804/nlg_giga_bg.png");

	// IGS402
	public static final URL URL_ICON_IFS402_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/sw_fast_poe_bg.png");
	public static final URL URL_ICON_IFS402_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/sw_fast_bg.png");
	public static final URL URL_ICON_IGS402_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/sw_giga_poe_bg.png");
	public static final URL URL_ICON_IGS402_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/sw_giga_bg.png");

	public static final URL URL_ICON_IFS402NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/nlg_fast_poe_bg.png");
	public static final URL URL_ICON_IFS402NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/nlg_fast_bg.png");
	public static final URL URL_ICON_IGS402NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/nlg_giga_poe_bg.png");
	public static final URL URL_ICON_IGS402NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS402/nlg_giga_bg.png");

	// IGS404
	public static final URL URL_ICON_IFS404_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/sw_fast_poe_bg.png");
	public static final URL URL_ICON_IFS404_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/sw_fast_bg.png");
	public static final URL URL_ICON_IGS404_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/sw_giga_poe_bg.png");
	public static final URL URL_ICON_IGS404_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/sw_giga_bg.png");

	public static final URL URL_ICON_IFS404NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/nlg_fast_poe_bg.png");
	public static final URL URL_ICON_IFS404NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/nlg_fast_bg.png");
	public static final URL URL_ICON_IGS404NL_POE_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/nlg_giga_poe_bg.png");
	public static final URL URL_ICON_IGS404NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS404/nlg_giga_bg.png");

	// IGS812
	public static final URL URL_ICON_IFS812_BG = ClassLoader.getSystemResource("images/theme/default/IGS812/sw_fast_f12_bg.png");
	public static final URL URL_ICON_IGS812_BG = ClassLoader.getSystemResource("images/theme/default/IGS812/sw_giga_f12_bg.png");
	public static final URL URL_ICON_IFS812NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS812/nlg_fast_f12_bg.png");
	public static final URL URL_ICON_IGS812NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS812/nlg_giga_f12_bg.png");

	// IFS1604
	public static final URL URL_ICON_IFS1604_BG = ClassLoader.getSystemResource("images/theme/default/IGS1604/sw_fast_u16_bg.png");
	public static final URL URL_ICON_IGS1604_BG = ClassLoader.getSystemResource("images/theme/default/IGS1604/sw_giga_u16_bg.png");
	public static final URL URL_ICON_IFS1604NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS1604/nlg_fast_u16_bg.png");
	public static final URL URL_ICON_IFS1604ZES_BG = ClassLoader.getSystemResource("images/theme/default/IGS1604/zes_fast_u16_bg.png");
	public static final URL URL_ICON_IGS1604NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS1604/nlg_giga_u16_bg.png");

	// ICSG24S4X
	public static final URL URL_ICON_ICSG24S4X_BG = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/bg.png");
	public static final URL URL_ICON_ICSG24S4X_NL_BG = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/bg_nonlogo.png");
	// ICSG24S2X
	public static final URL URL_ICON_ICSG24S2X_BG = ClassLoader.getSystemResource("images/theme/default/ICSG24S2X/bg.png");
	public static final URL URL_ICON_ICSG24S2X_NL_BG = ClassLoader.getSystemResource("images/theme/default/ICSG24S2X/bg_nonlogo.png");

	// IGS2804
	public static final URL URL_ICON_IGS2804_BG = ClassLoader.getSystemResource("images/theme/default/IGS2804/bg.png");
	public static final URL URL_ICON_IGS2804_NL_BG = ClassLoader.getSystemResource("images/theme/default/IGS2804/bg_nonlogo.png");

	// ITP802GTM
	public static final URL URL_ICON_ITP802GTM_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_fast_ts_bg.png");
	public static final URL URL_ICON_ITP802GTM_POE_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_fast_ts_poe_bg.png");

	public static final URL URL_ICON_ITP802GSM_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_fast_bg.png");
	public static final URL URL_ICON_ITP802GSM_POE_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_fast_poe_bg.png");
	// ITPG802TM
	public static final URL URL_ICON_ITPG802TM_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_giga_ts_bg.png");
	public static final URL URL_ICON_ITPG802TM_POE_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_giga_ts_poe_bg.png");

	public static final URL URL_ICON_ITPG802SM_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_giga_bg.png");
	public static final URL URL_ICON_ITPG802SM_POE_BG = ClassLoader.getSystemResource("images/theme/default/ITP/sw_giga_poe_bg.png");

	/**
	 * Port-state images: the U and F sets each have one image per link speed, plus down and
	 * disabled states.
	 */
	public static final URL URL_ICON_ITP_U_100M = ClassLoader.getSystemResource("images/theme/default/ITP/u_10_100.png");
	public static final URL URL_ICON_ITP_U_1G = ClassLoader.getSystemResource("images/theme/default/ITP/u_1g.png");
	public static final URL URL_ICON_ITP_U_DWN = ClassLoader.getSystemResource("images/theme/default/ITP/u_down.png");
	public static final URL URL_ICON_ITP_U_DIS = ClassLoader.getSystemResource("images/theme/default/ITP/u_disabled.png");

	public static final URL URL_ICON_ITP_F_100M = ClassLoader.getSystemResource("images/theme/default/ITP/P_100.gif");
	public static final URL URL_ICON_ITP_F_1G = ClassLoader.getSystemResource("images/theme/default/ITP/P_1g.gif");
	public static final URL URL_ICON_ITP_F_DWN = ClassLoader.getSystemResource("images/theme/default/ITP/P_down.gif");
	public static final URL URL_ICON_ITP_F_DIS = ClassLoader.getSystemResource("images/theme/default/ITP/P_disabled.gif");

	// ICSG24S4X
	public static final URL URL_ICON_ICSG24S4X_F_1G_DIS = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_disabled_bottom.png");
	/**
	 * SFP port images for 1G and 10G, each with disabled, link-up and down states.
	 */
	public static final URL URL_ICON_ICSG24S4X_F_1G_UP = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_link_bottom.png");
	public static final URL URL_ICON_ICSG24S4X_F_1G_DWN = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_down_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_10G_DIS = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_disabled_bottom.png");
	public static final URL URL_ICON_ICSG24S4X_F_10G_UP = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_link_bottom.png");
	public static final URL URL_ICON_ICSG24S4X_F_10G_DWN = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_down_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_UTOP_DIS = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_top.png");
	/**
	 * UTP port images for the top and bottom rows, each with disabled, link-up and down states.
	 */
	public static final URL URL_ICON_ICSG24S4X_UTOP_UP=ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_link_top.png");
	public static final URL URL_ICON_ICSG24S4X_UTOP_DWN = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_down_top.png");

	public static final URL URL_ICON_ICSG24S4X_UBTM_DIS = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_bottom.png");
	public static final URL URL_ICON_ICSG24S4X_UBTM_UP=ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_link_bottom.png");
	public static final URL URL_ICON_ICSG24S4X_UBTM_DWN = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/utp_down_bottom.png");

	// IFS803
	public static final URL URL_ICON_IGS803_F_100M = ClassLoader.getSystemResource("images/theme/default/IGS803/f_100.jpg");
	/**
	 * Port-state images by link speed, including 2.5G, plus down, disabled, fault and ring
	 * indicators.
	 */
	public static final URL URL_ICON_IGS803_F_1G = ClassLoader.getSystemResource("images/theme/default/IGS803/f_1g.jpg");
	public static final URL URL_ICON_IGS803_F_2_5G = ClassLoader.getSystemResource("images/theme/default/IGS803/f_2_5g.jpg");
	public static final URL URL_ICON_IGS803_F_DWN = ClassLoader.getSystemResource("images/theme/default/IGS803/f_down.jpg");
	public static final URL URL_ICON_IGS803_F_DIS = ClassLoader.getSystemResource("images/theme/default/IGS803/f_disabled.jpg");
	public static final URL URL_ICON_IGS803_FAULT_ON = ClassLoader.getSystemResource("images/theme/default/IGS803/fault_on.gif");
	public static final URL URL_ICON_IGS803_RING_ON = ClassLoader.getSystemResource("images/theme/default/IGS803/ring_on.gif");

	public static final URL URL_ICON_IGS803_U_100M = ClassLoader.getSystemResource("images/theme/default/IGS803/u_10_100.jpg");
	public static final URL URL_ICON_IGS803_U_1G = ClassLoader.getSystemResource("images/theme/default/IGS803/u_1g.jpg");
	public static final URL URL_ICON_IGS803_U_DWN = ClassLoader.getSystemResource("images/theme/default/IGS803/u_down.jpg");
	public static final URL URL_ICON_IGS803_U_DIS = ClassLoader.getSystemResource("images/theme/default/IGS803/u_disabled.jpg");

	// IGS402
	public static final URL URL_ICON_IGS402_U_100M_TOP = ClassLoader.getSystemResource("images/theme/default/IGS402/u_10_100_top.jpg");
	public static final URL URL_ICON_IGS402_U_1G_TOP = ClassLoader.getSystemResource("images/theme/default/IGS402/u_1g_top.jpg");
	public static final URL URL_ICON_IGS402_U_DWN_TOP = ClassLoader.getSystemResource("images/theme/default/IGS402/u_down_top.jpg");
	public static final URL URL_ICON_IGS402_U_DIS_TOP = ClassLoader.getSystemResource("images/theme/default/IGS402/u_disabled_top.jpg");

	/**
	 * System-LED background images that sit behind the LED icons on each model's panel.
	 */
	public static final URL URL_ICON_IGS803_SYSLED = ClassLoader.getSystemResource("images/theme/default/IGS803/IGS803SysLedBG.gif");
	public static final URL URL_ICON_IGS803_SYSLED2 = ClassLoader.getSystemResource("images/theme/default/IGS803/IGS803SysLedBG2.gif");
	public static final URL URL_ICON_IPS803_SYSLED = ClassLoader.getSystemResource("images/theme/default/IPS803/IPS803SysLedBG.gif");
	public static final URL URL_ICON_IGS404_SYSLED = ClassLoader.getSystemResource("images/theme/default/IGS404/IGS404SysLedBG.gif");
	public static final URL URL_ICON_IGS812_SYSLED = ClassLoader.getSystemResource("images/theme/default/IGS812/IGS812SysLedBG.gif");
	public static final URL URL_ICON_IGS804_SYSLED = ClassLoader.getSystemResource("images/theme/default/IGS804/IGS804SysLedBG.gif");
	public static final URL URL_ICON_ITP802_SYSLED = ClassLoader.getSystemResource("images/theme/default/ITP/ITP802SysLedBG.gif");
	public static final URL URL_ICON_ICSG24S4X_SYSLED = ClassLoader.getSystemResource("images/theme/default/ICSG24S4X/sysLedBG.gif");

	// ==================================== Constant Definitions Begin =================================
	private static final int LOOKANDFEEL_DEFAULT = 0; // Cross-platform look & feel
	/**
	 * setLookAndFeel only acts on LOOKANDFEEL_SYSTEM; the public entry point passes only that
	 * value, and any other int falls through to the cross-platform name.
	 */
	private static final int LOOKANDFEEL_SYSTEM = 1; // Native system look & feel
	
	// The following are fonts of plain style
	public static final Font FONT_Plain8 = new Font(null, Font.PLAIN, 8);
	/**
	 * A null family name gives the logical default font, so these fonts differ only in style and
	 * point size; Font objects are immutable, so these shared instances can go to any number of
	 * components.
	 */
	public static final Font FONT_Plain9 = new Font(null, Font.PLAIN, 9);
	public static final Font FONT_Plain10 = new Font(null, Font.PLAIN, 10);
	public static final Font FONT_Plain11 = new Font(null, Font.PLAIN, 11);
	public static final Font FONT_Plain12 = new Font(null, Font.PLAIN, 12);
	public static final Font FONT_Plain13 = new Font(null, Font.PLAIN, 13);
	public static final Font FONT_Plain14 = new Font(null, Font.PLAIN, 14);
	
	// The following are fonts of bold style
	public static final Font FONT_Bold10 = new Font(null, Font.BOLD, 10);
	/**
	 * Bold fonts of the same default family, in even sizes from 10 to 20 points.
	 */
	public static final Font FONT_Bold12 = new Font(null, Font.BOLD, 12);
	public static final Font FONT_Bold14 = new Font(null, Font.BOLD, 14);
	public static final Font FONT_Bold16 = new Font(null, Font.BOLD, 16);
	public static final Font FONT_Bold18 = new Font(null, Font.BOLD, 18);
	public static final Font FONT_Bold20 = new Font(null, Font.BOLD, 20);

	/**
	 * Fixed pixel width of the text-less file-selector button; its height comes from a reference
	 * component instead.
	 */
	private static final int WIDTH_BUTTON_FILESELECTOR = 30;

	/**
	 * Column widths in pixels, the unit that setTableColumnFixedWidth and
	 * setTableColumnPreferredWidth take.
	 */
	public static final int WIDTH_COLUMN_DeviceType = 170;// Device Type
	public static final int WIDTH_COLUMN_Ipaddress = 120;// Ip Address
	public static final int WIDTH_COLUMN_RowNo = 80;// Sequence Column
	public static final int WIDTH_COLUMN_CheckItem = 50;// CheckInfo Column
	public static final int WIDTH_COLUMN_DateTime = 150;// 日期


	public static final int WIDTH_COLUMN_AgentName = 150;
	public static final int WIDTH_COLUMN_UserName = 150;

	/**
	 * Pixel height that can be passed as headerHeight to getLabel; any non-zero value replaces the
	 * 30-pixel default used for style-2 labels.
	 */
	public static final int HEIGHT_MIBTableHeader_2ROWS = 47;

	/**
	 * Insets take top, left, bottom, right, so this gives 5 pixels above and below and 3 on each
	 * side.
	 */
	public static final Insets INSETS_SET2 = new Insets(5, 3, 5, 3);

	// Styles of displaying labels
	public static final int STYLE_LABEL1 = 1;
	/**
	 * Style codes 1 to 3 pick the branch in getLabel and getTitleBorder. Any other value gives
	 * getLabel a null label and getTitleBorder a null inner border passed through.
	 */
	public static final int STYLE_LABEL2 = 2;
	public static final int STYLE_LABEL3 = 3;

	/**
	 * The same colour that the three-argument getLabel passes as the default background, although
	 * that overload names UserColor.LightBlue2 directly.
	 */
	public static final Color COLOR_LABEL = UserColor.LightBlue2;
	public static final Color COLOR_PANEL = UserColor.Lavender;

	/**
	 * The two inset sets hold 5 top, 5 left, 3 bottom and 0 right, and 8 bottom only.
	 */
	public static final Insets MibPanInsets_Lv1 = new Insets(5, 5, 3, 0);
	public static final Insets MibPanInsets_Lv2 = new Insets(0, 0, 8, 0);
	// ===================================== Constant Definitions End =================================
	
	/**
	 * Set look&feel style of current system.
	 */
	public static void setLookAndFeelSystem() {
		// The only public route into setLookAndFeel, so the system look with its font overrides is
		// the only look this class installs on request.
		setLookAndFeel(LOOKANDFEEL_SYSTEM);
	}
	
	/**
	 * Change look&feel style depending on look&feel configurating option.
	 */
	private static void setLookAndFeel (int lookType){
		// Starts from the cross-platform name, so any lookType other than LOOKANDFEEL_SYSTEM,
		// including LOOKANDFEEL_DEFAULT, installs the cross-platform look.
		String name = UIManager.getCrossPlatformLookAndFeelClassName();
		
		switch (lookType) {
		case LOOKANDFEEL_DEFAULT:
			break;
		case LOOKANDFEEL_SYSTEM:
			// Only this branch changes the class name and the defaults, and its adjustments run
			// before the new look and feel is installed below.
			name = UIManager.getSystemLookAndFeelClassName();
			// Walks the keys of the look and feel installed before this call and visits each entry
			// once.
			Enumeration<Object> keys = UIManager.getDefaults().keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object value = UIManager.get(key);
				// The FontUIResource check picks out font-valued entries only. The replacement is
				// a plain Font, and UIManager.put writes developer defaults, which win over
				// look-and-feel defaults. These overrides therefore still apply after
				// setLookAndFeel installs the system look.
				if (value instanceof FontUIResource) {
					UIManager.put(key, FONT_Plain14); 
				}
			}
			// Set after the blanket font loop, so table headers end up at 12 points rather than
			// 14. Tree rows become 20 pixels tall, and inactive text fields get a white
			// background.
			UIManager.put("TableHeader.font", FONT_Plain12);
			UIManager.put("Tree.rowHeight", 20);
			UIManager.put("TextField.inactiveBackground", Color.WHITE);
			break;
		default:
			break;
		}
		 
		try {
			// A failure such as an unknown class or an unsupported look is printed, and the
			// previous look and feel stays installed; the font overrides already put stay in
			// effect.
			UIManager.setLookAndFeel(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Setting the specified column of a JTable to be
	 * restricted to the same width(as callsize).
	 */
	public static void setTableColumnFixedWidth(JTable table, UserTableColumn column, int width) {
		// The column is found by identifier, which must equal column.langName; JTable.getColumn
		// throws IllegalArgumentException when no column matches. Setting max and min to the same
		// width stops the user and the layout from resizing it.
		TableColumn tbColumn = table.getColumn(column.langName);
		tbColumn.setMaxWidth(width);
		tbColumn.setMinWidth(width);
	}
	
	/**
	 * Same as the UserTableColumn overload, but the identifier is passed in raw.
	 */
	public static void setTableColumnFixedWidth(JTable table, String columnName, int width) {
		TableColumn tbColumn = table.getColumn(columnName);
		tbColumn.setMaxWidth(width);
		tbColumn.setMinWidth(width);
	}
	
	/**
	 * Setting the specified column of a JTable to have
	 * preferred width when possible.
	 */
	public static void setTableColumnPreferredWidth(JTable table, UserTableColumn column, int width) {
		// Only the preferred width changes; min and max stay, so the layout and the user may still
		// resize the column.
		TableColumn tbColumn = table.getColumn(column.langName);
		tbColumn.setPreferredWidth(width);
	}
	
	/**
	 * 设置控件长度为参数指定值，
	 * 如果建议值小于最小值，则设置为最小值.
	 */
	public static void formatComponentSize(Component component, int width) {
		
		// Only grows the preferred width: a preferred width of 80 with width 120 becomes 120,
		// while 150 stays 150. The preferred height is kept. Once setPreferredSize is called,
		// later text or font changes no longer change the preferred size.
		Dimension dimen = component.getPreferredSize();
		if(dimen.width < width) {
			dimen.width = width;
		}
		component.setPreferredSize(dimen);
	}

	/**
	 * Setting JTextCompoment to be <b>uneditable</b>.
	 */
	public static void formatJTextCompoment(JTextComponent txtCompoment) {
		txtCompoment.setEditable(false);
	}
	
	/**
	 * Setting JTextField to be <b>uneditable</b> and it's 
	 * text alignment mode to be the specified one.
	 */
	public static void formatJTextCompoment(JTextField txtField, int alignment) {
		// Alignment takes JTextField values such as LEFT, CENTER, RIGHT, LEADING or TRAILING; any
		// other value makes JTextField throw IllegalArgumentException.
		formatJTextCompoment(txtField);
		txtField.setHorizontalAlignment(alignment);
	}

	/**
	 * Builds a titled border whose frame depends on borderStyle. Style 1 puts an etched line
	 * inside 5/2-pixel empty padding; style 2 an etched line with 5-pixel padding inside it; style
	 * 3 a raised bevel with 5-pixel padding inside. The title gets one space on each side and is
	 * drawn in a plain 14-point blue font at the default position and justification.
	 */
	public static TitledBorder getTitleBorder(String title, int borderStyle) {
		// A new font is made on each call even though FONT_Plain14 has the same family, style and
		// size.
		Font font = new Font(null, Font.PLAIN, 14);
		Border compoundBorder = null;
		switch (borderStyle) {
		case STYLE_LABEL1:
			// createCompoundBorder takes the outside border first, so here the empty padding is
			// outside and the etched line inside, the reverse of styles 2 and 3.
			Border borderOut = BorderFactory.createEmptyBorder(5, 2, 5, 2);
			Border borderIn = BorderFactory.createEtchedBorder();
			compoundBorder = BorderFactory.createCompoundBorder(borderOut, borderIn);
			break;
		case STYLE_LABEL2:
			compoundBorder = BorderFactory.createCompoundBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), 
					BorderFactory.createEmptyBorder(5, 5, 5, 5));
			break;
		case STYLE_LABEL3:
			compoundBorder = BorderFactory.createCompoundBorder(
					BorderFactory.createRaisedBevelBorder(), 
					BorderFactory.createEmptyBorder(5, 5, 5, 5));
			break;
		default:
			break;
		}

		return BorderFactory.createTitledBorder(
				compoundBorder,
				" " + title + " ",
				TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION,
				font,
				Color.BLUE);
	}
	
	/**
	 * Getting the <b>RaisedBevel</b> style border.
	 */
	public static Border getBorderRaisedBevel() {
		// Raised bevel outside, with 10 pixels of padding above and below and 5 left and right
		// inside it.
		Border borderOut = BorderFactory.createRaisedBevelBorder();
		Border borderIn = BorderFactory.createEmptyBorder(10, 5, 10, 5);
		
		return BorderFactory.createCompoundBorder(borderOut, borderIn);
	}

	/**
	 * Getting a label.
	 * 
	 * @param style:
	 *            1: style with bevel border; 2: opaque header style; 3: required-field marker
	 */
	public static JLabel getLabel(String name, int style) {
		// Defaults alignment to LEADING, which follows the component's orientation rather than a
		// fixed side.
		return getLabel(name, JLabel.LEADING, style);
	}

	public static JLabel getLabel(String name, int alignment, int style) {
		// Fills in the light-blue background and a header height of 0, which style 2 turns into 30
		// pixels; styles 1 and 3 ignore both.
		return getLabel(UserColor.LightBlue2, 0, name, alignment, style);
	}

	/**
	 * Builds a label in one of three styles, and an unknown style returns null. colorBk and
	 * headerHeight matter only for style 2, and style 3 also ignores alignment.
	 */
	public static JLabel getLabel(Color colorBk, int headerHeight, String name, int alignment, int style) {
		JLabel label = null;
		switch (style) {
		case STYLE_LABEL1:
			label = new JLabel(name);
			label.setHorizontalAlignment(alignment);
			// Raised bevel with 10 pixels of empty space left and right inside it, so the text
			// does not touch the bevel edge.
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(0, 10, 0, 10)));
			break;
		case STYLE_LABEL2:
			label = new JLabel(name);
			label.setHorizontalAlignment(alignment);
			// Opaque must be set for the background colour to be painted, because a JLabel is
			// transparent by default.
			label.setOpaque(true);
			label.setFont(FONT_Plain14);
			label.setBackground(colorBk);
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED),
					BorderFactory.createEmptyBorder(0, 10, 0, 10)));
			//set size
			Dimension dimension = label.getPreferredSize();
			// Only the height is overridden and the text-derived width is kept: headerHeight 0
			// gives 30, and 47 gives 47.
			dimension.height = (headerHeight==0) ? 30 : headerHeight;
			label.setPreferredSize(dimension);
			break;
		case STYLE_LABEL3:
			// Wraps the name in HTML so a red asterisk comes before it. Markup in name is read as
			// HTML too, and the label keeps the default font and alignment.
			label = new JLabel(new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ").append(name).append("</HTML>").toString());
			break;
		default:
			break;
		}
		return label;
	}
	
	/**
	 * Getting a button at least as wide as the given width; its height is the default one.
	 */
	public static JButton getButtonWidth(String name, int width) {
		// A null name becomes a single space, so the button still gets a preferred height sized
		// for a line of text.
		if(name == null) {
			name = " ";
		}
		JButton button = new JButton(name);
		// Width only grows: a button whose text needs 70 pixels gets 100 when 100 is asked for,
		// while one needing 140 keeps 140. The height stays the look-and-feel default.
		Dimension dimen = button.getPreferredSize();
		if(dimen.width < width) {
			dimen.width = width;
		}
		button.setPreferredSize(dimen);
		return button;
	}
	
	/**
	 * @See also <code>getButtonWidth(String, int)</code>
	 */
	public static JButton getButtonWidthDefault(String name) {
		// Gives 100 pixels as the minimum width, with the same growth rule as getButtonWidth.
		return getButtonWidth(name, 100);
	}

	/**
	 * Getting a button,with ".", for JFileselector.
	 */
	public static JButton getButtonDotFileSelector(ActionListener actionLister) {
		// Fixed 20x20 size whatever the look and feel; the listener is attached here, so callers
		// only supply the action.
		JButton button = new JButton(".");
		button.setPreferredSize(new Dimension(20, 20));
		button.addActionListener(actionLister);

		return button;
	}
	
	/**
	 * Getting a button for file select,with no ".".
	 * 
	 * @param referComponent: 
	 *            Button height is determined by this component
	 */
	public static JButton getButtonFileSelector(JComponent referComponent) {
		JButton button = new JButton();
		// The button has no text or icon. Its width is the fixed 30 pixels and its height copies
		// referComponent's preferred height at call time, so the two line up in a row.
		button.setPreferredSize(new Dimension(WIDTH_BUTTON_FILESELECTOR, referComponent.getPreferredSize().height));
		
		return button;
	}

	/**
	 * Create a button for file selecting,the button has an
	 * implicit operation associated with parameters specified
	 * to seems selecting a file for generally.
	 * 
	 * @param txtField		: 显示"特定类型"路径的JTextField，一般需要设置为不可编辑
	 * @param currentPath	: 默认打开路径(java.io.File对象)，若无，则传入null即可
	 */
	public static JButton getButtonFileSelector(JTextField txtField, File currentPath, int selectionMode) {
		
		txtField.setEditable(false);	//选择后字段内容通过文件来反显，不接受用户手动编辑（即使"清空"的编辑也不行）
		// A non-null start path shows only the file name in the field, while the tooltip keeps the
		// full path; the action listener reads the path back from that tooltip.
		if(currentPath != null) {
			txtField.setText(currentPath.getName());
			txtField.setToolTipText(currentPath.getAbsolutePath());
		}

		// The button shows the look and feel's folder icon from getButtonPlatformIcon, sized to
		// the icon plus 10 pixels until its height is overridden below.
		JButton button = getButtonPlatformIcon(PlatformIconType.FOLDER_OPEN);
		button.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				File file = null;
				// Only when a start path was supplied does the chooser reopen at the last path,
				// read back from the tooltip. With null it opens at the chooser default on every
				// click, even after a choice. Cancelling returns null and leaves the field
				// untouched.
				if(currentPath != null) {
					file = new File(txtField.getToolTipText());
				}
				file = showFileChooser(txtField, JFileChooser.OPEN_DIALOG, selectionMode, file);
				if(file == null) {
					return ;
				}
				// Name in the field and absolute path in the tooltip, the same split as the
				// initial setup, so the next click starts from this choice.
				txtField.setText(file.getName());
				txtField.setToolTipText(file.getAbsolutePath());
			}
		});
		//set size, height follows the text field
		Dimension d = button.getPreferredSize();
		// Keeps the icon-derived width but matches the text field's preferred height, so the
		// button and field align in one row.
		d.height = txtField.getPreferredSize().height;
		button.setPreferredSize(d);
		
		return button;
	}
	
	/**
	 * Getting a button with specified icon object which is relative to
	 * the current operating system.
	 * 
	 * @param type Icon type, such as file open, file save and so on.
	 */
	public static JButton getButtonPlatformIcon(PlatformIconType type) {
		// The button is 10 pixels larger than the icon each way, so a 16x16 icon gives a 26x26
		// button. The icon comes from the look-and-feel defaults, so its size follows whichever
		// look is installed.
		Icon icon = getIconFromPlatform(type);
		Dimension d = new Dimension(icon.getIconWidth() + 10, icon.getIconHeight() + 10);
		
		JButton button = new JButton(icon);
		button.setPreferredSize(d);
		return button;
	}

	/**
	 * Building a title panel: one row per entry, each row a grid of names above their values.
	 */
	public static JPanel getToolTitleForm(Vector<String[][]> vtTitleNames) {
		// The outer grid has one row per Vector entry. Each entry is an array of name/value pairs,
		// with title[i][0] as the name and title[i][1] as the value.
		JPanel panTitle = new JPanel(new GridLayout(vtTitleNames.size(), 1, 0, 0));
		for (String[][] title : vtTitleNames) {
			// Inner grid of two rows with one column per pair; zero gaps let the bevel and etched
			// borders meet.
			JPanel panel = new JPanel(new GridLayout(2, title.length, 0, 0));
			for (int i = 0; i < title.length; i++) {
				JLabel name = new JLabel(title[i][0], SwingConstants.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				JLabel value = new JLabel(title[i][1], SwingConstants.CENTER);
				value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
				// Each name is inserted at index i while values are appended, which keeps all
				// names in the first grid row and values in the second. For three pairs the order
				// grows [n0,v0], then [n0,n1,v0,v1], then [n0,n1,n2,v0,v1,v2], and GridLayout
				// fills that row by row.
				panel.add(name, i);
				panel.add(value);
			}
			panTitle.add(panel);
		}

		return panTitle;
	}
	
	/**
	 * Like getToolTitleForm, but each pair becomes a two-line cell placed left to right with no
	 * gaps, so cells take their own text width instead of equal grid widths. Two spaces pad each
	 * side of every name and value.
	 */
	public static JPanel getToolTitleFormFlow(Vector<String[][]> vtTitleNames) {
		JPanel panTitle = new JPanel(new GridLayout(vtTitleNames.size(), 1, 0, 0));
		for (String[][] title : vtTitleNames) {
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			for (int i = 0; i < title.length; i++) 
			{
				JLabel name = new JLabel(new StringBuilder("  ").append(title[i][0]).append("  ").toString(), SwingConstants.CENTER); 
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
				
				JLabel value = new JLabel(new StringBuilder("  ").append(title[i][1]).append("  ").toString(), SwingConstants.CENTER);
				value.setForeground(Color.BLUE);
				value.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

				JPanel panComp = new JPanel(new BorderLayout());// #title与value垂直方向放置
				panComp.add(name, BorderLayout.NORTH);
				panComp.add(value, BorderLayout.SOUTH);

				panel.add(panComp); // #每一组panel从左至右放置
			}
			panTitle.add(panel); // #每一行Panel从上至下放置
		}

		return panTitle;
	}
		
	/**
	 * Getting ImageIcon object from jar resource,
	 * such like image file.
	 * such like JAR resource :
	 * ClassLoader.getSystemResource("images/ruiyou.gif");
	 * 
	 * @return <b>ImageIcon</b> for target file,
	 * 		   return <b>null</b> if the resource URL is null.
	 */
	public static ImageIcon getIconFromResource(URL resourceURL) {
		// A null URL, as left by a missing classpath resource, gives null instead of an icon.
		if(resourceURL == null) {
			return null;
		}
		return new ImageIcon(resourceURL);
	}

	/**
	 * Getting <b>Icon</b> specified by arguments from current platform.
	 * Returned icon can be applied to <code>AbstractButton</code>,such like
	 * button(JButton)etc.
	 * 
	 * @param type Icon type.
	 * 		  If type is invalid,then return <code>null</code>.
	 */
	public static Icon getIconFromPlatform(PlatformIconType type) {
		// Switching on a null type throws NullPointerException. FOLDER_OPEN maps to the file
		// chooser's up-folder icon, and UIManager returns null if the current look and feel has no
		// such key.
		switch (type) {
		case FOLDER_OPEN:
			return UIManager.getIcon("FileChooser.upFolderIcon");
		default:
			break;
		}
		
		return null;
	}
	
	/**
	 * @See also <code>getIconFromResource(URL)</code>
	 */
	public static Image getImageFromResource(URL resourceURL) {
		// Null passes straight through, so a missing resource gives a null image rather than an
		// exception.
		ImageIcon icon = getIconFromResource(resourceURL);
		if(icon == null) {
			return null;
		}
		return icon.getImage();
	}

	/**
	 * Setting one <code>JTable</code>'s cell to be selected with the
	 * value of cell specified via argument <b>compareCellValue</b>.
	 * But operation is just a simulation operation because
	 * neither focus granted to target JTable，nor do
	 * selecting it actively by user.
	 * 
	 * @param table:
	 *            <code>JTable</code> needs setting
	 * @param compareColumn:
	 *            a <code>DbTableColumn</code> typed column. Address like this:
	 *            JTable cell : table[Row, Column]
	 * @param compareCellValue:
	 *            current cell's value is compared to this argument,
	 *            and decide whether current cell is selected or not.
	 */
	public static void setJTableSingleSelection(JTable table, DbTableColumn compareColumn, String compareCellValue) {
		// Resolves the column by its language name and delegates; the name must match a column
		// identifier in the table's column model.
		String compareColumnName = compareColumn.langName;
		setJTableSingleSelection(table, compareColumnName, compareCellValue);
	}
	
	/**
	 * @See also <code>setJTableSingleSelection(JTable, DbTableColumn, String)</code>
	 * 
	 * @param compareColumn: <code>UserTableColumn</code> typed column.
	 */
	public static void setJTableSingleSelection(JTable table, UserTableColumn compareColumn, String compareCellValue) {
		String compareColumnName = compareColumn.langName;
		setJTableSingleSelection(table, compareColumnName, compareCellValue);
	}
	
	private static void setJTableSingleSelection(JTable table, String compareColumnName, String compareCellValue) 
	{
		// getColumnIndex throws IllegalArgumentException when no column has that identifier. The
		// index is a view index, as is each row i, so matching follows the table's current column
		// order and row order.
		int indexCompareColumn = table.getColumnModel().getColumnIndex(compareColumnName);
		int i=0;
		for(;i<table.getRowCount();i++)
		{
			Object value = table.getValueAt(i, indexCompareColumn);
			// equals is called on compareCellValue, so a null compareCellValue throws
			// NullPointerException, and cells whose value is not an equal String, such as an
			// Integer, never match. Only the first matching row is selected; with no match, the
			// selection is left as it was.
			if(compareCellValue.equals(value))
			{
				// Replaces any existing selection with this single row.
				table.setRowSelectionInterval(i,i);
				
				//使selectColumn出现在表格可视区域内
				Thread scrollThread = new Thread()
				{
					public void run()
					{
						//获取table cell高度，根据其算出选中线性位置。
						//请注意并未使用选中的列-Column
						//获取表格可见区域高度，根据其算出可见区域线性位置。
						//比较以上二者大小，若可见区域线性位置更大，则无需滚动
						//否则滚动到选中的线性位置。
						try {
							Thread.sleep(10);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						
						int rowHeight = table.getRowHeight();
						int selectedRow = table.getSelectedRow();
						
						//获取table的父组件，JViewPort
						JViewport viewport = (JViewport)table.getParent();
						int viewHeight = viewport.getViewRect().height;
						int SourceHieight = viewport.getViewSize().height;
						// lastPageY is the largest y the view can scroll to, clamped to 0 when the
						// whole table fits in the visible area.
						int lastPageY =(SourceHieight-viewHeight) < 0 ? 0 : (SourceHieight-viewHeight);
						
						int selectedRowY = selectedRow*rowHeight;
						// Example: row height 20 and selected row 50 give y 1000. With a view size
						// of 1200 and a visible height of 300, lastPageY is 900, so the view
						// scrolls to 900 and the row shows near the bottom. Row 10 gives 200,
						// under 900, so it goes to the top. The horizontal position is reset to 0.
						int setPositionY = (selectedRowY < lastPageY) ? selectedRowY : lastPageY;
						
						viewport.validate();
						viewport.repaint();
						viewport.setViewPosition(new Point(0,setPositionY)); 
						viewport.validate();
						viewport.repaint();
						
					}
				};
				// The scroll runs on its own thread, so this method returns right after selecting;
				// break then stops the search at the first match.
				scrollThread.start();
				
				break;
			}
		}
	}
	
	/** 
	 * Creating and showing the progress bar dialog, which is generally located center of its father window.
	 * @See also <code>showProcessBarDialog(JFrame, String, Thread, int)</code>
	 * 
	 * @param ownerFrame : window of the dialog need locating
	 * @param title : dialog title
	 * @param isDoing : while true the bar keeps being updated; when false the dialog is closed.
	 * @param value : progress bar percentage
	 */
	public static void showProcessBarDialogPercentage(JFrame ownerFrame, String title, boolean isDoing, int value)
	{
		final JProgressBar psBar = new JProgressBar(0, 100);		//0,100的ProgressBar表示百分比
		final JDialog dialog = new JDialog(ownerFrame, title, true);
		// isDoing and value are copied once into finals, so the thread only sees this call's
		// values and later changes by the caller cannot reach it. With isDoing true the loop keeps
		// setting the same value every second until the thread is interrupted.
		final boolean isDoingFin = isDoing;
		final int valueFin = value;
		Thread t = new Thread()
		{
			public void run()
			{
				// Names the thread from a SysParam thread setting, so it can be told apart in
				// thread listings.
				setName(SysParam.ThreadConfig.THREAD_ShowProccessBar.name());
				while(isDoingFin)
				{
					psBar.setValue(valueFin);
					// Prints a progress trace to standard output once per second.
					System.out.println(new StringBuilder("bar..").append(valueFin).toString());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// Interruption ends the loop; the bar is then filled to 100 and the dialog
						// disposed after a 100 ms pause.
						break;
					}
				}
				psBar.setValue(psBar.getMaximum());
				//Thread至此已完成的哪一刻几乎是同时关闭Dialog，考虑延迟稍短时间100ms
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dialog.dispose();
			}
		};
		t.start();
		// Closing the dialog's window interrupts the updater, which is what ends the loop when
		// isDoing was true.
		dialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				t.interrupt();
			}
		});
		
		dialog.getContentPane().add(psBar);
		dialog.pack();
		// pack sizes the dialog first, then a fixed 350x60 size replaces the packed size.
		dialog.setSize(new Dimension(350, 60));
		// Centres the dialog on ownerFrame; a null owner centres it on the screen.
		dialog.setLocationRelativeTo(ownerFrame);
		dialog.setResizable(false);
		// The dialog is modal, so this call blocks the caller until the updater thread disposes
		// the dialog.
		dialog.setVisible(true);
	}

	
	/** 
	 * Creating and showing the progress bar dialog, which is generally located center of its father window.
	 * <p>The progress bar advances one step per second and the dialog is closed when the
	 * <b>doingThread</b> has terminated, when the dialog is no longer visible, or when <b>timeout</b> is reached.</p>
	 * <blockquote>showProcessBarDialog(frame, timerMsg, thread, timeout)</blockquote>
	 * <p><b>doingThread</b> is started here if it has not been started yet.</p>
	 * 
	 * @param ownerFrame : window of the dialog need locating
	 * @param title : dialog title
	 * @param doingThread : the concrete task; method will block until the dialog is closed
	 * @param timeout : the time out, in seconds. if it <b>equals</b> 0, 60 seconds are used
	 */
	public static void showProcessBarDialog(JFrame ownerFrame, String title, Thread doingThread, int timeout) {
		
		// A thread that has already started or finished is left alone; a NEW one is started here,
		// before the dialog exists.
		if(doingThread.getState() == State.NEW) {
			doingThread.start();
		}		
		
		// The timeout doubles as the bar maximum at one step per second: timeout 0 gives 60 steps,
		// and 30 gives 30.
		int maxTimer = (timeout == 0) ? 60 : timeout;		//进行1*60秒超时
		final JProgressBar psBar = new JProgressBar(0, maxTimer);
		final JDialog dialog = new JDialog(ownerFrame, title, true);
		final Thread taskThread = doingThread;

		Thread timerThread = new Thread() {
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_ShowProccessBar.name());
				int valueMax = psBar.getMaximum();
				int i = 0;
				// i is incremented in the test, so the body sees i from 1 to valueMax; with 60
				// steps the loop runs at most 60 times, about 60 seconds.
				while (i++ < valueMax) {
					// Steps 1 and 2 update the bar without checking the task or the dialog. The
					// dialog only becomes visible after timerThread starts, and checking isVisible
					// that early would end the loop at once.
					if(i < 3) {
						psBar.setValue(i);
					}else {
						State state = taskThread.getState();
						// From step 3 on, a terminated task or a dialog that is no longer visible
						// ends the loop early. A task still running at the timeout is not
						// interrupted and keeps running after the dialog closes.
						if(state.equals(Thread.State.TERMINATED) || !dialog.isVisible()) {
							// task finished or dialog closed: stop updating
							break;
						} else { //其他状况，更新ProgressBar百分比
							psBar.setValue(i);
						}
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupted sleep is printed and the loop keeps counting, so
						// interruption does not stop this timer.
						e.printStackTrace();
					}
				}
				// Fills the bar whatever the exit reason, so a timeout, a finished task and a
				// closed dialog all end with a full bar.
				psBar.setValue(valueMax);

				//Thread至此已完成的哪一刻几乎是同时关闭Dialog，考虑延迟稍短时间100ms
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				// Disposing the dialog ends the modal setVisible below and returns control to the
				// caller.
				dialog.dispose();
			}
		};
		// Started before the dialog is shown, because setVisible(true) on a modal dialog blocks
		// this thread.
		timerThread.start();
		
		dialog.getContentPane().add(psBar);
		dialog.pack();
		dialog.setSize(new Dimension(350, 60));
		dialog.setLocationRelativeTo(ownerFrame);
		dialog.setResizable(false);
		//同步阻塞显示，直到对话框关闭
		dialog.setVisible(true);
	}
	
	/**
	 * File-only open dialog starting at the chooser's default directory.
	 */
	public static File showFileChooser(Component msgShownComponent) {
		return showFileChooser(msgShownComponent, JFileChooser.OPEN_DIALOG, JFileChooser.FILES_ONLY, null);
	}
	
	/**
	 * Open dialog with the caller's selection mode and no starting directory.
	 */
	public static File showFileChooser(Component msgShownComponent, int fileSelectionMode) {
		return showFileChooser(msgShownComponent, JFileChooser.OPEN_DIALOG, fileSelectionMode, null);
	}
	
	/**
	 * <b>fileSelectionMode</b>
	 * {@link JFileChooser#FILES_ONLY}(default): any non-directory File.
	 * {@link JFileChooser#DIRECTORIES_ONLY}: the only File to be displayed is directory
	 * {@link JFileChooser#FILES_AND_DIRECTORIES}: both, default is FILES_ONLY
	 */
	public static File showFileChooser(Component msgShownComponent, int dialogType, int selectionMode, File currentPath) {
		// fileSelected carries the starting directory between retries; null lets JFileChooser use
		// its default.
		File fileSelected = currentPath;// #JFileChooser has no current path to be
										// shown when initialized
		while (true) {
			// A new chooser is built on every pass of the loop, so only the starting directory
			// carries over from a rejected choice.
			JFileChooser fchooser = new JFileChooser();
			fchooser.setDialogType(dialogType);
			fchooser.setFileSelectionMode(selectionMode);
			if(fileSelected != null) {
				fchooser.setCurrentDirectory(fileSelected);
			}
			//Opening a file chooser, and then choose your desired one
			int option = fchooser.showDialog(msgShownComponent, null);	
			// Cancel, closing the dialog or a chooser error all return null; the loop only repeats
			// for a selection that does not exist.
			if (option != JFileChooser.APPROVE_OPTION) {
				return null;
			}
			// A typed name that does not exist on disk is rejected. Files-only mode shows the file
			// message, directories-only the folder message, and files-and-directories passes a
			// null message; the chooser then reopens.
			if (!fchooser.getSelectedFile().exists()) {
				String msg = null;// #check if the selected file is valid
				switch (selectionMode) {
				case JFileChooser.FILES_ONLY:
					msg = Language.MsgSystem_File;
					break;
				case JFileChooser.DIRECTORIES_ONLY:
					msg = Language.MsgFolderNotFound;
					break;
				default:
					break;
				}
				// The error dialog is owned by the chooser's parent component, with its title
				// taken from Language.
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				continue;
			}
			// Only an existing file or directory gets here, and it is returned as chosen.
			fileSelected = fchooser.getSelectedFile();

			return fileSelected;
		}
	}
	/**
	 * 将Color对象转换为00,00,00格式字符串，颜色信息分解后表示
	 * @param Color 对象
	 * @return strRGB 
	 */
	public static String ColorParseToRGB(Color col)
	{
		// Returns an empty string when the pattern does not match.
		String strRGB = new String();
		// Parses Color.toString, which has the form java.awt.Color[r=255,g=128,b=0], so that
		// example becomes "255,128,0". Alpha is not in that string, so it is lost in the
		// conversion.
		Matcher m = Pattern.compile("r=(\\d+),g=(\\d+),b=(\\d+)").matcher(col.toString());
		if (m.find())
		{
			strRGB = new StringBuilder(String.valueOf(m.group(1))).append(",").append(m.group(2)).append(",").append(m.group(3)).toString();
		}
		return strRGB;
	}
	
	/**
	 * 将00,00,00格式字符串转成Color对象
	 * @param strRGB
	 * @return Color 对象
	 */
	public static Color  RGBParseToColor(String strRGB)
	{
		int iRed = 0;
		int iGreen = 0;
		int iBlue = 0;
		// find takes the first three comma-separated digit runs anywhere in the string, so
		// "10,20,30" and "rgb 10,20,30" both give (10,20,30); a space after a comma prevents a
		// match.
		Matcher m = Pattern.compile("(\\d+),(\\d+),(\\d+)").matcher(strRGB);
		if (m.find())
		{
			iRed = Integer.parseInt(m.group(1));
			iGreen = Integer.parseInt(m.group(2));
			iBlue = Integer.parseInt(m.group(3));
		}
		// With no match all three stay 0 and the result is black. A number above 255 makes the
		// Color constructor throw IllegalArgumentException, and a digit run too long for int makes
		// parseInt throw NumberFormatException.
		Color col = new Color(iRed, iGreen, iBlue);
		return col;
	}
	

	/**
	 * Keys for getIconFromPlatform and getButtonPlatformIcon. A new constant without a case in
	 * getIconFromPlatform gets a null icon there.
	 */
	public static enum PlatformIconType {
		FOLDER_OPEN
	}
}
