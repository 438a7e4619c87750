/*
 * Runs a three-slot hero selection and unlock screen: update() reads keys and touch input, paint()
 * draws the shared state, and show() fills that state in when the screen opens. The mode field
 * picks the slot (0, 1 or 2), and the slot maps to heroId 13, 14 or 15. It also picks which weapon
 * reel animates and whose level, health and experience bar appear. Slots 1 and 2 stay locked until
 * purchase() spends gold. Each unlocked slot's stats are copied out of the shared GameScreen2.hud
 * right after the matching ResourceStore.loadHeroN() call, because each load refills that same
 * hud.
 */
import javax.microedition.lcdui.Graphics;

public final class UpgradeScreen extends Screen {
    /**
     * Reel positions index frameIndexes, so each must stay within 0..6; 0 shows the idle tile.
     */
    private int reel1Frame = 0;
    private int reel2Frame = 0;
    private int reel3Frame = 0;
    /**
     * The advance methods wrap a reel from frameCount back to 1, never to 0, so a running reel
     * cycles steps 1..6 and skips the idle tile.
     */
    private int frameCount = 6;
    // Tile index per reel step; step 0 is the idle tile
    private static byte[] frameIndexes = {0, 3, 4, 5, 6, 7, 8};

    /**
     * Layout fields are computed once from GameCanvas.width and height when the screen is
     * constructed; a later change in canvas size does not move them.
     */
    private int reelX = GameCanvas.width / 2 - 90;
    private int reelY = 45;

    private int buttonX = GameCanvas.width / 2 - 95;
    private int buttonY = 40;

    /**
     * The slot index (0, 1 or 2); update() wraps it at both ends, and the same number selects the
     * stats branch in paint().
     */
    private int mode;

    /**
     * Count, Total, Fill and Max for each slot hold a copy of hud.level, maxHp, exp and
     * expToLevel; a locked slot keeps whatever was copied last, which is zero until it is first
     * filled.
     */
    private int baseCount;
    private int stageOneCount;
    private int stageTwoCount;

    private int barWidth = 90;
    private int barHeight = 10;

    private int baseTotal;
    private int stageOneTotal;
    private int stageTwoTotal;

    private int baseFill;
    private int stageOneFill;
    private int stageTwoFill;

    private int baseMax;
    private int stageOneMax;
    private int stageTwoMax;

    /**
     * A non-empty message replaces the stats view with wrapped text; purchase() and
     * refreshSelection() reset it to "" to bring the stats back.
     */
    private String message;
    private String[] messageLines;

    private int centerX = GameCanvas.width / 2;
    private int centerY = GameCanvas.height / 2;

    /**
     * Set when a touch lands in a bottom corner and acted on only if the release lands in the same
     * corner: startRequested is the bottom-right corner, backRequested the bottom-left (unlock)
     * corner.
     */
    private boolean startRequested;
    private boolean backRequested;

    /**
     * Example: at step 6, ++ gives 7 > frameCount, so the reel drops back to 1.
     */
    private void advanceReel1() {
        reel1Frame++;
        if (reel1Frame > frameCount) {
            reel1Frame = 1;
        }
    }

    private void advanceReel2() {
        reel2Frame++;
        if (reel2Frame > frameCount) {
            reel2Frame = 1;
        }
    }

    private void advanceReel3() {
        reel3Frame++;
        if (reel3Frame > frameCount) {
            reel3Frame = 1;
        }
    }

    /**
     * More than 9 means at least 10. The gold threshold equals the 10000 that purchase() deducts,
     * so this purchase never drives gold below zero. A stage already unlocked is not sold again.
     */
    private boolean canBuyStageOne() {
        boolean allowed = false;
        if (!GameScreen2.hero2Unlocked && baseCount > 9 && GameScreen2.gold >= 10000) {
            allowed = true;
        }
        return allowed;
    }

    /**
     * At least 10 on stage one and 20000 gold, the same amount purchase() deducts, while the stage
     * is still locked.
     */
    private boolean canBuyStageTwo() {
        boolean allowed = false;
        if (!GameScreen2.hero3Unlocked && stageOneCount > 9 && GameScreen2.gold >= 20000) {
            allowed = true;
        }
        return allowed;
    }

    /**
     * Called once per tick; the selected slot's reel steps every call, so it animates while the
     * other two stay at the idle step set by refreshSelection().
     */
    public final void update() {
        switch (mode) {
            case 0:
                advanceReel1();
                break;
            case 1:
                advanceReel2();
                break;
            case 2:
                advanceReel3();
                break;
            default:
                break;
        }

        // Re-wrapped on every tick to a width 40 pixels under the screen width, so paint() draws
        // lines that match the current message.
        messageLines = FontBank.wrapper.wrap(message, GameCanvas.width - 40);

        // At most one key action per tick, and clearKeys() stops a held key from repeating the
        // action on the next tick.
        if (GameCanvas.keys[6]) {
            mode++;
            if (mode > 2) {
                mode = 0;
            }
            refreshSelection();
            Screen.clearKeys();
        } else if (GameCanvas.keys[4]) {
            mode--;
            if (mode < 0) {
                mode = 2;
            }
            refreshSelection();
            Screen.clearKeys();
        } else if (GameCanvas.keys[13]) {
            // Enters the stage with whatever heroId the last selection or purchase set.
            GameCanvas.playScreen.enterStage();
            GameCanvas.menuScreen.show();
            Screen.clearKeys();
        } else if (GameCanvas.keys[12]) {
            purchase();
            Screen.clearKeys();
        }

        // Pointer state 1 is a fresh press; it is moved to 2 below so the press is handled only
        // once.
        if (Screen.pointerState == 1) {
            int px = Screen.pointerX;
            int py = Screen.pointerY;

            // The three slot buttons are 50 px squares, 70 px apart starting at buttonX, which
            // matches the drawing offsets in paint(). The extra reel step gives immediate feedback
            // on the tap.
            if (py > buttonY && py < buttonY + 50) {
                if (px > buttonX && px < buttonX + 50) {
                    if (mode != 0) {
                        mode = 0;
                    }
                    refreshSelection();
                    advanceReel1();
                    Screen.clearKeys();
                } else if (px > buttonX + 70 && px < buttonX + 70 + 50) {
                    mode = 1;
                    refreshSelection();
                    advanceReel2();
                    Screen.clearKeys();
                } else if (px > buttonX + 140 && px < buttonX + 140 + 50) {
                    mode = 2;
                    refreshSelection();
                    advanceReel3();
                    Screen.clearKeys();
                }
            } else if (py > GameCanvas.height - 30 && px > GameCanvas.width - 100) {
                startRequested = true;
            } else if (py > GameCanvas.height - 30 && px < 100) {
                backRequested = true;
            }

            Screen.pointerState = 2;
        }

        // Pointer state 3 is a release. The action fires only if the armed flag is set and the
        // release is still inside the same zone, so sliding off cancels it.
        if (Screen.pointerState == 3) {
            int px = Screen.pointerX;
            int py = Screen.pointerY;

            if (px > GameCanvas.width - 100 && py > GameCanvas.height - 30 && startRequested) {
                GameCanvas.playScreen.enterStage();
                GameCanvas.menuScreen.show();
            }

            if (py > GameCanvas.height - 30 && px < 100 && backRequested) {
                purchase();
            }

            // Both flags and the pointer state are reset after every release, whether or not an
            // action fired.
            startRequested = false;
            backRequested = false;
            Screen.clearKeys();
            Screen.pointerState = 0;
        }
    }

    /**
     * Only slots 1 and 2 can be bought. The gold check lives in canBuy, so a failed check changes
     * nothing.
     */
    private void purchase() {
        switch (mode) {
            case 1:
                if (canBuyStageOne()) {
                    GameScreen2.gold -= 10000;
                    GameScreen2.hero2Unlocked = true;
                    // Switches the current hero to the new slot, then loads that hero so hud holds
                    // its stats for the copy below.
                    GameCanvas.playScreen.heroId = 14;
                    ResourceStore.loadHero2();
                    stageOneCount = GameScreen2.hud.level;
                    stageOneTotal = GameScreen2.hud.maxHp;
                    stageOneFill = GameScreen2.hud.exp;
                    stageOneMax = GameScreen2.hud.expToLevel;
                    // Clearing the message turns the view from the unlock hint to the new hero's
                    // stats.
                    message = "";
                    // Saved only after gold, the unlock flag and heroId are all updated.
                    ResourceStore.saveGame();
                }
                break;
            case 2:
                if (canBuyStageTwo()) {
                    GameScreen2.gold -= 20000;
                    GameScreen2.hero3Unlocked = true;
                    GameCanvas.playScreen.heroId = 15;
                    ResourceStore.loadHero3();
                    stageTwoCount = GameScreen2.hud.level;
                    stageTwoTotal = GameScreen2.hud.maxHp;
                    stageTwoFill = GameScreen2.hud.exp;
                    stageTwoMax = GameScreen2.hud.expToLevel;
                    message = "";
                    ResourceStore.saveGame();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resets the other two reels to the idle step. A locked slot shows its unlock hint and keeps
     * the previous heroId, so a locked hero cannot become current by selection alone.
     */
    private void refreshSelection() {
        if (mode == 0) {
            reel2Frame = 0;
            reel3Frame = 0;
            message = "";
            GameCanvas.playScreen.heroId = 13;
        } else if (mode == 1) {
            reel1Frame = 0;
            reel3Frame = 0;
            if (GameScreen2.hero2Unlocked) {
                message = "";
                GameCanvas.playScreen.heroId = 14;
            } else {
                message = Strings.unlockHint1;
            }
        } else if (mode == 2) {
            reel2Frame = 0;
            reel1Frame = 0;
            if (GameScreen2.hero3Unlocked) {
                message = "";
                GameCanvas.playScreen.heroId = 15;
            } else {
                message = Strings.unlockHint2;
            }
        }
    }

    /**
     * Draws the background, title, slot buttons and reels, then either the stats of the selected
     * slot or the message with an optional unlock button, and last the bottom-right button.
     */
    public final void paint(Graphics g) {
        // The loops use <= so a partly visible last column or row is still covered; for a width of
        // 240, columns 0..3 start at 0, 64, 128 and 192, and the last one overruns the edge.
        for (int col = 0; col <= GameCanvas.width / 64; col++) {
            for (int row = 0; row <= GameCanvas.height / 32; row++) {
                g.drawImage(ResourceStore.imgGameIcon, col << 6, row << 5, 0);
            }
        }

        g.setColor(16777215);
        FontBank.plainText.draw(g, Strings.menuLabels[1], GameCanvas.width / 2, 10, 3);

        ResourceStore.animPanel.drawTile(1, buttonX, buttonY, 0, g);
        ResourceStore.animPanel.drawTile(1, buttonX + 70, buttonY, 0, g);
        ResourceStore.animPanel.drawTile(1, buttonX + 140, buttonY, 0, g);
        // The highlighted tile is drawn over the plain one at the selected slot's offset, 70 px
        // per slot.
        ResourceStore.animPanel.drawTile(2, buttonX + 70 * mode, buttonY, 0, g);

        // The three reels share one x origin with 70 px steps like the buttons; the small y
        // offsets nudge reels 2 and 3.
        ResourceStore.animHero1Weapon1.drawTile(frameIndexes[reel1Frame], reelX, reelY, 0, g);
        ResourceStore.animHero2Weapon1.drawTile(frameIndexes[reel2Frame], reelX + 70, reelY + 2, 0, g);
        ResourceStore.animHero3Weapon1.drawTile(frameIndexes[reel3Frame], reelX + 140, reelY + 1, 0, g);

        // The three cases differ only in which slot's copied fields they read.
        if (message.equals("")) {
            switch (mode) {
                case 0:
                    FontBank.labelText.draw(g, Strings.levelLabel + ": " + baseCount, centerX, centerY, 3);
                    FontBank.labelText.draw(g, Strings.healthLabel + ": " + baseTotal, centerX, centerY + 30, 3);
                    g.setColor(8618883);
                    g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    g.setColor(10617087);
                    // The bar fills in proportion: for fill 30 of max 60 the width is 30*90/60 =
                    // 45 px. Requiring fill > 0 and fill <= max ensures max is at least 1 before
                    // dividing. Fill above max draws a full bar, and zero or less draws none.
                    if (baseFill > 0 && baseFill <= baseMax) {
                        g.fillRect(centerX - 45, centerY + 60, baseFill * barWidth / baseMax, barHeight);
                    } else if (baseFill > baseMax) {
                        g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    }
                    g.setColor(0);
                    g.drawRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    break;
                case 1:
                    FontBank.labelText.draw(g, Strings.levelLabel + ": " + stageOneCount, centerX, centerY, 3);
                    FontBank.labelText.draw(g, Strings.healthLabel + ": " + stageOneTotal, centerX, centerY + 30, 3);
                    g.setColor(8618883);
                    g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    g.setColor(10617087);
                    if (stageOneFill > 0 && stageOneFill <= stageOneMax) {
                        g.fillRect(centerX - 45, centerY + 60, stageOneFill * barWidth / stageOneMax, barHeight);
                    } else if (stageOneFill > stageOneMax) {
                        g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    }
                    g.setColor(0);
                    g.drawRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    break;
                case 2:
                    FontBank.labelText.draw(g, Strings.levelLabel + ": " + stageTwoCount, centerX, centerY, 3);
                    FontBank.labelText.draw(g, Strings.healthLabel + ": " + stageTwoTotal, centerX, centerY + 30, 3);
                    g.setColor(8618883);
                    g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    g.setColor(10617087);
                    if (stageTwoFill > 0 && stageTwoFill <= stageTwoMax) {
                        g.fillRect(centerX - 45, centerY + 60, stageTwoFill * barWidth / stageTwoMax, barHeight);
                    } else if (stageTwoFill > stageTwoMax) {
                        g.fillRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    }
                    g.setColor(0);
                    g.drawRect(centerX - 45, centerY + 60, barWidth, barHeight);
                    break;
                default:
                    break;
            }
        } else {
            // The wrapped lines from update() are drawn centred under the reels.
            FontBank.lineText.draw(g, messageLines, GameCanvas.width / 2, centerY, 2);
            switch (mode) {
                case 1:
                    if (canBuyStageOne() && !GameScreen2.hero2Unlocked) {
                        // The unlock button appears only when the purchase would succeed, and it
                        // shows its pressed tile and font while a bottom-left touch is held.
                        if (!backRequested) {
                            ResourceStore.animMenuButton.drawTile(0, 5, GameCanvas.height - 23, 0, g);
                            FontBank.plainText.draw(g, Strings.unlockLabel, 45, GameCanvas.height - 23, 2);
                        } else {
                            ResourceStore.animMenuButton.drawTile(1, 5, GameCanvas.height - 23, 0, g);
                            FontBank.TextDrawer.draw(g, Strings.unlockLabel, 45, GameCanvas.height - 23, 2);
                        }
                    }
                    break;
                case 2:
                    if (canBuyStageTwo() && !GameScreen2.hero3Unlocked) {
                        if (!backRequested) {
                            ResourceStore.animMenuButton.drawTile(0, 5, GameCanvas.height - 23, 0, g);
                            FontBank.plainText.draw(g, Strings.unlockLabel, 45, GameCanvas.height - 23, 2);
                        } else {
                            ResourceStore.animMenuButton.drawTile(1, 5, GameCanvas.height - 23, 0, g);
                            FontBank.TextDrawer.draw(g, Strings.unlockLabel, 45, GameCanvas.height - 23, 2);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // The bottom-right button is always drawn, with its pressed look while startRequested is
        // set.
        if (!startRequested) {
            ResourceStore.animMenuButton.drawTile(0, GameCanvas.width - 85, GameCanvas.height - 23, 0, g);
            FontBank.plainText.draw(g, Strings.backLabel, GameCanvas.width - 45, GameCanvas.height - 25, 2);
        } else {
            ResourceStore.animMenuButton.drawTile(1, GameCanvas.width - 85, GameCanvas.height - 23, 0, g);
            FontBank.TextDrawer.draw(g, Strings.backLabel, GameCanvas.width - 45, GameCanvas.height - 25, 2);
        }
    }

    /**
     * Each load refills GameScreen2.hud, so each copy must follow its own load and come before the
     * next one.
     */
    public final void show() {
        super.show();
        // A heroId outside 13..15 leaves mode at its previous value.
        if (GameCanvas.playScreen.heroId == 13) {
            mode = 0;
        } else if (GameCanvas.playScreen.heroId == 14) {
            mode = 1;
        } else if (GameCanvas.playScreen.heroId == 15) {
            mode = 2;
        }

        // Slot 0 needs no unlock, so its stats are refreshed every time the screen opens.
        ResourceStore.loadHero1();
        baseCount = GameScreen2.hud.level;
        baseTotal = GameScreen2.hud.maxHp;
        baseFill = GameScreen2.hud.exp;
        baseMax = GameScreen2.hud.expToLevel;

        // Locked slots are not loaded; their fields keep their earlier values, and paint() hides
        // them behind the unlock hint anyway.
        if (GameScreen2.hero2Unlocked) {
            ResourceStore.loadHero2();
            stageOneCount = GameScreen2.hud.level;
            stageOneTotal = GameScreen2.hud.maxHp;
            stageOneFill = GameScreen2.hud.exp;
            stageOneMax = GameScreen2.hud.expToLevel;
        }

        if (GameScreen2.hero3Unlocked) {
            ResourceStore.loadHero3();
            stageTwoCount = GameScreen2.hud.level;
            stageTwoTotal = GameScreen2.hud.maxHp;
            stageTwoFill = GameScreen2.hud.exp;
            stageTwoMax = GameScreen2.hud.expToLevel;
        }

        startRequested = false;
        message = "";
        // Runs after all the per-hero hud reads, so it cannot disturb the copied stats.
        ResourceStore.loadGame();
    }
}
