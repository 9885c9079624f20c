/*
 * Plain mutable holder with no logic; TextStickerView applies it in setTextInfo and writes posX
 * and posY back on each drag step.
 */
package appcore.photo.editor.text;

/**
 * Everything needed to draw one text sticker; the editor passes these fields to and from TextActivity.
 */
public class TextInfo {
    public float posX, posY;
    public int width, height;
    public String text, fontName;
    // textAlpha runs 0-100, bgAlpha 0-255.
    public int textColor, textAlpha, shadowColor, shadowProg, bgColor;
    public String bgDrawable;
    public int bgAlpha;
    public float rotation;
}
