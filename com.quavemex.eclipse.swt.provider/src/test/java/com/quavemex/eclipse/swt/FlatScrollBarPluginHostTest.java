/*
 * Boots an OSGi framework found through ServiceLoader and installs the support bundles taken from
 * the test class path. It then installs the SWT bundle and this provider bundle from their build
 * output folders. Both bundles must reach ACTIVE, and FlatScrollBarsProvider must load through the
 * provider bundle. The relative folder paths resolve against the working directory, so the test
 * runs from this module's folder with the sibling module already built.
 */
package com.quavemex.eclipse.swt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class FlatScrollBarPluginHostTest {

  @Test
  public void eclipseStartsBothBundles() throws Exception {
    // The first FrameworkFactory on the class path is used, and a new temporary storage folder
    // keeps this run from reusing bundles cached by an earlier one.
    Framework framework = ServiceLoader.load( FrameworkFactory.class ).iterator().next()
        .newFramework( Map.of( Constants.FRAMEWORK_STORAGE, Files.createTempDirectory( "osgi" ).toString() ) );
    framework.start();
    BundleContext context = framework.getBundleContext();
    for( String path : System.getProperty( "java.class.path" ).split( File.pathSeparator ) ) {
      // The org.eclipse.osgi entry is skipped because it is the running framework itself.
      if( path.matches( ".*/org/(eclipse|osgi|apache/felix)/.*" ) && !path.contains( "/org.eclipse.osgi/" ) ) {
        // The reference: prefix makes the framework use the jar or folder where it lies instead of
        // copying it into storage.
        context.installBundle( "reference:file:" + path );
      }
    }
    Bundle swtBundle = context.installBundle( "reference:file:" + new File( "../com.quavemex.eclipse.swt/target/classes" ).getAbsolutePath() );
    Bundle providerBundle = context.installBundle( "reference:file:" + new File( "target/classes" ).getAbsolutePath() );
    swtBundle.start();
    providerBundle.start();

    assertEquals( Bundle.ACTIVE, swtBundle.getState() );
    assertEquals( Bundle.ACTIVE, providerBundle.getState() );
    assertNotNull( providerBundle.loadClass( "com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBarsProvider" ) );
    framework.stop();
  }
}
