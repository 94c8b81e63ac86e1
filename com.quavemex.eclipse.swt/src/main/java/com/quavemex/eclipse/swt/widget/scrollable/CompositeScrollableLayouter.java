/*
 * Sizes the adapted control so that its client area exactly fills the adapter. This pushes the
 * native scroll bars past the adapter's right and bottom edges, where they are clipped.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext.ScrollableControl;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Scrollable;

class CompositeScrollableLayouter implements ScrollableLayouter {

  private final ScrollableControl<?> scrollable;

  CompositeScrollableLayouter( ScrollableControl<?> scrollable ) {
    this.scrollable = scrollable;
  }

  @Override
  public void layout( AdaptionContext<?> context ) {
    Scrollable control = scrollable.getControl();
    Rectangle area = context.getAdapter().getClientArea();
    // What the native bars take from the client area lies beyond the adapter's edges.
    Point size = control.getSize();
    Rectangle clientArea = control.getClientArea();
    // Example: an adapter area of 300 by 200 and a 300 by 200 control with a 285 by 185 client
    // area give bounds of 315 by 215, whose client area is again 300 by 200.
    control.setBounds( 0, 0, area.width + size.x - clientArea.width, area.height + size.y - clientArea.height );
  }
}
