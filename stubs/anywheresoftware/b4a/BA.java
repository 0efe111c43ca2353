package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * Stand-in for the B4A host's BA, with only what the libraries here call. It is made for an app
 * object whose subs are public methods named "_" + the sub's name in lowercase.
 */
public class BA {
	public static final Locale cul = Locale.US;
	public static float density = 1.0f;

	public final Context context;
	private final Object app;

	public BA(Context context, Object app) {
		this.context = context;
		this.app = app;
		density = context.getResources().getDisplayMetrics().density;
	}

	public static void Log(String message) {
		System.out.println(message);
	}

	public boolean subExists(String name) {
		return sub(name) != null;
	}

	/** Runs the sub on the main thread with the params, as the host does for events. */
	public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, final String event,
			boolean throwErrorIfMissingSub, final Object[] params) {
		final Method method = sub(event);
		if (method == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					method.invoke(app, params);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	private Method sub(String name) {
		for (Method method : app.getClass().getMethods())
			if (method.getName().equals("_" + name))
				return method;
		return null;
	}

	public @interface Author {
		String value();
	}

	public @interface ShortName {
		String value();
	}

	public @interface Version {
		float value();
	}
}
