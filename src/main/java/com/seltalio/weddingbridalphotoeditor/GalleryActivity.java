/*
 * The picture folder is listed on each resume, sorted and fed to a BaseAdapter whose getView
 * decodes every thumbnail on the UI thread at a power-of-two subsample. The pictures list is the
 * only shared state: onResume refills it, the adapter reads it for count and views, and
 * onItemClick maps a grid position back to its file. Taps hand the file's absolute path to
 * ShareImageActivity with activity set to "gallery".
 */
package com.seltalio.weddingbridalphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * "My pictures": a grid of the pictures saved in Pictures/picFolder, newest first. A tap opens
 * the picture in ShareImageActivity. An empty or missing folder shows a line saying so.
 */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {
    /** Longer side, in pixels, that thumbnails are decoded down to (never below). */
    public static final int THUMB_SIZE = 200;

    /**
     * Refilled in place rather than replaced, so the adapter, which reads this field, sees new
     * contents once notified.
     */
    public final List<File> pictures = new ArrayList<File>();
    public GridView grid;
    public PictureAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        grid = (GridView) findViewById(R.id.gallery_grid);
        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        // The grid hides itself and shows this line while the adapter is empty.
        grid.setEmptyView(findViewById(R.id.gallery_empty));
        grid.setOnItemClickListener(this);
    }

    /**
     * The list is read again on every resume, so pictures saved meanwhile show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        pictures.clear();
        pictures.addAll(listPictures(pictureFolder()));
        // Without this call the grid keeps the old count and views.
        adapter.notifyDataSetChanged();
    }

    /** The folder Launch_Activity creates for saved pictures. */
    public static File pictureFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "picFolder");
    }

    /**
     * The files in folder, newest first (lastModified), equal times by name. A missing folder
     * gives an empty list.
     */
    public static List<File> listPictures(File folder) {
        List<File> result = new ArrayList<File>();
        // listFiles returns null when the folder is missing, not a directory or unreadable; all of
        // these give an empty list.
        File[] files = folder.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            // Subfolders are skipped; every regular file is kept, whatever its extension.
            if (file.isFile()) {
                result.add(file);
            }
        }
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // b is compared before a, so later times sort first; Long.compare avoids the
                // overflow of subtracting.
                int byTime = Long.compare(b.lastModified(), a.lastModified());
                // Name order breaks ties, so files with the same timestamp keep a stable order.
                return byTime != 0 ? byTime : a.getName().compareTo(b.getName());
            }
        });
        return result;
    }

    /**
     * Largest power of two that keeps the longer side at least THUMB_SIZE, e.g. 4 for 1000x800.
     */
    public static int thumbSampleSize(int width, int height) {
        int longer = Math.max(width, height);
        int sample = 1;
        // A 3000 x 2000 picture gives 8 (375 px); any longer side under 400 stays at 1, as does a
        // failed bounds read reporting -1.
        while (longer / (sample * 2) >= THUMB_SIZE) {
            sample *= 2;
        }
        return sample;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ShareImageActivity.class);
        intent.putExtra("uri", pictures.get(position).getAbsolutePath());
        intent.putExtra("activity", "gallery");
        startActivity(intent);
    }

    /**
     * One square, centre-cropped thumbnail per picture, decoded subsampled from the file.
     */
    public class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                // Column width is 0 before the grid is laid out, so early cells fall back to 110
                // dp (220 px at density 2); a recycled view keeps its height.
                int side = grid.getColumnWidth() > 0 ? grid.getColumnWidth()
                        : (int) (110 * getResources().getDisplayMetrics().density);
                imageView = new ImageView(GalleryActivity.this);
                imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(0xFFEEEEEE);
            }
            String path = pictures.get(position).getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: no pixels, just outWidth and outHeight for the sample size.
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = thumbSampleSize(options.outWidth, options.outHeight);
            // The same Options object is reused, so this must be reset or the second decode would
            // also return no bitmap.
            options.inJustDecodeBounds = false;
            // A file that cannot be decoded yields null, which clears a recycled view's old image
            // instead of leaving it shown.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
            return imageView;
        }
    }
}
