/*
 * Backs up and restores a rack-based device's parameters through its web forms. target1 picks the
 * scope: "1" is all cards, "2" is one card and "3" is the system. target2 carries the rack number,
 * or "rack:slot:side" for a single card. A single-card backup first reads the rack overview and
 * refuses empty positions, then posts the save form, and every backup keeps the returned bytes in
 * device.tmp. A restore sends a multipart upload whose leading fields depend on the target,
 * follows the 302 by hand with credentials, and judges success from the page's alert text.
 */
package com.zaldatro.nms.server.parameter;

import com.zaldatro.nms.corba.servant.NMSParameterDeviceImpl;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class Parameter_FRM220 extends Parameter
{
	public Parameter_FRM220(NMSParameterDeviceImpl device, String username, String password,
			String target1, String target2, byte[] file)
	{
		super(device, username, password, target1, target2, file);
	}

	@Override
	protected String getBackupTarget()
	{
		// Names the backup target for display. Unknown target1 values give null, which doParameter
		// stores as an empty string.
		if (target1.equals("1"))
		{
			return "allcard";
		}
		else if (target1.equals("2"))
		{
			return "card";
		}
		else if (target1.equals("3"))
		{
			return "system";
		}
		return null;
	}

	@Override
	protected boolean backup()
	{
		if (target1.equals("1"))
		{
			return backupAllCard();
		}
		else if (target1.equals("2"))
		{
			return backupCard();
		}
		else if (target1.equals("3"))
		{
			return backupSystem();
		}
		// Any other target1 value fails without sending a request or setting message.
		return false;
	}

	private boolean backupAllCard()
	{
		int rack = Integer.parseInt(target2);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Item 0 requests every card in the rack, so slot and side are sent as 0.
		if (!getBackupCard(device.address, account, 0, rack, 0, 0, os))
		{
			return false;
		}

		device.tmp = os.toByteArray();
		return true;
	}

	private boolean backupCard()
	{
		// target2 needs three colon-separated integers, e.g. "1:4:0" means rack 1, slot 4, side 0.
		// Fewer parts throw ArrayIndexOutOfBoundsException.
		String[] es = target2.split(":");
		int rack = Integer.parseInt(es[0]);
		int slot = Integer.parseInt(es[1]);
		int side = Integer.parseInt(es[2]);

		StringBuffer overview = new StringBuffer();
		if (!getCardOverview(device.address, account, rack, overview))
		{
			return false;
		}

		// An empty position ends the backup with "Card empty" before any save request is sent.
		if (isCardEmpty(overview.toString(), rack, slot, side))
		{
			message = "Card empty";
			return false;
		}

		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Item 1 selects the single card addressed by rack, slot and side.
		if (!getBackupCard(device.address, account, 1, rack, slot, side, os))
		{
			return false;
		}

		device.tmp = os.toByteArray();
		return true;
	}

	private boolean backupSystem()
	{
		int rack = Integer.parseInt(target2);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackupSystem(device.address, account, rack, os))
		{
			return false;
		}

		device.tmp = os.toByteArray();
		return true;
	}

	private boolean getBackupCard(String ip, String account, int item, int rack, int slot,
			int side, ByteArrayOutputStream os)
	{
		String url = String.format("http://%s/goform/save_param_form", ip);
		// The rack number fills both chasIDsave and savechas.
		String form = String
				.format("chasIDsave=%s&languagesave=0&saveitem=%s&savechas=%s&saveslot=%s&saveside=%s",
						rack, item, rack, slot, side);

		try
		{
			// send form
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}
			connect.getOutputStream().write(form.getBytes());

			// get response
			if (connect.getResponseCode() != 200)
			{
				return false;
			}

			// save response
			InputStream is = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = is.read(buffer)) > 0)
			{
				os.write(buffer, 0, length);
			}
			is.close();
			os.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private boolean getBackupSystem(String ip, String account, int rack, ByteArrayOutputStream os)
	{
		String url = String.format("http://%s/goform/sys_save_param_form", ip);
		String form = String.format("Syschas=%s&chasIDSysPara=%s&languageSysPara=0&save=Download",
				rack, rack);

		try
		{
			// send form
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}
			connect.getOutputStream().write(form.getBytes());

			// get response
			if (connect.getResponseCode() != 200)
			{
				return false;
			}

			// save response
			InputStream is = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = is.read(buffer)) > 0)
			{
				os.write(buffer, 0, length);
			}
			is.close();
			os.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private boolean getCardOverview(String ip, String account, int rack, StringBuffer overview)
	{
		// Math.random puts a changing value in the query, so each overview request has a different
		// URL.
		String url = String.format("http://%s/request.asp?a=%s&function=overView&chasID=%s", ip,
				Math.random(), rack);
		try
		{
			// get response
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}

			// save response
			if (connect.getResponseCode() != 200)
			{
				return false;
			}

			InputStreamReader is = new InputStreamReader(connect.getInputStream());
			BufferedReader br = new BufferedReader(is);
			String s = "";
			String line = null;
			while ((line = br.readLine()) != null)
			{
				// Lines are concatenated without separators, so isCardEmpty can index characters
				// across the whole response.
				s += line;
			}

			is.close();
			br.close();
			overview.append(s);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private boolean isCardEmpty(String overview, int rack, int slot, int side)
	{
		// 21 entries per side, 63 per rack
		int index = rack * 63 + side * 21 + (slot + 2);
		// The position is rack*63 + side*21 + slot + 2, e.g. rack 1, side 1, slot 4 gives 63 + 21
		// + 6 = 90. A '0' there, or an overview too short to reach it, counts as empty.
		if (overview.length() > index)
		{
			if (overview.charAt(index) != '0')
			{
				return false;
			}
			return true;
		}
		return true;
	}

	@Override
	protected boolean restore()
	{
		return sendRestoreFile(device.address, account, target1, target2, file);
	}

	private boolean sendRestoreFile(String ip, String account, String target1, String target2,
			byte[] file)
	{
		String url = null;
		// Card scopes upload to upload_form and the system scope to sys_upload_form. Any other
		// target1 leaves url null, which ends in the catch below and returns false.
		if (target1.equals("1") || target1.equals("2"))
		{
			url = String.format("http://%s/goform/upload_form", ip);
		}
		else if (target1.equals("3"))
		{
			url = String.format("http://%s/goform/sys_upload_form", ip);
		}

		String boundary = Long.toHexString(System.currentTimeMillis());
		try
		{
			// send form
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}
			// Redirects are not followed automatically. The follow-up request below repeats the
			// Authorization header itself.
			connect.setInstanceFollowRedirects(false);

			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);
			// Card scopes send item 0 for all cards and 1 for one card. The system scope sends the
			// rack number from target2.
			if (target1.equals("1"))
			{
				setFormCard(pw, boundary, 0);
			}
			else if (target1.equals("2"))
			{
				setFormCard(pw, boundary, 1);
			}
			else if (target1.equals("3"))
			{
				setFormSystem(pw, boundary, Integer.parseInt(target2));
			}

			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"config\"\r\n");
			pw.append("Content-Type: application/octet-stream\r\n");
			pw.append("\r\n");
			// Flushing before writing raw bytes keeps the text headers ahead of the file content.
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			pw.append("--" + boundary + "\r\n");
			// An extra upload field with the value Upload comes after the file part, before the
			// closing boundary.
			pw.append("Content-Disposition: form-data; name=\"upload\"\r\n");
			pw.append("\r\nUpload\r\n");
			pw.append("--" + boundary + "--\r\n");

			pw.close();
			os.close();

			// get response
			if (connect.getResponseCode() != 302)
			{
				return false;
			}

			connect = (HttpURLConnection) new URL(connect.getHeaderField("Location"))
					.openConnection();
			// The redirected page needs the same credentials as the upload.
			if (account != null)
			{
				connect.setRequestProperty("Authorization", "Basic " + account);
			}

			if (connect.getResponseCode() != 200)
			{
				return false;
			}

			message = getAlert(connect);
			if (message == null)
			{
				return false;
			}

			// Any alert without "successfully", in any case, is kept as the failure message.
			if (!message.toLowerCase().contains("successfully"))
			{
				return false;
			}

			if (target1.equals("3"))
			{
				// A successful system restore clears message, so doParameter records an empty
				// message. Card restores keep the device's success text.
				message = null;
			}
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes the card upload fields. Every field except uplditem is fixed at 0.
	 */
	private void setFormCard(PrintWriter pw, String boundary, int item)
	{

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"chasIDupload\"\r\n");
		pw.append("\r\n0\r\n");

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"languageupload\"\r\n");
		pw.append("\r\n0\r\n");

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"upldcard\"\r\n");
		pw.append("\r\n0\r\n");

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"uplditem\"\r\n");
		pw.append("\r\n" + item + "\r\n");

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"upldchas\"\r\n");
		pw.append("\r\n0\r\n");
	}

	/**
	 * Writes the system upload fields, with the rack number in systemupload.
	 */
	private void setFormSystem(PrintWriter pw, String boundary, int rack)
	{

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"systemupload\"\r\n");
		pw.append("\r\n" + rack + "\r\n");

		pw.append("--" + boundary + "\r\n");
		pw.append("Content-Disposition: form-data; name=\"langsystemupload\"\r\n");
		pw.append("\r\n0\r\n");
	}

	/**
	 * Returns the text between alert(' and the last quote on the line after function alert_mesg().
	 * It returns null when the marker or pattern is missing or reading fails.
	 */
	private String getAlert(HttpURLConnection connection)
	{
		try
		{
			// get alert message
			BufferedReader br = new BufferedReader(new InputStreamReader(
					connection.getInputStream()));
			String line;
			while ((line = br.readLine()) != null)
			{
				if (!line.contains("function alert_mesg()"))
				{
					continue;
				}

				line = br.readLine();
				String pattern = "alert('";
				int index1 = line.indexOf(pattern);
				int index2 = line.lastIndexOf("'");
				if (index1 != -1 && index2 != -1)
				{
					return line.substring(index1 + pattern.length(), index2);
				}
				break;
			}
			br.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
