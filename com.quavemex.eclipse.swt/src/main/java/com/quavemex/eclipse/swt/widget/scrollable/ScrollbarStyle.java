/*
 * Sets the color in which flat scroll bar thumbs are painted.
 */
package com.quavemex.eclipse.swt.widget.scrollable;

import org.eclipse.swt.graphics.Color;

public interface ScrollbarStyle {
  void setThumbColor( Color thumbColor );
}
