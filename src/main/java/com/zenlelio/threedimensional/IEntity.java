/*
 * Contract for anything that renders itself into a GL10 context; Entity implements it.
 */
package com.zenlelio.threedimensional;

import javax.microedition.khronos.opengles.GL10;

public interface IEntity
{
	public void draw(GL10 GL);
}
