/*
 * TextView subclass with only the two constructors used from code and from XML inflation; it adds
 * no drawing or touch behaviour of its own.
 */
package appcore.photo.editor.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text part of a message or location tag on the editor's overlay.
 */
public class TagTextView extends TextView {
    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
