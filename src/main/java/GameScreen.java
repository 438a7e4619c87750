import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The first screen CMidlet sets. Once the phone shows it, it hands the display to the game canvas
 * and starts the game loop.
 */
public final class GameScreen extends Canvas {
    private GameCanvas core;
    private MIDlet midlet;

    public GameScreen(GameCanvas core, MIDlet midlet) {
        this.core = core;
        this.midlet = midlet;
    }

    protected final void showNotify() {
        Display.getDisplay(midlet).setCurrent(core);
        core.start();
    }

    protected final void paint(Graphics graphics) {
    }
}
