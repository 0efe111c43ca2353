package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

/** Stand-in for the B4A host's PanelWrapper: the designer's base panel. */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
