import java.awt.Graphics2D;
import java.util.Enumeration;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/**
 * Test helper: starts the MIDlet headless in MicroEmulator on a 96 x 65 device, presses its keys
 * and chooses the commands of its forms.
 */
final class Game {

  interface Condition {
    boolean holds();
  }

  static final int FIRE = -5, RIGHT = -4, LEFT = -3, SOFT_LEFT = -6, SOFT_RIGHT = -7;

  static LongJump_N30 start(String... extra) throws Exception {
    final String[] args = new String[extra.length + 6];
    String[] base = {"--resizableDevice", "96", "65", "--appclassloader", "system"};
    System.arraycopy(base, 0, args, 0, base.length);
    System.arraycopy(extra, 0, args, base.length, extra.length);
    args[args.length - 1] = "LongJump_N30";
    Thread host = new Thread(() -> Headless.main(args));
    host.setDaemon(true);
    host.start();
    until(() -> MIDletBridge.getCurrentMIDlet() instanceof LongJump_N30
        && LongJump_N30.state == 1);
    return (LongJump_N30) MIDletBridge.getCurrentMIDlet();
  }

  static void until(Condition condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 30000;
    while (!condition.holds()) {
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("timed out");
      }
      Thread.sleep(5);
    }
  }

  static void press(LongJump_N30.GameCanvas canvas, int keyCode) {
    canvas.keyPressed(keyCode);
    canvas.keyReleased(keyCode);
  }

  static void press(LongJump_N30.Intro canvas, int keyCode) {
    canvas.keyPressed(keyCode);
  }

  /** Moves the main menu to this entry and selects it. */
  static void select(LongJump_N30 game, int entry) {
    if (LongJump_N30.state != 2) {
      throw new AssertionError("not on the main menu: state " + LongJump_N30.state);
    }
    for (int i = 0; i < game.menu.length && LongJump_N30.menuItem != entry; i++) {
      press(game.intro, RIGHT);
    }
    press(game.intro, FIRE);
  }

  /** Chooses the command with this label on the screen shown now. */
  static void command(String label) {
    DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
    Displayable current = display.getCurrent();
    for (Enumeration e = display.getCurrentUI().getCommandsUI().elements(); e.hasMoreElements();) {
      Command command = ((CommandUI) e.nextElement()).getCommand();
      if (command.getLabel().equals(label)) {
        display.commandAction(command, current);
        return;
      }
    }
    throw new AssertionError("no command " + label + " on " + current);
  }

  static Displayable current(LongJump_N30 game) {
    return game.display.getCurrent();
  }

  /** Paints the screen once, off the display, and returns the strings it drew, a line each. */
  static String drawnText(Canvas screen) {
    J2SEMutableImage image = new J2SEMutableImage(96, 65);
    StringBuilder text = new StringBuilder();
    Graphics2D g = (Graphics2D) image.getImage().getGraphics();
    J2SEDisplayGraphics recorder = new J2SEDisplayGraphics(g, image) {
      public void drawString(String s, int x, int y, int anchor) {
        text.append(s).append('\n');
      }
    };
    if (screen instanceof LongJump_N30.Intro) {
      ((LongJump_N30.Intro) screen).paint(recorder);
    } else {
      ((LongJump_N30.GameCanvas) screen).paint(recorder);
    }
    return text.toString();
  }

  /** A distance in centimetres as the game writes it: 605 is "6.05". */
  static String metres(int centimetres) {
    return String.format("%d.%02d", centimetres / 100, centimetres % 100);
  }

  static void untilForm(LongJump_N30 game, String title) throws InterruptedException {
    until(() -> current(game) instanceof Form && title.equals(current(game).getTitle()));
  }

  /** From the title screen, opens the main menu and starts a game. */
  static void play(LongJump_N30 game) throws InterruptedException {
    press(game.intro, FIRE);
    press(game.intro, FIRE);
    until(() -> current(game) == game.gameCanvas);
  }

  /** Taps RIGHT until the angle meter can be armed, then arms it with FIRE. */
  static void runUpAndArm(LongJump_N30 game) throws InterruptedException {
    while (game.barpan > -1750) {
      press(game.gameCanvas, RIGHT);
      Thread.sleep(40);
    }
    press(game.gameCanvas, FIRE);
  }

  /** Runs past the take-off line without jumping. */
  static void foul(LongJump_N30 game) throws InterruptedException {
    while (!game.foul) {
      press(game.gameCanvas, RIGHT);
      Thread.sleep(40);
    }
  }

  /**
   * Takes off once the meter shows at least this angle, waits for the distance and for the session
   * best to take it, and returns it in centimetres.
   */
  static int jump(LongJump_N30 game, int angle) throws InterruptedException {
    until(() -> game.angleDegrees >= angle);
    press(game.gameCanvas, FIRE);
    until(() -> game.metres > 0);
    int distance = game.metres * 100 + game.centimetres;
    until(() -> game.maximum == distance);
    return distance;
  }
}
