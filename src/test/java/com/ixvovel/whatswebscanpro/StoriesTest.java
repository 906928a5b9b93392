/*
 * Tests the status list screen, Pixo_GroupListActivity, in its "status" and "saved" views, against
 * real files under the emulated external storage. status() writes small PNG files with chosen
 * modification times into the statuses folder. open() starts the screen with the view name in the
 * "vt" extra, and rows() lays the list out so every item gets a row. The first test works through
 * the storage permission requests, then checks order, dates, video markers, sharing, playback and
 * thumbnails. The second saves a story, checks the saved view and deletes the copy.
 */
package com.ixvovel.whatswebscanpro;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the recent view reads statuses from.
     */
    private final File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * The folder that saved copies go to and that the saved view lists.
     */
    private final File saves = new File(Environment.getExternalStorageDirectory(), "Status Downloader For Whatscan");

    private File status(String name, long modified) throws Exception {
        statuses.mkdirs();
        File file = new File(statuses, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Every file gets the same 8 by 8 PNG content whatever its name says, so only the
            // extension tells a video from a picture.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The modification time is what the list sorts by and shows as the date.
        file.setLastModified(modified);
        return file;
    }

    private Pixo_GroupListActivity open(String view) {
        Intent intent = new Intent(app, Pixo_GroupListActivity.class).putExtra("vt", view);
        return Robolectric.buildActivity(Pixo_GroupListActivity.class, intent).setup().get();
    }

    private static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.list);
        // Laid out at 720 by 8000 pixels, so the RecyclerView binds a child for each item and
        // getChildCount equals the number of items.
        Screens.layout(list);
        return list;
    }

    private static String date(View row) {
        return ((TextView) row.findViewById(R.id.txtdate)).getText().toString();
    }

    @Test
    public void recentStoriesAskForStorageThenListNewestFirst() throws Exception {
        // Newest first, the expected order is clip (1.7e12 ms), mid (1.6e12), talk (1.55e12), old
        // (1.5e12). note.txt is the newest file, but it is neither a picture nor a video and is
        // left out, which gives four rows.
        File old = status("old.jpg", 1_500_000_000_000L);
        File clip = status("clip.MP4", 1_700_000_000_000L);
        status("mid.png", 1_600_000_000_000L);
        status("talk.3gp", 1_550_000_000_000L);
        status("note.txt", 1_800_000_000_000L);

        Pixo_GroupListActivity recent = open("status");
        // The recent view asks for storage, with request code 7, as it opens.
        assertEquals(7, shadowOf(recent).getLastRequestedPermission().requestCode);
        // A cancelled request answers with empty arrays.
        shadowOf(recent).internalCallDispatchActivityResult("@android:requestPermissions:", 7, Activity.RESULT_CANCELED, null);
        // The request is refused, so nothing is listed.
        Screens.answer(recent, PERMISSION_DENIED);
        assertEquals(0, rows(recent).getChildCount());

        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // With read granted, the screen goes on to ask for write alone, and still lists nothing.
        Screens.answer(recent, PERMISSION_GRANTED);
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(recent).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, rows(recent).getChildCount());

        // A result that reads denied while the permission is granted loads all the same.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Screens.answer(recent, PERMISSION_DENIED);
        RecyclerView list = rows(recent);
        assertEquals(4, list.getChildCount());
        String[] dates = {"clip.MP4", "mid.png", "talk.3gp", "old.jpg"};
        for (int i = 0; i < dates.length; i++) {
            // Each expected date is the file's own modification time in the same "dd MMM, yyyy"
            // pattern, in the default locale.
            dates[i] = new SimpleDateFormat("dd MMM, yyyy").format(new Date(new File(statuses, dates[i]).lastModified()));
            assertEquals(dates[i], date(list.getChildAt(i)));
        }
        // clip.MP4 shows the video marker despite its upper-case extension; old.jpg does not.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ivvideo).getVisibility());
        assertEquals(View.GONE, list.getChildAt(3).findViewById(R.id.ivvideo).getVisibility());
        // Sharing old.jpg sends a content URI whose stream must hold the file's exact bytes.
        list.getChildAt(3).findViewById(R.id.ivshare).performClick();
        Intent send = shadowOf(recent).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertArrayEquals(Files.readAllBytes(old.toPath()), app.getContentResolver().openInputStream(shared).readAllBytes());
        // Tapping the video row starts the player with the file's absolute path in the "vurl"
        // extra.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(recent).getNextStartedActivity();
        assertEquals(clip.getAbsolutePath(), play.getStringExtra("vurl"));
        ImageView photo = list.getChildAt(1).findViewById(R.id.statusphoto);
        // The thumbnail is loaded off the main thread, so the test polls for up to 250 rounds of a
        // 20 ms sleep and an idle, about 5 seconds.
        Screens.idleUntil(() -> photo.getDrawable() != null);
        assertNotNull(photo.getDrawable());

        // The player hands that same path to its VideoView.
        Pixo_PlayerActivity player = Robolectric.buildActivity(Pixo_PlayerActivity.class, play).setup().get();
        assertEquals(clip.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void aSavedStoryIsListedUntilDeleted() throws Exception {
        File story = status("sunset.jpg", 1_600_000_000_000L);
        // Both permissions are granted up front, so the list loads without a request.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        saves.createNewFile(); // a plain file where the folder should be: the copy cannot be made
        View download = rows(open("status")).getChildAt(0).findViewById(R.id.ivdownload);
        download.performClick();
        // A failed copy shows no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        saves.delete();
        File copy = new File(saves, "sunset.jpg");
        copy.mkdirs(); // a folder of the copy's name: the copy cannot be opened
        download.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        // With the blocking folder gone, the third tap copies the file and shows one toast, and
        // the copy matches the story byte for byte.
        copy.delete();
        download.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(Files.readAllBytes(story.toPath()), Files.readAllBytes(copy.toPath()));

        Pixo_GroupListActivity saved = open("saved");
        RecyclerView list = rows(saved);
        // The saved view lists the one copy.
        assertEquals(1, list.getChildCount());
        ImageView delete = list.getChildAt(0).findViewById(R.id.ivdownload);
        // In the saved view, the download button shows the delete icon.
        assertEquals(R.drawable.ic_sdelete, shadowOf(delete.getDrawable()).getCreatedFromResId());
        delete.performClick();
        assertFalse(copy.exists());
        // Deleting removes the file and, on the next layout, its row.
        assertEquals(0, rows(saved).getChildCount());
    }
}
