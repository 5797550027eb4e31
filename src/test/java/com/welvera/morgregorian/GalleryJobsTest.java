/*
 * Walks the gallery. GalleryPage's tiles lead to video and audio category lists and to image
 * albums; a category opens a player, and an album opens a horizontal photo strip. Each step taps a
 * view, takes the started Intent from `nextStarted` and relaunches the named activity with that
 * same Intent through `open`, so extras flow as they would in the app. The player's screen is the
 * first TextView child of `youtube_player`. Its text names the action and video id: "Playing" for
 * the video that opened the page, "Cued" for one tapped in its list.
 */
package com.welvera.morgregorian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvera.morgregorian.adapter.VideoListAdapter;
import com.welvera.morgregorian.view.activity.GalleryPage;
import com.welvera.morgregorian.view.activity.ImageGalleryAlbums;
import com.welvera.morgregorian.view.activity.ImagePhotosPage;
import com.welvera.morgregorian.view.activity.MediaCategoryListPage;
import com.welvera.morgregorian.view.activity.VideoGalleryPage;
import com.welvera.morgregorian.view.activity.YoutubePlayerActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class GalleryJobsTest extends AppTestBase {

    /** Taps a tile of the gallery and returns the Intent it started. */
    private static Intent galleryTile(int tileId) {
        // Launches a fresh GalleryPage for every call, so each tap yields exactly that one tile's
        // Intent.
        launch(GalleryPage.class).findViewById(tileId).performClick();
        return nextStarted();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the Intent's component name. It throws
        // `ClassNotFoundException` if no such class exists and `ClassCastException` from
        // `asSubclass` if the class is not an Activity.
        return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static String screen(Activity player) {
        return ((TextView) ((ViewGroup) player.findViewById(R.id.youtube_player)).getChildAt(0)).getText().toString();
    }

    @Test
    public void galleryTilesOpenTheirLists() {
        // Both the video and the audio tile open MediaCategoryListPage and differ only in the type
        // extra, which is checked as exactly 203 and 302.
        Intent video = galleryTile(R.id.booknow_btn);
        assertEquals(MediaCategoryListPage.class.getName(), video.getComponent().getClassName());
        assertEquals(203, video.getIntExtra("type", 0));
        Intent audio = galleryTile(R.id.audiogallery_btn);
        assertEquals(MediaCategoryListPage.class.getName(), audio.getComponent().getClassName());
        assertEquals(302, audio.getIntExtra("type", 0));
        assertEquals(ImageGalleryAlbums.class.getName(),
                galleryTile(R.id.imagegallery_btn).getComponent().getClassName());
    }

    @Test
    public void categoriesShowTheirLastVideoAndOpenThePlayer() throws ClassNotFoundException {
        RecyclerView list = waitForRows(open(galleryTile(R.id.booknow_btn)), R.id.media_category_listview, 2);
        // The adapter count matches the attached rows, so no category is hidden off screen.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Retreat Talks", text(list.getChildAt(0), R.id.category_td));
        // A category row shows the title of its last video as well as the category name.
        assertEquals("Talk on Peace", text(list.getChildAt(0), R.id.video_td));
        assertEquals("Songs", text(list.getChildAt(1), R.id.category_td));

        // The tap target is the row's `full_layout`, not the row root.
        list.getChildAt(0).findViewById(R.id.full_layout).performClick();
        Intent play = nextStarted();
        assertEquals(YoutubePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video id, the category id and the category name as separate
        // extras.
        assertEquals("talkPeace02", play.getStringExtra("link_id"));
        assertEquals(1, play.getIntExtra("cat_id", 0));
        assertEquals("Retreat Talks", play.getStringExtra("cat_name"));

        RecyclerView audio = waitForRows(open(galleryTile(R.id.audiogallery_btn)), R.id.media_category_listview, 1);
        assertEquals(1, audio.getAdapter().getItemCount());
        assertEquals("Audio Talks", text(audio.getChildAt(0), R.id.category_td));
        assertEquals("Evening Talk", text(audio.getChildAt(0), R.id.video_td));
    }

    @Test
    public void playerPlaysTheChosenVideoAndCuesATappedOne() throws ClassNotFoundException {
        RecyclerView videos = waitForRows(open(galleryTile(R.id.booknow_btn)), R.id.media_category_listview, 2);
        videos.getChildAt(0).findViewById(R.id.full_layout).performClick();
        Activity player = open(nextStarted());
        waitFor(() -> screen(player).equals("Playing: talkPeace02"));
        RecyclerView list = waitForRows(player, R.id.videos_list, 2);
        // Finds the row by title rather than by position, since this test does not fix the list
        // order. If no row matches, `hope` stays null and the click throws `NullPointerException`.
        View hope = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.video_td).equals("Talk on Hope"))
                hope = list.getChildAt(i);
        }
        hope.findViewById(R.id.full_layout).performClick();
        // A video tapped inside the player is cued rather than played, so the caption changes to
        // "Cued" with the new id.
        waitFor(() -> screen(player).equals("Cued: talkHope001"));
    }

    @Test
    public void videoGalleryShowsItsListAndTellsOfAFailedLoad() {
        RecyclerView list = launch(VideoGalleryPage.class).findViewById(R.id.videos_list);
        // Waits for the adapter's data list to be set instead of for rows, because this list is
        // expected to load empty and `waitForRows` would never finish.
        waitFor(() -> list.getAdapter() != null && ((VideoListAdapter) list.getAdapter()).getDataList() != null);
        assertEquals(0, list.getAdapter().getItemCount());
        // A second launch runs under `tellsOfFailureWhileDown` for the vediogallery call, which
        // checks how the page handles a failed load.
        tellsOfFailureWhileDown("vediogallery", () -> launch(VideoGalleryPage.class));
    }

    @Test
    public void albumTapShowsItsImagesInASwipeableRow() throws ClassNotFoundException {
        RecyclerView albums = waitForRows(open(galleryTile(R.id.imagegallery_btn)), R.id.imagealbums_listview, 2);
        assertEquals("Chapel", text(albums.getChildAt(0), R.id.video_td));
        assertEquals("Retreat Days", text(albums.getChildAt(1), R.id.video_td));
        albums.getChildAt(0).findViewById(R.id.full_layout).performClick();
        Activity photos = open(nextStarted());
        assertEquals(ImagePhotosPage.class, photos.getClass());
        RecyclerView images = photos.findViewById(R.id.images_lv);
        // Counts adapter items rather than attached rows, since a horizontal strip may lay out
        // fewer than all three images.
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) images.getLayoutManager()).getOrientation());
        // Reads the page indicator's private `list` field to check that it is attached to this
        // same RecyclerView rather than another.
        assertSame(images, ReflectionHelpers.getField(photos.findViewById(R.id.pageIndicator), "list"));
    }
}
