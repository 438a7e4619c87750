/**
 * Holds an axis-aligned box with speed, health and an active flag; translate shifts the box. Each
 * of the three tests requires vertical overlap. collidesWith also needs horizontal overlap with
 * each right edge pulled in 5 px. overlapsRightEdge needs this box to span other's right edge with
 * more than 5 px past it. overlapsLeftEdge needs this box's right edge inside other, short of
 * other's last 5 px.
 */
public abstract class Sprite {

    public int x;
    public int y;
    public int width;
    public int height;
    public int speed;
    public int health;
    public boolean active;

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void translate(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    public final boolean collidesWith(Sprite other) {
        return this.x + this.width - 5 > other.x && this.x < other.x + other.width - 5
                && this.y + this.height > other.y && this.y < other.y + other.height;
    }

    public final boolean overlapsRightEdge(Sprite other) {
        return this.x < other.x + other.width && this.x + this.width > other.x + other.width + 5
                && this.y + this.height > other.y && this.y < other.y + other.height;
    }

    public final boolean overlapsLeftEdge(Sprite other) {
        return this.x + this.width > other.x && this.x + this.width < other.x + other.width - 5
                && this.y + this.height > other.y && this.y < other.y + other.height;
    }
}
