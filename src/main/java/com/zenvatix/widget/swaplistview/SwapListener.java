package com.zenvatix.widget.swaplistview;

/**
 * Told each time a dragged row changes place with a neighbour in a {@link SwapListView}.
 */
public interface SwapListener {
    void updateSwap(int indexOne, int indexTwo);
}
