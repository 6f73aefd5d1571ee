import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A jump, its replay, another try, a foul and the session summary. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JumpTest {

  static LongJump_N30 game;
  static int best, landing;

  @BeforeClass
  public static void start() throws Exception {
    game = Game.start();
    Game.play(game);
  }

  @Test
  public void a_cleanJumpReportsItsDistance() throws Exception {
    Game.runUpAndArm(game);
    // 51 to 60 degrees: the longer animfast flight
    best = Game.jump(game, 55);
    assertFalse(game.foul);
    // The distance counts from the take-off line at barpan -1800.
    int centimetres = Math.abs(game.landingBarpan) - 1800;
    assertEquals(centimetres / 100 + 1, game.metres);
    landing = game.landingBarpan;
    // A landing 1.05 m out shows its centimetres with two digits.
    game.landingBarpan = -1805;
    Game.until(() -> game.centimetres == 5);
    assertTrue(Game.drawnText(game.gameCanvas).contains("Jump Distance: 1.05m."));
    game.landingBarpan = landing;
  }

  @Test
  public void b_key0ReplaysTheJump() throws Exception {
    Game.press(game.gameCanvas, Canvas.KEY_NUM0);
    assertEquals(1, game.showReplay);
    Game.until(() -> game.ju == 0);
    // The replay plays the recorded flight to its end and lands where the jump did, shifted by
    // the replay's -1500.
    Game.until(() -> game.ju == 31);
    assertEquals(landing + 1500, game.barpan, 2);
  }

  @Test
  public void c_key9CountsTheAttemptAndResets() {
    Game.press(game.gameCanvas, Canvas.KEY_NUM9);
    assertEquals(1, game.attempt);
    assertEquals(0, game.barpan);
    assertEquals(0, game.ju);
    assertEquals(0, game.showReplay);
    assertEquals(best, game.maximum);
  }

  @Test
  public void d_reachingTheLineIsAFoul() throws Exception {
    Game.foul(game);
    assertTrue(game.barpan <= -1970);
    Game.until(() -> game.power == 0);
    Game.press(game.gameCanvas, Canvas.KEY_NUM9);
    assertEquals(2, game.attempt);
    assertFalse(game.foul);
  }

  @Test
  public void e_key7ShowsTheSessionSummary() throws Exception {
    Game.foul(game);
    Game.press(game.gameCanvas, Canvas.KEY_NUM7);
    assertEquals(10, LongJump_N30.state);
    Game.until(() -> Game.current(game) == game.intro);
    assertEquals(2, game.attempt);
    assertEquals(best, game.maximum);
  }
}
