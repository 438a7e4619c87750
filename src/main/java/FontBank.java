import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with the phone's own font in one colour. Anchor 0 puts the top left of the text at
 * x, y; anchor 2 centres it on x with its top at y; anchor 3 centres it on x and y. The screens
 * reach the same few drawers under several names.
 */
public final class FontBank {
    static FontBank font = new FontBank(Font.STYLE_PLAIN, 0xffffff);
    static FontBank fontTitle = new FontBank(Font.STYLE_BOLD, 0xffffff);
    static FontBank fontGold = new FontBank(Font.STYLE_BOLD, 0xffd200);
    // The pressed look of a button's label.
    static FontBank textDrawer = new FontBank(Font.STYLE_BOLD, 0x808080);
    static FontBank TextDrawer = textDrawer;
    static FontBank titleFont = fontTitle;
    static FontBank goldFont = fontGold;
    static FontBank selectedFont = fontGold;
    static FontBank bodyFont = font;
    static FontBank fontCount = font;
    static FontBank fontNormal = font;
    static FontBank fontPlain = font;
    static FontBank fontValue = font;
    static FontBank labelText = font;
    static FontBank lineText = font;
    static FontBank plainText = font;
    static FontBank smallFont = font;
    static FontBank textFont = font;
    static FontBank wrapper = font;

    private Font face;
    private int color;

    private FontBank(int style, int color) {
        this.face = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
        this.color = color;
    }

    public final int lineHeight() {
        return face.getHeight();
    }

    public final void drawText(Graphics g, String text, int x, int y, int anchor) {
        g.setFont(face);
        g.setColor(color);
        if (anchor == 3) {
            y -= face.getHeight() / 2;
        }
        g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : Graphics.TOP | Graphics.HCENTER);
    }

    public final void drawString(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    public final void draw(Graphics g, String text, int x, int y, int anchor) {
        drawText(g, text, x, y, anchor);
    }

    /**
     * One line under another, each lineHeight() lower.
     */
    public final void drawLines(Graphics g, String[] lines, int x, int y, int anchor) {
        for (int i = 0; i < lines.length; i++) {
            drawText(g, lines[i], x, y + i * face.getHeight(), anchor);
        }
    }

    public final void draw(Graphics g, String[] lines, int x, int y, int anchor) {
        drawLines(g, lines, x, y, anchor);
    }

    /**
     * Breaks the text at spaces into lines no wider than width. A word wider than that stands on a
     * line of its own, and an empty text gives no lines.
     */
    public final String[] wrap(String text, int width) {
        Vector lines = new Vector();
        StringBuffer line = new StringBuffer();
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            if (line.length() > 0 && face.stringWidth(line.toString() + " " + word) > width) {
                lines.addElement(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(word);
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
