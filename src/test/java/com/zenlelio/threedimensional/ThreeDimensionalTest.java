/*
 * Exercises the 3D library under Robolectric. Init builds a GLSurfaceView, and the tests pull its
 * renderer out by reflection and call it directly with a RecordingGL proxy, which records every GL
 * call, draw mode, bound texture and enabled capability. Each test sets a scene through
 * ThreeDimensional, draws frames, and counts the recorded calls by their text prefix.
 */
package com.zenlelio.threedimensional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.view.View;

import gpu.RecordingGL;

import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThreeDimensionalTest {
	private final ThreeDimensional three = new ThreeDimensional();
	/**
	 * Not final: the texture test swaps in a fresh recorder for each object, so texture names
	 * start again at 1.
	 */
	private RecordingGL gl = new RecordingGL();
	private Activity activity;
	private View view;
	private MyGLRenderer renderer;

	@Before
	public void init() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = three.Init(activity);
		// The renderer is GLSurfaceView's private mRenderer, and calling it here takes the GL
		// thread's place.
		renderer = ReflectionHelpers.getField(view, "mRenderer");
	}

	@After
	public void resetSettings() {
		// Both settings are static and shared by every instance, so without this a value set in
		// one test would carry into the next.
		ThreeDimensional.CullBackFace = false;
		ThreeDimensional.LineWidth = 1.0f;
	}

	/** Draws one frame with a fresh record. */
	private void frame() {
		// Clearing first makes each count cover a single frame. enabled is kept because it tracks
		// GL state across frames.
		gl.calls.clear();
		gl.drawn.clear();
		gl.bound.clear();
		renderer.onDrawFrame(gl.gl);
	}

	private int drawn(int mode) {
		return Collections.frequency(gl.drawn, mode);
	}

	/** How many calls start so, such as "glEnable(2884)" or "glGenTextures". */
	private long called(String start) {
		// Matches by prefix, so a name alone counts a call whatever its arguments.
		return gl.calls.stream().filter(c -> c.startsWith(start)).count();
	}

	private List<Entity> scene() {
		return renderer.Scene1.list;
	}

	@Test
	public void initHandsTheViewItsRendererWithTheDefaultScene() {
		assertTrue(view instanceof GLSurfaceView);
		assertSame(activity.getBaseContext(), Helper.context);
		assertEquals(5, scene().size());
		assertTrue(scene().get(0) instanceof Camera);
		assertTrue(scene().get(1) instanceof Light);
		assertEquals(84, scene().get(2).ListMeshes().get(0).ListSurfaces().get(0).ListVertices().size());
		assertEquals(3, scene().get(3).ListMeshes().get(0).ListSurfaces().size());
		assertEquals("ABC", scene().get(4).ID);
	}

	@Test
	public void aFrameClearsLooksLightsAndDrawsEveryEntity() {
		renderer.onSurfaceCreated(gl.gl, null);
		// A zero height is raised to 1, as the expected glViewport(0, 0, 480, 1) shows.
		renderer.onSurfaceChanged(gl.gl, 480, 0);
		assertEquals(1, called("glViewport(0, 0, 480, 1)"));
		assertEquals(1, called("glFrustumf"));

		frame();
		// GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT is 0x4000 | 0x100, so the record reads
		// glClear(16640).
		assertEquals(1, called("glClear(" + (GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT) + ")"));
		assertEquals(1, called("glMultMatrixf"));
		assertEquals(1, called("glEnable(" + GL10.GL_LIGHT0 + ")"));
		assertEquals(4, drawn(GL10.GL_LINES));
		assertEquals(6, drawn(GL10.GL_TRIANGLE_STRIP));
		assertEquals(0, called("glEnable(" + GL10.GL_CULL_FACE + ")"));
	}

	@Test
	public void cullBackFaceAndLineWidthApplyToTheFrame() {
		ThreeDimensional.CullBackFace = true;
		ThreeDimensional.LineWidth = 3.0f;
		frame();
		// Culling wraps the whole frame: its enable is the first recorded call and its disable is
		// the last.
		assertEquals("glEnable(" + GL10.GL_CULL_FACE + ")", gl.calls.get(0));
		assertEquals("glDisable(" + GL10.GL_CULL_FACE + ")", gl.calls.get(gl.calls.size() - 1));
		// There is one glLineWidth(3.0) per line draw, matching the four GL_LINES draws of the
		// default scene.
		assertEquals(4, called("glLineWidth(3.0)"));
	}

	@Test
	public void presetScenesReplaceTheSceneAndDraw() {
		three.Scene1();
		assertEquals(8, scene().size());
		assertSame(scene().get(3), three.SearchEntity("ABC"));
		frame();
		assertEquals(1, drawn(GL10.GL_LINES));
		assertEquals(30, drawn(GL10.GL_TRIANGLE_STRIP));

		three.Scene2(30);
		assertEquals(5, scene().size());
		// Scene2 applies its angle to entities 2, 3 and 4, each about a different axis: Y, X, then
		// Z.
		assertEquals(30, scene().get(2).Rotate.Y, 0);
		assertEquals(30, scene().get(3).Rotate.X, 0);
		assertEquals(30, scene().get(4).Rotate.Z, 0);

		three.Scene3();
		assertEquals(4, scene().size());
		assertEquals(24, scene().get(2).ListMeshes().get(0).ListSurfaces().get(0).ListVertices().size());
		frame();
		assertEquals(1, drawn(GL10.GL_LINES));
		assertEquals(6, drawn(GL10.GL_TRIANGLE_STRIP));

		three.Scene1New();
		assertEquals(5, scene().size());
	}

	@Test
	public void photoCubeUploadsItsSixTexturesOnceAndBindsOneAFace() {
		three.ScenePhotoCube();
		assertTrue(scene().get(3) instanceof PhotoCube);
		frame();
		// The single glGenTextures of the first frame supplies names 1 to 6. The second frame
		// binds those names, one per face, without making any new ones.
		assertEquals(1, called("glGenTextures"));
		frame();
		assertEquals(0, called("glGenTextures"));
		assertEquals(List.of(1, 2, 3, 4, 5, 6), gl.bound);
		assertEquals(12, drawn(GL10.GL_TRIANGLE_STRIP));
		// enabled holds only what is on now, so this checks that GL_TEXTURE_2D was turned off by
		// the end of the frame.
		assertFalse(gl.enabled.contains(GL10.GL_TEXTURE_2D));
	}

	@Test
	public void ownSceneDrawsWhatWasAdded() {
		three.SceneEmpty();
		assertEquals(0, scene().size());
		three.AddEntity(new Line());
		frame();
		// With no Light in the scene, the frame leaves GL_LIGHTING off.
		assertFalse(gl.enabled.contains(GL10.GL_LIGHTING));
		// SceneDefault's third argument lands in the light's Position.Z and its fourth in
		// PositionLookAt.X, as read back below.
		three.SceneDefault(0, 2, -6, 1, 0, 0);
		Light light = (Light) scene().get(1);
		assertEquals(-6, light.Position.Z, 0);
		assertEquals(1, light.PositionLookAt.X, 0);

		three.AddCube2(1, 0, 0, 1, 1, 1, 0, 1, 0, 1);
		Cube cube = new Cube();
		cube.Set(new Vector(-1, 0, 0), 1, 1, 1, Color.GetRed());
		// SetColor is applied to a cube that is already built, and the frame then shows
		// glColor4f(0.25, 0.5, 0.75, 1.0) six times.
		cube.SetColor(0.25f, 0.5f, 0.75f, 1);
		three.AddCube(cube);
		three.AddEntity(three.CreateCubeWireframe(new Vector(0, 0, 0), 2, 2, 2, Color.GetBlue()));
		three.AddEntity(three.CreateEntityGridXZ(2, 1, Color.GetGrey()));
		three.AddEntity(three.CreateEntityAxis(new Vector(), 2, Color.GetRed(), Color.GetGreen(), Color.GetBlue()));
		three.AddEntity(new Line(new Vector(0, 0, 0), new Vector(1, 1, 1)));
		Entity entity = new Entity();
		Mesh mesh = new Mesh();
		Surface surface = new Surface();
		surface.AddTriangle(new Vertex(new Vector(0, 0, 0)), new Vertex(new Vector(1, 0, 0)), new Vertex(new Vector(0, 1, 0)));
		mesh.AddSurface(surface);
		entity.AddMesh(mesh);
		three.AddEntity(entity);

		frame();
		assertEquals(12, drawn(GL10.GL_TRIANGLE_STRIP));
		assertEquals(6, called("glColor4f(0.25, 0.5, 0.75, 1.0)"));
		assertEquals(6, drawn(GL10.GL_LINES));
		assertEquals(1, drawn(GL10.GL_TRIANGLES));
		// GL_LINES is 1, so this finds one line draw of 20 vertices starting at offset 0.
		assertEquals(1, called("glDrawArrays(" + GL10.GL_LINES + ", 0, 20)"));
		assertTrue(gl.enabled.contains(GL10.GL_LIGHTING));

		gl.drawn.clear();
		cube.drawtest(gl.gl);
		assertEquals(List.of(GL10.GL_TRIANGLES), gl.drawn);
	}

	@Test
	public void surfaceDrawsItsPrimitiveTypeAndNoneDrawsNothing() {
		Surface surface = new Surface();
		surface.AddQuad(new Vertex(), new Vertex(), new Vertex(), new Vertex());
		int[] modes = { GL10.GL_LINES, GL10.GL_LINE_STRIP, GL10.GL_LINE_LOOP, GL10.GL_TRIANGLES, GL10.GL_TRIANGLE_STRIP };
		Surface.ETyp[] types = { Surface.ETyp.LINES, Surface.ETyp.LINE_STRIP, Surface.ETyp.LINE_LOOP,
				Surface.ETyp.TRIANGLES, Surface.ETyp.TRIANGLE_STRIP };
		for (int i = 0; i < types.length; i++) {
			gl.drawn.clear();
			surface.SetType(types[i]);
			surface.draw(gl.gl);
			assertEquals(List.of(modes[i]), gl.drawn);
		}
		gl.drawn.clear();
		surface.SetType(Surface.ETyp.None);
		surface.draw(gl.gl);
		assertEquals(List.of(), gl.drawn);
	}

	@Test
	public void texturesFromAssetsAndBitmapsUploadOnceOnTheFirstDraw() {
		Cube abc = new Cube();
		abc.Set(new Vector(), 1, 1, 1, Color.GetWhite());
		abc.SetTextureABC();
		Cube wood = new Cube();
		wood.Set(new Vector(), 1, 1, 1, Color.GetWhite());
		wood.SetTextureWood();
		Entity entity = new Entity();
		Mesh mesh = new Mesh();
		Surface surface = new Surface(Surface.ETyp.TRIANGLE_STRIP);
		surface.SetTexture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		mesh.AddSurface(surface);
		entity.AddMesh(mesh);

		for (IEntity textured : new IEntity[] { abc, wood, entity }) {
			// A fresh recorder for each object makes its first texture name 1, and each count
			// covers that object alone.
			gl = new RecordingGL();
			textured.draw(gl.gl);
			// Only the binds of the second draw are kept, while calls still holds both draws.
			gl.bound.clear();
			textured.draw(gl.gl);
			// Across both draws there is one glGenTextures and one enable of GL_TEXTURE_2D. Every
			// bind in the second draw uses name 1, so the upload from the first draw is reused.
			assertEquals(1, called("glGenTextures"));
			assertTrue(gl.bound.size() > 0);
			assertEquals(Collections.nCopies(gl.bound.size(), 1), gl.bound);
			assertEquals(1, called("glEnable(" + GL10.GL_TEXTURE_2D + ")"));
			assertFalse(gl.enabled.contains(GL10.GL_TEXTURE_2D));
		}
	}

	@Test
	public void searchEntityFindsByIdOrGivesADetachedEntity() {
		Entity abc = scene().get(4);
		assertSame(abc, three.SearchEntity("ABC"));
		// A missing ID gives a new Entity that is not added to the scene, and each lookup gives a
		// different one.
		Object missing = three.SearchEntity("XYZ");
		assertTrue(missing instanceof Entity);
		assertFalse(scene().contains(missing));
		assertNotSame(missing, three.SearchEntity("XYZ"));
	}

	@Test
	public void pauseAndResumeKeepTheRenderer() {
		three.Pause();
		three.Resume();
		assertSame(renderer, ReflectionHelpers.getField(view, "mRenderer"));
		frame();
		assertEquals(6, drawn(GL10.GL_TRIANGLE_STRIP));
	}

	@Test
	public void helpers() {
		// Lerp(0, 10, 2) gives 20, so a t above 1 is not clamped.
		assertEquals(20f, three.Lerp(0, 10, 2), 1e-6);
		assertEquals(1.5f, three.mm_to_m(1500), 1e-6);

		// The difference (0, 3, 4) has length 5, so the direction is (0, 0.6, 0.8).
		Vector unit = Vector.Direction(new Vector(1, 1, 1), new Vector(1, 4, 5));
		assertEquals(0.6f, unit.Y, 1e-6);
		assertEquals(0.8f, unit.Z, 1e-6);
		Vector near = Vector.Direction(new Vector(), new Vector(0.5f, 0, 0));
		// Here the difference has length 0.5, and the expected X is 0.5, not 1.
		assertEquals(0.5f, near.X, 1e-6);

		Bitmap own = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
		assertSame(own, Helper.DrawableToBitmap(new BitmapDrawable(activity.getResources(), own)));
		// A ColorDrawable has no intrinsic size, and the expected bitmap is 1 by 1.
		Bitmap drawn = Helper.DrawableToBitmap(new ColorDrawable(0xff00ff00));
		assertEquals(1, drawn.getWidth());
		assertEquals(1, drawn.getHeight());
	}
}
