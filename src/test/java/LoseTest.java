/*
 * Enters mission 1 and presses no game key, so the enemies bring the hero's hp to 0 and the game
 * ends; mission 1 stays uncompleted, and the right soft key returns to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LoseTest {
    @Test
    public void losesWhenTheEnemiesTakeAllTheHerosHp() throws Exception {
        Phone.toMission();
        Phone.await("the hero to fall", () -> GameScreen2.gameOver);
        assertEquals(0, GameScreen2.hud.hp);
        assertFalse(GameScreen2.levelCompleted[1]);
        assertTrue(Phone.text().contains("Nhiệm vụ thất bại"));
        Phone.press(Phone.SOFT_RIGHT);
        Phone.at(GameCanvas.menuScreen);
    }
}
