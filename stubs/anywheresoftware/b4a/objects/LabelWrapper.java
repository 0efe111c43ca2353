package anywheresoftware.b4a.objects;

import android.widget.TextView;

/** Stand-in for the B4A host's LabelWrapper. */
public class LabelWrapper extends ViewWrapper<TextView> {
}
