// Stand-in for the older recyclerview-swipe name that 1.1.4 lacks: the older menu-click form, fed by 1.1.4's SwipeMenuBridge.
package com.yanzhenjie.recyclerview.swipe;

public interface OnSwipeMenuItemClickListener extends SwipeMenuItemClickListener {

    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);

    @Override
    default void onItemClick(final SwipeMenuBridge bridge) {
        onItemClick(new Closeable() {
            @Override
            public void smoothCloseMenu() {
                bridge.closeMenu();
            }
        }, bridge.getAdapterPosition(), bridge.getPosition(), bridge.getDirection());
    }
}
