package gpu;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for OpenGL ES 1.x on a GPU, which this machine has not. gl takes every GL11 call and
 * draws nothing; glGenTextures gives out fresh non-zero names, and glIsEnabled answers from the
 * glEnable and glDisable calls. The calls are kept as plain records.
 */
public class RecordingGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL11.class }, this);

	/** Every call, as its name and its arguments, such as "glEnable(2884)". */
	public final List<String> calls = new ArrayList<String>();
	/** The mode of every glDrawArrays and glDrawElements, such as GL10.GL_LINES. */
	public final List<Integer> drawn = new ArrayList<Integer>();
	/** The texture of every glBindTexture. */
	public final List<Integer> bound = new ArrayList<Integer>();
	/** The capabilities that are on now, such as GL10.GL_LIGHTING. */
	public final Set<Integer> enabled = new HashSet<Integer>();

	private int lastName = 0;

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		StringBuilder call = new StringBuilder(name).append('(');
		for (int i = 0; args != null && i < args.length; i++)
			call.append(i == 0 ? "" : ", ").append(args[i]);
		calls.add(call.append(')').toString());

		if (name.equals("glGenTextures")) {
			int[] names = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				names[(Integer) args[2] + i] = ++lastName;
		} else if (name.equals("glDrawArrays") || name.equals("glDrawElements")) {
			drawn.add((Integer) args[0]);
		} else if (name.equals("glBindTexture")) {
			bound.add((Integer) args[1]);
		} else if (name.equals("glEnable")) {
			enabled.add((Integer) args[0]);
		} else if (name.equals("glDisable")) {
			enabled.remove(args[0]);
		} else if (name.equals("glIsEnabled")) {
			return enabled.contains(args[0]);
		}
		return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
	}
}
