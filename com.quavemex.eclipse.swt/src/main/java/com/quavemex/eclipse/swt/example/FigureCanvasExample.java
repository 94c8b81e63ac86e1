/*
 * Shows how to wrap a Draw2D FigureCanvas in an adapter composite that paints flat scroll bars
 * over it. main fills a 12-column grid with 600 labels as content, then runs the usual SWT event
 * loop until the shell closes. adapt does the wiring, and the tests reuse it.
 */
package com.quavemex.eclipse.swt.example;

import com.quavemex.eclipse.swt.widget.scrollable.DisposalRouting;
import com.quavemex.eclipse.swt.widget.scrollable.FigureCanvasLayoutFactory;
import com.quavemex.eclipse.swt.widget.scrollable.LayoutFactory;
import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.GridLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class FigureCanvasExample {

  public static void main( String[] args ) {
    Display display = new Display();
    Shell shell = new Shell( display );
    shell.setLayout( new FillLayout() );
    // The canvas goes into this intermediate composite, not the shell, because adapt installs its
    // layout and flat bars on the canvas's parent.
    Composite adapter = new Composite( shell, SWT.NONE );
    FigureCanvas canvas = new FigureCanvas( adapter );
    Figure figure = new Figure();
    figure.setLayoutManager( new GridLayout( 12, true ) );
    for( int i = 0; i < 600; i++ ) {
      figure.add( new Label( "Cell " + i ) );
    }
    canvas.setContents( figure );
    adapt( adapter, canvas );
    shell.setSize( 400, 300 );
    shell.open();
    while( !shell.isDisposed() ) {
      if( !display.readAndDispatch() ) {
        display.sleep();
      }
    }
  }

  /**
   * The canvas must already be a child of adapter. The color set before create is stored and
   * applied to the bars that create builds.
   */
  public static void adapt( Composite adapter, FigureCanvas canvas ) {
    LayoutFactory<FigureCanvas> factory = new FigureCanvasLayoutFactory();
    factory.setThumbColor( adapter.getDisplay().getSystemColor( SWT.COLOR_DARK_GRAY ) );
    adapter.setLayout( factory.create( new AdaptionContext<>( adapter, canvas ) ) );
    new DisposalRouting().register( adapter, canvas );
  }
}
