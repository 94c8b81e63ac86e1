/*
 * Bundles what the adaption code needs: the adapter composite, the adapted control wrapped in
 * ScrollableControl, and an item height. Contexts are immutable. newContext derives a copy that
 * shares the adapter and wrapper but has another item height, while the public constructor starts
 * at 0.
 */
package com.quavemex.eclipse.swt.widget.scrollable.context;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Scrollable;

public class AdaptionContext<T extends Scrollable> {

  private final Composite adapter;
  private final ScrollableControl<T> scrollable;
  private final int itemHeight;

  public AdaptionContext( Composite adapter, T scrollable ) {
    this( adapter, new ScrollableControl<>( scrollable ), 0 );
  }

  private AdaptionContext( Composite adapter, ScrollableControl<T> scrollable, int itemHeight ) {
    this.adapter = adapter;
    this.scrollable = scrollable;
    this.itemHeight = itemHeight;
  }

  public Composite getAdapter() {
    return adapter;
  }

  public ScrollableControl<T> getScrollable() {
    return scrollable;
  }

  public AdaptionContext<T> newContext( int itemHeight ) {
    return new AdaptionContext<>( adapter, scrollable, itemHeight );
  }

  public static class ScrollableControl<T extends Scrollable> {

    private final T control;

    ScrollableControl( T control ) {
      this.control = control;
    }

    public T getControl() {
      return control;
    }

    /**
     * Reads the native vertical bar's increment, so the control must have a vertical bar. The
     * value is independent of the context's itemHeight field.
     */
    public int getItemHeight() {
      return control.getVerticalBar().getIncrement();
    }
  }
}
