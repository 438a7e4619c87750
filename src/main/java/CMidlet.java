/*
 * MIDlet entry point. The constructor publishes itself as instance, creates the one GameCanvas and
 * shows a GameScreen wrapping it; the lifecycle callbacks then resume, pause or stop the canvas
 * update loop and the MIDI player.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class CMidlet extends MIDlet {
    static CMidlet instance;
    private static GameCanvas core;

    public CMidlet() { // constructor & get display
        instance = this;
        core = new GameCanvas();
        Display.getDisplay(this).setCurrent(new GameScreen(core, this));
    }

    public void startApp() { // start app
        GameCanvas.resumeUpdates();
        MidiPlayer.resume();
    }

    public void pauseApp() { // pause app
        GameCanvas.pauseUpdates();
        MidiPlayer.stop();
        super.notifyPaused();
    }

    public void destroyApp(boolean arg0) { // destroy app
        GameCanvas.stopLoop();
        super.notifyDestroyed();
    }
}
