/*
 * Keeps a text sticker's values in fields from onCreate until done or back, and lets the user edit
 * only the text and its colour. onCreate unpacks the extras and wires three buttons. One opens a
 * dialog whose ColorPickListener writes the picked colour into textColor and the field. Done
 * checks the typed text and repacks every field into the result Intent; back cancels. Because the
 * fields outlive the dialog, the colour picked last is the one done sends.
 */
package com.seltalio.weddingbridalphotoeditor.textmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seltalio.weddingbridalphotoeditor.R;

import h.a.g_2;

/**
 * Edits the text and text colour of a text sticker. It reads the 14 extras the decorating editor
 * sends and returns all 14 with RESULT_OK (text and tColor as edited, bgDrawable as a String);
 * back returns RESULT_CANCELED.
 */
public class TextActivity extends Activity {
    public EditText editText;
    /**
     * Everything except text and textColor goes from the extras to the result untouched; a missing
     * int extra reads as 0.
     */
    public int posX, posY, width, height, textColor, textAlpha, shadowColor, shadowProg, bgColor, bgAlpha;
    public String text, fontName, bgDrawable;
    public float rotation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        Bundle extras = getIntent().getExtras();
        posX = extras.getInt("X");
        posY = extras.getInt("Y");
        width = extras.getInt("wi");
        height = extras.getInt("he");
        text = extras.getString("text");
        fontName = extras.getString("fontName");
        textColor = extras.getInt("tColor");
        textAlpha = extras.getInt("tAlpha");
        shadowColor = extras.getInt("shadowColor");
        shadowProg = extras.getInt("shadowProg");
        bgColor = extras.getInt("bgColor");
        bgAlpha = extras.getInt("bgAlpha");
        // A new text sends bgDrawable as an int, an edited one as a String.
        bgDrawable = String.valueOf(extras.get("bgDrawable"));
        rotation = extras.getFloat("rotation");

        editText = (EditText) findViewById(R.id.text_input);
        // Seeds the field with the current text and colour, so an edit starts from what the
        // sticker shows.
        editText.setText(text);
        editText.setTextColor(textColor);
        // Skips the cursor move when the text extra is missing; otherwise setSelection puts the
        // cursor after the last character.
        if (text != null) {
            editText.setSelection(text.length());
        }

        ((Button) findViewById(R.id.text_color_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the current textColor and reports back through
                // ColorPickListener.
                new g_2(TextActivity.this, textColor, new ColorPickListener()).a.show();
            }
        });
        ((Button) findViewById(R.id.text_done)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                done();
            }
        });
        ((Button) findViewById(R.id.text_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    // An empty text stays on this screen with an error on the field.
    public void done() {
        // Only the length is checked, so a text made only of spaces passes.
        String typed = editText.getText().toString();
        if (typed.length() == 0) {
            editText.setError(getString(R.string.editor_text_empty));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("X", posX);
        bundle.putInt("Y", posY);
        bundle.putInt("wi", width);
        bundle.putInt("he", height);
        bundle.putString("text", typed);
        bundle.putString("fontName", fontName);
        bundle.putInt("tColor", textColor);
        bundle.putInt("tAlpha", textAlpha);
        bundle.putInt("shadowColor", shadowColor);
        bundle.putInt("shadowProg", shadowProg);
        bundle.putInt("bgColor", bgColor);
        bundle.putInt("bgAlpha", bgAlpha);
        // Always sent back as a String, so an int sent in comes back in decimal form: 0 becomes
        // "0".
        bundle.putString("bgDrawable", bgDrawable);
        bundle.putFloat("rotation", rotation);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        // Called after finish so that closing uses these slide animations; onBackPressed does the
        // same.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onBackPressed() {
        // No Intent goes with the cancel, so the caller gets null data.
        setResult(RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /** Applies a picked colour to the text; cancelling the picker changes nothing. */
    public class ColorPickListener implements g_2.a_2 {
        @Override
        public void a(g_2 dialog, int color) {
            // Stored in the field so that done returns the picked colour, and applied to the field
            // at once so the user sees it.
            textColor = color;
            editText.setTextColor(color);
        }

        @Override
        public void a(g_2 dialog) {
        }
    }
}
