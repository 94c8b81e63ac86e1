package com.quavemex.eclipse.swt;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FlatScrollBarPluginTest {

  @Test
  public void darkThemeIsDetected() {
    // The build runs the tests with GTK_THEME=Adwaita:dark.
    assertTrue( FlatScrollBarPlugin.isDarkThemeUsed() );
  }
}
