/*
 * Runs the game on a full-screen MIDP canvas. The constructor builds the seven screen objects,
 * fills the shared Strings labels, loads saved progress (or restarts it), picks the hero art and
 * creates the loop thread. start then launches that thread with the title screen active. The
 * static screen field names the active screen: each frame the loop calls its update, then repaints
 * and waits for the paint to finish. The key and pointer callbacks only write shared static state
 * (the keys flags and Screen.pointerX, pointerY and pointerState), which screens read during
 * update.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

    private static boolean running;
    private static boolean paused;
    static boolean pointerEnabled;
    static int width;
    static int height;
    private long frameStart;
    private long frameTime = 0L;
    /**
     * Held-input flags, each set by keyPressed and cleared by the matching keyReleased. Keypad
     * digits land on their own index, so KEY_NUM2 (code 50) sets index 2. Indices 12 and 13 take
     * only negative device codes.
     */
    static boolean keys[] = new boolean[14];
    /**
     * Target frame length in milliseconds; at 70 the loop runs near 14 frames per second.
     */
    static int frameDelay = 70;
    static Screen screen;
    static GameScreen2 playScreen;
    static GameScreen3 menuScreen;
    static TextScreen textScreen;
    private static TitleScreen titleScreen;
    static ShopScreen2 briefingScreen;
    static UpgradeScreen heroScreen;
    static ShopScreen storeScreen;
    private Thread gameThread;
    private static int lastKey;
    public static int framesPerMinute;

    public GameCanvas() {
        this.setFullScreenMode(true);
        // The size is read before any screen is built because GameScreen3's constructor lays out
        // its positions from width and height.
        width = this.getWidth();
        height = this.getHeight();
        playScreen = new GameScreen2();
        textScreen = new TextScreen();
        menuScreen = new GameScreen3();
        briefingScreen = new ShopScreen2();
        titleScreen = new TitleScreen();
        heroScreen = new UpgradeScreen();
        storeScreen = new ShopScreen();
        ResourceStore.loadImages();
        Strings.menuLabels = new String[]{"BẮT ĐẦU", "NHÂN VẬT", "KHO VŨ KHÍ", "CHƠI MỚI", "GIÚP ĐỠ", "THOÁT"};
        String[] statLabels = new String[]{"UY LỰC", "ĐẠN"};
        Strings.levelLabel = "Cấp độ";
        Strings.soundOffLabel = "Tắt âm thanh";
        Strings.soundOnLabel = "Bật âm thanh";
        Strings.missionHeader = "NHIỆM VỤ  ";
        Strings.missionFailed = "Nhiệm vụ thất bại";
        Strings.missionSucceeded = "Nhiệm vụ thành công";
        Strings.buyAmmoLabel = "MUA ĐẠN";
        Strings.backLabel = "QUAY LẠI";
        Strings.exitLabel = "THOÁT";
        Strings.yesLabel = "CÓ";
        Strings.noLabel = "KHÔNG";
        Strings.powerLabel = "Uy Lực";
        Strings.ammoLabel = "Đạn";
        Strings.totalLabel = "Tổng cộng: ";
        Strings.bonusLabel = "Thưởng: ";
        Strings.dayLabel = "NGÀY ";
        Strings.healthLabel = "Máu";
        Strings.missionLabel = "Nhiệm Vụ ";
        Strings.unlockLabel = "MỞ KHÓA";
        Strings.unlockHint1 = "Cần 10000~ và nhân vật 1 đạt cấp độ 10 để mở khóa.";
        Strings.unlockHint2 = "Cần 20000~ và nhân vật 2 đạt cấp độ 10 để mở khóa.";
        Strings.notEnoughMoney = "Bạn không đủ chi phí để nâng cấp.";
        Strings.upgradeSuccess = "Nâng cấp thành công.";
        Strings.ammoBought = "Đã mua đạn thành công. Số lượng ";
        Strings.exitPrompt = "Bạn muốn thoát khỏi trò chơi?";
        Strings.saveWarning = "Dữ liệu sẽ mất bạn có muốn tiếp tục?";
        Strings.controlsHelp = "Sử dụng phím 2,8 để đổi vũ khí, phím 4,6 để di chuyển và phím 5 để sử dụng vũ khí.";
        Strings.completeDistance = "Hoàn thành quãng đường: ";
        Strings.killsLabel = "Tiêu diệt: ";
        Strings.surviveLabel = "Sống sót sau: ";
        Strings.secondsSuffix = " giây";
        Strings.minutesSuffix = " phút ";
        Strings.knifeName = "Dao Găm";
        Strings.machineGunName = "Súng Máy";
        Strings.flamethrowerName = "Súng Lửa";
        Strings.tonfaName = "Tonfa";
        Strings.pliersName = "Kìm Điện";
        // The labels are assigned before the save is read. When loadGame returns false,
        // restartGame runs in its place, and the hero flags checked next come from whichever of
        // the two ran.
        if (!ResourceStore.loadGame()) {
            playScreen.restartGame();
        }
        // heroId 13, 14 and 15 select the hero sprite drawn in GameScreen3.paint. hero3Unlocked is
        // checked before hero2Unlocked.
        if (GameScreen2.hero3Unlocked) {
            ResourceStore.loadHero3();
            playScreen.heroId = 15;
        } else if (GameScreen2.hero2Unlocked) {
            ResourceStore.loadHero2();
            playScreen.heroId = 14;
        } else {
            ResourceStore.loadHero1();
            playScreen.heroId = 13;
        }
        // With frameDelay 70 this is 4200.
        framesPerMinute = frameDelay * 60;
        // The thread is only created here; start() is what starts it.
        this.gameThread = new Thread(this);
    }

    public static void pauseUpdates() {
        paused = true;
    }

    public static void resumeUpdates() {
        paused = false;
    }

    public static void stopLoop() {
        running = false;
    }

    public final void start() {
        // running must be true before the thread starts, or run would read false and return at
        // once. screen is set afterwards, which run tolerates because it skips frames while screen
        // is null.
        running = true;
        this.gameThread.start();
        screen = titleScreen;
    }

    protected final void paint(Graphics graphics) {
        if (screen != null) {
            screen.paint(graphics);
            // Restores a full-canvas clip and undoes any translate the screen left behind, so the
            // next paint starts from the origin.
            graphics.setClip(0, 0, width, height);
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        }
    }

    public final void run() {
        this.frameTime = 0L;
        while (running) {
            try {
                // frameStart is taken before the 1 ms yield, so the measured frameTime includes
                // that yield.
                this.frameStart = System.currentTimeMillis();
                Thread.sleep(1L);
                // While paused, or with no screen, nothing is updated or drawn, but the loop still
                // paces itself at frameDelay.
                if (!paused && screen != null) {
                    if (this.hasPointerEvents()) {
                        pointerEnabled = true;
                    } else {
                        pointerEnabled = false;
                    }
                    if (screen != null) {
                        screen.update();
                    }
                    this.repaint();
                    // serviceRepaints blocks until the pending paint has run, so the drawing time
                    // is counted in frameTime.
                    this.serviceRepaints();
                }
                this.frameTime = System.currentTimeMillis() - this.frameStart;
                // Keep a fixed frame rate.
                if (this.frameTime < frameDelay) {
                    try {
                        Thread.sleep(frameDelay - this.frameTime);
                    } catch (InterruptedException interrupted) {
                    }
                } else {
                    Thread.sleep(1L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each group of codes (a keypad digit code, a negative device code and two letter codes) sets
     * one flag. An unrecognized code sets no flag but is still stored in lastKey.
     */
    protected final void keyPressed(int keyCode) {
        this.getGameAction(keyCode);
        switch (keyCode) {
            case -1:
            case 50:
            case 69:
            case 101:
                keys[2] = true;
                break;
            case -5:
            case 53:
            case 68:
            case 100:
                keys[5] = true;
                break;
            case -6:
            case -21:
                keys[12] = true;
                break;
            case -7:
            case -22:
                keys[13] = true;
                break;
            case -4:
            case 54:
            case 70:
            case 102:
                keys[6] = true;
                break;
            case -3:
            case 52:
            case 83:
            case 115:
                keys[4] = true;
                break;
            case -2:
            case 56:
            case 88:
            case 120:
                keys[8] = true;
                break;
        }
        lastKey = keyCode;
    }

    /**
     * Clears the same flag that keyPressed set for each code, so a flag stays true only while its
     * key is held. lastKey is left unchanged.
     */
    protected final void keyReleased(int keyCode) {
        this.getGameAction(keyCode);
        switch (keyCode) {
            case -7:
            case -22:
                keys[13] = false;
                break;
            case -6:
            case -21:
                keys[12] = false;
                break;
            case -5:
            case 53:
            case 68:
            case 100:
                keys[5] = false;
                break;
            case -4:
            case 54:
            case 70:
            case 102:
                keys[6] = false;
                break;
            case -3:
            case 52:
            case 83:
            case 115:
                keys[4] = false;
                break;
            case -2:
            case 56:
            case 88:
            case 120:
                keys[8] = false;
                break;
            case -1:
            case 50:
            case 69:
            case 101:
                keys[2] = false;
                break;
            default:
                break;
        }
    }

    /**
     * State 1 means pressed and not yet handled. GameScreen3.update turns it into key flags and
     * then sets it to 2.
     */
    protected final void pointerPressed(int x, int y) {
        if (lastKey == 0) {
            lastKey = -1;
        }
        Screen.pointerX = x;
        Screen.pointerY = y;
        Screen.pointerState = 1;
    }

    protected final void pointerDragged(int x, int y) {
        // Outside storeScreen, dragging into the bottom 26 px cancels the press.
        if (screen != storeScreen && y > height - 26) {
            // With a height of 320, any y above 294 sets state 0, which drops the press.
            Screen.pointerState = 0;
        } else {
            // Otherwise the state goes back to 1, so a screen that had already moved it to 2
            // handles the new position as a new press.
            Screen.pointerX = x;
            Screen.pointerY = y;
            Screen.pointerState = 1;
        }
    }

    /**
     * State 3 marks a release. GameScreen3 then clears the key flags and sets the state to 0.
     */
    protected final void pointerReleased(int x, int y) {
        Screen.pointerX = x;
        Screen.pointerY = y;
        Screen.pointerState = 3;
    }
}
