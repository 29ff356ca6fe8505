/*
 * Provides a button bar bound to one MibConfigPagePanel2 and a device id. Apply checks and sends
 * the page's input, and Refresh rebuilds the network tool view. Subclasses can add MibButton or
 * DefaultButton instances, which send fixed parameter values after a confirmation. The
 * constructors only store state, so init must be called afterwards to create and add the buttons,
 * with getButtons as the hook for extras. Every send goes through the client worker's
 * setMibParameters with the device id and the simultaneous flag, under a wait cursor shown on the
 * root pane's glass pane, so the panel must already be inside a window.
 */
package com.zaldatro.nms.tree.device;

import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.corba.servant.NMSMibParameter;
import com.zaldatro.nms.corba.servant.NMSMibParameterImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 实现了一个带应用和刷新两个按钮的工具面板,以及其他一些按钮，如：恢复默认
 * 
 * 
 */
public class MibFunctionPanel2 extends JPanel {

	/**
	 * 按钮的长度
	 */
	private final int BUTTON_WIDTH = 100;
	/**
	 * 设备ID
	 */
	private final int device;
	/**
	 * 设备类型
	 */
	private final int type;

	/**
	 * 配置面板
	 */
	private MibConfigPagePanel2 panConfig;

	/**
	 * 是否需要同时修改所有端口设置
	 */
	private boolean simultaneous;

	/**
	 * 实现一个带应用和刷新两个按钮的工具面板
	 * 
	 * @param device
	 *            设备ID
	 * @param type
	 *            设备类型
	 * @param mibConfigPagePanel
	 *            配置面板
	 * @param simultaneous
	 *            是否同时对所有端口进行设置
	 */
	public MibFunctionPanel2(int device, int type,
			MibConfigPagePanel2 mibConfigPagePanel, boolean simultaneous) {
		// Stores state only; no button exists until init is called.
		this.device = device;
		this.type = type;
		this.panConfig = mibConfigPagePanel;
		this.simultaneous = simultaneous;
	}

	/**
	 * 实现一个带应用和刷新两个按钮的工具面板
	 * 
	 * @param device
	 *            设备ID
	 * @param type
	 *            设备类型
	 * @param mibConfigPagePanel
	 *            配置面板
	 */
	public MibFunctionPanel2(int device, int type,
			MibConfigPagePanel2 mibConfigPagePanel) {
		// Defaults simultaneous to true, so sends apply to all ports together.
		this(device, type, mibConfigPagePanel, true);
	}

	/**
	 * 初始化
	 */
	protected void init() {
		JButton btApply = UIFormatter.getButtonWidthDefault(Language.Apply);
		JButton btRefresh = UIFormatter.getButtonWidthDefault(Language.Refresh);
		// Apply is disabled without device privilege, while Refresh stays enabled.
		if (!ClientFrame.getWorker().isPrivilegeDevice())
			btApply.setEnabled(false);
		btApply.addActionListener(new ApplyListener());
		btRefresh.addActionListener(new RefreshListener());
		setLayout(new FlowLayout(FlowLayout.LEADING));
		add(btApply);
		add(btRefresh);
		// Extra buttons from the subclass hook follow Apply and Refresh, in array order.
		for (JButton bt : getButtons()) {
			add(bt);
		}
	}

	/**
	 * 获得按钮列表
	 * 
	 * @return 按钮列表
	 */
	protected JButton[] getButtons() {
		// The default adds no extra buttons.
		return new JButton[] {};
	}

	/**
	 * 刷新配置面板
	 */
	private void refresh() {
		// Refresh does not reread the page itself; it rebuilds the network panel's tool view.
		ClientFrame.getNetworkPanel().refreshTool();
	}

	/**
	 * 设置鼠标状态
	 * 
	 * @param cursor
	 *            鼠标状态
	 */
	private void setActionCursor(Cursor cursor) {
		// Any non-null argument shows the wait cursor, whatever cursor was passed in, while null
		// restores the default cursor and hides the glass pane.
		Component glass = getRootPane().getGlassPane();
		if(cursor == null) {
			glass.setCursor(Cursor.getDefaultCursor());
			glass.setVisible(false);
		}
		else {
			glass.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			glass.setVisible(true);
		}
	}

	/**
	 * 应用后按设备延时显示处理进度
	 */
	private void applyMessage_IWA_AR114() {
		// The apply delay is in seconds. A delay of 5 makes the thread sleep 5000 ms, and the same
		// 5 is passed to the progress dialog.
		final int timeout = panConfig.getApplyDelay();
		Thread thread = new Thread() {
			public void run() {
				try {
					sleep(timeout * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		UIFormatter.showProcessBarDialog(ClientFrame.getFrame(), "System processing...", thread, timeout);
	}

	/**
	 * 设备参数
	 */
	public class Parameter {

		/**
		 * OID
		 */
		private String name;

		/**
		 * 索引
		 */
		private String index;

		/**
		 * 属性值
		 */
		private String value;

		public Parameter(String name, String index, String value) {
			// These fields have no getters; MibButton.action reads them directly through the
			// enclosing class.
			this.name = name;
			this.index = index;
			this.value = value;
		}
	}

	/**
	 * 刷新按钮消息处理
	 * 
	 * 
	 */
	private class RefreshListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			refresh();
		}
	}

	/**
	 * 应用按钮消息处理
	 * 
	 * 
	 */
	private class ApplyListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {
			if(apply()) {
				// After a successful apply, the waiting dialog is shown only when the page reports
				// a non-zero delay and type is 101; every other type goes straight to refresh.
				if(panConfig.getApplyDelay() != 0) {
					switch (type) {
					case 101:
						applyMessage_IWA_AR114();
						break;
					}
				}
				// The refresh happens only when apply returned true, so a rejected or empty input
				// leaves the view as it was.
				refresh();
			}
		}

		/**
		 * 应用设置
		 * 
		 * @return 返回是否设置成功 true--成功 false--失败
		 */
		private boolean apply() {
			// Returns false, with nothing sent, when there is no page, when its input fails the
			// check, or when it yields no parameters.
			if(panConfig == null)
				return false;

			if (!panConfig.checkInput())
				return false;

			NMSMibParameter[] parameters = panConfig.getInput();
			if (parameters.length == 0)
				return false;

			// The send runs on the calling thread between the two cursor changes, and the default
			// cursor comes back once it returns.
			setActionCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ClientFrame.getWorker().setMibParameters(device,
					panConfig.getName(), parameters, simultaneous);
			setActionCursor(null);

			return true;
		}
	}

	/**
	 * MIB扩展按钮
	 * 
	 * 
	 */
	public class MibButton extends JButton implements ActionListener {

		/**
		 * 设备属性列表
		 */
		private Parameter[] parameters;

		/**
		 * 提示信息。如果为null，自动在按钮名称后加"?"
		 */
		private String message;

		/**
		 * 扩展按钮
		 * 
		 * @param text
		 *            按钮名
		 */
		public MibButton(Parameter[] parameters, String message, String text) {
			super(text);
			this.parameters = parameters;
			this.message = message;
			if (!ClientFrame.getWorker().isPrivilegeDevice())
				setEnabled(false);
			// Widens the button to at least BUTTON_WIDTH (100) while keeping its height; longer
			// text keeps its own width.
			Dimension size = getPreferredSize();
			if (size.width < BUTTON_WIDTH) {
				size.width = BUTTON_WIDTH;
				setPreferredSize(size);
			}
			addActionListener(this);
		}

		/**
		 * 扩展按钮
		 * 
		 * @param text
		 *            按钮名
		 */
		public MibButton(String name, String index, String value, String text) {
			// A single parameter with no message, so the prompt falls back to the button text plus
			// "?".
			this(new Parameter[] { new Parameter(name, index, value) }, null,
					text);
		}

		/**
		 * 按钮动作，点击后自动弹出询问消息框并在确认后发送指令到设备
		 */
		protected void action() {
			// With no message, a button labelled "Reset" asks "Reset?". A cancel stops before
			// anything is sent.
			String msg = message == null ? getText() + "?" : message;
			if (!UIMessage.showWarningMsgOkCancle(getRootPane(), msg))
				return;
			ArrayList<NMSMibParameter> ls = new ArrayList<NMSMibParameter>();
			// Each Parameter becomes one NMSMibParameterImpl, in array order, with null as the
			// fourth argument; the button text is sent as the operation name.
			for (Parameter param : parameters) {
				ls.add(new NMSMibParameterImpl(param.name, param.index,
						param.value, null));
			}
			setActionCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			ClientFrame.getWorker().setMibParameters(device, getText(),
					ls.toArray(new NMSMibParameterImpl[] {}), simultaneous);
			setActionCursor(null);
		}

		public void actionPerformed(ActionEvent e) {
			action();
		}
	}

	/**
	 * 恢复默认值按钮，会额外显示是否保持设备IP的复选框
	 * 
	 * 
	 */
	public class DefaultButton extends JButton implements ActionListener {

		/**
		 * 设备属性名称
		 */
		private String name;

		/**
		 * 索引
		 */
		private String index;

		/**
		 * 清除配置时的值
		 */
		private String clearValue;

		/**
		 * 保持IP时的值
		 */
		private String keepValue;

		/**
		 * 恢复默认值按钮，会额外显示是否保持设备IP的复选框
		 * 
		 * @param name
		 *            设备属性名称
		 * @param index
		 *            索引
		 * @param clearValue
		 *            清除配置时的值
		 * @param keepValue
		 *            保持IP时的值
		 * @param text
		 *            按钮名
		 */
		public DefaultButton(String name, String index, String clearValue,
				String keepValue, String text) {
			super(text);
			this.name = name;
			this.index = index;
			this.clearValue = clearValue;
			this.keepValue = keepValue;
			if (!ClientFrame.getWorker().isPrivilegeDevice())
				setEnabled(false);
			Dimension size = getPreferredSize();
			if (size.width < BUTTON_WIDTH) {
				size.width = BUTTON_WIDTH;
				setPreferredSize(size);
			}
			addActionListener(this);
		}

		public void actionPerformed(ActionEvent e) {
			JLabel label = new JLabel(Language.FactoryDefault + "?");
			// The keep-IP box starts checked, so accepting without touching it sends keepValue.
			final JCheckBox ckbox = new JCheckBox(Language.KeepIp, true);
			Box box = Box.createVerticalBox();
			box.add(label);
			box.add(ckbox);
			// Any answer other than Yes, including closing the dialog, aborts without sending.
			if (JOptionPane.showConfirmDialog(getRootPane(), box,
					Language.Warning, JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
				return;

			setActionCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// A checked box sends keepValue and an unchecked one sends clearValue, always to the
			// single name and index given at construction.
			String value = ckbox.isSelected() ? keepValue : clearValue;
			ClientFrame.getWorker().setMibParameters(
					device,
					getText(),
					new NMSMibParameterImpl[] { new NMSMibParameterImpl(name,
							index, value, null) }, simultaneous);
			setActionCursor(null);
		}
	}
}
