/*
 * Contract for refreshing a scroll bar, plus a shared selection scale factor.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

public interface ScrollBarUpdater {

  public static final int SELECTION_RASTER_SMOOTH_FACTOR = 100;

  void update();
}
