/*
 * Contract for building a Layout for a scrollable from its adaption context, and for exposing
 * vertical and horizontal ScrollBar adapters beside the scrollbar style it inherits.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import com.quavemex.eclipse.swt.widget.scrollable.context.AdaptionContext;

import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Scrollable;

public interface LayoutFactory<T extends Scrollable> extends ScrollbarStyle {
  Layout create( AdaptionContext<T> context );
  ScrollBar getVerticalBarAdapter();
  ScrollBar getHorizontalBarAdapter();
}
