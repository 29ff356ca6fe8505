/*
 * Runs a background loop that plays alert sounds: a connection-loss sound when the worker asks for
 * one, then one sound for each alarm severity that has an unacknowledged alarm on a polled agent
 * the current user may see. Each cycle plays the chosen sounds in a fixed order: critical, major,
 * minor, then warning. After each sound it sleeps for the clip's length plus a short gap so sounds
 * do not overlap, and it ends the cycle with the thread's configured sleep. Each sound has its own
 * AudioPlayer holding a preloaded Clip, and all clips are closed once the loop stops.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.corba.servant.NMSAlarmEventImpl;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.tree.device.AgentNode;
import com.zaldatro.nms.util.DaemonThread;

import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;

public class ThreadAudioMaker extends DaemonThread
{
	public ThreadAudioMaker()
	{
		super(SysParam.ThreadConfig.THREAD_AudioMaker);
	}
	
	public void run()
	{
		debugPrintThreadStart();
		// 音频播放间隔延迟时间，单位：毫秒
		int playDelay = 100;
		
		// Each player keeps its own loaded clip, so a sound is reloaded only when its own
		// configured path changes.
		AudioPlayer audioConnectionLoss = new AudioPlayer();
		AudioPlayer audioAlarmCritical = new AudioPlayer();
		AudioPlayer audioAlarmMajor = new AudioPlayer();
		AudioPlayer audioAlarmMinor = new AudioPlayer();
		AudioPlayer audioAlarmWarning = new AudioPlayer();
		AudioPlayer audioTrap = new AudioPlayer();
		
		while(isThreadEnabled)
		{
			NMSWorkerImpl worker = ClientFrame.getWorker();
			try
			{
				// The enabled flag is checked again before each sound, so a stop request takes
				// effect between sounds rather than only after the whole cycle.
				if(worker != null && this.isThreadEnabled)
				{
					// 如果未连接，播放提示音频
					if(worker.isMakeAlarmAudio())
					{
						// The path is read from settings on every pass; setAudioFile returns at
						// once when the path is unchanged, so a new setting is picked up on the
						// next cycle without reloading the clip each time.
						audioConnectionLoss.setAudioFile(new File(ClientFrame.getPropSetting("Connection.AlarmAudio")));
						// play does not wait for the sound to finish; the sleep after it blocks
						// for the clip length plus playDelay. For example, a 2,500,000 µs clip
						// gives 2500 + 100 = 2600 ms, and with no clip loaded it gives only 100
						// ms.
						audioConnectionLoss.play();
						// 播放阻塞一段时间
						Thread.sleep(audioConnectionLoss.getAudioSecond() + playDelay);
					}
				}
				
				// Indices 0 to 3 are critical, major, minor and warning, matching the order of the
				// blocks below.
				boolean isMakeSeverityAudio[] = this.isMakeAlarmAudio();
				if(this.isThreadEnabled)
				{
					if(isMakeSeverityAudio[0])
					{
						audioAlarmCritical.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileCritical")));
						audioAlarmCritical.play();
						// 播放阻塞一段时间
						Thread.sleep(audioAlarmCritical.getAudioSecond() + playDelay);
					}
				}
				if(this.isThreadEnabled)
				{
					if(isMakeSeverityAudio[1])
					{
						audioAlarmMajor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMajor")));
						audioAlarmMajor.play();
						// 播放阻塞一段时间
						Thread.sleep(audioAlarmMajor.getAudioSecond() + playDelay);
					}
				}
				if(this.isThreadEnabled)
				{
					if(isMakeSeverityAudio[2])
					{
						audioAlarmMinor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMinor")));
						audioAlarmMinor.play();
						// 播放阻塞一段时间
						Thread.sleep(audioAlarmMinor.getAudioSecond() + playDelay);
					}
				}
				if(this.isThreadEnabled)
				{
					if(isMakeSeverityAudio[3])
					{
						audioAlarmWarning.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileWarning")));
						audioAlarmWarning.play();
						// 播放阻塞一段时间
						Thread.sleep(audioAlarmWarning.getAudioSecond() + playDelay);
					}
				}
				
				Thread.sleep(SysParam.ThreadConfig.THREAD_AudioMaker.getCycleSleepTime());
			}
			catch(Exception e)
			{
				// Any exception, including an interrupted sleep, is printed and the loop goes on;
				// it ends only when isThreadEnabled becomes false.
				e.printStackTrace();
			}
		}
		// Reached only after the loop exits, so the clips stay open for the thread's whole life.
		audioConnectionLoss.releaseClip();
		audioAlarmCritical.releaseClip();
		audioAlarmMajor.releaseClip();
		audioAlarmMinor.releaseClip();
		audioAlarmWarning.releaseClip();
		audioTrap.releaseClip();
		
		debugPrintThreadStop();
	}
	
	/**
	 * Returns true when at least one of the connection, alarm or trap sound settings is on.
	 */
	public static boolean isMakeAudio()
	{
		boolean isAudioConn = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
		boolean isAudioAlarm = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
		boolean isAudioTrap = ClientFrame.getPropSettingBoolean("Trap.EnableAudio");
		if(!isAudioConn && !isAudioAlarm && !isAudioTrap)
			return false;
		return true;
	}
	
	/**
	 * Keeps only agents whose id is in the user's allowed list and flattens their equipment alarms
	 * into one vector.
	 */
	private Vector<NMSAlarmEventImpl> getAlarms()
	{
		Vector<Integer> vtAllowed = ClientFrame.getWorker().getAgentIdsByUsername();
		
		Vector<NMSAlarmEventImpl> vt = new Vector<NMSAlarmEventImpl>();
		for(AgentNode agentNode : AgentNode.getPolledAgentNodes())
		{
			if(!vtAllowed.contains(agentNode.getId())) continue;
			vt.addAll(agentNode.getAlarmEventFromEquips());
		}
		return vt;
	}

	public boolean[] isMakeAlarmAudio()
	{
		boolean isEnableAudio = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
		boolean isPlayAlarmCritical = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepCritical");
		boolean isPlayAlarmMajor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMajor");
		boolean isPlayAlarmMinor = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepMinor");
		boolean isPlayAlarmWarning = ClientFrame.getPropSettingBoolean("AlarmMonitor.BeepWarning");
		boolean isMakeSeverityAudio[] = new boolean[4];
		isMakeSeverityAudio[0]=false;
		isMakeSeverityAudio[1]=false;
		isMakeSeverityAudio[2]=false;
		isMakeSeverityAudio[3]=false;
		// With alarm audio off, all four flags stay false and no alarms are read.
		if(isEnableAudio == false)
		{
			return isMakeSeverityAudio;
		}

		// Holds the severities still being looked for; each one is removed once found, so later
		// alarms of that severity are skipped.
		Vector<Language.LangObject> searchSeverity = new Vector<Language.LangObject>();
		if(isPlayAlarmCritical)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_CRITICAL);
		if(isPlayAlarmMajor)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MAJOR);
		if(isPlayAlarmMinor)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_MINOR);
		if(isPlayAlarmWarning)
			searchSeverity.add(NMSAlarmEventImpl.SEVERITY_WARNING);
		if(searchSeverity.size() == 0)
		{
			return isMakeSeverityAudio;
		}
		
		for(NMSAlarmEventImpl alarmEvent : getAlarms())
		{
			boolean isAck = alarmEvent.isAck;
			String severity = alarmEvent.severity;
			// Acknowledged alarms never cause a sound.
			if(isAck)
				continue;
			
			if(severity.equals(NMSAlarmEventImpl.SEVERITY_CRITICAL.langName))
			{
				if(searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_CRITICAL))
				{
					isMakeSeverityAudio[0] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_CRITICAL);
				}
			}
			else if(severity.equals(NMSAlarmEventImpl.SEVERITY_MAJOR.langName))
			{
				if(searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MAJOR))
				{
					isMakeSeverityAudio[1] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MAJOR);
				}
			}
			else if(severity.equals(NMSAlarmEventImpl.SEVERITY_MINOR.langName))
			{
				if(searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_MINOR))
				{
					isMakeSeverityAudio[2] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_MINOR);
				}
			}
			else if(severity.equals(NMSAlarmEventImpl.SEVERITY_WARNING.langName) || severity.equals(NMSAlarmEventImpl.SEVERITY_TESTING.langName))
			{
				// Testing-severity alarms count as warnings, so they set index 3 only when warning
				// beeps are enabled.
				if(searchSeverity.contains(NMSAlarmEventImpl.SEVERITY_WARNING))
				{
					isMakeSeverityAudio[3] = true;
					searchSeverity.remove(NMSAlarmEventImpl.SEVERITY_WARNING);
				}
			}
			// Stops scanning once every wanted severity has been found.
			if(searchSeverity.size() == 0)
				break;
		}

		return isMakeSeverityAudio;
	}
	
	
	private class AudioPlayer
	{
		private File playFile;
		private Clip clip;
		
		/**
		 * Gives the clip length in milliseconds (microseconds / 1000), or 0 when no clip is
		 * loaded.
		 */
		private long getAudioSecond()
		{
			if(clip == null)
				return 0;
			
			return clip.getMicrosecondLength() / 1000;
		}
		
		private void setAudioFile(File file)
		{
			// The same path returns early even if an earlier load failed; play checks whether the
			// file exists on each call.
			if(playFile != null && playFile.getAbsolutePath().equals(file.getAbsolutePath()))
				return;
			
			playFile = file;
			// A missing file leaves clip null, and play then returns silently without beeping.
			if(!playFile.exists())
			{
				releaseClip();
				return;
			}
			releaseClip();
			try
			{
				AudioInputStream stream = AudioSystem.getAudioInputStream(playFile);
								
				AudioFormat format = stream.getFormat();
				// Buffer size is frame count times frame size; for example, 44100 frames of 4
				// bytes gives 176400 bytes, which is cast to int for the line info.
				long bufferSize = stream.getFrameLength() * format.getFrameSize();
				
				// This one-second pause runs on the audio thread, so a path change delays that
				// cycle by at least a second.
				Thread.sleep(1000);
				DataLine.Info info = new DataLine.Info(Clip.class, format, (int)bufferSize);//创建输出流
				clip = (Clip)AudioSystem.getLine(info);//创建输出流空对象
				clip.open(stream);//预加载输入流
			}
			catch(Exception e)
			{
				// After a failed load clip is null, so play falls back to the system beep while
				// the file exists.
				releaseClip();
			}
		}
		private void play()
		{
			if(!playFile.exists())
			{
				releaseClip();
				return;
			}
			if(clip != null)
			{
		            // Rewinding first lets a clip that already played once start again from the
		            // beginning.
		            clip.setFramePosition(0);
		            clip.start();
		    }
			else
			{
				Toolkit.getDefaultToolkit().beep();
			}
		}
		/**
		 * Safe to call repeatedly; clip is nulled so later calls do nothing.
		 */
		private void releaseClip()
		{
			if(clip != null)
			{
		        clip.close();//关闭原有的的clip。
		        clip = null;
		    }
		}
	}
}
