/*
 * Plays mission 1 to a win through the keys alone. It waits for the hero to land, turns toward the
 * nearest enemy still fighting and presses fire until GameScreen2.progress counts a kill, then
 * holds RIGHT until the mission ends. After that it checks the gold reward, the saved game record
 * and that mission 2 can be chosen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MissionTest {
    @Test
    public void fightsAndWinsMissionOneByReachingTheMapsEnd() throws Exception {
        Phone.toMission();
        Hero hero = GameScreen2.hud;
        // Hero.update lets the hero fall until its feet rest on a solid tile, which on this map is
        // at 160.
        Phone.await("the hero to land on the ground", () -> hero.y + hero.height == 160);
        // Turn to the nearest enemy and strike until one falls.
        Phone.await("a kill", () -> {
            Enemy2 near = null;
            for (Enemy2 enemy : GameScreen2.enemies) {
                // Enemies whose active flag is false are the ones still fighting here, and the one
                // nearest by x is picked.
                if (!enemy.active && (near == null || Math.abs(enemy.x - hero.x) < Math.abs(near.x - hero.x))) {
                    near = enemy;
                }
            }
            // Facing 0 is right and 2 is left, as Hero.handleInput sets them.
            int side = near == null || near.x + (near.width >> 1) > hero.x + (hero.width >> 1) ? 0 : 2;
            if (hero.facing != side) {
                Phone.canvas.keyPressed(side == 0 ? Phone.RIGHT : Phone.LEFT);
                Phone.await("the hero to turn", () -> hero.facing == side);
                Phone.canvas.keyReleased(side == 0 ? Phone.RIGHT : Phone.LEFT);
            }
            Phone.press(Phone.FIRE);
            // Each pass presses fire once, and progress above 0 marks the first kill.
            return GameScreen2.progress > 0;
        });
        assertTrue(GameScreen2.gold > 500);
        assertTrue(hero.exp > 0);
        int gold = GameScreen2.gold;
        Phone.canvas.keyPressed(Phone.RIGHT);
        Phone.await("the end of the map", () -> GameScreen2.gameOver);
        Phone.canvas.keyReleased(Phone.RIGHT);
        assertTrue(hero.hp > 0);
        assertTrue(GameScreen2.levelCompleted[1]);
        // The win pays at least 200 gold on top of what the kill paid.
        assertTrue(GameScreen2.gold >= gold + 200);
        assertTrue(Phone.text().contains("Nhiệm vụ thành công"));
        Phone.press(Phone.SOFT_LEFT);
        Phone.at(GameCanvas.menuScreen);
        // Saved: the game record holds the reward and the completed mission.
        gold = GameScreen2.gold;
        // Zeroed so that only loadGame can bring them back.
        GameScreen2.gold = 0;
        GameScreen2.levelCompleted[1] = false;
        assertTrue(ResourceStore.loadGame());
        assertEquals(gold, GameScreen2.gold);
        assertTrue(GameScreen2.levelCompleted[1]);
        // Mission 2 is open now.
        Phone.press(Phone.RIGHT);
        assertEquals(2, GameScreen2.level);
    }
}
