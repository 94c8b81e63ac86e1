/*
 * Checks both directions of vertical scrolling for an adapted StyledText. A flat bar selection
 * must move the text, and moving the text must update the flat bar. Flat values are in raster
 * units, SELECTION_RASTER_SMOOTH_FACTOR per native unit.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import static com.quavemex.eclipse.swt.widget.scrollable.FigureCanvasLayoutFactoryTest.spin;
import static org.junit.Assert.assertEquals;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;
import com.quavemex.eclipse.swt.widget.scrollbar.FlatScrollBar;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class StyledTextLayoutFactoryTest {

  @Test
  public void scrollStyledText() {
    Shell shell = new Shell( Display.getDefault() );
    shell.setLayout( new FillLayout() );
    Composite adapter = new Composite( shell, SWT.NONE );
    StyledText styledText = new StyledText( adapter, SWT.H_SCROLL | SWT.V_SCROLL );
    // 199 lines of text in a 200 by 150 shell give the text a vertical range to scroll.
    styledText.setText( "line\n".repeat( 199 ) );
    adapter.setLayout( new StyledTextLayoutFactory().create( new AdaptionContext<>( adapter, styledText ) ) );
    FlatScrollBar vertical = ( FlatScrollBar )adapter.getChildren()[ 1 ];
    shell.setSize( 200, 150 );
    shell.open();
    ScrollBar bar = styledText.getVerticalBar();
    spin( () -> vertical.getMaximum() == bar.getMaximum() * ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR );

    vertical.setSelection( 2599 );
    // setSelection does not notify listeners, so the Selection event is sent by hand. The test
    // expects 2599 raster units to land on pixel 25.
    vertical.notifyListeners( SWT.Selection, null );
    assertEquals( 25, styledText.getTopPixel() );
    assertEquals( 25, bar.getSelection() );

    styledText.setTopIndex( 40 );
    // setTopIndex moves the text directly, and the watch dog copies the new top pixel into the
    // flat bar on a later tick.
    spin( () -> vertical.getSelection() == styledText.getTopPixel() * ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR );
    assertEquals( styledText.getTopPixel() * ScrollBarUpdater.SELECTION_RASTER_SMOOTH_FACTOR, vertical.getSelection() );
    shell.dispose();
  }
}
