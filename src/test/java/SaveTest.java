/*
 * Drives the emulated phone through muting the sound, saving gold, a completed mission, an item
 * count and hero-2 level and HP through ResourceStore, then confirming exit and relaunching the
 * MIDlet through the emulator. It then checks that the fresh instance restores that progress,
 * shows the hero stats on the menu and still plays no music. Phone supplies the key presses, text
 * checks and waits.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class SaveTest {
    @Test
    public void exitEndsTheMidletAndTheProgressStaysForTheNextStart() throws Exception {
        Phone.start();
        // Muted, the menu and the missions play no music.
        Phone.shows("Tắt âm thanh");
        Phone.press(Phone.FIRE);
        Phone.at(GameCanvas.menuScreen);
        // Volume 0 shows that pressing FIRE on the first sound choice picked mute.
        assertEquals(0, MidiPlayer.volume);
        assertFalse(Phone.musicPlaying());
        // Progress as the screens save it: hero 2 bought and raised, a mission done, ammo bought.
        GameScreen2.gold = 4321;
        GameScreen2.levelCompleted[1] = true;
        GameScreen2.hero2Unlocked = true;
        GameScreen2.itemCounts[4] = 42;
        ResourceStore.saveGame();
        // The hud level and max HP change only after saveGame, so saveHero2 alone carries them to
        // the relaunch check.
        GameScreen2.hud.level = 7;
        GameScreen2.hud.maxHp = 220;
        ResourceStore.saveHero2();
        // Exit: declined, then confirmed.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.shows("Bạn muốn thoát");
        // This second SOFT_RIGHT answers the quit prompt with no, so the menu must come back.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.at(GameCanvas.menuScreen);
        Phone.press(Phone.SOFT_RIGHT);
        // Holding the old instance lets the await detect when the bridge's current MIDlet changes,
        // and lets assertNotSame prove a new one started.
        CMidlet closed = CMidlet.instance;
        Phone.press(Phone.FIRE);
        Phone.await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != closed);
        // Started again, as the phone does.
        Thread.sleep(200);
        // getInstance is not public, so reflection with setAccessible reaches it before initMIDlet
        // relaunches.
        Method common = Common.class.getDeclaredMethod("getInstance");
        common.setAccessible(true);
        ((Common) common.invoke(null)).initMIDlet(true);
        Phone.attach();
        assertNotSame(closed, CMidlet.instance);
        assertEquals(4321, GameScreen2.gold);
        assertTrue(GameScreen2.levelCompleted[1]);
        assertEquals(42, GameScreen2.itemCounts[4]);
        assertEquals(14, GameCanvas.playScreen.heroId);
        Phone.shows("Tắt âm thanh");
        Phone.press(Phone.FIRE);
        // The menu shows the level and HP saved by saveHero2.
        Phone.shows("Cấp độ: 7\nMáu: 220");
        Phone.press(Phone.FIRE);
        Phone.press(Phone.SOFT_LEFT);
        Phone.at(GameCanvas.playScreen);
        assertFalse(Phone.musicPlaying());
    }
}
