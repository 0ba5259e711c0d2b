// Stand-in for the swipe-menu list library (com.swipemenulistview), which is not served: builds a row's menu.
package com.swipemenulistview;

public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
