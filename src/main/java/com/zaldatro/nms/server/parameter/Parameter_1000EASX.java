/*
 * Backs up and restores one device model's configuration through its web forms. backup posts a
 * download form and keeps the returned bytes in device.tmp. restore uploads the stored file as
 * multipart data and judges the result from alert text on the page it is redirected to. target1
 * holds the side number that both forms send, and failures the page explains leave its alert text
 * in message.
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

public class Parameter_1000EASX extends Parameter
{

	public Parameter_1000EASX(NMSParameterDeviceImpl device, String username, String password,
			String target1, String target2, byte[] file)
	{
		super(device, username, password, target1, target2, file);
	}

	@Override
	protected boolean backup()
	{
		// target1 must be a decimal integer, otherwise NumberFormatException propagates to the
		// caller.
		int side = Integer.parseInt(target1);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		if (!getBackup(device.address, side, os))
		{
			return false;
		}

		// The bytes stay in tmp until getDevices hands them over.
		device.tmp = os.toByteArray();
		return true;
	}

	private boolean getBackup(String ip, int side, ByteArrayOutputStream os)
	{
		String url = String.format("http://%s/goform/save_param_form", ip);
		String form = String.format("languageupload=0&SaveParametersSide=%s&save=Download", side);

		try
		{
			// send form
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			// Redirects are not followed, so a 302 can be told apart from a direct file response.
			connect.setInstanceFollowRedirects(false);
			connect.getOutputStream().write(form.getBytes());

			// get response
			int code = connect.getResponseCode();
			// A redirect means the device returned a page instead of the file. The alert on that
			// page becomes message, and the backup counts as failed.
			if (code == 302)
			{
				connect = (HttpURLConnection) new URL(connect.getHeaderField("Location"))
						.openConnection();
				if (connect.getResponseCode() == 200)
				{
					message = getAlert(connect);
				}
				return false;
			}
			else if (code != 200)
			{
				return false;
			}

			// save response
			InputStream is = connect.getInputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			// Copies the body in 1 KB chunks until read reports end of stream.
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

	@Override
	protected boolean restore()
	{
		return sendRestoreFile(device.address, file);
	}

	private boolean sendRestoreFile(String ip, byte[] file)
	{
		String url = String.format("http://%s/goform/upload_form", ip);
		// The current time in hex serves as the multipart boundary, e.g. 1700000000000 ms gives
		// 18bcfe56800.
		String boundary = Long.toHexString(System.currentTimeMillis());
		int side = Integer.parseInt(target1);
		try
		{
			// send form
			HttpURLConnection connect = (HttpURLConnection) new URL(url).openConnection();
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			connect.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			connect.setInstanceFollowRedirects(false);

			OutputStream os = connect.getOutputStream();
			PrintWriter pw = new PrintWriter(os, true);

			// Each part is a boundary line, its headers, a blank line, then the value. The file
			// part follows the two text fields.
			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"languageupload\"\r\n");
			pw.append("\r\n0\r\n");

			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"RestoreParametersSide\"\r\n");
			pw.append("\r\n" + side + "\r\n");

			pw.append("--" + boundary + "\r\n");
			pw.append("Content-Disposition: form-data; name=\"upload_file\"; filename=\"config\"\r\n");
			pw.append("Content-Type: application/octet-stream\r\n");
			pw.append("\r\n");
			// The writer is flushed before raw bytes go straight to the stream, so the header text
			// and file data keep their order.
			pw.flush();
			os.write(file);
			os.flush();
			pw.append("\r\n");
			// The boundary with a trailing -- closes the multipart body.
			pw.append("--" + boundary + "--\r\n");

			pw.close();
			os.close();

			// get response
			if (connect.getResponseCode() != 302)
			{
				return false;
			}

			// An accepted upload is answered with a 302, and the page at Location carries the
			// result alert.
			connect = (HttpURLConnection) new URL(connect.getHeaderField("Location"))
					.openConnection();
			if (connect.getResponseCode() != 200)
			{
				return false;
			}

			message = getAlert(connect);
			if (message == null)
			{
				return false;
			}

			// Success depends only on the alert containing "successfully", in any case. Any other
			// alert stays in message as the failure reason.
			if (message.toLowerCase().contains("successfully"))
			{
				return true;
			}

			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Finds the line holding function alert_mesg() and returns the text between alert(' and the
	 * last quote on the next line, e.g. alert('Done'); gives Done. It returns null if the marker
	 * is absent, the pattern is missing, or reading fails.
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
