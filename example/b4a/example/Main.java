/*
 * Activity that stacks a progress bar above the 3D view, sends the bar's events to its own sub,
 * and forwards pause and resume to the 3D library.
 */
package b4a.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;

import com.zenlelio.threedimensional.ThreeDimensional;

import de.torviro.NumberProgressBarWrapper;

/** The host's part: what a B4A app's activity does with the two libraries. */
public class Main extends Activity {
	public final ThreeDimensional three = new ThreeDimensional();
	public final NumberProgressBarWrapper bar = new NumberProgressBarWrapper();
	public View view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The activity is both the context and the app object, so BA finds _bar_onprogresschange
		// for the lowercased name "Bar". This must come before getObject below, which returns the
		// view that Initialize made.
		bar.Initialize(new BA(this, this), "Bar");
		layout.addView(bar.getObject());
		view = three.Init(this);
		// A height of 0 with weight 1 gives the 3D view all the height left under the bar.
		layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}

	/** The bar's event sub. */
	public void _bar_onprogresschange(int current, int max) {
		System.out.println("bar_onprogresschange: " + current + " of " + max);
	}

	@Override
	protected void onPause() {
		super.onPause();
		three.Pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		three.Resume();
	}
}
