import java.awt.image.BufferedImage;

import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;

/**
 * Starts the game from CMidlet in MicroEmulator's headless phone, in this JVM, and plays it
 * through the keys as a player would.
 */
final class Phone {
    static final int UP = 50;
    static final int LEFT = 52;
    static final int FIRE = 53;
    static final int RIGHT = 54;
    static final int DOWN = 56;
    static final int SOFT_LEFT = -6;
    static final int SOFT_RIGHT = -7;

    static GameCanvas canvas;
    // The last screen text() painted.
    static BufferedImage shot = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);

    interface Check {
        boolean holds() throws Exception;
    }

    static void start() throws Exception {
        // The game at a quicker pace than its 70 ms a frame, so that a mission plays in seconds.
        GameCanvas.frameDelay = 20;
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--rms", "memory",
                "--appclassloader", "system", "CMidlet"});
        attach();
    }

    /**
     * Waits for the canvas that the MIDlet started last, and its game loop.
     */
    static void attach() throws Exception {
        final GameCanvas old = canvas;
        await("the game canvas", () -> Display.getDisplay(CMidlet.instance).getCurrent() instanceof GameCanvas
                && Display.getDisplay(CMidlet.instance).getCurrent() != old);
        canvas = (GameCanvas) Display.getDisplay(CMidlet.instance).getCurrent();
        await("the game loop", () -> GameCanvas.screen != null);
    }

    /**
     * From the start to the main menu, with the music on.
     */
    static void toMenu() throws Exception {
        start();
        await("the sound choice", () -> text().contains("Tắt âm thanh"));
        press(RIGHT);
        press(FIRE);
        at(GameCanvas.menuScreen);
    }

    /**
     * From the main menu through the briefing of mission 1 into the mission.
     */
    static void toMission() throws Exception {
        toMenu();
        press(FIRE);
        at(GameCanvas.briefingScreen);
        press(SOFT_LEFT);
        at(GameCanvas.playScreen);
    }

    static void await(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; the screen reads: " + text());
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the screen that the last key leads to, which may first load a map or music.
     */
    static void at(Screen screen) throws Exception {
        await("the next screen", () -> GameCanvas.screen == screen);
    }

    static void shows(String text) throws Exception {
        await("\"" + text + "\"", () -> text().contains(text));
    }

    /**
     * Whether the track MidiPlayer holds is playing.
     */
    static boolean musicPlaying() throws Exception {
        java.lang.reflect.Field field = MidiPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        return ((javax.microedition.media.Player) field.get(null)).getState() == javax.microedition.media.Player.STARTED;
    }

    /**
     * Presses the key until the screen shows the text, as a message that stays only a moment.
     */
    static void press(int key, String shown) throws Exception {
        canvas.keyPressed(key);
        shows(shown);
        canvas.keyReleased(key);
        Thread.sleep(150);
    }

    static void press(int key) throws Exception {
        hold(key, 200);
    }

    static void hold(int key, int millis) throws Exception {
        canvas.keyPressed(key);
        Thread.sleep(millis);
        canvas.keyReleased(key);
        Thread.sleep(150);
    }

    /**
     * The texts the current screen draws, one a line, painted while the updates wait.
     */
    static String text() throws Exception {
        final StringBuffer texts = new StringBuffer();
        java.awt.Graphics2D g = shot.createGraphics();
        g.setClip(0, 0, 240, 320);
        GameCanvas.pauseUpdates();
        Thread.sleep(30);
        try {
            canvas.paint(new J2SEDisplayGraphics(g, null) {
                public void drawString(String text, int x, int y, int anchor) {
                    super.drawString(text, x, y, anchor);
                    texts.append(text).append('\n');
                }
            });
        } finally {
            GameCanvas.resumeUpdates();
        }
        return texts.toString();
    }
}
