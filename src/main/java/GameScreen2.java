/*
 * Runs one play session of a scrolling stage: update moves the hero, spawns pooled enemies at the
 * view edges on a timer, steps enemies and projectiles, checks the level's win or loss rule and
 * eases the camera, while paint draws the world shifted by the camera with the HUD on top.
 * Enemies, projectiles and effects live in fixed pools where an active flag of true marks a free
 * slot, and the spawn helpers claim the first such slot. resetLevel prepares each attempt by
 * reloading the hero's saved record and weapon stats and rebuilding the pools. Every path back to
 * the menu saves the hero through exitStage, then saves the game, switches to the menu tune and
 * shows the menu screen.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class GameScreen2 extends Screen {

    // Camera offsets
    public static int scrollX;
    /**
     * Together with scrollX, the world position of the view's top-left corner; paint translates by
     * their negation, so anything drawn at scrollX + n, scrollY + m stays fixed at screen position
     * n, m.
     */
    public static int scrollY;

    public static MapLoader map;
    private static ParallaxScene scene;
    /**
     * Where centerCamera wants the view; each unpaused update moves scrollX and scrollY toward it
     * by about an eighth of the remaining gap.
     */
    private static int cameraTargetX;
    private static int cameraTargetY;
    /**
     * Twice the remaining gap, which read in 1/16 pixel units is an eighth of that gap.
     */
    private static int velocityX;
    private static int velocityY;
    /**
     * Leftover low four bits of the camera step, carried between updates so small gaps still move
     * the view.
     */
    private static int velocityFracX;
    private static int velocityFracY;

    /**
     * Stage number 1..10; it selects the enemy pair, the win rule, the reward and the time or
     * target settings below.
     */
    public static int level;
    public static int screenWidth;
    private static int screenHeight;
    
    /**
     * Set on a win or a loss; it stops the simulation in update and switches paint to the result
     * popup.
     */
    public static boolean gameOver;
    /**
     * Indexed by level number, so slots 1..10 are used; restartGame clears those and leaves slot 0
     * alone.
     */
    public static boolean [] levelCompleted = new boolean[11];
    
    /**
     * Raised by one in each resetLevel and shown as the day number in the opening message;
     * restartGame sets it back to 0.
     */
    public static int wave;
    /**
     * Counter for levels 2, 5 and 8, compared with targetProgress in update; resetLevel zeroes it.
     */
    public static int progress;
    public static int targetProgress;
    /**
     * Frames left on timed levels, set by setTimeLimit and lowered by 2 on each unpaused update.
     */
    public static int timeLeft;
    public static int bonus;
    
    // UI state flags
    public static boolean menuOpen;
    /**
     * Touch button flags: a press inside a button area arms its flag, and the button acts only if
     * the release lands in the same area; all three are cleared on every release.
     */
    private static boolean retryTapped;
    private static boolean leftTapped;
    private static boolean rightTapped;
    
    public static boolean hero2Unlocked;
    public static boolean hero3Unlocked;

    /**
     * Last chosen enemy kind; chooseSpawnKind keeps it unchanged on levels it has no case for.
     */
    private byte spawnKind = 16;

    private int loopIndex;
    /**
     * Counts updates between enemy spawns; see update for the cycle.
     */
    private int spawnTimer;
    /**
     * Starts at 100 and drops by one per unpaused update, stopping at 0; paint shows the day
     * message while it lies between 11 and 99.
     */
    private int messageTimer;

    /**
     * A slot whose active flag is true is free; spawnEnemy claims the lowest such index, and
     * update and paint handle only slots whose flag is false.
     */
    static Enemy2 [] enemies = new Enemy2[50];   // NPC pool
    private static Puff [] effects = new Puff[50];  // Effect pool
    public static Hero hud;

    private static int barX;
    private static int barY;
    private static int barWidth;
    private static int barHeight;

    /**
     * Clamped to 0..maxGold at the end of each unpaused update, after any reward has been added.
     */
    public static int gold = 500;
    private static int maxGold = 999999;
    private static int reward;

    /**
     * While above 0 it counts down once per unpaused update, and paint hides the gold text on its
     * even values so the amount flashes.
     */
    public static int blinkTimer; 
    /**
     * Slots 1..6 hold the ammunition counts shown beside the bullet icon; restartGame fills them
     * from weapon record durabilities, and slot 0 is not read here.
     */
    public static int [] itemCounts = new int[7];

    private Random random = new Random();       // Random generator
    public static Weapon stageConfig; // The weapon record that every load and save goes through
    /**
     * spawnSide, spawnX, spawnY and spawnDir are written by chooseSpawnSide and read straight
     * after by spawnEnemy in update.
     */
    private int spawnSide;
    private int spawnX;
    private int spawnY;
    private int spawnDir;

    private String message;

    /**
     * Drawn by paint only while its active flag is false, the same free-slot convention as the
     * pools.
     */
    public static WanderingSprite gift;

    public static int treeSpacing;
    public static int snowmanSpacing;
    /**
     * Vertical offsets added to the two touch button images in paint; the constructor starts both
     * at 0.
     */
    public static int leftIconDy;
    public static int rightIconDy;

    /**
     * Direction codes handed to spawned enemies; chooseSpawnSide gives DIR_LEFT to enemies
     * entering at the left edge and DIR_RIGHT to those at the right.
     */
    private static final byte DIR_LEFT = 2;

    private static final byte DIR_RIGHT = 0;

    /**
     * Pick which NPC to spawn based on current level.
     * Each level has two possible enemy types with equal chance.
     */
    private void chooseSpawnKind() {
        byte roll = (byte) random.nextInt(2);
        // Levels 1, 4, 7 and 10 pick 17 or 16, levels 2, 5 and 8 pick 18 or 16, and levels 3, 6
        // and 9 pick 17 or 16; any other level keeps the previous kind, which starts as 16.
        switch (level) {
            case 1: case 4: case 7: case 10:
                switch (roll) {
                case 0:
                    spawnKind = 17;
                    break;
                case 1:
                    spawnKind = 16;
                    break;
                }
                break;
            case 2: case 5: case 8:
                switch (roll) {
                case 1:
                    spawnKind = 16;
                    break;
                case 0:
                    spawnKind = 18;
                    break;
                }
                break;
            case 3: case 6: case 9:
                switch (roll) {
                case 1:
                    spawnKind = 17;
                    break;
                case 0:
                    spawnKind = 16;
                    break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pick which screen edge to spawn from (left or right).
     */
    private void chooseSpawnSide() {
        // Side 0 places the enemy 30 pixels left of the view and side 1 just past its right edge,
        // both at y 100, so enemies appear off screen. Example: scrollX 200 and screenWidth 240
        // give x 170 or 440.
        spawnSide = random.nextInt(2);
        switch (spawnSide) {
        case 0:
            spawnX = scrollX - 30;
            spawnY = 100;
            spawnDir = DIR_LEFT;
            break;
        case 1:
            spawnX = scrollX + screenWidth;
            spawnY = 100;
            spawnDir = DIR_RIGHT;
            break;
        }
    }

    /**
     * Loads the saved record for heroes 13, 14 and 15. Any other heroId loads nothing.
     */
    public final void enterStage() {
        switch (heroId) {
            case 13:
                ResourceStore.loadHero1();
                break;
            case 14:
                ResourceStore.loadHero2();
                break;
            case 15:
                ResourceStore.loadHero3();
                break;
        }
    }

    /**
     * Mirror of enterStage: writes the current hero's record back for heroId 13, 14 or 15 and does
     * nothing for other values; each return to the menu calls it before ResourceStore.saveGame.
     */
    private void exitStage() {
        switch (heroId) {
            case 13:
                ResourceStore.saveHero1();
                break;
            case 14:
                ResourceStore.saveHero2();
                break;
            case 15:
                ResourceStore.saveHero3();
                break;
        }
    }

    /**
     * Sizes the view from GameCanvas, builds the map, scene, hero and weapon record, and fills all
     * three pools with fresh objects so every slot holds one before update or paint index into it.
     */
    public GameScreen2() {
        level = 1;
        spawnX = 0;
        spawnY = 0;
        spawnDir = 0;
        screenWidth = GameCanvas.width;
        screenHeight = GameCanvas.height;
        // The first spawn comes after 11 updates: spawnTimer climbs from 20 to 30 over ten
        // updates, and the next update spawns.
        spawnTimer = 20;
        messageTimer = 100;
        leftIconDy =   0;
        rightIconDy =  0;

        map = new MapLoader();
        scene = new ParallaxScene();
        hud = new Hero(heroId);

        stageConfig = new Weapon(weaponType);
        gift = new WanderingSprite();

        for (loopIndex = 0; loopIndex < enemies.length; loopIndex++) {
            enemies[loopIndex] = new Enemy2();
        }

        for (loopIndex = 0; loopIndex < effects.length; loopIndex++) {
            effects[loopIndex] = new Puff();
        }

        for (loopIndex = 0; loopIndex < bullets.length; loopIndex++) {
            bullets[loopIndex] = new Enemy();
        }
        
    }

    /**
     * Prepares a new attempt at the current stage for the hero chosen by heroId.
     */
    public final void resetLevel() {

        // The view starts at the map's top-left; update then eases it toward cameraTargetX and
        // cameraTargetY.
        scrollX = 0;
        scrollY = 0;
        // treeSpacing falls in 500..999 and snowmanSpacing in 400..999.
        treeSpacing =   random.nextInt(500)+500;
        snowmanSpacing =   random.nextInt(600)+400;
        random.nextInt(300);

        // Marks every effect and projectile slot free, which drops anything left over from the
        // last attempt.
        for (loopIndex = 0; loopIndex < effects.length; loopIndex++) {
            effects[loopIndex].active = true;
        }

        for (loopIndex = bullets.length - 1; loopIndex >= 0; loopIndex--) {
            bullets[loopIndex].active = true;
        }

        // When loadWeapon1 returns false, loadAssets first saves the nine default weapon records,
        // before the per-hero loads below read them.
        if (!ResourceStore.loadWeapon1()) {
            loadAssets();
        }

        // Each hero reads three consecutive weapon records through stageConfig: the first gives
        // melee damage, the second gun damage and capacity, the third flame damage and capacity.
        // Hero 13 uses records 1 to 3, hero 14 records 4 to 6 and hero 15 records 7 to 9.
        switch (heroId) {
            case 13:
                ResourceStore.loadWeapon1();
                meleeDamage = stageConfig.damage;
                ResourceStore.loadWeapon2();
                gunDamage = stageConfig.damage;
                gunCapacity = stageConfig.durability;
                ResourceStore.loadWeapon3();
                flameDamage = stageConfig.damage;
                flameCapacity = stageConfig.durability;
                break;
            case 14:
                ResourceStore.loadWeapon4();
                meleeDamage = stageConfig.damage;
                ResourceStore.loadWeapon5();
                gunDamage = stageConfig.damage;
                gunCapacity = stageConfig.durability;
                ResourceStore.loadWeapon6();
                flameDamage = stageConfig.damage;
                flameCapacity = stageConfig.durability;
                break;
            case 15:
                ResourceStore.loadWeapon7();
                meleeDamage = stageConfig.damage;
                ResourceStore.loadWeapon8();
                gunDamage = stageConfig.damage;
                gunCapacity = stageConfig.durability;
                ResourceStore.loadWeapon9();
                flameDamage = stageConfig.damage;
                flameCapacity = stageConfig.durability;
                break;
        }

        // Clears every end, menu and touch state so update and paint start in play mode; wave
        // grows by one per attempt.
        gameOver = false;
        wave++;
        percentDone = 0;
        progress = 0;
        reward = 0;
        menuOpen = false;
        retryTapped = false;
        leftTapped = false;
        rightTapped = false;
        // A fresh Hero is created before enterStage loads the saved record for heroId, and hp is
        // then set to maxHp so the attempt starts at full health.
        gift = new WanderingSprite();
        hud = new Hero(heroId);

        enterStage();
        hud.hp = hud.maxHp;

        // Each hero owns three consecutive weaponType values: 13 starts at 0, 14 at 3 and 15 at 6.
        // paint() draws tile weaponType from this range 0..8.
        switch (heroId) {
            case 13:
                weaponType = 0;
                break;
            case 14:
                weaponType = 3;
                break;
            case 15:
                weaponType = 6;
                break;
        }

        // Map, scene and enemy pool are rebuilt, so no enemy from the previous attempt remains.
        map = new MapLoader();
        scene = new ParallaxScene();

        for (loopIndex = 0; loopIndex < enemies.length; loopIndex++) {
            enemies[loopIndex] = new Enemy2();
        }

        // Timers restart: the day message shows again and the first spawn comes 11 updates in.
        messageTimer = 100;
        spawnTimer = 20;
    }

    /**
     * Writes a default record for each weapon type 0..8: type n is built in stageConfig and stored
     * through saveWeapon(n + 1), so type 0 goes to saveWeapon1 and type 8 to saveWeapon9.
     * stageConfig still holds type 8 when it returns.
     */
    private static void loadAssets() {

        stageConfig = new Weapon((byte) 0);
        ResourceStore.saveWeapon1();
        stageConfig = new Weapon((byte) 1);
        ResourceStore.saveWeapon2();
        stageConfig = new Weapon((byte) 2);
        ResourceStore.saveWeapon3();
        stageConfig = new Weapon((byte) 3);
        ResourceStore.saveWeapon4();
        stageConfig = new Weapon((byte) 4);
        ResourceStore.saveWeapon5();
        stageConfig = new Weapon((byte) 5);
        ResourceStore.saveWeapon6();
        stageConfig = new Weapon((byte) 6);
        ResourceStore.saveWeapon7();
        stageConfig = new Weapon((byte) 7);
        ResourceStore.saveWeapon8();
        stageConfig = new Weapon((byte) 8);
        ResourceStore.saveWeapon9();
    }

    /**
     * Wipes progress for a new game: each hero gets a fresh saved record, weapons return to
     * defaults, ammunition counts are reloaded, every level is marked not completed, gold returns
     * to 500 and the game is saved; heroId is set to 13 only after that save.
     */
    public final void restartGame() {

        // Each saveHeroN follows a new Hero assigned to hud, and after the three saves the record
        // of hero 13 is loaded back.
        hud = new Hero((byte) 13);
        ResourceStore.saveHero1();
        hud = new Hero((byte) 14);
        ResourceStore.saveHero2();
        hud = new Hero((byte) 15);
        ResourceStore.saveHero3();
        hero2Unlocked = false;
        hero3Unlocked = false;
        ResourceStore.loadHero1();
        loadAssets();
        // Weapon records 2, 3, 5, 6, 8 and 9 are the gun and flame entries of the three heroes;
        // their durabilities become itemCounts[1..6], matching paint's weaponType 1, 2, 4, 5, 7
        // and 8. Example: weaponType 4 is record 5 and shows itemCounts[3].
        ResourceStore.loadWeapon2();
        itemCounts[1] = stageConfig.durability;
        ResourceStore.loadWeapon3();
        itemCounts[2] = stageConfig.durability;
        ResourceStore.loadWeapon5();
        itemCounts[3] = stageConfig.durability;
        ResourceStore.loadWeapon6();
        itemCounts[4] = stageConfig.durability;
        ResourceStore.loadWeapon8();
        itemCounts[5] = stageConfig.durability;
        ResourceStore.loadWeapon9();
        itemCounts[6] = stageConfig.durability;
        // Starts at 1 because levelCompleted is indexed by level number.
        for (loopIndex = 1; loopIndex < levelCompleted.length; loopIndex++) {
            levelCompleted[loopIndex] = false;
        }
        gold = 500;
        wave = 0;
        level = 1;
        GameCanvas.menuScreen.selectedLevel = 1;
        ResourceStore.saveGame();
        heroId = 13;
    }

    /**
     * Gold awarded on winning each level, from 200 on level 1 up to 1100 on level 8; a level
     * outside 1..10 keeps the previous reward, which resetLevel sets to 0.
     */
    private static void setReward() {

        switch (level) {
            case 1:
                reward = 200;
                break;
            case 2:
                reward = 500;
                break;
            case 3:
                reward = 300;
                break;
            case 4:
                reward = 400;
                break;
            case 5:
                reward = 800;
                break;
            case 6:
                reward = 500;
                break;
            case 7:
                reward = 600;
                break;
            case 8:
                reward = 1100;
                break;
            case 9:
                reward = 700;
                break;
            case 10:
                reward = 1000;
                break;
        }
    }

    /**
     * Sets the count that progress must reach on levels 2, 5 and 8 (30, 60 and 100); other levels
     * leave targetProgress unchanged.
     */
    public static void setTargetCount() {
        if (level == 2) {
            targetProgress = 30;
        } else if (level == 5) {
            targetProgress = 60;
        } else if (level == 8) {
            targetProgress = 100;
        }
    }

    /**
     * Sets bonus only for levels 1, 4 and 7 (1, 3 and 4); other levels keep the old value.
     */
    public static void setBonus() {
        if (level == 1) {
            bonus = 1;
        } else if (level == 4) {
            bonus = 3;
        } else if (level == 7) {
            bonus = 4;
        }
    }

    /**
     * Limits in frames for the timed levels: half a minute on level 3, one on 6, two on 9 and two
     * and a half on 10. Because update subtracts 2 per call, level 6's framesPerMinute runs out
     * after framesPerMinute / 2 updates.
     */
    public static void setTimeLimit() {
        if (level == 3) {
            timeLeft = GameCanvas.framesPerMinute / 2;
        } else if (level == 6) {
            timeLeft = GameCanvas.framesPerMinute;
        } else if (level == 9) {
            timeLeft = 2 * GameCanvas.framesPerMinute;
        } else if (level == 10) {
            timeLeft = 2 * GameCanvas.framesPerMinute + GameCanvas.framesPerMinute / 2;
        }
    }

    /**
     * Runs once per tick. The simulation block runs only while neither menuOpen nor gameOver is
     * set, so pausing freezes timers, spawns and enemies; key handling then opens, closes or
     * leaves the pause menu, and touch handling follows a press and release pair through
     * Screen.pointerState.
     */
    public final void update() {

        if (!menuOpen && !gameOver) {
            // Both messageTimer and blinkTimer stop at 0 rather than going negative.
            messageTimer--;
            if (messageTimer < 0) {
                messageTimer = 0;
            }

            if (blinkTimer > 0) {
                blinkTimer--;
            } else if (blinkTimer <= 0) {
                blinkTimer = 0;
            }

            hud.emitEffect();
            hud.update();

            if (wave > 506) {
                if (spawnTimer < 30) {
                    spawnTimer++;
                } else if (spawnTimer == 10
                    || spawnTimer == 20) {
                  chooseSpawnKind();
                  chooseSpawnSide();
                  spawnEnemy(spawnKind, spawnX, spawnY, spawnDir);
              } else if (spawnTimer == 30) {
                  chooseSpawnKind();
                  chooseSpawnSide();
                  spawnEnemy(spawnKind, spawnX, spawnY, spawnDir);
                  spawnTimer = 0;
              }
            } else {
              // spawnTimer climbs to 30, and the update that finds it at 30 spawns one enemy and
              // resets it to 0, so one enemy enters every 31 updates.
              if (spawnTimer < 30) {
                  spawnTimer++;
              } else if (spawnTimer == 10) {
                  chooseSpawnKind();
                  chooseSpawnSide();
                  spawnEnemy(spawnKind, spawnX, spawnY, spawnDir);
              } else if (spawnTimer == 30) {
                  chooseSpawnKind();
                  chooseSpawnSide();
                  spawnEnemy(spawnKind, spawnX, spawnY, spawnDir);
                  spawnTimer = 0;
              }
            }

            gift.updatePosition();

            // Only slots with active false are in use; each is stepped and then given hud.x as its
            // target x.
            for (loopIndex = enemies.length - 1; loopIndex >= 0; loopIndex--) {
                if (enemies[loopIndex].active) {
                    continue;
                } else {
                    enemies[loopIndex].update();
                    enemies[loopIndex].setTargetX(hud.x);
                }
            }

            // Projectiles in the bullet pool are stepped the same way, without a target.
            for (loopIndex = bullets.length - 1; loopIndex >= 0; loopIndex--) {
                if (bullets[loopIndex].active) {
                    continue;
                } else {
                    bullets[loopIndex].update();
                }
            }

            // Losing is checked first; a hero who falls cannot also win in the same update.
            if (hud.hp <= 0) {
                gameOver = true;
                menuOpen = true;
                message = Strings.missionFailed;
                MidiPlayer.close();
                MidiPlayer.playOnce("/soundlose.mid");
            }

            if (hud.hp > 0) switch (level) {
            case 1:
            case 4:
            case 7:
                // Levels 1, 4 and 7 are won by reaching within 50 pixels of the map's right end.
                // Example: mapPixelWidth 2400 and hud.x 600 give percentDone 25, and the win fires
                // at x 2350.
                percentDone = (hud.x * 100) / MapLoader.mapPixelWidth;
                // Every win sets gameOver and menuOpen, adds the level's reward to gold, marks the
                // level complete and plays the win tune.
                if (hud.x >= MapLoader.mapPixelWidth - 50) {
                    gameOver = true;
                    setReward();
                    gold += reward;
                    menuOpen = true;
                    message = Strings.missionSucceeded;
                    levelCompleted[level] = true;
                    MidiPlayer.close();
                    MidiPlayer.playOnce("/soundwin.mid");
                }
                break;
            case 2:
            case 5:
            case 8:
                // progress is raised outside this method; the win fires once it reaches the count
                // set by setTargetCount.
                if (progress >= targetProgress) {
                  gameOver = true;
                  setReward();
                  gold += reward;
                  menuOpen = true;
                  message = Strings.missionSucceeded;
                  levelCompleted[level] = true;
                  MidiPlayer.close();
                  MidiPlayer.playOnce("/soundwin.mid");
              }
                break;
            case 3        :
            case 6        :
            case 9        :
            case 10:
                // Splits the time into whole minutes and leftover frames. Example: 2.5 ×
                // framesPerMinute gives minutesLeft 2 and remainderFrames framesPerMinute / 2.
                timeLeft -= 2;
                if (timeLeft >= GameCanvas.framesPerMinute) {
                    minutesLeft = timeLeft / GameCanvas.framesPerMinute;
                    remainderFrames = timeLeft - GameCanvas.framesPerMinute * minutesLeft;
                } else if (timeLeft < GameCanvas.framesPerMinute) {
                    minutesLeft = 0;
                    remainderFrames = timeLeft;
                }
                // Timed levels are won by surviving: a timer reaching 0 counts as success, not
                // failure.
                if (timeLeft <= 0) {
                    gameOver = true;
                    setReward();
                    gold += reward;
                    menuOpen = true;
                    message = Strings.missionSucceeded;
                    levelCompleted[level] = true;
                    MidiPlayer.close();
                    MidiPlayer.playOnce("/soundwin.mid");
                }
            }

            // Eases the view: velocity is twice the gap, added to a fraction kept in 1/16 pixel
            // units, so each update moves about an eighth of the gap. Example: gap 100 gives 200,
            // the view moves 200 >> 4 = 12 and 8 carries over; the next gap 88 gives 176 + 8 =
            // 184, moving 11. A gap of -10 with carry 8 gives -12, moving -1 and keeping 4, since
            // >> rounds down and & 15 keeps the positive remainder.
            if (scrollX != cameraTargetX || scrollY != cameraTargetY) {
                velocityX = (cameraTargetX - scrollX) << 1;
                velocityY = (cameraTargetY - scrollY) << 1;
                velocityFracX += velocityX;
                scrollX += velocityFracX >> 4;
                velocityFracX &= 15;
                velocityFracY += velocityY;
                scrollY += velocityFracY >> 4;
                velocityFracY &= 15;
            }

            // The clamp runs after the win checks, so a reward added in this update is capped too.
            if (gold > maxGold) {
                gold = maxGold;
            }

            if (gold < 0) {
                gold = 0;
            }
        }

        // Key input runs even while paused so the menu can be closed: key 13 toggles the menu, and
        // inside it key 12 or 5 leaves for the menu screen.
        if (!gameOver) {
            if (!menuOpen) {
                hud.handleInput();
            }

            if (!menuOpen) {
                if (GameCanvas.keys[13]) {
                    menuOpen = true;
                    Screen.clearKeys();
                }
            } else if (menuOpen) {
                if (!GameCanvas.keys[12] && !GameCanvas.keys[5]) {
                    if (GameCanvas.keys[13]) {
                        menuOpen = false;
                        Screen.clearKeys();
                    }
                } else {
                    exitStage();
                    ResourceStore.saveGame();
                    MidiPlayer.close();
                    MidiPlayer.playLooping("/soundmenu.mid");
                    GameCanvas.menuScreen.show();
                    Screen.clearKeys();
                }
            }
        } else if (gameOver) {
            // After a win or loss, key 12 or 13 saves and returns to the menu.
            if (GameCanvas.keys[12] || GameCanvas.keys[13]) {
                exitStage();
                ResourceStore.saveGame();
                MidiPlayer.close();
                MidiPlayer.playLooping("/soundmenu.mid");
                GameCanvas.menuScreen.show();
                Screen.clearKeys();
            }
        }

        // pointerState 1 is a fresh press: it arms a button flag when the press lands in a button
        // area, then becomes 2 so the same press is handled only once.
        if (Screen.pointerState == 1) {
            int ptrX = Screen.pointerX;
            int ptrY = Screen.pointerY;
            if (!gameOver) {
                if (!menuOpen) {
                    Hero.pressTouch(ptrX, ptrY);
                } else if (ptrY > screenHeight - 30 && menuOpen) {
                    if (ptrX < 100) {
                        if (!leftTapped) {
                            leftTapped = true;
                        }
                    } else if (ptrX > screenWidth - 100) {
                        if (!rightTapped) {
                            rightTapped = true;
                        }
                    }
                }
            } else if (ptrY > GameCanvas.height - 30
                && ptrX > GameCanvas.width - 100
                && !retryTapped) {
                // After the game ends, only the bottom-right back button area arms a tap.
                retryTapped = true;
            }

            Screen.pointerState = 2;
        }

        // pointerState 3 is a release: a button acts only if its flag was armed by the press and
        // the release is inside the same area; all flags are then cleared and the state returns to
        // 0.
        if (Screen.pointerState == 3) {
            int ptrX = Screen.pointerX;
            int ptrY = Screen.pointerY;
            if (!gameOver) {
                if (!menuOpen) {
                    Hero.releaseTouch(ptrX, ptrY);
                }

                // Top 70 pixels and the last 50 on the right form the pause icon area, which paint
                // draws at screenWidth - 20 when pointer input is enabled.
                if (ptrY < 70) {
                    if (!menuOpen && ptrX > screenWidth - 50) {
                        menuOpen = true;
                    }
                } else if (ptrY > screenHeight - 30 && menuOpen) {
                    if (ptrX < 100) {
                        // Yes leaves the stage for the menu; the no button on the right resumes
                        // play.
                        if (leftTapped) {
                            exitStage();
                            ResourceStore.saveGame();
                            MidiPlayer.close();
                            MidiPlayer.playLooping("/soundmenu.mid");
                            GameCanvas.menuScreen.show();
                        }
                    } else if (ptrX > screenWidth - 100) {
                        if (rightTapped) {
                            menuOpen = false;
                        }
                    }
                }
            } else if (gameOver) {
                if (retryTapped
                    && ptrX > GameCanvas.width - 100
                    && ptrY > GameCanvas.height - 30) {
                    exitStage();
                    ResourceStore.saveGame();
                    MidiPlayer.close();
                    MidiPlayer.playLooping("/soundmenu.mid");
                    GameCanvas.menuScreen.show();
                }
            }

            leftTapped = false;
            rightTapped = false;
            retryTapped = false;
            Screen.pointerState = 0;
        }
    }

    /**
     * Claims the lowest free slot (active true) and lets Enemy2.spawn set it up; with all 50 slots
     * busy it returns null and no enemy appears. update ignores the returned value.
     */
    private static Enemy2 spawnEnemy(byte kind, int x, int y, int dir) {
        for (int slot = 0; slot <= enemies.length - 1; slot++) {
            if (enemies[slot].active) {
                enemies[slot].spawn(kind, x, y, dir);
                return enemies[slot];
            }
        }

        return null;
    }

    /**
     * Same lowest-free-slot search over the 10 projectile slots; it returns null when all are
     * busy, so a caller using the result has to allow for that.
     */
    public static Enemy spawnBullet(byte kind, int x, int y, int dir) {
        for (int slot = 0; slot <= bullets.length - 1; slot++) {
            if (bullets[slot].active) {
                bullets[slot].spawn(kind, x, y, dir);
                return bullets[slot];
            }
        }
        return null;
    }

    /**
     * Same search over the 50 effect slots, returning null when all are busy.
     */
    public static Puff spawnEffect(byte kind, int x, int y, int dir) {
        for (int slot = 0; slot <= effects.length - 1; slot++) {
            if (effects[slot].active) {
                // Every effect is spawned as the blood puff, whatever kind is passed
                effects[slot].activate((byte) 11, x, y, dir);
                return effects[slot];
            }
        }

        return null;
    }

    /**
     * Aims the view so the focus point sits in its center, then clamps the target inside the map.
     * Example: focus x 100 with screenWidth 240 gives -20, raised to 0. The upper clamp runs last,
     * so on a map narrower than the screen the target ends negative.
     */
    public static void centerCamera(int focusX, int focusY) {
        cameraTargetX = focusX - (screenWidth >> 1);
        cameraTargetY = focusY - (screenHeight >> 1);
        if (cameraTargetX < 0) {
            cameraTargetX = 0;
        }
        if (cameraTargetX > MapLoader.mapPixelWidth - screenWidth) {
            cameraTargetX = MapLoader.mapPixelWidth - screenWidth;
        }
        if (cameraTargetY < 0) {
            cameraTargetY = 0;
        }
        if (cameraTargetY > MapLoader.mapPixelHeight - screenHeight) {
            cameraTargetY = MapLoader.mapPixelHeight - screenHeight;
        }
    }

    /**
     * Draws one frame in world coordinates: everything after translate is offset by the camera, so
     * HUD parts add scrollX and scrollY to stay put. Layers go background scene, HUD, projectiles,
     * hero shadow, enemy bodies, enemy sprites and bars, hero, effects, gift, far layer, then the
     * pause menu or the start message.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // The HP bar sits at 42, 3 from the screen's top-left and is 100 by 10 pixels, with the
        // 5-pixel experience bar right under it.
        barX = 42 + scrollX;
        barY = 3 + scrollY;
        barWidth = 100;
        barHeight = 10;

        graphics.translate(-scrollX, -scrollY);
        scene.drawScene(graphics);

        if (!gameOver) {
            // Empty HP bar background
            graphics.setColor(0x838383);
            graphics.fillRect(barX, barY, barWidth, barHeight);

            // Red at or under two fifths of maxHp, green above. Example: maxHp 100 gives threshold
            // 40; hp 37 of maxHp 90 fills 3700 / 90 = 41 pixels.
            if (hud.hp <= (hud.maxHp << 1) / 5) {
                graphics.setColor(0xff2c2c);
            } else {
                graphics.setColor(0xbaff00);
            }

            if (hud.hp == hud.maxHp) {
                graphics.fillRect(barX, barY, barWidth, barHeight);
            } else {
                graphics.fillRect(barX, barY, hud.hp * barWidth / hud.maxHp, barHeight);
            }

            // Empty experience bar background
            graphics.setColor(0x838383);
            graphics.fillRect(barX, 14 + scrollY, barWidth, 5);

            graphics.setColor(0xa200ff);
            // exp of 0 or less draws no fill, and exp above expToLevel is capped at the full
            // width.
            if (hud.exp > 0 && hud.exp <= hud.expToLevel) {
                graphics.fillRect(barX, 14 + scrollY, (hud.exp * barWidth) / hud.expToLevel, 5);
            } else if (hud.exp > hud.expToLevel) {
                graphics.fillRect(barX, 14 + scrollY, barWidth, 5);
            }

            graphics.setColor(0);
            graphics.drawLine(barX, barY + barHeight, barX + barWidth, barY + barHeight);
            graphics.drawRect(barX, barY, barWidth, barHeight + 5);

            // weaponType 0..8 selects the matching tile, and any other value draws none.
            switch (weaponType) {
                case 0:
                    ResourceStore.animWeaponAva.drawTile(0, scrollX, scrollY, 0, graphics);
                    break;
                case 1:
                    ResourceStore.animWeaponAva.drawTile(1, scrollX, scrollY, 0, graphics);
                    break;
                case 2:
                    ResourceStore.animWeaponAva.drawTile(2, scrollX, scrollY, 0, graphics);
                    break;
                case 3:
                    ResourceStore.animWeaponAva.drawTile(3, scrollX, scrollY, 0, graphics);
                    break;
                case 4:
                    ResourceStore.animWeaponAva.drawTile(4, scrollX, scrollY, 0, graphics);
                    break;
                case 5:
                    ResourceStore.animWeaponAva.drawTile(5, scrollX, scrollY, 0, graphics);
                    break;
                case 6:
                    ResourceStore.animWeaponAva.drawTile(6, scrollX, scrollY, 0, graphics);
                    break;
                case 7:
                    ResourceStore.animWeaponAva.drawTile(7, scrollX, scrollY, 0, graphics);
                    break;
                case 8:
                    ResourceStore.animWeaponAva.drawTile(8, scrollX, scrollY, 0, graphics);
                    break;
            }

            // The pause icon sits top right when pointer input is enabled, matching the touch area
            // in update, and bottom right otherwise.
            if (GameCanvas.pointerEnabled) {
                if (!menuOpen) {
                    ResourceStore.animPause.drawFrame(1, scrollX + screenWidth - 20, scrollY + 3, 0, graphics);
                }
            } else if (!menuOpen) {
                ResourceStore.animPause.drawFrame(1, scrollX + screenWidth - 30, scrollY + GameCanvas.height - 30, 0, graphics);
            }

            // Gold is drawn when blinkTimer is 0 or odd, so it flashes every other frame while
            // blinkTimer counts down.
            if (blinkTimer == 0 || blinkTimer % 2 == 1) {
                FontBank.fontGold.drawText(graphics, "$" + gold, barX + 50, 25 + scrollY, 3);
            }

            // Maps weaponType 1, 2, 4, 5, 7 and 8 to itemCounts[1..6]. Example: 4 shows
            // itemCounts[3]. Values 0, 3 and 6 show no count.
            switch (GameCanvas.playScreen.weaponType) {
                case 1:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[1]), scrollX + 25, 50 + scrollY, 3);
                    break;
                case 2:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[2]), scrollX + 25, 50 + scrollY, 3);
                    break;
                case 4:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[3]), scrollX + 25, 50 + scrollY, 3);
                    break;
                case 5:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[4]), scrollX + 25, 50 + scrollY, 3);
                    break;
                case 7:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[5]), scrollX + 25, 50 + scrollY, 3);
                    break;
                case 8:
                    graphics.drawImage(ResourceStore.imgBulletIcon, scrollX, 50 + scrollY, 0);
                    FontBank.fontCount.drawText(graphics, String.valueOf(itemCounts[6]), scrollX + 25, 50 + scrollY, 3);
                    break;
                default:
                    break;
            }

            // Only in-use slots (active false) are drawn, as in update.
            for (loopIndex = 0; loopIndex <= bullets.length - 1; loopIndex++) {
                if (!bullets[loopIndex].active) {
                    bullets[loopIndex].paint(graphics);
                }
            }

            hud.drawShadow(graphics);

            // Enemies are drawn in two passes so every body lies under every sprite and health
            // bar.
            for (loopIndex = 0; loopIndex <= enemies.length - 1; loopIndex++) {
                if (!enemies[loopIndex].active) {
                    enemies[loopIndex].drawBody(graphics);
                }
            }

            for (loopIndex = 0; loopIndex <= enemies.length - 1; loopIndex++) {
                if (!enemies[loopIndex].active) {
                    enemies[loopIndex].drawSprite(graphics);
                    enemies[loopIndex].drawHealthBar(graphics);
                }
            }

            hud.draw(graphics);

            for (loopIndex = 0; loopIndex <= effects.length - 1; loopIndex++) {
                if (!effects[loopIndex].active) {
                    effects[loopIndex].render(graphics);
                }
            }

            if (!gift.active) {
                graphics.drawImage(ResourceStore.imgGift, gift.x, gift.y, 0);
            }

            // The far layer is drawn after all actors, so it covers them.
            scene.drawFarLayer(graphics);

            // Pause overlay: the exit question with yes on the left and no on the right, each
            // drawn pressed while its touch flag is armed.
            if (menuOpen) {
                graphics.drawImage(ResourceStore.imgPanel, scrollX + screenWidth / 2 - 38, scrollY + 95, 0);
                FontBank.fontPlain.drawText(graphics, Strings.exitLabel, scrollX + screenWidth / 2, scrollY + 93, 2);
                if (leftTapped) {
                    ResourceStore.animMenuButton.drawFrame(1, scrollX + 10, scrollY + screenHeight - 25, 0, graphics);
                    FontBank.TextDrawer.drawText(graphics, Strings.yesLabel, scrollX + 50, scrollY + screenHeight - 25, 2);
                } else {
                    ResourceStore.animMenuButton.drawFrame(0, scrollX + 10, scrollY + screenHeight - 25, 0, graphics);
                    FontBank.fontPlain.drawText(graphics, Strings.yesLabel, scrollX + 50, scrollY + screenHeight - 25, 2);
                }

                if (rightTapped) {
                    ResourceStore.animMenuButton.drawFrame(1, scrollX + screenWidth - 90, scrollY + screenHeight - 25, 0, graphics);
                    FontBank.TextDrawer.drawText(graphics, Strings.noLabel, scrollX + screenWidth - 50, scrollY + screenHeight - 25, 2);
                } else {
                    ResourceStore.animMenuButton.drawFrame(0, scrollX + screenWidth - 90, scrollY + screenHeight - 25, 0, graphics);
                    FontBank.fontPlain.drawText(graphics, Strings.noLabel, scrollX + screenWidth - 50, scrollY + screenHeight - 25, 2);
                }
            } else {
                // With messageTimer starting at 100, the day message stays for the 89 updates it
                // spends between 99 and 11.
                if (messageTimer < 100 && messageTimer > 10) {
                    graphics.drawImage(ResourceStore.imgPanel, scrollX + screenWidth / 2 - 38, scrollY + 95, 0);
                    FontBank.fontPlain.drawText(graphics, Strings.dayLabel + wave, scrollX + screenWidth / 2, scrollY + 93, 2);
                }
                // The move and action button images appear only when pointer input is enabled,
                // raised or lowered by leftIconDy and rightIconDy.
                if (GameCanvas.pointerEnabled) {
                  graphics.drawImage(ResourceStore.imgMoveButton, scrollX + 10, scrollY + screenHeight - 40, 0);
                  graphics.drawImage(ResourceStore.imgButtonA,
                    scrollX + screenWidth - 120,
                    scrollY + screenHeight - 40 + leftIconDy, 0);
                  graphics.drawImage(ResourceStore.imgButtonB,
                    scrollX + screenWidth - 50,
                    scrollY + screenHeight - 40 + rightIconDy, 0);
                }
            }

        } else if (gameOver) {
            // Result screen: the hero and far layer, then a popup with the outcome message, the
            // reward earned and the gold total, plus the back button whose touch area update
            // checks.
            hud.draw(graphics);
            scene.drawFarLayer(graphics);
            graphics.drawImage(ResourceStore.imgPopupBg, scrollX + GameCanvas.width / 2 - 90, scrollY + screenHeight / 4 - 40, 0);
            FontBank.fontTitle.drawText(graphics, message, scrollX + screenWidth / 2, scrollY + screenHeight / 4 - 20, 3);
            FontBank.fontTitle.drawText(graphics, Strings.bonusLabel + "~" + reward, scrollX + screenWidth / 2, scrollY + screenHeight / 4 + 10, 3);
            FontBank.fontTitle.drawText(graphics, Strings.totalLabel + "~" + gold, scrollX + screenWidth / 2, scrollY + screenHeight / 4 + 30, 3);
            if (retryTapped) {
                ResourceStore.animMenuButton.drawFrame(1, scrollX + GameCanvas.width - 85, scrollY + GameCanvas.height - 23, 0, graphics);
                FontBank.TextDrawer.drawText(graphics, Strings.backLabel, scrollX + GameCanvas.width - 45, scrollY + GameCanvas.height - 25, 2);
            } else {
                ResourceStore.animMenuButton.drawFrame(0, scrollX + GameCanvas.width - 85, scrollY + GameCanvas.height - 23, 0, graphics);
                FontBank.fontPlain.drawText(graphics, Strings.backLabel, scrollX + GameCanvas.width - 45, scrollY + GameCanvas.height - 25, 2);
            }
        }
    }

    /**
     * Weapon stats copied in resetLevel from the three weapon records of the current hero.
     */
    public static int meleeDamage;
    public static int gunCapacity;
    public static int gunDamage;
    public static int flameDamage;
    public static int flameCapacity;

    /**
     * Timed-level display values, recomputed from timeLeft on each unpaused update.
     */
    public static int remainderFrames;
    public static int minutesLeft;
    /**
     * Share of the map covered on levels 1, 4 and 7; resetLevel sets it back to 0.
     */
    public static int percentDone;

    /**
     * Ten slots with the same free-slot convention as enemies; the constructor fills them and
     * resetLevel frees them all.
     */
    private static Enemy [] bullets = new Enemy[10]; // NPC projectiles
}
