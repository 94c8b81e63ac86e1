/*
 * Builds the layout, scroll selection listeners and watch dog that fit flat scroll bars onto a
 * draw2d FigureCanvas. The layout and the watch dog each get a context derived by newContext,
 * which carries the scrollable's item height. Each selection listener forwards flat bar moves to
 * the canvas's own bar for one orientation.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Layout;

public class FigureCanvasLayoutFactory extends ScrollableLayoutFactory<FigureCanvas>{
  
  
  
  @Override
  public Layout create( AdaptionContext<FigureCanvas> context, FlatScrollBar horizontal, FlatScrollBar vertical ) {
    // Layout work goes through a composite-based layouter bound to the scrollable.
    ScrollableLayouter layouter = new CompositeScrollableLayouter(context.getScrollable());
    
    return new ScrollableLayout( newContext( context ), layouter, horizontal, vertical, getCornerOverlay() );
  }

  @Override
  public SelectionListener createHorizontalSelectionListener( AdaptionContext<FigureCanvas> context ) {
    return new FigureCanvasScrollSelectionListener( context.getScrollable().getControl(), SWT.HORIZONTAL );
  }

  @Override
  public SelectionListener createVerticalSelectionListener( AdaptionContext<FigureCanvas> context ) {
    return new FigureCanvasScrollSelectionListener( context.getScrollable().getControl(), SWT.VERTICAL );
  }

  @Override
  public DisposeListener createWatchDog( AdaptionContext<FigureCanvas> context, FlatScrollBar horizontal, FlatScrollBar vertical ) {
    FigureCanvas control = context.getScrollable().getControl();
    // Each updater gets the canvas, its flat bar and the matching SWT orientation constant.
    ScrollBarUpdater horizontalUpdater = new FigureCanvasHorizontalScrollBarUpdater( control, horizontal, SWT.HORIZONTAL );
    ScrollBarUpdater verticalUpdater = new FigureCanvasVerticalScrollBarUpdater( control, vertical, SWT.VERTICAL );
    SizeObserver sizeObserver = new CompositeSizeObserver( control);
    // The watch dog combines both updaters with a composite size observer, so changes on the
    // canvas can be pushed to the flat bars.
    return new WatchDog( newContext( context ), horizontalUpdater, verticalUpdater, sizeObserver );
  }

  /**
   * Derives a fresh context from the given one with the scrollable's current item height.
   */
  private static AdaptionContext<FigureCanvas> newContext( AdaptionContext<FigureCanvas> context ) {
    return context.newContext( context.getScrollable().getItemHeight() );
  }
}
