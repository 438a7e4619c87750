import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MissionTest {
    @Test
    public void fightsAndWinsMissionOneByReachingTheMapsEnd() throws Exception {
        Phone.toMission();
        Hero hero = GameScreen2.hud;
        Phone.await("the hero to land on the ground", () -> hero.y + hero.height == 160);
        // Strike to the right and to the left until an enemy falls.
        Phone.await("a kill", () -> {
            Phone.press(Phone.FIRE);
            Phone.hold(hero.facing == 0 ? Phone.LEFT : Phone.RIGHT, 30);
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
        assertTrue(GameScreen2.gold >= gold + 200);
        assertTrue(Phone.text().contains("Nhiệm vụ thành công"));
        Phone.press(Phone.SOFT_LEFT);
        assertTrue(GameCanvas.screen == GameCanvas.gameScreen);
        // Saved: the game record holds the reward and the completed mission.
        gold = GameScreen2.gold;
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
