/*
 * Takes one jump on a fresh headless game and opens the summary. Then, in name order, it enters
 * the score in the local top-five table through Submit Score's Menu command, checks that an empty
 * name is refused, that OK sorts and saves the table through SaveGame, that Top Score draws it and
 * that a new LongJump_N30 reads it back. b_ expects null from SaveGame, so the record store must
 * hold no record at the start.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A score that enters the local top five is named, saved, listed and kept. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TopScoreTest {

  static LongJump_N30 game;
  static int best;

  @BeforeClass
  public static void start() throws Exception {
    game = Game.start();
    Game.play(game);
    Game.runUpAndArm(game);
    best = Game.jump(game, 25);
    Game.press(game.gameCanvas, Canvas.KEY_NUM7);
    Game.until(() -> Game.current(game) == game.intro);
  }

  @Test
  public void a_menuOnSubmitScoreAsksForAName() throws Exception {
    Game.press(game.intro, Game.FIRE);
    Game.untilForm(game, "Submit Score");
    Game.command("Menu");
    Game.until(() -> Game.current(game) == game.nameForm);
  }

  @Test
  public void b_anEmptyNameIsIgnored() throws Exception {
    Game.command("OK");
    Thread.sleep(200);
    assertSame(game.nameForm, Game.current(game));
    // Null means nothing has been saved yet.
    assertNull(SaveGame.getGameData());
  }

  @Test
  public void c_okSortsAndSavesTheTable() throws Exception {
    game.name.setString("Ann");
    Game.command("OK");
    Game.until(() -> Game.current(game) == game.intro);
    assertEquals(2, LongJump_N30.state);
    // Six name-score pairs with their separators, as restoreTable reads them. The default names A
    // to E have 0, so Ann leads with best.
    assertEquals("Ann@" + best + "/A*0~B^0(C)0!D#0%E&0", SaveGame.getGameData());
  }

  @Test
  public void d_topScoreListsTheTable() throws Exception {
    Game.select(game, 4);
    assertEquals(6, LongJump_N30.state);
    assertEquals("Ann", game.str[0]);
    assertEquals(best, game.scr[0]);
    // Top Score draws its title and five entries, each a name and then a distance in the metres
    // format.
    assertEquals("Top Score\nAnn\n" + Game.metres(best) + "m\nA\n0.00m\nB\n0.00m\nC\n0.00m\nD\n0.00m\n",
        Game.drawnText(game.intro));
    Game.press(game.intro, Game.FIRE);
    assertEquals(2, LongJump_N30.state);
  }

  @Test
  public void e_theTableSurvivesAFreshStart() throws Exception {
    // A new instance made outside the emulator: startApp is expected to load the saved table into
    // str and scr.
    LongJump_N30 fresh = new LongJump_N30();
    fresh.startApp();
    assertEquals("Ann", fresh.str[0]);
    assertEquals(best, fresh.scr[0]);
    assertEquals("A", fresh.str[1]);
  }
}
