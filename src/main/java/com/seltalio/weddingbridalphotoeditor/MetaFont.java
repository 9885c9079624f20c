/*
 * A subclass of y that sets its typeface to the bundled Aileron-Light asset when built with XML
 * attributes. The one-argument constructor passes null, so instances created in code keep their
 * default font.
 */
package com.seltalio.weddingbridalphotoeditor;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import b.a.o.y;

public class MetaFont extends y {
    public static final int[] TEXT_ATTRS = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor,
    };

    public MetaFont(Context context) {
        super(context);
        applyFont(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    /**
     * Reads TEXT_ATTRS into a TypedArray and recycles it; the font asset is loaded anew for each
     * instance built from XML.
     */
    public final void applyFont(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray arr = getContext().obtainStyledAttributes(attrs,
                    TEXT_ATTRS);
            final Typeface typeFace = Typeface.createFromAsset(getContext()
                    .getAssets(), "Aileron-Light.otf");

            setTypeface(typeFace);
            arr.recycle();
        }
    }
}
