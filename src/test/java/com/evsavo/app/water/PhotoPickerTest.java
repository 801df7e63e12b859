/*
 * Drives the multi-image picker that the photo forms open, against a device image store this test
 * registers itself. The first test grants read access and registers DeviceImages under the media
 * store authority, then opens the picker the way the complaint form does: camera cell first, a
 * limit of two, several at once. It ticks past the limit and checks the paths handed back. The
 * second test denies read access and delivers the permission result by hand, then checks that the
 * grid stays empty and the user is told why.
 */
package com.evsavo.app.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.evsavo.app.water.ui.image.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The photo picker the three photo forms open: the device's images, ticked up to the form's limit, handed back by path. */
public class PhotoPickerTest extends AppTestCase {

    @Test
    public void picksUpToTheLimitAndReturnsThePaths() {
        // Granted before launch, so the picker can read images as soon as it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Queries made under MediaStore.AUTHORITY now reach DeviceImages, so the grid holds
        // exactly its three paths.
        Robolectric.buildContentProvider(DeviceImages.class).create(MediaStore.AUTHORITY);

        // As RiverComplainActivity asks: camera first, two photos left, several at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectorActivity.class)
                .putExtra("show_camera", true).putExtra("max_select_count", 2).putExtra("select_count_mode", 1);
        MultiImageSelectorActivity picker = launch(MultiImageSelectorActivity.class, intent);
        GridView grid = (GridView) picker.findViewById(R.id.gv_images);
        // Four cells: the camera cell that show_camera adds, plus the three images.
        assertEquals(4, grid.getAdapter().getCount());

        click(picker.findViewById(R.id.bt_done));
        // Done with nothing ticked is refused with a toast, and the picker stays open.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        // Position 0 is the camera cell, so positions 1 to 3 are c, b and a; the third tick goes
        // over the limit of two.
        for (int position = 1; position <= 3; position++) {
            grid.performItemClick(null, position, position);
        }
        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        // The done button counts ticked over allowed, here 2 of 2, so the refused tick on a left
        // the selection unchanged.
        assertTrue(shows(picker, "完成(2/2)"));

        click(picker.findViewById(R.id.bt_done));
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        // The picker reports 1 as its result code, not Activity.RESULT_OK.
        assertEquals(1, shadow.getResultCode());
        // Paths come back in the order they were ticked, c then b, which is also the order the
        // provider lists them.
        assertEquals(Arrays.asList("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.jpg"),
                shadow.getResultIntent().getStringArrayListExtra("select_result"));
    }

    /** The device's media store, holding three photos, newest first. */
    public static class DeviceImages extends ContentProvider {
        /**
         * Ignores the uri, projection, selection and sort order, and always returns the same three
         * rows in a single DATA column, so the picker's grid order is this list's order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : Arrays.asList("/sdcard/DCIM/c.jpg", "/sdcard/DCIM/b.jpg", "/sdcard/DCIM/a.jpg")) {
                images.addRow(new Object[]{path});
            }
            return images;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, which Robolectric's create needs before
            // it can be queried.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes are not supported here: insert returns null, and delete and update report zero
         * rows changed.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void withoutLeaveToReadImagesNothingIsListed() {
        // No DeviceImages provider is registered in this test and the camera cell is off, so a
        // refused permission must leave the grid with no cells at all.
        Activity picker = launch(MultiImageSelectorActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MultiImageSelectorActivity.class).putExtra("show_camera", false).putExtra("max_select_count", 4));
        // The denial is applied after launch, so the callback below runs against a permission that
        // is really missing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The callback is called by hand with request code 101 and the result -1, which is
        // PackageManager.PERMISSION_DENIED.
        picker.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals(0, ((GridView) picker.findViewById(R.id.gv_images)).getAdapter().getCount());
        assertEquals("没有读取图片的权限", ShadowToast.getTextOfLatestToast());
    }
}
