/*
 * Places the adapted control within its adapter, reading both from the context.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

public interface ScrollableLayouter {
  void layout( AdaptionContext<?> context );
}
