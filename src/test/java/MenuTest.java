/*
 * Runs on one phone that is started once at the menu, and after every test waits for the menu
 * again. Each test must therefore end with the keys that lead back there, and must undo the
 * mission choice or flags it changed. open reaches a screen by moving the cursor down a number of
 * entries and pressing fire: entry 0 is the briefing, 1 the characters, 2 the store, 3 the new
 * game prompt and 4 the help.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The jobs of the main menu, each from the menu and back to it, as a player runs them.
 */
public class MenuTest {
    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        Phone.toMenu();
    }

    @After
    public void backAtTheMenu() throws Exception {
        Phone.at(GameCanvas.menuScreen);
    }

    /**
     * Counts entries from the top, so it needs the cursor on entry 0; the tests put it back there
     * before they end.
     */
    private static void open(int entry, Screen screen) throws Exception {
        for (int i = 0; i < entry; i++) {
            Phone.press(Phone.DOWN);
        }
        Phone.press(Phone.FIRE);
        Phone.at(screen);
    }

    @Test
    public void missionsWrapAndALockedOneCannotStart() throws Exception {
        // LEFT from mission 1 wraps to 10, which is locked: the label changes, but
        // GameScreen2.level stays 1 and fire does not leave the menu.
        Phone.press(Phone.LEFT);
        Phone.shows("Nhiệm Vụ 10");
        assertEquals(1, GameScreen2.level);
        Phone.press(Phone.FIRE);
        assertSame(GameCanvas.menuScreen, GameCanvas.screen);
        Phone.press(Phone.RIGHT);
        // The newline that text() adds after each drawn string tells mission 1 apart from mission
        // 10.
        Phone.shows("Nhiệm Vụ 1\n");
    }

    @Test
    public void theBriefingSellsAmmoAndStartsTheMissionWithItsMusic() throws Exception {
        // 250 gold pays for two buys of 100; 135 rounds leave room under the cap of 150 for a pack
        // of 10 and then 5.
        GameScreen2.gold = 250;
        GameScreen2.itemCounts[1] = 135;
        open(0, GameCanvas.briefingScreen);
        Phone.shows("Hoàn thành quãng đường: 1Km");
        Phone.press(Phone.FIRE, "Đã mua đạn thành công. Số lượng 10 viên.");
        assertEquals(150, GameScreen2.gold);
        // Waits for the first message to go, so that the next press starts with no message on
        // screen.
        Phone.await("the message to go", () -> !Phone.text().contains("viên."));
        // Only 5 more fit, at the full price.
        Phone.press(Phone.FIRE, "Số lượng 5 viên.");
        assertEquals(50, GameScreen2.gold);
        Phone.shows("Đạn: 150/150");
        // Back saves the loadout.
        Phone.press(Phone.SOFT_RIGHT);
        // Set to -1 so that only a value read back from the save can pass.
        GameScreen2.itemCounts[1] = -1;
        ResourceStore.loadGame();
        assertEquals(150, GameScreen2.itemCounts[1]);
        // Under 100 gold nothing is bought.
        GameScreen2.itemCounts[1] = 0;
        open(0, GameCanvas.briefingScreen);
        Phone.press(Phone.FIRE);
        Phone.shows("Đạn: 0/150");
        assertEquals(50, GameScreen2.gold);
        Phone.press(Phone.SOFT_RIGHT);
        // With mission 2 completed, mission 3, two RIGHT presses away, can be started.
        GameScreen2.levelCompleted[2] = true;
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.RIGHT);
        open(0, GameCanvas.briefingScreen);
        Phone.shows("Sống sót sau: 30 giây");
        Phone.press(Phone.SOFT_LEFT);
        Phone.at(GameCanvas.playScreen);
        assertEquals(3, GameScreen2.level);
        // Starting the mission also starts its music.
        assertTrue(Phone.musicPlaying());
        // The soft keys leave the mission for the menu, where two LEFT presses bring the choice
        // back to mission 1; the flag is then cleared for later tests.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.press(Phone.SOFT_LEFT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        GameScreen2.levelCompleted[2] = false;
    }

    @Test
    public void aHeroIsUnlockedWithGoldAndLevelTenAndThenChosen() throws Exception {
        // The characters screen reads the gold from the save.
        GameScreen2.gold = 10000;
        ResourceStore.saveGame();
        // The first hero shows level 1; RIGHT moves to hero 2 at 10000 gold, which gold alone does
        // not buy while hero 1 is below level 10.
        open(1, GameCanvas.heroScreen);
        Phone.shows("Cấp độ: 1");
        Phone.press(Phone.RIGHT);
        Phone.shows("Cần 10000~");
        Phone.press(Phone.SOFT_LEFT);
        assertFalse(GameScreen2.hero2Unlocked);
        Phone.press(Phone.SOFT_RIGHT);
        // Saved through saveHero1 before the characters screen is opened again.
        GameScreen2.hud.level = 10;
        ResourceStore.saveHero1();
        open(1, GameCanvas.heroScreen);
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.SOFT_LEFT);
        assertTrue(GameScreen2.hero2Unlocked);
        assertEquals(0, GameScreen2.gold);
        assertEquals(14, GameCanvas.playScreen.heroId);
        // Hero 14's maxHp is 100 * (14 - 12) = 200, from the Hero constructor.
        Phone.shows("Máu: 200");
        // Bought once, hero 2 costs nothing more.
        GameScreen2.gold = 10000;
        Phone.press(Phone.SOFT_LEFT);
        assertEquals(10000, GameScreen2.gold);
        Phone.press(Phone.RIGHT);
        Phone.shows("Cần 20000~");
        Phone.press(Phone.LEFT);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.shows("Máu: 200");
        // With hero 2 chosen, the store lists the Tonfa.
        open(2, GameCanvas.storeScreen);
        Phone.shows("Tonfa");
        Phone.press(Phone.SOFT_RIGHT);
        open(1, GameCanvas.heroScreen);
        // Leaving with hero 1 in view chooses hero 13 again for the tests that follow.
        Phone.press(Phone.LEFT);
        Phone.press(Phone.SOFT_RIGHT);
        assertEquals(13, GameCanvas.playScreen.heroId);
    }

    @Test
    public void theStoreUpgradesWhileGoldLastsUpToTheCap() throws Exception {
        // The knife upgrade from 15 to 17 costs 350 here, taking 400 to 50, so the second press is
        // refused.
        GameScreen2.gold = 400;
        open(2, GameCanvas.storeScreen);
        Phone.shows("Dao Găm");
        Phone.shows("15 # 17");
        Phone.press(Phone.FIRE, "Nâng cấp thành công.");
        Phone.shows("17 # 19");
        assertEquals(50, GameScreen2.gold);
        Phone.await("the message to go", () -> !Phone.text().contains("thành công"));
        Phone.press(Phone.FIRE, "Bạn không đủ chi phí để nâng cấp.");
        Phone.await("the message to go", () -> !Phone.text().contains("chi phí"));
        // The gun's capacity: column 1, second row.
        GameScreen2.gold = 1000;
        Phone.press(Phone.RIGHT);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE, "157 # 164");
        // This upgrade costs 250, taking 1000 to 750.
        assertEquals(750, GameScreen2.gold);
        Phone.await("the message to go", () -> !Phone.text().contains("thành công"));
        // With stageConfig.ammo at 30, the press buys nothing and the gold stays at 750.
        GameScreen2.stageConfig.ammo = 30;
        Phone.press(Phone.FIRE);
        assertEquals(750, GameScreen2.gold);
        Phone.press(Phone.SOFT_RIGHT);
        // The right soft key saves the weapon record, and durability holds the 157 that the
        // capacity line showed.
        assertTrue(ResourceStore.loadWeapon2());
        assertEquals(157, GameScreen2.stageConfig.durability);
    }

    @Test
    public void aNewGameAsksFirstThenWipesTheProgress() throws Exception {
        // Values that a wipe must undo; declining with the right soft key keeps them.
        GameScreen2.gold = 999;
        GameScreen2.levelCompleted[1] = true;
        open(3, GameCanvas.textScreen);
        Phone.shows("Dữ liệu sẽ mất");
        Phone.press(Phone.SOFT_RIGHT);
        Phone.at(GameCanvas.menuScreen);
        assertEquals(999, GameScreen2.gold);
        open(3, GameCanvas.textScreen);
        // Confirming resets gold to 500, clears the completed missions and both hero unlocks, and
        // returns the saved durability to 150.
        Phone.press(Phone.FIRE);
        assertEquals(500, GameScreen2.gold);
        assertFalse(GameScreen2.levelCompleted[1] || GameScreen2.hero2Unlocked || GameScreen2.hero3Unlocked);
        assertTrue(ResourceStore.loadWeapon2());
        assertEquals(150, GameScreen2.stageConfig.durability);
        Phone.shows("BẮT ĐẦU");
    }

    @Test
    public void helpShowsTheKeysAndOnlyBackLeaves() throws Exception {
        open(4, GameCanvas.textScreen);
        Phone.shows("Sử dụng phím 2,8");
        // Fire does nothing on the help text.
        Phone.press(Phone.FIRE);
        assertSame(GameCanvas.textScreen, GameCanvas.screen);
        Phone.press(Phone.SOFT_RIGHT);
    }

    @Test
    public void theHostPausingTheMidletHoldsTheGameAndItsMusic() throws Exception {
        // As the window does when it is minimised and restored.
        assertTrue(Phone.musicPlaying());
        // pauseApp stops the music; a key pressed while paused sets keys[8], but the menu does not
        // act on it or clear it until startApp.
        MIDletBridge.getMIDletAccess(CMidlet.instance).pauseApp();
        assertFalse(Phone.musicPlaying());
        Phone.canvas.keyPressed(Phone.DOWN);
        Thread.sleep(200);
        assertTrue(GameCanvas.keys[8]);
        MIDletBridge.getMIDletAccess(CMidlet.instance).startApp();
        assertTrue(Phone.musicPlaying());
        Phone.await("the held key to act", () -> !GameCanvas.keys[8]);
        Phone.canvas.keyReleased(Phone.DOWN);
        Phone.shows("NHÂN VẬT");
        // UP undoes the step the held DOWN took, leaving the cursor on entry 0 for the next test's
        // open.
        Phone.press(Phone.UP);
    }
}
