/*
 * Robolectric tests of the main screen against a local JSON copy of the Firestore collections.
 * setUp builds the data and each test edits it. launch writes the data to a temp file, puts the
 * file's path in the firestore.data system property, then creates the activity. Tests read the
 * screen through PlayListActivity's public fields and Screens, and they move the main looper clock
 * with idle to reach delayed work.
 */
package com.zendelio.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {
    /**
     * Captured at construction, before setUp changes it, so tearDown can restore the JVM-wide
     * default for later test classes.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    private JSONObject database;
    private ActivityController<PlayListActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Hours in the data are read as Buenos Aires times and shown in the default zone. In UTC,
        // 21:30 becomes 00:30 and 19 becomes 22:00, which the row assertions expect.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Three matches exercise the row filter: one full entry, one without a link, and one with
        // an empty status and a bare hour; the channels likewise include one entry without a link.
        // The screen splits the semicolon title into title and subtitle. The \\n in texto is a
        // literal backslash-n, which the screen must turn into a real newline.
        database = new JSONObject()
                .put("Fix_event", new JSONObject()
                        .put("iYphbXKQZLf1LxdjTaVK", matches(
                                "Final;Copa|EN VIVO|21:30|http://img/1|http://live/1",
                                "Sin link|EN VIVO|20:00|http://img/2|",
                                "Semifinal||19|http://img/3|http://live/3"))
                        .put("info", new JSONObject().put("enabled", "si").put("texto", "Hoy\\nno hay"))
                        .put("Channel_Properties_Event", new JSONObject().put("image", "")
                                .put("title", "T").put("subtitle", "S").put("textDay", "Sábado"))
                        .put("Text_Top", new JSONObject().put("text", "Arriba")))
                .put("Fix_channels", new JSONObject()
                        .put("C74MxkalmaB7TP18GSqp", channels("http://img/a|http://live/a", "http://img/b|",
                                "http://img/c|http://live/c"))
                        .put("Cardview_Canales", new JSONObject().put("esconder", "")));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
        // Cleared so a later test class does not read this test's temporary data file.
        System.clearProperty("firestore.data");
    }

    /** Entries "title|status|hour|image|link"; every field of the 149 present, as in Firestore. */
    private static JSONObject matches(String... entries) throws Exception {
        // off_status is the prefix shown before the hour of a match with no status, as in the
        // Empieza 19:00 row.
        JSONObject document = new JSONObject().put("off_status", "Empieza");
        for (int i = 1; i < 150; i++) {
            // Slots past the given entries get five empty fields. Splitting with limit -1 keeps
            // trailing empty fields, so an entry ending in | still yields five elements, and
            // fields[4] is empty rather than out of range.
            String[] fields = (i <= entries.length ? entries[i - 1] : "||||").split("\\|", -1);
            document.put("title" + i, fields[0]).put("status" + i, fields[1]).put("hour" + i, fields[2])
                    .put("image" + i, fields[3]).put("link" + i, fields[4]);
        }
        return document;
    }

    /** Entries "image|link" of the 39 channels. */
    private static JSONObject channels(String... entries) throws Exception {
        JSONObject document = new JSONObject();
        for (int i = 1; i < 40; i++) {
            String[] fields = (i <= entries.length ? entries[i - 1] : "|").split("\\|", -1);
            document.put("image" + i, fields[0]).put("link" + i, fields[1]);
        }
        return document;
    }

    private PlayListActivity launch() throws Exception {
        // A fresh file per launch lets a test change database after setUp and just before
        // launching.
        File file = File.createTempFile("firestore", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), database.toString().getBytes("UTF-8"));
        // Set before the activity is built; tearDown clears it.
        System.setProperty("firestore.data", file.getPath());
        controller = Robolectric.buildActivity(PlayListActivity.class).setup();
        PlayListActivity activity = controller.get();
        // Loading completes off the main thread, so launch polls until both adapters are set and
        // the top text is non-empty, the signs the assertions depend on.
        Screens.waitUntil(() -> activity.rv_playlist.getAdapter() != null
                && activity.rv_channel.getAdapter() != null && !activity.textViewTop.getText().toString().isEmpty());
        return activity;
    }

    private static List<List<String>> rows(RecyclerView recyclerView) {
        // Forces a layout pass into a fixed 1080 by 4000 area, so the rows the tests use exist as
        // children before they are read.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 4000);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            // Rows bound to empty entries are GONE and skipped, so the list holds only what a user
            // sees.
            if (recyclerView.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add(Screens.texts(recyclerView.getChildAt(i)));
            }
        }
        return rows;
    }

    private static void idle(long millis) {
        // Advances the paused looper's clock and runs delayed posts as they fall due, unlike
        // Screens.waitUntil, which never moves the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void matchListShowsCompleteEntriesInLocalTime() throws Exception {
        PlayListActivity activity = launch();

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.cardViewPartidos.getVisibility());
        // The Sin link match is dropped for having no link. Semifinal has an empty status, so it
        // shows off_status with its hour padded to 19:00, while its time column shows the
        // converted 22:00.
        assertEquals(Arrays.asList(
                Arrays.asList("Final", "Copa", "00:30", "EN VIVO"),
                Arrays.asList("Semifinal", "22:00", "Empieza 19:00")), rows(activity.rv_playlist));
        // The first visible child is the Final row, so its click must carry that match's first
        // link.
        activity.rv_playlist.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://live/1", started.getStringExtra("live_url"));
    }

    @Test
    public void matchTimesUseTodaysOffset() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        // Kick-off is today's 21:30 in Buenos Aires, so the expected value follows Madrid's offset
        // on today's date, in summer or winter, rather than a fixed hour.
        ZonedDateTime kickOff = ZonedDateTime.now(ZoneId.of("America/Argentina/Buenos_Aires")).with(LocalTime.of(21, 30));
        int offset = ZoneId.of("Europe/Madrid").getRules().getOffset(kickOff.toInstant()).getTotalSeconds();
        // 0:30 is 21:30 Buenos Aires time in UTC. Adding Madrid's offset of 3600 or 7200 seconds
        // gives 01:30 or 02:30, and LocalTime.toString prints HH:mm when the seconds are zero.
        assertEquals(LocalTime.of(0, 30).plusSeconds(offset).toString(), rows(launch().rv_playlist).get(0).get(2));
    }

    @Test
    public void listsFollowTheirDocumentsOnceAndOnlyWhileResumed() throws Exception {
        PlayListActivity activity = launch();
        // Adds two extra pause and resume cycles. If listeners were added on resume without being
        // removed on pause, the later write would reach several of them and count more than one
        // update.
        controller.pause().resume().pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        int[] updates = {0};
        // Replacing the field with a counting TextView records each visibility change made by the
        // channel document's listener; the view is only called, never attached.
        activity.channeltxt = new TextView(activity) {
            @Override
            public void setVisibility(int visibility) {
                updates[0]++;
            }
        };
        updates[0] = 0;
        // A write to the watched document; once the looper idles, exactly one update is expected.
        FirebaseFirestore.getInstance().collection("Fix_channels").document("Cardview_Canales").set(Map.of("esconder", "x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);

        // After destroy the listener must be gone, so a second write leaves the count at 1.
        controller.pause().stop().destroy();
        FirebaseFirestore.getInstance().collection("Fix_channels").document("Cardview_Canales").set(Map.of("esconder", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates[0]);
    }

    @Test
    public void connectivityCheckStartsOnlyOnceThePreviousEnds() throws Exception {
        launch();
        List<Runnable> checks = new ArrayList<>();
        // From here on, every AsyncTask execution is captured instead of run, so the captured
        // check never finishes and its callback never fires.
        ShadowPausedAsyncTask.overrideExecutor(checks::add);
        // Four seconds of looper time pass, but the captured check never completes, so the screen
        // must not start another, leaving exactly one.
        idle(4000);

        assertEquals(1, checks.size());
    }

    @Test
    public void channelListShowsEntriesWithImageAndLink() throws Exception {
        PlayListActivity activity = launch();

        // The channel with an empty link is dropped, so two visible rows remain.
        assertEquals(2, rows(activity.rv_channel).size());
        assertEquals(View.VISIBLE, activity.rv_channel.getVisibility());
        assertEquals(View.VISIBLE, activity.channeltxt.getVisibility());
        activity.rv_channel.getChildAt(1).performClick();
        assertEquals("http://live/c", shadowOf(activity).getNextStartedActivity().getStringExtra("live_url"));
    }

    @Test
    public void esconderHidesChannels() throws Exception {
        // A non-empty esconder, here x, hides both the channel list and its heading, while setUp's
        // empty value keeps them shown.
        database.getJSONObject("Fix_channels").put("Cardview_Canales", new JSONObject().put("esconder", "x"));
        PlayListActivity activity = launch();

        assertEquals(View.GONE, activity.rv_channel.getVisibility());
        assertEquals(View.GONE, activity.channeltxt.getVisibility());
    }

    @Test
    public void infoAndHeaderTexts() throws Exception {
        PlayListActivity activity = launch();

        // enabled si shows the match list and hides the scrolling info area, yet textViewInfo
        // still receives texto with its escaped newline decoded.
        assertEquals(View.VISIBLE, activity.rv_playlist.getVisibility());
        assertEquals(View.GONE, activity.scrolltext.getVisibility());
        assertEquals("Hoy\nno hay", activity.textViewInfo.getText().toString());
        assertEquals("Sábado", ((TextView) activity.findViewById(R.id.textViewDay)).getText().toString());
        assertEquals("Arriba", activity.textViewTop.getText().toString());
        // An empty image leaves the background hidden.
        assertEquals(View.GONE, activity.imgBackground.getVisibility());
    }

    @Test
    public void emptyEnabledShowsInfoTextAndImageShowsBackground() throws Exception {
        // Emptying enabled swaps the match list for the info text.
        database.getJSONObject("Fix_event").getJSONObject("info").put("enabled", "");
        // A non-empty image makes the background visible.
        database.getJSONObject("Fix_event").getJSONObject("Channel_Properties_Event").put("image", "http://img/bg");
        PlayListActivity activity = launch();

        assertEquals(View.GONE, activity.rv_playlist.getVisibility());
        assertEquals(View.VISIBLE, activity.textViewInfo.getVisibility());
        assertEquals(View.VISIBLE, activity.scrolltext.getVisibility());
        assertEquals(View.VISIBLE, activity.imgBackground.getVisibility());
    }

    @Test
    public void missingInfoFieldsShowTheInfoTextAndTheRest() throws Exception {
        // An info document with no fields and a missing image key must act like empty values: the
        // info text shows, the list hides, and the other header fields still load.
        database.getJSONObject("Fix_event").put("info", new JSONObject())
                .getJSONObject("Channel_Properties_Event").remove("image");
        PlayListActivity activity = launch();

        assertEquals(View.GONE, activity.rv_playlist.getVisibility());
        assertEquals(View.VISIBLE, activity.scrolltext.getVisibility());
        assertEquals("Sábado", ((TextView) activity.findViewById(R.id.textViewDay)).getText().toString());
        assertEquals(View.GONE, activity.imgBackground.getVisibility());
    }

    private void popUp(String tiempoEspera) throws Exception {
        // Adds one active pop-up document, where tiempoEspera gives the minutes to wait after the
        // last showing, as the long-wait test checks.
        database.put("Pop_up", new JSONObject().put("q4JZQ0zMSajZ6Fbpmvz5", new JSONObject()
                .put("title", "Nueva versión").put("subtitle", "Actualizá").put("image", "")
                .put("url", "http://store/app").put("activate", "si").put("tiempoEspera", tiempoEspera)));
    }

    @Test
    public void popUpShowsOneSecondLaterAndOpensItsUrl() throws Exception {
        popUp("");
        PlayListActivity activity = launch();
        // At 300 ms the dialog must not be up yet, because it is posted about one second after
        // loading.
        idle(300);
        assertNull(ShadowDialog.getLatestDialog());

        // By 1300 ms the delayed show has run.
        idle(1000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Nueva versión", ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("Actualizá", ((TextView) dialog.findViewById(R.id.txtSubtitle)).getText().toString());
        // Showing stores the time in DialogPrefs, which later launches read to apply the wait.
        assertTrue(activity.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE).getLong("lastDialogTime", 0) > 0);
        // btn_yes must dismiss the dialog and open the url in a VIEW intent.
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://store/app", started.getDataString());
    }

    @Test
    public void popUpWaitsItsMinutesEvenWhenLong() throws Exception {
        popUp("40000");
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The last showing was 24 hours ago, well inside 40000 minutes (about 27.8 days). 40000
        // minutes is 2,400,000,000 ms, past the int maximum of 2,147,483,647, so the wait must be
        // computed as a long for the dialog to stay hidden.
        context.getSharedPreferences("DialogPrefs", Context.MODE_PRIVATE).edit()
                .putLong("lastDialogTime", System.currentTimeMillis() - 24 * 60 * 60 * 1000).commit();
        launch();
        idle(1300);

        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void popUpIsNotShownOnAFinishedScreen() throws Exception {
        popUp("");
        PlayListActivity activity = launch();
        idle(300);
        // Finishing before the one-second delay elapses must keep the dialog from showing.
        activity.finish();
        idle(1000);
        controller.pause().stop().destroy();
        // A later write to the pop-up document after destroy must not show a dialog either, which
        // requires its listener to be detached.
        FirebaseFirestore.getInstance().collection("Pop_up").document("q4JZQ0zMSajZ6Fbpmvz5").set(Map.of("title", "Otra",
                "subtitle", "", "image", "", "url", "http://store/app", "activate", "si", "tiempoEspera", ""));
        idle(1300);

        assertNull(ShadowDialog.getLatestDialog());
    }

    private void alert(String message, String url) throws Exception {
        // Adds an Alert_block document with titulo, message and url. Empty values suppress the
        // alert, as the test below checks.
        database.put("Alert_block", new JSONObject().put("a", new JSONObject()
                .put("titulo", "Actualizá").put("message", message).put("url", url)));
    }

    @Test
    public void blockingAlertDownloadOpensUrlAndCloses() throws Exception {
        alert("Nueva versión", "http://store/new");
        PlayListActivity activity = launch();
        idle(300);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so back or outside taps cannot dismiss it, and only the button leaves
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Nueva versión", shadowOf(dialog).getMessage().toString());
        // The positive button opens the url and finishes the screen, which the asserts check after
        // the looper runs.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://store/new", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alertWithoutMessageOrUrlIsNotShown() throws Exception {
        alert("", "");
        launch();
        idle(300);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Either no dialog was ever built, or the one built is not showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void connectivityChangesBarAndCardAndReloadsOnce() throws Exception {
        PlayListActivity activity = launch();
        RecyclerView.Adapter<?> loaded = activity.rv_playlist.getAdapter();

        // Calling the DataCallback methods directly skips the real check. Going offline turns the
        // status bar red_offline and shows the card.
        activity.onNoInternetConnection();
        assertEquals(ContextCompat.getColor(activity, R.color.red_offline), activity.getWindow().getStatusBarColor());
        assertEquals(View.VISIBLE, activity.noInternetCardView.getVisibility());

        // Coming back online restores colorPrimary, hides the card and reloads, which replaces the
        // adapter.
        activity.onDataLoaded();
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), activity.getWindow().getStatusBarColor());
        assertEquals(View.GONE, activity.noInternetCardView.getVisibility());
        Screens.waitUntil(() -> activity.rv_playlist.getAdapter() != loaded);
        RecyclerView.Adapter<?> reloaded = activity.rv_playlist.getAdapter();
        // A second online report with no offline one in between must not reload again, so the
        // adapter stays the same object.
        activity.onDataLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(reloaded, activity.rv_playlist.getAdapter());
        assertNotSame(loaded, reloaded);
    }

    @Test
    public void shareIconsSendTextToEachAppAndStoreIconOpensStore() throws Exception {
        PlayListActivity activity = launch();
        // Icons and package names are paired by index.
        int[] icons = {R.id.img_facebook, R.id.img_twitter, R.id.img_instagram, R.id.img_whatsapp};
        String[] packages = {"com.facebook.orca", "com.twitter.android", "com.instagram.android", "com.whatsapp"};
        for (int i = 0; i < icons.length; i++) {
            activity.findViewById(icons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            // Each shared text must carry the app's store link.
            assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps/details?id=com.zendelio.crack"));
        }
        activity.findViewById(R.id.play_store).performClick();
        assertEquals(activity.getString(R.string.play_store), shadowOf(activity).getNextStartedActivity().getDataString());

        // With activity checking on, the last icon's package no longer resolves, so
        // ShareClickListener's catch shows its toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.img_whatsapp).performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }
}
