/*
 * Base for screens: show clears every key flag, then makes this GameCanvas.screen; the static
 * pointer fields are shared by all screens.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Screen {
	public byte weaponType = 0;
	public byte heroId = 13;
	static int pointerX;
	static int pointerY;
	static int pointerState;

	public abstract void paint(Graphics graphics);

	public void update() {
	}

	public void show() {
		clearKeys();
		GameCanvas.screen = this;
	}

	static void clearKeys() {
		for (int i = 0; i < GameCanvas.keys.length; i++) {
			GameCanvas.keys[i] = false;
		}
	}

}
