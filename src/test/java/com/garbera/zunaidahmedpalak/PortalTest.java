/*
 * Robolectric tests of the network-backed screens: the latest updates list, the full post view and
 * the live view with its YouTube path. Before each test a local HttpServer serves a fresh
 * temporary folder at the requested paths, with the JVM's HTTP proxy pointed at it, and a missing
 * file gives 404. Each test writes the responses it needs, and waitFor idles the main looper so
 * results posted from worker threads arrive.
 */
package com.garbera.zunaidahmedpalak;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.garbera.model.Social;
import com.sun.net.httpserver.HttpServer;

import host.PortalServer;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	/**
	 * %d fills the image number and %1$d reuses that same argument, so String.format(POST, 2)
	 * names post2.png, text "Post 2" and a link ending posts/2.
	 */
	private static final String POST = "{\"img\":\"http://portal.example/post%d.png\",\"txt\":\"Post %1$d\",\"link\":\"http://portal.example/posts/%1$d\"}";

	@Rule
	public TemporaryFolder portal = new TemporaryFolder();
	private HttpServer server;
	private MainActivity main;

	@Before
	public void serve() throws Exception {
		// The server starts and sets the proxy properties before any activity exists to make a
		// request.
		server = PortalServer.serve(portal.getRoot());
		for (int i = 1; i <= 2; i++) {
			// waitForImage expects these images to decode 32 pixels wide.
			Files.copy(new File("stubs/portal/post" + i + ".png").toPath(), new File(portal.getRoot(), "post" + i + ".png").toPath());
		}
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void write(String path, String body) throws Exception {
		File file = new File(portal.getRoot(), path);
		// Creates parent folders so nested paths such as android/livelink.php can be written.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), body.getBytes("UTF-8"));
	}

	/** Runs the main looper until the background work behind the condition has ended. */
	private static void waitFor(BooleanSupplier done) throws Exception {
		// Up to 500 rounds of 10 ms, about five seconds, each running what worker threads posted
		// to the main looper; the final assert fails the test if the condition never held.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static void waitForImage(ImageView image) throws Exception {
		// ImageDownloader first sets a null bitmap and a failed fetch also ends in null, so only a
		// non-null bitmap counts.
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
		assertEquals(32, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
	}

	private View latestUpdates() throws Exception {
		ActionBar bar = main.getActionBar();
		bar.selectTab(bar.getTabAt(1));
		main.getFragmentManager().executePendingTransactions();
		View root = main.getFragmentManager().findFragmentById(android.R.id.content).getView();
		// Done once either the info text or the list is visible, so one helper serves both success
		// and failure tests.
		waitFor(() -> root.findViewById(R.id.txtInfo).getVisibility() == View.VISIBLE
				|| root.findViewById(R.id.lvSocialList).getVisibility() == View.VISIBLE);
		return root;
	}

	private String info(View root) {
		return ((TextView) root.findViewById(R.id.txtInfo)).getText().toString();
	}

	@Test
	public void latestUpdatesShowThePostsAndOpenTheTappedOne() throws Exception {
		write("stream.php", "[" + String.format(POST, 1) + "," + String.format(POST, 2) + "]");
		ListView list = (ListView) latestUpdates().findViewById(R.id.lvSocialList);
		assertEquals(2, list.getCount());
		// Lays out the rows so getChildAt returns real views filled by SocialStreamAdapter.
		shadowOf(list).populateItems();
		for (int i = 0; i < 2; i++) {
			assertEquals("Post " + (i + 1), ((TextView) list.getChildAt(i).findViewById(R.id.txtSocial)).getText().toString());
			waitForImage((ImageView) list.getChildAt(i).findViewById(R.id.imgSocial));
		}
		// The second row's Social must reach FullImageViewActivity; its link ends posts/2, as the
		// template gives for 2.
		shadowOf(list).performItemClick(1);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(FullImageViewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("http://portal.example/posts/2", ((Social) open.getSerializableExtra("SOCIAL")).getUrl());
	}

	@Test
	public void fullImageViewShowsTheImageTheTextAndAnOpenableLink() throws Exception {
		// The post is built by hand, so this test needs only the served image, not stream.php.
		Social post = new Social();
		post.setImage("http://portal.example/post1.png");
		post.setText("Post 1");
		post.setUrl("http://portal.example/posts/1");
		FullImageViewActivity full = Robolectric.buildActivity(FullImageViewActivity.class,
				new Intent(main, FullImageViewActivity.class).putExtra("SOCIAL", post)).setup().get();
		assertEquals("Post 1", ((TextView) full.findViewById(R.id.txtSocial)).getText().toString());
		waitForImage((ImageView) full.findViewById(R.id.imgSocial));
		TextView link = (TextView) full.findViewById(R.id.txtLink);
		((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].onClick(link);
		Intent view = shadowOf(full).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://portal.example/posts/1", view.getDataString());
	}

	@Test
	public void latestUpdatesReportNoNetwork() throws Exception {
		// No stream.php is written, which would give Error!, so the expected text shows the
		// no-network path is taken.
		shadowOf((ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("No internet service", info(latestUpdates()));
	}

	@Test
	public void latestUpdatesReportAPortalErrorOrAnEmptyStream() throws Exception {
		// First no stream.php exists and the server answers 404, then an empty array; a new
		// MainActivity brings new fragments, so the stream is read again.
		assertEquals("Error!", info(latestUpdates()));
		write("stream.php", "[]");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Error!", info(latestUpdates()));
	}

	@Test
	public void latestUpdatesKeepThePostsBeforeOneThatLacksAKey() throws Exception {
		// The second post lacks link, so only the post before it is listed: count 1.
		write("stream.php", "[" + String.format(POST, 1) + ",{\"img\":\"http://portal.example/post2.png\",\"txt\":\"Post 2\"}]");
		assertEquals(1, ((ListView) latestUpdates().findViewById(R.id.lvSocialList)).getCount());
	}

	private WatchLiveActivity watchLive(String livelink) throws Exception {
		write("android/livelink.php", livelink);
		shadowOf(main).clickMenuItem(1);
		return Robolectric.buildActivity(WatchLiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	@Test
	public void watchLivePlaysYouTubeLinksInTheYouTubePlayer() throws Exception {
		// Each pair is a served body and the expected id, taken from the v parameter without the
		// &feature part, or from the path after embed/.
		String[][] links = {{"1#http://www.youtube.com/watch?v=SdIB9e3qAio&feature=share", "SdIB9e3qAio"}, {"1#http://www.youtube.com/embed/Xy12", "Xy12"}};
		for (String[] link : links) {
			WatchLiveActivity live = watchLive(link[0]);
			waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
			Intent youtube = shadowOf(live).getNextStartedActivity();
			assertEquals(link[1], youtube.getStringExtra("URL"));
			assertTrue(live.isFinishing());
			ZapYoutubePlayerActivity player = Robolectric.buildActivity(ZapYoutubePlayerActivity.class, youtube).setup().get();
			// ZapYoutubePlayerActivity sets the WebView as its content view, making it the first
			// child of android.R.id.content.
			WebView web = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("https://www.youtube.com/embed/" + link[1], shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void watchLiveStreamsOtherLinksOnceThePlayerIsPrepared() throws Exception {
		WatchLiveActivity live = watchLive("0#http://portal.example/live.m3u8");
		ShadowVideoView player = shadowOf((VideoView) live.findViewById(R.id.liveStream));
		waitFor(() -> player.getVideoURIString() != null);
		assertEquals("http://portal.example/live.m3u8", player.getVideoURIString());
		Dialog connecting = ShadowDialog.getLatestDialog();
		assertEquals("Connecting to live server...", ((TextView) connecting.findViewById(android.R.id.message)).getText().toString());
		// Calls the listener WatchLiveActivity registered, as a ready stream would, with a null
		// MediaPlayer; the connecting dialog must close.
		player.getOnPreparedListener().onPrepared(null);
		assertFalse(connecting.isShowing());
		assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
	}

	@Test
	public void watchLiveShowsNoLiveEventOnALinkWithoutItsSeparator() throws Exception {
		watchLive("Error");
		// Waits until the latest dialog is no longer the connecting ProgressDialog; a body with no
		// # must give the no-live-event message.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertEquals("Currently there is no live event. Please try again later.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void watchLiveShowsNoLiveEventOnAPlayerError() throws Exception {
		WatchLiveActivity live = watchLive("0#http://portal.example/live.m3u8");
		ShadowVideoView player = shadowOf((VideoView) live.findViewById(R.id.liveStream));
		waitFor(() -> player.getVideoURIString() != null);
		player.getOnErrorListener().onError(null, 1, 0);
		AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Currently there is no live event. Please try again later.", shadowOf(message).getMessage().toString());
		message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the posted button handling before checking that the activity is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(live.isFinishing());
	}
}
