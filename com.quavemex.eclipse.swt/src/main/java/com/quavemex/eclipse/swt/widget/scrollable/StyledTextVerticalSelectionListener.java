/*
 * Scrolls a StyledText to match a flat vertical scroll bar, treating the bar's selection as the
 * top pixel scaled by the smooth factor. It then fires a Selection event on the text's native
 * vertical bar through Widget's non-public sendSelectionEvent, so code listening on that bar sees
 * the new position. The reflective method is looked up once and kept in a field, and any
 * reflection failure is swallowed.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import java.lang.reflect.Method;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Widget;

public class StyledTextVerticalSelectionListener extends SelectionAdapter {
  
  private final StyledText styledText;
  /**
   * Cached reflective handle; it stays null until the first successful lookup, so a failed lookup
   * is retried on the next selection.
   */
  private Method method;

  StyledTextVerticalSelectionListener( StyledText styledText ) {
    this.styledText = styledText;
  }

  @Override
  public void widgetSelected( SelectionEvent event ) {
    int selection = ( ( FlatScrollBar )event.widget ).getSelection();
    // Integer division drops the remainder, e.g. 2599 / 100 gives 25, which is passed to
    // setTopPixel.
    int topPixel = selection / ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR;
    styledText.setTopPixel( topPixel );
    ScrollBar verticalBar = styledText.getVerticalBar();
    // getVerticalBar returns null when the StyledText was created without a vertical scroll style;
    // in that case only the top pixel is set.
    if( verticalBar != null ) {
      // Make sure the ScrollBar on the StyledText gets updated by sending a SWT.Selection event synchronously.
      try {
        if( method == null ) {
          method = Widget.class.getDeclaredMethod( "sendSelectionEvent", int.class, Event.class, boolean.class );
          method.setAccessible( true );
        }
        Event selectionEvent = new Event();
        selectionEvent.widget = verticalBar;
        method.invoke( verticalBar, SWT.Selection, selectionEvent, Boolean.TRUE );
      } catch( Exception e ) {
      }
    }
  }
}
