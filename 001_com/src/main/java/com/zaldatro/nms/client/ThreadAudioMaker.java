/*
 * A daemon loop plays alert sounds for the client. On each pass it checks, in this order, the
 * worker's connection-loss flag, the alarm panel's major/minor/warning flags and the trap panel's
 * flag. For each flag that is set, it loads the matching sound file, plays it and sleeps for the
 * clip length plus 100 ms so sounds do not overlap. Each sound source has its own AudioPlayer,
 * which keeps one open Clip and reloads it only when the file path changes. All clips are released
 * when the loop ends.
 */
package com.zaldatro.nms.client;

import com.zaldatro.nms.corba.servant.Impl.NMSWorkerImpl;
import com.zaldatro.nms.setup.SysParam;
import com.zaldatro.nms.util.DaemonThread;

import java.awt.Toolkit;
import java.io.File;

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
	
	@Override
	public void run()
	{
		debugPrintThreadStart();
		// Extra gap in milliseconds after each sound. For example, a 2,500,000-microsecond clip
		// gives a sleep of 2500 + 100 = 2600 ms.
		final int playDelay = 100;
		
		AudioPlayer audioConnectionLoss  = new AudioPlayer();
		AudioPlayer audioAlarmMajor = new AudioPlayer();
		AudioPlayer audioAlarmMinor = new AudioPlayer();
		AudioPlayer audioAlarmWarning = new AudioPlayer();
		AudioPlayer audioTrap = new AudioPlayer();
		
		// The worker and panels are fetched again on each pass, because any of them may be null at
		// that moment, and each null source is skipped.
		while (isThreadEnabled)
		{
			NMSWorkerImpl worker = ClientFrame.getWorker();
			AlarmPanel panAlarm = ClientFrame.getAlarmPanel();
			TrapPanel panTrap = ClientFrame.getTrapPanel();
			try
			{
				if (worker != null && isThreadEnabled)
				{
					// connection loss make audio
					if (worker.isMakeAlarmAudio())
					{
						audioConnectionLoss.setAudioFile(new File(ClientFrame.getPropSetting("Connection.AlarmAudio")));
						audioConnectionLoss.play();
						// The sleep blocks this thread until the clip finishes, so the alarm and
						// trap checks wait until the connection-loss sound is done.
						Thread.sleep(audioConnectionLoss.getAudioSecond() + playDelay);
					}
				}
				
				if (panAlarm != null)
				{
					// alarm make audio: index 0 = major, 1 = minor, 2 = warning
					boolean[] isMakeSeverityAudio = panAlarm.isMakeAlarmAudio();
		            
					// isThreadEnabled is rechecked before each sound, so a stop request is noticed
					// between sounds instead of after all three.
					if (isThreadEnabled && isMakeSeverityAudio[0])
		            {
						audioAlarmMajor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMajor")));
						audioAlarmMajor.play();
						Thread.sleep(audioAlarmMajor.getAudioSecond() + playDelay);
		            }
					if (isThreadEnabled && isMakeSeverityAudio[1])
		            {
						audioAlarmMinor.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileMinor")));
						audioAlarmMinor.play();
						Thread.sleep(audioAlarmMinor.getAudioSecond() + playDelay);
		            }
					if (isThreadEnabled && isMakeSeverityAudio[2])
		            {
						audioAlarmWarning.setAudioFile(new File(ClientFrame.getPropSetting("AlarmMonitor.FileWarning")));
						audioAlarmWarning.play();
						Thread.sleep(audioAlarmWarning.getAudioSecond() + playDelay);
		            }
				}
				
				if (panTrap != null && isThreadEnabled)
				{
					// trap make audio
		            if (panTrap.isMakeAlarmAudio())
		            {
		            	audioTrap.setAudioFile(new File(ClientFrame.getPropSetting("Trap.AlarmAudio")));
						audioTrap.play();
						Thread.sleep(audioTrap.getAudioSecond() + playDelay);
		            }
				}
				
				// The cycle sleep runs even when nothing played, which sets how often the flags
				// are polled.
				Thread.sleep(SysParam.ThreadConfig.THREAD_AudioMaker.getCycleSleepTime());
			}
			catch (Exception e)
			{
				// Any failure, including an interrupted sleep, is printed and the loop continues
				// with the next pass.
				e.printStackTrace();
			}
		}
		// Clips are closed only after the loop exits.
		audioConnectionLoss.releaseClip();
		audioAlarmMajor.releaseClip();
		audioAlarmMinor.releaseClip();
		audioAlarmWarning.releaseClip();
		audioTrap.releaseClip();
		debugPrintThreadStop();
	}
	
	/**
	 * Returns true when at least one of the three audio-enable settings is on, and false only when
	 * all three are off.
	 */
	public static boolean isMakeAudio()
	{
		boolean isAudioConn = ClientFrame.getPropSettingBoolean("Connection.EnableAudio");
        boolean isAudioAlarm = ClientFrame.getPropSettingBoolean("AlarmMonitor.EnableAudio");
        boolean isAudioTrap = ClientFrame.getPropSettingBoolean("Trap.EnableAudio");
        if (!isAudioConn && !isAudioAlarm && !isAudioTrap)
        {
        	return false;
        }
        return true;
	}
	
	/**
	 * Keeps one loaded Clip for one sound source. playFile remembers which path the clip was
	 * loaded from.
	 */
	private class AudioPlayer
	{
		private File playFile;
		private Clip clip;
		
		/**
		 * Despite its name, this returns milliseconds (microseconds divided by 1000). With no clip
		 * it returns 0, so only the 100 ms gap is slept.
		 */
		private long getAudioSecond()
		{
			if (clip == null)
			{
				return 0;
			}
			return clip.getMicrosecondLength() / 1000;
		}
		
		private void setAudioFile(File file)
		{
			// The same absolute path returns early, so the clip is reloaded only when the
			// configured file changes.
			if (playFile != null && playFile.getAbsolutePath().equals(file.getAbsolutePath()))
			{
				return;
			}
			
			playFile = file;
			if (!playFile.exists())
			{
				releaseClip();
			}
			else
			{
				releaseClip();
				try
				{
					AudioInputStream stream = AudioSystem.getAudioInputStream(playFile);
		            AudioFormat format = stream.getFormat();
		            
		            // Total byte size of the audio data, for example 44100 frames × 4 bytes =
		            // 176400. It is cast to int for the line request.
		            long bufferSize = stream.getFrameLength() * format.getFrameSize();
		            // This wait runs on the audio thread, so switching to a new file delays that
		            // pass by at least a second.
		            Thread.sleep(1000); // wait 1 second before opening the line
		            
		            DataLine.Info info = new DataLine.Info(Clip.class, format, (int)bufferSize);
		            clip = (Clip) AudioSystem.getLine(info);
		            clip.open(stream);
				}
				catch (Exception e)
				{
					// On any load failure the clip is left null, so play() falls back to a system
					// beep.
					releaseClip();
				}
			}
		}
		
		/**
		 * Rewinds to frame 0 before each start so the clip plays from the beginning every time. If
		 * the file has disappeared, the clip is released and nothing plays.
		 */
		private void play()
		{
			if (!playFile.exists())
			{
				releaseClip();
			}
			else
			{
				if (clip != null)
				{
					clip.setFramePosition(0);
					clip.start();
				}
				else
				{
					Toolkit.getDefaultToolkit().beep();
				}
			}
		}
		
		/**
		 * Closes the line and clears the reference. It does nothing when no clip is loaded, so
		 * repeated calls are harmless.
		 */
		private void releaseClip()
		{
			if (clip != null)
			{
				clip.close();
				clip = null;
			}
		}
	}
}
