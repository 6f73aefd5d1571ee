/*
 * Tests submitting a score and reading the Hall of Fame against a ScoreServer on a local port,
 * then the same two actions after the server is stopped. start finds a free port, starts the
 * server there, writes a JAD carrying the server address, launches the game with it and makes one
 * jump so that a best distance exists. The tests run in name order: a submits, b adds a higher
 * score over HTTP and reads the list in the game, and c stops the server so that c and d take the
 * failure paths.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import scoreserver.ScoreServer;

/** Submit Points and Hall of Fame against the score server stand-in on a free port, then closed. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OnlineScoreTest {

  static LongJump_N30 game;
  static HttpServer server;
  static String address;
  static int best;

  @BeforeClass
  public static void start() throws Exception {
    int port;
    // Binding port 0 lets the system pick a free port; the socket is closed so the server can bind
    // it.
    try (ServerSocket socket = new ServerSocket(0)) {
      port = socket.getLocalPort();
    }
    server = ScoreServer.start(port);
    address = "http://127.0.0.1:" + port;
    File jad = File.createTempFile("LongJump_N30", ".jad");
    jad.deleteOnExit();
    try (FileWriter out = new FileWriter(jad)) {
      // The address reaches the game as the Score-Server attribute of the JAD passed with
      // --propertiesjad.
      out.write("MIDlet-Name: Long Jump\nMIDlet-Version: 1.0\n"
          + "MIDlet-1: Long Jump, , LongJump_N30\nScore-Server: " + address + "\n");
    }
    game = Game.start("--propertiesjad", jad.getPath());
    Game.play(game);
    Game.runUpAndArm(game);
    // jump returns only after the session best equals the distance, so best is the score that a
    // later submit sends.
    best = Game.jump(game, 25);
  }

  /**
   * Reads the server's list directly: up to 10 name~~score pairs, best first, with scores in
   * centimetres.
   */
  static String scores() throws Exception {
    try (InputStream in = new URL(address + "/wapsite/ShowScore.asp?game=LongJump&series=60&top=10")
        .openStream()) {
      return new String(in.readAllBytes(), "UTF-8");
    }
  }

  /**
   * Joins the text of every item, which are all expected to be StringItems.
   */
  static String text(Form form) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < form.size(); i++) {
      sb.append(((StringItem) form.get(i)).getText());
    }
    return sb.toString();
  }

  /** After a landing or a foul: summary, Submit Score, Continue, a name, OK. */
  static void submitAs(String name) throws Exception {
    // Key 7 shows the summary on intro, FIRE there opens Submit Score, Continue opens the name
    // form, OK shows subPts, and subPts' own OK sends the score.
    Game.press(game.gameCanvas, Canvas.KEY_NUM7);
    Game.until(() -> Game.current(game) == game.intro);
    Game.press(game.intro, Game.FIRE);
    Game.untilForm(game, "Submit Score");
    Game.command("Continue");
    Game.until(() -> Game.current(game) == game.nameForm);
    game.name.setString(name);
    Game.command("OK");
    Game.until(() -> Game.current(game) == game.subPts);
    Game.command("OK");
  }

  static void openHallOfFame() throws Exception {
    Game.select(game, 5);
    Game.untilForm(game, "Hall of Fame");
    Game.command("Continue");
  }

  @Test
  public void a_submitReachesTheServerAndReturnsToTheMenu() throws Exception {
    submitAs("Zed Q");
    Game.until(() -> Game.current(game) == game.intro);
    assertEquals(2, LongJump_N30.state);
    // The space in "Zed Q" arrives as an underscore, and the score is best in centimetres, the
    // only entry so far.
    assertEquals("Zed_Q~~" + best, scores());
  }

  @Test
  public void b_hallOfFameListsTheServersScoresBestFirst() throws Exception {
    // 905 centimetres is listed first and shown as "9.05 m", ahead of Zed_Q.
    new URL(address + "/wapsite/SubmitScore.asp?game=LongJump&name=Top&score=905&series=60")
        .openStream().close();
    openHallOfFame();
    Game.until(() -> Game.current(game) == game.shwScr && game.shwScr.size() > 0
        && text(game.shwScr).startsWith("Top 10"));
    assertEquals("Top 10 scores\n1. Top - 9.05 m\n2. Zed_Q - " + Game.metres(best) + " m\n",
        text(game.shwScr));
    Game.command("Back");
    Game.until(() -> Game.current(game) == game.intro);
  }

  @Test
  public void c_submitWithoutAServerOffersTryAgain() throws Exception {
    // stop(0) closes the server without waiting, so each later request fails to connect.
    server.stop(0);
    // Entry 0 resumes the game, and a foul ends the run so that the summary can be opened.
    Game.select(game, 0);
    Game.until(() -> Game.current(game) == game.gameCanvas);
    Game.foul(game);
    submitAs("Al");
    Game.until(() -> text(game.subPts).equals("Connection Failed\n"));
    Game.command("Try Again");
    // Try Again retries, shows "please wait..." and then fails again.
    Game.until(() -> text(game.subPts).endsWith("please wait..."));
    Game.until(() -> text(game.subPts).equals("Connection Failed\n"));
    Game.command("Cancel");
    Game.until(() -> Game.current(game) == game.intro);
  }

  @Test
  public void d_hallOfFameWithoutAServerReturnsToTheMenu() throws Exception {
    // With no server the Hall of Fame never lists anything and falls back to the menu, state 2.
    openHallOfFame();
    Game.until(() -> Game.current(game) == game.intro);
    assertEquals(2, LongJump_N30.state);
  }
}
