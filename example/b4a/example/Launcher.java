/*
 * Runs Main as a Robolectric JUnit test and drives its GL renderer by hand through a RecordingGL
 * proxy, first for a surface and then for three frames. It prints each frame's draw modes and
 * bound textures, then steps the progress bar and cycles pause and resume.
 */
package b4a.example;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;

import gpu.RecordingGL;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts Main under Robolectric, plays the GL thread's part with the GL stand-in, steps the bar,
 * and prints what came back.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	public static void main(String[] args) {
		// Running the test here makes the exit code 1 on any failure.
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Main main = controller.get();
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(main.view, "mRenderer");

		RecordingGL gl = new RecordingGL();
		renderer.onSurfaceCreated(gl.gl, null);
		renderer.onSurfaceChanged(gl.gl, 480, 800);
		// Indexed by GL mode value, from GL_POINTS (0) to GL_TRIANGLE_STRIP (5); any other drawn
		// mode would throw here.
		String[] modes = { "points", "lines", "line loops", "line strips", "triangles", "triangle strips" };
		for (int frame = 1; frame <= 3; frame++) {
			gl.drawn.clear();
			gl.bound.clear();
			renderer.onDrawFrame(gl.gl);
			Map<String, Integer> primitives = new TreeMap<String, Integer>();
			for (int mode : gl.drawn)
				primitives.merge(modes[mode], 1, Integer::sum);
			System.out.println("frame " + frame + ": drew " + primitives + ", bound textures " + gl.bound);
		}

		for (int i = 0; i < 3; i++)
			main.bar.incrementProgressBy(25);
		// BA posts each bar event to the main looper, so the three events, at 25, 50 and 75, print
		// only once it idles.
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().resume();
	}
}
