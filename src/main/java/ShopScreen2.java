import javax.microedition.lcdui.Graphics;

/**
 * Shop with three item panels for the hero chosen by the play screen's heroId (13, 14 or 15).
 * Panel 0 only shows its item's value. Panels 1 and 2 hold counts that are bought in lots of up to
 * 10 for 100 gold each.
 */
public final class ShopScreen2 extends Screen {

    private int selected, amount, messageTimer, animFrame;              // Selected item panel, amount of the last purchase, message display timer and animation frame.
    private static final byte[] idleFrames = new byte[] {0, 1, 2, 3};   // Hero animation frames for the first item panel.
    private static final byte[] pressFrames = new byte[] {0, 1, 2, 2};  // Hero animation frames for the second item panel.
    private static final byte[] selectFrames = new byte[] {0, 1, 2, 2}; // Hero animation frames for the third item panel.
    private int animFrameMax = 3; // Last animation frame.
    private int centerX = GameCanvas.width/2; // Half screen width
    private int rowY = 55; // Top row of the hero details.
    private int lineHeight = 15; // Space between the hero detail lines.
    private int progressBarWidth = 90; // XP bar width.
    private int progressBarHeight = 10; // XP bar height.
    private int itemPanelX, itemPanelY, iconX, iconY, textCenterX, textY; // Positions of the item panels, item icons and item descriptions.
    private int charX, charY; // Hero preview position.
    private int lineRow; // Space between the item description lines.
    private int gunAmmo, flameAmmo, meleeDamage, gunDamage, flameDamage, gunCapacity, flameCapacity; // Item counts, values and limits of the current shop.
    private String message; // Purchase message; empty when none is shown.
    private String meleeName, gunName, flameName; // Item names of the current shop.
    private boolean touchedBuy, touchedLeftDir, touchedRightDir; // For touch tracking.
    private int minutes, seconds; // Minutes and seconds of the stage time limit.

    // Lays out the shop elements relative to the screen center.
    public ShopScreen2() {
    	charX = centerX - 90;
    	charY = rowY+5;
        itemPanelX = centerX - 95;
        itemPanelY = rowY+65;
        iconX = centerX - 90;
        iconY = itemPanelY+5;
        textCenterX = GameCanvas.width/2;
        textY = itemPanelY+55;
        lineRow = 20;
    }

    // Update shop state and handle player input.
    public final void update() {
        // Animate character.
        animFrame++;
        // animFrame stays within 0..3 because it indexes the four-entry frame arrays; raising
        // animFrameMax above 3 would read past them.
        if (animFrame > animFrameMax) {
            animFrame = 0;
        }

        // Update message display.
        if (message != null) {
            messageTimer++;
            if (messageTimer > 12) {
                messageTimer = 0;
                message = "";
            }
        }

        // Check keyboard polling.
        if (GameCanvas.keys[6]) { // Next item panel.
            selected++;
            if (selected > 2) { // Increment selected item up to 2.
                selected = 0; // Wrap back around to 0.
            }
            // Clearing keys after the step makes one press move the selection by one panel.
            Screen.clearKeys();
        } else if (GameCanvas.keys[4]) { // Previous item panel.
            selected--;
            if (selected < 0) {
                selected = 2;
            }
            Screen.clearKeys();
        } else if (GameCanvas.keys[13]) {
            saveLoadout();
            GameCanvas.menuScreen.show(); // Go back to the menu.
            Screen.clearKeys();
        } else if (GameCanvas.keys[12]) {
            startLevel(); // Start the next level.
            Screen.clearKeys();
        } else if (GameCanvas.keys[5]) {
            // Unlike the other keys, this one is not cleared here. While a purchase message is
            // shown, buyUnits does nothing, so a held key cannot buy again until the message is
            // cleared.
            buyUnits();
        }

        // Pointer pressed.
        if (Screen.pointerState == 1) {
            int tx = Screen.pointerX;
            int ty = Screen.pointerY;
            if (ty > GameCanvas.height-30) { // Bottom button row.
                if ((tx > GameCanvas.width/2-50) && (tx < GameCanvas.width/2+50)) { // Buy button in the middle.
                    // These == "" checks compare references. They hold only because message is
                    // cleared by assigning the literal "". A purchase message built by
                    // concatenation never matches, so every empty value must come from that
                    // literal.
                    if (!touchedBuy && message == "") {
                        touchedBuy = true;
                    }
                } else if (tx < 100) { // Left button: start the next level.
                    if (!touchedLeftDir && message == "") {
                        touchedLeftDir = true;
                    }
                } else if (tx > GameCanvas.width-100) { // Right button: back to the menu.
                    if (!touchedRightDir && message == "") {
                        touchedRightDir = true;
                    }
                }
            } else if (ty > itemPanelY && ty < itemPanelY+50) {
                if (tx > itemPanelX && tx < itemPanelX+50) { // First of 3 panels, 50 wide, 70 apart.
                    if (selected != 0) {
                        selected = 0;
                    }
                } else if (tx > itemPanelX+70 && tx < itemPanelX+120) { // Second of 3.
                    if (selected != 1) {
                        selected = 1;
                    }
                } else if (tx > itemPanelX+140 && tx < itemPanelX+190) { // Third/last of 3.
                    if (selected != 2) {
                        selected = 2;
                    }
                }
            }
            // Marks the press as handled so it is processed only once.
            Screen.pointerState = 2;
        }

        // Pointer released.
        if (Screen.pointerState == 3) {
            int tx = Screen.pointerX;
            int ty = Screen.pointerY;
            // buyUnits can set a message here. The message check below then skips the left and
            // right buttons for this release.
            if ((ty > GameCanvas.height-30) && (tx > GameCanvas.width/2-50) && (tx < GameCanvas.width/2+50) && touchedBuy) {
                buyUnits();
            }
            if (message == "") {
                if (tx > GameCanvas.width-100 && ty > GameCanvas.height-30 && touchedRightDir) {
                    saveLoadout();
                    GameCanvas.menuScreen.show();
                }
                if (tx < 100 && ty > GameCanvas.height-30 && touchedLeftDir) {
                    startLevel();
                }
            }
            touchedRightDir = touchedLeftDir = touchedBuy = false; // Clear touch tracking.
            Screen.pointerState = 0; // Set state for polling again.
        }
    }

    /**
     * Buys one lot for panel 1 or 2; panel 0 has no purchase case. It requires at least 100 gold
     * and no message showing. The price is always 100, even when fewer than 10 fit: count 95 with
     * max 100 gives amount 5 and still costs 100. When the count equals the max, nothing is bought
     * and no message is set.
     */
    private void buyUnits() {
    	if (GameScreen2.gold >= 100) {
        	if (message == "") {
	            switch (selected) { // Panel of the item to buy.
	                case 1:
	                    messageTimer = 0;
	                    amount = 10; // Each purchase adds up to 10.
	                    if (gunAmmo != gunCapacity) { // Quantity is not the maximum available.
	                        if (gunAmmo <= gunCapacity-amount) { // Room for the full amount.
	                            gunAmmo += amount;
	                            GameScreen2.gold -= 100;
	                            message = Strings.ammoBought + amount + " vi\u00ean.";
	                          } else if (gunAmmo > gunCapacity-amount) { // Only room for part of it.
	                            amount = gunCapacity-gunAmmo; // Absolute maximum buyable.
	                            gunAmmo += amount; // Add the maximum buyable amount to quantity.
	                            GameScreen2.gold -= 100; // Subtract a fixed amount.
	                            message = Strings.ammoBought + amount + " vi\u00ean.";
	                          }
	                    }
	                    break;
	                case 2: // The same thing as before again, but for the third item.
	                    messageTimer = 0;
	                    amount = 10;
	                    if (flameAmmo != flameCapacity) {
	                        if (flameAmmo <= flameCapacity-amount) {
	                            flameAmmo += amount;
	                            GameScreen2.gold -= 100;
	                            message = Strings.ammoBought + amount + " vi\u00ean.";
	                          } else if (flameAmmo > flameCapacity-amount) {
	                            amount = flameCapacity-flameAmmo;
	                            flameAmmo += amount;
	                            GameScreen2.gold -= 100;
	                            message = Strings.ammoBought + amount + " vi\u00ean.";
	                          }
	                    }
	                    break;
	            }
	            touchedBuy = false;
        	}
    	}
    }
    
    // Store the item counts of the current shop and save the game.
    private void saveLoadout() {
        // heroId 13, 14 and 15 own itemCounts slot pairs 1-2, 3-4 and 5-6. This mapping must
        // match the one in show. Other ids store nothing, but the game is still saved.
        switch (GameCanvas.playScreen.heroId) {
            case 13:
                GameScreen2.itemCounts[1] = gunAmmo;
                GameScreen2.itemCounts[2] = flameAmmo;
                break;
            case 14:
                GameScreen2.itemCounts[3] = gunAmmo;
                GameScreen2.itemCounts[4] = flameAmmo;
                break;
            case 15:
                GameScreen2.itemCounts[5] = gunAmmo;
                GameScreen2.itemCounts[6] = flameAmmo;
                break;
        }
        ResourceStore.saveGame(); // Save the game with all item updates.
    }

    // Render shop elements.
    public final void paint(Graphics g) {
        // Tiled background - each tile is 64 x 32 pixels.
        for (int ix = 0; ix <= GameCanvas.width/64; ix++) {
            for (int iy = 0; iy <= GameCanvas.height/32; iy++) {
                g.drawImage(ResourceStore.imgGameIcon, ix << 6, iy << 5, 0);
            }
        }
        // Level title.
        FontBank.titleFont.drawText(g, Strings.missionHeader + GameScreen2.level, centerX, 10, 3);
        // The level groups must match the switch in show that sets bonus, targetProgress or the
        // time fields.
        switch (GameScreen2.level) {
            case 1:
            case 4:
            case 7:
                // Display distance for player.
                FontBank.smallFont.drawText(g, Strings.completeDistance + GameScreen2.bonus + "Km", centerX, rowY - lineRow, 3);
                break;
            case 2:
            case 5:
            case 8:
                // Display the target count.
                FontBank.smallFont.drawText(g, Strings.killsLabel + GameScreen2.targetProgress, centerX, rowY - lineRow, 3);
                break;
            case 3:
            case 6:
            case 9:
            case 10:
                // Display the time limit in minutes and seconds.
                if (seconds == 0) {
                    FontBank.smallFont.drawText(g, Strings.surviveLabel + minutes + Strings.minutesSuffix, centerX, rowY - lineRow, 3);
                } else if (minutes == 0) {
                    FontBank.smallFont.drawText(g, Strings.surviveLabel + seconds + Strings.secondsSuffix, centerX, rowY - lineRow, 3);
                } else {
                    FontBank.smallFont.drawText(g, Strings.surviveLabel + minutes + Strings.minutesSuffix + seconds + Strings.secondsSuffix, centerX, rowY - lineRow, 3);
                }
                break;
        }
        // Shop preview Panel
        ResourceStore.animPanel.drawFrame(0, itemPanelX, charY-5, 0, g);
        // Hero preview for the selected item, with per-animation offsets.
        switch (GameCanvas.playScreen.heroId) { // Hero depends on heroId.
            case 13:
                if (selected == 2) {
                    ResourceStore.animHero1Weapon2.drawFrame(selectFrames[animFrame], charX+1, charY-1, 0, g); // Offset of 1 up, 1 to the right.
                } else if (selected == 1) {
                    ResourceStore.animHero1Weapon1.drawFrame(pressFrames[animFrame], charX, charY-1, 0, g); // Offset of 1 up
                } else {
                    ResourceStore.animHero1Attack.drawFrame(idleFrames[animFrame], charX-2, charY, 0, g); // Offset of 2 to the left instead.
                }
                break;
            case 14:
                if (selected == 2) {
                    ResourceStore.animHero2Weapon2.drawFrame(selectFrames[animFrame], charX-1, charY+2, 0, g); // Offset of 1 to the left, 2 below.
                } else if (selected == 1) {
                    ResourceStore.animHero2Weapon1.drawFrame(pressFrames[animFrame], charX+1, charY+2, 0, g); // Offset of 1 to the right, 2 below.
                } else {
                    ResourceStore.animHero2Attack.drawFrame(idleFrames[animFrame], charX, charY, 0, g);
                }
                break;
            case 15:
                if (selected == 2) {
                    ResourceStore.animHero3Weapon2.drawFrame(selectFrames[animFrame], charX, charY+1, 0, g); // Offset of 1 below.
                } else if (selected == 1) {
                    ResourceStore.animHero3Weapon1.drawFrame(pressFrames[animFrame], charX, charY+1, 0, g); // Offset of 1 below.
                } else {
                    ResourceStore.animHero3Attack.drawFrame(idleFrames[animFrame], charX-1, charY+3, 0, g); // Offset of 1 towards the left, 3 below.
                }
                break;
        }

        // Hero level and HP.
        FontBank.bodyFont.drawText(g, Strings.levelLabel + ": " + GameScreen2.hud.level, centerX, rowY, 2);
        FontBank.bodyFont.drawText(g, Strings.healthLabel + ": " + GameScreen2.hud.maxHp, centerX, rowY + lineHeight, 2);
        // XP bar background.
        g.setColor(0x838383);
        g.fillRect(centerX - 25, rowY + 2 * lineHeight, progressBarWidth, progressBarHeight);
        // XP bar fill.
        g.setColor(0x9024B3);
        // With exp > 0 and exp <= expToLevel, expToLevel is at least 1, so the division cannot be
        // by zero. Integer example: exp 30, expToLevel 120, width 90 gives 2700 / 120 = 22 px.
        if (GameScreen2.hud.exp > 0 && GameScreen2.hud.exp <= GameScreen2.hud.expToLevel) { // Partial fill proportional to the XP needed for the next level.
            g.fillRect(centerX - 25, rowY + 2 * lineHeight, GameScreen2.hud.exp
                    * progressBarWidth / GameScreen2.hud.expToLevel, progressBarHeight);
        } else if (GameScreen2.hud.exp > GameScreen2.hud.expToLevel) { // XP exceeds the level threshold.
            // Fill completely.
            g.fillRect(centerX - 25, rowY + 2 * lineHeight, progressBarWidth, progressBarHeight);
        }
        // Black border around the XP bar.
        g.setColor(0x000);
        g.drawRect(centerX - 25, rowY + 2 * lineHeight, progressBarWidth, progressBarHeight);
        
        // Display gold beneath the XP bar.
        FontBank.goldFont.drawText(g, "$" + GameScreen2.gold, centerX, rowY + 3 * lineHeight + 5, 2);
        
        // Item panel backgrounds.
        ResourceStore.animPanel.drawFrame(1, itemPanelX, itemPanelY, 0, g);
        // The 70 px spacing must match the touch hit boxes in update.
        ResourceStore.animPanel.drawFrame(1, itemPanelX + 70, itemPanelY, 0, g);
        ResourceStore.animPanel.drawFrame(1, itemPanelX + 140, itemPanelY, 0, g);
        // Selected panel highlight.
        ResourceStore.animPanel.drawFrame(2, itemPanelX + 70 * selected, itemPanelY, 0, g);
        
        // Item icons for the panels depending on the shop screen.
        switch (GameCanvas.playScreen.heroId) {
            case 13:
                // Icon frames run 3 * (heroId - 13) + panel, so shops 13, 14 and 15 use frames
                // 0-2, 3-5 and 6-8.
                ResourceStore.animWeaponAva.drawFrame(0, iconX, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(1, iconX + 70, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(2, iconX + 140, iconY, 0, g);
                break;
            case 14:
                ResourceStore.animWeaponAva.drawFrame(3, iconX, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(4, iconX + 70, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(5, iconX + 140, iconY, 0, g);
                break;
            case 15:
                ResourceStore.animWeaponAva.drawFrame(6, iconX, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(7, iconX + 70, iconY, 0, g);
                ResourceStore.animWeaponAva.drawFrame(8, iconX + 140, iconY, 0, g);
                break;
        }

        // Description of the selected item.
        switch (selected) {
            case 0:
                FontBank.smallFont.drawText(g, meleeName, GameCanvas.width/2, textY, 2);
                FontBank.bodyFont.drawText(g, Strings.powerLabel + ": " + meleeDamage, textCenterX, textY + lineRow, 2);
                break;
            case 1:
                FontBank.smallFont.drawText(g, gunName, GameCanvas.width/2, textY, 2);
                FontBank.bodyFont.drawText(g, Strings.powerLabel + ": " + gunDamage, textCenterX, textY + lineRow, 2);
                FontBank.bodyFont.drawText(g, Strings.ammoLabel + ": " + gunAmmo + "/" + gunCapacity, textCenterX, textY + 2 * lineRow, 2);
                break;
            case 2:
                FontBank.smallFont.drawText(g, flameName, GameCanvas.width/2, textY, 2);
                FontBank.bodyFont.drawText(g, Strings.powerLabel + ": " + flameDamage, textCenterX, textY + lineRow, 2);
                FontBank.bodyFont.drawText(g, Strings.ammoLabel + ": " + flameAmmo + "/" + flameCapacity, textCenterX, textY + 2 * lineRow, 2);
                break;
        }
        // Display the buy button when the selected item can be bought.
        if (message == "" && GameScreen2.gold >= 100) {
            switch (selected) {
                case 1:
                    if (gunAmmo < gunCapacity) {
                        // Pressed look while the button is touched.
                        if (touchedBuy) {
                            ResourceStore.animMenuButton.drawFrame(1, GameCanvas.width/2-40, GameCanvas.height-23, 0, g);
                            FontBank.textDrawer.drawText(g, Strings.buyAmmoLabel, GameCanvas.width/2, GameCanvas.height-25, 2);
                        } else {
                            ResourceStore.animMenuButton.drawFrame(0, GameCanvas.width/2-40, GameCanvas.height-23, 0, g);
                            FontBank.titleFont.drawText(g, Strings.buyAmmoLabel, GameCanvas.width/2, GameCanvas.height-25, 2);
                        }
                    }
                    break;
                case 2:
                    if (flameAmmo < flameCapacity) {
                        // Pressed look while the button is touched.
                        if (touchedBuy) {
                            ResourceStore.animMenuButton.drawFrame(1, GameCanvas.width/2-40, GameCanvas.height-23, 0, g);
                            FontBank.textDrawer.drawText(g, Strings.buyAmmoLabel, GameCanvas.width/2, GameCanvas.height-25, 2);
                        } else {
                            ResourceStore.animMenuButton.drawFrame(0, GameCanvas.width/2-40, GameCanvas.height-23, 0, g);
                            FontBank.titleFont.drawText(g, Strings.buyAmmoLabel, GameCanvas.width/2, GameCanvas.height-25, 2);
                        }
                    }
                    break;
            }
        }

        // Left and right buttons, or the purchase message while it is shown.
        if (message == "") {
            ResourceStore.animButton.drawFrame(0, 15, GameCanvas.height - 18, 0, g);
            ResourceStore.animButton.drawFrame(2, GameCanvas.width - 25, GameCanvas.height - 18, 0, g); 
        } else {
            FontBank.smallFont.drawText(g, message, GameCanvas.width/2, GameCanvas.height-20, 2);
        }
    }

    // Save and start the next level.
    private void startLevel() {
        // The loadout is saved before the map loads. Level 10 uses the first track here, while
        // show groups it with the time-limit levels. Other levels keep the current music.
        saveLoadout();
        switch (GameScreen2.level) { // Level music.
            case 1:
            case 4:
            case 7:
            case 10:
                MidiPlayer.playLooping("/soundmap1.mid");
                break;
            case 2:
            case 5:
            case 8:
                MidiPlayer.playLooping("/soundmap2.mid");
                break;
            case 3:
            case 6:
            case 9:
                MidiPlayer.playLooping("/soundmap3.mid");
                break;
        }
        GameCanvas.playScreen.resetLevel();
        MapLoader.load();
        GameCanvas.playScreen.show();
    }

    /**
     * Each loadWeapon call overwrites stageConfig, so each damage and durability value must be
     * read straight after its own load and before the next one. The three loads fill panels 0, 1
     * and 2 in order. The count slots must match saveLoadout.
     */
    public final void show() {
        // Load the item counts, values and names of the current shop.
        switch (GameCanvas.playScreen.heroId) {
                case 13:
                    gunAmmo = GameScreen2.itemCounts[1];
                    flameAmmo = GameScreen2.itemCounts[2];
                    ResourceStore.loadWeapon1();
                    meleeDamage = GameScreen2.stageConfig.damage;
                    meleeName = Strings.knifeName;
                    ResourceStore.loadWeapon2();
                    gunDamage = GameScreen2.stageConfig.damage;
                    gunCapacity = GameScreen2.stageConfig.durability;
                    gunName = Strings.machineGunName;
                    ResourceStore.loadWeapon3();
                    flameDamage = GameScreen2.stageConfig.damage;
                    flameCapacity = GameScreen2.stageConfig.durability;
                    flameName = Strings.flamethrowerName;
                    break;

                case 14:
                    gunAmmo = GameScreen2.itemCounts[3];
                    flameAmmo = GameScreen2.itemCounts[4];
                    ResourceStore.loadWeapon4();
                    meleeDamage = GameScreen2.stageConfig.damage;
                    meleeName = Strings.tonfaName;
                    ResourceStore.loadWeapon5();
                    gunDamage = GameScreen2.stageConfig.damage;
                    gunCapacity = GameScreen2.stageConfig.durability;
                    gunName = Strings.machineGunName;
                    ResourceStore.loadWeapon6();
                    flameDamage = GameScreen2.stageConfig.damage;
                    flameCapacity = GameScreen2.stageConfig.durability;
                    flameName = Strings.flamethrowerName;
                    break;

                case 15:
                    gunAmmo = GameScreen2.itemCounts[5];
                    flameAmmo = GameScreen2.itemCounts[6];
                    ResourceStore.loadWeapon7();
                    meleeDamage = GameScreen2.stageConfig.damage;
                    meleeName = Strings.pliersName;
                    ResourceStore.loadWeapon8();
                    gunDamage = GameScreen2.stageConfig.damage;
                    gunCapacity = GameScreen2.stageConfig.durability;
                    gunName = Strings.machineGunName;
                    ResourceStore.loadWeapon9();
                    flameDamage = GameScreen2.stageConfig.damage;
                    flameCapacity = GameScreen2.stageConfig.durability;
                    flameName = Strings.flamethrowerName;
                    break;
        }

        // Opens on panel 1, the first panel that can be bought.
        selected = 1;
        touchedBuy = false;
        // Ensure no message is registered on entry.
        message = "";

        // Prepare the goal shown for the current level.
        switch (GameScreen2.level) {
            case 1:
            case 4:
            case 7:
                GameScreen2.setBonus();
                break;
            case 2:
            case 5:
            case 8:
                GameScreen2.setTargetCount();
                break;
            case 10:
            case 3:
            case 6:
            case 9:
                GameScreen2.setTimeLimit();
                // Split the time left in frames into minutes and seconds.
                if (GameScreen2.timeLeft >= GameCanvas.framesPerMinute) {
                    minutes = GameScreen2.timeLeft/GameCanvas.framesPerMinute; // Whole minutes.
                    seconds = (GameScreen2.timeLeft-minutes*GameCanvas.framesPerMinute)/GameCanvas.frameDelay; // Remaining seconds.
                } else if (GameScreen2.timeLeft < GameCanvas.framesPerMinute) {
                    minutes = 0;
                    seconds = GameScreen2.timeLeft/GameCanvas.frameDelay;
                }
                break;
        }
        super.show();
    }
}
