// Stand-in for the swipe-menu list library (com.swipemenulistview), which is not served: the items of one row's menu.
package com.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public void removeAllItem() {
		items.clear();
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}
}
