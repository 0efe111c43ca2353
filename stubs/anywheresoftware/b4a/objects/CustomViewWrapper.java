package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the B4A host's CustomViewWrapper, with only replaceBaseWithView. */
public class CustomViewWrapper {
	/** The view takes the base panel's place in its parent, with the base's layout params. */
	public static void replaceBaseWithView(PanelWrapper base, View view) {
		ViewGroup panel = base.getObject();
		ViewGroup parent = (ViewGroup) panel.getParent();
		int index = parent.indexOfChild(panel);
		parent.removeViewAt(index);
		parent.addView(view, index, panel.getLayoutParams());
	}
}
