/*
 * Writes a string, a serializable list and a value with a one-second lifetime, then reads them
 * through a second ACache bound to the ACache folder under the cache directory. The second
 * instance shows the values live in files, not only in the first object. Expiry and clear are then
 * checked on the first instance.
 */
package com.jalrobex.common;

import android.content.Context;

import com.jalrobex.common.commonutils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The file cache behind the saved user, phone number and RxCache. */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    @Test
    public void valuesSurviveANewInstanceUntilClearedOrExpired() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(ctx);
        cache.put("MOBILE", "13800138000");
        ArrayList<String> user = new ArrayList<>();
        user.add("u1");
        cache.put("USER", user);
        // The third argument is the lifetime in seconds, so the 1100 ms sleep below puts this
        // entry past it.
        cache.put("SHORT", "tmp", 1);

        // Read back through a cache bound to the same directory, as after a restart.
        ACache again = ACache.get(new java.io.File(ctx.getCacheDir(), "ACache"));
        assertEquals("13800138000", again.getAsString("MOBILE"));
        // Compared with equals, so the list read back only needs the same elements, not to be the
        // same object.
        assertEquals(user, again.getAsObject("USER"));
        assertEquals("tmp", again.getAsString("SHORT"));
        assertNull(again.getAsString("NONE"));

        Thread.sleep(1100);
        assertNull(cache.getAsString("SHORT"));
        // Reading an expired entry also deletes its file.
        assertFalse(cache.file("SHORT").exists());
        assertEquals("13800138000", cache.getAsString("MOBILE"));

        cache.clear();
        assertNull(cache.getAsString("MOBILE"));
        assertNull(cache.getAsObject("USER"));
    }
}
