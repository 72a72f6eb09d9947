/*
 * Robolectric unit checks of small pieces. They cover the cleaner view model's per-key timestamp
 * cache and its file-type scan over MediaStore, AdConfig's data-binding notification, and
 * ScreenStateHandler turning power and keyguard state into app broadcasts. A frequency counter is
 * also checked to return every tied key. Two unrelated classes named AdListener are used; the
 * second is written with its full package.
 */
package com.briteren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.MediaStore;

import com.briteren.tools.deepclean.bean.FileTypeBean;
import com.briteren.tools.deepclean.view.DeepCleanDetailActivity;
import com.ss.aa.rf.selfBroadcast.SelfBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import androidx.databinding.Observable;

import app.browser.core.cleaner.viewmodel.AdConfig;
import app.browser.core.cleaner.viewmodel.AdListener;
import unnamed.ScreenStateHandler;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cacheExpiresAfterThreeHoursPerKey() {
        AdListener cleaner = new AdListener();
        long now = System.currentTimeMillis();
        // A key that was never saved counts as expired.
        assertTrue(cleaner.isExpired("never"));
        cleaner.saveTime("fresh", now);
        // Saved cacheDuration in the past, so the entry is at least that old when checked.
        cleaner.saveTime("old", now - AdListener.cacheDuration);
        assertFalse(cleaner.isExpired("fresh"));
        assertTrue(cleaner.isExpired("old"));
        // A new instance reads the same time, so saved times are kept beyond the instance that
        // wrote them.
        assertEquals(now, new AdListener().getTime("fresh"));
    }

    @Test
    public void aNewTitleIsToldToItsObservers() {
        AdConfig config = new AdConfig();
        // A one-element array lets the anonymous callback change the count.
        int[] changes = {0};
        config.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changes[0]++;
            }
        });
        config.setTitle("清理");
        // One setTitle gives exactly one notification.
        assertEquals(1, changes[0]);
    }

    @Test
    public void scanCountsTheDevicesFilesByTypeAndOpenDetailStartsTheScreen() {
        // Rows are (mime type, size). Image is 2 files at 100+200=300, video 1:1000 and apk 1:50.
        // text/plain counts as document 1:7, and there is no audio. The null-type row is left out
        // of both the counts and the total, so the total is 300+1000+50+7=1357.
        TestSupport.RowsProvider.rows = new Object[][]{{"image/png", 100L}, {"image/jpeg", 200L}, {"video/mp4", 1000L},
                {"application/vnd.android.package-archive", 50L}, {"text/plain", 7L}, {null, 9L}};
        // Registered under MediaStore.AUTHORITY so the scan's MediaStore queries reach these rows.
        Robolectric.setupContentProvider(TestSupport.RowsProvider.class, MediaStore.AUTHORITY);
        AdListener cleaner = new AdListener();
        // Results are read right after the call, so the callback must have run before
        // loadFileTypes returns.
        List<FileTypeBean>[] result = new List[1];
        long[] total = {0};
        cleaner.loadFileTypes(app, (types, size) -> {
            result[0] = types;
            total[0] = size;
        });
        assertEquals("image=2:300 video=1:1000 audio=0:0 apk=1:50 document=1:7",
                result[0].stream().map(t -> t.type + "=" + t.count + ":" + t.size).collect(Collectors.joining(" ")));
        assertEquals(1357, total[0]);
        // Progress reaches 1.0 once the scan has finished.
        assertEquals(1.0, cleaner.getProgress(), 0);

        cleaner.openDetail(app, 3);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepCleanDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra(DeepCleanDetailActivity.EXTRA_MENU_ID, 0));
        // Opening a detail sets getResult() to 1.
        assertEquals(1, cleaner.getResult().getValue());
    }

    @Test
    public void screenChangesAreBroadcastAndUnlockReachesTheSelfReceiver() {
        PowerManager power = (PowerManager) app.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Message 1002 goes to a handler on the main looper; the state changes below are seen only
        // as that looper is advanced.
        new ScreenStateHandler(Looper.getMainLooper(), app).sendEmptyMessage(1002);

        // Each state change is followed by two seconds of looper time, so the handler sees each
        // one on its own. Screen off with the keyguard up gives SCREEN_OFF, interactive gives
        // SCREEN_ON, and the keyguard going down gives USER_PRESENT.
        shadowOf(power).setIsInteractive(false);
        shadowOf(keyguard).setinRestrictedInputMode(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(power).setIsInteractive(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(keyguard).setinRestrictedInputMode(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Order and count are both exact, so a repeated or missing broadcast fails.
        assertEquals(Arrays.asList("com.facetype.browser.action.SCREEN_OFF", "com.facetype.browser.action.SCREEN_ON",
                        "com.facetype.browser.action.USER_PRESENT"),
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                        .map(Intent::getAction).collect(Collectors.toList()));
        // The USER_PRESENT broadcast reaches SelfBroadcastReceiver, which records a time above
        // zero.
        assertTrue(SelfBroadcastReceiver.lastUserPresent > 0);
    }

    @Test
    public void mostFrequentKeepsEveryTie() {
        app.core.util.stats.frequency.AdListener counter = new app.core.util.stats.frequency.AdListener();
        // An empty counter yields an empty array.
        assertArrayEquals(new int[0], counter.getMostFrequent());
        // Counts end as 3 and 7 twice, 9 and 1 once, so the top is a tie between 3 and 7.
        for (int key : new int[]{3, 7, 3, 9, 7, 1}) {
            counter.increment(key);
        }
        int[] most = counter.getMostFrequent();
        // Sorted because the order of tied keys is not fixed.
        Arrays.sort(most);
        assertArrayEquals(new int[]{3, 7}, most);
        // Two more 9s bring it to 3, the sole maximum.
        counter.increment(9);
        counter.increment(9);
        assertArrayEquals(new int[]{9}, counter.getMostFrequent());
    }
}
