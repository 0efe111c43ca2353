/*
 * Draws its ordered entities each frame with one shared rotation angle. Back-face culling is
 * optionally switched on around the whole pass. The angle advances after every Draw.
 */
package com.zenlelio.threedimensional;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class Scene {

    public List<Entity> list = new ArrayList<Entity>();

    private float angle = 0.0f;

    public void Draw(GL10 gl) {
        if (ThreeDimensional.CullBackFace)
            gl.glEnable(GL10.GL_CULL_FACE);

        for (Entity e : list) {
            // Every entity gets the same angle.
            e.angle = angle;
            e.draw(gl);
        }

        if (ThreeDimensional.CullBackFace)
            gl.glDisable(GL10.GL_CULL_FACE);

        // The angle grows 0.75 per frame and wraps once past 360, e.g. 359.5 becomes 360.25, then
        // 0.25.
        angle += 0.75f;
        if (angle > 360)
            angle -= 360f;
    }

    public void Clear() {
        list.clear();
    }

    public void AddEntity(Entity e) {
        list.add(e);
    }

}
