/*
 * Checks the rules the game rests on with one headless game. The first three tests set str and scr
 * directly and need no screen. d starts play, e arms the meter and takes off on that run, and f
 * lands that same jump, so the order matters.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The rules the game rests on: the score table, power, the angle meter and the forward landing. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RulesTest {

  static LongJump_N30 game;

  @BeforeClass
  public static void start() throws Exception {
    game = Game.start();
  }

  @Test
  public void a_sortingOrdersScoresAndKeepsNamesWithThem() {
    // The sixth slot holds the new 650. Sorting puts scores in descending order, keeps B before C
    // at the tied 500 and moves each name with its score.
    game.str = new String[] {"A", "B", "C", "D", "E", "New"};
    game.scr = new int[] {700, 500, 500, 300, 0, 650};
    game.Sorting();
    assertArrayEquals(new String[] {"A", "New", "B", "C", "D", "E"}, game.str);
    assertArrayEquals(new int[] {700, 650, 500, 500, 300, 0}, game.scr);
  }

  @Test
  public void b_restoreTableReadsASavedTable() {
    // Each name ends at its own separator: @, *, ^, ), # and &. Each score ends at the next one:
    // /, ~, (, ! and %. For example, "Ann@812/" gives Ann and 812.
    game.restoreTable("Ann@812/Bo*640~Cy^512(Di)300!Ed#120%Fay&90");
    assertArrayEquals(new String[] {"Ann", "Bo", "Cy", "Di", "Ed", "Fay"}, game.str);
    assertArrayEquals(new int[] {812, 640, 512, 300, 120, 90}, game.scr);
  }

  @Test
  public void c_restoreTableStopsAtAMalformedField() {
    game.str = new String[] {"A", "B", "C", "D", "E", "F"};
    game.scr = new int[] {0, 0, 0, 0, 0, 0};
    // "x" is not a number, so reading stops there. Ann and 812 and the name Bo are taken, and the
    // rest of both arrays keeps its earlier values.
    game.restoreTable("Ann@812/Bo*x~Cy^512(Di)300!Ed#120%Fay&90");
    assertArrayEquals(new String[] {"Ann", "Bo", "C", "D", "E", "F"}, game.str);
    assertArrayEquals(new int[] {812, 0, 0, 0, 0, 0}, game.scr);
  }

  @Test
  public void d_powerSetsTheRunSpeedAndIsCapped() throws Exception {
    Game.play(game);
    Game.press(game.gameCanvas, Game.RIGHT);
    Game.until(() -> game.barpan < 0);
    // A single tap is expected to give parameter 11.
    assertEquals(11, game.parameter);
    for (int i = 0; i < 30; i++) {
      Game.press(game.gameCanvas, Game.RIGHT);
    }
    // Thirty quick taps cap power at 70, or 69 if it has already decayed by one.
    assertTrue(game.power == 70 || game.power == 69);
    Game.until(() -> game.parameter == 14);
  }

  @Test
  public void e_angleMeterGrowsUntilTakeOff() throws Exception {
    Game.runUpAndArm(game);
    assertEquals(1, game.kpU);
    Game.until(() -> game.angleDegrees >= 40);
    Game.press(game.gameCanvas, Game.FIRE);
    int angle = game.angleDegrees;
    // The angle is a multiple of 5 and stays fixed after take-off, with kpU moving from 1 to 2.
    assertEquals(0, angle % 5);
    Thread.sleep(300);
    assertEquals(angle, game.angleDegrees);
    assertEquals(2, game.kpU);
  }

  @Test
  public void f_landingForwardsAdds30cm() throws Exception {
    Game.until(() -> game.ju >= 27);
    Game.press(game.gameCanvas, Game.FIRE);
    assertTrue(game.proper);
    Game.until(() -> game.metres > 0);
    int centimetres = (Math.abs(game.landingBarpan) - 1800) % 100;
    // For example, landingBarpan -2345 gives 545 cm, so 45 plus 30 makes 75. At 85 the value stays
    // 85.
    assertEquals(centimetres < 70 ? centimetres + 30 : centimetres, game.centimetres);
  }
}
