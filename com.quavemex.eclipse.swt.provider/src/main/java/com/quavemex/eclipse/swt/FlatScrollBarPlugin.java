/*
 * When the bundle starts on Windows, it loads FlatScrollBarsProvider through the bundle's class
 * loader and stores a new instance in ScrolledComposite's static scrollBarsProvider field.
 */
package com.quavemex.eclipse.swt;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.custom.ScrolledComposite;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FlatScrollBarPlugin implements BundleActivator {

  @Override
  public void start( BundleContext context ) throws Exception {
    if( "win32".equals( Platform.getOS() ) ) {
      try {
        // Sets the flat scroll bars provider into ScrolledComposite's static field via reflection
        Class<?> clazz = getClass().getClassLoader().loadClass( "com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBarsProvider" );
        Field field = ScrolledComposite.class.getDeclaredField( "scrollBarsProvider" );
        field.setAccessible( true );
        // The null target works only because the field is static; newInstance needs a no-argument
        // constructor.
        field.set( null, clazz.newInstance() );
      } catch( Exception e ) {
        // A missing class or field is printed and swallowed, so bundle start still succeeds.
        e.printStackTrace();
      }
    }
  }

  /**
   * The installed provider is never removed, so it outlives this bundle's stop.
   */
  @Override
  public void stop( BundleContext context ) throws Exception {
  }

}
