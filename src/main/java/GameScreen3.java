/*
 * Drives the main menu, where the player chooses a mission from 1 to 10 and one of the six menu
 * labels. update reads GameCanvas.keys and acts on at most one input per call; it also turns
 * touches into those same key flags, which take effect on the next call. Entries open the
 * briefing, hero or store screen, or show a message on the text screen, and stepping the mission
 * number hands open missions to GameScreen2.level through syncLevel. paint draws a tiled
 * background, the selected label, the hero's weapon animation, HUD stats from GameScreen2.hud, a
 * lock or flag icon, wobbling arrows and the mission picture. frame and bounce are counters that
 * update advances for the animation and the wobble.
 */
import javax.microedition.lcdui.Graphics;

public final class GameScreen3 extends Screen {

    /**
     * Animation tile per frame. frame runs from 0 to frameCycle (5), which covers all six entries.
     */
    private static byte[] weaponIds = {3, 4, 5, 6, 7, 8};
    private int frame;
    private int frameCycle = 5;
    public int selectedLevel;
    private int weaponX;
    private int weaponY;
    private int hudX = 55;
    private int hudY = 5;
    private int hudLineHeight = 15;
    private int barWidth = 90;
    private int barHeight = 10;
    private int levelLabelX;
    private int levelLabelY;
    /**
     * Arrow offset in pixels, cycling from 0 to 5 with each update.
     */
    private int bounce;
    private int menuIndex;

    public GameScreen3() {
        // The layout is fixed from the canvas size at construction. On a 240x320 canvas the
        // mission picture sits at (70, 130) and the selected label at (120, 270).
        levelLabelX = (GameCanvas.width / 2) - 50;
        levelLabelY = (GameCanvas.height / 2) - 30;
        weaponX = GameCanvas.width / 2;
        weaponY = GameCanvas.height - 50;
        selectedLevel = 1;
        menuIndex = 0;
    }

    public final void update() {
        bounce++;
        frame++;
        if (frame > frameCycle) {
            frame = 0;
        }
        if (bounce > 5) {
            bounce = 0;
        }
        // The branches form a single chain, so only the first set flag acts in a given update,
        // with right checked first and index 13 last.
        if (GameCanvas.keys[6]) {
            selectedLevel++;
            // Missions wrap around: 10 plus one gives 1, and below, 1 minus one gives 10.
            if (selectedLevel > 10) {
                selectedLevel = 1;
            }
            // The displayed number moves even onto a locked mission; syncLevel passes it on only
            // when that mission is open.
            syncLevel();
            Screen.clearKeys();
        } else if (GameCanvas.keys[4]) {
            selectedLevel--;
            if (selectedLevel < 1) {
                selectedLevel = 10;
            }
            syncLevel();
            Screen.clearKeys();
        } else if (GameCanvas.keys[8]) {
            menuIndex++;
            // With six labels, index 5 plus one wraps to 0.
            if (menuIndex > Strings.menuLabels.length - 1) {
                menuIndex = 0;
            }
            Screen.clearKeys();
        } else if (GameCanvas.keys[2]) {
            menuIndex--;
            if (menuIndex < 0) {
                menuIndex = Strings.menuLabels.length - 1;
            }
            Screen.clearKeys();
        } else if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
            // Entries 3, 4 and 5 show the text screen with a warning, the help text and the exit
            // prompt; index 13 below shows the same exit prompt.
            switch (menuIndex) {
                case 0:
                    // Locked missions cannot be started.
                    if (selectedLevel != 1 && !GameScreen2.levelCompleted[selectedLevel - 1]) {
                        break;
                    }
                    GameCanvas.briefingScreen.show();
                    break;
                case 1:
                    GameCanvas.heroScreen.show();
                    break;
                case 2:
                    GameCanvas.storeScreen.show();
                    break;
                case 3:
                    GameCanvas.textScreen.setText(Strings.saveWarning);
                    break;
                case 4:
                    GameCanvas.textScreen.setText(Strings.controlsHelp);
                    break;
                case 5:
                    GameCanvas.textScreen.setText(Strings.exitPrompt);
                    break;
                default:
                    break;
            }
            Screen.clearKeys();
        } else if (GameCanvas.keys[13]) {
            GameCanvas.textScreen.setText(Strings.exitPrompt);
        }
        // Translate touch input into key presses.
        if (Screen.pointerState == 1) {
            int x = Screen.pointerX;
            int y = Screen.pointerY;
            if (y > GameCanvas.height / 2 - 10 && y < GameCanvas.height / 2 + 30) {
                if (x < 40) {
                    GameCanvas.keys[4] = true;
                }
                if (x > GameCanvas.width - 40) {
                    GameCanvas.keys[6] = true;
                }
            } else if (y > GameCanvas.height - 70 && y < GameCanvas.height - 50) {
                GameCanvas.keys[2] = true;
            } else if (y > GameCanvas.height - 30) {
                GameCanvas.keys[8] = true;
            } else if (y > GameCanvas.height - 50 && y < GameCanvas.height - 30 && x > weaponX - 30 && x < weaponX + 30) {
                GameCanvas.keys[5] = true;
            }
            // State 2 marks the touch as handled, so it becomes key flags only once, until a drag
            // sets it back to 1.
            Screen.pointerState = 2;
        }
        // On release, the flags set by the touch are cleared and the pointer goes idle.
        if (Screen.pointerState == 3) {
            Screen.clearKeys();
            Screen.pointerState = 0;
        }
    }

    /**
     * Mission 1 is always open; any other mission is open only when levelCompleted[selectedLevel -
     * 1] is true. A locked choice leaves GameScreen2.level at its previous value, so stepping from
     * 2 to a locked 3 keeps level 2.
     */
    private void syncLevel() {
        if (selectedLevel == 1) {
            GameScreen2.level = 1;
            return;
        }
        if (GameScreen2.levelCompleted[selectedLevel - 1]) {
            GameScreen2.level = selectedLevel;
        }
    }

    public final void paint(Graphics graphics) {
        // Tiles are 64x32 pixels. The <= bound adds one extra column and row to cover a partial
        // edge, so a 240-wide screen draws columns at x 0, 64, 128 and 192.
        for (int col = 0; col <= GameCanvas.width / 64; col++) {
            for (int row = 0; row <= GameCanvas.height / 32; row++) {
                graphics.drawImage(ResourceStore.imgGameIcon, col << 6, row << 5, 0);
            }
        }
        for (int index = 0; index < Strings.menuLabels.length; index++) {
            if (index == menuIndex) {
                FontBank.selectedFont.drawText(graphics, Strings.menuLabels[index], weaponX, weaponY, 3);
            }
            // frame indexes weaponIds, so the drawn tile changes with every update.
            switch (GameCanvas.playScreen.heroId) {
                case 13:
                    ResourceStore.animHero1Weapon1.drawTile(weaponIds[frame], 10, 5, 0, graphics);
                    break;
                case 14:
                    ResourceStore.animHero2Weapon1.drawTile(weaponIds[frame], 10, 5, 0, graphics);
                    break;
                case 15:
                    ResourceStore.animHero3Weapon1.drawTile(weaponIds[frame], 10, 5, 0, graphics);
                    break;
                default:
                    break;
            }
            FontBank.textFont.drawText(graphics, Strings.levelLabel + ": " + GameScreen2.hud.level, hudX, hudY, 0);
            FontBank.textFont.drawText(graphics, Strings.healthLabel + ": " + GameScreen2.hud.maxHp, hudX, hudY + hudLineHeight, 0);
            graphics.setColor(8618883);
            graphics.fillRect(hudX, hudY + 2 * hudLineHeight, barWidth, barHeight);
            graphics.setColor(10617087);
            // The bar fills by exp / expToLevel, so exp 30 of expToLevel 60 on a 90 px bar gives 45
            // px. The checks keep the divisor positive. Above expToLevel, the bar is drawn full.
            if (GameScreen2.hud.exp > 0 && GameScreen2.hud.exp <= GameScreen2.hud.expToLevel) {
                graphics.fillRect(hudX, hudY + 2 * hudLineHeight, GameScreen2.hud.exp * barWidth / GameScreen2.hud.expToLevel, barHeight);
            } else if (GameScreen2.hud.exp > GameScreen2.hud.expToLevel) {
                graphics.fillRect(hudX, hudY + 2 * hudLineHeight, barWidth + 1, barHeight);
            }
            graphics.setColor(0);
            graphics.drawRect(hudX, hudY + 2 * hudLineHeight, barWidth, barHeight);
            // Above mission 1, a lock shows while the mission's own entry is false; otherwise a
            // flag shows when the next entry, index selectedLevel, is true. Mission 1 never shows
            // a lock and takes its flag from entry 1.
            if (selectedLevel > 1) {
                if (GameScreen2.levelCompleted[selectedLevel - 1] == false) {
                    graphics.drawImage(ResourceStore.imgLockIcon, (GameCanvas.width / 2) - 50, levelLabelY - 27, 0);
                } else if (GameScreen2.levelCompleted[selectedLevel] != false) {
                    graphics.drawImage(ResourceStore.imgFlagIcon, (GameCanvas.width / 2) - 50, levelLabelY - 33, 0);
                }
            } else if (GameScreen2.levelCompleted[1]) {
                graphics.drawImage(ResourceStore.imgFlagIcon, (GameCanvas.width / 2) - 50, levelLabelY - 33, 0);
            }
            FontBank.textFont.drawText(graphics, Strings.missionLabel + String.valueOf(selectedLevel), GameCanvas.width / 2, levelLabelY - 30, 3);
            // Each arrow moves away from its anchor by bounce, up to 5 px: left, right, up and
            // down respectively.
            ResourceStore.animForeground.drawTile(0, 10 - bounce, GameCanvas.height / 2, 5, graphics);
            ResourceStore.animForeground.drawTile(0, GameCanvas.width - 20 + bounce, GameCanvas.height / 2, 4, graphics);
            ResourceStore.animForeground.drawTile(0, weaponX, weaponY - 5 - bounce, 1, graphics);
            ResourceStore.animForeground.drawTile(0, weaponX, weaponY + 20 + bounce, 0, graphics);
            // The picture is tile (selectedLevel - 1) % 3, so mission 8 uses tile 1.
            switch (selectedLevel) {
                case 1:
                case 4:
                case 7:
                case 10:
                    ResourceStore.animMissionAvatar.drawTile(0, levelLabelX, levelLabelY, 0, graphics);
                    break;
                case 2:
                case 5:
                case 8:
                    ResourceStore.animMissionAvatar.drawTile(1, levelLabelX, levelLabelY, 0, graphics);
                    break;
                case 3:
                case 6:
                case 9:
                    ResourceStore.animMissionAvatar.drawTile(2, levelLabelX, levelLabelY, 0, graphics);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each time the menu is shown, the menu index returns to the first entry while the chosen
     * mission is kept.
     */
    public final void show() {
        super.show();
        menuIndex = 0;
    }
}
