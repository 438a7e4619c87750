/*
 * Runs one ground enemy of type 16, 17 or 18. spawn sets its size, speed, health and damage from
 * the type and GameScreen2.level. Each update runs one tick of falling onto solid tiles, walking
 * toward targetX, attacking GameScreen2.hud, or playing the death and coin sequence. takeHit and
 * takeHitAt cut health2, push the enemy back, and on a kill bump GameScreen2.progress and pay out
 * through dropReward. The tick counters that update advances index the static frame tables that
 * drawSprite reads, so the draw methods show whatever state the last update left.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Enemy2 extends Sprite {
    /**
     * Rebuilt from health2 at the start of every update, so after that step it is true exactly
     * when health2 is 0 or less; the hit methods also set it at once on a kill.
     */
    private boolean dead;
    /**
     * Becomes true once the coin offset has risen to shiftY <= -15; from then the coin moves down
     * until fadeTimer passes 40 and clears it.
     */
    private boolean sinking;
    public int damage;
    /**
     * X position that update walks toward; only setTargetX changes it.
     */
    private int targetX;
    /**
     * update sets 2 when stepping left and 0 when stepping right; takeHit uses it to pick the
     * knockback direction, and it is passed to drawFrame with every frame.
     */
    private int facing;
    /**
     * Pixels moved toward targetX per walking tick.
     */
    private int speed2;
    /**
     * Current health; 0 or below counts as dead. It is a short, so the compound subtraction in the
     * hit methods narrows the result.
     */
    private short health2;
    /**
     * Starting health from spawn; drawHealthBar uses it as the full-bar value.
     */
    private short maxHealth;
    private boolean attacking;
    /**
     * Index 0..5 into walkFrames, advanced by advanceWalkFrame and forced to 1 while falling.
     */
    private int walkFrame;
    /**
     * Index 0..7 into attackFrames; the hit on GameScreen2.hud lands when it reaches 6.
     */
    private int attackFrame;
    /**
     * Index 0..6 into deadFrames; it climbs once per dead tick and then holds at 6.
     */
    private int deadFrame;
    /**
     * Counts ticks spent dead; when it passes 40, update sets active and starts the count again.
     */
    private int deadTimer;
    /**
     * Index 0..3 into fadeFrames for the coin drawn over a dead enemy.
     */
    private int floatFrame;
    /**
     * Ticks in the current coin cycle; the coin is drawn while it is 30 or less, and the cycle
     * restarts after 40.
     */
    private int fadeTimer;
    /**
     * Fixed row, measured up from the bottom of GameCanvas.height, where drawBody paints the
     * ellipse no matter how high the sprite is.
     */
    private int baseY;
    /**
     * Set to 10 by spawn and by non-lethal hits, lowered by one each falling tick, and set to 0 on
     * landing; drawBody subtracts it from the ellipse width.
     */
    private int hitTimer;
    private byte type;
    /**
     * Pixels pushed sideways on every hit; non-lethal hits also lift the enemy by half of it.
     */
    private int knockback;
    private Random random;
    /**
     * Gold and exp from the last dropReward call, kept only as the last values rolled.
     */
    private int gold;
    private int bonus;
    /**
     * Offset of the coin from the sprite origin while it rises and sinks.
     */
    private int shiftX;
    private int shiftY;
    /**
     * How far the feet sank into the tile on the landing tick.
     */
    private int remainder;
    
    /**
     * Holds each of the four attack images for two ticks across the 8-tick attack cycle.
     */
    private static byte[] attackFrames = new byte[] {
        0, 0, 1, 1, 2, 2, 3, 3
    };
    private static byte[] walkFrames = new byte[] {
        0, 1, 2, 3, 4, 5
    };
    /**
     * Seven death images; deadFrame stops on the last one, so the body stays on its final pose.
     */
    private static byte[] deadFrames = new byte[] {
        0, 1, 2, 3, 4, 5, 6
    };
    private static byte[] fadeFrames = new byte[] {
        0, 1, 2, 3
    };
    
    /**
     * active starts true and is cleared by spawn; facing 0 matches a right-facing sprite.
     */
    public Enemy2() {
        this.dead = false;
        this.sinking = false;
        this.facing = 0;
        this.attacking = false;
        this.knockback = 30;
        this.random = new Random();
        super.active = true;
    }
    
    /**
     * Must run before update or drawing, because type picks every size, stats and animation
     * branch. It resets the frame counters but not the death timers, the coin offsets or targetX.
     */
    public final void spawn(final byte type, final int x, final int y, final int facing) {
        super.x = x;
        super.y = y;
        // Fixed ground row for drawBody; it does not depend on the y passed in.
        this.baseY = GameCanvas.height - 87;
        // Starts the ellipse narrow by 10 pixels; it widens as hitTimer counts down while the
        // enemy falls to the ground.
        this.hitTimer = 10;
        this.facing = facing;
        this.type = type;
        this.deadFrame = 0;
        this.walkFrame = 0;
        this.attackFrame = 0;
        // Base size and stats. These are the level-1 values, because the level table below only
        // covers levels 2..10.
        switch (type) {
            case 18: {
                super.setSize(62, 49);
                this.speed2 = 2;
                this.damage = 3;
                this.maxHealth = 50;
                this.health2 = 50;
                break;
            }
            case 17: {
                super.setSize(49, 51);
                this.speed2 = 3;
                this.damage = 1;
                this.maxHealth = 30;
                this.health2 = 30;
                break;
            }
            case 16: {
                super.setSize(43, 40);
                this.speed2 = 2;
                this.damage = 2;
                this.maxHealth = 45;
                this.health2 = 45;
                break;
            }
        }
        // Overrides the base stats for levels 2..10. Types 17 and 18 share one table, so from
        // level 2 on they differ only in size and speed; for example, type 18 at level 3 gets 180
        // health and damage 4 instead of 50 and 3.
        switch (this.type) {
            case 16: {
                if (GameScreen2.level == 2) {
                    this.maxHealth = 60;
                    this.health2 = 60;
                    this.damage = 5;
                }
                if (GameScreen2.level == 3) {
                    this.maxHealth = 120;
                    this.health2 = 120;
                    this.damage = 7;
                }
                if (GameScreen2.level == 4) {
                    this.maxHealth = 240;
                    this.health2 = 240;
                    this.damage = 9;
                }
                if (GameScreen2.level == 5) {
                    this.maxHealth = 480;
                    this.health2 = 480;
                    this.damage = 13;
                }
                if (GameScreen2.level == 6) {
                    this.maxHealth = 760;
                    this.health2 = 760;
                    this.damage = 15;
                }
                if (GameScreen2.level == 7) {
                    this.maxHealth = 900;
                    this.health2 = 900;
                    this.damage = 17;
                }
                if (GameScreen2.level == 8) {
                    this.maxHealth = 1100;
                    this.health2 = 1100;
                    this.damage = 23;
                }
                if (GameScreen2.level == 9) {
                    this.maxHealth = 1300;
                    this.health2 = 1300;
                    this.damage = 25;
                }
                if (GameScreen2.level == 10) {
                    this.maxHealth = 1600;
                    this.health2 = 1600;
                    this.damage = 27;
                    break;
                }
                break;
            }
            case 17:
            case 18: {
                if (GameScreen2.level == 2) {
                    this.maxHealth = 90;
                    this.health2 = 90;
                    this.damage = 3;
                }
                if (GameScreen2.level == 3) {
                    this.maxHealth = 180;
                    this.health2 = 180;
                    this.damage = 4;
                }
                if (GameScreen2.level == 4) {
                    this.maxHealth = 360;
                    this.health2 = 360;
                    this.damage = 5;
                }
                if (GameScreen2.level == 5) {
                    this.maxHealth = 520;
                    this.health2 = 520;
                    this.damage = 10;
                }
                if (GameScreen2.level == 6) {
                    this.maxHealth = 840;
                    this.health2 = 840;
                    this.damage = 11;
                }
                if (GameScreen2.level == 7) {
                    this.maxHealth = 1080;
                    this.health2 = 1080;
                    this.damage = 12;
                }
                if (GameScreen2.level == 8) {
                    this.maxHealth = 1240;
                    this.health2 = 1240;
                    this.damage = 15;
                }
                if (GameScreen2.level == 9) {
                    this.maxHealth = 1580;
                    this.health2 = 1580;
                    this.damage = 17;
                }
                if (GameScreen2.level == 10) {
                    this.maxHealth = 1800;
                    this.health2 = 1800;
                    this.damage = 20;
                    break;
                }
                break;
            }
        }
        // Cleared here, and update sets it again after the enemy has been dead for more than 40
        // ticks.
        this.active = false;
        this.dead = false;
    }
    
    /**
     * Cycles 0..5 to match the six entries of walkFrames; for example, 5 goes to 0.
     */
    private void advanceWalkFrame() {
        ++this.walkFrame;
        if (this.walkFrame > 5) {
            this.walkFrame = 0;
        }
    }
    
    /**
     * One tick in a fixed order: the attacking and dead flags first, then the hitbox size for that
     * state, then falling, then exactly one of walking, attacking or dying. Walking returns early,
     * so nothing runs after a step.
     */
    public final void update() {
        // Touching GameScreen2.hud is the only attack trigger, so the enemy stops walking and
        // attacks while the boxes overlap.
        if (this.collidesWith(GameScreen2.hud)) {
            this.attacking = true;
        } else {
            this.attacking = false;
        }
        if (this.health2 <= 0) {
            this.dead = true;
        } else {
            this.dead = false;
        }
        // The hitbox changes with the pose; for example, a type-18 enemy grows from 62x49 to 69x74
        // while attacking, and this affects collidesWith on later calls.
        switch (this.type) {
            case 18: {
                if (this.dead) {
                    super.setSize(63, 39);
                    break;
                }
                if (this.attacking) {
                    super.setSize(69, 74);
                    break;
                }
                super.setSize(62, 49);
                break;
            }
            case 17: {
                if (this.dead) {
                    super.setSize(54, 42);
                    break;
                }
                if (this.attacking) {
                    super.setSize(50, 48);
                    break;
                }
                super.setSize(49, 51);
                break;
            }
            case 16: {
                if (this.dead) {
                    super.setSize(48, 42);
                    break;
                }
                if (this.attacking) {
                    super.setSize(50, 40);
                    break;
                }
                super.setSize(43, 40);
                break;
            }
        }
        // fall until the tile under the feet is solid, then snap onto it
        if (!MapLoader.isBlocked((super.y + super.height) / MapLoader.tileSize, super.x / MapLoader.tileSize)) {
            // super.health is used here as a downward speed that grows by 2 per airborne tick, so
            // the drops are 2, 4, 6 pixels and the enemy has fallen 12 pixels after three ticks.
            super.health += 2;
            --this.hitTimer;
            // Shows walk image 1 as the airborne pose.
            if (super.health != 0) {
                this.walkFrame = 1;
            }
            super.translate(0, super.health);
            // Tests the tile under the feet again after moving; isBlocked takes the row from y and
            // the column from x, in that order.
            if (MapLoader.isBlocked((super.y + super.height) / MapLoader.tileSize, super.x / MapLoader.tileSize)) {
                // Zeroes the fall speed so the next fall starts slowly again.
                super.health = 0;
                // Lifts the sprite so its feet sit exactly on the tile edge; for example, with a
                // tile size of 16 and feet at 37, remainder is 5 and the feet end at 32.
                this.remainder = (super.y + super.height) % MapLoader.tileSize;
                super.y -= this.remainder;
                this.hitTimer = 0;
            }
        }
        // Steps speed2 pixels toward targetX and sets facing to the direction moved. When x
        // already equals targetX, nothing moves and the walk frame holds.
        if (!this.attacking && !this.dead) {
            if (super.x > this.targetX) {
                super.x -= this.speed2;
                this.facing = 2;
                this.advanceWalkFrame();
                return;
            }
            if (super.x < this.targetX) {
                super.x += this.speed2;
                this.facing = 0;
                this.advanceWalkFrame();
                return;
            }
        }
        else if (this.attacking && !this.dead) {
            // Cycles the attack counter through 0..7, so one full swing takes 8 ticks.
            ++this.attackFrame;
            if (this.attackFrame > 7) {
                this.attackFrame = 0;
            }
            // Hands the hit to GameScreen2.hud once per 8-tick cycle, on the tick the counter
            // reaches 6. Leaving contact earlier skips the hit.
            if (this.attackFrame == 6) {
                GameScreen2.hud.takeHitFrom(this);
            }
        }
        else if (this.dead) {
            // Both counters only grow from 0 and deadTimer resets to 0, so this test holds on
            // every dead tick and deadFrame climbs one image per tick.
            if (this.deadFrame >= 0 && this.deadTimer >= 0) {
                ++this.deadFrame;
            }
            ++this.deadTimer;
            if (this.deadFrame > 6) {
                this.deadFrame = 6;
            }
            // Each time deadTimer passes 40, active is set and the timer starts over; that happens
            // 41 dead ticks after the last reset.
            if (this.deadTimer > 40) {
                super.active = true;
                this.deadTimer = 0;
            }
            // While not sinking, the coin moves 2 up and 2 right each tick.
            if (this.floatFrame >= 0 && this.fadeTimer >= 0) {
                ++this.floatFrame;
                if (!this.sinking) {
                    this.shiftY -= 2;
                    this.shiftX += 2;
                }
            }
            ++this.fadeTimer;
            if (this.floatFrame > 3) {
                this.floatFrame = 0;
            }
            // Trace: after 8 ticks shiftY is -16, which sets sinking; the same tick then adds 4,
            // giving -12 with shiftX at 18. Ten more ticks at +4 reach 28, and the next tick gives
            // 32.
            if (this.shiftY <= -15) {
                this.sinking = true;
            }
            if (this.sinking) {
                this.shiftY += 4;
                this.shiftX += 2;
            }
            // Clamps the drop at shiftY 30 and shiftX 40, so the coin rests there for the rest of
            // the cycle.
            if (this.shiftY >= 30) {
                this.shiftY = 30;
                this.shiftX = 40;
            }
            // Restarts the coin cycle at the origin. While the enemy stays dead, the coin repeats
            // about every 41 ticks.
            if (this.fadeTimer > 40) {
                this.sinking = false;
                this.fadeTimer = 0;
                this.shiftX = 0;
                this.shiftY = 0;
            }
        }
    }
    
    /**
     * Sets blinkTimer and pays gold and exp. The hit methods reach it only while health2 was
     * above zero, so each kill pays once. nextInt(n)+m gives m..m+n-1, so level 5 pays 50..80 gold
     * and 150..180 exp. A level outside 1..10 pays nothing but still sets blinkTimer.
     */
    private void dropReward() {
        GameScreen2.blinkTimer = 10;
        switch (this.type) {
            case 16:
            case 17:
            case 18: {
                if (GameScreen2.level == 1) {
                    this.gold = this.random.nextInt(21) + 10;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(21) + 10;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 2) {
                    this.gold = this.random.nextInt(31) + 30;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 50;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 3) {
                    this.gold = this.random.nextInt(31) + 40;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 100;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 4) {
                    this.gold = this.random.nextInt(21) + 30;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(21) + 50;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 5) {
                    this.gold = this.random.nextInt(31) + 50;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 150;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 6) {
                    this.gold = this.random.nextInt(31) + 60;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 200;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 7) {
                    this.gold = this.random.nextInt(21) + 50;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(21) + 150;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 8) {
                    this.gold = this.random.nextInt(31) + 70;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 250;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 9) {
                    this.gold = this.random.nextInt(31) + 80;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 300;
                    GameScreen2.hud.exp += this.bonus;
                }
                if (GameScreen2.level == 10) {
                    this.gold = this.random.nextInt(31) + 100;
                    GameScreen2.gold += this.gold;
                    this.bonus = this.random.nextInt(31) + 400;
                    GameScreen2.hud.exp += this.bonus;
                    break;
                }
                break;
            }
        }
    }
    
    public final void setTargetX(final int targetX) {
        this.targetX = targetX;
    }
    
    /**
     * Counts only while the enemy is alive and collides with the weapon, so a dead enemy cannot be
     * killed twice or pay twice. Every counted hit sets weapon.active.
     */
    public final void takeHit(final Weapon weapon, final int amount) {
        if (this.health2 > 0 && this.collidesWith(weapon)) {
            // Lethal when the hit would bring health2 to 0 or below; for example, 45 health takes
            // a lethal hit from 45 but drops to 25 from 20.
            if (this.health2 - amount <= 0) {
                this.health2 = 0;
                weapon.active = true;
                // Pushes the enemy away from the way it faces: facing 0 moves it left, any other
                // value moves it right.
                if (this.facing == 0) {
                    super.x -= this.knockback;
                }
                else {
                    super.x += this.knockback;
                }
                // On a kill, effect 11 appears only for types 16 and 17; type 18 gets none.
                switch (this.type) {
                    case 17: {
                        GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                        break;
                    }
                    case 16: {
                        GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                        break;
                    }
                }
                // Sets dead now rather than waiting for the next update, then pays the reward
                // exactly once, since health2 is already 0.
                ++GameScreen2.progress;
                this.dead = true;
                this.dropReward();
            }
            else {
                this.health2 -= amount;
                if (this.facing == 0) {
                    super.x -= this.knockback;
                }
                else {
                    super.x += this.knockback;
                }
                // Non-lethal hits also lift the enemy by 15 pixels; update then makes it fall
                // again, and hitTimer 10 narrows the ellipse until it lands.
                super.y -= this.knockback / 2;
                this.hitTimer = 10;
                weapon.active = true;
                GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
            }
        }
    }
    
    /**
     * Works like takeHit, but the push direction comes from GameScreen2.hud.facing instead of the
     * enemy's own facing, and the overlap test is against the matching edge of hero. It does not
     * touch any weapon flag. For a facing other than 0 or 2, nothing happens.
     */
    public final void takeHitAt(final Hero hero, final int amount) {
        if (GameScreen2.hud.facing == 0) {
            // With hud facing 0, the enemy must overlap hero's right edge and is pushed in +x.
            if (this.health2 > 0 && this.overlapsRightEdge(hero)) {
                if (this.health2 - amount <= 0) {
                    this.health2 = 0;
                    super.x += this.knockback;
                    switch (this.type) {
                        case 17: {
                            GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                            break;
                        }
                        case 16: {
                            GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                            break;
                        }
                    }
                    ++GameScreen2.progress;
                    this.dead = true;
                    this.dropReward();
                }
                else {
                    this.health2 -= amount;
                    super.x += this.knockback;
                    super.y -= this.knockback / 2;
                    this.hitTimer = 10;
                    GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                }
            }
        }
        else if (GameScreen2.hud.facing == 2 && this.health2 > 0 && this.overlapsLeftEdge(hero)) {
            if (this.health2 - amount <= 0) {
                this.health2 = 0;
                super.x -= this.knockback;
                switch (this.type) {
                    case 17: {
                        GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                        break;
                    }
                    case 16: {
                        GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
                        break;
                    }
                }
                ++GameScreen2.progress;
                this.dead = true;
                this.dropReward();
            }
            else {
                this.health2 -= amount;
                super.x -= this.knockback;
                super.y -= this.knockback / 2;
                this.hitTimer = 10;
                GameScreen2.spawnEffect((byte)11, super.x + (super.width >> 1), super.y + (super.height >> 1), this.facing);
            }
        }
    }
    
    /**
     * Draws only for a wounded, living enemy, so full-health and dead enemies show no bar.
     */
    protected final void drawHealthBar(final Graphics graphics) {
        if (this.health2 > 0 && this.health2 < this.maxHealth) {
            graphics.setColor(8618883);
            // The grey track is half the sprite width, centred horizontally, 2 pixels tall and 5
            // pixels above the sprite.
            graphics.fillRect(super.x + (super.width >> 2), super.y - 5, super.width >> 1, 2);
            // Switches the fill colour at 40% of max; for example, with maxHealth 50 the threshold
            // is 100/5 = 20, so health 20 already takes the first fill colour.
            if (this.health2 <= (this.maxHealth << 1) / 5) {
                graphics.setColor(16722988);
            }
            else {
                graphics.setColor(12254976);
            }
            // The fill length scales with health; for example, width 62 gives a 31-pixel track,
            // and health 20 of 50 fills 20*31/50 = 12 pixels after integer division.
            graphics.fillRect(super.x + (super.width >> 2), super.y - 5, this.health2 * (super.width >> 1) / this.maxHealth, 2);
        }
    }
    
    /**
     * Draws a full filled ellipse, since the arc angle is 360, at GameScreen2.scrollY + baseY. Its
     * x offset and base width depend on type and pose, and its width shrinks by hitTimer, so a
     * fresh hit makes it 10 pixels narrower.
     */
    public final void drawBody(final Graphics graphics) {
        graphics.setColor(6645093);
        switch (this.type) {
            case 16: {
                if (this.attacking) {
                    if (this.facing == 0) {
                        graphics.fillArc(super.x, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 9, 10, 360);
                    }
                    else {
                        graphics.fillArc(super.x + 13, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 9, 10, 360);
                    }
                    break;
                }
                if (this.dead) {
                    graphics.fillArc(super.x + 5, GameScreen2.scrollY + this.baseY, 37 - this.hitTimer, 8, 10, 360);
                    break;
                }
                if (this.facing == 0) {
                    graphics.fillArc(super.x, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 8, 10, 360);
                    break;
                }
                graphics.fillArc(super.x + 12, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 8, 10, 360);
                break;
            }
            case 17: {
                if (this.attacking) {
                    if (this.facing == 0) {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 9, 10, 360);
                    }
                    else {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 9, 10, 360);
                    }
                    break;
                }
                if (this.dead) {
                    if (this.facing == 0) {
                        graphics.fillArc(super.x + 3, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                    }
                    else {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                    }
                    break;
                }
                if (this.facing == 0) {
                    graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 8, 10, 360);
                    break;
                }
                graphics.fillArc(super.x + 12, GameScreen2.scrollY + this.baseY, 30 - this.hitTimer, 8, 10, 360);
                break;
            }
            case 18: {
                if (this.attacking) {
                    if (this.facing == 0) {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 9, 10, 360);
                    }
                    else {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 9, 10, 360);
                    }
                    break;
                }
                if (this.dead) {
                    if (this.facing == 0) {
                        graphics.fillArc(super.x + 3, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                    }
                    else {
                        graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                    }
                    break;
                }
                if (this.facing == 0) {
                    graphics.fillArc(super.x + 10, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                    break;
                }
                graphics.fillArc(super.x + 12, GameScreen2.scrollY + this.baseY, 40 - this.hitTimer, 8, 10, 360);
                break;
            }
        }
    }
    
    /**
     * Chooses the animation from health2 rather than the dead flag, so a kill shows the death
     * frames at once, even before the next update. Attack images use extra per-type and per-facing
     * offsets because the attack frames are larger than the run frames.
     */
    public final void drawSprite(final Graphics graphics) {
        if (this.health2 > 0) {
            if (!this.attacking) {
                switch (this.type) {
                    case 16: {
                        ResourceStore.animBerserkerRun.drawFrame(Enemy2.walkFrames[this.walkFrame], super.x, super.y, this.facing, graphics);
                        break;
                    }
                    case 17: {
                        ResourceStore.animPirateRun.drawFrame(Enemy2.walkFrames[this.walkFrame], super.x, super.y, this.facing, graphics);
                        break;
                    }
                    case 18: {
                        ResourceStore.animYetiRun.drawFrame(Enemy2.walkFrames[this.walkFrame], super.x, super.y, this.facing, graphics);
                        break;
                    }
                }
            }
            else {
                switch (this.type) {
                    case 16: {
                        if (this.facing == 2) {
                            ResourceStore.animBerserkerAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x - 10, super.y - 5, this.facing, graphics);
                            break;
                        }
                        ResourceStore.animBerserkerAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x - 10, super.y - 5, this.facing, graphics);
                        break;
                    }
                    case 17: {
                        if (this.facing == 2) {
                            ResourceStore.animPirateAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x - 20, super.y, this.facing, graphics);
                            break;
                        }
                        ResourceStore.animPirateAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x - 10, super.y, this.facing, graphics);
                        break;
                    }
                    case 18: {
                        if (this.facing == 2) {
                            ResourceStore.animYetiAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x - 20, super.y - 25, this.facing, graphics);
                            break;
                        }
                        ResourceStore.animYetiAttack.drawFrame(Enemy2.attackFrames[this.attackFrame], super.x + 5, super.y - 25, this.facing, graphics);
                        break;
                    }
                }
            }
        }
        // Dead enemies draw the current death image; the coin is added only during the first 31
        // ticks of each 41-tick cycle.
        if (this.health2 <= 0) {
            switch (this.type) {
                case 16: {
                    ResourceStore.animBerserkerDie.drawFrame(Enemy2.deadFrames[this.deadFrame], super.x, super.y, this.facing, graphics);
                    break;
                }
                case 17: {
                    ResourceStore.animPirateDie.drawFrame(Enemy2.deadFrames[this.deadFrame], super.x, super.y, this.facing, graphics);
                    break;
                }
                case 18: {
                    ResourceStore.animYetiDie.drawFrame(Enemy2.deadFrames[this.deadFrame], super.x, super.y, this.facing, graphics);
                    break;
                }
            }
            if (this.fadeTimer <= 30) {
                ResourceStore.animGold.drawFrame(Enemy2.fadeFrames[this.floatFrame], super.x + this.shiftX, super.y + this.shiftY, 0, graphics);
            }
        }
    }
}
