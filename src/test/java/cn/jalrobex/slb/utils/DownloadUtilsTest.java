/*
 * Starts a download through the DownloadUtils builder and finds the request it queued in the
 * shadow DownloadManager. It marks that request failed, then sends the download-complete broadcast
 * for its id. After the main looper is idled, the listener must have been called once, and only
 * through failure.
 */
package cn.jalrobex.slb.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A download that ends without a file reports failure instead of crashing. */
@RunWith(RobolectricTestRunner.class)
public class DownloadUtilsTest {

    @Test
    public void failedDownloadReportsFailure() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The one-element array lets the anonymous listener change the result; appending means a
        // second call or a success call would not leave exactly "failure".
        final String[] result = {""};
        DownloadUtils.builder().setContext(activity).setUrl("http://localhost/a.jpg").setFileName("a.jpg")
                .setLister(new DownloadUtils.IDownloadlister() {
                    @Override
                    public void success(Uri uri) {
                        result[0] += "success";
                    }

                    @Override
                    public void failure() {
                        result[0] += "failure";
                    }
                }).download();
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, manager.getRequestCount());
        // The shadow's ids need not start at 0, so the loop scans upward to the first id with a
        // request; the count check above guarantees one exists.
        long id = 0;
        while (manager.getRequest(id) == null) {
            id++;
        }
        shadowOf(manager.getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);

        // The extra carries the found id, the one whose status was set to failed.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling runs the queued broadcast delivery; without it the listener would not have run
        // and result would still be empty.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals("failure", result[0]);
    }
}
