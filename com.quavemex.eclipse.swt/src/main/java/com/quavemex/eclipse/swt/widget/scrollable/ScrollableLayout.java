/*
 * Lays out the adapter. The layouter first places the adapted control. Then the two flat bars and
 * a corner square go along the right and bottom edges, each shown exactly when the matching native
 * bars are visible. The preferred size is the adapted control's own, so the adapter claims no
 * extra room for the flat bars, which overlay the content.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

class ScrollableLayout extends Layout {

  /**
   * Thickness in pixels of each flat bar, and the side length of the corner square.
   */
  static final int BAR_BREADTH = 10;

  private final AdaptionContext<?> context;
  private final ScrollableLayouter layouter;
  private final FlatScrollBar horizontal;
  private final FlatScrollBar vertical;
  private final Control cornerOverlay;

  ScrollableLayout( AdaptionContext<?> context, ScrollableLayouter layouter, FlatScrollBar horizontal, FlatScrollBar vertical, Control cornerOverlay ) {
    this.context = context;
    this.layouter = layouter;
    this.horizontal = horizontal;
    this.vertical = vertical;
    this.cornerOverlay = cornerOverlay;
  }

  @Override
  protected Point computeSize( Composite composite, int wHint, int hHint, boolean flushCache ) {
    return context.getScrollable().getControl().computeSize( wHint, hHint, flushCache );
  }

  @Override
  protected void layout( Composite composite, boolean flushCache ) {
    layouter.layout( context );
    Scrollable control = context.getScrollable().getControl();
    Rectangle area = composite.getClientArea();
    boolean horizontalVisible = isVisible( control.getHorizontalBar() );
    boolean verticalVisible = isVisible( control.getVerticalBar() );
    // Example: a 300 by 200 area puts the vertical bar at x 290 and the horizontal bar at y 190.
    // Each bar is shortened by 10 to leave the corner free only when the other bar is visible.
    int left = area.width - BAR_BREADTH;
    int top = area.height - BAR_BREADTH;
    vertical.setBounds( left, 0, BAR_BREADTH, horizontalVisible ? top : area.height );
    horizontal.setBounds( 0, top, verticalVisible ? left : area.width, BAR_BREADTH );
    cornerOverlay.setBounds( left, top, BAR_BREADTH, BAR_BREADTH );
    vertical.setVisible( verticalVisible );
    horizontal.setVisible( horizontalVisible );
    cornerOverlay.setVisible( verticalVisible && horizontalVisible );
  }

  /**
   * Null-safe because getHorizontalBar and getVerticalBar return null for a control created
   * without the matching scroll style.
   */
  static boolean isVisible( ScrollBar scrollBar ) {
    return scrollBar != null && scrollBar.getVisible();
  }
}
