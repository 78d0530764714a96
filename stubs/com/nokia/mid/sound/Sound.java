// Stand-in for the phone's Nokia UI API (com.nokia.mid.sound), which no registry serves. The
// speaker is a device: this keeps the tone and, instead of playing it, prints one line per play.
package com.nokia.mid.sound;

public class Sound {

	public static final int FORMAT_TONE = 1;

	private final byte[] data;

	public Sound(byte[] data, int type) {
		this.data = data;
	}

	public void play(int loop) {
		System.out.println("Sound: play tone of " + data.length + " bytes, loop " + loop);
	}

	public void stop() {
	}
}
