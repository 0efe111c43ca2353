/*
 * Mesh entity grouping surfaces. Draw renders each surface in insertion order and, unlike
 * Entity.draw, applies no transform of its own, so it uses whatever matrix the caller has set.
 */
package com.zenlelio.threedimensional;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Mesh extends Entity
{	
	List<Surface> Surfaces = new ArrayList<Surface>();

	public void ClearSurfaces()
	{
		this.Surfaces.clear();
	}
	public List<Surface> ListSurfaces()
	{
		return Surfaces;
	}
	public void AddSurface(Surface surface)
	{
		this.Surfaces.add(surface);
	}

	@Override
	public void draw(GL10 GL)
	{
		for (Surface s : Surfaces)
		{
			s.draw(GL);		
		}
	}
}
