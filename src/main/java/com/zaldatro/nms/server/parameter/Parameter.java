/*
 * Base class for backing up and restoring device parameters over HTTP. Subclasses implement backup
 * and restore, while this class holds the device, the targets, the upload file and the last error
 * text. The constructor turns the username and password into a Basic authorization token.
 * checkConnection probes the device root with that token before any transfer. Failures are
 * recorded in message, which callers read through getMessage after each step.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import java.util.Base64;

public abstract class Parameter
{
	protected NMSParameterDeviceImpl device;
	protected String account;
	protected String target1;
	protected String target2;
	protected String message;
	protected byte[] file;

	public Parameter(NMSParameterDeviceImpl device, String username, String password,
			String target1, String target2, byte[] file)
	{
		this.device = device;
		// An empty username leaves account null, so no Authorization header is sent. Otherwise
		// account holds the base64 form of "username:password", encoded with the platform charset.
		this.account = username.isEmpty() ? null : Base64.getEncoder()
				.encodeToString((username + ":" + password).getBytes());
		this.target1 = target1;
		this.target2 = target2;
		this.file = file;
	}

	protected abstract boolean backup();

	protected abstract boolean restore();

	/**
	 * The default reports no backup target. Subclasses with named targets override it.
	 */
	protected String getBackupTarget()
	{
		return null;
	}

	protected String getMessage()
	{
		return message;
	}

	protected boolean checkConnection()
	{
		// Returns true only when the device root answers 200. Any other outcome leaves a reason in
		// message.
		return getHome(device.address, account);
	}

	private boolean getHome(String ip, String account)
	{
		// logging in
		String url = String.format("http://%s", ip);
		try
		{
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			// Ten-second limits keep getResponseCode from blocking for long on an unreachable
			// device.
			connect.setConnectTimeout(10000);
			connect.setReadTimeout(10000);

			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}

			int code = connect.getResponseCode();
			// A 401 is reported as a credential problem. Every other non-200 code is reported by
			// number, e.g. "HTTP Code:404".
			if (code == 401)
			{
				message = "Wrong username or password";
				return false;
			}
			else if (code == 200)
			{
				return true;
			}
			else
			{
				message = "HTTP Code:" + code;
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			message = e.getMessage();
			return false;
		}
	}

	protected String getResponseContent(URLConnection connection)
	{
		String txt = "";
		try
		{
			BufferedReader br = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = br.readLine()) != null)
			{
				// readLine strips line terminators, so lines are rejoined with newlines and no
				// trailing one.
				txt += (txt.isEmpty() ? "" : "\n") + line;
			}
			br.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			message = e.getMessage();
			return null;
		}
		// An empty body returns null, like a read failure, but only a failure sets message.
		return (txt.isEmpty() ? null : txt);
	}
}
