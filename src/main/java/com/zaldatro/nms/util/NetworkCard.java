/*
 * Lists this machine's network adapters by running the Windows ipconfig /all command and parsing
 * its text output. Each adapter block becomes an immutable NetworkCard holding its name,
 * description, physical address and IPv4 addresses. Adapters with no IPv4 address are left out.
 * English and one Traditional Chinese label set are recognized.
 */
package com.zaldatro.nms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NetworkCard {
	public final String name;
	public final String description;
	public final String mac;
	public final String[] addresses;
	
	public NetworkCard(String name, String description, String mac, String[] addresses){
		this.name = name;
		this.mac = mac;
		this.description = description;
		this.addresses = addresses;
	}
	
	@Override
	public String toString() {
		// The description is not part of the text, e.g. "Ethernet, <mac>, <ip1>, <ip2>".
		String result = this.name;
		result += ", " + this.mac;
		for(int i = 0; i < this.addresses.length; i++) result += ", " + this.addresses[i];
		return result;
	}
	
	@SuppressWarnings("deprecation")
	public static NetworkCard[] getNetworkCards(){
		ArrayList<NetworkCard> cards = new ArrayList<NetworkCard>();
		try {
			Process process = Runtime.getRuntime().exec("ipconfig /all");
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			// Index into the label tables below. It stays 0 (English) unless the header line
			// matches another entry.
			int lang = 0;
			String[] itemWindows  = {"Windows IP Configuration", "Windows IP 設定"};
			String[] itemDescription = {"Description",          "描述"};
			String[] itemPhysicals   = {"Physical Address",     "實體位址"};
			String[] itemIpV4s = {"IPv4 Address", "IPv4 位址"};
			
			String line = null;
			String next = null;
			// A line read ahead by the inner loop is handled here first, before reading further.
			while((line = (next != null ? next : reader.readLine())) != null){
				next = null;
				if(line.startsWith("Windows IP")){
					for(int i = 0; i < itemWindows.length; i++){
						if(line.equals(itemWindows[i])){
							lang = i;
							break;
						}
					}
				}else if(line.startsWith(" ")){
					continue;
				}else{
					// An unindented line ending in ":" starts an adapter block, and its name is
					// the text before the colon.
					if(line.endsWith(":")){
						String name = line.substring(0, line.indexOf(":"));
						String desc = null;
						String mac = null;
						ArrayList<String> ipAddrs = new ArrayList<String>();
						while((line = reader.readLine()) != null){
							if(line.startsWith(" ")){
								// Detail lines look like "Label . . . : value". Lines that do not
								// split into exactly two parts, such as values that contain colons
								// themselves, are skipped.
								String[] elements = line.split(":");
								if(elements.length != 2){
									continue;
								}
								// The label is the text before the first dot, so the dot leaders
								// vanish: "Physical Address. . . :" gives "Physical Address".
								String e0 = elements[0].substring(0, elements[0].indexOf(".")).trim();
								String e1 = elements[1].trim();
								if(e0.equals(itemDescription[lang])){
									desc = e1;
								}else if(e0.equals(itemPhysicals[lang])){
									mac = e1;
								}else if(e0.equals(itemIpV4s[lang])){
									ipAddrs.add(e1.contains("(") ? e1.substring(0, e1.indexOf("(")) : e1);
								}else if(e0.equals("NetBIOS over Tcpip")){
									// This label ends the details read for the current adapter.
									break;
								}
							}else if(!line.isEmpty()){
								// An unindented line begins the next block, so it is kept in next
								// for the outer loop instead of being lost.
								next = line;
								break;
							}else{
								continue;
							}
						}
						// desc and mac stay null if their lines were not found.
						if(0 != ipAddrs.size()){
							cards.add(new NetworkCard(name, desc, mac, ipAddrs.toArray(new String[0])));
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A failure to run or read the command yields an empty array.
			return new NetworkCard[0];
		}
		return cards.toArray(new NetworkCard[0]);
	}

}
