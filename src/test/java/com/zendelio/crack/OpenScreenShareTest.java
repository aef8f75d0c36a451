/*
 * Robolectric checks of the screen-mirroring path. PlayListActivity's cast control must start
 * OpenScreenShare, whose buttons open the Wi-Fi display settings and HelpActivity. Its
 * screen-share button must fall back when a settings screen is missing. Each step builds the next
 * activity from the intent the previous one started, so the chain is walked as a user would walk
 * it.
 */
package com.zendelio.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenShareTest {

    @Test
    public void castControlOpensScreenShareWhoseControlsOpenSettingsAndHelp() {
        PlayListActivity playList = Robolectric.buildActivity(PlayListActivity.class).setup().get();
        playList.toCast(null);
        Intent intent = shadowOf(playList).getNextStartedActivity();
        assertEquals(OpenScreenShare.class.getName(), intent.getComponent().getClassName());

        OpenScreenShare activity = Robolectric.buildActivity(OpenScreenShare.class, intent).setup().get();
        activity.toScreenShare(null);
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        activity.toHelp(null);
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

        HelpActivity helpActivity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        // Passes only if some visible text view on the help screen mentions Wi-Fi.
        assertTrue(String.join(" ", Screens.texts(helpActivity.getWindow().getDecorView())).contains("Wi-Fi"));
    }

    @Test
    public void screenShareFallsBackToCastSettingsThenToAToast() {
        OpenScreenShare activity = Robolectric.buildActivity(OpenScreenShare.class).setup().get();
        // With activity checking on, a start intent that no installed activity handles fails
        // instead of being recorded, so the first toScreenShare finds neither settings screen and
        // must end in the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.toScreenShare(null);
        assertEquals("Device not supported", ShadowToast.getTextOfLatestToast());

        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.CastSettings");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter("android.settings.CAST_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering the CAST_SETTINGS filter on a settings component makes the second attempt
        // resolve, so the test expects that fallback action rather than the Wi-Fi display one.
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        activity.toScreenShare(null);
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }
}
