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
    Framework framework = ServiceLoader.load( FrameworkFactory.class ).iterator().next()
        .newFramework( Map.of( Constants.FRAMEWORK_STORAGE, Files.createTempDirectory( "osgi" ).toString() ) );
    framework.start();
    BundleContext context = framework.getBundleContext();
    for( String path : System.getProperty( "java.class.path" ).split( File.pathSeparator ) ) {
      if( path.matches( ".*/org/(eclipse|osgi|apache/felix)/.*" ) && !path.contains( "/org.eclipse.osgi/" ) ) {
        context.installBundle( "reference:file:" + path );
      }
    }
    Bundle bundle001 = context.installBundle( "reference:file:" + new File( "../001_swt/target/classes" ).getAbsolutePath() );
    Bundle bundle002 = context.installBundle( "reference:file:" + new File( "target/classes" ).getAbsolutePath() );
    bundle001.start();
    bundle002.start();

    assertEquals( Bundle.ACTIVE, bundle001.getState() );
    assertEquals( Bundle.ACTIVE, bundle002.getState() );
    assertNotNull( bundle002.loadClass( "com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBarsProvider" ) );
    framework.stop();
  }
}
