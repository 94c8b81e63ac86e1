/*
 * Replaces the default scroll bars provider of ScrolledComposite on Windows when a theming bundle
 * is installed with its dark theme selected and a system property does not turn the feature off.
 * It does this by writing an instance of the flat provider class into ScrolledComposite's static
 * field through reflection. Any failure is silently ignored. It also offers a brightness check of
 * the system widget background color.
 */
package com.quavemex.eclipse.swt;

import java.lang.reflect.Field;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class FlatScrollBarPlugin implements BundleActivator {
  
  /**
   * The property unset gives true; once set, only the text "true" (any case) keeps it on.
   */
  private final boolean enableThemedScrollbars = System.getProperty( "devstyle.enable.themedScrollbar" ) == null || Boolean.getBoolean( "devstyle.enable.themedScrollbar" );

  @Override
  public void start( BundleContext context ) throws Exception {
  	if(isDevStyleInUse() && enableThemedScrollbars && "win32".equals( Platform.getOS() )) {
  		  // use reflection to change the default scrollbars provider of ScrolledComposite
      try {
        Class<?> clazz = getClass().getClassLoader().loadClass( "com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBarsProvider" );
        Field f = ScrolledComposite.class.getDeclaredField( "scrollBarsProvider" );
        f.setAccessible(true);
        // The field is static, so the target is null; the provider needs a public no-arg
        // constructor, and any exception leaves the default provider in place.
        f.set( null, clazz.newInstance() );
      } catch( Exception e ) { }    		
  	}
  }
  @Override
  public void stop( BundleContext context ) throws Exception {
  }
  
  private static boolean isDevStyleInUse() {
	  if (Platform.getBundle( "com.genuitec.eclipse.theming.ui" ) == null) {
		  return false;
	  }
	  
	  // A missing themeid preference yields null, which never matches, so the result is false.
	  return "com.genuitec.eclipse.themes.dark".equals(InstanceScope.INSTANCE.getNode( "org.eclipse.e4.ui.css.swt.theme" ).get( "themeid", null ));
  }  
  
  public static boolean isDarkThemeUsed() {
    Color color = Display.getDefault().getSystemColor( SWT.COLOR_WIDGET_BACKGROUND );
    RGB rgb = color.getRGB();
    // Integer mean of the channels: RGB (60, 63, 65) gives 62 and counts as dark, while (240, 240,
    // 240) gives 240 and does not.
    if( ( rgb.red + rgb.green + rgb.blue ) / 3 < 127 ) {
      return true;
    }
    return false;
  }
}
