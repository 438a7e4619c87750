/*
 * Launches the game, waits for the sound choice, moves it with RIGHT and confirms, then checks
 * that sound on sets volume 3 and that the main menu shows its entries with the starting level and
 * HP.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void startsThroughTheSoundChoiceToTheMainMenu() throws Exception {
        Phone.start();
        // The logo takes time to leave, so this polls instead of checking at once.
        Phone.await("the logo to slide away", () -> Phone.text().contains("Tắt âm thanh"));
        Phone.press(Phone.RIGHT);
        assertTrue(Phone.text().contains("Bật âm thanh"));
        Phone.press(Phone.FIRE);
        Phone.at(GameCanvas.menuScreen);
        assertEquals(3, MidiPlayer.volume);
        String menu = Phone.text();
        assertTrue(menu, menu.contains("BẮT ĐẦU\n") && menu.contains("Nhiệm Vụ 1\n"));
        assertTrue(menu, menu.contains("Cấp độ: 1\n") && menu.contains("Máu: 100\n"));
        Phone.press(Phone.DOWN);
        assertTrue(Phone.text().contains("NHÂN VẬT\n"));
        Phone.press(Phone.UP);
        // DOWN reaches the second entry, and two UPs pass the first and land on THOÁT, so the
        // selection wraps.
        Phone.press(Phone.UP);
        assertTrue(Phone.text().contains("THOÁT\n"));
    }
}
