/*
 * Stand-in for the Nokia UI API's Sound, written for this project: the handset's speaker is not
 * emulated, so play does nothing.
 */
package com.nokia.mid.sound;

public class Sound {

  public static final int FORMAT_TONE = 1;

  public Sound(byte[] data, int type) {}

  public void play(int loop) {}
}
