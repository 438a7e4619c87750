/*
 * One-shot blood animation held in a shared pool: activate claims the object by clearing active,
 * and render draws frames 0 to 2 one per paint call, then sets active back to true, freeing the
 * slot. Other kinds draw nothing.
 */
import javax.microedition.lcdui.Graphics;

public final class Puff extends Sprite {

    private    static final byte FX_BLOOD = 11;

    private byte kind;
    private int frameIndex;
    private int direction;

    public Puff() {
        super();
        // A new object starts as a free slot.
        active = true;
    }

    public final void activate(byte kind, int x, int y, int direction) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        frameIndex = 0;
        this.direction = direction;
        active = false;
    }

    public final void render(Graphics graphics) {
        switch (kind) {
            case FX_BLOOD:     
                if (frameIndex < 3) {
                    ResourceStore.animBlood.drawFrame(frameIndex, x - 8, y, direction, graphics);
                    frameIndex++;
                }

                if (frameIndex >= 3) {
                    active = true;
                }
                break;
        }
    }
}
