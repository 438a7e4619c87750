/*
 * Builds the tile map for GameScreen2.level: a width of 100, 300 or 400 columns by 15 rows of
 * 16-pixel tiles, one byte per cell read row by row from the level's resource, and a blocked flag
 * per cell for isBlocked. A level outside 1 to 10 keeps the previous width and gets no stream, so
 * the read throws and the exception is only printed.
 */
import java.io.InputStream;

public final class MapLoader {
	private static byte[] tileData;
	private static short[][] tileGrid;
	private static byte[][] tileFlags;
	private static int tileColumns;
	private static int tileRows;
	public static int mapPixelWidth;
	public static int mapPixelHeight;
	private static byte[] tileSolidTypes;
	public static int tileSize = 16;

	public static void load() {
		switch (GameScreen2.level) {
		case 1:
			tileColumns = 100;
			break;
		case 2:
		case 3:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			tileColumns = 400;
			break;
		case 4:
			tileColumns = 300;
		}

		tileRows = 15;
		// Level 1 gives 1600 by 240 pixels.
		mapPixelWidth = tileColumns * tileSize;
		mapPixelHeight = tileRows * tileSize;
		// Tile values index this table: 0 is open, 1 and 2 are blocked; any other value throws
		// inside the try and stops the fill.
		tileSolidTypes = new byte[] { 0, 1, 1 };

		try {
			InputStream stream = null;
			switch (GameScreen2.level) {
			case 1:
				stream = "".getClass().getResourceAsStream("/map/map1");
				break;
			case 2:
			case 3:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				stream = "".getClass().getResourceAsStream("/map/map3");
				break;
			case 4:
				stream = "".getClass().getResourceAsStream("/map/map7");
			}

			tileData = new byte[tileColumns * tileRows];

			for (int i = 0; i < tileColumns * tileRows; ++i) {
				tileData[i] = (byte) stream.read();
			}
			stream.close();

			tileGrid = new short[tileRows][tileColumns];

			int row;
			for (row = 0; row < tileRows; ++row) {
				for (int col = 0; col < tileColumns; ++col) {
					tileGrid[row][col] = tileData[row * tileColumns + col];
				}
			}

			tileFlags = new byte[tileRows][tileColumns];

			for (row = 0; row < tileRows; ++row) {
				for (int col = 0; col < tileColumns; ++col) {
					tileFlags[row][col] = tileSolidTypes[tileGrid[row][col]];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// cells outside the map count as blocked
	public static boolean isBlocked(int row, int col) {
		return row < 0 || row >= tileRows || col < 0
				|| col >= tileColumns || tileFlags[row][col] != 0;
	}
}
