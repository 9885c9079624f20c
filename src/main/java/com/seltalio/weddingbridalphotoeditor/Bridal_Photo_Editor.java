/*
 * Runs a photo-decoration screen. An image from the launching intent, the camera or the gallery is
 * decoded on a worker thread, fitted to the screen and shown in mainImage, and the user layers
 * stickers, text boxes and tag labels over it inside overlayCanvas. Every asset list shares one
 * AssetPickListener that adds a centred StickerView, text is edited in TextActivity, and tags come
 * from preset buttons or a name dialog. Touch callbacks from overlay views keep selectedView, the
 * selection borders and the alpha seek bar in step. Other screens are reached through
 * startActivityForResult with request codes 906, 907, 9082 and 9095, and bitmaps pass to and from
 * the effects editor through static fields. Saving draws mainFrame into a bitmap, stamps the logo
 * in its bottom-right corner and hands the result to SaveImageTask on a new thread.
 */
package com.seltalio.weddingbridalphotoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcore.photo.editor.AssetAdapter;
import appcore.photo.editor.CrownHideAnimationListener;
import appcore.photo.editor.CrownTabClickListener;
import appcore.photo.editor.ImageUtils;
import appcore.photo.editor.SaveDialogDismissListener;
import appcore.photo.editor.SaveImageTask;
import appcore.photo.editor.StickerHideAnimationListener;
import appcore.photo.editor.StickerTabClickListener;
import appcore.photo.editor.TagGestureListener;
import appcore.photo.editor.TagsHideAnimationListener;
import appcore.photo.editor.sticker.view.ComponentInfo;
import appcore.photo.editor.sticker.view.StickerView;
import appcore.photo.editor.text.TagTextView;
import appcore.photo.editor.text.TextInfo;
import appcore.photo.editor.text.TextStickerView;
import appcore.photo.editor.text.touch.MultiTouchListener;
import appcore.ui.tabs.helper.TabHelper;
import c.e.b.a.a.h_2;

import com.seltalio.weddingbridalphotoeditor.demo.view.TabHost;
import com.seltalio.weddingbridalphotoeditor.textmodule.TextActivity;

import java.io.File;

/**
 * Lets the user decorate an image with crowns, stickers, text and tags,
 * opens the effects editor on the main image and saves the final result.
 */
@SuppressLint({"WrongConstant", "ResourceType", "LongLogTag", "NewApi", "StaticFieldLeak", "ClickableViewAccessibility"})
public class Bridal_Photo_Editor extends Activity implements View.OnClickListener, TextStickerView.TouchEventListener,
        StickerView.TouchEventListener, MultiTouchListener.TouchCallback {

    // Static, so other classes can read it without a reference to this activity. btn_done sets it
    // to the captured frame before the logo is drawn, so it holds the image without the logo,
    // while resultBitmap receives the stamped copy.
    public static Bitmap sharedBitmap;
    public Animation zoomOutAnimation, slideDownAnimation, zoomInAnimation, blinkAnimation, slideUpAnimation;
    public Typeface robotoMedium, labelTypeface;
    // overlayCanvas holds every StickerView, TextStickerView and tag label. mainFrame is resized
    // to the current bitmap and is the view btn_done draws into the saved image. The cameraButton,
    // crownButton, stickerButton and tagsButton layouts only swap their background to mark the
    // active tool; the panels and containers are what open and close.
    public RelativeLayout overlayCanvas, mainFrame, cameraButton, crownButton, crownPanel, stickerButton, stickerContainer,
            tagsContainer, tagsButton, labelLayout;
    public LinearLayout logoLayout, alphaBarContainer;
    public ImageView mainImage, addTagButton;
    public SeekBar alphaSeekBar;
    public RecyclerView crownList, stickerList;
    // Each asset array has its own adapter, and all twelve share one AssetPickListener, so a pick
    // from any list ends in addSticker. A list shows whichever adapter was set on it last:
    // onCreate, showCrownPanel and the sticker button set them here, and the tab click listeners
    // receive this activity as well.
    public AssetAdapter crownAdapter, sunAdapter, mangalSutraAdapter, necklaceAdapter, chainAdapter,
            bandAdapter, earringAdapter, stickerAdapter, flowerAdapter, rageLowAdapter, rageHighAdapter, heartCrownAdapter;
    // The final image handed to saving. btn_done first sets it to the raw frame capture and then
    // replaces it with the copy that has the logo drawn in.
    public Bitmap resultBitmap;
    // Resource ids listed by bandAdapter, in this order; a pick passes one of them to addSticker
    // as the sticker's resId.
    public final int[] bandDrawables = {R.drawable.band1, R.drawable.band2, R.drawable.band3,
            R.drawable.band4, R.drawable.band5, R.drawable.band6, R.drawable.band7, R.drawable.band8,
            R.drawable.band9, R.drawable.band10, R.drawable.band11, R.drawable.band12, R.drawable.band13,
            R.drawable.band14, R.drawable.band15, R.drawable.band16};
    // The overlay view named by the last touch callback. onTouchDown compares against it to detect
    // a change of selection, and AlphaSeekListener applies alpha only while it is a StickerView.
    // clearBorders and EditorTouchListener leave it unchanged, so touching the same sticker again
    // after tapping the bare image does not count as a new selection.
    public View selectedView;
    // Upper bounds for the displayed bitmap: the screen width less 4 dp and the screen height less
    // 104 dp, set in onCreate. For example, a 1080 by 1920 screen on which dpToPx gives 12 for 4
    // and 312 for 104 yields limits of 1068 by 1608.
    public int maxWidth, maxHeight;
    // The working image shown in mainImage. It is replaced by each import and by the effects
    // editor's result, copied out when the editor opens, and used to centre new text. It stays
    // null until the first import finishes, and btn_editor and btn_text dereference it.
    public Bitmap currentBitmap = null;
    // importFailed is written by the import thread and read by the progress dialog's dismiss
    // listener. textEditPending is true from openTextEditor until the text result or its
    // cancellation arrives, and it tells onActivityResult to update the last overlay child instead
    // of adding a new text view.
    public boolean importFailed = false, textEditPending = false;
    // cameraUri is the capture target given to the camera and read back for request 906; it
    // survives recreation through onSaveInstanceState and onCreate. importUri is the source that
    // the import thread decodes, and pickedUri keeps the last gallery result.
    public Uri pickedUri, cameraUri, importUri;
    // Assigned only in onDestroy, to the file deleted there.
    public File tempFile = null;
    // Built in onCreate around a TagGestureListener. Every tag label's MultiTouchListener receives
    // this same instance.
    public GestureDetector gestureDetector = null;
    // The text typed in the tag dialog when OK was last pressed, whether or not it passed the
    // length checks.
    public String savedImagePath, tagText;
    // Order here is the order in which crownAdapter lists the crowns.
    public final int[] crownDrawables = {R.drawable.crown1, R.drawable.crown2, R.drawable.crown3, R.drawable.crown4, R.drawable.crown5, R.drawable.crown6,
            R.drawable.crown7, R.drawable.crown8, R.drawable.crown9, R.drawable.crown10, R.drawable.crown11,
            R.drawable.crown13, R.drawable.crown14, R.drawable.crown15, R.drawable.crown16,
            R.drawable.crown17, R.drawable.crown18, R.drawable.crown19, R.drawable.crown20, R.drawable.crown21,
            R.drawable.crown22, R.drawable.crown23, R.drawable.crown24, R.drawable.crown25, R.drawable.crown26,
            R.drawable.crown27, R.drawable.crown28, R.drawable.crown29, R.drawable.crown30, R.drawable.crown31,
            R.drawable.crown32, R.drawable.crown33, R.drawable.crown34, R.drawable.crown35, R.drawable.crown36,
            R.drawable.crown37, R.drawable.crown38, R.drawable.crown39, R.drawable.crown40, R.drawable.crown41,
            R.drawable.crown42, R.drawable.crown43, R.drawable.crown44, R.drawable.crown45, R.drawable.crown46,
            R.drawable.crown47, R.drawable.crown48, R.drawable.crown49, R.drawable.crown50};
    public final int[] earringDrawables = {R.drawable.earing1, R.drawable.earing2, R.drawable.earing3,
            R.drawable.earing4, R.drawable.earing5, R.drawable.earing6, R.drawable.earing7, R.drawable.earing8,
            R.drawable.earing9, R.drawable.earing10, R.drawable.earing11, R.drawable.earing12, R.drawable.earing13,
            R.drawable.earing14, R.drawable.earing15, R.drawable.earing16, R.drawable.earing17, R.drawable.earing18,
            R.drawable.earing19, R.drawable.earing20, R.drawable.earing21, R.drawable.earing22, R.drawable.earing23,
            R.drawable.earing24, R.drawable.earing25, R.drawable.earing26, R.drawable.earing27, R.drawable.earing28,
            R.drawable.earing29, R.drawable.earing30};

    // Backs rageLowAdapter, while the next array backs rageHighAdapter; both feed the sticker
    // list.
    public final int[] rageLowDrawables = {R.drawable.rage_1, R.drawable.rage_2, R.drawable.rage_3,
            R.drawable.rage_4, R.drawable.rage_5, R.drawable.rage_6,
            R.drawable.rage_7, R.drawable.rage_8, R.drawable.rage_9};
    public final int[] rageHighDrawables = {R.drawable.rage_18, R.drawable.rage_19,  R.drawable.rage_20,
            R.drawable.rage_21, R.drawable.rage_22, R.drawable.rage_23,
            R.drawable.rage_24, R.drawable.rage_25, R.drawable.rage_26,
            R.drawable.rage_27, R.drawable.rage_28, R.drawable.rage_28,
            R.drawable.rage_29, R.drawable.rage_30, R.drawable.rage_31,
            R.drawable.rage_32, R.drawable.rage_33, R.drawable.rage_34,
            R.drawable.rage_35, R.drawable.rage_36, R.drawable.rage_37,
            R.drawable.rage_38, R.drawable.rage_39, R.drawable.rage_40};
    public final int[] flowerDrawables = {R.drawable.flower1, R.drawable.flower2, R.drawable.flower3,
            R.drawable.flower4, R.drawable.flower5, R.drawable.flower6, R.drawable.flower7, R.drawable.flower8,
            R.drawable.flower9, R.drawable.flower10, R.drawable.flower11, R.drawable.flower12, R.drawable.flower13,
            R.drawable.flower14, R.drawable.flower15, R.drawable.flower16, R.drawable.flower17, R.drawable.flower18,
            R.drawable.flower19, R.drawable.flower20, R.drawable.flower21, R.drawable.flower22, R.drawable.flower23,
            R.drawable.flower24, R.drawable.flower25, R.drawable.flower26, R.drawable.flower27, R.drawable.flower28,
            R.drawable.flower29, R.drawable.flower30, R.drawable.flower31, R.drawable.flower32, R.drawable.flower33,
            R.drawable.flower34, R.drawable.flower35, R.drawable.flower36, R.drawable.flower37, R.drawable.flower38,
            R.drawable.flower39, R.drawable.flower40, R.drawable.flower41, R.drawable.flower42, R.drawable.flower43,
            R.drawable.flower44, R.drawable.flower45, R.drawable.flower46, R.drawable.flower47, R.drawable.flower48,
            R.drawable.flower49, R.drawable.flower50, R.drawable.flower51, R.drawable.flower52, R.drawable.flower53,
            R.drawable.flower54, R.drawable.flower55, R.drawable.flower56, R.drawable.flower57, R.drawable.flower58,
            R.drawable.flower59, R.drawable.flower60, R.drawable.flower61, R.drawable.flower62, R.drawable.flower63,
            R.drawable.flower64, R.drawable.flower65, R.drawable.flower66, R.drawable.flower67, R.drawable.flower68,
            R.drawable.flower69, R.drawable.flower70, R.drawable.flower71, R.drawable.flower72, R.drawable.flower73,
            R.drawable.flower74, R.drawable.flower75, R.drawable.flower76, R.drawable.flower77, R.drawable.flower78,
            R.drawable.flower79, R.drawable.flower80, R.drawable.flower81};

    public final int[] necklaceDrawables = {R.drawable.necklace_0, R.drawable.necklace_1, R.drawable.necklace_2,
            R.drawable.necklace_3, R.drawable.necklace_4, R.drawable.necklace_5, R.drawable.necklace_6, R.drawable.necklace_7,
            R.drawable.necklace_8, R.drawable.necklace_9, R.drawable.necklace_10, R.drawable.necklace_11, R.drawable.necklace_12,
            R.drawable.necklace_13, R.drawable.necklace_14, R.drawable.necklace_15, R.drawable.necklace_16, R.drawable.necklace_17,
            R.drawable.necklace_18, R.drawable.necklace_19, R.drawable.necklace_20, R.drawable.necklace_21, R.drawable.necklace_22,
            R.drawable.necklace_23, R.drawable.necklace_24, R.drawable.necklace_25, R.drawable.necklace_26, R.drawable.necklace_27,
            R.drawable.necklace_28, R.drawable.necklace_29, R.drawable.necklace_30, R.drawable.necklace_31, R.drawable.necklace_32,
            R.drawable.necklace_33, R.drawable.necklace_34, R.drawable.necklace_35};

    public final int[] mangalSutraDrawables = {R.drawable.mangal_sutra_0, R.drawable.mangal_sutra_1, R.drawable.mangal_sutra_2,
            R.drawable.mangal_sutra_3, R.drawable.mangal_sutra_4, R.drawable.mangal_sutra_5, R.drawable.mangal_sutra_6, R.drawable.mangal_sutra_7,
            R.drawable.mangal_sutra_8, R.drawable.mangal_sutra_9, R.drawable.mangal_sutra_10, R.drawable.mangal_sutra_11, R.drawable.mangal_sutra_12,
            R.drawable.mangal_sutra_13, R.drawable.mangal_sutra_14, R.drawable.mangal_sutra_15, R.drawable.mangal_sutra_16, R.drawable.mangal_sutra_17,
            R.drawable.mangal_sutra_18, R.drawable.mangal_sutra_19, R.drawable.mangal_sutra_20, R.drawable.mangal_sutra_21, R.drawable.mangal_sutra_22};


    public final int[] sunDrawables = {R.drawable.sun1, R.drawable.sun2, R.drawable.sun3, R.drawable.sun4,
            R.drawable.sun5, R.drawable.sun6, R.drawable.sun7, R.drawable.sun8, R.drawable.sun9, R.drawable.sun10,
            R.drawable.sun11, R.drawable.sun12, R.drawable.sun13, R.drawable.sun14, R.drawable.sun15};
    public final int[] stickerDrawables = {R.drawable.stickers_1, R.drawable.stickers_2, R.drawable.stickers_3,
            R.drawable.stickers_4, R.drawable.stickers_5, R.drawable.stickers_6, R.drawable.stickers_7, R.drawable.stickers_8,
            R.drawable.stickers_9, R.drawable.stickers_10, R.drawable.stickers_11, R.drawable.stickers_12, R.drawable.stickers_13,
            R.drawable.stickers_14, R.drawable.stickers_15, R.drawable.stickers_16, R.drawable.stickers_17, R.drawable.stickers_18,
            R.drawable.stickers_19, R.drawable.stickers_20, R.drawable.stickers_21, R.drawable.stickers_22, R.drawable.stickers_23,
            R.drawable.stickers_24, R.drawable.stickers_25, R.drawable.stickers_26, R.drawable.stickers_27, R.drawable.stickers_28,
            R.drawable.stickers_29, R.drawable.stickers_30, R.drawable.stickers_31, R.drawable.stickers_32, R.drawable.stickers_33, R.drawable.stickers_34};
    public final int[] heartCrownDrawables = {R.drawable.heart_crown1, R.drawable.heart_crown2, R.drawable.heart_crown3, R.drawable.heart_crown4,
            R.drawable.heart_crown5, R.drawable.heart_crown6, R.drawable.heart_crown7, R.drawable.heart_crown8, R.drawable.heart_crown9,
            R.drawable.heart_crown10};
    public final int[] chainDrawables = {R.drawable.chain1, R.drawable.chain2, R.drawable.chain3, R.drawable.chain4, R.drawable.chain5, R.drawable.chain6, R.drawable.chain7,
            R.drawable.chain8, R.drawable.chain9, R.drawable.chain10, R.drawable.chain11, R.drawable.chain12, R.drawable.chain13, R.drawable.chain14,
            R.drawable.chain15, R.drawable.chain16, R.drawable.chain17, R.drawable.chain18, R.drawable.chain19, R.drawable.chain20, R.drawable.chain21, R.drawable.chain22, R.drawable.chain23,
            R.drawable.chain24, R.drawable.chain25, R.drawable.chain26, R.drawable.chain27, R.drawable.chain28, R.drawable.chain29, R.drawable.chain30,};
    // Their click listeners are CrownTabClickListener and StickerTabClickListener, each built with
    // this activity. Each host is set back to tab 0 whenever its panel is opened.
    public TabHost crownTabs, stickerTabs;
    // The id given to the anchor view inside each tag label, so that its sibling can be placed
    // RIGHT_OF it. It stays 1 in all the code here. That works because RelativeLayout resolves
    // these rules among the children of one layout, and each label gets its own layout.
    public int nextViewId = 1;
    public h_2 interstitialAd;

    // End of the chain started in onCreate: the b_2 callback calls onAdDismissed, which calls this
    // method, and the method body is empty.
    public final void handleAdClosed() {
    }

    // Adds drawable resId as a sticker in the middle of the overlay and makes it receive this
    // activity's touch callbacks.
    public static void addSticker(Bridal_Photo_Editor editor, int resId) {
        // Borders are cleared first, so the new sticker is the only one showing a border once it
        // is added.
        editor.clearBorders();
        ComponentInfo componentInfo = new ComponentInfo();
        // Centres a 140 dp square on the overlay. For example, if the overlay is 1080 wide and
        // dpToPx gives 210 for 70 and 420 for 140, posX is 540 - 210 = 330 and the box spans 330
        // to 750, centred at 540. Height is placed the same way.
        componentInfo.posX = (editor.overlayCanvas.getWidth() / 2) - ImageUtils.dpToPx(editor, 70);
        componentInfo.posY = (editor.overlayCanvas.getHeight() / 2) - ImageUtils.dpToPx(editor, 70);
        componentInfo.width = ImageUtils.dpToPx(editor, 140);
        componentInfo.height = ImageUtils.dpToPx(editor, 140);
        componentInfo.rotation = 0.0f;
        componentInfo.resId = resId;
        componentInfo.type = "STICKER";
        // The view is added before the listener is set; its touches then report to this activity's
        // StickerView callbacks such as onTouchDown.
        StickerView stickerView = new StickerView(editor);
        stickerView.setComponentInfo(componentInfo);
        editor.overlayCanvas.addView(stickerView);
        stickerView.setTouchEventListener(editor);
        stickerView.setBorderVisibility(true);
    }

    // This static helper and the ones beside it take the activity as an argument and only forward
    // to it. They give the inner and anonymous listeners one place to call.
    public static void onAddTagClicked(Bridal_Photo_Editor editor) {
        editor.showTagTypeDialog();
    }

    public static void openTagDialog(Bridal_Photo_Editor editor, String tagType) {
        editor.showTagDialog(tagType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (bundle != null) {
            // Restored before anything else, because a camera result (906) that arrives after the
            // screen was recreated reads this field in onActivityResult.
            this.cameraUri = bundle.getParcelable("cameraUri");
        }
        setContentView(R.layout.activity_crown);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        this.slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        this.zoomOutAnimation = AnimationUtils.loadAnimation(this, R.anim.textlib_scale_zoom_out);
        this.zoomInAnimation = AnimationUtils.loadAnimation(this, R.anim.textlib_scale_zoom_in);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // These limits bound every displayed bitmap, through resizeBitmap in loadImage and again
        // after the effects editor returns with 9095.
        this.maxWidth = displayMetrics.widthPixels - ImageUtils.dpToPx(this, 4);
        this.maxHeight = displayMetrics.heightPixels - ImageUtils.dpToPx(this, 104);
        this.logoLayout = (LinearLayout) findViewById(R.id.logo_ll);
        this.crownPanel = (RelativeLayout) findViewById(R.id.crown_container);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.sticker_container);
        this.tagsContainer = (RelativeLayout) findViewById(R.id.tags_container);
        this.tagsButton = (RelativeLayout) findViewById(R.id.tags_rel);
        this.mainFrame = (RelativeLayout) findViewById(R.id.main_rel);
        this.overlayCanvas = (RelativeLayout) findViewById(R.id.txt_stkr_rel);
        this.mainImage = (ImageView) findViewById(R.id.main_image);
        this.crownButton = (RelativeLayout) findViewById(R.id.crown_rel);
        this.stickerButton = (RelativeLayout) findViewById(R.id.sticker_rel);
        this.cameraButton = (RelativeLayout) findViewById(R.id.camrel);
        this.alphaBarContainer = (LinearLayout) findViewById(R.id.seekbar_container);
        this.alphaSeekBar = (SeekBar) findViewById(R.id.alpha_seekBar);
        this.addTagButton = (ImageView) findViewById(R.id.add_tag);
        this.crownList = (RecyclerView) findViewById(R.id.crownrecyclerview);
        // A RecyclerView layout manager can't be attached to two lists, so each list gets its own
        // fresh instance from createHorizontalLayoutManager.
        this.crownList.setHasFixedSize(true);
        this.crownList.setLayoutManager(createHorizontalLayoutManager());
        this.stickerList = (RecyclerView) findViewById(R.id.stickerrecyclerview);
        this.stickerList.setHasFixedSize(true);
        this.stickerList.setLayoutManager(createHorizontalLayoutManager());
        // The adapters are built once here and later swapped in and out of the two lists instead
        // of being recreated.
        this.crownAdapter = new AssetAdapter(this, this.crownDrawables);
        this.flowerAdapter = new AssetAdapter(this, this.flowerDrawables);
        this.heartCrownAdapter = new AssetAdapter(this, this.heartCrownDrawables);
        this.bandAdapter = new AssetAdapter(this, this.bandDrawables);
        this.chainAdapter = new AssetAdapter(this, this.chainDrawables);
        this.earringAdapter = new AssetAdapter(this, this.earringDrawables);
        this.sunAdapter = new AssetAdapter(this, this.sunDrawables);
        this.necklaceAdapter = new AssetAdapter(this, this.necklaceDrawables);
        this.mangalSutraAdapter = new AssetAdapter(this, this.mangalSutraDrawables);
        this.stickerAdapter = new AssetAdapter(this, this.stickerDrawables);
        this.rageLowAdapter = new AssetAdapter(this, rageLowDrawables);
        this.rageHighAdapter = new AssetAdapter(this, rageHighDrawables);
        this.blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.editor_blink);
        this.mainImage.setOnTouchListener(new EditorTouchListener());
        // One listener instance serves all twelve adapters, because every pick does the same
        // thing: addSticker with the picked resource id.
        AssetPickListener assetPickListener = new AssetPickListener();
        this.crownAdapter.listener = assetPickListener;
        this.flowerAdapter.listener = assetPickListener;
        this.heartCrownAdapter.listener = assetPickListener;
        this.bandAdapter.listener = assetPickListener;
        this.chainAdapter.listener = assetPickListener;
        this.earringAdapter.listener = assetPickListener;
        this.sunAdapter.listener = assetPickListener;
        this.necklaceAdapter.listener = assetPickListener;
        this.mangalSutraAdapter.listener = assetPickListener;
        this.stickerAdapter.listener = assetPickListener;
        this.rageLowAdapter.listener = assetPickListener;
        this.rageHighAdapter.listener = assetPickListener;
        this.crownTabs = (TabHost) findViewById(R.id.tabhost_crown);
        this.stickerTabs = (TabHost) findViewById(R.id.tabhost);
        // The crown host gets four addTab calls and the sticker host gets eight.
        TabHelper.addTab(this, R.string.crowns, this.crownTabs);
        TabHelper.addTab(this, R.string.flowercrown, this.crownTabs);
        TabHelper.addTab(this, R.string.heart, this.crownTabs);
        TabHelper.addTab(this, R.string.bands, this.crownTabs);
        TabHelper.addTab(this, R.string.face_mask, this.stickerTabs);
        TabHelper.addTab(this, R.string.earrings, this.stickerTabs);
        TabHelper.addTab(this, R.string.sunglass, this.stickerTabs);
        TabHelper.addTab(this, R.string.flower, this.stickerTabs);
        TabHelper.addTab(this, R.string.food, this.stickerTabs);
        TabHelper.addTab(this, R.string.love, this.stickerTabs);
        TabHelper.addTab(this, R.string.faces, this.stickerTabs);
        TabHelper.addTab(this, R.string.fall, this.stickerTabs);
        this.alphaSeekBar.setOnSeekBarChangeListener(new AlphaSeekListener());
        this.crownTabs.setOnTabClickListener(new CrownTabClickListener(this));
        this.stickerTabs.setOnTabClickListener(new StickerTabClickListener(this));
        // Opens the crown panel at start. It has to come after the views, the tab hosts and
        // crownAdapter exist, because it selects a tab, sets the adapter and hides the other
        // panels.
        showCrownPanel();
        // Created before any tag label can exist, since addLocationLabel and addMessageLabel copy
        // this reference into each label's MultiTouchListener.
        this.gestureDetector = new GestureDetector(this, new TagGestureListener(this));
        // Imports the image from the launching intent's data URI. The picture appears only when
        // the progress dialog closes, which is after onCreate has returned.
        loadImage(getIntent().getData());
        // The initial list contents are crowns in the crown list and chains in the sticker list,
        // the same pairs that showCrownPanel and the sticker button restore.
        this.crownList.setAdapter(this.crownAdapter);
        this.stickerList.setAdapter(this.chainAdapter);
        // Both typefaces load the same asset file. robotoMedium styles the headers, dialogs,
        // preset labels and tag text, and labelTypeface styles the toolbar captions.
        this.robotoMedium = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        this.labelTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        ((TextView) findViewById(R.id.headertext)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.txt_camgal)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.txt_editor)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.txt_sticker)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.txt_crown)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.txt_text)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.txt_tags)).setTypeface(this.labelTypeface);
        ((TextView) findViewById(R.id.label1)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.label2)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.label3)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.label4)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.label5)).setTypeface(this.robotoMedium);
        ((TextView) findViewById(R.id.label6)).setTypeface(this.robotoMedium);
        this.addTagButton.setOnClickListener(new AddTagClickListener());
        this.interstitialAd = new h_2(this);
        this.interstitialAd.a(getString(R.string.ad_id_interstitial));
        // The anonymous b_2 forwards its a() callback to onAdDismissed, which goes on to
        // handleAdClosed.
        this.interstitialAd.a(new c.e.b.a.a.b_2() {
            @Override
            public void a() {
                Bridal_Photo_Editor.onAdDismissed(Bridal_Photo_Editor.this);
            }
        });
        if (!this.interstitialAd.b() && !this.interstitialAd.a()) {
            this.interstitialAd.a.a(new c.e.b.a.a.d_2.a_2().a().a);
        }
    }

    public static void onAdDismissed(Bridal_Photo_Editor editor) {
        editor.handleAdClosed();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id, and every branch returns. Ids not matched here fall to the
        // inner switch, which handles the six preset tag labels and ignores anything else.
        switch (view.getId()) {
            case R.id.btn_back:
                // Finishes with the right-side transition, the reverse of the left-side one used
                // when the editor and text screens open.
                finish();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                return;
            case R.id.btn_camgal: {
                // The camera button stays highlighted while the source dialog is open; the dismiss
                // listener clears it however the dialog closes, including back or an outside tap.
                this.cameraButton.setBackgroundResource(R.drawable.crop_buttons1);
                this.crownPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.alphaBarContainer.setVisibility(View.GONE);
                this.crownButton.setBackgroundResource(0);
                this.stickerButton.setBackgroundResource(0);
                final Dialog dialog = new Dialog(this);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.camgal_dialog);
                ((TextView) dialog.findViewById(R.id.headertext)).setTypeface(this.robotoMedium);
                ((Button) dialog.findViewById(R.id.cam)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each choice starts its request and then dismisses the dialog; the
                        // outcome returns through onActivityResult as 906 for the camera or 907
                        // for the gallery.
                        Bridal_Photo_Editor.this.openCamera();
                        dialog.dismiss();
                    }
                });
                ((Button) dialog.findViewById(R.id.gal)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bridal_Photo_Editor.this.openGallery();
                        dialog.dismiss();
                    }
                });
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        Bridal_Photo_Editor.this.cameraButton.setBackgroundResource(0);
                    }
                });
                return;
            }
            case R.id.btn_crown:
                // The first tap shows the panel and the second starts the slide-down.
                if (this.crownPanel.getVisibility() != View.VISIBLE) {
                    this.crownButton.setBackgroundResource(R.drawable.crop_buttons1);
                    this.cameraButton.setBackgroundResource(0);
                    this.tagsButton.setBackgroundResource(0);
                    this.stickerButton.setBackgroundResource(0);
                    showCrownPanel();
                    return;
                }
                // The highlight clears at once, but this branch never sets crownPanel to GONE;
                // that is left to the listener attached to the slide. slideDownAnimation is one
                // object shared by the crown, sticker and tags panels, and setAnimationListener
                // replaces the previous listener, so the branch that starts the slide must set its
                // own listener first.
                this.crownButton.setBackgroundResource(0);
                this.slideDownAnimation.setAnimationListener(new CrownHideAnimationListener(this));
                this.crownPanel.startAnimation(this.slideDownAnimation);
                return;
            case R.id.btn_done: {
                // Borders and the alpha bar are hidden before the capture, so selection frames
                // never appear in the saved image.
                clearBorders();
                RelativeLayout frame = this.mainFrame;
                Bitmap frameBitmap;
                try {
                    // Captures mainFrame at its laid-out size, which import and the effects result
                    // set to the bitmap's size. A zero width or height makes createBitmap throw
                    // IllegalArgumentException, and memory exhaustion throws OutOfMemoryError.
                    // Either one leaves frameBitmap null, and the method ends with the error toast
                    // instead of saving.
                    frameBitmap = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
                    frame.draw(new Canvas(frameBitmap));
                } catch (Exception | OutOfMemoryError e) {
                    e.printStackTrace();
                    frameBitmap = null;
                }
                this.resultBitmap = frameBitmap;
                if (this.resultBitmap != null) {
                    // The logo layout is made visible just long enough to build its drawing cache,
                    // copied into its own bitmap and hidden again, so it never stays on screen.
                    this.logoLayout.setVisibility(View.VISIBLE);
                    this.logoLayout.setDrawingCacheEnabled(true);
                    Bitmap logo = Bitmap.createBitmap(this.logoLayout.getDrawingCache());
                    this.logoLayout.setDrawingCacheEnabled(false);
                    this.logoLayout.setVisibility(View.INVISIBLE);
                    Bitmap image = this.resultBitmap;
                    // sharedBitmap receives the capture before the logo is drawn; only
                    // resultBitmap gets the combined copy.
                    sharedBitmap = image;
                    Bitmap combined = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
                    float width = (float) image.getWidth();
                    float height = (float) image.getHeight();
                    float logoWidth = (float) logo.getWidth();
                    float logoHeight = (float) logo.getHeight();
                    // Ratios used by the scaling below. For example, an image of 1000 by 800 with
                    // a logo of 1200 by 300 gives heightRatio 0.25, so the logo becomes 1000 by
                    // 250. A 400 by 900 logo fits the width but not the height and, with
                    // widthRatio of about 0.444, becomes 355 by 800. Only one of the two branches
                    // runs.
                    float widthRatio = logoWidth / logoHeight;
                    float heightRatio = logoHeight / logoWidth;
                    // Shrink the logo to fit inside the image, keeping its aspect ratio
                    if (logoWidth > width) {
                        logo = Bitmap.createScaledBitmap(logo, (int) width, (int) (width * heightRatio), false);
                    } else if (logoHeight > height) {
                        logo = Bitmap.createScaledBitmap(logo, (int) (widthRatio * height), (int) height, false);
                    }
                    Canvas canvas = new Canvas(combined);
                    canvas.drawBitmap(image, 0.0f, 0.0f, null);
                    // The logo's top-left corner is offset from the image's bottom-right corner by
                    // the logo's own size, so it sits flush in that corner. The 1000 by 250 logo
                    // above would land at (0, 550).
                    canvas.drawBitmap(logo, (float) (image.getWidth() - logo.getWidth()), (float) (image.getHeight() - logo.getHeight()), null);
                    this.resultBitmap = combined;
                    // The dialog can't be cancelled. SaveImageTask receives this activity, a false
                    // flag and the dialog, and runs on its own thread. What follows the dismissal
                    // is decided by SaveDialogDismissListener.
                    final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.save_image_), true);
                    progressDialog.setCancelable(false);
                    new Thread(new SaveImageTask(this, false, progressDialog)).start();
                    progressDialog.setOnDismissListener(new SaveDialogDismissListener(this));
                    return;
                }
                Toast.makeText(this, getResources().getString(R.string.error_while_saving), Toast.LENGTH_SHORT).show();
                return;
            }
            case R.id.btn_editor: {
                this.crownButton.setBackgroundResource(0);
                this.stickerButton.setBackgroundResource(0);
                this.cameraButton.setBackgroundResource(0);
                this.tagsButton.setBackgroundResource(0);
                this.crownPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.alphaBarContainer.setVisibility(View.GONE);
                Bitmap bitmap = this.currentBitmap;
                // The effects editor receives a mutable copy through its static inputBitmap, so
                // nothing it does changes currentBitmap. Its output comes back through its static
                // resultBitmap when request 9095 returns RESULT_OK.
                com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.inputBitmap = bitmap.copy(bitmap.getConfig(), true);
                Intent intent = new Intent(this, com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.class);
                intent.setAction(Intent.ACTION_MAIN);
                startActivityForResult(intent, 9095);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                return;
            }
            case R.id.btn_sticker:
                if (this.stickerContainer.getVisibility() != View.VISIBLE) {
                    this.stickerButton.setBackgroundResource(R.drawable.crop_buttons1);
                    this.crownButton.setBackgroundResource(0);
                    this.tagsButton.setBackgroundResource(0);
                    this.cameraButton.setBackgroundResource(0);
                    // Opening the sticker panel always resets it to tab 0 and chainAdapter, the
                    // same contents onCreate sets, whatever tab was showing before.
                    this.stickerTabs.setTabSelected(0);
                    this.stickerList.setAdapter(this.chainAdapter);
                    this.crownPanel.setVisibility(View.GONE);
                    this.alphaBarContainer.setVisibility(View.GONE);
                    this.tagsContainer.setVisibility(View.GONE);
                    this.stickerContainer.setVisibility(View.VISIBLE);
                    this.stickerContainer.startAnimation(this.slideUpAnimation);
                    return;
                }
                this.stickerButton.setBackgroundResource(0);
                this.slideDownAnimation.setAnimationListener(new StickerHideAnimationListener(this));
                this.stickerContainer.startAnimation(this.slideDownAnimation);
                return;
            case R.id.btn_tags:
                if (this.tagsContainer.getVisibility() != View.VISIBLE) {
                    // Borders are cleared before the tags panel slides up, and the crown and
                    // sticker panels are hidden at once without animation.
                    clearBorders();
                    this.tagsButton.setBackgroundResource(R.drawable.crop_buttons1);
                    this.crownPanel.setVisibility(View.GONE);
                    this.stickerContainer.setVisibility(View.GONE);
                    this.tagsContainer.setVisibility(View.VISIBLE);
                    this.alphaBarContainer.setVisibility(View.GONE);
                    this.tagsContainer.startAnimation(this.slideUpAnimation);
                    this.crownButton.setBackgroundResource(0);
                    this.stickerButton.setBackgroundResource(0);
                    this.cameraButton.setBackgroundResource(0);
                    return;
                }
                this.tagsButton.setBackgroundResource(0);
                // This listener hides the tags panel once the slide ends.
                this.slideDownAnimation.setAnimationListener(new TagsHideAnimationListener(this));
                this.tagsContainer.startAnimation(this.slideDownAnimation);
                return;
            case R.id.btn_text: {
                this.crownButton.setBackgroundResource(0);
                this.stickerButton.setBackgroundResource(0);
                this.tagsButton.setBackgroundResource(0);
                this.cameraButton.setBackgroundResource(0);
                this.crownPanel.setVisibility(View.GONE);
                this.stickerContainer.setVisibility(View.GONE);
                this.alphaBarContainer.setVisibility(View.GONE);
                Intent intent = new Intent(this, TextActivity.class);
                Bundle bundle = new Bundle();
                // Centres a 200 dp box on the bitmap rather than on the overlay. For example, a
                // bitmap 1000 wide with dpToPx giving 300 for 100 gives X = 500 - 300 = 200, and
                // with wi = 600 the box spans 200 to 800.
                bundle.putInt("X", (this.currentBitmap.getWidth() / 2) - ImageUtils.dpToPx(this, 100));
                bundle.putInt("Y", (this.currentBitmap.getHeight() / 2) - ImageUtils.dpToPx(this, 100));
                bundle.putInt("wi", ImageUtils.dpToPx(this, 200));
                bundle.putInt("he", ImageUtils.dpToPx(this, 200));
                bundle.putString("text", "");
                bundle.putString("fontName", "");
                // A new text starts as white on black, with a black shadow.
                bundle.putInt("tColor", Color.WHITE);
                bundle.putInt("tAlpha", 100);
                bundle.putInt("shadowColor", Color.BLACK);
                bundle.putInt("shadowProg", 5);
                bundle.putInt("bgDrawable", 0);
                bundle.putInt("bgColor", Color.BLACK);
                bundle.putInt("bgAlpha", 125);
                bundle.putFloat("rotation", 0.0f);
                intent.putExtras(bundle);
                // textEditPending stays false on this path, so the returned text is added as a new
                // TextStickerView instead of replacing one.
                startActivityForResult(intent, 9082);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                return;
            }
            default:
                switch (view.getId()) {
                    // The six preset labels add message tags straight away, with no name dialog
                    // and no ten-character check.
                    case R.id.label1:
                        addMessageLabel(getResources().getString(R.string.tag1));
                        return;
                    case R.id.label2:
                        addMessageLabel(getResources().getString(R.string.tag2));
                        return;
                    case R.id.label3:
                        addMessageLabel(getResources().getString(R.string.tag3));
                        return;
                    case R.id.label4:
                        addMessageLabel(getResources().getString(R.string.tag4));
                        return;
                    case R.id.label5:
                        addMessageLabel(getResources().getString(R.string.tag5));
                        return;
                    case R.id.label6:
                        addMessageLabel(getResources().getString(R.string.tag6));
                        return;
                    default:
                        return;
                }
        }
    }

    public void openCamera() {
        Uri outputUri;
        Intent intent;
        // The capture intent is built only when both results from b.g.e.a_2.a equal
        // PERMISSION_GRANTED. Otherwise the two permission names and code 906 go to b.g.d.a_2.a,
        // and no camera is started in this call.
        if (b.g.e.a_2.a(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && b.g.e.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From Android N on, the target is a new MediaStore row with MIME type image/jpeg,
                // and the intent grants read and write access to that content URI. Older versions
                // use a file URI for MyPhoto.jpg at the external storage root.
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                outputUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                outputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "MyPhoto.jpg"));
            }
            // Stored before the launch, so that the 906 result, and onSaveInstanceState if the
            // screen is destroyed in the meantime, can find the target.
            this.cameraUri = outputUri;
            intent.putExtra(MediaStore.EXTRA_OUTPUT, this.cameraUri);
            startActivityForResult(intent, 906);
            return;
        }
        b.g.d.a_2.a(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 906);
    }

    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.select_picture)), 907);
    }

    public final void loadImage(Uri uri) {
        // The URI is kept in a field because the worker thread reads it from there. importFailed
        // is reset so that an earlier failure can't close the screen after a good import.
        this.importUri = uri;
        this.importFailed = false;
        // The non-cancellable dialog is the hand-off point between threads: the worker only
        // dismisses it, and the dismiss listener, which runs on the UI thread, shows the bitmap or
        // reports the error.
        final ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_image), true);
        progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The larger of the two limits is passed to decodeBitmap as its size bound;
                    // the exact fit to both limits is done by resizeBitmap below.
                    int size = Bridal_Photo_Editor.this.maxWidth > Bridal_Photo_Editor.this.maxHeight ? Bridal_Photo_Editor.this.maxWidth : Bridal_Photo_Editor.this.maxHeight;
                    Bitmap bitmap = ImageUtils.decodeBitmap(Bridal_Photo_Editor.this.importUri, Bridal_Photo_Editor.this, size);
                    // If decodeBitmap returns null, this log line throws NullPointerException, and
                    // the Exception catch turns it into importFailed, so that case never reaches
                    // the null check below.
                    Log.i("texting", String.valueOf(bitmap.getWidth()) + " " + Bridal_Photo_Editor.this.maxWidth + " Resizing Image  " + bitmap.getHeight() + " " + Bridal_Photo_Editor.this.maxHeight);
                    // Resizes when either side exceeds its limit or when both sides are below
                    // them, and keeps the bitmap when one side matches its limit and the other is
                    // within bounds. With limits of 1068 by 1608: 2000 by 1500 is resized, 800 by
                    // 600 is resized, and 1068 by 500 is kept.
                    if (bitmap.getWidth() > Bridal_Photo_Editor.this.maxWidth || bitmap.getHeight() > Bridal_Photo_Editor.this.maxHeight
                            || (bitmap.getWidth() < Bridal_Photo_Editor.this.maxWidth && bitmap.getHeight() < Bridal_Photo_Editor.this.maxHeight)) {
                        bitmap = ImageUtils.resizeBitmap(bitmap, Bridal_Photo_Editor.this.maxWidth, Bridal_Photo_Editor.this.maxHeight);
                    }
                    if (bitmap == null) {
                        Bridal_Photo_Editor.this.importFailed = true;
                    } else {
                        // Keeps a mutable copy as the working image and recycles the decoded
                        // source, freeing its pixels.
                        Bridal_Photo_Editor.this.currentBitmap = bitmap.copy(bitmap.getConfig(), true);
                        bitmap.recycle();
                    }
                    // The sleep comes after decoding, so the dialog stays up for at least one
                    // second beyond the decode time on success.
                    Thread.sleep(1000L);
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    Bridal_Photo_Editor.this.importFailed = true;
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Bridal_Photo_Editor.this.importFailed = true;
                    progressDialog.dismiss();
                }
                progressDialog.dismiss();
            }
        }).start();
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // A failed import closes the whole screen, whether it came from the launching
                // intent, the camera or the gallery.
                if (Bridal_Photo_Editor.this.importFailed) {
                    Toast.makeText(Bridal_Photo_Editor.this, Bridal_Photo_Editor.this.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                    Bridal_Photo_Editor.this.finish();
                    return;
                }
                Bridal_Photo_Editor.this.cameraButton.setBackgroundResource(0);
                Bridal_Photo_Editor.this.mainImage.setImageBitmap(Bridal_Photo_Editor.this.currentBitmap);
                // mainFrame is sized to the bitmap, so the capture in btn_done covers exactly the
                // image's area; requestLayout applies the new size.
                Bridal_Photo_Editor.this.mainFrame.getLayoutParams().width = Bridal_Photo_Editor.this.currentBitmap.getWidth();
                Bridal_Photo_Editor.this.mainFrame.getLayoutParams().height = Bridal_Photo_Editor.this.currentBitmap.getHeight();
                Bridal_Photo_Editor.this.mainFrame.postInvalidate();
                Bridal_Photo_Editor.this.mainFrame.requestLayout();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Apart from the text flag, nothing is changed when a request is cancelled.
        if (resultCode == RESULT_OK) {
            if (requestCode == 907) {
                // The gallery result's URI is imported the same way as the launching image,
                // replacing currentBitmap if it succeeds.
                this.pickedUri = data.getData();
                loadImage(this.pickedUri);
            }
            if (requestCode == 906) {
                Uri uri = this.cameraUri;
                // Notifies observers of the capture URI that its content changed, then imports it.
                getContentResolver().notifyChange(uri, null);
                loadImage(uri);
            }
            if (requestCode == 9082) {
                // Each default applies only when TextActivity leaves that key out of its result.
                Bundle extras = data.getExtras();
                TextInfo textInfo = new TextInfo();
                textInfo.posX = extras.getInt("X", 0);
                textInfo.posY = extras.getInt("Y", 0);
                textInfo.width = extras.getInt("wi", ImageUtils.dpToPx(this, 200));
                textInfo.height = extras.getInt("he", ImageUtils.dpToPx(this, 200));
                textInfo.text = extras.getString("text", "");
                textInfo.fontName = extras.getString("fontName", "");
                textInfo.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                textInfo.textAlpha = extras.getInt("tAlpha", 100);
                textInfo.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                textInfo.shadowProg = extras.getInt("shadowProg", 5);
                textInfo.bgColor = extras.getInt("bgColor", 0);
                textInfo.bgDrawable = extras.getString("bgDrawable", "0");
                textInfo.bgAlpha = extras.getInt("bgAlpha", 255);
                textInfo.rotation = extras.getFloat("rotation", 0.0f);
                // Both openTextEditor and this branch address the last child of overlayCanvas and
                // cast it to TextStickerView, so that child must still be the edited text when the
                // result arrives; adding another overlay view in between would redirect the
                // update.
                if (this.textEditPending) {
                    ((TextStickerView) this.overlayCanvas.getChildAt(this.overlayCanvas.getChildCount() - 1)).setTextInfo(textInfo);
                    this.textEditPending = false;
                } else {
                    clearBorders();
                    TextStickerView textStickerView = new TextStickerView(this);
                    this.overlayCanvas.addView(textStickerView);
                    textStickerView.setTextInfo(textInfo);
                    textStickerView.setTouchEventListener(this);
                }
            }
            if (requestCode == 9095) {
                // Takes a mutable copy of the editor's static result and then recycles the static
                // bitmap, so the editor's copy is not kept alive here.
                Bitmap bitmap = com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.resultBitmap;
                this.currentBitmap = bitmap.copy(bitmap.getConfig(), true);
                com.seltalio.weddingbridalphotoeditor.editormodule.Bridal_Photo_Editor.resultBitmap.recycle();
                // Uses the same resize rule as the import, so a result of 1068 by 500 under limits
                // of 1068 by 1608 is kept as it is, while 800 by 600 is resized.
                if (this.currentBitmap.getWidth() > this.maxWidth || this.currentBitmap.getHeight() > this.maxHeight || (this.currentBitmap.getWidth() < this.maxWidth && this.currentBitmap.getHeight() < this.maxHeight)) {
                    this.currentBitmap = ImageUtils.resizeBitmap(this.currentBitmap, this.maxWidth, this.maxHeight);
                }
                this.mainImage.setImageBitmap(this.currentBitmap);
                this.mainFrame.getLayoutParams().width = this.currentBitmap.getWidth();
                this.mainFrame.getLayoutParams().height = this.currentBitmap.getHeight();
                this.mainFrame.postInvalidate();
                this.mainFrame.requestLayout();
            }
        } else if (requestCode == 9082) {
            this.textEditPending = false;
        }
    }

    // Builds a location tag: a RelativeLayout centred in overlayCanvas that holds the text, with a
    // blinking dot RIGHT_OF it. The layout is stored in labelLayout, replacing the previous
    // reference, and it gets a MultiTouchListener that calls back to this activity and shares
    // gestureDetector.
    public final void addLocationLabel(String text) {
        this.labelLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.END_OF);
        this.labelLayout.setLayoutParams(layoutParams);
        TagTextView tagTextView = new TagTextView(this);
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.location_circle));
        tagTextView.setText(text);
        tagTextView.setTypeface(this.robotoMedium);
        tagTextView.setTextSize(12.0f);
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setPadding(5, 0, 15, 0);
        tagTextView.setTextColor(getResources().getColor(R.color.color_white));
        tagTextView.setBackground(getResources().getDrawable(R.drawable.location_bg));
        // The id goes on the text view here, because the icon is the one placed RIGHT_OF the text.
        tagTextView.setId(this.nextViewId);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ImageUtils.dpToPx(this, 80), ImageUtils.dpToPx(this, 30));
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tagTextView.setLayoutParams(textParams);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ImageUtils.dpToPx(this, 15), ImageUtils.dpToPx(this, 15));
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        iconParams.addRule(RelativeLayout.RIGHT_OF, this.nextViewId);
        imageView.setLayoutParams(iconParams);
        imageView.startAnimation(this.blinkAnimation);
        this.labelLayout.addView(imageView, iconParams);
        this.labelLayout.addView(tagTextView, textParams);
        this.overlayCanvas.addView(this.labelLayout);
        this.labelLayout.startAnimation(this.zoomOutAnimation);
        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.touchCallback = this;
        multiTouchListener.gestureDetector = this.gestureDetector;
        this.labelLayout.setOnTouchListener(multiTouchListener);
    }

    // Builds a message tag, the mirror image of addLocationLabel: the blinking icon is aligned
    // left and carries the id, and the text sits RIGHT_OF it, with its padding swapped to 15 on
    // the left and 5 on the right.
    public void addMessageLabel(String text) {
        this.labelLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.END_OF);
        this.labelLayout.setLayoutParams(layoutParams);
        TagTextView tagTextView = new TagTextView(this);
        ImageView imageView = new ImageView(this);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.circle_message));
        imageView.setId(this.nextViewId);
        tagTextView.setText(text);
        tagTextView.setTypeface(this.robotoMedium);
        tagTextView.setTextSize(12.0f);
        tagTextView.setGravity(Gravity.CENTER);
        tagTextView.setPadding(15, 0, 5, 0);
        tagTextView.setTextColor(getResources().getColor(R.color.color_white));
        tagTextView.setBackground(getResources().getDrawable(R.drawable.message_bg));
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ImageUtils.dpToPx(this, 15), ImageUtils.dpToPx(this, 15));
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        imageView.setLayoutParams(iconParams);
        imageView.startAnimation(this.blinkAnimation);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ImageUtils.dpToPx(this, 80), ImageUtils.dpToPx(this, 30));
        textParams.addRule(RelativeLayout.RIGHT_OF, this.nextViewId);
        tagTextView.setLayoutParams(textParams);
        this.labelLayout.addView(imageView, iconParams);
        this.labelLayout.addView(tagTextView, textParams);
        this.overlayCanvas.addView(this.labelLayout);
        // The whole label zooms in while the icon keeps blinking; the touch listener is attached
        // last, once the label is in the overlay.
        this.labelLayout.startAnimation(this.zoomOutAnimation);
        MultiTouchListener multiTouchListener = new MultiTouchListener();
        multiTouchListener.touchCallback = this;
        multiTouchListener.gestureDetector = this.gestureDetector;
        this.labelLayout.setOnTouchListener(multiTouchListener);
    }

    @Override
    public void onTouchCallback(View view) {
        // Tag labels report here. Selecting a different view clears the borders of stickers and
        // text views and hides the alpha bar; touching the view already selected changes nothing.
        // Unlike onTouchDown, it leaves the panels and the seek bar's value alone.
        if (view != this.selectedView) {
            this.selectedView = view;
            clearBorders();
        }
    }

    @Override
    public void onTouchDown(View view) {
        // A change of selection clears every border first; a sticker then has its alpha loaded
        // into the seek bar, and any other view hides the bar.
        if (view != this.selectedView) {
            clearBorders();
            this.selectedView = view;
            if (view instanceof StickerView) {
                // selectedView is assigned before setProgress because the seek listener applies
                // alpha to selectedView. In the other order, the previous sticker would receive
                // the new sticker's alpha.
                this.alphaSeekBar.setProgress(((StickerView) view).getAlphaProg());
            } else {
                this.alphaBarContainer.setVisibility(View.GONE);
            }
        }
        // Runs on every touch-down, not only on a new selection. A sticker closes all panels and
        // clears the tool highlights, leaving the alpha bar showing (it is set GONE and then
        // VISIBLE); any other view hides the bar.
        if (this.selectedView instanceof StickerView) {
            this.crownButton.setBackgroundResource(0);
            this.stickerButton.setBackgroundResource(0);
            this.cameraButton.setBackgroundResource(0);
            this.tagsButton.setBackgroundResource(0);
            this.crownPanel.setVisibility(View.GONE);
            this.stickerContainer.setVisibility(View.GONE);
            this.alphaBarContainer.setVisibility(View.GONE);
            this.tagsContainer.setVisibility(View.GONE);
            this.alphaBarContainer.setVisibility(View.VISIBLE);
        } else {
            this.alphaBarContainer.setVisibility(View.GONE);
        }
        Log.i("onDown", "onTouchDown");
    }

    @Override
    public void onTouchUp(View view) {
    }

    // Hides the alpha bar and turns off the border of every StickerView and TextStickerView in
    // overlayCanvas. Tag labels are skipped, and selectedView is left as it is.
    public void clearBorders() {
        this.alphaBarContainer.setVisibility(View.GONE);
        int childCount = this.overlayCanvas.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.overlayCanvas.getChildAt(i);
            if (childAt instanceof TextStickerView) {
                ((TextStickerView) childAt).setBorderVisibility(false);
            }
            if (childAt instanceof StickerView) {
                ((StickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only while neither the crown nor the sticker panel is showing.
        if (this.crownPanel.getVisibility() != View.VISIBLE && this.stickerContainer.getVisibility() != View.VISIBLE) {
            try {
                super.onBackPressed();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Reached only when the first block caught an error, since the panel visibility is
        // unchanged; it makes one more attempt at the same exit.
        if (this.crownPanel.getVisibility() != View.VISIBLE && this.stickerContainer.getVisibility() != View.VISIBLE) {
            try {
                super.onBackPressed();
                overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
                return;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        // Reached while the crown or sticker panel is showing, or after caught failures above. It
        // closes the panels and the alpha bar.
        this.cameraButton.setBackgroundResource(0);
        this.crownButton.setBackgroundResource(0);
        this.crownPanel.setVisibility(View.GONE);
        this.stickerContainer.setVisibility(View.GONE);
        this.alphaBarContainer.setVisibility(View.GONE);
    }

    // Keeps the camera's output URI, so a screen recreated while the camera is open still finds it.
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelable("cameraUri", this.cameraUri);
    }

    @Override
    public void onDestroy() {
        // Deletes tempimage.jpg at the external storage root if it exists, before the activity is
        // torn down.
        this.tempFile = new File(Environment.getExternalStorageDirectory(), "tempimage.jpg");
        if (this.tempFile != null && this.tempFile.exists()) {
            this.tempFile.delete();
        }
        super.onDestroy();
    }

    @Override
    public void onTouchUpCallback(View view) {
    }

    @Override
    public void openTextEditor() {
        // Set before the launch, so that the 9082 result replaces the last overlay child's text; a
        // cancelled result clears it again in onActivityResult.
        this.textEditPending = true;
        TextInfo textInfo = ((TextStickerView) this.overlayCanvas.getChildAt(this.overlayCanvas.getChildCount() - 1)).getTextInfo();
        Intent intent = new Intent(this, TextActivity.class);
        Bundle bundle = new Bundle();
        // The position is cast to int, which drops the fraction, so 120.7 is sent as 120.
        bundle.putInt("X", (int) textInfo.posX);
        bundle.putInt("Y", (int) textInfo.posY);
        bundle.putInt("wi", textInfo.width);
        bundle.putInt("he", textInfo.height);
        bundle.putString("text", textInfo.text);
        bundle.putString("fontName", textInfo.fontName);
        bundle.putInt("tColor", textInfo.textColor);
        bundle.putInt("tAlpha", textInfo.textAlpha);
        bundle.putInt("shadowColor", textInfo.shadowColor);
        bundle.putInt("shadowProg", textInfo.shadowProg);
        bundle.putString("bgDrawable", textInfo.bgDrawable);
        bundle.putInt("bgColor", textInfo.bgColor);
        bundle.putInt("bgAlpha", textInfo.bgAlpha);
        bundle.putFloat("rotation", textInfo.rotation);
        intent.putExtras(bundle);
        startActivityForResult(intent, 9082);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
    }

    // Builds one horizontal layout manager per call; onCreate calls it once for each asset list,
    // because a layout manager can't serve two RecyclerViews.
    public final LinearLayoutManager createHorizontalLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayout.VERTICAL, false);
        linearLayoutManager.k(LinearLayout.HORIZONTAL);
        return linearLayoutManager;
    }

    // Offers the two tag kinds. Each button routes through openTagDialog with "message" or
    // "location" and then closes this dialog, so the name dialog opens in its place.
    public final void showTagTypeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.select_tag_type);
        ((TextView) dialog.findViewById(R.id.headertext)).setTypeface(this.robotoMedium);
        ((Button) dialog.findViewById(R.id.message)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bridal_Photo_Editor.openTagDialog(Bridal_Photo_Editor.this, "message");
                dialog.dismiss();
            }
        });
        ((Button) dialog.findViewById(R.id.location)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bridal_Photo_Editor.openTagDialog(Bridal_Photo_Editor.this, "location");
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
        dialog.show();
    }

    // Asks for the tag's name. The dialog closes only through cancel or a name of 1 to 10
    // characters; an empty name or a longer one leaves it open with an error on the field.
    public final void showTagDialog(final String tagType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_tagname, null);
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        ((TextView) dialogView.findViewById(R.id.headertext)).setTypeface(this.robotoMedium);
        TextView okButton = (TextView) dialogView.findViewById(R.id.ok_palette);
        okButton.setTypeface(this.robotoMedium);
        TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_palette);
        cancelButton.setTypeface(this.robotoMedium);
        final EditText editText = (EditText) dialogView.findViewById(R.id.tag_name);
        editText.setTypeface(this.robotoMedium);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Live hint while typing: an 11th character sets the limit error, and deleting
                // back to 10 clears it. The OK button checks the length again on its own.
                if (s.length() > 10) {
                    try {
                        editText.setError(Bridal_Photo_Editor.this.getResources().getString(R.string.limit_alert1));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        editText.setError(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bridal_Photo_Editor.this.tagText = editText.getText().toString();
                // For example, "Paris" (5 characters) is added as a tag, an empty field shows
                // add_alert, and "Celebration" (11 characters) shows limit_alert1.
                if (Bridal_Photo_Editor.this.tagText.length() <= 0) {
                    editText.setError(Bridal_Photo_Editor.this.getResources().getString(R.string.add_alert));
                } else if (Bridal_Photo_Editor.this.tagText.length() > 10) {
                    editText.setError(Bridal_Photo_Editor.this.getResources().getString(R.string.limit_alert1));
                } else {
                    // Only the exact string "message" gives a message tag; any other tagType gives
                    // a location tag.
                    if (tagType.equals("message")) {
                        Bridal_Photo_Editor.this.addMessageLabel(Bridal_Photo_Editor.this.tagText);
                    } else {
                        Bridal_Photo_Editor.this.addLocationLabel(Bridal_Photo_Editor.this.tagText);
                    }
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // Resets the crown panel to tab 0 and crownAdapter, hides the alpha bar and the other two
    // panels, then slides the crown panel up. It doesn't change the button highlights.
    public final void showCrownPanel() {
        this.crownTabs.setTabSelected(0);
        this.crownList.setAdapter(this.crownAdapter);
        this.alphaBarContainer.setVisibility(View.GONE);
        this.tagsContainer.setVisibility(View.GONE);
        this.stickerContainer.setVisibility(View.GONE);
        this.crownPanel.setVisibility(View.VISIBLE);
        this.crownPanel.startAnimation(this.slideUpAnimation);
    }

    @Override
    public void hideAlphaBar() {
        this.alphaBarContainer.setVisibility(View.GONE);
    }

    // Shared by all twelve asset adapters; each pick adds a centred sticker with that resource id.
    public class AssetPickListener implements AssetAdapter.AssetListener {
        @Override public void onAssetPicked(int resId) { addSticker(Bridal_Photo_Editor.this, resId); }
    }

    // Forwards progress unchanged to the selected sticker's setAlphaProg and ignores fromUser, so
    // the setProgress call in onTouchDown also passes through here. Text and tag selections ignore
    // the bar.
    public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            View view = Bridal_Photo_Editor.this.selectedView;
            if (view instanceof StickerView) {
                ((StickerView) view).setAlphaProg(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    // A down event on the bare image clears borders and the alpha bar. It returns false, so the
    // event is not consumed, and selectedView is not reset.
    public class EditorTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                Bridal_Photo_Editor.this.clearBorders();
            }
            return false;
        }
    }

    // Handles the add-tag button; it opens the tag-type dialog through the static onAddTagClicked.
    public class AddTagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Bridal_Photo_Editor.onAddTagClicked(Bridal_Photo_Editor.this);
        }
    }
}
