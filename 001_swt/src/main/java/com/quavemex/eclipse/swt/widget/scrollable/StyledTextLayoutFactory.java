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
    return SelectionListener.widgetSelectedAdapter( event -> styledText.setHorizontalPixel( ( ( FlatScrollBar )event.widget ).getSelection() ) );
  }

  @Override
  public SelectionListener createVerticalSelectionListener( AdaptionContext<StyledText> context ) {
    return new StyledTextVerticalSelectionListener( context.getScrollable().getControl() );
  }

  @Override
  public DisposeListener createWatchDog( AdaptionContext<StyledText> context, FlatScrollBar horizontal, FlatScrollBar vertical ) {
    StyledText styledText = context.getScrollable().getControl();
    ScrollBar bar = styledText.getHorizontalBar();
    ScrollBarUpdater horizontalUpdater = () -> {
      if( bar != null ) {
        horizontal.setValues( bar.getSelection(), bar.getMinimum(), bar.getMaximum(), bar.getThumb(), bar.getIncrement(), bar.getPageIncrement() );
      }
    };
    // The vertical flat bar counts lines in units of the raster factor.
    int factor = ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR;
    ScrollBarUpdater verticalUpdater = () -> {
      int page = styledText.getClientArea().height / styledText.getLineHeight() * factor;
      vertical.setValues( styledText.getTopIndex() * factor, 0, styledText.getLineCount() * factor, page, factor, page );
    };
    return new WatchDog( context, horizontalUpdater, verticalUpdater, new CompositeSizeObserver( styledText ) );
  }
}
