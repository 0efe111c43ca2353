package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;

/** Stand-in for the B4A host's ViewWrapper: holds the wrapped view. */
public class ViewWrapper<T extends View> {
	private T object;

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/**
	 * The host ties the view's own events to the event name here. This stand-in raises no view
	 * events, so there is nothing to tie.
	 */
	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
	}

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}
}
