/*
 * Checks the progress bar wrapper under Robolectric at hdpi density, with an App object whose
 * _bar_onprogresschange sub records each event as "current/max". The tests cover creation on the
 * app's context, designer props, setters, events posted to the main looper, a missing sub, and dp
 * and sp conversion.
 */
package de.torviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * hdpi gives a density of 1.5, which BA copies into its static density field when it is
 * constructed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class NumberProgressBarWrapperTest {
	/** An app object with the event's sub, named as B4A names subs. */
	public static class App {
		/**
		 * Filled only when the main looper runs the events that BA posted.
		 */
		public final List<String> events = new ArrayList<String>();

		public void _bar_onprogresschange(int current, int max) {
			events.add(current + "/" + max);
		}
	}

	private final App app = new App();
	private final NumberProgressBarWrapper bar = new NumberProgressBarWrapper();
	private Activity activity;

	@Before
	public void init() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void initializeCreatesTheBarOnTheAppsContext() {
		bar.Initialize(new BA(activity, app), "Bar");
		assertSame(activity, bar.getObject().getContext());
		activity.setContentView(bar.getObject());
		assertTrue(bar.getObject().isAttachedToWindow());
	}

	@Test
	public void designerPropsApplyAndTheBarTakesTheBasePanelsPlace() {
		LinearLayout parent = new LinearLayout(activity);
		// A sibling before the base panel puts the panel at index 1, so the test can see the bar
		// take that index rather than go to the end.
		parent.addView(new FrameLayout(activity));
		FrameLayout basePanel = new FrameLayout(activity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 40);
		parent.addView(basePanel, params);
		PanelWrapper base = new PanelWrapper();
		base.setObject(basePanel);
		Map props = new Map();
		props.put("MaxProgress", 200);
		props.put("Progress", 50);
		props.put("ProgressTextColor", 0xff112233);
		props.put("UnreachedBarColor", 0xff445566);
		props.put("ReachedBarColor", 0xff778899);
		props.put("UnreachedBarHeight", 2f);
		props.put("ReachedBarHeight", 4f);
		props.put("Suffix", " %");
		props.put("Prefix", "at ");

		// The designer contract order is _initialize first, then DesignerCreateView, and the label
		// wrapper may be null.
		bar._initialize(new BA(activity, app), null, "Bar");
		bar.DesignerCreateView(base, null, props);

		assertEquals(200, bar.getMax());
		assertEquals(50, bar.getProgress());
		assertEquals(0xff112233, bar.getProgressTextColor());
		assertEquals(0xff445566, bar.getUnreachedBarColor());
		assertEquals(0xff778899, bar.getReachedBarColor());
		// The props' heights 2 and 4 come back as 3.5 and 6.5 at hdpi, the same conversion that
		// dp2px(2) shows below.
		assertEquals(3.5f, bar.getUnreachedBarHeight(), 1e-6);
		assertEquals(6.5f, bar.getReachedBarHeight(), 1e-6);
		assertEquals(" %", bar.getSuffix());
		assertEquals("at ", bar.getPrefix());
		assertEquals(2, parent.getChildCount());
		assertSame(bar.getObject(), parent.getChildAt(1));
		// The bar keeps the base panel's own params object, not a copy.
		assertSame(params, bar.getObject().getLayoutParams());
	}

	@Test
	public void settersReachTheBar() {
		bar.Initialize(new BA(activity, app), "Bar");
		bar.setMax(40);
		bar.setProgress(30);
		bar.setProgressTextColor(1);
		bar.setUnreachedBarColor(2);
		bar.setReachedBarColor(3);
		// Heights set here read back unchanged, unlike the designer props above.
		bar.setUnreachedBarHeight(5);
		bar.setReachedBarHeight(6);
		bar.setProgressTextSize(20);
		bar.setPrefix("p");
		bar.setSuffix("s");
		bar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
		NumberProgressBar view = bar.getObject();
		assertEquals(40, view.getMax());
		assertEquals(30, view.getProgress());
		assertEquals(1, view.getTextColor());
		assertEquals(2, view.getUnreachedBarColor());
		assertEquals(3, view.getReachedBarColor());
		assertEquals(5, view.getUnreachedBarHeight(), 0);
		assertEquals(6, view.getReachedBarHeight(), 0);
		assertEquals(20, bar.getProgressTextSize(), 0);
		assertEquals("p", view.getPrefix());
		assertEquals("s", view.getSuffix());
		assertFalse(bar.getProgressTextVisibility());
	}

	@Test
	public void incrementRaisesTheAppsSubOnTheMainThread() {
		bar.Initialize(new BA(activity, app), "Bar");
		bar.incrementProgressBy(10);
		bar.incrementProgressBy(5);
		// Events are posted to the main looper, so nothing reaches the app until it idles.
		// Progress adds up, 10 then 15, against the default max of 100.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("10/100", "15/100"), app.events);
	}

	@Test
	public void aMissingSubIsLoggedAsNotFoundAndNothingIsRaised() {
		// The name is lowercased to "other", and the app has no _other_onprogresschange sub.
		bar.Initialize(new BA(activity, app), "Other");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The log line goes to System.out, so it is captured here and restored in finally even if
		// the call throws.
		System.setOut(new PrintStream(printed, true));
		try {
			bar.incrementProgressBy(10);
		} finally {
			System.setOut(out);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("lib: NOTFOUND 'other_onprogresschange", printed.toString().trim());
		// No event was posted, yet the progress still moved to 10.
		assertTrue(app.events.isEmpty());
		assertEquals(10, bar.getProgress());
	}

	@Test
	public void dpAndSpFollowTheDensity() {
		bar.Initialize(new BA(activity, app), "Bar");
		// At density 1.5, 2 dp is expected as 3.5 px and 2 sp as 3.0 px.
		assertEquals(3.5f, bar.dp2px(2), 1e-6);
		assertEquals(3.0f, bar.sp2px(2), 1e-6);
	}
}
