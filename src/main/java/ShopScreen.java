/*
 * Runs the weapon shop for the current hero: three weapon columns, each with upgrade rows bought
 * with GameScreen2.gold. show loads column 0 into GameScreen2.stageConfig, update turns keys and
 * pointer taps into column, row and purchase changes, and paint draws everything from that same
 * stageConfig. Each purchase charges gold, raises the weapon, recomputes its stats and saves both
 * the weapon slot and the game. Once stageConfig.ammo reaches 30, buying stops and the price
 * buttons are hidden.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Shop for one weapon line. heroId 13, 14 or 15 picks the line, and selectedIndex 0..2 picks the
 * column. The weapon type is (heroId - 13) * 3 + selectedIndex, so heroId 14 with column 2
 * gives type 5.
 */
public final class ShopScreen extends Screen {

	/**
	 * Frame sequences indexed by frameTick, which runs 0 to 3, so each needs four entries;
	 * frameSeqMid and frameSeqTop hold frame 2 on the last tick.
	 */
	private static byte[] frameSeqBase = new byte[] { 0, 1, 2, 3 };
	private static byte[] frameSeqMid = new byte[] { 0, 1, 2, 2 };
	private static byte[] frameSeqTop = new byte[] { 0, 1, 2, 2 };
	private int frameTick;
	/**
	 * frameTick wraps after passing frameCount, so frameCount 3 gives four ticks; a larger value
	 * would index past the four-entry sequences.
	 */
	private int frameCount;

	private int iconX;
	private int iconY;

	/**
	 * Left edge of the three 50-pixel column panels at menuX, menuX + 70 and menuX + 140; with
	 * width 240 that is 25, 95 and 165, and taps use the same offsets.
	 */
	private int menuX;
	private int menuY;

	private int priceX;
	private int priceY;

	private int labelX;
	/**
	 * Top of the stat rows: rowY + 2 * rowSpacing is the upgrade row and rowY + 3 * rowSpacing the
	 * alternate row, 190 and 210 with menuY 100.
	 */
	private int rowY;
	private int rowSpacing;
	private int valueX;

	private int selectedIndex;

	private String message;
	private String title;
	private int messageTimer;

	/**
	 * Highlighted purchase row: 0 upgrade, 1 alternate, -1 none; show and every pointer release
	 * set it to -1.
	 */
	private int selectedRow;
	private int rightX;

	/**
	 * Set when a press lands on the bottom-right back button; the release must land there too for
	 * the screen to leave.
	 */
	private boolean confirmPressed;

	public ShopScreen() {
		this.frameTick = 0;
		this.frameCount = 3;
		this.message = "";
		this.title = "";
		// Layout is computed once from GameCanvas.width at construction; a later width change does
		// not move it.
		this.iconX = GameCanvas.width / 2 - 20;
		this.iconY = 40;
		this.menuX = GameCanvas.width / 2 - 95;
		this.menuY = 100;
		this.priceX = GameCanvas.width / 2 - 90;
		this.priceY = this.menuY + 5;
		this.valueX = GameCanvas.width / 2;
		this.labelX = 10;
		this.rowY = this.menuY + 50;
		this.rowSpacing = 20;
		this.rightX = GameCanvas.width - 44;
		this.selectedIndex = 0;
	}

	/**
	 * Writes stageConfig to the save slot for its type: type n goes to saveWeapon n + 1, so type 5
	 * uses saveWeapon6; a type outside 0 to 8 saves nothing.
	 */
	private static void saveSelectedWeapon() {
		switch (GameScreen2.stageConfig.type) {
		case 0:
			ResourceStore.saveWeapon1();
			break;
		case 1:
			ResourceStore.saveWeapon2();
			break;
		case 2:
			ResourceStore.saveWeapon3();
			break;
		case 3:
			ResourceStore.saveWeapon4();
			break;
		case 4:
			ResourceStore.saveWeapon5();
			break;
		case 5:
			ResourceStore.saveWeapon6();
			break;
		case 6:
			ResourceStore.saveWeapon7();
			break;
		case 7:
			ResourceStore.saveWeapon8();
			break;
		case 8:
			ResourceStore.saveWeapon9();
		}
	}

	/**
	 * Switches stageConfig to the weapon for the current line and column, and sets the title to
	 * match. If the slot does not load, a new Weapon of that type replaces stageConfig. Otherwise
	 * only its type is set. An unmatched heroId leaves everything as it was.
	 */
	private void loadSelectedWeapon() {
		// Column 1 is titled machineGunName and column 2 flamethrowerName for every hero; only
		// column 0's title depends on the hero.
		switch (GameCanvas.playScreen.heroId) {
		case 13:
			switch (this.selectedIndex) {
			case 0:
				this.title = Strings.knifeName;
				if (!ResourceStore.loadWeapon1()) {
					GameScreen2.stageConfig = new Weapon((byte) 0);
				} else {
					GameScreen2.stageConfig.type = 0;
				}
				break;
			case 1:
				this.title = Strings.machineGunName;
				if (!ResourceStore.loadWeapon2()) {
					GameScreen2.stageConfig = new Weapon((byte) 1);
				} else {
					GameScreen2.stageConfig.type = 1;
				}
				break;
			case 2:
				this.title = Strings.flamethrowerName;
				if (!ResourceStore.loadWeapon3()) {
					GameScreen2.stageConfig = new Weapon((byte) 2);
				} else {
					GameScreen2.stageConfig.type = 2;
				}
			}
			break;
		case 14:
			switch (this.selectedIndex) {
			case 0:
				this.title = Strings.tonfaName;
				if (!ResourceStore.loadWeapon4()) {
					GameScreen2.stageConfig = new Weapon((byte) 3);
				} else {
					GameScreen2.stageConfig.type = 3;
				}
				break;
			case 1:
				this.title = Strings.machineGunName;
				if (!ResourceStore.loadWeapon5()) {
					GameScreen2.stageConfig = new Weapon((byte) 4);
				} else {
					GameScreen2.stageConfig.type = 4;
				}
				break;
			case 2:
				this.title = Strings.flamethrowerName;
				if (!ResourceStore.loadWeapon6()) {
					GameScreen2.stageConfig = new Weapon((byte) 5);
				} else {
					GameScreen2.stageConfig.type = 5;
				}
			}
			break;
		case 15:
			switch (this.selectedIndex) {
			case 0:
				this.title = Strings.pliersName;
				if (!ResourceStore.loadWeapon7()) {
					GameScreen2.stageConfig = new Weapon((byte) 6);
				} else {
					GameScreen2.stageConfig.type = 6;
				}
				break;
			case 1:
				this.title = Strings.machineGunName;
				if (!ResourceStore.loadWeapon8()) {
					GameScreen2.stageConfig = new Weapon((byte) 7);
				} else {
					GameScreen2.stageConfig.type = 7;
				}
				break;
			case 2:
				this.title = Strings.flamethrowerName;
				if (!ResourceStore.loadWeapon9()) {
					GameScreen2.stageConfig = new Weapon((byte) 8);
				} else {
					GameScreen2.stageConfig.type = 8;
				}
			}
		}
	}

	public final void update() {
		++this.frameTick;
		if (this.frameTick > this.frameCount) {
			this.frameTick = 0;
		}
		// a status message stays on screen for 12 ticks
		if (this.message != null) {
			++this.messageTimer;
			if (this.messageTimer > 12) {
				this.messageTimer = 0;
				this.message = "";
			}
		}
		// Column change: keys[6] steps forward, wrapping 2 to 0, and keys[4] back, wrapping 0 to
		// 2. Each reloads stageConfig for the new column and clears all keys so one press moves
		// one column.
		if (GameCanvas.keys[6]) {
			++this.selectedIndex;
			if (this.selectedIndex > 2) {
				this.selectedIndex = 0;
			}
			this.loadSelectedWeapon();
			Screen.clearKeys();
		} else if (GameCanvas.keys[4]) {
			--this.selectedIndex;
			if (this.selectedIndex < 0) {
				this.selectedIndex = 2;
			}
			this.loadSelectedWeapon();
			Screen.clearKeys();
		} else if (GameCanvas.keys[13]) {
			// Leaving for the menu waits until no status message is shown.
			if (this.message == "") {
				GameCanvas.menuScreen.show();
				Screen.clearKeys();
			}
		} else if (GameCanvas.keys[2]) {
			// Rows toggle between 0 and 1; from -1, keys[2] lands on 1 because -2 is below 0, and
			// keys[8] lands on 0.
			--this.selectedRow;
			if (this.selectedRow < 0) {
				this.selectedRow = 1;
			}
			Screen.clearKeys();
		} else if (GameCanvas.keys[8]) {
			++this.selectedRow;
			if (this.selectedRow > 1) {
				this.selectedRow = 0;
			}
			Screen.clearKeys();
		}
		// Key purchases happen only below the cap. Column 0 buys its single upgrade on keys[5] or
		// keys[12] whatever the row; columns 1 and 2 need row 0 or 1, so with no row chosen the
		// press does nothing. clearKeys runs on every tick in this branch, press or not.
		if (GameScreen2.stageConfig.ammo >= 30) {
		} else {
			switch (this.selectedIndex) {
			case 0:
				if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
					this.buyUpgrade();
				}
				Screen.clearKeys();
				break;
			case 1:
			case 2:
				if (GameCanvas.keys[5] || GameCanvas.keys[12]) {
					switch (this.selectedRow) {
					case 0:
						// Reset here because buyUpgradeBoosted, unlike buyUpgrade, leaves
						// messageTimer alone, so the new message gets its full time.
						this.messageTimer = 0;
						this.buyUpgradeBoosted();
						break;
					case 1:
						this.messageTimer = 0;
						this.buyAlternate();
					}
				}
				Screen.clearKeys();
				break;
			}
		}
		int pointerX;
		int pointerY;
		// pointer pressed: highlight the touched row or the bottom button
		if (Screen.pointerState == 1) {
			pointerX = Screen.pointerX;
			pointerY = Screen.pointerY;
			// Both row bands need x in the rightmost 100 pixels, and they overlap: with rowY 150
			// the upgrade band is y 184 to 204 and the alternate band 204 to 225, so y 204 passes
			// the first test and picks row 0.
			if (pointerY > this.rowY + 2 * this.rowSpacing - 7
					&& pointerY < this.rowY + 2 * this.rowSpacing + 15) {
				if (pointerX > GameCanvas.width - 100 && this.selectedRow != 0) {
					this.selectedRow = 0;
				}
			} else if (pointerY > this.rowY + 3 * this.rowSpacing - 7
					&& pointerY < this.rowY + 3 * this.rowSpacing + 16) {
				if (pointerX > GameCanvas.width - 100 && this.selectedRow != 1) {
					this.selectedRow = 1;
				}
			}
			if (pointerY > GameCanvas.height - 30
					&& pointerX > GameCanvas.width - 100 && this.message == "") {
				this.confirmPressed = true;
			}
			// Moving to state 2 makes the press act only once while the pointer stays down.
			Screen.pointerState = 2;
		}
		// pointer released: act on what is under the pointer
		if (Screen.pointerState == 3) {
			pointerX = Screen.pointerX;
			pointerY = Screen.pointerY;
			// A tap anywhere in this band reloads stageConfig, even one that misses all three
			// panels and so keeps the current column.
			if (pointerY > this.menuY && pointerY < this.menuY + 50) {
				if (pointerX > this.menuX && pointerX < this.menuX + 50) {
					if (this.selectedIndex != 0) {
						this.selectedIndex = 0;
					}
				} else if (pointerX > this.menuX + 70 && pointerX < this.menuX + 120) {
					if (this.selectedIndex != 1) {
						this.selectedIndex = 1;
					}
				} else if (pointerX > this.menuX + 140 && pointerX < this.menuX + 190
						&& this.selectedIndex != 2) {
					this.selectedIndex = 2;
				}
				this.loadSelectedWeapon();
			}
			// A purchase needs the release on the row the press highlighted, since selectedRow was
			// set on press; this path has no ammo test of its own and relies on the one inside
			// each buy method.
			if (pointerY > this.rowY + 2 * this.rowSpacing - 7
					&& pointerY < this.rowY + 2 * this.rowSpacing + 15) {
				if (pointerX > GameCanvas.width - 100 && this.selectedRow == 0) {
					if (this.selectedIndex == 0) {
						this.buyUpgrade();
					} else {
						this.messageTimer = 0;
						this.buyUpgradeBoosted();
					}
				}
			} else if (pointerY > this.rowY + 3 * this.rowSpacing - 7
					&& pointerY < this.rowY + 3 * this.rowSpacing + 16) {
				// The alternate row buys only for columns 1 and 2, matching paint, which draws it
				// only there.
				if (pointerX > GameCanvas.width - 100 && this.selectedRow == 1
						&& this.selectedIndex != 0) {
					this.messageTimer = 0;
					this.buyAlternate();
				}
			}
			if (pointerX > GameCanvas.width - 100
					&& pointerY > GameCanvas.height - 30 && this.confirmPressed
					&& this.message == "") {
				GameCanvas.menuScreen.show();
			}
			this.confirmPressed = false;
			// Every release clears the highlight, so the next row key starts from none.
			this.selectedRow = -1;
			Screen.pointerState = 0;
		}
	}

	/**
	 * Raises level by one, sets ammo to the new level, and charges cost as it stood before
	 * computeStats runs; equal gold is enough. Example: level 3, cost 100, gold 250 gives level 4,
	 * ammo 4, gold 150. The weapon slot is saved before the game.
	 */
	private void buyUpgrade() {
		if (GameScreen2.stageConfig.ammo < 30) {
			if (GameScreen2.gold >= GameScreen2.stageConfig.cost) {
				GameScreen2.stageConfig.level++;
				GameScreen2.stageConfig.ammo = GameScreen2.stageConfig.level;
				GameScreen2.gold -= GameScreen2.stageConfig.cost;
				GameScreen2.stageConfig.computeStats();
				saveSelectedWeapon();
				ResourceStore.saveGame();
				this.messageTimer = 0;
				this.message = Strings.upgradeSuccess;
			} else {
				this.messageTimer = 0;
				this.message = Strings.notEnoughMoney;
			}
		}
	}

	/**
	 * Like buyUpgrade, but ammo becomes level + upgradeLevel: level 3 with upgradeLevel 2 becomes
	 * level 4 and ammo 6. It does not reset messageTimer; its callers do.
	 */
	private void buyUpgradeBoosted() {
		if (GameScreen2.stageConfig.ammo < 30) {
			if (GameScreen2.gold >= GameScreen2.stageConfig.cost) {
				GameScreen2.stageConfig.level++;
				GameScreen2.stageConfig.ammo = GameScreen2.stageConfig.level
						+ GameScreen2.stageConfig.upgradeLevel;
				GameScreen2.gold -= GameScreen2.stageConfig.cost;
				GameScreen2.stageConfig.computeStats();
				saveSelectedWeapon();
				ResourceStore.saveGame();
				this.message = Strings.upgradeSuccess;
			} else {
				this.message = Strings.notEnoughMoney;
			}
		}
	}

	/**
	 * Raises upgradeLevel instead of level and charges repairCost, with ammo again level +
	 * upgradeLevel. Example: level 4, upgradeLevel 2, repairCost 50, gold 80 gives upgradeLevel 3,
	 * ammo 7, gold 30.
	 */
	private void buyAlternate() {
		if (GameScreen2.stageConfig.ammo < 30) {
			if (GameScreen2.gold >= GameScreen2.stageConfig.repairCost) {
				GameScreen2.stageConfig.upgradeLevel++;
				GameScreen2.stageConfig.ammo = GameScreen2.stageConfig.level
						+ GameScreen2.stageConfig.upgradeLevel;
				GameScreen2.gold -= GameScreen2.stageConfig.repairCost;
				GameScreen2.stageConfig.computeStats();
				saveSelectedWeapon();
				ResourceStore.saveGame();
				this.message = Strings.upgradeSuccess;
			} else {
				this.message = Strings.notEnoughMoney;
			}
		}
	}

	public final void paint(Graphics graphics) {
		// Tiles the 64 by 32 background over the screen; the inclusive bound adds one extra column
		// and row, so width 240 draws columns at x 0 to 192 and covers up to 256.
		for (int col = 0; col <= GameCanvas.width / 64; ++col) {
			for (int row = 0; row <= GameCanvas.height / 32; ++row) {
				graphics.drawImage(ResourceStore.imgGameIcon, col << 6, row << 5,
						0);
			}
		}
		FontBank.fontNormal.drawString(graphics, Strings.menuLabels[2],
				GameCanvas.width / 2, 5, 2);
		ResourceStore.animPanel.drawFrame(1, this.menuX, this.menuY, 0, graphics);
		ResourceStore.animPanel.drawFrame(1, this.menuX + 70, this.menuY, 0, graphics);
		ResourceStore.animPanel.drawFrame(1, this.menuX + 140, this.menuY, 0, graphics);
		// Frame 2 marks the selected panel over its plain frame 1, at menuX plus 70 per column.
		ResourceStore.animPanel.drawFrame(2, this.menuX + 70 * this.selectedIndex,
				this.menuY, 0, graphics);
		ResourceStore.animPanel.drawFrame(0, this.menuX + 70, this.iconY - 5, 0, graphics);
		// Hero animation for the column: column 0 uses frameSeqBase, 1 frameSeqMid and 2
		// frameSeqTop, each with small per-hero offsets.
		switch (GameCanvas.playScreen.heroId) {
		case 13:
			if (this.selectedIndex == 2) {
				ResourceStore.animHero1Weapon2.drawFrame(this.frameSeqTop[this.frameTick], this.iconX + 1, this.iconY - 1, 0, graphics);
			} else if (this.selectedIndex == 1) {
				ResourceStore.animHero1Weapon1.drawFrame(this.frameSeqMid[this.frameTick], this.iconX, this.iconY - 1, 0, graphics);
			} else {
				ResourceStore.animHero1Attack.drawFrame(this.frameSeqBase[this.frameTick], this.iconX - 2, this.iconY, 0, graphics);
			}
			break;
		case 14:
			if (this.selectedIndex == 2) {
				ResourceStore.animHero2Weapon2.drawFrame(this.frameSeqTop[this.frameTick], this.iconX - 1, this.iconY + 2, 0, graphics);
			} else if (this.selectedIndex == 1) {
				ResourceStore.animHero2Weapon1.drawFrame(this.frameSeqMid[this.frameTick], this.iconX + 1, this.iconY + 2, 0, graphics);
			} else {
				ResourceStore.animHero2Attack.drawFrame(this.frameSeqBase[this.frameTick], this.iconX, this.iconY, 0, graphics);
			}
			break;
		case 15:
			if (this.selectedIndex == 2) {
				ResourceStore.animHero3Weapon2.drawFrame(this.frameSeqTop[this.frameTick], this.iconX, this.iconY + 1, 0, graphics);
			} else if (this.selectedIndex == 1) {
				ResourceStore.animHero3Weapon1.drawFrame(this.frameSeqMid[this.frameTick], this.iconX, this.iconY + 1, 0, graphics);
			} else {
				ResourceStore.animHero3Attack.drawFrame(this.frameSeqBase[this.frameTick], this.iconX - 1, this.iconY + 3, 0, graphics);
			}
		}

		FontBank.fontGold.drawString(graphics, new StringBuffer("$").append(GameScreen2.gold).toString(),
				GameCanvas.width / 2, this.iconY + 46, 2);
		// Avatar frames follow the weapon type, frame (heroId - 13) * 3 + column, so hero 15 shows
		// 6, 7 and 8.
		switch (GameCanvas.playScreen.heroId) {
		case 13:
			ResourceStore.animWeaponAva.drawFrame(0, this.priceX, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(1, this.priceX + 70, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(2, this.priceX + 140, this.priceY, 0, graphics);
			break;
		case 14:
			ResourceStore.animWeaponAva.drawFrame(3, this.priceX, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(4, this.priceX + 70, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(5, this.priceX + 140, this.priceY, 0, graphics);
			break;
		case 15:
			ResourceStore.animWeaponAva.drawFrame(6, this.priceX, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(7, this.priceX + 70, this.priceY, 0, graphics);
			ResourceStore.animWeaponAva.drawFrame(8, this.priceX + 140, this.priceY, 0, graphics);
		}

		// At the cap no price buttons are drawn. Below it, column 0 shows only the cost button;
		// columns 1 and 2 draw both buttons plain first, then redraw the highlighted row pressed,
		// with TextDrawer, on top.
		if (GameScreen2.stageConfig.ammo >= 30) {
		} else {
			if (this.selectedIndex == 0) {
				if (this.selectedRow == 0) {
					ResourceStore.animMenuButton.drawFrame(1, this.rightX - 40, this.rowY + 2 * this.rowSpacing - 5, 0, graphics);
					FontBank.TextDrawer.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.cost).toString(), this.rightX, this.rowY + 2 * this.rowSpacing - 7,
							2);
				} else {
					ResourceStore.animMenuButton.drawFrame(0, this.rightX - 40, this.rowY + 2 * this.rowSpacing - 5, 0, graphics);
					FontBank.fontNormal.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.cost).toString(), this.rightX, this.rowY + 2 * this.rowSpacing - 7,
							2);
				}
			} else {
				ResourceStore.animMenuButton.drawFrame(0, this.rightX - 40, this.rowY + 2 * this.rowSpacing - 5, 0, graphics);
				ResourceStore.animMenuButton.drawFrame(0, this.rightX - 40, this.rowY + 3 * this.rowSpacing - 5, 0, graphics);
				FontBank.fontNormal.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.cost).toString(), this.rightX, this.rowY + 2 * this.rowSpacing - 7,
						2);
				FontBank.fontNormal.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.repairCost).toString(), this.rightX, this.rowY + 3 * this.rowSpacing - 7,
						2);
				if (this.selectedRow == 0) {
					ResourceStore.animMenuButton.drawFrame(1, this.rightX - 40, this.rowY + 2 * this.rowSpacing - 5, 0, graphics);
					FontBank.TextDrawer.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.cost).toString(), this.rightX, this.rowY + 2 * this.rowSpacing - 7,
							2);
				} else if (this.selectedRow == 1) {
					ResourceStore.animMenuButton.drawFrame(1, this.rightX - 40, this.rowY + 3 * this.rowSpacing - 5, 0, graphics);
					FontBank.TextDrawer.drawString(graphics, new StringBuffer("$").append(GameScreen2.stageConfig.repairCost).toString(), this.rightX, this.rowY + 3 * this.rowSpacing - 7,
							2);
				}
			}
		}
		FontBank.fontTitle.drawString(graphics, this.title, GameCanvas.width / 2, this.rowY + 7, 2);
		// The level line shows stageConfig.ammo, the same value the cap of 30 tests.
		FontBank.fontTitle.drawString(graphics, new StringBuffer(String.valueOf(Strings.levelLabel)).append("  ").append(GameScreen2.stageConfig.ammo).toString(), this.labelX, this.rowY + this.rowSpacing, 0);
		switch (this.selectedIndex) {
		case 0:
			FontBank.fontTitle.drawString(graphics, Strings.powerLabel, this.labelX, this.rowY + 2 * this.rowSpacing, 0);
			if (GameScreen2.stageConfig.ammo < 30) {
				// Below the cap the value reads damage, then maxDamage after a # separator; at the
				// cap only damage is shown.
				FontBank.fontValue.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.stageConfig.damage)).append(" # ").append(GameScreen2.stageConfig.maxDamage).toString(), this.valueX, this.rowY + 2 * this.rowSpacing, 2);
			} else {
				FontBank.fontValue.drawString(graphics, new StringBuffer().append(GameScreen2.stageConfig.damage).toString(), this.valueX, this.rowY + 2 * this.rowSpacing, 2);
			}
			break;
		case 1:
		case 2:
			FontBank.fontTitle.drawString(graphics, Strings.powerLabel, this.labelX, this.rowY + 2 * this.rowSpacing, 0);
			FontBank.fontTitle.drawString(graphics, Strings.ammoLabel, this.labelX, this.rowY + 3 * this.rowSpacing, 0);
			if (GameScreen2.stageConfig.ammo < 30) {
				FontBank.fontValue.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.stageConfig.damage)).append(" # ").append(GameScreen2.stageConfig.maxDamage).toString(), this.valueX, this.rowY + 2 * this.rowSpacing, 2);
				FontBank.fontValue.drawString(graphics, new StringBuffer(String.valueOf(GameScreen2.stageConfig.durability)).append(" # ").append(GameScreen2.stageConfig.maxDurability).toString(), this.valueX, this.rowY + 3 * this.rowSpacing, 2);
			} else {
				FontBank.fontValue.drawString(graphics, new StringBuffer().append(GameScreen2.stageConfig.damage).toString(), this.valueX, this.rowY + 2 * this.rowSpacing, 2);
				FontBank.fontValue.drawString(graphics, new StringBuffer().append(GameScreen2.stageConfig.durability).toString(), this.valueX, this.rowY + 3 * this.rowSpacing, 2);
			}
		}

		// The bottom-right area holds the back button, drawn pressed while confirmPressed is set,
		// or the status message in its place; taps there count only while no message shows.
		if (this.message == "") {
			if (!this.confirmPressed) {
				ResourceStore.animMenuButton.drawFrame(0, GameCanvas.width - 85, GameCanvas.height - 23, 0, graphics);
				FontBank.fontNormal.drawString(graphics, Strings.backLabel, GameCanvas.width - 45, GameCanvas.height - 25, 2);
			} else {
				ResourceStore.animMenuButton.drawFrame(1, GameCanvas.width - 85, GameCanvas.height - 23, 0, graphics);
				FontBank.TextDrawer.drawString(graphics, Strings.backLabel, GameCanvas.width - 45, GameCanvas.height - 25, 2);
			}
		} else {
			FontBank.fontValue.drawString(graphics, this.message, GameCanvas.width / 2, GameCanvas.height - 18, 2);
		}
	}

	public final void show() {
		super.show();
		// Column 0 of the hero is loaded with its type set first; the load result is ignored here,
		// whereas loadSelectedWeapon builds a new Weapon when its load fails. An unknown heroId
		// changes neither stageConfig nor title.
		switch (GameCanvas.playScreen.heroId) {
		case 13:
			GameScreen2.stageConfig.type = 0;
			ResourceStore.loadWeapon1();
			break;
		case 14:
			GameScreen2.stageConfig.type = 3;
			ResourceStore.loadWeapon4();
			break;
		case 15:
			GameScreen2.stageConfig.type = 6;
			ResourceStore.loadWeapon7();
		}
		// Every visit starts on column 0 with no row highlighted, no pending back press and no
		// message.
		this.selectedIndex = 0;
		this.selectedRow = -1;
		this.confirmPressed = false;
		this.message = "";
		switch (GameCanvas.playScreen.heroId) {
		case 13:
			this.title = Strings.knifeName;
			break;
		case 14:
			this.title = Strings.tonfaName;
			break;
		case 15:
			this.title = Strings.pliersName;
		}

	}
}
