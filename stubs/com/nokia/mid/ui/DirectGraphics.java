/*
 * Stand-in for the Nokia UI API's DirectGraphics, written for this project on top of MIDP 2.0
 * Graphics: a mirrored drawImage and an ARGB fillTriangle, the members the game calls.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

  public static final int FLIP_HORIZONTAL = 1;

  private final Graphics g;

  DirectGraphics(Graphics g) {
    this.g = g;
  }

  public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
    int transform = (manipulation & FLIP_HORIZONTAL) != 0 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
    g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
  }

  // The alpha byte is dropped; the Graphics colour is left as it was.
  public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argbColor) {
    int color = g.getColor();
    g.setColor(argbColor & 0xFFFFFF);
    g.fillTriangle(x1, y1, x2, y2, x3, y3);
    g.setColor(color);
  }
}
