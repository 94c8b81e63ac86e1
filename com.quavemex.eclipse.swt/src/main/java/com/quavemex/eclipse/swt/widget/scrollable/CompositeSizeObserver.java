/*
 * Detects layout-relevant changes of a scrollable by comparing a snapshot of its client area and
 * both native bars' visibility with the snapshot from the last update.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

import java.util.List;

import org.eclipse.swt.widgets.Scrollable;

class CompositeSizeObserver implements SizeObserver {

  private final Scrollable control;
  /**
   * Null until the first update, so the first mustLayoutAdapter call always reports a change.
   */
  private List<Object> state;

  CompositeSizeObserver( Scrollable control ) {
    this.control = control;
  }

  @Override
  public boolean mustLayoutAdapter( AdaptionContext<?> context ) {
    return !getState().equals( state );
  }

  @Override
  public void update( AdaptionContext<?> context ) {
    state = getState();
  }

  private List<Object> getState() {
    return List.of( control.getClientArea(), ScrollableLayout.isVisible( control.getHorizontalBar() ), ScrollableLayout.isVisible( control.getVerticalBar() ) );
  }
}
