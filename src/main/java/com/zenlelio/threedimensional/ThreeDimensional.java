/*
 * Sets up an OpenGL view for an Android activity and fills the scene held by its renderer with
 * cameras, lights, cubes and line meshes. Init must run first: it creates the GLSurfaceView and
 * the MyGLRenderer, then builds the starting scene. Every other method goes through render or
 * glView, and both are null until Init has run. Each Scene method clears render.Scene1, adds a
 * camera, then adds a light placed at the camera and aimed at the camera's look-at point, and then
 * adds its entities. The Create methods only build detached entities from one Mesh with line
 * Surfaces; these appear only after AddEntity. The public static fields are settings shared by
 * every instance.
 */
package com.zenlelio.threedimensional;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

public class ThreeDimensional
{


	/**
	 * Static, so one value is shared by every ThreeDimensional and by any code that reads it.
	 */
	public static boolean CullBackFace = false;//Rückseiten Unsichtbar Machen

	public static float CameraNear = 0.01f;
	public static float CameraFar = 1000.0f;
	public static float CameraFieldOfViewY = 45.0f;

	/**
	 * Null until Init runs, so Pause and Resume must not be called before it.
	 */
	private GLSurfaceView glView;   // Use GLSurfaceView
	private MyGLRenderer render;

	public static float LineWidth = 1.0f;

	private Context myContext = null;

	public View Init(Activity activity)
	{
		// The base context is kept for PhotoCube and is also placed in the static Helper.context,
		// so the last Init call decides what Helper sees.
		myContext = activity.getBaseContext();

		Helper.context = myContext;

		// Setup GLSurfaceView
		glView = new GLSurfaceView(myContext);   // Allocate a GLSurfaceView

		// Asks Android to keep the EGL context through a pause so GL resources need not be rebuilt
		// on resume; a device may still discard it.
		glView.setPreserveEGLContextOnPause(true);

		render = new MyGLRenderer();
		// setRenderer starts the GL thread and may be called only once per GLSurfaceView, so Init
		// must not be repeated on the same view.
		glView.setRenderer(render);

		// Runs after render is assigned because Scene1New writes into render.Scene1.
		Scene1New();

		return glView;
	}

	/*Hilf Funktionen*/
	public float Lerp(float a, float b, float x) {
		// Computed in double and then cast. Example: a=2, b=6, x=0.25 gives 2*0.75 + 6*0.25 = 3.
		// An x outside 0..1 extrapolates past a or b.
		return (float)((a * (1.0 - x)) + (b * x));
	}
	public float mm_to_m(float mm) {
		// Example: 1500 mm gives 1.5.
		return mm/1000.0f;
	}
	/*Hilf Funktionen - Ende*/
	public void AddCube2(
			float x, float y, float z, float xLength, float yLength, float zLength,
			float r,
			float g,
			float b,
			float a) {


		// Builds a cube from separate components: the centre is x,y,z, the edge lengths are
		// xLength,yLength,zLength, and the colour is r,g,b,a.
		Cube Cube1 = new Cube();
		Cube1.Set(new Vector(x,y,z), xLength,yLength,zLength, new Color(r,g,b,a));
		AddEntity(Cube1);

	}
	public Entity CreateCubeWireframe(Vector Position, float Width, float Height, float Depth, Color color) {
		Entity result = new Entity();
		// Keeps the caller's Vector itself, not a copy, so later changes to it move this entity.
		result.Position = Position;

		Mesh mesh = new Mesh();
		result.AddMesh(mesh);

		Surface surface = new Surface();
		surface.SetTypeLines();
		surface.Color1 = color;
		mesh.AddSurface(surface);

		// Half extents put the box centred on the entity origin. For example, Width 2 gives
		// corners at x = -1 and x = +1.
		float FaceX = Width / 2.0f;
		float FaceY = Height / 2.0f;
		float FaceZ = Depth / 2.0f;

		// A to D form the top (+Y) ring and E to H form the bottom ring in the same X/Z order, so
		// A is above E, B above F, and so on. The 12 edges reuse these 8 Vertex objects.
		Vertex A = new Vertex(new Vector(-FaceX, FaceY, FaceZ));
		Vertex B = new Vertex(new Vector(FaceX, FaceY, FaceZ));
		Vertex C = new Vertex(new Vector(FaceX, FaceY, -FaceZ));
		Vertex D = new Vertex(new Vector(-FaceX, FaceY, -FaceZ));
		Vertex E = new Vertex(new Vector(-FaceX, -FaceY, FaceZ));
		Vertex F = new Vertex(new Vector(FaceX, -FaceY, FaceZ));
		Vertex G = new Vertex(new Vector(FaceX, -FaceY, -FaceZ));
		Vertex H = new Vertex(new Vector(-FaceX, -FaceY, -FaceZ));

//Decke
		surface.AddLine(A, B);
		surface.AddLine(B, C);
		surface.AddLine(C, D);
		surface.AddLine(D, A);
//Boden
		surface.AddLine(E, F);
		surface.AddLine(F, G);
		surface.AddLine(G, H);
		surface.AddLine(H, E);
//Vertical
		surface.AddLine(A, E);
		surface.AddLine(B, F);
		surface.AddLine(C, G);
		surface.AddLine(D, H);

		return result;
	}
	public void AddEntity(Entity entity)
	{
		// Appends to the renderer's scene, so render must already exist.
		render.Scene1.AddEntity(entity);
	}
	/**
	 * Matches by reference or by equals, so a null ID finds the first entity with a null ID. When
	 * nothing matches, a new detached Entity is returned rather than null, so changes made to it
	 * never reach the scene.
	 */
	public Object SearchEntity(String ID)
	{
		for (Entity entity : render.Scene1.list)
		{
			if(entity.ID == ID || (entity.ID != null && entity.ID.equals(ID)))
			{
				return entity;
			}

		}

		return new Entity();
	}
	public void AddCube(Cube entity)
	{
		AddEntity(entity);
	}
	public void SceneEmpty()
	{
		// Removes the camera and light too, not only the objects.
		render.Scene1.Clear();
	}
	public void SceneDefault(float CameraX,float CameraY, float CameraZ, float LookX, float LookY, float LookZ)
	{
		Camera camera1 = new Camera();
		camera1.Position.X = CameraX;
		camera1.Position.Y = CameraY;
		camera1.Position.Z = CameraZ;
		camera1.PositionLookAt.X = LookX;
		camera1.PositionLookAt.Y = LookY;
		camera1.PositionLookAt.Z = LookZ;

		Light light1 = new Light();
		light1.SetPosition(camera1.Position);
		light1.SetPositionLookAt(camera1.PositionLookAt);

		// Clear comes after the camera and light are built and before they are added, so they
		// become the first two scene entries.
		render.Scene1.Clear();
		render.Scene1.AddEntity(camera1);
		render.Scene1.AddEntity(light1);
	}


	public void ScenePhotoCube()
	{
		// Eye height 1.68 and 5 units back along -Z, looking at the origin.
		SceneDefault(0,1.68f,-5,0,0,0);


		Cube Cube1 = new Cube();
		Cube1.Set(new Vector(0,0,0), 1,1,1, new Color(1.0f,0.0f,0.0f,1.0f));
		AddCube(Cube1);//Rot

//Photo
		PhotoCube Photo1 = new PhotoCube(myContext);
		// Receives the context stored by Init.
		AddEntity(Photo1);

	}
	public void Scene1()
	{
		// PositionLookAt is left at the Camera default, and the light below aims at that same
		// point.
		Camera camera1 = new Camera();
		camera1.Position.X = 0;
		camera1.Position.Y = 1.68f;
		camera1.Position.Z = -5.0f;

		Light light1 = new Light();
		light1.SetPosition(camera1.Position);
		light1.SetPositionLookAt(camera1.PositionLookAt);

		render.Scene1.Clear();
		render.Scene1.AddEntity(camera1);
		render.Scene1.AddEntity(light1);

		Entity GridXZ = CreateEntityGridXZ(10, 1, new Color(0,0,1,0.50f));
		AddEntity(GridXZ);


		Cube CubeH0 = new Cube();
		// Cubes of edge 0.97 placed 1 unit apart leave a gap of 0.03 between neighbours. A centre
		// height of 0.5 puts the bottom face at 0.015, just above the grid.
		CubeH0.Set(new Vector(0,0.5f,0), 0.97f,0.97f, 0.97f, Color.GetWhite());
		CubeH0.SetTextureABC();
		// The ID lets SearchEntity("ABC") find this cube.
		CubeH0.ID = "ABC";
		AddEntity(CubeH0);

		Cube Cube1 = new Cube();
		Cube1.Set(new Vector(-1,0.5f,0), 0.97f,0.97f, 0.97f, Color.GetRed());
		AddEntity(Cube1);//Rot

		Cube Cube2 = new Cube();
		Cube2.Set(new Vector(1,0.5f,0), 0.97f,0.97f, 0.97f, Color.GetGreen());
		AddEntity(Cube2);//Grün

		Cube CubeH1 = new Cube();
		// Alpha 0.5 on a cube stacked directly above the ABC cube.
		CubeH1.Set(new Vector(0,1.5f,0), 0.97f, 0.97f, 0.97f, new Color(0.0f,0.0f,1.0f,0.5f));
		AddEntity(CubeH1);//Blue Transparent

		Cube Cube4 = new Cube();
		Cube4.Set(new Vector(0,0.5f,1), 0.97f, 0.97f, 0.97f, Color.GetYellow());
		AddCube(Cube4);//Yellow




		SearchEntity("ABC");

	}
	/**
	 * Every call builds a new camera, light and cubes and replaces the whole scene. rotation turns
	 * each cube about a different axis: the red cube about Y, the green about X, the blue about Z.
	 */
	public void Scene2(float rotation)
	{
		Camera camera1 = new Camera();
		camera1.Position.Z = -5.0f;

		Light light1 = new Light();
		light1.SetPosition(camera1.Position);
		light1.SetPositionLookAt(camera1.PositionLookAt);

		Color color1 = new Color(1.0f,0.0f,0.0f,0.5f);
		Cube Cube1 = new Cube();
		Cube1.Set(new Vector(-1,0,0), 1,1,1, color1);
		Cube1.Rotate.Y = rotation;

		Color color2 = new Color(0.0f,1.0f,0.0f,0.5f);
		Cube Cube2 = new Cube();
		Cube2.Set(new Vector(0,0,2), 1,1,1, color2);
		Cube2.Rotate.X = rotation;

		Color color3 = new Color(0.0f,0.0f,1.0f,0.5f);
		Cube Cube3 = new Cube();
		Cube3.Set(new Vector(1,0,-2), 1,1,1, color3);
		Cube3.Rotate.Z = rotation;

		render.Scene1.Clear();
		render.Scene1.AddEntity(camera1);
		render.Scene1.AddEntity(light1);
		render.Scene1.AddEntity(Cube1);//red
		render.Scene1.AddEntity(Cube2);//green
		render.Scene1.AddEntity(Cube3);//blau
	}





	public void Scene3()
	{
		Camera camera1 = new Camera();
		// Camera on the diagonal above the XZ plane, looking at the origin.
		camera1.Position.Set(-5,2,-5);
		camera1.PositionLookAt.Set(0,0,0);

		Light light1 = new Light();
		light1.SetPosition(camera1.Position);
		light1.SetPositionLookAt(camera1.PositionLookAt);

		Color color2 = new Color(0.0f,0.0f,1.0f,0.5f);

		Cube Cube = new Cube();
		Cube.Set(new Vector(0,0,0), 1,1,1, color2);

		render.Scene1.Clear();
		render.Scene1.AddEntity(camera1);
		render.Scene1.AddEntity(light1);

		//Wireframe
		AddEntity(CreateCubeWireframe(new Vector(0,0,0),2,2,2,color2));

		AddCube(Cube);

	}

	public void Scene1New()
	{
//Camera
		Camera camera1 = new Camera();
		// The scene Init shows first.
		camera1.Position.X = -1;
		camera1.Position.Y = 1.68f;
		camera1.Position.Z = -5.0f;
		camera1.PositionLookAt.Set(0,0,0);

		Light light1 = new Light();
		light1.SetPosition(camera1.Position);
		light1.SetPositionLookAt(camera1.PositionLookAt);

		render.Scene1.Clear();
		render.Scene1.AddEntity(camera1);
		render.Scene1.AddEntity(light1);
//GridXZ Red
		Entity GridXZ = CreateEntityGridXZ(10, 1, new Color(1,0,0,0.50f));
		AddEntity(GridXZ);
//Axis
		Entity Axis = CreateEntityAxis(new Vector(0,1.5f,0), 3, Color.GetRed(), Color.GetGreen(), Color.GetBlue());
		AddEntity(Axis);
//Cube ABC
		Cube CubeH0 = new Cube();
		// Edge 0.98 leaves the cube slightly smaller than one grid cell.
		CubeH0.Set(new Vector(0,0.5f,0), 0.98f,0.98f, 0.98f, Color.GetWhite());
		CubeH0.SetTextureABC();
		CubeH0.ID = "ABC";
		AddEntity(CubeH0);

	}
	/*Entitys*/
	public Entity CreateEntityGridXZ(float Scale, float Step, Color color)
	{
		// Position is not set, so the grid keeps the Entity default position.
		Entity result = new Entity();

		Mesh mesh = new Mesh();

		Surface surface = new Surface(Surface.ETyp.LINES);
		surface.Color1 = color;

		result.AddMesh(mesh);
		mesh.AddSurface(surface);

		// Lines parallel to X at each z from -Scale to +Scale. Step must be above zero or the loop
		// never ends. Scale 10 with Step 1 gives 21 lines here and 21 in the next loop.
		for (float v = -Scale; v <= Scale; v+=Step)
		{
			Vertex A = new Vertex(new Vector(-Scale,0,v));
			Vertex B = new Vertex(new Vector(Scale,0,v));

			surface.AddLine(A, B);
		}

		// Second pass: lines parallel to Z at each x, completing the square grid on y=0.
		for (float h = -Scale; h <= Scale; h+=Step)
		{
			Vertex A = new Vertex(new Vector(h,0,Scale));
			Vertex B = new Vertex(new Vector(h,0,-Scale));

			surface.AddLine(A, B);
		}

		return result;
	}
	public Entity CreateEntityAxis(Vector Position, float Scale, Color x, Color y, Color z)
	{
		Entity result = new Entity();
		result.Position = Position;

		Mesh mesh = new Mesh();

		result.AddMesh(mesh);
		{
			// Half length, so each axis is centred on Position. For example, Scale 3 gives
			// -1.5..1.5.
			float f = Scale / 2.0f;
			//X-AW
			{
				// One Surface per axis, because a Surface carries a single Color1.
				Surface surface = new Surface(Surface.ETyp.LINES);
				surface.Color1 = x;
				mesh.AddSurface(surface);

				Vertex A = new Vertex(new Vector(-f, 0, 0));
				Vertex B = new Vertex(new Vector(f, 0, 0));

				surface.AddLine(A, B);
			}
			//Y-AW
			{
				Surface surface = new Surface(Surface.ETyp.LINES);
				surface.Color1 = y;
				mesh.AddSurface(surface);

				Vertex A = new Vertex(new Vector(0, f , 0));
				Vertex B = new Vertex(new Vector(0, -f, 0));

				surface.AddLine(A, B);
			}
			//Z-AW
			{
				Surface surface = new Surface(Surface.ETyp.LINES);
				surface.Color1 = z;
				mesh.AddSurface(surface);

				Vertex A = new Vertex(new Vector(0, 0, -f));
				Vertex B = new Vertex(new Vector(0, 0,  f));

				surface.AddLine(A, B);
			}
		}

		return result;
	}
	public void Pause()
	{
		// GLSurfaceView expects this from the Activity's onPause; it pauses the GL thread.
		glView.onPause();
	}
	public void Resume()
	{
		// The counterpart to Pause; call it from the Activity's onResume.
		glView.onResume();
	}
}
