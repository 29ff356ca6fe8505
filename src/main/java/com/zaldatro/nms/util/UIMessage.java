/*
 * Builds and shows modal Swing dialogs through JOptionPane: input grids of label and field pairs,
 * bordered panels with OK/Cancel or custom buttons, question, warning, information and error
 * messages, and scrollable plain-text or HTML views. All methods are static and share no state;
 * each blocks until its dialog closes, then maps the pressed button to a boolean or an index. An
 * error shown over a ServerFrame also starts a 60-second countdown thread that stops the service
 * unless the dialog is closed first. A separate helper writes indented error text to the server
 * frame and standard output.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.server.ServerFrame;
import com.zaldatro.nms.setup.Debug;
import com.zaldatro.nms.setup.SysParam;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public class UIMessage
{	
	/**
	 * Delegates to the full overload with no south panel, so only the input grid is shown.
	 */
	public static boolean showInputDialogOkCancel(Component msgShownComponent,final String title,Vector<Component[][]> vtComponents)
	{
		return showInputDialogOkCancel(msgShownComponent, title, vtComponents, null);
	}
	/***
	 * 
	 * @param msgShownComponent
	 * @param title     对话框显示的标题
	 * @param vtComponents   显示的组件二维数组 Component[row][0]代表左边的组件，Component[row][1]代表右边的组件，
	 * @param panSouth  显示在输入面板下方的面板，可以为null
	 * @return true表示消息确认操作，false表示消息取消操作
	 */
	public static boolean showInputDialogOkCancel(Component msgShownComponent,final String title,
			Vector<Component[][]> vtComponents,JPanel panSouth)
	{
		//计算显示组件最长的行
		int compMaxRows = 0;
		// Finds the largest row count of any group, so shorter groups can be padded to match; e.g.
		// groups of 3 and 5 rows give 5.
		for (int i =0; i< vtComponents.size();i++)
		{
			Component[][] compInput = vtComponents.elementAt(i);
			if (compInput.length>compMaxRows)
				compMaxRows = compInput.length;
				
		}
		
		// Each group panel is added with default constraints, so groups are placed left to right
		// in one row of the outer grid.
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc =  new GridBagConstraints();
		gc.insets = new Insets(0, 5, 0, 5);
		gc.fill = GridBagConstraints.BOTH;
	  	
    	for (int i =0; i< vtComponents.size();i++)
    	{
    		JPanel panInput = new JPanel(new GridBagLayout());    		
    		Border b1 = BorderFactory.createRaisedBevelBorder();
    		Border b2 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
    		panInput.setBorder(BorderFactory.createCompoundBorder(b1, b2));   		
    		
    		// One constraints object is reused for every row, so gridwidth and weighty carry over
    		// from earlier rows.
    		GridBagConstraints gcInput =  new GridBagConstraints();
    		gcInput.fill = GridBagConstraints.BOTH;    	
    		Component[][] compInput = vtComponents.elementAt(i);
    		for (int x = 0; x<compMaxRows;x++)
    		{
    			// Rows past this group's length get glue with vertical weight, so a 3-row group
    			// beside a 5-row one gets two glue rows and keeps its rows at the top.
    			if (x>=compInput.length)
    			{
    				gcInput.weighty = 1;
    				panInput.add(Box.createGlue(),gcInput);    				
    			}else
    			{
    			
	    			// A two-element row is laid out only when its left element is a JLabel;
	    			// otherwise neither component is added. Rows of any other length add just
	    			// element 0 across the full width.
	    			if (compInput[x].length==2)  //绘制左边带标签的组件
	    			{
	        			if (compInput[x][0] instanceof JLabel)
		    			{
		            		// The label reuses the group's raised bevel and gets 10 pixels of
		            		// horizontal padding.
		            		Border b3 = BorderFactory.createEmptyBorder(0, 10, 0, 10);
		            		((JLabel)compInput[x][0]).setBorder( BorderFactory.createCompoundBorder(b1, b3));
		        			
		        			gcInput.gridwidth =  1;        			
		        			panInput.add(compInput[x][0],gcInput);	        			
		        			
		        			// REMAINDER makes the right component end the grid row, so the next
		        			// pair starts a new line.
		        			gcInput.gridwidth =  GridBagConstraints.REMAINDER;
		        			panInput.add(compInput[x][1],gcInput);
		        			
		        			// Widens the right component's preferred size to at least 120 pixels,
		        			// e.g. a field preferring 80 becomes 120; this changes the caller's
		        			// component.
		        			Dimension dimon1 = compInput[x][1].getPreferredSize();
		        			if(dimon1.width<120)
		        			{
			        			dimon1.width = 120;
			        			compInput[x][1].setPreferredSize(dimon1);
		        			}
		    			}
	    			}else                   //没有左边的标签，当做常规组件绘制
	    			{
	    				gcInput.gridwidth =  GridBagConstraints.REMAINDER;
	    				panInput.add(compInput[x][0],gcInput);   
	    			}    			
    			}
    		}		
    		panel.add(panInput,gc);    		
    	}
    	int input;
    	// With a south panel, the grid goes NORTH and the extra panel CENTER, so the extra panel
    	// takes any spare height.
    	if(panSouth == null)
    		input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    	else
    	{    		
    		JPanel panCom = new JPanel(new BorderLayout());
    		panCom.add(panel,BorderLayout.NORTH);
    		panCom.add(panSouth,BorderLayout.CENTER);
    		input = JOptionPane.showConfirmDialog(msgShownComponent, panCom, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
    	}
		// Cancel and closing the window both give a value other than OK_OPTION and return false.
		if (input == JOptionPane.OK_OPTION)
			return true;
		else
			return false;					
	}
	
	/**
	 * Wraps one component in a raised bevel with 10 pixels of padding; returns true only for OK.
	 */
	public static boolean showDialogOkCanel(Component msgShownComponent,final String title,Component component)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));   		
		panel.add(component);
		
		int input = JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (input == JOptionPane.OK_OPTION)
			return true;
		else
			return false;			
	}
	
	/**
	 * Argument order is parent, component, title; there is no bevel, just a separator below the
	 * component with a 10-pixel gap.
	 */
	public static boolean showDialogOkCanel(Component parentComponent,Component component,final String title)
	{
		JPanel panel=new JPanel(new BorderLayout(0,10));
		panel.add(component);
		panel.add(new JSeparator(JSeparator.HORIZONTAL),BorderLayout.SOUTH);
		int input=JOptionPane.showConfirmDialog(parentComponent, panel,title,JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if(input==JOptionPane.OK_OPTION)
			return true;
	    else
	        return false;
	}
	
	/**
	 * Description: 显示统一风格的带边框信息面板
	 * @param msgShownComponent
	 * @param title        对话框显示的标题
	 * @param component       显示的组件
	 */
	public static void showDialogOK(Component msgShownComponent, final String title ,Component component)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);
		// DEFAULT_OPTION shows only an OK button, so the returned value is ignored.
		JOptionPane.showConfirmDialog(msgShownComponent, panel, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
	}
	
	public static void showDialogOK(Component parentComponent,Component component,final String title)
	{
		JPanel panel=new JPanel(new BorderLayout(0,10));
		panel.add(component);
		panel.add(new JSeparator(JSeparator.HORIZONTAL),BorderLayout.SOUTH);
		JOptionPane.showConfirmDialog(parentComponent, panel,title,JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * Description: 显示有多个button的对话框
	 * @param msgShownComponent 
	 * @param title 标题
	 * @param component 信息面板
	 * @param options 选项，例如{"yes", "no", "cancel"}
	 * @return 用户选择的变量名，如果针对上例如果用户选择"yes",返回0
	 */
	public static int showDialogMutilOption(Component msgShownComponent, final String title ,Component component,String[] options)
	{
		Border b1 = BorderFactory.createRaisedBevelBorder();
		Border b2 = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		panel.add(component);
		// Returns the index in options of the pressed button, or JOptionPane.CLOSED_OPTION (-1) if
		// the window is closed.
		return JOptionPane.showOptionDialog(msgShownComponent, panel, title, JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null,options,0);
	}
	
	public static boolean showMsgOkCance(Component msgShownComponent,String msg)
	{
		msg = msg + "\n\n";
		// This overload has no message-type argument, so Swing shows its question icon.
		int input=JOptionPane.showConfirmDialog(msgShownComponent, msg,Language.Question,JOptionPane.OK_CANCEL_OPTION);  

		if(input==JOptionPane.OK_OPTION)
			return true;
	    else
	        return false;
	}
	
	public static boolean showWarningMsgOkCancle(Component msgShownComponent,String msg)
	{
		msg = msg+"\n\n";
		int input=JOptionPane.showConfirmDialog(msgShownComponent, msg,
				Language.Warning,JOptionPane.OK_CANCEL_OPTION,JOptionPane.WARNING_MESSAGE);
		if(input==JOptionPane.OK_OPTION)
			return true;
		else
			return false;		
	}
	
	/**
	 * Description: 显示警告信息对话框
	 * @param msgShownComponent
	 * @param msg
	 * @return 用户选择的变量，如果点击"yes"按钮，将返回true
	 */
	public static boolean showWarningMsgYesNo(Component msgShownComponent,String msg)
	{
		msg = msg+"\n\n";
		int input=JOptionPane.showConfirmDialog(msgShownComponent, msg,
				Language.Warning,JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
		// Pressing No or closing the window returns false.
		if(input==JOptionPane.YES_OPTION)
			return true;
		else
			return false;		
	}
	
	/*
	 * Display information message.
	 */
	public static void showInfoMsg( Component msgShownComponent,String msg)
	{
		showMessage(msgShownComponent, msg, null,JOptionPane.INFORMATION_MESSAGE);
	}
	
	/*
	 * Display warning message
	 */
	public static void showWarningMsg(Component msgShownComponent,String msg)
	{
		showMessage(msgShownComponent, msg, null, JOptionPane.WARNING_MESSAGE);
	}
	
	/*
	 * Display error message
	 */
	public static void showErrorMsg(Component msgShownComponent,String msg)
	{	
		showMessage(msgShownComponent, msg, null,JOptionPane.ERROR_MESSAGE);
	}
	

	public static void showErrorMsg(Component msgShownComponent,String msg,Exception e)
	{	
		showMessage(msgShownComponent, msg, e, JOptionPane.ERROR_MESSAGE);
	}	
	
	/**
	 * errorType selects one of three branches; any other value shows nothing. A non-null exception
	 * is passed to Debug.print before the dialog opens.
	 */
	private static void showMessage(Component msgShownComponent,String msg,Exception e,int errorType)
	{		
		msg = msg + "\n\n";
		
		if(e!=null)
			Debug.print(e);
		switch (errorType)
		{
			case JOptionPane.ERROR_MESSAGE:
				if (msgShownComponent instanceof ServerFrame)
				{
					final JLabel labTimer = new JLabel();					
					final JPanel panMsg = new JPanel(new GridLayout(0,1));
					
					// Splits the text into one label per line for the one-column grid. For "a\nb"
					// plus the added "\n\n", labels "a", "b" and "" come from the loop and a final
					// "" from the line after it.
					while(msg.contains("\n"))
					{
						panMsg.add(new JLabel(msg.substring(0,msg.indexOf("\n"))));
						msg = msg.substring(msg.indexOf("\n")+1);						
					}					
					panMsg.add(new JLabel(msg));
					panMsg.add(labTimer, BorderLayout.SOUTH);
					panMsg.add(new JLabel());
					// labTimer was already added above, and adding it to the same panel again
					// moves it, so it ends up between two empty spacer labels.
					panMsg.add(labTimer);
					panMsg.add(new JLabel());
					
					// 倒计时结束后停止服务
					Thread threadCountDown = new Thread()
					{
						public void run()
						{
							// Names the thread from the configured thread enum so it can be told
							// apart from other threads.
							this.setName(SysParam.ThreadConfig.THREAD_CountDownTimer.name());
							// The post-decrement test shows 59 down to 0, one second apart, so
							// about 60 seconds pass before the service is stopped.
							for(int i=60;i-->0;)
							{
								labTimer.setText("<HTML>" + Language.Msg73 + "<FONT COLOR='red'> "+ i + "</FONT> s"+"." +"</HTML>");
								panMsg.validate();
								panMsg.repaint();
								try
								{
									Thread.sleep(1000);
								}catch(InterruptedException e){return;}
							 }							
							// Stops the service only if a frame still exists when the countdown
							// ends.
							if (ServerFrame.getFrame()!=null)
								ServerFrame.getFrame().stopService();
						 }
					};
					threadCountDown.start();
					
					// This call blocks until the user closes the dialog, while the countdown
					// thread keeps updating the label.
					JOptionPane.showMessageDialog(msgShownComponent, panMsg, Language.Error, JOptionPane.ERROR_MESSAGE);
					
					// Closing the dialog before the countdown ends interrupts the sleep, and the
					// thread returns without calling stopService.
					if (threadCountDown.isAlive())
						threadCountDown.interrupt();
										
				}else
					JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Error, JOptionPane.ERROR_MESSAGE);
				break;				
			case JOptionPane.INFORMATION_MESSAGE:
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Information, JOptionPane.INFORMATION_MESSAGE);
				break;				
			case JOptionPane.WARNING_MESSAGE:
				JOptionPane.showMessageDialog(msgShownComponent, msg, Language.Warning, JOptionPane.WARNING_MESSAGE);
				break;				
		}
	}
	
	/**
	 * Description:显示服务器端错误信息
	 * @param msg
	 */
	public static void printServerErrorMsg(String msg)
	{
		// Prefixes each line with a tab under a header, e.g. "a\nb" becomes "Error
		// message:\n\ta\n\tb", then writes it to the server frame and to standard output.
		String msg1="Error message:\n\t"+(msg.replaceAll("\n", "\n\t"));
		ServerFrame.getFrame().printTimeln(msg1);
		System.out.println(msg1);
	}
	
	public static void showScrollMsg(Component msgShownComponent,String msg,int optionType,String title)
	{
		// Word wrapping with a fixed 550 by 300 viewport keeps long text readable inside a scroll
		// pane. optionType is passed on as the message type and sets the icon.
		JTextArea textArea = new JTextArea(msg);
		JScrollPane scrollPane = new JScrollPane(textArea);
		textArea.setLineWrap(true);        
		textArea.setWrapStyleWord(true); 
		scrollPane.setPreferredSize(new Dimension(550,300));
		JOptionPane.showMessageDialog(msgShownComponent,scrollPane,title,optionType);
	}
	
	public static void showHtmlPage(Component msgShownComponent,Vector<String> vtMsg,int optionType,String title)
	{
		// Fragments are joined as they are, so they may carry HTML markup; an empty vector gives
		// an empty body.
		String html = "<html><body>";
		for (String msg :vtMsg)
			html += msg;
		html += "</body></html>";
		// The editor pane renders the joined text as HTML inside a fixed 500 by 400 scroll pane.
		JScrollPane scrollPane =new JScrollPane(new JEditorPane("text/html",html));
		scrollPane.setPreferredSize(new Dimension(500,400));
		JOptionPane.showMessageDialog(msgShownComponent, scrollPane, title, optionType);		
	}
	
}
