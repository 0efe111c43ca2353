/*
 * Mutable RGBA colour with float components that all default to 1 (opaque white); each static
 * factory returns a fresh instance, so callers may change it without touching other colours.
 */
package com.zenlelio.threedimensional;

public class Color
{
	public float Red = 1.0f;
	public float Green = 1.0f;
	public float Blue = 1.0f;
	public float Alpha = 1.0f;

	/**
	 * Copies each component into an independent instance; a null argument throws
	 * NullPointerException.
	 */
	public Color(Color Color2)
	{
		Red = Color2.Red;
		Green = Color2.Green;
		Blue = Color2.Blue;
		Alpha = Color2.Alpha;
	}	
	
	static public Color GetRed()
	{
		return new Color(1.0f, 0.0f, 0.0f, 1.0f);
	}
	
	static public Color GetGreen()
	{
		return new Color(0.0f, 1.0f, 0.0f, 1.0f);
	}

	static public Color GetBlue()
	{
		return new Color(0.0f, 0.0f, 1.0f, 1.0f);
	}

	static public Color GetYellow()
	{
		return new Color(1.0f, 1.0f, 0.0f, 1.0f);
	}
	
	static public Color GetWhite()
	{
		return new Color(1.0f, 1.0f, 1.0f, 1.0f);
	}

	static public Color GetGrey()
	{
		return new Color(0.5f, 0.5f, 0.5f, 1.0f);
	}

	static public Color GetBlack()
	{
		return new Color(0.0f, 0.0f, 0.0f, 1.0f);
	}

	public Color()
	{
	}
	
	public Color(float RedNew, float GreenNew, float BlueNew, float AlphaNew)
	{
		Red = RedNew;
		Green = GreenNew;
		Blue = BlueNew;
		Alpha = AlphaNew;
	}
		
	/**
	 * Changes this instance in place, so every holder of the same reference sees the new values.
	 */
	public void Set(float RedNew, float GreenNew, float BlueNew, float AlphaNew)
	{
		Red = RedNew;
		Green = GreenNew;
		Blue = BlueNew;
		Alpha = AlphaNew;
	}

}
