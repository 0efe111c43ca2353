package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/** Stand-in for the B4A host's Common, with only the designer's custom view contract. */
public class Common {
	/** What the designer calls: _initialize first, then DesignerCreateView with the view's props. */
	public interface DesignerCustomView {
		void _initialize(BA ba, Object tag, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
	}
}
