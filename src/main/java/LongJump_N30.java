/*
 * Runs a long-jump game for a small phone screen: a Timer fires FieldMover every 80 ms, and it
 * advances whichever screen the shared static state number names (20 the game canvas, 11 score
 * submission, 12 the online table, anything else the menu canvas Intro). In the game, RIGHT
 * presses build power, and power sets how fast the scenery offset barpan falls. FIRE near the
 * take-off line starts the angle meter, and a second FIRE starts the jump, which animfast or
 * animmedium draw frame by frame while recording heights that ReplayF or Replay play back after
 * key 0. Nearly all state lives in public fields of the MIDlet that every nested class reads and
 * writes through its outer reference, and PlayAgain resets the per-attempt part of it. Jump
 * lengths are kept in centimetres, and the session best feeds a six-slot name and score table that
 * is sorted, saved through SaveGame as one delimited string and, on request, sent to or read from
 * a score server over HTTP.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Long Jump game
 */

public class LongJump_N30 extends MIDlet {

  Display display;
  Intro intro;
  GameCanvas gameCanvas;
  SubmitPoints subPts;
  ShowScore shwScr;
  Text txt;
  /**
   * Used by the Text forms: cmBack returns to the main menu, while cmYes and cmNo answer the Hall
   * of Fame and Submit Score prompts.
   */
  Command cmBack, cmYes, cmNo;
  /**
   * The TimerTask that drives every screen. startApp schedules a fresh FieldMover on a fresh Timer
   * each time, because a TimerTask can be scheduled only once.
   */
  FieldMover mover = new FieldMover(this);
  Timer timer = new Timer();
  /**
   * Toggled by the right soft key in the game. While true, GameCanvas.paint draws only the PAUSED
   * band and the game key handlers ignore their keys.
   */
  public boolean checkPause;
  /**
   * Set when the player chose to submit online. After the name is saved, Entername opens
   * SubmitPoints only when this is true, and otherwise it goes back to the menu.
   */
  public boolean yes;

  /**
   * Checked before the jump, foul and game-over sounds play. The main menu's fourth entry toggles
   * it together with the entry's label.
   */
  public boolean sound = true;

  /**
   * count paces the Intro loading bar and title prompt. game and gameend read 1 and 0 while a game
   * is under way (set by every unpaused game frame) and 0 and 1 once it has ended (set by the
   * summary screen). Intro uses them to label the first menu entry, and KeyFire uses gameend to
   * decide whether to reset before playing.
   */
  public static byte count, gamePaint,game,gameend;
  /**
   * state is the screen number every class switches on. w and h are the screen size, read from the
   * canvases and later fixed at 96 by 65 by PlayAgain. menuItem and menu1Item index menu and
   * menu1.
   */
  public static int state, w, h, score, menuItem, menu1Item, add;

  /**
   * KeyFire acts by index: 0 starts or resumes, 3 toggles sound, the last entry exits, and the
   * rest open state index + 2. Reordering entries therefore changes what they do. Entries 0 and 3
   * are relabelled at run time.
   */
  public String menu[] = {
      "Start2play", "Game2play", "How2play",
      "Sound(on)", "Top Score", "Hall of Fame", "About", "Exit" };

  /**
   * Pause menu shown in state 15. KeyFire maps 0 to resume, 1 to a new game, 2 to the main menu
   * and 3 to exit.
   */
  public String menu1[] = {
      "Continue2play", "New Game", "Main Menu", "Exit" };

  /**
   * One buffer serves all four loads. loadSound copies out the bytes it read before the next load
   * reuses the buffer, so each tune is limited to what a single read of up to 200 bytes returns.
   */
  byte[] soundBuffer = new byte[200];
  /**
   * Field initializers run before the constructor body. A sound that fails to load is left null.
   */
  Sound intros = loadSound(this, "/intro.ott", soundBuffer);
  Sound jumps = loadSound(this, "/goodjump.ott", soundBuffer);
  Sound fouls = loadSound(this, "/foul.ott", soundBuffer);
  Sound overs = loadSound(this, "/over.ott", soundBuffer);

  /**
   * Names of the six table slots, parallel to scr. The starting letters remain until restoreTable
   * or a saved entry replaces them.
   */
  String store, temp1, playerName, str[] = {
      "A", "B", "C", "D", "E", "F"};
  /**
   * Scores in centimetres, parallel to str. Sorting keeps them in descending order, and slot 5
   * receives each new candidate.
   */
  int scr[] = {
      0, 0, 0, 0, 0, 0};
  /**
   * Scratch values for Sorting: temp holds a score during a swap, and xch counts the swaps in one
   * pass.
   */
  public int temp, xch;
  /**
   * Built during field initialization. Each Entername constructor also stores a new TextField in
   * name, and since name has no initializer of its own, that value is kept.
   */
  public Entername nameForm = new Entername(this);
  public TextField name;
  public Random mRandom;

  public Image imgintro, bullet, arrow, loading, joystick, m2w, imgmenu;
  /**
   * Per-attempt flags, most reset by PlayAgain. blink is one toggle shared by every blinking text
   * and arrow on all screens. proper marks a forward landing, foul blocks the jump and lets key 9
   * or 7 end the attempt, draining makes scroll bleed power, ruf allows the running animation, and
   * captureTakeoff arms the one-time take-off capture.
   */
  public boolean foulplay, initial, initialg, arrowf, arrowfg, proper,
      showangle, repparam, captureTakeoff, goreplay, stopbar, blink, loadflag, draining,
      ruf, kpR, kpL, foul, start;
  /**
   * Per-attempt counters. ru and ju are the run and flight frame indexes, stand counts landing
   * frames, and kpU counts FIRE presses toward the jump (2 means jumping). barpan is the scenery
   * offset, which falls as the athlete advances, pan is the ground layer offset, power is the
   * run-up power and angleDegrees is the chosen angle.
   */
  public int angleIconX, angle, sec, stand, attempt, repscroll, ti, rrr, landingBarpan,
      htparameterL, htparameterM, htparameterS, cntt, cnttt, angleDegrees, power, varS, nm,
      bgx, pan, mux, ru, ju, kpU, yj, xj, barpan, gamestart, kpf2;
  public Image arrowd, imgangle, imgbg1, imgbg2, imgline, imgpower, imgsand,
      imgstand, imgj1, imgj2, imgj3;

  /**
   * Loaded from /ju0.png to /ju12.png. The flight sequences use indexes 2 and 4 to 12.
   */
  public Image[] imgjump = new Image[13];
  /**
   * Running frames from /r1.png to /r4.png.
   */
  public Image imgrun[] = new Image[4];

  /**
   * parameter is the number of pixels the scene moves per frame, set by the run-up and jump tables
   * and recomputed by the replays. maximum is the session best in centimetres, and metres and
   * centimetres hold the last measured jump.
   */
  public int parameter, maximum, metres, centimetres;
  /**
   * dist sums the negative flight steps of the last jump so the replays can rebuild the step.
   * reccount is the height of the top banner, and takeoffBarpan and replayRunup bound the replayed
   * run-up.
   */
  public int replayRunup, dist, parameterR, reccount, takeoffBarpan, ttt;
  public int replay, timee, go, t, showReplay, g2ppan, g2pflag, h2ppan, h2pflag, distance1, distance10, distance, 
  soundv, anmedtxtpan;
  /**
   * Per-frame recordings indexed by flight frame. The 35 slots cover the highest index written,
   * 31.
   */
  public int Apan[] = new int[35];
  public int Abarpan[] = new int[35];
  /**
   * Heights for Replay, written by animmedium.
   */
  public int Ayj[] = new int[35];
  /**
   * Heights for ReplayF, written by animfast.
   */
  public int AyjF[] = new int[35];


  /**
   * Both canvas constructors read the screen size into w and h, and GameCanvas also seeds the
   * first attempt's state, so both are built here before any screen is shown.
   */
  public LongJump_N30() {
    intro = new Intro(this);

    gameCanvas = new GameCanvas(this);
    txt = new Text(this);
    cmBack = new Command("BACK", Command.EXIT, 1);
    cmYes = new Command("Continue", Command.OK, 1);
    cmNo = new Command("Menu", Command.OK, 1);
    display = Display.getDisplay(this);
  }

  // The score server's address, from the JAD attribute Score-Server when it is set
  String server() {
    String s = getAppProperty("Score-Server");
    return s == null ? "http://203.0.113.10" : s;
  }

  // Centimetres always take two digits after the point: 605 cm reads "6.05", not "6.5"
  static String twoDigits(int n) {
    return (n < 10 ? "0" : "") + n;
  }

  /**
   * State 10 makes Intro paint the session summary. From there, FIRE or the left soft key move on
   * to the Submit Score prompt in state 13.
   */
  public void End() {
    state = 10;
    display.setCurrent(intro);
}
  
  
  // Replays a medium-angle jump from the recorded heights in Ayj
  public void Replay(Graphics g) {
    // While replay is 1, the live animations draw nothing and FIRE is ignored. Only PlayAgain sets
    // it back to 0.
    replay = 1;


    // animmedium subtracts parameter from dist on each of its 25 moving frames (0 to 24), and the
    // step stays fixed in flight, so dividing by 25 recovers it. For example, a step of 12 leaves
    // dist at -300, and 300 / 25 = 12 with remainder 0.
    parameter = Math.abs(dist) / 25;
    parameterR = Math.abs(dist) % 25;


    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                           Font.SIZE_SMALL));
    // The whole replay scene is the live layout shifted left by 1500, so it opens with the
    // take-off line at x = 500 instead of 2000. Nine sky tiles around the pit replace the live 41,
    // since only the shortened run is shown.
    g.drawImage(imgbg1, 2000 + w + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(imgbg1, 2000 + w * 2 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 + w * 3 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 2 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 3 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 4 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 5 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

   

    // Ground tiles take the same nine positions as the sky, anchored to the bottom edge.
    g.drawImage(imgbg2, 2000 + w + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 + w * 2 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 + w * 3 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);


    g.drawImage(imgbg2, 2000 + barpan -1500, h, Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 2 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 3 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 4 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 5 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    // Sand tiles sit every 60 px from 40 to 520 px beyond the line, as in the live scene.
    g.drawImage(imgsand, 2520 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2460 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2400 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2340 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2280 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2220 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2160 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2100 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2040 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgline, 2000 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);


    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
        Font.SIZE_SMALL));
    // Each call flips blink, so REPLAY alternates red and white from frame to frame.
    if (blink == false) {
      g.setColor(0xff0000);
      g.drawString("REPLAY", w / 2, h-50,
                   Graphics.TOP | Graphics.HCENTER);
      blink = true;
    }
    else {
      blink=true;
      if (blink != false) {
        g.setColor(0xffffff);
        g.drawString("REPLAY", w / 2, h-50,
                     Graphics.TOP | Graphics.HCENTER);


        blink = false;

      }

    }

    g.setColor(0xffffff);
    // Distance markers stand 200 px apart, with marker 10 on the take-off line, drawn at their
    // shifted positions.
    for (int i = 7; i <= 10; i++) {
      g.drawString(("" + i), i * 200 + barpan -1500, 90,
                   Graphics.TOP | Graphics.LEFT);
    }



    // run-up
    if (replayRunup >= takeoffBarpan) {

      // The run-up takes eight frames per stride, two per running image. Each frame moves the
      // scenery and replayRunup by one step.
      if (ru == 0) {
        // Every branch moves pan, replayRunup and barpan together by the rebuilt step, so
        // replayRunup stays equal to barpan - 1500. The replay therefore leaves the ground when
        // its shifted offset passes the live take-off offset, at the same spot on the track.
        g.drawImage(imgrun[0], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 1;

      }
      else if (ru == 1) {
        g.drawImage(imgrun[0], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 2;
      }
      else if (ru == 2) {
        g.drawImage(imgrun[1], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 3;
      }
      else if (ru == 3) {
        g.drawImage(imgrun[1], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 4;
      }
      else if (ru == 4) {
        g.drawImage(imgrun[2], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 5;
      }

      else if (ru == 5) {
        g.drawImage(imgrun[2], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 6;
      }
      else if (ru == 6) {
        g.drawImage(imgrun[3], 25, 22, Graphics.TOP | Graphics.LEFT);

        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 7;
      }
      else if (ru == 7) {

        g.drawImage(imgrun[3], 25, 22, Graphics.TOP | Graphics.LEFT);

        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 0;
      }
      // Holding ju at 0 during the run-up makes the flight start from its first frame as soon as
      // the run-up ends.
      ju = 0;
    }
    else {


      if (ju == 0) {
        // Flight frames draw at x 25 with the height recorded for the same frame of the live jump.
        // animmedium stores each new height at the index of the frame that will draw it, so Ayj[k]
        // is the y that live frame k used. Ayj[0] is never written there and keeps the value the
        // arrays were filled with.
        g.drawImage(imgjump[5], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 1;
      }
      else if (ju == 1) {
        g.drawImage(imgjump[5], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 2;
      }
      else if (ju == 2) {
        g.drawImage(imgjump[2], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 3;
      }
      else if (ju == 3) {
        g.drawImage(imgjump[2], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 4;
      }


      else if (ju == 4) {
        g.drawImage(imgjump[4], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 5;
      }
      else if (ju == 5) {
        g.drawImage(imgjump[4], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 6;
      }
      else if (ju == 6) {
        g.drawImage(imgj1, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 7;
      }
      else if (ju == 7) {
        g.drawImage(imgj1, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 8;
      }

      else if (ju == 8) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 9;
      }
      else if (ju == 9) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 10;
      }
      else if (ju == 10) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;

        barpan = barpan - parameter;
        ju = 11;
      }
      else if (ju == 11) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 12;
      }

      else if (ju == 12) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 13;
      }
      else if (ju == 13) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 14;
      }
      else if (ju == 14) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 15;
      }


      else if (ju == 15) {
        g.drawImage(imgj2, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 16;
      }

      else if (ju == 16) {
        g.drawImage(imgj1, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 17;
      }
      else if (ju == 17) {
        g.drawImage(imgj1, 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 18;
      }

      else if (ju == 18) {
        g.drawImage(imgjump[10], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 19;
      }
      else if (ju == 19) {
        g.drawImage(imgjump[10], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 20;
      }

      else if (ju == 20) {
        g.drawImage(imgjump[9], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 21;
      }

      else if (ju == 21) {
        g.drawImage(imgjump[9], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 22;
      }

      else if (ju == 22) {
        g.drawImage(imgjump[9], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 23;
      }

      else if (ju == 23) {
        g.drawImage(imgjump[9], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - (parameter - 6);
        ju = 24;
      }
      else if (ju == 24) {

        // Ayj[24] holds 32, the landing height that animmedium pins on its frame 24. The scene
        // stops moving from here on.
        g.drawImage(imgjump[12], 25, Ayj[ju], Graphics.TOP | Graphics.LEFT);

        ju = 25;

      }
      else if (ju == 25) {

        // The landing hold reuses the xj and yj left by the live landing, with the same +2 and +3
        // offsets as animmedium, so the fallen pose lands where it did live.
        if (proper != true) {
          g.drawImage(imgjump[11], xj + 2, yj + 3,
                      Graphics.TOP | Graphics.LEFT);
        }
        else if (proper == true) {

          // stand is not reset for the replay, and the live landing leaves it at 3. Here the
          // crouch therefore continues through 3 and 4, and the standing pose follows at 5.
          if (stand == 0) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 1;
          }
          else if (stand == 1) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 2;
          }
          else if (stand == 2) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }

          else if (stand == 3) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 4;
          }

          else if (stand == 4) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 5;
          }
          else if (stand == 5) {
            g.drawImage(imgstand, xj + 9, yj - 14, Graphics.TOP | Graphics.LEFT);

            stand = 5;
          }
        }
        // ju stays at 25, so this hold frame repeats until key 9, 7 or 0 acts.
        ju = 25;
        // The black banner grows 5 px per frame and stops at 10 (0, 5, 10). Key 0 sets reccount
        // back to 0 for the next replay.
        if (reccount < 7) {
          reccount = reccount + 5;
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, w, reccount);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));

        // The hint scrolls left 3 px per frame and restarts at x 100 once it reaches -220. That
        // makes a loop of 107 frames, about 8.6 s at one frame per 80 ms tick.
        anmedtxtpan = anmedtxtpan - 3;
        if (anmedtxtpan <= -220) {
          anmedtxtpan = 100;
        }

        g.drawString("Press 0 for Replay or 9 to Try again. To exit press 7.",
                     anmedtxtpan, 0, Graphics.TOP | Graphics.LEFT);

      }
    }
  }


  // Replays a low-angle jump from the recorded heights in AyjF
  public void ReplayF(Graphics g) {
    replay = 1;

    // animfast subtracts parameter on each of its 31 moving frames (0 to 30). For example, power
    // 50 at 45 degrees gives a step of 12 and leaves dist at -372, and 372 / 31 = 12.
    parameter = Math.abs(dist) / 31;
    parameterR = Math.abs(dist) % 31;

    // Same shifted scene as Replay: everything sits 1500 px left of its live position.
    g.drawImage(imgbg1, 2000 + w + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);
    g.drawImage(imgbg1, 2000 + w * 2 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 + w * 3 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w + barpan -1500, 0, Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 2 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 3 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 4 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.drawImage(imgbg1, 2000 - w * 5 + barpan -1500, 0,
                Graphics.TOP | Graphics.LEFT);

    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                             Font.SIZE_SMALL));

    g.drawImage(imgbg2, 2000 + w + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 + w * 2 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 + w * 3 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);


    g.drawImage(imgbg2, 2000 + barpan -1500, h, Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 2 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 3 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 4 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgbg2, 2000 - w * 5 + barpan -1500, h,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2520 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2460 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2400 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2340 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2280 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2220 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2160 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2100 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgsand, 2040 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.drawImage(imgline, 2000 + barpan -1500, h - 10,
                Graphics.BOTTOM | Graphics.LEFT);

    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                             Font.SIZE_SMALL));
    if (blink == false) {
      g.setColor(0xff0000);
      g.drawString("REPLAY", w / 2, h-50,
                   Graphics.TOP | Graphics.HCENTER);
      blink = true;
    }
    else {
      blink=true;
      if (blink != false) {
        g.setColor(0xffffff);
        g.drawString("REPLAY", w / 2, h-50,
                     Graphics.TOP | Graphics.HCENTER);


        blink = false;

      }

    }


    g.setColor(0xffffff);
    for (int i = 7; i <= 10; i++) {
      g.drawString(("" + i), i * 200 + barpan -1500, 90,
                   Graphics.TOP | Graphics.LEFT);
    }







    // run-up
    if (replayRunup >= takeoffBarpan) {

      // As in Replay, replayRunup tracks barpan - 1500, so the run-up ends where the live take-off
      // happened.
      if (ru == 0) {
        g.drawImage(imgrun[0], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 1;

      }
      else if (ru == 1) {
        g.drawImage(imgrun[0], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 2;
      }
      else if (ru == 2) {
        g.drawImage(imgrun[1], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 3;
      }
      else if (ru == 3) {
        g.drawImage(imgrun[1], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 4;
      }
      else if (ru == 4) {
        g.drawImage(imgrun[2], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 5;
      }

      else if (ru == 5) {
        g.drawImage(imgrun[2], 25, 22, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
        ru = 6;
      }
      else if (ru == 6) {
        g.drawImage(imgrun[3], 25, 22, Graphics.TOP | Graphics.LEFT);
        ru = 7;
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;

      }
      else if (ru == 7) {

        g.drawImage(imgrun[3], 25, 22, Graphics.TOP | Graphics.LEFT);
        ru = 0;
        pan = pan - parameter;
        replayRunup = replayRunup - parameter;
        barpan = barpan - parameter;
      }
      g.setColor(0xffffcc);

      ju = 0;
    }
    else {


      if (ju == 0) {
        // Flight frames use the heights and poses animfast recorded, frame for frame.
        g.drawImage(imgjump[5], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        ju = 1;
        pan = pan - parameter;
        barpan = barpan - parameter;

      }
      else if (ju == 1) {
        g.drawImage(imgjump[5], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 2;

      }
      else if (ju == 2) {
        g.drawImage(imgjump[2], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 3;

      }
      else if (ju == 3) {
        g.drawImage(imgjump[2], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 4;

      }


      else if (ju == 4) {
        g.drawImage(imgjump[4], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 5;
      }
      else if (ju == 5) {
        g.drawImage(imgjump[4], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 6;
      }
      else if (ju == 6) {
        g.drawImage(imgj1, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 7;
      }
      else if (ju == 7) {
        g.drawImage(imgj1, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 8;
      }

      else if (ju == 8) {
        // Frames 8 to 15 repeat animfast's extra -2 and -4 drawing offsets, which are not part of
        // the recorded height.
        g.drawImage(imgjump[5], 25, AyjF[ju] - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 9;
      }
      else if (ju == 9) {
        g.drawImage(imgjump[5], 25, AyjF[ju] - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 10;
      }
      else if (ju == 10) {
        g.drawImage(imgjump[6], 25, AyjF[ju] - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 11;
      }
      else if (ju == 11) {
        g.drawImage(imgjump[6], 25, AyjF[ju] - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 12;
      }

      else if (ju == 12) {
        g.drawImage(imgjump[7], 25, AyjF[ju] - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 13;
      }
      else if (ju == 13) {
        g.drawImage(imgjump[7], 25, AyjF[ju] - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 14;
      }
      else if (ju == 14) {
        g.drawImage(imgjump[8], 25, AyjF[ju] - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 15;
      }

      else if (ju == 15) {
        g.drawImage(imgjump[8], 25, AyjF[ju] - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 16;
      }

      else if (ju == 16) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 17;
      }
      else if (ju == 17) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 18;
      }

      else if (ju == 18) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 19;
      }
      else if (ju == 19) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 20;
      }

      else if (ju == 20) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 21;
      }

      else if (ju == 21) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 22;
      }

      else if (ju == 22) {
        g.drawImage(imgj2, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 23;
      }
      else if (ju == 23) {
        g.drawImage(imgj1, 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 24;
      }
      else if (ju == 24) {

        g.drawImage(imgjump[10], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 25;
      }
      else if (ju == 25) {

        g.drawImage(imgjump[10], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 26;
      }

      else if (ju == 26) {
        g.drawImage(imgjump[9], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);

        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 27;
      }
      else if (ju == 27) {
        g.drawImage(imgjump[9], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 28;
      }
      else if (ju == 28) {
        g.drawImage(imgjump[9], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);

        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 29;
      }
      else if (ju == 29) {
        g.drawImage(imgjump[9], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);

        pan = pan - parameter;
        barpan = barpan - (parameter - 7);
        ju = 30;
      }
      else if (ju == 30) {

        // Landing pose, with no further scrolling.
        g.drawImage(imgjump[12], 25, AyjF[ju], Graphics.TOP | Graphics.LEFT);

        ju = 31;

      }
      else if (ju == 31) {

        // The fallen pose uses xj with no +2, matching animfast's own landing hold rather than
        // animmedium's.
        if (proper != true) {
          g.drawImage(imgjump[11], xj, yj + 3,
                      Graphics.TOP | Graphics.LEFT);

        }
        else if (proper == true) {

          // As in Replay, stand carries on from the live value 3, giving two more crouch frames
          // before the standing pose.
          if (stand == 0) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 1;
          }
          else if (stand == 1) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 2;
          }
          else if (stand == 2) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }

          else if (stand == 3) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 4;
          }

          else if (stand == 4) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 5;
          }
          else if (stand == 5) {
            g.drawImage(imgstand, xj + 9, yj - 14, Graphics.TOP | Graphics.LEFT);
            stand = 5;
          }
        }


        // Held at 31 until key 9, 7 or 0 acts.
        ju = 31;
        if (reccount < 7) {
          reccount = reccount + 5;
        }
        g.setColor(0x000000);
        g.fillRect(0, 0, w, reccount);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));

        anmedtxtpan = anmedtxtpan - 3;
        if (anmedtxtpan <= -220) {
          anmedtxtpan = 100;
        }

        g.drawString("Press 0 for Replay or 9 to Try again. To exit press 7.",
                     anmedtxtpan, 0, Graphics.TOP | Graphics.LEFT);

      }
    }
  }


  // Plays a low-angle jump frame by frame and records it for the replay
  public void animfast(Graphics g) {
    // During a replay this draws nothing and leaves ju, yj, barpan and the recordings as the live
    // jump left them. The replay and the landing checks in keyPressed still read those values.
    if (replay == 1) {

    }
    else {

      if (ju == 0) {
        // ju is 0 only on the first flight frame, so the jump sound plays once per jump. PlayAgain
        // resets ju.
        if (sound == true) {
          jumps.play(1);
          System.out.println("jump sound played");
        }
        g.drawImage(imgjump[5], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 1;
        // Trace with all three height steps at 3, as every animfast band sets them, where smaller
        // y is higher. y starts at 22 and rises 3 per frame on frames 0 to 5 to reach 4, then 3
        // more on frame 6 to 1 and 3 more on frame 16 to -2. It then falls 3 per frame on frames
        // 27 to 29 to 7, before the landing frame pins it at 32.
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        // Stored after ju is advanced, so the height lands in the slot of the frame that will draw
        // it. ReplayF reads it back by that index.
        AyjF[ju] = yj;
        // parameter stays fixed in flight because power stops changing once kpU is 2. The 31
        // moving frames therefore leave dist at -31 × parameter.
        dist = dist - parameter;

      }
      else if (ju == 1) {
        g.drawImage(imgjump[5], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 2;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;

      }
      else if (ju == 2) {
        g.drawImage(imgjump[2], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 3;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;

      }
      else if (ju == 3) {
        g.drawImage(imgjump[2], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 4;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;

      }


      else if (ju == 4) {
        g.drawImage(imgjump[4], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterL;
        ju = 5;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 5) {
        g.drawImage(imgjump[4], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterL;
        ju = 6;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 6) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterS;
        ju = 7;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 7) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 8;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 8) {
        // Frames 8 to 15 shift the drawing up by 2 or 4 px without changing yj. The recorded
        // height omits the shift, and ReplayF adds it again.
        g.drawImage(imgjump[5], xj, yj - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 9;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 9) {
        g.drawImage(imgjump[5], xj, yj - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 10;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 10) {
        g.drawImage(imgjump[6], xj, yj - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 11;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 11) {
        g.drawImage(imgjump[6], xj, yj - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 12;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 12) {
        g.drawImage(imgjump[7], xj, yj - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 13;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 13) {
        g.drawImage(imgjump[7], xj, yj - 2, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 14;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 14) {
        g.drawImage(imgjump[8], xj, yj - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 15;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 15) {
        g.drawImage(imgjump[8], xj, yj - 4, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 16;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 16) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterM;
        ju = 17;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 17) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 18;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 18) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 19;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 19) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 20;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 20) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 21;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 21) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 22;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 22) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 23;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 23) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 24;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 24) {

        g.drawImage(imgjump[10], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 25;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 25) {
        g.drawImage(imgjump[10], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 26;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 26) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 27;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 27) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 28;
        // The three descending frames add back 3 × htparameterM, against a climb of 6 ×
        // htparameterL + htparameterS + htparameterM.
        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 28) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 29;

        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 29) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 30;

        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 30) {
        // The landing pose is pinned to (25, 32) wherever the arc ended. landingBarpan keeps the
        // scenery offset that the distance is measured from. In this sequence it is set only on
        // this frame.
        xj = 25;
        yj = 32;
        g.drawImage(imgjump[12], xj, yj, Graphics.TOP | Graphics.LEFT);

        ju = 31;
        Abarpan[ju] = barpan;
        AyjF[ju] = yj;
        dist = dist - parameter;
        landingBarpan = barpan;

      }
      else if (ju == 31) {

        // Held landing. A backward fall shows one pose for good, while a forward landing (FIRE
        // during the descent) crouches while stand counts 0 to 2 and then stands.
        if (proper != true) {
          g.drawImage(imgjump[11], xj, yj + 3,
                      Graphics.TOP | Graphics.LEFT);


        }
        else if (proper == true) {

          if (stand == 0) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 1;
          }
          else if (stand == 1) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 2;
          }
          else if (stand == 2) {
            g.drawImage(imgjump[12], xj, yj -5, Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }


          else if (stand == 3) {
            g.drawImage(imgstand, xj + 9, yj - 14, Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }
        }

        ju = 31;

        Abarpan[ju] = barpan;
        AyjF[ju] = yj;

        // distance in metres and centimetres, counted from the take-off line
        metres = (Math.abs(landingBarpan) - 1800) / 100 + 1;
        // Worked example: landing with landingBarpan = -2350 gives |landingBarpan| - 1800 = 550,
        // so metres = 5 + 1 = 6 and centimetres = 50, shown as "6.50m". landingBarpan is the
        // scenery offset barpan at landing.
        centimetres = (Math.abs(landingBarpan) - 1800) % 100;

        // A forward landing adds 30 cm only while centimetres is below 70, so centimetres never
        // passes 99 and metres never needs a carry: 65 becomes 95, while 70 to 99 stay as they are.
        if (proper == true && centimetres < 70) {
          centimetres = centimetres + 30;
        }

        // Black strip, 10 px tall, behind the scrolling line of text.
        g.setColor(0x0);
        g.fillRect(0, 0, w, 10);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));
        anmedtxtpan = anmedtxtpan - 3;
        // The longer message wraps at -420 instead of -220, which makes a loop of 174 frames at 3
        // px per frame.
        if (anmedtxtpan <= -420) {
          anmedtxtpan = 100;
        }

        g.drawString("Jump Distance: " + metres + "." + twoDigits(centimetres) +
                     "m.  Press 0 for Replay or 9 to Try again. To exit press 7.",
                     anmedtxtpan, 0, Graphics.TOP | Graphics.LEFT);

      }
    }

  }

  // Plays a medium-angle jump frame by frame and records it for the replay
  public void animmedium(Graphics g) {

    g.setColor(0xff0000);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
    // As in animfast, nothing is drawn or changed during a replay.
    if (replay == 1) {

    }
    else {

      if (ju == 0) {
        // Plays once per jump, on the first flight frame.
        if (sound == true) {
          jumps.play(1);
          System.out.println("jump sound played");
        }
        g.drawImage(imgjump[5], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 1;
        // Trace for the 71 to 80 band, where all height steps are 3 and smaller y is higher. y
        // falls from 22 to 4 over frames 0 to 5, to 1 on frame 6 and to -2 on frame 8, then rises
        // by 3 on frames 20 to 22 to 7. In the 0 to 10 band, with steps of 1, the peak is only 14.
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        // Stored at the index of the frame that will draw this height, which is the layout Replay
        // reads.
        Ayj[ju] = yj;
        // There are 25 moving frames, 0 to 24, so dist ends at -25 × parameter.
        dist = dist - parameter;

      }
      else if (ju == 1) {
        g.drawImage(imgjump[5], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 2;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;

      }
      else if (ju == 2) {
        g.drawImage(imgjump[2], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 3;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;

      }
      else if (ju == 3) {
        g.drawImage(imgjump[2], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 4;
        yj = yj - htparameterL;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;

      }


      else if (ju == 4) {
        g.drawImage(imgjump[4], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterL;
        ju = 5;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 5) {
        g.drawImage(imgjump[4], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterL;
        ju = 6;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 6) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterS;
        ju = 7;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 7) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 8;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 8) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        yj = yj - htparameterM;
        ju = 9;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 9) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 10;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 10) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 11;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 11) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 12;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 12) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 13;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 13) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 14;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 14) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 15;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 15) {
        g.drawImage(imgj2, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 16;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 16) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 17;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 17) {
        g.drawImage(imgj1, xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 18;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 18) {
        g.drawImage(imgjump[10], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 19;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 19) {
        g.drawImage(imgjump[10], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 20;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 20) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 21;
        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 21) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 22;
        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 22) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 23;
        yj = yj + htparameterM;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }

      else if (ju == 23) {
        g.drawImage(imgjump[9], xj, yj, Graphics.TOP | Graphics.LEFT);
        pan = pan - parameter;
        barpan = barpan - parameter;
        ju = 24;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
      }
      else if (ju == 24) {

        // Frame 24 pins the landing pose at (25, 32). Unlike earlier frames, it writes the
        // recordings before advancing ju, so Ayj[24] becomes 32 in place of the height that frame
        // 23 stored there.
        xj = 25;
        yj = 32;
        g.drawImage(imgjump[12], xj, yj, Graphics.TOP | Graphics.LEFT);

        Abarpan[ju] = barpan;
        Ayj[ju] = yj;
        dist = dist - parameter;
        ju = 25;


      }
      else if (ju == 25) {

        // Same landing hold as animfast, but the fallen pose sits 2 px further right.
        if (proper != true) {
          g.drawImage(imgjump[11], xj + 2, yj + 3,
                      Graphics.TOP | Graphics.LEFT);
        }
        else if (proper == true) {

          if (stand == 0) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 1;
          }
          else if (stand == 1) {
            g.drawImage(imgjump[12], xj, yj - 5, Graphics.TOP | Graphics.LEFT);
            stand = 2;
          }
          else if (stand == 2) {
            g.drawImage(imgjump[12], xj, yj -5, Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }


          else if (stand == 3) {
            g.drawImage(imgstand, xj + 9, yj - 14,
                        Graphics.TOP | Graphics.LEFT);
            stand = 3;
          }
        }

        ju = 25;

        // landingBarpan is refreshed on every held landing frame, unlike animfast, which sets it
        // only once.
        landingBarpan = barpan;
        Abarpan[ju] = barpan;
        Ayj[ju] = yj;

        // distance in metres and centimetres, counted from the take-off line
        metres = (Math.abs(landingBarpan) - 1800) / 100 + 1;
        centimetres = (Math.abs(landingBarpan) - 1800) % 100;

        if (proper == true && centimetres < 70) {
          centimetres = centimetres + 30;
        }

        g.setColor(0x0);
        g.fillRect(0, 0, w, 10);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
                               Font.SIZE_SMALL));
        anmedtxtpan = anmedtxtpan - 3;
        if (anmedtxtpan <= -420) {
          anmedtxtpan = 100;
        }

        g.drawString("Jump Distance: " + metres + "." + twoDigits(centimetres) +
                     "m.  Press 0 for Replay or 9 to Try again. To exit press 7.",
                     anmedtxtpan, 0, Graphics.TOP | Graphics.LEFT);

      }
    }
  }


  /**
   * Draws 20 red vertical and 20 red horizontal stripes 10 px apart, each 10 - varS thick. varS
   * grows by 2 per call until it passes 10, so six calls thin the stripes through 10, 8, 6, 4, 2
   * and 0 px. Later calls have a negative size and draw nothing.
   */
  public void an(Graphics g) {
    g.setColor(0xff0000);
    for (int i = 0; i < 20; i++) {
      g.fillRect(0 + (i * 10), 0, 10 - varS, h);
      g.fillRect(0, 0 + (i * 10), w, 10 - varS);
    }
    if (varS <= 10)
      varS = varS + 2;
  }

  /**
   * Loads every image in order. The first missing or unreadable resource throws, and the catch
   * prints it, so the later images stay null and loadflag stays false.
   */
  public void loading() {
    try {
      System.out.println("" + loadflag);
      System.out.println("Loading.......");
      imgintro = Image.createImage("/in.png");
      arrow = Image.createImage("/arrow.png");
      imgmenu = Image.createImage("/me.png");
      imgangle = Image.createImage("/a.png");
      imgbg1 = Image.createImage("/bg1.png");
      imgbg2 = Image.createImage("/bg2.png");
      for (int i = 0; i < 13; i++)
        imgjump[i] = Image.createImage(("/ju" + i + ".png"));

      imgj1 = Image.createImage("/j1.png");
      imgj2 = Image.createImage("/j2.png");
      imgline = Image.createImage("/li.png");
      imgpower = Image.createImage("/po.png");

      for (int i = 0; i <= 3; i++)
        imgrun[i] = Image.createImage(("/r" + (i + 1) + ".png"));

      imgsand = Image.createImage("/sa.png");
      imgstand = Image.createImage("/st.png");
      // Reached only when every image has loaded.
      loadflag = true;
      System.out.println("Loaded.......");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Turns each pair of hex digits into one byte, high digit first: "1F" gives 1 × 16 + 15 = 31.
   * Input is upper-cased first, so lower-case digits work. An odd trailing character is ignored,
   * and a character that is not a hex digit gives an out-of-range digit value rather than an
   * error.
   */
  public static byte[] hexToBytes(String s) {
    s = s.toUpperCase();
    byte byteOut[] = new byte[s.length() / 2];
    int i = 0;
    int j = 0;

    for (int count = s.length() / 2; count > 0; count--) {
      int digit1 = 0;
      if (s.charAt(i) >= '0' && s.charAt(i) <= '9') {
        digit1 = s.charAt(i) - 48;
      }
      else {
        digit1 = (s.charAt(i) - 65) + 10;
      }

      digit1 = digit1 * 16;
      if (s.charAt(i + 1) >= '0' && s.charAt(i + 1) <= '9') {
        digit1 = digit1 + (s.charAt(i + 1) - 48);
      }
      else {
        digit1 = digit1 + ( (s.charAt(i + 1) - 65) + 10);
      }

      // The cast keeps the low 8 bits, so values 128 to 255 become negative bytes.
      byteOut[j] = (byte) digit1;
      i = i + 2;
      j++;
    }

    return byteOut;
  }


  /**
   * Reads the resource with a single read into the shared buffer, copies exactly the bytes
   * returned and builds a tone Sound from them. Any failure returns null. A missing resource gives
   * a null stream that fails on read, and an empty one returns -1, which makes the array size
   * negative.
   */
  public static Sound loadSound(MIDlet mi, String fname, byte[] arr) {
    try {
      DataInputStream dis = new DataInputStream(mi.getClass().
                                                getResourceAsStream(fname));
      int i = dis.read(arr);
      byte[] tarr = new byte[i];
      System.arraycopy(arr, 0, tarr, 0, tarr.length);
      Sound snd = new Sound(tarr, Sound.FORMAT_TONE);
      dis.close();
      return snd;
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }


///////////////////////////////////////////
//Play again///////////////////////////////
//////////////////////////////////////////
  public void PlayAgain() {
    // Resets everything one attempt uses. attempt, maximum, metres, centimetres and the score
    // table are left alone, so the session totals survive. It also fixes w and h at 96 by 65,
    // replacing whatever the canvases measured.
    foulplay = false;
    parameterR = 0;
    w = 96;
    h = 65;
    nm = 0;
    bgx = 0;
    ru = 0;
    xj = 25;
    ruf = true;
    yj = 22;
    gamestart = 1;
    kpf2 = 0;
    blink = false;
    loadflag = false;
    draining = false;
    kpR = false;
    kpL = false;
    power = 0;
    varS = 0;
    nm = 0;
    bgx = 0;
    pan = 0;
    mux = 0;
    ru = 0;
    ju = 0;
    kpU = 0;
    xj = 25;
    barpan = 0;
    parameter = 0;
    foul = false;
    angleDegrees = 0;
    stopbar = false;
    landingBarpan = 0;
    start = false;
    cntt = 0;
    cnttt = 0;
    htparameterM = 3;
    htparameterS = 2;
    htparameterL = 5;
    // Re-arms the single take-off capture in GameCanvas.paint.
    captureTakeoff = true;
    // Every recorded height starts at 22, the same y that yj starts from, so any frame index a
    // jump never writes draws at ground level.
    for (int i = 0; i < Ayj.length; i++) {
      Ayj[i] = 22;
      AyjF[i] = 22;
    }
    reccount = 0;
    replay = 0;
    showReplay = 0;
    start = false;
    ttt = 5;
    replayRunup = 0;
    takeoffBarpan = 0;
    dist = 0;
    kpf2 = 0;
    repscroll = 0;
    angle = 0;
    showangle = false;
    angleIconX = 0;
    varS = 0;
    proper = false;
    stand = 0;
    initial = true;
    initialg = true;
    // The scrolling messages restart from x 100.
    anmedtxtpan = 100;
  }


  /**
   * Bubble sort into descending order that moves each name with its score, so a new score in slot
   * 5 rises one slot per pass. For example, {700, 650, 0, 0, 0, 680} takes four passes to become
   * {700, 680, 650, 0, 0, 0}, and the fifth pass finds no swap and stops. The strict < keeps equal
   * scores in their existing order.
   */
  public void Sorting() {
    for (int i = 0; i < scr.length; i++) {
      xch = 0;
      for (int j = 0; j < (scr.length - i - 1); j++) {

        if (scr[j] < scr[j + 1]) {
          temp = scr[j];
          temp1 = str[j];
          scr[j] = scr[j + 1];
          str[j] = str[j + 1];
          scr[j + 1] = temp;
          str[j + 1] = temp1;
          xch++;
        }
      }
      if (xch == 0)break;
    }
  }

  // Parses the saved table "name@score/name*score~name^score(name)score!name#score%name&score"
  void restoreTable(String data) {
    // Each field is cut between the first occurrences of its separators, so the separators must
    // appear in this order. Any exception (null data, a missing separator or a non-numeric score)
    // is swallowed. The slots parsed before it keep their new values, and the rest stay as they
    // were.
    try {
      str[0] = data.substring(0, data.indexOf('@'));
      scr[0] = Integer.parseInt(data.substring(data.indexOf('@') + 1, data.indexOf('/')));
      str[1] = data.substring(data.indexOf('/') + 1, data.indexOf('*'));
      scr[1] = Integer.parseInt(data.substring(data.indexOf('*') + 1, data.indexOf('~')));
      str[2] = data.substring(data.indexOf('~') + 1, data.indexOf('^'));
      scr[2] = Integer.parseInt(data.substring(data.indexOf('^') + 1, data.indexOf('(')));
      str[3] = data.substring(data.indexOf('(') + 1, data.indexOf(')'));
      scr[3] = Integer.parseInt(data.substring(data.indexOf(')') + 1, data.indexOf('!')));
      str[4] = data.substring(data.indexOf('!') + 1, data.indexOf('#'));
      scr[4] = Integer.parseInt(data.substring(data.indexOf('#') + 1, data.indexOf('%')));
      str[5] = data.substring(data.indexOf('%') + 1, data.indexOf('&'));
      scr[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.length()));

    }
    catch (Exception e) {}
  }


  public void startApp() {
    // The saved string is parsed by restoreTable, which keeps the starting table on any parse
    // failure.
    store = SaveGame.getGameData();


    restoreTable(store);
    try {

      loading();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    mRandom = new Random();
    // startApp runs again when the MIDlet resumes, so the Timer from the last start is cancelled.
    timer.cancel();
    mover = new FieldMover(this);
    timer = new Timer();
    // No initial delay, then a tick every 80 ms. Every screen's animation speed is counted in
    // these ticks.
    timer.schedule(mover, 0, 80);
    // state is still 0 on the first start, so Intro opens with the loading bar.
    display.setCurrent(intro);
  }

  public void pauseApp() {}

  public void destroyApp(boolean unconditional) {}

  /**
   * Runs on the Timer thread and forwards each tick to the scroll method of the screen that state
   * names, so a screen advances only while state holds its number.
   */
  static class FieldMover extends TimerTask {
    private final LongJump_N30 outer;

    FieldMover(final LongJump_N30 outer) {
      this.outer = outer;
    }

    public void run() {
      if (state == 20) {
        outer.gameCanvas.scroll();
      }
      else if (state == 11) {
        outer.subPts.scroll();
      }
      else if (state == 12) {
        outer.shwScr.scroll();
      }
      else
        outer.intro.scroll();
    }
  }

  /**
   * The game screen. paint draws the whole scene from the shared fields on each repaint, the
   * Timer's scroll call sets how often that happens, and the key handlers only change fields.
   */
  public static class GameCanvas extends FullCanvas {
    private final LongJump_N30 outer;

    public GameCanvas(final LongJump_N30 outer) {

      this.outer = outer;


      // The static w and h are overwritten with this canvas's size. PlayAgain later sets them to
      // 96 by 65.
      w = getWidth();
      h = getHeight();

      outer.nm = 0;
      outer.bgx = 0;
      outer.ru = 0;
      outer.xj = 25;
      outer.ruf = true;
      outer.yj = 22;
      outer.gamestart = 1;
      outer.parameter = 0;
      outer.start = false;
      outer.htparameterM = 3;
      outer.htparameterS = 2;
      outer.htparameterL = 5;
      outer.ttt = 5;
      outer.captureTakeoff = true;
      outer.ti = 80;

      outer.proper = false;
      // Fills the recordings before the first attempt. PlayAgain refills them for later attempts.
      for (int i = 0; i < outer.Ayj.length; i++) {
        outer.Ayj[i] = 12;
        outer.AyjF[i] = 12;
      }
      outer.showReplay = 0;
      outer.parameterR = 0;
      outer.anmedtxtpan = 100;


    }

    public void paint(Graphics g) {
      if (outer.checkPause == false) {
         // Marks a game in progress so the main menu offers Continue2play. The summary screen sets
         // these the other way round.
         game=1;
         gameend=0;
        DirectUtils.getDirectGraphics(g);
        gamePaint++;
        if (gamePaint >= 2) {
          gamePaint = 2;
        }
        try {
          if (outer.start == false) {

            g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                   Font.STYLE_BOLD,
                                   Font.SIZE_LARGE));

            // During a replay, Replay or ReplayF draws its own shifted scene, so the live scene
            // and the foul checks are skipped.
            if (outer.replay != 1) {


              // 41 sky tiles starting at barpan cover 41 × w px, which is 3936 px when w is 96,
              // well past the take-off line at 2000.
              for (int i = 0; i <= 40; i++)
                g.drawImage(outer.imgbg1, i * w + outer.barpan, 0,
                            Graphics.TOP | Graphics.LEFT);
              // Three ground tiles sit at pan - w, pan and pan + w. pan wraps back to w after
              // falling to -w, so together the tiles always cover the screen.
              g.drawImage(outer.imgbg2, outer.bgx + outer.pan, h,
                          Graphics.BOTTOM | Graphics.LEFT);
              g.drawImage(outer.imgbg2, outer.bgx + w + outer.pan, h,
                          Graphics.BOTTOM | Graphics.LEFT);
              g.drawImage(outer.imgbg2, outer.bgx - w + outer.pan, h,
                          Graphics.BOTTOM | Graphics.LEFT);
              g.drawImage(outer.imgsand, 2520 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2460 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2400 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2340 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2280 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2220 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2160 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2100 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              g.drawImage(outer.imgsand, 2040 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);

              // Distances, markers and fouls are all measured against this line at 2000 + barpan.
              g.drawImage(outer.imgline, 2000 + outer.barpan, h - 10,
                          Graphics.BOTTOM | Graphics.LEFT);
              g.setColor(0xffffff);

              g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                     Font.STYLE_BOLD,
                                     Font.SIZE_SMALL));

              // Markers every 200 px, with marker 10 on the take-off line.
              for (int i = 1; i <= 10; i++) {
                g.drawString(("" + i), i * 200 + outer.barpan, 15,
                             Graphics.TOP | Graphics.LEFT);
              }

              // The line is at x ≤ 30 once barpan ≤ -1970, and reaching that before the jump (kpU
              // != 2) is a foul. After take-off, neither branch changes foul once barpan passes
              // -1970, so a clean take-off stays clean while the jump carries the scene on.
              if (outer.barpan <= -1970 && outer.kpU != 2) {
                outer.foul = true;
              }
              else if (outer.barpan > -1970 && outer.kpU == 2) {
                outer.foul = false;

              }

            }
            if (outer.foul == true) {
              // foulplay limits the foul sound to one play per attempt. PlayAgain clears it.
              if (outer.foulplay == false && outer.sound == true) {
                outer.fouls.play(1);
                System.out.println("foul ");
                outer.foulplay = true;
              }

              // Zero power stops the run-up: the speed table is skipped and ruf turns off.
              outer.power = 0;
              // The red banner grows 0, 5, 10 px, like the landing banner.
              if (outer.reccount < 7) {
                outer.reccount = outer.reccount + 5;
              }
              g.setColor(0xff0000);
              g.fillRect(0, 0, w, outer.reccount);
              g.setColor(0xffffff);
              g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                     Font.STYLE_PLAIN,
                                     Font.SIZE_SMALL));
              outer.anmedtxtpan = outer.anmedtxtpan - 3;
              if (outer.anmedtxtpan <= -220) {
                outer.anmedtxtpan = 100;
              }

              g.drawString("FOUL..Press 9 to Try again. To exit press 7.",
                           outer.anmedtxtpan, 0, Graphics.TOP | Graphics.LEFT);
            }

            if (outer.showangle == true) {
              // angleDegrees grows by 5 per frame until the second FIRE and is capped at 80, so it
              // only takes multiples of 5 up to 80. Each band of 10 below therefore holds two
              // possible values.
              if (outer.kpU < 2) {
                outer.angleDegrees += 5;
              }
              if (outer.angleDegrees >= 80) {
                outer.angleDegrees = 80;
              }

              g.setColor(0x000000);
              // The black quarter disc is the full 90° range, and the green sector drawn over it
              // spans angleDegrees.
              g.fillArc(w / 2 - 15, (h / 2) + 5, 40, 40, 0, 90);
              g.setColor(0x00ff00);
              g.fillArc(w / 2 - 15, (h / 2) + 5, 40, 40, 0, outer.angleDegrees);
              g.drawImage(outer.imgangle, outer.angleIconX, h - 28,
                          Graphics.TOP | Graphics.LEFT);
            }

            // Once the line is within 350 px (barpan <= -1650), the angle icon slides in 16 px per
            // frame until angleIconX reaches w - 53. Stopping here with no power left (power == 0)
            // also counts as a foul.
            if (outer.barpan <= -1650 && outer.showangle != true) {
              if (outer.power == 0) {
                outer.foul = true;
              }
              if (outer.angleIconX < w - 53) {
                outer.angleIconX = outer.angleIconX + 16;
              }
              g.drawImage(outer.imgangle, outer.angleIconX, h - 28,
                          Graphics.TOP | Graphics.LEFT);
            }

            // Power bar: a 58 px black track with a green fill as many px wide as power.
            g.setColor(0x000000);
            g.fillRect(12, h - 6, 58, 3);
            g.setColor(0x00ff00);
            g.fillRect(12, h - 6, outer.power, 4);
            g.drawImage(outer.imgpower, 0, h - 8,
                          Graphics.TOP | Graphics.LEFT);


            if (outer.kpU != 2) {
              // attempt
              if (outer.power == 0) {
                if (outer.foul != true) {
                  g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                         Font.STYLE_PLAIN,
                                         Font.SIZE_SMALL));
                  if (outer.blink == false) {

                    g.setColor(0xFFFF00);
                    g.drawString("Attempt#" + (outer.attempt + 1),
                               w / 2, h-60,
                               Graphics.TOP | Graphics.HCENTER);
                    outer.blink = true;
                  }
                  else {
                    outer.blink = true;
                    if (outer.blink != false) {
                      g.setColor(0xff0000);
                      g.drawString("Attempt#" + (outer.attempt + 1),
                                   w / 2, h-60,
                                   Graphics.TOP | Graphics.HCENTER);

                      outer.blink = false;
                    }
                  }
                }

                g.drawImage(outer.imgstand, 25, 22,
                            Graphics.TOP | Graphics.LEFT);
              }

              // Run-up speed table, where more power moves the scene further per frame. At a
              // steady power of 45 the step is 13 px, so the line travels from barpan 0 to the
              // foul point -1970 in about 152 frames, some 12 s of 80 ms ticks.
              if (outer.power > 0) {
                if (outer.power <= 20) {
                  outer.parameter = 11;
                  outer.barpan -= 11;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 12;
                  outer.barpan -= 12;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 13;
                  outer.barpan -= 13;
                }
                else if (outer.power > 60 && outer.power <= 70) {
                  outer.parameter = 14;
                  outer.barpan -= 14;
                }
                else if (outer.power > 70 && outer.power <= 80) {
                  outer.parameter = 15;
                  outer.barpan -= 15;
                }
                else if (outer.power > 80 && outer.power <= 90) {
                  outer.parameter = 16;
                  outer.barpan -= 16;
                }
                else if (outer.power > 90 && outer.power <= 130) {
                  outer.parameter = 17;
                  outer.barpan -= 17;
                }
              }
              else if (outer.power <= 0) {
                // LEFT or RIGHT set ruf again.
                outer.ruf = false;

              }

              if (outer.ruf == true) {
                // ru cycles 0, 1, 2 and back, one running image per frame, and the ground moves by
                // the same step as the scenery.
                if (outer.power > 0 && outer.power <= 130) {
                  if (outer.ru == 0) {
                    g.drawImage(outer.imgrun[0], 25, 22,
                                Graphics.TOP | Graphics.LEFT);
                    outer.ru = 1;
                    outer.pan -= outer.parameter;
                  }
                  else if (outer.ru == 1) {
                    g.drawImage(outer.imgrun[1], 25, 22,
                                Graphics.TOP | Graphics.LEFT);

                    outer.ru = 2;
                    outer.pan -= outer.parameter;
                  }
                  else if (outer.ru == 2) {
                    g.drawImage(outer.imgrun[2], 25, 22,
                                Graphics.TOP | Graphics.LEFT);
                    outer.ru = 0;
                    outer.pan -= outer.parameter;
                  }
                  else if (outer.ru == 3) {
                    g.drawImage(outer.imgrun[3], 25, 22,
                                Graphics.TOP | Graphics.LEFT);
                    outer.ru = 0;

                    outer.pan -= outer.parameter;
                  }

                }
              }

            }

            else if (outer.kpU == 2) {// angle
              // takeoffBarpan is the barpan at take-off. It is captured once per attempt, because
              // captureTakeoff is reset only by PlayAgain. Replay uses it to decide when its run-up
              // ends.
              if (outer.captureTakeoff == true) {
                outer.takeoffBarpan = outer.barpan;
                outer.captureTakeoff = false;
              }

              // Each band picks the per-frame step from power and sets the height steps. When
              // power is 0 or above 140, no branch matches, so parameter keeps its run-up value.
              if (outer.angleDegrees > 80 && outer.angleDegrees <= 90) {

                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 6;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 8;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 10;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 12;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 14;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 16;
                }
                // Height steps for the animation that follows. The bands give steps of 3 above 30
                // degrees, 2 from 11 to 30 and 1 up to 10, so lower angles fly lower.
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                outer.htparameterL = 3; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
              }

              else if (outer.angleDegrees > 70 && outer.angleDegrees <= 80) { //70 to 80
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 6;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 7;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 8;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 9;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 10;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 11;
                }
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                outer.htparameterL = 3; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
              }

              else if (outer.angleDegrees > 60 && outer.angleDegrees <= 70) {

                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 7;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 8;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 9;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 10;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 11;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 12;
                }
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                outer.htparameterL = 3; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
                outer.angle = 2;
              }

              else if (outer.angleDegrees > 50 && outer.angleDegrees <= 60) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 8;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 9;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 10;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 12;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 14;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 16;
                }
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                // angleDegrees from 31 to 60 uses animfast, the longer 31-frame flight. All other
                // bands use animmedium.
                outer.htparameterL = 3; //Animation Fast
                outer.animfast(g);
                outer.angle = 1;
              }

              else if (outer.angleDegrees > 40 && outer.angleDegrees <= 50) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 10;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 11;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 12;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 14;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 16;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 18;
                }
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                outer.htparameterL = 3; //Animation Fast
                outer.animfast(g);
                outer.angle = 1;
              }

              else if (outer.angleDegrees > 30 && outer.angleDegrees <= 40) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 8;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 9;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 10;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 12;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 14;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 16;
                }
                outer.htparameterM = 3;
                outer.htparameterS = 3;
                outer.htparameterL = 3; //Animation Fast
                outer.animfast(g);
                outer.angle = 1;
              }

              else if (outer.angleDegrees > 20 && outer.angleDegrees <= 30) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 8;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 9;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 10;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 11;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 12;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 13;
                }
                // With steps of 2, animmedium's peak is 22 - 6 × 2 - 2 - 2 = 6.
                outer.htparameterM = 2;
                outer.htparameterS = 2;
                outer.htparameterL = 2; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
              }

              else if (outer.angleDegrees > 10 && outer.angleDegrees <= 20) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 7;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 8;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 9;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 10;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 11;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 12;
                }
                outer.htparameterM = 2;
                outer.htparameterS = 2;
                outer.htparameterL = 2; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
              }

              else if (outer.angleDegrees > 0 && outer.angleDegrees <= 10) {
                if (outer.power > 0 && outer.power <= 20) {
                  outer.parameter = 6;
                }
                else if (outer.power > 20 && outer.power <= 40) {
                  outer.parameter = 7;
                }
                else if (outer.power > 40 && outer.power <= 60) {
                  outer.parameter = 8;
                }
                else if (outer.power > 60 && outer.power <= 80) {
                  outer.parameter = 9;
                }
                else if (outer.power > 80 && outer.power <= 100) {
                  outer.parameter = 10;
                }
                else if (outer.power > 100 && outer.power <= 140) {
                  outer.parameter = 11;
                }
                // Steps of 1 give the lowest arc, peaking at y 14. If two FIRE presses arrive
                // before any paint raises angleDegrees above 0, no band matches and no flight
                // frame is drawn.
                outer.htparameterM = 1;
                outer.htparameterS = 1;
                outer.htparameterL = 1; //Animation Medium
                outer.animmedium(g);
                outer.angle = 2;
              }
            }

            // Wraps the ground layer once it has scrolled a full screen width, keeping pan between
            // -w and w.
            if (outer.pan <= -w) {
              outer.pan = (byte) w;
            }

          }

          // Each paint after key 0 sets replay = 1. That makes animfast and animmedium draw
          // nothing, so the replay figure is the only one on screen. PlayAgain clears showReplay
          // and replay.
          if (outer.showReplay == 1) {
            outer.replay = 1;
            // angle is 1 only for angleDegrees from 31 to 60, and that selects ReplayF, which reads
            // AyjF. Every other value selects Replay, which reads Ayj.
            if (outer.angle == 1) {
              outer.ReplayF(g);
            }
            else {
              outer.Replay(g);

            }
          }
        }
        catch (Exception e) {
          // An exception in a frame is printed and leaves that frame partly drawn. The next tick
          // paints again.
          e.printStackTrace();
        }

      }

      else {


        // Paused: only the PAUSED band is drawn, and no fields change here.
        g.setFont(Font.getFont(Font.FACE_SYSTEM,
                               Font.STYLE_PLAIN,
                               Font.SIZE_MEDIUM));
        g.setColor(255, 255, 255);
        g.fillRect(0, h / 2 - 10, w, 20);
        g.setColor(255, 0, 0);
        g.drawString("PAUSED", w / 2, (h / 2 - 5),
                     (Graphics.TOP | Graphics.HCENTER));

      }
    }

    public void scroll() {
      // Runs on every 80 ms tick. After RIGHT is first released, power drains by 1 per tick until
      // the jump begins, so a full bar of 70 empties in 70 ticks (5.6 s) without more presses.
      if (outer.draining && outer.kpU != 2) {
        outer.power--;
        if (outer.power <= 0)
          outer.power = 0;
      }

      if (outer.start) {
        outer.barpan -= 12;
        outer.parameter -= 12;
        outer.pan -= 12;
      }

      // This runs every tick, including before any jump, when metres and centimetres are both 0.
      // Math.max keeps the session best in centimetres: metres 6 with centimetres 80 gives 680,
      // which the summary prints as "6.80m" using /100 and %100.
      outer.maximum = Math.max(outer.maximum, (outer.metres * 100 + outer.centimetres));

      repaint();
    }

    public void keyPressed(int key) {

      switch (getGameAction(key)) {
        case UP:

          if (outer.checkPause == false) {

          }
          break;

        case LEFT:

          if (outer.checkPause == false) {
            // LEFT only re-enables the running animation. It adds no power.
            outer.ruf = true;
          }
          break;

        case RIGHT:
          if (outer.checkPause == false) {
            if (outer.kpU != 2) {
              // Each press adds 3 before the jump. 24 presses reach the cap of 70, while 23 give
              // 69.
              outer.power += 3;
              if (outer.power >= 70) {
                outer.power = 70;
              }
            }
            outer.ruf = true;
          }
          break;

        case FIRE:

          // Ignored while paused or during a replay.
          if (outer.checkPause == false && outer.replay != 1) {
            // FIRE arms the angle meter once the line is within 250 px, at barpan ≤ -1750.
            if (outer.barpan <= -1750) {
              outer.showangle = true;

            }
            if (outer.ju >= 25) {
              // kpf2 counts FIRE presses after landing. PlayAgain resets it.
              outer.kpf2++;
            }
            if ( (outer.ju >= 20 && outer.ju <= 24) ||
                (outer.ju >= 27 && outer.ju <= 30)
                ) {

              // FIRE on these flight frames marks a forward landing, which earns +30 cm and the
              // standing pose. For animmedium, 20 to 24 are its descending frames and its landing
              // frame, and for animfast, 27 to 30 are.
              outer.proper = true;
            }
            // The press that arms showangle also counts here, so it sets kpU to 1. The next press
            // sets kpU to 2, which freezes angleDegrees and starts the jump. A foul blocks both
            // steps.
            if (outer.foul == false &&
                outer.showangle == true && outer.kpU < 2) {
              outer.kpU++;
            }

          }
          break;
        default:
          if (key == KEY_NUM7 && outer.checkPause == false) {
            // ju values 25 and 26 end the medium jump, and 31 and 32 the longer one (angle 1),
            // which is still in the air at 25 and 26. A foul also allows ending. End switches to
            // the summary screen, and the sound plays afterwards.
            if ((outer.angle != 1 && (outer.ju == 25 || outer.ju == 26)) ||
                outer.ju == 32 || outer.ju == 31 ||
                outer.foul == true) {
              outer.End();


              if (outer.sound == true) {
                outer.overs.play(1);
                System.out.println("over sound played");
              }
            }
          }

          if (key == KEY_NUM0 && outer.checkPause == false) {
            if (outer.foul == false && outer.ju >= (outer.angle == 1 ? 31 : 25)) {

              // A replay is allowed only after a clean jump has landed: ju 25, or ju 31 for the
              // longer flight (angle 1). From here on showReplay makes every paint draw a replay
              // frame. The scenery restarts at barpan = 0, and
              // replayRunup starts at -1500 to match the -1500 shift that Replay adds to every x.
              outer.showReplay = 1;
              outer.repparam = true;
              outer.replayRunup = 0;
              outer.pan = 0;
              outer.barpan = 0;
              outer.reccount = 0;
              // Replay keeps running until replayRunup drops below takeoffBarpan, the barpan captured
              // at take-off. With takeoffBarpan = -1980 and a step of 12 the replayed run-up lasts
              // (1980 - 1500) / 12 = 40 frames.
              outer.replayRunup = outer.replayRunup - 1500;
              outer.ru = 0;

            }
          }

          if (key == KEY_NUM9 && outer.checkPause == false) {
            // An attempt is counted and the per-attempt state is reset. attempt and maximum
            // survive PlayAgain. As for key 7, the longer flight (angle 1) ends only at ju 31.
            if ((outer.angle != 1 && (outer.ju == 25 || outer.ju == 26)) ||
                outer.ju == 31 || outer.ju == 32) {
              outer.attempt = outer.attempt + 1;
              outer.PlayAgain();
            }

            // A foul ends the attempt at any frame. The first branch's PlayAgain clears foul, so
            // one key press never counts an attempt twice.
            if (outer.foul == true) {
              outer.attempt = outer.attempt + 1;
              outer.PlayAgain();
            }
          }

          // The left soft key opens the pause menu (state 15) without resetting anything, so
          // Continue2play resumes where the game stopped.
          if (key == -6) {

            if (outer.checkPause == false) {
              gamePaint=0;
              state = 15;
              outer.display.setCurrent(outer.intro);
            }
          }
          if (key == -7) {

            // The right soft key toggles pause, and repaint shows or removes the PAUSED band at
            // once.
            outer.checkPause = !outer.checkPause;
            repaint();
          }

          break;
      }
    }

    public void keyReleased(int key) {

      switch (getGameAction(key)) {
        case UP:

          if (outer.checkPause == false) {

          }
          break;

        case LEFT:

          if (outer.checkPause == false) {

          }

          break;
        case RIGHT:

          if (outer.checkPause == false) {
            // Releasing RIGHT starts the drain in scroll. Nothing turns it off before PlayAgain,
            // so later presses work against a drain of 1 per tick.
            outer.draining = true;

          }
          break;
        case FIRE:
          if (outer.checkPause == false) {}

          break;
        default:

      }
    }
  }


  /**
   * Blank canvas used as a hand-off. Intro makes it current and calls showForm, which builds a
   * fresh Form for the current state and makes that Form current instead, with this object as its
   * command listener.
   */
  public static class Text extends Canvas implements CommandListener {
    private final LongJump_N30 outer;

    public Text(final LongJump_N30 outer) {

      this.outer = outer;
    }

    public void paint(Graphics g) {}

    public void showForm() {
      if (state == 3) {
        Form fm = new Form("Game2play");

            fm.append("It\u2019s time to wrap up all those warm-up exercises and get ready to jump! The Long Jump finals at GREECE, your shot at all the fame and glory. Give it all you\u2019ve got. The World Record stands at 8.95 metres, think you can better it? Remember, don\u2019t let all your efforts go waste by stepping the line and fouling.");
          fm.addCommand(outer.cmBack);
          outer.display.setCurrent(fm);
          fm.setCommandListener(this);
      }

      else if (state == 4) {
        Form fm = new Form("How2play");
        fm.addCommand(outer.cmBack);
        fm.append("Press 6 to Run.\nTo run faster, you must quickly tap it.\nPress 5 to select the jump angle.\nPress 5 again to accept the jump angle.\nPress 5 when you land after your jump to fall forwards.\nIf you fall backwards, your jump distance is shorter.");

        outer.display.setCurrent(fm);
        fm.setCommandListener(this);
      }

      else if (state == 8) {
        Form fm = new Form("About");
        fm.addCommand(outer.cmBack);
        fm.append(
          "Copyright \u00a9 Sample Studio Ltd. For any enquiries, send an email to info@studio.example. Visit us at www.studio.example");
        outer.display.setCurrent(fm);
        fm.setCommandListener(this);
      }
      else if (state == 7) {
        Form fm = new Form("Hall of Fame");
        // Continue fetches the online table and Menu goes back. commandAction handles both for
        // state 7.
        fm.addCommand(outer.cmYes);
        fm.addCommand(outer.cmNo);

        fm.append("List of top 10 players and their score. Downloading data" +
                  " may take some time." +
                  "\nNote-" +

                  "\nThis function is available  only with compatible handsets & operator networks.");

        outer.display.setCurrent(fm);
        fm.setCommandListener(this);
      }
      else if (state == 13) {
        Form fm = new Form("Submit Score");
        fm.addCommand(outer.cmYes);
        fm.addCommand(outer.cmNo);
        fm.append("Wanna compete with other gamers? Submit your score now..." +
                  "\nThis function is available  only with compatible handsets " +
                  "& operator networks.");
        outer.display.setCurrent(fm);
        fm.setCommandListener(this);
      }

    }

    public void commandAction(Command cmd, Displayable disp) {
      // Back from any info form returns to the main menu.
      if (cmd == outer.cmBack) {
        state = 2;
        outer.display.setCurrent(outer.intro);
      }

      if (cmd == outer.cmYes) {
        if (state == 7) {
          // The form is created and counting (cnt 1) before state becomes 12, so the first tick
          // that reaches ShowScore.scroll finds it ready.
          outer.shwScr = new ShowScore(outer);
          outer.shwScr.cnt = 1;
          outer.display.setCurrent(outer.shwScr);
          state = 12;
        }
        else if (state == 13) {
          // yes = true tells Entername to go on to online submission after saving the name.
          outer.nameForm = new Entername(outer);
          outer.display.setCurrent(outer.nameForm);
          outer.yes = true;
        }

      }

      if (cmd == outer.cmNo) {
        if (state == 7) {
          state = 2;
          outer.display.setCurrent(outer.intro);
        }
        else if (state == 13) {
          outer.yes = false;
          // Declining submission still offers a local save. The best jump goes into slot 5, and
          // the name form opens only when it beats at least one of the top five. With top scores
          // of 900, 800, 700, 600 and 500, a best of 480 returns to the menu, while 550 opens the
          // form.
          outer.scr[5] = outer.maximum;
          if (outer.maximum <= outer.scr[0] && outer.maximum <= outer.scr[1] &&
              outer.maximum <= outer.scr[2] && outer.maximum <= outer.scr[3] &&
              outer.maximum <= outer.scr[4]) {
            state = 2;
            outer.display.setCurrent(outer.intro);
          }
          else {
            outer.nameForm = new Entername(outer);
            outer.display.setCurrent(outer.nameForm);
          }
        }
      }
    }
  }


  /**
   * Menu canvas that paints whichever screen state names. It is repainted on every tick outside
   * the game and online screens, and states 3, 4, 7, 8 and 13 hand off to Text forms.
   */
  public static class Intro extends FullCanvas {
    private final LongJump_N30 outer;

    public Intro(final LongJump_N30 outer) {

      this.outer = outer;
      w = getWidth();
      h = getHeight();
    }

    public void paint(Graphics g) {
      DirectGraphics dg = DirectUtils.getDirectGraphics(g);
      switch (state) {

        case 0:
          // count rises once per tick, and the bar grows 5 px per step. After the 17th frame (85
          // px, about 1.4 s), the title screen follows and the intro tune starts.
          count++;
          g.setColor(0xff0000);
          g.fillRect(0, 0, w, h);
          g.setColor(0x0000ff);
          g.drawRect(5, 55, 85, 5);
          g.setColor(0x00000);
          g.fillRect(5, 55, (count * 5), 5);
          g.setColor(0x000000);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL));
          g.drawString("Now Loading..", 0, 0, Graphics.TOP | Graphics.LEFT);
          if (count > 16) {
            state = 1;
            count = 0;
            outer.intros.play(1);
            System.out.println("intros.play(1);");
          }
          break;

        case 1:

          count++;
          g.setColor(0x000000);
          g.fillRect(0, 0, w, h);
          g.setColor(0xFFFFFF);
          g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);   //intro

          g.setColor(0xffffff);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL));

          // count runs from 1 to 11, and the prompt is hidden at 5 and 10, so it blinks off twice
          // in every 11 frames.
          if (count % 5 != 0) {
            dg.fillTriangle(10, 63, 5, 58, 15,
                            58, 0xFFff0000);
            g.drawString("Press..", w / 2, h - 8,
                         Graphics.TOP | Graphics.HCENTER);
          }

          if (count > 10) {
            count = 0;
          }
          break;

        case 2:

          g.setColor(0x000000);
          g.fillRect(0, 0, w, h);
          g.setColor(0xFFFFFF);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL));
          g.drawString("Menu Screen", w / 2, 0,
                       Graphics.TOP | Graphics.HCENTER);
          g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);

          // The first entry reads Start2play until a game frame is painted, then Continue2play
          // during a game and Play Again after the summary.
          if (game == 1 && gameend == 0) {
            outer.menu[0] = "Continue2play";
          }
          if (gameend == 1 && game == 0) {
            outer.menu[0] = "Play Again";
          }

          // blink flips each frame, so the arrow alternates between the left (flipped) and right
          // positions. Other screens toggle the same flag, and PlayAgain resets it.
          if (outer.blink == false) {
            dg.drawImage(outer.arrow, 6, (h - 8), Graphics.TOP | Graphics.LEFT,
                         DirectGraphics.FLIP_HORIZONTAL);
            outer.blink = true;
          }
          else if (outer.blink == true) {
            g.drawImage(outer.arrow, 86, (h - 8), Graphics.TOP | Graphics.LEFT);
            outer.blink=false;
          }

          g.drawString("" + outer.menu[menuItem], w / 2, (h - 8),
                       Graphics.TOP | Graphics.HCENTER);

          break;

        case 3:

          // The form replaces this canvas, so Intro is not painted again until a command sets
          // state 2 and shows it.
          outer.display.setCurrent(outer.txt);
          outer.txt.showForm();
          break;

        case 4:

          outer.display.setCurrent(outer.txt);
          outer.txt.showForm();
          break;

        case 6:

          g.setColor(0x0);
          g.fillRect(0, 0, w, h);
          g.setColor(0xFFCC00);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_MEDIUM));
          g.drawString("Top Score", w / 2, 0, Graphics.TOP | Graphics.HCENTER);
          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL));

          g.setColor(0xffffff);

          // Only the first five slots are listed, so the sixth, the lowest after sorting, is not
          // shown. A score of 685 prints as 6.85m.
          for (int i = 0; i < outer.scr.length - 1; i++) {
            g.drawString("" + outer.str[i], 2, 13 + (i * 10), Graphics.TOP | Graphics.LEFT);
            g.drawString("" + (outer.scr[i] / 100) + "." + twoDigits(outer.scr[i] % 100) + "m", 60, 13 + (i * 10),
                         Graphics.TOP | Graphics.LEFT);

          }
          break;

        case 7:
          outer.display.setCurrent(outer.txt);
          outer.txt.showForm();

          break;

        case 8:
          outer.display.setCurrent(outer.txt);
          outer.txt.showForm();

          break;

        case 10:
          // Marks the game as ended, so the menu offers Play Again and KeyFire resets before the
          // next start.
          gameend = 1;
          game = 0;
          g.setColor(0x000000);
          g.fillRect(0, 0, w, h);
          g.setColor(0xFFFFFF);
          g.drawImage(outer.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT);   //imgmenu

          g.setFont(Font.getFont(Font.FACE_SYSTEM,
                                 Font.STYLE_PLAIN,
                                 Font.SIZE_SMALL));

          g.setColor(0xFF0000);
          g.drawString("Session history", w / 2, 15, Graphics.TOP | Graphics.HCENTER);

          g.setColor(0xFFFFFF);
          // attempt counts completed attempts, so the current one is added: two finished attempts
          // show Attempts:3.
          g.drawString(("Attempts:" + (outer.attempt + 1)), w / 2, 27, Graphics.TOP | Graphics.HCENTER);

          // maximum is in centimetres, so 650 prints as Best Jump6.50m.
          g.drawString("Best Jump" + (outer.maximum / 100) + "." +
            twoDigits(outer.maximum % 100) + "m", w / 2, 41, Graphics.TOP | Graphics.HCENTER);

          break;

        case 13:

          outer.display.setCurrent(outer.txt);
          outer.txt.showForm();

          break;

        case 15:

          g.setColor(0x000000);
          g.fillRect(0, 0, w, h);
          g.setColor(0xFFFFFF);
          g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
                                 Font.SIZE_SMALL));

          g.drawImage(outer.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT);

          if (outer.blink == false) {
            dg.drawImage(outer.arrow, 6, (h - 8),
                         Graphics.TOP | Graphics.LEFT,
                         DirectGraphics.FLIP_HORIZONTAL);
            outer.blink = true;
          }
          else if (outer.blink == true) {
            g.drawImage(outer.arrow, 86, (h - 8), Graphics.TOP | Graphics.LEFT);
            outer.blink=false;
          }

          g.drawString("" + outer.menu1[menu1Item], w / 2, (h - 8),
                       Graphics.TOP | Graphics.HCENTER);

          break;
      }

    }

    public void scroll() {
      repaint();

    }

    public void keyPressed(int key) {
      switch (getGameAction(key)) {
        case LEFT:
          // LEFT moves back through the main menu with wrap-around. On the pause menu, LEFT moves
          // forward instead.
          if (state == 2) {
            menuItem--;
            if (menuItem < 0) {
              menuItem = outer.menu.length - 1;
            }
          }
          else if (state == 15) {
            menu1Item++;
            if (menu1Item > outer.menu1.length - 1) {
              menu1Item = 0;
            }
          }
          break;

        case RIGHT:
          if (state == 2) {
            menuItem++;
            if (menuItem > outer.menu.length - 1) {
              menuItem = 0;
            }
          }
          else if (state == 15) {
            menu1Item--;
            if (menu1Item < 0) {
              menu1Item = outer.menu1.length - 1;
            }
          }
          break;

        case FIRE:
          // On the summary (state 10), FIRE moves on to the Submit Score prompt. On that prompt
          // (state 13), it opens the name form with online submission.
          if (state == 10 || state == 7 || state == 13) {
            if (state == 13) {
              outer.nameForm = new Entername(outer);
              outer.display.setCurrent(outer.nameForm);
              outer.yes = true;
            }
            else if (state == 10)state = 13;
          }
          else {
            KeyFire();
          }
          break;

        default:
          // The left soft key acts like FIRE.
          if (key == -6) {
            if (state == 10 || state == 7 || state == 13) {
              if (state == 13) {
                outer.nameForm = new Entername(outer);
                outer.display.setCurrent(outer.nameForm);
                outer.yes = true;
              }
              else if (state == 10)state = 13;
            }
            else {
              KeyFire();
            }
          }
          else if (key == -7) {
            // The right soft key on the Submit Score prompt declines submission. It applies the
            // same top-five test as the Menu command, but also resets the attempt before returning
            // to the menu.
            if (state == 13) {
              outer.yes = false;
              outer.scr[5] = outer.maximum;
              if ( (outer.maximum <= outer.scr[0]) &&
                  (outer.maximum <= outer.scr[1]) &&
                  (outer.maximum <= outer.scr[2]) &&
                  (outer.maximum <= outer.scr[3]) &&
                  (outer.maximum <= outer.scr[4])) {
                state = 2;
                outer.PlayAgain();
                outer.display.setCurrent(outer.intro);
              }
              else {
                outer.nameForm = new Entername(outer);
                outer.display.setCurrent(outer.nameForm);
              }
            }
          }

          break;
      }
    }

    public void KeyFire() {
      if (state == 1) {
        state = 2;
      }
      else if (state == 2) {
        if (menuItem == 0) {
          state = 20;
          // After a finished game, the attempt is reset first. Otherwise play resumes from the
          // state the pause menu left.
          if (gameend==1){
          outer.PlayAgain();
        }
          outer.display.setCurrent(outer.gameCanvas);
        }
        else if (menuItem == 3) {

          // == compares references. That works here because menu[3] only ever holds these two
          // string literals, and Java interns literals.
          outer.menu[3] = outer.menu[3] == "Sound(on)" ?
              "Sound(off)" : "Sound(on)";
          outer.sound = !outer.sound;
          state = 2;
        }
        else if (menuItem == outer.menu.length - 1) {
          outer.destroyApp(false);
          outer.notifyDestroyed();
        }
        else {
          // The remaining entries map to state menuItem + 2: 1 goes to Game2play (3), 2 to How2play
          // (4), 4 to Top Score (6), 5 to Hall of Fame (7) and 6 to About (8). Entry 3 (sound) and
          // the last entry (Exit) are handled above.
          state = menuItem + 2;
        }
      }
      else if (state == 15) {
        if (menu1Item == 0) {
          state = 20;
          if (gameend==1){
          outer.PlayAgain();
        }
          outer.display.setCurrent(outer.gameCanvas);
        }
        else if (menu1Item == 1) {
          outer.PlayAgain();
          state = 20;
          outer.display.setCurrent(outer.gameCanvas);
        }
        else if (menu1Item == 2) {
          // Back to the main menu with the game kept, so the menu's first entry still resumes it.
          state = 2;
        }

        else if (menu1Item == 3) {
          outer.destroyApp(false);
          outer.notifyDestroyed();
        }
      }

      else if (state == 3 || state == 4 || state == 6 || state == 8) {
        // FIRE on the Top Score screen (state 6) returns to the menu. The other states listed show
        // Forms, so this canvas is not current and receives no keys then.
        state = 2;
      }
    }

  }

  /**
   * Name entry form. OK with a non-empty name saves the session best under that name, then either
   * submits it online or returns to the menu. An empty name leaves the form open, and Cancel
   * returns without saving.
   */
  static class Entername extends Form implements CommandListener {
    private Command cmOK, cmCancel;
    private final LongJump_N30 outer;

    Entername(final LongJump_N30 outer) {
      super("Enter Your Name");

      this.outer = outer;
      cmOK = new Command("OK", Command.SCREEN, 1);
      cmCancel = new Command("Cancel", Command.CANCEL, 1);
      // The field takes seven characters at most. It is stored in outer.name so that commandAction
      // reads this form's text.
      outer.name = new TextField("Your name:", "", 7, TextField.ANY);
      addCommand(cmOK);
      addCommand(cmCancel);
      append(outer.name);
      setCommandListener(this);
    }

    public void commandAction(Command cmd, Displayable disp) {
      if (cmd == cmOK) {
        if (outer.name.getString().length() != 0) {

          outer.playerName = outer.name.getString();
          // The new entry always takes slot 5, dropping whatever was there, and Sorting then moves
          // it up to its place.
          outer.scr[5] = outer.maximum;
          outer.str[5] = outer.playerName;
          outer.Sorting();
          // This layout must match the separators and their order in restoreTable. Scores are
          // stored in centimetres, so 680 means 6.80 m.
          outer.store = outer.str[0] + "@" + outer.scr[0] + "/" +
              outer.str[1] + "*" + outer.scr[1] + "~" +
              outer.str[2] + "^" + outer.scr[2] + "(" +
              outer.str[3] + ")" + outer.scr[3] + "!" +
              outer.str[4] + "#" + outer.scr[4] + "%" +
              outer.str[5] + "&" + outer.scr[5];
          SaveGame.saveGame(outer.store);

          gamePaint = 0;
          if (outer.yes == true) {
            state = 11;
            outer.subPts = new SubmitPoints(outer);
            outer.subPts.setData(outer.maximum, outer.playerName);
            outer.display.setCurrent(outer.subPts);
          }
          else {
            state = 2;
            // After a finished game, the session counters are cleared so the next summary starts
            // from zero.
            if (gameend == 1) {
              outer.attempt = 0;
              outer.maximum = 0;
              outer.metres = 0;
              outer.centimetres = 0;
              outer.PlayAgain();
            }
            outer.display.setCurrent(outer.intro);
          }
        }

      }
      else if (cmd == cmCancel) {

        state = 2;
        outer.display.setCurrent(outer.intro);
      }
    }
  }




  /**
   * Score submission form. setData shows the name and score and adds OK, and OK starts cnt.
   * scroll, called each tick in state 11, runs the HTTP request on the tenth count, so the wait
   * message is on screen first.
   */
  static class SubmitPoints extends Form implements CommandListener {
    private Command cmOK, cmCancel, cmTry;
    private TextField txtName;
    private String strName;
    /**
     * points is in centimetres. checkSub counts OK or Try Again presses, so a request starts only
     * on the first press.
     */
    private int points, checkSub;
    public int cnt;
    private final LongJump_N30 outer;

    SubmitPoints(final LongJump_N30 outer) {
      super("Submit Points");

      this.outer = outer;
      cmOK = new Command("OK", Command.SCREEN, 1);
      cmTry = new Command("Try Again", Command.SCREEN, 1);
      cmCancel = new Command("Cancel", Command.CANCEL, 1);

      addCommand(cmCancel);
      setCommandListener(this);
    }

    public void scroll() {
      // Once started, cnt climbs by one per tick and passes 10 only once, so subPoints runs once
      // per start. From 1, cnt reaches 10 after nine ticks, about 0.7 s.
      if (cnt > 0) {
        cnt++;
      }

      if (cnt == 10) {
        subPoints();
      }
    }

    // Percent-encodes characters that would break the query string
    private static String encode(String s) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < s.length(); i++) {
        char ch = s.charAt(i);
        if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') ||
            (ch >= '0' && ch <= '9') || ch == '_' || ch == '-' || ch == '.' ||
            ch > 127) {
          sb.append(ch);
        }
        else {
          // Characters up to 127 outside the kept set become % followed by two upper-case hex
          // digits. A tab (9) gives "9", which is padded to %09, and & (38) gives %26.
          String hex = Integer.toHexString(ch).toUpperCase();
          sb.append('%');
          if (hex.length() < 2) {
            sb.append('0');
          }
          sb.append(hex);
        }
      }
      return sb.toString();
    }

    public void subPoints() {
      try {
        String url =
            outer.server() + "/wapsite/SubmitScore.asp?game=LongJump&name=" +
            encode(strName.replace(' ', '_')) + "&score=" + points + "&series=60";
        HttpConnection c = (HttpConnection) Connector.open(url);
        // Calling getResponseCode makes the request go out, and throws when the server cannot be
        // reached. The body and status are not read, so any completed request counts as submitted.
        c.getResponseCode();
        c.close();

        // Success clears the form and its commands and returns to the menu.
        while (size() > 0) {
          delete(size() - 1);
        }
        removeCommand(cmOK);
        removeCommand(cmTry);
        state = 2;
        outer.display.setCurrent(outer.intro);
      }
      catch (Exception ex) {
        ex.printStackTrace();
        // Failure swaps OK for Try Again and resets checkSub, so the next press starts a new
        // attempt.
        removeCommand(cmOK);

        addCommand(cmTry);
        while (size() >= 1) {
          delete(size() - 1);
        }
        checkSub = 0;
        append("Connection Failed\n");
      }
    }

    public void commandAction(Command cmd, Displayable disp) {
      if (cmd == cmCancel) {
        while (size() > 0) {
          delete(size() - 1);
        }
        removeCommand(cmOK);
        removeCommand(cmTry);
        state = 2;
        outer.display.setCurrent(outer.intro);
        checkSub = 0;
      }
      else if (cmd == cmOK) {
        checkSub++;
        // Only the first OK press starts the countdown. Later presses only raise checkSub.
        if (checkSub == 1) {
          cnt = 1;
          append("Submiting your score please wait...");
        }
      }

      else if (cmd == cmTry) {
        checkSub++;
        if (checkSub == 1) {
          cnt = 1;
          // Keeps the first item, which after a failure is the Connection Failed line, and appends
          // the wait message.
          while (size() > 1) {
            delete(size() - 1);
          }
          append("Submiting your score please wait...");
        }
        else
          return;
      }
    }

    public void setData(int points, String strName) {
      // Called once, right after construction. points arrive in centimetres and are shown as
      // metres, so 680 shows as 6.80 m.
      this.points = points;
      cnt = 0;
      checkSub = 0;
      this.strName = strName;
      append("Name " + strName + "\n" +
             "Score " + (points / 100) + "." + twoDigits(points % 100) + " m\n");
      addCommand(cmOK);

    }

    public int getData() {
      return points;
    }
  }

  /**
   * Online Hall of Fame. Text sets cnt to 1, and scroll, called each tick in state 12, shows the
   * wait message. getScore then fetches the table on the tenth count, and formatScore lists it.
   */
  static class ShowScore extends Form implements CommandListener {
    private String score[][], str;
    private Command cmBack;
    private Alert altErr;
    int cnt;
    public final static int TOP = 10, ROW = 10, COL = 2;
    private final LongJump_N30 outer;

    ShowScore(final LongJump_N30 outer) {
      super("Hall of fame");

      this.outer = outer;
      cmBack = new Command("Back", Command.BACK, 1);
      altErr = new Alert("Connection Error");
      altErr.setString("Couldn't retirve data from the server.");
      altErr.setType(AlertType.ERROR);
      altErr.setTimeout(3000);
      setCommandListener(this);
    }

    public void scroll() {
      // getScore runs before cnt is advanced, on the tick where cnt is 10. formatScore sets cnt
      // back to 0 after a full listing.
      if (cnt == 10) {
        getScore();
      }

      if (cnt == 1) {
        append("Please wait while retrieving online scores...");
      }

      if (cnt > 0) {
        cnt++;
      }

    }

    public void getScore() {
      try {
        // TOP + 1 rows of a name cell and a score cell each. The listing reads the first TOP rows.
        score = new String[TOP + 1][COL];
        str = "";
        HttpConnection c = (HttpConnection) Connector.open(
            outer.server() + "/wapsite/ShowScore.asp?game=LongJump&series=60&top=" +
            TOP);
        InputStream is = c.openInputStream();

        // getLength is -1 when the server sends no length, and then the stream is read to its end
        // instead.
        int len = (int) c.getLength();

        c.getResponseCode();
        if (len > 0) {
          byte[] data = new byte[256];
          int remaining = len;
          int n;
          // Reads at most len bytes in 256-byte chunks, stopping early at the end of the stream.
          while (remaining > 0 &&
                 (n = is.read(data, 0, Math.min(data.length, remaining))) != -1) {
            for (int i = 0; i < n; i++) {
              // Each byte becomes one char, so only single-byte text comes through intact.
              str = str + (char) data[i];
            }
            remaining -= n;
          }

        }
        else {
          int ch;
          while ( (ch = is.read()) != -1) {
            str += (char) ch;
          }
        }
        is.close();
        c.close();
        formatScore();
      }
      catch (Exception ex) {
        // On failure the error alert shows, then the main menu, and the form is cleared for its
        // next use.
        state = 2; // back to the main menu
        outer.display.setCurrent(altErr, outer.intro);
        while (size() > 0) {
          delete(size() - 1);
        }
        ex.printStackTrace();
      }
    }

    // Splits the "name~~score~~name~~score..." response into rows
    private void formatScore() {
      try {
        // Removes the wait message.
        delete(0);
        int ro = 0, co = 0;
        score[ro][co] = "";
        for (int i = 0; i < str.length(); i++) {
          // A "~~" pair ends a cell, and after the score column the next cell starts a new row.
          // For example, "Ann~~650~~Bob~~600" gives the rows {Ann, 650} and {Bob, 600}. A single
          // "~" as the last character makes charAt(i + 1) throw, and the outer catch ends
          // formatting.
          if (str.charAt(i) == '~' && str.charAt(i + 1) == '~') {
            if (co == COL - 1) {
              ro++;
              co = 0;
            }
            else {
              co++;
            }

            score[ro][co] = "";
            // Skips the second ~ of the pair.
            i++;
            continue;
          }
          score[ro][co] += str.charAt(i);
        }
        try {
          while (size() > 0) {
            delete(size() - 1);
          }
        }
        catch (Exception ex) {}

        append("Top " + TOP + " scores\n");
        // Rows the response did not fill hold null, so the first such row throws and ends the list
        // there. Rows already appended stay on the form, and the Back command is still added.
        for (int i = 0; i < TOP; i++) {
          if (score[i][0].length() != 0 || score[i][0] != "null") {
            append("" + (i + 1) + ". " +
                   score[i][0] + " - " +
                   Integer.parseInt(score[i][1]) / 100 +
                   "." +
                   twoDigits(Integer.parseInt(score[i][1]) % 100) +
                   " m\n");
          }

        }
        cnt = 0;
      }
      catch (Exception ex) {}
      addCommand(cmBack);
    }

    public void commandAction(Command cmd, Displayable disp) {
      // Clears the rows and removes Back before returning to the menu.
      if (cmd == cmBack) {
        state = 2;
        outer.display.setCurrent(outer.intro);
        while (size() > 0) {
          delete(size() - 1);
        }
        removeCommand(cmBack);
      }
    }
  }


}
