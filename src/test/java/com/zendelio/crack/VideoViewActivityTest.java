/*
 * Robolectric checks of the live player VideoViewActivity, which is started with a live_url extra.
 * One test serves a playlist from a local HTTP server and waits for the player to fetch it. The
 * others drive the cast button against the process-wide CastContext, whose session and
 * RemoteMediaClient record what the activity sends, so each test first sets up the session state
 * it needs.
 */
package com.zendelio.crack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.CastContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    private static final String STREAM = "http://127.0.0.1:9/live.m3u8";

    private static ActivityController<VideoViewActivity> player(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class).putExtra("live_url", url);
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
    }

    @Test
    public void playsTheStreamAndFollowsTheActivity() throws Exception {
        // Copy-on-write, because the server's handler thread adds paths while the test thread
        // reads them.
        List<String> requests = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath());
            // Every path gets this same one-segment playlist, and only the request for the
            // playlist itself is awaited.
            byte[] playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\nseg0.ts\n".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, playlist.length);
            exchange.getResponseBody().write(playlist);
            exchange.close();
        });
        server.start();
        try {
            ActivityController<VideoViewActivity> controller =
                    player("http://127.0.0.1:" + server.getAddress().getPort() + "/live/index.m3u8");
            Screens.waitUntil(() -> requests.contains("/live/index.m3u8"));
            int lockScreen = 4194432;
            // The AND keeps only the mask's bits, so this passes when all of them are set,
            // whatever other flags the window has.
            assertEquals(lockScreen, controller.get().getWindow().getAttributes().flags & lockScreen);
            controller.pause().resume().pause().stop().destroy();
        } finally {
            // This runs in finally, so a failed assertion still releases the port.
            server.stop(0);
        }
    }

    @Test
    public void castIconHiddenWithoutSession() {
        // Passes only while the shared CastContext holds no current session.
        assertEquals(View.GONE, player(STREAM).get().castButton.getVisibility());
    }

    @Test
    public void castIconSendsTheStreamToTheConnectedDevice() throws Exception {
        SessionManager sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        CastSession session = sessions.startSession("Living TV");
        ActivityController<VideoViewActivity> controller = player(STREAM);
        VideoViewActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.castButton.getVisibility());

        activity.castButton.performClick();
        // RemoteMediaClient.load posts its status update to the main looper. Idling runs that
        // update and any work the activity posts in reply.
        shadowOf(Looper.getMainLooper()).idle();
        MediaInfo media = session.getRemoteMediaClient().getMediaInfo();
        assertEquals(STREAM, media.getContentId());
        assertEquals("application/x-mpegURL", media.getContentType());
        assertEquals("Reproduciendo en tv", media.getMetadata().getString(MediaMetadata.KEY_TITLE));
        Intent controls = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpandedControlsActivity.class.getName(), controls.getComponent().getClassName());
        // The controls screen is built from the very intent the activity sent, and it must show
        // the stream address somewhere in its texts.
        assertTrue(String.join(" ", Screens.texts(Robolectric.buildActivity(ExpandedControlsActivity.class, controls)
                .setup().get().getWindow().getDecorView())).contains(STREAM));

        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().stop().destroy();
        // Destroying the player must end the session, which the shared SessionManager would
        // otherwise still report.
        assertNull(sessions.getCurrentCastSession());
    }

    @Test
    public void castIconUsesTheSessionOfTheMomentItIsTapped() {
        SessionManager sessions = CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();
        sessions.startSession("Living TV");
        ActivityController<VideoViewActivity> controller = player(STREAM);
        VideoViewActivity activity = controller.get();
        // The session ends after setup, so the tap must look up the session itself rather than
        // rely on the one present at creation.
        sessions.endCurrentSession(true);
        activity.castButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        CastSession bedroom = sessions.startSession("Bedroom TV");
        activity.castButton.performClick();
        // No idle is needed, because load stores the media at once and only its status update is
        // posted.
        assertEquals(STREAM, bedroom.getRemoteMediaClient().getMediaInfo().getContentId());
        controller.pause().stop().destroy();
    }
}
