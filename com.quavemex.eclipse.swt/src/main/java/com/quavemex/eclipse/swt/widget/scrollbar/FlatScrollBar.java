/*
 * Draws a scroll bar as a plain canvas that paints only its thumb and keeps a ScrollBar-like model
 * of selection, range, thumb and increments. Every setter goes through setValues, which validates
 * and clamps the values. The thumb rectangle is derived from that model and the widget's current
 * length along its axis. Mouse input changes the selection through select, which fires Selection
 * only when the value actually changes; the public setters never fire it.
 */
package com.quavemex.eclipse.swt.widget.scrollbar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class FlatScrollBar extends Canvas {

  /**
   * Any orientation other than SWT.VERTICAL yields a horizontal bar.
   */
  private final boolean vertical;
  private int minimum;
  private int maximum = 100;
  private int thumb = 10;
  private int increment = 1;
  private int pageIncrement = 10;
  private int selection;
  private Color thumbColor;
  /**
   * Mouse position along the axis where a thumb drag started, or -1 when no drag is active; mouse
   * up resets it.
   */
  private int dragOrigin = -1;
  /**
   * Selection at drag start. Drag offsets are applied to it rather than to the current selection,
   * so rounding does not accumulate over moves.
   */
  private int dragSelection;

  public FlatScrollBar( Composite parent, int orientation ) {
    super( parent, SWT.DOUBLE_BUFFERED );
    vertical = orientation == SWT.VERTICAL;
    thumbColor = getDisplay().getSystemColor( SWT.COLOR_WIDGET_NORMAL_SHADOW );
    addListener( SWT.Paint, event -> {
      event.gc.setBackground( thumbColor );
      event.gc.fillRectangle( getThumbBounds() );
    } );
    addListener( SWT.MouseDown, this::mouseDown );
    addListener( SWT.MouseMove, this::mouseMove );
    addListener( SWT.MouseUp, event -> dragOrigin = -1 );
  }

  public void addSelectionListener( SelectionListener listener ) {
    addTypedListener( listener, SWT.Selection );
  }

  public int getSelection() {
    return selection;
  }

  public int getMaximum() {
    return maximum;
  }

  public int getThumb() {
    return thumb;
  }

  public void setSelection( int selection ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  public void setMinimum( int minimum ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  public void setMaximum( int maximum ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  public void setThumb( int thumb ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  public void setIncrement( int increment ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  public void setPageIncrement( int pageIncrement ) {
    setValues( selection, minimum, maximum, thumb, increment, pageIncrement );
  }

  // As on an SWT ScrollBar: the thumb is cut to the range, the selection kept within it.
  public void setValues( int selection, int minimum, int maximum, int thumb, int increment, int pageIncrement ) {
    // Invalid combinations are ignored as a whole and leave every value unchanged. Example:
    // minimum 0, maximum 100, thumb 10 and selection 95 keep the thumb and lower the selection to
    // 90.
    if( minimum < 0 || maximum <= minimum || thumb < 1 || increment < 1 || pageIncrement < 1 ) {
      return;
    }
    Rectangle oldThumbBounds = getThumbBounds();
    this.minimum = minimum;
    this.maximum = maximum;
    this.thumb = Math.min( thumb, maximum - minimum );
    this.selection = Math.max( minimum, Math.min( selection, maximum - this.thumb ) );
    this.increment = increment;
    this.pageIncrement = pageIncrement;
    // Redraws only when the painted thumb rectangle moves or changes size.
    if( !getThumbBounds().equals( oldThumbBounds ) ) {
      redraw();
    }
  }

  public void setThumbColor( Color thumbColor ) {
    this.thumbColor = thumbColor;
    redraw();
  }

  private void mouseDown( Event event ) {
    Rectangle thumbBounds = getThumbBounds();
    if( thumbBounds.contains( event.x, event.y ) ) {
      dragOrigin = vertical ? event.y : event.x;
      dragSelection = selection;
    } else {
      // A click off the thumb pages by pageIncrement toward the click.
      boolean beforeThumb = vertical ? event.y < thumbBounds.y : event.x < thumbBounds.x;
      select( selection + ( beforeThumb ? -pageIncrement : pageIncrement ) );
    }
  }

  private void mouseMove( Event event ) {
    if( dragOrigin >= 0 ) {
      int distance = ( vertical ? event.y : event.x ) - dragOrigin;
      // Pixels are converted to selection units by range over length, in long arithmetic to avoid
      // overflow. For example, a 20 pixel drag on a 200 pixel bar with range 100 adds 10.
      select( dragSelection + ( int )( ( long )distance * ( maximum - minimum ) / getLength() ) );
    }
  }

  private void select( int value ) {
    int oldSelection = selection;
    setSelection( value );
    if( selection != oldSelection ) {
      notifyListeners( SWT.Selection, new Event() );
    }
  }

  private Rectangle getThumbBounds() {
    Point size = getSize();
    long length = getLength();
    // Example: length 200, minimum 0, maximum 100, selection 25 and thumb 10 give start 50 and end
    // 70. setValues keeps maximum above minimum, so the division is defined.
    int start = ( int )( length * ( selection - minimum ) / ( maximum - minimum ) );
    int end = ( int )( length * ( selection - minimum + thumb ) / ( maximum - minimum ) );
    return vertical ? new Rectangle( 0, start, size.x, end - start ) : new Rectangle( start, 0, end - start, size.y );
  }

  private int getLength() {
    return vertical ? getSize().y : getSize().x;
  }
}
