/*
 * Loads every image and sprite strip into public static fields, and saves or restores progress
 * through MIDP record stores. Each saved record is a fixed-size byte array of big-endian ints,
 * packed by writeInt and unpacked by readInt, and kept as record 1 of a store named per subject:
 * BRData for overall progress, BRData1 to BRData3 for hero stats, and BRData4 to BRData12 for
 * weapon stats. A load method rejects a missing record or one of the wrong length before touching
 * any state, and returns false. All hero loaders write one shared hud object and all weapon
 * loaders one shared stageConfig object, so a load overwrites whatever slot those objects held,
 * and a save stores whatever they hold at the moment of the call.
 */
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class ResourceStore {
    /**
     * Image fields stay null until loadImages assigns them, and stay null afterwards if their file
     * failed to load.
     */
    public static Image imgGameIcon;
    public static Image imgPanel;
    public static Image imgPopupBg;
    public static Image imgBulletIcon;
    public static Image imgLockIcon;
    public static Image imgFlagIcon;
    public static Image imgMoveButton;
    public static Image imgButtonA;
    public static Image imgButtonB;
    public static Image imgClock;
    public static Image imgTarget;
    public static Image imgMinimap;
    public static Image imgLogo;
    public static Image imgClose;
    public static Image imgMusicNote;
    public static Image imgBackground0;
    public static Image imgBackground1;
    public static Image imgBackground2;
    public static Image imgRoad;
    public static Image imgBoard;
    public static Image imgCloud1;
    public static Image imgCloud2;
    public static Image imgCloud3;
    public static Image imgPineForest;
    public static Image imgDeadTree;
    public static Image imgTree2;
    public static Image imgTree4;
    public static Image imgSnowman;
    public static Image imgGift;
    public static Image imgHouse1;
    public static Image imgHouse2;
    public static Image imgHouse3;
    public static Image imgSnowHouse1;
    public static Image imgSnowHouse2;
    public static Image imgSnowHouse3;
    public static Image imgFountain;
    public static Image imgPowerPole;
    public static Image imgCar1;
    public static Image imgCar2;
    public static Image imgCar3;
    /**
     * Sprite strips, each built in loadImages from one sheet image and two size numbers; like the
     * images above, each is null until its line in loadImages has run.
     */
    public static TileStrip animBlood;
    public static TileStrip animPanel;
    public static TileStrip animPause;
    public static TileStrip animWeaponAva;
    public static TileStrip animButton;
    public static TileStrip animMissionAvatar;
    public static TileStrip animMenuButton;
    public static TileStrip animForeground;
    public static TileStrip animBullet;
    public static TileStrip animFire;
    public static TileStrip animGold;
    public static TileStrip animBerserkerRun;
    public static TileStrip animBerserkerAttack;
    public static TileStrip animBerserkerDie;
    public static TileStrip animPirateRun;
    public static TileStrip animPirateAttack;
    public static TileStrip animPirateDie;
    public static TileStrip animYetiRun;
    public static TileStrip animYetiAttack;
    public static TileStrip animYetiDie;
    public static TileStrip animHero1Attack;
    public static TileStrip animHero1Weapon1;
    public static TileStrip animHero1Weapon2;
    public static TileStrip animHero1Die;
    public static TileStrip animHero1Win;
    public static TileStrip animHero2Attack;
    public static TileStrip animHero2Weapon1;
    public static TileStrip animHero2Weapon2;
    public static TileStrip animHero2Die;
    public static TileStrip animHero2Win;
    public static TileStrip animHero3Attack;
    public static TileStrip animHero3Weapon1;
    public static TileStrip animHero3Weapon2;
    public static TileStrip animHero3Die;
    public static TileStrip animHero3Win;

    /**
     * Fills the image and strip fields in one pass. loadImage swallows its own errors, so a
     * missing file only leaves that field null. An exception escaping any other call in the block
     * ends the pass, is only printed, and leaves every later field null.
     */
    public static void loadImages() {
        try {
            ResourceStore.imgGameIcon = ResourceStore.loadImage("/img/igm.png");
            ResourceStore.imgLogo = ResourceStore.loadImage("/img/logo.png");
            ResourceStore.imgPanel = ResourceStore.loadImage("/img/panel1.png");
            ResourceStore.imgPopupBg = ResourceStore.loadImage("/img/popup_bg.png");
            ResourceStore.imgMoveButton = ResourceStore.loadImage("/img/movebtn.png");
            ResourceStore.imgButtonA = ResourceStore.loadImage("/img/buttona.png");
            ResourceStore.imgButtonB = ResourceStore.loadImage("/img/buttonb.png");
            ResourceStore.imgClock = ResourceStore.loadImage("/img/clock.png");
            ResourceStore.imgTarget = ResourceStore.loadImage("/img/targe.png");
            ResourceStore.imgMinimap = ResourceStore.loadImage("/img/minimap.png");
            ResourceStore.imgFlagIcon = ResourceStore.loadImage("/img/iconflag.png");
            ResourceStore.imgLockIcon = ResourceStore.loadImage("/img/iconlock.png");
            ResourceStore.imgGift = ResourceStore.loadImage("/img/gift.png");
            ResourceStore.imgClose = ResourceStore.loadImage("/img/x.png");
            ResourceStore.imgMusicNote = ResourceStore.loadImage("/img/notnhac.png");
            ResourceStore.loadImage("/img/t.png");
            ResourceStore.imgBulletIcon = ResourceStore.loadImage("/img/iconbullet.png");
            ResourceStore.imgBackground0 = ResourceStore.loadImage("/img/background00.png");
            ResourceStore.imgBackground1 = ResourceStore.loadImage("/img/background03.png");
            ResourceStore.imgBackground2 = ResourceStore.loadImage("/img/background05.png");
            ResourceStore.imgRoad = ResourceStore.loadImage("/img/viahe.png");
            ResourceStore.imgBoard = ResourceStore.loadImage("/img/bang.png");
            ResourceStore.imgCloud1 = ResourceStore.loadImage("/img/may1.png");
            ResourceStore.imgCloud2 = ResourceStore.loadImage("/img/may2.png");
            ResourceStore.imgCloud3 = ResourceStore.loadImage("/img/may3.png");
            ResourceStore.imgPineForest = ResourceStore.loadImage("/img/rungthong.png");
            ResourceStore.imgDeadTree = ResourceStore.loadImage("/img/caykho.png");
            ResourceStore.imgTree2 = ResourceStore.loadImage("/img/cay2.png");
            ResourceStore.imgTree4 = ResourceStore.loadImage("/img/cay4.png");
            ResourceStore.imgSnowman = ResourceStore.loadImage("/img/nguoituyet.png");
            ResourceStore.imgHouse1 = ResourceStore.loadImage("/img/house1.png");
            ResourceStore.imgHouse2 = ResourceStore.loadImage("/img/house2.png");
            ResourceStore.imgHouse3 = ResourceStore.loadImage("/img/house3.png");
            ResourceStore.imgSnowHouse1 = ResourceStore.loadImage("/img/tuyetnha1.png");
            ResourceStore.imgSnowHouse2 = ResourceStore.loadImage("/img/tuyetnha2.png");
            ResourceStore.imgSnowHouse3 = ResourceStore.loadImage("/img/tuyetnha3.png");
            ResourceStore.imgFountain = ResourceStore.loadImage("/img/phunnuoc.png");
            ResourceStore.imgPowerPole = ResourceStore.loadImage("/img/cotdien.png");
            ResourceStore.imgCar1 = ResourceStore.loadImage("/img/xe1.png");
            ResourceStore.imgCar2 = ResourceStore.loadImage("/img/xe2.png");
            ResourceStore.imgCar3 = ResourceStore.loadImage("/img/xe3.png");
            ResourceStore.animForeground = new TileStrip(ResourceStore.loadImage("/img/fg.png"), 8, 8);
            ResourceStore.animMenuButton = new TileStrip(ResourceStore.loadImage("/img/button_menu1.png"), 80, 20);
            ResourceStore.animMissionAvatar = new TileStrip(ResourceStore.loadImage("/img/missionava.png"), 100, 100);
            ResourceStore.animButton = new TileStrip(ResourceStore.loadImage("/img/button.png"), 13, 13);
            ResourceStore.animPanel = new TileStrip(ResourceStore.loadImage("/img/panel.png"), 50, 50);
            ResourceStore.animPause = new TileStrip(ResourceStore.loadImage("/img/pause.png"), 18, 18);
            ResourceStore.animWeaponAva = new TileStrip(ResourceStore.loadImage("/img/weapon_ava.png"), 38, 38);
            ResourceStore.animGold = new TileStrip(ResourceStore.loadImage("/img/gold.png"), 10, 15);
            ResourceStore.animBerserkerRun = new TileStrip(ResourceStore.loadImage("/img/berserker_run.png"), 43, 40);
            ResourceStore.animBerserkerAttack = new TileStrip(ResourceStore.loadImage("/img/berserker_atk.png"), 61, 45);
            ResourceStore.animBerserkerDie = new TileStrip(ResourceStore.loadImage("/img/berserker_die.png"), 48, 42);
            ResourceStore.animPirateRun = new TileStrip(ResourceStore.loadImage("/img/pirates_run.png"), 49, 50);
            ResourceStore.animPirateAttack = new TileStrip(ResourceStore.loadImage("/img/pirates_atk.png"), 85, 48);
            ResourceStore.animPirateDie = new TileStrip(ResourceStore.loadImage("/img/pirates_die.png"), 54, 42);
            ResourceStore.animYetiRun = new TileStrip(ResourceStore.loadImage("/img/yeti_run.png"), 62, 49);
            ResourceStore.animYetiAttack = new TileStrip(ResourceStore.loadImage("/img/yeti_atk.png"), 69, 74);
            ResourceStore.animYetiDie = new TileStrip(ResourceStore.loadImage("/img/yeti_die.png"), 63, 39);
            ResourceStore.animHero1Weapon1 = new TileStrip(ResourceStore.loadImage("/img/hero1_wp1.png"), 40, 42);
            ResourceStore.animHero1Weapon2 = new TileStrip(ResourceStore.loadImage("/img/hero1_wp2.png"), 41, 42);
            ResourceStore.animHero1Attack = new TileStrip(ResourceStore.loadImage("/img/hero1_atk3.png"), 52, 41);
            ResourceStore.animHero1Die = new TileStrip(ResourceStore.loadImage("/img/hero1_die.png"), 38, 40);
            ResourceStore.animHero1Win = new TileStrip(ResourceStore.loadImage("/img/hero1_win.png"), 35, 48);
            ResourceStore.animHero2Weapon1 = new TileStrip(ResourceStore.loadImage("/img/hero2_wp1.png"), 40, 39);
            ResourceStore.animHero2Weapon2 = new TileStrip(ResourceStore.loadImage("/img/hero2_wp2.png"), 46, 39);
            ResourceStore.animHero2Attack = new TileStrip(ResourceStore.loadImage("/img/hero2_atk3.png"), 50, 41);
            ResourceStore.animHero2Die = new TileStrip(ResourceStore.loadImage("/img/hero2_die.png"), 28, 37);
            ResourceStore.animHero2Win = new TileStrip(ResourceStore.loadImage("/img/hero2_win.png"), 22, 42);
            ResourceStore.animHero3Weapon1 = new TileStrip(ResourceStore.loadImage("/img/hero3_wp1.png"), 40, 40);
            ResourceStore.animHero3Weapon2 = new TileStrip(ResourceStore.loadImage("/img/hero3_wp2.png"), 40, 40);
            ResourceStore.animHero3Attack = new TileStrip(ResourceStore.loadImage("/img/hero3_atk3.png"), 50, 38);
            ResourceStore.animHero3Die = new TileStrip(ResourceStore.loadImage("/img/hero3_die.png"), 28, 38);
            ResourceStore.animHero3Win = new TileStrip(ResourceStore.loadImage("/img/hero3_win.png"), 29, 48);
            ResourceStore.animBlood = new TileStrip(ResourceStore.loadImage("/img/blood.png"), 24, 32);
            ResourceStore.animBullet = new TileStrip(ResourceStore.loadImage("/img/bullet.png"), 6, 6);
            ResourceStore.animFire = new TileStrip(ResourceStore.loadImage("/img/fire.png"), 30, 16);
        }
        catch (Exception exception) {
            System.out.println("loi load Cres");
            exception.printStackTrace();
        }
    }

    /**
     * Loads a resource from inside the application JAR with Image.createImage and returns null on
     * any failure. The exception itself is discarded and only a log line naming the path is
     * printed, so callers have to cope with null.
     */
    public static final Image loadImage(String string) {
        Image image = null;
        try {
            image = Image.createImage(string);
        }
        catch (Exception exception) {
        }
        if (image == null) {
            StringBuffer stringBuffer = new StringBuffer("Load image '");
            System.out.println(stringBuffer.append(string).append("': ERROR!!!").toString());
        }
        return image;
    }

    /**
     * Stores n big-endian in byArray[n2] to byArray[n2 + 3], most significant byte first; for
     * example 300 (0x0000012C) becomes 0, 0, 1, 44. The byte cast keeps only the low 8 bits, so
     * >>> and >> give the same bytes. The argument order is value then offset, the reverse of
     * readInt's offset-first order.
     */
    private static void writeInt(int n, int n2, byte[] byArray) {
        byArray[n2] = (byte)(n >>> 24);
        byArray[n2 + 1] = (byte)(n >> 16);
        byArray[n2 + 2] = (byte)(n >> 8);
        byArray[n2 + 3] = (byte)n;
    }

    /**
     * Inverse of writeInt: rebuilds an int from four big-endian bytes starting at n. Each byte is
     * masked with 255 first because Java bytes are signed, and a byte of -1 would otherwise widen
     * to 0xFFFFFFFF and swamp the higher bytes in the OR. With the mask, the bytes 0, 0, 1, 44
     * give 300 and four bytes of -1 give -1.
     */
    private static int readInt(int n, byte[] byArray) {
        return (byArray[n] & 255) << 24 | (byArray[n + 1] & 255) << 16 | (byArray[n + 2] & 255) << 8 | (byArray[n + 3] & 255);
    }

    /**
     * Game record in store "BRData", 45 bytes. Gold is at 0-3, wave at 4-7, itemCounts[n] at 4n+4,
     * levelCompleted[n] at byte n+32, hero2Unlocked at 43 and hero3Unlocked at 44. Index 0 of
     * either array is never stored or restored.
     */
    public static boolean loadGame() {
        // Null here covers an absent store, a missing record 1 and any read error alike;
        // readRecord does not tell them apart.
        byte[] byArray = ResourceStore.readRecord("BRData");
        System.out.println("load game...");
        // Exactly 45 bytes are required, so a record of any other size is rejected before any
        // GameScreen2 field changes, and the caller sees false.
        if (byArray == null || byArray.length != 45) {
            System.out.println("load game fail.");
            return false;
        }
        GameScreen2.gold = ResourceStore.readInt(0, byArray);
        GameScreen2.wave = ResourceStore.readInt(4, byArray);
        // Slot n starts at 4n + 4, so n = 1 starts at byte 8 and n = 6 ends at byte 31. For the
        // int slots to stay below the flags that begin at byte 32, itemCounts can have at most 7
        // entries.
        int n = 1;
        while (n < GameScreen2.itemCounts.length) {
            GameScreen2.itemCounts[n] = ResourceStore.readInt((n << 2) + 4, byArray);
            ++n;
        }
        int n2 = 1;
        // Flag n is byte n + 32, so flags 1 to 10 fill bytes 33 to 42, just below the hero bytes;
        // levelCompleted can therefore have at most 11 entries.
        while (n2 < GameScreen2.levelCompleted.length) {
            // Any non-zero byte reads as true, not only the 1 that saveGame writes.
            GameScreen2.levelCompleted[n2] = byArray[n2 + 32] != 0;
            ++n2;
        }
        GameScreen2.hero2Unlocked = byArray[43] != 0;
        GameScreen2.hero3Unlocked = byArray[44] != 0;
        System.out.println("load game done.");
        return true;
    }

    public static void saveGame() {
        // A new array starts all zero, so bytes no field writes, such as byte 32, are saved as 0.
        byte[] byArray = new byte[45];
        ResourceStore.writeInt(GameScreen2.gold, 0, byArray);
        ResourceStore.writeInt(GameScreen2.wave, 4, byArray);
        // Starting at n = 1 matters here, because slot n = 0 would land at (0 << 2) + 4 = 4 and
        // overwrite wave.
        int n = 1;
        while (n < GameScreen2.itemCounts.length) {
            ResourceStore.writeInt(GameScreen2.itemCounts[n], (n << 2) + 4, byArray);
            ++n;
        }
        int n2 = 1;
        while (n2 < GameScreen2.levelCompleted.length) {
            // Each flag takes one byte, stored as 1 or 0.
            byArray[n2 + 32] = (byte)(GameScreen2.levelCompleted[n2] ? 1 : 0);
            ++n2;
        }
        byArray[43] = (byte)(GameScreen2.hero2Unlocked ? 1 : 0);
        byArray[44] = (byte)(GameScreen2.hero3Unlocked ? 1 : 0);
        // writeRecord creates the store on the first save and overwrites record 1 after that. A
        // failure is only printed, and saveGame returns nothing, so callers cannot detect it.
        ResourceStore.writeRecord(byArray, "BRData");
        // Printed after the write attempt, whether or not the write succeeded.
        System.out.println("save game...");
    }

    /**
     * Restores level, maxHp, exp and expToLevel of the shared hud from BRData1, at offsets 0, 4, 8
     * and 12. On failure the hud keeps its current values, and hud fields outside these four are
     * never touched here.
     */
    public static boolean loadHero1() {
        byte[] byArray = ResourceStore.readRecord("BRData1");
        System.out.println("load hero1...");
        // Twenty bytes hold four ints plus bytes 16 to 19, which the saver leaves at zero and
        // nothing reads.
        if (byArray == null || byArray.length != 20) {
            System.out.println("load hero1 fail.");
            return false;
        }
        // The target is the single shared hud, so a successful load replaces whichever hero's
        // stats it held before.
        GameScreen2.hud.level = ResourceStore.readInt(0, byArray);
        GameScreen2.hud.maxHp = ResourceStore.readInt(4, byArray);
        GameScreen2.hud.exp = ResourceStore.readInt(8, byArray);
        GameScreen2.hud.expToLevel = ResourceStore.readInt(12, byArray);
        System.out.println("load hero1 done.");
        return true;
    }

    /**
     * Writes the four hud stats at the offsets loadHero1 reads; whatever the hud describes at the
     * moment of the call is what BRData1 will hold.
     */
    public static void saveHero1() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.hud.level, 0, byArray);
        ResourceStore.writeInt(GameScreen2.hud.maxHp, 4, byArray);
        ResourceStore.writeInt(GameScreen2.hud.exp, 8, byArray);
        ResourceStore.writeInt(GameScreen2.hud.expToLevel, 12, byArray);
        ResourceStore.writeRecord(byArray, "BRData1");
        System.out.println("save hero1...");
    }

    /**
     * Same layout and checks as loadHero1, read from BRData2. Only the store name separates hero
     * slots, so passing the wrong name restores another hero's stats without any error.
     */
    public static boolean loadHero2() {
        byte[] byArray = ResourceStore.readRecord("BRData2");
        System.out.println("load hero2...");
        if (byArray == null || byArray.length != 20) {
            System.out.println("load hero2 fail.");
            return false;
        }
        // Overwrites the same shared hud fields that loadHero1 and loadHero3 write.
        GameScreen2.hud.level = ResourceStore.readInt(0, byArray);
        GameScreen2.hud.maxHp = ResourceStore.readInt(4, byArray);
        GameScreen2.hud.exp = ResourceStore.readInt(8, byArray);
        GameScreen2.hud.expToLevel = ResourceStore.readInt(12, byArray);
        System.out.println("load hero2 done.");
        return true;
    }

    /**
     * Mirror of loadHero2: four ints at offsets 0 to 12 of a 20-byte record in BRData2, with bytes
     * 16 to 19 left at zero.
     */
    public static void saveHero2() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.hud.level, 0, byArray);
        ResourceStore.writeInt(GameScreen2.hud.maxHp, 4, byArray);
        ResourceStore.writeInt(GameScreen2.hud.exp, 8, byArray);
        ResourceStore.writeInt(GameScreen2.hud.expToLevel, 12, byArray);
        ResourceStore.writeRecord(byArray, "BRData2");
        System.out.println("save hero2...");
    }

    /**
     * Same 20-byte hero layout, read from BRData3; returns false and leaves the hud as it was if
     * the record is absent or the wrong size.
     */
    public static boolean loadHero3() {
        byte[] byArray = ResourceStore.readRecord("BRData3");
        System.out.println("load hero3...");
        if (byArray == null || byArray.length != 20) {
            System.out.println("load hero3 fail.");
            return false;
        }
        GameScreen2.hud.level = ResourceStore.readInt(0, byArray);
        GameScreen2.hud.maxHp = ResourceStore.readInt(4, byArray);
        GameScreen2.hud.exp = ResourceStore.readInt(8, byArray);
        GameScreen2.hud.expToLevel = ResourceStore.readInt(12, byArray);
        System.out.println("load hero3 done.");
        return true;
    }

    /**
     * Mirror of loadHero3, storing the current hud stats in BRData3.
     */
    public static void saveHero3() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.hud.level, 0, byArray);
        ResourceStore.writeInt(GameScreen2.hud.maxHp, 4, byArray);
        ResourceStore.writeInt(GameScreen2.hud.exp, 8, byArray);
        ResourceStore.writeInt(GameScreen2.hud.expToLevel, 12, byArray);
        ResourceStore.writeRecord(byArray, "BRData3");
        System.out.println("save hero3...");
    }

    /**
     * Short weapon layout: 20 bytes in BRData4 holding ammo, level, damage, maxDamage and cost at
     * offsets 0, 4, 8, 12 and 16. The stageConfig fields outside this layout (upgradeLevel,
     * durability, maxDurability and repairCost) keep whatever they already held.
     */
    public static boolean loadWeapon1() {
        byte[] byArray = ResourceStore.readRecord("BRData4");
        System.out.println("load wp1...");
        // Length 20 tells this layout apart from the 40-byte one; a 40-byte record found here is
        // rejected, not read with shifted offsets.
        if (byArray == null || byArray.length != 20) {
            System.out.println("load wp1 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(16, byArray);
        System.out.println("load wp1 done.");
        return true;
    }

    /**
     * Writes the five fields at the offsets loadWeapon1 reads, filling all 20 bytes. stageConfig
     * is shared, so whatever it holds at the moment of the call is what BRData4 stores.
     */
    public static void saveWeapon1() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 16, byArray);
        ResourceStore.writeRecord(byArray, "BRData4");
        System.out.println("save wp1...");
    }

    /**
     * Long weapon layout: 40 bytes in BRData5 holding nine ints: ammo at 0, level at 4,
     * upgradeLevel at 8, damage at 12, durability at 16, maxDamage at 20, maxDurability at 24,
     * cost at 28 and repairCost at 32. Damage sits at 12 here but at 8 in the short layout, so one
     * reader cannot serve both layouts.
     */
    public static boolean loadWeapon2() {
        byte[] byArray = ResourceStore.readRecord("BRData5");
        System.out.println("load wp2...");
        // Nine ints need 36 bytes, but the check demands exactly 40, matching the array size used
        // by saveWeapon2.
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp2 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp2 done.");
        return true;
    }

    /**
     * Packs all nine stageConfig fields at the offsets loadWeapon2 reads; bytes 36 to 39 stay zero
     * from the array's creation.
     */
    public static void saveWeapon2() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData5");
        System.out.println("save wp2...");
    }

    /**
     * Same 40-byte long layout and checks as loadWeapon2, read from BRData6.
     */
    public static boolean loadWeapon3() {
        byte[] byArray = ResourceStore.readRecord("BRData6");
        System.out.println("load wp3...");
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp3 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp3 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon3, writing the nine shared stageConfig fields to BRData6.
     */
    public static void saveWeapon3() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData6");
        System.out.println("save wp3...");
    }

    /**
     * Short 20-byte layout as in loadWeapon1, read from BRData7; the four fields found only in the
     * long layout keep their previous values in stageConfig.
     */
    public static boolean loadWeapon4() {
        byte[] byArray = ResourceStore.readRecord("BRData7");
        System.out.println("load wp4...");
        if (byArray == null || byArray.length != 20) {
            System.out.println("load wp4 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(16, byArray);
        System.out.println("load wp4 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon4, writing five ints to BRData7.
     */
    public static void saveWeapon4() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 16, byArray);
        ResourceStore.writeRecord(byArray, "BRData7");
        System.out.println("save wp4...");
    }

    /**
     * Long 40-byte layout, read from BRData8. Each weapon's store is BRData followed by its number
     * plus 3 (weapon 5 gives BRData8). Weapons 2, 3, 5, 6, 8 and 9 use the long layout, and
     * weapons 1, 4 and 7 use the short one.
     */
    public static boolean loadWeapon5() {
        byte[] byArray = ResourceStore.readRecord("BRData8");
        System.out.println("load wp5...");
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp5 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp5 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon5, writing all nine fields to BRData8.
     */
    public static void saveWeapon5() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData8");
        System.out.println("save wp5...");
    }

    /**
     * Long 40-byte layout from BRData9 (weapon 6 plus 3); returns false with stageConfig unchanged
     * if the record is absent or not 40 bytes.
     */
    public static boolean loadWeapon6() {
        byte[] byArray = ResourceStore.readRecord("BRData9");
        System.out.println("load wp6...");
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp6 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp6 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon6, writing BRData9.
     */
    public static void saveWeapon6() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData9");
        System.out.println("save wp6...");
    }

    /**
     * Short 20-byte layout from BRData10; damage is read from offset 8, not the 12 used by
     * long-layout weapons.
     */
    public static boolean loadWeapon7() {
        byte[] byArray = ResourceStore.readRecord("BRData10");
        System.out.println("load wp7...");
        if (byArray == null || byArray.length != 20) {
            System.out.println("load wp7 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(16, byArray);
        System.out.println("load wp7 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon7, writing five ints to BRData10.
     */
    public static void saveWeapon7() {
        byte[] byArray = new byte[20];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 16, byArray);
        ResourceStore.writeRecord(byArray, "BRData10");
        System.out.println("save wp7...");
    }

    /**
     * Long 40-byte layout from BRData11, with the same nine offsets as loadWeapon2.
     */
    public static boolean loadWeapon8() {
        byte[] byArray = ResourceStore.readRecord("BRData11");
        System.out.println("load wp8...");
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp8 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp8 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon8, writing BRData11.
     */
    public static void saveWeapon8() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData11");
        System.out.println("save wp8...");
    }

    /**
     * Long 40-byte layout from BRData12, the highest-numbered store these methods use.
     */
    public static boolean loadWeapon9() {
        byte[] byArray = ResourceStore.readRecord("BRData12");
        System.out.println("load wp9...");
        if (byArray == null || byArray.length != 40) {
            System.out.println("load wp9 fail.");
            return false;
        }
        GameScreen2.stageConfig.ammo = ResourceStore.readInt(0, byArray);
        GameScreen2.stageConfig.level = ResourceStore.readInt(4, byArray);
        GameScreen2.stageConfig.upgradeLevel = ResourceStore.readInt(8, byArray);
        GameScreen2.stageConfig.damage = ResourceStore.readInt(12, byArray);
        GameScreen2.stageConfig.durability = ResourceStore.readInt(16, byArray);
        GameScreen2.stageConfig.maxDamage = ResourceStore.readInt(20, byArray);
        GameScreen2.stageConfig.maxDurability = ResourceStore.readInt(24, byArray);
        GameScreen2.stageConfig.cost = ResourceStore.readInt(28, byArray);
        GameScreen2.stageConfig.repairCost = ResourceStore.readInt(32, byArray);
        System.out.println("load wp9 done.");
        return true;
    }

    /**
     * Mirror of loadWeapon9, writing BRData12.
     */
    public static void saveWeapon9() {
        byte[] byArray = new byte[40];
        ResourceStore.writeInt(GameScreen2.stageConfig.ammo, 0, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.level, 4, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.upgradeLevel, 8, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.damage, 12, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.durability, 16, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDamage, 20, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.maxDurability, 24, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.cost, 28, byArray);
        ResourceStore.writeInt(GameScreen2.stageConfig.repairCost, 32, byArray);
        ResourceStore.writeRecord(byArray, "BRData12");
        System.out.println("save wp9...");
    }

    /**
     * Returns the bytes of record 1 in the named store, or null if any step throws; the exception
     * is printed and swallowed.
     */
    private static byte[] readRecord(String string) {
        try {
            // Passing false means a store that does not exist yet is not created. openRecordStore
            // throws instead, which lands in the catch and yields null, the normal outcome before
            // the first save.
            RecordStore recordStore = RecordStore.openRecordStore(string, false);
            try {
                // RMS record IDs start at 1, so this is the first record ever added to the store,
                // the one writeRecord adds.
                return recordStore.getRecord(1);
            } finally {
                // Runs even when getRecord throws, so the store is closed before the exception
                // reaches the outer catch.
                recordStore.closeRecordStore();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the array as record 1 of the named store, creating the store if it is missing;
     * failures are printed and never reported to the caller.
     */
    private static void writeRecord(byte[] byArray, String string) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(string, true);
            try {
                // An empty store gets its first record through addRecord, which in a fresh store
                // receives ID 1. Later saves overwrite record 1 in place, so each store keeps a
                // single record.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(byArray, 0, byArray.length);
                } else {
                    recordStore.setRecord(1, byArray, 0, byArray.length);
                }
            } finally {
                // Closing in finally releases the store even when addRecord or setRecord throws.
                recordStore.closeRecordStore();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
