/*
 * Full-screen message box. setText remembers the current screen, wraps the message to the screen
 * width minus 40 and shows itself. update turns keys and bottom-corner touches into confirm or
 * cancel, and handleAction applies them according to which Strings message is on display.
 */
import javax.microedition.lcdui.Graphics;

public final class TextScreen extends Screen {

    private int pendingAction = 0;
    private Screen parentScreen;
    private int centerX;
    private int textY;
    private int lineHeight = FontBank.font.lineHeight();
    private String text;
    private String[] lines;

    public TextScreen() {
        // Centres a four-line block vertically, because the subtraction binds before >> 1; with
        // height 320 and lineHeight 16, textY is (320 - 64) / 2 = 128.
        this.textY = GameCanvas.height - 4 * this.lineHeight >> 1;
        this.centerX = GameCanvas.width >> 1;
    }

    public final void paint(Graphics g) {
        int i = 0;
        // The <= bounds add one extra column and row of 64 by 32 tiles, so a width of 240 draws
        // columns 0 to 3, reaching 256, and still covers the edge.
        while (i <= GameCanvas.width / 64) {
            int row = 0;
            while (row <= GameCanvas.height / 32) {
                g.drawImage(ResourceStore.imgGameIcon, i << 6, row << 5, 0);
                ++row;
            }
            ++i;
        }
        FontBank.font.drawLines(g, this.lines, this.centerX, this.textY, 2);
        if (this.text != Strings.controlsHelp) {
            ResourceStore.animButton.drawTile(0, 15, GameCanvas.height - 18, 0, g);
            ResourceStore.animButton.drawTile(2, GameCanvas.width - 25, GameCanvas.height - 18, 0, g);
            return;
        }
        ResourceStore.animButton.drawTile(0, GameCanvas.width - 25, GameCanvas.height - 18, 0, g);
    }

    public final void update() {
        if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
            this.handleAction(true);
            TextScreen.clearKeys();
        }
        if (GameCanvas.keys[13]) {
            this.handleAction(false);
            TextScreen.clearKeys();
        }
        // A corner touch only sets a key flag, and the key checks at the top of the next update
        // act on it. Moving to state 2 stops the same press from being handled twice.
        if (TextScreen.pointerState == 1) {
            int x = TextScreen.pointerX;
            int y = TextScreen.pointerY;
            // touches in the bottom corners act as the soft keys
            if (y > GameCanvas.height - 50) {
                if (x < 50) {
                    GameCanvas.keys[5] = true;
                } else if (x > GameCanvas.width - 50) {
                    GameCanvas.keys[13] = true;
                }
            }
            TextScreen.pointerState = 2;
        }
        if (TextScreen.pointerState == 3) {
            TextScreen.clearKeys();
            TextScreen.pointerState = 0;
        }
    }

    private void handleAction(boolean confirmed) {
        // Messages are matched by reference with ==, so setText must receive the very Strings
        // constant, not an equal copy, for any branch to run.
        if (this.text == Strings.saveWarning) {
            if (confirmed) {
                GameCanvas.playScreen.restartGame();
                GameCanvas.menuScreen.show();
                return;
            }
            this.pendingAction = 0;
            this.parentScreen.show();
            return;
        }
        if (this.text == Strings.exitPrompt) {
            if (confirmed) {
                CMidlet.instance.destroyApp(false);
                return;
            }
            this.pendingAction = 0;
            this.parentScreen.show();
            return;
        }
        if (this.text == Strings.controlsHelp && !confirmed) {
            this.pendingAction = 0;
            this.parentScreen.show();
        }
    }

    public final void setText(String string) {
        this.parentScreen = GameCanvas.screen;
        this.text = string;
        this.lines = FontBank.font.wrap(this.text, GameCanvas.width - 40);
        this.show();
    }
}
