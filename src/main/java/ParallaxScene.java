/*
 * Draws the scrolling backdrop for each level. drawScene fills the view, draws tiled strips and a
 * level-specific HUD, moves and draws three clouds, then places fixed house, tree and fountain
 * clusters. drawFarLayer adds rows of trees, snowmen or power poles that span the map and, on
 * levels 3, 6 and 9, moves and draws three cars. Both methods read the level, scroll position,
 * screen size and map width from GameScreen2, GameCanvas and MapLoader on every call, and take
 * their images from ResourceStore. Because the view's top-left corner is at (scrollX, scrollY),
 * items fixed to the screen add the scroll position and scenery fixed to the map does not. Cloud,
 * car and counter state lives in instance fields and advances each time a method is called.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class ParallaxScene {
  private int nearX = 25;   // cloud X, moves 1px every other frame (Cloud1)
  private int midX = 150;   // cloud X, moves 2px every other frame (Cloud3)
  private int farX = 100;   // cloud X, moves 3px every other frame (Cloud2)
  private int frameCounter = 0; // incremented each drawScene call, kept within 0–9

  // Horizontal HUD offset, set from the screen width in the constructor.
  private int scoreOffsetX;
  // Minimap icon left shift; zero on screens wider than 240px.
  private int iconOffsetX;
  // Minimap icon vertical shift; zeroed alongside iconOffsetX on the w>240 path.
  private int iconOffsetY;

  /**
   * HUD anchor, recomputed at the start of every drawScene call and read only by the HUD drawing
   * in section 1.
   */
  private int scoreX;
  private int scoreY;

  // Per-frame layout values used by drawScene.
  private int drawX;
  /**
   * Row anchors, recomputed in drawScene from scrollY and the canvas height so the scenery rows
   * follow vertical scrolling.
   */
  private int baseY;
  private int rowY1;
  private int rowY2;
  private int rowY0;
  private int rowY3;
  private int tileSpacing; // horizontal spacing between main tiles
  /**
   * gapA, gapB, stepC and stepD are reset to the constants 60, 60, 71 and 84 on each drawScene
   * call; nothing else writes them.
   */
  private int gapA;
  private int gapB;
  private int stepC;
  private int stepD;

  /**
   * Shared by all instances; only randomOffset draws from it.
   */
  private static Random random = new Random();
  /**
   * Map x positions of the three cars, drawn with imgCar1, imgCar2 and imgCar3; only the level
   * 3/6/9 branch of drawFarLayer reads or moves them.
   */
  private int towerXa;
  private int towerXb;
  private int towerXc;
  // Scroll speed of the cars on levels 3/6/9.
  private int scrollSpeed;

  /**
   * Reads GameScreen2.level and GameCanvas.width once, so the scene must be built after the level
   * is set; a later level change does not reset the car positions or the HUD offsets.
   */
  public ParallaxScene() {
    // A screen exactly 240px wide takes the narrow branch, which shifts the HUD 45px right and
    // moves the minimap 40px left and 20px down.
    if (GameCanvas.width > 240) {
      this.scoreOffsetX = 0;
      this.iconOffsetX  = 0;
      this.iconOffsetY  = 0;
    } else {
      this.scoreOffsetX = 45;
      this.iconOffsetX  = 40;
      this.iconOffsetY  = 20;
    }
    // Starting car positions per level.
    if (GameScreen2.level == 3) {
      this.towerXa = 1000;
      this.towerXb = 3000;
      this.towerXc = 6000;
    } else if (GameScreen2.level == 6) {
      this.towerXa = 6000;
      this.towerXb = 1000;
      this.towerXc = 3000;
    } else if (GameScreen2.level == 9) {
      this.towerXa = 3000;
      this.towerXb = 6000;
      this.towerXc = 1000;
    }
    // Pixels each car moves left per drawFarLayer call while the menu is closed; a car starting at
    // 1000 passes the -120 cutoff on its 75th step, at -125.
    this.scrollSpeed = 15;
  }

  // Returns a random X offset in [min, 79]; max is not used.
  private static int randomOffset(int min, int max) {
    // nextInt needs a positive bound, so min has to stay below 80 or IllegalArgumentException is
    // thrown; the callers pass 20, 30 or 40, which give the ranges 20-79, 30-79 and 40-79.
    return min + random.nextInt(80 - min);
  }

  /**
   * Draws the map-fixed rows for the current level at plain map x positions, looping over the
   * whole map width and leaving off-screen sprites to the Graphics clip. On levels 3, 6 and 9 it
   * also moves the cars, so each extra call in one frame moves them another 15px. Levels outside 1
   * to 10 draw nothing. Anchor 0 is treated as top-left by MIDP Graphics.
   */
  public final void drawFarLayer(Graphics g) {
    switch (GameScreen2.level) {
      case 1:
      case 4:
      case 7:
      case 10:
        // Relies on GameScreen2.treeSpacing being positive; a zero or negative step would never
        // reach the bound. Trees start one screen width plus 30 into the map and stop 70px before
        // its end.
        for (int i = GameCanvas.width + 30; i < MapLoader.mapPixelWidth - 70; i += GameScreen2.treeSpacing) {
          // Example: width 240, mapPixelWidth 2000 and treeSpacing 300 put trees at x 270, 570,
          // 870, 1170, 1470 and 1770; 2070 fails the 1930 bound.
          g.drawImage(
              ResourceStore.imgTree4,
              i,
              GameScreen2.scrollY + (GameCanvas.height - 210),
              0);
        }
        break;
      case 2:
      case 5:
      case 8:
        // Dead trees use the same start, spacing and end bound as the tree row of levels 1/4/7/10,
        // but sit 122px above the bottom instead of 210.
        for (int i = GameCanvas.width + 30; i < MapLoader.mapPixelWidth - 70; i += GameScreen2.treeSpacing) {
          g.drawImage(
              ResourceStore.imgDeadTree,
              i,
              GameScreen2.scrollY + (GameCanvas.height - 122),
              0);
        }
        // Two snowman rows share the snowmanSpacing step. This row starts at mid-screen.
        for (int i = GameCanvas.width / 2; i < MapLoader.mapPixelWidth - 70; i += GameScreen2.snowmanSpacing) {
          g.drawImage(
              ResourceStore.imgSnowman,
              i,
              GameScreen2.scrollY + (GameCanvas.height - 50),
              0);
        }
        // Second snowman row starts 50px past one screen width and draws each snowman as a pair
        // 20px apart, the right one 3px higher; only the left one's x is tested against the end
        // bound.
        for (int i = GameCanvas.width + 50; i < MapLoader.mapPixelWidth - 70; i += GameScreen2.snowmanSpacing) {
          g.drawImage(
              ResourceStore.imgSnowman,
              i,
              GameScreen2.scrollY + (GameCanvas.height - 65),
              0);
          g.drawImage(
              ResourceStore.imgSnowman,
              i + 20,
              GameScreen2.scrollY + (GameCanvas.height - 68),
              0);
        }
        break;
      case 3:
      case 6:
      case 9:
        // Power-pole row: tile across the map width at a fixed vertical position.
        // Pole sprite is 165px wide; loop count covers the full map width.
        for (int i = 0; i <= MapLoader.mapPixelWidth / 165; i++) {
          // Example: mapPixelWidth 1000 gives 1000 / 165 = 6, so poles are drawn at x 0, 165, up
          // to 990, and the last one reaches 1155, past the map end.
          g.drawImage(
              ResourceStore.imgPowerPole,
              i * 165,
              GameScreen2.scrollY + (GameCanvas.height - 171),
              0);
        }
        // Move cars left each frame and recycle them when they leave the left edge.
        // Cars stay still while the menu is open.
        ParallaxScene scene = this;
        if (!GameScreen2.menuOpen) {
          scene.towerXa -= scene.scrollSpeed;
          scene.towerXb -= scene.scrollSpeed;
          scene.towerXc -= scene.scrollSpeed;
          // Car 1 is recycled only below -120, cars 2 and 3 below -75, and each respawns 30 to
          // 79px past the map's right end. Example: a car at -60 moves to -75, which is kept, then
          // to -90, where car 2 or 3 respawns while car 1 goes on through -105 and -120 to -135.
          if (scene.towerXa < -120) {
            scene.towerXa = MapLoader.mapPixelWidth + randomOffset(30, 80);
          }
          if (scene.towerXb < -75) {
            scene.towerXb = MapLoader.mapPixelWidth + randomOffset(30, 80);
          }
          if (scene.towerXc < -75) {
            scene.towerXc = MapLoader.mapPixelWidth + randomOffset(30, 80);
          }
        }

        // Cars are drawn even while the menu is open, so they stay visible while frozen; their x
        // is in map space, so they pass under the view as it scrolls.
        g.drawImage(
            ResourceStore.imgCar1,
            this.towerXa,
            GameScreen2.scrollY + (GameCanvas.height - 70),
            0);
        g.drawImage(
            ResourceStore.imgCar2,
            this.towerXb,
            GameScreen2.scrollY + (GameCanvas.height - 70),
            0);
        g.drawImage(
            ResourceStore.imgCar3,
            this.towerXc,
            GameScreen2.scrollY + (GameCanvas.height - 70),
            0);
        break;
    }
  }

  /**
   * Paints one frame of background in three sections: the full-view fill with strips and HUD, then
   * the clouds, then the scenery clusters. Each call advances the frame counter and may move the
   * clouds, so two calls in one frame make the clouds drift twice as fast. Levels outside 1 to 10
   * get only the clouds, and levels 3, 6 and 9 get no section-3 scenery.
   */
  public final void drawScene(Graphics g) {
    // HUD anchor follows the scroll position.
    this.scoreX = GameScreen2.scrollX + (GameCanvas.width / 2) + 10 + this.scoreOffsetX;
    this.scoreY = GameScreen2.scrollY + 2;

    // === Section 1: Background fill + level-specific sky/ground rendering ===
    switch (GameScreen2.level) {
      case 1:
      case 4:
      case 7:
        // Sky and background strips for levels 1, 4, 7.
        g.setColor(7851761);
        // This fill covers the whole view, so anything drawn to g earlier in the same frame is
        // hidden; drawFarLayer's rows show only if drawn after this method.
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY,
            GameCanvas.width,
            GameCanvas.height);

        // Tile the background strip right-to-left; startOffset adjusts phase for smooth scroll.
        int startOffset = GameScreen2.scrollX % 64;

        // Since i starts congruent to scrollX mod 64, each x = scrollX + width - i is congruent to
        // width mod 64, so the copies hold fixed map positions and scroll at full speed. Example:
        // scrollX 100 and width 240 give a start of 36 and copies at x 304, 240, 176, 112 and 48,
        // which is screen x 204 down to -52.
        for (int i = startOffset; i < GameCanvas.width + 64; i += 64) {
          g.drawImage(
              ResourceStore.imgBackground0,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 170),
              0);
        }
        // Repeats the same phase, so each forest copy shares its x with a background copy above
        // it.
        int startOffset2 = GameScreen2.scrollX % 64;

        for (int i = startOffset2; i < GameCanvas.width + 64; i += 64) {
          g.drawImage(
              ResourceStore.imgPineForest,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 120),
              0);
        }

        // Progress minimap with a red marker; hidden on game-over.
        if (!GameScreen2.gameOver) {
          // drawImage ignores the current colour, so the red set here is used only by the fillArc.
          g.setColor(16711680); // red dot color
          // On narrow screens the minimap's top-left is at (scoreX - 40, scrollY + 25); on wide
          // screens it is at (scoreX, scrollY + 5).
          g.drawImage(
              ResourceStore.imgMinimap,
              this.scoreX - this.iconOffsetX,
              (this.scoreY + 3) + this.iconOffsetY,
              0);
          // A 5x5 arc swept from 0 to 360 degrees gives a filled dot. percentDone is added as a
          // plain pixel offset, so a value of 50 puts the dot 50px right of the minimap's left
          // edge and 2px below its top.
          g.fillArc(
              (this.scoreX + GameScreen2.percentDone)
                  - this.iconOffsetX,
              (this.scoreY + 5) + this.iconOffsetY,
              5,
              5,
              0,
              360);
        }
        break;
      case 2:
      case 5:
      case 8:
        // Light blue sky with a light ground band over the bottom fifth.
        g.setColor(9164783);
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY,
            GameCanvas.width,
            GameCanvas.height);
        g.setColor(16053492);
        // Example: height 320 gives a band from y 256 to 320 below scrollY, which is the bottom
        // fifth; levels 3, 6 and 9 reuse this band in a different colour.
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY + (((GameCanvas.height << 2) / 5)),
            GameCanvas.width,
            GameCanvas.height / 5);
        // Two separate tile strips with different widths (122 / 112) create a parallax band effect.
        int startOffset3 = (GameScreen2.scrollX / 12) % 122;

        // Dividing scrollX by 12 before taking the remainder makes the screen x, width - i, move
        // 1px left for every 12px of scroll, a slow parallax layer. Example: scrollX 1200 and
        // width 240 give 100 % 122 = 100 and copies at screen x 140, 18 and -104.
        for (int i = startOffset3; i < GameCanvas.width + 122; i += 122) {
          g.drawImage(
              ResourceStore.imgBackground2,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 155),
              0);
        }
        // Full-speed strip: as with the 64px strips, the board copies hold fixed map positions 112
        // apart, and each one is paired with a flipped copy 50px lower.
        int startOffset4 = GameScreen2.scrollX % 112;

        for (int i = startOffset4; i < GameCanvas.width + 112; i += 112) {
          g.drawImage(
              ResourceStore.imgBoard,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 100),
              0);

          // Vertically flipped copy of the board's top 122x53 region.
          g.drawRegion(
              ResourceStore.imgBoard,
              0,
              0,
              122,
              53,
              1,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 50),
              0);
        }

        // Progress counter: shows current/target next to a target icon.
        if (!GameScreen2.gameOver) {
          // The target icon sits 20px left of scoreX and the count is drawn from scoreX + 20 with
          // anchor 3; for example progress 3 of target 10 shows as 3/10.
          g.drawImage(
              ResourceStore.imgTarget,
              this.scoreX - 20,
              this.scoreY + 5,
              0);
          FontBank.TextDrawer.drawText(
              g,
              String.valueOf(GameScreen2.progress)
                  .concat("/")
                  .concat(
                      String.valueOf(GameScreen2.targetProgress)),
              this.scoreX + 20,
              this.scoreY,
              3);
        }
        break;
      case 3:
      case 6:
      case 9:
        // Road level: sky fill, ground band, background strip + road strip.
        g.setColor(12116200);
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY,
            GameCanvas.width,
            GameCanvas.height);
        g.setColor(6912908);
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY + (((GameCanvas.height << 2) / 5)),
            GameCanvas.width,
            GameCanvas.height / 5);
        // Same 1/12-speed drift as the level 2/5/8 strip, here with a 96px period.
        int startOffset5 = (GameScreen2.scrollX / 12) % 96;

        for (int i = startOffset5; i < GameCanvas.width + 96; i += 96) {
          g.drawImage(
              ResourceStore.imgBackground1,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 158),
              0);
        }
        // The road moves at full speed like the board strip, with copies fixed in the map 112px
        // apart.
        int startOffset6 = GameScreen2.scrollX % 112;

        for (int i = startOffset6; i < GameCanvas.width + 112; i += 112) {
          g.drawImage(
              ResourceStore.imgRoad,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 96),
              0);
        }

        // Timer HUD: minutesLeft and remainderFrames divided by frameDelay.
        if (!GameScreen2.gameOver) {
          g.drawImage(
              ResourceStore.imgClock,
              this.scoreX - 20,
              this.scoreY,
              0);
          // Shows minutesLeft, then remainderFrames integer-divided by frameDelay, with no zero
          // padding: minutesLeft 2, remainderFrames 120 and frameDelay 4 give "2 : 30", and 20
          // frames give "2 : 5". frameDelay must be nonzero, or the division throws
          // ArithmeticException.
          FontBank.TextDrawer.drawText(
              g,
              String.valueOf(GameScreen2.minutesLeft)
                  .concat(" : ")
                  .concat(
                      String.valueOf(GameScreen2.remainderFrames / GameCanvas.frameDelay)),
              this.scoreX + 20,
              this.scoreY,
              3);
        }
        break;
      case 10:
        g.setColor(8180459);
        g.fillRect(
            GameScreen2.scrollX,
            GameScreen2.scrollY,
            GameCanvas.width,
            GameCanvas.height);

        // Background spans the full map width (divide by 72px tile width).
        for (int i = 0; i <= MapLoader.mapPixelWidth / 72; i++) {
          // Unlike the scrolling strips, these copies sit at fixed map x = i * 72 from 0 to just
          // past the map end; mapPixelWidth 1000 gives i from 0 to 13, the last at 936.
          g.drawImage(
              ResourceStore.imgBackground0,
              i * 72,
              GameScreen2.scrollY + (GameCanvas.height - 170),
              0);
        }
        // The forest keeps the full-speed 64px phase used on levels 1, 4 and 7.
        int startOffset7 = GameScreen2.scrollX % 64;

        for (int i = startOffset7; i < GameCanvas.width + 64; i += 64) {
          g.drawImage(
              ResourceStore.imgPineForest,
              GameScreen2.scrollX + GameCanvas.width - i,
              GameScreen2.scrollY + (GameCanvas.height - 120),
              0);
        }

        // Same HUD as levels 3/6/9.
        if (!GameScreen2.gameOver) {
          g.drawImage(
              ResourceStore.imgClock,
              this.scoreX - 20,
              this.scoreY,
              0);
          FontBank.TextDrawer.drawText(
              g,
              String.valueOf(GameScreen2.minutesLeft)
                  .concat(" : ")
                  .concat(
                      String.valueOf(GameScreen2.remainderFrames / GameCanvas.frameDelay)),
              this.scoreX + 20,
              this.scoreY,
              3);
        }
        break;
    }

    // === Section 2: Independent frame counter + cloud layer movement ===
    ParallaxScene scene = this;
    // Trace: after this increment the counter runs from 1 to 10; at 10 the move below happens
    // because 10 is even, the later check resets it to 0, and the next call sees 1.
    scene.frameCounter++;
    if (scene.frameCounter > 100) {
      scene.frameCounter = 0;
    }
    // Clouds move only on every other frame.
    if (scene.frameCounter % 2 == 0) {
      // Over ten calls the move happens on counts 2, 4, 6, 8 and 10, so nearX, midX and farX drift
      // 5, 10 and 15px left every ten frames.
      scene.nearX = scene.nearX - 1;
      scene.midX = scene.midX - 2;
      scene.farX = scene.farX - 3;
    }

    // Recycle each cloud layer when it exits the left edge, using its own spawn band.
    if (scene.nearX < -64) {
      // Clouds are placed relative to the screen (drawn at scrollX + x), so they respawn past the
      // screen width rather than the map width; width 240 puts nearX at 270-319, midX at 260-319
      // and farX at 280-319. This check runs on every call, including calls where the clouds did
      // not move.
      scene.nearX = GameCanvas.width + randomOffset(30, 80);
    }
    if (scene.midX < -64) {
      scene.midX = GameCanvas.width + randomOffset(20, 80);
    }
    if (scene.farX < -64) {
      scene.farX = GameCanvas.width + randomOffset(40, 80);
    }
    // Keep the counter within 0..9.
    if (scene.frameCounter > 9) {
      scene.frameCounter = 0;
    }

    // Cloud layers at -160, -140 and -125 from the bottom.
    g.drawImage(
        ResourceStore.imgCloud2, GameScreen2.scrollX + farX, GameScreen2.scrollY + GameCanvas.height - 160, 0);
    // Clouds are drawn in the order farX, nearX, midX, so where they cross, a later one covers an
    // earlier one.
    g.drawImage(
        ResourceStore.imgCloud1, GameScreen2.scrollX + nearX, GameScreen2.scrollY + GameCanvas.height - 140, 0);
    g.drawImage(
        ResourceStore.imgCloud3, GameScreen2.scrollX + midX, GameScreen2.scrollY + GameCanvas.height - 125, 0);

    // === Section 3: Procedural scenery layout ===
    // A shared base anchor (baseY) plus row offsets positions all
    // building/tree rows relative to one reference.
    this.baseY = (GameScreen2.scrollY + GameCanvas.height) - 177;
    this.rowY1 = this.baseY + 25;
    this.rowY2 = this.baseY + 41;
    this.rowY0 = this.baseY + 18;
    this.rowY3 = this.baseY + 54;
    // Layout step constants for the house, tree and fountain sprites.
    this.tileSpacing = 89;
    this.gapA = 60;
    this.gapB = 60;
    this.stepC = 71;
    this.stepD = 84;

    // drawX is a single running cursor re-used across all clusters.
    // Each "this.drawX += N" advances the cursor to place the next cluster.
    switch (GameScreen2.level) {
      case 1:
        // Every branch sets drawX to a fixed start before advancing it, so no offset carries over
        // from the last frame. Level 1 puts Tree2 at 35, House1 at 100, House2 at 189 and House3
        // at 249.
        this.drawX = 100;
        g.drawImage(ResourceStore.imgTree2, this.drawX - 65, this.rowY0, 0);
        g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX + this.tileSpacing, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.tileSpacing + this.gapA,
            this.rowY2,
            0);
        this.drawX += 1000; // advance cursor to next cluster
        g.drawImage(ResourceStore.imgHouse3, this.drawX, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse3, this.drawX + this.gapB, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.gapB),
            this.rowY1,
            0);
        // The trees start 230px into the second cluster: 1100 + 120 + 60 + 50 = 1330, then 1401
        // after one stepC.
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.gapB) + this.gapA + 50,
            this.rowY0,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.gapB) + this.gapA + 50 + this.stepC,
            this.rowY0,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.gapB) + this.gapA + 50 + this.stepC,
            this.rowY0,
            0);
        break;
      case 2:
      case 5:
      case 8:
        // Levels 2, 5 and 8 each draw their own opening group from their own start (0, 300 and
        // 200); the shared rows below continue from that start, so the whole shared sequence
        // shifts with it.
        if (GameScreen2.level == 2) {
          this.drawX = 0;
          // Each plain house is drawn first and its snow sprite is drawn afterwards at the same
          // spot, so the snow ends up on top; reversing the order would hide it.
          g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
          g.drawImage(
              ResourceStore.imgHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
          g.drawImage(
              ResourceStore.imgHouse2,
              this.drawX + this.tileSpacing + this.tileSpacing,
              this.rowY1,
              0);
          // Snow overlays drawn over the same houses.
          g.drawImage(ResourceStore.imgSnowHouse1, this.drawX, this.baseY, 0);
          g.drawImage(
              ResourceStore.imgSnowHouse1,
              this.drawX + this.tileSpacing,
              this.baseY,
              0);
          g.drawImage(
              ResourceStore.imgSnowHouse2,
              this.drawX + this.tileSpacing + this.tileSpacing,
              this.rowY1,
              0);
        } else {
          if (GameScreen2.level == 5) {
            // Level 5 draws five House3s 60px apart, at x 300 to 540, then a snow overlay on each.
            this.drawX = 300;
            g.drawImage(ResourceStore.imgHouse3, this.drawX, this.rowY2, 0);
            g.drawImage(
                ResourceStore.imgHouse3, this.drawX + this.gapB, this.rowY2, 0);
            g.drawImage(
                ResourceStore.imgHouse3,
                this.drawX + (2 * this.gapB),
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgHouse3,
                this.drawX + (3 * this.gapB),
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgHouse3,
                this.drawX + (4 * this.gapB),
                this.rowY2,
                0);
            g.drawImage(ResourceStore.imgSnowHouse3, this.drawX, this.rowY2, 0);
            g.drawImage(
                ResourceStore.imgSnowHouse3,
                this.drawX + this.gapB,
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgSnowHouse3,
                this.drawX + (2 * this.gapB),
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgSnowHouse3,
                this.drawX + (3 * this.gapB),
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgSnowHouse3,
                this.drawX + (4 * this.gapB),
                this.rowY2,
                0);
          } else if (GameScreen2.level == 8) {
            // Level 8 example: House2 at 200, House1 at 260, House2 at 349, House3 at 409 and
            // House1 at 469, each then covered by its snow version.
            this.drawX = 200;
            g.drawImage(
                ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
            g.drawImage(
                ResourceStore.imgHouse1, this.drawX + this.gapA, this.baseY, 0);
            g.drawImage(
                ResourceStore.imgHouse2,
                this.drawX + this.gapA + this.tileSpacing,
                this.rowY1,
                0);
            g.drawImage(
                ResourceStore.imgHouse3,
                this.drawX + (2 * this.gapA) + this.tileSpacing,
                this.rowY2,
                0);
            g.drawImage(
                ResourceStore.imgHouse1,
                this.drawX + (2 * this.gapA) + this.tileSpacing + this.gapB,
                this.baseY,
                0);
            // Snow variant of level 8 group
            g.drawImage(ResourceStore.imgSnowHouse2, this.drawX, this.rowY1, 0);
            g.drawImage(ResourceStore.imgSnowHouse1, this.drawX + this.gapA, this.baseY, 0);
            g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.gapA + this.tileSpacing, this.rowY1, 0);
            g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + (2 * this.gapA) + this.tileSpacing, this.rowY2, 0);
            g.drawImage(ResourceStore.imgSnowHouse1, this.drawX + (2 * this.gapA) + this.tileSpacing + this.gapB, this.baseY, 0);
          }
        }
        // Shared clusters for levels 2/5/8.
        this.drawX += 900;
        // Row 1 at drawX 900: fountain at 850, House3s at 984, 1044 and 1104, House2 at 1164,
        // House3 at 1224.
        g.drawImage(ResourceStore.imgFountain, this.drawX - 50, this.rowY3, 0);
        // Row 1: fountain, three House3s, one House2, one more House3.
        g.drawImage(
            ResourceStore.imgHouse3, this.drawX + this.stepD, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + this.gapB,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + (2 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepD + (3 * this.gapB),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + (3 * this.gapB) + this.gapA,
            this.rowY2,
            0);
        // Snow variant of row 1
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD, this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + this.gapB, this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + (2 * this.gapB), this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.stepD + (3 * this.gapB), this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + (3 * this.gapB) + this.gapA, this.rowY2, 0);
        // Row 2: House2, fountain, House2, House1 and a snowman pair.
        this.drawX += 800;
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgFountain, this.drawX + this.gapA, this.rowY3, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepD + this.gapA,
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse1,
            this.drawX + this.stepD + (2 * this.gapA),
            this.baseY,
            0);
        // Snow variant of row 2
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(ResourceStore.imgFountain, this.drawX + this.gapA, this.rowY3, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.stepD + this.gapA, this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse1, this.drawX + this.stepD + (2 * this.gapA), this.baseY, 0);
        // The snowman pair sits past the House1: drawX + 84 + 120 + 89 = drawX + 293, so on level
        // 2 (drawX 1700) the snowmen land at 1983 and 1998, 72 and 75px below baseY.
        g.drawImage(
            ResourceStore.imgSnowman,
            (this.drawX + this.stepD + (2 * this.gapA) + this.tileSpacing) - 10,
            this.baseY + 72,
            0);
        g.drawImage(
            ResourceStore.imgSnowman,
            this.drawX + this.stepD + (2 * this.gapA) + this.tileSpacing + 5,
            this.baseY + 75,
            0);
        // Row 3: two House1s and a House2.
        this.drawX += 1000;
        g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.tileSpacing + this.tileSpacing,
            this.rowY1,
            0);
        // Snow variant of row 3
        g.drawImage(ResourceStore.imgSnowHouse1, this.drawX, this.baseY, 0);
        g.drawImage(ResourceStore.imgSnowHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.tileSpacing + this.tileSpacing, this.rowY1, 0);
        // Row 4: same as row 1.
        this.drawX += 900;
        g.drawImage(ResourceStore.imgFountain, this.drawX - 50, this.rowY3, 0);
        g.drawImage(
            ResourceStore.imgHouse3, this.drawX + this.stepD, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + this.gapB,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + (2 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepD + (3 * this.gapB),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepD + (3 * this.gapB) + this.gapA,
            this.rowY2,
            0);
        // Snow variant of row 4
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD, this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + this.gapB, this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + (2 * this.gapB), this.rowY2, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.stepD + (3 * this.gapB), this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse3, this.drawX + this.stepD + (3 * this.gapB) + this.gapA, this.rowY2, 0);
        // Row 5: same as row 2.
        this.drawX += 800;
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgFountain, this.drawX + this.gapA, this.rowY3, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepD + this.gapA,
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse1,
            this.drawX + this.stepD + (2 * this.gapA),
            this.baseY,
            0);
        // Snow variant of row 5
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(ResourceStore.imgFountain, this.drawX + this.gapA, this.rowY3, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.stepD + this.gapA, this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse1, this.drawX + this.stepD + (2 * this.gapA), this.baseY, 0);
        g.drawImage(
            ResourceStore.imgSnowman,
            (this.drawX + this.stepD + (2 * this.gapA) + this.tileSpacing) - 10,
            this.baseY + 72,
            0);
        g.drawImage(
            ResourceStore.imgSnowman,
            this.drawX + this.stepD + (2 * this.gapA) + this.tileSpacing + 5,
            this.baseY + 75,
            0);
        // Row 6: three House2s side by side.
        this.drawX += 1000;
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX + this.gapA, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.gapA),
            this.rowY1,
            0);
        // Snow variant of row 6
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + this.gapA, this.rowY1, 0);
        g.drawImage(ResourceStore.imgSnowHouse2, this.drawX + (2 * this.gapA), this.rowY1, 0);
        // Row 7: a fountain between two snowmen.
        this.drawX += 500;
        // On level 2 this puts the snowmen at 5900 and 5984 and the fountain at 5930, the last
        // scenery on the 2/5/8 levels.
        g.drawImage(ResourceStore.imgSnowman, this.drawX, this.baseY + 72, 0);
        g.drawImage(ResourceStore.imgFountain, this.drawX + 30, this.rowY3, 0);
        g.drawImage(ResourceStore.imgSnowman, this.drawX + this.stepD, this.baseY + 75, 0);
        break;
      case 4:
        // Level 4 layout.
        this.drawX = 500;
        g.drawImage(ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX + this.gapA, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.gapA),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.gapA) + 0,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (3 * this.gapA) + this.gapB,
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (4 * this.gapA) + this.gapB,
            this.rowY0,
            0);
        // Second cluster
        this.drawX += 1000;
        g.drawImage(ResourceStore.imgTree2, this.drawX, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2, this.drawX + this.stepC, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.stepC),
            this.rowY0,
            0);
        // The multiplier jumps from 2 to 4, so one 71px tree slot stays empty: trees at drawX,
        // +71, +142, +284 and +355.
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (4 * this.stepC),
            this.rowY0,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (5 * this.stepC),
            this.rowY0,
            0);
        // Third cluster
        this.drawX += 1500;
        // At drawX 3000: House1s at 3000 and 3089, House2 at 3267 (one 89px slot skipped), House3s
        // at 3327, 3387, 3507 and 3567 (one 60px slot skipped), and House2 at 3627.
        g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (3 * this.tileSpacing),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + this.gapB,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (3 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (4 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (5 * this.gapB),
            this.rowY1,
            0);
        break; // break for case 4
      case 7:
      case 10:
        // Level 10 only: two extra houses at the start of the map.
        if (GameScreen2.level == 10) {
          this.drawX = 0;
          g.drawImage(
              ResourceStore.imgHouse3, this.drawX, this.rowY2, 0);
          g.drawImage(
              ResourceStore.imgHouse3, this.drawX + this.gapB, this.rowY2, 0);
        }
        // drawX is set to 300 after the level 10 extras, so levels 7 and 10 share the clusters
        // below at the same starts: 300, 1300, 2800, 3800, 4700, 5500, 6500 and 6800.
        this.drawX = 300;
        g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (3 * this.tileSpacing),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + this.gapB,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (3 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (4 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (3 * this.tileSpacing) + this.gapA + (5 * this.gapB),
            this.rowY1,
            0);
        // Second cluster with tree row on top
        this.drawX += 1000;
        g.drawImage(ResourceStore.imgTree2, this.drawX, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2, this.drawX + this.stepC, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.stepC),
            this.rowY0,
            0);
        // This House2 shares its x with the third tree (drawX + 142) but sits on the House2 row.
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.stepC),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.stepC) + this.gapA,
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.stepC) + (2 * this.gapA),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + (2 * this.stepC) + (3 * this.gapA),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.stepC) + (3 * this.gapA) + this.gapB,
            this.rowY1,
            0);
        // Trees resume 71px past the last House2 (drawX + 382), at drawX + 453, 524 and 595.
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (3 * this.stepC) + (3 * this.gapA) + this.gapB,
            this.rowY0,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (4 * this.stepC) + (3 * this.gapA) + this.gapB,
            this.rowY0,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (5 * this.stepC) + (3 * this.gapA) + this.gapB,
            this.rowY0,
            0);
        // Third cluster
        this.drawX += 1500;
        g.drawImage(ResourceStore.imgHouse3, this.drawX, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgTree2, this.drawX + this.gapB, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgHouse3, this.drawX + this.stepC + this.gapB, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + (2 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + (3 * this.gapB),
            this.rowY2,
            0);
        // The gapB multiplier jumps from 3 to 6, leaving 180px with no houses before this House3
        // and the closing tree.
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + (6 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + this.stepC + (7 * this.gapB),
            this.rowY0,
            0);
        // Fourth cluster
        this.drawX += 1000;
        g.drawImage(ResourceStore.imgHouse1, this.drawX, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse1, this.drawX + this.tileSpacing, this.baseY, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.tileSpacing + this.tileSpacing,
            this.rowY1,
            0);
        // Fifth cluster
        this.drawX += 900;
        // At drawX 4700 the tree sits 50px before the cluster start, at 4650, and the houses begin
        // at 4771.
        g.drawImage(ResourceStore.imgTree2, this.drawX - 50, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgHouse3, this.drawX + this.stepC, this.rowY2, 0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + this.gapB,
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + (2 * this.gapB),
            this.rowY2,
            0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepC + (3 * this.gapB),
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse3,
            this.drawX + this.stepC + (3 * this.gapB) + this.gapA,
            this.rowY2,
            0);
        // Sixth cluster
        this.drawX += 800;
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgTree2, this.drawX + this.gapA, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + this.stepC + this.gapA,
            this.rowY1,
            0);
        g.drawImage(
            ResourceStore.imgHouse1,
            this.drawX + this.stepC + (2 * this.gapA),
            this.baseY,
            0);
        // Seventh cluster
        this.drawX += 1000;
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2, this.drawX + this.gapA, this.rowY1, 0);
        g.drawImage(
            ResourceStore.imgHouse2,
            this.drawX + (2 * this.gapA),
            this.rowY1,
            0);
        // Eighth cluster (all-trees end-cap)
        this.drawX += 300;
        // The closing trees stand 60px apart, at 6800, 6860 and 6920.
        g.drawImage(ResourceStore.imgTree2, this.drawX, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2, this.drawX + this.gapA, this.rowY0, 0);
        g.drawImage(
            ResourceStore.imgTree2,
            this.drawX + (2 * this.gapA),
            this.rowY0,
            0);
        break;
    }
  }
}
