/*
 * Drives one headless game through pause, resume and the in-game menu, with the tests in name
 * order because each one starts from the screen and the run that the previous test left. The class
 * starts the game and opens the game canvas once. runAFewSteps moves the run on with RIGHT taps,
 * and openMenuAt opens the in-game menu and steps to one entry. The last test chooses Exit, so
 * nothing can run after it on this game.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Pause, the in-game menu and its Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InGameTest {

  static LongJump_N30 game;

  @BeforeClass
  public static void start() throws Exception {
    game = Game.start();
    Game.play(game);
  }

  /**
   * The 40 ms sleeps give the game time between taps. The ten taps leave barpan below zero, which
   * b_ checks.
   */
  static void runAFewSteps() throws InterruptedException {
    for (int i = 0; i < 10; i++) {
      Game.press(game.gameCanvas, Game.RIGHT);
      Thread.sleep(40);
    }
  }

  @Test
  public void a_rightSoftKeyPausesAndResumes() throws Exception {
    runAFewSteps();
    Game.press(game.gameCanvas, Game.SOFT_RIGHT);
    assertTrue(game.checkPause);
    // While paused, a RIGHT tap must leave barpan where it was; 300 ms gives a move time to show.
    int barpan = game.barpan;
    Game.press(game.gameCanvas, Game.RIGHT);
    Thread.sleep(300);
    assertEquals(barpan, game.barpan);
    Game.press(game.gameCanvas, Game.SOFT_RIGHT);
    assertFalse(game.checkPause);
    Game.press(game.gameCanvas, Game.RIGHT);
    // After resuming, a tap makes barpan more negative, so wait until it drops below the paused
    // value.
    Game.until(() -> game.barpan < barpan);
  }

  /**
   * The left soft key sets state 15 at once, but intro only becomes current later, hence the wait.
   * The loop is bounded by menu1.length so a missing entry cannot loop forever.
   */
  static void openMenuAt(int entry) throws InterruptedException {
    Game.press(game.gameCanvas, Game.SOFT_LEFT);
    assertEquals(15, LongJump_N30.state);
    Game.until(() -> Game.current(game) == game.intro);
    for (int i = 0; i < game.menu1.length && LongJump_N30.menu1Item != entry; i++) {
      Game.press(game.intro, Game.LEFT);
    }
  }

  @Test
  public void b_continueResumesTheRun() throws Exception {
    int barpan = game.barpan;
    openMenuAt(0);
    Game.press(game.intro, Game.FIRE);
    // Choosing Continue sets state 20 before the canvas is shown again.
    assertEquals(20, LongJump_N30.state);
    Game.until(() -> Game.current(game) == game.gameCanvas);
    // The run goes on from where it was, not from the start.
    assertTrue(game.barpan <= barpan && barpan < 0);
  }

  @Test
  public void c_newGameStartsOver() throws Exception {
    runAFewSteps();
    openMenuAt(1);
    Game.press(game.intro, Game.FIRE);
    Game.until(() -> Game.current(game) == game.gameCanvas);
    assertEquals(0, game.barpan);
  }

  @Test
  public void d_mainMenuLeavesTheGameToContinue() throws Exception {
    openMenuAt(2);
    Game.press(game.intro, Game.FIRE);
    assertEquals(2, LongJump_N30.state);
    Thread.sleep(200);
    // The 200 ms gives the menu time to change; its first entry must then read Continue2play.
    assertEquals("Continue2play", game.menu[0]);
  }

  @Test
  public void e_exitEndsTheMidlet() throws Exception {
    // Entry 0, now Continue2play, brings back the game canvas, where openMenuAt's soft key is
    // handled.
    Game.select(game, 0);
    Game.until(() -> Game.current(game) == game.gameCanvas);
    openMenuAt(3);
    Game.press(game.intro, Game.FIRE);
    Game.until(() -> MIDletBridge.getCurrentMIDlet() != game);
  }
}
