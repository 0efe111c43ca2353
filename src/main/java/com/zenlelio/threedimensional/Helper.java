/*
 * Static GL helpers. Each copies a float array into a direct, native-order float buffer and either
 * returns it or passes it to a fixed-function pointer call with a fixed component count. The class
 * also holds a shared Context used for asset loading and a converter from drawable to bitmap.
 */
package com.zenlelio.threedimensional;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Helper {
	/**
	 * Must be assigned before Cube's texture loaders run, because they dereference it.
	 */
	public static Context context;

	public static void glVertexPointer(GL10 GL, float[] array) {
		// Allocates 4 bytes per float in native byte order so GL reads the values correctly; e.g.
		// 24 floats need 96 bytes.
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer bVertices = vbb.asFloatBuffer();
		bVertices.put(array);
		((Buffer) bVertices).position(0);
		// Each vertex is three tightly packed floats, so the array length should be a multiple of
		// 3.
		GL.glVertexPointer(3, GL10.GL_FLOAT, 0, bVertices);
	}

	public static FloatBuffer ArrayToFloatBuffer(float[] array) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer aFloatBuffer = vbb.asFloatBuffer();
		aFloatBuffer.put(array);
		((Buffer) aFloatBuffer).position(0);
		return aFloatBuffer;
	}

	public static void glColorPointer(GL10 GL, float[] array) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer btexColor = vbb.asFloatBuffer();
		btexColor.put(array);
		((Buffer) btexColor).position(0);
		// Each colour is four floats, RGBA.
		GL.glColorPointer(4, GL10.GL_FLOAT, 0, btexColor);
	}

	public static void glTexCoordPointer(GL10 GL, float[] array) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(array.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer btexBuffer = vbb.asFloatBuffer();
		btexBuffer.put(array);
		((Buffer) btexBuffer).position(0);
		// Each texture coordinate is two floats.
		GL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, btexBuffer);
	}

	/**
	 * Returns the drawable's own bitmap when it is a BitmapDrawable that has one. Otherwise it
	 * renders the drawable into a new ARGB_8888 bitmap at its intrinsic size, or into a 1x1 bitmap
	 * when either size is not positive, as with a drawable that reports -1.
	 */
	public static Bitmap DrawableToBitmap(
			Drawable pDrawable) {
		Bitmap bitmap;

		if (pDrawable instanceof BitmapDrawable)
			if (((BitmapDrawable) pDrawable).getBitmap() != null)
				return ((BitmapDrawable) pDrawable).getBitmap();

		if (pDrawable.getIntrinsicWidth() <= 0
				|| pDrawable.getIntrinsicHeight() <= 0)
			bitmap = Bitmap.createBitmap(1, 1,
					Bitmap.Config.ARGB_8888);
		else
			bitmap = Bitmap.createBitmap(pDrawable.getIntrinsicWidth(),
					pDrawable.getIntrinsicHeight(),
					Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bitmap);
		pDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		pDrawable.draw(canvas);

		return bitmap;
	}

}
