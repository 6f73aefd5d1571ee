/*
 * Walks one headless game through the title screen and main menu in name order. FIRE leaves the
 * title, LEFT and RIGHT wrap over the entries, three entries open forms whose BACK returns to the
 * menu, the sound entry toggles, and the last entry ends the MIDlet, so it must run last.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** The title screen, the main menu and what it opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

  static LongJump_N30 game;

  @BeforeClass
  public static void start() throws Exception {
    game = Game.start();
  }

  @Test
  public void a_titleScreenOpensTheMenu() {
    // Game.start returns only once state is 1, and by then loadflag is expected to be set.
    assertTrue(game.loadflag);
    assertEquals(1, LongJump_N30.state);
    Game.press(game.intro, Game.FIRE);
    assertEquals(2, LongJump_N30.state);
    assertSame(game.intro, Game.current(game));
  }

  @Test
  public void b_menuWrapsBothWays() {
    // From entry 0, LEFT wraps to the last entry, Exit, and RIGHT from there wraps back to 0.
    Game.press(game.intro, Game.LEFT);
    assertEquals("Exit", game.menu[LongJump_N30.menuItem]);
    Game.press(game.intro, Game.RIGHT);
    assertEquals(0, LongJump_N30.menuItem);
    Game.press(game.intro, Game.RIGHT);
    assertEquals("Game2play", game.menu[LongJump_N30.menuItem]);
  }

  @Test
  public void c_infoFormsGoBackToTheMenu() throws Exception {
    String[] titles = {"Game2play", "How2play", "About"};
    // Each entry index pairs with the form title at the same position.
    int[] entries = {1, 2, 6};
    for (int i = 0; i < titles.length; i++) {
      // The left soft key selects like FIRE.
      for (int k = 0; k < game.menu.length && LongJump_N30.menuItem != entries[i]; k++) {
        // Bounded by menu.length so an entry that is never reached cannot loop forever.
        Game.press(game.intro, Game.RIGHT);
      }
      Game.press(game.intro, Game.SOFT_LEFT);
      // The form appears asynchronously, so wait for it by title.
      Game.untilForm(game, titles[i]);
      Game.command("BACK");
      Game.until(() -> Game.current(game) == game.intro);
      assertEquals(2, LongJump_N30.state);
    }
  }

  @Test
  public void d_soundEntryTogglesSound() {
    // select already presses FIRE once on entry 3. The test expects sound off after that press and
    // on after the next, with the menu staying at state 2.
    Game.select(game, 3);
    assertFalse(game.sound);
    assertEquals("Sound(off)", game.menu[3]);
    Game.press(game.intro, Game.FIRE);
    assertTrue(game.sound);
    assertEquals("Sound(on)", game.menu[3]);
    assertEquals(2, LongJump_N30.state);
  }

  @Test
  public void e_exitEndsTheMidlet() throws Exception {
    // The last entry, which b_ shows reads Exit.
    Game.select(game, game.menu.length - 1);
    Game.until(() -> MIDletBridge.getCurrentMIDlet() != game);
  }
}
