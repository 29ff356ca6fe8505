/*
 * Provides the shared Swing presentation helpers of the console. It holds classpath image URLs for
 * device panels, LEDs, toolbars and logos, plus fixed fonts, widths and insets, and static
 * factories that build styled labels, borders, buttons and title panels. Other helpers act on
 * existing components: they pin table column widths, select and scroll to a matching table row,
 * toggle a wait cursor on the glass pane, and show modal progress and file-chooser dialogs. The
 * two progress dialogs are modal, so the calling thread stays blocked in setVisible until a
 * background thread disposes the dialog. Colors round-trip through an "r,g,b" text form via
 * ColorParseToRGB and RGBParseToColor, and look-and-feel changes go through UIManager's global
 * defaults.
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
import java.awt.Cursor;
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

public class UIFormatter {

	/**
	 * Every URL constant is resolved once, when the class is initialised, through the system class
	 * loader. A path not found on the classpath leaves the constant null, which
	 * getIconFromResource and getImageFromResource turn into a null icon or image instead of an
	 * exception.
	 */
	public static final URL URL_ICON_DeviceBlue = ClassLoader
			.getSystemResource("images/theme/default/Topology/deviceB.gif");

	public static final URL URL_ICON_DeviceGray = ClassLoader
			.getSystemResource("images/theme/default/Topology/deviceGr.gif");
	public static final URL URL_ICON_DeviceGreen = ClassLoader
			.getSystemResource("images/theme/default/Topology/deviceG.gif");

	public static final URL URL_ICON_DeviceOrange = ClassLoader
			.getSystemResource("images/theme/default/Topology/deviceO.gif");

	public static final URL URL_ICON_DevicePurple = ClassLoader
			.getSystemResource("images/theme/default/Topology/devicePurple.gif");

	public static final URL URL_ICON_DeviceRed = ClassLoader
			.getSystemResource("images/theme/default/Topology/deviceR.gif");

	public static final URL URL_ICON_Equip = ClassLoader
			.getSystemResource("images/theme/default/Topology/equip.gif");

	public static final URL URL_ICON_Fan = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/Fan.gif");

	public static final URL URL_ICON_Fan2 = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/fan2.jpg");

	public static final URL URL_ICON_Fan3 = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/fan3.jpg");

	public static final URL URL_ICON_Fan4 = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/fan4.jpg");

	public static final URL URL_ICON_GroupBlue = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupB.gif");

	public static final URL URL_ICON_GroupGray = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupGr.gif");

	public static final URL URL_ICON_GroupGreen = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupG.gif");

	public static final URL URL_ICON_GroupOrange = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupO.gif");

	public static final URL URL_ICON_GroupPurple = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupPurple.gif");

	public static final URL URL_ICON_GroupRed = ClassLoader
			.getSystemResource("images/theme/default/Topology/groupR.gif");

	public static final URL URL_ICON_ItemWarn = ClassLoader
			.getSystemResource("images/theme/default/Image1/warning.png");

	/**
	 * The LED constants below follow one pattern: a colour-letter file under the LED folder, with
	 * digit, _rect and trailing-b variants kept as separate files and separate constants.
	 */
	public static final URL URL_ICON_LedBlack = ClassLoader
			.getSystemResource("images/theme/default/LED/b.gif");

	public static final URL URL_ICON_LedBlack2 = ClassLoader
			.getSystemResource("images/theme/default/LED/b2.gif");

	public static final URL URL_ICON_LedBlack3 = ClassLoader
			.getSystemResource("images/theme/default/LED/b3.gif");

	public static final URL URL_ICON_LedRectBLACK = ClassLoader
			.getSystemResource("images/theme/default/LED/b_rect.gif");

	public static final URL URL_ICON_LedRectBLACK2 = ClassLoader
			.getSystemResource("images/theme/default/LED/b_rect2.gif");

	public static final URL URL_ICON_LedBlue = ClassLoader
			.getSystemResource("images/theme/default/LED/bl.gif");

	public static final URL URL_ICON_LedGreen = ClassLoader
			.getSystemResource("images/theme/default/LED/g.gif");

	public static final URL URL_ICON_LedGreen2 = ClassLoader
			.getSystemResource("images/theme/default/LED/g2.gif");

	public static final URL URL_ICON_LedGreen3 = ClassLoader
			.getSystemResource("images/theme/default/LED/g3.gif");

	public static final URL URL_ICON_LedRectGreen = ClassLoader
			.getSystemResource("images/theme/default/LED/g_rect.gif");

	public static final URL URL_ICON_LedRectGreen2 = ClassLoader
			.getSystemResource("images/theme/default/LED/g_rect2.gif");

	public static final URL URL_ICON_LedGreenBlink = ClassLoader
			.getSystemResource("images/theme/default/LED/gb.gif");

	public static final URL URL_ICON_LedOrange = ClassLoader
			.getSystemResource("images/theme/default/LED/o.gif");

	public static final URL URL_ICON_LedOrange2 = ClassLoader
			.getSystemResource("images/theme/default/LED/o2.gif");

	public static final URL URL_ICON_LedOrange3 = ClassLoader
			.getSystemResource("images/theme/default/LED/o3.gif");

	public static final URL URL_ICON_LedOrangeBlink = ClassLoader
			.getSystemResource("images/theme/default/LED/ob.gif");

	public static final URL URL_ICON_LedRectOrange = ClassLoader
			.getSystemResource("images/theme/default/LED/o_rect.gif");

	public static final URL URL_ICON_LedRed = ClassLoader
			.getSystemResource("images/theme/default/LED/r.gif");

	public static final URL URL_ICON_LedRed2 = ClassLoader
			.getSystemResource("images/theme/default/LED/r2.gif");

	public static final URL URL_ICON_LedRectRed2 = ClassLoader
			.getSystemResource("images/theme/default/LED/r_rect2.gif");

	public static final URL URL_ICON_LedRectRed3 = ClassLoader
			.getSystemResource("images/theme/default/LED/r_rect3.gif");

	public static final URL URL_ICON_LedRedBlink = ClassLoader
			.getSystemResource("images/theme/default/LED/rb.gif");

	public static final URL URL_ICON_LedYellow = ClassLoader
			.getSystemResource("images/theme/default/LED/y.gif");

	public static final URL URL_ICON_LedYellowBlink = ClassLoader
			.getSystemResource("images/theme/default/LED/yb.gif");

	public static final URL URL_ICON_LINK_GREEN = ClassLoader
			.getSystemResource("images/theme/default/Image1/g.gif");

	public static final URL URL_ICON_LINK_RED = ClassLoader
			.getSystemResource("images/theme/default/Image1/r.gif");

	/**
	 * Logo images for the admin screens, one constant per image file. Further logo constants that
	 * point at different files in the same folder are declared near the toolbar icons at the end
	 * of the list.
	 */
	public static final URL URL_ICON_LOGO_CTCU = ClassLoader
			.getSystemResource("images/theme/default/Admin/ctcu.png");
	public static final URL URL_ICON_LOGO_CTCU1 = ClassLoader
			.getSystemResource("images/theme/default/Admin/ctcu1.gif");
	public static final URL URL_ICON_LOGO_NONLOGO = ClassLoader
			.getSystemResource("images/theme/default/Admin/nonlogo.gif");
	public static final URL URL_ICON_LOGO_ZELAX = ClassLoader
			.getSystemResource("images/theme/default/Admin/zelax.gif");
	public static final URL URL_ICON_LOGO_TELETECHNO = ClassLoader
			.getSystemResource("images/theme/default/Admin/teletechno.png");

	public static final URL URL_ICON_ArrowLeft = ClassLoader
			.getSystemResource("images/theme/default/Image1/leftarrow.png");

	public static final URL URL_ICON_ArrowRight = ClassLoader
			.getSystemResource("images/theme/default/Image1/rightarrow.png");

	public static final URL URL_ICON_Map = ClassLoader
			.getSystemResource("images/theme/default/Topology/map.gif");

	/**
	 * Background and system-LED images come in pairs per model: a _BG panel picture and a _SYSLED
	 * background, each read from that model's own folder.
	 */
	public static final URL URL_ICON_MSW202_BG = ClassLoader
			.getSystemResource("images/theme/default/MSW202/sw_bg.jpg");

	public static final URL URL_ICON_MSW202_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/MSW202/MSW202SysLedBG.gif");

	public static final URL URL_ICON_MSW404_BG = ClassLoader
			.getSystemResource("images/theme/default/MSW404/sw_bg_none_text.jpg");

	public static final URL URL_ICON_MSW404_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/MSW404/MSW404SysLedBG.gif");

	public static final URL URL_ICON_MSW4424A_BG = ClassLoader
			.getSystemResource("images/theme/default/MSW4424A/bg.png");

	public static final URL URL_ICON_MSW4424A_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/MSW4424A/MSW4424ASysLedBG.gif");

	public static final URL URL_ICON_MSW4424C_BG = ClassLoader
			.getSystemResource("images/theme/default/MSW4424C/bg.png");

	public static final URL URL_ICON_MSW4424C_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/MSW4424C/sysLedBG.gif");

	public static final URL URL_ICON_PowerAC = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/AC.gif");

	public static final URL URL_ICON_PowerDC = ClassLoader
			.getSystemResource("images/theme/default/TreeNode/DC.gif");

	public static final URL URL_ICON_SortAsc = ClassLoader
			.getSystemResource("images/theme/default/Image1/uparrow-1.png");

	public static final URL URL_ICON_SortDesc = ClassLoader
			.getSystemResource("images/theme/default/Image1/downarrow-1.png");

	// -----------------------------------------------
	// for NMC-R4
	// -----------------------------------------------
	public static final URL URL_ICON_FRM220ACSC16DA = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/ACSC16DA_panel_row.png");

	public static final URL URL_ICON_FRM220ACSC16MS = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/ACSC16MS_panel_row.png");

	public static final URL URL_ICON_FRM220BlankRow = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/blank_row.png");

	public static final URL URL_ICON_FRM220Card = ClassLoader
			.getSystemResource("images/theme/default/FRM220/Card.gif");

	public static final URL URL_ICON_FRM220Card2 = ClassLoader
			.getSystemResource("images/theme/default/FRM220/Card2.gif");

	public static final URL URL_ICON_FRM220Protec = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/protection_row.png");

	public static final URL URL_ICON_FRM220R4 = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/nmc_r4_panel_row.png");

	public static final URL URL_ICON_FRM220TP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/tp_row.png");

	public static final URL URL_ICON_Horiz_Slot1 = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/horiz_slot_1.png");
	public static final URL URL_ICON_Horiz_Slot2 = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/horiz_slot_2.png");

	// -----------------------------------------------
	// for PHB-200
	// -----------------------------------------------
	public static final URL URL_ICON_PHB200Title = ClassLoader
			.getSystemResource("images/theme/default/PHB200/Title.gif");

	public static final URL URL_ICON_PHB200Title2 = ClassLoader
			.getSystemResource("images/theme/default/PHB200/Title2.gif");

	public static final URL URL_ICON_PHB200Port = ClassLoader
			.getSystemResource("images/theme/default/PHB200/phb200-1.gif");

	// -----------------------------------------------
	// for FRM-220A/1000EASX
	// -----------------------------------------------
	public static final URL URL_ICON_FRM220A1000EASXCard = ClassLoader
			.getSystemResource("images/theme/default/FRM220A-1000EASX/Card.gif");

	// -----------------------------------------------
	// for FMUX-160
	// -----------------------------------------------
	public static final URL URL_ICON_FMUX160UTP_GREEN_BOT = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp_g.gif");

	public static final URL URL_ICON_FMUX160UTP_ORANGE_BOT = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp_j.gif");

	public static final URL URL_ICON_FMUX160UTP_OFF_BOT = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp.gif");

	public static final URL URL_ICON_FMUX160UTP_WHITE_BOT = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp_gr.gif");

	public static final URL URL_ICON_FMUX160UTP_GREEN_TOP = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp1_g.gif");

	public static final URL URL_ICON_FMUX160UTP_OFF_TOP = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp1.gif");

	public static final URL URL_ICON_FMUX160UTP_WHITE_TOP = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/utp1_gr.gif");

	public static final URL URL_ICON_FMUX160SFP_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/sfp_g.gif");

	public static final URL URL_ICON_FMUX160SFP_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/sfp.gif");

	public static final URL URL_ICON_FMUX1601x9_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/fiber1x9_g.gif");

	public static final URL URL_ICON_FMUX1601x9_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/fiber1x9.gif");

	public static final URL URL_ICON_FMUX160RELAY_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/relay_g.gif");

	public static final URL URL_ICON_FMUX160RELAY_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/relay.gif");

	public static final URL URL_ICON_FMUX160OW_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/ow_g.gif");

	public static final URL URL_ICON_FMUX160OW_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/ow.gif");

	public static final URL URL_ICON_FMUX160DB9 = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/db9.gif");

	public static final URL URL_ICON_FMUX160AC_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/AC.gif");

	public static final URL URL_ICON_FMUX160AC_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/AC_r.gif");

	public static final URL URL_ICON_FMUX160DC_ON = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/DC.gif");

	public static final URL URL_ICON_FMUX160DC_OFF = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/DC_r.gif");

	public static final URL URL_ICON_FMUX160BNC_GREEN = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/bnc_g.gif");

	public static final URL URL_ICON_FMUX160BNC_ORANGE = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/bnc_j.gif");

	public static final URL URL_ICON_FMUX160BNC_BLACK = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/bnc.gif");

	public static final URL URL_ICON_FMUX160Card8 = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/Card8.gif");

	public static final URL URL_ICON_FMUX160Card16 = ClassLoader
			.getSystemResource("images/theme/default/FMUX160/Card16.gif");

	// -----------------------------------------------
	// for IFS-803
	// -----------------------------------------------
	public static final URL URL_ICON_FX_100M = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/jack_sfp_link100_bottom.png");

	public static final URL URL_ICON_FX_1G = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/jack_sfp_link1000_bottom.png");

	public static final URL URL_ICON_FX_DWN_SFP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/jack_sfp_down_bottom.png");

	public static final URL URL_ICON_FX_DIS_SFP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/jack_sfp_disabled_bottom.png");

	public static final URL URL_ICON_FX_DWN_EMPTY = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/f_down_b.png");

	public static final URL URL_ICON_FX_DIS_EMPTY = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/f_disabled_b.png");

	public static final URL URL_ICON_R4_U_100M_TOP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/u_10_100_top.png");

	public static final URL URL_ICON_R4_U_1G_TOP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/u_1g_top.png");

	public static final URL URL_ICON_R4_U_DWN_TOP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/u_down_top.png");

	public static final URL URL_ICON_R4_U_DIS_TOP = ClassLoader
			.getSystemResource("images/theme/default/NMC_R4/u_disabled_top.jpg");

	/**
	 * Background sets for one model family: each size has a plain and a _POE_BG background, in an
	 * sw_ and an nlg_ file, and the plus/ subfolders hold a further set with the same file names.
	 */
	public static final URL URL_ICON_IFS803_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS803_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/sw_fast_bg.png");

	public static final URL URL_ICON_IGS803_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS803_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/sw_giga_bg.png");

	public static final URL URL_ICON_IFS803NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS803NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS803NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS803NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS_PS_803_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/plus/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS_PS_803_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/plus/sw_fast_bg.png");

	public static final URL URL_ICON_IGS_PS_803_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/plus/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS_PS_803_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/plus/sw_giga_bg.png");

	public static final URL URL_ICON_IPS_803GSM_DD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/sw_fastDD_bg.png");

	public static final URL URL_ICON_IPS_803GSM_AD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/sw_fastAD_bg.png");

	public static final URL URL_ICON_IPS_G803SM_DD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/sw_gigaDD_bg.png");

	public static final URL URL_ICON_IPS_G803SM_AD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/sw_gigaAD_bg.png");

	public static final URL URL_ICON_IPS_803GSM_NL_DD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/nlg_fastDD_bg.png");

	public static final URL URL_ICON_IPS_803GSM_NL_AD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/nlg_fastAD_bg.png");

	public static final URL URL_ICON_IPS_G803SM_NL_DD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/nlg_gigaDD_bg.png");

	public static final URL URL_ICON_IPS_G803SM_NL_AD = ClassLoader
			.getSystemResource("images/theme/default/IPS803/nlg_gigaAD_bg.png");

	public static final URL URL_ICON_IPS803VLANs_Mem = ClassLoader
			.getSystemResource("images/theme/default/IPS803/member.png");

	public static final URL URL_ICON_IPS803VLANs_NonMem = ClassLoader
			.getSystemResource("images/theme/default/IPS803/nonMember.png");

	public static final URL URL_ICON_IPS803VLANs_Forbid = ClassLoader
			.getSystemResource("images/theme/default/IPS803/forbid.png");

	public static final URL URL_ICON_IPS803VLANs_Conflict = ClassLoader
			.getSystemResource("images/theme/default/IPS803/conflict.png");

	// -----------------------------------------------
	// for IFS-804
	// -----------------------------------------------
	public static final URL URL_ICON_IFS804_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS804/sw_fast_bg.png");

	public static final URL URL_ICON_IGS804_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS804/sw_giga_bg.png");

	public static final URL URL_ICON_IFS804NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS804/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS804NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS804/nlg_giga_bg.png");

	// -----------------------------------------------
	// for IFS-402
	// -----------------------------------------------
	public static final URL URL_ICON_IFS402_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS402_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/sw_fast_bg.png");

	public static final URL URL_ICON_IGS402_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS402_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/sw_giga_bg.png");

	public static final URL URL_ICON_IFS402NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS402NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS402NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS402NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS_PS_402_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS_PS_402_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/sw_fast_bg.png");

	public static final URL URL_ICON_IGS_PS_402_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS_PS_402_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/sw_giga_bg.png");

	public static final URL URL_ICON_IFS_PS_402NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS_PS_402NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS_PS_402NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS_PS_402NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/plus/nlg_giga_bg.png");

	// -----------------------------------------------
	// for IFS-404
	// -----------------------------------------------
	public static final URL URL_ICON_IFS404_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS404_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/sw_fast_bg.png");

	public static final URL URL_ICON_IGS404_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS404_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/sw_giga_bg.png");

	public static final URL URL_ICON_IFS404NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS404NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS404NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS404NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS_PS_404_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IFS_PS_404_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/sw_fast_bg.png");

	public static final URL URL_ICON_IGS_PS_404_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS_PS_404_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/sw_giga_bg.png");

	public static final URL URL_ICON_IFS_PS_404NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS_PS_404NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS_PS_404NL_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS_PS_404NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/plus/nlg_giga_bg.png");

	// -----------------------------------------------
	// for IFS-812
	// -----------------------------------------------
	public static final URL URL_ICON_IFS812_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/sw_fast_f12_bg.png");

	public static final URL URL_ICON_IGS812_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/sw_giga_f12_bg.png");

	public static final URL URL_ICON_IFS812NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/nlg_fast_f12_bg.png");

	public static final URL URL_ICON_IGS812NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/nlg_giga_f12_bg.png");

	// -----------------------------------------------
	// for IFS-1604 / IFS-1608
	// -----------------------------------------------
	public static final URL URL_ICON_IFS1604_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/sw_fast_u16_bg.png");

	public static final URL URL_ICON_IGS1604_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/sw_giga_u16_bg.png");

	// NN models use the nlg_ backgrounds of the same folders.
	public static final URL URL_ICON_IFS803NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS803NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS803NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS803NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS803/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS402NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS402NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS402NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS402NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS402/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS404NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_fast_poe_bg.png");

	public static final URL URL_ICON_IFS404NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_fast_bg.png");

	public static final URL URL_ICON_IGS404NN_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_giga_poe_bg.png");

	public static final URL URL_ICON_IGS404NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS404/nlg_giga_bg.png");

	public static final URL URL_ICON_IFS812NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/nlg_fast_f12_bg.png");

	public static final URL URL_ICON_IGS812NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS812/nlg_giga_f12_bg.png");

	public static final URL URL_ICON_IFS1604NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/nlg_fast_u16_bg.png");

	public static final URL URL_ICON_IGS1604NN_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/nlg_giga_u16_bg.png");

	/**
	 * Resolves the same file as URL_ICON_IFS1604NN_BG, so both constants name one image.
	 */
	public static final URL URL_ICON_IFS1604NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/nlg_fast_u16_bg.png");

	public static final URL URL_ICON_IFS1604ZES_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/zes_fast_u16_bg.png");

	public static final URL URL_ICON_IGS1604NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/nlg_giga_u16_bg.png");

	public static final URL URL_ICON_IFS1608_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/sw_fast_bg.png");

	public static final URL URL_ICON_IFS1608_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1604/sw_fast_poe_bg.png");

	public static final URL URL_ICON_IGS1608_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1608/sw_giga_bg.png");

	public static final URL URL_ICON_IGS1608_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1608/sw_giga_poe_bg.png");

	public static final URL URL_ICON_IGS1608_SE_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS1608/sw_giga_se_bg.png");

	// -----------------------------------------------
	// for ICSG24S4X
	// -----------------------------------------------
	public static final URL URL_ICON_ICSG24S4X_BG = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/bg.png");
	public static final URL URL_ICON_ICSG24S4X_NL_BG = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/bg_nonlogo.png");

	// -----------------------------------------------
	// for ICSG24S2X
	// -----------------------------------------------
	public static final URL URL_ICON_ICSG24S2X_BG = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S2X/bg.png");
	public static final URL URL_ICON_ICSG24S2X_NL_BG = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S2X/bg_nonlogo.png");

	// -----------------------------------------------
	// for IGS-2804
	// -----------------------------------------------
	public static final URL URL_ICON_IGS2804_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS2804/bg.png");
	public static final URL URL_ICON_IGS2804_NL_BG = ClassLoader
			.getSystemResource("images/theme/default/IGS2804/bg_nonlogo.png");

	// -----------------------------------------------
	// for ITP Family
	// -----------------------------------------------
	public static final URL URL_ICON_ITP802GTM_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_fast_ts_bg.png");

	public static final URL URL_ICON_ITP802GTM_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_fast_ts_poe_bg.png");

	public static final URL URL_ICON_ITP802GSM_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_fast_bg.png");

	public static final URL URL_ICON_ITP802GSM_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_fast_poe_bg.png");

	public static final URL URL_ICON_ITPG802TM_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_giga_ts_bg.png");

	public static final URL URL_ICON_ITPG802TM_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_giga_ts_poe_bg.png");

	public static final URL URL_ICON_ITPG802SM_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_giga_bg.png");

	public static final URL URL_ICON_ITPG802SM_POE_BG = ClassLoader
			.getSystemResource("images/theme/default/ITP/sw_giga_poe_bg.png");

	/**
	 * Port images indexed by link state: 100M, 1G, down and disabled, one file each; the same
	 * four-state layout repeats for the other port sets below.
	 */
	public static final URL URL_ICON_ITP_U_100M = ClassLoader
			.getSystemResource("images/theme/default/ITP/u_10_100.png");

	public static final URL URL_ICON_ITP_U_1G = ClassLoader
			.getSystemResource("images/theme/default/ITP/u_1g.png");

	public static final URL URL_ICON_ITP_U_DWN = ClassLoader
			.getSystemResource("images/theme/default/ITP/u_down.png");

	public static final URL URL_ICON_ITP_U_DIS = ClassLoader
			.getSystemResource("images/theme/default/ITP/u_disabled.png");

	public static final URL URL_ICON_ITP_F_100M = ClassLoader
			.getSystemResource("images/theme/default/ITP/P_100.gif");

	public static final URL URL_ICON_ITP_F_1G = ClassLoader
			.getSystemResource("images/theme/default/ITP/P_1g.gif");

	public static final URL URL_ICON_ITP_F_DWN = ClassLoader
			.getSystemResource("images/theme/default/ITP/P_down.gif");

	public static final URL URL_ICON_ITP_F_DIS = ClassLoader
			.getSystemResource("images/theme/default/ITP/P_disabled.gif");

	// -----------------------------------------------
	// for ICSG24S4X
	// -----------------------------------------------
	public static final URL URL_ICON_ICSG24S4X_F_1G_DIS = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_disabled_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_1G_UP = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_link_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_1G_DWN = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp1g_down_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_10G_DIS = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_disabled_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_10G_UP = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_link_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_F_10G_DWN = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sfp10g_down_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_UTOP_DIS = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_top.png");

	public static final URL URL_ICON_ICSG24S4X_UTOP_UP = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_link_top.png");

	public static final URL URL_ICON_ICSG24S4X_UTOP_DWN = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_down_top.png");

	public static final URL URL_ICON_ICSG24S4X_UBTM_DIS = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_disabled_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_UBTM_UP = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_link_bottom.png");

	public static final URL URL_ICON_ICSG24S4X_UBTM_DWN = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/utp_down_bottom.png");

	// -----------------------------------------------
	// for IGS-803
	// -----------------------------------------------
	public static final URL URL_ICON_IGS803_F_100M = ClassLoader
			.getSystemResource("images/theme/default/IGS803/f_100.jpg");

	public static final URL URL_ICON_IGS803_F_1G = ClassLoader
			.getSystemResource("images/theme/default/IGS803/f_1g.jpg");

	public static final URL URL_ICON_IGS803_F_2_5G = ClassLoader
			.getSystemResource("images/theme/default/IGS803/f_2_5g.jpg");

	public static final URL URL_ICON_IGS803_F_DWN = ClassLoader
			.getSystemResource("images/theme/default/IGS803/f_down.jpg");

	public static final URL URL_ICON_IGS803_F_DIS = ClassLoader
			.getSystemResource("images/theme/default/IGS803/f_disabled.jpg");

	public static final URL URL_ICON_IGS803_FAULT_ON = ClassLoader
			.getSystemResource("images/theme/default/IGS803/fault_on.gif");

	public static final URL URL_ICON_IGS803_RING_ON = ClassLoader
			.getSystemResource("images/theme/default/IGS803/ring_on.gif");

	public static final URL URL_ICON_IGS803_U_100M = ClassLoader
			.getSystemResource("images/theme/default/IGS803/u_10_100.jpg");

	public static final URL URL_ICON_IGS803_U_1G = ClassLoader
			.getSystemResource("images/theme/default/IGS803/u_1g.jpg");

	public static final URL URL_ICON_IGS803_U_DWN = ClassLoader
			.getSystemResource("images/theme/default/IGS803/u_down.jpg");

	public static final URL URL_ICON_IGS803_U_DIS = ClassLoader
			.getSystemResource("images/theme/default/IGS803/u_disabled.jpg");

	public static final URL URL_ICON_IGS402_U_100M_TOP = ClassLoader
			.getSystemResource("images/theme/default/IGS402/u_10_100_top.jpg");

	public static final URL URL_ICON_IGS402_U_1G_TOP = ClassLoader
			.getSystemResource("images/theme/default/IGS402/u_1g_top.jpg");

	public static final URL URL_ICON_IGS402_U_DWN_TOP = ClassLoader
			.getSystemResource("images/theme/default/IGS402/u_down_top.jpg");

	public static final URL URL_ICON_IGS402_U_DIS_TOP = ClassLoader
			.getSystemResource("images/theme/default/IGS402/u_disabled_top.jpg");

	// for Sysled
	public static final URL URL_ICON_IGS803_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/IGS803/IGS803SysLedBG.gif");

	public static final URL URL_ICON_IGS803_SYSLED2 = ClassLoader
			.getSystemResource("images/theme/default/IGS803/IGS803SysLedBG2.gif");

	public static final URL URL_ICON_IPS803_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/IPS803/IPS803SysLedBG.gif");

	public static final URL URL_ICON_IGS404_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/IGS404/IGS404SysLedBG.gif");

	public static final URL URL_ICON_IGS812_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/IGS812/IGS812SysLedBG.gif");

	public static final URL URL_ICON_IGS804_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/IGS804/IGS804SysLedBG.gif");

	public static final URL URL_ICON_ITP802_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/ITP/ITP802SysLedBG.gif");

	public static final URL URL_ICON_ICSG24S4X_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/ICSG24S4X/sysLedBG.gif");

	// -----------------------------------------------
	// for GSW3208M2
	// -----------------------------------------------
	public static final URL URL_ICON_GSW3208M2_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/GSW3208M2/GSW3208M2SysLedBG.gif");

	// -----------------------------------------------
	// for GSW1005MS
	// -----------------------------------------------
	public static final URL URL_ICON_GSW1005MS_SYSLED = ClassLoader
			.getSystemResource("images/theme/default/GSW1005MS/GSW1005MSSysLedBG.gif");

	/**
	 * VLAN membership images: member, non-member and forbidden, read from their own folder; the
	 * VLAN set declared earlier adds a fourth, conflict, image.
	 */
	public static final URL URL_ICON_GSW3208M2VLANs_Mem = ClassLoader
			.getSystemResource("images/theme/default/GSW3208M2/member.png");

	public static final URL URL_ICON_GSW3208M2VLANs_NonMem = ClassLoader
			.getSystemResource("images/theme/default/GSW3208M2/nonMember.png");

	public static final URL URL_ICON_GSW3208M2VLANs_Forbid = ClassLoader
			.getSystemResource("images/theme/default/GSW3208M2/forbid.png");

	// icons the toolbars, logos and tree tools of the other consoles use
	public static final URL URL_ICON_Alarm = ClassLoader.getSystemResource("images/theme/default/ToolBar/Alarm.png");
	public static final URL URL_ICON_ArrowUpDown = ClassLoader.getSystemResource("images/theme/default/ToolBar/ArrowUpDown.png");
	public static final URL URL_ICON_Help = ClassLoader.getSystemResource("images/theme/default/ToolBar/Help.gif");
	public static final URL URL_ICON_Logo = ClassLoader.getSystemResource("images/theme/default/Admin/IconCTCU.gif");
	public static final URL URL_ICON_Logo1 = ClassLoader.getSystemResource("images/theme/default/Admin/NonLogo.gif");
	public static final URL URL_ICON_Logo2 = ClassLoader.getSystemResource("images/theme/default/Admin/Logo.gif");
	public static final URL URL_ICON_Logo3 = ClassLoader.getSystemResource("images/theme/default//Admin/LogoCTCUAnimation.gif");
	public static final URL URL_ICON_Logo_Zelax = ClassLoader.getSystemResource("images/theme/default/Admin/Zelax.gif");
	public static final URL URL_ICON_Logo_Zelax2 = ClassLoader.getSystemResource("images/theme/default/Admin/Zelax2.gif");
	public static final URL URL_ICON_NTP = ClassLoader.getSystemResource("images/theme/default/ToolBar/NTP.png");
	public static final URL URL_ICON_NodeAdd = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeAdd.gif");
	public static final URL URL_ICON_NodeDelete = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeDelete.gif");
	public static final URL URL_ICON_NodeDown = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeDown.png");
	public static final URL URL_ICON_NodeFind = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeFind.png");
	public static final URL URL_ICON_NodeUp = ClassLoader.getSystemResource("images/theme/default/ToolBar/NodeUp.png");
	public static final URL URL_ICON_Tree = ClassLoader.getSystemResource("images/theme/default/ToolBar/Tree.gif");
	public static final URL URL_ICON_TreeAdd = ClassLoader.getSystemResource("images/theme/default/ToolBar/TreeAdd.gif");
	public static final URL URL_ICON_ViewDevice = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewDevice.png");
	public static final URL URL_ICON_ViewMulti = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewMulti.png");
	public static final URL URL_ICON_ViewPerform = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewPerform.png");
	public static final URL URL_ICON_ViewPerformPDH = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewPerformPDH.png");
	public static final URL URL_ICON_ViewTopo = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewTopo.png");
	public static final URL URL_ICON_ViewUpgrade = ClassLoader.getSystemResource("images/theme/default/ToolBar/ViewUpgrade.png");

	/**
	 * Selector values for setLookAndFeel. Only LOOKANDFEEL_SYSTEM is passed by the public entry
	 * point, and any other value keeps the cross-platform look and feel.
	 */
	private static final int LOOKANDFEEL_DEFAULT = 0;
	private static final int LOOKANDFEEL_SYSTEM = 1;

	/**
	 * Fonts built with a null family name get the logical default family, so these differ only in
	 * style and point size. setLookAndFeel installs FONT_Plain14 as every UI font and FONT_Plain12
	 * for table headers.
	 */
	public static final Font FONT_Plain8 = new Font(null, Font.PLAIN, 8);
	public static final Font FONT_Plain9 = new Font(null, Font.PLAIN, 9);
	public static final Font FONT_Plain10 = new Font(null, Font.PLAIN, 10);
	public static final Font FONT_Plain11 = new Font(null, Font.PLAIN, 11);
	public static final Font FONT_Plain12 = new Font(null, Font.PLAIN, 12);
	public static final Font FONT_Plain13 = new Font(null, Font.PLAIN, 13);
	public static final Font FONT_Plain14 = new Font(null, Font.PLAIN, 14);

	public static final Font FONT_Bold10 = new Font(null, Font.BOLD, 10);
	public static final Font FONT_Bold12 = new Font(null, Font.BOLD, 12);
	public static final Font FONT_Bold14 = new Font(null, Font.BOLD, 14);
	public static final Font FONT_Bold16 = new Font(null, Font.BOLD, 16);
	public static final Font FONT_Bold18 = new Font(null, Font.BOLD, 18);
	public static final Font FONT_Bold20 = new Font(null, Font.BOLD, 20);

	/**
	 * Pixel width of the button from getButtonFileSelector(JComponent); its height is copied from
	 * the referenced component instead.
	 */
	private static final int WIDTH_BUTTON_FILESELECTOR = 30;
	/**
	 * Column widths in pixels for callers to pass to setTableColumnFixedWidth or
	 * setTableColumnPreferredWidth.
	 */
	public static final int WIDTH_COLUMN_DeviceType = 170;
	public static final int WIDTH_COLUMN_Ipaddress = 120;
	public static final int WIDTH_COLUMN_RowNo = 80;
	public static final int WIDTH_COLUMN_CheckItem = 50;
	public static final int WIDTH_COLUMN_DateTime = 150;
	public static final int WIDTH_COLUMN_AgentName = 200;
	public static final int WIDTH_COLUMN_UserName = 150;

	public static final int HEIGHT_MIBTableHeader_2ROWS = 47;

	/**
	 * Insets has public mutable fields, so a caller changing this shared instance changes it for
	 * every other user of the constant as well.
	 */
	public static final Insets INSETS_SET2 = new Insets(5, 3, 5, 3);
	/**
	 * Style codes shared by getTitleBorder and getLabel. Both methods switch on them, and any
	 * other value takes none of the branches.
	 */
	public static final int STYLE_LABEL1 = 1;
	public static final int STYLE_LABEL2 = 2;
	public static final int STYLE_LABEL3 = 3;

	/**
	 * COLOR_LABEL is the same colour that getLabel(String,int,int) passes as the default label
	 * background.
	 */
	public static final Color COLOR_LABEL = UserColor.LightBlue2;
	public static final Color COLOR_PANEL = UserColor.Lavender;

	public static final Insets MibPanInsets_Lv1 = new Insets(5, 5, 3, 0);
	public static final Insets MibPanInsets_Lv2 = new Insets(0, 0, 8, 0);

	// システムの LookAndFeel を設定する
	public static void setLookAndFeelSystem() {
		// The font and size overrides happen inside setLookAndFeel before the new look and feel is
		// installed. Components created before this call keep their old look unless they are
		// updated, so it belongs at startup.
		setLookAndFeel(LOOKANDFEEL_SYSTEM);
	}

	/**
	 * setLookAndFeelSystem から呼びだされるメソッド
	 */
	private static void setLookAndFeel(int lookType) {
		// Starts from the cross-platform class name, so any lookType other than SYSTEM falls
		// through to it unchanged.
		String name = UIManager.getCrossPlatformLookAndFeelClassName();

		switch (lookType) {
		case LOOKANDFEEL_SYSTEM:
			name = UIManager.getSystemLookAndFeelClassName();

			// すべてのフォントを 変更
			Enumeration<Object> keys = UIManager.getDefaults().keys();
			// Walks every key of the current defaults and replaces each font value with the plain
			// 14-point font. UIManager.put stores these in the user layer of the defaults, which
			// takes precedence over the look and feel installed below.
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				Object value = UIManager.get(key);
				if (value instanceof FontUIResource) {
					UIManager.put(key, FONT_Plain14);
				}
			}

			// These three overrides run after the loop, so the table header ends up at 12 points
			// rather than the 14 points the loop just gave it.
			UIManager.put("TableHeader.font", FONT_Plain12);
			UIManager.put("Tree.rowHeight", 20);
			UIManager.put("TextField.inactiveBackground", Color.white);
			break;
		case LOOKANDFEEL_DEFAULT:
			break;
		}

		// A look-and-feel class that cannot be loaded or is unsupported is only printed. The
		// previous look and feel stays, but the UIManager overrides above remain in effect.
		try {
			UIManager.setLookAndFeel(name);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * tableのカラム幅を固定する。
	 */
	public static void setTableColumnFixedWidth(JTable table,
			UserTableColumn column, int width) {
		// table.getColumn looks the column up by identifier, which is the header value unless set
		// otherwise, so langName must match the shown header text; no match throws
		// IllegalArgumentException. Setting maximum and minimum to one value pins the column, so
		// neither a user drag nor auto-resize can change it.
		TableColumn tbColumn = table.getColumn(column.langName);
		tbColumn.setMaxWidth(width);
		tbColumn.setMinWidth(width);
	}

	public static void setTableColumnFixedWidth(JTable table,
			String columnName, int width) {
		// Same pinning as the overload above, for a caller that already has the column identifier
		// as text.
		TableColumn tbColumn = table.getColumn(columnName);
		tbColumn.setMaxWidth(width);
		tbColumn.setMinWidth(width);
	}

	/**
	 * Sets the preferred width of a column; the table's auto-resize mode can still change it.
	 */
	public static void setTableColumnPreferredWidth(JTable table, UserTableColumn column, int width) {
		table.getColumn(column.langName).setPreferredWidth(width);
	}

	/**
	 * コンポーネントの幅が設定値より小さい場合は、修正する。
	 * 
	 */
	public static void formatComponentSize(Component component, int width) {
		// Only widens. Given a width of 120, a component with a preferred width of 80 becomes 120
		// wide, while one already 150 wide keeps 150; the height stays as computed. After
		// setPreferredSize the size is fixed, so later text changes no longer resize the
		// component.
		Dimension dimen = component.getPreferredSize();

		if (dimen.width < width)
			dimen.width = width;

		component.setPreferredSize(dimen);
	}

	/**
	 * テキストを編集不可にする
	 */
	public static void formatJTextCompoment(JTextComponent txtCompoment) {
		txtCompoment.setEditable(false);
	}

	/**
	 * テキストを編集不可にする、and Alignment を設定する。
	 */
	public static void formatJTextCompoment(JTextField txtField, int alignment) {
		formatJTextCompoment(txtField);
		// alignment takes JTextField constants such as LEFT, CENTER, RIGHT, LEADING or TRAILING;
		// any other value makes setHorizontalAlignment throw IllegalArgumentException.
		txtField.setHorizontalAlignment(alignment);
	}

	/**
	 * Builds the titled border around one of three frames chosen by borderStyle. Style 1 puts 5/2
	 * px of empty space outside an etched line, and styles 2 and 3 put 5 px of padding inside a
	 * lowered etched frame or a raised bevel frame. The title is padded with one space on each
	 * side, so "Port" is drawn as " Port ", in a new plain 14-point blue font. For any other style
	 * the frame stays null and is passed to createTitledBorder as such.
	 */
	public static TitledBorder getTitleBorder(String title, int borderStyle) {
		Font font = new Font(null, Font.PLAIN, 14);
		Border compoundBorder = null;
		switch (borderStyle) {
		case STYLE_LABEL1:
			Border borderOut = BorderFactory.createEmptyBorder(5, 2, 5, 2);
			Border borderIn = BorderFactory.createEtchedBorder();
			compoundBorder = BorderFactory.createCompoundBorder(borderOut,
					borderIn);
			break;
		case STYLE_LABEL2:
			borderOut = BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED);
			borderIn = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			compoundBorder = BorderFactory.createCompoundBorder(borderOut,
					borderIn);
			break;
		case STYLE_LABEL3:
			borderOut = BorderFactory.createRaisedBevelBorder();
			borderIn = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			compoundBorder = BorderFactory.createCompoundBorder(borderOut,
					borderIn);
			break;
		}

		// TitledBorder にすることによって、タイトルのBorder も作られる。
		return BorderFactory.createTitledBorder(compoundBorder, new StringBuilder(" ")
				.append(title).append(" ").toString(), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, font,
				Color.blue);
	}

	/**
	 * A raised bevel with 10 px of padding above and below and 5 px to the left and right inside
	 * it.
	 */
	public static Border getBorderRaisedBevel() {
		Border borderOut = BorderFactory.createRaisedBevelBorder();
		Border borderIn = BorderFactory.createEmptyBorder(10, 5, 10, 5); // top, left, bottom, right
		return BorderFactory.createCompoundBorder(borderOut, borderIn);
	}

	public static JLabel getLabel(String name, int style) {
		// Delegates with LEADING alignment, which follows the component orientation and is left in
		// left-to-right layouts.
		return getLabel(name, SwingConstants.LEADING, style);
	}

	public static JLabel getLabel(String name, int alignment, int style) {
		// Fills in the light-blue background and a header height of 0, which getLabel turns into
		// the 30-pixel minimum for style 2.
		return getLabel(UserColor.LightBlue2, 0, name, alignment, style);
	}

	/**
	 * style に応じたラベルを作成する。headerHeight が 0 の場合は高さ30とする。
	 */
	public static JLabel getLabel(Color colorBk, int headerHeight,
			String name, int alignment, int style) {
		// Returns null for a style other than the three constants, so callers must pass one of
		// them. Style 1 is a plain bevelled label that ignores colorBk and headerHeight, and style
		// 3 ignores alignment as well and only wraps the text in HTML.
		JLabel label = null;
		switch (style) {
		case STYLE_LABEL1:
			label = new JLabel(name);
			label.setHorizontalAlignment(alignment);
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), BorderFactory
					.createEmptyBorder(0, 10, 0, 10)));
			break;
		case STYLE_LABEL2:
			label = new JLabel(name);
			label.setHorizontalAlignment(alignment);
			label.setOpaque(true);
			label.setFont(FONT_Plain14);
			label.setBackground(colorBk);
			label.setBorder(BorderFactory.createCompoundBorder(BorderFactory
					.createBevelBorder(BevelBorder.RAISED), BorderFactory
					.createEmptyBorder(0, 10, 0, 10)));

			// Raises the height only. With headerHeight 0, a label whose preferred height is 22
			// gets 30; with headerHeight 40 it gets 40. A label already 34 high with headerHeight
			// 0 keeps 34, and the width always stays as computed.
			int height = headerHeight == 0 ? 30 : headerHeight;
			if (label.getPreferredSize().height < height)
				label.setPreferredSize(new Dimension(label.getPreferredSize().width,height));
			break;
		case STYLE_LABEL3:
			// Prefixes the name with two spaces and a red asterisk. The name is placed into the
			// HTML as it is, so characters such as '<' or '&' in it are read as markup.
			label = new JLabel(
					new StringBuilder("<HTML><FONT color='red'>&nbsp&nbsp*</FONT> ")
					.append(name).append("</HTML>").toString());
			break;
		}

		return label;
	}

	public static JButton getButtonWidth(String name, int width) {
		if (name == null)
			name = " ";

		JButton button = new JButton(name);
		Dimension dimen = button.getPreferredSize();

		// Follows the same widen-only rule as formatComponentSize. With a width of 100, a button
		// whose text needs 64 px becomes 100 px, and one needing 130 px stays at 130 px; the
		// height is untouched.
		if (dimen.width < width)
			dimen.width = width;

		button.setPreferredSize(dimen);

		return button;
	}

	/**
	 * 幅を設定したボタンを作成する。 Default は100
	 * 
	 */
	public static JButton getButtonWidthDefault(String name) {
		// 100 px is only the minimum width; longer texts still widen the button.
		return getButtonWidth(name, 100);
	}

	public static JButton getButtonDotFileSelector(ActionListener actionLister) {
		// Builds a fixed 20x20 button labelled "."; the listener passed in does all of the file
		// selection itself.
		JButton button = new JButton(".");
		button.setPreferredSize(new Dimension(20, 20));
		button.addActionListener(actionLister);

		return button;
	}

	public static JButton getButtonFileSelector(JComponent referComponent) {
		JButton button = new JButton();
		// The height is copied once, from referComponent's preferred height at creation time, and
		// later size changes of that component are not followed. The button has no text, icon or
		// listener yet.
		button.setPreferredSize(new Dimension(WIDTH_BUTTON_FILESELECTOR,
				referComponent.getPreferredSize().height));

		return button;
	}

	public static JButton getButtonFileSelector(final JTextField txtField,
			final File currentPath, final int selectionMode) {
		// The field is made read-only, so its text changes only through this button. The tooltip
		// holds the absolute path and the text holds only the name: /data/cfg/net.xml shows as
		// "net.xml", with the full path shown on hover.
		txtField.setEditable(false);
		if (currentPath != null) {
			txtField.setText(currentPath.getName());
			txtField.setToolTipText(currentPath.getAbsolutePath());
		}

		JButton button = UIFormatter
				.getButtonPlatformIcon(PlatformIconType.FOLDER_OPEN);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				File file = null;
				// The chooser starts from the tooltip path only when an initial path was given.
				// With a null currentPath, every click starts from the chooser's default
				// directory, even after an earlier selection. showFileChooser returns null on
				// cancel, which leaves the field as it was.
				if (currentPath != null) {
					file = new File(txtField.getToolTipText());
				}
				file = UIFormatter.showFileChooser(txtField,
						JFileChooser.OPEN_DIALOG, selectionMode, file);
				if (file == null)
					return;
				txtField.setText(file.getName());
				txtField.setToolTipText(file.getAbsolutePath());

			}

		});

		// Matches the button height to the text field so both line up in one row; the width stays
		// the icon-based width.
		Dimension d = button.getPreferredSize();
		d.height = txtField.getPreferredSize().height;
		button.setPreferredSize(d);

		return button;
	}

	public static JButton getButtonPlatformIcon(PlatformIconType type) {
		// Sizes the button to the icon plus 10 px each way, so a 16x16 icon gives a 26x26 button.
		// The icon comes from the installed look and feel, so the result depends on whether
		// setLookAndFeel ran first.
		Icon icon = getIconFromPlatform(type);
		Dimension d = new Dimension(icon.getIconWidth() + 10,
				icon.getIconHeight() + 10);
		JButton button = new JButton(icon);
		button.setPreferredSize(d);
		return button;

	}

	/**
	 * Each Vector element becomes one row of the outer one-column grid. Each element is an array
	 * of {name, value} pairs, and index 1 of every pair must exist.
	 */
	public static JPanel getToolTitleForm(Vector<String[][]> vtTitleNames) {
		JPanel panTitle = new JPanel(new GridLayout(vtTitleNames.size(), 1, 0,
				0));
		for (String[][] title : vtTitleNames) {
			JPanel panel = new JPanel(
					new GridLayout(2, title.length, 0, 0));
			// panel.add(name, i) inserts each name right after the earlier names while values are
			// appended, so the 2-row grid gets all names on top and all values below. For two
			// pairs: add n0 gives [n0], add v0 gives [n0,v0], inserting n1 at 1 gives [n0,n1,v0],
			// and add v1 gives [n0,n1,v0,v1], read row by row as n0 n1 / v0 v1.
			for (int i = 0; i < title.length; i++) {
				JLabel name = new JLabel(title[i][0], JLabel.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory
						.createBevelBorder(BevelBorder.RAISED));

				JLabel value = new JLabel(title[i][1], JLabel.CENTER);
				value.setForeground(Color.blue);
				value.setBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.LOWERED));

				panel.add(name, i);
				panel.add(value);
			}
			panTitle.add(panel);
		}

		return panTitle;
	}

	/**
	 * Takes the same input as getToolTitleForm, but each pair becomes a small name-over-value
	 * block. The blocks flow left to right with no gaps, so each block is as wide as its longer
	 * text instead of sharing equal grid cells.
	 */
	public static JPanel getToolTitleFormFlow(Vector<String[][]> vtTitleNames) {
		JPanel panTitle = new JPanel(new GridLayout(vtTitleNames.size(), 1, 0,
				0));
		for (String[][] title : vtTitleNames) {
			JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			for (int i = 0; i < title.length; i++) {
				// Two spaces on either side widen the label beyond its text, since FlowLayout
				// gives each block only its preferred width.
				JLabel name = new JLabel(new StringBuilder("  ").append(title[i][0]).append("  ").toString(), JLabel.CENTER);
				name.setOpaque(true);
				name.setBackground(UserColor.LightBlue);
				name.setForeground(Color.WHITE);
				name.setBorder(BorderFactory
						.createBevelBorder(BevelBorder.RAISED));

				JLabel value = new JLabel(new StringBuilder("  ").append(title[i][1]).append("  ").toString(), JLabel.CENTER);
				value.setForeground(Color.blue);
				value.setBorder(BorderFactory
						.createEtchedBorder(EtchedBorder.LOWERED));

				JPanel panComp = new JPanel(new BorderLayout());
				panComp.add(name, BorderLayout.NORTH);
				panComp.add(value, BorderLayout.SOUTH);

				panel.add(panComp);
			}
			panTitle.add(panel);
		}

		return panTitle;
	}

	/**
	 * compareColumn の値が compareCellValue と一致する行を選択し、表示位置を合わせる。
	 */
	public static void setJTableSingleSelection(final JTable table, DbTableColumn compareColumn,
			String compareCellValue) {
		// The lookup uses the column's langName, so it must equal the table's column identifier.
		final String compareColumnName = compareColumn.langName;
		setJTableSingleSelection(table, compareColumnName, compareCellValue);
	}

	public static void setJTableSingleSelection(final JTable table, UserTableColumn compareColumn,
			String compareCellValue) {
		final String compareColumnName = compareColumn.langName;
		setJTableSingleSelection(table, compareColumnName, compareCellValue);
	}

	private static void setJTableSingleSelection(final JTable table, final String compareColumnName,String compareCellValue) {
		// The column index from the column model and getValueAt both work in view indices, so the
		// lookup stays correct after columns are reordered; a name missing from the model makes
		// getColumnIndex throw IllegalArgumentException. Row indexes are view rows too, so with a
		// sorter the selected row is the sorted position.
		int indexCompareColumn = table.getColumnModel().getColumnIndex(compareColumnName);
		for (int i = 0; i < table.getRowCount(); i++) {
			Object value = table.getValueAt(i, indexCompareColumn);
			// compareCellValue must be non-null. equals compares it with the cell object, so a
			// cell holding a number never matches the same digits given as a String. Only the
			// first match is selected, and if nothing matches the selection is left unchanged.
			if (compareCellValue.equals(value)) {
				table.setRowSelectionInterval(i, i);

				// 選択行が見えるようにスクロールする
				new Thread() {
					@Override
					public void run() {
						// The 10 ms pause runs on this separate thread, so the caller returns at
						// once and the position is computed after the selection has been applied.
						try {
						 // 少しスリープしてから位置を調整する。
						 Thread.sleep(10);
						 } catch (InterruptedException e) {
						 e.printStackTrace();
						 }
							
						// The scroll target is the row index times the row height, clamped to the
						// last full page. With 20-pixel rows, row 40, a 1000-pixel table and a
						// 300-pixel viewport, lastPageY is 700 and the row Y is 800, so the view
						// moves to 700 and the row shows near the bottom. A table shorter than its
						// viewport gives lastPageY 0. The calculation assumes every row has the
						// same height.
						int rowHeight = table.getRowHeight();
						int selectedRow = table.getSelectedRow();

						// The table's parent must be a JViewport, meaning the table sits directly
						// in a scroll pane; otherwise the cast throws ClassCastException on this
						// thread.
						JViewport viewport = (JViewport) table.getParent();
						int viewHeight = viewport.getViewRect().height;
						int SourceHieight = viewport.getViewSize().height;
						int lastPageY = (SourceHieight - viewHeight) < 0 ? 0: SourceHieight - viewHeight;
						int selectedRowY = selectedRow * rowHeight;
						int setPositionY = selectedRowY < lastPageY ? selectedRowY:lastPageY;

						 viewport.validate();
						 viewport.repaint();
						 
						 // Only the vertical position is chosen: x is set to 0, so any horizontal
						 // scroll is reset.
						 viewport.setViewPosition(new Point(0, setPositionY));
						 
						 viewport.validate();
						 viewport.repaint();
					}
				}.start();
				break;
			}
		}
	}

	/**
	 * Starts taskThread if it has not been started yet, then blocks the caller in a modal dialog
	 * whose bar advances one step per second. The dialog closes when the task thread terminates,
	 * when the dialog is hidden, or after timeout ticks, whichever comes first; a timeout of 0
	 * means 60. An already terminated thread is not started again, and its dialog closes at the
	 * third tick.
	 */
	public static void showProcessBarDialog(JFrame ownerFrame, String title,final Thread taskThread, int timeout) {
		if (taskThread.getState() == Thread.State.NEW)
			taskThread.start();

		int maxTimer = timeout == 0 ? 60 : timeout;
		final JProgressBar psBar = new JProgressBar(0, maxTimer);
		final JDialog dialog = new JDialog(ownerFrame, title, true);

		new Thread() {
			@Override
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_ShowProccessBar.name());
				int valueMax = psBar.getMaximum();
				// The condition increments after comparing, so the body runs with i = 1 through
				// valueMax: 60 passes of about one second each for a 60-tick bar.
				for (int i = 0; i++ < valueMax;) {
					// 最初の数秒はタスクの状態を確認しない
					if (i < 3) {
						psBar.setValue(i);
					} else {
						// From the third tick on, a finished task or a dialog that is no longer
						// visible stops the loop. Skipping this check for ticks 1 and 2 also keeps
						// it from firing before the modal dialog below has been shown, while
						// isVisible is still false.
						Thread.State state = taskThread.getState();
						if (state.equals(Thread.State.TERMINATED) || !dialog.isVisible()) {
							break;
						} else {
							psBar.setValue(i);
						}
					}
					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} // end for
				// Whatever ended the loop, the bar is filled and shown for 100 ms before dispose,
				// which returns the caller from setVisible.
				psBar.setValue(valueMax);
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dialog.dispose();
			} // end run
		}.start();

		// The worker thread is already running while these lines build and show the dialog;
		// setVisible(true) blocks this caller until the worker calls dispose.
		dialog.getContentPane().add(psBar);
		dialog.setSize(new Dimension(400, 70));
		dialog.setLocationRelativeTo(ownerFrame);

		dialog.setResizable(false); // サイズ変更されないようにする。
		dialog.setVisible(true);
	} // end method

	/**
	 * Shows a modal 0-100 bar fixed at value. The thread reads copies of isDoing and value made at
	 * call time, so later changes by the caller cannot reach it. With isDoing false, the bar jumps
	 * to 100 and the dialog is disposed after 100 ms. With isDoing true, the loop repeats once a
	 * second until the user closes the window, whose closing event interrupts the thread.
	 */
	public static void showProcessBarDialogPercentage(JFrame ownerFrame,
			String title, boolean isDoing, int value) {
		final JProgressBar psBar = new JProgressBar(0, 100);
		final JDialog dialog = new JDialog(ownerFrame, title, true);
		final boolean isDoingFin = isDoing;
		final int valueFin = value;
		final Thread t = new Thread() {
			@Override
			public void run() {
				setName(SysParam.ThreadConfig.THREAD_ShowProccessBar.name());
				while (isDoingFin) {
					psBar.setValue(valueFin);
					// Writes the same value to standard output on every tick, such as "bar..40"
					// once per second.
					System.out.println(new StringBuilder("bar..").append(valueFin).toString());
					try {
						Thread.sleep(1 * 1000);
					} catch (InterruptedException e) {
						// An interrupt is the only way out of the loop while isDoing is true; a
						// pending interrupt makes the next sleep throw at once, and the thread
						// then goes on to the fill-and-dispose steps below.
						break;
					}
				} // end while
				psBar.setValue(psBar.getMaximum());
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				dialog.dispose();
			} // end run
		};
		t.start();
		// Closing the window interrupts the worker, which then disposes the dialog; JDialog's
		// default close operation also hides it at once.
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				t.interrupt();
			}
		});

		dialog.getContentPane().add(psBar);
		// pack computes a layout, and setSize then replaces its size with a fixed 350x60.
		dialog.pack();
		dialog.setSize(new Dimension(350, 60));
		dialog.setLocationRelativeTo(ownerFrame);

		dialog.setResizable(false); // サイズ変更されないようにする。
		dialog.setVisible(true);
	}

	/**
	 * glass cursor message
	 * 
	 * @param component
	 *            : specifies which component corresponding to glasscursor gets
	 *            opened. If it is null, nothing is done.
	 */
	public static void setGlassCursorWait(JComponent component) {
		// A component not yet added to a window has no root pane, and then the call does nothing.
		// The glass pane stays visible with the wait cursor until setGlassCursorClose is called on
		// any component of the same window.
		if (component == null || component.getRootPane() == null)
			return;
		Component glass = component.getRootPane().getGlassPane();
		glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		glass.setVisible(true);
	}

	/**
	 * 
	 * @param component
	 *            : specifies which component corresponding to glasscursor gets
	 *            closed. If it is null, nothing is done.
	 */
	public static void setGlassCursorClose(JComponent component) {

		if (component == null || component.getRootPane() == null)
			return;
		// Undoes setGlassCursorWait for the whole root pane, whichever component of that window is
		// passed.
		Component glass = component.getRootPane().getGlassPane();
		glass.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		glass.setVisible(false);
	}

	public static File showFileChooser(Component msgShownComponent) {
		// Opens a files-only open dialog that starts in the chooser's default directory.
		return showFileChooser(msgShownComponent, JFileChooser.OPEN_DIALOG, JFileChooser.FILES_ONLY, null);
	}

	public static File showFileChooser(Component msgShownComponent, int fileSelectionMode) {
		return showFileChooser(msgShownComponent, JFileChooser.OPEN_DIALOG, fileSelectionMode, null);
	}

	/**
	 * Value of selectionMode is JFileChooser.FILES_ONLY,DIRECTORIES_ONLY,FILES_AND_DIRECTORIES
	 */
	public static File showFileChooser(Component msgShownComponent,
			int dialogType, int selectionMode , File currentPath) {
		// The loop shows a fresh chooser each round until the user approves a path that exists or
		// cancels; cancelling or closing the dialog returns null. A missing path shows an error
		// and reopens the chooser at currentPath again, since fileSelected changes only on
		// success.
		File fileSelected = currentPath;

		while (true) {
			JFileChooser fchooser = new JFileChooser();

			// set dialog
			fchooser.setDialogType(dialogType);
			fchooser.setFileSelectionMode(selectionMode);
			if (fileSelected != null) {
				// setCurrentDirectory uses the parent when it is given a file, so passing a
				// previously chosen file opens its folder.
				fchooser.setCurrentDirectory(fileSelected);
			}

			// show dialog to select
			int option = fchooser.showDialog(msgShownComponent, null);
			// showDialog with null approve text keeps the button text of the dialog type set
			// above.
			if (option != JFileChooser.APPROVE_OPTION) {
				// cancel
				return null;
			} else if (fchooser.getSelectedFile().exists()) {
				fileSelected = fchooser.getSelectedFile();
				return fileSelected;
			} else {
				// show error
				String msg = null;
				// The message depends on the mode: files-only names the chosen file through Msg41,
				// directories-only uses the folder-not-found text, and any other mode leaves msg
				// null.
				switch (selectionMode) {
				case JFileChooser.FILES_ONLY:
					msg = Language.getMessage(Language.Msg41, fchooser.getSelectedFile().getName());
					break;
				case JFileChooser.DIRECTORIES_ONLY:
					msg = Language.MsgFolderNotFound;
					break;
				default:
					break;
				}
				JOptionPane.showMessageDialog(msgShownComponent, msg,
						Language.Error, JOptionPane.ERROR_MESSAGE);
			}

		}
	}

	/**
	 * Java の Color をRGB文字列に変換する。
	 */
	public static String ColorParseToRGB(Color col) {

		// Reads the components out of Color.toString, whose standard form
		// java.awt.Color[r=0,g=153,b=51] gives "0,153,51". Alpha is not kept. If the text does not
		// match, as for a subclass with its own toString, the result is an empty string.
		String strRGB = new String();

		// r=0,g=153,b=51
		Pattern p = Pattern.compile("r=(\\d+),g=(\\d+),b=(\\d+)");
		Matcher m = p.matcher(col.toString());
		if (m.find()) {
			strRGB = new StringBuilder(String.valueOf(m.group(1)))
			.append(",").append(m.group(2)).append(",").append(m.group(3)).toString();
		}

		return strRGB;
	}

	/**
	 * "r,g,b" 形式の文字列を Color に変換する。該当しない場合は黒を返す。
	 */
	public static Color RGBParseToColor(String strRGB) {

		// The defaults stay 0, so text without three comma-separated numbers yields black. find
		// accepts the first match anywhere: "x 10,20,30 y" gives (10,20,30), while spaces break
		// the match, so "10, 20, 30" yields black. A component above 255 makes the Color
		// constructor throw IllegalArgumentException, and a digit run too long for int makes
		// parseInt throw NumberFormatException.
		int iRed = 0;
		int iGreen = 0;
		int iBlue = 0;

		Pattern p = Pattern.compile("(\\d+),(\\d+),(\\d+)");
		Matcher m = p.matcher(strRGB);
		if (m.find()) {
			iRed = Integer.parseInt(m.group(1));
			iGreen = Integer.parseInt(m.group(2));
			iBlue = Integer.parseInt(m.group(3));
		}

		Color col = new Color(iRed, iGreen, iBlue);

		return col;
	}

	public static ImageIcon getIconFromResource(URL resourceURL) {
		// A null URL, such as a constant whose resource was not found, gives null rather than an
		// icon.
		if (resourceURL == null)
			return null;

		return new ImageIcon(resourceURL);
	}

	public static Icon getIconFromPlatform(PlatformIconType type) {

		switch (type) {
		case FOLDER_OPEN:
			// Borrows the chooser's up-folder icon from the installed look and feel; the default
			// branch returns null for a type without a mapping.
			return UIManager.getIcon("FileChooser.upFolderIcon");

		default:
			return null;
		}
	}

	public static Image getImageFromResource(URL resourceURL) {
		// A null URL gives a null image, passed through from getIconFromResource.
		ImageIcon icon = getIconFromResource(resourceURL);
		if (icon == null)
			return null;
		return icon.getImage();
	}

	/**
	 * The platform icon types that getIconFromPlatform maps; FOLDER_OPEN is the only value.
	 */
	public enum PlatformIconType {
		FOLDER_OPEN,
	}
}
