/*
 * Presents a whole list as one batch: any index returns that same list, and the batch count is
 * one.
 */
package org.lanbenex.pelvadex.tools.batcher;

import java.util.List;

public class MonopageBatcher<T> implements Batcher<T> {
	private List<T> list;
	public MonopageBatcher(List<T> list) {
		this.list = list;
	}
	@Override
	public List<T> get(int index) {
		return list;
	}

	@Override
	public int size() {
		return 1;
	}
}
