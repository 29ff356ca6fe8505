/*
 * Loads one audio file into a Java Sound clip and plays it from the start, or beeps when no clip
 * is loaded. setAudioFile replaces the clip only when the path changes or no clip exists, closing
 * the old one first. A missing file or a load error leaves no clip.
 */
package com.zaldatro.nms.client;

import java.awt.Toolkit;
import java.io.File;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;

public class AudioPlayer {
	private File playFile;
	private Clip clip;

	public AudioPlayer(File playFile) {
		setAudioFile(playFile);
	}

	public void setAudioFile(File playFile) {
		if (!playFile.exists()) {
			// A missing file drops any loaded clip, so play falls back to a beep.
			releaseClip();
			return;
		}

		// 保持前后播放路径一致，clip不为null
		if (clip == null || !playFile.getAbsolutePath().equals(this.playFile.getAbsolutePath())) {
			this.playFile = playFile;
			try {
				AudioInputStream stream = AudioSystem.getAudioInputStream(playFile);
				AudioFormat format = stream.getFormat();

				releaseClip();
				// Thread.sleep(1000) 表示清除缓存之后，休息 1000毫秒=1 秒钟
				Thread.sleep(1000);
				// The buffer size is frame count times frame size in bytes; for example, 44100
				// frames of 4 bytes give 176400.
				DataLine.Info info = new DataLine.Info(Clip.class, stream.getFormat(),
						((int) stream.getFrameLength() * format.getFrameSize()));

				clip = (Clip) AudioSystem.getLine(info);
				clip.open(stream);

			} catch (Exception e) {
				releaseClip();
				System.out.println("play audio failed !! " + e.getMessage());
			}
		}
	}

	/**
	 * 从头播放，无音频时发出提示音
	 */
	public void play() {
		if (clip != null) {
			clip.setFramePosition(0);
			clip.start();
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * 获取音频长度(毫秒)
	 */
	public long getAudioSecond() {
		// Microseconds divided by 1000 give milliseconds, and the result is 0 when no clip is
		// loaded.
		if (clip != null)
			return clip.getMicrosecondLength() / 1000;
		else
			return 0;
	}

	/**
	 * 释放资源
	 */
	public void releaseClip() {
		if (clip != null) {
			clip.close();
			clip = null;
		}
	}

}
