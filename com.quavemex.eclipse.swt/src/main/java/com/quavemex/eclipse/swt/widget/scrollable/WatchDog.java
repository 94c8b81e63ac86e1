/*
 * Polls the adaption every DELAY milliseconds on the UI thread. It lays out the adapter again when
 * the size observer reports a change, then lets both updaters refresh the flat bars. Disposal of a
 * watched widget only sets a flag; the next run sees it and stops rescheduling.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;

class WatchDog implements DisposeListener, Runnable {

  static final int DELAY = 20;

  private final AdaptionContext<?> context;
  private final ScrollBarUpdater horizontalUpdater;
  private final ScrollBarUpdater verticalUpdater;
  private final SizeObserver sizeObserver;
  private boolean disposed;

  WatchDog( AdaptionContext<?> context, ScrollBarUpdater horizontalUpdater, ScrollBarUpdater verticalUpdater, SizeObserver sizeObserver ) {
    this.context = context;
    this.horizontalUpdater = horizontalUpdater;
    this.verticalUpdater = verticalUpdater;
    this.sizeObserver = sizeObserver;
  }

  @Override
  public void run() {
    if( !disposed ) {
      if( sizeObserver.mustLayoutAdapter( context ) ) {
        context.getAdapter().layout();
        // The snapshot is taken after layout, so it records the state the layout itself produced
        // and that change is not reported again on the next tick.
        sizeObserver.update( context );
      }
      horizontalUpdater.update();
      verticalUpdater.update();
      context.getAdapter().getDisplay().timerExec( DELAY, this );
    }
  }

  @Override
  public void widgetDisposed( DisposeEvent event ) {
    disposed = true;
  }
}
