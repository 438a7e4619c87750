/*
 * Enters mission 1 once for the whole class, then calls Hero's methods directly on
 * GameScreen2.hud, with the updates paused and never resumed here, so only these calls move the
 * hero. The tests share that hero, the play screen and GameScreen2's static counts and keys, and
 * JUnit runs them in no fixed order. So each test sets the weaponType, counts or fields it checks
 * before acting, and the keys it presses are cleared again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The hero's rules, on the hero of a running mission with the game loop held.
 */
public class HeroTest {
    static GameScreen2 play;
    static Hero hero;

    @BeforeClass
    public static void holdMissionOne() throws Exception {
        Phone.toMission();
        // Nothing in this class resumes the updates, so from here on only the direct calls below
        // act on the hero.
        GameCanvas.pauseUpdates();
        Thread.sleep(100);
        play = GameCanvas.playScreen;
        hero = GameScreen2.hud;
    }

    @Test
    public void weaponKeysStepThroughTheHerosOwnThree() {
        // weaponType keeps to its group of three: from 3, first is 3 - 3 % 3 = 3, and each key 8
        // gives 3 + (n - 3 + 1) % 3, so 4, 5 and back to 3; handleInput clears the key, so one
        // press steps once.
        play.weaponType = 3;
        int[] down = {4, 5, 3};
        for (int i = 0; i < down.length; i++) {
            GameCanvas.keys[8] = true;
            hero.handleInput();
            assertEquals(down[i], play.weaponType);
            assertFalse(GameCanvas.keys[8]);
        }
        // Key 2 steps back: from 3, 3 + (0 + 2) % 3 = 5.
        GameCanvas.keys[2] = true;
        hero.handleInput();
        assertEquals(5, play.weaponType);
    }

    @Test
    public void aShotTakesOneRoundOfItsOwnAndAnEmptyGunDoesNotFire() throws Exception {
        // Weapon 5 counts in slot 5 - 5 / 3 = 4, while slot 2 belongs to weapon 2; one round in
        // slot 4 allows one shot, and slot 2 must stay at 7.
        play.weaponType = 5;
        GameScreen2.itemCounts[4] = 1;
        GameScreen2.itemCounts[2] = 7;
        int live = liveBullets();
        GameCanvas.keys[5] = true;
        hero.handleInput();
        assertEquals(0, GameScreen2.itemCounts[4]);
        assertEquals(7, GameScreen2.itemCounts[2]);
        assertEquals(live + 1, liveBullets());
        // Held, the key fires again once the shot is over, but the gun is empty now.
        for (int i = 0; i < 8; i++) {
            // attackFrame goes from 1 through 7 and wraps to 0 on the seventh update, so after
            // eight updates a held key 5 may use the weapon again.
            hero.update();
        }
        hero.handleInput();
        // Released so that no later call of handleInput fires.
        GameCanvas.keys[5] = false;
        assertEquals(0, GameScreen2.itemCounts[4]);
        assertEquals(live + 1, liveBullets());
    }

    @Test
    public void aShotFliesOnAfterTheHeroChangesWeapon() {
        play.weaponType = 4;
        // Above every enemy, so that nothing stops it.
        Enemy shot = GameScreen2.spawnBullet((byte) 4, GameScreen2.scrollX + 100, -500, 0);
        // Switched to the melee weapon after the spawn, so the test shows that the shot's flight
        // does not follow weaponType.
        play.weaponType = 3;
        shot.update();
        shot.update();
        assertTrue(shot.x > GameScreen2.scrollX + 100);
    }

    @Test
    public void enoughExpRaisesTheLevelHpAndTheNextTarget() {
        // 130 exp against a target of 100 gives one level: exp 130 - 100 = 30, target 100 + 100 =
        // 200, maxHp 100 + 20 = 120, and hp healed from 10 to 120.
        hero.level = 1;
        hero.maxHp = 100;
        hero.expToLevel = 100;
        hero.exp = 130;
        hero.hp = 10;
        hero.update();
        assertEquals(2, hero.level);
        assertEquals(30, hero.exp);
        assertEquals(200, hero.expToLevel);
        assertEquals(120, hero.maxHp);
        assertEquals(120, hero.hp);
    }

    @Test
    public void theTouchButtonsPressTheKeys() {
        // Ten pixels into the button row, which pressTouch puts at height - 40; x 15 and x 75 fall
        // on either side of the pad's split at 10 plus half its width.
        int top = GameCanvas.height - 30;
        Hero.pressTouch(15, top);
        assertTrue(GameCanvas.keys[4] && !GameCanvas.keys[6]);
        Hero.pressTouch(75, top);
        assertTrue(GameCanvas.keys[6] && !GameCanvas.keys[4]);
        // Twenty pixels past the left edges of button A at width - 120 and button B at width - 50.
        Hero.pressTouch(GameCanvas.width - 100, top);
        assertTrue(GameCanvas.keys[5]);
        assertEquals(2, GameScreen2.leftIconDy);
        Hero.pressTouch(GameCanvas.width - 30, top);
        assertTrue(GameCanvas.keys[8]);
        assertEquals(2, GameScreen2.rightIconDy);
        // Release clears the keys through Screen.clearKeys and sets both icon offsets back to 0,
        // whatever point is passed.
        Hero.releaseTouch(GameCanvas.width - 30, top);
        assertFalse(GameCanvas.keys[4] || GameCanvas.keys[5] || GameCanvas.keys[6] || GameCanvas.keys[8]);
        assertEquals(0, GameScreen2.leftIconDy + GameScreen2.rightIconDy);
    }

    /**
     * Reads GameScreen2's private bullets array by reflection and counts the entries whose active
     * flag is false, which these tests take as shots in flight.
     */
    private static int liveBullets() throws Exception {
        Field field = GameScreen2.class.getDeclaredField("bullets");
        field.setAccessible(true);
        Enemy[] bullets = (Enemy[]) field.get(null);
        int live = 0;
        for (int i = 0; i < bullets.length; i++) {
            live += bullets[i].active ? 0 : 1;
        }
        return live;
    }
}
