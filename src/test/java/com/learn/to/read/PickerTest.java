/*
 * Tests the media picker, the media scanner and file-size formatting against a content provider
 * registered under the MediaStore authority, whose rows point to temporary files. Each test fills
 * the static rows list, and FakeMediaStore.query reads it. query also records the selection and
 * its arguments in lastSelection, so a test can check the filter the picker sent. Setup resets the
 * all-files-access app op to its default, so whether media loads depends on the permission each
 * test grants.
 */
package com.learn.to.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.learn.to.read.activity.PickerMediaActivity;
import com.learn.to.read.adapter.MediaPickerAdapter;
import com.learn.to.read.entity.MediaModel;
import com.learn.to.read.util.FileSizeUtil;
import com.learn.to.read.util.MediaScanner;
import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The media picker over a MediaStore that holds files of this machine.
 */
public class PickerTest extends AppTest {
    /** Rows of the fake MediaStore: path, duration in ms. */
    static final List<Object[]> rows = new ArrayList<>();
    /**
     * Selection text and bound arguments of the latest query. Because it is static, it keeps the
     * previous test's value until a new query runs.
     */
    static String lastSelection;

    /**
     * Registered in setup for MediaStore's authority. Only query returns data; insert, update and
     * delete change nothing.
     */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Arrays.toString prints null arguments as "null", so this works for queries without
            // selection arguments too.
            lastSelection = selection + " " + Arrays.toString(args);
            // The cursor has exactly the columns the caller asked for, in its order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Fills each requested column by name: DATA gets the row's path, DURATION its
                    // length in ms, MIME_TYPE always "image/png", and any other column 100. For a
                    // projection of DATA and SIZE, a row becomes its path and 100.
                    values[i] = projection[i].equals(MediaStore.MediaColumns.DATA) ? row[0]
                            : projection[i].equals(MediaStore.MediaColumns.DURATION) ? row[1]
                            : projection[i].equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/png" : 100;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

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

    /**
     * Writes a temporary file of the given number of zero bytes and returns its path, so code that
     * checks the file on disk sees a real length; file(0) gives an empty file.
     */
    private static String file(int bytes) throws Exception {
        File file = File.createTempFile("media", ".bin");
        Files.write(file.toPath(), new byte[bytes]);
        return file.getPath();
    }

    @Before
    public void mediaStore() throws Exception {
        rows.clear();
        // Three ten-byte files of 65 seconds each; the picker tests wait for a grid of exactly 3
        // items.
        for (int i = 0; i < 3; i++) rows.add(new Object[]{file(10), 65_000L});
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // as on a device, all-files access follows the permission until the user changes it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.learn.to.read", AppOpsManager.MODE_DEFAULT);
    }

    /**
     * Starts the picker with its type and minimum and maximum counts as extras. Type 1 is used
     * with the image filter checked below, and type 2 in the denied-storage test.
     */
    private static PickerMediaActivity open(int type, int min, int max) {
        return launch(PickerMediaActivity.class, new Intent().putExtra("type", type).putExtra("min", min).putExtra("max", max));
    }

    @Test
    public void pickImagesBetweenMinAndMax() {
        // Granting before launch lets the picker load media straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PickerMediaActivity picker = open(1, 2, 2);
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        waitFor(() -> grid.isShown() && grid.getAdapter().getItemCount() == 3);
        // The image type sends a filter of two MIME types joined by or.
        assertTrue(lastSelection.startsWith("mime_type=? or mime_type=?"));
        // Confirming with nothing picked shows a prompt instead of returning a result.
        withText(picker.findViewById(R.id.top_bar), "确定").performClick();
        assertEquals("请选择图片", dialogTexts().get(0));
        tap(grid, 0);
        withText(picker.findViewById(R.id.top_bar), "确定").performClick();
        // One pick is below the minimum of 2, so confirming is refused again.
        assertEquals("最少2张图片", dialogTexts().get(0));
        tap(grid, 1);
        // The third tap would exceed the maximum of 2, so it shows a tip, and the selection stays
        // at two, as the result size confirms.
        tap(grid, 2);
        assertEquals("最多2张图片", dialogTexts().get(0));
        withText(picker.findViewById(R.id.top_bar), "确定").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result intent carries the picked list under "pickerMedia".
        assertEquals(2, ((List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("pickerMedia")).size());
    }

    @Test
    public void deniedStorageOffersSettingsThenLoadsOnReturn() {
        // No permission is granted here, so the picker opens on its empty view with a grant
        // button.
        PickerMediaActivity picker = open(2, 1, 1);
        QMUIEmptyView empty = picker.findViewById(R.id.empty_view);
        assertTrue(texts(empty).contains("未授予访问存储权限，无法访问本地视频！"));
        withText(empty, "去授权").performClick();
        // The grant button starts the all-files-access settings screen for a result, so the test
        // can hand a result back to the picker.
        Intent settings = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        // Granting before the result is delivered lets the reload on return find access, after
        // which the grid shows and the empty view hides.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(picker).receiveResult(settings, Activity.RESULT_OK, null);
        RecyclerView grid = picker.findViewById(R.id.recycler_picker_media);
        waitFor(() -> grid.isShown() && grid.getAdapter().getItemCount() == 3);
        assertFalse(empty.isShown());
    }

    @Test
    public void singleSelectionReplacesTheSelectedItem() {
        MediaModel first = new MediaModel();
        MediaModel second = new MediaModel();
        // Mode 1 over two items. Clicking 0 then 1 leaves only the second selected, and clicking
        // the selected item again clears the selection.
        MediaPickerAdapter adapter = new MediaPickerAdapter(new ArrayList<>(Arrays.asList(first, second)), 1);
        adapter.onItemClick(adapter, null, 0);
        adapter.onItemClick(adapter, null, 1);
        assertEquals(Arrays.asList(second), adapter.getSelectedItems());
        adapter.onItemClick(adapter, null, 1);
        assertTrue(adapter.getSelectedItems().isEmpty());
    }

    @Test
    public void audioScanDropsMissingEmptyAndSubSecondFiles() throws Exception {
        // Of these five rows only the first should survive. The missing path, the empty file, zero
        // duration and 999 ms are each dropped, and an audio result carries flag 1.
        rows.clear();
        rows.add(new Object[]{file(10), 5_000L});
        rows.add(new Object[]{"/no/such/file", 5_000L});
        rows.add(new Object[]{file(0), 5_000L});
        rows.add(new Object[]{file(10), 0L});
        rows.add(new Object[]{file(10), 999L});
        // A plain activity is enough here, since the scanner takes only a context and a callback.
        Activity activity = launch(Activity.class, new Intent());
        List<MediaModel> found = new ArrayList<>();
        MediaScanner.scanAudio(activity, found::addAll);
        // The scan reports through its callback, so the test waits until the list is filled.
        waitFor(() -> !found.isEmpty());
        assertEquals(1, found.size());
        assertEquals(1, found.get(0).getFlag());
        // 5000 ms formats as "00:05", and 65000 ms as "01:05", that is one minute and five
        // seconds.
        assertEquals("00:05", found.get(0).getDuration());
        assertEquals("01:05", MediaScanner.formatDuration(65_000));
    }

    @Test
    public void fileSizesFormatInTheirUnit() {
        // Zero prints with no decimals and other sizes with two, in the largest unit that fits:
        // 1536 bytes is 1.5 KB, 3<<20 is 3 MB and 2<<30 is 2 GB.
        assertEquals("0B", FileSizeUtil.formatSize(0));
        assertEquals("512.00B", FileSizeUtil.formatSize(512));
        assertEquals("1.50KB", FileSizeUtil.formatSize(1536));
        assertEquals("3.00MB", FileSizeUtil.formatSize(3L << 20));
        assertEquals("2.00GB", FileSizeUtil.formatSize(2L << 30));
    }
}
