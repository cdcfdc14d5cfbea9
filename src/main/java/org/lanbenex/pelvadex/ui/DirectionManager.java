/*
 * A strategy that gives the next x and y coordinate for one step.
 */
package org.lanbenex.pelvadex.ui;

interface DirectionManager {
	int nextX(int x);
	int nextY(int y);
}
