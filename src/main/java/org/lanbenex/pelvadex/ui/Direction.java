/*
 * Each constant hands nextX and nextY to its own DirectionManager, so callers can step grid
 * positions without branching on the direction.
 */
package org.lanbenex.pelvadex.ui;

public enum Direction {
	VERTICAL(new VerticalDirectionManager()),
	HORIZONTAL(new HorizontalDirectionManager());
	
	private DirectionManager manager;
	
	private Direction(DirectionManager manager) {
		this.manager = manager;
	}
	
	public int nextX(int x) {
		return manager.nextX(x);
	}
	
	public int nextY(int y) {
		return manager.nextY(y);
	}
}
