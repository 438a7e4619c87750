import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player's fighter, hero 13, 14 or 15, kept in GameScreen2.hud. ResourceStore saves its level,
 * maxHp, exp and expToLevel. The weapon in hand is the play screen's weaponType: of the hero's
 * three, the first is the melee weapon, the second the gun and the third the flamethrower.
 */
public final class Hero extends Sprite {
    public int hp;
    public int maxHp;
    public int level;
    public int exp;
    public int expToLevel;
    public int facing;
    private int walkFrame;
    private int attackFrame;
    private int overTicks;
    private boolean walking;
    private boolean hurt;
    private TileStrip attackSheet;
    private TileStrip gunSheet;
    private TileStrip flameSheet;
    private TileStrip dieSheet;
    private TileStrip winSheet;

    /**
     * A fresh record at level 1, standing at the left of the map, sized to its gun sheet.
     */
    public Hero(byte heroId) {
        level = 1;
        exp = 0;
        expToLevel = 100;
        maxHp = 100 * (heroId - 12);
        hp = maxHp;
        speed = 4;
        x = 10;
        y = 100;
        switch (heroId) {
            case 13:
                setSize(40, 42);
                attackSheet = ResourceStore.animHero1Attack;
                gunSheet = ResourceStore.animHero1Weapon1;
                flameSheet = ResourceStore.animHero1Weapon2;
                dieSheet = ResourceStore.animHero1Die;
                winSheet = ResourceStore.animHero1Win;
                break;
            case 14:
                setSize(40, 39);
                attackSheet = ResourceStore.animHero2Attack;
                gunSheet = ResourceStore.animHero2Weapon1;
                flameSheet = ResourceStore.animHero2Weapon2;
                dieSheet = ResourceStore.animHero2Die;
                winSheet = ResourceStore.animHero2Win;
                break;
            case 15:
                setSize(40, 40);
                attackSheet = ResourceStore.animHero3Attack;
                gunSheet = ResourceStore.animHero3Weapon1;
                flameSheet = ResourceStore.animHero3Weapon2;
                dieSheet = ResourceStore.animHero3Die;
                winSheet = ResourceStore.animHero3Win;
                break;
        }
    }

    /**
     * 4 and 6 walk, 2 and 8 step through the hero's own three weapons, and 5 uses the weapon in
     * hand once every 8 updates while held.
     */
    public final void handleInput() {
        walking = GameCanvas.keys[4] || GameCanvas.keys[6];
        if (GameCanvas.keys[4]) {
            facing = 2;
            x = Math.max(x - speed, 0);
        } else if (GameCanvas.keys[6]) {
            facing = 0;
            x = Math.min(x + speed, MapLoader.mapPixelWidth - width);
        }
        GameScreen2 play = GameCanvas.playScreen;
        int first = play.weaponType - play.weaponType % 3;
        if (GameCanvas.keys[8]) {
            play.weaponType = (byte) (first + (play.weaponType - first + 1) % 3);
            GameCanvas.keys[8] = false;
        } else if (GameCanvas.keys[2]) {
            play.weaponType = (byte) (first + (play.weaponType - first + 2) % 3);
            GameCanvas.keys[2] = false;
        }
        if (GameCanvas.keys[5] && attackFrame == 0) {
            attackFrame = 1;
            useWeapon(play.weaponType);
        }
    }

    /**
     * The melee weapon strikes every enemy on the side the hero faces. A gun or flamethrower fires
     * one round while its count in itemCounts lasts: weapons 1, 2, 4, 5, 7 and 8 count in slots
     * 1 to 6.
     */
    private void useWeapon(int weapon) {
        if (weapon % 3 == 0) {
            for (int i = 0; i < GameScreen2.enemies.length; i++) {
                GameScreen2.enemies[i].takeHitAt(this, GameScreen2.meleeDamage);
            }
            return;
        }
        int slot = weapon - weapon / 3;
        if (GameScreen2.itemCounts[slot] > 0) {
            GameScreen2.itemCounts[slot]--;
            GameScreen2.spawnBullet((byte) weapon, facing == 0 ? x + width : x, y + (height >> 1), facing);
        }
    }

    public final void update() {
        // Falls as Enemy2 does, with health as the speed, until the feet rest on a solid tile.
        if (!MapLoader.isBlocked((y + height) / MapLoader.tileSize, (x + (width >> 1)) / MapLoader.tileSize)) {
            health += 2;
            translate(0, health);
            if (MapLoader.isBlocked((y + height) / MapLoader.tileSize, (x + (width >> 1)) / MapLoader.tileSize)) {
                health = 0;
                y -= (y + height) % MapLoader.tileSize;
            }
        }
        if (walking) {
            walkFrame = (walkFrame + 1) % 6;
        }
        if (attackFrame > 0) {
            attackFrame = (attackFrame + 1) % 8;
        }
        // Kills pay exp; each level needs 100 more and brings 20 more hp, healed in full.
        if (exp >= expToLevel) {
            exp -= expToLevel;
            level++;
            expToLevel += 100;
            maxHp += 20;
            hp = maxHp;
        }
        GameScreen2.centerCamera(x + (width >> 1), y + (height >> 1));
    }

    public final void takeHitFrom(Enemy2 enemy) {
        hp = Math.max(hp - enemy.damage, 0);
        hurt = true;
    }

    /**
     * The blood puff after a hit.
     */
    public final void emitEffect() {
        if (hurt) {
            GameScreen2.spawnEffect((byte) 11, x + (width >> 1), y + (height >> 1), facing);
            hurt = false;
        }
    }

    /**
     * Gun and flamethrower sheets hold the stance at 0, the shot at 1 and 2 and the walk at 3 to 8.
     * Once the mission is over no update runs, so the die and win frames step here.
     */
    public final void draw(Graphics graphics) {
        if (hp <= 0) {
            dieSheet.drawFrame(Math.min(overTicks++ >> 1, 2), x, y, facing, graphics);
        } else if (GameScreen2.gameOver) {
            winSheet.drawFrame((overTicks++ >> 2) % 2, x, y, facing, graphics);
        } else if (GameCanvas.playScreen.weaponType % 3 == 0) {
            attackSheet.drawFrame(attackFrame >> 1, x, y, facing, graphics);
        } else {
            int frame = attackFrame > 0 ? 1 + (attackFrame >> 2) : walking ? 3 + walkFrame : 0;
            (GameCanvas.playScreen.weaponType % 3 == 1 ? gunSheet : flameSheet).drawFrame(frame, x, y, facing, graphics);
        }
    }

    public final void drawShadow(Graphics graphics) {
        graphics.setColor(6645093);
        graphics.fillArc(x + 5, y + height - 4, width - 10, 8, 10, 360);
    }

    /**
     * The move pad's left half walks left and its right half right, button A uses the weapon and
     * button B steps it, as GameScreen2.paint draws them.
     */
    public static void pressTouch(int x, int y) {
        int top = GameCanvas.height - 40;
        Image pad = ResourceStore.imgMoveButton;
        if (inside(x, y, 10, top, pad)) {
            GameCanvas.keys[4] = x < 10 + (pad.getWidth() >> 1);
            GameCanvas.keys[6] = !GameCanvas.keys[4];
        } else if (inside(x, y, GameCanvas.width - 120, top, ResourceStore.imgButtonA)) {
            GameCanvas.keys[5] = true;
            GameScreen2.leftIconDy = 2;
        } else if (inside(x, y, GameCanvas.width - 50, top, ResourceStore.imgButtonB)) {
            GameCanvas.keys[8] = true;
            GameScreen2.rightIconDy = 2;
        }
    }

    public static void releaseTouch(int x, int y) {
        Screen.clearKeys();
        GameScreen2.leftIconDy = 0;
        GameScreen2.rightIconDy = 0;
    }

    private static boolean inside(int x, int y, int left, int top, Image image) {
        return x >= left && x < left + image.getWidth() && y >= top && y < top + image.getHeight();
    }
}
