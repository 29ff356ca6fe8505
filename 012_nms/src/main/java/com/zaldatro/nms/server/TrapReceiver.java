/*
 * Receives SNMP traps on a configured port and matches each one to a polled agent by sender
 * address, receiving port and community. It then turns the trap into text according to SNMP
 * version and the agent's device type. A matched trap flags its agent for urgent polling; a
 * recognised message becomes a trap event that is published through the broker, sent to email/SMS
 * messengers whose work time and keyword fit, stored in the trap log, and finally forwarded as the
 * raw trap. startReceive must run after construction to bind the port and attach the listener.
 */
package com.zaldatro.nms.server;

import com.adventnet.snmp.beans.SnmpTrapReceiver;
import com.adventnet.snmp.beans.TrapEvent;
import com.adventnet.snmp.beans.TrapListener;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.ctc.nms.util.NmsMail;
import com.ctc.nms.util.Sock2air;
import com.zaldatro.nms.admin.MessengerPanel;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.servant.NMSAgentImpl;
import com.zaldatro.nms.servant.NMSEvent;
import com.zaldatro.nms.servant.NMSMessageImpl;
import com.zaldatro.nms.servant.NMSMibPropImpl;
import com.zaldatro.nms.servant.NMSTrapEventImpl;
import com.zaldatro.nms.setup.License;
import com.zaldatro.nms.util.Debugger;
import com.zaldatro.nms.util.TimeFormatter;

import java.util.Calendar;
import java.util.Vector;

/**
 * A class that creates an object capable of receiving SNMP Traps.
 */

public class TrapReceiver extends SnmpTrapReceiver{
	
	private int port;
	
	/**
	 * Only stores port and community; nothing is bound until startReceive.
	 */
	public TrapReceiver(final int Port,final String community){
		
		this.port = Port;
	
		setCommunity(community);
		
	}
	
	public boolean startReceive(){
		
		try{
			// A bind failure returns false and no listener is attached.
			setPortWithExceptionMsg(port);
		}
		catch(SnmpException ex){
			
			return false;
		}
		
		addTrapListener(new TrapPortListener());
		
		return true;
	}
	
	public void stopReceive(){
		
		// Clears the community before stopping the receiver.
		this.setCommunity(null);
		this.stop();
		
	}
	
	private class TrapPortListener implements TrapListener{
		/**
		 * This method is intended to be implemented by the user
		 * and is called by the SnmpTrapReceiver each time a trap is
		 * received.
		 *
		 **/
		public void receivedTrap(TrapEvent e){
			// Any exception while handling a trap is printed and the trap dropped, leaving later
			// steps for it undone.
			try{
				//find polledAgents by eventPorts
				NMSAgentImpl agent = getPolledAgent(e);
				// Traps from hosts that are not polled agents are ignored before any other work.
				if(agent == null)
					return;
				// The agent is queued for urgent polling even when the message later proves
				// unrecognised.
				ServerFrame.getBorker().addUrgentPolledAgent(agent);
				
				String receiveTime = TimeFormatter.getCurrentTime();
				
				//timestamp,getTimeStamp
				long timeStamp = getTimeStamp(e);
				
				//generic,getTrapType
				int genericType = e.getTrapType();
				
				//specific,getSpecificType
				int specificType = e.getSpecificType();
				
				//message,getTrapMessage
				String message = getTrapMessage(e,agent);
				// Null means an unsupported version or device type; such a trap is neither
				// published nor logged.
				if(message == null)
					return;
				
				//the trap event count is bounded to evaluation version 
				if(ServerFrame.getLicense().isEvaluation()) {
					// A count of -1 means the count failed, and the trap is dropped in evaluation
					// mode.
					int count = ServerFrame.getDbDriver().dbTableRowCount("trapLog");
					if(count != -1) {
						int maxCount = License.getEvaluationRecordNum();
						int cycle = License.getEvaluationMaskRowNum();
						// The message is masked when the next row reaches the maximum or lands on
						// a multiple of the cycle; e.g. with cycle 10 and 19 rows, the 20th is
						// masked. A zero maximum or cycle disables that rule.
						if((maxCount != 0 && (count+1)>=maxCount) 
								|| (cycle != 0 && (count+1)%cycle == 0))
							message = Language.MsgServer13;
					}
					else
						return;
				}
				
				//generate NMSTrapEvent object
				NMSTrapEventImpl trapEvent = new NMSTrapEventImpl(agent.dbId,receiveTime,(int)timeStamp,genericType,specificType,message);
				// add alarm event to message borker
				NMSMessageImpl msg = new NMSMessageImpl(NMSMessageImpl.TYPE.SERVER_TRAPEVENT,agent,new NMSEvent[]{trapEvent});
				// Published before messengers and logging, so a later failure still leaves the
				// event delivered.
				ServerFrame.getBorker().newMessage(msg);
				
				//sent Event Message by email or sms
				sentEventMessage(trapEvent);
				
				//store trap event in database
				boolean succ = ServerFrame.getDbDriver().addTrapLog(trapEvent);
				// A failed insert is only printed; the event was already published.
				if(!succ)
					Debugger.print("insert trap "+msg.toString()+" failed!");
				ServerFrame.getBorker().sendTrapEvent(agent, e);
				
			}catch(final Exception ex){
				Debugger.print(ex);
			}
			
		}
		
		/**
		 * get the agent that send a trap by response e.
		 * @param e
		 * @return
		 */
		private NMSAgentImpl getPolledAgent(final TrapEvent e){
			// All three must match: sender address, the receiver's own port, and community.
			final String ip = e.getRemoteHost();
			final String community = e.getCommunity();
			final int port = ((SnmpTrapReceiver)(e.getSource())).getPort();
	
			// A null address or community matches no agent.
			if(ip != null && community != null){
				for(final NMSAgentImpl agent : ServerFrame.getBorker().getPolledAgents()){
					if(agent.ipAddress.equals(ip) && agent.trapPort == port && agent.trapCommunity.equals(community))
						return agent;
				}
			}
			
			return null;
		}
		
		/**
		 * to get multi trap event's timestamp
		 * @param e the trap event from device
		 * @return timestamp value;if not found ,then return -1;
		 */
		private long getTimeStamp(final TrapEvent e){
			// Version 0 is v1 and 1 is v2; any other version gives -1, as does a v2 trap whose
			// first varbind is missing or not numeric.
			int snmpVersion = e.getVersion();
			switch(snmpVersion){
				case 0://v1
					// sysUpTime in TimeTicks (1 tick = 10ms)
					return e.getUpTime();
				case 1://v2
					Vector<?> vtVarbinds = e.getTrapPDU().getVariableBindings();
					if(vtVarbinds.size()!=0){
						SnmpVarBind varBind = (SnmpVarBind)vtVarbinds.get(0);
						try{
							// The result is later narrowed to int when the trap event is built.
							int value = Integer.parseInt(varBind.getVariable().toValue().toString());
							return value;
						}catch(final NumberFormatException ne){
							Debugger.print(ne);
						}
					}
					break;
				default:
					
			}
			
			return -1;
		}
		
		/**
		 * to get multi trap event's message
		 * @param e the trap event from device
		 * @return trap event message;if could not recognize,then return null;
		 */
		private String getTrapMessage(final TrapEvent e,final NMSAgentImpl agent){
			
			String message = null;
			// Enterprise-specific v1 traps start with empty text, which some device types then
			// fill from the varbinds.
			final String noSuchName = "";
			
			Vector<?> vtVarbinds = e.getTrapPDU().getVariableBindings();
			
			SnmpTrapReceiver  stz = (SnmpTrapReceiver)(e.getSource());
			
			int snmpVersion = e.getVersion();
			switch(snmpVersion){
				case 0://v1
					int genericType = e.getTrapType();
					if(genericType<0)
						return null;
					switch(genericType){
					case 0:
						message = "Cold Start";
						break;
					case 1:
						message = "Warm Start";
						break;
					case 2:
						message = "Link Down";
						break;
					case 3:
						message = "Link Up";
						break;
					case 4:
						message = "Authentication Failure";
						break;
					case 5:
						message = "EGP Neighbor Loss";
						break;
					case 6:
						message = noSuchName;
						break;
					// Generic types above 6 leave the message null; with no varbinds that null is
					// returned and the trap is dropped.
					default:
						break;
					}
					if(vtVarbinds.size()==0)
						return message;
					SnmpVarBind vBind = (SnmpVarBind)vtVarbinds.get(0);
					SnmpOID vBindOID = vBind.getObjectID();
					String vBindVar = vBind.getVariable().toString();
					// The device type decides how the first varbind refines or replaces the
					// generic text.
					switch(agent.deviceType){
					case 0:
						switch(genericType){
						case 2:
						case 3:
							// Appends the interface index when the varbind OID lies under the
							// standard interface table prefix.
							if(vBindOID.toString().startsWith(".1.3.6.1.2.1.2.2.1.1"))
								message += ", ifIndex:"+vBindVar;
							break;
						case 6://enterprise specific
							message = catVarBindAsMsg(1, vtVarbinds, stz, e, agent);
							break;
						}
						break;
					case 71:
					case 74:
						switch(genericType){
						case 2:
						case 3:
							if(vBindOID.toString().startsWith(".1.3.6.1.2.1.2.2.1.1")){
								// For these types, value 1 means the UTP port and 2 the fiber
								// port; e.g. a Link Down with value "2" yields "Fiber Link Down.".
								if(vBindVar.equals("1"))
									message = "UTP ";
								else if(vBindVar.equals("2"))
									message = "Fiber ";
								else 
									message = "Unknown ";
								message += (genericType==2)?"Link Down.":"Link UP.";
							}
							break;
							
						case 6:
							final MibNode labelNode = stz.getMibOperations().getMibNode(vBindOID);
							// An OID missing from the loaded MIB gives an empty label, leaving the
							// empty enterprise-specific text in place.
							final String label = (labelNode == null || labelNode.getLabel() == null) ? "" : labelNode.getLabel();
							if(label.equals("power1ON"))
								message = "Power 1 ON.";
							else if(label.equals("power1OFF"))
								message = "Power 1 OFF.";
							else if(label.equals("power2ON"))
								message = "Power 2 ON.";
							else if(label.equals("power2OFF"))
								message = "Power 2 OFF.";
							else if(label.equals("dyingGasp"))
								message = "Remote Dying Gasp.";
							break;
						}
						break;
					case 48:
					case 49:
					case 72:
					case 73:
					case 75:
					case 76:
					case 77:
					case 78:
					case 79:
					case 84:
					case 85:
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
						// These device types build the whole message from the varbinds, starting
						// at index 0.
						message = catVarBindAsMsg(1, vtVarbinds, stz, e, agent);
						break;
					default:
						// Any other device type simply uses the first variable's value as text.
						message = e.getVariable(0);
					}
					break;
				case 1://v2
					// For v2, only the listed types and type 31 are handled; all others return
					// null and the trap is dropped.
					switch(agent.deviceType){
						case 48:
						case 49:
						case 72:
						case 73:
						case 75:
						case 76:
						case 77:
						case 78:
						case 79:
						case 84:
						case 85:
						case 90:
						case 91:
						case 92:
						case 93:
						case 94:
						case 95:
							message = catVarBindAsMsg(2, vtVarbinds, stz, e, agent);
							break;
						case 31:
							message = "";
							for(int i=0;i<vtVarbinds.size();++i){
								// Index 0 is skipped; index 1 contributes the notification's name,
								// capitalised and in brackets.
								if(i==0)
									continue;
									SnmpVarBind varBind = (SnmpVarBind)vtVarbinds.get(i);
									/*
									 * varBind:{Variable:,ObjectID:.1.2.3..,
									 * Variable.getClass().getSimpleName():Byte/String,Value:6/50
									 * }
									 */
									
									if(i==1){//trap info
										String str = e.getNotificationDefinition().getLabel();
										if(str.length()>1)
											str = str.substring(0, 1).toUpperCase()+str.substring(1);
										message += "[ "+str+" ]";
									}else{
										String oidSyscther = varBind.getObjectID().toString();
										MibNode node = stz.getMibOperations().getMibNode(new SnmpOID(oidSyscther));
										
										// Falls back to the raw OID text when the MIB has no label
										// for it; a "trap" substring is removed and the first
										// letter capitalised.
										String name = (node == null || node.getLabel() == null) ? oidSyscther : node.getLabel();
										if(name.startsWith("trap"))
											name = name.replace("trap", "");
										if(name.length()>1)
											name = name.substring(0, 1).toUpperCase()+name.substring(1);
										
										String valString = e.getVariable(i);
										// Keeps the part after the first '-' and before the first
										// '('; e.g. "port-up(1)" becomes "Up".
										if(valString.contains("-") && valString.indexOf("-")+1<valString.length())
											valString = valString.substring(valString.indexOf("-")+1);
										if(valString.contains("("))
											valString = valString.substring(0, valString.indexOf("("));
										if(valString.length()>1)
											valString = valString.substring(0, 1).toUpperCase()+valString.substring(1);
										// The first pair follows the bracketed name after ": ",
										// later pairs after ", ", e.g. "[ LinkChange ]: Port:3,
										// State:Up".
										if(i==2)
											message += ": ";
										else
											message += ", ";
										message += name+":"+valString;
									}
							}
							break;
						default://others not support now.
							return null;
					}
					break;
				default:
					break;
			}
			
			return message;
		}
		
		/**
		 * Builds "label:value" pairs, skipping varbinds whose OID has no MIB node or label. The
		 * value is the textual variable, replaced for trap OID or enterprise varbinds by that
		 * OID's MIB label, and then overridden by the agent's template property for the label or
		 * else by the enumeration label matching the integer value.
		 */
		private String catVarBindAsMsg(int snmpVersion,Vector<?> vtVarbinds,SnmpTrapReceiver stz,TrapEvent e,final NMSAgentImpl agent){
			String message = "";
			// v1 traps start at the first varbind, v2 traps skip the leading sysUpTime varbind
			int startIndex = snmpVersion == 1 ? 0 : 1;
			int endIndex = vtVarbinds.size();
				
			for(int i=startIndex;i<endIndex;++i){
				SnmpVarBind varBind = (SnmpVarBind)vtVarbinds.get(i);
				/*
				 * varBind elements:Variable:,ObjectID:.1.2.3..,
				 * Variable.getClass().getSimpleName():Byte/String,Value:6/50
				 */
				SnmpOID oid = varBind.getObjectID();
				String varIGS = varBind.getVariable().toString();

				MibNode node = stz.getMibOperations().getMibNode(oid);
				if(node == null)
					continue;
				String label = node.getLabel();
				
				String value = e.getVariable(i);
				if(label != null){
					if(label.equalsIgnoreCase("snmpTrapOID") || label.equalsIgnoreCase("snmpTrapEnterprise")){
						MibNode tmpNode = stz.getMibOperations().getMibNode(e.getVariable(i));
						if(tmpNode != null){
							String tempLabel = tmpNode.getLabel();
							if(tempLabel != null)
								value = tempLabel;
						}
					}
				
					NMSMibPropImpl mibProp = agent.getTemplateMibPropByName(label);
					if(mibProp != null)
						value = mibProp.getValueString(varIGS);
					else{
						LeafSyntax syntax = node.getSyntax();
						if(syntax != null && syntax.isEnumerated()){
							int[] enumInt = syntax.getEnumint();
							for(int ei=0;ei<enumInt.length;++ei){
								// A non-numeric value under an enumerated syntax throws here,
								// which receivedTrap catches, dropping the trap.
								if(enumInt[ei] == Integer.parseInt(varIGS)){
									value = syntax.getLabel(enumInt[ei]);
								}
							}
						}
					}
					message += label+":"+value+", ";
				}
			}
			// Cuts the trailing separator at the last comma, so "a:1, b:2, " becomes "a:1, b:2";
			// an empty message stays empty.
			int lastSeparator = message.lastIndexOf(",");
			if(lastSeparator >= 0)
				message = message.substring(0, lastSeparator);
			
			return message;
		}
		
		private void sentEventMessage(final NMSTrapEventImpl trapEvent){
			MessengerPanel mp = new MessengerPanel();
			MessengerPanel.MessengerInfo mes = mp.new MessengerInfo();
			MessengerPanel.MessengerInfo mesAll[] = mes.getMessengerInfo(trapEvent.agentDbId);
			if(mesAll == null)//no messenger
				return;
			for(int i = 0; i < mesAll.length; i++) {
				try{
				// workTime is read as "HH:MM-HH:MM" and converted to minutes of the day.
				String[] str = mesAll[i].workTime.split("-");
				String[] str1 = str[0].split(":");
				String[] str2 = str[1].split(":");
				int time1 = Integer.parseInt(str1[0]) * 60 + Integer.parseInt(str1[1]);
				int time2 = Integer.parseInt(str2[0]) * 60 + Integer.parseInt(str2[1]);
				Calendar cal = Calendar.getInstance();
				int time3 = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
				boolean flag = false;
				// A start later than the end means the window crosses midnight: for "22:00-06:00"
				// (1320 and 360), 23:00 (1380) lies outside 360..1320, so it sends; an ordinary
				// window includes both bounds.
				if(time1 > time2)
					flag = (time2 < time3 && time3 < time1)? false : true;
				else
					flag = (time1 <= time3 && time3 <= time2)? true : false;
				if(!flag)
					continue;

				String keyword = mesAll[i].keyword;
				// An empty keyword accepts every message; otherwise the keyword must appear in it,
				// ignoring case.
				if(!keyword.equalsIgnoreCase("") 
						&& !trapEvent.message.toLowerCase().contains(keyword.toLowerCase()))
					continue;
				
				// "SMTP/SMS" sends through both channels; each channel needs its server settings
				// to load first.
				if(mesAll[i].type.equals("SMTP")||mesAll[i].type.equals("SMTP/SMS")){
					MessengerPanel mpTmp = new MessengerPanel(ServerFrame.getDbDriver());
					MessengerPanel.SMTPServerInfo smtp = mpTmp.new SMTPServerInfo();
					if(smtp.initActiveServerInfo())
						new NmsMail(smtp).sendMail(mesAll[i], trapEvent);
					
				}
					
				if(mesAll[i].type.equals("SMS") || mesAll[i].type.equals("SMTP/SMS")) {
					MessengerPanel mpTmp = new MessengerPanel();
					MessengerPanel.SMSServerInfo sms = mpTmp.new SMSServerInfo();
					if(sms.getSMSServerInfo()){
						Sock2air tmp_sms=new Sock2air();
						tmp_sms.sendMessage(mesAll[i], trapEvent);
					}
					
				}
				}catch(final Exception ex){
					// A failure for one messenger, such as a malformed work time, is printed and
					// the loop continues with the next.
					Debugger.print(ex);
				}
			}
		}
		
	}
	
	
	
}
