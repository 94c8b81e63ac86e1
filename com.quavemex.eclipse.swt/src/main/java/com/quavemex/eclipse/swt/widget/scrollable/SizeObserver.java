/*
 * Contract for deciding, from an adaption context, whether the adapter must be laid out again, and
 * for updating from a context.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

public interface SizeObserver {

  boolean mustLayoutAdapter( AdaptionContext<?> context );

  void update( AdaptionContext<?> context );
}
