/*
 * Template for building the adapter's layout. create adds the flat bars and a corner square to the
 * adapter, hooks them to the subclass's selection listeners and starts the subclass's watch dog.
 * It then asks the subclass for the Layout itself. The factory keeps the widgets of its latest
 * create call, and setThumbColor and the native bar getters act on those. A color set before
 * create is stored and applied once the bars exist.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

public abstract class ScrollableLayoutFactory<T extends Scrollable> implements LayoutFactory<T> {

  private Scrollable scrollable;
  private FlatScrollBar horizontal;
  private FlatScrollBar vertical;
  private Control cornerOverlay;
  private Color thumbColor;

  @Override
  public Layout create( AdaptionContext<T> context ) {
    Composite adapter = context.getAdapter();
    scrollable = context.getScrollable().getControl();
    horizontal = new FlatScrollBar( adapter, SWT.HORIZONTAL );
    vertical = new FlatScrollBar( adapter, SWT.VERTICAL );
    cornerOverlay = new Composite( adapter, SWT.NONE );
    // Each moveAbove(null) puts a widget on top of the z-order. The bars therefore sit above the
    // adapted control, and the corner square, moved last, ends up above both.
    horizontal.moveAbove( null );
    vertical.moveAbove( null );
    cornerOverlay.moveAbove( null );
    horizontal.addSelectionListener( createHorizontalSelectionListener( context ) );
    vertical.addSelectionListener( createVerticalSelectionListener( context ) );
    // The same watch dog listens for disposal of both the adapter and the control, so either
    // disposal stops its polling. The cast below requires it to also be a Runnable, as WatchDog
    // is.
    DisposeListener watchDog = createWatchDog( context, horizontal, vertical );
    adapter.addDisposeListener( watchDog );
    scrollable.addDisposeListener( watchDog );
    // asyncExec runs the first check once the event loop runs; the watch dog reschedules every
    // later one itself.
    adapter.getDisplay().asyncExec( ( Runnable )watchDog );
    if( thumbColor != null ) {
      setThumbColor( thumbColor );
    }
    return create( context, horizontal, vertical );
  }

  /**
   * Called at the end of create, when getCornerOverlay already returns the new square.
   */
  protected abstract Layout create( AdaptionContext<T> context, FlatScrollBar horizontal, FlatScrollBar vertical );

  protected abstract SelectionListener createHorizontalSelectionListener( AdaptionContext<T> context );

  protected abstract SelectionListener createVerticalSelectionListener( AdaptionContext<T> context );

  protected abstract DisposeListener createWatchDog( AdaptionContext<T> context, FlatScrollBar horizontal, FlatScrollBar vertical );

  protected Control getCornerOverlay() {
    return cornerOverlay;
  }

  @Override
  public void setThumbColor( Color thumbColor ) {
    this.thumbColor = thumbColor;
    // horizontal and vertical are set together in create, so checking one covers both; before
    // create the color is only remembered.
    if( horizontal != null ) {
      horizontal.setThumbColor( thumbColor );
      vertical.setThumbColor( thumbColor );
    }
  }

  @Override
  public ScrollBar getVerticalBarAdapter() {
    return scrollable.getVerticalBar();
  }

  @Override
  public ScrollBar getHorizontalBarAdapter() {
    return scrollable.getHorizontalBar();
  }
}
