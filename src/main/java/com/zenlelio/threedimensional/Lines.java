/*
 * Empty public class with no fields or methods.
 */
package com.zenlelio.threedimensional;

public class Lines
{
}
