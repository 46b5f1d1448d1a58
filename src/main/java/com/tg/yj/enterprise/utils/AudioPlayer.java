/*
 * Plays raw PCM audio through a streaming AudioTrack that starts as soon as it is built, so each
 * written chunk is played right away. stop releases the track, after which writes cannot be made.
 */
package com.tg.yj.enterprise.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 播放视频流中的 PCM 音频（16 位小端），流模式 AudioTrack；stop 后不可再用
 */
public class AudioPlayer {

	private AudioTrack audioTrack;

	private AudioPlayer(AudioTrack audioTrack) {
		this.audioTrack = audioTrack;
	}

	/**
	 * @param sampleRate 采样率，如 8000
	 * @param channels 声道数，1 或 2
	 * @param bitsPerSample 采样位数，8 或 16
	 */
	public static AudioPlayer getAudioPlayer(int sampleRate, int channels, int bitsPerSample) {
		// Any channel count other than 2 is treated as mono, and any sample size other than 8 as
		// 16-bit.
		int channelConfig = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
		int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
		// The track's buffer is the smallest one the platform allows for this rate and format.
		int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding);
		AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding,
				bufferSize, AudioTrack.MODE_STREAM);
		track.play();
		return new AudioPlayer(track);
	}

	/** 写入一段 PCM 数据 */
	public void queueInputBuffer(byte[] buff, int size) {
		audioTrack.write(buff, 0, size);
	}

	/** 停止播放并释放 */
	public void stop() {
		audioTrack.stop();
		audioTrack.release();
	}
}
