/*
 * Models one card slot under an agent node as a leaf tree node with no equipment children.
 * Subclasses supply the LED names, icons, property panels and function panel. paintLedIcon lays
 * out the LEDs in columns for the LED panel. getConfigurationPanel assembles the LED panel, a
 * title form, a function panel and property tabs into a single tool panel.
 */
package com.zaldatro.nms.tree.device.industry.IMC1000M;

import com.zaldatro.nms.corba.servant.Impl.EmsAgentIMC1000M;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.TitledBorder;

public abstract class SiteIMC1000M extends DeviceNode{

	/**
	 * Fixed at construction; getConfigurationPanel reads the current type from the agent instead.
	 */
	private EmsAgentIMC1000M.CardType cardType;

	public SiteIMC1000M(DeviceNode parentNode, int siteId, EmsAgentIMC1000M.CardType cardType) {
		super(parentNode, siteId);
		this.cardType = cardType;
	}

	public int getRack(){
		return ((AgentIMC1000M)this.getParent()).getRack();
	}

	public int getSide(){
		// The side is the slot id passed to the constructor.
		return equipId;
	}

	public EmsAgentIMC1000M.CardType getCardType(){
		return cardType;
	}

	@Override
	protected void initNode(){
		super.initNode(new SiteDescriptionIMC1000M());
	}

	@Override
	protected void createEquipChildren(){}

	@Override
	protected boolean checkEquipChildren(){
		return false;
	}

	/**
	 * 显示Led图标
	 */
	protected void paintLedIcon(Graphics g, int axisX, int axisY, int gapX, int gapY, int tuneY, boolean isFlashLed){

		int siteId = getSide();
		String oidSuffix = ((AgentIMC1000M)agentNode).getCardSuffix(siteId);
		int startX = axisX, startY = axisY;

		LedPanel.LED_NAME[] ledNames = getLedNames();
		for(int i=0; i<ledNames.length; i++){

			LedPanel.LED_NAME ledName = ledNames[i];

			// NEXT_GROUP draws nothing. It shifts right by getLedNextGroupPositionX and sets
			// startY to axisY-gapY, so the next LED's +gapY lands back on axisY. With axisY=38 and
			// gapY=12, LEDs fall at 38 and 50, then after a group break at 38 again, 80 pixels
			// further right.
			if(ledName==LedPanel.LED_NAME.NEXT_GROUP){
				startX = startX + getLedNextGroupPositionX();
				startY = axisY - gapY;
				continue;
			}


			ImageIcon icon = getLedIcon("", oidSuffix, ledName, isFlashLed);
			// The first LED is not offset. Each name is drawn gapX to the right of its icon and
			// tuneY lower, to line up with the icon.
			g.drawImage(icon.getImage(), startX, startY+=(i==0? 0: gapY), icon.getImageObserver());
			g.drawString(ledName.toString(), startX+gapX, startY+tuneY);
		}
	}

	protected abstract LedPanel.LED_NAME[] getLedNames();
	protected int getLedNextGroupPositionX(){ return 80;}
	protected abstract ImageIcon getLedIcon(String pdu, String oidSuffix, LedPanel.LED_NAME ledName, boolean isFlashLed);


	protected abstract Vector<MibConfigPanel> getPropertiesPanels(String pdu, String oidSuffix);
	protected abstract MibFunctionPanel getFunctionPanel(String pdu, String oidSuffix);

	public JPanel getConfigurationPanel(){

		int siteId = this.getSide();
		AgentIMC1000M agentNode = (AgentIMC1000M)this.agentNode;

		EmsAgentIMC1000M.CardType cardType = agentNode.getCardType(siteId);
		String oidSuffix = agentNode.getCardSuffix(siteId);

		// FRM220卡为空或不识别的板卡，不显示面板信息
		if( cardType==EmsAgentIMC1000M.CardType.Unsupported || cardType==EmsAgentIMC1000M.CardType.Empty)
			return null;

		// 1. 创建LED面板组件
		JPanel panLed = new LedPanelIMC1000M(this); // 添加定时显示定时器线程，在panLed从父容器移除时将其删除

		// 2. 创建工具名称组件
		String site = (siteId==0? "Local" : "Remote");
		Vector<String[][]> vtTitleNames = new Vector<String[][]>();
		String[][] titleRows= new String[][]{
				{Language.Name3, getUIShortName(agentNode.getMibPropertyValue("Name"))},
				{Language.Model, agentNode.getMibPropertyValue("description"+site)},
				{Language.Site, agentNode.getCardSiteName(siteId)}
			};
		vtTitleNames.add(titleRows);
		JPanel panTitle = UIFormatter.getToolTitleForm(vtTitleNames);

		// 4. 创建属性面板对象
		Vector<MibConfigPanel> vtPropertyPanels = this.getPropertiesPanels("", oidSuffix );

		//4.1、添加属性面板
		JTabbedPane tabPane = new JTabbedPane();
		JScrollPane jsp;
		for (JPanel panProperty : vtPropertyPanels){
			jsp = new JScrollPane(panProperty);
			tabPane.add(panProperty.getName(), jsp);
		}
		tabPane.addChangeListener(new TabPaneChangeListener());

		// 5. 创建功能面板
		MibFunctionPanel panFunction = getFunctionPanel("", oidSuffix );
		// Gives the function panel the tab pane built above, for its own use.
		panFunction.setTabPane(tabPane);

		// 5.1、设置类型标题
		String title = agentNode.getCardSiteName(siteId);
		String alias = agentNode.getCardAliasName(siteId);
		if(alias!=null)
			title += " [" + alias + "]";

		// 6. 前一次鼠标选中的卡片
		if( tabIndex < tabPane.getComponentCount() )
			tabPane.setSelectedIndex(tabIndex);

		// 7. 将Led面板和其它组件合并至一“工具面板”
		JPanel panTool = new JPanel( new GridBagLayout());
		panTool.setBorder( UIFormatter.getTitleBorder(title, TitledBorder.LEFT) );

		GridBagConstraints cs = new GridBagConstraints();
		// The LED panel takes the left cell and spans two rows. The title and the function panel
		// stack to its right, each ending its row. The strut and the tabs follow on rows of their
		// own. weightx stays 1 from the title onward, and weighty=1 gives the tabs all spare
		// height.
		cs.anchor = GridBagConstraints.WEST;
		cs.fill = GridBagConstraints.BOTH;
		cs.gridwidth = 1;
		cs.gridheight = 2;
		panTool.add(panLed, cs);

		cs.weightx=1;
		cs.gridheight = 1;
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(panTitle, cs);

		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(new JScrollPane( panFunction,
				ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
				ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED), cs);

		// 加大分隔面板
		cs.gridwidth = GridBagConstraints.REMAINDER;
		panTool.add(Box.createVerticalStrut(5), cs);

		cs.weighty=1;
		panTool.add(tabPane, cs);

		return panTool;
	}

}
