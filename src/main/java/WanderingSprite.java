/*
 * Sprite that alternates between two phases. While active it counts frames, and when the count
 * reaches spawnDelay it is moved 50 pixels past the right edge of the view at y 100, resized to 20
 * by 18 and made inactive, with a new delay of 200 to 499 frames. While inactive it falls onto the
 * tile map, and it becomes active again once x is below 0 or beyond mapPixelWidth - 100.
 */
import java.util.Random;

public final class WanderingSprite extends Sprite {

    private Random random = new Random();
    /**
     * Static, so every instance shares one delay, and each constructor call resets it to 200.
     */
    private static int spawnDelay;
    public int frames;
    private int tileOffset;

    public WanderingSprite() {
        this.active = true;
        this.frames = 0;
        spawnDelay = 200;
    }

    public final void updatePosition() {
        int mapX;
        int tileColumn = (this.x + this.width / 2) / MapLoader.tileSize;
        int tileRow = (this.y + this.height) / MapLoader.tileSize;
        if (!this.active) {
            if (this.x > MapLoader.mapPixelWidth - 100 || this.x < 0) {
                this.frames = 0;
                this.active = true;
            }
            // fall until the tile below is solid, then snap onto it
            if (!MapLoader.isBlocked(tileRow, tileColumn)) {
                ++this.health;
                this.translate(0, this.health);
                if (MapLoader.isBlocked((this.y + this.height) / MapLoader.tileSize, (mapX = (this.x + this.width / 2)) / MapLoader.tileSize)) {
                    this.health = 0;
                    this.tileOffset = (this.y + this.height) % MapLoader.tileSize;
                    this.y -= this.tileOffset;
                }
            }
        } else if (this.active) {
            ++this.frames;
            // respawn beyond the right edge of the view after a random delay
            if (this.frames >= spawnDelay) {
                spawnDelay = this.random.nextInt(300) + 200;
                mapX = GameScreen2.scrollX + GameScreen2.screenWidth + 50;
                this.x = mapX;
                this.y = 100;
                this.setSize(20, 18);
                this.active = false;
            }
        }
    }
}
