/*
 * Adapts a StyledText. Its layout keeps the text's client area filling the adapter, and the flat
 * bars drive the text's scrolling. A watch dog copies the native bars' values into the flat bars
 * on every tick, and a new layout runs whenever the text's client area or bar visibility changes.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;

public class StyledTextLayoutFactory extends ScrollableLayoutFactory<StyledText> {

  @Override
  public Layout create( AdaptionContext<StyledText> context, FlatScrollBar horizontal, FlatScrollBar vertical ) {
    return new ScrollableLayout( context, new CompositeScrollableLayouter( context.getScrollable() ), horizontal, vertical, getCornerOverlay() );
  }

  @Override
  public SelectionListener createHorizontalSelectionListener( AdaptionContext<StyledText> context ) {
    StyledText styledText = context.getScrollable().getControl();
    // The horizontal flat bar holds unscaled native values, so its selection is used directly as
    // the horizontal pixel offset. The cast holds because this listener is only added to a flat
    // bar.
    return SelectionListener.widgetSelectedAdapter( event -> styledText.setHorizontalPixel( ( ( FlatScrollBar )event.widget ).getSelection() ) );
  }

  @Override
  public SelectionListener createVerticalSelectionListener( AdaptionContext<StyledText> context ) {
    return new StyledTextVerticalSelectionListener( context.getScrollable().getControl() );
  }

  @Override
  public DisposeListener createWatchDog( AdaptionContext<StyledText> context, FlatScrollBar horizontal, FlatScrollBar vertical ) {
    StyledText styledText = context.getScrollable().getControl();
    ScrollBarUpdater horizontalUpdater = () -> mirror( horizontal, styledText.getHorizontalBar(), 1 );
    // The vertical flat bar counts pixels in units of the raster factor.
    ScrollBarUpdater verticalUpdater = () -> mirror( vertical, styledText.getVerticalBar(), ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR );
    // The size observer watches the text itself, so a changed client area or a native bar
    // appearing or vanishing triggers a new adapter layout.
    return new WatchDog( context, horizontalUpdater, verticalUpdater, new CompositeSizeObserver( styledText ) );
  }

  /**
   * Every value is multiplied by the same factor: with factor f, a native selection of 3 and a
   * thumb of 10 become 3f and 10f. A missing native bar leaves the flat bar unchanged, and value
   * sets that setValues rejects, such as a maximum not above the minimum, are dropped there.
   */
  private static void mirror( FlatScrollBar flat, ScrollBar bar, int factor ) {
    if( bar != null ) {
      flat.setValues( bar.getSelection() * factor, bar.getMinimum() * factor, bar.getMaximum() * factor, bar.getThumb() * factor, bar.getIncrement() * factor, bar.getPageIncrement() * factor );
    }
  }
}
