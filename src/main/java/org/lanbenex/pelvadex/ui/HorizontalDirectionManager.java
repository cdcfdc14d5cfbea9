/*
 * Steps horizontally: x grows by one and y stays, so (3, 4) becomes (4, 4).
 */
package org.lanbenex.pelvadex.ui;

class HorizontalDirectionManager implements DirectionManager {

	@Override
	public int nextX(int x) {
		return x + 1;
	}

	@Override
	public int nextY(int y) {
		return y;
	}
}
