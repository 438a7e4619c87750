/*
 * Draws single tiles from an image whose tiles are stacked in one column at x 0, each tileWidth by
 * tileHeight. The constructor counts the whole tiles and stores each tile's y offset, and drawTile
 * copies that region with the given transform.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TileStrip {
  private int tileWidth;
  private int tileHeight;
  private int tileCount;
  private Image sheet;
  private int[] rowOffsets;
  private int sheetHeight;

  public TileStrip(Image sheet, int tileWidth, int tileHeight) {
    this.sheet = sheet;
    this.tileWidth = tileWidth;
    this.tileHeight = tileHeight;
    this.sheetHeight = sheet.getHeight();
    // Number of tiles stacked vertically in the sheet.
    this.tileCount = sheetHeight / tileHeight;
    // Pre-compute each tile's y-offset in the sheet.
    this.rowOffsets = new int[this.tileCount];
    for (int i = 0; i < this.tileCount; i++) {
      this.rowOffsets[i] = i * tileHeight;
    }
  }

  public final void drawTile(int tileIndex, int destX, int destY, int transform, Graphics g) {
    // An index outside 0 to tileCount - 1 draws nothing.
    if (tileIndex >= 0 && tileIndex < this.tileCount) {
      g.drawRegion(
          this.sheet,
          0,
          this.rowOffsets[tileIndex],
          this.tileWidth,
          this.tileHeight,
          transform,
          destX,
          destY,
          0);
    }
  }

  /**
   * The same call as drawTile.
   */
  public final void drawFrame(int tileIndex, int destX, int destY, int transform, Graphics g) {
    drawTile(tileIndex, destX, destY, transform, g);
  }
}
