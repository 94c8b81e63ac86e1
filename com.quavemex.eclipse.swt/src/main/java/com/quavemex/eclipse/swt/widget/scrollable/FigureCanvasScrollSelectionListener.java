/*
 * Copies a flat scroll bar's selection onto the FigureCanvas's native vertical or horizontal bar.
 * It then fires that bar's Selection listeners so the canvas reacts as if the user had scrolled.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;

public class FigureCanvasScrollSelectionListener extends SelectionAdapter {
  
  private final FigureCanvas canvas;
  private final int orientation;

  FigureCanvasScrollSelectionListener( FigureCanvas canvas, int orientation ) {
	this.canvas = canvas;
	this.orientation = orientation;
  }

  @Override
  public void widgetSelected( SelectionEvent event ) {
    // Assumes every event comes from a FlatScrollBar; any other source throws ClassCastException.
    int selection = ( ( FlatScrollBar )event.widget ).getSelection();
    if (orientation == SWT.VERTICAL) {
      canvas.getVerticalBar().setSelection( selection );
      Event ev = new Event();
      ev.widget = canvas.getVerticalBar();
      // ScrollBar.setSelection sends no event, so listeners are notified by hand with the native
      // bar as the event source.
      canvas.getVerticalBar().notifyListeners( SWT.Selection, ev );
    } else {
      canvas.getHorizontalBar().setSelection( selection );
      Event ev = new Event();
      ev.widget = canvas.getHorizontalBar();
      canvas.getHorizontalBar().notifyListeners( SWT.Selection, ev );
    }
  }
}
