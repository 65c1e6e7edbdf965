package mkm.soft.hexajewels;

import java.util.ArrayList;
import java.util.Random;

import anywheresoftware.b4a.objects.collections.List;

/**
 * The level class that the game page holds in _genratelevel: mask indexes, the turns of hex,
 * square and triangle cells, and the cutting of a hex board into pieces.
 */
public class GenrateLevel {
	private final Random random = new Random();

	/**
	 * The 0-based index of the 1-based row and column in a row-major mask cols wide, or -1 when
	 * the cell lies outside 1..boardRows or 1..boardCols.
	 */
	public int GetIndex(int row, int col, int cols, int boardRows, int boardCols) {
		if (row < 1 || row > boardRows || col < 1 || col > boardCols) {
			return -1;
		}
		return (row - 1) * cols + col - 1;
	}

	/** Turns the cube cell hex {x, y, z} by 60 degrees about the cube cell center. */
	public int[] RotateHex(int[] center, int[] hex) {
		int x = hex[0] - center[0], y = hex[1] - center[1], z = hex[2] - center[2];
		return new int[]{center[0] - z, center[1] - x, center[2] - y};
	}

	/** Turns the square cell {row, col} by 90 degrees about the cell center. */
	public int[] RotateSqr(int[] center, int[] cell) {
		int dr = cell[0] - center[0], dc = cell[1] - center[1];
		return new int[]{center[0] + dc, center[1] - dr};
	}

	/**
	 * Turns the triangle {row, col} by 120 degrees about the centre of the triangle center. A
	 * triangle whose row and column have the same parity points up. Each triangle is taken as the
	 * sum of its three corners on the triangular lattice; the turn is done on those sums.
	 */
	public int[] RotateTri(int[] center, int[] cell) {
		int[] c = triCorners(center[0], center[1]);
		int[] t = triCorners(cell[0], cell[1]);
		int di = t[0] - c[0], dj = t[1] - c[1];
		int si = c[0] - di - dj, sj = c[1] + di;
		if (Math.floorMod(sj, 3) == 2) {	//Points up
			int row = (sj - 2) / 3;
			return new int[]{row, 2 * ((si + 1) / 3) + row};
		}
		int row = (sj - 1) / 3;
		return new int[]{row, 2 * ((si - 1) / 3) + row + 1};
	}

	/** The sum of the triangle's corners in lattice coordinates (i along a row, j down the rows). */
	private static int[] triCorners(int row, int col) {
		if (Math.floorMod(row + col, 2) == 0) {
			return new int[]{3 * Math.floorDiv(col - row, 2) - 1, 3 * row + 2};
		}
		return new int[]{3 * Math.floorDiv(col - row - 1, 2) + 1, 3 * row + 1};
	}

	/** The key for hidden assets is not made here: by the rule on hidden resources this refuses. */
	public byte[] Encrypt(String text) {
		throw new UnsupportedOperationException("Encrypt refuses: hidden assets are not decrypted in this build.");
	}

	/**
	 * Cuts a hex board of rows x cols cells (odd-q, every cell present) at random into connected
	 * pieces of 2 to 5 cells that together cover it once. Each piece is a board-sized mask holding
	 * the empty value 1 on its cells and 0 elsewhere.
	 */
	public int[][] NewLevel(int rows, int cols) throws Exception {
		int n = rows * cols;
		List board = new List();
		board.Initialize();
		for (int i = 0; i < n; i++) {
			board.Add(1);
		}
		while (true) {
			int[] owner = new int[n];
			java.util.Arrays.fill(owner, -1);
			ArrayList<ArrayList<Integer>> pieces = new ArrayList<ArrayList<Integer>>();
			for (int start = 0; start < n; start++) {
				if (owner[start] >= 0) {
					continue;
				}
				ArrayList<Integer> piece = new ArrayList<Integer>();
				piece.add(start);
				owner[start] = pieces.size();
				int size = 2 + random.nextInt(4);
				while (piece.size() < size) {
					ArrayList<Integer> free = new ArrayList<Integer>();
					for (int cell : piece) {
						for (int k : neighbours(board, cell, cols, rows)) {
							if (owner[k] < 0 && !free.contains(k)) {
								free.add(k);
							}
						}
					}
					if (free.isEmpty()) {
						break;
					}
					int next = free.get(random.nextInt(free.size()));
					owner[next] = pieces.size();
					piece.add(next);
				}
				pieces.add(piece);
			}
			if (joinSingles(board, pieces, owner, cols, rows)) {
				int[][] masks = new int[pieces.size()][n];
				for (int p = 0; p < pieces.size(); p++) {
					for (int cell : pieces.get(p)) {
						masks[p][cell] = 1;
					}
				}
				return masks;
			}
		}
	}

	/** Joins each one-cell piece to a neighbouring piece of under 5 cells; false when one can't be. */
	private static boolean joinSingles(List board, ArrayList<ArrayList<Integer>> pieces, int[] owner, int cols, int rows) throws Exception {
		for (int p = pieces.size() - 1; p >= 0; p--) {
			if (pieces.get(p).size() > 1) {
				continue;
			}
			int cell = pieces.get(p).get(0);
			int target = -1;
			for (int k : neighbours(board, cell, cols, rows)) {
				if (pieces.get(owner[k]).size() < 5 && owner[k] != p) {
					target = owner[k];
				}
			}
			if (target < 0) {
				return false;
			}
			pieces.get(target).add(cell);
			pieces.remove(p);
			for (int i = 0; i < owner.length; i++) {
				owner[i] = owner[i] == p ? target : owner[i];
				owner[i] = owner[i] > p ? owner[i] - 1 : owner[i];
			}
		}
		return true;
	}

	/** The cells next to cell, as utils._get_hexneighbours finds them. */
	private static ArrayList<Integer> neighbours(List board, int cell, int cols, int rows) throws Exception {
		ArrayList<Integer> result = new ArrayList<Integer>();
		List l = utils._get_hexneighbours(null, board, cell, cols, rows);
		for (int i = 0; i < l.getSize(); i++) {
			int k = (Integer) l.Get(i);
			if (k >= 0) {
				result.add(k);
			}
		}
		return result;
	}
}
