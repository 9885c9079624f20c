/*
 * Plain mutable holder; StickerView applies it in setComponentInfo and writes posX and posY back
 * while dragging.
 */
package appcore.photo.editor.sticker.view;

/**
 * Position, size, rotation and drawable of one sticker placed on the editor's overlay.
 */
public class ComponentInfo {
    public int posX, posY, width, height;
    public float rotation;
    public int resId;
    public String type;
}
