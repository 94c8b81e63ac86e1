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
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

public class StyledTextLayoutFactoryTest {

  @Test
  public void scrollStyledText() {
    Shell shell = new Shell( Display.getDefault() );
    shell.setLayout( new FillLayout() );
    Composite adapter = new Composite( shell, SWT.NONE );
    StyledText styledText = new StyledText( adapter, SWT.H_SCROLL | SWT.V_SCROLL );
    styledText.setText( "line\n".repeat( 199 ) );
    adapter.setLayout( new StyledTextLayoutFactory().create( new AdaptionContext<>( adapter, styledText ) ) );
    FlatScrollBar vertical = ( FlatScrollBar )adapter.getChildren()[ 1 ];
    shell.setSize( 200, 150 );
    shell.open();
    spin( () -> vertical.getMaximum() == 20000 );

    vertical.setSelection( 2599 );
    vertical.notifyListeners( SWT.Selection, null );
    assertEquals( 25, styledText.getTopIndex() );
    assertEquals( styledText.getTopPixel(), styledText.getVerticalBar().getSelection() );

    styledText.setTopIndex( 40 );
    spin( () -> vertical.getSelection() == 4000 );
    assertEquals( 4000, vertical.getSelection() );
    shell.dispose();
  }
}
