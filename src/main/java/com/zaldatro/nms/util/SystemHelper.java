/*
 * Static host helpers: listing local IPv4 addresses by two strategies, probing whether a TCP port
 * can be bound, counting pages, and reading, writing and removing keys under one node of the
 * system preferences root. isWindowsAdmin chains the three preference methods to test write
 * access.
 */
package com.zaldatro.nms.util;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Debug;

import java.awt.Component;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.prefs.Preferences;

public class SystemHelper {
	public static String[] getHostAddresses(){
		// The interface scan runs only when the host-name lookup returns null.
		String[] addrs=getHostAddresses1();
		if(addrs==null){
			addrs=getHostAddresses2();
		}
		return addrs;
	}
	
	private static String[] getHostAddresses1(){
		//查找本机主机名对应的所有IPv4地址
		ArrayList<String> ls=new ArrayList<String>();
		try{
			InetAddress[] addrs=InetAddress.getAllByName(InetAddress.getLocalHost().getHostName());
			for (InetAddress addr : addrs) {
				if(addr instanceof Inet4Address){
					// One address of the host name bound to no local interface makes this strategy
					// give up rather than return a partial list.
					if(NetworkInterface.getByInetAddress(addr)==null){
						return null;
					}
					ls.add(addr.getHostAddress());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		if(ls.size()==0){
			return null;
		}
		return ls.toArray(new String[0]);
	}
	private static String[] getHostAddresses2(){
		//遍历所有已启用的非回环接口,收集其IPv4地址
		ArrayList<String> ls=new ArrayList<String>();
		try {
			Enumeration<NetworkInterface> enu=NetworkInterface.getNetworkInterfaces();
			if(enu==null){
				return null;
			}
			while(enu.hasMoreElements()){
				NetworkInterface inf=enu.nextElement();
				if(inf.isLoopback()||(!inf.isUp())){
					continue;
				}
				Enumeration<InetAddress> enu1=inf.getInetAddresses();
				while(enu1.hasMoreElements()){
					InetAddress addr=enu1.nextElement();
					if(addr instanceof Inet4Address){
						ls.add(addr.getHostAddress());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		if(ls.size()==0){
			return null;
		}
		return ls.toArray(new String[0]);
	}
	
	/**
	 * Binding and closing a server socket means the port is free. Any failure, including a
	 * non-numeric port string, counts as in use and shows an error when a component is given.
	 */
	public static boolean isServicePortInUsed(Component shownComponent,String portNum){
		boolean isInUsed=true;
		ServerSocket serverSocket=null;
		try{
			serverSocket=new ServerSocket(Integer.parseInt(portNum));
			isInUsed=false;
			serverSocket.close();
		}catch(Exception e){
			Debug.print(e.getMessage());
			if(shownComponent!=null){
				UIMessage.showErrorMsg(shownComponent,Language.getMessage(Language.Msg70,portNum));
			}
		}
		return isInUsed;
	}

	/**
	 * Rounds up with at least one page: 25 records at 10 per page gives 3, 20 gives 2, 0 gives 1.
	 */
	public static int getTotalPage(int records,int pageRow){
		if(records==0){
			return 1;
		}
		int pageNum=records/pageRow;
		return records%pageRow==0?pageNum:(pageNum+1);
	}
	
	public static String getWindowsPerfs(String key){
		try{
			String name="com.zaldatro.ems";
			
			if(!Preferences.systemRoot().nodeExists(name)){
				return null;
			}
			Preferences node=Preferences.systemRoot().node(name);
			String value=node.get(key.toLowerCase(),null);
			if(value==null){
				return null;
			}
			// Keys are lowercased on read and write, and read values get forward slashes turned
			// into backslashes.
			return value.replace("/", "\\");
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean setWindowsPerfs(String key,String value){
		try{
			String name="com.zaldatro.ems";
			
			Preferences node=Preferences.systemRoot().node(name);
			node.put(key.toLowerCase(), value.toLowerCase());
			return true;
			
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	public static void deleteWindowsPres(String key){
		try{
			String name="com.zaldatro.ems";
			if(!Preferences.systemRoot().nodeExists(name)){
				return;
			}
			Preferences node=Preferences.systemRoot().node(name);
			node.remove(key);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	public static boolean isWindowsAdmin(){
		//通过写入并读回临时键值,判断是否有管理员权限
		long i=System.currentTimeMillis();
		String key="tmp"+i;
		// All digits, so lowercasing on write leaves it intact and the read-back compares exactly;
		// the temporary key is removed only when both steps succeed.
		String value=""+i;
		if(!setWindowsPerfs(key,value)){
			return false;
		}
		String v=getWindowsPerfs(key);
		if(v==null||(!v.equals(value))){
			return false;
		}
		deleteWindowsPres(key);
		return true;
	}
}
