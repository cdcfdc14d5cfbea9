package org.lanbenex.pelvadex.ui;

/**
 * Moves one row down and keeps the column.
 */
class VerticalDirectionManager implements DirectionManager {

	@Override
	public int nextX(int x) {
		return x;
	}

	@Override
	public int nextY(int y) {
		// No upper bound; the caller must check the row limit.
		return y + 1;
	}
}
