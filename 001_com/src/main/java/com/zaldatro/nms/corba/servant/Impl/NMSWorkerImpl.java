/*
 * Client side of a CORBA link to the management server. It logs in through CorbaOperator, keeps
 * the broker proxy and a per-login session id, and forwards almost every panel request to that
 * broker. Any remote failure goes through showCorbaErrorMsg, which forces a logout, and the caller
 * gets null, false or -1. Three daemon threads share the broker field: ThreadMessegeProcessor
 * drains messages the server pushed into vtMessages through addMessage, ThreadClientEventRefresher
 * polls per-client events to rebuild the tree and topology, and ThreadBorkerKeepAliveChecker pings
 * the server and runs reconnection with the stored credentials. loginServer must succeed before
 * any broker call and before startThread, because it sets broker, id and the role flags.
 */
package com.zaldatro.nms.corba.servant.Impl;

import com.zaldatro.nms.admin.RolePanel;
import com.zaldatro.nms.client.AlarmPanel;
import com.zaldatro.nms.client.ClientFrame;
import com.zaldatro.nms.client.InventoryPanel;
import com.zaldatro.nms.client.NetworkPanel;
import com.zaldatro.nms.client.TrapPanel;
import com.zaldatro.nms.corba.servant.NMSAgent;
import com.zaldatro.nms.corba.servant.NMSAlarmEvent;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.corba.servant.NMSBatch;
import com.zaldatro.nms.corba.servant.NMSBroker;
import com.zaldatro.nms.corba.servant.NMSClientEvent;
import com.zaldatro.nms.corba.servant.NMSClientEventImpl;
import com.zaldatro.nms.corba.servant.NMSDeviceAlarm;
import com.zaldatro.nms.corba.servant.NMSEvent;
import com.zaldatro.nms.corba.servant.NMSImage;
import com.zaldatro.nms.corba.servant.NMSImageImpl;
import com.zaldatro.nms.corba.servant.NMSMessage;
import com.zaldatro.nms.corba.servant.NMSMessageImpl;
import com.zaldatro.nms.corba.servant.NMSMessageImpl.TYPE;
import com.zaldatro.nms.corba.servant.NMSMibProp;
import com.zaldatro.nms.corba.servant.NMSMibPropImpl;
import com.zaldatro.nms.corba.servant.NMSNodeItem;
import com.zaldatro.nms.corba.servant.NMSOIDMonitoredEventImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageCopyImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageRestoreImpl;
import com.zaldatro.nms.corba.servant.NMSParamManageSaveImpl;
import com.zaldatro.nms.corba.servant.NMSPmConfig;
import com.zaldatro.nms.corba.servant.NMSPmPeriod;
import com.zaldatro.nms.corba.servant.NMSSystemEvent;
import com.zaldatro.nms.corba.servant.NMSSystemEventImpl;
import com.zaldatro.nms.corba.servant.NMSTemplateAlarm;
import com.zaldatro.nms.corba.servant.NMSTimeSyncer;
import com.zaldatro.nms.corba.servant.NMSTopology;
import com.zaldatro.nms.corba.servant.NMSTopologyDevice;
import com.zaldatro.nms.corba.servant.NMSTopologyEquip;
import com.zaldatro.nms.corba.servant.NMSTopologyImpl;
import com.zaldatro.nms.corba.servant.NMSTopologyLocation;
import com.zaldatro.nms.corba.servant.NMSTrapEventImpl;
import com.zaldatro.nms.corba.servant.NMSTreeImpl;
import com.zaldatro.nms.corba.servant.NMSTreeLink;
import com.zaldatro.nms.corba.servant.NMSTreeNodeImpl;
import com.zaldatro.nms.corba.servant.NMSUpgrade;
import com.zaldatro.nms.corba.servant.NMSUpgrader;
import com.zaldatro.nms.corba.servant.NMSWebUpgradeImpl;
import com.zaldatro.nms.corba.servant.NMSWorker_Tie;
import com.zaldatro.nms.db.DbDrivable;
import com.zaldatro.nms.db.DbSql;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.MakeVersion;
import com.zaldatro.nms.setup.SysParam.ThreadConfig;
import com.zaldatro.nms.topology.TopologyLocation;
import com.zaldatro.nms.topology.TopologyPanel;
import com.zaldatro.nms.tree.DbNode;
import com.zaldatro.nms.tree.DbNodeable;
import com.zaldatro.nms.tree.EmsTree;
import com.zaldatro.nms.tree.EmsTreeModel;
import com.zaldatro.nms.tree.EmsTreeNode;
import com.zaldatro.nms.tree.NmsDBMapNode;
import com.zaldatro.nms.tree.NmsDBNodeDescription;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.tree.device.MibProperty;
import com.zaldatro.nms.userUI.LoginFrame;
import com.zaldatro.nms.util.CorbaOperator;
import com.zaldatro.nms.util.DaemonThread;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.Encoder;
import com.zaldatro.nms.util.MonitoredOIDInfo;
import com.zaldatro.nms.util.ServerInventoryInfo;
import com.zaldatro.nms.util.UIFormatter;
import com.zaldatro.nms.util.UIMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.io.IOUtils;
import org.omg.CORBA.IntHolder;

/**
 * Also serves as the DbDrivable database access for the client: dbExecute, dbQuery and the row
 * counts run their SQL on the server through the broker, not locally.
 */
public class NMSWorkerImpl extends NMSWorker_Tie implements DbDrivable
{
	public static final int 			SERVER_SIDE				= 0;
	public static final int 			CLIENT_SIDE				= 1;

	//与权限设置页配套的权限区分
	private boolean[] 					userRoleFuncBits 	= new boolean[RolePanel.ROLEFUNCTION.length]; //全false
	/**
	 * These flags and the role bits above stay false (and idleLimitMin stays 0) until a
	 * SERVER_LOGIN_SUCCEED reply fills them; idleLimitMin can change again later when a
	 * SERVER_USERIDLE_CHANGED message is processed.
	 */
	private boolean						isUserHasAdminRole 	= false;
	private boolean						isTelecom			= false;
	private boolean						isIndustrial		= false;
	private int							idleLimitMin 		= 0;

	/**
	 * Session id sent with most broker calls; loginServer builds it as username, underscore,
	 * current millis (user "ops" at millis 5000 gives "ops_5000"), so every login, including a
	 * reconnect, gets a fresh id.
	 */
	private String 						id;
	private String						username; //登录的用户名
	private String						password; //登录的密码
	private String						orbHost;
	private NMSBroker 					broker; //CORBA远程调用代理
	/**
	 * Synchronized list fed by addMessage on the CORBA side and drained from index 0 by
	 * ThreadMessegeProcessor, so the list order is the processing order.
	 */
	private List<NMSMessage> 			vtMessages 			= Collections.synchronizedList(new Vector<NMSMessage>());
	private ThreadMessegeProcessor 		threadMessage; //服务器回应消息线程
	private ThreadBorkerKeepAliveChecker threadKeepAlive; //CORBA连接检测线程
	private ThreadClientEventRefresher	threadEventRefresher; //客户端事件解析线程
	
	/**
	 * One table and scroll pane are created in the constructor and reused by every showTrapreal
	 * window, so column setup and rows persist between openings.
	 */
	private JTable						table_trapreal;
	private	JScrollPane					scrtrap;
	private boolean						trapreal_stop;

	public NMSBroker getBroker()
	{
		return broker;
	}

	public String getUsername()
	{
		return username;
	}
	
	/**
	 * The role getters read fixed positions in userRoleFuncBits: 0 system, 1 network, 2 device, 3
	 * alarm, matching the position of each character in the role string sent at login.
	 */
	public boolean isUserSystemRole()
	{
		return userRoleFuncBits[0];
	}

	public boolean isUserNetworkRole()
	{
		return userRoleFuncBits[1];
	}

	public boolean isUserDeviceRole()
	{
		return userRoleFuncBits[2];
	}

	public boolean isUserAlarmRole()
	{
		return userRoleFuncBits[3];
	}
	
	public boolean isTelecom()
	{
		return isTelecom;
	}
	
	public boolean isIndustrial()
	{
		return isIndustrial;
	}
	
	public int getIdleLimitMin()
	{
		return idleLimitMin;
	}

	private void setIdleLimitMin(int min)
	{
		idleLimitMin = min;
	}

	public boolean isUserHasAdminRole()
	{
		return isUserHasAdminRole;
	}

	public NMSWorkerImpl()
	{
		table_trapreal = new JTable(0,5);
		scrtrap = new JScrollPane(table_trapreal);
	}
	
	/**
	 * Reports whether the keep-alive thread is inside its reconnect cycle; before startThread has
	 * run there is no checker and the answer is false. loginServer uses this to avoid parent
	 * windows and dialogs while retrying.
	 */
	public boolean getReconnectMode()
	{
		if (threadKeepAlive != null)
		{
			synchronized (threadKeepAlive.isReconnectMode)
			{
				return threadKeepAlive.isReconnectMode.booleanValue();
			}
		}
		else
			return false;
	}

	/**
	 * Any exception from the remote call is turned into a forced logout by showCorbaErrorMsg and
	 * reported here as false.
	 */
	public boolean dbExecute(String query)
	{
		try
		{
			broker.dbExecute(query);
			return true;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * An empty result array is mapped to null, so callers check for null rather than length; a
	 * failed call also yields null.
	 */
	@Override
	public String[][] dbQuery(String query)
	{
		try
		{
			String[][] result = broker.dbQuery(query);
			return result.length == 0 ? null : result;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	/**
	 * -1 signals a failed remote call, since a real row count is never negative.
	 */
	@Override
	public int dbQueryRowCount(String fromSql)
	{
		try
		{
			return broker.dbQueryRowCount(fromSql);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	
	@Override
	public int dbTableRowCount(String tableName)
	{
		try
		{
			return broker.dbTableRowCount(tableName);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	//登录服务器 用于ClientFrame
	public TYPE loginServer(String orbHost, String orbPort, String orbInitialHost, String orbInitialPort, String username, String password, boolean isLast) throws SocketException
	{
		// Credentials and host are stored before any remote work so reLoginServer can replay this
		// call later with the same values.
		this.id = username + "_" + System.currentTimeMillis();
		this.username = username;
		this.password = password;
		this.orbHost = orbHost;
		
		//CORBA命名服务器初始化
		if (!CorbaOperator.initOrb(ClientFrame.getFrame_2(), orbHost, orbPort, orbInitialHost, orbInitialPort))
			return TYPE.SERVER_LOGIN_FAILED;

		//CORBA对象绑定     
		//重连时不传入父窗口
		if (!CorbaOperator.bindServiceObject(getReconnectMode() ? null : ClientFrame.getFrame_2(), this))
		{
			// The ORB was already initialised when binding failed, so it is destroyed here to
			// leave no half-open ORB; in reconnect mode binding was given no parent window so no
			// dialog pops up.
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}
		
		// hostInfo has the form hostname/orbHost/MAC and is sent encrypted to the server as the
		// client's identity at login.
		String hostInfo = null;
		try
		{
			//主机名，ip
			hostInfo = InetAddress.getLocalHost().getHostName() + "/" + orbHost;
			StringBuilder sb = new StringBuilder();
			NetworkInterface netIf = NetworkInterface.getByInetAddress(InetAddress.getByName(orbHost));
			// The MAC is taken from the interface that owns orbHost; when no interface matches or
			// it has no hardware address, an empty array makes the MAC part an empty string.
			byte[] mac = netIf == null ? null : netIf.getHardwareAddress(); //本机的mac地址
			if (mac == null)
				mac = new byte[0];
			// Each byte becomes two upper-case hex digits, with a dash between bytes only: bytes
			// 0x00, 0x1A, 0x2B give "00-1A-2B".
			for (int i = 0; i < mac.length; i++)
			{
				sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));
			}
			hostInfo += "/" + sb.toString(); //拼接
		}
		catch (Exception e1)
		{
			// Failing to resolve the local host or interface aborts login here, before any broker
			// is obtained.
			return TYPE.SERVER_LOGIN_FAILED;
		}

		//获取CORBA通信代理对象
		broker = CorbaOperator.getServiceObject(ClientFrame.getFrame_2());
		
		//服务器断开
		if (broker == null)
		{
			// During reconnection the error dialog is suppressed so the reconnect loop can keep
			// retrying silently.
			if (!getReconnectMode())
				UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg103);
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}

		// broker.login passes this worker itself as the callback object, which is how the server
		// later reaches addMessage; the reply is cast to NMSMessageImpl and toMessageType fills
		// its type field before the switch reads it.
		NMSMessageImpl message = null;
		try
		{
			//CORBA登录验证，返回服务器的Message
			message = (NMSMessageImpl) broker.login(Encoder.getEncryption(username), Encoder.getEncryption(password), id, Encoder.getEncryption(hostInfo), isLast, this);
			message.toMessageType();
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			CorbaOperator.destoryOrb();
			return TYPE.SERVER_LOGIN_FAILED;
		}

		
		boolean isErrMsg = false;
		String msg = null;
		// Only SERVER_LOGIN_SUCCEED keeps the ORB alive; every other outcome falls through to
		// destoryOrb below, and the listed failure types also choose which error text is shown.
		switch (message.type)
		{
		case SERVER_LOGIN_SUCCEED:
			// On success the reply events form a fixed layout of NMSSystemEvent values: 0
			// evaluation flag, 1 role bit string, 2 admin flag, 3 telecom flag, 4 industrial flag,
			// 5 idle limit in minutes.
			boolean isEvaluation = Integer.parseInt(((NMSSystemEvent) message.events[0]).value) == 1; //license是否是演示版
			if (isEvaluation)
				ClientFrame.getFrame_2().createLicense(2);
			else
				ClientFrame.getFrame_2().destroyLicense();

			//用户角色
			String bits = ((NMSSystemEvent) message.events[1]).value;
			// The role string must have at least as many characters as userRoleFuncBits has
			// entries; "1010" sets system and device true and network and alarm false.
			for (int i = 0; i < userRoleFuncBits.length; i++)
			{
				userRoleFuncBits[i] = bits.substring(i, i + 1).equals("1"); //设置该用户的所有角色 boolean数组
			}
			isUserHasAdminRole = ((NMSSystemEvent) message.events[2]).value.equals("1"); //是否是管理员
			isTelecom = ((NMSSystemEvent) message.events[3]).value.equals("1"); //电信还是其他
			isIndustrial = ((NMSSystemEvent) message.events[4]).value.equals("1");//工业还是其他
			idleLimitMin = Integer.parseInt(((NMSSystemEvent) message.events[5]).value); //最大空闲时间
			break;

		case SERVER_LOGIN_FAILED:
			isErrMsg = true;
			msg = Language.Msg124;
			break;
		// A two-connection refusal only shows an error on the last attempt (isLast), so earlier
		// attempts can fail quietly and be retried.
		case SERVER_LOGIN_BICONNECTION_FAILED:
			isErrMsg = isLast;
			msg = Language.Msg163;
			break;
		case SERVER_LOGIN_DBCONNECT_FAILED:
			isErrMsg = true;
			msg = Language.Msg123;
			break;
		case SERVER_LOGIN_CLIENTNUM_OVER:
			isErrMsg = true;
			msg = Language.Msg126;
			break;
		case SERVER_ACL_MATCH_FAILED:
			isErrMsg = true;
			msg = Language.Msg229;
			break;

		// For an expired license, event 0 again says whether it was an evaluation license, which
		// selects between the two expiry messages.
		case SERVER_LICENSE_VALIDDATE_EXPIRED:
			isErrMsg = true;
			isEvaluation = Integer.parseInt(((NMSSystemEvent) message.events[0]).value) == 1;
			msg = isEvaluation ? Language.Msg121 : Language.Msg122;
			break;

		default:
			break;
		}

		// Any non-success outcome releases the ORB so the next login attempt starts from a fresh
		// initialisation.
		if (message.type != TYPE.SERVER_LOGIN_SUCCEED)
			CorbaOperator.destoryOrb();

		//错误信息提示框
		if (isErrMsg)
		{
			// The generic login-failed text is prepended, giving a two-line dialog: a heading line
			// and the specific reason.
			msg = Language.Msg127 + "\n" + msg;
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
		}

		return message.type;
	}

	//重连服务器
	public TYPE reLoginServer()
	{
		// Replays the last login using the stored host, user and password with ports read from the
		// settings; isLast is true so refusal messages are still shown when not in reconnect mode.
		String orbHost = this.orbHost;
		String orbPort = LoginFrame.getPropConfig().getProperty("clientORBPort");
		String nameServerHost = ClientFrame.getPropSetting("Login.NameServerHost");
		String nameServerPort = ClientFrame.getPropSetting("Login.NameServerPort");
		String username = this.username;
		String password = this.password;

		try
		{
			return loginServer(orbHost, orbPort, nameServerHost, nameServerPort, username, password, true);
		}
		catch (SocketException e)
		{
			return TYPE.SERVER_LOGIN_FAILED;
		}
	}

	/**
	 * broker is cleared in every case, so after logout every broker-based method here fails until
	 * a new login.
	 */
	public void logoutServer(int actionCode)
	{
		if (broker != null)
		{
			try
			{
				broker.logout(id, actionCode);
			}
			catch (Exception e)
			{
				// Nulling broker before showCorbaErrorMsg makes that call do nothing, so a failed
				// logout does not start another logout or show the disconnect dialog.
				broker = null;
				Debugger.print(e);
				showCorbaErrorMsg(e);
			}
		}
		
		broker = null;
	}

	/**
	 * Acts only while a broker is still held: it triggers the frame's logout and shows the
	 * server-disconnected message. With broker already null, repeated failures stay silent.
	 */
	private void showCorbaErrorMsg(Exception e)
	{	
		if(broker != null)
		{
			ClientFrame.getFrame_2().doLogout();
			UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg103);
		}
		
	}

	//服务器回应消息
	@Override
	public void addMessage(NMSMessage message)
	{
		// Runs on the CORBA callback path. SNMP set results are inserted at the head so the
		// processor handles them before older messages, which matters to the polling loop in
		// updateAgentConfig; a login-success echo is dropped.
		NMSMessageImpl msg = (NMSMessageImpl) message;
		msg.toMessageType();
		Debugger.print("receive message:" + msg, false);

		switch (msg.type)
		{
		case SERVER_SNMPSET_SUCCEED:
		case SERVER_SNMPSET_FAILED:
			vtMessages.add(0, message);
			break;
		case SERVER_LOGIN_SUCCEED: //客户端不处理这条信息
			break;
		default: //其他类型信息 vtMessage有值
			vtMessages.add(message);
			break;
		}
	}

	//发送到服务器
	public void sendMessage(NMSMessage message)
	{
		// Requests for a polled agent whose "Connect" property reads "disconnected" (any case) are
		// dropped without contacting the server; agents not in the polled set are always sent.
		AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
		if (agentNode != null && agentNode.getMibPropertyValue("Connect").equalsIgnoreCase("disconnected"))
			return;
		//发请求
		try
		{
			broker.addMessage(message);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public void clearMessage()
	{
		vtMessages.clear();
	}

	public NMSAgent[] getServerPolledAgents()
	{
		try
		{
			return broker.getAgents();
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSMibProp[] getAgentTemplateMibProps(AgentNode agentNode)
	{
		NMSMibProp[] commonMIBProps = null;
		try
		{
			// Returns null when the call fails, after the forced logout.
			commonMIBProps = broker.getAgentTemplateMibProps(agentNode.serverAgent.dbId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
		return commonMIBProps;
	}

	public Vector<Integer> getAgentIdsByUsername()
	{
		try
		{
			Vector<Integer> vtAgentIds = new Vector<Integer>();
			// Server ids arrive as strings and are parsed into integers; a non-numeric id throws
			// and is handled like a remote failure, returning null.
			for (String id : broker.getAgentIdsByUsername(username))
			{
				vtAgentIds.add(Integer.parseInt(id));
			}
			return vtAgentIds;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public boolean updateAgentConfig(int agentDbId, NMSMibProp[] mibProps)
	{
		try
		{
			broker.updateAgentConfig(agentDbId, mibProps, username);
			return true;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void updateAgentConfig(Vector<MibProperty> vtMibProperties)
	{
		updateAgentConfig(vtMibProperties, -1);
	}
	
	/**
	 * With agentDbIdFin of -1 the target agent is taken from the first property; otherwise the
	 * given id is used and the agent's name is shown in the progress text.
	 */
	public void updateAgentConfig(Vector<MibProperty> vtMibProperties, final int agentDbIdFin) //agentDbIdFin为-1时取属性所属设备
	{
		// The same 30-second value limits both the polling loop below and the progress dialog, one
		// poll per second.
		final int timeout = 30; //30秒

		Thread taskThread = new Thread()
		{
			@Override
			public void run()
			{
				this.setName(ThreadConfig.THREAD_UpdateUserConfig.name());

				int agentDbId = -1;
				
				// Converts the UI properties into wire objects carrying oid, name and the user's
				// new value, and resets each property's snmpSetStatus to 0 so the poll below only
				// sees results for this request.
				NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
				for (int i = 0; i < mibProps.length; i++)
				{
					MibProperty mibProperty = vtMibProperties.get(i);
					// Only the first property decides the agent id, so all properties in one call
					// are expected to belong to the same agent.
					if (agentDbId == -1 && agentDbIdFin == -1) 
						agentDbId = mibProperty.agentNode.getNodeDbId();
					mibProps[i] = new NMSMibPropImpl();
					mibProps[i].oid = mibProperty.oid;
					mibProps[i].oidName = mibProperty.oidName;
					mibProps[i].newValue = mibProperty.userConfigValue;
					mibProperty.snmpSetStatus = 0; //未设定状态，成功or失败
				}
				
				// If the send fails, showCorbaErrorMsg has already logged out, so the thread
				// simply ends without polling.
				if(!updateAgentConfig(agentDbIdFin == -1 ? agentDbId:agentDbIdFin, mibProps))
					return;

				//等待服务器回复snmp set状态，更新界面 控制读表的时间
				int timer = timeout;
				// snmpSetStatus is written by processProperty on the message thread: 1 success, 2
				// failure. Successes are removed from the caller's vector, so it shrinks as
				// replies arrive.
				while (timer-- > 0)
				{
					int failedNum = 0;
					//更新 mibPropertiesTable
					for (int i = 0; i < vtMibProperties.size(); i++)
					{
						MibProperty property = vtMibProperties.get(i);
						
						switch (property.snmpSetStatus)
						{
						case 1:
							// Stepping i back after removal keeps the next element from being
							// skipped: removing index 1 of 3 moves the old index 2 into 1, which
							// is checked next.
							vtMibProperties.remove(i); //vtMibProperties.remove的都是设定成功，无需提示
							i--;
							continue;
							
						case 2:
							failedNum++;
							break;

						default:
							break;
						}
					}

					try
					{
						sleep(1000);
					}
					catch (Exception e2)
					{
						e2.printStackTrace();
					}
					// Stops early once nothing is pending: either all succeeded (empty) or every
					// remaining property failed. With 3 properties, one success and one failure
					// leave size 2 and failedNum 1, so polling continues.
					if (vtMibProperties.size() == 0 || vtMibProperties.size() == failedNum) 
						break;
				}
				
				// Whatever remains after the loop, failed or still unanswered after 30 seconds, is
				// listed by display name in one error message, and each such property fires a
				// value change so its table cell redraws.
				if (vtMibProperties.size() != 0) //说明存在设定失败的，弹框提示
				{
					//设定失败的，在mibPropertiesTable有显示
					String msg = Language.Device + ": " + vtMibProperties.get(0).agentNode.serverAgent.name + "\n\n";
					msg += Language.MsgClient20;
					for (MibProperty property : vtMibProperties)
					{
						msg += "\n" + property.displayedName;
						property.firePropertyValueChanged();
					}
					
					// A single remaining property under either of the two OID prefixes suppresses
					// the error dialog; the properties still fire their value change above.
					boolean booLoading = false;
					if (vtMibProperties.size() == 1)
					{
						String oidNum = vtMibProperties.get(0).oid;
						if (oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.2") || oidNum.startsWith(".1.3.6.1.4.1.4756.121.10.7.3"))
							booLoading = true;	
					}
					
					//模块读操作时不提示错误窗口
					if (!booLoading)
					UIMessage.showErrorMsg(ClientFrame.getFrame_2(), msg);
				}
				
			}
		};

		//界面提示正在执行Set操作
		String globalMsg = agentDbIdFin == -1 ? "" : vtMibProperties.get(0).agentNode.serverAgent.name + ", ";
		// The task thread is handed to the progress dialog together with the timeout; the empty
		// prefix is used when the agent was derived from the properties.
		UIFormatter.showProcessBarDialog(ClientFrame.getFrame_2(), globalMsg + Language.MsgClient19, taskThread, timeout);
	}

	//监视配置
	public void addAgentView(Vector<MibProperty> vtMibProperties)
	{
		// Registers the listed OIDs as watched for this session; the agent id comes from the first
		// property, and the server gets one NMSMibProp per entry carrying only the oid.
		int agentDbId = -1;
		NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
		for (int i = 0; i < mibProps.length; i++)
		{
			MibProperty mibProperty = vtMibProperties.get(i);
			if (agentDbId == -1)
				agentDbId = mibProperty.agentNode.getNodeDbId();
			mibProps[i] = new NMSMibPropImpl();
			if (mibProperty == null)
				mibProps[i].oid = "";
			else
				mibProps[i].oid = mibProperty.oid;
		}

		try
		{
			broker.addAgentView(id, agentDbId, mibProps);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	//监视取消
	public void removeAgentView(Vector<MibProperty> vtMibProperties)
	{
		// Mirror of addAgentView: the same session id, agent id and OID list are sent so the
		// server can drop exactly what was registered.
		int agentDbId = -1;
		NMSMibProp[] mibProps = new NMSMibProp[vtMibProperties.size()];
		for (int i = 0; i < mibProps.length; i++)
		{
			MibProperty mibProperty = vtMibProperties.get(i);
			if (agentDbId == -1)
				agentDbId = mibProperty.agentNode.getNodeDbId();
			mibProps[i] = new NMSMibPropImpl();
			if (mibProperty == null)
				mibProps[i].oid = "";
			else
				mibProps[i].oid = mibProperty.oid;
		}

		try
		{
			broker.removeAgentView(id, agentDbId, mibProps);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrader getUpgrader()
	{
		try
		{
			return broker.getUpgrader();
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void editUpgrader(NMSUpgrader upgrader)
	{
		try
		{
			broker.editUpgrader(upgrader);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public NMSTimeSyncer getTimeSyncer()
	{
		try
		{
			return broker.getTimeSyncer(username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public void setTimeSyncAgent(int[] agentDbIds, int type)
	{
		try
		{
			broker.setTimeSyncAgent(agentDbIds, type);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public void setTimeSyncNTPAddress(String ip)
	{
		try
		{
			broker.setTimeSyncNTPAddress(ip);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	//时间同步
	public void syncTimeAction()
	{
		try
		{
			broker.syncTimeAction(username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public NMSUpgrade[] getUpgrades(IntHolder status, IntHolder type)
	{
		return broker.getUpgrades(status, type);
	}
			
	public EmsTreeNode getTreeRootNode(int treeDbId)
	{
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		
		try
		{
			// treeDbId 0 means "the user's default tree": the query result's row 0 is treated as a
			// header, so fewer than two rows or a stored id of 0 means there is none.
			if (treeDbId == 0)
			{
				String sqlstr = DbSql.getUserDefaultTree(username);
				String[][] result = broker.dbQuery(sqlstr);
				if (result.length == 0 || result.length == 1)
					return null;
				treeDbId = Integer.parseInt(result[1][0]);
				if (treeDbId == 0)
					return null;
			}
			else
			{
				// Opening any tree other than tree 1 records it as the user's default, so a later
				// call with 0 reopens it.
				if(treeDbId != 1)
				{
					String sqlstr = DbSql.setUserDefaultTree(treeDbId, username);
					broker.dbExecute(sqlstr); //存在则修改，不存在则新增
				}
			}
				
			nodes = broker.getTreeNodes(treeDbId,username);
			links = broker.getTreeLinks(treeDbId,username);
			// A tree without nodes or without links yields no root; links[0] is needed below to
			// find the root.
			if (nodes.length == 0 || links.length == 0)
			{
				return null;
			}
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}

		// Nodes are indexed by database id so links can join them; a later node with the same id
		// replaces an earlier entry.
		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for (int i = 0; i < nodes.length; i++)
		{
			int nodeTreeDBId	= nodes[i].treeDBId;
			int nodeDBId 		= nodes[i].nodeDBId;
			int nodeTypeDBId 	= nodes[i].nodeTypeId;
			String nodeName 	= nodes[i].nodeName;

			// Node type 1 and 2 build plain and map nodes; other nodes belonging to tree 1 are
			// plain too; everything else is a device, which reuses the live polled AgentNode when
			// one exists so tree and polling share one object.
			EmsTreeNode treeNode = null;
			/**
			 * 节点类型：1：系统节点，2：地图节点 3：设备节点 
			 * */
			if (nodeTypeDBId == 1)
			{
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
			}
			else if (nodeTypeDBId == 2)
			{
				treeNode = new NmsDBMapNode(this, nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
			}
			else if (nodeTreeDBId == 1)
			{
				treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
			}
			else //type==3
			{
				 // Reusing the polled AgentNode means its connection and alarm state show in the
				 // tree directly.
				 AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
				 if (agentNode == null)
					 //不在任务队列，比如遥测转SNMP后，删除在了老的任务队列
					 treeNode = new DbNode(nodeTreeDBId, nodeDBId, nodeTypeDBId, nodeName);
				 else
					 treeNode = agentNode;
			}
			hmTreeNodes.put(nodeDBId, treeNode);
		}

		// Tree 1 ignores the stored link order and sorts each parent's children by display text;
		// other trees use each link's own index.
		if (treeDbId == 1)
		{
			HashMap<Integer, TreeSet<String>> hmParentNodeChildren = new HashMap<Integer, TreeSet<String>>();
			for (NMSTreeLink link : links)
			{
				int parentId = link.parentId;
				int childId = link.childId;
				EmsTreeNode childNode = hmTreeNodes.get(link.childId);
				// Children are grouped per parent in a TreeSet of "text:id" strings, so sorting is
				// alphabetical by text with the id breaking ties: "Beta:7" and "Alpha:9" give
				// Alpha at 0, Beta at 1.
				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(parentId);
				if (parentNodeChildren != null)
					parentNodeChildren.add(childNode.getDescription().getNodeText() + ":" + childId);
				else
				{
					parentNodeChildren = new TreeSet<String>();
					parentNodeChildren.add(childNode.getDescription().getNodeText() + ":" + childId);
					hmParentNodeChildren.put(parentId, parentNodeChildren);
				}
			}
			
			// Parents missing from the node map are skipped; each remaining parent receives its
			// children at indexes 0, 1, 2 in sorted order.
			Iterator<Integer> it = hmParentNodeChildren.keySet().iterator();
			while (it.hasNext())
			{
				int key = it.next();
				TreeSet<String> parentNodeChildren = hmParentNodeChildren.get(key);
				EmsTreeNode parentNode = hmTreeNodes.get(key);
				if (parentNode == null) 
				{
					continue; 
				}
				int index = 0;
				Iterator<String> itChildren = parentNodeChildren.iterator();
				while (itChildren.hasNext())
				{
					String childIdName = itChildren.next();
					// The id is taken after the last colon, so node text that itself contains
					// colons still resolves to the right id.
					String[] values = childIdName.split(":");
					EmsTreeNode childNode = hmTreeNodes.get(Integer.parseInt(values[values.length-1]));
					parentNode.insert(childNode, index);
					index ++;
				}
			}
		}
		else
		{
			// Link 0 only names the root (its child), so insertion starts at link 1; links whose
			// parent is not in the map are ignored.
			for (int i = 1; i < links.length; i++) // ignore the first link
			{
				EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
				EmsTreeNode child = hmTreeNodes.get(links[i].childId);
				if (parent != null)
					parent.insert(child, links[i].index);
			}
		}

		// first node use last
		EmsTreeNode rootNode = hmTreeNodes.get(links[0].childId);
		// Non-topology roots get the tree icon; tree 1 keeps the icon its node type gives.
		if (rootNode != null)
		{
			NmsDBNodeDescription description = (NmsDBNodeDescription) rootNode.getDescription();
			if (treeDbId != 1)
				description.setIconTree();
		}

		return rootNode;
	}
	
	public EmsTreeNode getTreeNode(int treeId, int nodeId)
	{
		NMSNodeItem[] nodes = null;
		NMSTreeLink[] links = null;
		try
		{
			// Fetches only the subtree under nodeId, for replacing one branch of an open tree.
			nodes = broker.selectNodes(treeId, nodeId, username);
			links = broker.selectNodeLinks(treeId, nodeId, username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
		
		// No nodes means the user cannot see the node or it no longer exists, and null tells the
		// caller to leave the tree alone.
		if (nodes.length == 0)
			return null;

		HashMap<Integer, EmsTreeNode> hmTreeNodes = new HashMap<Integer, EmsTreeNode>();
		for (int i = 0; i < nodes.length; i++)
		{
			int nodeDBTreeId	= nodes[i].treeDBId;
			int nodeDBId 		= nodes[i].nodeDBId;
			int nodeDBTypeId 	= nodes[i].nodeTypeId;
			//版本4的固定节点使用固定名称
			if (MakeVersion.VERSION == 4)
			{
				// In version 4 the nodes with ids 1, 4 and 7 always get fixed display names,
				// whatever the server stored.
				if(nodeDBId == 1)
					nodes[i].nodeName = "ACMENET";
				else if(nodeDBId == 4)
					nodes[i].nodeName = "ZOS";
				else if(nodeDBId == 7)
					nodes[i].nodeName = "ZES";
			}
			// Names are stored encoded and are decoded before display; getTreeRootNode uses node
			// names as delivered.
			String nodeName 	= Encoder.decodeUnicode(nodes[i].nodeName);
			EmsTreeNode treeNode = null;
			if (nodeDBTypeId == 1)
			{
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}
			else if (nodeDBTypeId == 2)
			{
				treeNode = new NmsDBMapNode(this, nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}
			else if (nodeDBTreeId == 1)
			{
				treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
			}
			else //设备
			{
				 AgentNode agentNode = AgentNode.getPolledAgentNode(nodeDBId);
				 if (agentNode == null)
					 //agentNode == null，不在任务队列，比如遥测转SNMP后，删除在了老的任务队列
					 treeNode = new DbNode(nodeDBTreeId, nodeDBId, nodeDBTypeId, nodeName);
				 else
					 treeNode = agentNode;
			}
			hmTreeNodes.put(nodeDBId, treeNode);
		}

		// Here every link is applied, including link 0, since the subtree's links all describe
		// real parent-child edges.
		for (int i = 0; i < links.length; i++)
		{
			EmsTreeNode parent = hmTreeNodes.get(links[i].parentId);
			EmsTreeNode child = hmTreeNodes.get(links[i].childId);
			if (parent != null)
			{
				//设备在A子树，再加在B子树需要先从A删除
				if (child instanceof AgentNode)
				{
					// A polled AgentNode is one shared object that can have only one parent, so it
					// is detached from its old branch before insertion elsewhere.
					EmsTreeNode oldParent = child.getParent();
					if (oldParent != null)
						oldParent.remove(child);
				}
				parent.insert(child, links[i].index);
			}
		}
		
		//获取查询节点信息
		EmsTreeNode selectTreeNode = hmTreeNodes.get(nodeId);
		// Returns the built node for nodeId, or null if the server returned nodes but not that
		// one.
		return selectTreeNode;
	}

	public boolean isTreeCreator(int rootId)
	{
		try
		{
			return broker.isTreeCreator(rootId, username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTree(String name, int type)
	{
		try
		{
			return broker.addTree(username, name, type);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTree(int treeId)
	{
		try
		{
			return broker.deleteTree(id, treeId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return true;
		}
	}

	public boolean addTreeNode(int treeId, int parentId, String name)
	{
		try
		{
			return broker.addTreeNode(id, treeId, parentId, name);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addTreeNodeFromProduct(int treeId, int nodeId, int productTreeId, int productNodeId)
	{
		try
		{
			return broker.addTreeNodeFromProduct(id, treeId, nodeId, productTreeId, productNodeId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteTreeNode(int treeId, int parentId, int selectedNodeId)
	{
		try
		{
			return broker.deleteTreeNode(id, treeId, parentId, selectedNodeId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean moveTreeNode(int treeId, int replacedNodeId)
	{
		try
		{
			return broker.moveTreeNode(id, treeId, replacedNodeId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	/**
	 * 判断用户是否有某个节点的编辑权限 
	 * */
	public boolean isNodeEditable(DbNodeable node)
	{
		// A user with no role bit set is read-only everywhere. Otherwise editing is refused only
		// for nodes in the topology tree (tree 1) when the network role is missing.
		boolean isReadOnly = true; //用户所有角色权限均没有
		
		//权限选择页配置
		for (boolean b : userRoleFuncBits)
		{
			if (b)
			{
				isReadOnly = false;
			}
		}
		if (isReadOnly)
			return false;

		//判断是否属于拓扑树
		int nodeDBId = node.getNodeDbId();
		// Counts links in tree 1 whose child is this node; a count above 0 means the node belongs
		// to the topology tree.
		String query = new StringBuilder("select count(*) from treelinks where tree_id=1 and child_id=").append(nodeDBId).toString();
		String[][] result = dbQuery(query);
		// A failed query or one without a data row under the header is treated as not editable.
		if (result == null || result.length < 2)
			return false;

		// Example: a device-only user (bits 0010) editing a node linked into tree 1 gets false;
		// the same node outside tree 1 gets true.
		if (Integer.parseInt(result[1][0]) != 0 && !isUserNetworkRole())
			return false;

		return true;
	}
	
	public int createBatch(String name, short ppp, short prm)
	{
		try
		{
			return broker.createBatch(username, name, ppp, prm);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public int insertToBatch(int batch_id, String agent_id, String prop, String row, String val) {
		try
		{
			return broker.insertToBatch(username, batch_id, agent_id, prop, row, val);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public NMSBatch getBatch(int batch_id)
	{
		try
		{
			return broker.getBatch(username, batch_id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSBatch getBatchResult(int batch_id) {
		try
		{
			return broker.getBatchResult(username, batch_id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSBatch[]getBatches()
	{
		try
		{
			return broker.getBatches(username);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public int executeBatch(int batch_id)
	{
		try
		{
			return broker.executeBatch(username, batch_id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public boolean editTreeNode(DbNodeable dbNode, String newName)
	{
		// Tree and node ids come from the node itself, so any DbNodeable from the displayed tree
		// can be renamed directly.
		int treeId = dbNode.getTreeDbId();
		int nodeId = dbNode.getNodeDbId();
		
		try
		{
			return broker.editTreeNode(id, treeId, nodeId, newName);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public void editTreeNodeRole(int treeId, int nodeId, String roleIds)
	{
		try
		{
			broker.editTreeNodeRole(id, treeId, nodeId, roleIds);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public void editAlias(int treeId, AgentNode agentNode, String[][][] aliases)
	{
		try
		{
			broker.editAlias(id, treeId, agentNode.serverAgent.dbId, aliases);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
		}
	}

	public NMSDeviceAlarm[] getDeviceAlarms(int agentId, int rack, int slot, int side)
	{
		try
		{
			return broker.getDeviceAlarms(agentId, rack, slot, side);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSDeviceAlarm[] getDefaultAlarms(int agentId, int rack, int slot, int side)
	{
		try
		{
			return broker.getDeviceDefaultAlarms(agentId, rack, slot, side);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSTemplateAlarm[] getDefaultAlarms(int templateId, int side)
	{
		try
		{
			return broker.getTemplateDefaultAlarms(templateId, side);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSTemplateAlarm[] getTemplateAlarms(int templateId, int side)
	{
		try
		{
			return broker.getTemplateAlarms(templateId, side);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public boolean editDeviceAlarms(NMSDeviceAlarm[] alarms)
	{
		try
		{
			return broker.editDeviceAlarms(alarms, username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editTemplateAlarms(NMSTemplateAlarm[] alarms)
	{
		try
		{
			return broker.editTemplateAlarms(alarms, username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean globalEditAlarms(Vector<Integer> vtAgtIds, NMSDeviceAlarm[] alarms)
	{
		try
		{
			// The boxed agent ids are copied into a plain int array because the remote interface
			// takes int[].
			int[] intArray = new int[vtAgtIds.size()];
			for(int i=0; i<intArray.length; i++)
				intArray[i] = vtAgtIds.get(i);
			return broker.globalEditAlarms(intArray, alarms, username);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editAlarmLog(int dbId, boolean isAck)
	{
		try
		{
			return broker.editAlarmLog(id, dbId, isAck);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editTrapLog(int dbId, boolean isAck)
	{
		try
		{
			return broker.editTrapLog(id, dbId, isAck);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean editInventoryList(ServerInventoryInfo info)
	{
		try
		{
			return broker.editInventoryList(id, info.agentId, info.location, info.identity, info.remark1, info.remark2, info.remark3);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean deleteInventoryList(ServerInventoryInfo info)
	{
		try
		{
			return broker.deleteInventoryList(id, info.agentId, info.location);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public boolean addOIDMonitoredList(MonitoredOIDInfo info)
	{
		try
		{
			return broker.addOIDMonitoredList(id, info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	public boolean editOIDMonitoredList(MonitoredOIDInfo info)
	{
		try
		{
			return broker.editOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId, info.profileName, info.interval, info.agentId, info.oidNum, info.oidName, info.remark);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	public boolean deleteOIDMonitoredList(MonitoredOIDInfo info)
	{
		try
		{
			return broker.deleteOIDMonitoredList(id, Integer.parseInt(info.dbId), info.profileId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}

	public NMSPmPeriod getPmPeriod(int agentDbId, int period, int page, int rack, int slot, int side, int modelId, int parameter, int[] ifIndexs)
	{
		try
		{
			return broker.getPmPeriod(agentDbId, period, page, rack, slot, side, modelId, parameter, ifIndexs);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSPmPeriod getDevicePmPeriod(int agentDbId, int period)
	{
		try
		{
			return broker.getDevicePmPeriod(agentDbId, period);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSPmConfig getPmConfig()
	{
		try
		{
			return broker.getPmConfig();
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public boolean setPmConfig(NMSPmConfig config)
	{
		try
		{
			return broker.setPmConfig(config,getUsername());
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public NMSMessage saveParam(NMSParamManageSaveImpl impl)
	{
		try
		{
			return broker.saveParam(impl);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public NMSMessage restoreParam(NMSParamManageRestoreImpl impl)
	{
		try
		{
			return broker.restoreParam(impl);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSMessage copyParam(NMSParamManageCopyImpl impl)
	{
		try
		{
			return broker.copyParam(impl);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSMessage webUpgrade(NMSWebUpgradeImpl impl)
	{
		try
		{
			return broker.webUpgrade(impl);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSTopologyImpl getTopology(int treeId)
	{
		try
		{
			return (NMSTopologyImpl) broker.getTopology(id, treeId);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public boolean editTopology(NMSTopology topology)
	{
		try
		{
			return broker.editTopology(id, topology);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return true;
		}
	}
	
	public NMSTopologyLocation getTopologyLocation(int treeId, int nodeId)
	{
		try
		{
			NMSTopologyLocation data = broker.getTopologyLocation(id, treeId, nodeId);
			// A returned location with treeId 0 is the server's way of saying none is stored, and
			// is reported as null.
			if(data.treeId != 0)
				return data;
			return null;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public boolean editTopologyLocation(NMSTopologyLocation data)
	{
		try
		{
			return broker.editTopologyLocation(id, data);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editTopologyDevice(NMSTopologyDevice data)
	{
		try
		{
			return broker.editTopologyDevice(id, data);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean addTopologyEquip(TopologyLocation location, String name, int locationX, int locationY)
	{
		try
		{
			int treeId = location.getTreeId();
			int nodeId = location.getNodeId();
			return broker.addTopologyEquip(id, treeId, name, nodeId, locationX, locationY);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean editTopologyEquip(NMSTopologyEquip data)
	{
		try
		{
			return broker.editTopologyEquip(id, data);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean deleteTopologyEquip(int treeId, int nodeId, String name)
	{
		try
		{
			return broker.deleteTopologyEquip(id, treeId, nodeId, name);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean addTopologyDeviceLink(int treeId, int nodeId1, String interface1, int nodeId2, String interface2)
	{
		try
		{
			return broker.addTopologyDeviceLink(id, treeId, nodeId1, interface1, nodeId2, interface2);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean deleteTopologyDeviceLink(int treeId, int nodeId1, String interface1)
	{
		try
		{
			return broker.deleteTopologyDeviceLink(id, treeId, nodeId1, interface1);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean addTopologyEquipLink(int treeId, int nodeId1, String interface1, int nodeId2, String equipName)
	{
		try
		{
			return broker.addTopologyEquipLink(id, treeId, nodeId1, interface1, nodeId2, equipName);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean deleteTopologyEquipLink(int treeId, int nodeId1, String interface1)
	{
		try
		{
			return broker.deleteTopologyEquipLink(id, treeId, nodeId1, interface1);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public NMSImage getImage(String name)
	{
		try
		{
			NMSImage image = broker.getImage(id, name);
			// An image whose declared size is 0 or differs from the received byte count is
			// discarded, so callers get either complete data or null.
			if(image.size == 0 || image.size != image.data.length)
				return null;
			return image;
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSImage[] getImageInfos()
	{
		try
		{
			return broker.getImageInfos(id);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			// Failure returns an empty array, not null, so callers can iterate directly.
			return new NMSImageImpl[0];
		}
	}
	
	public boolean addImage(File file)
	{
		String name = file.getName();
		// The file length is read before the bytes and cast to int when sent next to the data.
		long size = file.length();
		try (FileInputStream input = new FileInputStream(file))
		{
			byte[] data = IOUtils.toByteArray(input);
			return broker.addImage(id, name, (int) size, data);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean deleteImage(String name)
	{
		try
		{
			return broker.deleteImage(id, name);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public boolean addUserActionLog(int actionId, String content)
	{
		try
		{
			return broker.addUserActionLog(username, actionId, content);
		}
		catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return false;
		}
	}
	
	public Object getObject(int tree_id, int node_id)
	{
		try
		{
			Object o = null;
			byte[] bytes = broker.getObject(tree_id, node_id);

			// An empty byte array means nothing is stored for this tree node, returned as null
			// without trying to deserialize.
			if(bytes.length == 0)
				return null;
			
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
			// resolveClass is overridden so every class named in the stream, including array
			// element types, is checked before loading; anything outside java., javax. and the
			// application's own package prefix raises InvalidClassException and the method returns
			// null.
			ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream){
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// Leading array brackets and an object-array L are stripped:
					// "[Ljava.lang.String;" becomes "java.lang.String;" and "[[I" becomes "I".
					String name = desc.getName().replaceFirst("^\\[+L?", "");
					// One-character names are primitive array element codes such as "I" and pass
					// without the package check.
					if(name.length() > 1 && !name.startsWith("java.") && !name.startsWith("javax.")
						&& !name.startsWith("com.zaldatro.")){
						throw new InvalidClassException(desc.getName(), "class not allowed");
					}
					return super.resolveClass(desc);
				}
			};
			o = objectInputStream.readObject();
			objectInputStream.close();
			return o;
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}

	public int putObject(int tree_id, int node_id, Object o) {
		byte[] bytes = null;
		try
		{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// Java serialization gives the byte form stored on the server, which getObject reads
			// back with the same format.
			ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(o);
			objectOutputStream.flush();
			byteArrayOutputStream.close();
			bytes = byteArrayOutputStream.toByteArray();
			return broker.putObject(tree_id, node_id, bytes);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}

	public int clrObject(int tree_id, int node_id) {
		return broker.clrObject(tree_id, node_id);
	}
	
	public int createTemplate(String name, short ppp, short prm)
	{
		try
		{
			return broker.createTemplate(username, name, ppp, prm);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public int insertToTemplate(int batch_id, String agent_id, String prop, String row, String val) {
		try
		{
			return broker.insertToTemplate(username, batch_id, agent_id, prop, row, val);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public NMSBatch getTemplate(int batch_id)
	{
		try
		{
			return broker.getTemplate(username, batch_id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public NMSBatch[]getTemplates()
	{
		try
		{
			return broker.getTemplates(username);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return null;
		}
	}
	
	public int removeTemplate(int template_id)
	{
		try
		{
			return broker.removeTemplate(username, template_id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	public int removeFromTemplate(int id)
	{
		try
		{
			return broker.removeFromTemplate(username, id);
		} catch (Exception e)
		{
			showCorbaErrorMsg(e);
			return -1;
		}
	}
	
	//trap实时监控
	public void showTrapreal()
	{
		// Column headers and widths are set only once: while column 0 still has the default header
		// it differs from the localized text; afterwards the check skips setup.
		if(!table_trapreal.getColumnName(0).equals(Language.NMSClient_TrapReal_Column1))
		{
			table_trapreal.getColumnModel().getColumn(0).setHeaderValue(Language.NMSClient_TrapReal_Column1);
			table_trapreal.getColumnModel().getColumn(1).setHeaderValue(Language.NMSClient_TrapReal_Column2);
			table_trapreal.getColumnModel().getColumn(2).setHeaderValue(Language.NMSClient_TrapReal_Column3);
			table_trapreal.getColumnModel().getColumn(3).setHeaderValue(Language.NMSClient_TrapReal_Column4);
			table_trapreal.getColumnModel().getColumn(4).setHeaderValue(Language.NMSClient_TrapReal_Column5);
			table_trapreal.getColumnModel().getColumn(0).setMinWidth(60);
			table_trapreal.getColumnModel().getColumn(0).setMaxWidth(60);
			table_trapreal.getColumnModel().getColumn(1).setMinWidth(120);
			table_trapreal.getColumnModel().getColumn(1).setMaxWidth(160);
			table_trapreal.getColumnModel().getColumn(2).setMinWidth(100);
			table_trapreal.getColumnModel().getColumn(2).setMaxWidth(100);
			table_trapreal.getColumnModel().getColumn(3).setMinWidth(100);
			table_trapreal.getColumnModel().getColumn(3).setMaxWidth(100);
		}
		// Each opening scrolls back to the top-left of the shared table.
		scrtrap.getViewport().setViewPosition(new Point(0, 0));
		JButton btstop = new JButton();
		if(trapreal_stop)
			btstop.setText(Language.NMSClient_TrapReal_button1_1);
		else
			btstop.setText(Language.NMSClient_TrapReal_button1);
		// The stop button shows the current state and flips trapreal_stop on every click, changing
		// its own label to match.
		btstop.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				trapreal_stop = !trapreal_stop;
				if(trapreal_stop)
					btstop.setText(Language.NMSClient_TrapReal_button1_1);
				else
					btstop.setText(Language.NMSClient_TrapReal_button1);
			}
		});
		JButton btclear = new JButton(Language.NMSClient_TrapReal_button2);
		// Clearing empties the table model's row vector and fires a data change so the view
		// redraws.
		btclear.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				((DefaultTableModel)table_trapreal.getModel()).getDataVector().removeAllElements();
				((DefaultTableModel)table_trapreal.getModel()).fireTableDataChanged();
			}
		});
		JPanel panbt = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panbt.add(btstop);
		panbt.add(btclear);
		JPanel panel = new JPanel(new BorderLayout());
		panel.setBorder(BorderFactory.createTitledBorder(Language.NMSClient_TrapReal_title));
		// Adding the shared scroll pane to a new panel moves it out of any earlier window, as a
		// Swing component has only one parent.
		panel.add(scrtrap);
		panel.add(panbt,BorderLayout.SOUTH);
		// Each call opens a new window; closing disposes it.
		JFrame frame = new JFrame();
		frame.getContentPane().add(panel);
		frame.setSize(800,600);
		frame.setLocationRelativeTo(ClientFrame.getFrame_2());
		URL upic = this.getClass().getClassLoader().getResource("images/theme/default/AboutCTC.gif");
		if(upic!=null)
			frame.setIconImage(new ImageIcon(upic).getImage());
		frame.setTitle(Language.NMSClient_TrapReal_title);
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	}

	/**
	 * Creates fresh thread objects on each call; the message processor must exist before the
	 * server starts pushing, and the keep-alive checker before getReconnectMode can report true.
	 */
	public void startThread()
	{
		threadMessage = new ThreadMessegeProcessor(); //服务器回应消息
		threadMessage.start(); //与vtMessages相关

		threadKeepAlive = new ThreadBorkerKeepAliveChecker(); //CORBA连接检测
		threadKeepAlive.start();

		threadEventRefresher = new ThreadClientEventRefresher(); //向服务器获取客户端事件
		threadEventRefresher.start();
	}

	/**
	 * Requires a prior startThread, as all three fields are dereferenced without null checks.
	 */
	public void stopThread()
	{
		threadMessage.stopThread();
		threadKeepAlive.stopThread();
		threadEventRefresher.stopThread();
	}

	/**
	 * 失去连接时播放告警提示音
	 * */
	public boolean isMakeAlarmAudio()
	{
		// True only while the keep-alive checker has flagged a lost connection and the setting
		// enables audio; the flag is set when a ping fails and cleared after the reconnect dialog
		// or error message returns.
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
		if(isEnableAudio && threadKeepAlive != null && threadKeepAlive.isConnectionLoss)
			return true;
		else
			return false;
	}
	
	//检测连接是否正常
	private class ThreadBorkerKeepAliveChecker extends DaemonThread
	{
		/**连接失败标识*/
		private boolean isConnectionLoss;
		/**重新连接模式*/
		//isReconnectMode=ture是在重连，否则不是 
		private Boolean isReconnectMode = new Boolean(false);

		public ThreadBorkerKeepAliveChecker()
		{
			// Each run of runTask makes one ping; a false reply and an exception are handled the
			// same way.
			super(ThreadConfig.THREAD_BrokerKeepAliveCherker);
		}

		@Override
		public void runTask()
		{
			try
			{
				if (!broker.ping(id))
					throw new Exception();
			}
			catch (Exception e)
			{
				// Marks the loss first, then drops the broker so other threads stop using it; the
				// logout happens before any reconnection attempt.
				isConnectionLoss = true;
				broker = null; //服务器挂了
				ClientFrame.getFrame_2().doLogout();

				//设置中是否勾选了自动重连
				boolean enableReconnect = ClientFrame.getPropSettingBoolean("Connection.AutoReconnect");
				// With automatic reconnection on, reconnect mode is set so loginServer suppresses
				// dialogs; otherwise a one-time disconnect message is shown.
				if (enableReconnect)
				{
					synchronized (isReconnectMode)
					{
						isReconnectMode = true;
					}
					//模态对话框，关闭后才返回
					ReconnectDialog dialogReconnect = new ReconnectDialog();
					// The dialog is modal, so its constructor returns only after it is closed; the
					// reconnect thread is stopped afterwards and reconnect mode cleared.
					dialogReconnect.stopConnect();
					synchronized (isReconnectMode)
					{
						isReconnectMode = false;
					}
				}
				else
				{
					UIMessage.showErrorMsg(ClientFrame.getFrame_2(), Language.Msg104);
				}
				// Cleared only after the dialog or message has returned, so isMakeAlarmAudio
				// reports loss during the whole recovery period.
				this.isConnectionLoss = false;
			}
		}

		//重新连接   登录的用户名和密码在NMSWorkerImpl中存有
		private class ReconnectDialog extends JDialog
		{
			/**
			 * Progress bar ranging 0..10 that the reconnect thread cycles to show activity.
			 */
			private JProgressBar psBar;
			private ThreadConnectionLossReconnector thread;

			public ReconnectDialog()
			{
				// Modal with the client frame as owner, so the main window is blocked while
				// reconnecting.
				super(ClientFrame.getFrame_2(), Language.Error, true);
				init();
			}

			private void init()
			{
				psBar = new JProgressBar(0, 10);
				psBar.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0)); 

				JPanel panel = new JPanel();
				panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
				panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
				panel.add(new JLabel(Language.Msg160));
				panel.add(Box.createVerticalStrut(10));
				panel.add(psBar, BorderLayout.SOUTH);

				//把 panel 面板放到窗口的内容窗格中
				this.getContentPane().add(panel);
				this.pack();
				this.setLocationRelativeTo(ClientFrame.getFrame_2());				
				this.setResizable(false);
				
				//客户端连接上服务端
				thread = new ThreadConnectionLossReconnector();
				// The reconnect thread must start before setVisible, since setVisible(true) on a
				// modal dialog blocks this thread until the dialog closes.
				thread.start();
				setVisible(true);
			}

			private void stopConnect()
			{
				thread.stopThread();
			}

			private class ThreadConnectionLossReconnector extends DaemonThread
			{
				public ThreadConnectionLossReconnector()
				{
					super(ThreadConfig.THREAD_ConnectionLossReconnector);
				}

				@Override
				public void run()
				{
					// Loops while isThreadEnabled holds, attempting one login per cycle and
					// sleeping the configured cycle time between attempts.
					int i = 0;
					//执行到下一个周期isEnabled = false 终止循环
					while (isThreadEnabled)
					{
						// The counter cycles the bar through 1..10: with i at 9 the bar shows 10
						// and i wraps to 0, so the next value is 1.
						psBar.setValue(++i);
						i = i % 10;
						
						ClientFrame frame = ClientFrame.getFrame_2();
						// A missing client frame ends the loop, as there is nothing to log back
						// into.
						if(frame == null)
							break;
						
						//synchronized语句块的作用范围内，如果跳出循环就会释放isReconnectMode的锁定
						synchronized (isReconnectMode)
						{
							// Reconnection is attempted only while reconnect mode is on; a
							// successful login disposes the dialog, which releases the checker
							// waiting on it.
							if (isReconnectMode && frame.doLogin())
							{//连接成功，重连时（isReconnectMode=ture）不断重试连接服务器
								dispose();
								break;
							}
						}

						//连接过程中睡眠一个周期
						try
						{
							Thread.sleep(ThreadConfig.THREAD_ConnectionLossReconnector.getCycleSleepTime());
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
						}
					}
					System.out.println("[Thread]" + Thread.currentThread() + " is stopped. ");
				}
			}
		}
	}

	/**客户端事件处理线程，定期向服务器获取本客户端的事件并更新网络树和拓扑
	 * */
	private class ThreadClientEventRefresher extends DaemonThread
	{
		public ThreadClientEventRefresher()
		{
			// Per-session events are fetched from the server on each run and applied to the
			// network tree and topology panel.
			super(ThreadConfig.THREAD_ClientEventRefresher);
		}

		@Override
		protected void runTask()
		{
			// Nothing is fetched while disconnected; the keep-alive checker owns recovery.
			if (broker == null)
				return;

			try
			{
				// Events are fetched for this session id, and toEventType fills each event's type
				// before dispatch.
				for (NMSClientEvent clientEvent : broker.getClientEvent(id))
				{
					NMSClientEventImpl event = (NMSClientEventImpl) clientEvent;
					event.toEventType();
					//根子节点修改，拓扑都会更新
					try
					{
						// Each event has its own try block, so one failing event does not stop the
						// rest of the batch.
						switch (event.type)
						{
						case TREE_DELETED: //树删除事件
							treeDeleted((NMSTreeImpl) event.data);
							break;
							
						case TREENODE_MOVED:
						case TREENODE_CHILD_ADDED:
						case TREENODE_CHILD_DELETED: //[子节点改变]
							treeNodeChildChanged((NMSTreeNodeImpl) event.data);
							break;
							
						case TREENODE_NAME_CHANGED:
							treeNodeNameChanged((NMSTreeNodeImpl) event.data);
							break;
							
						case TREE_NODE_ROLE_CHANGED:
							treeNodeRoleChanged((NMSTreeNodeImpl) event.data);
							break;
							
						case ACL_MATCH_FAILED:
							// A failed access-list check on the server logs the user out with that
							// action code before the warning is shown.
							ClientFrame.getFrame_2().doLogout(Language.ClientActCodeLogoutACLFailed.id);
							UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg229);
							break;
							
						case DEVICE_INTERFACE_CHANGED:
						case DEVICE_DISCONNECTED:
						case TOPOLOGY_CHANGED:
						case TOPOLOGY_LOCATION_CHANGED:
						case TOPOLOGY_DEVICE_CHANGED:
						case TOPOLOGY_EQUIPMENT_ADDED:
						case TOPOLOGY_EQUIPMENT_CHANGED:
						case TOPOLOGY_EQUIPMENT_DELETED:
						case TOPOLOGY_DEVICELINK_ADDED:
						case TOPOLOGY_DEVICELINK_DELETED:
						case TOPOLOGY_EQUIPLINK_ADDED:
						case TOPOLOGY_EQUIPLINK_DELETED:
							topologyChanged();
							break;
						default:
							break;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Only reacts when the deleted tree is the one on screen, then falls back to the user's
		 * default tree (id 0).
		 */
		private void treeDeleted(NMSTreeImpl data)
		{
			EmsTree tree = ClientFrame.getNetworkTree();
			if (tree == null)
				return;
			
			if (tree.getTreeId() != data.id)
				return;

			reloadNetworkTree(0);
		}

		private void treeNodeChildChanged(NMSTreeNodeImpl data)
		{
			EmsTree tree = ClientFrame.getNetworkTree();
			// Ignored when no tree is loaded, when a different tree is shown, or when the changed
			// node is not part of the shown tree.
			if (tree == null || tree.getModel().getRoot() == null) //未加载树
				return;

			if (tree.getTreeId() != data.treeId) //非当前显示树
				return;

			EmsTreeNode node = tree.getNode(data.id);
			if (node == null) //当前显示树,但未添加到此树
				return;

			//造树
			EmsTreeNode newNode = ClientFrame.getWorker().getTreeNode(data.treeId, data.id);
			// The changed branch is rebuilt from the server and swapped in place of the old node,
			// keeping the user's selection.
			if (newNode == null)
				return;

			replaceSetSelection(tree, node, newNode);
		}

		private void treeNodeNameChanged(NMSTreeNodeImpl data)
		{
			EmsTree tree = ClientFrame.getNetworkTree();
			if (tree == null || tree.getTreeId() != data.treeId)
				return;
			
			EmsTreeNode node = tree.getNode(data.id);
			if (node == null)
				return;
			
			tree.editNodeName(node, data.name);
		}

		private void treeNodeRoleChanged(NMSTreeNodeImpl data)
		{
			EmsTree tree = ClientFrame.getNetworkTree();
			// By default the tree the role change belongs to is reloaded; if another tree is on
			// screen, the reload target is recomputed below.
			int reloadTreeId = data.treeId;
			
			//已加载树，且修改角色的节点跟当前显示的树不是同一颗树
			if (tree != null && tree.getModel().getRoot() != null && tree.getTreeId() != data.treeId)
			{
				// Typed nodes (type above 1) may also appear in the shown tree, so the server is
				// asked; row 0 of the result is a header, so more than one row means the node is
				// present and the shown tree is reloaded, else nothing is reloaded.
				if ((data.typeId > 1))
				{
					//查询该节点是否也在当前显示的树中
					Object[] params = { tree.getTreeId(), data.id };
					String sqlstr = DbSql.formatProcedureSql("getTreeNode", params);
					String[][] result = broker.dbQuery(sqlstr);
					reloadTreeId = result.length > 1 ? tree.getTreeId() : -1;
				}
				else
					reloadTreeId = -1;
			}
			
			// -1 means the change does not affect what is on screen. Otherwise the tree and the
			// topology are both reloaded, since roles change which nodes the user may see.
			if (reloadTreeId >= 0)
			{
				reloadNetworkTree(reloadTreeId);
				reloadTopology(); //编辑了角色，也要更新拓扑
			}
		}

		private void topologyChanged()
		{
			reloadTopology();
		}

		private void replaceSetSelection(EmsTree tree, EmsTreeNode node, EmsTreeNode newNode)
		{
			// The selected node id is captured before the replacement, because replaceNode can
			// drop the selection; 0 means nothing was selected and nothing is restored.
			int selectedNodeId = 0;
			EmsTreeNode selectedNode = tree.getSelectedNode();
			if (selectedNode != null)
				selectedNodeId = selectedNode.getNodeDbId();

			//newNode为本树根节点时设置树图标
			if (newNode.getNodeDbId() == tree.getModel().getRoot().getNodeDbId())
			{
				// A replacement of the root itself gets the tree icon, as getTreeRootNode gives
				// roots.
				NmsDBNodeDescription description = (NmsDBNodeDescription) newNode.getDescription();
				description.setIconTree();
			}

			tree.replaceNode(node, newNode);
			if (selectedNodeId > 0)
				tree.setSelectedNode(selectedNodeId, true);
		}

		/**
		 * Reloading the tree is followed by an alarm refresh so alarm markers match the new nodes.
		 */
		private void reloadNetworkTree(int treeId)
		{
			NetworkPanel panNetwork = ClientFrame.getNetworkPanel();
			if (panNetwork != null)
			{
				panNetwork.loadTree(treeId);
				panNetwork.refreshAlarmEvent();
			}
		}

		private void reloadTopology()
		{
			TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
			if(panTopology == null)
				return;
			
			panTopology.reload();
		}
	}

	//消息处理线程，处理服务器回应的消息
	private class ThreadMessegeProcessor extends DaemonThread
	{
		public ThreadMessegeProcessor()
		{
			// Dispatches server messages queued by addMessage to agent nodes and UI panels.
			super(ThreadConfig.THREAD_MessegeProcessor);
		}

		@Override
		protected void runTask() throws Exception
		{
			// One runTask call drains the whole queue, then refreshes the tree root and topology
			// alarm display once.
			while (isThreadEnabled)
			{
				NMSMessageImpl message = null;
				// The head is read and removed under the list's own lock so addMessage cannot
				// interleave between get and remove.
				synchronized (vtMessages)
				{
					if (!vtMessages.isEmpty())
					{
						message = (NMSMessageImpl) vtMessages.get(0);
						vtMessages.remove(message);
					}
				}

				if (message == null)
					break;

				switch (message.type)
				{
				case SERVER_LICENSE_VALIDDATE_EXPIRED: //服务器license过期
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg122);
					break;
							
				case SERVER_LICENSE_VALIDDATE_EXPIRED_EVALDATE:
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.Msg121);
					break;
				
				case SERVER_SERVICE_STOP: //服务端停止服务
					ClientFrame.getFrame_2().doLogout();
					UIMessage.showWarningMsg(ClientFrame.getFrame_2(), Language.MsgServer19);
					break;
					
				case SERVER_TRAPEVENT: //接收服务器端trap事件
				case SERVER_TRAPEVENT_ACKED:
					processTrapEvent(message);
					break;

				case SERVER_INVENTORY_ADDED:
				case SERVER_INVENTORY_EDITED:
				case SERVER_INVENTORY_DELETED:
				case SERVER_INVENTORY_CHECK_SN_ON:
				case SERVER_INVENTORY_CHECK_SN_OFF:
				case CLIENT_INVENTORY_ENABLE_CHECK_SN:
				case CLIENT_INVENTORY_DISABLE_CHECK_SN:
				case CLIENT_INVENTORY_IF_CHECK_SN:
					processInventoryEvent(message);
					break;

				case SERVER_OIDMonitored_ADDED:
				case SERVER_OIDMonitored_EDITED:
				case SERVER_OIDMonitored_DELETED:
				case SERVER_OIDMonitored_INTERVAL_CHANGED:
				case SERVER_OIDMonitor_PROPERTY_CHANGED:
					processOIDMonitorEvent(message);
					break;
					
				// Alarm messages go to the polled AgentNode for the agent; messages for agents no
				// longer polled are dropped.
				case SERVER_ALARMEVENT_ACKED: //告警
				case SERVER_ALARMEVENT_SYNC:
				case SERVER_ALARMEVENT_ON:
				case SERVER_ALARMEVENT_OFF:
					AgentNode agentNode1 = AgentNode.getPolledAgentNode(message.agentDbId); //统一处理与界面无关的数据。
					if (agentNode1 == null) break;
					agentNode1.processAlarmEvent(message);
					break;
				case SERVER_AGENT_CONNECTED:
				case SERVER_AGENT_DISCONNECTED:
					processConnect(message);
					break;
				case SERVER_POLLING_CHANGED: //轮询任务改变
					processAgentPollingChanged();
					break;
				case SERVER_USERIDLE_CHANGED:
					// The new idle limit arrives as the first event's value, in minutes, replacing
					// the value set at login.
					NMSSystemEventImpl idleEvent = (NMSSystemEventImpl) message.events[0];
					setIdleLimitMin(Integer.parseInt(idleEvent.value));
					break;
				case CLIENT_ALARMEVENT_RECOVERACK:
					AgentNode agentNode2 = AgentNode.getPolledAgentNode(message.agentDbId);
					if (agentNode2 == null) break;
					agentNode2.recoverAlarmEventAck(message);
					break;

				//SERVER_AGENT_PROPERTY_CHANGED/SERVER_AGENT_PROPERTY_REMOVED/SERVER_SNMPSET_SUCCEED/SERVER_SNMPSET_FAILED
				default:
					// Every other type, such as property changes and SNMP set results, goes to
					// processProperty.
					processProperty(message);
				}
			}

			// Marking the root changed makes the tree repaint after the batch, picking up alarm
			// and status changes in any node.
			EmsTree tree = ClientFrame.getNetworkTree();
			EmsTreeModel treeModel = tree == null ? null : tree.getModel();
			if (treeModel != null)
			{
				treeModel.nodeChanged(treeModel.getRoot());
				TopologyPanel panTopology = ClientFrame.getNetworkTopologyPanel();
				if(panTopology != null)
					panTopology.treeNodeAlarmChanged();
			}
		}

		private void processConnect(NMSMessageImpl message)
		{
			// Messages for agents not in the polled set are ignored.
			AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
			if (agentNode == null)
				return;

			EmsTree tree = ClientFrame.getNetworkTree();
			if (message.type == TYPE.SERVER_AGENT_CONNECTED)
			{
				// A repeated connected message is ignored; otherwise the agent's full property set
				// is fetched before the node is marked connected.
				if (agentNode.isConnected())
					return;

				long time = System.currentTimeMillis();
				NMSEvent[] properties = broker.getAgentMibProps(agentNode.getNodeDbId());
				// An empty property list leaves the agent disconnected after a short pause, so a
				// later connected message retries; the alarm fetch below still runs.
				if (properties.length == 0)
				{ //系统正忙
					try
					{
						sleep(1);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
				else
				{
					// Properties are loaded before setConnected, then checkEquipment re-evaluates
					// the node against the current tree model.
					agentNode.addMibProperty(properties);
					agentNode.setConnected(true);
					
					if (tree != null)
						agentNode.checkEquipment(tree.getModel());
				}
				Debugger.print(String.format("get mib properties, %s, props:%s, time:%s", agentNode.serverAgent.ipAddress, properties.length, (System.currentTimeMillis() - time)));
			}
			else if (message.type == TYPE.SERVER_AGENT_DISCONNECTED)
			{
				if (!agentNode.isConnected())
					return;
				agentNode.setConnected(false);
			}

			NMSAlarmEvent[] alarms = broker.getAgentAlarmEvents(agentNode.getNodeDbId());
			// Alarms are refreshed on both connect and disconnect; the conversion copies them into
			// an NMSAlarmEventImpl array and needs every element to be of that type.
			agentNode.addAlarmEvent(Arrays.asList(alarms).toArray(new NMSAlarmEventImpl[0]));

			//连接状态变化后立即刷新树
			if (tree != null)
				tree.getModel().nodeStructureChanged(agentNode);
		}

		private void processProperty(NMSMessageImpl message)
		{
			AgentNode agentNode = AgentNode.getPolledAgentNode(message.agentDbId);
			if (agentNode == null)
				return;

			// Each event is a key/value pair naming a MIB property, and the message type decides
			// what happens to it.
			for (int i = 0; i < message.events.length; i++)
			{
				String name = ((NMSSystemEvent) message.events[i]).key;
				String value = ((NMSSystemEvent) message.events[i]).value;
				MibProperty property = agentNode.getMibProperty(name);

				switch (message.type)
				{
				// A changed property that is unknown locally is added, a known one updated in
				// place.
				case SERVER_AGENT_PROPERTY_CHANGED:
					if (property == null)
						agentNode.addMibProperty(name, value);
					else
						agentNode.setMibPropertyValue(name, value);
					break;
				case SERVER_AGENT_PROPERTY_REMOVED:
					if (property == null)
						break;
					agentNode.removeMibProperty(name);
					break;

				case SERVER_SNMPSET_SUCCEED:
					if (property == null)
						break;
					agentNode.setMibPropertyValue(name, value);
					// Status 1 marks success for the polling loop in updateAgentConfig, and the
					// pending user value is cleared after the confirmed value is stored.
					property.snmpSetStatus = 1;
					property.userConfigValue = null;
					break;
					
				case SERVER_SNMPSET_FAILED:
					if (property == null)
						break;
					// Status 2 marks failure; the displayed value stays as it was and only the
					// pending user value is dropped.
					property.snmpSetStatus = 2;
					property.userConfigValue = null;
					break;

				default:
					break;
				}
			}
			
			// Equipment is re-checked once after all events, not per property.
			EmsTree tree = ClientFrame.getNetworkTree();
			if (tree != null)
				agentNode.checkEquipment(tree.getModel());
		}
		
		private void processTrapEvent(NMSMessageImpl message)
		{
			// Only the first event carries the trap; it is added to or acknowledged in the trap
			// panel according to the message type.
			if (message.events.length == 0)
				return;

			NMSTrapEventImpl trapEvent = (NMSTrapEventImpl) message.events[0];
			switch (message.type)
			{
			case SERVER_TRAPEVENT:
				ClientFrame.getTrapPanel().addCurrentTrapEvent(trapEvent);
				break;
			case SERVER_TRAPEVENT_ACKED:
				ClientFrame.getTrapPanel().ackCurrentTrapEvent(trapEvent);
				break;
			default:
				break;
			}
		}

		private void processInventoryEvent(NMSMessageImpl message)
		{
			// Version 4 ignores all inventory messages, including those to forward.
			if (MakeVersion.VERSION == 4)//版本4不处理资产
				return;
			
			switch (message.type)
			{
			case SERVER_INVENTORY_ADDED:
			case SERVER_INVENTORY_EDITED:
			case SERVER_INVENTORY_DELETED:
				//界面刷新
				ClientFrame.getInventoryPanel().refreshTable();
				break;
			case SERVER_INVENTORY_CHECK_SN_ON:
				ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.TRUE.toString());
				ClientFrame.savePropSetting();
				break;

			case SERVER_INVENTORY_CHECK_SN_OFF:
				ClientFrame.setPropSetting("Inventory.CheckDuplicatedSN", Boolean.FALSE.toString());
				ClientFrame.savePropSetting();
				break;

			case CLIENT_INVENTORY_ENABLE_CHECK_SN:
			case CLIENT_INVENTORY_DISABLE_CHECK_SN:
				// Client enable or disable requests are stamped with this user as announcer and
				// sent to the server; the server's on/off replies update and save the local
				// setting.
				message.announcer = getUsername();
				broker.addMessage(message);
				break;
				
			case CLIENT_INVENTORY_IF_CHECK_SN:
				broker.addMessage(message);
				break;
			}
		}

		private void processOIDMonitorEvent(NMSMessageImpl message) throws IOException
		{
			// Messages without events are ignored; otherwise all events are cast to OID-monitor
			// events in order.
			if (message.events.length < 1)
				return;
			
			Vector<NMSOIDMonitoredEventImpl> oidEvent = new Vector<NMSOIDMonitoredEventImpl>();
			for (int i = 0; i < message.events.length; i++)
			{
				oidEvent.add((NMSOIDMonitoredEventImpl) message.events[i]);
			}

			// The first switch updates panel data, the second refreshes the table: ADDED does
			// both, INTERVAL_CHANGED and PROPERTY_CHANGED only update data, EDITED only refreshes.
			switch (message.type)
			{
			case SERVER_OIDMonitored_ADDED:
			case SERVER_OIDMonitored_INTERVAL_CHANGED:
				ClientFrame.getOIDMonitorPanel().event_AddOID_IntervalChanged(oidEvent);
				break;
				
			case SERVER_OIDMonitored_DELETED: 
				ClientFrame.getOIDMonitorPanel().eventDeleteOID(oidEvent);
				break;
				
			case SERVER_OIDMonitor_PROPERTY_CHANGED:
				ClientFrame.getOIDMonitorPanel().setRRDSample(oidEvent);
				break;
			}

			//刷新表格
			switch (message.type)
			{
			case SERVER_OIDMonitored_ADDED:
			case SERVER_OIDMonitored_EDITED:
			case SERVER_OIDMonitored_DELETED:
				ClientFrame.getOIDMonitorPanel().refreshTable();
				break;
			}
			oidEvent = null;
		}
		
		private void processAgentPollingChanged()
		{			
			//通知 告警窗口，告警查询，最后告警。
			//通知 Trap告警 Inventory告警窗口
			// 刷新网络树窗口
			NetworkPanel networkPanel = ClientFrame.getNetworkPanel();
			// An empty tree loads the user's default tree (0); otherwise the tree currently shown
			// is reloaded by its id so the polling change is reflected without switching trees.
			EmsTreeModel treeModel = ClientFrame.getNetworkTree().getModel();
			if (treeModel.getRoot() == null)
				networkPanel.loadTree(0);
			else
			{
				int treeDbId = ((DbNodeable) treeModel.getRoot()).getTreeDbId();
				treeModel = null;
				networkPanel.loadTree(treeDbId);
			}
			AlarmPanel alarmPanel = ClientFrame.getAlarmPanel();
			alarmPanel.refreshComboBoxAgent();

			TrapPanel trapPanel = ClientFrame.getTrapPanel();
			trapPanel.refreshComboBoxAgent();
			
			// The agent drop-downs of the alarm and trap panels are always refreshed; the
			// inventory panel only outside version 4.
			if (MakeVersion.VERSION != 4)//版本4不更新资产设备下拉框
			{
				InventoryPanel invPanel = ClientFrame.getInventoryPanel();
				invPanel.refreshComboBoxAgent();
			}
		}
	}
}
