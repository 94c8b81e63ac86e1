/*
 * Keeps a FlatScrollBar in step with one native scroll bar of a draw2d FigureCanvas. Each update()
 * call looks up the native bar picked by the orientation and copies its increment, maximum,
 * minimum, page increment and thumb, then its selection. The canvas, flat bar and orientation are
 * fixed at construction, and no native value is kept between calls, so each update reads the bar's
 * current state.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.ScrollBar;

/**
 * Copies the canvas's native bar state into the flat bar. Any orientation other than SWT.VERTICAL
 * reads the horizontal bar.
 */
class FigureCanvasHorizontalScrollBarUpdater implements ScrollBarUpdater {
  
  private final FlatScrollBar scrollBar;
  private final int orientation;
  private final FigureCanvas canvas;

  FigureCanvasHorizontalScrollBarUpdater( FigureCanvas control, FlatScrollBar scrollBar, int orientation ) {
    this.canvas = control;
	this.scrollBar = scrollBar;
    this.orientation = orientation;
  }

  @Override
  public void update() {
    ScrollBar canvasScrollBar = getCanvasScrollBar();
    scrollBar.setIncrement( canvasScrollBar.getIncrement() );
    scrollBar.setMaximum( canvasScrollBar.getMaximum() );
    scrollBar.setMinimum( canvasScrollBar.getMinimum() );
    scrollBar.setPageIncrement( canvasScrollBar.getPageIncrement() );
    // Range and thumb are copied before the selection, so the selection is applied against the new
    // values.
    scrollBar.setThumb( canvasScrollBar.getThumb() );
    // The raw native selection is copied, with no SELECTION_RASTER_SMOOTH_FACTOR scaling.
    scrollBar.setSelection( getSelection() );
  }
  
  private ScrollBar getCanvasScrollBar() {
    if( orientation == SWT.VERTICAL ) {
      return canvas.getVerticalBar();
    }
    return canvas.getHorizontalBar();
  }

  /**
   * Uses the same orientation test as getCanvasScrollBar, so the selection comes from the same
   * native bar as the other values.
   */
  private int getSelection() {
    if( orientation == SWT.VERTICAL ) {
      return canvas.getVerticalBar().getSelection();
    }
    return canvas.getHorizontalBar().getSelection();
  }
}
