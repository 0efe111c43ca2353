/*
 * Annotation holding one string; default retention hides it from runtime reflection.
 */
package com.zenlelio.threedimensional;

@interface ShortName {
    String value();
}
