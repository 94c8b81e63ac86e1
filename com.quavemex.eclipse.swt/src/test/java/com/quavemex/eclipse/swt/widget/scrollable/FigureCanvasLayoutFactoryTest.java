/*
 * Checks a FigureCanvas adapted through FigureCanvasExample.adapt. The flat bars must line up with
 * the adapter's edges, follow the canvas's scrolling and content changes, and scroll the canvas
 * when clicked. Disposal must take the canvas out of the adapter first. The watch dog updates
 * asynchronously, so each test lets the event loop run through spin until the awaited state
 * appears.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quavemex.eclipse.swt.example.FigureCanvasExample;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import java.util.function.BooleanSupplier;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FigureCanvasLayoutFactoryTest {

  /**
   * JUnit builds a new instance per test, so each test gets fresh widgets on the default display.
   */
  private Shell shell = new Shell( Display.getDefault() );
  private Composite adapter = new Composite( shell, SWT.NONE );
  private FigureCanvas canvas = new FigureCanvas( adapter );
  private Figure figure = new Figure();
  private FlatScrollBar vertical;
  private FlatScrollBar horizontal;

  @Before
  public void setUp() {
    shell.setLayout( new FillLayout() );
    // A 1000 by 1000 figure in a 300 by 200 shell is larger in both directions, so both bars are
    // expected to show.
    figure.setPreferredSize( 1000, 1000 );
    canvas.setContents( figure );
    FigureCanvasExample.adapt( adapter, canvas );
    // The factory moves the horizontal bar, then the vertical bar, then the corner square to the
    // top of the z-order. getChildren lists the topmost first, so index 0 is the square, 1 the
    // vertical bar and 2 the horizontal bar.
    vertical = ( FlatScrollBar )adapter.getChildren()[ 1 ];
    horizontal = ( FlatScrollBar )adapter.getChildren()[ 2 ];
    shell.setSize( 300, 200 );
    shell.open();
    // Waits until the watch dog has shown the flat bar and mirrored the native maximum.
    spin( () -> vertical.isVisible() && vertical.getMaximum() == canvas.getVerticalBar().getMaximum() );
  }

  @After
  public void tearDown() {
    if( shell != null ) {
      shell.dispose();
    }
  }

  @Test
  public void layout() {
    assertTrue( horizontal.isVisible() );
    assertEquals( adapter.getClientArea().width, vertical.getBounds().x + vertical.getBounds().width );
    assertEquals( adapter.getClientArea().height, horizontal.getBounds().y + horizontal.getBounds().height );
    // The canvas must have been enlarged until its client area equals the adapter's.
    assertEquals( adapter.getClientArea(), canvas.getClientArea() );
  }

  @Test
  public void followCanvas() {
    canvas.scrollToY( 300 );
    // The flat bar follows the native bar on a later watch dog tick, not at once.
    spin( () -> vertical.getSelection() == 300 );
    assertEquals( 300, vertical.getSelection() );
    assertEquals( canvas.getVerticalBar().getMaximum(), vertical.getMaximum() );
    assertEquals( canvas.getVerticalBar().getThumb(), vertical.getThumb() );

    figure.setPreferredSize( 50, 50 );
    figure.revalidate();
    spin( () -> !vertical.isVisible() );
    assertFalse( vertical.isVisible() || horizontal.isVisible() );
  }

  @Test
  public void scrollCanvas() {
    Event event = new Event();
    // The last pixel of the bar lies below the thumb, which starts at the top, so the click pages
    // down.
    event.y = vertical.getSize().y - 1;
    vertical.notifyListeners( SWT.MouseDown, event );
    assertEquals( canvas.getVerticalBar().getPageIncrement(), canvas.getViewport().getViewLocation().y );
  }

  @Test
  public void disposalRouting() {
    Composite[] parent = new Composite[ 1 ];
    // Records the canvas's parent at the moment it is disposed.
    canvas.addListener( SWT.Dispose, event -> parent[ 0 ] = canvas.getParent() );
    canvas.dispose();
    assertSame( shell, parent[ 0 ] );
    assertFalse( adapter.isDisposed() );
    // Disposing the adapter now fails on the disposed canvas, so the shell is left to the display.
    shell = null;
  }

  static void spin( BooleanSupplier condition ) {
    long end = System.currentTimeMillis() + 5000;
    // Runs the event loop for at most five seconds and never fails by itself; the assertion after
    // it reports a timeout.
    while( !condition.getAsBoolean() && System.currentTimeMillis() < end ) {
      Display.getDefault().readAndDispatch();
    }
  }
}
