package anywheresoftware.b4a.objects.collections;

import java.util.HashMap;

/** Stand-in for the B4A host's Map: the designer's props, read with Get. */
public class Map extends HashMap<Object, Object> {
	public Object Get(Object key) {
		return get(key);
	}
}
