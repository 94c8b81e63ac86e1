package com.quavemex.eclipse.swt.widget.scrollbar;

/**
 * The activators put it into the scrollBarsProvider field that only a patched ScrolledComposite has.
 */
public class FlatScrollBarsProvider {
}
