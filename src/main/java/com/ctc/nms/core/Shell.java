/*
 * Keeps a table of commands keyed by name and runs input lines against it: execute splits a line
 * on '&', each part is tokenised on whitespace, and its first word selects a command that receives
 * the remaining tokens and the streams. Unknown names get a fallback command carrying an error
 * message instead of null.
 */
package com.ctc.nms.core;

import com.ctc.nms.core.command.Command;
import com.ctc.nms.core.command.CommandHelp;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class Shell
{
	public static final String version = "ver 1.00";

	public Hashtable command = new Hashtable();

	public Shell()
	{
		// Every shell starts with the default command and help, which is given this shell.
		this.addCommand(new Command());
		this.addCommand(new CommandHelp(this));
	}

	public void addCommand(Command c)
	{
		// The first command registered under a name wins; later ones with that name are ignored.
		if (!this.command.containsKey(c.name))this.command.put(c.name, c);
	}

	public void removeCommand(Command c)
	{
		this.command.remove(c.name);
	}

	public void removeCommandAll()
	{
		Enumeration enumeration = this.command.elements();
		while(enumeration.hasMoreElements())
		{
			Command o = (Command)enumeration.nextElement();
			// Commands named "", help, login or logout are kept.
			if(
				!o.name.equals("") &&
				!o.name.equals("help") &&
				!o.name.equals("login") &&
				!o.name.equals("logout")
			)this.removeCommand(o);
		}
	}

	public Command getCommand(String s)
	{
		if (this.command.containsKey(s))return (Command)this.command.get(s);
		// A fresh fallback is built on each miss, so callers never receive null.
		return new Command("", "Unknown command " + s + "\r\n");
	}

	public void include(Shell s)
	{
		Enumeration enumeration = s.command.elements();
		while(enumeration.hasMoreElements())
		{
			Object o = enumeration.nextElement();
			this.addCommand((Command)o);
		}
	}

	public void exclude(Shell s)
	{
		Enumeration enumeration = s.command.elements();
		while(enumeration.hasMoreElements())
		{
			Object o = enumeration.nextElement();
			this.removeCommand((Command)o);
		}
	}

	public void execute(String s, DataInputStream ot, DataOutputStream stdo)
	{
		// Example: "a x & b" runs command a with the argument x, then command b.
		StringTokenizer commandTokenizer = new StringTokenizer(s, "&");
		while(commandTokenizer.hasMoreTokens())
		{
			this.proceed(new StringTokenizer(commandTokenizer.nextToken()), ot, stdo);
		}
	}

	public void proceed(StringTokenizer s, DataInputStream in, DataOutputStream ot)
	{
		String name = "";
		try
		{
			// A blank part has no tokens and runs nothing.
			if (s.hasMoreTokens())
			{
				name = s.nextToken();
				this.getCommand(name).proceed(s, in, ot);
			}
		}
		catch (IOException e)
		{
			System.out.println("Error " + e.toString());
		}
	}

	@Override
	public String toString()
	{
		return "shell " + version;
	}
}
