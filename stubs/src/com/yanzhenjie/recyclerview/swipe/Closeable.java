// Stand-in for the older recyclerview-swipe name that 1.1.4 lacks: closes the swipe menu a click came from.
package com.yanzhenjie.recyclerview.swipe;

public interface Closeable {

    void smoothCloseMenu();
}
