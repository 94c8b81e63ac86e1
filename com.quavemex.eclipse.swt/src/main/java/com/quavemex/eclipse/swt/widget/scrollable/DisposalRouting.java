/*
 * Ties disposal of a wrapped control to its adapter composite. When the adaptable is disposed, it
 * is moved back to the adapter's parent, and the adapter's local resources are released through
 * Widget's private _disposeLocal.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import java.lang.reflect.Method;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;

public class DisposalRouting {
  
  public void register( Composite adapter, Control adaptable ) {
    Listener adaptableDisposeListener = evt -> handleDispose( adapter, adaptable );
    adaptable.addListener( SWT.Dispose, adaptableDisposeListener );
    // Disposing the adapter first detaches the routing, so a later dispose of the adaptable no
    // longer reaches the adapter.
    adapter.addListener( SWT.Dispose, evt -> adaptable.removeListener( SWT.Dispose, adaptableDisposeListener ) );
  }

  private static void handleDispose( Composite adapter, Control adaptable ) {
    adaptable.setParent( adapter.getParent() );
    if( !adapter.isDisposed() ) {
      try {
        Method disposeLocalMethod = Widget.class.getDeclaredMethod( "_disposeLocal" );
        disposeLocalMethod.setAccessible( true );
        disposeLocalMethod.invoke( adapter );
      } catch( Exception ex ) {
      }
    }
  }

}
